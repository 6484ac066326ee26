/*
 * Lets a user attach qualification pictures to an existing merchant and then submit the set of
 * picture types. Opening the screen fetches the merchant's details with a signed request, and the
 * reply fills a two-column grid sorted by picture type. Adding or editing a picture goes through
 * type selection, a permission request, a camera-or-gallery popup and the activity result, and
 * ends in a signed Base64 upload. Each successful upload records the type and fetches the details
 * again to refresh the grid. The Next action sends every recorded type, comma-joined, as the final
 * step.
 */
package com.dravivan.merchant.settle.baseinfo;

import android.Manifest;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AddInteActivity extends BaseActivity<ProductPresenter, ProductModel>
        implements ProductContract.View, View.OnClickListener {

    /**
     * Decoded bitmap of the latest picked picture, keyed by selfType.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    /**
     * Base64 JPEG text of the latest picked picture, keyed by selfType, which is the same key
     * upLoadImage reads back.
     */
    private Map<String, String> dataContent = new HashMap<>();
    private Map<String, ImageView> coverMap = new HashMap<>();
    private Map<String, ImageView> addMap = new HashMap<>();
    private Uri imageUri;
    private Dialog chooseDialog;
    private List<String> list = new ArrayList<>();
    /**
     * Server ID of the picture being replaced, or empty when a new picture is added; onEditPic
     * sets it and onDataSelected clears it.
     */
    private String imageID = "";
    private String selfType;
    /**
     * Server picture records keyed by type; upLoadImage takes the ImageID from here when an entry
     * exists for selfType.
     */
    private Map<String, MerchantDetailBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    private RecyclerView recyclerView;
    /**
     * Preview URLs in the same sorted order as the adapter's list, so a grid position indexes the
     * matching URL.
     */
    private ArrayList<String> urls;
    private PicListAdapter adapter;
    private TextView tv_title;
    /**
     * Picture type codes known for this merchant, from the server list plus each successful
     * upload; as a set, a type that is uploaded twice is still sent once by next().
     */
    private Set<String> imagesSet = new HashSet<>();
    private ImageView imageView;
    /**
     * Holds an array resource ID passed by the caller, which initView compares against the
     * merchant_type_* arrays.
     */
    private int type;
    private String MerchantID;
    /**
     * Type code of the picture being added or edited, carried from selection to upload and into
     * imagesSet.
     */
    private String imageType;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The caller must supply MerchantID and accType in the extras; both are read before the
        // first request is signed.
        MerchantID = extras.getString("MerchantID");
        type = extras.getInt("accType");
        // TreeMap keeps the keys in sorted order for the string that AppUtils.getBeforeSignData
        // builds, so the signature covers the same fields that are sent.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // The same timeSpan goes into the signed map and into the request itself; a second call to
        // getTimeSpan could produce a value that no longer matches the signature.
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, sign);
    }

    private void initStatusBar() {
        //取得窗口引用
        Window window = getWindow();
        //当系统版本大于等于23时，可以设置浅色状态栏
        int sdkInt = Build.VERSION.SDK_INT;
        // Light status bar icons exist only from API 23, so older versions keep the default bar.
        if (sdkInt >= 23) {
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //状态栏颜色白色，字体黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_inte;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        initStatusBar();
        findViewById(R.id.btn_last).setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        tv_title = findViewById(R.id.tv_title);
        imageView = findViewById(R.id.image);

        // Selects which list of picture labels the picker offers; if accType matches none of these
        // arrays, list stays empty and the picker has nothing to show.
        if (type == R.array.merchant_type_a) {
            String[] bustLicense = getResources().getStringArray(R.array.type_a);
            list.addAll(Arrays.asList(bustLicense));
        } else if (type == R.array.merchant_type_b) {
            String[] bustLicense = getResources().getStringArray(R.array.type_b);
            list.addAll(Arrays.asList(bustLicense));
        } else if (type == R.array.merchant_type_c) {
            String[] bustLicense = getResources().getStringArray(R.array.type_c);
            list.addAll(Arrays.asList(bustLicense));
        } else if (type == R.array.merchant_type_d) {
            String[] bustLicense = getResources().getStringArray(R.array.type_d);
            list.addAll(Arrays.asList(bustLicense));
        } else if (type == R.array.merchant_type_e) {
            String[] bustLicense = getResources().getStringArray(R.array.type_e);
            list.addAll(Arrays.asList(bustLicense));
        } else if (type == R.array.merchant_type_f) {
            String[] bustLicense = getResources().getStringArray(R.array.type_f);
            list.addAll(Arrays.asList(bustLicense));
        } else if (type == R.array.merchant_type_g) {
            String[] bustLicense = getResources().getStringArray(R.array.type_g);
            list.addAll(Arrays.asList(bustLicense));
        }
    }

    /**
     * Rebuilds the adapter on every details reply, so the grid always mirrors the latest server
     * list; adapter mode 1 is passed as it stands.
     */
    private void setRecyclerViewScan(RecyclerView recyclerView, List<MerchantDetailBean.DataBean.PicInfoBean> list) {
        adapter = new PicListAdapter(this, list, 1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Previews the whole urls list starting at the tapped position, which lines up
                // because urls and the adapter list come from the same sorted picInfo.
                BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(AddInteActivity.this).saveImgDir(null);
                builder.previewPhotos(urls);
                builder.currentPosition(position);
                startActivity(builder.build());
            }
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            @Override
            public void onEditPic(String imageId, String type) {
                //修改图片，type为图片类型
                imageID = imageId;
                imageType = type;
                addPicture();
            }

            @Override
            public void onDeletePic(String targetId) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_last:
                finish();
                break;
            default:
        }
    }

    @Override
    public void showErrorTip(String message) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onGetMerchantInfo(MerchantDetailBean merchantDetailBean) {
        if (merchantDetailBean != null) {
            MerchantDetailBean.DataBean data = merchantDetailBean.getData();
            // The merchant type code picks a title suffix; any code other than 0, 1 or 2 leaves
            // the suffix empty.
            MerchantType = data.getMerchantType();
            String key = "";
            if (MerchantType.equals("0")) {
                key = "(企业)";
            } else if (MerchantType.equals("1")) {
                key = "(小微)";
            } else if (MerchantType.equals("2")) {
                key = "(个体)";
            }
            tv_title.setText(String.valueOf("添加商户资质" + key));
            List<MerchantDetailBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
            class ImageCompare implements Comparator<MerchantDetailBean.DataBean.PicInfoBean> {

                @Override
                public int compare(MerchantDetailBean.DataBean.PicInfoBean o1, MerchantDetailBean.DataBean.PicInfoBean o2) {
                    // String comparison of type codes; with the two-digit codes from getImageType,
                    // "10" sorts before "13", which sorts before "99".
                    return o1.getPicType().compareTo(o2.getPicType());
                }
            }
            if (picInfo != null) {
                Collections.sort(picInfo, new ImageCompare());
            }
            // The adapter is set even when picInfo is null, and that case is handed to
            // PicListAdapter unchanged.
            setRecyclerViewScan(recyclerView, picInfo);
            // urls is rebuilt only for a non-empty list; on an empty reply it keeps its previous
            // value, and the placeholder image is shown instead of the grid.
            if (picInfo != null && picInfo.size() > 0) {
                urls = new ArrayList<>();
                for (MerchantDetailBean.DataBean.PicInfoBean bean : picInfo) {
                    // Seeds imagesSet with the types the server already holds, so next() submits
                    // them even when nothing new is uploaded.
                    imagesSet.add(bean.getPicType());
                    urls.add(bean.getPicUrl());
                }
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantFifth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantSixth(AddMerchantBean addMerchantBean) {
        // Status "00" is the success code; on success the flow goes to MainActivity and closes
        // this screen, otherwise the server message is shown if there is one.
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            //下个页面
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            //toast 给出提示
            if (addMerchantBean != null && addMerchantBean.getMsg() != null) {
                ToastUtils.showShortToast(this, addMerchantBean.getMsg());
            }
        }
    }

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {
        // On a successful upload the type is recorded and the details are fetched again with a
        // fresh signed request, which rebuilds the grid through onGetMerchantInfo.
        if (uploadPicBean != null && uploadPicBean.getStatus().equals("00")) {
            //上传图片成功
            //刷新列表
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", timeSpan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", MerchantID);
            // imageType is still the value from the selection or edit that started this upload.
            imagesSet.add(imageType);
            String beforeSignData = AppUtils.getBeforeSignData(map);
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
            mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, sign);
        } else {
            //toast 给出提示
            if (uploadPicBean != null && uploadPicBean.getMsg() != null) {
                ToastUtils.showShortToast(this, uploadPicBean.getMsg());
            }
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void add(View view) {
        //弹出弹窗，选择类型，添加图片
        showChooseDialog(list);
    }

    /**
     * Start of the add flow: picking a label sets imageType and a blank imageID, then asks for
     * permissions before showing the source popup.
     */
    private void showChooseDialog(List<String> list) {
        chooseDialog = new DataPickerDialog.Builder(this)
                .setData(list)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data, int i) {
                        Log.e("TAG", data);
                        // Logs the chosen label and the code it maps to.
                        imageType = getImageType(data);
                        Log.e("TAG", imageType);
                        imageID = "";
                        addPicture();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();
        chooseDialog.show();
    }

    /**
     * Maps a picker label to its type code by exact string match, e.g. "营业执照" gives "10" and "其他"
     * gives "99"; an unmatched label returns the empty initial key.
     */
    private String getImageType(String data) {
        String key = "";
        if (data.equals("营业执照")) {
            key = "10";
        } else if (data.equals("税务登记证")) {
            key = "11";
        } else if (data.equals("组织机构证")) {
            key = "12";
        } else if (data.equals("法人身份证正面")) {
            key = "13";
        } else if (data.equals("法人身份证反面")) {
            key = "14";
        } else if (data.equals("商户协议")) {
            key = "15";
        } else if (data.equals("商户信息调查表")) {
            key = "16";
        } else if (data.equals("授权书")) {
            key = "17";
        } else if (data.equals("开户许可证")) {
            key = "18";
        } else if (data.equals("银行卡正面")) {
            key = "19";
        } else if (data.equals("银行卡反面")) {
            key = "20";
        } else if (data.equals("结算人身份证正面")) {
            key = "21";
        } else if (data.equals("结算人身份证反面")) {
            key = "22";
        } else if (data.equals("手持身份证照")) {
            key = "23";
        } else if (data.equals("手持银行卡照")) {
            key = "24";
        } else if (data.equals("门头照")) {
            key = "26";
        } else if (data.equals("场景照")) {
            key = "27";
        } else if (data.equals("收银台照")) {
            key = "28";
        } else if (data.equals("其他")) {
            key = "99";
        }
        return key;
    }

    private void addPicture() {
        checkPermission();
    }

    private void checkPermission() {
        // Request code 200 ties this request to the case handled in listener.onSucceed; the camera
        // and storage permissions cover both the capture and the gallery paths.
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

    /**
     * Only a grant for request 200 continues the flow, by opening the source popup anchored to the
     * title view; a denial ends the flow silently.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 200:
                    //选择图片，选择拍照或者相册选择
                    showAvatarWindow(findViewById(R.id.tv_title));
                    break;
                default:
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };
    private PopupWindow popupAvatarWindow;
    /**
     * Default capture file; takePhoto replaces it with a file in the app's own storage before the
     * camera starts.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private String MerchantType;

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public static final int RC_TAKE_PHOTO = 1;
    public static final int RC_CHOOSE_PHOTO = 2;

    private void showAvatarWindow(View v) {
        // Returning early while the popup is already showing stops a second popup, and a second
        // dim, from stacking on top of it.
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        }

        // loading pop from xml file
        final RelativeLayout layout = (RelativeLayout) getLayoutInflater()
                .inflate(R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(layout,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // window transparent effect
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 40% alpha while the popup is up; the dismiss listener
        // restores alpha 1 and clears the dim flag, so every way of closing undoes it.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        popupAvatarWindow.setFocusable(true);
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);
        // show in bottom
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The anchor's on-screen top, negated, is used as the y offset with bottom-left gravity.
        popupAvatarWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        setAvatarButtonListeners(layout);
        //when pop dismiss, recover the window transparent effect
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

    private void setAvatarButtonListeners(RelativeLayout layout) {
        TextView cancel = (TextView) layout.findViewById(R.id.text_cancel);
        TextView takePhoto = (TextView) layout.findViewById(R.id.text_take_photo);
        TextView photos = (TextView) layout.findViewById(R.id.text_select_gallery);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the popup first, which also runs the dismiss listener and
                // restores the window before the camera or gallery opens.
                popupAvatarWindow.dismiss();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });

        photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                choosePhoto();
            }
        });
    }

    private void takePhoto() {
        // The capture file lives in the app-specific Downloads directory and is overwritten on
        // every capture, because the name is fixed.
        fileUri = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        // Create the URI the camera writes the photo to
        imageUri = Uri.fromFile(fileUri);
        //Add processing 7.0+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", fileUri);//通过FileProvider创建一个content类型的Uri
        }
        // imageUri is kept in the field because onActivityResult reads the captured image back
        // from it.
        PhotoUtils.takePicture(this, imageUri, RC_TAKE_PHOTO);
    }

    //打开相册
    private void choosePhoto() {
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO);
    }

    private void upLoadImage() {
        // A local copy of the type is taken, so the values used for signing and for sending are
        // identical.
        String imageType = this.imageType;
        MerchantDetailBean.DataBean.PicInfoBean picInfoBean = netContent.get(selfType);
        // A stored server record for this type supplies its picture ID, which overrides any ID set
        // by the edit or add path.
        if (picInfoBean != null) {
            imageID = picInfoBean.getPicID();
        }
        String imgContent = dataContent.get(selfType);
        // Nothing is sent when no content is stored, for example when imgToBase64 failed and
        // returned null.
        if (imgContent == null) return;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("ImageID", imageID);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("ImageType", imageType);
        // The signed map includes the full Base64 image content, so the signature covers the image
        // as well as the IDs.
        map.put("ImageContent", imgContent);
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, imageType, imgContent, imageID, sign);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and no upload happens.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_TAKE_PHOTO) {
                try {
                    Bitmap bitmap = PhotoUtils.getBitmapFormUri(AddInteActivity.this,
                            imageUri);
                    // Both the camera and the gallery paths store the bitmap and its Base64 text
                    // under selfType, then upload immediately.
                    dataMap.put(selfType, bitmap);
                    dataContent.put(selfType, imgToBase64(bitmap, 100));
                    upLoadImage();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(this, "图片读取失败!");
                } finally {
                    // The temporary capture file is deleted whether decoding succeeded or not, so
                    // the fixed file name never keeps an old photo.
                    fileUri.delete();
                }
            } else if (requestCode == RC_CHOOSE_PHOTO) {
                // Converts the gallery content URI to a file path, then, from API 24, wraps that
                // path as a FileProvider content URI before decoding.
                Uri uri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(AddInteActivity.this, "com.dravivan.merchant.fileprovider", new File(uri.getPath()));
                }
                try {
                    Bitmap bitmap = PhotoUtils.getBitmapFormUri(AddInteActivity.this, uri);
                    dataMap.put(selfType, bitmap);
                    dataContent.put(selfType, imgToBase64(bitmap, 100));
                    upLoadImage();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(this, "图片读取失败!");
                }
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory and returns it Base64-encoded; a null
     * bitmap returns an empty string, and an exception returns null.
     */
    private String imgToBase64(Bitmap bitmap, int quality) {
        if (null == bitmap) {
            return "";
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();// 刷新此缓冲区的输出流
            baos.close();// 关闭此输出流并释放与此流有关的所有系统资源
            // ByteArrayOutputStream keeps its bytes after close, so reading them afterwards still
            // works.
            byte[] bytes = baos.toByteArray();
            // 通过Base64将读取图片转码成base64字符串
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Final submit: joins the recorded type codes with commas and sends them in a signed request;
     * the reply arrives in onAddMerchantSixth.
     */
    public void next(View view) {
        //提交数据
        Iterator<String> iterator = imagesSet.iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            String s = iterator.next();
            builder.append(s);
            builder.append(",");
        }
        String pictTypes = "";
        if (builder.length() > 0) {
            // Drops the trailing comma, e.g. {"10","13"} builds "10,13," and sends "10,13";
            // HashSet order decides the sequence, and an empty set sends an empty string.
            pictTypes = builder.substring(0, builder.length() - 1);
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        // This request takes the merchant ID from SPHelper, not from the MerchantID extra used by
        // the fetch and upload requests.
        map.put("MerchantID", SPHelper.getMerchantId());
        map.put("Apititude", pictTypes);
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.addMerchantSixth(SPHelper.getBodyId(), "10000001", timeSpan, SPHelper.getMerchantId(), pictTypes, sign);
    }
}
