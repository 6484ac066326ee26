/*
 * Collects a merchant's settlement account on a screen hosted by OtherActivity: account type,
 * account number, bank and branch, settlement person details and qualification photos. initView
 * pre-fills from the host's merchantBean and requests the channel's photo types, which
 * onGetChannelType stores. Captured photos come back through onActivityResult, where OCR may fill
 * fields and start a bank search. withLs then compresses each photo and upLoadImage sends it, and
 * onUploadPic and onDeleteAptitude reload the picture list. next() validates by account type and
 * submits, and onAddOtherThird moves the host to step 3; imagesSet, MerchantID, ChannelID and
 * legName are shared with the host.
 */
package com.dravivan.merchant.enter.fragment.other;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.view.ViewGroup;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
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
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.CardTypeBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.OtherActivity;
import com.dravivan.merchant.enter.fragment.FileUtil;
import com.dravivan.merchant.enter.fragment.RecognizeService;
import com.dravivan.merchant.enter.mvp.other.OtherBaseContract;
import com.dravivan.merchant.enter.mvp.other.OtherBaseModel;
import com.dravivan.merchant.enter.mvp.other.OtherBasePresenter;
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
 * 他行账户 --> 结算页面
 */

public class OtherAccountFragment extends BaseFragment<OtherBasePresenter, OtherBaseModel> implements OtherBaseContract.View, View.OnClickListener {

    /**
     * Request codes for the SelectSubActivity pickers. onActivityResult compares them with
     * resultCode rather than requestCode, so those branches run only when the picker finishes with
     * one of these numbers as its result code. Activity.RESULT_OK is -1, so none of them can be
     * mistaken for it.
     */
    private static final int SELECT_ACCOUNT_TYPE = 210;
    private static final int SELECT_BANK = 211;
    private static final int SELECT_BRANCH_BANK = 212;
    /**
     * Request code for the SDK camera opened by the popup's gallery button. Its result starts
     * receipt OCR when imageType is 18 and is uploaded for every type.
     */
    private static final int REQUEST_CODE_CUSTOM = 132;
    private static final int SELECT_CARD_TYPE = 400;
    /**
     * Key handed to AppUtils.encoderByMd5 together with each request's sorted parameter string.
     * Every signed request in this class uses this one constant, so changing it affects all of
     * them at once.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private EditText et_account_name;
    private EditText et_settle_contact_number;
    /**
     * Holds the settlement person's ID number. It is filled from the stored merchant or from
     * front-side ID card OCR, and for account type 2 next() checks it with Utils.isIDNumber before
     * submitting.
     */
    private TextView et_settle_card_number;

    private LinearLayout ll_settle_card_type;
    private TextView tv_settle_card_type;
    private LinearLayout ll_account_type, ll_bank, ll_branch_bank;
    private TextView tv_account_type, tv_bank, tv_branch_bank;
    private EditText et_public_name;
    private EditText account_number;

    /**
     * Current account type. Its AccId of 0, 1 or 2 decides which layout blocks show, which photo
     * names the add dialog offers, which checks next() runs and the AccountType sent with the
     * channel-type request. initView starts it at AccId 1.
     */
    private AccountTypeBean accountTypeBean;

    /**
     * Photo type code for the capture in progress. Click handlers, the choose dialog and the
     * adapter's edit callback set it before a camera opens. onActivityResult passes it to withLs
     * as the storage key, and upLoadImage reads the field again when the upload starts.
     */
    private String imageType;
    /**
     * Copy of imageType taken when an upload is sent. onUploadPic records this value in
     * activity.imagesSet, so a type picked while the request is in flight is not recorded in its
     * place.
     */
    private String uploadImageType;


    /**
     * Selected certificate type, built in initView and replaced by the card-type picker result.
     */
    private CardTypeBean cardTypeBean;
    /**
     * When true, the next upload keeps the imageID already set by the edit callback or the choose
     * dialog. upLoadImage reads it once and resets it to false. When it is false, upLoadImage
     * takes the ID of the server picture of the same type, if there is one.
     */
    private boolean isEdit;
    /**
     * Server picture ID sent as ImageID with an upload. onUploadPic resets it to an empty string
     * after every response.
     */
    private String imageID = "";
    private String accountName;

    private PopupWindow popupAvatarWindow;

    /**
     * Local copy of activity.MerchantID used by the delete, reload and channel-type requests.
     * next() refreshes it from the host before submitting.
     */
    private String MerchantID = "";
    private Dialog chooseDialog;
    private RecyclerView recyclerView;

    /**
     * Picture URLs in the same order as the adapter's sorted list, so a grid position opens the
     * matching image in the preview.
     */
    private ArrayList<String> urls;
    private ChannelTypeBean channelTypeBean;
    private PicListAdapter adapter;
    private ImageView imageView;
    /**
     * Text that follows the bank name in recognized permit text. onGetBankList sends it as KeyWord
     * for the branch search. It keeps its last value, so a later bank-card lookup reuses it.
     */
    private String branchBankKey = "";
    private ImageView iv_permit;
    private RelativeLayout rl_is_long;

    /**
     * Target file for the system camera. takePhoto reassigns it to the app's external downloads
     * directory before each capture, and the RC_TAKE_PHOTO branch reads it back for receipt OCR.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private ImageView iv_card_front, iv_card_back, iv_id_card_front, iv_id_card_back;


    private String cardType = "";
    /**
     * Validity dates of the settlement person's ID as zero-padded year-month-day strings, so
     * next() can order them with String.compareTo. Both stay empty until a date is picked,
     * recognized or loaded.
     */
    private String settleStart = "";
    private String settleEnd = "";
    private RelativeLayout ll_rec;
    private LinearLayout ll_settle_start, ll_settle_end;
    private TextView tv_settle_start, tv_settle_end;
    private LinearLayout ll_private, ll_not_public, ll_public;
    private BankBean.DataBean bankDataBean;
    private BranchBankBean.DataBean branchBankDataBean;
    /**
     * Server pictures keyed by picture type. Each type holds one entry, so a later picture of the
     * same type replaces an earlier one. upLoadImage uses it to find the ID of the picture to
     * replace.
     */
    private Map<String, BusinessBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    /**
     * Base64 of the latest compressed photo for each type, written by withLs and read by
     * upLoadImage. A missing entry makes upLoadImage stop with a toast.
     */
    private Map<String, String> dataContent = new HashMap<>();
    /**
     * Decoded bitmap of the latest compressed photo for each type, written by withLs next to
     * dataContent.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    /**
     * Names offered by the add-photo dialog. It starts from a string array chosen by account type
     * and is replaced by the server's aptitude type names once onGetChannelType runs.
     */
    private List<String> list = new ArrayList<>();


    /**
     * Shared callback for both permission requests, which use request code 200. On success it
     * opens the photo-source popup anchored to the OK button, and a denial does nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 200) {

                showAvatarWindow(rootView.findViewById(R.id.btn_ok));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };


    public OtherActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be OtherActivity. Later steps read shared state such as
        // MerchantID, ChannelID, legName, imagesSet and hasGotToken from it.
        activity = (OtherActivity) context;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter with this view and the model. Every mPresenter request below
        // answers through the view callbacks of this class.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_other_account;
    }

    @Override
    protected void initView() {
        // Binds views and click handlers, sets the default account type and then lets stored
        // merchant data override it. It ends by requesting the channel's photo types.
        ll_account_type = (LinearLayout) rootView.findViewById(R.id.ll_account_type);
        ll_account_type.setOnClickListener(this);
        ll_bank = (LinearLayout) rootView.findViewById(R.id.ll_bank);
        ll_bank.setOnClickListener(this);
        ll_branch_bank = (LinearLayout) rootView.findViewById(R.id.ll_branch_bank);
        ll_branch_bank.setOnClickListener(this);
        tv_account_type = (TextView) rootView.findViewById(R.id.tv_account_type);
        tv_bank = (TextView) rootView.findViewById(R.id.tv_bank);
        tv_branch_bank = (TextView) rootView.findViewById(R.id.tv_branch_bank);


        ll_settle_card_type = (LinearLayout) rootView.findViewById(R.id.ll_account_card_type);
        // The card-type row is hidden, so the user cannot change the certificate type on this
        // screen.
        ll_settle_card_type.setVisibility(View.GONE);
        ll_settle_card_type.setOnClickListener(this);
        tv_settle_card_type = (TextView) rootView.findViewById(R.id.tv_account_card_type);

        ll_settle_start = (LinearLayout) rootView.findViewById(R.id.ll_settlement_start);
        ll_settle_start.setOnClickListener(this);
        tv_settle_start = (TextView) rootView.findViewById(R.id.tv_settlement_start);
        ll_settle_end = (LinearLayout) rootView.findViewById(R.id.ll_settlement_end);
        ll_settle_end.setOnClickListener(this);
        tv_settle_end = (TextView) rootView.findViewById(R.id.tv_settlement_end);


        account_number = (EditText) rootView.findViewById(R.id.et_account_num);
        et_account_name = (EditText) rootView.findViewById(R.id.et_settlement_name);
        et_settle_contact_number = (EditText) rootView.findViewById(R.id.et_settlement_contact);
        et_settle_card_number = (TextView) rootView.findViewById(R.id.et_settlement_code);
        et_public_name = (EditText) rootView.findViewById(R.id.et_public_name);


        iv_card_front = (ImageView) rootView.findViewById(R.id.iv_card_front);
        iv_card_back = (ImageView) rootView.findViewById(R.id.iv_card_back);
        iv_card_back.setOnClickListener(this);
        iv_card_front.setOnClickListener(this);
        rl_is_long = (RelativeLayout) rootView.findViewById(R.id.rl_is_long);
        rl_is_long.setOnClickListener(this);
        iv_id_card_back = (ImageView) rootView.findViewById(R.id.iv_id_card_back);
        iv_id_card_front = (ImageView) rootView.findViewById(R.id.iv_id_card_front);
        iv_id_card_back.setOnClickListener(this);
        iv_id_card_front.setOnClickListener(this);

        ll_private = (LinearLayout) rootView.findViewById(R.id.ll_private);
        ll_not_public = (LinearLayout) rootView.findViewById(R.id.ll_not_public);
        ll_public = (LinearLayout) rootView.findViewById(R.id.ll_public);


        iv_permit = (ImageView) rootView.findViewById(R.id.iv_permit);
        iv_permit.setOnClickListener(this);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);
        ll_rec = (RelativeLayout) rootView.findViewById(R.id.ll_rec);

        //默认对法人账户
        tv_account_type.setText("对法人");
        // The default is account type 1 with the legal person's name from the host. The block
        // below replaces both when stored data has another type.
        accountTypeBean = new AccountTypeBean();
        accountTypeBean.setAccId("1");
        accountTypeBean.setAccName("对法人");
        et_account_name.setText(activity.legName);

        // type_e is the photo-name array for type 1. type_d and type_f serve types 0 and 2, both
        // here and in onActivityResult.
        String[] arr = getResources().getStringArray(R.array.type_e);
        list.addAll(Arrays.asList(arr));
        ll_private.setVisibility(View.GONE);
        ll_not_public.setVisibility(View.VISIBLE);
        ll_public.setVisibility(View.GONE);


        rootView.findViewById(R.id.add).setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        MerchantID = activity.MerchantID;
        // Pre-fills from the merchant record the host has already loaded. Each stored value equal
        // to the string 999 is treated like null and leaves its field as it is.
        if (activity.merchantBean != null) {

            OtherBean.DataBean dataBean = activity.merchantBean.getData();
            if (dataBean != null) {
                // A null account type or one of 999 skips the type-specific block and keeps the
                // type 1 layout, while the shared fields below are still filled.
                if (dataBean.getAccountType() != null && !dataBean.getAccountType().equals("999")) {
                    if (dataBean.getAccountType().equals("0")) {
                        //对公
                        ll_not_public.setVisibility(View.GONE);
                        ll_private.setVisibility(View.GONE);
                        ll_public.setVisibility(View.VISIBLE);
                        tv_account_type.setText("对公");
                        accountTypeBean.setAccId("0");
                        accountTypeBean.setAccName("对公");
                        if (dataBean.getAccountName() != null) {
                            et_public_name.setText(dataBean.getAccountName());
                        }
                        String[] arr1 = getResources().getStringArray(R.array.type_d);
                        list.clear();
                        list.addAll(Arrays.asList(arr1));
                    } else if (dataBean.getAccountType().equals("1")) {
                        //对法人
                        ll_private.setVisibility(View.GONE);
                        ll_not_public.setVisibility(View.VISIBLE);
                        ll_public.setVisibility(View.GONE);
                        tv_account_type.setText("对法人");
                        accountTypeBean.setAccId("1");
                        accountTypeBean.setAccName("对法人");
                        if (dataBean.getLegalName() != null && !dataBean.getLegalName().equals("999")) {
                            et_account_name.setText(dataBean.getLegalName());
                        }
                        String[] arr1 = getResources().getStringArray(R.array.type_e);
                        list.clear();
                        list.addAll(Arrays.asList(arr1));
                    } else if (dataBean.getAccountType().equals("2")) {
                        //对股东
                        ll_public.setVisibility(View.GONE);
                        ll_not_public.setVisibility(View.VISIBLE);
                        ll_private.setVisibility(View.VISIBLE);
                        tv_account_type.setText("对股东");
                        accountTypeBean.setAccId("2");
                        accountTypeBean.setAccName("对股东");
                        String[] arr1 = getResources().getStringArray(R.array.type_f);
                        list.clear();
                        list.addAll(Arrays.asList(arr1));
                        if (dataBean.getSettlePersonalContactNumber() != null && !dataBean.getSettlePersonalContactNumber().equals("999")) {
                            et_settle_contact_number.setText(dataBean.getSettlePersonalContactNumber());
                        }
                        if (dataBean.getSettlePersonalCerID() != null && !dataBean.getSettlePersonalCerID().equals("999")) {
                            et_settle_card_number.setText(dataBean.getSettlePersonalCerID());
                        }
                        if (dataBean.getSettlePersonalIDCardBeginTime() != null && !dataBean.getSettlePersonalIDCardBeginTime().equals("999")) {
                            tv_settle_start.setText(dataBean.getSettlePersonalIDCardBeginTime());
                        }
                        if (dataBean.getSettlePersonalIDCardExpireTime() != null && !dataBean.getSettlePersonalIDCardExpireTime().equals("999")) {
                            tv_settle_end.setText(dataBean.getSettlePersonalIDCardExpireTime());
                            // This expiry value marks a long-term ID: the end date label is hidden
                            // and the toggle selected. next() writes the same value back while
                            // isLongTerm is set.
                            if (dataBean.getSettlePersonalIDCardExpireTime().equals("2099-12-30")) {
                                isLongTerm = true;
                                rl_is_long.setSelected(true);
                                tv_settle_end.setVisibility(View.INVISIBLE);
                            }
                        }
                        // settleStart and settleEnd are set in addition to the labels because
                        // next() validates the fields, not the text views.
                        if (dataBean.getSettlePersonalIDCardBeginTime() != null && !dataBean.getSettlePersonalIDCardBeginTime().equals("999")) {
                            settleStart = dataBean.getSettlePersonalIDCardBeginTime();
                        }
                        if (dataBean.getSettlePersonalIDCardExpireTime() != null && !dataBean.getSettlePersonalIDCardExpireTime().equals("999")) {
                            settleEnd = dataBean.getSettlePersonalIDCardExpireTime();
                        }
                    }
                }
                if (dataBean.getAccountNumber() != null && !dataBean.getAccountNumber().equals("999")) {
                    account_number.setText(dataBean.getAccountNumber());
                }
                // AccountName is applied after the type block, so for type 1 it replaces the legal
                // name set above when both are present.
                if (dataBean.getAccountName() != null && !dataBean.getAccountName().equals("999")) {
                    et_account_name.setText(dataBean.getAccountName());
                }
                if (dataBean.getBankName() != null && !dataBean.getBankName().equals("999")) {
                    tv_bank.setText(dataBean.getBankName());
                    // Rebuilds bank and branch beans from the stored IDs so that next() passes its
                    // bank and branch checks without the user picking them again.
                    bankDataBean = new BankBean.DataBean();
                    bankDataBean.setBankID(dataBean.getBankID());
                    bankDataBean.setBankName(dataBean.getBankName());

                }
                if (dataBean.getBranchBankName() != null && !dataBean.getBranchBankName().equals("999")) {
                    tv_branch_bank.setText(dataBean.getBranchBankName());

                    branchBankDataBean = new BranchBankBean.DataBean();
                    branchBankDataBean.setBankBranchID(dataBean.getBranchBankID());
                    branchBankDataBean.setBankBranchName(dataBean.getBranchBankName());
                }
                if (dataBean.getSettlePersonalContactNumber() != null && !dataBean.getSettlePersonalContactNumber().equals("999")) {
                    et_settle_contact_number.setText(dataBean.getSettlePersonalContactNumber());
                }
                // cardType is fixed just above, so cardTypeBean ends up with code 1 here.
                cardType = "身份证";
                tv_settle_card_type.setText("身份证");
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
                if (dataBean.getPicInfo() != null) {
                    List<BusinessBean.DataBean.PicInfoBean> images = dataBean.getPicInfo();

                    // data is a separate list used for sorting and for the adapter, so sorting
                    // does not reorder the bean's own list.
                    final List<BusinessBean.DataBean.PicInfoBean> data = new ArrayList();
                    if (images != null && images.size() > 0) {
                        for (BusinessBean.DataBean.PicInfoBean i : images) {
                            data.add(i);
                        }
                    }
                    // Each stored picture type counts as uploaded in activity.imagesSet, which
                    // next() checks before submitting.
                    if (images != null && images.size() > 0) {
                        for (BusinessBean.DataBean.PicInfoBean i : images) {
                            netContent.put(i.getPicType(), i);
                            activity.imagesSet.add(i.getPicType());
                        }
                    }
                    // Compares picture types as strings, so the order is lexicographic: type 9
                    // would sort after 18 because its first character 9 is greater than 1.
                    class ImageCompare implements Comparator<BusinessBean.DataBean.PicInfoBean> {

                        @Override
                        public int compare(BusinessBean.DataBean.PicInfoBean o1, BusinessBean.DataBean.PicInfoBean o2) {
                            return o1.getPicType().compareTo(o2.getPicType());
                        }
                    }
                    Collections.sort(data, new ImageCompare());
                    setRecyclerView(recyclerView, data);
                    // The placeholder image shows only when there are no pictures. urls is rebuilt
                    // from the sorted list so preview positions match the grid.
                    if (data.size() > 0) {
                        urls = new ArrayList<>();
                        for (BusinessBean.DataBean.PicInfoBean i : data) {
                            urls.add(i.getPicUrl());
                        }
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    // 19 to 22 and 18 are the type codes this screen pairs with the bank card
                    // front and back, the ID card front and back and the permit view, the same
                    // pairs the click handlers use.
                    BusinessBean.DataBean.PicInfoBean netContent1 = netContent.get("19");
                    if (netContent1 != null) {
                        iv_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(netContent1.getPicUrl()).into(iv_card_front);
                    }

                    BusinessBean.DataBean.PicInfoBean netContent2 = netContent.get("20");
                    if (netContent2 != null) {
                        iv_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(netContent2.getPicUrl()).into(iv_card_back);
                    }
                    BusinessBean.DataBean.PicInfoBean netContent3 = netContent.get("21");
                    if (netContent3 != null) {
                        iv_id_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(netContent3.getPicUrl()).into(iv_id_card_front);
                    }
                    BusinessBean.DataBean.PicInfoBean netContent4 = netContent.get("22");
                    if (netContent4 != null) {
                        iv_id_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(netContent4.getPicUrl()).into(iv_id_card_back);
                    }
                    BusinessBean.DataBean.PicInfoBean netContent5 = netContent.get("18");
                    if (netContent5 != null) {
                        iv_permit.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(netContent5.getPicUrl()).into(iv_permit);
                    }

                }
            }
        }
        // The answer arrives in onGetChannelType, which replaces list with the server's photo
        // names.
        getChannelType();
    }

    /**
     * Signs the request by putting its fields into a TreeMap, which iterates in ascending key
     * order, turning it into a string with AppUtils.getBeforeSignData and hashing that with
     * SIGN_KEY. The same timespan value must go into both the map and the presenter call. Every
     * request in this class follows this pattern.
     */
    private void getChannelType() {
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        maps.put("Timespan", timespan);
        maps.put("BodyID", SPHelper.getBodyId());
        maps.put("MerchantType", "4");
        maps.put("ChannelID", activity.ChannelID);
        maps.put("AccountType", accountTypeBean.getAccId());
        String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
        mPresenter.getChannelType(SPHelper.getBodyId(), "10000001", timespan, "4", activity.ChannelID, accountTypeBean.getAccId(), MerchantID, md5Key);
    }

    /**
     * True while the ID is marked long-term. The end date label is then hidden, and next() uses
     * the fixed far-future end date instead of the chosen one.
     */
    private boolean isLongTerm;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                next();
                break;
            case R.id.add:
                showChooseDialog(list);
                break;
            case R.id.iv_permit:
                // imageType is set after permit(), but it is read only after the user picks from
                // the popup, by which point it holds 18.
                permit();
                imageType = "18";
                break;
            case R.id.ll_account_type:
                select_account_type();
                break;
            case R.id.ll_bank:
                select_bank();
                break;
            case R.id.ll_branch_bank:
                select_branch_bank();
                break;
            case R.id.ll_account_card_type:
                select_card_type();
                break;
            case R.id.ll_settlement_start:
                // Both date dialogs open at today's date as given by TimeUtils.
                showStartCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_settlement_end:
                showEndCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.rl_is_long:
                changeLongTerm();
                break;
            case R.id.iv_card_front:
                // onActivityResult uses isBankCardFront to decide whether bank-card OCR runs. Only
                // the front side is recognized.
                isBankCardFront = true;
                imageType = "19";
                bankCard();
                break;
            case R.id.iv_card_back:
                isBankCardFront = false;
                imageType = "20";
                bankCard();
                break;
            case R.id.iv_id_card_front:
                imageType = "21";
                idCardFront();
                break;
            case R.id.iv_id_card_back:
                imageType = "22";
                idCardBack();
                break;
        }
    }

    /**
     * Turning long-term off reads the end date back from the label, which still holds the last
     * chosen or loaded date. Turning it on only hides the label, because next() supplies the end
     * date itself.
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

    private void showChooseDialog(List<String> options) {
        // An empty list stops with a toast. Otherwise the dialog opens with position 1 selected,
        // and a pick asks for permissions, whose success callback opens the photo-source popup.
        if (options.size() == 0) {
            ToastUtils.showShortToast(getContext(), "资质列表为空，请联系管理员!");
            return;
        }

        chooseDialog = new DataPickerDialog.Builder(activity)
                .setData(options)
                .setSelection(1)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String item, int position) {
                        Log.e("TAG", item);
                        // Maps the chosen display name back to its type code. Before channelTypeBean
                        // has loaded, the type stays empty.
                        imageType = getImageType(item);
                        Log.e("TAG", imageType);
                        checkPermission();
                        // isEdit is set after checkPermission, and the popup's buttons that lead
                        // to an upload respond only later. It makes upLoadImage keep the current
                        // imageID instead of taking the server's ID for the type.
                        isEdit = true;
                    }

                    @Override
                    public void onCancel() {
                    }
                }).create();
        chooseDialog.show();
    }

    /**
     * 开通权限
     */
    private void checkPermission() {
        // Asks for camera and storage permissions under code 200. The shared listener opens the
        // popup only when they are granted.
        AndPermission.with(this)
                .requestCode(200)
                // 设置权限回调。
                .callback(listener)
                // 直接请求权限。
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .start();
    }

    /**
     * Scans every aptitude entry and keeps the last one whose name equals name, so duplicate names
     * resolve to the later entry. No match, or no loaded data, returns an empty string.
     */
    private String getImageType(String name) {
        String imageType = "";
        if (channelTypeBean == null || channelTypeBean.getData() == null) {
            return imageType;
        }
        for (ChannelTypeBean.DataBean dataBean : channelTypeBean.getData()) {
            if (dataBean.getAptitudesTypeName().equals(name)) {
                imageType = dataBean.getAptitudesType();
            }
        }
        Log.e("XUSANGBO_OkHttpClient", "getImageType=" + name + ",imageType=" + imageType);
        return imageType;
    }

    public void select_account_type() {
        // Each picker is SelectSubActivity with a flag string that chooses its list. The chosen
        // bean returns as an extra through onActivityResult.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "11");
        startActivityForResult(intent, SELECT_ACCOUNT_TYPE);
    }

    public void select_bank() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "21");
        intent.putExtra("ChannelID", activity.ChannelID);
        startActivityForResult(intent, SELECT_BANK);
    }

    public void select_branch_bank() {
        // A bank must be chosen first because the branch list is requested with its BankID and the
        // host's ChannelID.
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

    public void select_card_type() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "41");
        startActivityForResult(intent, SELECT_CARD_TYPE);
    }

    /**
     * The chosen date is written as year-month-day with month and day padded to two digits: month
     * 5 becomes 05 and month 11 stays 11. This keeps String.compareTo in next() in date order. The
     * picker's limit is today's date.
     */
    private void showStartCardDialog(List<Integer> selectDate) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2])), "TAG");
                settleStart = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));
                tv_settle_start.setText(settleStart);
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(selectDate.get(0) - 1)
                .setSelectMonth(selectDate.get(1) - 1)
                .setSelectDay(selectDate.get(2) - 1);
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        builder.create().show();
    }

    /**
     * Uses the same format as the start dialog. Picking an end date also turns long-term mode off,
     * so next() uses this date.
     */
    private void showEndCardDialog(List<Integer> selectDate) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2])), "TAG");
                settleEnd = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));
                tv_settle_end.setText(settleEnd);
                rl_is_long.setSelected(false);
                tv_settle_end.setVisibility(View.VISIBLE);
                isLongTerm = false;
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(selectDate.get(0) - 1)
                .setSelectMonth(selectDate.get(1) - 1)
                .setSelectDay(selectDate.get(2) - 1);
        // The year limit is set far ahead rather than at the current year, so future expiry dates
        // can be picked.
        builder.setMaxYear(2099);
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        builder.create().show();

    }

    /**
     * Same request as checkPermission plus phone state, under code 200, so the shared listener
     * opens the popup on success.
     */
    private void permit() {
        //申请权限
        AndPermission.with(this)
                .requestCode(200)
                // 设置权限回调。
                .callback(listener)
                // 直接请求权限。
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .start();

    }

    private void showAvatarWindow(View view) {
        // Returns early while the popup is showing, so a second permission callback does not stack
        // windows. While open, the activity window is dimmed to alpha 0.4, and the dismiss
        // listener restores alpha 1 and clears the dim flag.
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        popupAvatarWindow.setFocusable(true);
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);

        int location[] = new int[2];
        view.getLocationOnScreen(location);
        popupAvatarWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        setAvatarButtonListeners(relativeLayout);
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

    private void setAvatarButtonListeners(RelativeLayout relativeLayout) {

        // Each button dismisses the popup first. Cancel also clears isEdit, so a later upload
        // again takes the server's ID; take photo uses the system camera, and the gallery button
        // opens the SDK's general camera with takeType 1.
        TextView cancel = (TextView) relativeLayout.findViewById(R.id.text_cancel);
        TextView takePhoto = (TextView) relativeLayout.findViewById(R.id.text_take_photo);
        TextView selectGallery = (TextView) relativeLayout.findViewById(R.id.text_select_gallery);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupAvatarWindow.dismiss();
                isEdit = false;
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });

        selectGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupAvatarWindow.dismiss();
                baiDuTakePhoto("1");
            }
        });
    }

    /**
     * On API 24 and above a file URI handed to another app raises FileUriExposedException, so the
     * URI comes from FileProvider with this app's authority. The camera writes to fileUri, and the
     * RC_TAKE_PHOTO branch reads imageUri and fileUri back.
     */
    private void takePhoto() {
        fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }
        // Above API 29 this names the same file in the app's own external files directory again,
        // so the result handler reads the same file.
        if (Build.VERSION.SDK_INT > 29) {
            fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/photo.jpg");
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, RC_TAKE_PHOTO);

    }


    /**
     * 自定义相机拍照
     *
     * @param imageType 拍照类型
     */
    private void baiDuTakePhoto(String imageType) {
        // Opens the SDK camera in general mode with the output path from FileUtil.getSaveFile. The
        // result comes back under REQUEST_CODE_CUSTOM with the image URI in the intent data.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        intent.putExtra("takeType", imageType);
        startActivityForResult(intent, REQUEST_CODE_CUSTOM);
    }

    /**
     * Request code for the SDK camera in bank card mode. isBankCardFront says which side is being
     * captured.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    private boolean isBankCardFront;

    /**
     * 银行卡识别
     */
    private void bankCard() {

        // Stops with a toast until the host reports that the OCR token was obtained.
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

    /**
     * 结算人身份证识别正面
     */
    private void idCardFront() {
        // Front and back share REQUEST_CODE_CAMERA. onActivityResult tells them apart by the
        // content type extra that the camera returns.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 结算人身份证识别反面
     */
    private void idCardBack() {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Returns the host's hasGotToken flag and shows a long toast when it is false.
     */
    private boolean checkTokenStatus() {
        if (!activity.hasGotToken) {
            Toast.makeText(activity, "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return activity.hasGotToken;
    }

    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Request code for the system camera started by takePhoto.
     */
    public static final int RC_TAKE_PHOTO = 1;
    private Uri imageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The branches are separate ifs, not else-if. Photo branches need RESULT_OK and their own
        // request code, while the picker branches match on resultCode alone.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            // The camera wrote to the shared save file, so its path is rebuilt here instead of
            // being read from the intent.
            String filePath = FileUtil.getSaveFile(activity).getAbsolutePath();
            Uri imageUri = Uri.parse("file://" + filePath);

            // Only the front is recognized: the card number fills the account field and the
            // recognized bank name is searched. onGetBankList picks the bank when exactly one
            // matches.
            if (isBankCardFront) {
                showBankCardFront(imageUri);
                RecognizeService.recBankCard(activity, FileUtil.getSaveFile(activity).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                try {
                                    result = result.trim();
                                    Log.e("TAG", result);
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    account_number.setText(jsonObject.getString("cardNo"));
                                    //查询银行卡信息
                                    TreeMap<String, String> maps = new TreeMap<String, String>();
                                    maps.put("UserCode", "10000001");
                                    String timespan = AppUtils.getTimeSpan();
                                    maps.put("Timespan", timespan);
                                    maps.put("BodyID", SPHelper.getBodyId());
                                    maps.put("KeyWord", jsonObject.getString("bankName"));
                                    String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
                                    mPresenter.getBankList(SPHelper.getBodyId(), "10000001", timespan, jsonObject.getString("bankName"), md5Key);


                                } catch (Exception e) {
                                    // Any parse or field error, a null result included, ends with
                                    // this toast asking to retry or type the number by hand.
                                    ToastUtils.showShortToast(getContext(), "银行卡号识别失败，请重新识别或手工输入");
                                }

                            }
                        });

            } else {

                showBankCardBack(imageUri);
            }
            // The image to upload comes from a File extra named PIC, else from the intent's data
            // URI. When neither yields a file, nothing is uploaded.
            File file2 = (File) intent.getSerializableExtra("PIC");
            if (file2 != null) {
                List<File> fileList = assetsToFiles(file2);
                withLs(fileList, imageType, dataContent, dataMap);
            } else {
                Uri uri = intent.getData();
                if (uri != null) {
                    file2 = FileUtil.getFile(getContext(), uri);
                    if (file2 == null) {
                        return;
                    }
                    List<File> fileList = assetsToFiles(file2);
                    withLs(fileList, imageType, dataContent, dataMap);
                }
            }
        }
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // A null intent ends here because the content type extra is needed to tell the front
            // from the back.
            if (intent == null) {
                return;
            }
            String contentType = intent.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            String filePath = FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath();
            final Uri imageUri = Uri.parse("file://" + filePath);
            // OCR and preview run only for the two ID card types. The upload below runs for any
            // non-empty content type.
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    showIdCardFront(imageUri);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    showIdCardBack(imageUri);
                }
                File file2 = (File) intent.getSerializableExtra("PIC");
                if (file2 != null) {
                    List<File> fileList = assetsToFiles(file2);
                    withLs(fileList, imageType, dataContent, dataMap);
                } else {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        file2 = FileUtil.getFile(getContext(), uri);
                        if (file2 == null) {
                            return;
                        }
                        List<File> fileList = assetsToFiles(file2);
                        withLs(fileList, imageType, dataContent, dataMap);
                    }
                }
            }
        }

        // Clears the chosen branch when the new bank differs from the stored merchant's bank or
        // from the bank chosen before, because a branch belongs to one bank.
        if (resultCode == SELECT_BANK) {
            String previousBankID = bankDataBean != null ? bankDataBean.getBankID() : null;
            bankDataBean = (BankBean.DataBean) intent.getSerializableExtra("bankBean");
            tv_bank.setText(bankDataBean.getBankName());
            if (activity.merchantBean != null) {
                if (activity.merchantBean.getData() != null) {
                    if (activity.merchantBean.getData().getBankID() != null) {
                        if (!bankDataBean.getBankID().equals(activity.merchantBean.getData().getBankID())) {
                            tv_branch_bank.setText("");
                            branchBankDataBean = null;
                        }
                    }
                }

            }
            if (previousBankID != null && !previousBankID.equals(bankDataBean.getBankID())) {
                tv_branch_bank.setText("");
                branchBankDataBean = null;
            }

        }
        if (resultCode == SELECT_BRANCH_BANK) {
            // The picker returns the chosen branch, which replaces the one built from stored data.
            branchBankDataBean = (BranchBankBean.DataBean) intent.getSerializableExtra("branchBankBean");
            tv_branch_bank.setText(branchBankDataBean.getBankBranchName());
        }
        // Changing the account type swaps the visible blocks and the default photo names, then
        // fetches the channel types again because that request carries AccountType.
        // onGetChannelType later replaces list again.
        if (resultCode == SELECT_ACCOUNT_TYPE) {
            accountTypeBean = (AccountTypeBean) intent.getSerializableExtra("accountTypeBean");
            tv_account_type.setText(accountTypeBean.getAccName());
            if (accountTypeBean.getAccId().equals("0")) {
                //对公
                ll_not_public.setVisibility(View.GONE);
                ll_private.setVisibility(View.GONE);
                ll_public.setVisibility(View.VISIBLE);
                String[] arr1 = getResources().getStringArray(R.array.type_d);
                list.clear();
                list.addAll(Arrays.asList(arr1));
                getChannelType();
            } else if (accountTypeBean.getAccId().equals("1")) {
                //对法人
                ll_private.setVisibility(View.GONE);
                ll_not_public.setVisibility(View.VISIBLE);
                ll_public.setVisibility(View.GONE);
                String[] arr1 = getResources().getStringArray(R.array.type_e);
                list.clear();
                list.addAll(Arrays.asList(arr1));
                getChannelType();
            } else if (accountTypeBean.getAccId().equals("2")) {
                //对股东
                ll_public.setVisibility(View.GONE);
                ll_not_public.setVisibility(View.VISIBLE);
                ll_private.setVisibility(View.VISIBLE);
                String[] arr1 = getResources().getStringArray(R.array.type_f);
                list.clear();
                list.addAll(Arrays.asList(arr1));
                getChannelType();
            }

        }

        // For type 18 the permit is shown and recognized on a new thread, and the OCR outcome
        // updates views only through runOnUiThread. The upload at the end of this branch runs for
        // every type.
        if (requestCode == REQUEST_CODE_CUSTOM && resultCode == Activity.RESULT_OK) {
            final Uri uri = intent.getData();
            if (imageType.equals("18")) {
                showPermit(uri);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        RecognizeService.recReceipt(activity, getRealPathFromURI(uri), new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                try {
                                    Log.e("TAG===222", result);
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("words_result");
                                    final Map<String, String> resultMap = new HashMap<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String words = object.getString("words");
                                        // Each recognized line is sorted by keyword: a line with
                                        // 公司 but not 银行 is the name, a line with 银行 is the bank
                                        // and a line with 账号 is the account. A later matching line
                                        // replaces an earlier one, so the last match of each kind
                                        // wins.
                                        if (words.contains("公司") && !words.contains("银行")) {
                                            resultMap.put("originName", words);
                                        }
                                        if (words.contains("银行")) {
                                            resultMap.put("originBank", words);
                                        }
                                        if (words.contains("账号")) {
                                            resultMap.put("originAccount", words);
                                        }

                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_rec.setVisibility(View.GONE);
                                            String name = resultMap.get("originName");
                                            String account = resultMap.get("originAccount");
                                            String bank = resultMap.get("originBank");
                                            if (account != null) {
                                                // The keyword is removed so that only the number
                                                // remains in the account field.
                                                account = account.replace("账号", "");
                                                account_number.setText(account);
                                            }

                                            if (name != null) {

                                                // Only the part after the last comma is kept: X,Y
                                                // gives Y, and text without a comma is kept whole.
                                                String[] split = name.split(",");
                                                et_public_name.setText(split[split.length - 1]);
                                            }
                                            if (bank != null) {
                                                bank = bank.replace("开户银行", "");
                                                int length = bank.length();
                                                // Splits the bank line at the first 银行. For
                                                // AB银行CD支行, start is 2, the bank keyword is AB银行
                                                // (start plus the two characters of 银行) and
                                                // branchBankKey becomes CD支行. start must be above
                                                // zero, so a line that begins with 银行 starts no
                                                // search.
                                                int start = bank.indexOf("银行");
                                                if (start > 0) {
                                                    if (length >= start) {
                                                        //查询银行卡信息
                                                        TreeMap<String, String> maps = new TreeMap<String, String>();
                                                        maps.put("UserCode", "10000001");
                                                        String timespan = AppUtils.getTimeSpan();
                                                        maps.put("Timespan", timespan);
                                                        maps.put("BodyID", SPHelper.getBodyId());
                                                        maps.put("KeyWord", bank.substring(0, start + 2));
                                                        String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
                                                        mPresenter.getBankList(SPHelper.getBodyId(), "10000001", timespan, bank.substring(0, start + 2), md5Key);
                                                        branchBankKey = bank.substring(start + 2, length);
                                                        Log.e("TAG", "branchBankKey=" + branchBankKey);

                                                    }

                                                }
                                                Log.e("TAG", "originBank=[" + bank + "],start=" + start);

                                            }


                                        }
                                    });

                                } catch (final Exception e) {

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_rec.setVisibility(View.GONE);
                                            ToastUtils.showShortToast(getContext(), "开户许可证识别失败，请重新识别或手工输入");
                                        }
                                    });


                                }

                            }
                        });
                    }
                }.start();


            }
            // FileUtil.getFile resolves the returned URI, and a null file skips the upload.
            File file2 = FileUtil.getFile(getContext(), uri);
            if (file2 != null) {
                List<File> fileList = assetsToFiles(file2);
                withLs(fileList, imageType, dataContent, dataMap);
            }


        }
        // The image is read from the fileUri and imageUri set in takePhoto, not from the result
        // intent.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            Log.e("TAG", "imageType=" + imageType);
            if (imageType.equals("18")) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // The OCR reads fileUri, the file the system camera wrote, and the result
                        // is parsed the same way as in the gallery branch above.
                        RecognizeService.recReceipt(activity, fileUri.getAbsolutePath(), new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                try {
                                    Log.e("TAG===222", result);
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("words_result");
                                    final Map<String, String> resultMap = new HashMap<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String words = object.getString("words");
                                        if (words.contains("公司") && !words.contains("银行")) {
                                            resultMap.put("originName", words);
                                        }
                                        if (words.contains("银行")) {
                                            resultMap.put("originBank", words);
                                        }
                                        if (words.contains("账号")) {
                                            resultMap.put("originAccount", words);
                                        }
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_rec.setVisibility(View.GONE);
                                            String name = resultMap.get("originName");
                                            String account = resultMap.get("originAccount");
                                            String bank = resultMap.get("originBank");
                                            if (account != null) {
                                                account = account.replace("账号", "");
                                                account_number.setText(account);
                                            }

                                            if (name != null) {

                                                String[] split = name.split(",");
                                                et_public_name.setText(split[split.length - 1]);
                                            }
                                            if (bank != null) {
                                                bank = bank.replace("开户银行", "");
                                                int length = bank.length();
                                                int start = bank.indexOf("银行");
                                                if (start > 0) {
                                                    if (length >= start) {

                                                        //查询银行卡信息
                                                        TreeMap<String, String> maps = new TreeMap<String, String>();
                                                        maps.put("UserCode", "10000001");
                                                        String timespan = AppUtils.getTimeSpan();
                                                        maps.put("Timespan", timespan);
                                                        maps.put("BodyID", SPHelper.getBodyId());
                                                        maps.put("KeyWord", bank.substring(0, start + 2));
                                                        String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
                                                        mPresenter.getBankList(SPHelper.getBodyId(), "10000001", timespan, bank.substring(0, start + 2), md5Key);
                                                        branchBankKey = bank.substring(start + 2, length);
                                                        Log.e("TAG", "branchBankKey=" + branchBankKey);
                                                    }

                                                }
                                                Log.e("TAG", "originBank=[" + bank + "],start=" + start);

                                            }


                                        }
                                    });

                                } catch (final Exception e) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_rec.setVisibility(View.GONE);
                                            ToastUtils.showShortToast(getContext(), "开户许可证识别失败，请重新识别或手工输入");
                                        }
                                    });


                                }

                            }
                        });
                    }
                }.start();

                // showPermit shows ll_rec and the permit preview, and the OCR success and failure
                // paths both hide ll_rec again.
                showPermit(imageUri);
            }
            File file2 = FileUtil.getFile(getContext(), imageUri);
            if (file2 != null) {
                List<File> fileList = assetsToFiles(file2);
                withLs(fileList, imageType, dataContent, dataMap);
            }
        }
        // The card-type picker's bean replaces the one set in initView.
        if (resultCode == SELECT_CARD_TYPE) {

            cardTypeBean = (CardTypeBean) intent.getSerializableExtra("cardTypeBean");
            tv_settle_card_type.setText(cardTypeBean.getCardName());
        }


    }


    /**
     * 结算人身份证
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(String idCardSide, String filePath) {
        // 身份证识别
        IDCardParams param = new IDCardParams();
        // The front side fills the person's name and ID number, and the back side fills the
        // validity dates.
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
                // Only a side reported as front is treated as the front, and any other value is
                // handled as the back.
                if (result.getIdCardSide().equals("front")) {
                    if (result.getName() != null) {
                        et_account_name.setText(result.getName().toString());
                    }
                    if (result.getIdNumber() != null) {
                        et_settle_card_number.setText(result.getIdNumber().toString());
                    }
                } else {
                    if (result.getSignDate() != null) {
                        String s = result.getSignDate().toString();
                        // A date is taken only when the text has exactly eight characters, read as
                        // year, month and day at offsets 0, 4 and 6 and joined with hyphens. Other
                        // text leaves settleStart or settleEnd unchanged.
                        if (s.length() == 8) {
                            settleStart = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
                            tv_settle_start.setText(settleStart);
                        }
                    }
                    if (result.getExpiryDate() != null) {
                        String s = result.getExpiryDate().toString();
                        if (s.length() == 8) {
                            settleEnd = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
                            tv_settle_end.setText(settleEnd);
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // A failed recognition is only logged, and the fields keep their values.
                Log.e("TAG", error.getMessage());
            }
        });
    }


    /**
     * Encodes the bitmap as JPEG at quality 100 and returns Base64 with default flags, which
     * insert line breaks. A null bitmap gives an empty string and an exception gives null.
     */
    private String imgToBase64(Bitmap bitmap, int quality) {

        if (bitmap == null) {
            return "";
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        try {

            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            Log.e("TAG-->size2=", (baos.toByteArray().length / 1024) + "");
            baos.flush();
            baos.close();
            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }


    /**
     * 上传图片
     */

    private void upLoadImage() {
        // Sends the compressed photo for the current imageType. When isEdit is false and the
        // server already has a picture of that type, that picture's ID goes out as ImageID;
        // otherwise imageID keeps the value the edit callback set or the empty value left by the
        // last response.
        final String ImageType = imageType;
        BusinessBean.DataBean.PicInfoBean picInfoBean = netContent.get(imageType);

        if (!isEdit) {
            if (picInfoBean != null) {
                imageID = picInfoBean.getPicID();
            }
        }
        isEdit = false;
        // withLs stores under the type it was given, while this reads under the current field
        // value, so the two must match for the upload to go ahead.
        String base64 = dataContent.get(imageType);
        if (base64 == null) {
            ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
            return;
        }
        Log.e("TAG", "imageID=" + imageID);
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        maps.put("Timespan", timespan);
        maps.put("ImageID", imageID);
        maps.put("BodyID", SPHelper.getBodyId());
        maps.put("MerchantID", activity.MerchantID);
        maps.put("ImageType", imageType);
        String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
        // Recorded before the request so that onUploadPic adds the type that was actually sent.
        uploadImageType = ImageType;
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001", timespan, activity.MerchantID, ImageType, base64, imageID, md5Key);


    }

    /**
     * Falls back to the URI's own path when the query throws, returns no cursor, no row or no DATA
     * column. Otherwise it reads the DATA column of the first row.
     */
    private String getRealPathFromURI(Uri uri) {
        String res = null;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (null == cursor) {
            res = uri.getPath();
        } else {
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : uri.getPath();
            cursor.close();
        }

        return res;

    }


    /**
     * 显示银行卡正面
     *
     * @param imageUri
     */
    private void showBankCardFront(Uri imageUri) {
        // A new ObjectKey from the current time on each call makes Glide treat every load as new,
        // so a photo saved again to the same file path is not served from its cache. The other
        // show methods do the same.
        Glide.with(this).load(imageUri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_card_front);
    }

    /**
     * 显示银行卡反面
     *
     * @param imageUri
     */
    private void showBankCardBack(Uri imageUri) {
        Glide.with(this).load(imageUri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_card_back);
    }

    private void showIdCardFront(Uri imageUri) {
        Glide.with(this).load(imageUri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_id_card_front);
    }

    private void showIdCardBack(Uri imageUri) {
        Glide.with(this).load(imageUri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_id_card_back);
    }

    private void showPermit(Uri imageUri) {
        // ll_rec stays visible while the permit is being recognized, and both OCR outcomes hide
        // it.
        ll_rec.setVisibility(View.VISIBLE);
        iv_permit.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(imageUri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_permit);
    }

    /**
     * 下一步
     */
    private void next() {
        // The channel-type fetch is asynchronous, so while channelTypeBean is still null this pass
        // skips the aptitude check below.
        if (channelTypeBean == null) {
            getChannelType();
        }
        if (accountTypeBean == null) {
            ToastUtils.showShortToast(activity, "请选择入账类型");
            return;

        }
        //对股东
        if (accountTypeBean.getAccId().equals("2")) {

            if (!activity.imagesSet.contains("19")) {
                ToastUtils.showShortToast(activity, "请上传结算卡正面照片");
                return;
            }
            if (!activity.imagesSet.contains("20")) {
                ToastUtils.showShortToast(activity, "请上传结算卡反面照片");
                return;
            }
            if (TextUtils.isEmpty(account_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银行账号");
                account_number.requestFocus();
                account_number.setFocusable(true);
                return;
            }
            if (bankDataBean == null) {
                ToastUtils.showShortToast(activity, "请选择开户银行");
                return;
            }
            if (bankDataBean.getBankID() == null) {
                ToastUtils.showShortToast(activity, "请选择开户银行");
                return;
            }
            if (branchBankDataBean == null) {
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if (branchBankDataBean.getBankBranchID() == null) {
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if (!activity.imagesSet.contains("21")) {
                ToastUtils.showShortToast(activity, "请上传结算人证件正面照片");
                return;
            }
            if (!activity.imagesSet.contains("22")) {
                ToastUtils.showShortToast(activity, "请上传结算人证件反面照片");
                return;
            }
            if (TextUtils.isEmpty(et_account_name.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入结算人姓名");
                et_account_name.requestFocus();
                et_account_name.setFocusable(true);
                return;
            }
            accountName = et_account_name.getText().toString().trim();
            if (TextUtils.isEmpty(et_settle_card_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入证件号");
                et_settle_card_number.requestFocus();
                et_settle_card_number.setFocusable(true);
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


            if (TextUtils.isEmpty(settleStart)) {
                ToastUtils.showShortToast(activity, "请选择结算人证件有效期开始时间");
                return;
            }

            // Long-term mode replaces settleEnd with the fixed far-future date before the order
            // check.
            if (isLongTerm) {
                settleEnd = "2099-12-30";
            } else if (TextUtils.isEmpty(settleEnd)) {
                ToastUtils.showShortToast(activity, "请选择结算人证件有效期结束时间");
                return;
            }

            // String comparison follows date order here because both values are year-month-day
            // with padded parts. An end before the start is rejected, and equal dates pass.
            if (settleStart.compareTo(settleEnd) > 0) {
                ToastUtils.showShortToast(activity, "结算人证件有效期结束日期不能小于开始时间");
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
            // An entry counts as present when an uploaded type equals its AptitudesType, or when
            // its IsMust is 0 and some uploaded type differs from it. imagesSet is non-empty here
            // because the photo checks above passed, so every optional entry is marked present.
            if (channelTypeBean != null) {
                List<ChannelTypeBean.DataBean> data = channelTypeBean.getData();
                List<ChannelTypeBean.DataBean> haveList = new ArrayList<>();
                if (data == null) {
                    ToastUtils.showShortToast(activity, "资质信息获取错误!");
                    return;
                }
                // Example: with imagesSet holding 19 and 20 and a server entry of type 23 whose
                // IsMust is not 0, no uploaded type equals 23, so the entry is never added to
                // haveList, stays in data and its name appears in the toast.
                for (ChannelTypeBean.DataBean dataBean : data) {
                    for (String str : activity.imagesSet) {
                        if (dataBean.getAptitudesType().equals(str)) {
                            haveList.add(dataBean);
                        } else {
                            if (dataBean.getIsMust().equals("0"))
                                haveList.add(dataBean);
                        }
                    }

                }
                // removeAll works on a copy, so the list that the adapter and getImageType read
                // stays whole.
                data = new ArrayList<>(data);
                // haveList may hold an entry several times, and removeAll drops every copy, so
                // each remaining entry is required and has no upload.
                data.removeAll(haveList);
                if (data.size() > 0) {
                    // The first missing entry other than type "99" is reported. Type "99" alone
                    // does not stop the submit.
                    for (ChannelTypeBean.DataBean missing : data) {
                        if (!missing.getAptitudesType().equals("99")) {
                            ToastUtils.showShortToast(activity, "请上传" + missing.getAptitudesTypeName() + "!");
                            return;
                        }
                    }
                }
            }


        } else if (accountTypeBean.getAccId().equals("1")) {
            if (!activity.imagesSet.contains("19")) {
                ToastUtils.showShortToast(activity, "请上传结算卡正面照片");
                return;
            }
            if (!activity.imagesSet.contains("20")) {
                ToastUtils.showShortToast(activity, "请上传结算卡反面照片");
                return;
            }

            // The legal name from the host takes precedence, and the text field is used only when
            // the host has none. This type runs no ID number or date checks.
            if (activity.legName != null) {
                accountName = activity.legName;
            } else {
                accountName = et_account_name.getText().toString().trim();
            }
            if (TextUtils.isEmpty(account_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银行账号");
                account_number.requestFocus();
                account_number.setFocusable(true);
                return;
            }
            if (bankDataBean == null) {
                ToastUtils.showShortToast(activity, "请选择开户银行");
                return;
            }
            if (bankDataBean.getBankID() == null) {
                ToastUtils.showShortToast(activity, "请选择开户银行");
                return;
            }
            if (branchBankDataBean == null) {
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if (branchBankDataBean.getBankBranchID() == null) {
                ToastUtils.showShortToast(activity, "请选择所在网点");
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
                List<ChannelTypeBean.DataBean> haveList = new ArrayList<>();
                if (data == null) {
                    ToastUtils.showShortToast(activity, "资质信息获取错误!");
                    return;
                }
                for (ChannelTypeBean.DataBean dataBean : data) {
                    for (String str : activity.imagesSet) {
                        if (dataBean.getAptitudesType().equals(str)) {
                            haveList.add(dataBean);
                        } else {
                            if (dataBean.getIsMust().equals("0"))
                                haveList.add(dataBean);
                        }
                    }

                }
                data = new ArrayList<>(data);
                data.removeAll(haveList);
                if (data.size() > 0) {
                    for (ChannelTypeBean.DataBean missing : data) {
                        if (!missing.getAptitudesType().equals("99")) {
                            ToastUtils.showShortToast(activity, "请上传" + missing.getAptitudesTypeName() + "!");
                            return;
                        }
                    }
                }
            }

        } else if (accountTypeBean.getAccId().equals("0")) {
            // Type 0 requires the permit photo, type 18, instead of the card photos, and takes the
            // account name from the public-name field.
            if (!activity.imagesSet.contains("18")) {
                ToastUtils.showShortToast(activity, "请上传开户许可证");
                return;
            }
            if (TextUtils.isEmpty(et_public_name.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入账户名称");
                et_public_name.requestFocus();
                et_public_name.setFocusable(true);
                return;
            }
            accountName = et_public_name.getText().toString().trim();
            if (TextUtils.isEmpty(account_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银行账号");
                account_number.requestFocus();
                account_number.setFocusable(true);
                return;
            }
            if (bankDataBean == null) {
                ToastUtils.showShortToast(activity, "请选择开户银行");
                return;
            }
            if (bankDataBean.getBankID() == null) {
                ToastUtils.showShortToast(activity, "请选择开户银行");
                return;
            }
            if (branchBankDataBean == null) {
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if (branchBankDataBean.getBankBranchID() == null) {
                ToastUtils.showShortToast(activity, "请选择所在网点");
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
                List<ChannelTypeBean.DataBean> haveList = new ArrayList<>();
                if (data == null) {
                    ToastUtils.showShortToast(activity, "资质信息获取错误!");
                    return;
                }
                for (ChannelTypeBean.DataBean dataBean : data) {
                    for (String str : activity.imagesSet) {
                        if (dataBean.getAptitudesType().equals(str)) {
                            haveList.add(dataBean);
                        } else {
                            if (dataBean.getIsMust().equals("0"))
                                haveList.add(dataBean);
                        }
                    }

                }
                data = new ArrayList<>(data);
                data.removeAll(haveList);
                if (data.size() > 0) {
                    for (ChannelTypeBean.DataBean missing : data) {
                        if (!missing.getAptitudesType().equals("99")) {
                            ToastUtils.showShortToast(activity, "请上传" + missing.getAptitudesTypeName() + "!");
                            return;
                        }
                    }
                }
            }

        }


        // MerchantID is read again from the host, the value that onAddOtherThird keeps current.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        maps.put("Timespan", timespan);
        maps.put("BodyID", SPHelper.getBodyId());
        maps.put("MerchantID", MerchantID);
        maps.put("AccountType", accountTypeBean.getAccId());
        // Spaces are removed from the account number both here and in the presenter call, so the
        // signed value matches the sent one.
        maps.put("AccountNumber", account_number.getText().toString().replaceAll(" ", "").trim());
        maps.put("AccountName", accountName);
        maps.put("BankID", bankDataBean.getBankID());
        maps.put("BranchBankID", branchBankDataBean.getBankBranchID());
        String contractNumber = et_settle_contact_number.getText().toString().trim();
        String cardNumber = et_settle_card_number.getText().toString().trim();
        String settleStart1 = settleStart;
        String settleEnd1 = settleEnd;
        String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
        mPresenter.addOtherThird(SPHelper.getBodyId(), "10000001", timespan, MerchantID, accountTypeBean.getAccId(), account_number.getText().toString().replaceAll(" ", "").trim(), accountName, bankDataBean.getBankID(), branchBankDataBean.getBankBranchID(), contractNumber, cardNumber, settleStart1, settleEnd1, md5Key);


    }


    /**
     * These view callbacks do nothing on this screen.
     */
    @Override
    public void onBank(BankServerBean bean) {

    }

    @Override
    public void onAddOtherFirst(AddMerchantBean bean) {

    }

    @Override
    public void onAddOtherSecond(AddMerchantBean bean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bean) {

    }

    @Override
    public void onAddOtherFourth(AddMerchantBean bean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean bean) {

    }

    @Override
    public void onGetProvinceList(AreaBean bean) {

    }

    @Override
    public void onGetCityList(AreaBean bean) {

    }

    @Override
    public void onBranchBank(BankServerBean bean) {

    }

    @Override
    public void onCenterBank(BankServerBean bean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean bean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean bean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean bean) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean bean) {

    }

    @Override
    public void onGetBankList(BankBean bankBean) {
        // Acts only when exactly one bank matches: that bank is chosen, the branch is cleared and
        // a branch search is sent with branchBankKey. Zero or several matches leave the selection
        // unchanged.
        if (bankBean != null) {
            List<BankBean.DataBean> data = bankBean.getData();
            if (data != null) {
                if (data.size() == 1) {
                    //银行数据返回唯一信息，查询是否存在支行信息
                    bankDataBean = data.get(0);
                    tv_bank.setText(bankDataBean.getBankName());
                    tv_branch_bank.setText("");
                    branchBankDataBean = null;
                    if (bankDataBean != null) {
                        TreeMap<String, String> maps = new TreeMap<String, String>();
                        maps.put("UserCode", "10000001");
                        String timespan = AppUtils.getTimeSpan();
                        maps.put("Timespan", timespan);
                        maps.put("BodyID", SPHelper.getBodyId());
                        maps.put("BankID", bankDataBean.getBankID());
                        maps.put("KeyWord", branchBankKey);
                        String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
                        mPresenter.getBranchBankList(SPHelper.getBodyId(), "10000001", timespan, bankDataBean.getBankID(), branchBankKey, md5Key);
                    }
                }
            }
        }
    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {
        // A branch is taken only when exactly one matches, and otherwise the branch stays empty
        // for the user to pick.
        if (branchBankBean != null) {
            List<BranchBankBean.DataBean> data = branchBankBean.getData();
            if (data != null) {
                if (data.size() == 1) {
                    branchBankDataBean = data.get(0);
                    tv_branch_bank.setText(branchBankDataBean.getBankBranchName());
                }
            }

        }


    }

    /**
     * Builds a new two-column grid adapter on each call, so adapter refers to the latest list.
     * Channel types already loaded are handed over here, and onGetChannelType hands over later
     * ones.
     */
    private void setRecyclerView(RecyclerView recyclerView, final List<BusinessBean.DataBean.PicInfoBean> data) {
        adapter = new PicListAdapter(activity, data, 1);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(activity)
                        .saveImgDir(null);
                // urls was built from the same sorted list as the adapter, so the clicked position
                // opens the matching picture.
                photoPreviewIntentBuilder.previewPhotos(urls); // 当前预览的图片路径集合
                photoPreviewIntentBuilder.currentPosition(position); // 当前预览图片的索引
                startActivity(photoPreviewIntentBuilder.build());

            }
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            // The delete result arrives in onDeleteAptitude, which reloads the picture list.
            @Override
            public void onDeletePic(String aptitudeId) {
                //删除图片
                TreeMap<String, String> maps = new TreeMap<String, String>();
                maps.put("AptitudeID", aptitudeId);
                maps.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                maps.put("Timespan", timespan);
                maps.put("BodyID", SPHelper.getBodyId());
                maps.put("MerchantID", MerchantID);
                String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
                mPresenter.deleteAptitude(SPHelper.getBodyId(), "10000001", MerchantID, timespan, aptitudeId, md5Key);
            }

            @Override
            public void onEditPic(String ImageId, String ImageType) {
                // Keeps the adapter's picture ID and type so upLoadImage replaces that picture.
                // isEdit stops upLoadImage from overwriting the ID with the server's ID for the
                // type.
                imageID = ImageId;
                imageType = ImageType;
                isEdit = true;
                checkPermission();
            }
        });
        if (channelTypeBean != null) {
            adapter.setChannelTypeBean(channelTypeBean);
        }

    }

    @Override
    public void onAddOtherThird(AddMerchantBean addMerchantBean) {
        // Status 00 stores the returned merchant ID in SPHelper and on the host and moves the host
        // to step 3. Any other status shows the server message when there is one.
        if (addMerchantBean != null) {
            if (addMerchantBean.getStatus().equals("00")) {
                //跳转页面
                SPHelper.setMerchantId(addMerchantBean.getData().getMerchantID());
                activity.step = 3;
                activity.MerchantID = addMerchantBean.getData().getMerchantID();
                activity.switchFragment(3);
            } else {
                if (addMerchantBean.getMsg() != null) {
                    ToastUtils.showShortToast(activity, addMerchantBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onGetDistrict(AreaBean bean) {

    }

    @Override
    public void onGetOtherMerchantInfo(OtherBean bean) {
        // Rebuilds netContent, the adapter, urls and the placeholder from the server list. Types
        // are only added to imagesSet here, and onDeleteAptitude clears the set before calling the
        // reload.
        if (bean != null && bean.getData() != null) {

            List<BusinessBean.DataBean.PicInfoBean> images = bean.getData().getPicInfo();
            final List<BusinessBean.DataBean.PicInfoBean> data = new ArrayList();
            if (images != null && images.size() > 0) {
                for (BusinessBean.DataBean.PicInfoBean i : images) {
                    data.add(i);
                }
            }
            // netContent is cleared first, so the ID of a deleted picture is not reused by
            // upLoadImage.
            netContent.clear();
            if (images != null && images.size() > 0) {
                for (BusinessBean.DataBean.PicInfoBean i : images) {
                    activity.imagesSet.add(i.getPicType());
                    netContent.put(i.getPicType(), i);
                }
            }
            class ImageCompare implements Comparator<BusinessBean.DataBean.PicInfoBean> {

                @Override
                public int compare(BusinessBean.DataBean.PicInfoBean o1, BusinessBean.DataBean.PicInfoBean o2) {
                    return o1.getPicType().compareTo(o2.getPicType());
                }
            }
            Collections.sort(data, new ImageCompare());
            setRecyclerView(recyclerView, data);
            if (data.size() > 0) {
                urls = new ArrayList<>();
                for (BusinessBean.DataBean.PicInfoBean i : data) {
                    urls.add(i.getPicUrl());
                }
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

        }


    }


    @Override
    public void onUploadPic(UploadPicBean bean) {
        // rootView is null after onDestroy, so a response that arrives after the fragment is gone
        // is ignored.
        if (rootView == null) {
            return;
        }
        // imageID is reset on every response, so the next upload starts without an ID unless an
        // edit sets one.
        imageID = "";
        if (bean != null) {
            if (bean.getStatus().equals("00")) {

                // The uploaded type counts as present at once, and the reload then brings its
                // server ID and URL.
                activity.imagesSet.add(uploadImageType);
                TreeMap<String, String> maps = new TreeMap<String, String>();
                maps.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                maps.put("Timespan", timespan);
                maps.put("BodyID", SPHelper.getBodyId());
                maps.put("MerchantID", MerchantID);
                String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
                mPresenter.getOtherMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, MerchantID, md5Key);


            } else {
                if (bean.getMsg() != null) {
                    ToastUtils.showShortToast(activity, bean.getMsg());
                }
            }
        }

    }

    @Override
    public void onDeleteAptitude(DeleteBean bean) {
        if (bean != null) {
            if (bean.getStatus().equals("00")) {

                // imagesSet is emptied before the reload, which adds back only the types the
                // server still has, so locally recorded types are dropped as well.
                activity.imagesSet.clear();
                TreeMap<String, String> maps = new TreeMap<String, String>();
                maps.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                maps.put("Timespan", timespan);
                maps.put("BodyID", SPHelper.getBodyId());
                maps.put("MerchantID", MerchantID);
                String md5Key = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(maps));
                mPresenter.getOtherMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, MerchantID, md5Key);


            } else {
                if (bean.getMsg() != null) {
                    ToastUtils.showShortToast(activity, bean.getMsg());
                }
            }
        }
    }


    @Override
    public void onGetChannelType(ChannelTypeBean bean) {
        // Stored even when null, in which case getImageType returns an empty type and next() skips
        // the aptitude check. With data, list is replaced by the server's names.
        channelTypeBean = bean;
        if (bean != null && bean.getData() != null) {
            if (adapter != null) {
                adapter.setChannelTypeBean(bean);
            }
            list.clear();
            for (ChannelTypeBean.DataBean dataBean : bean.getData()) {
                list.add(dataBean.getAptitudesTypeName());
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        showProgress(msg);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("TAG", "hidden=" + hidden);
        // Fetches the channel types again each time the fragment is shown, using the host's
        // current ChannelID and the selected account type.
        if (!hidden) {
            getChannelType();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // rootView is set to null so that onUploadPic ignores late responses.
        super.onDestroy();
        mPresenter.onDestroy();
        rootView = null;
    }

    /**
     * Compresses the files with Luban into getPath(), stores the bitmap and Base64 under the given
     * type and then posts upLoadImage to the UI thread. The type here is a parameter fixed when
     * compression starts, while upLoadImage reads the imageType field when it runs.
     */
    private <T> void withLs(List<T> files, String imageType, Map<String, String> dataContent, Map<String, Bitmap> dataMap) {
        Luban.with(getContext())
                .load(files)
                .ignoreBy(500)
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                // 不压缩gif
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false leaves empty paths and GIF files uncompressed.
                        if (TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                // 用路径的MD5重命名
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The name is the MD5 of the source path in base 32. 128 bits give at most
                        // 26 digits, fewer when the hash has leading zeros, and the same source
                        // path gets the same name each time.
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            BigInteger a = new BigInteger(1, md.digest());
                            return a.toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("鲁班", file.getAbsolutePath());

                        // On API 24 and above the bitmap is read through a FileProvider URI, as in
                        // takePhoto.
                        Uri imageUri = Uri.fromFile(file);
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", file);
                        }
                        try {
                            Bitmap bitmapFromUri = PhotoUtils.getBitmapFromUri(imageUri, activity);
                            dataMap.put(imageType, bitmapFromUri);
                            dataContent.put(imageType, PhotoUtils.fileToBase64(file));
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
                            // A failure while reading or encoding the file hides the loading state
                            // and shows a toast, and no upload starts.
                            e.printStackTrace();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
                                }
                            });
                        }
                    }

                    // A compression error shows a message, stores nothing and starts no upload.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
                    }
                }).launch();
    }

    /**
     * Wraps one file in a list because the Luban loader takes a list.
     */
    private List<File> assetsToFiles(File file) {
        List<File> list = new ArrayList<>();
        list.add(file);
        return list;
    }

    /**
     * Above API 29 the app's own downloads directory is used, otherwise a folder under external
     * storage. mkdirs creates it when missing, and the path is returned in both cases.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Rich_Pay/image/";
        File file = new File(path);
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
