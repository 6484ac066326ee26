/*
 * Collects a merchant's legal-representative certificate, business licence and store details
 * inside OtherActivity, pre-filling from activity.merchantBean when present. Each picture goes
 * from the OCR SDK camera or the system camera through onActivityResult, where recognition may
 * fill form fields. It is then compressed by withLs into dataContent and uploaded by upLoadImage.
 * A successful onUploadPic marks its type in activity.imagesSet and refetches merchant info, which
 * refreshes netContent with server picture IDs. next() checks every field plus picture types 13,
 * 14 and 10, then sends a signed addOtherSecond request; onAddOtherSecond moves the activity to
 * step 2.
 */
package com.dravivan.merchant.enter.fragment.other;

import android.Manifest;
import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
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
import com.dravivan.merchant.widget.datepicker.DatePickerDialog;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class OtherTalentFragment extends BaseFragment<OtherBasePresenter, OtherBaseModel> implements OtherBaseContract.View, View.OnClickListener {

    /**
     * Request code for the OCR SDK camera opened in general mode from the picture popup;
     * onActivityResult treats its result as a business licence, compresses it and sends it to
     * licence recognition.
     */
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    /**
     * Request code for the system camera intent started in takePhoto; the full-size photo is
     * written to fileUri and is also run through licence recognition when it returns.
     */
    public static final int RC_TAKE_PHOTO = 1;
    /**
     * Shared by both ID card sides; onActivityResult tells front from back by the content type the
     * camera returns, not by this request code.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Used as the request code when opening SelectSubActivity, but onActivityResult recognises the
     * returned card type by a resultCode of 400, so the selector must finish with that result code
     * for the choice to be read.
     */
    private static final int SELECT_CARD_TYPE = 400;


    /**
     * The two toggles mirror isLongTerm and isCardLongTerm through their selected state; ll_rec is
     * made visible by showCertificate and hidden again when licence recognition ends either way.
     */
    private RelativeLayout rl_is_long, rl_is_card_long, ll_rec;
    private LinearLayout ll_artificial_type;
    private TextView tv_artificial_type, tv_artificial_start, tv_artificial_end;
    private ImageView iv_id_card_front, iv_id_card_back, iv_certificate;
    private EditText et_artificial_name, et_artificial_code, et_license_code;
    private TextView tv_license_start, tv_license_end;
    private LinearLayout ll_artificial_start, ll_artificial_end, ll_license_start, ll_license_end;

    /**
     * Set in onAttach; supplies MerchantID, merchantBean, imagesSet, hasGotToken, legName, step
     * and switchFragment, which this fragment reads and writes directly.
     */
    public OtherActivity activity;

    /**
     * Chosen legal certificate type; null until restored from merchantBean or returned by the
     * selector, and both ID card captures and next() refuse to continue while it is null.
     */
    private CardTypeBean cardTypeBean;

    /**
     * Copied from activity.MerchantID in initView and again at the start of the request in next();
     * onUploadPic uses this copy when it refetches merchant info.
     */
    private String MerchantID = "";


    /**
     * Kept as zero-padded yyyy-MM-dd strings so next() can order them with String.compareTo; an
     * empty string means no date has been chosen yet.
     */
    private String LegalCertificateBeginTime = "";
    private String LegalCertificateExpireTime = "";

    /**
     * Same format and empty-means-unset rule as the legal certificate dates; recognition of the
     * licence can also fill these two.
     */
    private String BusinessLicenseBeginTime = "";
    private String BusinessLicenseExpireTime = "";

    // 营业执照长期有效
    private boolean isLongTerm;
    // 法人证件长期有效
    private boolean isCardLongTerm;

    /**
     * 当前选择的照片类型</br>
     * 10 营业执照
     * 13 法人身份证正面照
     * 14 法人身份证反面照
     */
    private String imageType;
    /**
     * Type of the upload in flight, set by upLoadImage and read by onUploadPic to mark that type
     * present in activity.imagesSet; imageType only records which capture the user last started.
     */
    private String uploadImageType;


    /**
     * 长期有效时使用的结束日期
     */
    private static final String limitDate = "2099-12-31";
    /**
     * Server ID of an existing picture of the type being uploaded, or empty for a first upload of
     * that type; rewritten on every upLoadImage call.
     */
    private String imageID = "";


    /**
     * Pictures already on the server keyed by picture type; filled from merchantBean in initView
     * and refreshed by onGetOtherMerchantInfo, a later entry of the same type replacing the
     * earlier one.
     */
    private Map<String, BusinessBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    /**
     * Base64 text of the latest compressed picture for each type, written by withLs and read by
     * upLoadImage; a missing entry makes upLoadImage stop with a compression error toast.
     */
    private Map<String, String> dataContent = new HashMap<>();
    /**
     * Decoded bitmap of the latest compressed picture for each type, written by withLs alongside
     * dataContent.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();


    private EditText et_mer_name, et_simple_name, et_receipt_title, et_address, et_location_address;

    /**
     * AndPermission callback; only request code 200, the one permit() uses, opens the picture
     * source popup, anchored at the OK button. A denial does nothing, so the popup simply does not
     * appear.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                View okButton = rootView.findViewById(R.id.btn_ok);
                showAvatarWindow(okButton);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    private PopupWindow popupAvatarWindow;
    private Uri imageUri;
    /**
     * Output file for the system camera; takePhoto replaces this default with a file in the app's
     * external downloads directory before each capture, and the RC_TAKE_PHOTO branch reads that
     * file back for recognition.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // it can only live inside OtherActivity.
        activity = (OtherActivity) context;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; the presenter's results come back
        // through the OtherBaseContract.View callbacks implemented below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_other_talent;
    }

    @Override
    protected void initView() {

        // Binds every view and click listener first, then pre-fills from the activity's merchant
        // data; it reads activity, so it relies on onAttach having run.
        ll_artificial_type = (LinearLayout) rootView.findViewById(R.id.ll_artificial_type);
        tv_artificial_type = (TextView) rootView.findViewById(R.id.tv_artificial_type);

        iv_id_card_front = (ImageView) rootView.findViewById(R.id.iv_id_card_front);
        iv_id_card_back = (ImageView) rootView.findViewById(R.id.iv_id_card_back);
        et_artificial_name = (EditText) rootView.findViewById(R.id.et_artificial_name);
        et_artificial_code = (EditText) rootView.findViewById(R.id.et_artificial_code);
        ll_rec = rootView.findViewById(R.id.ll_rec);

        ll_artificial_start = (LinearLayout) rootView.findViewById(R.id.ll_artificial_start);
        ll_artificial_end = (LinearLayout) rootView.findViewById(R.id.ll_artificial_end);
        ll_artificial_start.setOnClickListener(this);
        ll_artificial_end.setOnClickListener(this);

        tv_artificial_start = (TextView) rootView.findViewById(R.id.tv_artificial_start);
        tv_artificial_end = (TextView) rootView.findViewById(R.id.tv_artificial_end);

        iv_certificate = (ImageView) rootView.findViewById(R.id.iv_certificate);
        et_license_code = (EditText) rootView.findViewById(R.id.et_license_code);
        ll_license_start = (LinearLayout) rootView.findViewById(R.id.ll_license_start);
        ll_license_end = (LinearLayout) rootView.findViewById(R.id.ll_license_end);
        ll_license_end.setOnClickListener(this);
        ll_license_start.setOnClickListener(this);
        tv_license_end = (TextView) rootView.findViewById(R.id.tv_license_end);
        tv_license_start = (TextView) rootView.findViewById(R.id.tv_license_start);


        rl_is_long = (RelativeLayout) rootView.findViewById(R.id.rl_is_long);
        rl_is_long.setOnClickListener(this);
        rl_is_card_long = (RelativeLayout) rootView.findViewById(R.id.rl_is_card_long);
        rl_is_card_long.setOnClickListener(this);


        ll_artificial_type.setOnClickListener(this);
        iv_id_card_back.setOnClickListener(this);
        iv_id_card_front.setOnClickListener(this);
        iv_certificate.setOnClickListener(this);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);


        MerchantID = activity.MerchantID;

        et_mer_name = (EditText) rootView.findViewById(R.id.et_mer_name);
        et_simple_name = (EditText) rootView.findViewById(R.id.et_simple_name);
        et_receipt_title = (EditText) rootView.findViewById(R.id.et_receipt_title);
        et_address = (EditText) rootView.findViewById(R.id.et_address);
        et_location_address = (EditText) rootView.findViewById(R.id.et_location_address);


        // Pre-filling happens only when the activity already holds merchant data; otherwise every
        // field and backing date string starts empty.
        if (activity.merchantBean != null) {
            OtherBean.DataBean data = activity.merchantBean.getData();

            if (data != null) {

                et_mer_name.setText(data.getMerchantName());
                et_simple_name.setText(data.getMerchantShortName());
                et_receipt_title.setText(data.getReceiptName());
                et_address.setText(data.getDetailAddress());
                et_location_address.setText(data.getInstallAddress());

                // Each server field is shown only when it is non-null and not the string "999";
                // such a value leaves the field and its backing string empty, so next() still asks
                // the user for it.
                if (data.getLegalName() != null && !data.getLegalName().equals("999")) {
                    et_artificial_name.setText(data.getLegalName());
                    activity.legName = data.getLegalName();
                }
                if (data.getLegalCertificateNumber() != null && !data.getLegalCertificateNumber().equals("999")) {
                    et_artificial_code.setText(data.getLegalCertificateNumber());

                }
                if (data.getLegalCertificateBeginTime() != null && !data.getLegalCertificateBeginTime().equals("999")) {
                    tv_artificial_start.setText(data.getLegalCertificateBeginTime());
                    LegalCertificateBeginTime = data.getLegalCertificateBeginTime();
                }
                if (data.getLegalCertificateExpireTime() != null && !data.getLegalCertificateExpireTime().equals("999")) {
                    tv_artificial_end.setText(data.getLegalCertificateExpireTime());
                    LegalCertificateExpireTime = data.getLegalCertificateExpireTime();
                    // An expiry equal to limitDate is shown as long-term: the flag is set, the
                    // toggle is selected and the date text is hidden but still holds the value.
                    if (data.getLegalCertificateExpireTime().equals(limitDate)) {//长期
                        isCardLongTerm = true;
                        rl_is_card_long.setSelected(true);
                        tv_artificial_end.setVisibility(View.INVISIBLE);
                    }
                }
                if (data.getBusinessLicenseNumber() != null && !data.getBusinessLicenseNumber().equals("999")) {
                    et_license_code.setText(data.getBusinessLicenseNumber());
                }
                if (data.getBusinessLicenseBeginTime() != null && !data.getBusinessLicenseBeginTime().equals("999")) {
                    tv_license_start.setText(data.getBusinessLicenseBeginTime());
                    BusinessLicenseBeginTime = data.getBusinessLicenseBeginTime();

                }
                if (data.getBusinessLicenseExpireTime() != null && !data.getBusinessLicenseExpireTime().equals("999")) {

                    tv_license_end.setText(data.getBusinessLicenseExpireTime());
                    BusinessLicenseExpireTime = data.getBusinessLicenseExpireTime();
                    if (data.getBusinessLicenseExpireTime().equals(limitDate)) {//长期
                        isLongTerm = true;
                        rl_is_long.setSelected(true);
                        tv_license_end.setVisibility(View.INVISIBLE);
                    }
                }

                // Maps the server's type code to a CardTypeBean: codes "1" to "7" get their own
                // names, and any other code falls back to the undefined-type entry with ID "8",
                // which next() then sends.
                String legalCertificateType = data.getLegalCertificateType();
                if (legalCertificateType != null && !legalCertificateType.equals("999")) {

                    if (legalCertificateType.equals("1")) {
                        cardTypeBean = new CardTypeBean("身份证", "1");

                    } else if (legalCertificateType.equals("2")) {
                        cardTypeBean = new CardTypeBean("军官证", "2");

                    } else if (legalCertificateType.equals("3")) {
                        cardTypeBean = new CardTypeBean("护照", "3");

                    } else if (legalCertificateType.equals("4")) {
                        cardTypeBean = new CardTypeBean("士兵证", "4");

                    } else if (legalCertificateType.equals("5")) {
                        cardTypeBean = new CardTypeBean("香港居民来往内地通行证", "5");

                    } else if (legalCertificateType.equals("6")) {
                        cardTypeBean = new CardTypeBean("台湾同胞来往内地通行证", "6");

                    } else if (legalCertificateType.equals("7")) {
                        cardTypeBean = new CardTypeBean("澳门来往内地通行证", "7");
                    } else {
                        cardTypeBean = new CardTypeBean("没有定义的证件类型", "8");
                    }
                    tv_artificial_type.setText(cardTypeBean.getCardName());
                }
                // Records every server picture by type and marks that type present in
                // activity.imagesSet, which next() checks, so pictures already uploaded need not
                // be taken again.
                List<BusinessBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                if (picInfo != null && picInfo.size() > 0) {
                    for (BusinessBean.DataBean.PicInfoBean picInfoBean : picInfo) {
                        netContent.put(picInfoBean.getPicType(), picInfoBean);
                        activity.imagesSet.add(picInfoBean.getPicType());
                    }

                }


                // Types "13", "14" and "10" are the ones onClick assigns to the ID front, ID back
                // and business licence; each found picture is loaded from its server URL into its
                // view.
                BusinessBean.DataBean.PicInfoBean infoBeanFrontContentType = netContent.get("13");
                if (infoBeanFrontContentType != null) {
                    iv_id_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(infoBeanFrontContentType.getPicUrl()).into(iv_id_card_front);
                }

                BusinessBean.DataBean.PicInfoBean infoBeanFrontBack = netContent.get("14");
                if (infoBeanFrontBack != null) {
                    iv_id_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(infoBeanFrontBack.getPicUrl()).into(iv_id_card_back);

                }

                BusinessBean.DataBean.PicInfoBean infoBeanLicence = netContent.get("10");
                if (infoBeanLicence != null) {
                    iv_certificate.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(infoBeanLicence.getPicUrl()).into(iv_certificate);

                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Routes taps: the picture views set imageType before capturing, the date rows open
        // pickers with today as the start point, the toggles flip long-term state and the OK
        // button runs next().
        switch (v.getId()) {
            case R.id.ll_artificial_type:
                select_card_type();
                break;
            case R.id.iv_id_card_front:
                // Both ID card sides need a chosen certificate type first; the licence picture has
                // no such check.
                if (cardTypeBean == null) {
                    ToastUtils.showShortToast(activity, "请选择法人证件类型!");
                    return;
                }
                // imageType must be set before the capture starts, because onActivityResult hands
                // the returned picture to withLs under whatever type is current at that moment.
                imageType = "13";
                idCardFront();
                break;
            case R.id.iv_id_card_back:
                if (cardTypeBean == null) {
                    ToastUtils.showShortToast(activity, "请选择法人证件类型!");
                    return;
                }
                imageType = "14";
                idCardBack();
                break;
            case R.id.iv_certificate:
                imageType = "10";
                certificate();
                break;

            case R.id.ll_artificial_start:
                // Each date dialog is opened with today's date split by TimeUtils into a list of
                // year, month and day.
                List<Integer> now_artificial_start = TimeUtils.getDateForString(TimeUtils.getStringDateShort());
                showStartCardDialog(now_artificial_start);
                break;
            case R.id.ll_artificial_end:
                List<Integer> now_artificial_end = TimeUtils.getDateForString(TimeUtils.getStringDateShort());
                showEndCardDialog(now_artificial_end);
                break;
            case R.id.ll_license_start:
                List<Integer> now_license_start = TimeUtils.getDateForString(TimeUtils.getStringDateShort());
                showStartLicenseDialog(now_license_start);
                break;
            case R.id.ll_license_end:
                List<Integer> now_license_end = TimeUtils.getDateForString(TimeUtils.getStringDateShort());
                showEndLicenseDialog(now_license_end);
                break;

            case R.id.rl_is_long:
                changLicenseLongTerm();
                break;
            case R.id.rl_is_card_long:
                changCardLongTerm();
                break;

            case R.id.btn_ok:
                next();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the OCR SDK camera in ID-front mode, writing to FileUtil.getSaveFile; the picture
     * returns under REQUEST_CODE_CAMERA with its content type in the result intent.
     */
    private void idCardFront() {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);

    }

    /**
     * Same as idCardFront but in ID-back mode; both sides write to the same save file, so each
     * capture overwrites the previous one, which is why the views load it with a fresh cache
     * signature.
     */
    private void idCardBack() {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * The licence picture path needs the OCR token; without it checkTokenStatus shows a toast and
     * no permission request or popup follows.
     */
    private void certificate() {
        if (!checkTokenStatus()) {
            return;
        }
        permit();
    }

    /**
     * Asks for camera, storage and phone-state permissions under request code 200; listener opens
     * the picture source popup once they are granted.
     */
    private void permit() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE

                )
                .callback(listener)
                .start();
    }

    /**
     * Shows the camera or picker chooser as a full-width popup while dimming the activity window
     * to 0.4 alpha. A call while the popup is already showing returns at once, so popups do not
     * stack and the dim state is applied only once.
     */
    private void showAvatarWindow(View rootView) {
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        }
        RelativeLayout newParent = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(newParent, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //  设置window背景色透明度
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        popupAvatarWindow.setFocusable(true);
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);

        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        popupAvatarWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        setAvatarButtonListeners(newParent);
        // Any dismissal, whether from a button or from focus loss, restores full alpha and clears
        // the dim flag, undoing the changes made above.
        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                //  设置window背景色透明度
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Each choice dismisses the popup first, which also restores the window dimming, and then
     * starts its capture.
     */
    private void setAvatarButtonListeners(RelativeLayout newParent) {
        TextView cancel = (TextView) newParent.findViewById(R.id.text_cancel);
        TextView take_photo = (TextView) newParent.findViewById(R.id.text_take_photo);
        TextView select_gallery = (TextView) newParent.findViewById(R.id.text_select_gallery);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
            }
        });

        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });
        select_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                // This entry opens the OCR SDK camera in general mode with takeType "1"; its
                // result comes back as REQUEST_CODE_BUSINESS_LICENSE.
                baiDuTakePhoto("1");
            }
        });
    }

    /**
     * Starts the system camera with EXTRA_OUTPUT so the full-size image is written to fileUri;
     * imageUri is kept for showing and compressing the photo when RC_TAKE_PHOTO returns.
     */
    private void takePhoto() {
        fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        // From API 24 a file URI given to another app throws FileUriExposedException, so a
        // FileProvider content URI under the app's authority is used instead.
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }

        // Above API 29 the file is rebuilt from the same directory path and name, so it points at
        // the same location as before.
        if (Build.VERSION.SDK_INT > 29) {
            fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/photo.jpg");
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }
        Intent openCameraIntent = new Intent();
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, RC_TAKE_PHOTO);
    }


    /**
     * 获取营业执照
     */
    private void baiDuTakePhoto(String takeType) {

        // The SDK camera writes to the shared save file and returns with
        // REQUEST_CODE_BUSINESS_LICENSE; the takeType extra is passed through unchanged.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        intent.putExtra("takeType", takeType);
        startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);

    }

    /**
     * 选择证件类型
     */
    public void select_card_type() {
        // Opens the selector with flag "41"; the chosen CardTypeBean comes back in the
        // "cardTypeBean" extra.
        Intent mIntent = new Intent(activity, SelectSubActivity.class);
        mIntent.putExtra("flag", "41");
        startActivityForResult(mIntent, SELECT_CARD_TYPE);
    }


    /**
     * 点击设置/取消法人长期
     */
    private void changCardLongTerm() {
        // Turning long-term off restores LegalCertificateExpireTime from the date text, which
        // stayed set while hidden; turning it on only hides the text. For example, picking an end
        // date, switching long-term on and then off again brings that same date back. The toggle
        // never writes limitDate itself; next() does when the flag is set.
        if (isCardLongTerm) {
            isCardLongTerm = false;
            LegalCertificateExpireTime = tv_artificial_end.getText().toString().trim();
            tv_artificial_end.setVisibility(View.VISIBLE);
        } else {
            isCardLongTerm = true;
            tv_artificial_end.setVisibility(View.INVISIBLE);

        }
        rl_is_card_long.setSelected(isCardLongTerm);
    }

    /**
     * 点击设置/取消营业执照长期
     */
    private void changLicenseLongTerm() {
        // Same toggle logic as the certificate: switching off reloads BusinessLicenseExpireTime
        // from the hidden text, and limitDate is only substituted later in next().
        if (isLongTerm) {
            isLongTerm = false;
            BusinessLicenseExpireTime = tv_license_end.getText().toString().trim();
            tv_license_end.setVisibility(View.VISIBLE);
        } else {
            isLongTerm = true;
            tv_license_end.setVisibility(View.INVISIBLE);
        }
        rl_is_long.setSelected(isLongTerm);
    }


    /**
     * 法人证件开始有效期时间
     *
     * @param now
     */
    private void showStartCardDialog(List<Integer> now) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Builds yyyy-MM-dd with zero-padded month and day: month 3 becomes "03" while
                // month 11 stays "11", which keeps the string comparison in next() in date order.
                String tag = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]) + "";
                Log.e(tag, "TAG");
                LegalCertificateBeginTime = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]) + "";
                tv_artificial_start.setText(LegalCertificateBeginTime);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(now.get(0) - 1)
                .setSelectMonth(now.get(1) - 1)
                .setSelectDay(now.get(2) - 1);
        // Start dates are capped at today; the maximum month and day are taken from
        // TimeUtils.getToday() split into its parts.
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        builder.create().show();
    }

    /**
     * 法人证件结束有效期时间
     *
     * @param now
     */
    private void showEndCardDialog(List<Integer> now) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                String tag = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]) + "";
                Log.e(tag, "TAG");
                LegalCertificateExpireTime = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]) + "";
                tv_artificial_end.setText(LegalCertificateExpireTime);

                // Choosing an explicit end date cancels long-term so that the picked date is what
                // next() sends.
                rl_is_card_long.setSelected(false);
                tv_artificial_end.setVisibility(View.VISIBLE);
                isCardLongTerm = false;
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(now.get(0) - 1)
                .setSelectMonth(now.get(1) - 1)
                .setSelectDay(now.get(2) - 1);

        // End dates may go up to year 2099, month 12, day 31, the same bound as limitDate.
        builder.setMaxYear(2099);
        builder.setMaxMonth(12);
        builder.setMaxDay(31);

        builder.create().show();
    }

    /**
     * 营业执照开始有效期时间
     *
     * @param now
     */
    private void showStartLicenseDialog(List<Integer> now) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                String tag = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]) + "";
                Log.e(tag, "TAG");
                // Same zero-padded format as the certificate dates, so the licence begin and end
                // strings compare in date order.
                BusinessLicenseBeginTime = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]) + "";
                tv_license_start.setText(BusinessLicenseBeginTime);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(now.get(0) - 1)
                .setSelectMonth(now.get(1) - 1)
                .setSelectDay(now.get(2) - 1);

        // Like the certificate start, the licence start date cannot be set later than today.
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        builder.create().show();

    }

    /**
     * 营业执照结束有效期时间
     *
     * @param now
     */
    private void showEndLicenseDialog(List<Integer> now) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                String tag = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]) + "";
                Log.e(tag, "TAG");
                BusinessLicenseExpireTime = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]) + "";
                tv_license_end.setText(BusinessLicenseExpireTime);

                // Picking a licence end date clears the long-term flag and shows the date, so
                // next() uses it instead of limitDate.
                rl_is_long.setSelected(false);
                tv_license_end.setVisibility(View.VISIBLE);
                isLongTerm = false;
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(now.get(0) - 1)
                .setSelectMonth(now.get(1) - 1)
                .setSelectDay(now.get(2) - 1);

        builder.setMaxYear(2099);
        builder.setMaxMonth(12);
        builder.setMaxDay(31);

        builder.create().show();

    }

    /**
     * Returns activity.hasGotToken, showing a long toast when it is false; only the licence
     * picture path calls this check.
     */
    private boolean checkTokenStatus() {
        if (!activity.hasGotToken) {
            Toast.makeText(activity, "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return activity.hasGotToken;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks four outcomes in turn; each test uses its own codes, so one result is handled
        // only by the branches whose codes it matches.
        super.onActivityResult(requestCode, resultCode, data);


        // Matched on resultCode 400 rather than on the request code; the chosen bean is read from
        // the "cardTypeBean" extra and its name is shown.
        if (resultCode == SELECT_CARD_TYPE) {
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");
            tv_artificial_type.setText(cardTypeBean.getCardName());
        }

        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            String filePath = FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath();
            Uri iP = Uri.parse("file://" + filePath);

            // Recognition and display use the uncompressed save file; compression and upload
            // follow only when a content type came back.
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    //识别身份证正面
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    //加载到图片控件
                    showIdCardFront(iP);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    //识别身份证反面
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    //加载到图片控件
                    showIdCardBack(iP);
                }
                //压缩
                File localResult = (File) data.getSerializableExtra("PIC");
                // Prefers a File passed in the "PIC" extra and otherwise resolves data.getData();
                // when neither yields a file nothing is compressed or uploaded for this capture.
                if (localResult != null) {
                    List<File> baiDuResult = assetsToFiles(localResult);
                    withLs(baiDuResult, imageType, dataContent, dataMap);


                } else {
                    Uri uri = data.getData();
                    if (uri != null) {
                        File newFile = FileUtil.getFile(getContext(), uri);
                        if (newFile != null) {
                            List<File> baiDuResult = assetsToFiles(newFile);
                            withLs(baiDuResult, imageType, dataContent, dataMap);
                        }
                    }
                }
            }
        }
        //营业执照百度识别返回
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            // URI of the captured picture; it is resolved to a file for compression and also
            // handed to recognition through getRealPathFromURI.
            Uri newUri = data.getData();

            //压缩
            File newFile = FileUtil.getFile(getContext(), newUri);
            if (newFile != null) {
                List<File> baiDuResult = assetsToFiles(newFile);
                withLs(baiDuResult, imageType, dataContent, dataMap);
            }

            // showCertificate makes ll_rec visible; the success and failure paths of recognition
            // both hide it again.
            showCertificate(newUri);
            // Recognition runs on a new thread and its listener parses there, so the form is only
            // updated inside runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RecognizeService.recBusinessLicense(activity, getRealPathFromURI(newUri),
                            new RecognizeService.ServiceListener() {
                                @Override
                                public void onResult(String result) {
                                    try {
                                        Log.e("TAG", result);
                                        // The result must hold words_result with blocks keyed 有效期,
                                        // 社会信用代码, 成立日期, 单位名称 and 地址, each with a words string.
                                        // fastjson's getJSONObject returns null for a missing
                                        // block, so any absent block throws here and lands in the
                                        // catch.
                                        JSONObject object = JSON.parseObject(result);
                                        //保存所有字段
                                        JSONObject wordsResult = object.getJSONObject("words_result");
                                        String expireTime = wordsResult.getJSONObject("有效期").getString("words");
                                        // Values are collected into a local map on the worker
                                        // thread and applied to the views together afterwards, so
                                        // a failure midway leaves the form unchanged.
                                        Map<String, String> map = new HashMap<>();
                                        if (expireTime != null) {
                                            map.put("expireTime", expireTime);
                                            Log.e("TAG", expireTime);
                                        }

                                        String licenseCode = wordsResult.getJSONObject("社会信用代码").getString("words");

                                        if (licenseCode != null) {
                                            map.put("licenseCode", licenseCode);
                                            Log.e("TAG", licenseCode);
                                        }

                                        String startTime = wordsResult.getJSONObject("成立日期").getString("words");
                                        if (startTime != null) {
                                            map.put("startTime", startTime);
                                            Log.e("TAG", startTime);
                                        }

                                        String name = wordsResult.getJSONObject("单位名称").getString("words");
                                        if (name != null) {
                                            map.put("name", name);
                                            Log.e("TAG", name);
                                        }

                                        String address = wordsResult.getJSONObject("地址").getString("words");
                                        if (address != null) {
                                            map.put("address", address);
                                            Log.e("TAG", address);
                                        }

                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                ll_rec.setVisibility(View.GONE);
                                                String expireTime = map.get("expireTime");
                                                if (expireTime != null) {
                                                    // The text 长期 selects the long-term toggle view.
                                                    // Otherwise an 11-character value has characters
                                                    // 0–3, 5–6 and 8–9 taken as year, month and day,
                                                    // dropping the characters at indexes 4, 7 and 10;
                                                    // values of any other length are ignored.
                                                    if (expireTime.equals("长期")) {
                                                        rl_is_long.setSelected(true);
                                                    } else {
                                                        if (expireTime.length() == 11) {
                                                            BusinessLicenseExpireTime = expireTime.substring(0, 4) + "-" + expireTime.substring(5, 7) + "-" + expireTime.substring(8, 10);
                                                            tv_license_end.setText(BusinessLicenseExpireTime);
                                                        }
                                                    }
                                                }

                                                String licenseCode = map.get("licenseCode");
                                                if (licenseCode != null) {
                                                    et_license_code.setText(licenseCode);
                                                }
                                                String startTime = map.get("startTime");
                                                if (startTime != null) {
                                                    if (startTime.length() == 11) {
                                                        BusinessLicenseBeginTime = startTime.substring(0, 4) + "-" + startTime.substring(5, 7) + "-" + startTime.substring(8, 10);
                                                        tv_license_start.setText(BusinessLicenseBeginTime);
                                                    }

                                                }

                                                // The recognised holder name fills merchant name,
                                                // short name and receipt title at once; the user can
                                                // still edit each one.
                                                String name = map.get("name");
                                                if (name != null) {
                                                    et_mer_name.setText(name);
                                                    et_simple_name.setText(name);
                                                    et_receipt_title.setText(name);
                                                }

                                                // The recognised address fills both the detail
                                                // address and the installation address.
                                                String address = map.get("address");
                                                if (address != null) {
                                                    et_address.setText(address);
                                                    et_location_address.setText(address);
                                                }
                                            }
                                        });


                                    } catch (Exception e) {
                                        // Any failure while reading the result hides ll_rec and
                                        // asks the user to retry or type the fields; because the
                                        // views are only written on success, nothing is
                                        // half-filled.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                ll_rec.setVisibility(View.GONE);
                                                ToastUtils.showShortToast(getContext(), "营业执照识别失败，请重新识别或手工输入");


                                            }
                                        });
                                    }
                                }
                            });
                }
            }).start();
        }


        // System camera result: the same recognition and form filling as the licence branch, but
        // reading the photo from fileUri, which takePhoto set before launching the camera.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_TAKE_PHOTO) {

            showCertificate(imageUri);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The file path is known directly, so no MediaStore lookup is needed here.
                    RecognizeService.recBusinessLicense(activity, fileUri.getAbsolutePath(),
                            new RecognizeService.ServiceListener() {
                                @Override
                                public void onResult(String result) {
                                    try {
                                        Log.e("TAG", result);
                                        JSONObject object = JSON.parseObject(result);
                                        //保存所有字段
                                        JSONObject wordsResult = object.getJSONObject("words_result");
                                        String expireTime = wordsResult.getJSONObject("有效期").getString("words");
                                        Map<String, String> map = new HashMap<>();
                                        if (expireTime != null) {
                                            map.put("expireTime", expireTime);
                                            Log.e("TAG", expireTime);
                                        }

                                        String licenseCode = wordsResult.getJSONObject("社会信用代码").getString("words");

                                        if (licenseCode != null) {
                                            map.put("licenseCode", licenseCode);
                                            Log.e("TAG", licenseCode);
                                        }

                                        String startTime = wordsResult.getJSONObject("成立日期").getString("words");
                                        if (startTime != null) {
                                            map.put("startTime", startTime);
                                            Log.e("TAG", startTime);
                                        }

                                        String name = wordsResult.getJSONObject("单位名称").getString("words");
                                        if (name != null) {
                                            map.put("name", name);
                                            Log.e("TAG", name);
                                        }

                                        String address = wordsResult.getJSONObject("地址").getString("words");
                                        if (address != null) {
                                            map.put("address", address);
                                            Log.e("TAG", address);
                                        }

                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                ll_rec.setVisibility(View.GONE);
                                                String expireTime = map.get("expireTime");
                                                if (expireTime != null) {
                                                    if (expireTime.equals("长期")) {
                                                        rl_is_long.setSelected(true);
                                                    } else {
                                                        if (expireTime.length() == 11) {
                                                            BusinessLicenseExpireTime = expireTime.substring(0, 4) + "-" + expireTime.substring(5, 7) + "-" + expireTime.substring(8, 10);
                                                            tv_license_end.setText(BusinessLicenseExpireTime);
                                                        }
                                                    }
                                                }

                                                String licenseCode = map.get("licenseCode");
                                                if (licenseCode != null) {
                                                    et_license_code.setText(licenseCode);
                                                }
                                                String startTime = map.get("startTime");
                                                if (startTime != null) {
                                                    if (startTime.length() == 11) {
                                                        BusinessLicenseBeginTime = startTime.substring(0, 4) + "-" + startTime.substring(5, 7) + "-" + startTime.substring(8, 10);
                                                        tv_license_start.setText(BusinessLicenseBeginTime);
                                                    }
                                                }

                                                String name = map.get("name");
                                                if (name != null) {
                                                    et_mer_name.setText(name);
                                                    et_simple_name.setText(name);
                                                    et_receipt_title.setText(name);
                                                }

                                                String address = map.get("address");
                                                if (address != null) {
                                                    et_address.setText(address);
                                                    et_location_address.setText(address);
                                                }
                                            }
                                        });


                                    } catch (Exception e) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                ll_rec.setVisibility(View.GONE);
                                                ToastUtils.showShortToast(getContext(), "营业执照识别失败，请重新识别或手工输入");


                                            }
                                        });
                                    }
                                }
                            });
                }
            }).start();


            //压缩
            File newFile = FileUtil.getFile(getContext(), imageUri);
            // Compression and upload start on the main thread right after the recognition thread
            // is launched and run independently of it.
            if (newFile != null) {
                List<File> baiDuResult = assetsToFiles(newFile);
                withLs(baiDuResult, imageType, dataContent, dataMap);
            }
        }

    }


    /**
     * 身份证识别
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Sends the picture to Baidu ID card recognition with direction detection on and image
        // quality 20; the callback fills the form from whichever side the result reports.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);

        OCR.getInstance(activity).recognizeIDCard(param, new OnResultListener<IDCardResult>() {

            @Override
            public void onResult(IDCardResult result) {
                // A front result fills the legal name and the ID number; every other side value is
                // treated as the back.
                if (result.getIdCardSide().equals("front")) {
                    // front;

                    if (result.getName() != null) {
                        et_artificial_name.setText(result.getName().toString());
                    }
                    if (result.getIdNumber() != null) {
                        et_artificial_code.setText(result.getIdNumber().toString());
                    }
                } else {
                    // back.
                    if (result.getSignDate() != null) {
                        String signDate = result.getSignDate().toString();
                        // Back-side dates are used only when 8 characters long: characters 0–3,
                        // 4–5 and 6–7 become year, month and day joined by hyphens. Other lengths
                        // are skipped, leaving the date for the user to pick.
                        if (signDate.length() == 8) {
                            LegalCertificateBeginTime = signDate.substring(0, 4) + "-" + signDate.substring(4, 6) + "-" + signDate.substring(6, 8);
                            tv_artificial_start.setText(LegalCertificateBeginTime);
                        }
                    }

                    if (result.getExpiryDate() != null) {
                        String expiryDate = result.getExpiryDate().toString();
                        if (expiryDate.length() == 8) {
                            LegalCertificateExpireTime = expiryDate.substring(0, 4) + "-" + expiryDate.substring(4, 6) + "-" + expiryDate.substring(6, 8);
                            tv_artificial_end.setText(LegalCertificateExpireTime);
                        }
                    }

                }
            }

            @Override
            public void onError(OCRError error) {
                // Recognition errors are only logged; the fields keep whatever the user already
                // entered.
                Log.e("TAG", error.getMessage());
            }
        });
    }

    /**
     * 显示法人正面身份证
     *
     * @param results
     */
    private void showIdCardFront(Uri results) {
        // A timestamp signature makes Glide treat each load as new, so a recapture written to the
        // same file path is shown instead of a cached earlier image.
        Glide.with(this).load(results)
                .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_id_card_front);
    }

    /**
     * 显示法人反面身份证反面
     *
     * @param results
     */
    private void showIdCardBack(Uri results) {
        Glide.with(this).load(results)
                .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_id_card_back);
    }

    /**
     * 显示执照
     *
     * @param results
     */
    private void showCertificate(Uri results) {
        // Makes ll_rec visible while recognition runs and shows the picture with a fresh cache
        // signature for the same reason as the ID card views.
        ll_rec.setVisibility(View.VISIBLE);
        iv_certificate.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(this).load(results)
                .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_certificate);

    }


    /**
     * 上传照片
     */
    private void upLoadImage(String imageType) {
        // Uploads the compressed picture of one type. When netContent holds a server picture of
        // that type its ID is sent along with it; otherwise an empty ID is sent.
        String newImageType = imageType;
        BusinessBean.DataBean.PicInfoBean infoBeanID = netContent.get(imageType);
        if (infoBeanID != null) {
            imageID = infoBeanID.getPicID();
        } else {
            imageID = "";
        }

        String imageIDString = imageID;
        String newDataTemp = dataContent.get(imageType);
        // A missing entry means compression never finished for this type, so the user is asked to
        // retry instead of uploading nothing.
        if (newDataTemp == null) {
            ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
            return;
        }
        Log.e("TAG", "imageID=" + imageIDString);
        Log.e("TAG", "len=" + newDataTemp.length());

        // TreeMap keeps the keys in ascending order, so getBeforeSignData always sees the fields
        // in the same order and the MD5 signature can be reproduced; the same values are then
        // passed to upLoadPic.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timespan);
        treeMap.put("ImageID", imageIDString);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", activity.MerchantID);
        treeMap.put("ImageType", newImageType);

        String result = AppUtils.getBeforeSignData(treeMap);
        String encoderByMd5 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", result);
        // Remembered for onUploadPic, which needs the type of the upload that has just completed.
        uploadImageType = newImageType;
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001"
                , timespan, activity.MerchantID, newImageType,
                newDataTemp, imageIDString, encoderByMd5);
    }


    /**
     * Checks the fields in screen order and stops at the first failure with a toast and, for text
     * fields, focus on that field; the signed request is built only when every check passes.
     */
    private void next() {


        if (cardTypeBean == null) {
            ToastUtils.showShortToast(activity, "请选择法人证件类型");
            return;
        }
        // Pictures count only through activity.imagesSet, filled by initView,
        // onGetOtherMerchantInfo and successful uploads; a captured picture whose upload has not
        // succeeded does not count.
        if (!activity.imagesSet.contains("13")) {
            ToastUtils.showShortToast(activity, "请上传法人证件正面照片");
            return;
        }
        if (!activity.imagesSet.contains("14")) {
            ToastUtils.showShortToast(activity, "请上传法人证件反面照片");
            return;
        }
        if (TextUtils.isEmpty(et_artificial_name.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入法人姓名");
            et_artificial_name.requestFocus();
            et_artificial_name.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(et_artificial_code.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入证件号");
            et_artificial_code.requestFocus();
            et_artificial_code.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(LegalCertificateBeginTime)) {
            ToastUtils.showShortToast(activity, "请选择法人证件有效期开始时间");
            return;
        }

        // Long-term writes limitDate into the expiry before the comparison below, so the begin
        // date only has to be no later than limitDate.
        if (isCardLongTerm) {
            LegalCertificateExpireTime = limitDate;
        } else {
            if (TextUtils.isEmpty(LegalCertificateExpireTime)) {
                ToastUtils.showShortToast(activity, "请选择法人证件有效期结束时间");
                return;
            }
        }

        // String comparison acts as a date comparison because both sides are zero-padded
        // yyyy-MM-dd; equal dates pass, and a begin date later than the end is rejected.
        if (LegalCertificateBeginTime.compareTo(LegalCertificateExpireTime) > 0) {
            ToastUtils.showShortToast(activity, "法人证件有效期结束日期不能小于开始时间");
            return;
        }

        if (!activity.imagesSet.contains("10")) {
            ToastUtils.showShortToast(activity, "请上传营业执照");
            return;
        }

        if (TextUtils.isEmpty(et_license_code.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入营业执照号");
            et_license_code.requestFocus();
            et_license_code.setFocusable(true);
            return;
        }


        if (TextUtils.isEmpty(BusinessLicenseBeginTime)) {
            ToastUtils.showShortToast(activity, "请选择营业执照有效期开始时间");
            return;
        }

        if (isLongTerm) {
            BusinessLicenseExpireTime = limitDate;
        } else {
            if (TextUtils.isEmpty(BusinessLicenseExpireTime)) {
                ToastUtils.showShortToast(activity, "请选择营业执照有效期结束时间");
                return;
            }
        }

        if (BusinessLicenseBeginTime.compareTo(BusinessLicenseExpireTime) > 0) {
            ToastUtils.showShortToast(activity, "营业执照有效期结束日期不能小于开始时间");
            return;
        }


        if (TextUtils.isEmpty(et_mer_name.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入商户名称");
            et_mer_name.requestFocus();
            et_mer_name.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(et_simple_name.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入商户简称");
            et_simple_name.requestFocus();
            et_simple_name.setFocusable(true);
            return;
        }


        if (TextUtils.isEmpty(et_receipt_title.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入小票抬头");
            et_receipt_title.requestFocus();
            et_receipt_title.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入详细地址");
            et_address.requestFocus();
            et_address.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(et_location_address.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入装机地址地址");
            et_location_address.requestFocus();
            et_location_address.setFocusable(true);
            return;
        }
        // Re-read from the activity in case it changed since initView; an empty ID stops the
        // request.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }

        // Builds the sorted field map for the MD5 signature, then passes the same values to
        // addOtherSecond together with the merchant name, short name, receipt title and both
        // addresses.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", MerchantID);
        treeMap.put("LegalName", et_artificial_name.getText().toString().trim());
        treeMap.put("LegalCertificateType", cardTypeBean.getCardId());
        treeMap.put("LegalCertificateNumber", et_artificial_code.getText().toString().trim());
        treeMap.put("LegalCertificateBeginTime", LegalCertificateBeginTime);
        treeMap.put("LegalCertificateExpireTime", LegalCertificateExpireTime);
        treeMap.put("BusinessLicenseNumber", et_license_code.getText().toString().trim());
        treeMap.put("BusinessLicenseBeginTime", BusinessLicenseBeginTime);
        treeMap.put("BusinessLicenseExpireTime", BusinessLicenseExpireTime);


        String result = AppUtils.getBeforeSignData(treeMap);
        String encoderByMd5 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", result);
        mPresenter.addOtherSecond(SPHelper.getBodyId(), "10000001",
                timespan, MerchantID, et_artificial_name.getText().toString().trim(), cardTypeBean.getCardId(),
                et_artificial_code.getText().toString().trim(), LegalCertificateBeginTime, LegalCertificateExpireTime, et_license_code.getText().toString().trim(),
                BusinessLicenseBeginTime, BusinessLicenseExpireTime,
                et_mer_name.getText().toString().trim(), et_simple_name.getText().toString().trim(), et_receipt_title.getText().toString().trim(),
                et_address.getText().toString().trim(), et_location_address.getText().toString().trim(), encoderByMd5);
    }


    @Override
    public void onAddOtherSecond(AddMerchantBean addMerchantBean) {
        // Status "00" counts as success: the returned MerchantID is saved to preferences and to
        // the activity, the legal name is stored, and the activity switches to step 2. Any other
        // status shows the server message when there is one.
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            SPHelper.setMerchantId(addMerchantBean.getData().getMerchantID());
            activity.step = 2;
            activity.legName = et_artificial_name.getText().toString().trim();
            activity.MerchantID = addMerchantBean.getData().getMerchantID();
            activity.switchFragment(2);
        } else {
            if (addMerchantBean != null && addMerchantBean.getMsg() != null)

                ToastUtils.showShortToast(activity, addMerchantBean.getMsg());
        }

    }

    /**
     * Results for the other steps of the flow are not acted on in this fragment.
     */
    @Override
    public void onAddOtherFirst(AddMerchantBean addMerchantBean) {
    }

    @Override
    public void onAddOtherThird(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddOtherFourth(AddMerchantBean addMerchantBean) {

    }


    /**
     * Refreshes netContent and imagesSet from the server's picture list, so a just-uploaded
     * picture gets its server ID for a later replacement upload. Types are only ever added here,
     * never removed.
     */
    @Override
    public void onGetOtherMerchantInfo(OtherBean otherBean) {
        if (otherBean != null && otherBean.getData() != null) {
            List<BusinessBean.DataBean.PicInfoBean> picInfo = otherBean.getData().getPicInfo();
            if (picInfo != null && picInfo.size() > 0) {

                for (BusinessBean.DataBean.PicInfoBean picInfoBean : picInfo) {
                    netContent.put(picInfoBean.getPicType(), picInfoBean);
                    activity.imagesSet.add(picInfoBean.getPicType());
                }

            }
        }
    }

    /**
     * Bank, area, channel and rate results belong to other steps and are left unhandled here.
     */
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
    public void onBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onBranchBank(BankServerBean bankServerBean) {

    }

    /**
     * Ignored once onDestroy has cleared rootView. On status "00" the uploaded type is marked
     * present and merchant info is refetched with a fresh timestamp and signature.
     */
    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {
        if (rootView == null)
            return;
        if (uploadPicBean != null && uploadPicBean.getStatus().equals("00")) {

            activity.imagesSet.add(uploadImageType);
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            treeMap.put("Timespan", timespan);
            treeMap.put("BodyID", SPHelper.getBodyId());
            treeMap.put("MerchantID", MerchantID);

            String result = AppUtils.getBeforeSignData(treeMap);
            String encoderByMd5 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", result);
            mPresenter.getOtherMerchantInfo(SPHelper.getBodyId(), "10000001"
                    , timespan, MerchantID, encoderByMd5);

        } else {

            if (uploadPicBean != null && uploadPicBean.getMsg() != null)
                ToastUtils.showShortToast(activity, uploadPicBean.getMsg());
        }
    }

    @Override
    public void onDeleteAptitude(DeleteBean deleteBean) {

    }

    @Override
    public void onGetProvinceList(AreaBean provinceListModel) {

    }

    @Override
    public void onGetCityList(AreaBean cityListModel) {

    }

    @Override
    public void onGetDistrict(AreaBean districtModel) {

    }

    @Override
    public void onGetBankList(BankBean bankListModel) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {

    }

    /**
     * Loading and error callbacks from the presenter do nothing in this fragment.
     */
    @Override
    public void showLoading(String content) {


    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Releases the presenter and clears rootView, which onUploadPic checks so that a late upload
     * result does not touch a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        rootView = null;
    }

    /**
     * 通过Uri返回File文件
     * 注意这个方法只适合向媒体中心请求过的图片如相册图片，
     * 如果是拍照得到的图片是无法这样获取的
     */
    private String getRealPathFromURI(Uri uri) {
        // Looks up the MediaStore DATA column for the URI; when the query throws, returns no
        // cursor, has no row or lacks that column, the URI's own path is returned instead.
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // A null projection returns all columns, so the DATA column is then located by name.
            cursor = activity.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            res = uri.getPath();
        } else {
            int column_index = cursor.getColumnIndex(proj[0]);
            res = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : uri.getPath();
            cursor.close();
        }
        return res;
    }

    /**
     * 文件到文件集合
     *
     * @param oneFile
     * @return
     */
    private List<File> assetsToFiles(File oneFile) {
        // Wraps one file in a list because withLs hands Luban a list of sources.
        List<File> fils = new ArrayList<>();
        fils.add(oneFile);
        return fils;
    }

    /**
     * Compresses with Luban into getPath(), skipping files under 500 KB, then stores a bitmap and
     * Base64 text under imageType and uploads them. imageType is the value passed in at the call,
     * so a later change to the field does not redirect this result.
     */
    private <T> void withLs(final List<T> photos, final String imageType, final Map<String, String> dataContent, final Map<String, Bitmap> dataMap) {
        Luban.with(getContext())
                .load(photos)
                .ignoreBy(500)
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are kept out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // Output names are the MD5 of the source path written in base 32, so the same
                // source always maps to the same name and a new compression replaces the earlier
                // output.
                try {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(filePath.getBytes());
                    BigInteger bi = new BigInteger(1, md.digest());
                    return bi.toString(32);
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
                // From API 24 the FileProvider URI is used to read the compressed file back as a
                // bitmap.
                Uri result = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= 24) {
                    result = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", file);
                }
                try {
                    Bitmap bitmapFromUri = PhotoUtils.getBitmapFromUri(result, activity);
                    dataMap.put(imageType, bitmapFromUri);
                    // dataContent must hold the Base64 text before upLoadImage is posted, since
                    // upLoadImage reads it and reports a compression error when the entry is
                    // missing.
                    String str = PhotoUtils.fileToBase64(file);
                    dataContent.put(imageType, str);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the main thread after the data is stored, so the
                            // presenter's upload call is made on the UI thread.
                            upLoadImage(imageType);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Bitmap decoding or Base64 encoding failed; the loading state is cleared and
                    // no upload is made for this picture.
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
                // Luban could not compress; the user sees the same retry toast and nothing is
                // uploaded.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
                    }
                });
            }
        }).launch();
    }

    /**
     * Up to API 29 the target is a fixed folder under shared external storage; above 29 it is the
     * app's external downloads directory. mkdirs returns false when the folder already exists, and
     * the path is returned either way.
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
