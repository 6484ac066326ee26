/*
 * Shows one merchant's stored record and, in preview mode, submits it for review. On start it
 * chooses one of four record requests from the MerchantType extra, signs it and sends it through
 * the presenter. The presenter answers through one of four info callbacks, which copy the record's
 * fields, service flags, rates, merchant numbers and pictures into the form. Those callbacks also
 * fill state that later steps read: imagesSet collects picture types, urls feeds the photo
 * preview, and aClass names the entry screen to close after a submission result. In preview mode
 * the confirm button sends a pre-check request, and its answer routes to a plain, automatic or
 * contract-based submission, each ending in a dialog that leaves the screen.
 */
package com.dravivan.merchant.merchant;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.dravivan.merchant.ArticleActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.PicListAdapter;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.CardTypeBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.ElcContract;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.PrepositionBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.enter.ContractActivity;
import com.dravivan.merchant.enter.ImportActivity;
import com.dravivan.merchant.enter.MirActivity;
import com.dravivan.merchant.enter.OtherActivity;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.merchant.subsidy.SubsidyActivity;
import com.dravivan.merchant.merchant.subsidy.SubsidyBean;
import com.dravivan.merchant.settle.baseinfo.adapter.ProductsAdapter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.TipDialog;
import com.dravivan.merchant.widget.UpdateDialog;
import com.dravivan.merchant.widget.addresspicker.AddressPicker;
import com.dravivan.merchant.widget.mcc.MccPicker;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.GsonTools;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Acts as the presenter's view. mPresenter and mModel are inherited from BaseActivity and typed by
 * its two generic arguments. Each request leaves through mPresenter and each reply returns through
 * one of the GetMerchContract.View methods below. The activity is also the click listener for the
 * confirm button and the electronic contract row, and dispatches both in its own onClick.
 */
public class MerDetailActivity extends BaseActivity<GetMerchantPresenter, GetMerchantModel> implements GetMerchContract.View, View.OnClickListener {

    // 修改子商户，店员，拉单员的标识
    private static final int SELECT_SUB_MERCHANT = 100;
    private static final int SELECT_CLERK = 101;
    private static final int SELECT_DOCKER = 102;

    /**
     * Sent as the UserCode parameter and also put into every signed map, so the signature and the
     * request carry the same value. Changing it changes every signature computed in this class.
     */
    private static final String USER_CODE = "10000001";
    // 签名密钥
    private static final String API_KEY = "YOUR_SIGN_KEY";

    /**
     * Picture type codes collected by the info callbacks. Because it is a set, a type seen twice
     * is stored once. Nothing here removes entries, so it holds every type received while the
     * activity lives. The four submit methods join it into the comma-separated Apititude
     * parameter.
     */
    private Set<String> imagesSet = new HashSet<>(); //照片的集合
    // 展示照片的展示集合
    private PicListAdapter adapter;
    /**
     * Merchant ID from the launching intent. It drives the record, contract and policy requests.
     * The submission requests read the merchant ID from SPHelper instead, so a change to either
     * source should keep the two in step.
     */
    private String merchantID;
    /**
     * Mode switch read from the extras. "0" is detail mode: the confirm button only navigates back
     * and the policy row is visible. Any other value is preview mode, where the confirm button
     * starts submission. It is compared with equals in findViews, so the extra must be present.
     */
    private String isCommit;
    /**
     * Entry-screen class closed when a submission or contract dialog is dismissed. Each info
     * callback sets it: SelfEmployedActivity for business, MirActivity for small and micro,
     * ImportActivity for company, OtherActivity for other organizations. It stays null until a
     * record has loaded.
     */
    private Class aClass;
    private SubMerListBean.DataBean subMerBean;
    private ClerkBean.DataBean clerkBean;
    private DockerBean.DataBean dockerBean;

    // 地址的几个实体类
    private AreaBean.DataBean province;     //省
    private AreaBean.DataBean city;         //市
    private AreaBean.DataBean district;    //区

    private String cardType;
    private String posInfo;                                                                         // POS 信息
    private String scanInfo;
    private List<String> posProducts;
    private List<String> scanProducts;
    private List<Boolean> posChecked;
    private List<Boolean> scanChecked;
    private Map<String, String> posMap = new LinkedHashMap<>();
    private Map<String, String> scanMap = new LinkedHashMap<>();
    private Map<String, ImageView> coverMap = new HashMap<>();
    private Map<String, ImageView> addMap = new HashMap<>();
    private MccInfoBean.DataBean mccInfoBean;
    private String legalStart, legalEnd;                                                            // 法人身份证有效期
    private String licenseStart, licenseEnd;                                                        // 营业执照有效期
    private List<AreaBean.DataBean> provinceBean;                                                   // 省
    private List<AreaBean.DataBean> cityBean;                                                       // 市
    private List<AreaBean.DataBean> districtBean;                                                   // 地区、县
    private ProductsAdapter posAdapter;
    private ProductsAdapter scanAdapter;
    private AddressPicker addressPicker;
    private List<MccInfoBean.DataBean> mccInfoList;                                                 // 二级mcc list
    private List<MccTypeBean.DataBean> mccTypeList;                                                 // 一级列表
    private MccPicker mccPicker;
    private MccTypeBean.DataBean mccTypeBean;
    /**
     * Picture URLs in the same order as the sorted picture list, so a grid position passed to the
     * preview indexes the right photo. It is only rebuilt when a record arrives with at least one
     * picture; otherwise it keeps its previous value.
     */
    private ArrayList<String> urls;
    private MerchantDetailBean merchantBean;
    /**
     * Record kind from the extras. initData maps "0" to the company request, "1" to small and
     * micro, "2" to individual business and "4" to other organizations, and the callbacks also
     * read it for visibility rules. Any other value sends no request. It is compared with equals,
     * so it must not be null.
     */
    private String MerchantType;
    private String selfType;
    /**
     * Only its nullness is read. When non-null, leaving the screen closes aClass, opens
     * MerchantManageActivity and finishes this activity. When null, leaving uses onBackPressed.
     */
    private String enterTag;
    private TextView tv_title, tv_sub_merchant, tv_clerk, tv_docker, tv_area, tv_license_start, tv_license_end, tv_legal_start, tv_legal_end, tv_card_type, tv_merchant_type, tv_channel_status, tv_channel_change_status, tv_source, tv_into_channel, tv_center_bank, tv_source_bank;
    private EditText et_mer_name, et_simple_name, et_receipt_title, et_address, et_location_address, et_contact, et_contact_way, et_license_code;
    private EditText et_remark;
    private EditText et_legal_person, et_legal_card_number, account_number, et_account_name, et_settle_contact_number, et_ali_rate;
    private TextView tv_mcc, tv_account_type, tv_bank, tv_branch_bank, tv_settle_card_type, tv_settle_start, tv_settle_end;
    private TextView tv_pos_tag, tv_scan_tag;
    private TextView et_We_chat_code, et_ali_code;
    private TextView et_settle_card_number;
    private EditText et_pos, et_scan, et_t1, et_d1, et_d0, et_auth, et_union_scan;
    private EditText et_UnionPay_1000UpDebit, et_UnionPay_1000UpDebitLimit, et_UnionPay_1000UpCreditRate, et_UnionPay_1000DownDebit, et_UnionPay_1000DownDebitLimit, et_UnionPay_1000DownCreditRate;
    private RecyclerView recyclerView;
    private LinearLayout ll_settle_content, ll_settle_end, ll_settle_card_type, llEContract;
    // 选择地址
    private LinearLayout ll_area;
    private LinearLayout ll_license, ll_card_type;
    // 子商户，操作员，拉单员
    private LinearLayout ll_sub_merchant, ll_clerk, ll_docker;
    // 选择MCC
    private LinearLayout ll_mcc;
    private RelativeLayout ll_settle_start;
    private ImageView iv_arrow, iv_arrow_scan, iv_arrow_down, iv_arrow_scan_down;
    private LinearLayout ll_license_start, ll_account_we, ll_account_type, ll_bank, ll_branch_bank;
    private LinearLayout ll_select_bank, ll_legal_end, ll_legal_start, ll_license_end;
    private ImageView imageView;
    private Button btn_ok;
    private EditText et_debit_rate, et_debit_top, et_credit_rate, et_debit_free_rate, et_credit_free_rate, et_we_chat_rate, et_product_rate;
    private TextView et_MerchantCode;
    private TextView et_union_code;
    private RelativeLayout rlPolicy;

    /**
     * Reads the four string extras this screen depends on. isCommit and MerchantType are later
     * compared with equals, so both must be supplied. A missing enterTag selects the back-press
     * exit path everywhere it is checked.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        merchantID = extras.getString("merchantID");
        isCommit = extras.getString("isCommit");
        MerchantType = extras.getString("MerchantType");
        enterTag = extras.getString("enterTag");
    }

    @Override
    public void initPresenter() {
        // Hands this view and the inherited model to the presenter. Every presenter call in
        // initData and later relies on this wiring already being in place.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_detail;
    }

    /**
     * The order matters. findViews reads isCommit, so the extras must already be read. initData
     * must come after findViews, because its replies write into the view fields that findViews
     * assigns.
     */
    @Override
    public void initView() {
        initStatusBar();
        findViews();
        initData();
    }
    /**
     * Sends the record request that matches MerchantType. Each branch builds the same four-entry
     * signed map, so only the presenter method differs. The matching reply arrives in
     * onGetCompanyMerchantInfo, onGetMirMerchantInfo, onGetBusinessMerchantInfo or
     * onGetOtherMerchantInfo. "3" and any unlisted type send nothing, and the form keeps its
     * layout defaults.
     */
    private void initData() {
        if (MerchantType.equals("0")) {

            // TreeMap keeps keys in natural String order, so getBeforeSignData receives BodyID,
            // MerchantID, Timespan, UserCode in that order whatever the insertion order. Uppercase
            // B, M, T and U compare in that sequence.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", USER_CODE);
            String timespan = AppUtils.getTimeSpan();
            map.put("Timespan", timespan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", merchantID);
            // The signature covers exactly the entries in the map plus API_KEY. If a parameter is
            // added to the request but not to the map, or the reverse, the signature no longer
            // covers the same values the request sends.
            String sign = AppUtils.encoderByMd5(API_KEY, AppUtils.getBeforeSignData(map));

            // The timespan read once above is reused here, so the signed value and the sent value
            // are the same string. A second getTimeSpan call is not guaranteed to return the same
            // value.
            mPresenter.getCompanyMerchantInfo(SPHelper.getBodyId(), USER_CODE, timespan, merchantID, sign);
        } else if (MerchantType.equals("1")) {

            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", USER_CODE);
            String timespan = AppUtils.getTimeSpan();
            map.put("Timespan", timespan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", merchantID);
            String sign = AppUtils.encoderByMd5(API_KEY, AppUtils.getBeforeSignData(map));

            // Same signed map as the company branch. The reply arrives in onGetMirMerchantInfo,
            // which hides the licence block.
            mPresenter.getMirMerchantInfo(SPHelper.getBodyId(), USER_CODE, timespan, merchantID, sign);
        } else if (MerchantType.equals("2")) {

            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", USER_CODE);
            String timespan = AppUtils.getTimeSpan();
            map.put("Timespan", timespan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", merchantID);
            String sign = AppUtils.encoderByMd5(API_KEY, AppUtils.getBeforeSignData(map));

            // Same signed map. The reply arrives in onGetBusinessMerchantInfo, which sets aClass
            // to SelfEmployedActivity.
            mPresenter.getBusinessMerchantInfo(SPHelper.getBodyId(), USER_CODE, timespan, merchantID, sign);
        } else if (MerchantType.equals("4")) {

            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", USER_CODE);
            String timespan = AppUtils.getTimeSpan();
            map.put("Timespan", timespan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", merchantID);
            String sign = AppUtils.encoderByMd5(API_KEY, AppUtils.getBeforeSignData(map));

            // Same signed map. The reply arrives in onGetOtherMerchantInfo, whose picture list
            // uses the business picture bean type.
            mPresenter.getOtherMerchantInfo(SPHelper.getBodyId(), USER_CODE, timespan, merchantID, sign);
        }
    }
    /**
     * Colours the status bar white with dark icons on API 23 and above. The outer LOLLIPOP check
     * is wider than the inner M check, so on API 21 and 22 nothing changes and the system default
     * bar stays.
     */
    private void initStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The window must draw system bar backgrounds for setStatusBarColor to take
                // effect, so this flag is added before the colour is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                //使状态栏字体显示黑色，所用api必须是android 6.0+
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
    /**
     * Binds every view this screen writes to, and sets the title, button text and policy row
     * visibility for the current mode. It must run before any info callback, because those
     * callbacks write into these fields without null checks.
     */
    private void findViews() {
        btn_ok = (Button) findViewById(R.id.btn_ok);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rlPolicy = (RelativeLayout) findViewById(R.id.rlPolicy);
        // Detail mode ("0") shows the policy row and gives the button a plain confirm label. Any
        // other value makes the screen a submission preview and removes the policy row from layout
        // with GONE, so it takes no space.
        if (isCommit.equals("0")) {
            btn_ok.setText("确定");
            tv_title.setText("商户详情");
            rlPolicy.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("商户预览");
            btn_ok.setText("提交审核");
            rlPolicy.setVisibility(View.GONE);
        }
        tv_source_bank = (TextView) findViewById(R.id.tv_source_bank);
        // Both this button and llEContract route to onClick below, which dispatches on the view
        // ID.
        btn_ok.setOnClickListener(this);
        tv_sub_merchant = (TextView) findViewById(R.id.tv_sub_merchant);
        tv_clerk = (TextView) findViewById(R.id.tv_clerk);
        tv_docker = (TextView) findViewById(R.id.tv_docker);

        et_pos = (EditText) findViewById(R.id.et_pos);
        et_scan = (EditText) findViewById(R.id.et_scan);
        et_d0 = (EditText) findViewById(R.id.et_d0);
        et_auth = (EditText) findViewById(R.id.et_auth);

        tv_source = (TextView) findViewById(R.id.tv_source);
        tv_into_channel = (TextView) findViewById(R.id.tv_into_channel);
        ll_select_bank = (LinearLayout) findViewById(R.id.ll_select_bank);
        tv_center_bank = (TextView) findViewById(R.id.tv_center_bank);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_union_scan = (EditText) findViewById(R.id.et_union_scan);
        et_d1 = (EditText) findViewById(R.id.et_d1);
        et_t1 = (EditText) findViewById(R.id.et_t1);
        et_UnionPay_1000UpDebit = (EditText) findViewById(R.id.et_UnionPay_1000UpDebit);
        et_UnionPay_1000UpDebitLimit = (EditText) findViewById(R.id.et_UnionPay_1000UpDebitLimit);
        et_UnionPay_1000UpCreditRate = (EditText) findViewById(R.id.et_UnionPay_1000UpCreditRate);
        et_UnionPay_1000DownDebit = (EditText) findViewById(R.id.et_UnionPay_1000DownDebit);
        et_UnionPay_1000DownDebitLimit = (EditText) findViewById(R.id.et_UnionPay_1000DownDebitLimit);
        et_UnionPay_1000DownCreditRate = (EditText) findViewById(R.id.et_UnionPay_1000DownCreditRate);

        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_merchant_type = (TextView) findViewById(R.id.t_merchant_type);
        tv_channel_status = (TextView) findViewById(R.id.tv_channel_status);
        tv_channel_change_status = (TextView) findViewById(R.id.tv_channel_change_status);
        ll_license = (LinearLayout) findViewById(R.id.ll_license);
        et_mer_name = (EditText) findViewById(R.id.et_mer_name);
        et_simple_name = (EditText) findViewById(R.id.et_simple_name);
        et_receipt_title = (EditText) findViewById(R.id.et_receipt_title);
        et_address = (EditText) findViewById(R.id.et_address);
        et_location_address = (EditText) findViewById(R.id.et_location_address);
        et_contact = (EditText) findViewById(R.id.et_contact);
        et_contact_way = (EditText) findViewById(R.id.et_contact_way);
        // 默认选中身份证证件类型
        cardType = "1";
        et_license_code = (EditText) findViewById(R.id.et_license_code);
        tv_license_start = (TextView) findViewById(R.id.tv_license_start);
        tv_license_end = (TextView) findViewById(R.id.tv_license_end);
        tv_card_type = (TextView) findViewById(R.id.tv_card_type);
        et_legal_person = (EditText) findViewById(R.id.et_legal_person);
        et_legal_card_number = (EditText) findViewById(R.id.et_legal_card_number);
        tv_legal_start = (TextView) findViewById(R.id.tv_legal_start);
        tv_legal_end = (TextView) findViewById(R.id.tv_legal_end);
        llEContract = (LinearLayout) findViewById(R.id.llEContract);
        llEContract.setOnClickListener(this);
        ll_account_we = (LinearLayout) findViewById(R.id.ll_account_we);//账户结算类型
        btn_ok = (Button) findViewById(R.id.btn_ok);
        tv_mcc = (TextView) findViewById(R.id.tv_mcc);
        ll_account_type = (LinearLayout) findViewById(R.id.ll_account_type);
        ll_bank = (LinearLayout) findViewById(R.id.ll_bank);//开户银行
        ll_branch_bank = (LinearLayout) findViewById(R.id.ll_branch_bank);//开户支行
        tv_account_type = (TextView) findViewById(R.id.tv_account_type);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_branch_bank = (TextView) findViewById(R.id.tv_branch_bank);

        ll_settle_card_type = (LinearLayout) findViewById(R.id.ll_settle_card_type);//结算人身份证类型
        tv_settle_card_type = (TextView) findViewById(R.id.tv_settle_card_type);
        // Default settlement certificate code "1" goes with the 身份证 label set on the next line, so
        // the stored code and the shown text agree until something changes them.
        cardType = "1";
        tv_settle_card_type.setText("身份证");
        ll_settle_start = (RelativeLayout) findViewById(R.id.ll_settle_start);
        tv_settle_start = (TextView) findViewById(R.id.tv_settle_start);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_settle_end = (LinearLayout) findViewById(R.id.ll_settle_end);
        tv_settle_end = (TextView) findViewById(R.id.tv_settle_end);
        account_number = (EditText) findViewById(R.id.account_number);
        et_account_name = (EditText) findViewById(R.id.et_account_name);
        et_settle_contact_number = (EditText) findViewById(R.id.et_settle_contact_number);
        et_settle_card_number = (TextView) findViewById(R.id.et_settle_card_number);
        ll_settle_content = (LinearLayout) findViewById(R.id.ll_settle_content);
        et_ali_rate = (EditText) findViewById(R.id.et_ali_rate);
        et_debit_rate = (EditText) findViewById(R.id.et_debit_rate);
        et_debit_top = (EditText) findViewById(R.id.et_debit_top);
        et_credit_rate = (EditText) findViewById(R.id.et_credit_rate);
        et_debit_free_rate = (EditText) findViewById(R.id.et_debit_free_rate);
        et_credit_free_rate = (EditText) findViewById(R.id.et_credit_free_rate);

        et_we_chat_rate = (EditText) findViewById(R.id.et_we_chat_rate);
        et_product_rate = (EditText) findViewById(R.id.et_product_rate);
        et_MerchantCode = (TextView) findViewById(R.id.et_MerchantCode);
        et_We_chat_code = (TextView) findViewById(R.id.et_We_chat_code);
        et_ali_code = (TextView) findViewById(R.id.et_ali_code);
        et_union_code = (TextView) findViewById(R.id.et_union_code);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        imageView = (ImageView) findViewById(R.id.image);
    }

    //点击事件--返回上一页
    public void back(View v) {
        // Same exit as the confirm button in detail mode. With enterTag set it closes the entry
        // screen named by aClass, opens the merchant list and finishes. Otherwise, and in preview
        // mode, it falls back to onBackPressed.
        if (isCommit.equals("0")) {
            if (enterTag != null) {
                AppManager.getAppManager().finishActivity(aClass);
                startActivity(new Intent(this, MerchantManageActivity.class));
                finish();
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * 数据回显
     */
    @Override
    public void onGetBusinessMerchantInfo(BusinessBean businessBean) {
        // Fills the form from an individual business record. A null response or null data leaves
        // the form untouched. Otherwise it copies in names, address, source and bank, licence,
        // legal person, service flags, settlement mode, pictures, account, merchant numbers, MCC
        // and rates, then rebuilds the selection beans from the same record.
        if (businessBean != null) {
            BusinessBean.DataBean data = businessBean.getData();
            // For the agent, operator and docker names, a null value or the value "999" leaves the
            // view's existing text. Only other values overwrite the layout default.
            if (data != null) {
                //子商户、拉单员、操作员
                if (data.getAgentName() != null && !data.getAgentName().equals("999")) {
                    tv_sub_merchant.setText(data.getAgentName());
                }
                if (data.getOperationerName() != null && !data.getOperationerName().equals("999"))
                    tv_clerk.setText(data.getOperationerName());
                if (data.getDockerName() != null && !data.getDockerName().equals("999")) {
                    tv_docker.setText(data.getDockerName());
                }
                // These fields are set without a null check. TextView.setText treats null as
                // empty, so a missing value clears the field.
                et_mer_name.setText(data.getMerchantName());
                et_simple_name.setText(data.getMerchantShortName());
                et_receipt_title.setText(data.getReceiptName());
                // Province, city and county are joined with single spaces into one label, so names
                // P, C and D give "P C D".
                tv_area.setText(data.getProvinceName() + " " + data.getCityName() + " " + data.getCountyName());
                et_address.setText(data.getDetailAddress());
                et_location_address.setText(data.getInstallAddress());
                et_contact.setText(data.getContactPersonal());
                et_contact_way.setText(data.getContactTelephone());
                et_remark.setText(data.getRemark());
                tv_into_channel.setText(data.getIntoChannelName());
                // Source "0" hides the bank selection block, and "2" and "5" show it. Any other
                // non-null code leaves both the label and the block as the layout had them.
                if (data.getSource() != null) {
                    if (data.getSource().equals("0")) {
                        tv_source.setText("主动发展");
                        ll_select_bank.setVisibility(View.GONE);
                    } else if (data.getSource().equals("2")) {  //银行推荐
                        tv_source.setText("银行推荐");
                        ll_select_bank.setVisibility(View.VISIBLE);
                    } else if (data.getSource().equals("5")) {  //推荐给银行
                        tv_source.setText("推荐给银行");
                        ll_select_bank.setVisibility(View.VISIBLE);
                    }
                }
                // The centre bank line is built only when the head bank, province and city names
                // are all present. It shows head bank, province and city separated by spaces.
                if (data.getBankProvinceAreaName() != null && data.getHeadBankServiceName() != null && data.getBankCityAreaName() != null) {
                    tv_center_bank.setText(data.getHeadBankServiceName() + " " + data.getBankProvinceAreaName() + " " + data.getBankCityAreaName());
                }
                if (data.getBankServiceName() != null) {
                    tv_source_bank.setText(data.getBankServiceName());
                }
                //营业执照：更改样式及数据回显
                et_license_code.setText(data.getBusinessLicenseNumber());
                tv_license_start.setText(data.getBusinessLicenseBeginTime());
                tv_license_end.setText(data.getBusinessLicenseExpireTime());
                //将数字转为汉字
                if (data.getLegalCertificateType() != null && !data.getLegalCertificateType().equals("999")) {
                    // Maps the legal certificate code to its display name. Codes "1" to "7" each
                    // have a name, and any other code, such as "9", falls through to the
                    // undefined-type entry with code "8". A null or "999" code skips this block
                    // and leaves tv_card_type unchanged.
                    String licenseTypeNum = data.getLegalCertificateType();
                    CardTypeBean cardTypeBean =
                            licenseTypeNum.equals("1") ? new CardTypeBean("身份证", "1")
                                    : licenseTypeNum.equals("2") ? new CardTypeBean("军官证", "2")
                                    : licenseTypeNum.equals("3") ? new CardTypeBean("护照", "3")
                                    : licenseTypeNum.equals("4") ? new CardTypeBean("士兵证", "4")
                                    : licenseTypeNum.equals("5") ? new CardTypeBean("香港居民来往内地通行证", "5")
                                    : licenseTypeNum.equals("6") ? new CardTypeBean("台湾同胞来往内地通行证", "6")
                                    : licenseTypeNum.equals("7") ? new CardTypeBean("澳门来往内地通行证", "7")
                                    : new CardTypeBean("没有定义的证件类型", "8");

                    tv_card_type.setText(cardTypeBean.getCardName());
                }
                et_legal_person.setText(data.getLegalName());
                et_legal_card_number.setText(data.getLegalCertificateNumber());
                tv_legal_start.setText(data.getLegalCertificateBeginTime());
                tv_legal_end.setText(data.getLegalCertificateExpireTime());
                //预览确定点击时返回的位置
                aClass = SelfEmployedActivity.class;
                // Each service flag follows one rule. "1" writes the opened text. Any other value
                // only sets a hint, which the EditText shows only while its text is empty. A null
                // flag changes neither.
                if (data.getPosFlag() != null) {
                    if (data.getPosFlag().equals("1")) {
                        et_pos.setText("已开通");
                    } else {
                        et_pos.setHint("未开通");
                    }
                }
                // The settlement mode marks at most one of three fields: "1" marks T1, "2" marks
                // D1 and "3" marks D0. Any other value, or null, marks none, and the unmarked
                // fields keep their layout text.
                String posMod = data.getSettleMode();
                //结算方式
                if (posMod!=null){
                    if (posMod.equals("1")){
                        et_t1.setText("已开通");
                    }else if (posMod.equals("2")){
                        et_d1.setText("已开通");
                    }else if (posMod.equals("3")){
                        et_d0.setText("已开通");
                    }
                }
                if (data.getScanFlag() != null) {
                    if (data.getScanFlag().equals("1")) {
                        et_scan.setText("已开通");
                    } else {
                        et_scan.setHint("未开通");
                    }
                }
                if (data.getUnionPayFlag() != null) {
                    if (data.getUnionPayFlag().equals("1")) {
                        et_union_scan.setText("已开通");
                    } else {
                        et_union_scan.setHint("未开通");
                    }
                }
                if (data.getYSQFlag() != null) {
                    if (data.getYSQFlag().equals("1")) {
                        et_auth.setText("已开通");
                    } else {
                        et_auth.setHint("未开通");
                    }
                }

                // Sets section visibility by merchant type and account type, but the account-type
                // block further down sets ll_settle_content again and wins because it runs later.
                // For example, with account type "1" this block hides the section and the later
                // block shows it. getAccountType is dereferenced directly, so the record must
                // carry an account type.
                if (MerchantType.equals("0")) {
                    if ((data.getAccountType()).equals("2")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.VISIBLE);
                    } else if ((data.getAccountType()).equals("0")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    } else if ((data.getAccountType()).equals("1")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    }
                } else if (MerchantType.equals("2")) {
                    if ((data.getAccountType()).equals("2")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.VISIBLE);
                    } else if ((data.getAccountType()).equals("0")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    } else if ((data.getAccountType()).equals("1")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    }
                } else if (MerchantType.equals("1")) {
                    ll_settle_content.setVisibility(View.VISIBLE);
                }

                // The type label is fixed for each callback rather than read from the record. This
                // callback shows the individual business label.
                tv_merchant_type.setText("个体商户");
                tv_channel_status.setText(data.getChannelIntoStatus());
                tv_channel_change_status.setText(data.getChannelChangeStatus());

                //图片回显
                List<BusinessBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                // Orders pictures by type code with String.compareTo, which compares character by
                // character, not by number. For example, types "2", "15" and "1" sort to "1",
                // "15", "2".
                class ImageCompare implements Comparator<BusinessBean.DataBean.PicInfoBean> {
                    @Override   //升序排列
                    public int compare(BusinessBean.DataBean.PicInfoBean data1,
                                       BusinessBean.DataBean.PicInfoBean data2) {
                        return data1.getPicType().compareTo(data2.getPicType());
                    }
                }
                if (picInfo != null) {
                    // Sorts in place before the adapter and the URL list are built, so the grid
                    // order and the urls order both come from the same sorted list.
                    Collections.sort(picInfo, new ImageCompare());
                }
                // The adapter gets the same list object that was just sorted, and the loop below
                // walks that list in the same order. Grid position n therefore matches urls index
                // n.
                setRecyclerViewBUS(recyclerView, picInfo);
                // Adds each picture's type to imagesSet for submission and its URL to urls for the
                // preview. When the list is null or empty, urls keeps whatever it held before.
                if (picInfo != null && picInfo.size() > 0) {
                    urls = new ArrayList<>();
                    for (BusinessBean.DataBean.PicInfoBean item : picInfo) {
                        imagesSet.add(item.getPicType());
                        urls.add(item.getPicUrl());
                    }
                    // The placeholder image is shown only when the record has no pictures.
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }

                if (picInfo != null && picInfo.size() > 0) {
                    for (BusinessBean.DataBean.PicInfoBean businessBeanPicInfoBean : picInfo) {
                    }
                    List<BusinessBean.DataBean.PicInfoBean> filterVoice = new ArrayList<>();
                    for (BusinessBean.DataBean.PicInfoBean businessBeanPicInfoBean : picInfo) {
                        if (businessBeanPicInfoBean.getPicType().equals("15")) {
                            filterVoice.add(businessBeanPicInfoBean);
                        }
                    }
                }
                //账户结算
                if (data.getAccountNumber() != null && !data.getAccountNumber().equals("999")) {
                    // Account number, name, bank, branch, settlement contact, certificate number
                    // and certificate dates each skip a null or "999" value. A skipped value keeps
                    // the text already in the view instead of clearing it.
                    account_number.setText(data.getAccountNumber());
                }
                if (data.getAccountName() != null && !data.getAccountName().equals("999")) {
                    et_account_name.setText(data.getAccountName());
                }
                if (data.getBankName() != null && !data.getBankName().equals("999")) {
                    tv_bank.setText(data.getBankName());
                }
                if (data.getBranchBankName() != null && !data.getBranchBankName().equals("999")) {
                    tv_branch_bank.setText(data.getBranchBankName());
                }
                if (data.getSettlePersonalContactNumber() != null && !data.getSettlePersonalContactNumber().equals("999"))

                    et_settle_contact_number.setText(data.getSettlePersonalContactNumber());
                if (data.getSettlePersonalCerID() != null && !data.getSettlePersonalCerID().equals("999"))

                    et_settle_card_number.setText(data.getSettlePersonalCerID());
                if (data.getSettlePersonalIDCardBeginTime() != null && !data.getSettlePersonalIDCardBeginTime().equals("999"))
                    tv_settle_start.setText(data.getSettlePersonalIDCardBeginTime());
                if (data.getSettlePersonalIDCardExpireTime() != null && !data.getSettlePersonalIDCardExpireTime().equals("999"))
                    tv_settle_end.setText(data.getSettlePersonalIDCardExpireTime());
                // Final account-type mapping. "2" shows the shareholder label and the settlement
                // section, "0" shows the public-account label and hides it, and "1" shows the
                // legal-person label and the section. Any other value only shows the not-selected
                // label and keeps the earlier visibility. Example: MerchantType "2" with account
                // type "1" ends visible.
                if ((data.getAccountType()).equals("2")) {
                    tv_account_type.setText("对股东");
                    ll_settle_content.setVisibility(View.VISIBLE);
                } else if ((data.getAccountType()).equals("0")) {
                    tv_account_type.setText("对公");
                    ll_settle_content.setVisibility(View.GONE);
                } else if ((data.getAccountType()).equals("1")) {
                    tv_account_type.setText("对法人");
                    ll_settle_content.setVisibility(View.VISIBLE);
                } else {
                    tv_account_type.setText("未选择");
                }
                //商户号/微信/支付宝商户号
                et_MerchantCode.setText(data.getMerchantCode());
                // Merchant numbers are displayed even when null or empty. Copy listeners are
                // attached only under the length test below.
                et_We_chat_code.setText(data.getWechatMerchantNumber());
                et_ali_code.setText(data.getAlipayMerchantNumber());
                et_union_code.setText(data.getUnionPayMerchantNumber());

                // Copying is enabled only for a code longer than one character, so null, empty and
                // one-character codes get no listener. The value is captured in a final local, so
                // a later tap copies this record's code even if the view text changes.
                final String merchantCode = data.getMerchantCode();
                if (merchantCode != null && merchantCode.length() > 1) {
                    et_MerchantCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(merchantCode, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "商户号已复制");
                        }
                    });
                }
                final String we_code = data.getWechatMerchantNumber();
                if (we_code != null && we_code.length() > 1) {
                    et_We_chat_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(we_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "微信商户号已复制");
                        }
                    });
                }
                final String al_code = data.getAlipayMerchantNumber();
                if (al_code != null && al_code.length() > 1) {
                    et_ali_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(al_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "支付宝商户号已复制");

                        }
                    });
                }
                final String union_code = data.getUnionPayMerchantNumber();
                if (union_code != null && union_code.length() > 1) {
                    et_union_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(union_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "银联商户号已复制");

                        }
                    });
                }
                // The MCC label comes straight from the record's MCC name. The MCC code goes only
                // into mccInfoBean below.
                tv_mcc.setText(data.getMccName());

                // 子商户 操作员 拉单员 mcc 地址 选择
                subMerBean = new SubMerListBean.DataBean(); //子商户
                // Rebuilds the agent, operator, docker, MCC, province, city and county beans from
                // the record's IDs and names, replacing any earlier ones. These beans store the
                // values exactly as received, including "999".
                subMerBean.setAgentName(data.getAgentName());
                subMerBean.setAgentID(data.getAgentID());
                clerkBean = new ClerkBean.DataBean();   //操作员
                clerkBean.setOperationerName(data.getOperationerName());
                clerkBean.setOperationerID(data.getOperationerID());
                dockerBean = new DockerBean.DataBean(); //拉单员
                dockerBean.setDockerID(data.getDockerID());
                dockerBean.setDockerName(data.getDockerName());
                mccInfoBean = new MccInfoBean.DataBean();//MCC码
                mccInfoBean.setMcc(data.getMcc());
                mccInfoBean.setMccChn(data.getMccName());
                province = new AreaBean.DataBean();     //省
                province.setAreaName(data.getProvinceName());
                province.setAreaID(data.getProvinceID());
                city = new AreaBean.DataBean(); //市
                city.setAreaID(data.getCityID());
                city.setAreaName(data.getCityName());
                district = new AreaBean.DataBean();     //区
                district.setAreaName(data.getCountyName());
                district.setAreaID(data.getCountyID());

                /*
                费率出赋值
                 */
                if (data.getDebitRate() != null) {
                    // Each rate is written only when non-null, so a missing rate keeps the
                    // EditText's current text. Values are displayed as the record's strings,
                    // without formatting.
                    et_debit_rate.setText(data.getDebitRate());   //借记卡费率
                }
                if (data.getDebitLimit() != null) {
                    et_debit_top.setText(data.getDebitLimit());   //借记卡顶额
                }
                if (data.getCreditRate() != null) {
                    et_credit_rate.setText(data.getCreditRate());   //贷记卡费率
                }
                if (data.getDoubleDebitRate() != null) {
                    et_debit_free_rate.setText(data.getDoubleDebitRate());   //0费率借记费率
                }
                if (data.getDoubleCreditRate() != null) {
                    et_credit_free_rate.setText(data.getDoubleCreditRate());   //0费率贷记费率
                }
                if (data.getWechatRate() != null) {
                    et_we_chat_rate.setText(data.getWechatRate());   //微信费率
                }
                if (data.getAliRate() != null) {
                    et_ali_rate.setText(data.getAliRate());   //支付宝费率
                }
                if (data.getProductRate() != null) {
                    et_product_rate.setText(data.getProductRate());   //产品费率
                }
                if (data.getUnionPay1000UpDebit() != null) {
                    // The six UnionPay fields use the same non-null rule. For each of the Up and
                    // Down sets they hold a debit value, a debit limit and a credit rate.
                    et_UnionPay_1000UpDebit.setText(data.getUnionPay1000UpDebit());   //借记
                }
                if (data.getUnionPay1000UpDebitLimit() != null) {
                    et_UnionPay_1000UpDebitLimit.setText(data.getUnionPay1000UpDebitLimit());   //借记封顶
                }
                if (data.getUnionPay1000UpCreditRate() != null) {
                    et_UnionPay_1000UpCreditRate.setText(data.getUnionPay1000UpCreditRate());   //贷记
                }
                if (data.getUnionPay1000DownDebit() != null) {
                    et_UnionPay_1000DownDebit.setText(data.getUnionPay1000DownDebit());   //借记
                }
                if (data.getUnionPay1000DownDebitLimit() != null) {
                    et_UnionPay_1000DownDebitLimit.setText(data.getUnionPay1000DownDebitLimit());   //借记封顶
                }
                if (data.getUnionPay1000DownCreditRate() != null) {
                    et_UnionPay_1000DownCreditRate.setText(data.getUnionPay1000DownCreditRate());   //贷记
                }
            }
        }
    }

    @Override
    public void onGetMirMerchantInfo(MirMerchantBean mirMerchantBean) {
        // Fills the form from a small and micro record. Unlike the other record kinds, it hides
        // the licence section and fixes the account-type label to the legal-person value without
        // reading an account type. It also makes both the account row and the settlement section
        // visible.
        if (mirMerchantBean != null) {
            MirMerchantBean.DataBean data = mirMerchantBean.getData();
            if (data != null) {
                //子商户、拉单员、操作员
                if (data.getAgentName() != null && !data.getAgentName().equals("999"))
                    tv_sub_merchant.setText(data.getAgentName());
                if (data.getOperationerName() != null && !data.getOperationerName().equals("999"))
                    tv_clerk.setText(data.getOperationerName());
                if (data.getDockerName() != null && !data.getDockerName().equals("999"))
                    tv_docker.setText(data.getDockerName());
                // Service flags and settlement mode follow the text-or-hint rule described in
                // onGetBusinessMerchantInfo, and null flags leave the fields as they were.
                if (data.getPosFlag() != null) {
                    if (data.getPosFlag().equals("1")) {
                        et_pos.setText("已开通");
                    } else {
                        et_pos.setHint("未开通");
                    }
                }
                String posMod = data.getSettleMode();
                //结算方式
                if (posMod!=null){
                    if (posMod.equals("1")){
                        et_t1.setText("已开通");
                    }else if (posMod.equals("2")){
                        et_d1.setText("已开通");
                    }else if (posMod.equals("3")){
                        et_d0.setText("已开通");
                    }
                }
                if (data.getScanFlag() != null) {
                    if (data.getScanFlag().equals("1")) {
                        et_scan.setText("已开通");
                    } else {
                        et_scan.setHint("未开通");
                    }
                }
                if (data.getUnionPayFlag() != null) {
                    if (data.getUnionPayFlag().equals("1")) {
                        et_union_scan.setText("已开通");
                    } else {
                        et_union_scan.setHint("未开通");
                    }
                }
                if (data.getYSQFlag() != null) {
                    if (data.getYSQFlag().equals("1")) {
                        et_auth.setText("已开通");
                    } else {
                        et_auth.setHint("未开通");
                    }
                }
                et_mer_name.setText(data.getMerchantName());
                et_simple_name.setText(data.getMerchantShortName());
                et_receipt_title.setText(data.getReceiptName());
                tv_area.setText(data.getProvinceName() + " " + data.getCityName() + " " + data.getCountyName());
                et_address.setText(data.getDetailAddress());
                et_location_address.setText(data.getInstallAddress());
                et_contact.setText(data.getContactPersonal());
                et_contact_way.setText(data.getContactTelephone());
                // The licence block is removed from layout for this record kind. This callback
                // also leaves the licence number, licence dates and legal person fields unset.
                ll_license.setVisibility(View.GONE);
                tv_account_type.setText("对法人");

                et_remark.setText(data.getRemark());
                tv_into_channel.setText(data.getIntoChannelName());
                et_MerchantCode.setText(data.getMerchantCode());
                et_We_chat_code.setText(data.getWechatMerchantNumber());
                et_ali_code.setText(data.getAlipayMerchantNumber());
                et_union_code.setText(data.getUnionPayMerchantNumber());

                // The four copy listeners follow the same two-character minimum as the business
                // callback, each capturing its own code.
                final String merchantCode = data.getMerchantCode();
                if (merchantCode != null && merchantCode.length() > 1) {
                    et_MerchantCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(merchantCode, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "商户号已复制");

                        }
                    });
                }
                final String we_code = data.getWechatMerchantNumber();
                if (we_code != null && we_code.length() > 1) {
                    et_We_chat_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(we_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "微信商户号已复制");

                        }
                    });
                }
                final String al_code = data.getAlipayMerchantNumber();
                if (al_code != null && al_code.length() > 1) {
                    et_ali_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(al_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "支付宝商户号已复制");

                        }
                    });
                }
                final String union_code = data.getUnionPayMerchantNumber();
                if (union_code != null && union_code.length() > 1) {
                    et_union_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(union_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "银联商户号已复制");

                        }
                    });
                }
                // Source and bank display rules match the business callback: "0" hides the bank
                // block, "2" and "5" show it.
                if (data.getSource() != null) {
                    if (data.getSource().equals("0")) {
                        tv_source.setText("主动发展");
                        ll_select_bank.setVisibility(View.GONE);
                    } else if (data.getSource().equals("2")) {  //银行推荐
                        tv_source.setText("银行推荐");
                        ll_select_bank.setVisibility(View.VISIBLE);
                    } else if (data.getSource().equals("5")) {  //推荐给银行
                        tv_source.setText("推荐给银行");
                        ll_select_bank.setVisibility(View.VISIBLE);
                    }
                }
                if (data.getBankProvinceAreaName() != null && data.getHeadBankServiceName() != null && data.getBankCityAreaName() != null) {
                    tv_center_bank.setText(data.getHeadBankServiceName() + " " + data.getBankProvinceAreaName() + " " + data.getBankCityAreaName());
                }
                if (data.getBankServiceName() != null) {
                    tv_source_bank.setText(data.getBankServiceName());
                }

                // Both rows are made visible here unconditionally, while the other callbacks hide
                // ll_account_we for their merchant types.
                ll_account_we.setVisibility(View.VISIBLE);
                ll_settle_content.setVisibility(View.VISIBLE);

                tv_merchant_type.setText("小微商户");
                tv_channel_status.setText(data.getChannelIntoStatus());
                tv_channel_change_status.setText(data.getChannelChangeStatus());

                //预览确定点击时返回的位置
                aClass = MirActivity.class;
                //图片回显
                List<MirMerchantBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                // Same string-order sort as the other callbacks, declared again as a local class
                // because this record's picture bean type differs.
                class ImageCompare implements Comparator<MirMerchantBean.DataBean.PicInfoBean> {
                    @Override   //升序排列
                    public int compare(MirMerchantBean.DataBean.PicInfoBean data1,
                                       MirMerchantBean.DataBean.PicInfoBean data2) {
                        return data1.getPicType().compareTo(data2.getPicType());
                    }
                }
                if (picInfo != null) {
                    Collections.sort(picInfo, new ImageCompare());
                }
                // setRecyclerViewMIR is used because the picture list type differs. The URL and
                // imagesSet collection after it depends on the list already being sorted.
                setRecyclerViewMIR(recyclerView, picInfo);
                if (picInfo != null && picInfo.size() > 0) {
                    urls = new ArrayList<>();
                    for (MirMerchantBean.DataBean.PicInfoBean item : picInfo) {
                        imagesSet.add(item.getPicType());
                        urls.add(item.getPicUrl());
                    }
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }

                if (picInfo != null && picInfo.size() > 0) {
                    for (MirMerchantBean.DataBean.PicInfoBean mirMerchantBeanPicInfoBean : picInfo) {
                    }
                    List<MirMerchantBean.DataBean.PicInfoBean> filterVoice = new ArrayList<>();
                    for (MirMerchantBean.DataBean.PicInfoBean mirMerchantBeanPicInfoBean : picInfo) {
                        if (mirMerchantBeanPicInfoBean.getPicType().equals("15")) {
                            filterVoice.add(mirMerchantBeanPicInfoBean);
                        }
                    }
                }

                //账户结算
                if (data.getAccountNumber() != null && !data.getAccountNumber().equals("999")) {
                    // Settlement fields skip null and "999", keeping the view's existing text for
                    // skipped values.
                    account_number.setText(data.getAccountNumber());
                }
                if (data.getAccountName() != null && !data.getAccountName().equals("999")) {
                    et_account_name.setText(data.getAccountName());
                }
                if (data.getAccountName() != null && !data.getAccountName().equals("999")) {
                    et_account_name.setText(data.getAccountName());
                }
                if (data.getBankName() != null && !data.getBankName().equals("999")) {
                    tv_bank.setText(data.getBankName());
                }
                if (data.getBranchBankName() != null && !data.getBranchBankName().equals("999")) {
                    tv_branch_bank.setText(data.getBranchBankName());
                }
                if (data.getSettlePersonalContactNumber() != null && !data.getSettlePersonalContactNumber().equals("999"))
                    et_settle_contact_number.setText(data.getSettlePersonalContactNumber());
                if (data.getSettlePersonalCerID() != null && !data.getSettlePersonalCerID().equals("999"))
                    et_settle_card_number.setText(data.getSettlePersonalCerID());
                if (data.getSettlePersonalIDCardBeginTime() != null && !data.getSettlePersonalIDCardBeginTime().equals("999"))
                    tv_settle_start.setText(data.getSettlePersonalIDCardBeginTime());
                if (data.getSettlePersonalIDCardExpireTime() != null && !data.getSettlePersonalIDCardExpireTime().equals("999"))
                    tv_settle_end.setText(data.getSettlePersonalIDCardExpireTime());

                tv_mcc.setText(data.getMccName());

                // 子商户 操作员 拉单员 mcc 地址 选择
                subMerBean = new SubMerListBean.DataBean(); //子商户
                subMerBean.setAgentName(data.getAgentName());
                subMerBean.setAgentID(data.getAgentID());

                clerkBean = new ClerkBean.DataBean();   //操作员
                clerkBean.setOperationerName(data.getOperationerName());
                clerkBean.setOperationerID(data.getOperationerID());

                dockerBean = new DockerBean.DataBean(); //拉单员
                dockerBean.setDockerID(data.getDockerID());
                dockerBean.setDockerName(data.getDockerName());

                // The MCC bean holds the code and display name taken from the record, the same MCC
                // whose name is shown in tv_mcc.
                mccInfoBean = new MccInfoBean.DataBean();//MCC码
                mccInfoBean.setMcc(data.getMcc());
                mccInfoBean.setMccChn(data.getMccName());

                province = new AreaBean.DataBean();     //省
                province.setAreaName(data.getProvinceName());
                province.setAreaID(data.getProvinceID());

                city = new AreaBean.DataBean(); //市
                city.setAreaID(data.getCityID());
                city.setAreaName(data.getCityName());


                district = new AreaBean.DataBean();     //区
                district.setAreaName(data.getCountyName());
                district.setAreaID(data.getCountyID());

                /*
                费率出赋值
                 */
                if (data.getDebitRate() != null) {
                    et_debit_rate.setText(data.getDebitRate());   //借记卡费率
                }
                if (data.getDebitLimit() != null) {
                    et_debit_top.setText(data.getDebitLimit());   //借记卡顶额
                }
                if (data.getCreditRate() != null) {
                    et_credit_rate.setText(data.getCreditRate());   //贷记卡费率
                }
                if (data.getDoubleDebitRate() != null) {
                    et_debit_free_rate.setText(data.getDoubleDebitRate());   //0费率借记费率
                }
                if (data.getDoubleCreditRate() != null) {
                    et_credit_free_rate.setText(data.getDoubleCreditRate());   //0费率贷记费率
                }
                if (data.getWechatRate() != null) {
                    et_we_chat_rate.setText(data.getWechatRate());   //微信费率
                }
                if (data.getAliRate() != null) {
                    et_ali_rate.setText(data.getAliRate());   //支付宝费率
                }
                if (data.getProductRate() != null) {
                    et_product_rate.setText(data.getProductRate());   //产品费率
                }
                if (data.getUnionPay1000UpDebit() != null) {
                    et_UnionPay_1000UpDebit.setText(data.getUnionPay1000UpDebit());   //借记
                }
                if (data.getUnionPay1000UpDebitLimit() != null) {
                    et_UnionPay_1000UpDebitLimit.setText(data.getUnionPay1000UpDebitLimit());   //借记封顶
                }
                if (data.getUnionPay1000UpCreditRate() != null) {
                    et_UnionPay_1000UpCreditRate.setText(data.getUnionPay1000UpCreditRate());   //贷记
                }
                if (data.getUnionPay1000DownDebit() != null) {
                    et_UnionPay_1000DownDebit.setText(data.getUnionPay1000DownDebit());   //借记
                }
                if (data.getUnionPay1000DownDebitLimit() != null) {
                    et_UnionPay_1000DownDebitLimit.setText(data.getUnionPay1000DownDebitLimit());   //借记封顶
                }
                if (data.getUnionPay1000DownCreditRate() != null) {
                    et_UnionPay_1000DownCreditRate.setText(data.getUnionPay1000DownCreditRate());   //贷记
                }
            }
        }
    }

    /**
     * Fills the form from a company record. The steps match the business callback, but sections
     * come in a different order, the label shows the company type and aClass points at
     * ImportActivity. tv_card_type first gets the raw certificate code and is then replaced by the
     * display name.
     */
    @Override
    public void onGetCompanyMerchantInfo(CompanyBean companyBean) {
        if (companyBean != null) {
            CompanyBean.DataBean data = companyBean.getData();
            if (data != null) {
                //子商户、拉单员、操作员
                if (data.getAgentName() != null && !data.getAgentName().equals("999"))
                    tv_sub_merchant.setText(data.getAgentName());
                if (data.getOperationerName() != null && !data.getOperationerName().equals("999"))
                    tv_clerk.setText(data.getOperationerName());
                if (data.getDockerName() != null && !data.getDockerName().equals("999"))
                    tv_docker.setText(data.getDockerName());

                if (data.getPosFlag() != null) {
                    if (data.getPosFlag().equals("1")) {
                        et_pos.setText("已开通");
                    } else {
                        et_pos.setHint("未开通");
                    }
                }
                String posMod = data.getSettleMode();
                //结算方式
                if (posMod!=null){
                    if (posMod.equals("1")){
                        et_t1.setText("已开通");
                    }else if (posMod.equals("2")){
                        et_d1.setText("已开通");
                    }else if (posMod.equals("3")){
                        et_d0.setText("已开通");
                    }
                }
                if (data.getScanFlag() != null) {
                    if (data.getScanFlag().equals("1")) {
                        et_scan.setText("已开通");
                    } else {
                        et_scan.setHint("未开通");
                    }
                }
                if (data.getUnionPayFlag() != null) {
                    if (data.getUnionPayFlag().equals("1")) {
                        et_union_scan.setText("已开通");
                    } else {
                        et_union_scan.setHint("未开通");
                    }
                }
                if (data.getYSQFlag() != null) {
                    if (data.getYSQFlag().equals("1")) {
                        et_auth.setText("已开通");
                    } else {
                        et_auth.setHint("未开通");
                    }
                }
                et_mer_name.setText(data.getMerchantName());
                et_simple_name.setText(data.getMerchantShortName());
                et_receipt_title.setText(data.getReceiptName());
                tv_area.setText(data.getProvinceName() + " " + data.getCityName() + " " + data.getCountyName());
                et_address.setText(data.getDetailAddress());
                et_location_address.setText(data.getInstallAddress());
                et_contact.setText(data.getContactPersonal());
                et_contact_way.setText(data.getContactTelephone());

                et_remark.setText(data.getRemark());
                tv_into_channel.setText(data.getIntoChannelName());
                if (data.getSource() != null) {
                    if (data.getSource().equals("0")) {
                        tv_source.setText("主动发展");
                        ll_select_bank.setVisibility(View.GONE);
                    } else if (data.getSource().equals("2")) {  //银行推荐
                        tv_source.setText("银行推荐");
                        ll_select_bank.setVisibility(View.VISIBLE);
                    } else if (data.getSource().equals("5")) {  //推荐给银行
                        tv_source.setText("推荐给银行");
                        ll_select_bank.setVisibility(View.VISIBLE);
                    }
                }
                // Merchant numbers and copy listeners come before the bank and licence sections in
                // this callback. The order does not matter, since each writes different views.
                et_MerchantCode.setText(data.getMerchantCode());
                et_We_chat_code.setText(data.getWechatMerchantNumber());
                et_ali_code.setText(data.getAlipayMerchantNumber());
                et_union_code.setText(data.getUnionPayMerchantNumber());

                final String merchantCode = data.getMerchantCode();
                if (merchantCode != null && merchantCode.length() > 1) {
                    et_MerchantCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(merchantCode, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "商户号已复制");

                        }
                    });
                }
                final String we_code = data.getWechatMerchantNumber();
                if (we_code != null && we_code.length() > 1) {
                    et_We_chat_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(we_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "微信商户号已复制");

                        }
                    });
                }
                final String al_code = data.getAlipayMerchantNumber();
                if (al_code != null && al_code.length() > 1) {
                    et_ali_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(al_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "支付宝商户号已复制");

                        }
                    });
                }
                final String union_code = data.getUnionPayMerchantNumber();
                if (union_code != null && union_code.length() > 1) {
                    et_union_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(union_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "银联商户号已复制");

                        }
                    });
                }
                if (data.getBankProvinceAreaName() != null && data.getHeadBankServiceName() != null && data.getBankCityAreaName() != null) {
                    tv_center_bank.setText(data.getHeadBankServiceName() + " " + data.getBankProvinceAreaName() + " " + data.getBankCityAreaName());
                }
                if (data.getBankServiceName() != null) {
                    tv_source_bank.setText(data.getBankServiceName());
                }
                //营业执照：更改样式及数据回显
                et_license_code.setText(data.getBusinessLicenseNumber());
                tv_license_start.setText(data.getBusinessLicenseBeginTime());
                tv_license_end.setText(data.getBusinessLicenseExpireTime());
                // Writes the raw code first. The mapping block below replaces it with the display
                // name when the code is neither null nor "999".
                tv_card_type.setText(data.getLegalCertificateType());
                et_legal_person.setText(data.getLegalName());
                et_legal_card_number.setText(data.getLegalCertificateNumber());
                tv_legal_start.setText(data.getLegalCertificateBeginTime());
                tv_legal_end.setText(data.getLegalCertificateExpireTime());
                // Set while the record loads, before submission can start, so a result dialog
                // closes ImportActivity when this record kind was shown.
                aClass = ImportActivity.class;
                if (data.getLegalCertificateType() != null && !data.getLegalCertificateType().equals("999")) {
                    String licenseTypeNum = data.getLegalCertificateType();
                    // For example, code "5" maps to the Hong Kong pass name, and an unknown code
                    // maps to the undefined-type entry.
                    CardTypeBean cardTypeBean =
                            licenseTypeNum.equals("1") ? new CardTypeBean("身份证", "1")
                                    : licenseTypeNum.equals("2") ? new CardTypeBean("军官证", "2")
                                    : licenseTypeNum.equals("3") ? new CardTypeBean("护照", "3")
                                    : licenseTypeNum.equals("4") ? new CardTypeBean("士兵证", "4")
                                    : licenseTypeNum.equals("5") ? new CardTypeBean("香港居民来往内地通行证", "5")
                                    : licenseTypeNum.equals("6") ? new CardTypeBean("台湾同胞来往内地通行证", "6")
                                    : licenseTypeNum.equals("7") ? new CardTypeBean("澳门来往内地通行证", "7")
                                    : new CardTypeBean("没有定义的证件类型", "8");

                    tv_card_type.setText(cardTypeBean.getCardName());
                }
                // Same provisional visibility block as the business callback. The account-type
                // block after the pictures runs later and decides ll_settle_content.
                if (MerchantType.equals("0")) {
                    if ((data.getAccountType()).equals("2")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.VISIBLE);
                    } else if ((data.getAccountType()).equals("0")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    } else if ((data.getAccountType()).equals("1")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    }
                } else if (MerchantType.equals("2")) {
                    if ((data.getAccountType()).equals("2")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.VISIBLE);
                    } else if ((data.getAccountType()).equals("0")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    } else if ((data.getAccountType()).equals("1")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    }
                } else if (MerchantType.equals("1")) {
                    ll_settle_content.setVisibility(View.VISIBLE);
                }
                tv_merchant_type.setText("企业商户");
                // Channel entry status and channel change status are shown as the record's raw
                // strings, with no mapping.
                tv_channel_status.setText(data.getChannelIntoStatus());
                tv_channel_change_status.setText(data.getChannelChangeStatus());

                //图片回显
                List<CompanyBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                class ImageCompare implements Comparator<CompanyBean.DataBean.PicInfoBean> {
                    @Override   //升序排列
                    public int compare(CompanyBean.DataBean.PicInfoBean data1,
                                       CompanyBean.DataBean.PicInfoBean data2) {
                        return data1.getPicType().compareTo(data2.getPicType());
                    }
                }
                if (picInfo != null) {
                    // Sorted before setRecyclerViewCOM and the URL loop, which keeps grid
                    // positions and urls indices aligned.
                    Collections.sort(picInfo, new ImageCompare());
                }
                setRecyclerViewCOM(recyclerView, picInfo);
                if (picInfo != null && picInfo.size() > 0) {
                    urls = new ArrayList<>();
                    for (CompanyBean.DataBean.PicInfoBean item : picInfo) {
                        imagesSet.add(item.getPicType());
                        urls.add(item.getPicUrl());
                    }
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                if (picInfo != null && picInfo.size() > 0) {
                    List<CompanyBean.DataBean.PicInfoBean> filterVoice = new ArrayList<>();
                    for (CompanyBean.DataBean.PicInfoBean companyBeanPicInfoBean : picInfo) {
                        if (companyBeanPicInfoBean.getPicType().equals("15")) {
                            filterVoice.add(companyBeanPicInfoBean);
                        }
                    }
                }

                // Company settlement fields follow the same skip rule. The account-type mapping
                // after them fixes the final label and section visibility.
                if (data.getAccountNumber() != null && !data.getAccountNumber().equals("999")) {
                    account_number.setText(data.getAccountNumber());
                }
                if (data.getAccountName() != null && !data.getAccountName().equals("999")) {
                    et_account_name.setText(data.getAccountName());
                }
                if (data.getBankName() != null && !data.getBankName().equals("999")) {
                    tv_bank.setText(data.getBankName());
                }
                if (data.getBranchBankName() != null && !data.getBranchBankName().equals("999")) {
                    tv_branch_bank.setText(data.getBranchBankName());
                }
                if (data.getSettlePersonalContactNumber() != null && !data.getSettlePersonalContactNumber().equals("999"))
                    et_settle_contact_number.setText(data.getSettlePersonalContactNumber());
                if (data.getSettlePersonalCerID() != null && !data.getSettlePersonalCerID().equals("999"))
                    et_settle_card_number.setText(data.getSettlePersonalCerID());

                if (data.getSettlePersonalIDCardBeginTime() != null && !data.getSettlePersonalIDCardBeginTime().equals("999"))
                    tv_settle_start.setText(data.getSettlePersonalIDCardBeginTime());
                if (data.getSettlePersonalIDCardExpireTime() != null && !data.getSettlePersonalIDCardExpireTime().equals("999"))
                    tv_settle_end.setText(data.getSettlePersonalIDCardExpireTime());
                // For example, account type "0" gives the public-account label and hides the
                // settlement section, even if the MerchantType block above had shown it.
                if ((data.getAccountType()).equals("2")) {
                    tv_account_type.setText("对股东");
                    ll_settle_content.setVisibility(View.VISIBLE);
                } else if ((data.getAccountType()).equals("0")) {
                    tv_account_type.setText("对公");
                    ll_settle_content.setVisibility(View.GONE);
                } else if ((data.getAccountType()).equals("1")) {
                    tv_account_type.setText("对法人");
                    ll_settle_content.setVisibility(View.VISIBLE);
                } else {
                    tv_account_type.setText("未选择");
                }
                tv_mcc.setText(data.getMccName());

                // 子商户 操作员 拉单员 mcc 地址 选择
                subMerBean = new SubMerListBean.DataBean(); //子商户
                subMerBean.setAgentName(data.getAgentName());
                subMerBean.setAgentID(data.getAgentID());

                clerkBean = new ClerkBean.DataBean();   //操作员
                clerkBean.setOperationerName(data.getOperationerName());
                clerkBean.setOperationerID(data.getOperationerID());

                dockerBean = new DockerBean.DataBean(); //拉单员
                dockerBean.setDockerID(data.getDockerID());
                dockerBean.setDockerName(data.getDockerName());

                mccInfoBean = new MccInfoBean.DataBean();//MCC码
                mccInfoBean.setMcc(data.getMcc());
                mccInfoBean.setMccChn(data.getMccName());

                province = new AreaBean.DataBean();     //省
                province.setAreaName(data.getProvinceName());
                province.setAreaID(data.getProvinceID());

                city = new AreaBean.DataBean(); //市
                city.setAreaID(data.getCityID());
                city.setAreaName(data.getCityName());

                district = new AreaBean.DataBean();     //区
                district.setAreaName(data.getCountyName());
                district.setAreaID(data.getCountyID());

                /*
                费率出赋值
                 */
                if (data.getDebitRate() != null) {
                    et_debit_rate.setText(data.getDebitRate());   //借记卡费率
                }
                if (data.getDebitLimit() != null) {
                    et_debit_top.setText(data.getDebitLimit());   //借记卡顶额
                }
                if (data.getCreditRate() != null) {
                    et_credit_rate.setText(data.getCreditRate());   //贷记卡费率
                }
                if (data.getDoubleDebitRate() != null) {
                    et_debit_free_rate.setText(data.getDoubleDebitRate());   //0费率借记费率
                }
                if (data.getDoubleCreditRate() != null) {
                    et_credit_free_rate.setText(data.getDoubleCreditRate());   //0费率贷记费率
                }
                if (data.getWechatRate() != null) {
                    et_we_chat_rate.setText(data.getWechatRate());   //微信费率
                }
                if (data.getAliRate() != null) {
                    et_ali_rate.setText(data.getAliRate());   //支付宝费率
                }
                if (data.getProductRate() != null) {
                    et_product_rate.setText(data.getProductRate());   //产品费率
                }
                if (data.getUnionPay1000UpDebit() != null) {
                    et_UnionPay_1000UpDebit.setText(data.getUnionPay1000UpDebit());   //借记
                }
                if (data.getUnionPay1000UpDebitLimit() != null) {
                    et_UnionPay_1000UpDebitLimit.setText(data.getUnionPay1000UpDebitLimit());   //借记封顶
                }
                if (data.getUnionPay1000UpCreditRate() != null) {
                    et_UnionPay_1000UpCreditRate.setText(data.getUnionPay1000UpCreditRate());   //贷记
                }
                if (data.getUnionPay1000DownDebit() != null) {
                    et_UnionPay_1000DownDebit.setText(data.getUnionPay1000DownDebit());   //借记
                }
                if (data.getUnionPay1000DownDebitLimit() != null) {
                    et_UnionPay_1000DownDebitLimit.setText(data.getUnionPay1000DownDebitLimit());   //借记封顶
                }
                if (data.getUnionPay1000DownCreditRate() != null) {
                    et_UnionPay_1000DownCreditRate.setText(data.getUnionPay1000DownCreditRate());   //贷记
                }
            }
        }
    }
    /**
     * Handles the plain submission result. Status "00" shows a success dialog. Any other status
     * with a message shows a failure dialog with that message. A null bean, or a failure without a
     * message, shows nothing and keeps the screen open. getStatus is dereferenced on a non-null
     * bean, so the status must be present.
     */
    @Override
    public void onAddMerchantSixth(AddMerchantBean addMerchantBean) {
        // 提交成功
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            UpdateDialog mUpdateDialog = new UpdateDialog(this, R.style.CustomDialog);
            // Leaving after success first closes the entry screen named by aClass. It then backs
            // out, or, when enterTag is set, opens the merchant list and finishes. The failure
            // dialog uses the same exit.
            mUpdateDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    AppManager.getAppManager().finishActivity(aClass);
                    if (enterTag == null) {
                        onBackPressed();
                    } else {
                        Intent intent = new Intent(MerDetailActivity.this, MerchantManageActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

            });
            // Not cancelable, so the back key and outside taps do not dismiss it, and the dialog's
            // own controls must close it.
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.show();
        } else if ((addMerchantBean != null && addMerchantBean.getMsg() != null)) {
            // Failure dialog titled as a merchant submission failure, showing the server's
            // message. Its exit matches the success dialog's.
            TipDialog mTipDialog = new TipDialog(this, "商户提交失败", addMerchantBean.getMsg(), R.style.CustomDialog);
            mTipDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    AppManager.getAppManager().finishActivity(aClass);
                    if (enterTag == null) {
                        onBackPressed();
                    } else {
                        Intent intent = new Intent(MerDetailActivity.this, MerchantManageActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            mTipDialog.setCancelable(false);
            mTipDialog.show();
        }
    }
    /**
     * Routes the pre-check answer. With status "00", NextPosition "1" runs commitMerchant, "2"
     * runs commit4MerchantAuto and "3" defers to ContractStep. Any other NextPosition does
     * nothing. A status other than "00" shows a pre-check failure dialog with the usual exit.
     */
    @Override
    public void onReposition4Commit(PrepositionBean bean) {
        if (bean != null) {
            if (bean.getStatus().equals("00")) {
                PrepositionBean.DataBean data = bean.getData();
                // getData and getNextPosition are dereferenced directly, so a "00" reply must
                // carry data with a next position.
                if (data.getNextPosition().equals("1")) {
                    // 走普通通道的流程
                    commitMerchant();
                } else if (data.getNextPosition().equals("2")) {
                    // 走自动预审流程
                    commit4MerchantAuto();
                } else if (data.getNextPosition().equals("3")) {
                    // 走电子合同审核的流程
                    if (data.getContractStep().equals("1")) {
                        // ContractStep "1" requests a contract first, and onCommit4Contract opens
                        // ContractActivity on success. Steps "2" and "3" open ContractActivity
                        // directly without a request, and "4" goes to automatic review. Other
                        // steps do nothing.
                        commit4Contract();
                    } else if (data.getContractStep().equals("2")) {
                        // Opens the contract screen without finishing this one, so returning from
                        // it lands back on this preview.
                        Intent intent = new Intent(MerDetailActivity.this, ContractActivity.class);
                        startActivity(intent);
                    } else if (data.getContractStep().equals("3")) {
                        Intent intent = new Intent(MerDetailActivity.this, ContractActivity.class);
                        startActivity(intent);
                    } else if (data.getContractStep().equals("4")) {
                        commit4MerchantAuto();
                    }
                }
            } else {
                // Built only for a non-null reply whose status is not "00". The reply's message is
                // passed as it is.
                TipDialog mTipDialog = new TipDialog(this, "商户提交前置失败", bean.getMsg(), R.style.CustomDialog);
                mTipDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                    @Override
                    public void cancel() {
                        AppManager.getAppManager().finishActivity(aClass);
                        if (enterTag == null) {
                            onBackPressed();
                        } else {
                            Intent intent = new Intent(MerDetailActivity.this, MerchantManageActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
                mTipDialog.setCancelable(false);
                mTipDialog.show();
            }
        }
    }

    /**
     * Handles the automatic review result with the same three outcomes as onAddMerchantSixth: a
     * success dialog on "00", a failure dialog when a message exists, and nothing otherwise. Only
     * the failure title differs.
     */
    @Override
    public void onCommit4MerchantAuto(AddMerchantBean bean) {
        if (bean != null && bean.getStatus().equals("00")) {
            UpdateDialog mUpdateDialog = new UpdateDialog(this, R.style.CustomDialog);
            mUpdateDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    AppManager.getAppManager().finishActivity(aClass);
                    if (enterTag == null) {
                        onBackPressed();
                    } else {
                        Intent intent = new Intent(MerDetailActivity.this, MerchantManageActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.show();

        } else if (bean != null && bean.getMsg() != null) {
            TipDialog mTipDialog = new TipDialog(this, "提交自动审核失败", bean.getMsg(), R.style.CustomDialog);
            mTipDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    AppManager.getAppManager().finishActivity(aClass);
                    if (enterTag == null) {
                        onBackPressed();
                    } else {
                        Intent intent = new Intent(MerDetailActivity.this, MerchantManageActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            mTipDialog.setCancelable(false);
            mTipDialog.show();
        }
    }

    /**
     * Handles the contract request. Success opens ContractActivity and keeps this screen. Failure
     * with a message shows a dialog whose exit closes aClass and leaves this screen.
     */
    @Override
    public void onCommit4Contract(AddMerchantBean bean) {
        if (bean != null && bean.getStatus().equals("00")) {
            Intent intent = new Intent(MerDetailActivity.this, ContractActivity.class);
            startActivity(intent);
        } else if ((bean != null && bean.getMsg() != null)) {
            TipDialog mTipDialog = new TipDialog(this, "电子协议申请失败", bean.getMsg(), R.style.CustomDialog);
            mTipDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    AppManager.getAppManager().finishActivity(aClass);
                    if (enterTag == null) {
                        onBackPressed();
                    } else {
                        Intent intent = new Intent(MerDetailActivity.this, MerchantManageActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            mTipDialog.setCancelable(false);
            mTipDialog.show();
        }
    }

    @Override
    public void onGetContract(ElcContract contract) {
        // Opens the electronic contract in ArticleActivity. Status "00" with an address passes the
        // title and the address as the title and url extras; "00" without an address does nothing.
        // Another status toasts the server message, and a null reply toasts a generic data error.
        if (contract != null) {
            if (contract.getStatus().equals("00")) {
                if (contract.getData() != null && contract.getData().getContractAddress() != null) {
                    Intent intent = new Intent(MerDetailActivity.this, ArticleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "电子合同");
                    bundle.putString("url", contract.getData().getContractAddress());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                ToastUtils.showShortToast(MerDetailActivity.this, contract.getMsg());
            }
        } else {
            ToastUtils.showShortToast(MerDetailActivity.this, "返回数据有误!");
        }
    }

    /**
     * Fills the form from an other-organization record. It reuses the business picture bean type
     * and setRecyclerViewBUS, sets aClass to OtherActivity and shows the other-organization label.
     * Every other display rule matches the business callback.
     */
    @Override
    public void onGetOtherMerchantInfo(OtherBean otherBean) {
        if (otherBean != null) {
            OtherBean.DataBean data = otherBean.getData();
            if (data != null) {
                //子商户、拉单员、操作员
                if (data.getAgentName() != null && !data.getAgentName().equals("999"))
                    tv_sub_merchant.setText(data.getAgentName());
                if (data.getOperationerName() != null && !data.getOperationerName().equals("999"))
                    tv_clerk.setText(data.getOperationerName());
                if (data.getDockerName() != null && !data.getDockerName().equals("999"))
                    tv_docker.setText(data.getDockerName());

                et_mer_name.setText(data.getMerchantName());
                et_simple_name.setText(data.getMerchantShortName());
                et_receipt_title.setText(data.getReceiptName());
                tv_area.setText(data.getProvinceName() + " " + data.getCityName() + " " + data.getCountyName());
                et_address.setText(data.getDetailAddress());
                et_location_address.setText(data.getInstallAddress());
                et_contact.setText(data.getContactPersonal());
                et_contact_way.setText(data.getContactTelephone());
                et_remark.setText(data.getRemark());
                tv_into_channel.setText(data.getIntoChannelName());
                if (data.getSource() != null) {
                    if (data.getSource().equals("0")) {
                        tv_source.setText("主动发展");
                        ll_select_bank.setVisibility(View.GONE);
                    } else if (data.getSource().equals("2")) {  //银行推荐
                        tv_source.setText("银行推荐");
                        ll_select_bank.setVisibility(View.VISIBLE);
                    } else if (data.getSource().equals("5")) {  //推荐给银行
                        tv_source.setText("推荐给银行");
                        ll_select_bank.setVisibility(View.VISIBLE);
                    }
                }
                if (data.getBankProvinceAreaName() != null && data.getHeadBankServiceName() != null && data.getBankCityAreaName() != null) {
                    tv_center_bank.setText(data.getHeadBankServiceName() + " " + data.getBankProvinceAreaName() + " " + data.getBankCityAreaName());
                }
                if (data.getBankServiceName() != null) {
                    tv_source_bank.setText(data.getBankServiceName());
                }
                //营业执照：更改样式及数据回显
                et_license_code.setText(data.getBusinessLicenseNumber());
                tv_license_start.setText(data.getBusinessLicenseBeginTime());
                tv_license_end.setText(data.getBusinessLicenseExpireTime());
                //将数字转为汉字
                if (data.getLegalCertificateType() != null && !data.getLegalCertificateType().equals("999")) {
                    // Same certificate mapping as the business callback. For example, "3" gives
                    // the passport name and null or "999" leave the label untouched.
                    String licenseTypeNum = data.getLegalCertificateType();
                    CardTypeBean cardTypeBean =
                            licenseTypeNum.equals("1") ? new CardTypeBean("身份证", "1")
                                    : licenseTypeNum.equals("2") ? new CardTypeBean("军官证", "2")
                                    : licenseTypeNum.equals("3") ? new CardTypeBean("护照", "3")
                                    : licenseTypeNum.equals("4") ? new CardTypeBean("士兵证", "4")
                                    : licenseTypeNum.equals("5") ? new CardTypeBean("香港居民来往内地通行证", "5")
                                    : licenseTypeNum.equals("6") ? new CardTypeBean("台湾同胞来往内地通行证", "6")
                                    : licenseTypeNum.equals("7") ? new CardTypeBean("澳门来往内地通行证", "7")
                                    : new CardTypeBean("没有定义的证件类型", "8");
                    tv_card_type.setText(cardTypeBean.getCardName());
                }
                et_legal_person.setText(data.getLegalName());
                et_legal_card_number.setText(data.getLegalCertificateNumber());
                tv_legal_start.setText(data.getLegalCertificateBeginTime());
                tv_legal_end.setText(data.getLegalCertificateExpireTime());
                //预览确定点击时返回的位置
                aClass = OtherActivity.class;
                // Flags and settlement mode follow the text-or-hint rule, and null values leave
                // the fields as they were.
                if (data.getPosFlag() != null) {
                    if (data.getPosFlag().equals("1")) {
                        et_pos.setText("已开通");
                    } else {
                        et_pos.setHint("未开通");
                    }
                }
                String posMod = data.getSettleMode();
                //结算方式
                if (posMod!=null){
                    if (posMod.equals("1")){
                        et_t1.setText("已开通");
                    }else if (posMod.equals("2")){
                        et_d1.setText("已开通");
                    }else if (posMod.equals("3")){
                        et_d0.setText("已开通");
                    }
                }
                if (data.getScanFlag() != null) {
                    if (data.getScanFlag().equals("1")) {
                        et_scan.setText("已开通");
                    } else {
                        et_scan.setHint("未开通");
                    }
                }
                if (data.getUnionPayFlag() != null) {
                    if (data.getUnionPayFlag().equals("1")) {
                        et_union_scan.setText("已开通");
                    } else {
                        et_union_scan.setHint("未开通");
                    }
                }
                if (data.getYSQFlag() != null) {
                    if (data.getYSQFlag().equals("1")) {
                        et_auth.setText("已开通");
                    } else {
                        et_auth.setHint("未开通");
                    }
                }

                // This visibility is provisional. The account-type block near the end sets
                // ll_settle_content again.
                if (MerchantType.equals("0")) {
                    if ((data.getAccountType()).equals("2")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.VISIBLE);
                    } else if ((data.getAccountType()).equals("0")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    } else if ((data.getAccountType()).equals("1")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    }
                } else if (MerchantType.equals("2")) {
                    if ((data.getAccountType()).equals("2")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.VISIBLE);
                    } else if ((data.getAccountType()).equals("0")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    } else if ((data.getAccountType()).equals("1")) {
                        ll_account_we.setVisibility(View.GONE);
                        ll_settle_content.setVisibility(View.GONE);
                    }
                } else if (MerchantType.equals("1")) {
                    ll_settle_content.setVisibility(View.VISIBLE);
                }
                tv_merchant_type.setText("其他组织机构");
                tv_channel_status.setText(data.getChannelIntoStatus());
                tv_channel_change_status.setText(data.getChannelChangeStatus());

                //图片回显
                List<BusinessBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                // The comparator is typed on the business picture bean, because this record's
                // picture list uses that type.
                class ImageCompare implements Comparator<BusinessBean.DataBean.PicInfoBean> {
                    @Override   //升序排列
                    public int compare(BusinessBean.DataBean.PicInfoBean data1,
                                       BusinessBean.DataBean.PicInfoBean data2) {
                        return data1.getPicType().compareTo(data2.getPicType());
                    }
                }
                if (picInfo != null) {
                    Collections.sort(picInfo, new ImageCompare());
                }
                // The shared business grid is bound after sorting, so its positions match the urls
                // built just below.
                setRecyclerViewBUS(recyclerView, picInfo);
                if (picInfo != null && picInfo.size() > 0) {
                    urls = new ArrayList<>();
                    for (BusinessBean.DataBean.PicInfoBean item : picInfo) {
                        imagesSet.add(item.getPicType());
                        urls.add(item.getPicUrl());
                    }
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }

                if (picInfo != null && picInfo.size() > 0) {
                    for (BusinessBean.DataBean.PicInfoBean otherBeanPicInfoBean : picInfo) {
                    }
                    List<BusinessBean.DataBean.PicInfoBean> filterVoice = new ArrayList<>();
                    for (BusinessBean.DataBean.PicInfoBean otherBeanPicInfoBean : picInfo) {
                        if (otherBeanPicInfoBean.getPicType().equals("15")) {
                            filterVoice.add(otherBeanPicInfoBean);
                        }
                    }
                }

                //账户结算
                if (data.getAccountNumber() != null && !data.getAccountNumber().equals("999"))
                    account_number.setText(data.getAccountNumber());
                // Account name, bank and branch skip null and "999" here as well, one statement
                // per field without braces.
                if (data.getAccountName() != null && !data.getAccountName().equals("999"))
                    et_account_name.setText(data.getAccountName());
                if (data.getBankName() != null && !data.getBankName().equals("999"))
                    tv_bank.setText(data.getBankName());
                if (data.getBranchBankName() != null && !data.getBranchBankName().equals("999"))
                    tv_branch_bank.setText(data.getBranchBankName());
                if (data.getSettlePersonalContactNumber() != null && !data.getSettlePersonalContactNumber().equals("999"))
                    et_settle_contact_number.setText(data.getSettlePersonalContactNumber());
                if (data.getSettlePersonalCerID() != null && !data.getSettlePersonalCerID().equals("999"))
                    et_settle_card_number.setText(data.getSettlePersonalCerID());
                if (data.getSettlePersonalIDCardBeginTime() != null && !data.getSettlePersonalIDCardBeginTime().equals("999"))
                    tv_settle_start.setText(data.getSettlePersonalIDCardBeginTime());
                if (data.getSettlePersonalIDCardExpireTime() != null && !data.getSettlePersonalIDCardExpireTime().equals("999"))
                    tv_settle_end.setText(data.getSettlePersonalIDCardExpireTime());
                // For example, account type "2" gives the shareholder label and shows the
                // settlement section.
                if ((data.getAccountType()).equals("2")) {
                    tv_account_type.setText("对股东");
                    ll_settle_content.setVisibility(View.VISIBLE);
                } else if ((data.getAccountType()).equals("0")) {
                    tv_account_type.setText("对公");
                    ll_settle_content.setVisibility(View.GONE);
                } else if ((data.getAccountType()).equals("1")) {
                    tv_account_type.setText("对法人");
                    ll_settle_content.setVisibility(View.VISIBLE);
                } else {
                    tv_account_type.setText("未选择");
                }
                et_MerchantCode.setText(data.getMerchantCode());
                et_We_chat_code.setText(data.getWechatMerchantNumber());
                et_ali_code.setText(data.getAlipayMerchantNumber());
                et_union_code.setText(data.getUnionPayMerchantNumber());

                // Copy listeners are attached only for codes of two or more characters, and each
                // captures its own value.
                final String merchantCode = data.getMerchantCode();
                if (merchantCode != null && merchantCode.length() > 1) {
                    et_MerchantCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(merchantCode, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "商户号已复制");

                        }
                    });
                }
                final String we_code = data.getWechatMerchantNumber();
                if (we_code != null && we_code.length() > 1) {
                    et_We_chat_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(we_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "微信商户号已复制");

                        }
                    });
                }
                final String al_code = data.getAlipayMerchantNumber();
                if (al_code != null && al_code.length() > 1) {
                    et_ali_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(al_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "支付宝商户号已复制");

                        }
                    });
                }
                final String union_code = data.getUnionPayMerchantNumber();
                if (union_code != null && union_code.length() > 1) {
                    et_union_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyContentToClipboard(union_code, MerDetailActivity.this);
                            ToastUtils.showShortToast(MerDetailActivity.this, "银联商户号已复制");

                        }
                    });
                }
                tv_mcc.setText(data.getMccName());

                // 子商户 操作员 拉单员 mcc 地址 选择
                subMerBean = new SubMerListBean.DataBean(); //子商户
                subMerBean.setAgentName(data.getAgentName());
                subMerBean.setAgentID(data.getAgentID());

                clerkBean = new ClerkBean.DataBean();   //操作员
                clerkBean.setOperationerName(data.getOperationerName());
                clerkBean.setOperationerID(data.getOperationerID());

                dockerBean = new DockerBean.DataBean(); //拉单员
                dockerBean.setDockerID(data.getDockerID());
                dockerBean.setDockerName(data.getDockerName());

                mccInfoBean = new MccInfoBean.DataBean();//MCC码
                mccInfoBean.setMcc(data.getMcc());
                mccInfoBean.setMccChn(data.getMccName());

                province = new AreaBean.DataBean();     //省
                province.setAreaName(data.getProvinceName());
                province.setAreaID(data.getProvinceID());

                city = new AreaBean.DataBean(); //市
                city.setAreaID(data.getCityID());
                city.setAreaName(data.getCityName());

                district = new AreaBean.DataBean();     //区
                district.setAreaName(data.getCountyName());
                district.setAreaID(data.getCountyID());

                /*
                费率出赋值
                 */
                if (data.getDebitRate() != null) {
                    // Rates follow the non-null rule, so a second callback only overwrites rates
                    // that are present.
                    et_debit_rate.setText(data.getDebitRate());   //借记卡费率
                }
                if (data.getDebitLimit() != null) {
                    et_debit_top.setText(data.getDebitLimit());   //借记卡顶额
                }
                if (data.getCreditRate() != null) {
                    et_credit_rate.setText(data.getCreditRate());   //贷记卡费率
                }
                if (data.getDoubleDebitRate() != null) {
                    et_debit_free_rate.setText(data.getDoubleDebitRate());   //0费率借记费率
                }
                if (data.getDoubleCreditRate() != null) {
                    et_credit_free_rate.setText(data.getDoubleCreditRate());   //0费率贷记费率
                }
                if (data.getWechatRate() != null) {
                    et_we_chat_rate.setText(data.getWechatRate());   //微信费率
                }
                if (data.getAliRate() != null) {
                    et_ali_rate.setText(data.getAliRate());   //支付宝费率
                }
                if (data.getProductRate() != null) {
                    et_product_rate.setText(data.getProductRate());   //产品费率
                }
                if (data.getUnionPay1000UpDebit() != null) {
                    et_UnionPay_1000UpDebit.setText(data.getUnionPay1000UpDebit());   //借记
                }
                if (data.getUnionPay1000UpDebitLimit() != null) {
                    et_UnionPay_1000UpDebitLimit.setText(data.getUnionPay1000UpDebitLimit());   //借记封顶
                }
                if (data.getUnionPay1000UpCreditRate() != null) {
                    et_UnionPay_1000UpCreditRate.setText(data.getUnionPay1000UpCreditRate());   //贷记
                }
                if (data.getUnionPay1000DownDebit() != null) {
                    et_UnionPay_1000DownDebit.setText(data.getUnionPay1000DownDebit());   //借记
                }
                if (data.getUnionPay1000DownDebitLimit() != null) {
                    et_UnionPay_1000DownDebitLimit.setText(data.getUnionPay1000DownDebitLimit());   //借记封顶
                }
                if (data.getUnionPay1000DownCreditRate() != null) {
                    et_UnionPay_1000DownCreditRate.setText(data.getUnionPay1000DownCreditRate());   //贷记
                }
            }
        }
    }

    /**
     * Opens the subsidy screen, passing the whole reply serialised to JSON in the data extra, when
     * the status is "00" and data exists. Otherwise it shows the reply's message in a dialog. bean
     * is dereferenced without a check, so the presenter must pass a non-null reply.
     */
    @Override
    public void onGetPolicyInfo(SubsidyBean bean) {
        if (bean.getStatus().equals("00") && bean.getData() != null) {
            Intent intent = new Intent(MerDetailActivity.this, SubsidyActivity.class);
            intent.putExtra("data", GsonTools.createGsonString(bean));
            startActivity(intent);
        } else {
            showTip(bean.getMsg());
        }
    }

    /**
     * Alert with a single confirm button, whose click only dismisses the dialog. It uses the
     * custom AlertDialog style.
     */
    private void showTip(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MerDetailActivity.this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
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
     * Dispatches by view ID. In detail mode the confirm button leaves the screen the same way back
     * does, and in preview mode it starts submission. The contract row requests the contract
     * address.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (isCommit.equals("0")) {
                    if (enterTag != null) {
                        AppManager.getAppManager().finishActivity(aClass);
                        startActivity(new Intent(MerDetailActivity.this, MerchantManageActivity.class));
                        finish();
                    } else {
                        onBackPressed();
                    }
                } else {
                    // Submission starts with the pre-check. onReposition4Commit chooses the actual
                    // submit call later.
                    preposition4Commit();
                }
                break;
            case R.id.llEContract:
                getEContract();
                break;
        }
    }

    /**
     * Requests the electronic contract address for merchantID with the same signed four-key map as
     * the record requests. The reply goes to onGetContract.
     */
    private void getEContract() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", USER_CODE);
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", merchantID);
        String sign = AppUtils.encoderByMd5(API_KEY, AppUtils.getBeforeSignData(map));

        // This presenter call takes merchantID before timespan, unlike the record requests, so the
        // arguments follow that order.
        mPresenter.getElcContract(SPHelper.getBodyId(), USER_CODE, merchantID, timespan, sign);
    }

    /**
     * Builds Apititude from imagesSet, saves it through SPHelper, then sends the signed pre-check,
     * whose reply arrives in onReposition4Commit. imagesSet is filled only by the info callbacks,
     * so submitting before a record has loaded sends an empty Apititude.
     */
    private void preposition4Commit() {
        StringBuilder sb = new StringBuilder();
        // Appends a comma after each code, so types 1, 3 and 15 give "1,3,15," before trimming.
        // HashSet iteration order is unspecified, so the codes have no fixed order.
        for (String str : imagesSet) {
            sb.append(str);
            sb.append(",");
        }
        String Apititude = "";
        // Drops the trailing comma. With an empty set the builder stays empty and Apititude stays
        // the empty string.
        if (sb.length() > 0) {
            Apititude = sb.substring(0, sb.length() - 1);
        }
        // 保存资质类型
        SPHelper.setApititude(Apititude);

        // Apititude is saved before the request is sent, so the saved value is there even if the
        // request fails.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", USER_CODE);
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        // The merchant ID comes from SPHelper here, not from the merchantID extra. The signed map
        // and the call read the same SPHelper value.
        map.put("MerchantID", SPHelper.getMerchantId());
        // With Apititude added, TreeMap orders the keys Apititude, BodyID, MerchantID, Timespan,
        // UserCode, because "A" sorts before "B".
        map.put("Apititude", Apititude);
        String sign = AppUtils.encoderByMd5(API_KEY, AppUtils.getBeforeSignData(map));

        // The timespan and Apititude sent here are the same strings that were signed above.
        mPresenter.preposition4Commit(SPHelper.getBodyId(), USER_CODE, timespan, SPHelper.getMerchantId(), Apititude, sign);

    }

    // 提交信息
    private void commitMerchant() {
        // Plain submission, reached when NextPosition is "1". It builds Apititude from imagesSet
        // the same way as the pre-check but does not save it, then sends addMerchantSixth, whose
        // reply arrives in onAddMerchantSixth.
        StringBuilder sb = new StringBuilder();
        for (String str : imagesSet) {
            sb.append(str);
            sb.append(",");
        }
        String Apititude = "";
        if (sb.length() > 0) {
            Apititude = sb.substring(0, sb.length() - 1);
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", USER_CODE);
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", SPHelper.getMerchantId());
        map.put("Apititude", Apititude);
        String sign = AppUtils.encoderByMd5(API_KEY, AppUtils.getBeforeSignData(map));

        // SPHelper.getMerchantId is read separately for the signed map and for the call, so both
        // reads must return the same ID for the signature to cover the sent value.
        mPresenter.addMerchantSixth(SPHelper.getBodyId(), USER_CODE, timespan, SPHelper.getMerchantId(), Apititude, sign);
    }

    /**
     * 提交自动审核
     */
    private void commit4MerchantAuto() {

        // Automatic review submission, reached for NextPosition "2" or ContractStep "4". The same
        // Apititude and signed five-key map go to commit4MerchantAuto, and the reply arrives in
        // onCommit4MerchantAuto.
        StringBuilder sb = new StringBuilder();
        for (String str : imagesSet) {
            sb.append(str);
            sb.append(",");
        }
        String Apititude = "";
        if (sb.length() > 0) {
            Apititude = sb.substring(0, sb.length() - 1);
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", USER_CODE);
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", SPHelper.getMerchantId());
        map.put("Apititude", Apititude);
        String sign = AppUtils.encoderByMd5(API_KEY, AppUtils.getBeforeSignData(map));

        mPresenter.commit4MerchantAuto(SPHelper.getBodyId(), USER_CODE, timespan, SPHelper.getMerchantId(), Apititude, sign);

    }

    /**
     * 走电子合同审核流程
     */
    private void commit4Contract() {

        // Contract submission for ContractStep "1". The same Apititude and signed map go to
        // commit4Contract, and on success onCommit4Contract opens ContractActivity.
        StringBuilder sb = new StringBuilder();
        for (String str : imagesSet) {
            sb.append(str);
            sb.append(",");
        }
        String Apititude = "";
        if (sb.length() > 0) {
            Apititude = sb.substring(0, sb.length() - 1);
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", USER_CODE);
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", SPHelper.getMerchantId());
        map.put("Apititude", Apititude);
        String sign = AppUtils.encoderByMd5(API_KEY, AppUtils.getBeforeSignData(map));

        mPresenter.commit4Contract(SPHelper.getBodyId(), USER_CODE, timespan, SPHelper.getMerchantId(), Apititude, sign);

    }

    /**
     * Binds a business-type picture list to a two-column vertical grid and opens a full-screen
     * preview on tap. Each call replaces the adapter. The preview reads the urls field at tap
     * time, not the list passed in.
     */
    private void setRecyclerViewBUS(RecyclerView recyclerView, List<BusinessBean.DataBean.PicInfoBean> data) {
        adapter = new PicListAdapter(this, data, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                // The builder gets the whole urls list and the tapped position. The urls order
                // must match the adapter order, which the callers ensure by sorting before binding
                // and before collecting URLs.
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(MerDetailActivity.this)
                        .saveImgDir(null); // 保存图片的目录，如果传 null，则没有保存图片功能
                photoPreviewIntentBuilder.previewPhotos(urls);
                photoPreviewIntentBuilder.currentPosition(pos); // 当前预览图片的索引

                startActivity(photoPreviewIntentBuilder.build());

            }
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            //编辑照片
            @Override
            public void onEditPic(String title, String str) {

            }

            //删除照片
            @Override
            public void onDeletePic(String askType) {

            }

        });
    }

    /**
     * Same grid and preview wiring as setRecyclerViewBUS, for company picture beans. A tap
     * previews the urls field at the tapped index.
     */
    private void setRecyclerViewCOM(RecyclerView recyclerView, List<CompanyBean.DataBean.PicInfoBean> data) {
        adapter = new PicListAdapter(this, data, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(MerDetailActivity.this)
                        .saveImgDir(null); // 保存图片的目录，如果传 null，则没有保存图片功能

                photoPreviewIntentBuilder.previewPhotos(urls);
                // 当前预览图片的索引
                photoPreviewIntentBuilder.currentPosition(pos);

                startActivity(photoPreviewIntentBuilder.build());

            }
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            //编辑照片
            @Override
            public void onEditPic(String title, String str) {

            }

            //删除照片
            @Override
            public void onDeletePic(String askType) {

            }

        });
    }

    /**
     * Same grid and preview wiring for small and micro picture beans. Only the element type of the
     * list differs.
     */
    private void setRecyclerViewMIR(RecyclerView recyclerView, List<MirMerchantBean.DataBean.PicInfoBean> data) {
        adapter = new PicListAdapter(this, data, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(MerDetailActivity.this)
                        .saveImgDir(null); // 保存图片的目录，如果传 null，则没有保存图片功能
                photoPreviewIntentBuilder.previewPhotos(urls);
                photoPreviewIntentBuilder.currentPosition(pos); // 当前预览图片的索引

                startActivity(photoPreviewIntentBuilder.build());

            }
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            //编辑照片
            @Override
            public void onEditPic(String title, String str) {

            }

            //删除照片
            @Override
            public void onDeletePic(String askType) {

            }

        });
    }

    /**
     * Replaces the clipboard's primary clip with a plain-text clip of content, labelled with the
     * fixed string Label. It gets the clipboard service from the passed context, which every
     * caller supplies as this activity.
     */
    public void copyContentToClipboard(String content, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Requests subsidy policy info for merchantID. The reply arrives in onGetPolicyInfo, which
     * opens SubsidyActivity or shows a message.
     */
    public void getPolicyInfo(View view) {
        // Unlike the other requests, this map and the call carry no BodyID, so the sorted keys are
        // MerchantID, Timespan, UserCode.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", USER_CODE);
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("MerchantID", merchantID);
        String data = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5(API_KEY, data);
        // The timespan passed here is the one that was signed, keeping the signature and the sent
        // value identical.
        mPresenter.getPolicyInfo(USER_CODE, timespan, merchantID, sign);
    }
}
