package com.dravivan.merchant.enter.fragment.company;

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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.ImportActivity;
import com.dravivan.merchant.enter.fragment.FileUtil;
import com.dravivan.merchant.enter.fragment.RecognizeService;
import com.dravivan.merchant.enter.mvp.company.MerchantBaseContract;
import com.dravivan.merchant.enter.mvp.company.MerchantBaseModel;
import com.dravivan.merchant.enter.mvp.company.MerchantBasePresenter;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * A fragment that acts as the presenter's View for the merchant contract, receiving every response
 * callback, and as the single click handler for all tappable rows and images. It also registers
 * itself as a global-layout listener, although onGlobalLayout does nothing.
 */
public class AccountFragment
        extends BaseFragment<MerchantBasePresenter, MerchantBaseModel>
        implements
        MerchantBaseContract.View,
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    // 接口签名密钥
    private static final String SIGNKEY = "SIGN_KEY_PLACEHOLDER";

    /**
     * The host screen, stored in onAttach. The fragment reads ChannelID, MerchantID, legName,
     * merchantBean, hasGotToken and the shared imagesSet from it, and writes step, MerchantID and
     * IsNeedSecondSettleInfo back to it.
     */
    public ImportActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than ImportActivity, so this fragment can only be hosted there.
        this.activity = (ImportActivity) context;
    }

    private ImageView iv_permit;
    private TextView et_settle_card_number;
    private EditText et_settle_contact_number;
    private EditText et_account_name;
    private EditText et_public_name;

    /**
     * Request code for the system camera intent started by takePhoto. onActivityResult reads the
     * picture back from fileUri and imageUri, not from the returned Intent.
     */
    public static final int RC_TAKE_PHOTO = 1;
    // 拍摄的照片保存路径
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    // 拍摄照片的Uri
    private Uri imageUri;

    /**
     * Maps an image type code to the Base64 text of its compressed picture. withLs and
     * doConfirmResult write to it and upLoadImage reads from it. The shown code only ever puts
     * entries, so a new picture of the same type replaces the old one.
     */
    private Map<String, String> dataContent = new HashMap<>();
    /**
     * Holds the decoded Bitmap for each image type. It is filled at the same moment as
     * dataContent.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    private ImageView imageView;

    /**
     * Rebuilt on each call to setRecyclerView, so listeners and the channel type data have to be
     * attached again every time the picture grid is refreshed.
     */
    private PicListAdapter adapter;

    private RelativeLayout rl_is_long;
    private EditText account_number;
    private TextView tv_settle_start;
    private TextView tv_settle_end;
    private LinearLayout ll_settle_card_type;
    private TextView tv_settle_card_type;

    private TextView tv_account_type;
    private TextView tv_reserve_type;
    private TextView tv_bank;
    private TextView tv_branch_bank;

    private TextView tv_reserve_bank;
    private TextView tv_reserve_branch_bank;

    private EditText et_reserve_name;
    private EditText et_reserve_account;

    /**
     * The main settlement account type. initView creates it with id "1", and the stored merchant
     * data or the selection screen can change it later. next() and getChannelType both branch on
     * its id.
     */
    private AccountTypeBean accountTypeBean;
    /**
     * The selected opening bank. It comes from the stored data, the selection screen or a single
     * OCR match in onGetBankList. select_branch_bank refuses to open while it is null.
     */
    private BankBean.DataBean bankDataBean;
    private BankBean.DataBean reserverBankBean;
    /**
     * The selected branch. It is reset to null whenever the bank changes to a different BankID, so
     * a branch from one bank can't stay paired with another bank.
     */
    private BranchBankBean.DataBean branchBankDataBean;
    private BranchBankBean.DataBean reserverBranchBankDataBean;

    /**
     * Built in initView from cardType, which is fixed to the ID-card label there; it can only
     * change through a SELECT_CARD_TYPE result.
     */
    private CardTypeBean cardTypeBean;

    private LinearLayout ll_not_public;
    private LinearLayout ll_public;
    private LinearLayout ll_private;

    private RecyclerView recyclerView;
    /**
     * Picture URLs for the full-screen preview. They are built from the same sorted list that is
     * given to the adapter, so a grid position is also the right index into this list.
     */
    private ArrayList<String> urls;

    private LinearLayout ll_account_type;
    private LinearLayout ll_bank;
    private LinearLayout ll_branch_bank;

    private LinearLayout ll_settle_start;
    private LinearLayout ll_settle_end;

    /**
     * True when the settlement person's ID has no end date. next() then sends "2099-12-31" as the
     * expiry, and initView sets this flag again when it reads back that exact value.
     */
    private boolean isLongTerm;

    /**
     * Request codes for SelectSubActivity. Several of them are compared with resultCode in
     * onActivityResult, so the selection screen's result code decides which branch handles its
     * answer.
     */
    private static final int SELECT_ACCOUNT_TYPE = 210;
    private static final int SELECT_RESERVE_TYPE = 2210;

    private static final int SELECT_RESERVE_BANK = 2211;
    private static final int SELECT_RESERVE__BRANCH_BANK = 2212;

    private static final int SELECT_BANK = 211;
    private static final int SELECT_BRANCH_BANK = 212;

    private static final int SELECT_CARD_TYPE = 400;

    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * The account name sent by next(). Each account-type branch sets it from a different source:
     * the public name field, the host's legal name, or the settlement name field.
     */
    private String accountName;

    @Override
    public void initPresenter() {
        // Binds the presenter to this view and the model. It has to run before any mPresenter call
        // in initView.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {
        // Registers this fragment as a layout listener on the root view's observer. onDestroyView
        // removes it from the decor view's observer.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        ll_account_type = rootView.findViewById(R.id.ll_account_type);
        ll_account_type.setOnClickListener(this);
        ll_bank = rootView.findViewById(R.id.ll_bank);
        ll_bank.setOnClickListener(this);
        ll_branch_bank = rootView.findViewById(R.id.ll_branch_bank);
        ll_branch_bank.setOnClickListener(this);

        tv_account_type = rootView.findViewById(R.id.tv_account_type);
        tv_bank = rootView.findViewById(R.id.tv_bank);
        tv_branch_bank = rootView.findViewById(R.id.tv_branch_bank);

        ll_settle_card_type = rootView.findViewById(R.id.ll_account_card_type);
        // The card-type row is hidden because initView always sets the card type to the ID-card
        // label.
        ll_settle_card_type.setVisibility(View.GONE);
        ll_settle_card_type.setOnClickListener(this);
        tv_settle_card_type = rootView.findViewById(R.id.tv_account_card_type);

        ll_settle_start = rootView.findViewById(R.id.ll_settlement_start);
        ll_settle_start.setOnClickListener(this);
        tv_settle_start = rootView.findViewById(R.id.tv_settlement_start);
        ll_settle_end = rootView.findViewById(R.id.ll_settlement_end);
        ll_settle_end.setOnClickListener(this);
        tv_settle_end = rootView.findViewById(R.id.tv_settlement_end);

        account_number = rootView.findViewById(R.id.et_account_num);
        et_account_name = rootView.findViewById(R.id.et_settlement_name);
        et_settle_contact_number = rootView.findViewById(R.id.et_settlement_contact);
        et_settle_card_number = rootView.findViewById(R.id.et_settlement_code);
        et_public_name = rootView.findViewById(R.id.et_public_name);

        iv_card_front = rootView.findViewById(R.id.iv_card_front);
        iv_card_back = rootView.findViewById(R.id.iv_card_back);
        rl_is_long = rootView.findViewById(R.id.rl_is_long);
        rl_is_long.setOnClickListener(this);
        iv_card_back.setOnClickListener(this);
        iv_card_front.setOnClickListener(this);

        iv_id_card_back = rootView.findViewById(R.id.iv_id_card_back);
        iv_id_card_front = rootView.findViewById(R.id.iv_id_card_front);
        iv_id_card_back.setOnClickListener(this);
        iv_id_card_front.setOnClickListener(this);
        rootView.findViewById(R.id.add).setOnClickListener(this);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        imageView = rootView.findViewById(R.id.image);

        ll_private = rootView.findViewById(R.id.ll_private);
        ll_not_public = rootView.findViewById(R.id.ll_not_public);
        ll_public = rootView.findViewById(R.id.ll_public);

        iv_permit = rootView.findViewById(R.id.iv_permit);
        iv_permit.setOnClickListener(this);

        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);

        ll_reserve = rootView.findViewById(R.id.ll_reserve);
        rootView.findViewById(R.id.ll_reserve_type).setOnClickListener(this);
        rootView.findViewById(R.id.ll_reserve_bank).setOnClickListener(this);
        rootView.findViewById(R.id.ll_reserve_branch_bank).setOnClickListener(this);

        tv_reserve_type = rootView.findViewById(R.id.tv_reserve_type);
        tv_reserve_bank = rootView.findViewById(R.id.tv_reserve_bank);
        tv_reserve_branch_bank = rootView.findViewById(R.id.tv_reserve_branch_bank);

        et_reserve_name = rootView.findViewById(R.id.et_reserve_name);
        et_reserve_account = rootView.findViewById(R.id.et_reserve_account);

        // Defaults to the "1" account type and its label, and puts the host's legal name into the
        // settlement name field. This applies before any stored merchant data, which can overwrite
        // both below.
        tv_account_type.setText("对法人");
        accountTypeBean = new AccountTypeBean();
        accountTypeBean.setAccId("1");
        accountTypeBean.setAccName("对法人");
        et_account_name.setText(activity.legName);

        ll_rec = rootView.findViewById(R.id.ll_rec);

        // The "add picture" chooser starts with the static type_b names and the "1" layout, which
        // shows only ll_not_public. onGetChannelType later replaces the list with the server's
        // aptitude names.
        String[] data = getResources().getStringArray(R.array.type_b);
        list.addAll(Arrays.asList(data));
        ll_private.setVisibility(View.GONE);
        ll_not_public.setVisibility(View.VISIBLE);
        ll_public.setVisibility(View.GONE);

        // A copy of the host's merchant id, used by the delete, info and channel requests. next()
        // reads it again from the host before submitting.
        MerchantID = activity.MerchantID;
        if (activity.merchantBean != null) {
            CompanyBean.DataBean dataBean = activity.merchantBean.getData();
            if (dataBean != null) {
                // The reserve-account section appears only when the stored flag is "1". The same
                // flag is copied to the host so that other steps can read it.
                if(dataBean.getIsNeedSecondSettleInfo().equals("1")){
                    ll_reserve.setVisibility(View.VISIBLE);
                }
                else {
                    ll_reserve.setVisibility(View.GONE);
                }
                activity.IsNeedSecondSettleInfo = dataBean.getIsNeedSecondSettleInfo();

                    // For each reserve field, null or empty values and the literal "999" are
                    // skipped, which leaves the control as it was. Type "0", "1" or "2" each set a
                    // matching label and id. Any other value still creates reserveAccount, but
                    // without an id or name.
                    if (!TextUtils.isEmpty(dataBean.getReserveAccountType()) && !dataBean.getReserveAccountType().equals("999")) {
                        this.reserveAccount = new AccountTypeBean();
                        if (dataBean.getReserveAccountType().equals("0")) {
                            tv_reserve_type.setText("对公");
                            reserveAccount.setAccId("0");
                            reserveAccount.setAccName("对公");
                        } else if (dataBean.getReserveAccountType().equals("1")) {
                            tv_reserve_type.setText("对法人");
                            reserveAccount.setAccId("1");
                            reserveAccount.setAccName("对法人");
                        } else if (dataBean.getReserveAccountType().equals("2")) {
                            tv_reserve_type.setText("对股东");
                            reserveAccount.setAccId("2");
                            reserveAccount.setAccName("对股东");
                        }
                    }

                    if (!TextUtils.isEmpty(dataBean.getReserveAccountNumber()) && !dataBean.getReserveAccountNumber().equals("999")) {
                        et_reserve_account.setText(dataBean.getReserveAccountNumber());
                    }

                    if (!TextUtils.isEmpty(dataBean.getReserveAccountName()) && !dataBean.getReserveAccountName().equals("999")) {
                        et_reserve_name.setText(dataBean.getReserveAccountName());
                    }

                    // The reserve bank and branch beans are rebuilt from the stored id and name,
                    // so that select_reserve_branch_bank and next() have the IDs they need without
                    // the user picking them again.
                    if (!TextUtils.isEmpty(dataBean.getReserveBankName()) && !dataBean.getReserveBankName().equals("999")) {
                        tv_reserve_bank.setText(dataBean.getReserveBankName());
                        reserverBankBean = new BankBean.DataBean();
                        reserverBankBean.setBankID(dataBean.getReserveBankID());
                        reserverBankBean.setBankName(dataBean.getReserveBankName());
                    }

                    if (!TextUtils.isEmpty(dataBean.getReserveBranchBankName()) && !dataBean.getReserveBranchBankName().equals("999")) {
                        tv_reserve_branch_bank.setText(dataBean.getReserveBranchBankName());
                        reserverBranchBankDataBean = new BranchBankBean.DataBean();
                        reserverBranchBankDataBean.setBankBranchID(dataBean.getReserveBranchBankID());
                        reserverBranchBankDataBean.setBankBranchName(dataBean.getReserveBranchBankName());
                    }

                // Switches the visible sections by stored account type. "0" shows only ll_public
                // and loads the type_a names. "1" shows ll_not_public and loads type_e. "2" shows
                // ll_not_public together with ll_private, loads type_c and fills the settlement
                // person's fields. A null or "999" type keeps the defaults set above.
                if (dataBean.getAccountType() != null && !dataBean.getAccountType().equals("999")) {
                    if (dataBean.getAccountType().equals("0")) {
                        ll_not_public.setVisibility(View.GONE);
                        ll_private.setVisibility(View.GONE);
                        ll_public.setVisibility(View.VISIBLE);

                        tv_account_type.setText("对公");
                        accountTypeBean.setAccId("0");
                        accountTypeBean.setAccName("对公");
                        // For the "0" type the stored account name goes into the public-name
                        // field, which next() reads for that type.
                        if (dataBean.getAccountName() != null) {
                            et_public_name.setText(dataBean.getAccountName());
                        }

                        String[] data2 = getResources().getStringArray(R.array.type_a);
                        list.clear();
                        list.addAll(Arrays.asList(data2));
                    } else if (dataBean.getAccountType().equals("1")) {
                        ll_private.setVisibility(View.GONE);
                        ll_not_public.setVisibility(View.VISIBLE);
                        ll_public.setVisibility(View.GONE);

                        tv_account_type.setText("对法人");
                        accountTypeBean.setAccId("1");
                        accountTypeBean.setAccName("对法人");

                        // A stored legal name replaces the legName default. The AccountName block
                        // further down runs after this and can overwrite the same field again.
                        if (dataBean.getLegalName() != null && !dataBean.getLegalName().equals("999") ) {
                            et_account_name.setText(dataBean.getLegalName());
                        }

                        String[] data2 = getResources().getStringArray(R.array.type_e);
                        list.clear();
                        list.addAll(Arrays.asList(data2));
                    } else if (dataBean.getAccountType().equals("2")) {
                        ll_public.setVisibility(View.GONE);
                        ll_not_public.setVisibility(View.VISIBLE);
                        ll_private.setVisibility(View.VISIBLE);

                        tv_account_type.setText("对股东");
                        accountTypeBean.setAccId("2");
                        accountTypeBean.setAccName("对股东");

                        String[] data2 = getResources().getStringArray(R.array.type_c);
                        list.clear();
                        list.addAll(Arrays.asList(data2));

                        if(dataBean.getSettlePersonalContactNumber()!=null && !dataBean.getSettlePersonalContactNumber().equals("999")){
                            et_settle_contact_number.setText(dataBean.getSettlePersonalContactNumber());
                        }

                        if(dataBean.getSettlePersonalCerID()!=null && !dataBean.getSettlePersonalCerID().equals("999")){
                            et_settle_card_number.setText(dataBean.getSettlePersonalCerID());
                        }

                        if(dataBean.getSettlePersonalIDCardBeginTime()!=null&& !dataBean.getSettlePersonalIDCardBeginTime().equals("999")){
                            tv_settle_start.setText(dataBean.getSettlePersonalIDCardBeginTime());
                        }
                        if(dataBean.getSettlePersonalIDCardExpireTime()!=null && !dataBean.getSettlePersonalIDCardExpireTime().equals("999")){
                            tv_settle_end.setText(dataBean.getSettlePersonalIDCardExpireTime());
                            // The exact value "2099-12-31" is read back as long term. It selects
                            // the toggle and hides the end-date text, which reverses what next()
                            // sends when isLongTerm is set.
                            if(dataBean.getSettlePersonalIDCardExpireTime().equals("2099-12-31")){
                                isLongTerm = true;
                                rl_is_long.setSelected(true);
                                tv_settle_end.setVisibility(View.INVISIBLE);
                            }
                        }

                        // Copies the stored dates into settleStart and settleEnd, so that next()
                        // passes its date checks without the user opening the pickers.
                        if(dataBean.getSettlePersonalIDCardBeginTime()!=null && !dataBean.getSettlePersonalIDCardBeginTime().equals("999")) {
                            settleStart = dataBean.getSettlePersonalIDCardBeginTime();
                        }
                        if(dataBean.getSettlePersonalIDCardExpireTime()!=null && !dataBean.getSettlePersonalIDCardExpireTime().equals("999")){
                            settleEnd = dataBean.getSettlePersonalIDCardExpireTime();
                        }
                    }
                }

                // Account number and name are filled for every type. Because this runs after the
                // type branch, a stored AccountName replaces the legal name put into
                // et_account_name earlier.
                if(dataBean.getAccountNumber()!=null && !dataBean.getAccountNumber().equals("999")){
                    account_number.setText(dataBean.getAccountNumber());
                }

                if (dataBean.getAccountName() != null && !dataBean.getAccountName().equals("999")) {
                    et_account_name.setText(dataBean.getAccountName());
                }

                // The bank and branch beans are rebuilt from the stored id and name. A stored name
                // with a null id still creates the bean, and next() then rejects it because
                // getBankID() or getBankBranchID() is null.
                if (!TextUtils.isEmpty(dataBean.getBankName()) && !dataBean.getBankName().equals("999")) {
                    tv_bank.setText(dataBean.getBankName());
                    bankDataBean = new BankBean.DataBean();
                    bankDataBean.setBankID(dataBean.getBankID());
                    bankDataBean.setBankName(dataBean.getBankName());
                }

                if (!TextUtils.isEmpty(dataBean.getBranchBankName()) && !dataBean.getBranchBankName().equals("999")) {
                    tv_branch_bank.setText(dataBean.getBranchBankName());
                    branchBankDataBean = new BranchBankBean.DataBean();
                    branchBankDataBean.setBankBranchID(dataBean.getBranchBankID());
                    branchBankDataBean.setBankBranchName(dataBean.getBranchBankName());
                }

                if (dataBean.getSettlePersonalContactNumber() != null && !dataBean.getSettlePersonalContactNumber().equals("999")) {
                    et_settle_contact_number.setText(dataBean.getSettlePersonalContactNumber());
                }

                // cardType is set just above, so the chain below takes its first branch and
                // cardTypeBean becomes the ID-card entry with id "1".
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

                // Each stored picture is copied into resultList and also recorded in netContent
                // and the host's imagesSet, both keyed by PicType. If two pictures share a type,
                // the later one wins in netContent.
                if (dataBean.getPicInfo() != null) {
                    List<CompanyBean.DataBean.PicInfoBean> picInfo = dataBean.getPicInfo();
                    List<CompanyBean.DataBean.PicInfoBean> resultList = new ArrayList<>();

                    if (picInfo != null && picInfo.size() > 0) {
                        for (CompanyBean.DataBean.PicInfoBean picInfoBean : picInfo) {
                            resultList.add(picInfoBean);
                        }
                    }

                    if(picInfo!=null&&picInfo.size()>0){
                        for(CompanyBean.DataBean.PicInfoBean picInfoBean: picInfo){
                            netContent.put(picInfoBean.getPicType(), picInfoBean);
                            activity.imagesSet.add(picInfoBean.getPicType());
                        }
                    }

                    List<CompanyBean.DataBean.PicInfoBean> list = resultList;
                    // Sorts by PicType as text, not as a number. For example "18" sorts before
                    // "19", "100" sorts before "19", and "9" sorts after all of them.
                    class ImageCompare implements Comparator<CompanyBean.DataBean.PicInfoBean> {
                        @Override
                        public int compare(CompanyBean.DataBean.PicInfoBean d1, CompanyBean.DataBean.PicInfoBean d2) {
                            //从小到大
                            return d1.getPicType().compareTo(d2.getPicType());
                        }
                    }
                    Collections.sort(list, new ImageCompare());

                    // The adapter gets the sorted list, and urls is built from the same list in
                    // the same order, so a tap at position p previews urls.get(p).
                    setRecyclerView(recyclerView, list);

                    // The image placeholder is shown only when there are no stored pictures.
                    if (list.size() > 0) {
                        urls = new ArrayList<>();
                        for (CompanyBean.DataBean.PicInfoBean picInfoBean : list) {
                            urls.add(picInfoBean.getPicUrl());
                        }
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }

                    // Types "19", "20", "21", "22" and "18" are the same codes that onClick
                    // assigns to the bank card front and back, the ID front and back, and the
                    // permit. So each stored picture is loaded into the image view that re-uploads
                    // it.
                    CompanyBean.DataBean.PicInfoBean card_front = netContent.get("19");
                    if (card_front != null) {
                        iv_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(card_front.getPicUrl()).into(iv_card_front);
                    }
                    CompanyBean.DataBean.PicInfoBean card_back = netContent.get("20");
                    if (card_back != null) {
                        iv_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(card_back.getPicUrl()).into(iv_card_back);
                    }

                    CompanyBean.DataBean.PicInfoBean id_front = netContent.get("21");
                    if (id_front != null) {
                        iv_id_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(id_front.getPicUrl()).into(iv_id_card_front);
                    }
                    CompanyBean.DataBean.PicInfoBean id_back = netContent.get("22");
                    if (id_back != null) {
                        iv_id_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(id_back.getPicUrl()).into(iv_id_card_back);
                    }

                    CompanyBean.DataBean.PicInfoBean permit = netContent.get("18");
                    if (permit != null) {
                        iv_permit.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(permit.getPicUrl()).into(iv_permit);
                    }
                }
            }
        }

        // Requests the channel's aptitude list for the current account type. The answer arrives in
        // onGetChannelType.
        getChannelType();
    }

    /**
     * Signs UserCode, Timespan, BodyID, MerchantType "0", ChannelID and the current AccountType,
     * then asks the presenter for the channel's aptitude types; the presenter also receives
     * MerchantID. This is called from initView, onResume, onHiddenChanged, every account-type
     * change, and next() when no list has been loaded yet.
     */
    private void getChannelType() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantType", "0");
        params.put("ChannelID", activity.ChannelID);
        params.put("AccountType", accountTypeBean.getAccId());

        // A TreeMap iterates its keys in sorted order, so the fields given to getBeforeSignData
        // are always in the same order no matter in which order they were put.
        String signData = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5(SIGNKEY, signData);

        mPresenter.getChannelType(SPHelper.getBodyId(), "10000001", timespan, "0", activity.ChannelID, accountTypeBean.getAccId(), MerchantID, sign);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("TAG", "ss");
    }

    /**
     * Replaces the adapter with a new two-column grid over the given list. A tap opens a
     * full-screen preview of urls starting at that position. Delete sends a signed deleteAptitude,
     * whose response goes to onDeleteAptitude. Edit stores the picture's id and type and starts
     * the permission and photo-source flow.
     */
    private void setRecyclerView(RecyclerView recyclerView, List<CompanyBean.DataBean.PicInfoBean> list) {
        adapter = new PicListAdapter(activity, list, 1);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(activity)
                        .saveImgDir(null); // 不传保存目录，不显示保存按钮
                photoPreviewIntentBuilder.previewPhotos(urls); // 当前预览的图片路径集合
                photoPreviewIntentBuilder.currentPosition(position); // 当前预览图片的索引
                startActivity(photoPreviewIntentBuilder.build());
            }
        });

        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            @Override
            public void onDeletePic(String aptitudeID) {
                // The AptitudeID of the picture is part of the signed fields together with the
                // merchant and body ids.
                TreeMap<String, String> params = new TreeMap<>();
                params.put("AptitudeID", aptitudeID);
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                params.put("BodyID", SPHelper.getBodyId());
                params.put("MerchantID", MerchantID);
                String signData = AppUtils.getBeforeSignData(params);
                String sign = AppUtils.encoderByMd5(SIGNKEY, signData);

                mPresenter.deleteAptitude(SPHelper.getBodyId(), "10000001", MerchantID, timespan, aptitudeID, sign);
            }

            @Override
            public void onEditPic(String imageID, String imageType) {
                // Setting isEdit makes upLoadImage keep this imageID instead of looking one up in
                // netContent, so the new picture is sent with the id of the picture being edited.
                AccountFragment.this.imageID = imageID;
                AccountFragment.this.imageType = imageType;
                isEdit = true;

                checkPermission();
            }
        });

        // onGetChannelType only updates the adapter that exists when it runs, so a newly built
        // adapter gets the cached channel data here.
        if (channelTypeBean != null)
            adapter.setChannelTypeBean(channelTypeBean);
    }

    /**
     * Routes every registered click. The image views first set imageType to the code that the
     * later upload will use: "19" and "20" for the bank card, "21" and "22" for the ID card, "18"
     * for the permit. The selection rows open SelectSubActivity, and the date rows open pickers
     * starting at today's date.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                showChooseDialog(list);
                break;
            case R.id.btn_ok:
                next();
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
            case R.id.ll_settlement_start:
                showStartCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_settlement_end:
                showEndCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.iv_card_front:
                // isBankCardFront chooses which image view shows the result and whether bank-card
                // OCR runs; OCR runs only for the front.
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
            case R.id.iv_permit:
                // permit() only starts the permission request. The camera or gallery is opened
                // later, after a tap on the popup, so imageType is already "18" when the result
                // comes back.
                permit();
                imageType = "18";
                break;
            case R.id.ll_reserve_type:
                select_reservet_type();
                break;
            case R.id.ll_reserve_bank:
                select_reserve_bank();
                break;
            case R.id.ll_reserve_branch_bank:
                select_reserve_branch_bank();
                break;
            case R.id.rl_is_long:
                changeLongTerm();
                break;
        }
    }

    /**
     * Toggles the long-term flag. Switching it off reads settleEnd back from the end-date text,
     * which only became invisible and still holds the last date. Switching it on leaves settleEnd
     * alone, because next() replaces it with "2099-12-31" at submit time.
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
     * The ID-card front and back share one request code; onActivityResult tells them apart by the
     * contentType extra returned from CameraActivity.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_BANKCARD = 111;
    /**
     * Only request code 200 is used. When the permissions are granted, the photo-source popup
     * opens anchored at the OK button. When they are denied, nothing happens, so no picture is
     * taken.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            switch (requestCode) {
                case 200: {
                    showAvatarWindow(rootView.findViewById(R.id.btn_ok));
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            switch (requestCode) {
                case 200: {
                    break;
                }
            }
        }
    };

    /**
     * Asks for camera and storage permissions under code 200, so a grant leads to showAvatarWindow
     * through the listener above.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .callback(listener)
                .start();
    }

    private Dialog chooseDialog;

    /**
     * Shows the aptitude names in `list` in a picker. An empty list shows a toast and stops. A
     * chosen name is turned into its type code by getImageType, and then the permission and popup
     * flow starts.
     */
    private void showChooseDialog(List<String> list) {
        if (list.size() == 0){
            ToastUtils.showShortToast(getContext(),"资质列表为空，请联系管理员!");
            return;
        }

        chooseDialog = new DataPickerDialog.Builder(activity)
                .setData(list)
                .setSelection(1)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String item, int position) {
                        Log.e("TAG", item);

                        imageType = getImageType(item);
                        Log.e("TAG", imageType);

                        checkPermission();
                        // isEdit is set after checkPermission, but the popup still needs a tap, so
                        // the flag is true before any upload. With it, upLoadImage skips the
                        // netContent lookup and sends the current imageID, which onUploadPic
                        // resets to an empty string after each upload response.
                        isEdit = true;
                    }

                    @Override
                    public void onCancel() {
                        //  取消选择
                    }
                })
                .create();
        chooseDialog.show();
    }

    /**
     * Returns the AptitudesType of the channel entry whose name equals the given text. The loop
     * keeps going after a match, so the last match wins. It returns "99" when no channel data is
     * loaded or no name matches, and next() skips any missing aptitude whose type is "99".
     */
    private String getImageType(String type) {
        String code = "99";
        if (channelTypeBean == null || channelTypeBean.getData() == null) {
            return code;
        }
        for (ChannelTypeBean.DataBean dataBean : channelTypeBean.getData()) {
            if (dataBean.getAptitudesTypeName().equals(type)) {
                code = dataBean.getAptitudesType();
            }
        }

        Log.e("JDOE_OkHttpClient", "getImageType=" + type + ",imageType=" + code);

        return code;
    }

    /**
     * Each selection launcher passes a "flag" string and, where needed, ChannelID or BankID to
     * SelectSubActivity. The picked bean comes back in onActivityResult under "accountTypeBean",
     * "bankBean", "branchBankBean" or "cardTypeBean".
     */
    public void select_account_type() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "11");
        startActivityForResult(intent, SELECT_ACCOUNT_TYPE);
    }

    public void select_reservet_type() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "2210");
        startActivityForResult(intent, SELECT_RESERVE_TYPE);
    }

    public void select_reserve_bank() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "2211");
        intent.putExtra("ChannelID", activity.ChannelID);
        startActivityForResult(intent, SELECT_RESERVE_BANK);
    }

    /**
     * A reserve branch can only be searched inside a chosen reserve bank, so this stops with a
     * toast until reserverBankBean is set.
     */
    public void select_reserve_branch_bank() {
        if (reserverBankBean == null) {
            ToastUtils.showShortToast(activity, "请先选择备用结算开户行!");
            return;
        }

        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "331");
        intent.putExtra("BankID", reserverBankBean.getBankID());
        intent.putExtra("ChannelID", activity.ChannelID);
        startActivityForResult(intent, SELECT_RESERVE__BRANCH_BANK);
    }

    public void select_bank() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "21");
        intent.putExtra("ChannelID", activity.ChannelID);
        startActivityForResult(intent, SELECT_BANK);
    }

    /**
     * Same rule for the main account: the branch list needs bankDataBean's BankID.
     */
    public void select_branch_bank() {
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
     * Opens a date picker that starts at the given year, month and day; the builder is given each
     * value minus one. The upper bound is today, so a start date can't lie in the future. The
     * chosen date is formatted as year-MM-dd with two-digit padding: month 5 becomes "05", while
     * 12 stays "12".
     */
    private void showStartCardDialog(List<Integer> dateList) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]), "TAG");

                settleStart = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]);
                tv_settle_start.setText(settleStart);
            }

            @Override
            public void onCancel() {
            }
        })
                .setSelectYear(dateList.get(0) - 1)
                .setSelectMonth(dateList.get(1) - 1)
                .setSelectDay(dateList.get(2) - 1);
        // Year, month and day are limited separately. Today's month and day are read again here
        // instead of being taken from dateList.
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        builder.create().show();
    }

    /**
     * Same picker for the end date, limited to 2099-12-31. Picking a date also turns long-term off
     * and shows the end-date text again, so an explicit date always replaces the long-term state.
     */
    private void showEndCardDialog(List<Integer> dateList) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]), "TAG");
                settleEnd = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]);
                tv_settle_end.setText(settleEnd);
                rl_is_long.setSelected(false);
                tv_settle_end.setVisibility(View.VISIBLE);
                isLongTerm = false;
            }

            @Override
            public void onCancel() {
            }
        })
                .setSelectYear(dateList.get(0) - 1)
                .setSelectMonth(dateList.get(1) - 1)
                .setSelectDay(dateList.get(2) - 1);
        builder.setMaxYear(2099);
        builder.setMaxMonth(12);
        builder.setMaxDay(31);
        builder.create().show();
    }

    /**
     * Same request as checkPermission with READ_PHONE_STATE added. It uses the same code 200 and
     * listener, so a grant also opens the photo-source popup.
     */
    private void permit() {
        AndPermission.with(this)
                .requestCode(200)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                .callback(listener)
                .start();
    }

    private PopupWindow popupAvatarWindow;

    /**
     * Shows the take-photo or gallery popup across the bottom of the screen and dims the activity
     * window to alpha 0.4; the dismiss listener sets alpha back to 1. The early return stops a
     * second popup from stacking on one that is already visible.
     */
    private void showAvatarWindow(View parent) {
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) return;

        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        popupAvatarWindow.setFocusable(true);
        // A background drawable is set on the PopupWindow so that touches outside it and the back
        // key can close it.
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Offsetting by minus the anchor's on-screen y compensates for the anchor's position when
        // showAtLocation places the popup.
        popupAvatarWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        setAvatarButtonListeners(layout);

        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, it reloads the channel aptitudes and the
        // merchant info. The picture grid and imagesSet are then refreshed by
        // onGetCompanyMerchantInfo.
        Log.e("TAG", "hidden=" + hidden);
        if (!hidden) {
            getChannelType();

            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            params.put("Timespan", timespan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("MerchantID", MerchantID);

            String signData = AppUtils.getBeforeSignData(params);
            String sign = AppUtils.encoderByMd5(SIGNKEY, signData);
            mPresenter.getCompanyMerchantInfo(
                    SPHelper.getBodyId(),
                    "10000001",
                    timespan,
                    MerchantID,
                    sign);
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 设置启用图片选择的弹出窗口中按钮的监听器
     *
     * @param layout View
     */
    private void setAvatarButtonListeners(RelativeLayout layout) {
        TextView textCancel = (TextView) layout.findViewById(R.id.text_cancel);
        TextView textTakePhoto = (TextView) layout.findViewById(R.id.text_take_photo);
        TextView textGallay = (TextView) layout.findViewById(R.id.text_select_gallery);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                // Cancel clears isEdit, so the next upload goes back to looking up the existing
                // picture id of its type in netContent.
                isEdit = false;
            }
        });

        textTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                // Both popup buttons dismiss the popup before starting their activity. The camera
                // result returns under RC_TAKE_PHOTO, and the gallery result returns under
                // REQUEST_CODE_CUSTOM.
                takePhoto();
            }
        });

        textGallay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                baiDuTakePhoto("1");
            }
        });

    }

    /**
     * Takes a full-size photo into photo.jpg in the app's external downloads directory. From API
     * 24 the camera receives a FileProvider content Uri instead of a file Uri. Both fields stay
     * set so that onActivityResult can read the same file for OCR and upload.
     */
    private void takePhoto() {
        fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        //通过FileProvider创建一个content类型的Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }
        // Above API 29 the path and Uri are built again from the same directory and name, which
        // gives the same file.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "photo.jpg");
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    /**
     * Opens the in-app CameraActivity in "general" mode with the given takeType. The chosen
     * picture comes back as data.getData() under REQUEST_CODE_CUSTOM.
     */
    private void baiDuTakePhoto(String type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // 设置临时写入的照片地址， 该照片会返回给调用方
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        intent.putExtra("takeType", type);
        startActivityForResult(intent, REQUEST_CODE_CUSTOM);
    }

    /**
     * Bank-card capture needs the OCR access token the host has already obtained. Without it,
     * checkTokenStatus shows a toast and no camera opens. The capture is written to
     * FileUtil.getSaveFile(activity), which onActivityResult reads again for preview and
     * recognition.
     */
    private void bankCard() {
        // 鉴权
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        // 设置临时写入的照片地址， 该照片会返回给调用方
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity).getAbsolutePath());
        intent.putExtra("contentType",
                "bankCard");
        startActivityForResult(intent, REQUEST_CODE_BANKCARD);
    }

    /**
     * Opens CameraActivity for the ID-card front. The back uses the same request code, and the
     * result is told apart by its contentType extra.
     */
    private void idCardFront() {
        Intent intent = new Intent(activity, CameraActivity.class);
        // 设置临时写入的照片地址， 该照片会返回给调用方
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        // 设置拍摄的是身份证正面还是反面
        intent.putExtra("contentType",
                "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void idCardBack() {
        Intent intent = new Intent(activity, CameraActivity.class);
        // 设置临时写入的照片地址， 该照片会返回给调用方
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        // 设置拍摄的是身份证正面还是反面
        intent.putExtra("contentType",
                "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Returns the host's token flag and shows a long toast when the flag is false.
     */
    private boolean checkTokenStatus() {
        if (!activity.hasGotToken) {
            Toast.makeText(activity, "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return activity.hasGotToken;
    }

    /**
     * Request code for the gallery and general capture path of baiDuTakePhoto.
     */
    private static final int REQUEST_CODE_CUSTOM = 132;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("TAG", "AccountFragment.onSaveInstanceState");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.e("TAG", "AccountFragment.onViewStateRestored");
    }

    /**
     * A set of independent checks rather than an else-if chain. Each block tests its own
     * requestCode or resultCode, and one result can match more than one block only when the codes
     * coincide. The selection-screen blocks match on resultCode, while the photo blocks match
     * requestCode together with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String filePath;
        // Bank-card result. Only the front is recognised: its card number fills the account field,
        // and the bank name goes to a signed getBankList search. A single match is then
        // auto-selected in onGetBankList. branchBankKey is not changed here, so the branch search
        // uses whatever value is already stored.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            Uri uri = Uri.parse("file://" + FileUtil.getSaveFile(activity).getAbsolutePath());
            if (isBankCardFront) {
                showBankCardFront(uri);
                RecognizeService.recBankCard(activity, FileUtil.getSaveFile(activity).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                try {
                                    // Any parse failure or missing field from the recognition
                                    // result lands in the catch, which asks the user to retry or
                                    // type the number by hand.
                                    JSONObject jsonObject = JSON.parseObject(result.trim());
                                    account_number.setText(jsonObject.getString("cardNo"));

                                    TreeMap<String, String> params = new TreeMap<>();
                                    params.put("UserCode", "10000001");
                                    String timespan = AppUtils.getTimeSpan();
                                    params.put("Timespan", timespan);
                                    params.put("BodyID", SPHelper.getBodyId());
                                    params.put("KeyWord", jsonObject.getString("bankName"));
                                    params.put("ChannelID", activity.ChannelID);

                                    String signData = AppUtils.getBeforeSignData(params);
                                    String sign = AppUtils.encoderByMd5(SIGNKEY, signData);
                                    mPresenter.getBankList(SPHelper.getBodyId(), "10000001", timespan, jsonObject.getString("bankName"), activity.ChannelID, sign);
                                } catch (Exception exception) {
                                    ToastUtils.showShortToast(getContext(), "银行卡号识别失败，请重新识别或手工输入");
                                }
                            }
                        });
            } else {
                showBankCardBack(uri);
            }

            // The picture to upload is taken from the "PIC" extra if it is present, otherwise from
            // the returned data Uri resolved to a file. Either way it is compressed and uploaded
            // under the current imageType.
            File file = (File) data.getSerializableExtra("PIC");
            if (file != null) {
                //上传
                withLs(assetsToFiles(file), imageType, dataContent, dataMap);
            } else {
                //convert the path to a file
                Uri uri1 = data.getData();
                if (uri1 != null) {
                    File file2 = FileUtil.getFile(getContext(), uri1);
                    if (file2 != null)
                        //上传
                        withLs(assetsToFiles(file2), imageType, dataContent, dataMap);
                }
            }
        }

        // ID-card result. The contentType extra picks the OCR side and the image view to update.
        // The upload inside runs only when that extra is non-empty.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String type = data.getStringExtra("contentType");
                filePath = FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath();
                Uri uri = Uri.parse("file://" + filePath);
                if (!TextUtils.isEmpty(type)) {
                    if ("IDCardFront".equals(type)) {
                        recIDCard("front", filePath);
                        showIdCardFront(uri);
                    } else if ("IDCardBack".equals(type)) {
                        recIDCard("back", filePath);
                        showIdCardBack(uri);
                    }
                    File file = (File) data.getSerializableExtra("PIC");
                    if (file != null) {
                        //上传
                        withLs(assetsToFiles(file), imageType, dataContent, dataMap);
                    } else {
                        //convert the path to a file
                        Uri uri1 = data.getData();
                        if (uri1 != null) {
                            File file2 = FileUtil.getFile(getContext(), uri1);
                            if (file2 != null)
                                //上传
                                withLs(assetsToFiles(file2), imageType, dataContent, dataMap);
                        }
                    }
                }
            }
        }

        // Changing the bank clears the branch field and bean when there was no previous bank or
        // its BankID differs. Picking the same bank again keeps the branch. The reserve bank
        // follows the same rule for the reserve branch.
        switch (resultCode) {
            case SELECT_BANK:
                BankBean.DataBean lastBank = bankDataBean;
                bankDataBean = (BankBean.DataBean) data.getSerializableExtra("bankBean");
                tv_bank.setText(bankDataBean.getBankName());

                {
                    if (lastBank == null || !TextUtils.equals(bankDataBean.getBankID(), lastBank.getBankID())) {
                        tv_branch_bank.setText("");
                        branchBankDataBean = null;
                    }
                }
                break;
            case SELECT_RESERVE_BANK:
                BankBean.DataBean lastReserveBank = reserverBankBean;
                reserverBankBean = (BankBean.DataBean) data.getSerializableExtra("bankBean");
                tv_reserve_bank.setText(reserverBankBean.getBankName());
                {
                    if (lastReserveBank == null || !TextUtils.equals(reserverBankBean.getBankID(), lastReserveBank.getBankID())) {
                        tv_reserve_branch_bank.setText("");
                        reserverBranchBankDataBean = null;
                    }
                }
                break;
            case SELECT_RESERVE__BRANCH_BANK:
                reserverBranchBankDataBean = (BranchBankBean.DataBean) data.getSerializableExtra("branchBankBean");
                tv_reserve_branch_bank.setText(reserverBranchBankDataBean.getBankBranchName());
                break;
        }

        if (resultCode == SELECT_BRANCH_BANK) {
            branchBankDataBean = (BranchBankBean.DataBean) data.getSerializableExtra("branchBankBean");
            tv_branch_bank.setText(branchBankDataBean.getBankBranchName());
        }

        // The reserve type is matched on requestCode, and a missing Intent returns early, which
        // also skips every check further down this method.
        if (requestCode == SELECT_RESERVE_TYPE) {
            if (data == null) return;
            reserveAccount = (AccountTypeBean) data.getSerializableExtra("accountTypeBean");
            tv_reserve_type.setText(reserveAccount.getAccName());
        }
        // A new account type switches the visible sections and resets the chooser list to the
        // static array for that type. It then requests the channel aptitudes, whose response
        // replaces the list again, and replays the cached merchant info to rebuild the picture
        // grid.
        if (resultCode == SELECT_ACCOUNT_TYPE) {
            accountTypeBean = (AccountTypeBean) data.getSerializableExtra("accountTypeBean");
            tv_account_type.setText(accountTypeBean.getAccName());

            if (accountTypeBean.getAccId().equals("0")) {
                ll_not_public.setVisibility(View.GONE);
                ll_private.setVisibility(View.GONE);
                ll_public.setVisibility(View.VISIBLE);

                String[] data2 = getResources().getStringArray(R.array.type_a);
                list.clear();
                list.addAll(Arrays.asList(data2));
                getChannelType();

            } else if (accountTypeBean.getAccId().equals("1")) {
                ll_private.setVisibility(View.GONE);
                ll_not_public.setVisibility(View.VISIBLE);
                ll_public.setVisibility(View.GONE);

                String[] data2 = getResources().getStringArray(R.array.type_b);
                list.clear();
                list.addAll(Arrays.asList(data2));
                getChannelType();

            } else if (accountTypeBean.getAccId().equals("2")) {
                ll_public.setVisibility(View.GONE);
                ll_not_public.setVisibility(View.VISIBLE);
                ll_private.setVisibility(View.VISIBLE);

                String[] data2 = getResources().getStringArray(R.array.type_c);
                list.clear();
                list.addAll(Arrays.asList(data2));
                getChannelType();

            }

            onGetCompanyMerchantInfo(activity.merchantBean);
        }

        // Gallery or general capture result. For the permit ("18") under the public account type,
        // recognition runs on a background thread and posts its field updates to the UI thread.
        // For every type, the picked file is then compressed and uploaded.
        if (requestCode == REQUEST_CODE_CUSTOM && resultCode == Activity.RESULT_OK) {
            Uri uri = (Uri) data.getData();
            Log.e("imageType", "imageType=" + imageType);
            if (imageType.equals("18") && accountTypeBean.getAccId().equals("0")) {
                showPermit(uri);

                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        RecognizeService.recReceipt(activity, getRealPathFromURI(uri),
                                new RecognizeService.ServiceListener() {
                                    @Override
                                    public void onResult(String result) {

                                        try {
                                            Log.e("TAG===222", result);
                                            String wordResult = result;
                                            JSONObject jsonObject = JSON.parseObject(wordResult);

                                            JSONArray jsonArray = jsonObject.getJSONArray("words_result");

                                            final Map<String, String> stringMap = new HashMap<>();
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                JSONObject itemObject = jsonArray.getJSONObject(i);
                                                String words = itemObject.getString("words");
                                                // Each recognised line is sorted by keyword. A line
                                                // with the company word and no bank word becomes the
                                                // name, a line with the bank word becomes the bank,
                                                // and a line with the account word becomes the
                                                // account number. A line can match more than one
                                                // kind, and later lines overwrite earlier ones of
                                                // the same kind.
                                                if (words.contains("公司") && !words.contains("银行")) {
                                                    stringMap.put("originName", words);
                                                }
                                                if (words.contains("银行")) {
                                                    stringMap.put("originBank", words);
                                                }
                                                if (words.contains("账号")) {
                                                    stringMap.put("originAccount", words);
                                                }
                                            }

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // ll_rec, which showPermit made visible, is hidden
                                                    // as soon as the recognition result is applied.
                                                    ll_rec.setVisibility(View.GONE);
                                                    String originName = stringMap.get("originName");
                                                    String originAccount = stringMap.get("originAccount");
                                                    String originBank = stringMap.get("originBank");

                                                    if (originAccount != null) {
                                                        // The account label is removed, and the rest of the
                                                        // line, spaces included, becomes the account number;
                                                        // next() strips the spaces before submitting.
                                                        String bottomAccount = originAccount.replace("账号", "");
                                                        account_number.setText(bottomAccount);
                                                    }
                                                    // 姓名
                                                    if (originName != null) {
                                                        // Only the part after the last comma is kept as the
                                                        // public account name. For example "a,b" gives "b",
                                                        // and a line with no comma is used whole.
                                                        String[] tempName = originName.split(",");
                                                        et_public_name.setText(tempName[tempName.length - 1]);
                                                    }
                                                    if (originBank != null) {
                                                        // After the "opening bank" label is removed, the
                                                        // text up to and including the first two-character
                                                        // bank word becomes the search keyword, and the rest
                                                        // becomes branchBankKey for the follow-up branch
                                                        // search. For example "XX银行YY支行" gives start 2,
                                                        // keyword "XX银行" and branch key "YY支行". A bank word
                                                        // at index 0 leaves no bank name, so no search is
                                                        // made.
                                                        String bottomBank = originBank.replace("开户银行", "");
                                                        int temp = bottomBank.length();
                                                        int start = bottomBank.indexOf("银行");
                                                        if (start > 0 && temp >= start) {
                                                            TreeMap<String, String> params = new TreeMap<>();
                                                            params.put("UserCode", "10000001");
                                                            String timespan = AppUtils.getTimeSpan();
                                                            params.put("Timespan", timespan);
                                                            params.put("BodyID", SPHelper.getBodyId());
                                                            params.put("KeyWord", bottomBank.substring(0, start + 2));
                                                            params.put("ChannelID", activity.ChannelID);

                                                            String signData = AppUtils.getBeforeSignData(params);
                                                            String sign = AppUtils.encoderByMd5(SIGNKEY, signData);
                                                            mPresenter.getBankList(
                                                                    SPHelper.getBodyId(),
                                                                    "10000001",
                                                                    timespan,
                                                                    bottomBank.substring(0, start + 2),
                                                                    activity.ChannelID,
                                                                    sign);
                                                            branchBankKey = bottomBank.substring(start + 2, temp);
                                                            Log.e("TAG", "branchBankKey=" + branchBankKey);
                                                        }
                                                        Log.e("TAG", "originBank=[" + bottomBank + "],start=" + start);
                                                    }
                                                }
                                            });
                                        } catch (Exception exception) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShortToast(getContext(), "开户许可证识别失败，请重新识别或手工输入");
                                                }
                                            });
                                        }
                                    }
                                });
                    }
                }.start();
            }
            // The picked picture is uploaded whether or not recognition ran.
            File file2 = FileUtil.getFile(getContext(), uri);
            if (file2 != null)
                //上传
                withLs(assetsToFiles(file2), imageType, dataContent, dataMap);
        }

        // System camera result. The permit recognition works as in the gallery path but reads the
        // file at fileUri, and the preview is shown from imageUri. The upload then resolves
        // imageUri back to a file.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            Log.e("imageType", "imageType=" + imageType);

            if (imageType.equals("18") && accountTypeBean.getAccId().equals("0")) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        RecognizeService.recReceipt(activity, fileUri.getAbsolutePath(), new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {

                                try {
                                    Log.e("TAG===222", result);
                                    String wordResult = result;
                                    JSONObject jsonObject = JSON.parseObject(wordResult);

                                    JSONArray jsonArray = jsonObject.getJSONArray("words_result");

                                    final Map<String, String> stringMap = new HashMap<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JSONObject itemObject = jsonArray.getJSONObject(i);
                                        String words = itemObject.getString("words");
                                        if (words.contains("公司") && !words.contains("银行")) {
                                            stringMap.put("originName", words);
                                        }
                                        if (words.contains("银行")) {
                                            stringMap.put("originBank", words);
                                        }
                                        if (words.contains("账号")) {
                                            stringMap.put("originAccount", words);
                                        }
                                    }

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String originName = stringMap.get("originName");
                                            String originAccount = stringMap.get("originAccount");
                                            String originBank = stringMap.get("originBank");

                                            ll_rec.setVisibility(View.GONE);
                                            if (originAccount != null) {
                                                String bottomAccount = originAccount.replace("账号", "");
                                                account_number.setText(bottomAccount);
                                            }
                                            // 姓名
                                            if (originName != null) {
                                                String[] tempName = originName.split(",");
                                                et_public_name.setText(tempName[tempName.length - 1]);
                                            }
                                            if (originBank != null) {
                                                String bottomBank = originBank.replace("开户银行", "");
                                                int temp = bottomBank.length();
                                                int start = bottomBank.indexOf("银行");
                                                if (start > 0 && temp >= start) {
                                                    TreeMap<String, String> params = new TreeMap<>();
                                                    params.put("UserCode", "10000001");
                                                    String timespan = AppUtils.getTimeSpan();
                                                    params.put("Timespan", timespan);
                                                    params.put("BodyID", SPHelper.getBodyId());
                                                    params.put("KeyWord", bottomBank.substring(0, start + 2));
                                                    params.put("ChannelID", activity.ChannelID);

                                                    String signData = AppUtils.getBeforeSignData(params);
                                                    String sign = AppUtils.encoderByMd5(SIGNKEY, signData);
                                                    mPresenter.getBankList(SPHelper.getBodyId(), "10000001", timespan, bottomBank.substring(0, start + 2), activity.ChannelID, sign);
                                                    branchBankKey = bottomBank.substring(start + 2, temp);
                                                    Log.e("TAG", "branchBankKey=" + branchBankKey);
                                                }
                                                Log.e("TAG", "originBank=[" + bottomBank + "],start=" + start);
                                            }
                                        }
                                    });
                                } catch (Exception exception) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShortToast(getContext(), "开户许可证识别失败，请重新识别或手工输入");
                                        }
                                    });
                                }
                            }
                        });
                    }
                }.start();
                showPermit(imageUri);
            }
            File file1 = FileUtil.getFile(getContext(), imageUri);
            if (file1 != null)
                //上传
                withLs(assetsToFiles(file1), imageType, dataContent, dataMap);
        }

        // A card-type result replaces cardTypeBean and its label.
        if (resultCode == SELECT_CARD_TYPE) {
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");
            tv_settle_card_type.setText(cardTypeBean.getCardName());
        }
    }

    /**
     * Runs ID-card OCR on the saved capture. The front fills the settlement name and ID number.
     * The back fills the start and end dates, but only when each comes back as exactly eight
     * characters, which are split 4-2-2 into the "yyyy-MM-dd" form used by the pickers. A value of
     * any other length leaves that date, and the long-term flag, unchanged.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量
        param.setImageQuality(20);
        OCR.getInstance(activity).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result.getIdCardSide().equals("front")) {
                    if (result.getName() != null) {
                        et_account_name.setText(result.getName().toString());
                    }

                    if (result.getIdNumber() != null) {
                        et_settle_card_number.setText(result.getIdNumber().toString());
                    }
                } else {
                    if (result.getSignDate() != null) {
                        String signDate = result.getSignDate().toString();
                        if (signDate.length() == 8) {
                            settleStart = signDate.substring(0, 4) + "-" + signDate.substring(4, 6) + "-" + signDate.substring(6, 8);
                            tv_settle_start.setText(settleStart);
                        }
                    }
                    if (result.getExpiryDate() != null) {
                        String signDate = result.getExpiryDate().toString();
                        if (signDate.length() == 8) {
                            settleEnd = signDate.substring(0, 4) + "-" + signDate.substring(4, 6) + "-" + signDate.substring(6, 8);
                            tv_settle_end.setText(settleEnd);
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Recognition errors are logged and shown as a toast; no field is changed.
                Log.e("TAG", error.getMessage());
                ToastUtils.showShortToast(activity, error.getMessage());
            }
        });
    }

    /**
     * Encodes the bitmap as JPEG at full quality and returns its Base64 text in DEFAULT mode,
     * which inserts line breaks. A null bitmap gives an empty string, and an exception during
     * encoding gives null.
     */
    private String imgToBase64(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            byte[] imgBytes = out.toByteArray();
            return Base64.encodeToString(imgBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the picture at uri on the camera thread pool and stores its bitmap and Base64 text
     * under imageType. It then hides the loading dialog and calls upLoadImage on the UI thread. A
     * null uri returns before the loading dialog is shown.
     */
    private void doConfirmResult(final Uri uri, final String imageType, Map<String, String> dataContent, Map<String, Bitmap> dataMap) {
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (uri == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("图片处理中……");
                    }
                });
                try {
                    Bitmap bitmap = PhotoUtils.getBitmapFormUri(activity, uri);
                    dataMap.put(imageType, bitmap);
                    dataContent.put(imageType, imgToBase64(bitmap, 100));

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //上传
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
     * The type code of the picture currently being captured. onClick, the chooser and the edit
     * action set it, and the photo result handlers and upLoadImage read it.
     */
    private String imageType;
    /**
     * The type captured when the upload request is sent. onUploadPic records this value, so a
     * later change to imageType doesn't change which type is marked as uploaded.
     */
    private String uploadImageType;
    private ImageView iv_card_front;
    private ImageView iv_card_back;

    private ImageView iv_id_card_back;
    private ImageView iv_id_card_front;
    /**
     * A layout shown while the permit image waits for recognition.
     */
    private RelativeLayout ll_rec;

    /**
     * Sends the compressed picture for the current type. When this is not an edit and a stored
     * picture of the same type exists, its PicID is sent as ImageID. isEdit is cleared either way,
     * so the choice applies to one upload only.
     */
    private void upLoadImage() {
        String imageTypeTemp = imageType;

        CompanyBean.DataBean.PicInfoBean temp = netContent.get(imageTypeTemp);
        if (!isEdit && temp != null)
            imageID = temp.getPicID();
        isEdit = false;

        String content = dataContent.get(imageType);
        // If compression left no Base64 text for this type, the upload is abandoned with a toast.
        if (content == null) {
            ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
            return;
        }
        Log.e("TAG", "imageID=" + imageID);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("ImageID", imageID);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", activity.MerchantID);
        params.put("ImageType", imageTypeTemp);

        String signData = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5(SIGNKEY, signData);
        // Recorded just before sending, so onUploadPic can add exactly this type to the host's
        // imagesSet.
        uploadImageType = imageTypeTemp;
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001", timespan, activity.MerchantID, imageTypeTemp, content, imageID, sign);
    }

    private void showBankCardFront(Uri uri) {
        // The signature is the current time, so Glide treats each load as a new cache key. The
        // capture files reuse the same path, and without this a new photo could show the previous
        // picture.
        RequestOptions options = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));

        Glide.with(this)
                .load(uri)
                .apply(options)
                .into(iv_card_front);
    }

    private void showBankCardBack(Uri uri) {
        RequestOptions options = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
        Glide.with(this)
                .load(uri)
                .apply(options)
                .into(iv_card_back);
    }

    private void showIdCardFront(Uri uri) {
        RequestOptions options = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));

        Glide.with(this)
                .load(uri)
                .apply(options)
                .into(iv_id_card_front);
    }

    private void showIdCardBack(Uri uri) {
        RequestOptions options = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));

        Glide.with(this)
                .load(uri)
                .apply(options)
                .into(iv_id_card_back);
    }

    /**
     * Shows the permit preview and makes ll_rec visible; the recognition success path hides ll_rec
     * again.
     */
    private void showPermit(Uri uri) {
        ll_rec.setVisibility(View.VISIBLE);
        iv_permit.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));

        Glide.with(this)
                .load(uri)
                .apply(options)
                .into(iv_permit);
    }

    private LinearLayout ll_reserve;
    /**
     * The chosen reserve account type. It stays null until the stored data or the selection screen
     * sets it, and next() then sends an empty string.
     */
    private AccountTypeBean reserveAccount;

    /**
     * Validates the form for the chosen account type, stopping with a toast at the first problem,
     * and then submits a signed addCompanyThird. If no channel aptitudes are loaded, a request is
     * started, and the aptitude check below is skipped for as long as channelTypeBean is still
     * null.
     */
    private void next() {
        if (channelTypeBean == null)
            getChannelType();

        if (accountTypeBean == null) {
            ToastUtils.showShortToast(activity, "请选择入账类型");
            return;
        }
        // The shareholder type ("2") checks, in order: the bank-card front and back uploads,
        // account number, bank, branch, ID front and back uploads, name, ID number and format, the
        // start date, the end date or long term, date order, and phone number and format.
        if (accountTypeBean.getAccId().equals("2")) {
            if(!activity.imagesSet.contains("19")){
                ToastUtils.showShortToast(activity,"请上传结算卡正面照片");
                return;
            }
            if(!activity.imagesSet.contains("20")){
                ToastUtils.showShortToast(activity,"请上传结算卡反面照片");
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
            if(bankDataBean.getBankID()==null){
                ToastUtils.showShortToast(activity, "请选择开户银行");
                return;
            }
            if (branchBankDataBean == null) {
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if(branchBankDataBean.getBankBranchID() ==null){
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if(!activity.imagesSet.contains("21")){
                ToastUtils.showShortToast(activity,"请上传结算人证件正面照片");
                return;
            }
            if(!activity.imagesSet.contains("22")){
                ToastUtils.showShortToast(activity,"请上传结算人证件反面照片");
                return;
            }

            accountName = et_account_name.getText().toString().trim();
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
            if(!Utils.isIDNumber(et_settle_card_number.getText().toString().trim())){
                ToastUtils.showShortToast(activity,"结算人证件号格式不正确!");
                et_settle_card_number.requestFocus();
                et_settle_card_number.setFocusable(true);
                return;
            }


            if (TextUtils.isEmpty(settleStart)) {
                ToastUtils.showShortToast(activity, "请选择结算人证件有效期开始时间");
                return;
            }

            // Long term replaces any picked end date with "2099-12-31" just before the date-order
            // check.
            if (isLongTerm)
                settleEnd = "2099-12-31";
            else if (TextUtils.isEmpty(settleEnd)) {
                ToastUtils.showShortToast(activity, "请选择结算人证件有效期结束时间");
                return;
            }

            // Both dates are zero-padded "yyyy-MM-dd" strings, so comparing them as text orders
            // them by date. For example "…-09-…" sorts before "…-10-…" because '0' is less than
            // '1'.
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
            if(!Utils.isMatchered(et_settle_contact_number.getText().toString().trim())){
                ToastUtils.showShortToast(activity,"结算人手机号格式不正确");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }

            // An aptitude counts as covered when its type is in the host's imagesSet, or when it
            // is optional (isMust "0") while at least one image type is present. removeAll keeps
            // the uncovered ones, and the first of those whose type is not "99" is reported. For
            // example, with required "18", optional "23" and imagesSet {"19"}, "23" is covered and
            // "18" is reported. With an empty imagesSet the inner loop never runs, so optional
            // entries are reported too.
            if(channelTypeBean!=null){
                List<ChannelTypeBean.DataBean> list = channelTypeBean.getData();
                List<ChannelTypeBean.DataBean> temp = new ArrayList<>();
                if(list == null) {
                    ToastUtils.showShortToast(activity,"资质信息获取错误!");
                    return;
                }
                for(ChannelTypeBean.DataBean dataBean: list){
                    for(String imageType: activity.imagesSet){
                        if(dataBean.getAptitudesType().equals(imageType)){
                            temp.add(dataBean);
                        }
                        else {
                            if(dataBean.getIsMust().equals("0")){
                                temp.add(dataBean);
                            }
                        }
                    }
                }
                list = removeAll(list, temp);
                if(list.size()>0 ){
                    for(ChannelTypeBean.DataBean missing: list){
                        if(!missing.getAptitudesType().equals("99")){
                            ToastUtils.showShortToast(activity,"请上传"+missing.getAptitudesTypeName()+"!");
                            return;
                        }
                    }
                }
            }
        }
        else if(accountTypeBean.getAccId().equals("1")){
            if(!activity.imagesSet.contains("19")){
                ToastUtils.showShortToast(activity,"请上传结算卡正面照片");
                return;
            }
            if(!activity.imagesSet.contains("20")){
                ToastUtils.showShortToast(activity,"请上传结算卡反面照片");
                return;
            }

            // For the legal-person type ("1") the account name is the host's legName when it is
            // set. The name field is read only when legName is null, and no ID-card fields are
            // checked.
            if(activity.legName != null){
                accountName = activity.legName;
            }
            else {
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
            if(bankDataBean.getBankID()==null){
                ToastUtils.showShortToast(activity, "请选择开户银行");
                return;
            }
            if (branchBankDataBean == null) {
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if(branchBankDataBean.getBankBranchID() ==null){
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if (TextUtils.isEmpty(et_settle_contact_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入结算人手机号");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }
            if(!Utils.isMatchered(et_settle_contact_number.getText().toString().trim())){
                ToastUtils.showShortToast(activity,"结算人手机号格式不正确!");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }

            if(channelTypeBean!=null){
                List<ChannelTypeBean.DataBean> list = channelTypeBean.getData();
                List<ChannelTypeBean.DataBean> temp = new ArrayList<>();

                if(list == null) {
                    ToastUtils.showShortToast(activity,"资质信息获取错误!");
                    return;
                }

                for(ChannelTypeBean.DataBean dataBean: list){
                    for(String imageType: activity.imagesSet){
                        if(dataBean.getAptitudesType().equals(imageType)){
                            temp.add(dataBean);
                        }
                        else {
                            if(dataBean.getIsMust().equals("0")){
                                temp.add(dataBean);
                            }
                        }
                    }
                }
                list = removeAll(list, temp);
                if(list.size()>0 ){
                    for(ChannelTypeBean.DataBean missing: list){
                        if(!missing.getAptitudesType().equals("99")){
                            ToastUtils.showShortToast(activity,"请上传"+missing.getAptitudesTypeName()+"!");
                            return;
                        }
                    }
                }
            }
        }
        else if(accountTypeBean.getAccId().equals("0")){
            // The public type ("0") requires the permit picture ("18") and takes the account name
            // from the public-name field instead of the settlement name field.
            if(!activity.imagesSet.contains("18")){
                ToastUtils.showShortToast(activity,"请上传开户许可证");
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
            if(bankDataBean.getBankID()==null){
                ToastUtils.showShortToast(activity, "请选择开户银行");
                return;
            }
            if (branchBankDataBean == null) {
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if(branchBankDataBean.getBankBranchID() ==null){
                ToastUtils.showShortToast(activity, "请选择所在网点");
                return;
            }
            if (TextUtils.isEmpty(et_settle_contact_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入结算人手机号");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }
            if(!Utils.isMatchered(et_settle_contact_number.getText().toString().trim())){
                ToastUtils.showShortToast(activity,"结算人手机号格式不正确!");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }

            if(channelTypeBean!=null){
                List<ChannelTypeBean.DataBean> list = channelTypeBean.getData();
                List<ChannelTypeBean.DataBean> temp = new ArrayList<>();

                if(list == null) {
                    ToastUtils.showShortToast(activity,"资质信息获取错误!");
                    return;
                }

                for(ChannelTypeBean.DataBean dataBean: list){
                    for(String imageType: activity.imagesSet){
                        if(dataBean.getAptitudesType().equals(imageType)){
                            temp.add(dataBean);
                        }
                        else {
                            if(dataBean.getIsMust().equals("0")){
                                temp.add(dataBean);
                            }
                        }
                    }
                }
                list = removeAll(list, temp);
                if(list.size()>0 ){
                    for(ChannelTypeBean.DataBean missing: list){
                        if(!missing.getAptitudesType().equals("99")){
                            ToastUtils.showShortToast(activity,"请上传"+missing.getAptitudesTypeName()+"!");
                            return;
                        }
                    }
                }
            }
        }

        // Read again from the host, because an upload or an earlier step may have updated it after
        // initView.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }

        // The signed map holds the account, bank and reserve fields. The settlement person's
        // phone, ID number and dates are passed to addCompanyThird as separate arguments.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);
        params.put("AccountType", accountTypeBean.getAccId());
        // All spaces are removed from the account number. For example "6222 0000" is sent as
        // "62220000", in both the signed field and the request argument.
        params.put("AccountNumber", account_number.getText().toString().replaceAll(" ", "").trim());

        // A missing reserve type or branch is sent as an empty string, so the key is always
        // present in the signed data.
        params.put("ReserveSettleAccountType", reserveAccount == null ? "" : reserveAccount.getAccId());
        params.put("ReserveSettleAccountName", et_reserve_name.getText().toString().trim());
        params.put("ReserveSettleAccountNumber", et_reserve_account.getText().toString().trim());
        params.put("ReserveSettleAccountBankBranchID", reserverBranchBankDataBean == null ? "" : reserverBranchBankDataBean.getBankBranchID());
        params.put("AccountName", accountName);
        params.put("BankID", bankDataBean.getBankID());
        params.put("BranchBankID", branchBankDataBean.getBankBranchID());

        final String SettlePersonalContactNumber = et_settle_contact_number.getText().toString().trim();
        final String SettlePersonalCerID = et_settle_card_number.getText().toString().trim();
        final String SettlePersonalIDCardBeginTime = settleStart;
        final String SettlePersonalIDCardExpireTime = settleEnd;
        String signData = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5(SIGNKEY, signData);
        mPresenter.addCompanyThird(
                SPHelper.getBodyId(),
                "10000001",
                timespan,
                MerchantID,
                accountTypeBean.getAccId(),
                account_number.getText().toString().replaceAll(" ", "").trim(),
                accountName,
                bankDataBean.getBankID(),
                branchBankDataBean.getBankBranchID(),
                SettlePersonalContactNumber,
                SettlePersonalCerID,
                SettlePersonalIDCardBeginTime,
                SettlePersonalIDCardExpireTime,
                reserveAccount == null ? "" : reserveAccount.getAccId(),
                et_reserve_name.getText().toString().trim(),
                et_reserve_account.getText().toString().trim(),
                reserverBranchBankDataBean == null ? "" : reserverBranchBankDataBean.getBankBranchID(),
                sign);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_account;
    }

    @Override
    public void onAddCompanySecond(AddMerchantBean bean) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean bean) {

    }

    @Override
    public void onGetDistrict(AreaBean bean) {

    }

    @Override
    public void onGetCityList(AreaBean bean) {

    }

    @Override
    public void onGetProvinceList(AreaBean bean) {

    }

    @Override
    public void onBank(BankServerBean bean) {

    }

    /**
     * Only a search that returns exactly one bank selects it. The old branch is then cleared, and
     * a branch search for that BankID using branchBankKey is started. Zero or several matches
     * leave the current bank and branch unchanged.
     */
    @Override
    public void onGetBankList(BankBean bean) {
        if (bean != null) {
            List<BankBean.DataBean> list = bean.getData();
            if (list != null && list.size() == 1) {
                bankDataBean = list.get(0);
                tv_bank.setText(bankDataBean.getBankName());

                tv_branch_bank.setText("");
                branchBankDataBean = null;

                TreeMap<String, String> params = new TreeMap<>();
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                params.put("BodyID", SPHelper.getBodyId());
                params.put("BankID", bankDataBean.getBankID());
                // branchBankKey is the text left after the bank name in the last permit
                // recognition, or an empty string if none has run.
                params.put("KeyWord", branchBankKey);

                String signData = AppUtils.getBeforeSignData(params);
                String sign = AppUtils.encoderByMd5(SIGNKEY, signData);
                mPresenter.getBranchBankList(SPHelper.getBodyId(), "10000001", timespan, bankDataBean.getBankID(), branchBankKey, sign);
            }
        }
    }

    private String branchBankKey = "";

    @Override
    public void onGetBankService4Province(BankServerBean bean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean bean) {
        if (bean != null) {
            List<BranchBankBean.DataBean> list = bean.getData();
            // As with banks, only a single branch result is applied; an empty or ambiguous list
            // leaves the branch unset.
            if (list != null && list.size() == 1) {
                branchBankDataBean = list.get(0);
                tv_branch_bank.setText(branchBankDataBean.getBankBranchName());
            }
        }
    }

    /**
     * Starts empty and is overwritten in initView and next() from the host.
     */
    private String MerchantID = "";
    private String cardType = "";

    @Override
    public void onAddCompanyFirst(AddMerchantBean bean) {

    }

    /**
     * Dates in "yyyy-MM-dd" form. They are set by the pickers, the ID-back OCR or the stored data,
     * and checked in next().
     */
    private String settleStart = "";
    private String settleEnd = "";

    @Override
    public void onAddCompanyThird(AddMerchantBean bean) {
        // Status "00" means success. The returned merchant id is saved to preferences and to the
        // host, the host's step becomes 3, and fragment 3 is shown. Any other status shows the
        // server message when there is one.
        if (bean != null && bean.getStatus().equals("00")) {
            SPHelper.setMerchantId(bean.getData().getMerchantID());
            activity.step = 3;
            activity.MerchantID = bean.getData().getMerchantID();
            activity.switchFragment(3);
        } else if (bean != null && bean.getMsg() != null) {
            ToastUtils.showShortToast(activity, bean.getMsg());
        }
    }

    /**
     * The aptitude names offered by the chooser dialog. It starts from a static string array for
     * the account type and is replaced in server order whenever onGetChannelType receives data.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Set by the bank-card image clicks and read when the bank-card capture returns.
     */
    private boolean isBankCardFront;

    /**
     * The id sent with the next upload. It comes from the edit action or the stored picture of the
     * same type, and onUploadPic clears it after each upload response.
     */
    private String imageID = "";

    /**
     * Marks the next upload as an edit or an explicit add, so upLoadImage doesn't replace imageID
     * with the stored picture's id. upLoadImage and the popup's cancel button clear it.
     */
    private boolean isEdit;

    /**
     * Resolves a content Uri to a file path for recognition. It uses the MediaStore DATA column of
     * the first row when the query succeeds. It falls back to the Uri's own path when the query
     * throws, returns no cursor, returns no rows, or has no such column.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String res = null;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (null == cursor) {
            res = contentUri.getPath();
        } else {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : contentUri.getPath();
            cursor.close();
        }
        return res;
    }

    /**
     * Applies a fresh merchant record. It updates the reserve section and the host's flag, adds
     * every stored picture type to imagesSet and netContent without clearing them first, and
     * rebuilds the sorted grid and preview URLs. Unlike initView, it doesn't reload the five fixed
     * image views.
     */
    @Override
    public void onGetCompanyMerchantInfo(CompanyBean bean) {
        if (bean != null && bean.getData() != null) {
            CompanyBean.DataBean dataBean = bean.getData();
            if(dataBean.getIsNeedSecondSettleInfo().equals("1")){
                ll_reserve.setVisibility(View.VISIBLE);
            }
            else {
                ll_reserve.setVisibility(View.GONE);
            }
            activity.IsNeedSecondSettleInfo = dataBean.getIsNeedSecondSettleInfo();

            List<CompanyBean.DataBean.PicInfoBean> picInfo = dataBean.getPicInfo();

            List<CompanyBean.DataBean.PicInfoBean> resultList = new ArrayList<>();

            if (picInfo != null && picInfo.size() > 0) {
                for (CompanyBean.DataBean.PicInfoBean picInfoBean : picInfo) {
                    resultList.add(picInfoBean);
                }
            }

            if(picInfo!=null&&picInfo.size()>0){
                for(CompanyBean.DataBean.PicInfoBean picInfoBean: picInfo){
                    activity.imagesSet.add(picInfoBean.getPicType());
                    netContent.put(picInfoBean.getPicType(), picInfoBean);
                }
            }

            List<CompanyBean.DataBean.PicInfoBean> list = resultList;
            class ImageCompare implements Comparator<CompanyBean.DataBean.PicInfoBean> {
                @Override
                public int compare(CompanyBean.DataBean.PicInfoBean d1, CompanyBean.DataBean.PicInfoBean d2) {
                    //从小到大
                    return d1.getPicType().compareTo(d2.getPicType());
                }
            }
            Collections.sort(list, new ImageCompare());

            setRecyclerView(recyclerView, list);

            if (list.size() > 0) {
                urls = new ArrayList<>();
                for (CompanyBean.DataBean.PicInfoBean picInfoBean : list) {
                    urls.add(picInfoBean.getPicUrl());
                }
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for the aptitude list again, so a channel changed on another step is
        // picked up.
        getChannelType();
    }

    @Override
    public void onUploadPic(UploadPicBean bean) {
        // onDestroy sets rootView to null, so a response arriving after the fragment is destroyed
        // is dropped here before it touches views.
        if (rootView == null) return;

        // Cleared whether the upload succeeded or not, so an edit id is never reused for the next
        // upload.
        imageID = "";
        if (bean != null && bean.getStatus().equals("00")) {
            // Success marks the type as uploaded for next()'s checks and reloads the merchant info
            // so the grid shows the new picture. A failure shows the server message.
            activity.imagesSet.add(uploadImageType);

            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            params.put("Timespan", timespan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("MerchantID", MerchantID);

            String signData = AppUtils.getBeforeSignData(params);
            String sign = AppUtils.encoderByMd5(SIGNKEY, signData);
            mPresenter.getCompanyMerchantInfo(
                    SPHelper.getBodyId(),
                    "10000001",
                    timespan,
                    MerchantID,
                    sign);
        } else if (bean != null && bean.getMsg() != null) {
            ToastUtils.showShortToast(activity, bean.getMsg());
        }
    }

    private ChannelTypeBean channelTypeBean;
    /**
     * Maps each picture type to the stored picture of that type. upLoadImage reads it to get the
     * id to replace, and onDeleteAptitude clears it.
     */
    private Map<String, CompanyBean.DataBean.PicInfoBean> netContent = new HashMap<>();

    @Override
    public void onGetChannelType(ChannelTypeBean bean) {
        // Responses without data are ignored and keep the previous cache and list. Otherwise the
        // cache, the adapter and the chooser list are all replaced.
        if (bean != null && bean.getData() != null) {
            channelTypeBean = bean;
            if (adapter != null) {
                adapter.setChannelTypeBean(channelTypeBean);
            }
            list.clear();
            for (ChannelTypeBean.DataBean dataBean : bean.getData()) {
                list.add(dataBean.getAptitudesTypeName());
            }
        }
    }

    @Override
    public void onDeleteAptitude(DeleteBean bean) {
        // After a successful delete, the shared imagesSet and netContent are cleared and the
        // merchant info is fetched again. onGetCompanyMerchantInfo then adds back only the
        // pictures that remain, so the deleted type no longer counts as uploaded.
        if (bean!=null && bean.getStatus().equals("00")){

            activity.imagesSet.clear();
            netContent.clear();

            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            params.put("Timespan", timespan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("MerchantID", MerchantID);

            String signData = AppUtils.getBeforeSignData(params);
            String sign = AppUtils.encoderByMd5(SIGNKEY, signData);
            mPresenter.getCompanyMerchantInfo(
                    SPHelper.getBodyId(),
                    "10000001",
                    timespan,
                    MerchantID,
                    sign);
        }
        else if (bean != null && bean.getMsg() != null){
            ToastUtils.showShortToast(activity,bean.getMsg());
        }
    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean bean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean bean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean bean) {

    }

    @Override
    public void onCenterBank(BankServerBean bean) {

    }

    @Override
    public void onBranchBank(BankServerBean bean) {

    }

    @Override
    public void onAddCompanyFourth(AddMerchantBean bean) {

    }

    @Override
    public void showLoading(String tip) {
        // Maps the contract's loading calls onto the base fragment's progress dialog.
        showProgress(tip);
    }

    @Override
    public void stopLoading() {
        hideLoading();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Returns a new list holding the entries of list1 whose AptitudesType does not appear in
     * list2, in their original order; neither input is changed. For example list1 types {18, 23,
     * 19} and list2 types {23, 23} give {18, 19}; duplicates in list2 don't matter because a set
     * is used.
     */
    private List<ChannelTypeBean.DataBean> removeAll(List<ChannelTypeBean.DataBean> list1, List<ChannelTypeBean.DataBean> list2) {
        List<ChannelTypeBean.DataBean> differentList = new LinkedList<ChannelTypeBean.DataBean>(list1);
        Set<String> set = new HashSet<String>();

        for (ChannelTypeBean.DataBean s : list2)
            set.add(s.getAptitudesType());

        for (Iterator<ChannelTypeBean.DataBean> iterator = differentList.iterator(); iterator.hasNext(); ) {
            if (set.contains(iterator.next().getAptitudesType())) {
                iterator.remove();
            }
        }

        return differentList;
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    public void onDestroyView() {
        // Removes this fragment from the decor view's layout observer before the view is torn
        // down.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the presenter, and clearing rootView makes any late onUploadPic return early.
        mPresenter.onDestroy();
        rootView = null;
    }

    /**
     * 将图片转换成File列表
     */
    private List<File> assetsToFiles(File file) {
        // Wraps the single file in a list because Luban's load accepts a list of sources.
        List<File> src = new ArrayList<>();
        src.add(file);
        return src;
    }

    /**
     * Compresses the picture with Luban into getPath() and then, on success, fills dataMap and
     * dataContent for the given type and calls upLoadImage on the UI thread. Files smaller than
     * 500 KB are left uncompressed, and the predicate excludes empty paths and GIFs from
     * compression.
     */
    private <T> void withLs(List<T> src, final String imageType, final Map<String, String> dataContent, final Map<String, Bitmap> dataMap) {
        Luban.with(getContext())
                .load(src)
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
                        // The output name is the MD5 of the source path written in base 32, so the
                        // same source path always gives the same output file name. If MD5 is
                        // unavailable, an empty string is returned.
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            BigInteger bigInteger = new BigInteger(1, md.digest());
                            return bigInteger.toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Log.e("鲁班", file.getAbsolutePath());
                Uri originalUri = Uri.fromFile(file);
                // From API 24 the compressed file is reached through the FileProvider content Uri,
                // matching the authority used by takePhoto.
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", file) : originalUri;
                try {
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(uri, activity);
                    dataMap.put(imageType, bitmap);
                    // The uploaded text is the Base64 of the compressed file itself, not of the
                    // bitmap decoded just above.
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
                            //上传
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
                }
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure hides the loading dialog and asks the user to retry;
                // nothing is uploaded.
                hideLoading();
                ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
            }
        }).launch();
    }

    /**
     * 获取存放路径
     *
     * @return
     */
    private String getPath() {
        // Uses a folder under the shared external storage root up to API 29, and the app's
        // external downloads directory above that. The path is returned whether or not mkdirs
        // created the directory, which also covers a directory that already exists.
        String path = Environment.getExternalStorageDirectory() + "/Rich_Pay/image/";
        File file = new File(path);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
            path = file.getAbsolutePath();
        }
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
}
