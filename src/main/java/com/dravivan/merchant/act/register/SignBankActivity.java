/*
 * Lets a merchant sign up for a bank activity, in either a with-card mode (filling in
 * server-defined fields) or a no-card mode (account name and phone). initView reads MerchantID and
 * BankActivityID from the launching Intent and asks the presenter for the merchant's sign-up info;
 * onGetMerSignInfo fills the header labels and the field list that MutipleAdapter renders. Picture
 * fields go through onSelectPic, a permission request, a popup choice of camera, Luban
 * compression, Base64 encoding and upload, and onUploadPic writes the returned URL back into the
 * matching field. Every request carries an MD5 sign built from a sorted TreeMap of its parameters.
 */
package com.dravivan.merchant.act.register;

import android.Manifest;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dravivan.merchant.R;
import com.dravivan.merchant.act.register.adapter.MutipleAdapter;
import com.dravivan.merchant.act.register.mvp.RegisterActiveContract;
import com.dravivan.merchant.act.register.mvp.RegisterActiveModel;
import com.dravivan.merchant.act.register.mvp.RegisterActivePresenter;
import com.dravivan.merchant.bean.BankActivityUploadPicBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.fragment.FileUtil;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.PhotoUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/***
 *
 *@Description:银行活动报名页面
 *
 */
public class SignBankActivity extends BaseActivity<RegisterActivePresenter, RegisterActiveModel> implements RegisterActiveContract.View, View.OnClickListener,MutipleAdapter.OnPicListener {
    /**
     * Taken from the launching Intent in initView and put into every signed request below; null if
     * the extra was absent.
     */
    private String MerchantID;
    private String BankActivityID;
    private TextView tvName;
    private TextView tvCardNo;
    private TextView tvBankName;
    private TextView tvBranchBank;
    private TextView tv_state;
    private TextView tvEnterFailReason;

    private EditText et_phone;
    private EditText et_account_name;

    /**
     * These two checkboxes act as a pair, and their listeners keep exactly one of them checked.
     */
    private CheckBox cbNoActive;
    private CheckBox cbIsActive;
    private RelativeLayout noCardPhone;
    private RelativeLayout noCardAccountName;
private RecyclerView recyclerView;
private MutipleAdapter adapter;
    /**
     * Shared with MutipleAdapter, which is built over this same list; onGetMerSignInfo appends to
     * it and onUploadPic reassigns it to the adapter's own list before editing items in place.
     */
    private List<MerSignInfo.DataBean.RepDataListBean> dataBeans=new ArrayList<>();






    @Override
    public int getLayoutId() {

        return R.layout.activity_sign_bank;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }
    /**
     * On API 23 and later the status bar is painted white and switched to dark icons so they stay
     * visible; older versions keep the theme's bar.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();

            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
    }




    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {
        initStatusBar();
        tvName = findViewById(R.id.tvName);
        tvCardNo = findViewById(R.id.tvCardNo);
        tvBankName = findViewById(R.id.tvBankName);
        tvBranchBank = findViewById(R.id.tvBranchBank);
        tv_state = findViewById(R.id.tv_state);
        tvEnterFailReason = findViewById(R.id.tvEnterFailReason);

        et_phone = findViewById(R.id.et_phone);
        et_account_name = findViewById(R.id.et_account_name);
        // Both IDs must be present before the sign-info request below, because that request and
        // all later ones read these fields.
        MerchantID = getIntent().getStringExtra("MerchantID");
        BankActivityID = getIntent().getStringExtra("BankActivityID");


        // TreeMap keeps keys in natural String order, so the data handed to getBeforeSignData is
        // always ordered BodyID, MerchantID, Timespan, UserCode here, whatever order they were put
        // in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        // The same timeSpan value goes into the signed map and the request, so both sides hash
        // identical parameters; the reply arrives in onGetMerSignInfo.
        mPresenter.getMerSignInfo( SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, BankActivityID, sign);
        findViewById(R.id.btn_next).setOnClickListener(this);
        cbNoActive = findViewById(R.id.cbNoActive);
        cbIsActive = findViewById(R.id.cbIsActive);
        noCardPhone = findViewById(R.id.noCardPhone);
        noCardAccountName = findViewById(R.id.noCardAccountName);
recyclerView=findViewById(R.id.recyclerView);
recyclerView.setHasFixedSize(true);
recyclerView.setLayoutManager(new LinearLayoutManager(this));

// The adapter is created over the still-empty dataBeans list and reports picture taps back through
// onSelectPic.
adapter=new MutipleAdapter(this,dataBeans);
adapter.setListener(this);
recyclerView.setAdapter(adapter);

// Checking cbNoActive unchecks cbIsActive, whose listener then sets cbNoActive to true; that call
// changes nothing, so no further callback fires and the loop ends with the no-card inputs shown
// and the field list hidden.
cbNoActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            cbIsActive.setChecked(false);
            noCardPhone.setVisibility(View.VISIBLE);
            noCardAccountName.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            cbIsActive.setChecked(true);
            noCardPhone.setVisibility(View.GONE);
            noCardAccountName.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);


        }

    }
});
// Mirror of the listener above: the with-card list is visible exactly when cbIsActive is checked.
cbIsActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            cbNoActive.setChecked(false);
            noCardPhone.setVisibility(View.GONE);
            noCardAccountName.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            cbNoActive.setChecked(true);
            noCardPhone.setVisibility(View.VISIBLE);
            noCardAccountName.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
});
    }

    public void back(View view) {
        onBackPressed();
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Handles the reply to either sign-up request; status "00" shows the server message as a short
     * toast, any other status shows it in a dialog that needs a tap, and a null reply gets a
     * generic failure toast.
     */
    @Override
    public void onSignBankActivity(ResComBean resComBean) {
        if (resComBean!=null){
            if (resComBean.getStatus().equals("00")){

ToastUtils.showShortToast(this,resComBean.getMsg());
            }else {
                showTip(resComBean.getMsg());
            }

        }else {
            ToastUtils.showShortToast(this,"请求失败，请联系管理员！");
        }

    }
            /**
             * Builds a one-button dialog with the custom dialog style; the button only dismisses
             * it.
             */
            private void showTip(String msg){

                AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.AlertDialogCustomStyle2);
                dialog.setTitle("提示");

                dialog.setMessage(msg);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            }

    /**
     * Fills the settlement name, bank, card number and branch labels from a "00" reply; other
     * statuses only toast the message, and a null reply does nothing.
     */
    @Override
    public void onGetMerSignInfo(MerSignInfo merSignInfo) {
        if (merSignInfo!=null){
            if (merSignInfo.getStatus().equals("00")){
                tvName.setText(merSignInfo.getData().getSettleName());
                tvBankName.setText(merSignInfo.getData().getBankName());
                tvCardNo.setText(merSignInfo.getData().getBankCardNum());
                tvBranchBank.setText(merSignInfo.getData().getBankBranchName());
                // The failure reason and status text are written only when EnterStatus is "0";
                // otherwise those labels keep their layout defaults.
                if (merSignInfo.getData().getEnterStatus()!=null&&merSignInfo.getData().getEnterStatus().equals("0")){
                    tvEnterFailReason.setText(merSignInfo.getData().getEnterFailReason());
                    tv_state.setText(merSignInfo.getData().getEnterStatusChn());

                }
                    // Items are appended, not replacing earlier ones, and the adapter is told to
                    // redraw the whole list.
                    if (merSignInfo.getData().getRepDataList()!=null&&merSignInfo.getData().getRepDataList().size()>0){
                        dataBeans.addAll(merSignInfo.getData().getRepDataList());
                        adapter.notifyDataSetChanged();
                    }




            }else {
                ToastUtils.showShortToast(this,merSignInfo.getMsg());
            }

        }


    }


    /**
     * FieldID was remembered in onSelectPic, so the returned URL lands in the field whose picture
     * was chosen; every item with that ID is updated.
     */
    @Override
    public void onUploadPic(BankActivityUploadPicBean bean) {
if (bean.getStatus().equals("00")){
    String imgUrl = bean.getData().getImgUrl();
   // Items are edited in place inside the adapter's list, so notifyDataSetChanged is enough to
   // show the new value.
   dataBeans= adapter.getDataListBeans();
    for (MerSignInfo.DataBean.RepDataListBean dataListBean : dataBeans) {
        if (dataListBean.getFieldID().equals(FieldID)){
            dataListBean.setFieldValue(imgUrl);
        }
    }
    adapter.notifyDataSetChanged();

}else {
    ToastUtils.showShortToast(this,bean.getMsg());
}
    }

    @Override

    public void onGetMerchantInfo4BankActivity(ActivityMerchants activityMerchants) {

    }

    @Override
    public void onGetBankActivityChannelInfo(ChannelBean channelBean) {

    }

    @Override
    public void onGetBankActivityChannelCategoryInfo(ChannelCategoryBean channelCategoryBean) {

    }

    @Override
    public void onGetBankActivityInfo(BankActivityInfo bankActivityInfo) {

    }

    /**
     * Only btn_next is given this listener in initView; the other two cases run only if another
     * view registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                sign();
                break;
            case R.id.btnConfirm:
                signWithCard();
                break;
            case R.id.btnCancel:
                signNoCard();
                break;
            default:
                break;
        }
    }

    /**
     * The no-card path is taken when cbNoActive is checked; otherwise the field list is submitted.
     */
    private void sign() {
        if (cbNoActive.isChecked()) {
            signNoCard();
        } else {
            signWithCard();
        }
    }

    /***
     *
     *@Description:带卡号
     *
     */
    private void signWithCard() {
        // Validates every field in list order and stops at the first failure, so nothing is sent
        // unless all of them pass.
        List<MerSignInfo.DataBean.RepDataListBean> dataListBeans = adapter.getDataListBeans();
        JsonArray jsonArray=new JsonArray();
        for (MerSignInfo.DataBean.RepDataListBean dataListBean : dataListBeans) {
            String fieldValue = dataListBean.getFieldValue();
            String fieldType = dataListBean.getFieldType();
            // Only types "1" (text) and "3" (picture) are required; an empty value of any other
            // type passes and is sent as is. For example, a type "3" item with a null value stops
            // here with an upload prompt.
            if (TextUtils.isEmpty(fieldValue)){
                if (fieldType.equals("1")){
                    ToastUtils.showShortToast(this,"请输入"+dataListBean.getFieldName());
                    return;
                }
                if (fieldType.equals("3")){
                    ToastUtils.showShortToast(this,"请上传"+dataListBean.getFieldName());
                    return;
                }
            }else {
                // "请选择" is treated as an unselected choice, so a field still holding it counts as
                // not filled in.
                if (fieldValue.equals("请选择")){
                    ToastUtils.showShortToast(this,"请选择"+dataListBean.getFieldName());
                    return;
                }
            }
            // Each field becomes an object with fieldId, fieldName and fieldValues, in list order,
            // inside one JSON array.
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("fieldId",dataListBean.getFieldID());
            jsonObject.addProperty("fieldName",dataListBean.getFieldName());
            jsonObject.addProperty("fieldValues",dataListBean.getFieldValue());
            jsonArray.add(jsonObject);
        }

        String json = jsonArray.toString();
        // With the keys sorted, the signed order is AccountName, BankActivityID, BodyID,
        // MerchantID, OperType, Phone, Timespan, UserCode.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("BankActivityID", BankActivityID);
        map.put("OperType", "1");
        map.put("AccountName", "");
        map.put("Phone", "");
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        // OperType "1" marks the with-card mode; account name and phone go as empty strings,
        // matching the empty values that were signed, and the field JSON rides along.
        mPresenter.signBankActivity( SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, "1", "", "", BankActivityID,json,  sign);


    }

    /***
     *
     *@Description: 无卡
     *
     */
    private void signNoCard() {
        // Both inputs are trimmed first, so text made only of spaces counts as empty.
        String accountName = et_account_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            ToastUtils.showShortToast(this,"请输入开户名!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this,"请输入电话号码!");
            return;
        }
        // Signs the same eight keys as the with-card path, but with OperType "0" and the typed
        // account name and phone.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("OperType", "0");
        map.put("AccountName", accountName);
        map.put("Phone",phone);
        map.put("BankActivityID", BankActivityID);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        // An empty string is passed in place of the field JSON, since no field list is sent in
        // this mode.
        mPresenter.signBankActivity( SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, "0", accountName, phone,BankActivityID,"",  sign);

    }
/**
 * Holds the ID of the field awaiting a picture between onSelectPic and the upload reply in
 * onUploadPic.
 */
private String FieldID;
    @Override
    public void onSelectPic(String fieldID) {
        FieldID = fieldID;
        permit();
    }

    /**
     * Request code 200 must match the case in the listener's onSucceed, or the popup never opens.
     */
    private void permit(){
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .callback(listener)
                .start();
    }
    /**
     * On success the popup is anchored to btn_next; onFailed is empty, so a denial just leaves the
     * screen unchanged.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 200:
                 showAvatarWindow(findViewById(R.id.btn_next));
                  break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };
    private PopupWindow popupAvatarWindow;

    private void showAvatarWindow(View parent) {
        // Returns early while a popup is already showing, so repeated taps do not stack windows or
        // dim the screen twice.
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);

            popupAvatarWindow = new PopupWindow(relativeLayout,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //调暗背景
            WindowManager.LayoutParams layoutParams = getWindow()
                    .getAttributes();

            // Alpha 0.4 together with FLAG_DIM_BEHIND darkens the activity behind the popup; the
            // dismiss listener sets alpha back to 1.0 and clears the flag.
            layoutParams.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(layoutParams);
            popupAvatarWindow.setFocusable(true); // 设置PopupWindow可获得焦点
            // A background drawable plus focusability lets a tap outside the popup or the back key
            // dismiss it.
            popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置PopupWindow的背景
            popupAvatarWindow.setAnimationStyle(R.style.Popupwindow); // 设置PopupWindow的弹出和消失效果

            //设置位置
            int[] location = new int[2];
            parent.getLocationOnScreen(location);

            // Gravity BOTTOM|LEFT with a y offset of minus the anchor's screen top; for an anchor
            // whose top is at y = 1500 the popup is placed 1500 pixels lower than plain bottom
            // alignment.
            popupAvatarWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]); // 设置PopupWindow显示的位置
            //设置监听事件

            setAvatarButtonListeners(relativeLayout);
            //设置消失监听
            popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //恢复背景亮度
                    WindowManager.LayoutParams layoutParams = getWindow()
                            .getAttributes();
                    layoutParams.alpha = 1.0f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(layoutParams);

                }
            });
        }

    }
    /**
     * Each button dismisses the popup first, which also restores the screen brightness, before any
     * camera is launched.
     */
    private void setAvatarButtonListeners(RelativeLayout relativeLayout) {
        TextView tv_cancel = (TextView) relativeLayout.findViewById(R.id.text_cancel);
        TextView tv_take_photo = (TextView) relativeLayout.findViewById(R.id.text_take_photo);
        TextView tv_select_gallery = (TextView) relativeLayout.findViewById(R.id.text_select_gallery);
        //设置按钮监听
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
            }
        });
        //系统相机拍照
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });
        //百度相机拍照
        tv_select_gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                // Starts the CameraActivity path with takeType "1" instead of the system camera.
                baiDuTakePhoto("1");
            }
        });
    }
    /**
     * Reassigned in takePhoto before each capture, so this starting path is not the one the camera
     * writes to.
     */
    private File fileUri= new File(Environment.getExternalStorageDirectory().getPath()+"/photo.jpg");
    private Uri imageUri;/*拍照用*/
    /**
     * Request code that onActivityResult uses to tell system camera results from CameraActivity
     * results (132).
     */
    public final static int RC_TAKE_PHOTO = 1;
    /**
     * Set by the Luban success callback and read by upLoadImage; null means encoding failed.
     */
    private String ImgBase64;

    private void takePhoto() {
        // The photo goes to a fixed name in the app's external Downloads directory, so each
        // capture overwrites the previous one.
        fileUri = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");

        imageUri = Uri.fromFile(fileUri);
        //兼容7.0 7.0后file:// 已经不能访问了
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", fileUri);
        }
        // Above API 29 the same Downloads path is rebuilt and turned into a content Uri again.
        if (Build.VERSION.SDK_INT > 29) {
            fileUri= new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()+"/photo.jpg");
            imageUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", fileUri);
        }
        //调用相机
        Intent intent = new Intent();
        //指定动作，启动相机
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size image to imageUri rather than return a
        // thumbnail, which is why the result handler reads imageUri instead of the Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        this.startActivityForResult(intent, RC_TAKE_PHOTO);

    }
    private static final int REQUEST_CODE_CUSTOM = 132;
    /**
     * The output path from FileUtil and the "general" content type are passed to CameraActivity,
     * and the result returns under REQUEST_CODE_CUSTOM.
     */
    private void baiDuTakePhoto(String type){
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        intent.putExtra("takeType",type);
        startActivityForResult(intent, REQUEST_CODE_CUSTOM);
           }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the system camera the returned Intent is not used; the file is found from the
        // imageUri field set in takePhoto.
        if (resultCode == RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            File fileSystem = FileUtil.getFile(this, imageUri);
            if (fileSystem != null) {
                List<File> list = assetsToFiles(fileSystem);
              withLs(list);
            }
        }
        // The CameraActivity result is read from the returned Intent's data Uri, so a null Intent
        // is skipped.
        if (requestCode == REQUEST_CODE_CUSTOM && resultCode == RESULT_OK) {
            if (data != null) {

                // If FileUtil cannot map the Uri to a file it returns null and no compression
                // starts.
                File fileSystem = FileUtil.getFile(this, data.getData());
                if (fileSystem != null){
                    List<File> list = assetsToFiles(fileSystem);
                    withLs(list);

                }

            }
        }
    }

    /**
     * Wraps the single file in a list because withLs takes a list.
     */
    private List<File> assetsToFiles(File fileSystem) {
        List<File> list = new ArrayList<>();
        list.add(fileSystem);
        return list;
    }
    /**
     * Compression runs asynchronously, and onSuccess is called once for each file it outputs, each
     * of which ends in upLoadImage.
     */
    private<T> void withLs(List<T> list) {

        // ignoreBy(500) leaves files under 500 KB uncompressed; setFocusAlpha(false) drops the
        // alpha channel, and output goes to getPath().
        Luban.with(this)
                .load(list)
                .ignoreBy(500)
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are filtered out, so a .gif picture is never
                        // compressed or uploaded.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The output name is the MD5 of the source path in base 32, so the same
                        // source path always gives the same file name and a retake overwrites the
                        // last output.
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            BigInteger bi = new BigInteger(1, md.digest());
                            return bi.toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        // Only reached if MD5 is unavailable; the empty name is handed back to
                        // Luban as is.
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("鲁班",file.getAbsolutePath());
                        Uri imageUri = Uri.fromFile(file);
                        //兼容7.0 7.0后file:// 已经不能访问了
                        if (Build.VERSION.SDK_INT >= 24) {
                            // The compressed file is exposed through the same FileProvider
                            // authority on API 24 and later, as in takePhoto.
                            imageUri = FileProvider.getUriForFile(SignBankActivity.this, "com.dravivan.merchant.fileprovider", file);
                        }
                        try {
                            // The file is decoded to a Bitmap and re-encoded as JPEG Base64, so
                            // the uploaded bytes come from this re-encode rather than from the
                            // compressed file itself.
                            Bitmap bitmap = PhotoUtils.getBitmapFromUri(imageUri, SignBankActivity.this);
                            ImgBase64 = imgToBase64(bitmap, 100);
                            // The upload is posted to the UI thread, since it shows toasts and
                            // calls the presenter.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    upLoadImage();
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(SignBankActivity.this,"压缩图片出错，请重试!");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any compression failure only shows a retry toast; no upload is
                        // attempted.
                        ToastUtils.showShortToast(SignBankActivity.this,"压缩图片出错，请重试!");
                    }
                }).launch();
    }
    /**
     * Returns an empty string for a null bitmap and null if encoding throws; the picFardWh
     * argument is not read.
     */
    private String imgToBase64( Bitmap bitmap, int picFardWh) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out=null;
        try {
            out = new ByteArrayOutputStream();
            // Encodes at JPEG quality 100, whatever the bitmap's source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            byte[] imgBytes = out.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks every 76 characters, and the server
            // receives it in that form.
            return Base64.encodeToString(imgBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Runs only after encoding and refuses to send when ImgBase64 is null.
     */
    private void upLoadImage() {
        if (ImgBase64==null) {
            ToastUtils.showShortToast(this,"压缩图片出错，请重试!");

            return;
        }
        // Signed keys, once sorted, are BankActivityID, BodyID, MerchantID, Timespan, UserCode;
        // the reply arrives in onUploadPic.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("BankActivityID", BankActivityID);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        mPresenter.bankActivityUploadPic( SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, BankActivityID, ImgBase64,  sign);
    }

    /**
     * Up to API 29 this is a fixed folder under the external storage root, and above it the app's
     * own Downloads directory.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Rich_Pay/image/";
        File file = new File(path);
        if (Build.VERSION.SDK_INT > 29) {
            file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
            path=file.getAbsolutePath();


        }
        // mkdirs returns false when the folder already exists, so the path is returned either way.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

        }
