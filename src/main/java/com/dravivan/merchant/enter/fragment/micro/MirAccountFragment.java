/*
 * Collects the settlement account step of a small-merchant onboarding flow: bank card and ID card
 * pictures, bank and branch, and the settlement person's name, ID number, validity dates and
 * phone. These are then submitted through the presenter. Pictures come from Baidu OCR camera
 * screens or the system camera, are compressed with Luban, Base64-encoded into dataContent under
 * the current imageType and uploaded. Each upload reply refetches merchant info, which rebuilds
 * netContent, the thumbnail grid and the host activity's imagesSet. The imageType, imageID and
 * isEdit fields link the click that starts a capture to the later upload, so they must be set
 * before a capture screen opens. next() checks imagesSet and the fields in a fixed order, and on
 * success onAddMirSecond moves the host activity to step 2.
 */
package com.dravivan.merchant.enter.fragment.micro;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.PicListAdapter;
import com.dravivan.merchant.bean.AccountTypeBean;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.CardTypeBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.MirActivity;
import com.dravivan.merchant.enter.fragment.FileUtil;
import com.dravivan.merchant.enter.fragment.RecognizeService;
import com.dravivan.merchant.enter.mvp.micro.MirBaseContract;
import com.dravivan.merchant.enter.mvp.micro.MirBaseModel;
import com.dravivan.merchant.enter.mvp.micro.MirBasePresenter;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.PhotoUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.TimeUtils;
import com.dravivan.merchant.utils.Utils;
import com.dravivan.merchant.widget.datepicker.DatePickerDialog;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import fule.com.mydatapicker.DataPickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 小微进驻第二步-账户信息
 */
public class MirAccountFragment extends BaseFragment<MirBasePresenter, MirBaseModel> implements MirBaseContract.View, View.OnClickListener {

    /**
     * Host activity, set in onAttach; read for MerchantID, ChannelID, hasGotToken, merchantBean
     * and the shared imagesSet of picture types that exist for this merchant.
     */
    public MirActivity activity;

    /* 0-基本数据 */
    private String MerchantID = "";

    /* 1-账户信息 */
    private PopupWindow popupAvatarWindow;
    /**
     * Request codes for the system camera (1) and the gallery (2); onActivityResult handles a
     * successful result for each under its code.
     */
    public static final int RC_CHOOSE_PHOTO = 2;
    public static final int RC_TAKE_PHOTO = 1;

    private RecyclerView recyclerView;
    private PicListAdapter adapter;
    private LinearLayout ll_account_type;
    private AccountTypeBean accountTypeBean;
    /**
     * Names offered in the qualification picker; seeded from the type_g array in initView and
     * replaced with AptitudesTypeName values whenever onGetChannelType receives data.
     */
    private List<String> list = new ArrayList<>();
    private Dialog chooseDialog;
    /**
     * When true, upLoadImage keeps the current imageID instead of taking the existing picture ID
     * for that type from netContent; every upload attempt and a cancel in the source popup reset
     * it to false.
     */
    private boolean isEdit;
    private ImageView imageView;

    /* 2-结算信息 */
    private LinearLayout ll_bank;
    private TextView tv_bank;
    private BankBean.DataBean bankDataBean;
    /**
     * Static, so the last channel type reply is shared by every instance of this fragment and
     * outlives its recreation in the same process; null means the types have not arrived, which
     * several actions check before fetching them again.
     */
    private static ChannelTypeBean channelTypeBean;

    private LinearLayout ll_branch_bank;
    private TextView tv_branch_bank;
    private BranchBankBean.DataBean branchBankBean;
    private LinearLayout ll_settle_card_type;
    private TextView tv_account_type, tv_settle_card_type;
    private CardTypeBean cardTypeBean;
    private LinearLayout ll_settle_start, ll_settle_end;
    private RelativeLayout rl_is_long;
    private TextView tv_settle_start, tv_settle_end;
    /**
     * True when the settlement ID is long-term; next() then sends 2099-12-31 as the expiry while
     * the end label is hidden but keeps its text.
     */
    private boolean isLongTerm;

    private EditText account_number, et_account_name, et_settle_contact_number;
    private TextView et_settle_card_number;
    /**
     * Validity dates as yyyy-MM-dd strings; next() compares them as plain strings, which follows
     * date order only because every writer zero-pads month and day.
     */
    private String settleStart = "", settleEnd = "";

    /**
     * Latest server picture for each PicType; a duplicate type overwrites the earlier entry.
     * upLoadImage reads it to find the PicID of the picture of the same type.
     */
    private Map<String, MirMerchantBean.DataBean.PicInfoBean> netContent = new HashMap<>();

    /**
     * Request codes for the OCR bank card camera and the OCR ID card camera; both ID card sides
     * share 102 and are told apart by the content type returned with the result.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    private static final int REQUEST_CODE_CAMERA = 102;

    private ImageView iv_card_front, iv_card_back, iv_id_card_front, iv_id_card_back;
    /**
     * Picture URLs in the same sorted order as the grid, so a tapped item position can be passed
     * straight to the preview screen.
     */
    private ArrayList<String> urls;

    /**
     * Both maps are keyed by picture type: the Base64 text to upload and the decoded bitmap.
     * upLoadImage reads dataContent for the current imageType, so a missing key means no encoded
     * picture exists for that type yet.
     */
    private Map<String, String> dataContent = new HashMap<>();
    private Map<String, Bitmap> dataMap = new HashMap<>();

    /**
     * Whether the next onGetChannelType reply should open the qualification picker; only
     * showChooseDialog sets it true, and the other fetch sites set it false.
     */
    private boolean showList = true;

    /**
     * Binds the presenter to this view and the model; the presenter answers through the on...
     * callbacks below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MirActivity; any other host throws ClassCastException
        // here.
        activity = (MirActivity) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again the channel types are fetched afresh, and showList
        // is cleared so the reply only updates data and does not pop up the picker.
        if (!hidden) {
            //重新显示时执行
            getChannelType();
            showList = false;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mir_account;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected void initView() {
        // Starts loading qualification types at once so the picker and the required-picture check
        // in next() have data; the reply does not open a dialog.
        getChannelType();
        showList = false;

        String[] stringArray = getResources().getStringArray(R.array.type_g);
        list.addAll(Arrays.asList(stringArray));

        ll_account_type = rootView.findViewById(R.id.ll_account_type);
        ll_account_type.setOnClickListener(this);

        ll_bank = rootView.findViewById(R.id.ll_bank);
        ll_bank.setOnClickListener(this);

        ll_branch_bank = rootView.findViewById(R.id.ll_branch_bank);
        ll_branch_bank.setOnClickListener(this);

        tv_account_type = rootView.findViewById(R.id.tv_account_type);
        tv_bank = rootView.findViewById(R.id.tv_bank);
        tv_branch_bank = rootView.findViewById(R.id.tv_branch_bank);
        imageView = rootView.findViewById(R.id.image);

        ll_settle_card_type = rootView.findViewById(R.id.ll_account_card_type);
        ll_settle_card_type.setOnClickListener(this);
        tv_settle_card_type = rootView.findViewById(R.id.tv_account_card_type);
        ll_settle_start = rootView.findViewById(R.id.ll_settlement_start);
        ll_settle_start.setOnClickListener(this);
        tv_settle_start = rootView.findViewById(R.id.tv_settlement_start);
        rl_is_long = rootView.findViewById(R.id.rl_is_long);
        rl_is_long.setOnClickListener(this);
        ll_settle_end = rootView.findViewById(R.id.ll_settlement_end);
        ll_settle_end.setOnClickListener(this);
        tv_settle_end = rootView.findViewById(R.id.tv_settlement_end);

        account_number = rootView.findViewById(R.id.et_account_num);
        et_account_name = rootView.findViewById(R.id.et_settlement_name);
        et_settle_contact_number = rootView.findViewById(R.id.et_settlement_contact);
        et_settle_card_number = rootView.findViewById(R.id.et_settlement_code);

        iv_card_front = rootView.findViewById(R.id.iv_card_front);
        iv_card_back = rootView.findViewById(R.id.iv_card_back);
        iv_card_back.setOnClickListener(this);
        iv_card_front.setOnClickListener(this);

        iv_id_card_back = rootView.findViewById(R.id.iv_id_card_back);
        iv_id_card_front = rootView.findViewById(R.id.iv_id_card_front);
        iv_id_card_back.setOnClickListener(this);
        iv_id_card_front.setOnClickListener(this);

        rootView.findViewById(R.id.add).setOnClickListener(this);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);

        // The account type is fixed to the legal person with id "1"; next() only checks that it is
        // not null, and getChannelType also sends AccountType "1".
        tv_account_type.setText("法人");
        accountTypeBean = new AccountTypeBean();
        accountTypeBean.setAccId("1");
        accountTypeBean.setAccName("对法人");

        // The merchant ID is copied from the host here and read again in next().
        MerchantID = activity.MerchantID;

        // Prefills the form from merchant data the host already holds; a field that is null or
        // equal to "999" is skipped and left empty.
        if (activity.merchantBean != null) {
            MirMerchantBean.DataBean d = activity.merchantBean.getData();
            if (d != null) {
                /* 账户信息 */
                if (d.getAccountNumber() != null && !d.getAccountNumber().equals("999")) {
                    account_number.setText(d.getAccountNumber());
                }
                if (d.getAccountName() != null && !d.getAccountName().equals("999")) {
                    et_account_name.setText(d.getAccountName());
                }
                if (d.getBankName() != null && !d.getBankName().equals("999")) {
                    tv_bank.setText(d.getBankName());
                    // A bank bean is rebuilt from the saved ID and name so next() and
                    // select_branch_bank can go on without a new selection.
                    bankDataBean = new BankBean.DataBean();
                    bankDataBean.setBankID(d.getBankID());
                    bankDataBean.setBankName(d.getBankName());
                }
                if (d.getBranchBankName() != null && !d.getBranchBankName().equals("999")) {
                    tv_branch_bank.setText(d.getBranchBankName());
                    branchBankBean = new BranchBankBean.DataBean();
                    branchBankBean.setBankBranchID(d.getBranchBankID());
                    branchBankBean.setBankBranchName(d.getBranchBankName());
                }
                if (d.getSettlePersonalContactNumber() != null && !d.getSettlePersonalContactNumber().equals("999")) {
                    et_settle_contact_number.setText(d.getSettlePersonalContactNumber());
                }
                if (d.getSettlePersonalCerID() != null && !d.getSettlePersonalCerID().equals("999")) {
                    et_settle_card_number.setText(d.getSettlePersonalCerID());
                }
                if (d.getSettlePersonalIDCardBeginTime() != null && !d.getSettlePersonalIDCardBeginTime().equals("999")) {
                    tv_settle_start.setText(d.getSettlePersonalIDCardBeginTime());
                }
                if (d.getSettlePersonalIDCardExpireTime() != null && !d.getSettlePersonalIDCardExpireTime().equals("999")) {
                    tv_settle_end.setText(d.getSettlePersonalIDCardExpireTime());
                    // An expiry of 2099-12-31 is read as long-term: the toggle is selected and the
                    // end label hidden, the same state changeLongTerm produces.
                    if (d.getSettlePersonalIDCardExpireTime().equals("2099-12-31")) {
                        isLongTerm = true;
                        rl_is_long.setSelected(true);
                        tv_settle_end.setVisibility(View.INVISIBLE);
                    }
                }
                if (d.getSettlePersonalIDCardBeginTime() != null && !d.getSettlePersonalIDCardBeginTime().equals("999")) {
                    settleStart = (d.getSettlePersonalIDCardBeginTime());
                }
                if (d.getSettlePersonalIDCardExpireTime() != null && !d.getSettlePersonalIDCardExpireTime().equals("999")) {
                    settleEnd = d.getSettlePersonalIDCardExpireTime();
                }

                // The card type is set to the ID card label here, so cardTypeBean starts as that
                // card with id "1"; next() sends the bean's id as SettlePersonalCerType.
                cardType = "身份证";
                tv_settle_card_type.setText(cardType);

                if (cardType != null && !cardType.equals("999")) {
                    if (cardType.equals("身份证")) {
                        cardTypeBean = new CardTypeBean("身份证", "1");
                    } else if (cardType.equals("军官证")) {
                        cardTypeBean = new CardTypeBean("军官证", "2");
                    } else if (cardType.equals("护照")) {
                        cardTypeBean = new CardTypeBean("护照", "3");
                    } else if (cardType.equals("士兵证")) {
                        cardTypeBean = new CardTypeBean("士兵证", "4");
                    } else if (cardType.equals("香港居民来往内地通行证")) {
                        cardTypeBean = new CardTypeBean("香港居民来往内地通行证", "5");
                    } else if (cardType.equals("台湾同胞来往内地通行证")) {
                        cardTypeBean = new CardTypeBean("台湾同胞来往内地通行证", "6");
                    } else if (cardType.equals("澳门来往内地通行证")) {
                        cardTypeBean = new CardTypeBean("澳门来往内地通行证", "7");
                    }
                }
                /* 资质与结算图片 */
                if (d.getPicInfo() != null) {
                    // Builds the per-type map and the thumbnail grid from saved pictures;
                    // onGetMirMerchantInfo repeats these steps after each upload or delete.
                    List<MirMerchantBean.DataBean.PicInfoBean> picInfoBeanList = d.getPicInfo();

                    List<MirMerchantBean.DataBean.PicInfoBean> listAddImage = new ArrayList<>();

                    if (picInfoBeanList != null && picInfoBeanList.size() > 0) {
                        for (MirMerchantBean.DataBean.PicInfoBean picInfoBean : picInfoBeanList) {
                            listAddImage.add(picInfoBean);
                        }
                    }

                    if (picInfoBeanList != null && picInfoBeanList.size() > 0) {
                        for (MirMerchantBean.DataBean.PicInfoBean picInfoBean : picInfoBeanList) {
                            // Each saved type is also added to the activity's imagesSet, which
                            // next() checks for types 19 to 22 and the required qualifications.
                            netContent.put(picInfoBean.getPicType(), picInfoBean);

                            activity.imagesSet.add(picInfoBean.getPicType());
                        }
                    }

                    // Sorts by PicType as strings, not numbers: types "9", "19" and "21" come out
                    // as "19", "21", "9".
                    class ImageCompare implements Comparator<MirMerchantBean.DataBean.PicInfoBean> {

                        @Override
                        public int compare(MirMerchantBean.DataBean.PicInfoBean c1, MirMerchantBean.DataBean.PicInfoBean c2) {
                            return c1.getPicType().compareTo(c2.getPicType());
                        }
                    }
                    Collections.sort(listAddImage, new ImageCompare());

                    setRecyclerView(recyclerView, listAddImage);

                    // The placeholder image shows only when there are no pictures; urls is rebuilt
                    // only when there is at least one, so an empty list leaves the earlier urls in
                    // place.
                    if (listAddImage.size() > 0) {
                        urls = new ArrayList<>();
                        for (MirMerchantBean.DataBean.PicInfoBean picInfoBean : listAddImage) {
                            urls.add(picInfoBean.getPicUrl());
                        }
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }

                    // Types 19 and 20 are the bank card front and back and 21 and 22 the ID card
                    // front and back, matching the types onClick sets; saved ones load into the
                    // four fixed slots.
                    MirMerchantBean.DataBean.PicInfoBean bankCardPositive = netContent.get("19");
                    if (bankCardPositive != null) {
                        iv_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(bankCardPositive.getPicUrl()).into(iv_card_front);
                    }

                    MirMerchantBean.DataBean.PicInfoBean bankCardNegative = netContent.get("20");
                    if (bankCardNegative != null) {
                        iv_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(bankCardNegative.getPicUrl()).into(iv_card_back);
                    }

                    MirMerchantBean.DataBean.PicInfoBean identificationPositive = netContent.get("21");
                    if (identificationPositive != null) {
                        iv_id_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(identificationPositive.getPicUrl()).into(iv_id_card_front);
                    }

                    MirMerchantBean.DataBean.PicInfoBean identificationNegative = netContent.get("22");
                    if (identificationNegative != null) {
                        iv_id_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(identificationNegative.getPicUrl()).into(iv_id_card_back);
                    }
                }
            }
        }
    }

    private void setRecyclerView(RecyclerView recyclerView, List<MirMerchantBean.DataBean.PicInfoBean> list) {

        // A new adapter is made on every call, so the click and edit listeners and the channel
        // types are attached again each time the list is rebuilt.
        adapter = new PicListAdapter(activity, list, 1);

        // Two columns with vertical scrolling turned off; with nested scrolling also disabled, the
        // grid does not scroll by itself.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Previews every URL starting at the tapped index; this relies on urls and the
                // adapter list sharing the same sorted order.
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(activity).saveImgDir(null);
                photoPreviewIntentBuilder.previewPhotos(urls); // 当前预览的图片路径集合
                photoPreviewIntentBuilder.currentPosition(position); // 当前预览图片的索引
                startActivity(photoPreviewIntentBuilder.build());
            }
        });

        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            @Override
            public void onDeletePic(String aptitudeID) {
                // The delete request is signed over AptitudeID, UserCode, Timespan, BodyID and
                // MerchantID; the TreeMap keeps the keys sorted for getBeforeSignData, and the
                // reply arrives in onDeleteAptitude.
                String userCode = "10000001";
                TreeMap<String, String> params = new TreeMap<>();
                params.put("AptitudeID", aptitudeID);
                params.put("UserCode", userCode);

                String timeSpan = AppUtils.getTimeSpan();
                params.put("Timespan", timeSpan);
                params.put("BodyID", SPHelper.getBodyId());
                params.put("MerchantID", MerchantID);

                String beforeData = AppUtils.getBeforeSignData(params);
                String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeData);

                mPresenter.deleteAptitude(SPHelper.getBodyId(), userCode, MerchantID, timeSpan, aptitudeID, signData);
            }

            @Override
            public void onEditPic(String aptitudeID, String aptitudesType) {
                // Replacing a picture stores its ID and type in the shared fields; isEdit stops
                // upLoadImage from overwriting imageID, and the permission check then opens the
                // source popup.
                imageID = aptitudeID;
                imageType = aptitudesType;
                isEdit = true;
                checkPermission();
            }
        });
        // Channel types already loaded are handed to the new adapter; otherwise onGetChannelType
        // supplies them when they arrive.
        if (channelTypeBean != null) {
            adapter.setChannelTypeBean(channelTypeBean);
        }
    }

    @Override
    public void onClick(View v) {
        // Each picture button first sets imageType, which later decides the dataContent key and
        // the ImageType sent with the upload. The bank card buttons also set isBankCardFront,
        // which decides the preview slot and whether OCR runs.
        switch (v.getId()) {
            case R.id.iv_card_front:
                //银行卡正面
                isBankCardFront = true;
                imageType = "19";
                bankCard();
                break;
            case R.id.iv_card_back:
                //银行卡反面
                isBankCardFront = false;
                imageType = "20";
                bankCard();
                break;
            case R.id.iv_id_card_front:
                //身份证正面
                imageType = "21";
                idCardFront();
                break;
            case R.id.iv_id_card_back:
                //身份证反面
                imageType = "22";
                idCardBack();
                break;
            case R.id.add:
                //证照拍摄
                showChooseDialog(list);
                break;
            case R.id.btn_ok:
                next();
                break;
            case R.id.ll_bank:
                //开户银行
                select_bank();
                break;
            case R.id.ll_branch_bank:
                //开户支行
                select_branch_bank();
                break;
            case R.id.ll_account_card_type:
                //证件类型
                select_card_type();
                break;
            case R.id.ll_settlement_start:
                //证件有效期开始时间
                List<Integer> list = TimeUtils.getDateForString(TimeUtils.getStringDateShort());
                showStartCardDialog(list);
                break;
            case R.id.ll_settlement_end:
                //证件有效期结束时间
                List<Integer> list2 = TimeUtils.getDateForString(TimeUtils.getStringDateShort());
                showEndCardDialog(list2);
                break;
            case R.id.rl_is_long:
                //是否长期
                changeLongTerm();
                break;
            default:
                break;
        }
    }

    /**
     * Turning long-term off restores settleEnd from the end label, which still holds the last
     * chosen or loaded date. Turning it on leaves settleEnd as it is until next() replaces it with
     * 2099-12-31.
     */
    private void changeLongTerm() {
        if (isLongTerm) {
            isLongTerm = false;
            settleEnd = tv_settle_end.getText().toString().trim();
            tv_settle_end.setVisibility(View.VISIBLE);
        } else {
            isLongTerm = true;
            tv_settle_end.setVisibility(View.INVISIBLE);
        }
        rl_is_long.setSelected(isLongTerm);
    }

    /**
     * 显示资质类型选择弹窗
     */
    private void showChooseDialog(List<String> list) {
        // Without channel types the picker cannot map names to type ids, so the types are fetched
        // with showList set and onGetChannelType opens the dialog instead. Otherwise the dialog
        // opens here; a choice stores its type id in imageType and marks the coming upload as an
        // edit.
        if (channelTypeBean == null) {
            showList = true;
            getChannelType();
        } else {
            if (list.size() < 1) {
                ToastUtils.showShortToast(getContext(), "没有获取到资质信息，请联系管理员!");
                return;
            }
            chooseDialog = new DataPickerDialog.Builder(activity)
                    .setData(list)
                    .setSelection(1)
                    .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                        @Override
                        public void onDataSelected(String data, int position) {
                            imageType = getImageType(data);
                            checkPermission();
                            isEdit = true;
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .create();
            chooseDialog.show();
        }
    }

    /**
     * 6.0及以上需要动态判断是否拥有会获取拍照和文件读写权限
     */

    private void checkPermission() {
        // Requests camera and storage permissions under code 200; the listener opens the source
        // popup on success and does nothing on denial.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    /**
     * 权限申请后的回调
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                // The confirm button is only the anchor that gives the popup a window and a screen
                // position.
                showAvatarWindow(rootView.findViewById(R.id.btn_ok));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    /**
     * 显示自定义popup弹窗
     */

    private void showAvatarWindow(View view) {
        // Returns early while a popup is open, so repeated taps do not stack windows.
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        }
        RelativeLayout buttonsLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);

        popupAvatarWindow = new PopupWindow(buttonsLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the activity window to 0.4 while the popup is open; the dismiss listener restores
        // alpha 1 and clears the dim flag, so every way of closing must go through dismiss.
        params.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);

        popupAvatarWindow.setFocusable(true);
        // A background drawable is set so the focusable popup also closes on a touch outside it.
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Shown at the bottom-left of the anchor's window, with a y offset equal to the negative
        // of the anchor's screen y.
        popupAvatarWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        setAvatarButtonListeners(buttonsLayout);

        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params);
            }
        });
    }

    private void setAvatarButtonListeners(RelativeLayout buttonsLayout) {
        TextView textCancel = buttonsLayout.findViewById(R.id.text_cancel);
        TextView textTakePhoto = buttonsLayout.findViewById(R.id.text_take_photo);
        TextView textSelectGallery = buttonsLayout.findViewById(R.id.text_select_gallery);
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling clears isEdit, so a later bank card or ID card capture reuses the
                // saved picture ID for its type.
                popupAvatarWindow.dismiss();
                isEdit = false;
            }
        });
        textTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });
        textSelectGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupAvatarWindow.dismiss();
                // This option opens the OCR camera screen in general mode with takeType "1"; its
                // result arrives under REQUEST_CODE_CUSTOM.
                baiDuTakePhoto("1");
            }
        });
    }

    /**
     * Output file for the system camera; takePhoto replaces it before each capture.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private Uri imageUri;

    private void takePhoto() {
        // The photo goes to the app's own Downloads folder on external storage. From API 24 the
        // camera app gets a FileProvider content URI, because the platform rejects sharing file
        // URIs with other apps there.
        fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        //为了适配7.0
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }
        //为了适配android11及以上
        if (Build.VERSION.SDK_INT > 29) {
            fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/photo.jpg");
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The camera writes to imageUri, and onActivityResult reads the same field under
        // RC_TAKE_PHOTO, so it must not change in between.
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    private void baiDuTakePhoto(String takeType) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // The OCR camera is told to save to FileUtil's file, but the REQUEST_CODE_CUSTOM branch
        // reads the picture from the result's data URI.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        intent.putExtra("takeType", takeType);
        startActivityForResult(intent, REQUEST_CODE_CUSTOM);
    }

    /**
     * 通过选择的资质字符串获取其对应ID
     */
    private String getImageType(String data) {
        // Scans every channel type and keeps the id of the last one whose name equals the chosen
        // text; no match or no data gives "".
        String typeId = "";
        if (channelTypeBean == null || channelTypeBean.getData() == null) {
            return typeId;
        }
        List<ChannelTypeBean.DataBean> data1 = channelTypeBean.getData();
        for (ChannelTypeBean.DataBean bean : data1) {
            if (bean.getAptitudesTypeName().equals(data)) {
                typeId = bean.getAptitudesType();
            }
        }
        if (adapter != null) {
            Log.e("DEMO_OkHttpClient", "typeBean=" + adapter.getChannelTypeBean().toString());
        }
        Log.e("DEMO_OkHttpClient", "getImageType=" + data + ",imageType=" + typeId);
        return typeId;
    }

    private static final int SELECT_BANK = 211;

    public void select_bank() {
        // Opens the shared selection screen with flag "21" for this channel's banks;
        // onActivityResult reads the chosen bank when the result code is 211.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "21");
        intent.putExtra("ChannelID", activity.ChannelID);
        startActivityForResult(intent, SELECT_BANK);
    }

    /**
     * 开户行支行
     */
    private static final int SELECT_BRANCH_BANK = 212;

    public void select_branch_bank() {
        // Branches are listed per bank, so a bank must be chosen first; its ID and the channel go
        // along with flag "31".
        if (bankDataBean == null) {
            ToastUtils.showShortToast(activity, "请先选择开户行!");
            return;
        }
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "31");
        intent.putExtra("BankID", bankDataBean.getBankID());
        intent.putExtra("ChannelID", activity.ChannelID);
        startActivityForResult(intent, SELECT_BRANCH_BANK);
    }


    private static final int SELECT_CARD_TYPE = 400;

    public void select_card_type() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "41");
        startActivityForResult(intent, SELECT_CARD_TYPE);
    }

    private void showStartCardDialog(List<Integer> list) {
        DatePickerDialog.Builder datePickerDialogBuilder = new DatePickerDialog.Builder(activity);
        datePickerDialogBuilder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // 选中的日期
                StringBuilder sb = new StringBuilder("");
                // Month and day are zero-padded, so month 3 and day 5 become "03" and "05"; this
                // keeps the string comparison in next() in date order.
                sb.append(date[0]).append("-").append(date[1] > 9 ? date[1] : "0" + date[1]);
                sb.append("-").append(date[2] > 9 ? date[2] : "0" + date[2]);
                Log.e(sb.toString(), "TAG");

                settleStart = sb.toString();
                tv_settle_start.setText(settleStart);
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(list.get(0) - 1).setSelectMonth(list.get(1) - 1).setSelectDay(list.get(2) - 1);
        // 最大可选日期为今天
        datePickerDialogBuilder.setMaxYear(TimeUtils.getYear());
        datePickerDialogBuilder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        datePickerDialogBuilder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        DatePickerDialog datePickerDialog = datePickerDialogBuilder.create();
        datePickerDialog.show();
    }

    private void showEndCardDialog(List<Integer> list) {
        DatePickerDialog.Builder datePickerDialogBuilder = new DatePickerDialog.Builder(activity);
        datePickerDialogBuilder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // 选中的日期
                StringBuilder sb = new StringBuilder("");
                sb.append(date[0]).append("-").append(date[1] > 9 ? date[1] : "0" + date[1]);
                sb.append("-").append(date[2] > 9 ? date[2] : "0" + date[2]);
                Log.e(sb.toString(), "TAG");

                settleEnd = sb.toString();
                tv_settle_end.setText(settleEnd);
                // Picking an end date always leaves long-term mode, so the chosen date is sent
                // instead of 2099-12-31.
                rl_is_long.setSelected(false);
                tv_settle_end.setVisibility(View.VISIBLE);
                isLongTerm = false;
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(list.get(0) - 1).setSelectMonth(list.get(1) - 1).setSelectDay(list.get(2) - 1);
        // 最大可选日期为2099-12-31
        datePickerDialogBuilder.setMaxYear(2099);
        datePickerDialogBuilder.setMaxMonth(12);
        datePickerDialogBuilder.setMaxDay(31);
        DatePickerDialog datePickerDialog = datePickerDialogBuilder.create();
        datePickerDialog.show();
    }


    /*
     * 银行卡
     * */
    private boolean isBankCardFront;
    /**
     * Label of the settlement card type, set only in initView.
     */
    private String cardType;

    private void bankCard() {
        // Starts a channel type fetch without showing the picker when none is loaded; the bank
        // card capture goes on either way.
        if (channelTypeBean == null) {
            getChannelType();
            showList = false;
        }
        // The OCR camera needs the token the activity obtains; without it a toast is shown and
        // nothing opens.
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_BANK_CARD);
        startActivityForResult(intent, REQUEST_CODE_BANKCARD);
    }

    private void idCardFront() {
        // Both ID card sides save to the same FileUtil file and use request code 102; the content
        // type put here is read back from the result to tell the sides apart.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void idCardBack() {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private boolean checkTokenStatus() {
        // Shows a long toast when the token is missing and returns the flag, so callers simply
        // stop on false.
        if (!activity.hasGotToken) {
            Toast.makeText(activity, "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return activity.hasGotToken;
    }

    private static final int REQUEST_CODE_CUSTOM = 132;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("BMP", "requestCode=" + requestCode + ",resultCode=" + resultCode + "，" + TimeUtils.GetNowTime());
        // On a bank card result the saved file is shown in the front or back slot. For the front,
        // OCR fills the account number and searches banks by the recognised bank name, and
        // onGetBankList takes the bank if exactly one matches.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            // The OCR camera saves to a fixed file, so the preview URI is built from that same
            // path.
            Uri uri = Uri.parse("file://" + FileUtil.getSaveFile(activity).getAbsolutePath());
            if (isBankCardFront) {
                showBankCardFront(uri);
                RecognizeService.recBankCard(activity, FileUtil.getSaveFile(activity).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                // A failure while parsing the OCR JSON or building the search
                                // lands in the catch and asks the user to retry or type the
                                // number.
                                try {
                                    String trimResult = result.trim();
                                    Log.e("TAG", trimResult);
                                    JSONObject jsonObject = JSON.parseObject(trimResult);

                                    account_number.setText(jsonObject.getString("cardNo"));

                                    // The bank search is signed over UserCode, Timespan, BodyID,
                                    // KeyWord and ChannelID, where KeyWord is the recognised bank
                                    // name.
                                    TreeMap<String, String> params = new TreeMap<>();
                                    params.put("UserCode", "10000001");

                                    String timeSpan = AppUtils.getTimeSpan();
                                    params.put("Timespan", timeSpan);
                                    params.put("BodyID", SPHelper.getBodyId());

                                    params.put("KeyWord", jsonObject.getString("bankName"));
                                    params.put("ChannelID", activity.ChannelID);

                                    String beforeData = AppUtils.getBeforeSignData(params);
                                    String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeData);

                                    mPresenter.getBankList(SPHelper.getBodyId(), "10000001", timeSpan, jsonObject.getString("bankName"), activity.ChannelID, signData);
                                } catch (Exception e) {
                                    ToastUtils.showShortToast(getContext(), "银行卡号识别失败，请重新识别或手工输入");
                                }
                            }
                        });
            } else {
                showBankCardBack(uri);
            }
            // The picture to upload comes from the "PIC" file extra if present, else from the
            // result's data URI; either way it goes through Luban compression under the current
            // imageType.
            File fileTmp = (File) data.getSerializableExtra("PIC");
            if (fileTmp != null) {
                withLs(assetsToFiles(fileTmp), imageType, dataContent, dataMap);
            } else {
                Uri uric = data.getData();
                if (uric != null) {
                    File realFile = FileUtil.getFile(getContext(), uric);
                    if (realFile != null) {
                        Log.e("TAG", "realFile=" + realFile.getName());
                        withLs(assetsToFiles(realFile), imageType, dataContent, dataMap);
                    }
                }
            }
        }
        // On an ID card result the side is read from the returned content type; OCR fills either
        // name and number or the dates, and the picture is shown and uploaded. An empty content
        // type skips all of this, including the upload.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            String filePath = FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath();
            Uri uri = Uri.parse("file://" + filePath);
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    showIdCardFront(uri);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    showIdCardBack(uri);
                }
                File fileTmp = (File) data.getSerializableExtra("PIC");
                if (fileTmp != null) {
                    withLs(assetsToFiles(fileTmp), imageType, dataContent, dataMap);
                } else {
                    Uri uric = data.getData();
                    if (uric != null) {
                        File realFile = FileUtil.getFile(getContext(), uric);
                        if (realFile != null) {
                            withLs(assetsToFiles(realFile), imageType, dataContent, dataMap);
                        }
                    }
                }
            }
        }
        //百度相机拍摄或选择的图片
        if (requestCode == REQUEST_CODE_CUSTOM && resultCode == Activity.RESULT_OK) {
            // A picture taken or chosen in the OCR camera's general mode arrives as the result's
            // data URI.
            Uri uric = data.getData();
            File realFile = FileUtil.getFile(getContext(), uric);
            if (realFile != null) {
                withLs(assetsToFiles(realFile), imageType, dataContent, dataMap);
            }
        }
        //触发onActivityResult的是不是图库按钮
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // PhotoUtils resolves the gallery URI to a path, which from API 24 is wrapped back
            // into a FileProvider URI before FileUtil turns it into a File.
            Uri uri = Uri.parse(PhotoUtils.getPath(activity, data.getData()));
            //为了适配7.0
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", new File(uri.getPath()));
            }
            Log.e("BMP", "图库选择,time=" + TimeUtils.GetNowTime());

            File realFile = FileUtil.getFile(getContext(), uri);
            if (realFile != null) {
                withLs(assetsToFiles(realFile), imageType, dataContent, dataMap);
            }
        }

        //触发onActivityResult的是不是拍照按钮
        if (resultCode == Activity.RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            Log.e("BMP", "拍照选择,time=" + TimeUtils.GetNowTime());
            // imageUri is the one set in takePhoto just before the camera opened.
            Log.e("BMP", "imageUri=" + imageUri.getPath());
            File realFile = FileUtil.getFile(getContext(), imageUri);
            if (realFile != null) {
                withLs(assetsToFiles(realFile), imageType, dataContent, dataMap);
            }
        }
        // These branches match on the result code rather than the request code, so they run when a
        // returning screen reports 211, 212 or 400, and read the chosen bean from the intent
        // extras.
        if (resultCode == SELECT_BANK) {
            BankBean.DataBean lastBank = bankDataBean;
            bankDataBean = (BankBean.DataBean) data.getSerializableExtra("bankBean");
            tv_bank.setText(bankDataBean.getBankName());
            // The branch is cleared only when the bank ID changes, so choosing the same bank again
            // keeps the chosen branch.
            if (lastBank == null || !TextUtils.equals(bankDataBean.getBankID(), lastBank.getBankID())) {
                tv_branch_bank.setText("");
                branchBankBean = null;
            }
        }
        if (resultCode == SELECT_BRANCH_BANK) {
            branchBankBean = (BranchBankBean.DataBean) data.getSerializableExtra("branchBankBean");
            tv_branch_bank.setText(branchBankBean.getBankBranchName());
        }
        if (resultCode == SELECT_CARD_TYPE) {
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");
            tv_settle_card_type.setText(cardTypeBean.getCardName());
        }

    }

    /*
     * 身份证
     * */
    private void recIDCard(String idCardSide, String filePath) {
        // Recognises one side of an ID card through Baidu OCR. The front fills the settlement name
        // and ID number. The back fills start and expiry from eight-digit yyyyMMdd values,
        // rewritten as yyyy-MM-dd so that next() can compare them. Values of any other length are
        // ignored, and errors are only logged.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance(activity).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result.getIdCardSide().equals("front")) {
                    // 姓名
                    if (result.getName() != null) {
                        et_account_name.setText(result.getName().toString());
                    }
                    // 身份证号
                    if (result.getIdNumber() != null) {
                        et_settle_card_number.setText(result.getIdNumber().toString());
                    }
                } else {
                    // 签发日期
                    if (result.getSignDate() != null) {
                        String signDate = result.getSignDate().toString();
                        if (signDate.length() == 8) {
                            settleStart = signDate.substring(0, 4) + "-" + signDate.substring(4, 6) + "-" + signDate.substring(6, 8);
                            tv_settle_start.setText(settleStart);
                        }
                    }
                    // 失效日期
                    if (result.getExpiryDate() != null) {
                        String expiryDate = result.getExpiryDate().toString();
                        if (expiryDate.length() == 8) {
                            settleEnd = expiryDate.substring(0, 4) + "-" + expiryDate.substring(4, 6) + "-" + expiryDate.substring(6, 8);
                            tv_settle_end.setText(settleEnd);
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.e("TAG", error.getMessage());
            }
        });
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    private String imgToBase64(final Bitmap bitmap, int quality) {
        // A null bitmap yields an empty string; otherwise the bitmap is written as full-quality
        // JPEG and Base64-encoded, and an exception is printed and yields null.
        if (bitmap == null) {
            return "";
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
            baos.flush();
            baos.close();
            byte[] baByte = baos.toByteArray();
            result = Base64.encodeToString(baByte, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 确认执行图片上传
     */
    private void doConfirmResult(final Uri imageUri, final String type, final Map<String, String> dataContent, final Map<String, Bitmap> dataMap) {
        // Decodes and encodes the picture on the OCR camera's thread pool, stores the results
        // under type in both maps, and posts the loading spinner, its hiding and upLoadImage to
        // the UI thread. A null URI returns before any spinner shows.
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (imageUri == null) {
                    return;
                }
                // 获取图片并编码
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("图片处理中……");
                    }
                });
                try {
                    Bitmap bitmap = PhotoUtils.getBitmapFormUri(activity, imageUri);
                    dataMap.put(type, bitmap);
                    String data64 = imgToBase64(bitmap, 100);
                    dataContent.put(type, data64);
                    // 上传图片
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upLoadImage();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * imageType is the type of the picture being captured. uploadImageType keeps the type of the
     * upload in flight for onUploadPic. imageID is the picture to replace, "" for a new one.
     */
    private String imageType;
    private String uploadImageType;
    private String imageID = "";

    /**
     * 上传图片
     */
    private void upLoadImage() {
        // Sends the Base64 picture for the current imageType. Unless the capture was an edit, the
        // PicID of an existing picture of that type becomes imageID. isEdit is cleared before the
        // data check, so even a failed attempt ends edit mode.
        String imageType = this.imageType;
        MirMerchantBean.DataBean.PicInfoBean bean = netContent.get(this.imageType);
        if (!isEdit) {
            if (bean != null) {
                imageID = bean.getPicID();
            }
        }
        isEdit = false;

        // withLs fills dataContent before it posts this call, so null here means no encoded
        // picture exists for this type.
        String data64 = dataContent.get(this.imageType);
        if (data64 == null) {
            ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
            return;
        }
        Log.e("DEMO_OkHttpClient", "imageID=" + imageID);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");

        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("ImageID", imageID);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", activity.MerchantID);
        params.put("ImageType", imageType);

        String beforeData = AppUtils.getBeforeSignData(params);
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeData);

        // The type is kept because imageType may change before the reply arrives in onUploadPic.
        uploadImageType = imageType;
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001", timeSpan, activity.MerchantID, imageType, data64, imageID, signData);

    }

    private void showBankCardFront(Uri uri) {
        // A fresh timestamp signature on each load makes Glide skip its cache, which matters
        // because every capture reuses the same file path.
        Glide.with(this).load(uri)
                .apply(new RequestOptions()
                        .signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_card_front);
    }

    private void showBankCardBack(Uri uri) {
        Glide.with(this).load(uri)
                .apply(new RequestOptions()
                        .signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_card_back);
    }

    private void showIdCardFront(Uri uri) {
        Glide.with(this).load(uri)
                .apply(new RequestOptions()
                        .signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_id_card_front);
    }

    private void showIdCardBack(Uri uri) {
        Glide.with(this).load(uri)
                .apply(new RequestOptions()
                        .signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_id_card_back);
    }

    @Override
    public void onAddMirFirst(AddMerchantBean bean) {

    }

    @Override
    public void onAddMirSecond(AddMerchantBean bean) {
        // Status "00" means success: the returned merchant ID is stored in preferences and on the
        // activity, and the activity moves to step 2. Any other status shows the reply's message
        // if it has one.
        if (bean != null && bean.getStatus().equals("00")) {
            SPHelper.setMerchantId(bean.getData().getMerchantID());
            activity.step = 2;
            activity.MerchantID = bean.getData().getMerchantID();
            activity.switchFragment(2);
        } else {
            if (bean != null && bean.getMsg() != null) {
                ToastUtils.showShortToast(activity, bean.getMsg());
            }
        }
    }

    @Override
    public void onAddMirThird(AddMerchantBean bean) {

    }

    @Override
    public void onGetProvinceList(AreaBean bean) {

    }

    @Override
    public void onGetCityList(AreaBean bean) {

    }

    @Override
    public void onGetDistrict(AreaBean bean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {
        // Stores the types in the static field, gives them to the adapter and rebuilds the picker
        // names from AptitudesTypeName. The dialog is always rebuilt but shown only when showList
        // is set, that is, when the user opened the picker before the types had arrived.
        if (channelTypeBean != null) {
            if (channelTypeBean.getData() != null) {

                MirAccountFragment.channelTypeBean = channelTypeBean;
                if (adapter != null) {
                    adapter.setChannelTypeBean(channelTypeBean);
                }
                list.clear();
                for (ChannelTypeBean.DataBean bean : channelTypeBean.getData()) {
                    list.add(bean.getAptitudesTypeName());
                }

                // An empty type list stops here with a toast and leaves the earlier chooseDialog
                // in place.
                if (list.size() < 1) {
                    ToastUtils.showShortToast(getContext(), "没有获取到资质信息，请联系管理员!");
                    return;
                }
                chooseDialog = new DataPickerDialog.Builder(activity)
                        .setData(list)
                        .setSelection(1)
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(String data, int position) {
                                Log.e("TAG", data);
                                imageType = getImageType(data);
                                Log.e("TAG", imageType);
                                checkPermission();
                                isEdit = true;
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .create();
                if (showList) {
                    chooseDialog.show();
                }
            }
        }
    }

    @Override
    public void onBank(BankServerBean bankBean) {

    }

    @Override
    public void onGetBankList(BankBean bankBean) {
        if (bankBean != null) {
            List<BankBean.DataBean> data = bankBean.getData();
            // Only a single match from the OCR bank name search is taken; zero or several matches
            // leave the bank to be picked by hand. Taking a bank clears the branch, since branches
            // are chosen per bank.
            if (data != null && data.size() == 1) {
                bankDataBean = data.get(0);
                tv_bank.setText(bankDataBean.getBankName());
                tv_branch_bank.setText("");
                branchBankBean = null;
            }
        }
    }

    @Override
    public void onBranchBank(BankServerBean branchBankBean) {

    }

    private void next() {

        // Checks run in a fixed order and stop at the first failure with a toast. If channel types
        // are missing a fetch starts, but this pass skips the required qualification check unless
        // that reply has already arrived.
        if (channelTypeBean == null) {
            getChannelType();
            showList = false;
        }
        if (accountTypeBean == null) {
            ToastUtils.showShortToast(activity, "请选择入账类型");
            return;
        }
        // imagesSet holds the picture types loaded from the merchant data or uploaded in this
        // session, so these checks also pass for pictures saved on an earlier visit.
        if (!activity.imagesSet.contains("19")) {
            ToastUtils.showShortToast(activity, "请上传结算卡正面照片");
            return;
        }
        if (!activity.imagesSet.contains("20")) {
            ToastUtils.showShortToast(activity, "请上传结算卡反面照片");
            return;
        }

        if (TextUtils.isEmpty(account_number.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入银行卡账号");
            account_number.requestFocus();
            account_number.setFocusable(true);
            return;
        }
        if (bankDataBean == null) {
            ToastUtils.showShortToast(activity, "请选择开户银行");
            return;
        }
        // A bank rebuilt in initView can carry a null ID, so the ID is checked as well as the
        // bean; the branch check below does the same.
        if (bankDataBean.getBankID() == null) {
            ToastUtils.showShortToast(activity, "请选择开户银行");
            return;
        }
        if (branchBankBean == null) {
            ToastUtils.showShortToast(activity, "请选择所在网点");
            return;
        }
        if (branchBankBean.getBankBranchID() == null) {
            ToastUtils.showShortToast(activity, "请选择所在网点");
            return;
        }
        if (cardTypeBean == null) {
            ToastUtils.showShortToast(activity, "请选择结算人证件类型");
            return;
        }
        if (!activity.imagesSet.contains("21")) {
            ToastUtils.showShortToast(activity, "请上传证件正面照片");
            return;
        }
        if (!activity.imagesSet.contains("22")) {
            ToastUtils.showShortToast(activity, "请上传证件反面照片");
            return;
        }

        if (TextUtils.isEmpty(et_account_name.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入结算人姓名");
            et_account_name.requestFocus();
            et_account_name.setFocusable(true);
            return;
        }
        if (TextUtils.isEmpty(et_settle_card_number.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入证件号");
            et_settle_card_number.requestFocus();
            et_settle_card_number.setFocusable(true);
            return;
        }
        if (!Utils.isIDNumber(et_settle_card_number.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "结算人证件号格式不正确!");
            et_settle_card_number.requestFocus();
            et_settle_card_number.setFocusable(true);
            return;
        }
        // The start date is always required; the end date is required only when not long-term.
        if (TextUtils.isEmpty(settleStart)) {
            ToastUtils.showShortToast(activity, "请选择证件有效期开始时间");
            return;
        }
        // In long-term mode the expiry is overwritten here, so whatever the end label holds is not
        // sent.
        if (isLongTerm) {
            settleEnd = "2099-12-31";
        } else {
            if (TextUtils.isEmpty(settleEnd)) {
                ToastUtils.showShortToast(activity, "请选择证件有效期结束时间");
                return;
            }
        }
        // String comparison is enough because both dates are zero-padded yyyy-MM-dd, so year, then
        // month, then day decide the order.
        if (settleStart.compareTo(settleEnd) > 0) {
            ToastUtils.showShortToast(activity, "证件有效期结束日期不能小于开始时间");
            return;
        }
        if (TextUtils.isEmpty(et_settle_contact_number.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入结算人手机号");
            et_settle_contact_number.requestFocus();
            et_settle_contact_number.setFocusable(true);
            return;
        }
        if (!Utils.isMatchered(et_settle_contact_number.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "结算人手机号格式不正确!");
            et_settle_contact_number.requestFocus();
            et_settle_contact_number.setFocusable(true);
            return;
        }
        if (channelTypeBean != null) {
            List<ChannelTypeBean.DataBean> data = channelTypeBean.getData();
            List<ChannelTypeBean.DataBean> delete = new ArrayList<>();
            if (data == null) {
                ToastUtils.showShortToast(activity, "资质信息获取错误!");
                return;
            }
            // A type is dropped if some uploaded type equals it, or, once at least one picture
            // exists, if its IsMust is "0". With an empty imagesSet nothing would be dropped, but
            // that case cannot reach here because types 19 to 22 were already required.
            for (ChannelTypeBean.DataBean dataBean : data) {
                for (String type : activity.imagesSet) {
                    if (dataBean.getAptitudesType().equals(type)) {
                        delete.add(dataBean);
                    } else {
                        if (dataBean.getIsMust().equals("0")) {
                            delete.add(dataBean);
                        }
                    }
                }
            }
            // A copy is taken so removeAll does not change the list held in the static channel
            // types.
            data = new ArrayList<>(data);
            data.removeAll(delete);
            if (data.size() > 0) {
                // Type "99" is never demanded; the first other missing type is named in a toast
                // and stops the submit.
                for (ChannelTypeBean.DataBean missing : data) {
                    if (!missing.getAptitudesType().equals("99")) {
                        ToastUtils.showShortToast(activity, "请上传" + missing.getAptitudesTypeName() + "!");
                        return;
                    }
                }
            }
        }
        // The merchant ID is read again from the activity, since it may have changed after
        // initView.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }
        // The request is signed over every field put below, sorted by key through the TreeMap.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");

        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);

        // Spaces are removed from the account number, so "1234 5678" is sent as "12345678"; the
        // presenter call repeats the same expression so the signed and sent values match.
        params.put("AccountNumber", account_number.getText().toString().replaceAll(" ", "").trim());

        params.put("AccountName", et_account_name.getText().toString().trim());
        params.put("BankID", bankDataBean.getBankID());

        params.put("BranchBankID", branchBankBean.getBankBranchID());

        String settlePersonalContactNumber = et_settle_contact_number.getText().toString().trim();

        String settlePersonalCerType = cardTypeBean.getCardId();

        String settlePersonalCerID = et_settle_card_number.getText().toString().trim();
        String settlePersonalIDCardBeginTime = settleStart;
        String settlePersonalIDCardExpireTime = settleEnd;
        params.put("SettlePersonalContactNumber", settlePersonalContactNumber);
        params.put("SettlePersonalCerType", settlePersonalCerType);
        params.put("SettlePersonalCerID", settlePersonalCerID);
        params.put("SettlePersonalIDCardBeginTime", settlePersonalIDCardBeginTime);
        params.put("SettlePersonalIDCardExpireTime", settlePersonalIDCardExpireTime);

        String beforeData = AppUtils.getBeforeSignData(params);
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeData);
        // The presenter gets the same values as the signed map in its own argument order; the
        // reply arrives in onAddMirSecond.
        mPresenter.addMirSecond(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, account_number.getText().toString().replaceAll(" ", "").trim(), et_account_name.getText().toString().trim(), bankDataBean.getBankID(), branchBankBean.getBankBranchID(), settlePersonalContactNumber, settlePersonalCerType, settlePersonalCerID, settlePersonalIDCardBeginTime, settlePersonalIDCardExpireTime, signData);
    }

    @Override
    public void onGetMirMerchantInfo(MirMerchantBean mirMerchantBean) {
        // Rebuilds netContent, imagesSet entries, the sorted grid and urls from the refreshed
        // picture list, as initView does, but leaves the four card slots unchanged.
        if (mirMerchantBean != null && mirMerchantBean.getData() != null) {
            List<MirMerchantBean.DataBean.PicInfoBean> picInfoBeanList = mirMerchantBean.getData().getPicInfo();
            List<MirMerchantBean.DataBean.PicInfoBean> listAddImage = new ArrayList<>();

            if (picInfoBeanList != null && picInfoBeanList.size() > 0) {
                for (MirMerchantBean.DataBean.PicInfoBean picInfoBean : picInfoBeanList) {
                    listAddImage.add(picInfoBean);
                }
            }

            if (picInfoBeanList != null && picInfoBeanList.size() > 0) {
                for (MirMerchantBean.DataBean.PicInfoBean picInfoBean : picInfoBeanList) {
                    activity.imagesSet.add(picInfoBean.getPicType());
                    netContent.put(picInfoBean.getPicType(), picInfoBean);
                }
            }

            class ImageCompare implements Comparator<MirMerchantBean.DataBean.PicInfoBean> {

                @Override
                public int compare(MirMerchantBean.DataBean.PicInfoBean c1, MirMerchantBean.DataBean.PicInfoBean c2) {
                    return c1.getPicType().compareTo(c2.getPicType());
                }
            }
            Collections.sort(listAddImage, new ImageCompare());
            setRecyclerView(recyclerView, listAddImage);

            if (listAddImage.size() > 0) {
                urls = new ArrayList<>();
                for (MirMerchantBean.DataBean.PicInfoBean picInfoBean : listAddImage) {
                    urls.add(picInfoBean.getPicUrl());
                }
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onGetBankService4Province(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bankServerBean) {

    }

    @Override
    public void onCenterBank(BankServerBean centerBankBean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean delete) {
        // On success both imagesSet and netContent are emptied before the merchant info is fetched
        // again, so afterwards they hold only the pictures in the refreshed reply.
        if (delete != null && delete.getStatus().equals("00")) {
            activity.imagesSet.clear();
            netContent.clear();
            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");

            String timeSpan = AppUtils.getTimeSpan();
            params.put("Timespan", timeSpan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("MerchantID", activity.MerchantID);

            String beforeData = AppUtils.getBeforeSignData(params);
            String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeData);

            mPresenter.getMirMerchantInfo(SPHelper.getBodyId(), "10000001", timeSpan, activity.MerchantID, signData);

        } else {
            if (delete != null && delete.getMsg() != null) {
                ToastUtils.showShortToast(activity, delete.getMsg());
            }
        }
    }

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {
        // onDestroy nulls rootView, so a reply arriving after destruction is dropped here.
        if (rootView == null) {
            return;
        }
        // imageID is reset after every reply, so the next capture starts as a new picture unless
        // upLoadImage or onEditPic sets it again.
        imageID = "";
        if (uploadPicBean != null && uploadPicBean.getStatus().equals("00")) {
            // The uploaded type counts toward next()'s checks at once; the refetch then rebuilds
            // the grid and netContent.
            activity.imagesSet.add(uploadImageType);
            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");

            String timeSpan = AppUtils.getTimeSpan();
            params.put("Timespan", timeSpan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("MerchantID", activity.MerchantID);

            String beforeData = AppUtils.getBeforeSignData(params);
            String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeData);

            mPresenter.getMirMerchantInfo(SPHelper.getBodyId(), "10000001", timeSpan, activity.MerchantID, signData);
        } else {
            if (uploadPicBean != null && uploadPicBean.getMsg() != null) {
                ToastUtils.showShortToast(activity, uploadPicBean.getMsg());
            }
        }
    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean agentChannelBean) {

    }

    /**
     * Fetches the picture types for this channel with MerchantType and AccountType both "1"; the
     * reply goes to onGetChannelType, where showList decides whether the picker opens.
     */
    private void getChannelType() {
        String userCode = "10000001";
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", userCode);

        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantType", "1");
        params.put("ChannelID", activity.ChannelID);
        params.put("AccountType", "1");

        String beforeData = AppUtils.getBeforeSignData(params);
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeData);

        mPresenter.getChannelType(SPHelper.getBodyId(), userCode, timeSpan, "1", activity.ChannelID, "1", activity.MerchantID, signData);
    }

    /**
     * Loading calls map onto the base fragment's progress display: showProgress to show it,
     * hideLoading to hide it.
     */
    @Override
    public void showLoading(String message) {
        showProgress(message);
    }

    @Override
    public void stopLoading() {
        hideLoading();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and rootView nulled so that late upload replies can detect the
        // destroyed view.
        mPresenter.onDestroy();
        rootView = null;
    }

    /**
     * 将 File 转换成 List<File>
     *
     * @return 返回当前Files
     */
    private List<File> assetsToFiles(File file) {
        // Wraps one file in a list because Luban's load takes a list of sources.
        List<File> files = new ArrayList<>();
        files.add(file);
        return files;
    }

    /**
     * Compresses the files with Luban into getPath(); files under 500 KB are not compressed, and
     * empty paths and GIFs are excluded. On success the result is decoded to a bitmap and Base64
     * text under imageType, and then the spinner is hidden and upLoadImage runs on the UI thread.
     * Any failure shows a retry toast and no upload starts.
     */
    private <T> void withLs(List<T> files, final String imageType, final Map<String, String> dataContent, final Map<String, Bitmap> dataMap) {
        Luban.with(getContext())
                .load(files)
                .ignoreBy(500)
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // The compressed file is named by the MD5 of its source path written
                            // in base 32, so one source always maps to the same name; if MD5 is
                            // unavailable the name is "".
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            BigInteger bi = new BigInteger(1, md.digest());
                            return bi.toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            Log.e("TAG", e.getMessage());
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.e("TAG", "onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Log.e("鲁班", file.getAbsolutePath());
                        Uri uri = Uri.fromFile(file);
                        //为了适配7.0
                        if (Build.VERSION.SDK_INT >= 24) {
                            // From API 24 the bitmap is read through a FileProvider content URI
                            // for the file, while the Base64 text is read from the file itself.
                            uri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", file);
                        }
                        Bitmap bitmap;
                        try {
                            bitmap = PhotoUtils.getBitmapFromUri(uri, activity);
                            dataMap.put(imageType, bitmap);
                            String data64 = PhotoUtils.fileToBase64(file);
                            dataContent.put(imageType, data64);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                }
                            });
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    upLoadImage();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
                                }
                            });
                            Log.e("TAG", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩过程出现问题时调用
                        Log.e("TAG", "e=" + e.getMessage());
                        ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
                    }
                }).launch();
    }

    /**
     * 自定义压缩存储地址(返回压缩图片的路径。)
     */
    private String getPath() {
        // Compressed copies go to a Rich_Pay/image folder on shared storage, or above API 29 to
        // the app's own Downloads folder; the path is returned whether or not mkdirs created
        // anything.
        String path = Environment.getExternalStorageDirectory() + "/Rich_Pay" + "/image/";
        File file = new File(path);
        //为了适配android11及以上
        if (Build.VERSION.SDK_INT > 29) {
            file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
            path = file.getAbsolutePath();
        }
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
}
