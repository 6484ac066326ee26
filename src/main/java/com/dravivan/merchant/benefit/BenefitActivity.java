/*
 * Lets the user upload qualification photos for the body ID kept in SPHelper, view the photos
 * already stored, and submit them. initView builds the grid and asks the presenter for the photo
 * types and the stored photos; the type names fill list, which the add button offers in a picker.
 * Picking a type sets imageType; then a permission request, a popup, and either the system camera
 * or CameraActivity lead to onActivityResult. There the image is compressed with Luban and stored
 * as Base64 in dataContent before upLoadImage sends it. A successful upload reloads the stored
 * photos, and commit asks the presenter to submit, closing the screen on status "00".
 */
package com.dravivan.merchant.benefit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.PicListAdapter;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.dravivan.merchant.benefit.model.TaxModel;
import com.dravivan.merchant.benefit.presenter.TaxPresenter;
import com.dravivan.merchant.enter.fragment.FileUtil;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.PhotoUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import fule.com.mydatapicker.DataPickerDialog;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功 能: 资质上传
 */
public class BenefitActivity extends BaseActivity<TaxPresenter, TaxModel> implements BnftContract.TaxView, View.OnClickListener {

    /**
     * Display names of the photo types, filled by onGetTaxPicType in server order; the add button
     * offers them in the picker, and an empty list stops the picker with a message instead.
     */
    private List<String> list = new ArrayList<>();
    private PopupWindow popupAvatarWindow;
    private RecyclerView recyclerView;
    private TextView tvTaxSignStatus;
    private TextView tvTaxSignTime;
    private ImageView image;
    private PicListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in setRecyclerView, so onGetTaxPic refills
     * it in place rather than replacing it; a new list object would not be seen by the adapter.
     */
    private List<CompanyBean.DataBean.PicInfoBean> listBean;
    private Dialog chooseDialog;
    private Uri imageUri;
    /**
     * Server value of the type picked in the chooser; it is set before permissions are requested
     * and read again when the photo returns and when the upload is built.
     */
    private String imageType = "";

    /**
     * 压缩后的base64图Map
     */
    private Map<String, String> dataContent = new HashMap<>();
    /**
     * 压缩后的bitmap图片
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    /**
     * Last reply to getTaxPicType; getImageType maps a picked name back to its value through it,
     * and the picker can only offer names after it is set.
     */
    private TaxPicType picType;
    /**
     * Picture URLs kept in the same order as listBean, so a grid position indexes straight into
     * the preview list.
     */
    private ArrayList<String> urls = new ArrayList<>();//可点击查看的图片

    /**
     * Request code for the system camera result handled in onActivityResult; REQUEST_CODE_CUSTOM
     * marks the CameraActivity result instead.
     */
    public static final int RC_TAKE_PHOTO = 0x001;
    private static final int REQUEST_CODE_CUSTOM = 0x084;

    /**
     * Request code 200 matches the one set in checkPermission; only that grant opens the capture
     * popup anchored on the add button. A denial leaves the screen as it was.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 200) {
                //  弹出选择图片方式
                showAvatarWindow(findViewById(R.id.add));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
        }
    };

    /**
     * Initial target under the external storage root; takePhoto replaces it with a file in the
     * app-specific Downloads folder before each capture.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_benefit;
    }

    /**
     * The adapter is created before the two requests go out, so onGetTaxPic can call
     * notifyDataSetChanged on it whenever the reply arrives.
     */
    @Override
    public void initView() {
        initStatusBar();

        findViewById(R.id.add).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        tvTaxSignStatus = findViewById(R.id.tvTaxSignStatus);
        tvTaxSignTime = findViewById(R.id.tvTaxSignTime);
        image = findViewById(R.id.image);
        listBean = new ArrayList<>();
        setRecyclerView(recyclerView, listBean);

        getData();
        getPics();
    }

    /**
     * Asks for the pictures already stored for the body ID. The parameters go into a TreeMap so
     * getBeforeSignData sees them in key order (BodyID, Timespan, UserCode); the same timespan
     * string is both signed and sent, so both must come from one getTimeSpan call.
     */
    private void getPics() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));
        mPresenter.getTaxPic(SPHelper.getBodyId(), "10000001", timespan, mSign);
    }

    /**
     * Same signing steps as getPics, but fetches the list of photo types; the reply arrives in
     * onGetTaxPicType.
     */
    private void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));
        mPresenter.getTaxPicType(SPHelper.getBodyId(), "10000001", timespan, mSign);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        //5.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Dark status bar icons need API 23, so on 21 and 22 the bar is left unchanged; from
            // 23 it is drawn white with dark icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Called from the add button with the type names; the picker preselects the first entry, and
     * choosing one stores its type value and then asks for permissions.
     */
    private void showChooseDialog(List<String> list) {
        if (list.size() == 0) {
            ToastUtils.showShortToast(this, "资质列表为空，请联系管理员!");
            return;
        }
        chooseDialog = new DataPickerDialog.Builder(this)
                .setData(list)
                .setSelection(0)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String s, int position) {

                        Log.e("TAG", s);
                        imageType = getImageType(s);
                        Log.e("TAG", imageType);
                        checkPermission();
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create();
        chooseDialog.show();
    }

    /**
     * Scans every key/value pair of picType and returns the value whose key equals the chosen
     * name; with duplicate keys the last match wins, and a name with no match gives "99". picType
     * is set whenever the picker shows, since list is only filled from it.
     */
    private String getImageType(String s) {
        String imageType = "99";
        for (TaxPicType.DataBean.KvPairsBean b : picType.getData().getKvPairs()) {
            if (b.getKey().equals(s)) {
                imageType = b.getValue();
            }
        }
        Log.e("APPDEV_OkHttpClient", "getImageType=" + s + ",imageType=" + imageType);
        return imageType;
    }

    /**
     * Requests camera and storage access under code 200; the outcome arrives in listener.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission("android.permission.CAMERA"
                        , "android.permission.WRITE_EXTERNAL_STORAGE"
                        , "android.permission.READ_EXTERNAL_STORAGE")
                .callback(listener)
                .start();
    }

    /**
     * Returns early while the popup is up, so repeated grants don't stack windows. The activity
     * window is dimmed to alpha 0.4 while it shows, and restored to 1.0 with the dim flag cleared
     * on dismiss.
     */
    private void showAvatarWindow(View parent) {
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing())
            return;
        //设置contentView
        RelativeLayout avatarWindowLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(avatarWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 动态修改透明度
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attrs);

        popupAvatarWindow.setFocusable(true);
        // An empty background together with focusable lets outside taps and the back key close the
        // popup, which also runs the dismiss listener that undims the window.
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);
        //显示window
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        popupAvatarWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        //设置监听
        setAvatarButtonListeners(avatarWindowLayout);
        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attrs1 = getWindow().getAttributes();
                attrs1.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(attrs1);
            }
        });
    }

    /**
     * 给PopupWindow设置监听
     */
    private void setAvatarButtonListeners(RelativeLayout avatarWindowLayout) {
        TextView cancel = avatarWindowLayout.findViewById(R.id.text_cancel);
        TextView takePhoto = avatarWindowLayout.findViewById(R.id.text_take_photo);
        TextView photo = avatarWindowLayout.findViewById(R.id.text_select_gallery);
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
            }
        });
        //拍照
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice dismisses the popup first, so the window is undimmed before the next
                // activity starts.
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });
        //从相册中选择
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                // The gallery choice goes through CameraActivity with takeType "1"; its result
                // returns under REQUEST_CODE_CUSTOM.
                baiDuTakePhoto("1");
            }
        });

    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Bound from the layout; signs the same three parameters as getPics and asks the presenter to
     * submit the uploaded pictures, answered in onCommitTax.
     */
    public void commit(View view) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));
        mPresenter.commitTax(SPHelper.getBodyId(), "10000001", timespan, mSign);
    }

    /**
     * Clearing first keeps repeated replies from duplicating names in the picker.
     */
    @Override
    public void onGetTaxPicType(TaxPicType data) {
        list.clear();
        picType = data;
        for (TaxPicType.DataBean.KvPairsBean b : picType.getData().getKvPairs()) {
            list.add(b.getKey());
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Status "00" counts as success and reloads the stored pictures so the grid shows the new
     * upload; any other status shows the server message, and a null reply shows a fixed failure
     * message.
     */
    @Override
    public void onUploadTaxPic(UpLoadTaxBean data) {
        if (data != null) {
            if (data.getStatus().equals("00")) {
                getPics();
            } else {
                ToastUtils.showShortToast(this, data.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "上传失败！");
        }
    }

    /**
     * Only status "00" closes the screen, after showing the server message; other replies keep it
     * open.
     */
    @Override
    public void onCommitTax(UpLoadTaxBean data) {
        if (data != null) {
            if (data.getStatus().equals("00")) {
                ToastUtils.showShortToast(this, data.getMsg());
                finish();
            } else {
                ToastUtils.showShortToast(this, data.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "提交失败！");
        }
    }

    /**
     * Rebuilds listBean and urls together from the key/value pairs, the key as picture type and
     * the value as its URL, so both stay in step. Sign time and status are only overwritten when
     * present. The placeholder image shows only when no pictures came back.
     */
    @Override
    public void onGetTaxPic(TaxPicType data) {
        urls.clear();
        listBean.clear();
        for (TaxPicType.DataBean.KvPairsBean b : data.getData().getKvPairs()) {
            CompanyBean.DataBean.PicInfoBean p = new CompanyBean.DataBean.PicInfoBean();
            p.setPicType(b.getKey());
            p.setPicUrl(b.getValue());
            listBean.add(p);
            urls.add(b.getValue());
        }
        if (data.getData().getTaxSignTime() != null) {
            tvTaxSignTime.setText(data.getData().getTaxSignTime());
        }
        if (data.getData().getTaxSignStatus() != null) {
            tvTaxSignStatus.setText(data.getData().getTaxSignStatus());
        }
        adapter.notifyDataSetChanged();
        if (urls.isEmpty()) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add) {
            showChooseDialog(list);
        }
    }


    /**
     * 拍照
     */
    private void takePhoto() {
        fileUri = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        // 创建图片地址uri，用于保存拍照后的照片
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", fileUri);
        }
        // Above API 29 this names the same app-specific file again.
        if (android.os.Build.VERSION.SDK_INT > 29) {
            fileUri = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/photo.jpg");
            imageUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", fileUri);
        }
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍照结果保存至imageUri中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // imageUri stays in the field because the camera writes to it and onActivityResult reads
        // the file back from it.
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    /**
     * Launches the OCR library's camera screen with an output path from FileUtil; the chosen image
     * comes back as data.getData() under REQUEST_CODE_CUSTOM.
     */
    private void baiDuTakePhoto(String takeType) {
        Intent intent = new Intent(this, CameraActivity.class);
        String path = FileUtil.getSaveFile(this.getApplication()).getAbsolutePath();
        intent.putExtra("outputFilePath", path);
        intent.putExtra("contentType", "general");
        intent.putExtra("takeType", takeType);
        startActivityForResult(intent, REQUEST_CODE_CUSTOM);
    }


    /**
     * Both branches turn the result into a File, wrap it in a one-element list and hand it to
     * withLs with the current imageType. The first check handles the CameraActivity result; the
     * switch handles the system camera, whose file is found through imageUri because the capture
     * intent was given that output URI. Cancelled results and other codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CUSTOM && resultCode == Activity.RESULT_OK) {
            Uri bitmapUri = data.getData();
            Log.e("imageType", "imageType=" + imageType);

            File file = FileUtil.getFile(this, bitmapUri);
            if (file != null) {
                List<File> list = assetsToFiles(file);
                withLs(list, imageType, dataContent, dataMap);
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RC_TAKE_PHOTO:

                    Log.e("imageType", "imageType=" + imageType);
                    File file = FileUtil.getFile(this, imageUri);
                    if (file != null) {
                        List<File> list = assetsToFiles(file);
                        withLs(list, imageType, dataContent, dataMap);
                    }

                    break;
            }
        }
    }

    /**
     * Wraps a single file in a list because withLs loads a list.
     */
    private List<File> assetsToFiles(File f) {
        List<File> list = new ArrayList<>();
        list.add(f);
        return list;
    }

    /**
     * imageType is passed in at call time, so results are stored under the type picked when the
     * photo came back. A compression failure uploads nothing and shows a message.
     */
    private <T> void withLs(List<T> urlList, String imageType, Map<String, String> dataContent, Map<String, Bitmap> dataMap) {
        // Output goes to getPath(), and empty paths and GIFs are filtered out. Each output is
        // named by the MD5 of its source path written in base 32, so the same source gives the
        // same name and replaces its earlier result.
        Luban.with(this)
                .load(urlList)
                .ignoreBy(500)//压缩图片低于500K就不压缩
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setRenameListener(filePath -> {
                    try {
                        //将照片名字换成文件路径的MD5命名
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        md.update(filePath.getBytes());
                        return new BigInteger(1, md.digest()).toString(32);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    return "";
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    // Reads the compressed file back as a bitmap and as Base64 and stores both
                    // under imageType, so a newer photo of the same type replaces the older one;
                    // the upload is then posted to the UI thread. If decoding or encoding throws,
                    // the exception is printed and nothing is uploaded.
                    @Override
                    public void onSuccess(File file) {

                        Log.e("鲁班", file.getAbsolutePath());
                        Uri uri = Uri.fromFile(file);
                        // From API 24 the bitmap is read through a FileProvider URI, the same way
                        // takePhoto builds its URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(BenefitActivity.this, "com.dravivan.merchant.fileprovider", file);
                        }
                        try {
                            Bitmap bitmap = PhotoUtils.getBitmapFromUri(uri, BenefitActivity.this);
                            dataMap.put(imageType, bitmap);
                            dataContent.put(imageType, PhotoUtils.fileToBase64(file));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    upLoadImage();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Toasts need the main thread, so the message is posted through runOnUiThread.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortToast(BenefitActivity.this, "压缩图片出错，请重试!");
                            }
                        });
                    }
                }).
                launch();
    }

    /**
     * Above API 29 the app-specific Downloads folder is used instead of a folder under the storage
     * root. The same path is returned whether mkdirs created the folder or it already existed.
     */
    private String getPath() {

        String path = Environment.getExternalStorageDirectory() + "/Rich_Pay/image/";
        File fileParent = new File(path);
        if (android.os.Build.VERSION.SDK_INT > 29) {
            fileParent = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
            path = fileParent.getAbsolutePath();
        }
        boolean isC = fileParent.mkdirs();//创建文件夹
        if (isC) {
            return path;
        }
        return path;
    }

    /**
     * 上传图片
     */
    private void upLoadImage() {
        // Looks the content up under the current imageType; when nothing is stored under it, the
        // user is asked to retry and nothing is sent.
        String imageType = this.imageType;
        String content = dataContent.get(this.imageType);

        if (content == null) {
            ToastUtils.showShortToast(this, "压缩图片出错，请重试!");
            return;
        }

        // ImgType joins the signed parameters here, so the TreeMap order becomes BodyID, ImgType,
        // Timespan, UserCode; the Base64 content is sent but not signed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("ImgType", imageType);
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));

        mPresenter.uploadTaxPic(SPHelper.getBodyId(), "10000001", timespan, imageType, content, mSign);
    }


    /**
     * Two-column grid. Tapping a cell opens a full-screen preview of urls starting at that
     * position, with saving turned off by the null directory.
     */
    private void setRecyclerView(RecyclerView recyclerView, List<CompanyBean.DataBean.PicInfoBean> listBean) {
        adapter = new PicListAdapter<>(this, listBean, 0);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(position -> {
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(null); // 保存图片的目录，如果传 null，则没有保存图片功能
            photoPreviewIntentBuilder.previewPhotos(urls);
            photoPreviewIntentBuilder.currentPosition(position); // 当前预览图片的索引
            final Intent intent = photoPreviewIntentBuilder.build();
            startActivity(intent);
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            @Override
            public void onDeletePic(String imageType) {

            }

            @Override
            public void onEditPic(String imageType, String url) {

            }
        });
    }

}
