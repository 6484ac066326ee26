/*
 * Lets a user attach qualification photos to a merchant record, one tile per image slot, and then
 * submit the set. The tiles that are shown and wired depend on a settle type read from SPHelper,
 * and coverMap and addMap tie each slot key to its preview view and its add-icon view. Tapping a
 * tile stores the server image type and the local slot key in fields, requests permissions and
 * opens a camera-or-gallery popup; onActivityResult then encodes the chosen bitmap and uploads it
 * through the presenter. After each successful upload the merchant info is fetched again so the
 * previews redraw from server URLs, and next() submits the comma-joined types uploaded in this
 * session. Each request signs a sorted key map through AppUtils before calling the presenter.
 */
package com.dravivan.merchant.settle.baseinfo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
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

import me.nereo.multi_image_selector.MultiImageSelector;

public class AddPicActivity extends BaseActivity<ProductPresenter, ProductModel> implements ProductContract.View, View.OnClickListener {

    /**
     * Request codes for the camera and gallery intents; onActivityResult switches on these two
     * values, so they must stay distinct from REQUEST_IMAGE and the permission codes below.
     */
    public static final int RC_TAKE_PHOTO = 1;
    public static final int RC_CHOOSE_PHOTO = 2;

    private String title;
    /**
     * Holds a resource ID from SPHelper.getSettleType(), compared in initMerchantType against the
     * R.array.merchant_type_* IDs rather than against any array contents.
     */
    private int type;
    private String BusinessLicense = "";   //营业执照
    private String LegalIDCardFront = ""; //法人身份证正面
    private String LegalIDCardBack = "";//法人身份证反面
    private String SettleIDCardFront = "";//结算人身份证正面
    private String SettleIDCardBack = "";//结算人身份证反面
    private String BankCardFront = "";//银行卡正面
    private String BankCardBack = "";//银行卡反面
    private String HandIDCard = "";//手持身份证照
    private String HandBankCard = "";//手持银行卡照
    private String DoorPic = "";//门店照
    private String CashierPic = "";//收银台照
    private String ScenePic = "";//场景照
    private String OpenAccountLicence = "";//开户许可证
    private String MerchantDeal = "";
    private String AuthorPic = "";//授权书
    private String OtherPic = "";

    private TextView tv_title;
    private LinearLayout ll_item_10;
    private LinearLayout ll_item_13;
    private LinearLayout ll_item_14;
    private LinearLayout ll_item_15_1;
    private LinearLayout ll_item_15_2;
    private LinearLayout ll_item_15_3;
    private LinearLayout ll_item_15_4;
    private LinearLayout ll_item_17;
    private LinearLayout ll_item_18;
    private LinearLayout ll_item_18_2;
    private LinearLayout ll_item_19;
    private LinearLayout ll_item_20;
    private LinearLayout ll_item_21;
    private LinearLayout ll_item_22;
    private LinearLayout ll_item_23;
    private LinearLayout ll_item_24;
    private LinearLayout ll_item_26;
    private LinearLayout ll_item_27;
    private LinearLayout ll_item_28;
    private LinearLayout ll_item_99;
    private LinearLayout ll_item_blank;

    /**
     * Preview image views, one per slot; onGetMerchantInfo loads the server picture into whichever
     * of these coverMap maps to a slot that has one.
     */
    private ImageView iv_cover_10;
    private ImageView iv_cover_13;
    private ImageView iv_cover_14;
    private ImageView iv_cover_15_1;
    private ImageView iv_cover_15_2;
    private ImageView iv_cover_15_3;
    private ImageView iv_cover_15_4;
    private ImageView iv_cover_17;
    private ImageView iv_cover_18;
    private ImageView iv_cover_18_2;
    private ImageView iv_cover_19;
    private ImageView iv_cover_20;
    private ImageView iv_cover_21;
    private ImageView iv_cover_22;
    private ImageView iv_cover_23;
    private ImageView iv_cover_24;
    private ImageView iv_cover_26;
    private ImageView iv_cover_27;
    private ImageView iv_cover_28;
    private ImageView iv_cover_99;

    /**
     * Add-icon overlays, one per slot; once a server picture exists for a slot, its icon is set to
     * GONE so the preview shows through.
     */
    private ImageView iv_add_10;
    private ImageView iv_add_13;
    private ImageView iv_add_14;
    private ImageView iv_add_15_1;
    private ImageView iv_add_15_2;
    private ImageView iv_add_15_3;
    private ImageView iv_add_15_4;
    private ImageView iv_add_17;
    private ImageView iv_add_18;
    private ImageView iv_add_18_2;
    private ImageView iv_add_19;
    private ImageView iv_add_20;
    private ImageView iv_add_21;
    private ImageView iv_add_22;
    private ImageView iv_add_23;
    private ImageView iv_add_24;
    private ImageView iv_add_26;
    private ImageView iv_add_27;
    private ImageView iv_add_28;
    private ImageView iv_add_99;

    /**
     * Server picture info keyed by local slot key ("10", "15_1", …), not by raw PicType;
     * upLoadImage reads the PicID from here so that a re-upload carries the existing image's ID.
     */
    private Map<String, MerchantDetailBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    /**
     * Last decoded bitmap per slot key, written in onActivityResult alongside the Base64 text in
     * dataContent.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    /**
     * Both maps are filled only by initMerchantType, and their keys must equal the selfType values
     * set in onClick, otherwise a slot's preview is never redrawn.
     */
    private Map<String, ImageView> coverMap = new HashMap<>();
    private Map<String, ImageView> addMap = new HashMap<>();
    private Map<String, String> dataContent = new HashMap<>();

    private String MerchantID;
    private String MerchantType;
    /**
     * selfType is the local slot key used for map lookups, while imageType is the type code sent
     * to the server; they differ only for the four agreement slots, which all send "15".
     */
    private String selfType;
    private String imageType;
    private Uri imageUri;
    private PopupWindow popupAvatarWindow;
    private String imageID = "";
    private String filePath;
    private String[] ImageTypes;
    /**
     * Server image types whose upload returned status "00" during this activity's life; a set, so
     * several agreement uploads still contribute a single "15".
     */
    private Set<String> imagesSet = new HashSet<>();
    @Override
    protected void getBundleExtras(Bundle extras) {
        // The same timeSpan string goes into both the signed map and the presenter call, so the
        // signed value and the sent value match. The TreeMap orders keys by natural String order,
        // here BodyID, MerchantID, Timespan, UserCode, before the map goes to getBeforeSignData.
        // The response arrives in onGetMerchantInfo.
        MerchantID = extras.getString("MerchantID");

        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        String data = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", data);
        mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, sign);
    }

    private void initStatusBar() {
        // Only on API 23 and above: FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect, and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which switches to
        // dark icons so they stay visible on the white bar, exists only from that level.
        Window window = getWindow();
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pic;
    }

    @Override
    public void initView() {
        // Looks up every tile, cover and add view before initMerchantType runs, because that
        // method both binds listeners and fills coverMap and addMap with these references.
        initStatusBar();
        View btn_last = findViewById(R.id.btn_last);
        btn_last.setOnClickListener(this);
        this.type = SPHelper.getSettleType();
        tv_title = findViewById(R.id.tv_title);
        ll_item_10 = findViewById(R.id.ll_item_10);
        ll_item_13 = findViewById(R.id.ll_item_13);
        ll_item_14 = findViewById(R.id.ll_item_14);
        ll_item_15_1 = findViewById(R.id.ll_item_15_1);
        ll_item_15_2 = findViewById(R.id.ll_item_15_2);
        ll_item_15_3 = findViewById(R.id.ll_item_15_3);
        ll_item_15_4 = findViewById(R.id.ll_item_15_4);
        ll_item_17 = findViewById(R.id.ll_item_17);
        ll_item_18 = findViewById(R.id.ll_item_18);
        ll_item_18_2 = findViewById(R.id.ll_item_18_2);
        ll_item_blank = findViewById(R.id.ll_item_blank);
        ll_item_19 = findViewById(R.id.ll_item_19);
        ll_item_20 = findViewById(R.id.ll_item_20);
        ll_item_21 = findViewById(R.id.ll_item_21);
        ll_item_22 = findViewById(R.id.ll_item_22);
        ll_item_23 = findViewById(R.id.ll_item_23);
        ll_item_24 = findViewById(R.id.ll_item_24);
        ll_item_26 = findViewById(R.id.ll_item_26);
        ll_item_27 = findViewById(R.id.ll_item_27);
        ll_item_28 = findViewById(R.id.ll_item_28);
        ll_item_99 = findViewById(R.id.ll_item_99);

        iv_cover_10 = findViewById(R.id.iv_cover_10);
        iv_cover_13 = findViewById(R.id.iv_cover_13);
        iv_cover_14 = findViewById(R.id.iv_cover_14);
        iv_cover_15_1 = findViewById(R.id.iv_cover_15_1);
        iv_cover_15_2 = findViewById(R.id.iv_cover_15_2);
        iv_cover_15_3 = findViewById(R.id.iv_cover_15_3);
        iv_cover_15_4 = findViewById(R.id.iv_cover_15_4);
        iv_cover_17 = findViewById(R.id.iv_cover_17);
        iv_cover_18 = findViewById(R.id.iv_cover_18);
        iv_cover_18_2 = findViewById(R.id.iv_cover_18_2);
        iv_cover_19 = findViewById(R.id.iv_cover_19);
        iv_cover_20 = findViewById(R.id.iv_cover_20);
        iv_cover_21 = findViewById(R.id.iv_cover_21);
        iv_cover_22 = findViewById(R.id.iv_cover_22);
        iv_cover_23 = findViewById(R.id.iv_cover_23);
        iv_cover_24 = findViewById(R.id.iv_cover_24);
        iv_cover_26 = findViewById(R.id.iv_cover_26);
        iv_cover_27 = findViewById(R.id.iv_cover_27);
        iv_cover_28 = findViewById(R.id.iv_cover_28);
        iv_cover_99 = findViewById(R.id.iv_cover_99);

        iv_add_10 = findViewById(R.id.iv_add_10);
        iv_add_13 = findViewById(R.id.iv_add_13);
        iv_add_14 = findViewById(R.id.iv_add_14);
        iv_add_15_1 = findViewById(R.id.iv_add_15_1);
        iv_add_15_2 = findViewById(R.id.iv_add_15_2);
        iv_add_15_3 = findViewById(R.id.iv_add_15_3);
        iv_add_15_4 = findViewById(R.id.iv_add_15_4);
        iv_add_17 = findViewById(R.id.iv_add_17);
        iv_add_18 = findViewById(R.id.iv_add_18);
        iv_add_18_2 = findViewById(R.id.iv_add_18_2);
        iv_add_19 = findViewById(R.id.iv_add_19);
        iv_add_20 = findViewById(R.id.iv_add_20);
        iv_add_21 = findViewById(R.id.iv_add_21);
        iv_add_22 = findViewById(R.id.iv_add_22);
        iv_add_23 = findViewById(R.id.iv_add_23);
        iv_add_24 = findViewById(R.id.iv_add_24);
        iv_add_26 = findViewById(R.id.iv_add_26);
        iv_add_27 = findViewById(R.id.iv_add_27);
        iv_add_28 = findViewById(R.id.iv_add_28);
        iv_add_99 = findViewById(R.id.iv_add_99);
        initMerchantType();
    }


    private void initMerchantType() {
        Resources resources = getResources();
        // INVISIBLE rather than GONE keeps the blank tile's space in the layout. Each branch below
        // registers click listeners only for the tiles of that merchant type, maps slot keys to
        // views, and hides the tiles that do not apply; if type matches none of the seven IDs, no
        // tile gets a listener, both maps stay empty and ImageTypes stays null.
        ll_item_blank.setVisibility(View.INVISIBLE);
        if (type == R.array.merchant_type_a) {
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
            ll_item_18_2.setVisibility(View.GONE);
            ll_item_17.setVisibility(View.GONE);
            ll_item_19.setVisibility(View.GONE);
            ll_item_20.setVisibility(View.GONE);
            ll_item_21.setVisibility(View.GONE);
            ll_item_22.setVisibility(View.GONE);
            ll_item_23.setVisibility(View.GONE);
            ll_item_24.setVisibility(View.GONE);

            // Type a keeps its permit slot on the ll_item_18 tile, so key "18" maps to the iv_*_18
            // views here.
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

            // In type b, and likewise in type c, the permit slot uses the ll_item_18_2 tile, but
            // it is still registered under key "18" because onClick sets selfType "18" for both
            // tiles; changing this key would break the preview refresh for that tile.
            coverMap.put("10", iv_cover_10);
            coverMap.put("13", iv_cover_13);
            coverMap.put("14", iv_cover_14);
            coverMap.put("15_1", iv_cover_15_1);
            coverMap.put("15_2", iv_cover_15_2);
            coverMap.put("15_3", iv_cover_15_3);
            coverMap.put("15_4", iv_cover_15_4);
            coverMap.put("17", iv_cover_17);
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
            // Type c is type b plus the settlement-person ID slots 21 and 22.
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

            ll_item_23.setVisibility(View.GONE);
            ll_item_24.setVisibility(View.GONE);
            ll_item_18.setVisibility(View.GONE);

        } else if (type == R.array.merchant_type_d) {
            // Type d binds the same slot keys as type a, including "18" on the ll_item_18 views.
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
            // Type e has no permit slot and no slot 17; it adds the bank card slots 19 and 20 to
            // the common ones.
            ImageTypes = resources.getStringArray(R.array.image_type_e);
            ll_item_10.setOnClickListener(this);
            ll_item_13.setOnClickListener(this);
            ll_item_14.setOnClickListener(this);
            ll_item_15_1.setOnClickListener(this);
            ll_item_15_2.setOnClickListener(this);
            ll_item_15_3.setOnClickListener(this);
            ll_item_15_4.setOnClickListener(this);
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
            // Type f matches type c except that it has no permit slot at all.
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
            // Type g is the only branch without slots 10, 13, 14 and 17, and the only one that
            // binds the handheld-photo slots 23 and 24.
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

    /**
     * Public with a single View parameter, the signature required of an XML android:onClick
     * handler.
     */
    public void back(View view) {
        onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed intents are ignored, so the slot keeps whatever preview it had.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RC_TAKE_PHOTO:
                    try {
                        // Reads the full-size photo the camera wrote to imageUri, which takePhoto
                        // set just before launching. The bitmap and its Base64 text are stored
                        // under the current selfType, then upLoadImage sends it; because selfType
                        // is a field, it must not change between the tap and this result.
                        Bitmap bmp = PhotoUtils.getBitmapFormUri(AddPicActivity.this, imageUri);
                        dataMap.put(selfType, bmp);
                        dataContent.put(selfType, toBase64String(bmp));
                        upLoadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(this, "图片读取失败!");
                    } finally {
                        // Runs whether decoding succeeded or threw, so the temporary capture file
                        // never outlives the result.
                        fileImageUri.delete();
                    }
                    break;
                case RC_CHOOSE_PHOTO:
                    // The gallery result URI is resolved to a file path through
                    // PhotoUtils.getPath, then on API 24 and above wrapped as a FileProvider
                    // content URI under the app's authority before it is decoded.
                    Uri uri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                    Uri fileUri = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        fileUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", new File(uri.getPath()));
                    } else {
                        fileUri = uri;
                    }
                    try {
                        Bitmap bmp = PhotoUtils.getBitmapFormUri(AddPicActivity.this, fileUri);
                        dataMap.put(selfType, bmp);
                        dataContent.put(selfType, toBase64String(bmp));
                        upLoadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(this, "图片读取失败!");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void upLoadImage() {

        // Copies the field into a local so the same type string goes into both the signed map and
        // the presenter call.
        String imageType = this.imageType;
        // Reset on every upload, so a slot with no server picture sends an empty ImageID instead
        // of a previous slot's ID. When netContent holds an entry for this slot, its PicID is sent
        // so the server can tie the upload to that existing image.
        imageID = "";
        MerchantDetailBean.DataBean.PicInfoBean dataBean = netContent.get(selfType);
        if (dataBean != null) {
            imageID = dataBean.getPicID();
        }
        String imageContent = dataContent.get(selfType);

        // With the TreeMap, the signed keys come out as BodyID, ImageContent, ImageID, ImageType,
        // MerchantID, Timespan, UserCode. The full Base64 image text is part of the data that gets
        // signed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("ImageID", imageID);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("ImageType", imageType);
        map.put("ImageContent", imageContent);
        String data = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", data);
        mPresenter.upLoadPic(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, imageType, imageContent, imageID, sign);
    }

    /**
     * Lowers JPEG quality in steps of 10, starting from 100, until the output in whole kilobytes
     * is no more than maxSizeKb. Example with the default 100: a 230 KB result at quality 100
     * retries at 90, 80, and so on; at 100.9 KB the integer division gives 100, which already
     * passes. A maxSizeKb of 0 means 100, a null bitmap gives an empty string, and if quality
     * would drop below zero Bitmap.compress throws, which the catch turns into a null return.
     */
    private String imgToBase64(Bitmap bitmap, int maxSizeKb) {
        if (bitmap == null) {
            return "";
        }
        if (maxSizeKb == 0) {
            maxSizeKb = 100;
        }
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            int options = 100;
            while (output.toByteArray().length / 1024 > maxSizeKb) {
                output.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            }
            output.flush();
            output.close();
            byte[] result = output.toByteArray();
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * PNG is lossless, so the quality argument is ignored and the size follows the bitmap's pixel
     * dimensions. Base64.DEFAULT wraps the text with line breaks, and that wrapped text is what
     * upLoadImage signs and sends.
     */
    public static String toBase64String(Bitmap inputResource) {
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        inputResource.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] result = os.toByteArray();
        return Base64.encodeToString(result, Base64.DEFAULT);
    }


    public void next(View view) {


        // HashSet order is unspecified, so {"10","15"} may join as "10,15" or "15,10"; an empty
        // set yields "" because the trailing-comma trim runs only when something was appended.
        StringBuilder stringBuilder = new StringBuilder();
        for (String type : imagesSet) {
            stringBuilder.append(type);
            stringBuilder.append(",");
        }
        String Apititude = stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";

        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        // This submission takes the merchant ID from SPHelper, not the MerchantID extra used by
        // the info and upload requests.
        map.put("MerchantID", SPHelper.getMerchantId());
        map.put("Apititude", Apititude);

        String data = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", data);
        mPresenter.addMerchantSixth(SPHelper.getBodyId(), "10000001", timeSpan, SPHelper.getMerchantId(), Apititude, sign);
    }


    /**
     * Receives the result of the four-permission request in checkPermission. Only request code 200
     * opens the picker popup, anchored at the title view; onFailed does nothing, so a denial
     * leaves the user with no popup and no message.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 200)
                showAvatarWindow(findViewById(R.id.tv_title));
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };


    private void addPicture() {
        checkPermission();
    }

    /**
     * Requests camera, both storage permissions and phone state together under code 200, and
     * routes the outcome to listener.
     */
    private void checkPermission() {
        AndPermission
                .with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .callback(listener)
                .start();
    }


    /**
     * REQUEST_IMAGE is the code the multi-image selector starts with, and code 101 is the one
     * onRequestPermissionsResult intercepts for read-storage access.
     */
    private static final int REQUEST_IMAGE = 300;
    private static final int REQUEST_MULTI_IMAGE_CROP = 301;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private ArrayList<String> mSelectPath;

    private void selectMulti() {
        // If read-storage access is missing, it asks for it with a rationale under code 101;
        // otherwise it starts the selector for a single image with a camera tile, returning under
        // REQUEST_IMAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            // start multi-image selector
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(true);
            selector.count(1);

            selector.multi();

            selector.start(this, REQUEST_IMAGE);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // The rationale dialog appears only when the platform reports the user has denied before;
        // its OK button then repeats the request with the same code, and Cancel just closes.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(AddPicActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant for code 101 opens the same picker popup as the AndPermission path; every other
        // code goes to the superclass, so permission results for other request codes still reach
        // the base handling.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showAvatarWindow(findViewById(R.id.tv_title));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Default capture location; takePhoto replaces this with a file in the app's external
     * Downloads directory before each camera launch, and onActivityResult deletes whichever file
     * is current.
     */
    private File fileImageUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    @Override
    public void onGetMerchantInfo(MerchantDetailBean mDataBean) {
        if (mDataBean != null) {
            MerchantDetailBean.DataBean data = mDataBean.getData();
            // Title suffix by merchant type: "0", "1" and "2" each pick a label, and any other
            // value leaves the title with no suffix.
            MerchantType = data.getMerchantType();
            String type = "";
            if (MerchantType.equals("0")) {
                type = "(企业)";
            } else if (MerchantType.equals("1")) {
                type = "(小微)";
            } else if (MerchantType.equals("2")) {
                type = "(个体)";
            }
            tv_title.setText(String.valueOf("添加商户资质" + type));


            List<MerchantDetailBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();

            // First indexes every picture by its PicType. Several pictures can share type "15",
            // and each overwrites the last in the map, so that key is removed and the type-15
            // pictures are spread over slots 15_1 to 15_4 in the order the server lists them.
            if (picInfo != null && picInfo.size() > 0) {
                for (MerchantDetailBean.DataBean.PicInfoBean bean : picInfo) {
                    netContent.put(bean.getPicType(), bean);
                }

                List<MerchantDetailBean.DataBean.PicInfoBean> picTypeList = new ArrayList<>();

                for (MerchantDetailBean.DataBean.PicInfoBean bean : picInfo) {
                    if (bean.getPicType().equals("15")) {
                        picTypeList.add(bean);
                    }
                }
                netContent.remove("15");
                List<String> keyList = new ArrayList<>();
                keyList.add("15_1");
                keyList.add("15_2");
                keyList.add("15_3");
                keyList.add("15_4");

                // Caps the spread at four. Example: three type-15 pictures fill 15_1, 15_2 and
                // 15_3; six pictures fill all four slots and the last two are not shown.
                if (keyList.size() >= picTypeList.size()) {
                    for (int i = 0; i < picTypeList.size(); i++) {
                        netContent.put(keyList.get(i), picTypeList.get(i));
                    }
                } else {
                    for (int i = 0; i < keyList.size(); i++) {
                        netContent.put(keyList.get(i), picTypeList.get(i));
                    }
                }


                // Iterates coverMap, so server pictures whose key has no view for this merchant
                // type are skipped. Each matched slot gets its image loaded by URL through Glide,
                // and its add icon is hidden.
                for (String key : coverMap.keySet()) {
                    if (netContent.get(key) != null) {
                        Glide.with(this).load(netContent.get(key).getPicUrl()).into(coverMap.get(key));
                        addMap.get(key).setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    @Override
    public void onAddMerchantSixth(AddMerchantBean data) {
        // Status "00" opens MainActivity and finishes this screen; otherwise the server message is
        // shown, or a generic failure toast when there is none.
        if (data != null && data.getStatus().equals("00")) {

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (data != null && data.getMsg() != null) {
            ToastUtils.showShortToast(this, data.getMsg());
        } else {
            ToastUtils.showShortToast(this, "提交失败!");
        }
    }

    @Override
    public void onAddMerchantFifth(AddMerchantBean data) {

    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean data) {

    }

    /**
     * The loading and error callbacks are empty, so any message passed to showErrorTip is dropped
     * and nothing shows progress while requests run.
     */
    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onUploadPic(UploadPicBean mDataBean) {
        // On status "00" the uploaded type joins imagesSet, then merchant info is requested again
        // so onGetMerchantInfo redraws the previews from server URLs, including the new picture's
        // ID for later re-uploads. A null response shows nothing, and a failure shows only the
        // server message.
        if (mDataBean != null && mDataBean.getStatus().equals("00")) {

            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", timeSpan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", MerchantID);
            imagesSet.add(imageType);
            String data = AppUtils.getBeforeSignData(map);
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", data);
            mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, sign);
        } else if (mDataBean != null && mDataBean.getMsg() != null) {
            ToastUtils.showShortToast(this, mDataBean.getMsg());
        }
    }


    @Override
    public void onClick(View v) {
        // Each tile stores the server type, the local slot key and a title, then starts the
        // permission-and-picker path; the stored fields are what onActivityResult and upLoadImage
        // read later, so the last tile tapped decides where the picture goes. A case's position
        // relative to default has no effect in a Java switch.
        switch (v.getId()) {
            case R.id.ll_item_10: //营业执照
                this.imageType = "10";
                this.selfType = "10";
                title = "营业执照";
                addPicture();
                break;
            case R.id.ll_item_13: //法人正面
                this.imageType = "13";
                this.selfType = "13";
                title = "法人身份证(正面)";
                addPicture();

                break;
            case R.id.ll_item_14: //法人反面
                this.imageType = "14";
                this.selfType = "14";
                title = "法人身份证(反面)";
                addPicture();
                break;
            // All four agreement tiles send server type "15" but keep separate slot keys, so each
            // keeps its own preview and cached data.
            case R.id.ll_item_15_1: //协议15
                this.imageType = "15";
                this.selfType = "15_1";
                title = "商户协议(1)";
                addPicture();
                break;
            case R.id.ll_item_15_2: //协议15
                this.imageType = "15";
                this.selfType = "15_2";
                title = "商户协议(2)";
                addPicture();
                break;
            case R.id.ll_item_15_3: //协议15
                this.imageType = "15";
                this.selfType = "15_3";
                title = "商户协议(3)";
                addPicture();
                break;
            case R.id.ll_item_15_4: //协议15
                this.imageType = "15";
                this.selfType = "15_4";
                title = "商户协议(4)";
                addPicture();
                break;
            case R.id.ll_item_17: //授权书
                this.imageType = "17";
                this.selfType = "17";
                title = "授权书";
                addPicture();
                break;
            // Both permit tiles share the slot key "18", matching how initMerchantType registers
            // whichever of the two views that merchant type uses.
            case R.id.ll_item_18: //开户许可证
            case R.id.ll_item_18_2: //开户许可证
                this.imageType = "18";
                this.selfType = "18";
                title = "开户许可证";
                addPicture();
                break;
            case R.id.ll_item_19: //银行卡
                this.imageType = "19";
                this.selfType = "19";
                title = "银行卡(正面)";
                addPicture();
                break;
            case R.id.ll_item_20: //银行卡
                this.imageType = "20";
                this.selfType = "20";
                title = "银行卡(反面)";
                addPicture();
                break;
            case R.id.ll_item_21: //结算人正面
                this.imageType = "21";
                this.selfType = "21";
                title = "结算人身份证(正面)";
                addPicture();
                break;
            case R.id.ll_item_22: //结算人反面
                this.imageType = "22";
                this.selfType = "22";
                title = "结算人身份证(反面)";
                addPicture();
                break;
            case R.id.ll_item_23: //手持身份证照
                this.imageType = "23";
                this.selfType = "23";
                title = "手持身份证照";
                addPicture();
                break;
            case R.id.ll_item_24: //手持银行卡照
                this.imageType = "24";
                this.selfType = "24";
                title = "手持银行卡照";
                addPicture();
                break;
            case R.id.ll_item_26: //门头照
                this.imageType = "26";
                this.selfType = "26";
                title = "门头照";
                addPicture();

                break;
            case R.id.ll_item_27: //场景照
                this.imageType = "27";
                this.selfType = "27";
                title = "场景照";
                addPicture();

                break;
            case R.id.ll_item_28: //收银台
                this.imageType = "28";
                this.selfType = "28";
                title = "收银台照";
                addPicture();

                break;
            case R.id.ll_item_99: //其他
                this.imageType = "99";
                this.selfType = "99";
                title = "其他";
                addPicture();

                break;
            default:
                break;
            case R.id.btn_last: //返回
                finish();
                break;
        }
    }

    /**
     * 显示自定义框对应的PopWindow
     *
     * @param parent 用于定位弹窗的视图
     */
    private void showAvatarWindow(View parent) {
        // Returns early if the popup is already visible, so a second permission callback or a
        // double tap cannot stack two popups.
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        }
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);

        popupAvatarWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 40% alpha while the popup is up; the dismiss listener below
        // restores full alpha and clears the dim flag, so every way of closing the popup undoes
        // the dim.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupAvatarWindow.setFocusable(true);
        // The popup is focusable and given a background drawable; the animation comes from the
        // Popupwindow style.
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Shown at the bottom-left of the screen, offset vertically by the negative of the anchor
        // view's screen y position.
        popupAvatarWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        setAvatarButtonListeners(layout);
        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Each button dismisses the popup first, which triggers the undim listener, before starting
     * the camera or gallery flow.
     */
    private void setAvatarButtonListeners(RelativeLayout layout) {
        TextView cancel = (TextView) layout.findViewById(R.id.text_cancel);
        TextView takePhoto = (TextView) layout.findViewById(R.id.text_take_photo);
        TextView choosePhoto = (TextView) layout.findViewById(R.id.text_select_gallery);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                choosePhoto();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        fileImageUri = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileImageUri);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", fileImageUri);
        }
        PhotoUtils.takePicture(this, imageUri, RC_TAKE_PHOTO);
    }

    /**
     * 相册
     */
    private void choosePhoto() {
        // Starts the gallery pick under RC_CHOOSE_PHOTO; onActivityResult resolves the returned
        // URI to a path before decoding it.
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO);
    }

}
