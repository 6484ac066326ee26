/*
 * Lets a user view and edit the qualification pictures of one merchant, then submit them as the
 * final step of a merchant edit. Opening the screen signs and sends a merchant-info request, and
 * the reply fills a two-column picture grid and the set of picture types already present. Adding a
 * new picture (through the picker) or replacing one (through the grid) leads through a permission
 * request, a camera/gallery popup and onActivityResult, which Base64-encodes the bitmap and
 * uploads it. A successful upload records its type and re-requests the merchant info, so the grid
 * redraws from the server. next() sends the comma-joined type codes, and a success reply opens
 * MainActivity.
 */
package com.dravivan.merchant.editmerchant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.PicListAdapter;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.constant.ProductContract;
import com.dravivan.merchant.model.ProductModel;
import com.dravivan.merchant.persenter.ProductPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.PhotoUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import fule.com.mydatapicker.DataPickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Acts as the presenter's view: the presenter calls back onGetMerchantInfo, onUploadPic and
 * onAddMerchantSixth with the server replies, while click handlers and activity results start the
 * requests.
 */
public class IntelligenceActivity extends BaseActivity<ProductPresenter, ProductModel> implements ProductContract.View, View.OnClickListener {


    /**
     * Holds the "accType" extra; initView compares it with array resource IDs to choose which
     * picture labels the picker offers.
     */
    private int type;

    private Dialog chooseDialog;

    /**
     * Both maps are written and read under the key selfType, so upLoadImage reads back the Base64
     * string that onActivityResult has just stored.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    private Map<String, String> dataContent = new HashMap<>();
    private String selfType;
    private Map<String, ImageView> coverMap = new HashMap<>();
    private Map<String, ImageView> addMap = new HashMap<>();
    private List<String> list = new ArrayList<>();
    /**
     * Empty when the picture is new (set by the picker) and the existing picture's ID when it is
     * replaced from the grid; it is sent as ImageID in the upload.
     */
    private String imageID = "";
    private Map<String, MerchantDetailBean.DataBean.PicInfoBean> netContent = new HashMap<>();

    private RecyclerView recyclerView;
    private PicListAdapter adapter;
    /**
     * Type code of the picture being added or replaced, such as "10"; it is sent with the upload
     * and added to imagesSet once the upload succeeds.
     */
    private String imageType;


    private TextView tv_title;
    private String MerchantID;
    private String MerchantType;
    private ImageView imageView;
    /**
     * Type codes that have pictures, built from the server list and from uploads; as a set, the
     * same type uploaded twice is listed only once in next().
     */
    private Set<String> imagesSet = new HashSet<>();
    /**
     * Picture URLs, in the same order as the sorted list given to the grid, so a clicked position
     * selects the matching URL for the preview.
     */
    private ArrayList<String> urls;

    /**
     * Reads the merchant ID and account type, then requests the merchant's details; the reply
     * comes back in onGetMerchantInfo.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("MerchantID");
        type = extras.getInt("accType");


        // A TreeMap keeps keys in ascending order (BodyID, MerchantID, Timespan, UserCode), so the
        // string built for signing has a fixed field order.
        Map<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // The timestamp is held in a local variable because the same value must go into both the
        // signed string and the request.
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);

        String beforeSignData = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, MerchantID, sign);
    }


    private void initStatusBar() {
        Window window = getWindow();
        // On API 23 and up, paints the status bar white and asks for dark status-bar icons so they
        // stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligence;
    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.btn_last).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        imageView = (ImageView) findViewById(R.id.image);
        // Each branch appends one string array of picture labels; if accType matches none of the
        // seven IDs, the list stays empty and the picker offers nothing.
        if (type == R.array.merchant_type_a) {
            String[] type_a = getResources().getStringArray(R.array.type_a);
            list.addAll(Arrays.asList(type_a));

        } else if (type == R.array.merchant_type_b) {
            String[] type_b = getResources().getStringArray(R.array.type_b);
            list.addAll(Arrays.asList(type_b));

        } else if (type == R.array.merchant_type_c) {
            String[] type_c = getResources().getStringArray(R.array.type_c);
            list.addAll(Arrays.asList(type_c));

        } else if (type == R.array.merchant_type_d) {
            String[] type_d = getResources().getStringArray(R.array.type_d);
            list.addAll(Arrays.asList(type_d));

        } else if (type == R.array.merchant_type_e) {
            String[] type_e = getResources().getStringArray(R.array.type_e);
            list.addAll(Arrays.asList(type_e));

        } else if (type == R.array.merchant_type_f) {
            String[] type_f = getResources().getStringArray(R.array.type_f);
            list.addAll(Arrays.asList(type_f));

        } else if (type == R.array.merchant_type_g) {
            String[] type_g = getResources().getStringArray(R.array.type_g);
            list.addAll(Arrays.asList(type_g));
        }

    }

    /**
     * Rebuilt on each merchant-info reply; the adapter's callbacks either preview a picture or
     * start replacing one.
     */
    private void setRecyclerViewScan(RecyclerView recyclerView, List<MerchantDetailBean.DataBean.PicInfoBean> list) {
        adapter = new PicListAdapter(this, list, 1);
        // Two columns, filled row by row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(IntelligenceActivity.this)
                        .saveImgDir(null);
                // Previews every URL and opens on the clicked index, which relies on urls having
                // the same order as the grid's list.
                photoPreviewIntentBuilder.previewPhotos(urls);
                photoPreviewIntentBuilder.currentPosition(position); // 当前预览图片的索引
                startActivity(photoPreviewIntentBuilder.build());
            }
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            @Override
            public void onEditPic(String picID, String picType) {
                // Editing keeps the existing picture's ID and type, so the upload that follows
                // replaces that picture instead of adding another.
                imageID = picID;
                imageType = picType;
                addPicture();
            }

            @Override
            public void onDeletePic(String picType) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_last:
                finish();
                break;
        }
    }

    /**
     * Sets the title suffix from the merchant type, sorts the pictures by type, rebuilds the grid,
     * and refreshes urls and imagesSet.
     */
    @Override
    public void onGetMerchantInfo(MerchantDetailBean merchantDetailBean) {
        if (merchantDetailBean != null) {
            MerchantDetailBean.DataBean data = merchantDetailBean.getData();
            MerchantType = data.getMerchantType();
            String merchantType;
            // "0", "1" and "2" each pick a bracketed label for the title; any other value leaves
            // the title without a suffix.
            if (MerchantType.equals("0")) {
                merchantType = "(企业)";
            } else if (MerchantType.equals("1")) {

                merchantType = "(小微)";
            } else if (MerchantType.equals("2")) {

                merchantType = "(个体)";
            } else {
                merchantType = "";
            }
            tv_title.setText(String.valueOf("编辑商户资质" + merchantType));


            List<MerchantDetailBean.DataBean.PicInfoBean> picInfoBeanList = data.getPicInfo();

            // Compares type codes as strings; all codes that getImageType produces have two
            // digits, so this order matches numeric order (for example "19" before "26").
            class ImageCompare implements Comparator<MerchantDetailBean.DataBean.PicInfoBean> {
                @Override
                public int compare(MerchantDetailBean.DataBean.PicInfoBean o1, MerchantDetailBean.DataBean.PicInfoBean o2) {
                    return o1.getPicType().compareTo(o2.getPicType());
                }
            }

            if (picInfoBeanList != null) {
                Collections.sort(picInfoBeanList, new ImageCompare());
            }


            // The list is handed over after sorting, so the grid shows pictures in type order.
            setRecyclerViewScan(recyclerView, picInfoBeanList);

            // urls is created anew only when pictures exist; with no pictures the placeholder
            // image is shown instead of the grid contents.
            if (picInfoBeanList != null && picInfoBeanList.size() > 0) {
                urls = new ArrayList<>();
                for (MerchantDetailBean.DataBean.PicInfoBean info : picInfoBeanList) {
                    imagesSet.add(info.getPicType());
                    urls.add(info.getPicUrl());
                }
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean bean) {

    }

    @Override
    public void onAddMerchantFifth(AddMerchantBean bean) {

    }

    /**
     * Status "00" means the final submission was accepted: the app goes to MainActivity and this
     * screen closes. Otherwise the server message, if any, is shown.
     */
    @Override
    public void onAddMerchantSixth(AddMerchantBean bean) {
        if (bean != null && bean.getStatus().equals("00")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (bean != null && bean.getMsg() != null) {
            ToastUtils.showShortToast(this, bean.getMsg());
        }
    }

    /**
     * After a successful upload, records the uploaded type and signs a fresh merchant-info
     * request, so the grid and urls reload with the new picture.
     */
    @Override
    public void onUploadPic(UploadPicBean bean) {
        if (bean != null && bean.getStatus().equals("00")) {


            Map<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            map.put("Timespan", timespan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", MerchantID);
            // Adds imageType, which still holds the value used for the upload because nothing
            // resets it before this reply.
            imagesSet.add(imageType);

            String beforeSignData = AppUtils.getBeforeSignData(map);
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
            mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, MerchantID, sign);


        } else if (bean != null && bean.getMsg() != null) {
            ToastUtils.showShortToast(this, bean.getMsg());
        }
    }


    @Override
    public void showLoading(String mm) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
    }


    /**
     * Click handler for the back control; it behaves like the system back button.
     */
    public void back(View view) {
        onBackPressed();
    }


    /**
     * Click handler that opens the picker with the labels chosen in initView.
     */
    public void add(View view) {
        showChooseDialog(list);

    }

    /**
     * When a label is picked, it becomes a type code and imageID is cleared, so the upload that
     * follows creates a new picture.
     */
    private void showChooseDialog(List<String> list) {
        chooseDialog = new DataPickerDialog.Builder(this)
                .setData(list)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String s, int position) {
                        Log.e("TAG", s);
                        imageType = getImageType(s);
                        imageID = "";
                        Log.e("TAG", imageType);
                        addPicture();

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();

        chooseDialog.show();
    }

    /**
     * Turns a picker label into the server's type code, for example "门头照" gives "26"; a label that
     * matches none of these gives "".
     */
    private String getImageType(String s) {
        String imageType = "";
        if (s.equals("营业执照")) {
            imageType = "10";
        } else if (s.equals("税务登记证")) {
            imageType = "11";
        } else if (s.equals("组织机构证")) {
            imageType = "12";
        } else if (s.equals("法人身份证正面")) {
            imageType = "13";
        } else if (s.equals("法人身份证反面")) {
            imageType = "14";
        } else if (s.equals("商户协议")) {
            imageType = "15";
        } else if (s.equals("商户信息调查表")) {
            imageType = "16";
        } else if (s.equals("授权书")) {
            imageType = "17";
        } else if (s.equals("开户许可证")) {
            imageType = "18";
        } else if (s.equals("银行卡正面")) {
            imageType = "19";
        } else if (s.equals("银行卡反面")) {
            imageType = "20";
        } else if (s.equals("结算人身份证正面")) {
            imageType = "21";
        } else if (s.equals("结算人身份证反面")) {
            imageType = "22";
        } else if (s.equals("手持身份证照")) {
            imageType = "23";
        } else if (s.equals("手持银行卡照")) {
            imageType = "24";
        } else if (s.equals("门头照")) {
            imageType = "26";
        } else if (s.equals("场景照")) {
            imageType = "27";
        } else if (s.equals("收银台照")) {
            imageType = "28";
        } else if (s.equals("其他")) {
            imageType = "99";
        }
        return imageType;
    }


    /**
     * Every add or replace goes through the permission request first; the popup opens only from
     * the grant callback.
     */
    private void addPicture() {
        checkPermission();
    }

    /**
     * Request code 200 ties this callback to the request made in checkPermission; when it is
     * granted, the photo-source popup opens anchored on the title view.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == 200) {
                showAvatarWindow(findViewById(R.id.tv_title));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    /**
     * Asks for camera, storage and phone-state permissions together, with the result delivered to
     * listener.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .callback(listener)
                .start();
    }

    /****************
     * 底部弹出的popupwindow
     ****************************/
    private PopupWindow popupAvatarWindow;

    /**
     * Returns early while a popup is showing, so repeated grants cannot stack windows. The
     * activity is dimmed to 40% alpha while the popup is up, and the dismiss listener restores it.
     */
    private void showAvatarWindow(View parent) {
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        }
        RelativeLayout popLayout = (RelativeLayout) getLayoutInflater()
                .inflate(R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupAvatarWindow.setFocusable(true);
        // 设置popWindow的显示和消失动画
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        popupAvatarWindow.showAtLocation(parent, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        // Button listeners are attached after showing; each one dismisses the popup first, which
        // also runs the undim listener.
        setAvatarButtonListeners(popLayout);
        // 添加pop窗口关闭事件
        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    private void setAvatarButtonListeners(View popLayout) {
        TextView text_cancel = (TextView) popLayout
                .findViewById(R.id.text_cancel);
        TextView text_take_photo = (TextView) popLayout
                .findViewById(R.id.text_take_photo);
        TextView text_select_gallery = (TextView) popLayout.findViewById(R.id.text_select_gallery);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
            }
        });
        //选择拍照
        text_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });
        //选择从相册获取
        text_select_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                choosePhoto();

            }
        });
    }

    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private Uri imageUri;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public static final int RC_TAKE_PHOTO = 1;
    public static final int RC_CHOOSE_PHOTO = 2;

    private void takePhoto() {
        fileUri = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        //通过FileProvider创建一个content类型的Uri
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(IntelligenceActivity.this, "com.dravivan.merchant.fileprovider", fileUri);
        }
        PhotoUtils.takePicture(this, imageUri, RC_TAKE_PHOTO);

    }


    /**
     * The chosen image comes back in onActivityResult under RC_CHOOSE_PHOTO.
     */
    private void choosePhoto() {
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO);


    }

    /**
     * Builds the signed upload request from the Base64 string stored under selfType. It returns
     * without sending if no string is stored or if encoding failed and stored null.
     */
    private void upLoadImage() {

        String imageType = this.imageType;

        // A stored server entry for this key overrides imageID with that picture's ID.
        MerchantDetailBean.DataBean.PicInfoBean picInfoBean = netContent.get(selfType);

        if (picInfoBean != null) {
            imageID = picInfoBean.getPicID();
        }
        String imgString = dataContent.get(selfType);
        if (imgString == null) {
            return;
        }
        // TreeMap order puts the keys as BodyID, ImageContent, ImageID, ImageType, MerchantID,
        // Timespan, UserCode before signing, so the full Base64 content is part of the signed
        // string.
        Map<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("ImageID", imageID);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);

        map.put("ImageType", imageType);
        map.put("ImageContent", imgString);

        String beforeSignData = AppUtils.getBeforeSignData(map);

        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001", timespan, MerchantID, imageType, imgString, imageID, sign);


    }


    /**
     * Only RESULT_OK is handled; a cancelled camera or gallery screen leaves everything as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RC_TAKE_PHOTO:
                    try {
                        // Reads the photo back through the same imageUri that takePhoto gave the
                        // camera app.
                        Bitmap bitmap = PhotoUtils.getBitmapFormUri(IntelligenceActivity.this, imageUri);
                        dataMap.put(selfType, bitmap);
                        String imgString = imgToBase64(bitmap, 100);
                        dataContent.put(selfType, imgString);
                        upLoadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(this, "图片读取失败");
                    } finally {
                        // The temporary photo file is deleted whether the read succeeded or
                        // failed, so every capture starts from an empty file.
                        fileUri.delete();
                    }


                    break;
                case RC_CHOOSE_PHOTO:
                    // The gallery URI is resolved to a path and, from API 24, wrapped in a
                    // FileProvider URI, the same way as a camera result.
                    String path = PhotoUtils.getPath(IntelligenceActivity.this, data.getData());
                    Uri uri = Uri.parse(path);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File file = new File(uri.getPath());
                        uri = FileProvider.getUriForFile(IntelligenceActivity.this, "com.dravivan.merchant.fileprovider", file);
                    }
                    try {
                        Bitmap bitmap = PhotoUtils.getBitmapFormUri(IntelligenceActivity.this, uri);
                        dataMap.put(selfType, bitmap);
                        String imgString = imgToBase64(bitmap, 100);
                        dataContent.put(selfType, imgString);
                        upLoadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(this, "图片读取失败");
                    }

                    break;
            }

        }
    }


    /**
     * Returns "" for a null bitmap and null when encoding throws; upLoadImage only stops on null.
     */
    private String imgToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // JPEG at quality 100 gives a full-quality copy, but a large photo can produce a large
            // request body.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            baos.flush();
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks in the output, and those breaks are part of the
            // signed and uploaded string.
            return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Joins imagesSet with commas and sends it in the final signed submission; the result arrives
     * in onAddMerchantSixth.
     */
    public void next(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : imagesSet
        ) {
            stringBuilder.append(string);
            stringBuilder.append(",");

        }

        String Apititude = "";
        // Drops the trailing comma, for example "10,13," becomes "10,13". HashSet order is
        // unspecified, so the codes can appear in any order. With no pictures, the value stays "".
        if (stringBuilder.length() > 0) {
            Apititude = stringBuilder.substring(0, stringBuilder.length() - 1);

        }


        Map<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("Apititude", Apititude);
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.addMerchantSixth(SPHelper.getBodyId(), "10000001", timespan, MerchantID, Apititude, sign);


    }

}
