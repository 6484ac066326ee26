/*
 * Collects the legal representative's ID details, the business license details and the merchant
 * name and address fields for a company merchant application, then submits them through the
 * presenter. Fields start from the host ImportActivity's saved merchant data and can be filled
 * again from OCR results. Each picture follows one path: a tap sets the shared imageType code (13
 * ID front, 14 ID back, 10 license), a camera or picker screen returns through onActivityResult,
 * Luban compresses the file, its Base64 text goes into dataContent, and upLoadImage sends it. A
 * successful upload adds the code to the activity's imagesSet and re-reads merchant info, so
 * netContent holds the server's picture IDs. next() validates in a fixed order, signs a sorted
 * parameter map and calls addCompanySecond, whose success moves the activity to step 2.
 */
package com.dravivan.merchant.enter.fragment.company;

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
import android.view.ViewTreeObserver;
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
import com.dravivan.merchant.widget.datepicker.DatePickerDialog;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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
 * 提交进件资料页面
 */
public class ArtificialInfoFragment extends BaseFragment<MerchantBasePresenter, MerchantBaseModel> implements MerchantBaseContract.View, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    private LinearLayout ll_artificial_type;
    private TextView tv_artificial_type;
    private ImageView iv_id_card_front;
    private ImageView iv_id_card_back;
    private EditText et_artificial_name;
    private EditText et_artificial_code;
    private RelativeLayout ll_rec;
    private LinearLayout ll_artificial_start;
    private LinearLayout ll_artificial_end;
    private TextView tv_artificial_start;
    private TextView tv_artificial_end;
    private ImageView iv_certificate;
    private EditText et_license_code;
    private LinearLayout ll_license_start;
    private LinearLayout ll_license_end;
    private TextView tv_license_end;
    private TextView tv_license_start;
    private RelativeLayout rl_is_long;
    private RelativeLayout rl_is_card_long;
    private EditText et_mer_name;
    private EditText et_simple_name;
    private EditText et_receipt_title;
    private EditText et_address;
    private EditText et_location_address;
    /**
     * Host screen, set in onAttach; the fragment reads and writes its MerchantID, legName,
     * imagesSet, step and hasGotToken as shared state across the application steps.
     */
    public ImportActivity activity;
    //进件商户号
    private String MerchantID = "";
    //法人证件类型
    private CardTypeBean cardTypeBean;
    //用来标识请求照相功能的activity
    public static final int RC_TAKE_PHOTO = 1;
    //选择证件类型的请求码
    private static final int SELECT_CARD_TYPE = 400;
    /**
     * True when the legal ID is marked long-term; next() then replaces the expiry with 2099-12-31
     * instead of requiring a picked date.
     */
    private boolean isCardLongTerm;
    /**
     * Same long-term switch as isCardLongTerm, but for the business license expiry.
     */
    private boolean isLongTerm;
    //法人证件开始日期
    private String LegalCertificateBeginTime = "";
    //法人证件结束日期
    private String LegalCertificateExpireTime = "";
    //营业执照开始日期
    private String BusinessLicenseBeginTime = "";
    //营业执照结束日期
    private String BusinessLicenseExpireTime = "";
    /**
     * PicID of an already stored picture of the type being uploaded, or empty for a first upload;
     * rewritten on every upLoadImage call.
     */
    private String imageID = "";
    /**
     * Picture code of the slot the user last tapped (13, 14 or 10); it must be set before the
     * camera or picker result arrives, because the compression and upload steps read it to key
     * dataContent, dataMap and the request.
     */
    private String imageType;
    /**
     * Code captured at the moment of upload, so onUploadPic records the slot that was actually
     * sent even if imageType has changed since.
     */
    private String uploadImageType;
    //从网络获取到的图片资料
    private Map<String, CompanyBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    //图片的base64数据
    private Map<String, String> dataContent = new HashMap<>();
    /**
     * Decoded bitmaps keyed by picture code; filled beside dataContent but only written here,
     * never read back by this class.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    /**
     * Reacts only to request code 200, the code permit() uses, and then opens the photo source
     * popup anchored at the submit button; onFailed is empty, so a denied permission simply shows
     * nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                //权限申请成功，弹出选图窗口
                showAvatarWindow(rootView.findViewById(R.id.btn_ok));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is hosted by anything other than
        // ImportActivity.
        activity = (ImportActivity) context;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Registers this fragment as a layout listener; onGlobalLayout has an empty body, so the
        // registration has no visible effect.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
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
        ll_artificial_type.setOnClickListener(this);
        iv_id_card_back.setOnClickListener(this);
        iv_id_card_front.setOnClickListener(this);
        iv_certificate.setOnClickListener(this);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);

        et_mer_name = rootView.findViewById(R.id.et_mer_name);
        et_simple_name = rootView.findViewById(R.id.et_simple_name);
        et_receipt_title = rootView.findViewById(R.id.et_receipt_title);
        et_address = rootView.findViewById(R.id.et_address);
        et_location_address = rootView.findViewById(R.id.et_location_address);

        // Cached copy of the merchant ID; next() reloads it from the activity before submitting
        // because onAddCompanySecond can replace it there.
        MerchantID = activity.MerchantID;
        if (activity.merchantBean != null) {
            CompanyBean.DataBean data = activity.merchantBean.getData();
            if (data != null) {
                et_mer_name.setText(data.getMerchantName());
                et_simple_name.setText(data.getMerchantShortName());
                et_receipt_title.setText(data.getReceiptName());
                et_address.setText(data.getDetailAddress());
                et_location_address.setText(data.getInstallAddress());
                // A value of "999" is treated the same as null: the field stays empty and the
                // matching date string stays "", so next() will still ask for it.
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
                    // An expiry of 2099-12-31 is the long-term marker that next() itself writes,
                    // so loading it turns the long-term switch on and hides the date text instead
                    // of showing the marker.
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
                String legalCertificateType = data.getLegalCertificateType();
                if (legalCertificateType != null && !legalCertificateType.equals("999")) {
                    // Maps the stored type code to its display name; codes 1 to 7 keep their own
                    // ID, while any other code becomes a placeholder bean whose ID is 8, which is
                    // what next() will then submit.
                    switch (legalCertificateType) {
                        case "1":
                            cardTypeBean = new CardTypeBean("身份证", "1");
                            break;
                        case "2":
                            cardTypeBean = new CardTypeBean("军官证", "2");
                            break;
                        case "3":
                            cardTypeBean = new CardTypeBean("护照", "3");
                            break;
                        case "4":
                            cardTypeBean = new CardTypeBean("士兵证", "4");
                            break;
                        case "5":
                            cardTypeBean = new CardTypeBean("香港居民来往内地通行证", "5");
                            break;
                        case "6":
                            cardTypeBean = new CardTypeBean("台湾同胞来往内地通行证", "6");
                            break;
                        case "7":
                            cardTypeBean = new CardTypeBean("澳门来往内地通行证", "7");
                            break;
                        default:
                            cardTypeBean = new CardTypeBean("没有定义的证件类型", "8");
                            break;
                    }
                    tv_artificial_type.setText(cardTypeBean.getCardName());
                }

                // Each picture already on the server is indexed by type in netContent (for its
                // PicID and URL) and added to the activity's imagesSet, so next() counts it as
                // uploaded without a new upload.
                List<CompanyBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                if (picInfo != null && picInfo.size() > 0) {
                    for (CompanyBean.DataBean.PicInfoBean bean : picInfo) {
                        netContent.put(bean.getPicType(), bean);
                        activity.imagesSet.add(bean.getPicType());
                    }
                }
                // Codes 13, 14 and 10 are the three slots of this screen; a server picture for a
                // slot is loaded from its URL, and CENTER_CROP replaces the placeholder scaling
                // only when such a picture exists.
                CompanyBean.DataBean.PicInfoBean bean = netContent.get("13");
                if (bean != null) {
                    iv_id_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(bean.getPicUrl()).into(iv_id_card_front);
                }

                bean = netContent.get("14");
                if (bean != null) {
                    iv_id_card_back.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(bean.getPicUrl()).into(iv_id_card_back);
                }
                bean = netContent.get("10");
                if (bean != null) {
                    iv_certificate.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(bean.getPicUrl()).into(iv_certificate);
                }

            }
        }

    }

    /**
     * Routes every tap on this screen; the two ID photo slots refuse to open until a certificate
     * type is chosen, while the license slot has no such check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_artificial_type:
                select_card_type();
                break;
            case R.id.iv_id_card_back:
                // The type check only blocks the capture; it does not change which OCR side or
                // content type is requested.
                if (cardTypeBean == null) {
                    ToastUtils.showShortToast(activity, "请选择法人证件类型!");
                } else {
                    imageType = "14";
                    idCardBack();
                }
                break;
            case R.id.iv_id_card_front:
                if (cardTypeBean == null) {
                    ToastUtils.showShortToast(activity, "请选择法人证件类型!");
                } else {
                    imageType = "13";
                    idCardFront();
                }
                break;
            case R.id.iv_certificate:
                imageType = "10";
                certificate();
                break;

            case R.id.ll_artificial_start:
                //法人证件有效开始时间
                showStartCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;

            case R.id.ll_artificial_end:
                //法人证件有效结束时间
                showEndCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;

            case R.id.ll_license_start:
                //营业执照有效开始时间
                showStartLicenseDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;

            case R.id.ll_license_end:
                //营业执照有效结束时间
                showEndLicenseDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;

            case R.id.rl_is_card_long:

                changCardLongTerm();
                break;

            case R.id.rl_is_long:
                changLicenseLongTerm();
                break;

            case R.id.btn_ok:
                next();
                break;
            default:

                break;
        }
    }

    /**
     * 身份证正面照
     */
    private void idCardFront() {
        // Launches the OCR camera screen in ID front mode writing to FileUtil's save file;
        // onActivityResult matches REQUEST_CODE_CAMERA and tells the sides apart by the returned
        // contentType extra, not by the request code.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 身份证反面照
     */
    private void idCardBack() {
        // Same camera screen and save file as the front capture, so the two sides share one file
        // path and the later one overwrites the earlier.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }


    private void certificate() {
        // License capture goes through the permission request first; the photo source popup only
        // opens from the permission callback.
        permit();
    }

    private void permit() {
        // Asks for camera, storage and phone state together under request code 200, the only code
        // the listener acts on.
        AndPermission
                .with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .callback(listener)
                .start();
    }

    /**
     * Kept as a field so a second tap does not stack a second popup and so the popup's buttons can
     * dismiss it.
     */
    private PopupWindow popupAvatarWindow;

    private void showAvatarWindow(View avatarView) {
        // Returns early while a popup is already showing.
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        } else {

            RelativeLayout layout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.pop_select_picture, null);
            popupAvatarWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Dims the whole activity window to 0.4 alpha while the popup is open; the dismiss
            // listener below restores alpha 1 and clears the dim flag, so every way of closing the
            // popup undoes the dimming.
            WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
            wl.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(wl);

            // 设置好参数之后再show
            popupAvatarWindow.setFocusable(true);
            popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
            popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            avatarView.getLocationOnScreen(location);
            // Positions the popup from the bottom-left of the window, offset upward by the
            // anchor's on-screen y coordinate.
            popupAvatarWindow.showAtLocation(avatarView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
            setAvatarButtonListeners(layout);
            popupAvatarWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams wl1 = activity.getWindow().getAttributes();
                wl1.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(wl1);
            });
        }

    }

    /**
     * popwindow中按钮的监听器设置
     *
     * @param layout popwindow的布局
     */
    private void setAvatarButtonListeners(RelativeLayout layout) {
        TextView cancel = (TextView) layout.findViewById(R.id.text_cancel);
        TextView takephoto = (TextView) layout.findViewById(R.id.text_take_photo);
        TextView localphoto = (TextView) layout.findViewById(R.id.text_select_gallery);
        // Every button dismisses the popup before acting, which also runs the dismiss listener
        // that undims the window.
        cancel.setOnClickListener(v -> popupAvatarWindow.dismiss());
        // 拍摄照片
        takephoto.setOnClickListener(v -> {
            popupAvatarWindow.dismiss();
            takePhoto();
        });
        // 选择本地图片
        localphoto.setOnClickListener(v -> {
            popupAvatarWindow.dismiss();
            // The gallery choice still goes through the OCR camera activity, in its general mode
            // with takeType "1", and returns under REQUEST_CODE_BUSINESS_LICENSE.
            baiDuTakePhoto("1");
        });
    }

    /**
     * 拍照输出的图片uri
     */
    private Uri imageUri;
    /**
     * Initial path only; takePhoto() replaces it with a file in the app's external Downloads
     * folder before the camera is launched, and the RC_TAKE_PHOTO result reads it back.
     */
    private File fileUri = new File(
            Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    /**
     * 利用相机拍照
     */
    private void takePhoto() {
        // The file sits in app-specific external storage, so the same name photo.jpg is reused and
        // overwritten by every capture.
        fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        //Android7.0相机适配。
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity,
                    "com.dravivan.merchant.fileprovider", fileUri);
        }

        // On API levels above 29 the path is rebuilt from the same Downloads directory string and
        // the provider URI is created again from it.
        if (Build.VERSION.SDK_INT > 29) {
            File titleFile = new File(activity.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS).getPath() + "/photo.jpg");
            fileUri = titleFile;
            imageUri = FileProvider.getUriForFile(activity,
                    "com.dravivan.merchant.fileprovider", fileUri);
        }
        //新建Intent对象，用于启动相机程序
        Intent intent = new Intent();
        //设置Intent启动的动作为照相
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //将文件对应的Uri传递出去。
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //启动相机应用，拍照所得数据保存到imageUri,带回requestCode为RC_TAKE_PHOTO
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    /**
     * Request codes 1, 102, 123 and 400 are distinct, which is what lets onActivityResult tell the
     * camera, OCR camera, general capture and type picker results apart.
     */
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * Starts the OCR camera screen in general mode with the given takeType; the result is handled
     * as a business license image.
     */
    private void baiDuTakePhoto(String takeType) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        intent.putExtra("takeType", takeType);

        startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
    }


    /**
     * Opens the selection screen with flag "41"; the chosen CardTypeBean comes back through
     * onActivityResult as the "cardTypeBean" extra.
     */
    public void select_card_type() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "41");
        startActivityForResult(intent, SELECT_CARD_TYPE);
    }

    /**
     * Toggles long-term mode for the ID. Turning it off reloads the expiry string from the hidden
     * text view, so the date shown before the toggle becomes current again; turning it on only
     * hides the text and next() supplies 2099-12-31.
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
     * License counterpart of changCardLongTerm with the same toggle rules.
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
     * Start date picker for the legal ID; each part of today's date is lowered by one before being
     * passed to the builder, and the latest selectable date is capped at today.
     */
    private void showStartCardDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                Log.e(dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]), "TAG");
                // Months and days below 10 get a leading zero, so a pick of month 5, day 7 gives
                // "-05-07"; the fixed yyyy-MM-dd width is what lets next() compare dates as
                // strings.
                LegalCertificateBeginTime = dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]);
                tv_artificial_start.setText(LegalCertificateBeginTime);
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);

        // Caps the picker at today's year, month and day, so a start date cannot lie in the
        // future.
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        DatePickerDialog mDatePickerDialog = builder.create();
        mDatePickerDialog.show();
    }

    /**
     * End date picker for the legal ID; it is capped at 2099-12-31, the same value used for
     * long-term expiry.
     */
    private void showEndCardDialog(List<Integer> date) {

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                Log.e(dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]), "TAG");
                LegalCertificateExpireTime = dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]);
                tv_artificial_end.setText(LegalCertificateExpireTime);
                // Choosing a concrete end date switches long-term mode off and shows the date
                // again.
                rl_is_card_long.setSelected(false);
                tv_artificial_end.setVisibility(View.VISIBLE);
                isCardLongTerm = false;
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        builder.setMaxYear(2099);
        builder.setMaxMonth(12);
        builder.setMaxDay(31);
        DatePickerDialog mDatePickerDialog = builder.create();
        mDatePickerDialog.show();
    }

    /**
     * Start date picker for the business license, capped at today like the ID start picker.
     */
    private void showStartLicenseDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                Log.e(dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]), "TAG");
                BusinessLicenseBeginTime = dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]);
                tv_license_start.setText(BusinessLicenseBeginTime);
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);

        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        DatePickerDialog mDatePickerDialog = builder.create();
        mDatePickerDialog.show();

    }

    /**
     * End date picker for the business license, capped at 2099-12-31.
     */
    private void showEndLicenseDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                Log.e(dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]), "TAG");
                BusinessLicenseExpireTime = dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]);
                tv_license_end.setText(BusinessLicenseExpireTime);
                // A picked license end date clears long-term mode, the same as for the ID.
                rl_is_long.setSelected(false);
                tv_license_end.setVisibility(View.VISIBLE);
                isLongTerm = false;


            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        builder.setMaxYear(2099);
        builder.setMaxMonth(12);
        builder.setMaxDay(31);
        DatePickerDialog mDatePickerDialog = builder.create();
        mDatePickerDialog.show();
    }

    /**
     * Shows a long toast when the activity has not yet obtained its OCR token, and returns that
     * flag either way.
     */
    private boolean checkTokenStatus() {
        if (!activity.hasGotToken) {
            Toast.makeText(activity, "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return activity.hasGotToken;
    }

    /**
     * Handles four result paths in order: type selection, OCR ID capture, general license capture
     * and system camera license capture. Each image path shows a preview, may run OCR to fill
     * fields, and hands the file to withLs for compression and upload under the current imageType.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch tests the result code, not the request code, against 400 before reading the
        // CardTypeBean extra.
        if (resultCode == SELECT_CARD_TYPE) {
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");
            tv_artificial_type.setText(cardTypeBean.getCardName());

        }

        //百度身份证识别调用
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            // The OCR camera wrote to FileUtil's save file, so recognition and preview read that
            // fixed path; the returned contentType only decides which side and which preview slot
            // to use.
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtil.getSaveFile(activity.getApplicationContext()).getAbsolutePath();
            Uri uri = Uri.parse("file://" + filePath);
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                    showIdCardFront(uri);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                    showIdCardBack(uri);
                }
                // Prefers the file passed back in the "PIC" extra and falls back to the result
                // data URI; if neither yields a file, nothing is compressed or uploaded.
                File file = (File) data.getSerializableExtra("PIC");
                if (file != null) {
                    withLs(assetsToFiles(file), imageType, dataContent, dataMap);

                } else {
                    // 没有返回图片文件时从返回的uri中取文件
                    Uri uri1 = data.getData();
                    if (uri1 != null) {
                        File file1 = FileUtil.getFile(getContext(), uri1);
                        if (file1 != null) {
                            withLs(assetsToFiles(file1), imageType, dataContent, dataMap);

                        }
                    }

                }

            }

        }


        //百度营业执照识别
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {

            // The picked image URI is compressed and uploaded and also sent to license OCR; the
            // OCR path goes through getRealPathFromURI to turn a content URI into a file path.
            Uri uri = data.getData();
            File file = FileUtil.getFile(getContext(), uri);
            if (file != null) {
                withLs(assetsToFiles(file), imageType, dataContent, dataMap);

            }
            showCertificate(uri);
            // Recognition runs on a plain new thread; every view update from its callback is
            // posted back with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RecognizeService.recBusinessLicense(activity,
                            getRealPathFromURI(uri),
                            new RecognizeService.ServiceListener() {
                                @Override
                                public void onResult(String result) {
                                    try {
                                        Log.e("TAG", result);
                                        // Each of the five fields is read with a chained
                                        // getJSONObject(...).getString("words"); if any key is
                                        // absent the chain throws, the catch below runs, and none
                                        // of the fields are filled, even ones that were present.
                                        JSONObject jsonObject = JSON.parseObject(result).getJSONObject("words_result");
                                        String validTime = jsonObject.getJSONObject("有效期").getString("words");
                                        Map<String, String> maps = new HashMap<>();
                                        if (validTime != null) {
                                            maps.put("expireTime", validTime);
                                            Log.e("TAG", validTime);
                                        }

                                        String num = jsonObject.getJSONObject("社会信用代码").getString("words");
                                        if (num != null) {
                                            maps.put("licenseCode", num);
                                            Log.e("TAG", num);

                                        }
                                        String createTime = jsonObject.getJSONObject("成立日期").getString("words");
                                        if (createTime != null) {
                                            maps.put("startTime", createTime);
                                            Log.e("TAG", createTime);

                                        }
                                        String name = jsonObject.getJSONObject("单位名称").getString("words");
                                        if (name != null) {
                                            maps.put("name", name);
                                            Log.e("TAG", name);

                                        }
                                        String address = jsonObject.getJSONObject("地址").getString("words");
                                        if (address != null) {
                                            maps.put("address", address);
                                            Log.e("TAG", address);

                                        }
                                        // Widgets may only be touched on the main thread, so all
                                        // results are applied in one posted runnable that also
                                        // hides the recognition overlay.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ll_rec.setVisibility(View.GONE);
                                                String time = maps.get("expireTime");
                                                if (time != null) {
                                                    // The expiry text 长期 switches on long-term mode; any
                                                    // other value is used only when exactly 11
                                                    // characters long.
                                                    if (time.equals("长期")) {
                                                        isLongTerm = true;
                                                        rl_is_long.setSelected(true);
                                                        tv_license_end.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        if (time.length() == 11) {
                                                            // Keeps characters 0-3, 5-6 and 8-9 as year, month
                                                            // and day and drops those at indexes 4, 7 and 10,
                                                            // yielding yyyy-MM-dd; a value of any other length
                                                            // leaves the old expiry untouched.
                                                            BusinessLicenseExpireTime = time.substring(0, 4) + "-" + time.substring(5, 7) + "-" + time.substring(8, 10);
                                                            tv_license_end.setText(BusinessLicenseExpireTime);
                                                        }

                                                    }
                                                }


                                                String code = maps.get("licenseCode");
                                                if (code != null) {
                                                    et_license_code.setText(code);

                                                }

                                                String startTime = maps.get("startTime");

                                                if (startTime != null && startTime.length() == 11) {
                                                    // Same 11-character slicing as the expiry; other
                                                    // lengths leave the start date unchanged.
                                                    BusinessLicenseBeginTime = startTime.substring(0, 4) + "-" + startTime.substring(5, 7) + "-" + startTime.substring(8, 10);
                                                    tv_license_start.setText(BusinessLicenseBeginTime);

                                                }
                                                String companyName = maps.get("name");
                                                if (companyName != null) {
                                                    // The recognized company name fills the merchant
                                                    // name, short name and receipt title alike, and the
                                                    // address fills both address fields; the user can
                                                    // edit them afterwards.
                                                    et_mer_name.setText(companyName);
                                                    et_simple_name.setText(companyName);
                                                    et_receipt_title.setText(companyName);

                                                }

                                                String companyAddress = maps.get("address");
                                                if (companyAddress != null) {
                                                    et_address.setText(companyAddress);
                                                    et_location_address.setText(companyAddress);


                                                }

                                            }
                                        });
                                    } catch (Exception e) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // On any parse or field failure the overlay is
                                                // hidden and the user is told to retry or type the
                                                // values by hand.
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
        // 相机拍照成功后识别营业执照并压缩照片
        if (resultCode == Activity.RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            // System camera path: the preview uses the content URI while OCR reads the absolute
            // file path, because the recognizer is given a path, not a URI.
            showCertificate(imageUri);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RecognizeService.recBusinessLicense(activity,
                            fileUri.getAbsolutePath(),
                            new RecognizeService.ServiceListener() {
                                @Override
                                public void onResult(String result) {
                                    try {
                                        Log.e("TAG", result);
                                        // Identical parsing to the gallery path: any missing key
                                        // aborts the whole fill through the catch.
                                        JSONObject jsonObject = JSON.parseObject(result).getJSONObject("words_result");
                                        String validTime = jsonObject.getJSONObject("有效期").getString("words");
                                        Map<String, String> maps = new HashMap<>();
                                        if (validTime != null) {
                                            maps.put("expireTime", validTime);
                                            Log.e("TAG", validTime);
                                        }
                                        String num = jsonObject.getJSONObject("社会信用代码").getString("words");
                                        if (num != null) {
                                            maps.put("licenseCode", num);
                                            Log.e("TAG", num);

                                        }
                                        String createTime = jsonObject.getJSONObject("成立日期").getString("words");
                                        if (createTime != null) {
                                            maps.put("startTime", createTime);
                                            Log.e("TAG", createTime);

                                        }
                                        String name = jsonObject.getJSONObject("单位名称").getString("words");
                                        if (name != null) {
                                            maps.put("name", name);
                                            Log.e("TAG", name);

                                        }
                                        String address = jsonObject.getJSONObject("地址").getString("words");
                                        if (address != null) {
                                            maps.put("address", address);
                                            Log.e("TAG", address);

                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ll_rec.setVisibility(View.GONE);
                                                String time = maps.get("expireTime");
                                                if (time != null) {
                                                    if (time.equals("长期")) {
                                                        isLongTerm = true;
                                                        rl_is_long.setSelected(true);
                                                        tv_license_end.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        if (time.length() == 11) {
                                                            BusinessLicenseExpireTime = time.substring(0, 4) + "-" + time.substring(5, 7) + "-" + time.substring(8, 10);
                                                            tv_license_end.setText(BusinessLicenseExpireTime);
                                                        }

                                                    }
                                                }


                                                String code = maps.get("licenseCode");
                                                if (code != null) {
                                                    et_license_code.setText(code);

                                                }

                                                String startTime = maps.get("startTime");
                                                if (startTime != null && startTime.length() == 11) {
                                                    BusinessLicenseBeginTime = startTime.substring(0, 4) + "-" + startTime.substring(5, 7) + "-" + startTime.substring(8, 10);
                                                    tv_license_start.setText(BusinessLicenseBeginTime);

                                                }
                                                String companyName = maps.get("name");
                                                if (companyName != null) {
                                                    et_mer_name.setText(companyName);
                                                    et_simple_name.setText(companyName);
                                                    et_receipt_title.setText(companyName);

                                                }

                                                String companyAddress = maps.get("address");
                                                if (companyAddress != null) {
                                                    et_address.setText(companyAddress);
                                                    et_location_address.setText(companyAddress);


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

            // Compression is started on the UI thread right after the OCR thread starts, so upload
            // and recognition run concurrently.
            File file = FileUtil.getFile(getContext(), imageUri);
            if (file != null) {
                withLs(assetsToFiles(file), imageType, dataContent, dataMap);

            }

        }


    }

    /**
     * 识别身份证
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Sends the image file to the OCR SDK with direction detection on and image quality 20;
        // the callback writes straight into the form. A front result fills name and ID number; any
        // other side fills the validity dates.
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
                        et_artificial_name.setText(result.getName().toString());
                    }
                    if (result.getIdNumber() != null) {
                        et_artificial_code.setText(result.getIdNumber().toString());
                    }

                } else {
                    if (result.getSignDate() != null) {
                        String signDate = result.getSignDate().toString();
                        // The OCR dates are 8 digits; characters 0-3, 4-5 and 6-7 are joined with
                        // hyphens into yyyy-MM-dd, and a value of another length is ignored.
                        if (signDate.length() == 8) {
                            LegalCertificateBeginTime = signDate.substring(0, 4) + "-" + signDate.substring(4, 6) + "-" + signDate.substring(6, 8);
                            tv_artificial_start.setText(LegalCertificateBeginTime);
                        }
                    }
                    if (result.getExpiryDate() != null) {
                        String expireDate = result.getExpiryDate().toString();
                        if (expireDate.length() == 8) {
                            LegalCertificateExpireTime = expireDate.substring(0, 4) + "-" + expireDate.substring(4, 6) + "-" + expireDate.substring(6, 8);
                            tv_artificial_end.setText(LegalCertificateExpireTime);
                        }
                    }


                }
            }

            @Override
            public void onError(OCRError error) {
                // Errors are only logged; the form keeps whatever the user had typed.
                Log.e("TAG", error.getMessage());
            }
        });
    }

    /**
     * 身份证正面照
     */
    private void showIdCardFront(Uri uri) {
        // The timestamp signature makes each load a new Glide cache key; the capture file path is
        // reused, so without it Glide could show the previous photo from cache.
        Glide.with(this).load(uri)
                .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_id_card_front);
    }

    /**
     * 身份证反面照
     */
    private void showIdCardBack(Uri uri) {
        Glide.with(this).load(uri)
                .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_id_card_back);
    }

    /**
     * 营业执照图
     */
    private void showCertificate(Uri uri) {
        // Shows the recognition overlay; the license OCR callbacks hide it again on success or
        // failure.
        ll_rec.setVisibility(View.VISIBLE);
        Glide.with(this).load(uri)
                .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                .into(iv_certificate);
    }

    /**
     * Alternative upload path that decodes the URI to a bitmap on the camera thread pool, stores
     * the bitmap and its Base64 JPEG under imageType, then posts hideLoading and upLoadImage to
     * the UI thread. A null URI returns before the loading dialog is shown; a decoding failure is
     * only printed and leaves the dialog showing.
     */
    private void doConfirmResult(Uri imageUri, String imageType, Map<String, String> dataContent, Map<String, Bitmap> dataMap) {
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (imageUri == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("图片处理中……");

                    }
                });

                try {
                    Bitmap image = PhotoUtils.getBitmapFormUri(activity, imageUri);
                    dataMap.put(imageType, image);
                    String encodeToString = imgToBase64(image, 100);
                    dataContent.put(imageType, encodeToString);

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
     * Encodes the bitmap as JPEG at quality 100 and returns the Base64 text with default line
     * breaks; a null bitmap gives "" and an encoding exception gives null.
     */
    private String imgToBase64(Bitmap bitmap, int options1) {
        if (bitmap == null) {
            return "";
        }

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            baos.flush();
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;


    }

    /**
     * Builds and sends the upload for the current imageType. If dataContent has no Base64 text for
     * it, the user is asked to retry and nothing is sent.
     */
    private void upLoadImage() {
        String IMAGETYPE = imageType;
        // A picture of this type already on the server contributes its PicID as ImageID; a type
        // not yet in netContent sends an empty ImageID.
        CompanyBean.DataBean.PicInfoBean bean = netContent.get(imageType);
        if (bean != null) {
            imageID = bean.getPicID();
        } else {
            imageID = "";
        }
        String PICTURE = dataContent.get(imageType);
        if (PICTURE == null) {
            ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
            return;
        }
        Log.e("TAG", "imageID=" + imageID);
        // A TreeMap keeps the keys in sorted order when the map is handed to getBeforeSignData, so
        // the signing string does not depend on insertion order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timeStamp = AppUtils.getTimeSpan();
        params.put("Timespan", timeStamp);
        params.put("ImageID", imageID);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", activity.MerchantID);
        params.put("ImageType", IMAGETYPE);
        String signData = AppUtils.getBeforeSignData(params);
        // The signature covers only the six keys in the map; the Base64 picture is passed to the
        // presenter alongside it but is not part of the signed data.
        String sign = AppUtils.encoderByMd5("YOUR_APP_SECRET", signData);
        uploadImageType = IMAGETYPE;
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001", timeStamp, activity.MerchantID, IMAGETYPE, PICTURE, imageID, sign);


    }


    /**
     * Upload callback. It returns immediately once onDestroy has cleared rootView, so a late
     * response after the screen is gone changes nothing.
     */
    @Override
    public void onUploadPic(UploadPicBean bean) {
        if (rootView == null) {
            return;
        }
        if (bean != null && bean.getStatus().equals("00")) {
            // Only an upload with status "00" adds its code to imagesSet, which is what next()
            // checks for 13, 14 and 10.
            activity.imagesSet.add(uploadImageType);
            //上传成功再次获取商户的信息
            TreeMap<String, String> params = new TreeMap<>();
            // The refreshed info arrives in onGetCompanyMerchantInfo, which stores the new PicID
            // in netContent so a second upload to the same slot sends that ID.
            params.put("UserCode", "10000001");
            String timeStamp = AppUtils.getTimeSpan();
            params.put("Timespan", timeStamp);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("MerchantID", MerchantID);
            String signData = AppUtils.getBeforeSignData(params);
            String sign = AppUtils.encoderByMd5("YOUR_APP_SECRET", signData);
            mPresenter.getCompanyMerchantInfo(SPHelper.getBodyId(), "10000001", timeStamp, MerchantID, sign);

        } else {
            if (bean != null && bean.getMsg() != null) {
                ToastUtils.showShortToast(activity, bean.getMsg());
            }

        }


    }

    /**
     * Validates the form in screen order and stops at the first problem with a toast, focusing the
     * offending text field where there is one. Only when every check passes does it sign and
     * submit.
     */
    private void next() {
        if (cardTypeBean == null) {
            ToastUtils.showShortToast(activity, "请选择法人证件类型");
            return;
        }

        // imagesSet holds both pictures loaded from the server and pictures uploaded in this
        // session, so either source satisfies these checks.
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

        // Long-term mode overwrites the expiry with 2099-12-31 before the date comparison, so a
        // long-term ID always passes that check whatever date was shown before.
        if (isCardLongTerm) {
            LegalCertificateExpireTime = "2099-12-31";
        } else {
            if (TextUtils.isEmpty(LegalCertificateExpireTime)) {
                ToastUtils.showShortToast(activity, "请选择法人证件有效期结束时间");
                return;

            }
        }
        // Dates are compared as yyyy-MM-dd strings; this orders them correctly only because months
        // and days are zero-padded, since "09" sorts before "10" but an unpadded "9" would sort
        // after it.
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

        // Re-read from the activity because an earlier successful submit may have replaced the ID
        // there; an empty ID stops the submit.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }

        // Only the identity and license fields go into the signed map; the merchant name, short
        // name, receipt title and both addresses are passed to addCompanySecond but are not part
        // of the signed data.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timeStamp = AppUtils.getTimeSpan();
        params.put("Timespan", timeStamp);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);
        params.put("LegalName", et_artificial_name.getText().toString().trim());
        params.put("LegalCertificateType", cardTypeBean.getCardId());
        params.put("LegalCertificateNumber", et_artificial_code.getText().toString().trim());
        params.put("LegalCertificateBeginTime", LegalCertificateBeginTime);
        params.put("LegalCertificateExpireTime", LegalCertificateExpireTime);
        params.put("BusinessLicenseNumber", et_license_code.getText().toString().trim());
        params.put("BusinessLicenseBeginTime", BusinessLicenseBeginTime);
        params.put("BusinessLicenseExpireTime", BusinessLicenseExpireTime);

        String signData = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_APP_SECRET", signData);
        mPresenter.addCompanySecond(SPHelper.getBodyId(), "10000001", timeStamp, MerchantID,
                et_artificial_name.getText().toString().trim(), cardTypeBean.getCardId(),
                et_artificial_code.getText().toString().trim(), LegalCertificateBeginTime,
                LegalCertificateExpireTime, et_license_code.getText().toString().trim(), BusinessLicenseBeginTime,
                BusinessLicenseExpireTime, et_mer_name.getText().toString().trim(), et_simple_name.getText().toString().trim(),
                et_receipt_title.getText().toString().trim(), et_address.getText().toString().trim(), et_location_address.getText().toString().trim(),
                sign);

    }

    /**
     * The presenter contract requires these callbacks; those left empty here make their responses
     * have no effect on this screen.
     */
    @Override
    public void onGetCityList(AreaBean bean) {

    }

    @Override
    public void onGetDistrict(AreaBean bean) {

    }

    @Override
    public void onBank(BankServerBean bean) {

    }

    @Override
    public void onBranchBank(BankServerBean bean) {

    }

    @Override
    public void onCenterBank(BankServerBean bean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean bean) {

    }

    @Override
    public void onGetProvinceList(AreaBean bean) {

    }

    /**
     * On status "00" the returned merchant ID is saved to SPHelper and the activity, the legal
     * name is handed on, and the activity switches to fragment 2; any other status only shows the
     * server message if present.
     */
    @Override
    public void onAddCompanySecond(AddMerchantBean bean) {
        if (bean != null && bean.getStatus().equals("00")) {
            SPHelper.setMerchantId(bean.getData().getMerchantID());
            activity.step = 2;
            activity.legName = et_artificial_name.getText().toString().trim();
            activity.MerchantID = bean.getData().getMerchantID();
            activity.switchFragment(2);

        } else {
            if (bean != null && bean.getMsg() != null) {
                ToastUtils.showShortToast(activity, bean.getMsg());
            }

        }

    }

    @Override
    public void onAddCompanyThird(AddMerchantBean bean) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean bean) {

    }

    /**
     * Merges the server's picture list into netContent and imagesSet; entries are only added or
     * replaced, never removed.
     */
    @Override
    public void onGetCompanyMerchantInfo(CompanyBean bean) {
        if (bean != null && bean.getData() != null) {
            List<CompanyBean.DataBean.PicInfoBean> picInfoBeans = bean.getData().getPicInfo();
            if (picInfoBeans != null && picInfoBeans.size() > 0) {
                for (CompanyBean.DataBean.PicInfoBean bean1 : picInfoBeans) {
                    netContent.put(bean1.getPicType(), bean1);
                    activity.imagesSet.add(bean1.getPicType());
                }
            }
        }
    }

    @Override
    public void onAddCompanyFourth(AddMerchantBean bean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean bean) {

    }

    @Override
    public void onGetBankList(BankBean bean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean bean) {


    }

    /**
     * Maps the contract's loading calls onto the base fragment's progress dialog; showErrorTip
     * does nothing here.
     */
    @Override
    public void showLoading(String msg) {
        showProgress(msg);
    }

    @Override
    public void stopLoading() {
        hideLoading();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean bean) {

    }

    @Override
    public void onAddCompanyFirst(AddMerchantBean bean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean bean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean bean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean bean) {

    }




    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_artificial_info;
    }

    @Override
    public void onDestroyView() {
        // Removes the layout listener from the window's decor view observer before the view is
        // torn down.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    /**
     * Destroys the presenter and clears rootView, which onUploadPic checks to drop responses that
     * arrive afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        rootView = null;
    }

    @Override
    public void onGlobalLayout() {

    }

    /**
     * Resolves a content URI to a file path for the recognizer. It falls back to the URI's own
     * path when the query throws or returns no cursor, when there is no first row, or when the
     * DATA column is missing.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String fileName;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            fileName = contentUri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            fileName = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : contentUri.getPath();
            cursor.close();
        }
        return fileName;
    }

    /**
     * Wraps one file in a list because withLs hands Luban a list of photos.
     */
    private List<File> assetsToFiles(File file) {

        List<File> list = new ArrayList<>();
        list.add(file);
        return list;
    }

    /**
     * Compresses the image with Luban into getPath(), then decodes the result, stores its bitmap
     * and Base64 text under the given imageType and posts upLoadImage. Failures in compression or
     * decoding hide the loading dialog and show a retry toast instead of uploading.
     */
    private <T> void withLs(final List<T> photos, String imageType, Map<String, String> dataContent, Map<String, Bitmap> dataMap) {
        Luban.with(getContext())
                .load(photos)
                .ignoreBy(500)
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are filtered out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            // The output name is the MD5 of the source path written in base 32, so
                            // a 128-bit digest gives at most 26 characters and the same source
                            // path always maps to the same output name.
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

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Log.e("鲁班", file.getAbsolutePath());
                        Uri uri = Uri.fromFile(file);
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(activity,
                                    "com.dravivan.merchant.fileprovider", file);
                        }
                        try {
                            Bitmap bitmap = PhotoUtils.getBitmapFromUri(uri, activity);
                            dataMap.put(imageType, bitmap);
                            // The Base64 text stored here is what upLoadImage reads; if this step
                            // throws, dataContent keeps any older value for the slot and nothing
                            // is uploaded.
                            dataContent.put(imageType, PhotoUtils.fileToBase64(file));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                }
                            });

                            // Upload runs on the UI thread because upLoadImage reads the fields
                            // and calls the presenter.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    upLoadImage();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.runOnUiThread(() -> {
                                hideLoading();
                                ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
                            });
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.runOnUiThread(() -> {
                            hideLoading();
                            ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
                        });
                    }

                }).launch();    //启动压缩
    }


    /**
     * Returns the compression target folder: a fixed folder under external storage, or on API
     * levels above 29 the app's external Downloads folder. The same path string is returned
     * whether or not mkdirs succeeds.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Rich_Pay/image/";
        File file = new File(path);
        if (Build.VERSION.SDK_INT > 29) {
            file = new File(activity.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS).getPath());
            path = file.getAbsolutePath();
        }
        if (file.exists()) {

            return path;
        }

        // Creation is attempted only when the folder is missing.
        if (file.mkdirs()) {
            return path;
        } else {
            return path;
        }

    }

}
