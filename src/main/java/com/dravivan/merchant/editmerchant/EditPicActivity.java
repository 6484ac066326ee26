/*
 * Shows a merchant's qualification photos by slot and lets the user replace any one of them.
 * getBundleExtras reads the merchant ID and merchant type, then asks the presenter for the
 * merchant's details. initView binds the rows, and initMerchantType registers the slots that type
 * uses in coverMap and addMap. onGetMerchantInfo fills netContent and imagesSet from the response
 * and loads thumbnails. A row click stores imageType and selfType, then goes through permissions,
 * the picker popup and camera or gallery. onActivityResult encodes the picture and upLoadImage
 * sends it; onUploadPic records the type and fetches the details again, and next submits the
 * collected types.
 */
package com.dravivan.merchant.editmerchant;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.contract.EditContract;
import com.dravivan.merchant.model.EditBaseInfoModel;
import com.dravivan.merchant.persenter.EditBaseInfoPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.PhotoUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Serves as the view of the edit contract and as the click listener for every photo row and the
 * back button, so onClick tells them apart by view id.
 */
public class EditPicActivity extends BaseActivity<EditBaseInfoPresenter, EditBaseInfoModel> implements EditContract.View, View.OnClickListener {

    private static final int REQUEST_IMAGE = 300;
    private static final int REQUEST_MULTI_IMAGE_CROP = 301;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Rows for each photo slot; the suffix after ll_item_ matches the slot key used in coverMap
     * and addMap, except that ll_item_18_2 is a second row that some merchant types use for key
     * "18".
     */
    private LinearLayout ll_item_10, ll_item_13, ll_item_14, ll_item_15_1, ll_item_15_2, ll_item_15_3, ll_item_15_4,
            ll_item_17, ll_item_18, ll_item_blank, ll_item_19, ll_item_20, ll_item_18_2,
            ll_item_21, ll_item_22, ll_item_23, ll_item_24, ll_item_26, ll_item_27, ll_item_28, ll_item_99;
    /**
     * Output Uri for the camera, set by takePhoto and read back in onActivityResult for
     * RC_TAKE_PHOTO, so it must survive between the two calls.
     */
    private Uri imageUri;
    private PopupWindow popupAvatarWindow;
    /**
     * MerchantID comes from the extras and goes into every signed request; MerchantType is read
     * from the details response and only picks the title suffix.
     */
    private String MerchantID, MerchantType;
    /**
     * Request codes for the camera and gallery intents, compared against requestCode in
     * onActivityResult.
     */
    public static final int RC_TAKE_PHOTO = 1;
    public static final int RC_CHOOSE_PHOTO = 2;
    private String title;
    /**
     * Slot key of the pending pick, such as "15_2"; it differs from imageType only for the four
     * agreement rows, which share server type "15".
     */
    private String selfType;
    private TextView tv_title;
    /**
     * Picture ID sent with an upload; upLoadImage rewrites it before each request, so no value
     * carries over from an earlier slot.
     */
    private String imageID = "";
    /**
     * Server picture records keyed by slot key; records of type "15" are moved to keys "15_1" to
     * "15_4" so each agreement row finds its own record.
     */
    private Map<String, MerchantDetailBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    /**
     * Last bitmap decoded for each slot key, written in onActivityResult.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    /**
     * Base64 text of the last picked picture per slot key; upLoadImage reads the entry for
     * selfType and sends nothing when it is missing.
     */
    private Map<String, String> dataContent = new HashMap<>();
    /**
     * Slot key to thumbnail view and to "add" icon view, filled by initMerchantType for the active
     * merchant type only; onGetMerchantInfo walks coverMap's keys and expects addMap to hold the
     * same keys.
     */
    private Map<String, ImageView> coverMap = new HashMap<>(), addMap = new HashMap<>();
    private int select = 0;
    /**
     * Holds a resource id (the accType extra), compared against the R.array merchant type ids
     * rather than a small code.
     */
    private int type;
    private String BusinessLicense = "", LegalIDCardFront = "", LegalIDCardBack = "", SettleIDCardFront = "", SettleIDCardBack = ""
            , BankCardFront = "", BankCardBack = "", HandIDCard = "", HandBankCard = "", DoorPic = "",
            CashierPic = "", ScenePic = "", OpenAccountLicence = "", MerchantDeal = ""
            , AuthorPic = "", OtherPic = "";
    /**
     * Name list for the active merchant type, loaded from the matching image_type array.
     */
    private String[] ImageTypes;
    private ImageView iv_cover_10, iv_cover_13, iv_cover_14, iv_cover_15_1, iv_cover_15_2, iv_cover_15_3, iv_cover_15_4,
            iv_cover_17, iv_cover_18, iv_cover_18_2, iv_cover_19, iv_cover_20, iv_cover_21, iv_cover_22, iv_cover_23,
            iv_cover_24, iv_cover_26, iv_cover_27, iv_cover_28, iv_cover_99;
    private ImageView iv_add_10, iv_add_13, iv_add_14, iv_add_15_1, iv_add_15_2, iv_add_15_3, iv_add_15_4,
            iv_add_17, iv_add_18, iv_add_18_2, iv_add_19, iv_add_20, iv_add_21, iv_add_22, iv_add_23,
            iv_add_24, iv_add_26, iv_add_27, iv_add_28, iv_add_99;
    /**
     * Server picture type sent as ImageType, for example "15" for all four agreement rows.
     */
    private String imageType;
    private ArrayList<String> mSelectPath;
    private String filePath;
    /**
     * Server picture types known to exist, filled from the details response and from each
     * successful upload; being a set, "15" is held once however many agreement pages there are,
     * and next joins it into the Apititude value.
     */
    private Set<String> imagesSet = new HashSet<>();
    /**
     * Callback for checkPermission; request code 200 must match the code passed there.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Opens the picker popup anchored at the title view only after the permission request
            // succeeds; a refused request opens nothing and shows no message.
            if (requestCode == 200) {
                showAvatarWindow(findViewById(R.id.tv_title));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };

    /**
     * Reads the extras and starts the first details request. initMerchantType reads type, so these
     * extras must be read before initView runs.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("MerchantID");
        type = extras.getInt("accType");

        // TreeMap keeps the keys sorted, so getBeforeSignData always gets the parameters in the
        // same order for the signature.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // Read once so that the signed Timespan and the one passed to the presenter are the same
        // value.
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);

        // Signs the sorted parameters with the MD5 helper; the same BodyID, MerchantID and
        // timespan are passed unchanged below so the values sent match the signed ones.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));

        // The response comes back through onGetMerchantInfo.
        mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, MerchantID, sign);

    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // From API 23 the window draws its own status bar background, which is set to white; below
        // API 23 nothing changes.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            View decorView = window.getDecorView();
            // The light status bar flag switches the status bar icons to dark so they stay visible
            // on the white background.
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Binds the back button and all slot rows and views; only btn_last gets a listener here,
        // and the slot rows get theirs in initMerchantType.
        initStatusBar();

        findViewById(R.id.btn_last).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_item_10 = (LinearLayout) findViewById(R.id.ll_item_10);
        ll_item_13 = (LinearLayout) findViewById(R.id.ll_item_13);
        ll_item_14 = (LinearLayout) findViewById(R.id.ll_item_14);
        ll_item_15_1 = (LinearLayout) findViewById(R.id.ll_item_15_1);
        ll_item_15_2 = (LinearLayout) findViewById(R.id.ll_item_15_2);
        ll_item_15_3 = (LinearLayout) findViewById(R.id.ll_item_15_3);
        ll_item_15_4 = (LinearLayout) findViewById(R.id.ll_item_15_4);
        ll_item_17 = (LinearLayout) findViewById(R.id.ll_item_17);
        ll_item_18 = (LinearLayout) findViewById(R.id.ll_item_18);
        ll_item_18_2 = (LinearLayout) findViewById(R.id.ll_item_18_2);
        ll_item_blank = (LinearLayout) findViewById(R.id.ll_item_blank);
        ll_item_19 = (LinearLayout) findViewById(R.id.ll_item_19);
        ll_item_20 = (LinearLayout) findViewById(R.id.ll_item_20);
        ll_item_21 = (LinearLayout) findViewById(R.id.ll_item_21);
        ll_item_22 = (LinearLayout) findViewById(R.id.ll_item_22);
        ll_item_23 = (LinearLayout) findViewById(R.id.ll_item_23);
        ll_item_24 = (LinearLayout) findViewById(R.id.ll_item_24);
        ll_item_26 = (LinearLayout) findViewById(R.id.ll_item_26);
        ll_item_27 = (LinearLayout) findViewById(R.id.ll_item_27);
        ll_item_28 = (LinearLayout) findViewById(R.id.ll_item_28);
        ll_item_99 = (LinearLayout) findViewById(R.id.ll_item_99);
        iv_cover_10 = (ImageView) findViewById(R.id.iv_cover_10);
        iv_cover_13 = (ImageView) findViewById(R.id.iv_cover_13);
        iv_cover_14 = (ImageView) findViewById(R.id.iv_cover_14);
        iv_cover_15_1 = (ImageView) findViewById(R.id.iv_cover_15_1);
        iv_cover_15_2 = (ImageView) findViewById(R.id.iv_cover_15_2);
        iv_cover_15_3 = (ImageView) findViewById(R.id.iv_cover_15_3);
        iv_cover_15_4 = (ImageView) findViewById(R.id.iv_cover_15_4);
        iv_cover_17 = (ImageView) findViewById(R.id.iv_cover_17);
        iv_cover_18 = (ImageView) findViewById(R.id.iv_cover_18);
        iv_cover_18_2 = (ImageView) findViewById(R.id.iv_cover_18_2);
        iv_cover_19 = (ImageView) findViewById(R.id.iv_cover_19);
        iv_cover_20 = (ImageView) findViewById(R.id.iv_cover_20);
        iv_cover_21 = (ImageView) findViewById(R.id.iv_cover_21);
        iv_cover_22 = (ImageView) findViewById(R.id.iv_cover_22);
        iv_cover_23 = (ImageView) findViewById(R.id.iv_cover_23);
        iv_cover_24 = (ImageView) findViewById(R.id.iv_cover_24);
        iv_cover_26 = (ImageView) findViewById(R.id.iv_cover_26);
        iv_cover_27 = (ImageView) findViewById(R.id.iv_cover_27);
        iv_cover_28 = (ImageView) findViewById(R.id.iv_cover_28);
        iv_cover_99 = (ImageView) findViewById(R.id.iv_cover_99);
        iv_add_10 = (ImageView) findViewById(R.id.iv_add_10);
        iv_add_13 = (ImageView) findViewById(R.id.iv_add_13);
        iv_add_14 = (ImageView) findViewById(R.id.iv_add_14);
        iv_add_15_1 = (ImageView) findViewById(R.id.iv_add_15_1);
        iv_add_15_2 = (ImageView) findViewById(R.id.iv_add_15_2);
        iv_add_15_3 = (ImageView) findViewById(R.id.iv_add_15_3);
        iv_add_15_4 = (ImageView) findViewById(R.id.iv_add_15_4);
        iv_add_17 = (ImageView) findViewById(R.id.iv_add_17);
        iv_add_18 = (ImageView) findViewById(R.id.iv_add_18);
        iv_add_18_2 = (ImageView) findViewById(R.id.iv_add_18_2);
        iv_add_19 = (ImageView) findViewById(R.id.iv_add_19);
        iv_add_20 = (ImageView) findViewById(R.id.iv_add_20);
        iv_add_21 = (ImageView) findViewById(R.id.iv_add_21);
        iv_add_22 = (ImageView) findViewById(R.id.iv_add_22);
        iv_add_23 = (ImageView) findViewById(R.id.iv_add_23);
        iv_add_24 = (ImageView) findViewById(R.id.iv_add_24);
        iv_add_26 = (ImageView) findViewById(R.id.iv_add_26);
        iv_add_27 = (ImageView) findViewById(R.id.iv_add_27);
        iv_add_28 = (ImageView) findViewById(R.id.iv_add_28);
        iv_add_99 = (ImageView) findViewById(R.id.iv_add_99);
        // Must run after every view above is bound, because each branch uses these fields to set
        // listeners, fill the maps and hide rows.
        initMerchantType();
    }


    /**
     * Sets up the screen for one merchant type. Each branch loads the type's name array, puts
     * listeners on the rows that type uses, registers their cover and add views under the slot
     * key, and hides the rows it does not use. If type matches no branch, no row gets a listener,
     * both maps stay empty and onGetMerchantInfo shows no thumbnails.
     */
    private void initMerchantType() {
        Resources resources = getResources();
        // INVISIBLE rather than GONE, so the blank row still keeps its space in the layout.
        ll_item_blank.setVisibility(View.INVISIBLE);//默认不可见
        // Type a uses row 18 for key "18" and hides 18_2 together with 17 and 19 to 24.
        if (type == R.array.merchant_type_a) {
            //图片名称
            ImageTypes = resources.getStringArray(R.array.image_type_a);
            ll_item_10.setOnClickListener(this);
            ll_item_13.setOnClickListener(this);
            ll_item_14.setOnClickListener(this);
            ll_item_15_1.setOnClickListener(this);
            ll_item_15_2.setOnClickListener(this);
            ll_item_15_3.setOnClickListener(this);
            ll_item_15_4.setOnClickListener(this);
            ll_item_18.setOnClickListener(this);
            ll_item_26.setOnClickListener(this);
            ll_item_27.setOnClickListener(this);
            ll_item_28.setOnClickListener(this);
            ll_item_99.setOnClickListener(this);
            coverMap.put("10", iv_cover_10);
            coverMap.put("13", iv_cover_13);
            coverMap.put("14", iv_cover_14);
            coverMap.put("15_1", iv_cover_15_1);
            coverMap.put("15_2", iv_cover_15_2);
            coverMap.put("15_3", iv_cover_15_3);
            coverMap.put("15_4", iv_cover_15_4);
            coverMap.put("18", iv_cover_18);
            coverMap.put("26", iv_cover_26);
            coverMap.put("27", iv_cover_27);
            coverMap.put("28", iv_cover_28);
            coverMap.put("99", iv_cover_99);
            addMap.put("10", iv_add_10);
            addMap.put("13", iv_add_13);
            addMap.put("14", iv_add_14);
            addMap.put("15_1", iv_add_15_1);
            addMap.put("15_2", iv_add_15_2);
            addMap.put("15_3", iv_add_15_3);
            addMap.put("15_4", iv_add_15_4);
            addMap.put("18", iv_add_18);
            addMap.put("26", iv_add_26);
            addMap.put("27", iv_add_27);
            addMap.put("28", iv_add_28);
            addMap.put("99", iv_add_99);
            ll_item_18_2.setVisibility(View.GONE);
            ll_item_17.setVisibility(View.GONE);
            ll_item_19.setVisibility(View.GONE);
            ll_item_20.setVisibility(View.GONE);
            ll_item_21.setVisibility(View.GONE);
            ll_item_22.setVisibility(View.GONE);
            ll_item_23.setVisibility(View.GONE);
            ll_item_24.setVisibility(View.GONE);
        } else if (type == R.array.merchant_type_b) {
            ImageTypes = resources.getStringArray(R.array.image_type_b);
            ll_item_10.setOnClickListener(this);
            ll_item_13.setOnClickListener(this);
            ll_item_14.setOnClickListener(this);
            ll_item_15_1.setOnClickListener(this);
            ll_item_15_2.setOnClickListener(this);
            ll_item_15_3.setOnClickListener(this);
            ll_item_15_4.setOnClickListener(this);
            ll_item_17.setOnClickListener(this);
            ll_item_18_2.setOnClickListener(this);
            ll_item_26.setOnClickListener(this);
            ll_item_27.setOnClickListener(this);
            ll_item_28.setOnClickListener(this);
            ll_item_99.setOnClickListener(this);
            ll_item_19.setOnClickListener(this);
            ll_item_20.setOnClickListener(this);
            coverMap.put("10", iv_cover_10);
            coverMap.put("13", iv_cover_13);
            coverMap.put("14", iv_cover_14);
            coverMap.put("15_1", iv_cover_15_1);
            coverMap.put("15_2", iv_cover_15_2);
            coverMap.put("15_3", iv_cover_15_3);
            coverMap.put("15_4", iv_cover_15_4);
            coverMap.put("17", iv_cover_17);
            // Under this type, a server picture of type "18" lands in the 18_2 views, and clicking
            // 18_2 also sets selfType "18", so loading and uploading use the same entry.
            coverMap.put("18", iv_cover_18_2);
            coverMap.put("26", iv_cover_26);
            coverMap.put("27", iv_cover_27);
            coverMap.put("28", iv_cover_28);
            coverMap.put("99", iv_cover_99);
            coverMap.put("19", iv_cover_19);
            coverMap.put("20", iv_cover_20);
            addMap.put("10", iv_add_10);
            addMap.put("13", iv_add_13);
            addMap.put("14", iv_add_14);
            addMap.put("15_1", iv_add_15_1);
            addMap.put("15_2", iv_add_15_2);
            addMap.put("15_3", iv_add_15_3);
            addMap.put("15_4", iv_add_15_4);
            addMap.put("17", iv_add_17);
            addMap.put("18", iv_add_18_2);
            addMap.put("26", iv_add_26);
            addMap.put("27", iv_add_27);
            addMap.put("28", iv_add_28);
            addMap.put("99", iv_add_99);
            addMap.put("19", iv_add_19);
            addMap.put("20", iv_add_20);
            ll_item_18.setVisibility(View.GONE);
            ll_item_21.setVisibility(View.GONE);
            ll_item_22.setVisibility(View.GONE);
            ll_item_23.setVisibility(View.GONE);
            ll_item_24.setVisibility(View.GONE);
        } else if (type == R.array.merchant_type_c) {
            ImageTypes = resources.getStringArray(R.array.image_type_c);

            ll_item_10.setOnClickListener(this);
            ll_item_13.setOnClickListener(this);
            ll_item_14.setOnClickListener(this);
            ll_item_15_1.setOnClickListener(this);
            ll_item_15_2.setOnClickListener(this);
            ll_item_15_3.setOnClickListener(this);
            ll_item_15_4.setOnClickListener(this);
            ll_item_17.setOnClickListener(this);
            ll_item_18_2.setOnClickListener(this);
            ll_item_19.setOnClickListener(this);
            ll_item_20.setOnClickListener(this);
            ll_item_21.setOnClickListener(this);
            ll_item_22.setOnClickListener(this);
            ll_item_26.setOnClickListener(this);
            ll_item_27.setOnClickListener(this);
            ll_item_28.setOnClickListener(this);
            ll_item_99.setOnClickListener(this);
            coverMap.put("10", iv_cover_10);
            coverMap.put("13", iv_cover_13);
            coverMap.put("14", iv_cover_14);
            coverMap.put("15_1", iv_cover_15_1);
            coverMap.put("15_2", iv_cover_15_2);
            coverMap.put("15_3", iv_cover_15_3);
            coverMap.put("15_4", iv_cover_15_4);
            coverMap.put("17", iv_cover_17);
            coverMap.put("18", iv_cover_18_2);
            coverMap.put("19", iv_cover_19);
            coverMap.put("20", iv_cover_20);
            coverMap.put("21", iv_cover_21);
            coverMap.put("22", iv_cover_22);
            coverMap.put("26", iv_cover_26);
            coverMap.put("27", iv_cover_27);
            coverMap.put("28", iv_cover_28);
            coverMap.put("99", iv_cover_99);
            addMap.put("10", iv_add_10);
            addMap.put("13", iv_add_13);
            addMap.put("14", iv_add_14);
            addMap.put("15_1", iv_add_15_1);
            addMap.put("15_2", iv_add_15_2);
            addMap.put("15_3", iv_add_15_3);
            addMap.put("15_4", iv_add_15_4);
            addMap.put("17", iv_add_17);
            addMap.put("18", iv_add_18_2);
            addMap.put("19", iv_add_19);
            addMap.put("20", iv_add_20);
            addMap.put("21", iv_add_21);
            addMap.put("22", iv_add_22);
            addMap.put("26", iv_add_26);
            addMap.put("27", iv_add_27);
            addMap.put("28", iv_add_28);
            addMap.put("99", iv_add_99);
            ll_item_18.setVisibility(View.GONE);
            ll_item_23.setVisibility(View.GONE);
            ll_item_24.setVisibility(View.GONE);
            ll_item_18.setVisibility(View.GONE);
        } else if (type == R.array.merchant_type_d) {
            ImageTypes = resources.getStringArray(R.array.image_type_d);

            ll_item_10.setOnClickListener(this);
            ll_item_13.setOnClickListener(this);
            ll_item_14.setOnClickListener(this);
            ll_item_15_1.setOnClickListener(this);
            ll_item_15_2.setOnClickListener(this);
            ll_item_15_3.setOnClickListener(this);
            ll_item_15_4.setOnClickListener(this);
            ll_item_18.setOnClickListener(this);
            ll_item_26.setOnClickListener(this);
            ll_item_27.setOnClickListener(this);
            ll_item_28.setOnClickListener(this);
            ll_item_99.setOnClickListener(this);
            coverMap.put("10", iv_cover_10);
            coverMap.put("13", iv_cover_13);
            coverMap.put("14", iv_cover_14);
            coverMap.put("15_1", iv_cover_15_1);
            coverMap.put("15_2", iv_cover_15_2);
            coverMap.put("15_3", iv_cover_15_3);
            coverMap.put("15_4", iv_cover_15_4);
            coverMap.put("18", iv_cover_18);
            coverMap.put("26", iv_cover_26);
            coverMap.put("27", iv_cover_27);
            coverMap.put("28", iv_cover_28);
            coverMap.put("99", iv_cover_99);
            addMap.put("10", iv_add_10);
            addMap.put("13", iv_add_13);
            addMap.put("14", iv_add_14);
            addMap.put("15_1", iv_add_15_1);
            addMap.put("15_2", iv_add_15_2);
            addMap.put("15_3", iv_add_15_3);
            addMap.put("15_4", iv_add_15_4);
            addMap.put("18", iv_add_18);
            addMap.put("26", iv_add_26);
            addMap.put("27", iv_add_27);
            addMap.put("28", iv_add_28);
            addMap.put("99", iv_add_99);
            ll_item_17.setVisibility(View.GONE);
            ll_item_19.setVisibility(View.GONE);
            ll_item_20.setVisibility(View.GONE);
            ll_item_21.setVisibility(View.GONE);
            ll_item_22.setVisibility(View.GONE);
            ll_item_23.setVisibility(View.GONE);
            ll_item_24.setVisibility(View.GONE);
        } else if (type == R.array.merchant_type_e) {
            ImageTypes = resources.getStringArray(R.array.image_type_e);

            ll_item_10.setOnClickListener(this);
            ll_item_13.setOnClickListener(this);
            ll_item_14.setOnClickListener(this);
            ll_item_15_1.setOnClickListener(this);
            ll_item_15_2.setOnClickListener(this);
            ll_item_15_3.setOnClickListener(this);
            ll_item_15_4.setOnClickListener(this);
            ll_item_17.setOnClickListener(this);
            ll_item_26.setOnClickListener(this);
            ll_item_27.setOnClickListener(this);
            ll_item_28.setOnClickListener(this);
            ll_item_99.setOnClickListener(this);
            ll_item_19.setOnClickListener(this);
            ll_item_20.setOnClickListener(this);
            coverMap.put("10", iv_cover_10);
            coverMap.put("13", iv_cover_13);
            coverMap.put("14", iv_cover_14);
            coverMap.put("15_1", iv_cover_15_1);
            coverMap.put("15_2", iv_cover_15_2);
            coverMap.put("15_3", iv_cover_15_3);
            coverMap.put("15_4", iv_cover_15_4);
            coverMap.put("17", iv_cover_17);
            coverMap.put("26", iv_cover_26);
            coverMap.put("27", iv_cover_27);
            coverMap.put("28", iv_cover_28);
            coverMap.put("99", iv_cover_99);
            coverMap.put("19", iv_cover_19);
            coverMap.put("20", iv_cover_20);
            addMap.put("10", iv_add_10);
            addMap.put("13", iv_add_13);
            addMap.put("14", iv_add_14);
            addMap.put("15_1", iv_add_15_1);
            addMap.put("15_2", iv_add_15_2);
            addMap.put("15_3", iv_add_15_3);
            addMap.put("15_4", iv_add_15_4);
            addMap.put("17", iv_add_17);
            addMap.put("26", iv_add_26);
            addMap.put("27", iv_add_27);
            addMap.put("28", iv_add_28);
            addMap.put("99", iv_add_99);
            addMap.put("19", iv_add_19);
            addMap.put("20", iv_add_20);
            ll_item_18.setVisibility(View.GONE);
            ll_item_21.setVisibility(View.GONE);
            ll_item_22.setVisibility(View.GONE);
            ll_item_23.setVisibility(View.GONE);
            ll_item_24.setVisibility(View.GONE);
        } else if (type == R.array.merchant_type_f) {
            ImageTypes = resources.getStringArray(R.array.image_type_f);

            ll_item_10.setOnClickListener(this);
            ll_item_13.setOnClickListener(this);
            ll_item_14.setOnClickListener(this);
            ll_item_15_1.setOnClickListener(this);
            ll_item_15_2.setOnClickListener(this);
            ll_item_15_3.setOnClickListener(this);
            ll_item_15_4.setOnClickListener(this);
            ll_item_17.setOnClickListener(this);
            ll_item_19.setOnClickListener(this);
            ll_item_20.setOnClickListener(this);
            ll_item_21.setOnClickListener(this);
            ll_item_22.setOnClickListener(this);
            ll_item_26.setOnClickListener(this);
            ll_item_27.setOnClickListener(this);
            ll_item_28.setOnClickListener(this);
            ll_item_99.setOnClickListener(this);
            coverMap.put("10", iv_cover_10);
            coverMap.put("13", iv_cover_13);
            coverMap.put("14", iv_cover_14);
            coverMap.put("15_1", iv_cover_15_1);
            coverMap.put("15_2", iv_cover_15_2);
            coverMap.put("15_3", iv_cover_15_3);
            coverMap.put("15_4", iv_cover_15_4);
            coverMap.put("17", iv_cover_17);
            coverMap.put("19", iv_cover_19);
            coverMap.put("20", iv_cover_20);
            coverMap.put("21", iv_cover_21);
            coverMap.put("22", iv_cover_22);
            coverMap.put("26", iv_cover_26);
            coverMap.put("27", iv_cover_27);
            coverMap.put("28", iv_cover_28);
            coverMap.put("99", iv_cover_99);
            addMap.put("10", iv_add_10);
            addMap.put("13", iv_add_13);
            addMap.put("14", iv_add_14);
            addMap.put("15_1", iv_add_15_1);
            addMap.put("15_2", iv_add_15_2);
            addMap.put("15_3", iv_add_15_3);
            addMap.put("15_4", iv_add_15_4);
            addMap.put("17", iv_add_17);
            addMap.put("19", iv_add_19);
            addMap.put("20", iv_add_20);
            addMap.put("21", iv_add_21);
            addMap.put("22", iv_add_22);
            addMap.put("26", iv_add_26);
            addMap.put("27", iv_add_27);
            addMap.put("28", iv_add_28);
            addMap.put("99", iv_add_99);
            ll_item_23.setVisibility(View.GONE);
            ll_item_24.setVisibility(View.GONE);
            ll_item_18.setVisibility(View.GONE);

        } else if (type == R.array.merchant_type_g) {
            ImageTypes = resources.getStringArray(R.array.image_type_g);

            ll_item_15_1.setOnClickListener(this);
            ll_item_15_2.setOnClickListener(this);
            ll_item_15_3.setOnClickListener(this);
            ll_item_15_4.setOnClickListener(this);
            ll_item_19.setOnClickListener(this);
            ll_item_20.setOnClickListener(this);
            ll_item_21.setOnClickListener(this);
            ll_item_22.setOnClickListener(this);
            ll_item_23.setOnClickListener(this);
            ll_item_24.setOnClickListener(this);
            ll_item_26.setOnClickListener(this);
            ll_item_27.setOnClickListener(this);
            ll_item_28.setOnClickListener(this);
            ll_item_99.setOnClickListener(this);
            coverMap.put("15_1", iv_cover_15_1);
            coverMap.put("15_2", iv_cover_15_2);
            coverMap.put("15_3", iv_cover_15_3);
            coverMap.put("15_4", iv_cover_15_4);
            coverMap.put("19", iv_cover_19);
            coverMap.put("20", iv_cover_20);
            coverMap.put("21", iv_cover_21);
            coverMap.put("22", iv_cover_22);
            coverMap.put("23", iv_cover_23);
            coverMap.put("24", iv_cover_24);
            coverMap.put("26", iv_cover_26);
            coverMap.put("27", iv_cover_27);
            coverMap.put("28", iv_cover_28);
            coverMap.put("99", iv_cover_99);
            addMap.put("15_1", iv_add_15_1);
            addMap.put("15_2", iv_add_15_2);
            addMap.put("15_3", iv_add_15_3);
            addMap.put("15_4", iv_add_15_4);
            addMap.put("19", iv_add_19);
            addMap.put("20", iv_add_20);
            addMap.put("21", iv_add_21);
            addMap.put("22", iv_add_22);
            addMap.put("23", iv_add_23);
            addMap.put("24", iv_add_24);
            addMap.put("26", iv_add_26);
            addMap.put("27", iv_add_27);
            addMap.put("28", iv_add_28);
            addMap.put("99", iv_add_99);
            ll_item_10.setVisibility(View.GONE);
            ll_item_13.setVisibility(View.GONE);
            ll_item_14.setVisibility(View.GONE);
            ll_item_17.setVisibility(View.GONE);
            ll_item_18.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        // Layout holding every slot row; initMerchantType decides which rows are shown and which
        // respond to clicks.
        return R.layout.activity_edit_pic;
    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Of the add-step callbacks in the shared contract, only onAddMerchantSixth does anything on
     * this screen.
     */
    @Override
    public void onAddMerchantFirst(AddMerchantBean bean) {

    }

    @Override
    public void onAddMerchantSecond(AddMerchantBean bean) {

    }

    @Override
    public void onAddMerchantThird(AddMerchantBean bean) {

    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean bean) {

    }

    @Override
    public void onAddMerchantFifth(AddMerchantBean bean) {

    }

    /**
     * Result of the request sent by next. Status "00" counts as success; any other status, or a
     * null bean, keeps the user here.
     */
    @Override
    public void onAddMerchantSixth(AddMerchantBean bean) {
        if (bean == null || !bean.getStatus().equals("00")) {
            if (bean != null && bean.getMsg() != null) {
                // A toast shows only when the failed result carries a message; a null bean fails
                // without any message.
                ToastUtils.showShortToast(this, bean.getMsg());
            }

        } else {
            // On success, opens MainActivity and closes this screen.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onGetProvinceList(AreaBean bean) {

    }

    @Override
    public void onGetCityList(AreaBean bean) {

    }

    @Override
    public void onGetDistrict(AreaBean bean) {

    }

    /**
     * Handles the details response, both the first one and each refetch after an upload. Example:
     * types 10, 15, 15, 26 give netContent keys 10 and 26, imagesSet {10, 15, 26}, and the two
     * type 15 records become 15_1 and 15_2. Entries are overwritten, never cleared, so a key set
     * by an earlier response stays until replaced.
     */
    @Override
    public void onGetMerchantInfo(MerchantDetailBean bean) {
        if (bean != null) {
            MerchantDetailBean.DataBean data = bean.getData();
            MerchantType = data.getMerchantType();//商户类型
            String chinese = "";
            // Codes "0", "1" and "2" each add a bracketed label to the title; any other code
            // leaves the suffix empty.
            if (MerchantType.equals("0")) {
                chinese = "(企业)";
            } else if (MerchantType.equals("1")) {
                chinese = "(小微)";
            } else if (MerchantType.equals("2")) {
                chinese = "(个体)";
            }


            tv_title.setText("编辑商户资质" + chinese);
            List<MerchantDetailBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();//所有照片信息
            if (picInfo != null && picInfo.size() > 0) {
                // Keys by server type, so when several records share a type the later one replaces
                // the earlier; this matters for type "15", which is rebuilt below.
                for (MerchantDetailBean.DataBean.PicInfoBean name : picInfo) {
                    netContent.put(name.getPicType(), name);
                }


                List<MerchantDetailBean.DataBean.PicInfoBean> data1 = new ArrayList<>();
                // Collects every type 15 record in server order and adds each record's type to
                // imagesSet, covering types that have no slot on screen.
                for (MerchantDetailBean.DataBean.PicInfoBean bean1 : picInfo) {
                    if (bean1.getPicType().equals("15")) {
                        data1.add(bean1);
                    }
                    imagesSet.add(bean1.getPicType());

                }
                // Drops the single "15" entry so that only the per-page keys 15_1 to 15_4 remain
                // for the agreement rows.
                netContent.remove("15");


                List<String> options = new ArrayList<>();
                options.add("15_1");
                options.add("15_2");
                options.add("15_3");
                options.add("15_4");
                // Gives each type 15 record, in order, the next agreement key; with more than four
                // records only the first four are kept, since the second loop runs over the four
                // keys.
                if (options.size() >= data1.size()) {
                    for (int i = 0; i < data1.size(); i++) {
                        netContent.put(options.get(i), data1.get(i));
                    }
                } else {
                    for (int i = 0; i < options.size(); i++) {
                        netContent.put(options.get(i), data1.get(i));
                    }
                }

                // Walks only the slots registered for the active type, so server pictures whose
                // type has no slot here get no thumbnail.
                for (String key : coverMap.keySet()) {
                    if (netContent.get(key) != null) {

                        // Glide loads the picture URL into the slot's cover view, and hiding the
                        // add icon shows that the slot is filled; the icon is never shown again on
                        // this screen.
                        Glide.with(this).load(netContent.get(key).getPicUrl()).into(coverMap.get(key));
                        addMap.get(key).setVisibility(View.GONE);
                    }
                }


            }

        }
    }

    @Override
    public void onGetMccTypeList(MccTypeBean bean) {

    }

    @Override
    public void onGetMccInfoList(MccInfoBean bean) {

    }

    /**
     * Result of upLoadImage. On status "00" it records the uploaded type and requests the details
     * again, so the cover is reloaded from the server's new URL instead of the local bitmap.
     */
    @Override
    public void onUploadPic(UploadPicBean bean) {
        if (bean == null || !bean.getStatus().equals("00")) {
            if (bean != null && bean.getMsg() != null) {
                ToastUtils.showShortToast(this, bean.getMsg());
            }
        } else {

            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            map.put("Timespan", timespan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", MerchantID);
            // Reads the field imageType at callback time, so it relies on no other row being
            // clicked between the upload and its result.
            imagesSet.add(imageType);

            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
            mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, MerchantID, sign);

        }
    }

    /**
     * Its single View parameter fits the signature a layout onClick handler needs; it acts like
     * the system back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Handles only RESULT_OK, so a cancelled camera or gallery does nothing. Both branches decode
     * a bitmap, store it and its Base64 text under selfType, then upload at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            Uri uri = null;
            try {
                if (requestCode == RC_TAKE_PHOTO) {

                    // Reads the file the camera wrote through the Uri prepared in takePhoto.
                    Bitmap bitmap = PhotoUtils.getBitmapFormUri(this, imageUri);
                    dataMap.put(selfType, bitmap);
                    String bitmapString = toBase64String(bitmap);
                    dataContent.put(selfType, bitmapString);
                    upLoadImage();


                } else if (requestCode == RC_CHOOSE_PHOTO) {
                    // PhotoUtils resolves the picked content to a file path, which is parsed back
                    // into a Uri.
                    uri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                    Uri fileUri = uri;
                    // From API 24 the file is wrapped in a content Uri from the app's FileProvider
                    // before PhotoUtils reads it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", new File(uri.getPath()));
                    }

                    Bitmap bitmap = PhotoUtils.getBitmapFormUri(this, fileUri);
                    dataMap.put(selfType, bitmap);
                    String bitmapString = toBase64String(bitmap);
                    dataContent.put(selfType, bitmapString);
                    upLoadImage();

                }
            } catch (IOException e) {
                // Only IOException is caught, and it shows a read-failed toast; nothing is
                // uploaded and selfType stays set.
                e.printStackTrace();
                ToastUtils.showShortToast(this, "图片读取失败，请重试");
            }


        }
    }


    /**
     * Sends the picture picked for selfType. When netContent already holds a record for that slot,
     * its PicID goes out as ImageID, otherwise ImageID is empty. With no Base64 text stored for
     * the slot it returns without a request.
     */
    private void upLoadImage() {

        // The local copy fixes the type used by both the signature and the request at this moment.
        String imageType = this.imageType;


        MerchantDetailBean.DataBean.PicInfoBean picInfoBean = netContent.get(selfType);
        if (picInfoBean != null) {
            imageID = picInfoBean.getPicID();
        } else {
            // 新图片没有已有的图片ID
            imageID = "";
        }
        String imageContent = dataContent.get(selfType);
        if (imageContent == null) {
            return;
        }


        // The full Base64 content is one of the signed parameters, so the signature covers the
        // picture data as well as the IDs.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("ImageID", imageID);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("ImageType", imageType);
        map.put("ImageContent", imageContent);

        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));

        // The parameters match the signed map one for one; the result arrives in onUploadPic.
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001", timespan, MerchantID, imageType, imageContent, imageID, sign);

    }

    /**
     * Encodes a bitmap as JPEG Base64 under a size limit in KB. A null bitmap gives "" and a limit
     * of 0 means 100 KB.
     */
    private String imgToBase64(Bitmap bitmap, int maxImg) {

        if (bitmap == null)
            return "";
        if (maxImg == 0)
            maxImg = 100;
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                /**
                 *
                 * 压缩图片
                 * 第一个参数： 压缩格式，还有一种是png
                 * 第二个参数： 压缩率，0-100
                 * 第三个参数： 压缩后写入的流
                 */
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

                // The first pass above used quality 80; each retry starts from 100 minus 10, so
                // the first retry uses 90, then 80, 70 and so on. Sizes are floored to whole KB,
                // so 100.9 KB passes a 100 KB limit. If quality falls below 0, compress throws and
                // the catch returns null.
                int options = 100;
                //循环判断如果压缩后图片是否大于maxImg kb,大于继续压缩
                while (baos.toByteArray().length / 1024 > maxImg) {
                    //重置baos即清空baos
                    baos.reset();
                    //每次都减少10
                    options -= 10;
                    //这里压缩options%，把压缩后的数据存放到baos中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                }
                baos.flush();
                baos.close();
                // Read after close, which ByteArrayOutputStream allows, since close has no effect
                // on it.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Encodes as PNG, which is lossless, so the quality value of 100 has no effect; the Base64
     * DEFAULT flag breaks the text into lines of 76 characters.
     */
    public static String toBase64String(Bitmap bitmap) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
        byte[] imgBytes = bao.toByteArray();
        return Base64.encodeToString(imgBytes, Base64.DEFAULT);
    }

    /**
     * Submits the collected picture types as one comma-joined string, for example {"10", "15"}
     * gives "10,15" or "15,10", since HashSet has no fixed order. An empty set sends an empty
     * string.
     */
    public void next(View view) {
        StringBuilder builder = new StringBuilder();

        for (String string : imagesSet) {
            builder.append(string);
            builder.append(",");
        }
        String Apititude = "";
        // Cuts the trailing comma; the length check keeps substring from being asked for a
        // negative end when the set is empty.
        if (builder.length() > 0) {
            Apititude = builder.substring(0, builder.length() - 1);
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("Apititude", Apititude);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        // The result arrives in onAddMerchantSixth.
        mPresenter.addMerchantSixth(SPHelper.getBodyId(), "10000001", timespan, MerchantID, Apititude, sign);
    }


    /**
     * Each photo row goes through here; the picker only opens once the permission callback
     * succeeds.
     */
    private void addPicture() {

        checkPermission();
    }


    private void checkPermission() {

        // Asks for camera, storage and phone state permissions under request code 200, which the
        // listener checks before opening the popup.
        AndPermission
                .with(this)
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
     * Each photo row sets imageType, the server type sent with the upload, and selfType, the slot
     * key used for the local maps. The four agreement rows share "15" but keep separate slot keys,
     * so each finds its own record ID. Rows 18 and 18_2 set the same values.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_item_10:
                imageType = "10";
                selfType = "10";
                title = "营业执照";
                addPicture();
                break;
            case R.id.ll_item_13:
                imageType = "13";
                selfType = "13";
                title = "法人身份证(正面)";
                addPicture();
                break;
            case R.id.ll_item_14:
                imageType = "14";
                selfType = "14";
                title = "法人身份证(反面)";
                addPicture();
                break;
            case R.id.ll_item_15_1:
                imageType = "15";
                selfType = "15_1";
                title = "商户协议(1)";
                addPicture();
                break;
            case R.id.ll_item_15_2:
                imageType = "15";
                selfType = "15_2";
                title = "商户协议(2)";
                addPicture();
                break;
            case R.id.ll_item_15_3:
                imageType = "15";
                selfType = "15_3";
                title = "商户协议(3)";

                addPicture();
                break;
            case R.id.ll_item_15_4:
                imageType = "15";
                selfType = "15_4";
                title = "商户协议(4)";
                addPicture();
                break;
            case R.id.ll_item_17:
                imageType = "17";
                selfType = "17";
                title = "授权书";
                addPicture();
                break;
            case R.id.ll_item_18:
                imageType = "18";
                selfType = "18";
                title = "开户许可证";
                addPicture();
                break;
            case R.id.ll_item_18_2:
                imageType = "18";
                selfType = "18";
                title = "开户许可证";
                addPicture();
                break;
            case R.id.ll_item_19:
                imageType = "19";
                selfType = "19";
                title = "银行卡(正面)";
                addPicture();
                break;
            case R.id.ll_item_20:
                imageType = "20";
                selfType = "20";
                title = "银行卡(反面)";
                addPicture();
                break;
            case R.id.ll_item_21:
                imageType = "21";
                selfType = "21";
                title = "结算人身份证(正面)";
                addPicture();
                break;
            case R.id.ll_item_22:
                imageType = "22";
                selfType = "22";
                title = "结算人身份证(反面)";
                addPicture();
                break;
            case R.id.ll_item_23:
                imageType = "23";
                selfType = "23";
                title = "手持身份证照";
                addPicture();
                break;
            case R.id.ll_item_24:
                imageType = "24";
                selfType = "24";
                title = "手持银行卡照";
                addPicture();
                break;
            case R.id.ll_item_26:
                imageType = "26";
                selfType = "26";
                title = "门头照";
                addPicture();
                break;
            case R.id.ll_item_27:
                imageType = "27";
                selfType = "27";
                title = "场景照";
                addPicture();
                break;
            case R.id.ll_item_28:
                imageType = "28";
                selfType = "28";
                title = "收银台照";
                addPicture();
                break;
            case R.id.ll_item_99:
                imageType = "99";
                selfType = "99";
                title = "其他";
                addPicture();
                break;
            // The back button on the layout closes the screen without submitting.
            case R.id.btn_last:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出Window选择图片
     */
    private void showAvatarWindow(View parent) {
        // Returns early while a popup is showing, so a second click cannot open another one.
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing())
            return;
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lowers the window alpha to 0.4 with the dim flag set; the dismiss listener below puts
        // both back.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // Being focusable lets the popup take key and touch input, including the back key, while
        // it is shown.
        popupAvatarWindow.setFocusable(true);
        // 设置PopupWindow的背景
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow弹出窗体的动画效果
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Places the popup against the bottom-left of the screen, with the y offset taken from the
        // anchor's screen position.
        popupAvatarWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        setAvatarButtonListeners(layout);
        // Runs on every kind of dismissal, including the popup's own buttons, so the window alpha
        // is always restored to 1.0.
        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    // 设置弹窗按钮的点击事件
    private void setAvatarButtonListeners(RelativeLayout layout) {
        TextView cancel = (TextView) layout.findViewById(R.id.text_cancel);
        TextView text_take_photo = (TextView) layout.findViewById(R.id.text_take_photo);
        TextView text_select_gallery = (TextView) layout.findViewById(R.id.text_select_gallery);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
            }
        });
        text_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });
        text_select_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                choosePhoto();
            }
        });
    }

    /**
     * Replaced by takePhoto before its first use, so this starting path is never handed to the
     * camera.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    /**
     * Aims the camera at photo.jpg in the app's own Downloads folder; the same name is reused, so
     * each shot overwrites the last. From API 24 a content Uri from the FileProvider is used,
     * because passing a file Uri to another app throws there. The authority string must match the
     * app's declared provider.
     */
    private void takePhoto() {
        fileUri = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", fileUri);
        }
        PhotoUtils.takePicture(this, imageUri, RC_TAKE_PHOTO);
    }

    /**
     * The picked item returns through onActivityResult with RC_CHOOSE_PHOTO.
     */
    private void choosePhoto() {
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO);
    }


}
