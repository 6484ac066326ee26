/*
 * Runs the settlement-account step of a self-employed merchant sign-up. It collects the account
 * type, bank and branch, settlement person details, an optional reserve account and the matching
 * document photos, then submits them through the presenter's addBusinessThird call. Each photo
 * comes back from a camera or picker activity into onActivityResult. It may pass through OCR that
 * pre-fills fields, then through Luban compression and Base64 encoding before upLoadImage sends
 * it. Presenter callbacks feed bank, branch, aptitude-type and merchant-info results back into the
 * form. The fields imageType, imageID and isEdit and the host activity's imagesSet carry state
 * between these asynchronous steps, so imageType must be set before a capture activity returns.
 */
package com.dravivan.merchant.enter.fragment.self_employed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.CardTypeBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.enter.fragment.FileUtil;
import com.dravivan.merchant.enter.fragment.RecognizeService;
import com.dravivan.merchant.enter.mvp.self_employed.SelfContract;
import com.dravivan.merchant.enter.mvp.self_employed.SelfModel;
import com.dravivan.merchant.enter.mvp.self_employed.SelfPresenter;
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
 * Serves as the View side of SelfContract and as the click listener for every tappable row and
 * image in the layout. Only some presenter requests are issued from here, so many View callbacks
 * near the end have empty bodies. Signed requests are built the same way throughout: parameters go
 * into a TreeMap, AppUtils.getBeforeSignData turns the sorted map into a string, and
 * AppUtils.encoderByMd5 combines it with SIGN_KEY to produce the sign argument.
 */
public class SelfAccountFragment extends BaseFragment<SelfPresenter, SelfModel> implements SelfContract.View, View.OnClickListener {
    // key used to sign request parameters
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /**
     * Set in onAttach by casting the attaching context, so this fragment can only live inside a
     * SelfEmployedActivity. It is read for ChannelID, MerchantID, legName, merchantBean,
     * hasGotToken and the shared imagesSet of uploaded picture types.
     */
    public SelfEmployedActivity activity;
    /**
     * Starts as accId "1" in initView and is replaced by the SELECT_ACCOUNT_TYPE result. Its accId
     * ("0", "1" or "2") decides which panels are visible, which string array seeds list, which
     * validation branch next() runs, and the AccountType sent by getChannelType.
     */
    private AccountTypeBean accountTypeBean;
    /**
     * Last aptitude list delivered to onGetChannelType, null until that callback runs.
     * getImageType maps dialog names through it, and next() checks required uploads against it
     * only when it is non-null.
     */
    private ChannelTypeBean channelTypeBean;
    private LinearLayout ll_account_type;
    private LinearLayout ll_bank;
    private LinearLayout ll_branch_bank;
    private LinearLayout ll_settle_card_type;
    private TextView tv_account_type;
    private TextView tv_bank;
    private TextView tv_branch_bank;
    private EditText account_number;
    private EditText et_account_name;
    private EditText et_public_name;
    private EditText et_settle_contact_number;
    private TextView et_settle_card_number;
    private TextView tv_settle_card_type;
    private LinearLayout ll_settle_start;
    private TextView tv_settle_start;
    private LinearLayout ll_settle_end;
    private TextView tv_settle_end;
    private PopupWindow popupAvatarWindow;
    private BankBean.DataBean bankDataBean;
    private BranchBankBean.DataBean branchBankDataBean;
    private CardTypeBean cardTypeBean;
    /**
     * Holds the card-type label; initView's prefill always sets it to the same label and derives
     * cardTypeBean from it.
     */
    private String cardType = "";
    public static final int RC_TAKE_PHOTO = 1;
    private ImageView iv_card_front;
    private ImageView iv_card_back;
    private ImageView iv_id_card_front;
    private ImageView iv_id_card_back;
    private RelativeLayout rl_is_long;
    /**
     * When true, the end-date text is hidden and next() substitutes the fixed long-term end date
     * for settleEnd. changeLongTerm toggles it, and picking an end date in showEndCardDialog
     * clears it.
     */
    private boolean isLongTerm;
    private LinearLayout ll_private;
    private LinearLayout ll_not_public;
    private LinearLayout ll_public;
    private ImageView iv_permit;
    private RecyclerView recyclerView;
    /**
     * Zero-padded year-month-day strings, filled from saved data, from ID-card OCR or from the
     * date pickers. next() compares them as plain strings and sends both to addBusinessThird; they
     * stay empty when none of those sources ran.
     */
    private String settleStart = "";
    private String settleEnd = "";
    private EditText et_reserve_name;
    private EditText et_reserve_account;
    private TextView tv_reserve_type;
    private TextView tv_reserve_bank;
    private TextView tv_reserve_branch_bank;
    private LinearLayout ll_reserve;
    /**
     * Null until a reserve type is saved or picked; next() then sends an empty string as the
     * reserve account type.
     */
    private AccountTypeBean reserveAccount;
    /**
     * Request codes for SelectSubActivity. Several of the handlers in onActivityResult compare
     * them with the result code rather than the request code, so they fire for whatever result
     * code the returning activity sets.
     */
    private static final int SELECT_ACCOUNT_TYPE = 210;
    private static final int SELECT_RESERVE_TYPE = 2210;
    private static final int SELECT_BANK = 211;
    private static final int SELECT_RESERVE_BANK = 2211;
    private static final int SELECT_BRANCH_BANK = 212;
    private static final int SELECT_RESERVE__BRANCH_BANK = 2212;
    private static final int SELECT_CARD_TYPE = 400;
    /**
     * Copied from the activity in initView and again at the start of submission in next(). It is
     * the MerchantID for picture delete and merchant-info requests; upload and submit read
     * activity.MerchantID directly.
     */
    private String MerchantID = "";
    /**
     * Empty means the next upload is sent with an empty ImageID; non-empty names the stored
     * picture the upload is tied to. upLoadImage may fill it from netContent, onEditPic sets it,
     * and onUploadPic clears it after every response.
     */
    private String imageID = "";
    private ImageView imageView;
    private String accountName;
    private BankBean.DataBean reserverBankBean;
    private BranchBankBean.DataBean reserverBranchBankDataBean;
    /**
     * Text left after the bank name in a recognised account-permit bank line; onGetBankList sends
     * it as the branch keyword once the bank is resolved. It keeps its last value, so a later
     * bank-card lookup reuses whatever an earlier permit scan left here.
     */
    private String branchBankKey="";
    /**
     * Picture URLs in the same order as the sorted adapter list, so the adapter position passed to
     * the preview screen points at the same picture. It is rebuilt only when the server returns at
     * least one picture.
     */
    private ArrayList<String> urls;

    private final static int REQUEST_CODE_BANKCARD = 111;
    private final static int REQUEST_CODE_CAMERA = 102;
    private final static int REQUEST_CODE_CUSTOM = 132;
    private final static int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private final static int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * Set by the bank-card image clicks; on a bank-card result, true means show the image on the
     * front slot and run card-number OCR, false means only show it on the back slot.
     */
    private boolean isBankCardFront;
    /**
     * Camera output URI built in takePhoto; the RC_TAKE_PHOTO branch reads it to show and upload
     * the picture.
     */
    private Uri imageUri;
    /**
     * Picture type code for the capture in progress. onClick, the add dialog and onEditPic set it;
     * result handlers, withLs and upLoadImage read it later. Because it is a single field,
     * starting another capture before an upload is sent overwrites it.
     */
    private String imageType;
    /**
     * Snapshot of imageType taken when a request is sent, so onUploadPic records the type actually
     * uploaded even if imageType has changed meanwhile.
     */
    private String uploadImageType;
    private Dialog chooseDialog;
    /**
     * Server pictures keyed by picture type; a later entry with the same type replaces an earlier
     * one. upLoadImage uses it to find the stored picture ID for a type, and initView uses it to
     * fill the five fixed image slots.
     */
    private Map<String, BusinessBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    /**
     * Base64 picture content keyed by type code, written by withLs or doConfirmResult and read by
     * upLoadImage for the current imageType.
     */
    private Map<String, String> dataContent = new HashMap<>();
    /**
     * Decoded bitmaps keyed by type code, stored alongside dataContent.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    /**
     * Aptitude names offered by the add dialog. It is seeded from a string array matching the
     * account type and replaced wholesale with server names in onGetChannelType.
     */
    private List<String> list = new ArrayList<>();
    private PicListAdapter adapter;
    /**
     * True when the pending upload should keep imageID as it already is instead of looking up the
     * stored picture of that type; upLoadImage resets it to false on every call.
     */
    private boolean isEdit;
    /**
     * Shared permission callback for checkPermission and permit. Only request code 200 opens the
     * photo popup; a denial does nothing, so the popup simply never appears.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 200) {
                // Anchors the photo-source popup on the confirm button's view; showAvatarWindow
                // positions it from that view's screen location.
                showAvatarWindow(rootView.findViewById(R.id.btn_ok));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };
    /**
     * Overlay made visible in showPermit while account-permit OCR runs and hidden again when OCR
     * finishes or fails.
     */
    private RelativeLayout ll_rec;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_self_account;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other kind of activity.
        activity = (SelfEmployedActivity) context;
    }

    @Override
    protected void getBundleExtras(Bundle arguments) {

    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model; every mPresenter call below relies on this
        // having run.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Default capture file; takePhoto replaces it before launching the camera, and the
     * RC_TAKE_PHOTO branch reads its path for permit OCR.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    /**
     * Binds all views, sets the default account type, pre-fills the form from
     * activity.merchantBean when one exists, and finally asks for the aptitude list for the
     * current account type.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {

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
        // The card-type row is never shown; the card type is fixed during prefill and only this
        // row's click would change it.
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

        ll_reserve = (LinearLayout) rootView.findViewById(R.id.ll_reserve);
        rootView.findViewById(R.id.ll_reserve_type).setOnClickListener(this);
        rootView.findViewById(R.id.ll_reserve_bank).setOnClickListener(this);
        rootView.findViewById(R.id.ll_reserve_branch_bank).setOnClickListener(this);

        tv_reserve_type = (TextView) rootView.findViewById(R.id.tv_reserve_type);
        tv_reserve_bank = (TextView) rootView.findViewById(R.id.tv_reserve_bank);
        tv_reserve_branch_bank = (TextView) rootView.findViewById(R.id.tv_reserve_branch_bank);
        et_reserve_name = (EditText) rootView.findViewById(R.id.et_reserve_name);
        et_reserve_account = (EditText) rootView.findViewById(R.id.et_reserve_account);

        // default account type: legal person
        tv_account_type.setText("\u5bf9\u6cd5\u4eba");
        // A default bean here means getChannelType at the end of this method and next() never see
        // a null account type on first display.
        accountTypeBean = new AccountTypeBean();
        accountTypeBean.setAccId("1");
        accountTypeBean.setAccName("\u5bf9\u6cd5\u4eba");
        // Pre-fills the settlement name with the activity's legal name; saved legal or account
        // names further down overwrite it.
        et_account_name.setText(activity.legName);
        // The type_e array matches the default accId "1", mirroring the SELECT_ACCOUNT_TYPE
        // handler.
        String[] type = getResources().getStringArray(R.array.type_e);
        list.addAll(Arrays.asList(type));
        ll_private.setVisibility(View.GONE);
        ll_not_public.setVisibility(View.VISIBLE);
        ll_public.setVisibility(View.GONE);
        rootView.findViewById(R.id.add).setOnClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        imageView = rootView.findViewById(R.id.image);
        MerchantID = activity.MerchantID;
        // fill in previously saved merchant data; "999" marks an unset value
        if (activity.merchantBean != null) {
            BusinessBean.DataBean data = activity.merchantBean.getData();
            if (data != null) {
                // The reserve-account section appears only when the saved flag equals "1"; a null
                // flag would throw NullPointerException here.
                if (data.getIsNeedSecondSettleInfo().equals("1")) {
                    ll_reserve.setVisibility(View.VISIBLE);
                } else {
                    ll_reserve.setVisibility(View.GONE);
                }
                activity.IsNeedSecondSettleInfo = data.getIsNeedSecondSettleInfo();

                // Maps the saved reserve type code "0", "1" or "2" to a bean and label. For any
                // other value reserveAccount is still created, but none of its setters run.
                if (!TextUtils.isEmpty(data.getReserveAccountType()) && !data.getReserveAccountType().equals("999")) {
                    reserveAccount = new AccountTypeBean();
                    if (data.getReserveAccountType().equals("0")) {
                        tv_reserve_type.setText("\u5bf9\u516c");
                        reserveAccount.setAccId("0");
                        reserveAccount.setAccName("\u5bf9\u516c");
                    } else if (data.getReserveAccountType().equals("1")) {
                        tv_reserve_type.setText("\u5bf9\u6cd5\u4eba");
                        reserveAccount.setAccId("1");
                        reserveAccount.setAccName("\u5bf9\u6cd5\u4eba");
                    } else if (data.getReserveAccountType().equals("2")) {
                        tv_reserve_type.setText("\u5bf9\u80a1\u4e1c");
                        reserveAccount.setAccId("2");
                        reserveAccount.setAccName("\u5bf9\u80a1\u4e1c");
                    }
                }
                if (!TextUtils.isEmpty(data.getReserveAccountNumber()) && !data.getReserveAccountNumber().equals("999")) {
                    et_reserve_account.setText(data.getReserveAccountNumber());
                }
                if (!TextUtils.isEmpty(data.getReserveAccountName()) && !data.getReserveAccountName().equals("999")) {
                    et_reserve_name.setText(data.getReserveAccountName());
                }
                if (!TextUtils.isEmpty(data.getReserveBankName()) && !data.getReserveBankName().equals("999")) {
                    tv_reserve_bank.setText(data.getReserveBankName());
                    // Rebuilds a bank bean from just the saved ID and name, which is enough for
                    // select_reserve_branch_bank to pass a BankID without the user picking the
                    // bank again.
                    reserverBankBean = new BankBean.DataBean();
                    reserverBankBean.setBankID(data.getReserveBankID());
                    reserverBankBean.setBankName(data.getReserveBankName());
                }
                if (!TextUtils.isEmpty(data.getReserveBranchBankName()) && !data.getReserveBranchBankName().equals("999")) {
                    tv_reserve_branch_bank.setText(data.getReserveBranchBankName());
                    reserverBranchBankDataBean = new BranchBankBean.DataBean();
                    reserverBranchBankDataBean.setBankBranchID(data.getReserveBranchBankID());
                    reserverBranchBankDataBean.setBankBranchName(data.getReserveBranchBankName());
                }
                // Restores the account-type panels exactly as the SELECT_ACCOUNT_TYPE handler
                // would: "0" shows the public-name panel with type_d, "1" shows the non-public
                // panel with type_e, and "2" shows the non-public and private panels with type_f.
                if (data.getAccountType() != null && !data.getAccountType().equals("999")) {
                    if (data.getAccountType().equals("0")) {
                        ll_not_public.setVisibility(View.GONE);
                        ll_private.setVisibility(View.GONE);
                        ll_public.setVisibility(View.VISIBLE);
                        tv_account_type.setText("\u5bf9\u516c");
                        accountTypeBean.setAccId("0");
                        accountTypeBean.setAccName("\u5bf9\u516c");
                        if (data.getAccountName() != null) {
                            et_public_name.setText(data.getAccountName());
                        }
                        String[] type1 = getResources().getStringArray(R.array.type_d);
                        list.clear();
                        list.addAll(Arrays.asList(type1));
                    } else if (data.getAccountType().equals("1")) {
                        ll_private.setVisibility(View.GONE);
                        ll_not_public.setVisibility(View.VISIBLE);
                        ll_public.setVisibility(View.GONE);
                        tv_account_type.setText("\u5bf9\u6cd5\u4eba");
                        accountTypeBean.setAccId("1");
                        accountTypeBean.setAccName("\u5bf9\u6cd5\u4eba");
                        // Only a saved legal name replaces the name taken from the activity; the
                        // generic account-name check further down can still overwrite it.
                        if (data.getLegalName() != null && !data.getLegalName().equals("999")) {
                            et_account_name.setText(data.getLegalName());
                        }
                        String[] type1 = getResources().getStringArray(R.array.type_e);
                        list.clear();
                        list.addAll(Arrays.asList(type1));
                    } else if (data.getAccountType().equals("2")) {
                        ll_public.setVisibility(View.GONE);
                        ll_not_public.setVisibility(View.VISIBLE);
                        ll_private.setVisibility(View.VISIBLE);
                        tv_account_type.setText("\u5bf9\u80a1\u4e1c");
                        accountTypeBean.setAccId("2");
                        accountTypeBean.setAccName("\u5bf9\u80a1\u4e1c");
                        String[] type1 = getResources().getStringArray(R.array.type_f);
                        list.clear();
                        list.addAll(Arrays.asList(type1));
                        // Settlement-person fields are restored only for type "2", the one account
                        // type whose validation in next() reads the ID number and validity dates.
                        if (data.getSettlePersonalContactNumber() != null && !data.getSettlePersonalContactNumber().equals("999")) {
                            et_settle_contact_number.setText(data.getSettlePersonalContactNumber());
                        }
                        if (data.getSettlePersonalCerID() != null && !data.getSettlePersonalCerID().equals("999")) {
                            et_settle_card_number.setText(data.getSettlePersonalCerID());
                        }
                        if (data.getSettlePersonalIDCardBeginTime() != null && !data.getSettlePersonalIDCardBeginTime().equals("999")) {
                            tv_settle_start.setText(data.getSettlePersonalIDCardBeginTime());
                        }
                        if (data.getSettlePersonalIDCardExpireTime() != null && !data.getSettlePersonalIDCardExpireTime().equals("999")) {
                            tv_settle_end.setText(data.getSettlePersonalIDCardExpireTime());
                            // A saved end date equal to the long-term value switches the toggle on
                            // and hides the date text, matching what next() writes for long-term
                            // documents.
                            if (data.getSettlePersonalIDCardExpireTime().equals("2099-12-30")) {
                                isLongTerm = true;
                                rl_is_long.setSelected(true);
                                tv_settle_end.setVisibility(View.INVISIBLE);
                            }
                        }
                        // settleStart and settleEnd are restored only in this branch; for other
                        // account types they stay empty unless ID-card OCR or the date pickers
                        // fill them.
                        if (data.getSettlePersonalIDCardBeginTime() != null && !data.getSettlePersonalIDCardBeginTime().equals("999")) {
                            settleStart = data.getSettlePersonalIDCardBeginTime();
                        }
                        if (data.getSettlePersonalIDCardExpireTime() != null && !data.getSettlePersonalIDCardExpireTime().equals("999")) {
                            settleEnd = data.getSettlePersonalIDCardExpireTime();
                        }
                    }
                }
                if (data.getAccountNumber() != null && !data.getAccountNumber().equals("999")) {
                    account_number.setText(data.getAccountNumber());
                }
                // Runs for every account type, so for type "0" the saved account name goes both
                // into the public-name field and into et_account_name.
                if (data.getAccountName() != null && !data.getAccountName().equals("999")) {
                    et_account_name.setText(data.getAccountName());
                }
                if (data.getBankName() != null && !data.getBankName().equals("999")) {
                    tv_bank.setText(data.getBankName());
                    // Rebuilds the main bank bean from the saved ID and name so select_branch_bank
                    // works without re-selecting the bank.
                    bankDataBean = new BankBean.DataBean();
                    bankDataBean.setBankID(data.getBankID());
                    bankDataBean.setBankName(data.getBankName());
                }
                if (data.getBranchBankName() != null && !data.getBranchBankName().equals("999")) {
                    tv_branch_bank.setText(data.getBranchBankName());
                    branchBankDataBean = new BranchBankBean.DataBean();
                    branchBankDataBean.setBankBranchID(data.getBranchBankID());
                    branchBankDataBean.setBankBranchName(data.getBranchBankName());
                }
                if (data.getSettlePersonalContactNumber() != null && !data.getSettlePersonalContactNumber().equals("999")) {
                    et_settle_contact_number.setText(data.getSettlePersonalContactNumber());
                }
                // cardType is assigned just above, so the first branch of the chain below is the
                // one taken and cardTypeBean gets ID "1".
                cardType = "\u8eab\u4efd\u8bc1";
                tv_settle_card_type.setText(cardType);
                if (cardType != null && !cardType.equals("999")) {
                    if (cardType.equals("\u8eab\u4efd\u8bc1")) {
                        cardTypeBean = new CardTypeBean("\u8eab\u4efd\u8bc1", "1");
                    } else if (cardType.equals("\u519b\u5b98\u8bc1")) {
                        cardTypeBean = new CardTypeBean("\u519b\u5b98\u8bc1", "2");
                    } else if (cardType.equals("\u62a4\u7167")) {
                        cardTypeBean = new CardTypeBean("\u62a4\u7167", "3");
                    } else if (cardType.equals("\u58eb\u5175\u8bc1")) {
                        cardTypeBean = new CardTypeBean("\u58eb\u5175\u8bc1", "4");
                    } else if (cardType.equals("\u9999\u6e2f\u5c45\u6c11\u6765\u5f80\u5185\u5730\u901a\u884c\u8bc1")) {
                        cardTypeBean = new CardTypeBean("\u9999\u6e2f\u5c45\u6c11\u6765\u5f80\u5185\u5730\u901a\u884c\u8bc1", "5");
                    } else if (cardType.equals("\u53f0\u6e7e\u540c\u80de\u6765\u5f80\u5185\u5730\u901a\u884c\u8bc1")) {
                        cardTypeBean = new CardTypeBean("\u53f0\u6e7e\u540c\u80de\u6765\u5f80\u5185\u5730\u901a\u884c\u8bc1", "6");
                    } else if (cardType.equals("\u6fb3\u95e8\u6765\u5f80\u5185\u5730\u901a\u884c\u8bc1")) {
                        cardTypeBean = new CardTypeBean("\u6fb3\u95e8\u6765\u5f80\u5185\u5730\u901a\u884c\u8bc1", "7");
                    }
                }
                if (data.getPicInfo() != null) {
                    List<BusinessBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                    // Works on a copy so sorting for display does not reorder the list held by the
                    // merchant bean.
                    List<BusinessBean.DataBean.PicInfoBean> tempBeans = new ArrayList<>();
                    if (picInfo != null && picInfo.size() > 0) {
                        for (BusinessBean.DataBean.PicInfoBean infoBean : picInfo) {
                            tempBeans.add(infoBean);
                        }

                    }
                    // Every saved picture type is recorded in imagesSet, which next() checks
                    // before allowing submission.
                    if (picInfo != null && picInfo.size() > 0) {
                        for (BusinessBean.DataBean.PicInfoBean infoBean : picInfo) {
                            netContent.put(infoBean.getPicType(), infoBean);
                            activity.imagesSet.add(infoBean.getPicType());
                        }
                    }
                    // Sorts by picture type as strings, so the order is lexicographic: "18", "19",
                    // "2", "20" rather than numeric order.
                    class ImageCompare implements Comparator<BusinessBean.DataBean.PicInfoBean> {
                        @Override
                        public int compare(BusinessBean.DataBean.PicInfoBean o1, BusinessBean.DataBean.PicInfoBean o2) {
                            return o1.getPicType().compareTo(o2.getPicType());
                        }
                    }
                    Collections.sort(tempBeans, new ImageCompare());
                    setRecyclerView(recyclerView, tempBeans);
                    // With no pictures, the placeholder image is shown and urls keeps its previous
                    // value, which is null on first load.
                    if (tempBeans.size() > 0) {
                        urls = new ArrayList<>();
                        for (BusinessBean.DataBean.PicInfoBean infoBean : tempBeans) {
                            urls.add(infoBean.getPicUrl());
                        }
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    // Types 19 to 22 and 18 go to the bank-card front and back, ID front and back,
                    // and permit slots, the same codes onClick assigns to those views.
                    BusinessBean.DataBean.PicInfoBean infoBean = netContent.get("19");
                    if (infoBean != null) {
                        iv_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(infoBean.getPicUrl()).into(iv_card_front);
                    }
                    BusinessBean.DataBean.PicInfoBean infoBean1 = netContent.get("20");
                    if (infoBean1 != null) {
                        iv_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(infoBean1.getPicUrl()).into(iv_card_back);
                    }
                    BusinessBean.DataBean.PicInfoBean infoBean2 = netContent.get("21");
                    if (infoBean2 != null) {
                        iv_id_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(infoBean2.getPicUrl()).into(iv_id_card_front);
                    }
                    BusinessBean.DataBean.PicInfoBean infoBean3 = netContent.get("22");
                    if (infoBean3 != null) {
                        iv_id_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(infoBean3.getPicUrl()).into(iv_id_card_back);
                    }
                    BusinessBean.DataBean.PicInfoBean infoBean4 = netContent.get("18");
                    if (infoBean4 != null) {
                        iv_permit.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(this).load(infoBean4.getPicUrl()).into(iv_permit);
                    }
                }
            }
        }
        // Requests the aptitude list for the account type just restored; onGetChannelType then
        // replaces list with the server names.
        getChannelType();
    }

    /**
     * Requests the aptitude types for the current channel and account type. MerchantType is fixed
     * at "2", and MerchantID is passed to the presenter but not included in the signed map.
     */
    private void getChannelType() {
        TreeMap<String, String> param = new TreeMap<>();
        String userCode = "10000001";
        param.put("UserCode", userCode);
        String timeSpan = AppUtils.getTimeSpan();
        param.put("Timespan", timeSpan);
        String BodyId = SPHelper.getBodyId();
        param.put("BodyID", BodyId);
        param.put("MerchantType", "2");
        param.put("ChannelID", activity.ChannelID);
        param.put("AccountType", accountTypeBean.getAccId());
        // The TreeMap keeps keys sorted, so the pre-sign string has a stable order whatever order
        // the parameters were added in.
        String beforeSignData = AppUtils.getBeforeSignData(param);
        String key = SIGN_KEY;
        String sign = AppUtils.encoderByMd5(key, beforeSignData);
        mPresenter.getChannelType(BodyId, userCode, timeSpan, "2", activity.ChannelID, accountTypeBean.getAccId(), MerchantID, sign);
    }


    /**
     * The picked AccountTypeBean comes back in onActivityResult and is handled in the
     * SELECT_ACCOUNT_TYPE branch.
     */
    public void select_account_type() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "11");
        startActivityForResult(intent, SELECT_ACCOUNT_TYPE);
    }

    /**
     * The picked reserve AccountTypeBean is read in the SELECT_RESERVE_TYPE branch, which is
     * matched on the request code.
     */
    public void select_reservet_type() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "2210");
        startActivityForResult(intent, SELECT_RESERVE_TYPE);
    }

    /**
     * Passes the channel so the bank list shown is the one for this channel; the picked bean comes
     * back as "bankBean".
     */
    public void select_reserve_bank() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "2211");
        intent.putExtra("ChannelID", activity.ChannelID);
        startActivityForResult(intent, SELECT_RESERVE_BANK);
    }

    /**
     * A reserve branch can only be chosen once a reserve bank exists, because its ID is passed as
     * BankID; otherwise a toast is shown and nothing opens.
     */
    public void select_reserve_branch_bank() {
        if (reserverBankBean == null) {
            ToastUtils.showShortToast(activity, "\u8bf7\u5148\u9009\u62e9\u5907\u7528\u7ed3\u7b97\u5f00\u6237\u884c!");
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
     * Same guard as the reserve branch picker: without a selected main bank there is no BankID to
     * pass.
     */
    public void select_branch_bank() {
        if (bankDataBean == null) {
            ToastUtils.showShortToast(activity, "\u8bf7\u5148\u9009\u62e9\u5f00\u6237\u884c!");
            return;
        }
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "31");
        intent.putExtra("BankID", bankDataBean.getBankID());
        intent.putExtra("ChannelID", activity.ChannelID);
        startActivityForResult(intent, SELECT_BRANCH_BANK);
    }

    /**
     * Only reachable through the hidden card-type row; the picked bean comes back as
     * "cardTypeBean".
     */
    public void select_card_type() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "41");
        startActivityForResult(intent, SELECT_CARD_TYPE);
    }

    @Override
    public void onClick(View v) {
        // Each image view sets imageType, and for bank cards isBankCardFront, before launching its
        // capture, because the result handlers and upLoadImage read these fields later.
        switch (v.getId()) {
            case R.id.ll_account_type:
                select_account_type();
                break;
            case R.id.ll_account_card_type:
                select_card_type();
                break;
            case R.id.ll_bank:
                select_bank();
                break;
            case R.id.ll_branch_bank:
                select_branch_bank();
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
            case R.id.ll_settlement_start:
                // Both date dialogs open on today's date, parsed from TimeUtils' short date string
                // into year, month and day numbers.
                showStartCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_settlement_end:
                showEndCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.iv_card_front:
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
            case R.id.rl_is_long:
                changeLongTerm();
                break;
            // imageType is set after permit() returns, but the capture itself starts only from a
            // popup button, so the type is in place before any result arrives.
            case R.id.iv_permit:
                permit();
                imageType = "18";
                break;
            case R.id.btn_ok:
                next();
                break;
            case R.id.add:
                showChooseDialog(list);
                break;
            default:
                break;
        }
    }

    /**
     * Turning long-term off restores settleEnd from the end-date text that was hidden. Turning it
     * on only hides the text; next() substitutes the long-term date at submission.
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
     * With an empty list a toast is shown instead of the picker. A chosen name is mapped to its
     * type code and the permission flow opens the photo popup. isEdit is set so upLoadImage keeps
     * the current imageID, normally empty after the last upload, instead of taking the stored
     * picture ID for that type.
     */
    private void showChooseDialog(final List<String> list) {
        if (list.size() == 0) {
            ToastUtils.showShortToast(getContext(), "\u8d44\u8d28\u5217\u8868\u4e3a\u7a7a\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458!");
            return;
        }
        chooseDialog = new DataPickerDialog.Builder(activity)
                .setData(list)
                .setSelection(1)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onDataSelected(String itemData, int position) {
                        Log.e("TAG", itemData);
                        imageType = getImageType(itemData);
                        Log.e("TAG", imageType);
                        checkPermission();
                        isEdit = true;
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();
        chooseDialog.show();
    }

    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    /**
     * Scans the aptitude list for an entry whose name equals the picked name. The last match wins
     * when names repeat, and "" is returned when there is no list or no match.
     */
    @SuppressLint("LongLogTag")
    private String getImageType(String name) {
        String imageType = "";
        if (channelTypeBean != null && channelTypeBean.getData() != null) {
            for (ChannelTypeBean.DataBean dataBean : channelTypeBean.getData()) {
                if (dataBean.getAptitudesTypeName().equals(name)) {
                    imageType = dataBean.getAptitudesType();
                }
            }
        }
        Log.e("SAMPLE_OkHttpClient", "getImageType=" + name + ",imageType=" + imageType);
        return imageType;
    }

    /**
     * Handles every activity result: photo captures are shown, optionally recognised by OCR, then
     * compressed and uploaded; picker results fill the bank, branch, account-type, reserve and
     * card-type fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            // The camera was told to write to FileUtil's save file, so the result is read back
            // from that same path rather than from the intent.
            Uri uri = Uri.parse("file://" + FileUtil.getSaveFile(activity).getAbsolutePath());
            if (isBankCardFront) {
                showBankCardFront(uri);
                // Bank-card OCR fills the account number and looks the bank up by the recognised
                // name within this channel. onGetBankList then resolves the bank and, if exactly
                // one matches, its branch.
                RecognizeService.recBankCard(activity, FileUtil.getSaveFile(activity).getAbsolutePath(), new RecognizeService.ServiceListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResult(String result) {
                        try {
                            String s = result.trim();
                            Log.e("TAG", s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            String cardNo = jsonObject.getString("cardNo");
                            account_number.setText(cardNo);
                            TreeMap<String, String> param = new TreeMap<>();
                            String userCode = "10000001";
                            param.put("UserCode", userCode);
                            String timeSpan = AppUtils.getTimeSpan();
                            param.put("Timespan", timeSpan);
                            String BodyId = SPHelper.getBodyId();
                            param.put("BodyID", BodyId);
                            String bankName = jsonObject.getString("bankName");
                            param.put("KeyWord", bankName);
                            String channelID = activity.ChannelID;
                            param.put("ChannelID", channelID);
                            String sign = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(param));
                            mPresenter.getBankList(BodyId, userCode, timeSpan, jsonObject.getString("bankName"), activity.ChannelID, sign);
                        } catch (Exception e) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShortToast(getContext(), "\u94f6\u884c\u5361\u53f7\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8bc6\u522b\u6216\u624b\u5de5\u8f93\u5165");
                                }
                            });
                        }
                    }
                });
            } else {
                showBankCardBack(uri);
            }

            // The picture to upload comes from a serialized File under "PIC" if the capture
            // activity supplied one, otherwise from the intent's data URI; either way it goes
            // through compression under the current imageType.
            File file_extra = (File) data.getSerializableExtra("PIC");
            if (file_extra != null) {
                List<File> files = assetsToFiles(file_extra);
                withLs(files, imageType, dataContent, dataMap);
            } else {
                Uri uri1 = data.getData();
                if (uri1 != null) {
                    File file = FileUtil.getFile(getContext(), uri1);
                    if (file != null) {
                        List<File> files = assetsToFiles(file);
                        withLs(files, imageType, dataContent, dataMap);
                    }
                }
            }
        }
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            String type = data.getStringExtra("contentType");
            String filePath = FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath();
            Uri uri = Uri.parse("file://" + filePath);
            if (!TextUtils.isEmpty(type)) {
                // The content type echoed back by CameraActivity decides whether front-side or
                // back-side recognition runs and which slot shows the picture.
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(type)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    showIdCardFront(uri);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(type)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    showIdCardBack(uri);
                }
                File file_extra = (File) data.getSerializableExtra("PIC");
                if (file_extra != null) {
                    List<File> files = assetsToFiles(file_extra);
                    withLs(files, imageType, dataContent, dataMap);
                } else {
                    Uri uri1 = data.getData();
                    if (uri1 != null) {
                        File file = FileUtil.getFile(getContext(), uri1);
                        if (file != null) {
                            List<File> files = assetsToFiles(file);
                            withLs(files, imageType, dataContent, dataMap);
                        }
                    }
                }
            }
        }
        // A newly picked bank clears the branch unless it has the same ID as before: keeping bank
        // ID A keeps the branch, switching from A to B clears it, because a branch belongs to one
        // bank.
        if (resultCode == SELECT_BANK) {
            BankBean.DataBean lastBank = bankDataBean;
            bankDataBean = (BankBean.DataBean) data.getSerializableExtra("bankBean");
            tv_bank.setText(bankDataBean.getBankName());
            if (lastBank == null || !TextUtils.equals(bankDataBean.getBankID(), lastBank.getBankID())) {
                tv_branch_bank.setText("");
                branchBankDataBean = null;
            }

        }
        // Same rule for the reserve bank: a different bank ID, or no previous bank, clears the
        // reserve branch.
        if (resultCode == SELECT_RESERVE_BANK) {
            BankBean.DataBean lastReserveBank = reserverBankBean;
            reserverBankBean = (BankBean.DataBean) data.getSerializableExtra("bankBean");
            tv_reserve_bank.setText(reserverBankBean.getBankName());
            if (lastReserveBank == null || !TextUtils.equals(reserverBankBean.getBankID(), lastReserveBank.getBankID())) {
                tv_reserve_branch_bank.setText("");
                reserverBranchBankDataBean = null;
            }

        }
        if (resultCode == SELECT_RESERVE__BRANCH_BANK) {
            reserverBranchBankDataBean = (BranchBankBean.DataBean) data.getSerializableExtra("branchBankBean");
            tv_reserve_branch_bank.setText(reserverBranchBankDataBean.getBankBranchName());
        }
        if (resultCode == SELECT_BRANCH_BANK) {
            branchBankDataBean = (BranchBankBean.DataBean) data.getSerializableExtra("branchBankBean");
            tv_branch_bank.setText(branchBankDataBean.getBankBranchName());
        }

        // Unlike its neighbours this branch keys on the request code, so it also runs on cancel;
        // the null-intent check then stops it.
        if (requestCode == SELECT_RESERVE_TYPE) {
            if (data == null) return;
            reserveAccount = (AccountTypeBean) data.getSerializableExtra("accountTypeBean");
            tv_reserve_type.setText(reserveAccount.getAccName());

        }
        // Switching account type changes the visible panels and seeds list from the matching
        // array. It then asks the server again, because the aptitude types depend on AccountType.
        if (resultCode == SELECT_ACCOUNT_TYPE) {
            accountTypeBean = (AccountTypeBean) data.getSerializableExtra("accountTypeBean");
            tv_account_type.setText(accountTypeBean.getAccName());
            if (accountTypeBean.getAccId().equals("0")) {
                ll_not_public.setVisibility(View.GONE);
                ll_private.setVisibility(View.GONE);
                ll_public.setVisibility(View.VISIBLE);
                String[] type = getResources().getStringArray(R.array.type_d);
                list.clear();
                list.addAll(Arrays.asList(type));
                getChannelType();
            } else if (accountTypeBean.getAccId().equals("1")) {
                ll_private.setVisibility(View.GONE);
                ll_not_public.setVisibility(View.VISIBLE);
                ll_public.setVisibility(View.GONE);
                String[] type = getResources().getStringArray(R.array.type_e);
                list.clear();
                list.addAll(Arrays.asList(type));
                getChannelType();
            } else if (accountTypeBean.getAccId().equals("2")) {
                ll_public.setVisibility(View.GONE);
                ll_not_public.setVisibility(View.VISIBLE);
                ll_private.setVisibility(View.VISIBLE);
                String[] type = getResources().getStringArray(R.array.type_f);
                list.clear();
                list.addAll(Arrays.asList(type));
                getChannelType();
            }
        }
        // Result of the general-purpose camera started by baiDuTakePhoto. For the permit type 18,
        // OCR runs on a new thread and its results are applied on the UI thread; the picture is
        // uploaded regardless of type.
        if (requestCode == REQUEST_CODE_CUSTOM && resultCode == Activity.RESULT_OK) {
            final Uri uri = data.getData();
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
                                    JSONArray array = jsonObject.getJSONArray("words_result");
                                    final Map<String, String> infoMap = new HashMap<>();
                                    // pick the company name, bank and account number lines from the permit
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        String word = object.getString("words");
                                        if (word.contains("\u516c\u53f8") && !word.contains("\u94f6\u884c")) {
                                            infoMap.put("originName", word);
                                        }
                                        if (word.contains("\u94f6\u884c")) {
                                            infoMap.put("originBank", word);
                                        }
                                        if (word.contains("\u8d26\u53f7")) {
                                            infoMap.put("originAccount", word);
                                        }
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_rec.setVisibility(View.GONE);
                                            String originName = infoMap.get("originName");
                                            String originAccount = infoMap.get("originAccount");
                                            String originBank = infoMap.get("originBank");
                                            if (originAccount != null) {
                                                // Dropping the label word leaves the number; any
                                                // spaces are kept here and stripped by next() before
                                                // sending.
                                                originAccount = originAccount.replace("\u8d26\u53f7", "");
                                                account_number.setText(originAccount);
                                            }
                                            if (originName != null) {
                                                // Keeps the last comma-separated part, so a line
                                                // "x,y" fills the public name with "y".
                                                String[] split = originName.split(",");
                                                et_public_name.setText(split[split.length - 1]);
                                            }
                                            if (originBank != null) {
                                                // After the prefix is removed, the two-character
                                                // bank marker splits the text. For "AAAA" + marker +
                                                // "BBBB", start is 4, the keyword sent is the first
                                                // 6 characters, and "BBBB" becomes the branch
                                                // keyword. A marker at position 0 or missing gives
                                                // start of 0 or -1, and no lookup is made.
                                                originBank = originBank.replace("\u5f00\u6237\u94f6\u884c", "");
                                                int length = originBank.length();
                                                int start = originBank.indexOf("\u94f6\u884c");
                                                if (start > 0 && length >= start) {
                                                    // look up the bank; the rest of the text is the branch keyword
                                                    TreeMap<String, String> param = new TreeMap<>();
                                                    String userCode = "10000001";
                                                    param.put("UserCode", userCode);
                                                    String timeSpan = AppUtils.getTimeSpan();
                                                    param.put("Timespan", timeSpan);
                                                    String BodyId = SPHelper.getBodyId();
                                                    param.put("BodyID", BodyId);
                                                    param.put("KeyWord", originBank.substring(0, start + 2));
                                                    String beforeSignData = AppUtils.getBeforeSignData(param);
                                                    String key = SIGN_KEY;
                                                    String sign = AppUtils.encoderByMd5(key, beforeSignData);
                                                    // Uses the five-argument lookup with no ChannelID,
                                                    // unlike the bank-card flow.
                                                    mPresenter.getBankList(BodyId, userCode, timeSpan, originBank.substring(0, start + 2), sign);
                                                    // Stored before the bank response arrives, because
                                                    // onGetBankList reads it to search for the branch.
                                                    branchBankKey = originBank.substring(start + 2, length);
                                                    Log.e("TAG", "branchBankKey=" + branchBankKey);
                                                }
                                                Log.e("TAG", "originBank=[" + originBank + "],start=" + start);

                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_rec.setVisibility(View.GONE);
                                            ToastUtils.showShortToast(getContext(), "\u5f00\u6237\u8bb8\u53ef\u8bc1\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8bc6\u522b\u6216\u624b\u5de5\u8f93\u5165");
                                        }
                                    });
                                }
                            }
                        });
                    }
                }.start();
            }
            // The picture is compressed and uploaded for every type, not only the permit, using
            // the file resolved from the returned URI.
            File file = FileUtil.getFile(getContext(), uri);
            if (file != null) {
                List<File> files = assetsToFiles(file);
                withLs(files, imageType, dataContent, dataMap);
            }
        }
        // Result of takePhoto's system camera. Permit OCR reads the file path in fileUri, while
        // display and upload use the content URI in imageUri; both name the same file.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            Log.e("TAG", "imageType=" + imageType);
            if (imageType.equals("18")) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        RecognizeService.recReceipt(activity, fileUri.getAbsolutePath(), new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                try {
                                    Log.e("TAG===222", result);
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    JSONArray array = jsonObject.getJSONArray("words_result");
                                    final Map<String, String> infoMap = new HashMap<>();
                                    // pick the company name, bank and account number lines from the permit
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        String word = object.getString("words");
                                        if (word.contains("\u516c\u53f8") && !word.contains("\u94f6\u884c")) {
                                            infoMap.put("originName", word);
                                        }
                                        if (word.contains("\u94f6\u884c")) {
                                            infoMap.put("originBank", word);
                                        }
                                        if (word.contains("\u8d26\u53f7")) {
                                            infoMap.put("originAccount", word);
                                        }
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_rec.setVisibility(View.GONE);
                                            String originName = infoMap.get("originName");
                                            String originAccount = infoMap.get("originAccount");
                                            String originBank = infoMap.get("originBank");
                                            if (originAccount != null) {
                                                originAccount = originAccount.replace("\u8d26\u53f7", "");
                                                account_number.setText(originAccount);
                                            }
                                            if (originName != null) {
                                                String[] split = originName.split(",");
                                                et_public_name.setText(split[split.length - 1]);
                                            }
                                            if (originBank != null) {
                                                originBank = originBank.replace("\u5f00\u6237\u94f6\u884c", "");
                                                int length = originBank.length();
                                                int start = originBank.indexOf("\u94f6\u884c");

                                                // look up the bank; the rest of the text is the branch keyword
                                                if (start > 0 && length >= start) {
                                                    TreeMap<String, String> param = new TreeMap<>();
                                                    String userCode = "10000001";
                                                    param.put("UserCode", userCode);
                                                    String timeSpan = AppUtils.getTimeSpan();
                                                    param.put("Timespan", timeSpan);
                                                    String BodyId = SPHelper.getBodyId();
                                                    param.put("BodyID", BodyId);
                                                    param.put("KeyWord", originBank.substring(0, start + 2));
                                                    String beforeSignData = AppUtils.getBeforeSignData(param);
                                                    String key = SIGN_KEY;
                                                    String sign = AppUtils.encoderByMd5(key, beforeSignData);
                                                    mPresenter.getBankList(BodyId, userCode, timeSpan, originBank.substring(0, start + 2), sign);
                                                    branchBankKey = originBank.substring(start + 2, length);
                                                    Log.e("TAG", "branchBankKey=" + branchBankKey);
                                                }
                                                Log.e("TAG", "originBank=[" + originBank + "],start=" + start);

                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_rec.setVisibility(View.GONE);
                                            ToastUtils.showShortToast(getContext(), "\u5f00\u6237\u8bb8\u53ef\u8bc1\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8bc6\u522b\u6216\u624b\u5de5\u8f93\u5165");
                                        }
                                    });
                                }
                            }
                        });
                    }
                }.start();

                // Shows the picture and the recognition overlay after the OCR thread has started;
                // the OCR callback hides the overlay again.
                showPermit(imageUri);
            }
            File file = FileUtil.getFile(getContext(), imageUri);
            if (file != null) {
                List<File> files = assetsToFiles(file);
                withLs(files, imageType, dataContent, dataMap);
            }
        }
        if (resultCode == SELECT_CARD_TYPE) {
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");
            tv_settle_card_type.setText(cardTypeBean.getCardName());
        }
    }

    /**
     * Sends the photo to ID-card OCR with direction detection and image quality 20. A front result
     * fills the name and ID number; a back result fills the validity dates, keeping settleStart
     * and settleEnd in step with their text views.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(activity).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @SuppressLint("LongLogTag")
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
                    // dates come as yyyyMMdd
                    if (result.getSignDate() != null) {
                        String signDate = result.getSignDate().toString();
                        // Dates come back as eight characters with no separators, so a value
                        // abcdefgh becomes abcd-ef-gh; any other length is ignored.
                        if (signDate.length() == 8) {
                            settleStart = signDate.substring(0, 4) + "-" + signDate.substring(4, 6) + "-" + signDate.substring(6, 8);
                            tv_settle_start.setText(settleStart);
                        }
                    }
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
                // Recognition errors are only logged; the user fills the fields by hand.
                Log.e("TAG", error.getMessage());
            }
        });
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns it as Base64. A null bitmap gives "",
     * and an exception gives null.
     */
    private String imgToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            byte[] imgBytes = out.toByteArray();
            Log.e("TAG-->size2=", imgBytes.length / 1024 + "");
            out.flush();
            out.close();
            return Base64.encodeToString(imgBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the image on CameraThreadPool, stores the bitmap and its Base64 form under
     * imageType, then hides the loading view and uploads on the UI thread. A null URI returns
     * before the loading view is shown, and an exception skips both the hide and the upload.
     */
    private void doConfirmResult(final Uri imageUri, final String imageType, final Map<String, String> dataContent, final Map<String, Bitmap> dataMap) {
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (imageUri == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("\u56fe\u7247\u5904\u7406\u4e2d\u2026\u2026");
                    }
                });
                try {
                    Bitmap bitmapFormUri = PhotoUtils.getBitmapFormUri(activity, imageUri);
                    dataMap.put(imageType, bitmapFormUri);
                    String base64 = imgToBase64(bitmapFormUri, 100);
                    dataContent.put(imageType, base64);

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
     * Sends the Base64 content stored for imageType to the server. Outside edit mode, a picture of
     * this type already on the server supplies imageID; for example, if type 19 is stored as
     * picture P, the new capture is sent with ImageID P. In edit mode, imageID is kept as
     * onEditPic or the add dialog left it.
     */
    private void upLoadImage() {
        String type = imageType;
        BusinessBean.DataBean.PicInfoBean infoBean = netContent.get(imageType);
        if (!isEdit) {
            if (infoBean != null) {
                imageID = infoBean.getPicID();
            }
        }
        isEdit = false;
        String content = dataContent.get(imageType);
        // No content means compression has not stored anything for this type yet, so the request
        // is not sent.
        if (content == null) {
            ToastUtils.showShortToast(activity, "\u538b\u7f29\u56fe\u7247\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5!");
            return;
        }
        Log.e("TAG", "imageID=" + imageID);
        TreeMap<String, String> param = new TreeMap<>();
        String userCode = "10000001";
        param.put("UserCode", userCode);
        String timeSpan = AppUtils.getTimeSpan();
        param.put("Timespan", timeSpan);
        // ImageID is part of the signature even when it is the empty string.
        param.put("ImageID", imageID);
        String BodyId = SPHelper.getBodyId();
        param.put("BodyID", BodyId);
        param.put("MerchantID", activity.MerchantID);
        param.put("ImageType", type);
        String beforeSignData = AppUtils.getBeforeSignData(param);
        String key = SIGN_KEY;
        String sign = AppUtils.encoderByMd5(key, beforeSignData);

        uploadImageType = type;
        mPresenter.upLoadPic(BodyId, userCode, timeSpan, activity.MerchantID, type, content, imageID, sign);
    }

    /**
     * The timestamp signature gives Glide a new cache key on every call; the camera reuses one
     * save file, so without it a new capture at the same path could show the cached old picture.
     */
    private void showBankCardFront(Uri uri) {
        Glide.with(this).load(uri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_card_front);
    }

    private void showBankCardBack(Uri uri) {
        Glide.with(this).load(uri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_card_back);
    }

    private void showIdCardFront(Uri uri) {
        Glide.with(this).load(uri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_id_card_front);
    }

    private void showIdCardBack(Uri uri) {
        Glide.with(this).load(uri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_id_card_back);
    }

    /**
     * Also reveals the recognition overlay, which the permit OCR callbacks hide.
     */
    private void showPermit(Uri uri) {
        ll_rec.setVisibility(View.VISIBLE);
        iv_permit.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(uri).apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(iv_permit);
    }

    /**
     * Asks the OCR camera to write to the shared save file; the REQUEST_CODE_CAMERA handler reads
     * that file and learns the side from the returned content type.
     */
    private void idCardFront() {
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

    /**
     * Bank-card capture needs the OCR token; without it the user gets a toast and no camera opens.
     */
    private void bankCard() {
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
     * Opens the OCR camera in general mode with a "takeType" extra; the result arrives under
     * REQUEST_CODE_CUSTOM with the picture URI in the intent data.
     */
    private void baiDuTakePhoto(String type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        intent.putExtra("takeType", type);
        startActivityForResult(intent, REQUEST_CODE_CUSTOM);
    }

    /**
     * Points the system camera at a file in the app's external Downloads directory.
     */
    private void takePhoto() {
        fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "photo.jpg");
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    // bank card recognition needs the OCR token
    private boolean checkTokenStatus() {
        // Returns the activity's token flag unchanged, showing a long toast first when it is
        // false.
        if (!activity.hasGotToken) {
            Toast.makeText(activity, "token\u8fd8\u672a\u6210\u529f\u83b7\u53d6", Toast.LENGTH_LONG).show();
        }
        return activity.hasGotToken;
    }

    /**
     * Same permission request as checkPermission, with the same listener, so a grant opens the
     * photo-source popup.
     */
    private void permit() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    /**
     * Shows the photo-source popup once: a second call while it is visible returns. While it is
     * open the activity window is dimmed to alpha 0.4, and dismissing it restores full opacity and
     * clears the dim flag.
     */
    private void showAvatarWindow(View view) {
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        }
        RelativeLayout popup_layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(popup_layout, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        popupAvatarWindow.setFocusable(true);
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());

        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Placed at the bottom-left of the window with a y offset of minus the anchor's screen y.
        popupAvatarWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        setAvatarButtonListeners(popup_layout);

        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params);
            }
        });


    }

    /**
     * Cancel also clears isEdit, so a later capture goes back to using the stored picture ID for
     * its type; the camera button uses the system camera and the gallery button opens the general
     * OCR camera.
     */
    private void setAvatarButtonListeners(RelativeLayout popup_layout) {
        TextView btn_cancel = (TextView) popup_layout.findViewById(R.id.text_cancel);
        TextView btn_take_photo1 = (TextView) popup_layout.findViewById(R.id.text_take_photo);
        TextView btn_select_gallery = (TextView) popup_layout.findViewById(R.id.text_select_gallery);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                isEdit = false;
            }
        });
        btn_take_photo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });

        btn_select_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                baiDuTakePhoto("1");
            }
        });
    }

    /**
     * Validates the form for the current account type, stopping at the first problem with a toast
     * and sometimes focusing the field. Only then does it build the signed parameters and call
     * addBusinessThird.
     */
    private void next() {
        // The aptitude list arrives through onGetChannelType. Unless that callback has already
        // run, the aptitude check below is skipped, because it is guarded by channelTypeBean being
        // non-null.
        if (channelTypeBean == null) {
            getChannelType();
        }
        if (accountTypeBean == null) {
            ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u5165\u8d26\u7c7b\u578b");
            return;
        }
        // Type "2" requires bank-card photos 19 and 20, an account number, a bank and branch with
        // IDs, ID photos 21 and 22, the settlement name, a valid ID number, validity dates, and a
        // phone number that passes Utils.isMatchered.
        if (accountTypeBean.getAccId().equals("2")) {
            if (!activity.imagesSet.contains("19")) {
                ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20\u7ed3\u7b97\u5361\u6b63\u9762\u7167\u7247");
                return;
            }
            if (!activity.imagesSet.contains("20")) {
                ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20\u7ed3\u7b97\u5361\u53cd\u9762\u7167\u7247");
                return;
            }
            if (TextUtils.isEmpty(account_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u94f6\u884c\u8d26\u53f7");
                account_number.requestFocus();
                account_number.setFocusable(true);
                return;
            }
            if (bankDataBean == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u5f00\u6237\u94f6\u884c");
                return;
            }
            if (bankDataBean.getBankID() == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u5f00\u6237\u94f6\u884c");
                return;
            }

            if (branchBankDataBean == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u6240\u5728\u7f51\u70b9");
                return;
            }
            if (branchBankDataBean.getBankBranchID() == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u6240\u5728\u7f51\u70b9");
                return;
            }
            if (!activity.imagesSet.contains("21")) {
                ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20\u7ed3\u7b97\u4eba\u8bc1\u4ef6\u6b63\u9762\u7167\u7247");
                return;
            }
            if (!activity.imagesSet.contains("22")) {
                ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20\u7ed3\u7b97\u4eba\u8bc1\u4ef6\u53cd\u9762\u7167\u7247");
                return;
            }
            if (TextUtils.isEmpty(et_account_name.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u7ed3\u7b97\u4eba\u59d3\u540d");
                et_account_name.requestFocus();
                et_account_name.setFocusable(true);
                return;
            }
            // accountName is captured here because this branch takes the settlement name from
            // et_account_name, while the other branches take it from elsewhere.
            accountName = et_account_name.getText().toString().trim();
            if (TextUtils.isEmpty(et_settle_card_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7");
                et_settle_card_number.requestFocus();
                et_settle_card_number.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_settle_card_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7");
                et_settle_card_number.requestFocus();
                et_settle_card_number.setFocusable(true);
                return;
            }
            if (!Utils.isIDNumber(et_settle_card_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u7ed3\u7b97\u4eba\u8bc1\u4ef6\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e!");
                et_settle_card_number.requestFocus();
                et_settle_card_number.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(settleStart)) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u7ed3\u7b97\u4eba\u8bc1\u4ef6\u6709\u6548\u671f\u5f00\u59cb\u65f6\u95f4");
                return;
            }
            // The long-term toggle overrides whatever end date was picked or recognised.
            if (isLongTerm) {
                settleEnd = "2099-12-30";
            } else {
                if (TextUtils.isEmpty(settleEnd)) {
                    ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u7ed3\u7b97\u4eba\u8bc1\u4ef6\u6709\u6548\u671f\u7ed3\u675f\u65f6\u95f4");
                    return;
                }
            }
            // Both dates are zero-padded year-month-day strings, so string order matches date
            // order: month "09" sorts before "10", where an unpadded "9" would sort after it.
            if (settleStart.compareTo(settleEnd) > 0) {
                ToastUtils.showShortToast(activity, "\u7ed3\u7b97\u4eba\u8bc1\u4ef6\u6709\u6548\u671f\u7ed3\u675f\u65e5\u671f\u4e0d\u80fd\u5c0f\u4e8e\u5f00\u59cb\u65f6\u95f4");
                return;
            }
            if (TextUtils.isEmpty(et_settle_contact_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u7ed3\u7b97\u4eba\u624b\u673a\u53f7");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }
            if (!Utils.isMatchered(et_settle_contact_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u7ed3\u7b97\u4eba\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e!");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }
            // Treats as missing every required aptitude type with no uploaded picture. Given types
            // A required and B optional and imagesSet {19, A}, A is kept when s equals A, and B is
            // kept on every pass because it is optional; removeAll then leaves nothing. Without A
            // in imagesSet, A alone remains and its name is shown.
            if (channelTypeBean != null) {
                List<ChannelTypeBean.DataBean> data = channelTypeBean.getData();
                List<ChannelTypeBean.DataBean> newData = new ArrayList<>();
                if (data == null) {
                    ToastUtils.showShortToast(activity, "\u8d44\u8d28\u4fe1\u606f\u83b7\u53d6\u9519\u8bef!");
                    return;
                }
                for (ChannelTypeBean.DataBean dataBean : data) {
                    for (String s : activity.imagesSet) {
                        if (dataBean.getAptitudesType().equals(s)) {
                            newData.add(dataBean);
                        } else {
                            // Optional types are added on every pass over imagesSet, which the
                            // earlier checks guarantee is non-empty by this point.
                            if (dataBean.getIsMust().equals("0")) {// optional type
                                newData.add(dataBean);
                            }
                        }
                    }
                }
                // Copies the list so removeAll does not change the list held by channelTypeBean.
                data = new ArrayList<>(data);
                data.removeAll(newData);
                if (data.size() > 0) {
                    for (ChannelTypeBean.DataBean missing : data) {
                        // Type "99" is never demanded here even when it is left over.
                        if (!missing.getAptitudesType().equals("99")) {
                            ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20" + missing.getAptitudesTypeName() + "!");
                            return;
                        }
                    }
                }
            }
        } else if (accountTypeBean.getAccId().equals("1")) {
            if (!activity.imagesSet.contains("19")) {
                ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20\u7ed3\u7b97\u5361\u6b63\u9762\u7167\u7247");
                return;
            }
            if (!activity.imagesSet.contains("20")) {
                ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20\u7ed3\u7b97\u5361\u53cd\u9762\u7167\u7247");
                return;
            }
            if (activity.legName != null) {
                accountName = activity.legName;
            } else {
                accountName = et_account_name.getText().toString().trim();
            }
            if (TextUtils.isEmpty(account_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u94f6\u884c\u8d26\u53f7");
                account_number.requestFocus();
                account_number.setFocusable(true);
                return;
            }
            if (bankDataBean == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u5f00\u6237\u94f6\u884c");
                return;
            }
            if (bankDataBean.getBankID() == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u5f00\u6237\u94f6\u884c");
                return;
            }

            if (branchBankDataBean == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u6240\u5728\u7f51\u70b9");
                return;
            }
            if (branchBankDataBean.getBankBranchID() == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u6240\u5728\u7f51\u70b9");
                return;
            }
            if (TextUtils.isEmpty(et_settle_contact_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u7ed3\u7b97\u4eba\u624b\u673a\u53f7");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }
            if (!Utils.isMatchered(et_settle_contact_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u7ed3\u7b97\u4eba\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e!");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }
            if (channelTypeBean != null) {
                List<ChannelTypeBean.DataBean> data = channelTypeBean.getData();
                List<ChannelTypeBean.DataBean> newData = new ArrayList<>();
                if (data == null) {
                    ToastUtils.showShortToast(activity, "\u8d44\u8d28\u4fe1\u606f\u83b7\u53d6\u9519\u8bef!");
                    return;
                }
                for (ChannelTypeBean.DataBean dataBean : data) {
                    for (String s : activity.imagesSet) {
                        if (dataBean.getAptitudesType().equals(s)) {
                            newData.add(dataBean);
                        } else {
                            if (dataBean.getIsMust().equals("0")) {// optional type
                                newData.add(dataBean);
                            }
                        }
                    }
                }
                data = new ArrayList<>(data);
                data.removeAll(newData);
                if (data.size() > 0) {
                    for (ChannelTypeBean.DataBean missing : data) {
                        if (!missing.getAptitudesType().equals("99")) {
                            ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20" + missing.getAptitudesTypeName() + "!");
                            return;
                        }
                    }
                }
            }
        } else if (accountTypeBean.getAccId().equals("0")) {
            if (!activity.imagesSet.contains("18")) {
                ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20\u5f00\u6237\u8bb8\u53ef\u8bc1");
                return;
            }
            if (TextUtils.isEmpty(et_public_name.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u8d26\u6237\u540d\u79f0");
                et_public_name.requestFocus();
                et_public_name.setFocusable(true);
                return;
            }
            accountName = et_public_name.getText().toString().trim();
            if (TextUtils.isEmpty(account_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u94f6\u884c\u8d26\u53f7");
                account_number.requestFocus();
                account_number.setFocusable(true);
                return;
            }
            if (bankDataBean == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u5f00\u6237\u94f6\u884c");
                return;
            }
            if (bankDataBean.getBankID() == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u5f00\u6237\u94f6\u884c");
                return;
            }

            if (branchBankDataBean == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u6240\u5728\u7f51\u70b9");
                return;
            }
            if (branchBankDataBean.getBankBranchID() == null) {
                ToastUtils.showShortToast(activity, "\u8bf7\u9009\u62e9\u6240\u5728\u7f51\u70b9");
                return;
            }
            if (TextUtils.isEmpty(et_settle_contact_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u8bf7\u8f93\u5165\u7ed3\u7b97\u4eba\u624b\u673a\u53f7");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }
            if (!Utils.isMatchered(et_settle_contact_number.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "\u7ed3\u7b97\u4eba\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e!");
                et_settle_contact_number.requestFocus();
                et_settle_contact_number.setFocusable(true);
                return;
            }
            if (channelTypeBean != null) {
                List<ChannelTypeBean.DataBean> data = channelTypeBean.getData();
                List<ChannelTypeBean.DataBean> newData = new ArrayList<>();
                if (data == null) {
                    ToastUtils.showShortToast(activity, "\u8d44\u8d28\u4fe1\u606f\u83b7\u53d6\u9519\u8bef!");
                    return;
                }
                for (ChannelTypeBean.DataBean dataBean : data) {
                    for (String s : activity.imagesSet) {
                        if (dataBean.getAptitudesType().equals(s)) {
                            newData.add(dataBean);
                        } else {
                            if (dataBean.getIsMust().equals("0")) {// optional type
                                newData.add(dataBean);
                            }
                        }
                    }
                }
                data = new ArrayList<>(data);
                data.removeAll(newData);
                if (data.size() > 0) {
                    for (ChannelTypeBean.DataBean missing : data) {
                        if (!missing.getAptitudesType().equals("99")) {
                            ToastUtils.showShortToast(activity, "\u8bf7\u4e0a\u4f20" + missing.getAptitudesTypeName() + "!");
                            return;
                        }
                    }
                }
            }
        }
        // MerchantID is read from the activity again because an earlier step may have set it after
        // initView ran.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "\u5546\u6237\u6570\u636e\u6709\u8bef\uff0c\u9000\u51fa\u518d\u8bd5!");
            return;
        }

        // Only the parameters put into this map are signed. The settlement phone, ID number and
        // validity dates are passed to addBusinessThird outside the signature.
        TreeMap<String, String> param = new TreeMap<>();
        String userCode = "10000001";
        param.put("UserCode", userCode);
        String timeSpan = AppUtils.getTimeSpan();
        param.put("Timespan", timeSpan);
        String BodyId = SPHelper.getBodyId();
        param.put("BodyID", BodyId);
        param.put("MerchantID", MerchantID);
        param.put("AccountType", accountTypeBean.getAccId());
        // Spaces are removed from the account number, so "6222 0000" is sent as "62220000".
        param.put("AccountNumber", account_number.getText().toString().replaceAll(" ", "").trim());
        param.put("AccountName", accountName);
        param.put("BankID", bankDataBean.getBankID());
        param.put("BranchBankID", branchBankDataBean.getBankBranchID());
        param.put("ReserveSettleAccountType", reserveAccount == null ? "" : reserveAccount.getAccId());
        param.put("ReserveSettleAccountName", et_reserve_name.getText().toString().trim());
        param.put("ReserveSettleAccountNumber", et_reserve_account.getText().toString().trim());
        param.put("ReserveSettleAccountBankBranchID", reserverBranchBankDataBean == null ? "" : reserverBranchBankDataBean.getBankBranchID());
        String beforeSignData = AppUtils.getBeforeSignData(param);
        String key = SIGN_KEY;
        String sign = AppUtils.encoderByMd5(key, beforeSignData);

        mPresenter.addBusinessThird(BodyId, userCode, timeSpan, MerchantID, accountTypeBean.getAccId(), account_number.getText().toString().replaceAll(" ", "").trim(), accountName, bankDataBean.getBankID(), branchBankDataBean.getBankBranchID(), et_settle_contact_number.getText().toString().trim(), et_settle_card_number.getText().toString().trim(), settleStart, settleEnd, reserveAccount == null ? "" : reserveAccount.getAccId(), et_reserve_name.getText().toString().trim(), et_reserve_account.getText().toString().trim(), reserverBranchBankDataBean == null ? "" : reserverBranchBankDataBean.getBankBranchID(), sign);
    }

    /**
     * Applies a bank lookup only when exactly one bank matches. It then clears the branch and
     * searches that bank's branches with branchBankKey; zero or several matches leave the bank for
     * the user to pick.
     */
    @Override
    public void onGetBankList(BankBean bankBean) {
        if (bankBean != null) {
            List<BankBean.DataBean> data = bankBean.getData();
            if (data != null && data.size() == 1) {
                bankDataBean = data.get(0);
                tv_bank.setText(bankDataBean.getBankName());
                tv_branch_bank.setText("");
                branchBankDataBean = null;
                // look up the branch with the keyword left over from recognition
                TreeMap<String, String> param = new TreeMap<>();
                String userCode = "10000001";
                param.put("UserCode", userCode);
                String timeSpan = AppUtils.getTimeSpan();
                param.put("Timespan", timeSpan);
                String BodyId = SPHelper.getBodyId();
                param.put("BodyID", BodyId);
                param.put("BankID", bankDataBean.getBankID());
                param.put("KeyWord", branchBankKey);
                String beforeSignData = AppUtils.getBeforeSignData(param);
                String key = SIGN_KEY;
                String sign = AppUtils.encoderByMd5(key, beforeSignData);
                mPresenter.getBranchBankList(BodyId, userCode, timeSpan, bankDataBean.getBankID(), branchBankKey, sign);
            }
        }
    }

    /**
     * As with banks, a branch is filled in only when the keyword matched exactly one branch.
     */
    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {
        if (branchBankBean != null) {
            List<BranchBankBean.DataBean> data = branchBankBean.getData();
            if (data != null && data.size() == 1) {
                branchBankDataBean = data.get(0);
                tv_branch_bank.setText(branchBankDataBean.getBankBranchName());
            }
        }
    }

    /**
     * Status "00" stores the returned merchant ID in preferences and on the activity, sets the
     * step to 3, and switches to fragment 3. Otherwise the server message is shown when there is
     * one.
     */
    @Override
    public void onAddBusinessThird(AddMerchantBean addMerchantBean) {
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            SPHelper.setMerchantId(addMerchantBean.getData().getMerchantID());
            activity.step = 3;
            activity.MerchantID = addMerchantBean.getData().getMerchantID();
            activity.switchFragment(3);
        } else {
            if (addMerchantBean != null && addMerchantBean.getMsg() != null) {
                ToastUtils.showShortToast(activity, addMerchantBean.getMsg());
            }
        }

    }

    /**
     * Resolves a content URI to a file path through the media DATA column. With no cursor, the
     * URI's own path is returned; with an empty cursor or no DATA column, null is returned.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String res = null;

        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (null == cursor) {
            res = contentUri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0) {
                    res = cursor.getString(column_index);
                }
            }
            cursor.close();

        }
        return res;
    }


    /**
     * Shows the server pictures in a two-column grid. A tap previews the urls list at the tapped
     * position. Delete asks the server to remove the aptitude, and edit stores the picture's ID
     * and type with isEdit set, then starts the permission and capture flow to replace it.
     */
    private void setRecyclerView(RecyclerView recyclerView, final List<BusinessBean.DataBean.PicInfoBean> tempBeans) {
        adapter = new PicListAdapter<>(activity, tempBeans, 1);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(activity)
                        .saveImgDir(null);
                photoPreviewIntentBuilder.previewPhotos(urls);
                photoPreviewIntentBuilder.currentPosition(position);
                startActivity(photoPreviewIntentBuilder.build());
            }
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            @Override
            public void onDeletePic(String id) {
                TreeMap<String, String> param = new TreeMap<>();
                param.put("AptitudeID", id);
                String userCode = "10000001";
                param.put("UserCode", userCode);
                String timeSpan = AppUtils.getTimeSpan();
                param.put("Timespan", timeSpan);
                String BodyId = SPHelper.getBodyId();
                param.put("BodyID", BodyId);
                param.put("MerchantID", MerchantID);
                String beforeSignData = AppUtils.getBeforeSignData(param);
                String key = SIGN_KEY;
                String sign = AppUtils.encoderByMd5(key, beforeSignData);
                // The presenter takes the arguments in a different order from the map; the TreeMap
                // sorts the signed keys anyway, so insertion order does not affect the signature.
                mPresenter.deleteAptitude(BodyId, userCode, MerchantID, timeSpan, id, sign);
            }

            @Override
            public void onEditPic(String id, String type) {
                imageID = id;
                imageType = type;
                isEdit = true;
                checkPermission();
            }
        });
        if (channelTypeBean != null) {
            adapter.setChannelTypeBean(channelTypeBean);
        }
    }

    /**
     * Opens on the given year, month and day, passed to the builder minus one, and caps the
     * selectable date at today.
     */
    private void showStartCardDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onDateSelected(int[] selectYearMonthDay) {
                Log.e(selectYearMonthDay[0] + "-" + (selectYearMonthDay[1] > 9 ? selectYearMonthDay[1] : ("0" + selectYearMonthDay[1])) + "-" + (selectYearMonthDay[2] > 9 ? selectYearMonthDay[2] : ("0" + selectYearMonthDay[2])), "TAG");
                // Month and day are zero-padded: year, month 3 and day 7 give year-03-07, while 11
                // and 25 stay as they are, keeping settleStart comparable as a string.
                settleStart = selectYearMonthDay[0] + "-" + (selectYearMonthDay[1] > 9 ? selectYearMonthDay[1] : ("0" + selectYearMonthDay[1])) + "-" + (selectYearMonthDay[2] > 9 ? selectYearMonthDay[2] : ("0" + selectYearMonthDay[2]));
                tv_settle_start.setText(settleStart);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        DatePickerDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same picker as the start date but with a maximum year of 2099. Picking a date also turns the
     * long-term toggle off and shows the end-date text again.
     */
    private void showEndCardDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onDateSelected(int[] selectYearMonthDay) {
                Log.e(selectYearMonthDay[0] + "-" + (selectYearMonthDay[1] > 9 ? selectYearMonthDay[1] : ("0" + selectYearMonthDay[1])) + "-" + (selectYearMonthDay[2] > 9 ? selectYearMonthDay[2] : ("0" + selectYearMonthDay[2])), "TAG");
                settleEnd = selectYearMonthDay[0] + "-" + (selectYearMonthDay[1] > 9 ? selectYearMonthDay[1] : ("0" + selectYearMonthDay[1])) + "-" + (selectYearMonthDay[2] > 9 ? selectYearMonthDay[2] : ("0" + selectYearMonthDay[2]));
                tv_settle_end.setText(settleEnd);
                rl_is_long.setSelected(false);
                tv_settle_end.setVisibility(View.VISIBLE);
                isLongTerm = false;
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        builder.setMaxYear(2099);
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        DatePickerDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Refreshes the picture list after an upload, delete or re-show, in the same way as initView:
     * types go into imagesSet and netContent, and the sorted copy feeds the grid and urls. The
     * five fixed image slots are not reloaded here.
     */
    @Override
    public void onGetBusinessMerchantInfo(BusinessBean businessBean) {
        if (businessBean != null && businessBean.getData() != null) {
            BusinessBean.DataBean data = businessBean.getData();

            if (data.getIsNeedSecondSettleInfo().equals("1")) {
                ll_reserve.setVisibility(View.VISIBLE);
            } else {
                ll_reserve.setVisibility(View.GONE);
            }
            activity.IsNeedSecondSettleInfo = data.getIsNeedSecondSettleInfo();
            List<BusinessBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
            List<BusinessBean.DataBean.PicInfoBean> tempBeans = new ArrayList<>();
            if (picInfo != null && picInfo.size() > 0) {
                for (BusinessBean.DataBean.PicInfoBean infoBean : picInfo) {
                    tempBeans.add(infoBean);
                }

            }
            if (picInfo != null && picInfo.size() > 0) {
                for (BusinessBean.DataBean.PicInfoBean infoBean : picInfo) {
                    activity.imagesSet.add(infoBean.getPicType());
                    netContent.put(infoBean.getPicType(), infoBean);
                }
            }
            class ImageCompare implements Comparator<BusinessBean.DataBean.PicInfoBean> {
                @Override
                public int compare(BusinessBean.DataBean.PicInfoBean o1, BusinessBean.DataBean.PicInfoBean o2) {
                    return o1.getPicType().compareTo(o2.getPicType());
                }
            }
            Collections.sort(tempBeans, new ImageCompare());
            setRecyclerView(recyclerView, tempBeans);
            if (tempBeans.size() > 0) {
                urls = new ArrayList<>();
                for (BusinessBean.DataBean.PicInfoBean infoBean : tempBeans) {
                    urls.add(infoBean.getPicUrl());
                }
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns early once onDestroy has cleared rootView. imageID is cleared on every response so
     * the next capture starts from an empty ID; on status "00" the uploaded type is recorded and
     * the picture list is reloaded.
     */
    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {
        if (rootView == null) return;
        imageID = "";
        if (uploadPicBean != null && uploadPicBean.getStatus().equals("00")) {
            activity.imagesSet.add(uploadImageType);
            TreeMap<String, String> param = new TreeMap<>();
            String userCode = "10000001";
            param.put("UserCode", userCode);
            String timeSpan = AppUtils.getTimeSpan();
            param.put("Timespan", timeSpan);
            String BodyId = SPHelper.getBodyId();
            param.put("BodyID", BodyId);
            param.put("MerchantID", MerchantID);
            String beforeSignData = AppUtils.getBeforeSignData(param);
            String key = SIGN_KEY;
            String sign = AppUtils.encoderByMd5(key, beforeSignData);
            mPresenter.getBusinessMerchantInfo(BodyId, userCode, timeSpan, MerchantID, sign);
        } else {
            if (uploadPicBean != null && uploadPicBean.getMsg() != null) {
                ToastUtils.showShortToast(activity, uploadPicBean.getMsg());
            }
        }
    }

    /**
     * Stores the result even when it is null. When it carries data, the adapter gets it and list
     * is replaced by the server's aptitude names, which the add dialog then offers.
     */
    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {
        this.channelTypeBean = channelTypeBean;
        if (channelTypeBean != null && channelTypeBean.getData() != null) {
            if (adapter != null) {
                adapter.setChannelTypeBean(channelTypeBean);
            }
            list.clear();
            for (ChannelTypeBean.DataBean dataBean : channelTypeBean.getData()) {
                list.add(dataBean.getAptitudesTypeName());
            }
        }
    }

    /**
     * Each time the fragment becomes visible again, the aptitude list and the merchant's pictures
     * are fetched, since another step may have changed them.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("TAG", "hidden=" + hidden);
        if (!hidden) {
            getChannelType();
            TreeMap<String, String> param = new TreeMap<>();
            String userCode = "10000001";
            param.put("UserCode", userCode);
            String timeSpan = AppUtils.getTimeSpan();
            param.put("Timespan", timeSpan);
            String BodyId = SPHelper.getBodyId();
            param.put("BodyID", BodyId);
            param.put("MerchantID", MerchantID);
            String beforeSignData = AppUtils.getBeforeSignData(param);
            String key = SIGN_KEY;
            String sign = AppUtils.encoderByMd5(key, beforeSignData);
            mPresenter.getBusinessMerchantInfo(BodyId, userCode, timeSpan, MerchantID, sign);
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * A successful delete clears imagesSet and netContent first, then reloads from the server, so
     * both are rebuilt only from pictures that still exist.
     */
    @Override
    public void onDeleteAptitude(DeleteBean deleteBean) {
        if (deleteBean != null && deleteBean.getStatus().equals("00")) {
            activity.imagesSet.clear();
            netContent.clear();
            TreeMap<String, String> param = new TreeMap<>();
            String userCode = "10000001";
            param.put("UserCode", userCode);
            String timeSpan = AppUtils.getTimeSpan();
            param.put("Timespan", timeSpan);
            String BodyId = SPHelper.getBodyId();
            param.put("BodyID", BodyId);
            param.put("MerchantID", MerchantID);
            String beforeSignData = AppUtils.getBeforeSignData(param);
            String key = SIGN_KEY;
            String sign = AppUtils.encoderByMd5(key, beforeSignData);
            mPresenter.getBusinessMerchantInfo(BodyId, userCode, timeSpan, MerchantID, sign);
        } else {
            if (deleteBean != null && deleteBean.getMsg() != null) {
                ToastUtils.showShortToast(activity, deleteBean.getMsg());
            }
        }
    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {

    }

    @Override
    public void onAddBusinessFirst(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddBusinessSecond(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddBusinessFourth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onBank(BankServerBean bankBean) {

    }

    @Override
    public void onBranchBank(BankServerBean branchBankBean) {

    }

    @Override
    public void onCenterBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {

    }

    @Override
    public void onGetProvinceList(AreaBean areaBean) {

    }

    @Override
    public void onGetCityList(AreaBean areaBean) {

    }

    @Override
    public void onGetDistrict(AreaBean areaBean) {

    }

    /**
     * Error tips from the presenter are ignored by this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String s) {
        showProgress(s);
    }

    @Override
    public void stopLoading() {
        hideLoading();
    }


    /**
     * Clears rootView so a late onUploadPic sees null and returns.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        this.rootView = null;
    }

    /**
     * Wraps one file in a list, the form withLs expects.
     */
    private List<File> assetsToFiles(File assetsFile) {
        List<File> list = new ArrayList<>();
        list.add(assetsFile);
        return list;
    }

    /**
     * Compresses the photos with Luban, then stores the result and uploads it.
     */
    private <T> void withLs(List<T> photos, final String type, final Map<String, String> dataContent, final Map<String, Bitmap> dataMap) {
        // Files of 500 KB or less are left uncompressed, and paths that are empty or end in .gif
        // are not compressed. On success the result is decoded, stored as a bitmap and as Base64
        // under the given type, and then upLoadImage runs on the UI thread.
        Luban.with(getContext())
                .load(photos)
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
                        // Names the output after the MD5 of the source path in base 32, so the
                        // same source path always produces the same output name and overwrites the
                        // previous result; without MD5 the name is "".
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            return new BigInteger(1, md.digest()).toString(32);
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

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(File file) {
                        Log.e("\u9c81\u73ed", file.getAbsolutePath());
                        Uri uri = Uri.fromFile(file);
                        // From Android N a FileProvider URI is used, as in takePhoto.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", file);
                        }
                        try {
                            Bitmap bitmapFromUri = PhotoUtils.getBitmapFromUri(uri, activity);
                            dataMap.put(type, bitmapFromUri);
                            dataContent.put(type, PhotoUtils.fileToBase64(file));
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

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed compression hides the loading view and shows a toast; nothing
                        // is stored and no upload is sent.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtils.showShortToast(activity, "\u538b\u7f29\u56fe\u7247\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5!");
                            }
                        });
                    }
                }).launch();
    }

    /**
     * Above Android Q, the app's own Downloads directory replaces the shared-storage folder. The
     * path is returned whether or not mkdirs created the directory.
     */
    private String getPath() {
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
