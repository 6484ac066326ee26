/*
 * Collects the legal-representative and business-license details of a self-employed merchant,
 * fills fields from saved merchant data and from OCR of photos, uploads each photo, then submits
 * the form. Taps on the three picture slots start a camera or picker screen; onActivityResult runs
 * OCR into the form fields and hands the file to Luban compression, whose success path
 * base64-encodes it and calls upLoadImage for that slot. A successful upload adds the slot to the
 * host's imagesSet and requests fresh merchant info, which refreshes netContent so a later
 * re-upload of the slot carries the server's picture ID. next() validates everything against
 * imagesSet and the date fields before calling addBusinessSecond, whose success moves the host to
 * step 2.
 */
package com.dravivan.merchant.enter.fragment.self_employed;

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

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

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
import com.dravivan.merchant.widget.datepicker.DatePickerDialog;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.ByteArrayOutputStream;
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

/**
 * MVP view for this form step. The presenter reports results through the SelfContract.View
 * callbacks below. Much of the state lives on the host SelfEmployedActivity: MerchantID,
 * imagesSet, merchantBean, hasGotToken, legName and step.
 */
public class SelfTalentFragment extends BaseFragment<SelfPresenter, SelfModel> implements SelfContract.View, View.OnClickListener {


    /**
     * Assigned in onAttach by casting the context. Every method that reads host state, shows
     * toasts or posts to the UI thread goes through this reference, so it must be set before
     * initView runs.
     */
    public SelfEmployedActivity activity;

    private LinearLayout ll_artificial_type;
    private LinearLayout ll_artificial_start;
    private LinearLayout ll_artificial_end;
    private TextView tv_artificial_start;
    private TextView tv_artificial_end;

    private TextView tv_artificial_type;
    private Uri imageUri;

    private PopupWindow popupAvatarWindow;
    private ImageView iv_id_card_front;
    private ImageView iv_id_card_back;
    private EditText et_artificial_name;
    private EditText et_artificial_code;
    private RelativeLayout ll_rec;
    private ImageView iv_certificate;
    private EditText et_license_code;
    private LinearLayout ll_license_start;
    private LinearLayout ll_license_end;
    private TextView tv_license_end;
    private TextView tv_license_start;

    private EditText et_mer_name;
    private EditText et_simple_name;
    private EditText et_receipt_title;
    private EditText et_address;
    private EditText et_location_address;


    /**
     * Copied from the host in initView, again at the top of next() and again before onUploadPic
     * refreshes the merchant info.
     */
    private String MerchantID = "";

    /**
     * When true, next() overwrites BusinessLicenseExpireTime with "2099-12-31", and the end-date
     * text is hidden. initView sets it when the saved expiry already equals that date, and OCR
     * sets it when the license reads as long-term.
     */
    private boolean isLongTerm;//营业执照长期有效
    /**
     * Same role as isLongTerm, but for the legal certificate and LegalCertificateExpireTime.
     */
    private boolean isCardLongTerm;// 法人证件长期有效
    private RelativeLayout rl_is_long;
    private RelativeLayout rl_is_card_long;

    /**
     * The four date fields hold "yyyy-MM-dd" strings, and empty means not chosen. They are filled
     * by initView, the date dialogs and OCR, and next() sends them as they stand. Because they are
     * zero-padded, next() can order them with plain String.compareTo.
     */
    private String LegalCertificateBeginTime = ""; //法人证件有效期开始时间
    private String LegalCertificateExpireTime = "";//法人证件有效期结束时间
    private String BusinessLicenseBeginTime = "";//营业执照有效期开始时间
    private String BusinessLicenseExpireTime = "";//营业执照有效期结束时间

    /**
     * Unlike the other codes, this value is matched in onActivityResult against the result code,
     * not the request code.
     */
    private static final int SELECT_CARD_TYPE = 400;
    public static final int RC_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * REQUEST_CODE_CAMERA carries both ID-card sides, REQUEST_CODE_BUSINESS_LICENSE the in-app
     * general-text camera, and RC_TAKE_PHOTO the system camera. Each routes to its own branch of
     * onActivityResult.
     */
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    /**
     * Picture slot of the last selection: "13" front, "14" back, "10" license. Its value is taken
     * when compression begins, and the upload goes under that slot.
     */
    private String imageType;
    /**
     * Reset to "" at the start of each upLoadImage call, then set to the server PicID of a picture
     * already stored in that slot, if netContent has one. It is sent both in the signed map and to
     * the presenter.
     */
    private String imageID = "";
    /**
     * Picture slot of the last upload request sent. onUploadPic marks this slot as uploaded.
     */
    private String uploadImageType;
    /**
     * Server-side pictures keyed by pic type ("13", "14", "10", ...). It is filled in initView
     * from the saved merchant and again in onGetBusinessMerchantInfo after each successful upload;
     * a later put for the same type replaces the earlier entry.
     */
    private Map<String, BusinessBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    /**
     * Base64 of the latest compressed file for each slot, written by the Luban success callback.
     * upLoadImage refuses to send a slot that has no entry here.
     */
    private Map<String, String> dataContent = new HashMap<>(); //base64
    /**
     * Bitmaps decoded from the compressed files, keyed by slot like dataContent.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>(); //picture
    private CardTypeBean cardTypeBean;

    /**
     * Default location only; takePhoto replaces it with a file in the app's own external files
     * directory before the system camera writes to it.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");


    /**
     * The cast makes hosting this fragment in any activity other than SelfEmployedActivity fail
     * with a ClassCastException at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SelfEmployedActivity) context;
    }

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
    public void initPresenter() {
        // Binds the presenter to this view and the model. Its results come back through
        // onUploadPic, onAddBusinessSecond and onGetBusinessMerchantInfo.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_self_talent;
    }


    @Override
    protected void initView() {


        //法人身份证
        ll_artificial_type = rootView.findViewById(R.id.ll_artificial_type);
        tv_artificial_type = rootView.findViewById(R.id.tv_artificial_type);
        iv_id_card_front = rootView.findViewById(R.id.iv_id_card_front);
        iv_id_card_back = rootView.findViewById(R.id.iv_id_card_back);
        et_artificial_name = rootView.findViewById(R.id.et_artificial_name);
        et_artificial_code = rootView.findViewById(R.id.et_artificial_code);
        ll_rec = rootView.findViewById(R.id.ll_rec);
        ll_artificial_start = rootView.findViewById(R.id.ll_artificial_start);
        ll_artificial_end = rootView.findViewById(R.id.ll_artificial_end);
        ll_artificial_start.setOnClickListener(this);
        ll_artificial_end.setOnClickListener(this);
        tv_artificial_start = rootView.findViewById(R.id.tv_artificial_start);
        tv_artificial_end = rootView.findViewById(R.id.tv_artificial_end);

        //营业证件
        iv_certificate = rootView.findViewById(R.id.iv_certificate);
        et_license_code = rootView.findViewById(R.id.et_license_code);
        ll_license_start = rootView.findViewById(R.id.ll_license_start);
        ll_license_end = rootView.findViewById(R.id.ll_license_end);
        ll_license_end.setOnClickListener(this);
        ll_license_start.setOnClickListener(this);
        tv_license_end = rootView.findViewById(R.id.tv_license_end);
        tv_license_start = rootView.findViewById(R.id.tv_license_start);
        rl_is_long = rootView.findViewById(R.id.rl_is_long);
        rl_is_long.setOnClickListener(this);
        rl_is_card_long = rootView.findViewById(R.id.rl_is_card_long);
        rl_is_card_long.setOnClickListener(this);

        ll_artificial_type.setOnClickListener(this); //法人证件类型
        iv_id_card_back.setOnClickListener(this);
        iv_id_card_front.setOnClickListener(this);
        iv_certificate.setOnClickListener(this);

        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);

        // The host's ID is copied once here. next() and onUploadPic copy it again, because
        // onAddBusinessSecond can replace it on the host.
        MerchantID = activity.MerchantID;

        //商户基本信息页面
        et_mer_name = rootView.findViewById(R.id.et_mer_name);
        et_simple_name = rootView.findViewById(R.id.et_simple_name);
        et_receipt_title = rootView.findViewById(R.id.et_receipt_title);
        et_address = rootView.findViewById(R.id.et_address);
        et_location_address = rootView.findViewById(R.id.et_location_address);
        // With no merchantBean, or no data in it, every field stays empty and every picture slot
        // starts unset, so the user must choose, upload and enter everything.
        if (activity.merchantBean != null) {
            BusinessBean.DataBean data = activity.merchantBean.getData();
            if (data != null) {
                et_mer_name.setText(data.getMerchantName()); //商户名称
                et_simple_name.setText(data.getMerchantShortName()); //商户简称
                et_receipt_title.setText(data.getReceiptName()); //小票抬头
                et_address.setText(data.getDetailAddress()); //详细地址
                et_location_address.setText(data.getInstallAddress());//装机地址

                if (data.getLegalName() != null && !data.getLegalName().equals("999")) {
                    et_artificial_name.setText(data.getLegalName()); //法人
                    // The legal name is mirrored to the host, and onAddBusinessSecond updates the
                    // host copy again after a successful submit.
                    activity.legName = data.getLegalName();
                }

                if (data.getLegalCertificateNumber() != null && !data.getLegalCertificateNumber().equals("999")) {
                    et_artificial_code.setText(data.getLegalCertificateNumber()); //证件号码
                }
                if (data.getLegalCertificateBeginTime() != null && !data.getLegalCertificateBeginTime().equals("999")) {
                    tv_artificial_start.setText(data.getLegalCertificateBeginTime()); //身份证开始时间
                    LegalCertificateBeginTime = data.getLegalCertificateBeginTime();
                }
                if (data.getLegalCertificateExpireTime() != null && !data.getLegalCertificateExpireTime().equals("999")) {
                    tv_artificial_end.setText(data.getLegalCertificateExpireTime()); //身份证结束时间
                    LegalCertificateExpireTime = data.getLegalCertificateExpireTime();
                    // A saved expiry of "2099-12-31" is the value next() sends for long-term
                    // validity. Here it switches the long-term toggle on and hides the end text,
                    // so the form shows it the way it was entered.
                    if (data.getLegalCertificateExpireTime().equals("2099-12-31")) {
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
                    if (data.getBusinessLicenseExpireTime().equals("2099-12-31")) {
                        isLongTerm = true;
                        rl_is_long.setSelected(true);
                        tv_license_end.setVisibility(View.INVISIBLE);
                    }
                }




                //证件类型
                String legalCertificateType = data.getLegalCertificateType();
                // Maps the saved type code to a display name and code for the legal certificate.
                // Codes "1" to "7" have their own names, and any other non-"999" value becomes
                // code "8". A non-null cardTypeBean also unlocks the ID photo slots in onClick.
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


                // Every picture already on the server goes into netContent and imagesSet. next()
                // therefore counts previously uploaded slots as done without a new upload.
                List<BusinessBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                if (picInfo != null && picInfo.size() > 0) {
                    for (BusinessBean.DataBean.PicInfoBean picInfoBean : picInfo) {
                        netContent.put(picInfoBean.getPicType(), picInfoBean);
                        //已经上传好的影像资料
                        activity.imagesSet.add(picInfoBean.getPicType());
                    }
                }


                //加载影像资料
                BusinessBean.DataBean.PicInfoBean PicfrontBean = netContent.get("13");
                // Slots "13", "14" and "10" get a preview of their server picture. CENTER_CROP is
                // set only when a picture exists, so an empty slot keeps its layout default.
                if (PicfrontBean != null) {
                    iv_id_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(PicfrontBean.getPicUrl()).into(iv_id_card_front); //正面
                }

                BusinessBean.DataBean.PicInfoBean PicBackBean = netContent.get("14");
                if (PicBackBean != null) {
                    iv_id_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(PicBackBean.getPicUrl()).into(iv_id_card_back); //反面
                }

                BusinessBean.DataBean.PicInfoBean PicCerBean = netContent.get("10");
                if (PicCerBean != null) {
                    iv_certificate.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(PicCerBean.getPicUrl()).into(iv_certificate); //营业执照
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Photo slots record their pic type in imageType before launching a capture screen. The
        // capture result reads that field later, so the tap fixes the slot.
        switch (v.getId()) {
            case R.id.btn_ok:
                next();
                break;
            case R.id.iv_id_card_front:
                // The front and back ID slots are refused until a certificate type has been
                // chosen. The license slot at iv_certificate has no such guard.
                if (cardTypeBean == null) {
                    ToastUtils.showShortToast(activity, "请选择法人证件类型!");
                    return;
                }
                imageType = "13";
                idCardFront();
                break;
            case R.id.ll_artificial_start:
                // Each date dialog is preset from today's date, parsed into a year, month and day
                // list by TimeUtils.
                showStartCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_artificial_end:
                showEndCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.rl_is_card_long:
                changCardLongTerm();
                break;
            case R.id.rl_is_long:
                changLicenseLongTerm();
                break;
            case R.id.iv_id_card_back:
                if (cardTypeBean == null) {
                    ToastUtils.showShortToast(activity, "请选择法人证件类型!");
                    return;
                }
                imageType = "14";
                idCardBack();
                break;
            case R.id.ll_artificial_type:
                select_card_type();
                break;
            case R.id.iv_certificate:

                // The license goes through certificate(), which checks the OCR token and
                // permissions before offering a capture choice.
                imageType = "10";
                certificate();

                break;
            case R.id.ll_license_start:
                showStartLicenseDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_license_end:

                showEndLicenseDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
        }
    }

    /**
     * Opens the OCR SDK camera in ID-card-front mode, writing to FileUtil's save file.
     * onActivityResult reads that same path back under REQUEST_CODE_CAMERA.
     */
    private void idCardFront() {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Same as idCardFront but in back-side mode. Both sides share the output file, so each capture
     * overwrites the previous one.
     */
    private void idCardBack() {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Stops with a toast when the host has no OCR token yet; otherwise it asks for permissions,
     * and the capture popup opens only once they are granted.
     */
    private void certificate() {
        boolean bool = checkTokenStatus();
        if (!bool) {
            return;
        }
        permit();
    }

    private void permit() {
        // Request code 200 is what the listener below checks before it opens the popup.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .callback(listener)
                .start();
    }

    /**
     * Only a grant for request 200 shows the picture popup, anchored to the submit button. A
     * denial does nothing, so the user simply sees no popup.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == 200) {
                showAvatarWindow(rootView.findViewById(R.id.btn_ok));
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        }

    };

    /**
     * Shows the take-photo / pick popup at the bottom of the screen and dims the activity window
     * while it is open.
     */
    private void showAvatarWindow(View parent) {

        // Returns early when the popup is already showing, so a second tap cannot stack a second
        // window.
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        }

        RelativeLayout vPopupWindow = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window alpha 0.4 with FLAG_DIM_BEHIND dims the host. The dismiss listener restores alpha
        // 1 and clears the flag, so every dismiss path, the buttons included, undoes the dimming.
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        popupAvatarWindow.setFocusable(true);
        // A non-null background drawable lets a focusable PopupWindow close on outside taps and
        // back presses.
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);

        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // Placed at the bottom-left with a y offset of minus the anchor's on-screen top. For
        // example, an anchor at y=1600 gives an offset of -1600.
        popupAvatarWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        setAvatarButtonListeners(vPopupWindow);

        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 选择照片popupwindow点击事件监听
     */
    private void setAvatarButtonListeners(RelativeLayout vPopupWindow) {

        // Each button dismisses the popup first, which restores the window dimming, and then
        // starts its action.
        TextView tv_cancel = vPopupWindow.findViewById(R.id.text_cancel);
        TextView tv_take_photo = vPopupWindow.findViewById(R.id.text_take_photo);
        TextView tv_select_gallery = vPopupWindow.findViewById(R.id.text_select_gallery);

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
            }
        });

        tv_take_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                takePhoto();

            }
        });

        // This option opens the OCR SDK camera in general-text mode rather than a gallery, and its
        // result arrives under REQUEST_CODE_BUSINESS_LICENSE.
        tv_select_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                baiDuTakePhoto("1");
            }
        });

    }

    /**
     * Launches the system camera to write photo.jpg in the app's external Downloads files
     * directory. The RC_TAKE_PHOTO branch later reads the picture through imageUri for display and
     * through fileUri for OCR.
     */
    private void takePhoto() {
        fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);

        //兼容Android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }

        //兼容Android 11
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // The same file in the app's own files directory as above. The field itself is
            // reassigned, so the later OCR call reads this path.
            fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/photo.jpg");
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full image to imageUri. The result intent then
        // need not carry the picture, and the RC_TAKE_PHOTO branch does not read it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, RC_TAKE_PHOTO);

    }


    //百度通用识别文字的OCR
    private void baiDuTakePhoto(String takeType) {
        // Opens the SDK camera in general mode with the shared output path and a "takeType" extra
        // of the given value. The result reaches onActivityResult under
        // REQUEST_CODE_BUSINESS_LICENSE.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        intent.putExtra("takeType", takeType);
        startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
    }


    public void select_card_type() {
        // The chosen type comes back in onActivityResult as the serializable extra "cardTypeBean".
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "41");
        startActivityForResult(intent, SELECT_CARD_TYPE);
    }


    /**
     * Flips legal-certificate long-term validity. Turning it off reloads
     * LegalCertificateExpireTime from the end text, which still shows the last date entered.
     * Turning it on only hides that text, and next() then substitutes "2099-12-31".
     */
    private void changCardLongTerm() {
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
     * Same toggle logic as changCardLongTerm, applied to the business-license end date and
     * isLongTerm.
     */
    private void changLicenseLongTerm() {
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
     * Start-date picker for the legal certificate, capped at today's year, month and day.
     */
    private void showStartCardDialog(List<Integer> dateForString) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {

                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" +
                        (date[2] > 9 ? date[2] : ("0" + date[2])), "TAG");

                // Months and days below 10 get a leading zero. A pick of {2021, 3, 7} gives
                // "2021-03-07", keeping the fixed-width format that next() compares as text.
                LegalCertificateBeginTime = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) +
                        "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));

                tv_artificial_start.setText(LegalCertificateBeginTime);
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(dateForString.get(0) - 1)
                .setSelectMonth(dateForString.get(1) - 1)
                .setSelectDay(dateForString.get(2) - 1);

        builder.setMaxYear(TimeUtils.getYear());
        // The month and day caps come from parsing TimeUtils.getToday() into a year, month, day
        // list.
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        builder.create().show();
    }

    /**
     * End-date picker for the legal certificate, allowing dates up to 2099-12-31.
     */
    private void showEndCardDialog(List<Integer> dateForString) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" +
                        (date[2] > 9 ? date[2] : ("0" + date[2])), "TAG");
                LegalCertificateExpireTime = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) +
                        "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));

                // Choosing a concrete end date switches long-term off and shows the text again, so
                // the picked date is the one next() sends.
                tv_artificial_end.setText(LegalCertificateExpireTime);

                //关闭长期有效
                rl_is_card_long.setSelected(false);
                tv_artificial_end.setVisibility(View.VISIBLE);
                isCardLongTerm = false;
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(dateForString.get(0) - 1)
                .setSelectMonth(dateForString.get(1) - 1)
                .setSelectDay(dateForString.get(2) - 1);
        // The cap matches the "2099-12-31" value used for long-term validity.
        builder.setMaxYear(2099);
        builder.setMaxMonth(12);
        builder.setMaxDay(31);

        builder.create().show();
    }


    /**
     * Start-date picker for the business license. It builds the same zero-padded format and has
     * the same today cap as the card start dialog.
     */
    private void showStartLicenseDialog(List<Integer> dateForString) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" +
                        (date[2] > 9 ? date[2] : ("0" + date[2])), "TAG");
                BusinessLicenseBeginTime = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) +
                        "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));
                tv_license_start.setText(BusinessLicenseBeginTime);
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(dateForString.get(0) - 1)
                .setSelectMonth(dateForString.get(1) - 1)
                .setSelectDay(dateForString.get(2) - 1);

        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        builder.create().show();
    }


    /**
     * End-date picker for the business license. Like showEndCardDialog, a pick clears long-term
     * validity.
     */
    private void showEndLicenseDialog(List<Integer> dateForString) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" +
                        (date[2] > 9 ? date[2] : ("0" + date[2])), "TAG");
                BusinessLicenseExpireTime = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) +
                        "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));
                tv_license_end.setText(BusinessLicenseExpireTime);

                //关闭长期有效
                rl_is_long.setSelected(false);
                tv_license_end.setVisibility(View.VISIBLE);
                isLongTerm = false;
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(dateForString.get(0) - 1)
                .setSelectMonth(dateForString.get(1) - 1)
                .setSelectDay(dateForString.get(2) - 1);

        builder.setMaxYear(2099);
        builder.setMaxMonth(12);
        builder.setMaxDay(31);
        builder.create().show();
    }


    /**
     * Returns the host's hasGotToken flag, and shows a long toast first when it is false.
     */
    private boolean checkTokenStatus() {
        if (!activity.hasGotToken) {
            Toast.makeText(activity, "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return activity.hasGotToken;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on the result code alone. When it matches, data is dereferenced without a null
        // check, and the chosen type's name replaces the shown text.
        if (resultCode == SELECT_CARD_TYPE) {
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");
            tv_artificial_type.setText(cardTypeBean.getCardName());
        }

        // The SDK camera writes to FileUtil's save file, so the path is rebuilt here instead of
        // being read from the intent.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {

            final String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            String filePath = FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath();
            Uri uri = Uri.parse("file://" + filePath);
            // With no content type in the result, nothing is recognised, previewed or uploaded.
            if (!TextUtils.isEmpty(contentType)) {

                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    showIdCardFront(uri);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    showIdCardBack(uri);
                }
                // The "PIC" extra is preferred. Otherwise the result's data URI is resolved to a
                // file. When neither yields a file, the slot is previewed and recognised but not
                // uploaded.
                File fileUri = (File) data.getSerializableExtra("PIC");
                if (fileUri != null) {
                    withLs(assetsToFiles(fileUri), imageType, dataContent, dataMap);
                } else {
                    Uri fileUri1 = data.getData();
                    if (fileUri1 != null) {
                        File file = FileUtil.getFile(getContext(), fileUri1);
                        if (file != null)
                            withLs(assetsToFiles(file), imageType, dataContent, dataMap);
                    }
                }
            }
        }

        // Result of the general SDK camera for the license. data is used without a null check
        // here.
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {

            final Uri uri = data.getData();

            // Compression starts at once on the returned file, while OCR runs separately on a new
            // thread.
            File file1 = FileUtil.getFile(getContext(), uri);
            if (file1 != null)
                withLs(assetsToFiles(file1), imageType, dataContent, dataMap);

            // Shows the picture and makes ll_rec visible. Every OCR outcome below hides ll_rec
            // again.
            showCertificate(uri);
            // 识别营业执照
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Recognition gets a file path resolved from the URI, and the listener parses
                    // the returned JSON text.
                    RecognizeService.recBusinessLicense(activity, getRealPathFromURI(uri), new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            try {
                                Log.e("TAG", result);
                                JSONObject jsonObject = JSON.parseObject(result);
                                JSONObject data = jsonObject.getJSONObject("words_result");
                                // All five fields are read from "words_result" in a row. If the
                                // JSON lacks any of them, the chained call throws, and the catch
                                // below reports failure without filling any field.
                                String expireTime = data.getJSONObject("有效期").getString("words");
                                // Values are collected here on the worker thread and applied to
                                // the views only inside runOnUiThread.
                                Map<String, String> map = new HashMap();
                                if (expireTime != null) {
                                    map.put("expireTime", expireTime);
                                    Log.e("TAG", expireTime);
                                }
                                String licenseCode = data.getJSONObject("社会信用代码").getString("words");

                                if (licenseCode != null) {
                                    map.put("licenseCode", licenseCode);
                                    Log.e("TAG", licenseCode);
                                }

                                String startTime = data.getJSONObject("成立日期").getString("words");
                                if (startTime != null) {
                                    map.put("startTime", startTime);
                                    Log.e("TAG", startTime);
                                }


                                String artificialName = data.getJSONObject("单位名称").getString("words");
                                if (artificialName != null) {
                                    map.put("name", artificialName);
                                    Log.e("TAG", artificialName);
                                }


                                String address = data.getJSONObject("地址").getString("words");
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
                                            // A long-term reading switches long-term on instead of
                                            // setting a date. Any other value of exactly 11
                                            // characters is reformatted, and other lengths are
                                            // ignored.
                                            if (expireTime.equals("长期")) {
                                                isLongTerm = true;
                                                rl_is_long.setSelected(true);
                                                tv_license_end.setVisibility(View.INVISIBLE);
                                            } else if (expireTime.length() == 11) {
                                                // 形如 yyyy年MM月dd日
                                                BusinessLicenseExpireTime = expireTime.substring(0, 4) + "-" + expireTime.substring(5, 7) + "-" + expireTime.substring(8, 10);

                                                // For example, "2015年03月20日" gives substrings 2015,
                                                // 03 and 20, so the field becomes "2015-03-20".
                                                tv_license_end.setText(BusinessLicenseExpireTime);
                                            }
                                        }

                                        String licenseCode = map.get("licenseCode");

                                        if (licenseCode != null)
                                            et_license_code.setText(licenseCode);


                                        String startTime = map.get("startTime");
                                        // The founding date uses the same 11-character rule, and
                                        // other lengths leave the start date unchanged.
                                        if (startTime != null && startTime.length() == 11) {
                                            BusinessLicenseBeginTime = startTime.substring(0, 4) + "-" + startTime.substring(5, 7) + "-" + startTime.substring(8, 10);
                                            tv_license_start.setText(BusinessLicenseBeginTime);
                                        }


                                        //商户名称信息
                                        String artificialName = map.get("name");
                                        // The recognised name is copied into the merchant name,
                                        // short name and receipt title fields, overwriting
                                        // whatever they held.
                                        if (artificialName != null) {
                                            et_mer_name.setText(artificialName);
                                            et_simple_name.setText(artificialName);
                                            et_receipt_title.setText(artificialName);
                                        }

                                        String address = map.get("address");
                                        // The address fills both the detailed address and the
                                        // installation address.
                                        if (address != null) {
                                            et_address.setText(address);
                                            et_location_address.setText(address);
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                // Any failure while parsing or reading the fields ends here.
                                // ll_rec is hidden and a toast asks the user to retry or type the
                                // values in.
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

        // System-camera branch for the license. It previews imageUri, runs OCR on fileUri's path
        // and compresses the file resolved from imageUri.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            showCertificate(imageUri);
            // 识别营业执照
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // fileUri is the field set in takePhoto, so this reads the path the camera was
                    // told to write.
                    RecognizeService.recBusinessLicense(activity, fileUri.getAbsolutePath(), new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            try {
                                Log.e("TAG", result);
                                // Same parsing and UI update as the general-camera branch above,
                                // with the same all-or-nothing failure on a missing key.
                                JSONObject jsonObject = JSON.parseObject(result);
                                JSONObject data = jsonObject.getJSONObject("words_result");
                                String expireTime = data.getJSONObject("有效期").getString("words");
                                Map<String, String> map = new HashMap();
                                if (expireTime != null) {
                                    map.put("expireTime", expireTime);
                                    Log.e("TAG", expireTime);
                                }
                                String licenseCode = data.getJSONObject("社会信用代码").getString("words");
                                if (licenseCode != null) {
                                    map.put("licenseCode", licenseCode);
                                    Log.e("TAG", licenseCode);
                                }

                                String startTime = data.getJSONObject("成立日期").getString("words");
                                if (startTime != null) {
                                    map.put("startTime", startTime);
                                    Log.e("TAG", startTime);
                                }


                                String artificialName = data.getJSONObject("单位名称").getString("words");
                                if (artificialName != null) {
                                    map.put("name", artificialName);
                                    Log.e("TAG", artificialName);
                                }


                                String address = data.getJSONObject("地址").getString("words");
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
                                                isLongTerm = true;
                                                rl_is_long.setSelected(true);
                                                tv_license_end.setVisibility(View.INVISIBLE);
                                            } else if (expireTime.length() == 11) {
                                                // 形如 yyyy年MM月dd日
                                                BusinessLicenseExpireTime = expireTime.substring(0, 4) + "-" + expireTime.substring(5, 7) + "-" + expireTime.substring(8, 10);
                                                tv_license_end.setText(BusinessLicenseExpireTime);
                                            }
                                        }

                                        String licenseCode = map.get("licenseCode");

                                        if (licenseCode != null)
                                            et_license_code.setText(licenseCode);


                                        String startTime = map.get("startTime");
                                        if (startTime != null && startTime.length() == 11) {
                                            BusinessLicenseBeginTime = startTime.substring(0, 4) + "-" + startTime.substring(5, 7) + "-" + startTime.substring(8, 10);
                                            tv_license_start.setText(BusinessLicenseBeginTime);
                                        }


                                        //商户名称信息
                                        String artificialName = map.get("name");
                                        if (artificialName != null) {
                                            et_mer_name.setText(artificialName);
                                            et_simple_name.setText(artificialName);
                                            et_receipt_title.setText(artificialName);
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


            // When the URI cannot be resolved to a file, the picture is shown and recognised but
            // never uploaded, so the license slot stays missing from imagesSet.
            File file1 = FileUtil.getFile(getContext(), imageUri);
            if (file1 != null)
                withLs(assetsToFiles(file1), imageType, dataContent, dataMap);
        }
    }


    // 身份证正反面OCR
    private void recIDCard(String idCardSide, String filePath) {
        // Sends the captured file to the OCR SDK's ID-card recognizer for the given side, with
        // direction detection on and image quality 20.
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
                // A front result fills the name and ID number. Any other side is handled as the
                // back, which carries the validity dates.
                if (result.getIdCardSide().equals("front")) {
                    if (result.getName() != null) {
                        et_artificial_name.setText(result.getName().toString());
                    }
                    if (result.getIdNumber() != null) {
                        et_artificial_code.setText(result.getIdNumber().toString());
                    }
                } else {
                    if (result.getSignDate() != null) {
                        String signDate = result.getSignDate().toString();
                        // Only 8-digit dates are converted. For example, "20200105" gives
                        // "2020-01-05", and any other length leaves the field unchanged.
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
                // A recognition error is only logged, and the user fills the fields by hand.
                Log.e("TAG", error.getMessage());
            }
        });
    }


    /**
     * Every capture writes to the same path, so a fresh time-based signature changes Glide's cache
     * key and forces the new image to load.
     */
    private void showIdCardFront(Uri uri) {
        Glide.with(this)
                .load(uri)
                .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_id_card_front); //正面

    }


    /**
     * Same as showIdCardFront, for the back image view.
     */
    private void showIdCardBack(Uri uri) {
        Glide.with(this)
                .load(uri)
                .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_id_card_back); //反面
    }


    /**
     * Shows the recognition overlay ll_rec as well as the license preview. It stays visible until
     * an OCR callback hides it.
     */
    private void showCertificate(Uri uri) {
        ll_rec.setVisibility(View.VISIBLE);
        iv_certificate.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(uri)
                .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_certificate); //营业执照
    }


    /**
     * Returns "" for a null bitmap and null when encoding throws. Otherwise it returns the Base64
     * of a JPEG written at quality 100.
     */
    private String imgToBase64(Bitmap bitmap, int jpegQuality) {
        if (null == bitmap) {
            return "";
        }
        ByteArrayOutputStream bos = null;
        byte[] bt;
        try {
            bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            bt = bos.toByteArray();
            return Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Decodes the URI on CameraThreadPool, stores the bitmap and its base64 under imageType, then
     * hides the loader and uploads through upLoadImage(), which reads the imageType field. A null
     * URI returns before the loader is shown.
     */
    private void doConfirmResult(final Uri uri, String imageType, Map<String, String> dataContent, Map<String, Bitmap> dataMap) {
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (uri == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("图片处理中……");
                    }
                });


                try {
                    Bitmap bitmap = PhotoUtils.getBitmapFormUri(activity, uri);
                    dataMap.put(imageType, bitmap);
                    dataContent.put(imageType, PhotoUtils.imgToBase64(bitmap, 100));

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
     * Uploads the slot currently held in the imageType field.
     */
    private void upLoadImage() {
        upLoadImage(imageType);
    }

    /**
     * Sends the compressed base64 for one slot through the presenter. When netContent already
     * knows a picture of that type, its PicID goes along as ImageID.
     */
    private void upLoadImage(String imageType) {



        String ImageType = imageType;
        BusinessBean.DataBean.PicInfoBean dataBean = netContent.get(imageType);
        imageID = "";
        if (dataBean != null) {
            imageID = dataBean.getPicID();
        }
        String base = dataContent.get(imageType);

        // A missing dataContent entry means compression never succeeded for this slot, so nothing
        // is sent.
        if (base == null) {
            ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
            return;
        }

        Log.e("TAG", "imageID=" + imageID);
        Log.e("TAG", "len=" + base.length());


        // TreeMap iterates keys in sorted order. The signed fields are UserCode, Timespan,
        // ImageID, BodyID, MerchantID and ImageType; the base64 data is passed to the presenter
        // but is not in this map.
        TreeMap<String, String> map = new TreeMap<>();

        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);

        map.put("ImageID", imageID);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", activity.MerchantID);
        map.put("ImageType", ImageType);

        String beforeSignData = AppUtils.getBeforeSignData(map);
        // The same timeSpan goes into both the signature and the presenter call, so the two must
        // stay the same value.
        String md5 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        // Recorded so that onUploadPic can mark this slot as uploaded in the host's imagesSet.
        uploadImageType = ImageType;
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001", timeSpan, activity.MerchantID, ImageType, base, imageID, md5);
    }


    private void next() {
        // Checks run in form order and stop at the first failure, with a toast and, for text
        // fields, focus on the empty field. Only when all pass is addBusinessSecond called.
        if (cardTypeBean == null) {
            ToastUtils.showShortToast(activity, "请选择法人证件类型");
            return;
        }

        // Pictures count only through imagesSet, which holds both slots already on the server and
        // slots uploaded in this session.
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

        // With long-term on, the end date is replaced by "2099-12-31" before the comparison below,
        // so a hidden stale date is never sent.
        if (isCardLongTerm) {
            LegalCertificateExpireTime = "2099-12-31";
        } else {
            if (TextUtils.isEmpty(LegalCertificateExpireTime)) {
                ToastUtils.showShortToast(activity, "请选择法人证件有效期结束时间");
                return;
            }
        }


        // Zero-padded dates compare correctly as text. For example, begin "2020-01-05" against end
        // "2019-12-31" gives a positive result and is rejected.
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
            BusinessLicenseExpireTime = "2099-12-31";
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


        // Re-read from the host, because an earlier submit may have replaced it. An empty ID stops
        // submission.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }


        // The signature covers these sorted keys: identity, certificate and license fields. The
        // merchant name, short name, receipt title and address fields go to the presenter outside
        // the signed map.
        TreeMap<String, String> map = new TreeMap<>();

        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);

        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("LegalName", et_artificial_name.getText().toString().trim());
        map.put("LegalCertificateType", cardTypeBean.getCardId());
        map.put("LegalCertificateNumber", et_artificial_code.getText().toString().trim());
        map.put("LegalCertificateBeginTime", LegalCertificateBeginTime);
        map.put("LegalCertificateExpireTime", LegalCertificateExpireTime);
        map.put("BusinessLicenseNumber", et_license_code.getText().toString().trim());
        map.put("BusinessLicenseBeginTime", BusinessLicenseBeginTime);
        map.put("BusinessLicenseExpireTime", BusinessLicenseExpireTime);


        String beforeSignData = AppUtils.getBeforeSignData(map);
        String md5 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        // The success result arrives in onAddBusinessSecond.
        mPresenter.addBusinessSecond(SPHelper.getBodyId(), "10000001", timeSpan,  //基本信息和法人信息
                MerchantID,
                et_artificial_name.getText().toString().trim(),
                cardTypeBean.getCardId(),
                et_artificial_code.getText().toString().trim(),
                LegalCertificateBeginTime,
                LegalCertificateExpireTime,
                et_license_code.getText().toString().trim(),
                BusinessLicenseBeginTime,
                BusinessLicenseExpireTime,
                et_mer_name.getText().toString().trim(),
                et_simple_name.getText().toString().trim(),
                et_receipt_title.getText().toString().trim(),
                et_address.getText().toString().trim(),
                et_location_address.getText().toString().trim(),
                md5
        );
    }


    @Override
    public void onUploadPic(UploadPicBean body) {
        // After onDestroy sets rootView to null, a late result is ignored.
        if (rootView == null) {
            return;
        }

        if (body != null && body.getStatus().equals("00")) {
            // The slot comes from uploadImageType, the value set by the last upLoadImage call, not
            // from the result body.
            activity.imagesSet.add(uploadImageType);
            //刷新商户信息
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", timeSpan);
            map.put("BodyID", SPHelper.getBodyId());

            // The refresh map is signed over UserCode, Timespan, BodyID and MerchantID, and its
            // reply arrives in onGetBusinessMerchantInfo.
            MerchantID = activity.MerchantID;
            map.put("MerchantID", MerchantID);

            String beforeSignData = AppUtils.getBeforeSignData(map);
            String md5 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
            mPresenter.getBusinessMerchantInfo(SPHelper.getBodyId(), "10000001", timeSpan,
                    MerchantID, md5);
        } else if (body != null && body.getMsg() != null) {
            ToastUtils.showShortToast(activity, body.getMsg());
        }
    }


    @Override
    public void onAddBusinessFirst(AddMerchantBean body) {

    }

    @Override
    public void onAddBusinessSecond(AddMerchantBean body) {
        if (body != null && body.getStatus().equals("00")) {
            //添加merchantID
            SPHelper.setMerchantId(body.getData().getMerchantID());
            activity.step = 2;
            activity.legName = et_artificial_name.getText().toString().trim();
            activity.MerchantID = body.getData().getMerchantID(); //商户主键编号

            // Moves the host to its next form page, and this fragment does nothing further.
            activity.switchFragment(2);
        } else if (body != null && body.getMsg() != null) {
            ToastUtils.showShortToast(activity, body.getMsg());
        }
    }

    @Override
    public void onAddBusinessThird(AddMerchantBean body) {

    }

    @Override
    public void onAddBusinessFourth(AddMerchantBean body) {

    }

    @Override
    public void onGetProvinceList(AreaBean body) {

    }

    @Override
    public void onGetCityList(AreaBean body) {

    }

    @Override
    public void onGetDistrict(AreaBean body) {

    }


    @Override
    public void onGetAgentChannel(ChannelAndRateBean body) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean) {

    }

    //Get refresh merchant info
    @Override
    public void onGetBusinessMerchantInfo(BusinessBean body) {
        if (body != null) {
            List<BusinessBean.DataBean.PicInfoBean> picInfo = body.getData().getPicInfo();
            if (picInfo != null && picInfo.size() > 0) {
                for (BusinessBean.DataBean.PicInfoBean picInfoBean : picInfo) {
                    netContent.put(picInfoBean.getPicType(), picInfoBean);
                    //已经上传好的影像资料
                    activity.imagesSet.add(picInfoBean.getPicType());
                }
            }
        }
    }


    @Override
    public void onDeleteAptitude(DeleteBean body) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelBean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean channelBean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean channelBean) {

    }


    @Override
    public void onGetBankList(BankBean channelBean) {
    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {
    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {

    }

    @Override
    public void onBranchBank(BankServerBean body) {

    }

    @Override
    public void onCenterBank(BankServerBean channelBean) {

    }

    @Override
    public void onBank(BankServerBean channelBean) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        rootView = null;
    }


    /**
     * Resolves a URI to a filesystem path for OCR. It reads the MediaStore DATA column when the
     * query returns a cursor with that column and a first row; otherwise it uses the URI's own
     * path.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String path = null;
        String[] proj = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            // A throwing query is swallowed and treated like a null cursor, so the URI path is
            // used instead.
            cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            int column_index = cursor.getColumnIndex(proj[0]);
            // An absent column index of -1 or an empty cursor both fall back to the URI path, and
            // the cursor is closed either way.
            if (column_index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            } else {
                path = contentUri.getPath();
            }
            cursor.close();
        }

        return path;
    }

    /**
     * Wraps one file in a list because Luban's load takes a list.
     */
    private List<File> assetsToFiles(File sourcePath) {
        List<File> files = new ArrayList<>();
        files.add(sourcePath);
        return files;
    }


    private <T> void withLs(List<T> assetsToFiles, String imageType, Map<String, String> dataContent, Map<String, Bitmap> dataMap) {
        // Compresses the given files with Luban into getPath(). Empty paths and GIFs are filtered
        // out, and the 500 ignoreBy threshold lets small files skip compression. On success the
        // file is decoded and base64-encoded under the given slot and uploaded on the UI thread;
        // on failure only a toast is shown.
        Luban.with(getContext())
                .load(assetsToFiles)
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
                        // Names the output by the MD5 of the source path, written in base 32, so
                        // the same source path always maps to the same compressed file name and
                        // overwrites it.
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
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Runs once for each compressed file, and the calls here receive the single file
                // passed in by assetsToFiles.
                Log.e("鲁班", file.getAbsolutePath());
                Uri uri = Uri.fromFile(file);
                // A content URI is built on Android 7.0 and later for the same reason as in
                // takePhoto; the file itself is what gets base64-encoded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", file);
                }
                try {
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(uri, activity);
                    dataMap.put(imageType, bitmap);
                    // The upload reads the base64 from dataContent, so a decode failure above
                    // skips the upload and shows the compression toast instead.
                    dataContent.put(imageType, PhotoUtils.fileToBase64(file));

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });

                    // The upload is queued after hideLoading on the main thread. It passes this
                    // method's imageType parameter, not the field.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upLoadImage(imageType);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
                        }
                    });
                }
            }

            // A compression failure shows a message, and no upload happens for that selection.
            @Override
            public void onError(Throwable e) {
                // Shows the same message as a decode failure, and dataContent keeps any earlier
                // entry for the slot.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
                    }
                });
            }
        }).launch();
    }

    /**
     * Output directory for compressed images. It is a folder under external storage up to Android
     * 10, and the app's external Downloads files directory from Android 11 on. The same path is
     * returned whether mkdirs creates the folder or not.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Rich_Pay/image/";
        File file = new File(path);
        // From Android 11, the app's own external files directory replaces the shared-storage
        // folder.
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
