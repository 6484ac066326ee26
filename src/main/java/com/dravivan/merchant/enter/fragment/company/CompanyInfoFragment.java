/*
 * Runs the first step of a company merchant entry form inside ImportActivity. It collects the
 * service provider, product channel, agreement type, clerk, docker, source, bank branch, business
 * category, area and contact details, then submits them. When the host activity already holds a
 * merchantBean, initView fills the fields and the matching selection beans from it. Most choices
 * come back from SelectSubActivity, ProductInfoActivity or MccSelectActivity through
 * onActivityResult; area and bank choices go through AddressPicker and BankPicker dialogs built
 * only after the presenter returns their top-level lists. Every server request is signed from a
 * TreeMap of its parameters, and picking a parent value clears the fields that depend on it before
 * next validates everything and calls addCompanyFirst.
 */
package com.dravivan.merchant.enter.fragment.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.SourceBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.ImportActivity;
import com.dravivan.merchant.enter.ProductInfoActivity;
import com.dravivan.merchant.enter.mvp.company.MerchantBaseContract;
import com.dravivan.merchant.enter.mvp.company.MerchantBaseModel;
import com.dravivan.merchant.enter.mvp.company.MerchantBasePresenter;
import com.dravivan.merchant.settle.MccSelectActivity;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.Utils;
import com.dravivan.merchant.widget.addresspicker.AddressPicker;
import com.dravivan.merchant.widget.bankpicker.BankPicker;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as the presenter's view, so the presenter's results come back through the
 * MerchantBaseContract.View callbacks below. It is also the click listener for every selectable
 * row and the submit button, and it is registered as a global layout listener on rootView in
 * initView.
 */
public class CompanyInfoFragment extends BaseFragment<MerchantBasePresenter, MerchantBaseModel> implements MerchantBaseContract.View, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    // Key used to sign request parameters
    private static final String APP_KEY = "YOUR_APP_KEY";

    private EditText et_contact;
    private EditText et_contact_way;
    private LinearLayout center_bank;
    private Button btn_ok;
    private LinearLayout ll_clerk;
    private LinearLayout ll_docker;
    private LinearLayout ll_area;
    private LinearLayout ll_source;
    private LinearLayout branch_bank;
    private EditText et_remark;
    private LinearLayout ll_sub_merchant;
    private LinearLayout ll_into_channel;
    private TextView tv_sub_merchant;
    private TextView tv_into_channel;
    private TextView tv_branch_bank;
    private TextView tv_clerk;
    private TextView tv_docker;
    private TextView tv_area;
    private LinearLayout ll_select_bank;
    private TextView tv_source;
    private TextView tv_center_bank;
    /**
     * The host activity, cast in onAttach. It carries the shared merchant state read and written
     * here: merchantBean, MerchantID, legName, ChannelID, AgreeType, channelAndRateBean and step.
     */
    public ImportActivity activity;
    private EditText et_contact_email;

    @Override
    public void initPresenter() {
        // Binds this fragment as the view and mModel as the model, so presenter calls made later
        // report back to the callbacks in this class.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_company_info;
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than ImportActivity. Every other method relies on this field being set.
        activity = (ImportActivity) context;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * The selected service provider. select_clerk, select_docker and select_channel refuse to open
     * until it is set, and its AgentID is sent with the channel, clerk and docker lookups.
     */
    private SubMerListBean.DataBean subMerBean;
    private ChannelBean.DataBean channelBean;
    private AreaBean.DataBean province;
    private AreaBean.DataBean city;
    private AreaBean.DataBean district;
    /**
     * Sent to addCompanyFirst. It is empty for a new merchant and is copied from the activity in
     * initView and in onAddCompanyFirst, so a later submit carries the ID the server returned.
     */
    private String MerchantID = "";
    private TextView tv_agree_type;
    private LinearLayout ll_agree_type;
    private String imageID = "";
    /**
     * The join-bank-activity flag from the merchant data or the product screen. It picks between
     * getJoinBankActivity and getNotJoinBankActivity in getChannel and is also sent with the
     * submit.
     */
    private String IsJoinBankActivity;
    /**
     * The agreement type code. Code "0" is shown as the paper agreement and any other code as the
     * electronic one. It is cleared to empty when the provider or channel changes, and next
     * refuses to submit while it is empty.
     */
    private String IsEContral = "";
    private SourceBean sourceBean;
    private ClerkBean.DataBean clerkBean;
    private DockerBean.DataBean dockerBean;
    /**
     * centerBank, bankProvince, bankCity and branchBank form a chain that is chosen in this order.
     * BankPicker fills the first three, and the SelectSubActivity screen with flag "6" fills
     * branchBank, which needs all three earlier levels.
     */
    private BankServerBean.DataBean centerBank;
    private BankServerBean.DataBean bankProvince;
    private BankServerBean.DataBean bankCity;
    private BankServerBean.DataBean branchBank;
    private TextView tv_mcc;
    private LinearLayout ll_mcc;
    private MccInfoBean.DataBean mccInfoBean;
    /**
     * These constants are used as request codes when starting the selection screens. Most branches
     * of onActivityResult compare them with resultCode, so those screens must also return the same
     * value as their result code for the choice to be applied.
     */
    private static final int SELECT_SUB_MERCHANT = 100;
    private static final int SELECT_CLERK = 101;
    private static final int SELECT_DOCKER = 102;
    private static final int SELECT_SOURCE = 104;
    private static final int SELECT_CHANNEL = 105;
    private static final int SELECT_MCC = 188;
    private static final int SELECT_SOURCE_BRANCH_BANK = 400;
    private static final int SELECT_AGREEMENT_TYPE = 500;
    /**
     * Last lists returned by the presenter for the area and bank pickers. They are kept in fields,
     * but the pickers receive them directly in the callbacks.
     */
    private List<AreaBean.DataBean> provinceBean;
    private List<AreaBean.DataBean> cityBean;
    private List<AreaBean.DataBean> districtBean;
    private List<BankServerBean.DataBean> centerBean;
    private List<BankServerBean.DataBean> provinceBankBean;
    private List<BankServerBean.DataBean> cityBankBean;
    /**
     * Both pickers stay null until onGetProvinceList or onCenterBank builds them. showAreaList and
     * showBankList return early while they are null.
     */
    private AddressPicker addressPicker;
    private BankPicker bankPicker;
    /**
     * Filled in initView with the merchant's existing pictures, keyed by picture type. When two
     * entries share a type, the later one replaces the earlier one.
     */
    private Map<String,CompanyBean.DataBean.PicInfoBean> netContent=new HashMap<>();
    private Map<String,String> dataContent=new HashMap<>();
    private Map<String,Bitmap> dataMap=new HashMap<>();
    private String imageType;

    @Override
    protected void initView() {
        // Registers for layout changes on this fragment's root view. onGlobalLayout is then called
        // on each layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        ll_sub_merchant = (LinearLayout) rootView.findViewById(R.id.ll_sub_merchant);
        ll_sub_merchant.setOnClickListener(this);
        ll_into_channel = (LinearLayout) rootView.findViewById(R.id.ll_into_channel);
        ll_into_channel.setOnClickListener(this);
        ll_clerk = (LinearLayout) rootView.findViewById(R.id.ll_clerk);
        ll_clerk.setOnClickListener(this);
        ll_docker = (LinearLayout) rootView.findViewById(R.id.ll_docker);
        ll_docker.setOnClickListener(this);
        ll_area = (LinearLayout) rootView.findViewById(R.id.ll_area);
        ll_area.setOnClickListener(this);
        ll_mcc = (LinearLayout) rootView.findViewById(R.id.ll_mcc);
        ll_mcc.setOnClickListener(this);
        ll_source = (LinearLayout) rootView.findViewById(R.id.ll_source);
        ll_source.setOnClickListener(this);
        ll_agree_type = (LinearLayout) rootView.findViewById(R.id.ll_agree_type);
        ll_agree_type.setOnClickListener(this);
        tv_agree_type = (TextView) rootView.findViewById(R.id.tv_agree_type);
        ll_select_bank = (LinearLayout) rootView.findViewById(R.id.ll_select_bank);
        center_bank = (LinearLayout) rootView.findViewById(R.id.center_bank);
        center_bank.setOnClickListener(this);

        tv_sub_merchant = (TextView) rootView.findViewById(R.id.tv_sub_merchant);
        tv_into_channel = (TextView) rootView.findViewById(R.id.tv_into_channel);
        tv_clerk = (TextView) rootView.findViewById(R.id.tv_clerk);
        tv_docker = (TextView) rootView.findViewById(R.id.tv_docker);
        tv_area = (TextView) rootView.findViewById(R.id.tv_area);
        tv_source = (TextView) rootView.findViewById(R.id.tv_source);
        tv_center_bank = (TextView) rootView.findViewById(R.id.tv_center_bank);
        et_contact = (EditText) rootView.findViewById(R.id.et_contact);
        et_contact_way = (EditText) rootView.findViewById(R.id.et_contact_way);
        et_remark = (EditText) rootView.findViewById(R.id.et_remark);
        et_contact_email = (EditText) rootView.findViewById(R.id.et_contact_email);
        tv_branch_bank = (TextView) rootView.findViewById(R.id.tv_branch_bank);
        branch_bank = (LinearLayout) rootView.findViewById(R.id.branch_bank);
        branch_bank.setOnClickListener(this);


        btn_ok = (Button) rootView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tv_mcc = (TextView) rootView.findViewById(R.id.tv_mcc);

        // Prefill only happens when the host already loaded a merchant, as when editing. For a new
        // merchant every field starts empty and every selection bean stays null.
        if (activity.merchantBean != null) {
            CompanyBean.DataBean bean = activity.merchantBean.getData();
            MerchantID = activity.MerchantID;
            if (bean != null) {
                tv_sub_merchant.setText(bean.getAgentName());
                tv_clerk.setText(bean.getOperationerName());
                tv_docker.setText(bean.getDockerName());
                et_contact.setText(bean.getContactPersonal());
                et_contact_way.setText(bean.getContactTelephone());
                tv_mcc.setText(bean.getMccName());
                et_remark.setText(bean.getRemark());
                // A legal name equal to "999" is not copied to the activity, so activity.legName
                // keeps its previous value in that case.
                if (bean.getLegalName() != null && !bean.getLegalName().equals("999")) {
                    activity.legName = bean.getLegalName();
                }
                // Only the source codes "0", "2" and "5" are recognised here. Code "0" hides the
                // bank section, while "2" and "5" show it and request the head bank list so
                // BankPicker gets built. Any other value leaves sourceBean null, so next asks the
                // user to pick a source again.
                if (bean.getSource() != null) {
                    if (bean.getSource().equals("0")) {
                        tv_source.setText("主动发展");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("0");
                        ll_select_bank.setVisibility(View.GONE);
                    } else if (bean.getSource().equals("2")) {
                        tv_source.setText("银行推荐");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("2");
                        ll_select_bank.setVisibility(View.VISIBLE);
                        initBankPicker();
                    } else if (bean.getSource().equals("5")) {
                        tv_source.setText("推荐给银行");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("5");
                        ll_select_bank.setVisibility(View.VISIBLE);
                        initBankPicker();
                    }
                }

                // A minimal provider bean rebuilt from the stored name and ID. Later comparisons
                // in onActivityResult only look at AgentID.
                subMerBean = new SubMerListBean.DataBean();
                subMerBean.setAgentName(bean.getAgentName());
                subMerBean.setAgentID(bean.getAgentID());
                IsJoinBankActivity = bean.getIsJoinBankActivity();
                // Reloads the provider's channel list so onGetJoinBankActivity or
                // onGetNotJoinBankActivity can replace channelBean with the full server entry. The
                // flag is "0" when the activity's MerchantID is empty and "1" otherwise; a first
                // entry sends "0" and an edit of merchant M1 sends "1".
                getChannel(bean.getChannelCategoryID(), bean.getBankActivityCityID(), subMerBean.getAgentID(), TextUtils.isEmpty(activity.MerchantID) ? "0" : "1", IsJoinBankActivity);
                // getIsEContral is dereferenced without a null check, so a loaded merchant is
                // expected to carry this value.
                if (bean.getIsEContral().equals("0")) {
                    tv_agree_type.setText("纸质协议");
                } else {
                    tv_agree_type.setText("电子协议");
                }
                IsEContral = bean.getIsEContral();
                // Keys in a TreeMap stay sorted, so the string built for signing does not depend
                // on the order of these put calls. The same pattern repeats for every request in
                // this class.
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String time = AppUtils.getTimeSpan();
                treeMap.put("Timespan", time);
                treeMap.put("BodyID", SPHelper.getBodyId());
                treeMap.put("AgentID", bean.getAgentID());
                String temp = TextUtils.isEmpty(activity.MerchantID) ? "0" : "1";
                treeMap.put("Flag", temp);
                String normal = AppUtils.getBeforeSignData(treeMap);
                String sign = AppUtils.encoderByMd5(APP_KEY, normal);
                // The result lands in onGetAgentChannel, which stores it on the activity for later
                // steps.
                mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", time, bean.getAgentID(), temp, sign);
                // Restores the chosen channel and immediately asks for that channel's provinces.
                // This request is what makes the address picker available for an edited merchant.
                if (bean.getIntoChannelID() != null && !TextUtils.isEmpty(bean.getIntoChannelID())) {
                    channelBean = new ChannelBean.DataBean();
                    channelBean.setChannelAlias(bean.getIntoChannelName());
                    channelBean.setChannelID(bean.getIntoChannelID());
                    tv_into_channel.setText(channelBean.getChannelAlias());
                    initSpinnerByChannel(bean.getIntoChannelID());
                }
                if (bean.getEmail() != null) {
                    et_contact_email.setText(bean.getEmail());
                }
                // Clerk, docker and MCC beans are rebuilt even when the stored IDs are null. As a
                // result next's clerk check passes for any loaded merchant.
                clerkBean = new ClerkBean.DataBean();
                clerkBean.setOperationerName(bean.getOperationerName());
                clerkBean.setOperationerID(bean.getOperationerID());
                dockerBean = new DockerBean.DataBean();
                dockerBean.setDockerID(bean.getDockerID());
                dockerBean.setDockerName(bean.getDockerName());
                mccInfoBean = new MccInfoBean.DataBean();
                mccInfoBean.setMcc(bean.getMcc());
                mccInfoBean.setMccChn(bean.getMccName());
                // Each area level is restored only when its ID exists. The area text below needs
                // all three names, so a partial area shows nothing and next's area check fails.
                if (bean.getProvinceID() != null) {
                    province = new AreaBean.DataBean();
                    province.setAreaName(bean.getProvinceName());
                    province.setAreaID(bean.getProvinceID());
                }
                if (bean.getCityID() != null) {
                    city = new AreaBean.DataBean();
                    city.setAreaID(bean.getCityID());
                    city.setAreaName(bean.getCityName());
                }
                if (bean.getCountyID() != null) {
                    district = new AreaBean.DataBean();
                    district.setAreaName(bean.getCountyName());
                    district.setAreaID(bean.getCountyID());
                }
                if (bean.getProvinceName() != null && bean.getCityName() != null && bean.getCountyName() != null) {
                    tv_area.setText(bean.getProvinceName() + " " + bean.getCityName() + " " + bean.getCountyName());
                }

                // Each bank level is rebuilt only when both its ID and name are present. Missing
                // levels stay null, and next then reports the bank location for sources other than
                // "0".
                if (bean.getHeadBankServiceID() != null && bean.getHeadBankServiceName() != null) {
                    centerBank = new BankServerBean.DataBean();
                    centerBank.setBankID(bean.getHeadBankServiceID());
                    centerBank.setBankName(bean.getHeadBankServiceName());
                }
                if (bean.getBankProvinceAreaID() != null && bean.getBankProvinceAreaName() != null) {
                    bankProvince = new BankServerBean.DataBean();
                    bankProvince.setBankAreaName(bean.getBankProvinceAreaName());
                    bankProvince.setBankAreaID(bean.getBankProvinceAreaID());
                }
                if (bean.getBankCityAreaID() != null && bean.getBankCityAreaName() != null) {
                    bankCity = new BankServerBean.DataBean();
                    bankCity.setBankAreaName(bean.getBankCityAreaName());
                    bankCity.setBankAreaID(bean.getBankCityAreaID());
                }
                if (bean.getBankServiceID() != null && bean.getBankServiceName() != null) {
                    branchBank = new BankServerBean.DataBean();
                    branchBank.setBankID(bean.getBankServiceID());
                    branchBank.setBankName(bean.getBankServiceName());
                    tv_branch_bank.setText(bean.getBankServiceName());
                }

                // The bank location text joins the head bank, province and city names with spaces.
                // It is only filled when all three names are present.
                if (bean.getBankProvinceAreaName() != null && bean.getHeadBankServiceName() != null && bean.getBankCityAreaName() != null) {
                    tv_center_bank.setText(String.valueOf(bean.getHeadBankServiceName() +
                            " " + bean.getBankProvinceAreaName() + " " + bean.getBankCityAreaName()));
                }
                // The loop runs only for a non-empty list. A null or empty picture list leaves
                // netContent empty.
                List<CompanyBean.DataBean.PicInfoBean> list=bean.getPicInfo();
                if (list!=null&&list.size()>0){
                    for (CompanyBean.DataBean.PicInfoBean infoBean:list){
                        netContent.put(infoBean.getPicType(),infoBean);
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Each case must match a view that initView registered with setOnClickListener(this).
        // Views with other IDs fall through without any action.
        switch (view.getId()) {
            case R.id.ll_sub_merchant:
                select_sub_merchant();
                break;
            case R.id.ll_into_channel:
                select_channel();
                break;
            case R.id.ll_clerk:
                select_clerk();
                break;
            case R.id.ll_docker:
                select_docker();
                break;
            case R.id.ll_area:
                showAreaList();
                break;
            case R.id.ll_mcc:
                showMccTypeList();
                break;
            case R.id.ll_source:
                select_source();
                break;
            case R.id.ll_agree_type:
                selectAgreeType();
                break;
            case R.id.center_bank:
                showBankList();
                break;
            case R.id.branch_bank:
                select_source_branch_bank();
                break;
            case R.id.btn_ok:
                next();
                break;
        }
    }

    /**
     * The agreement type depends on the chosen product. A channel whose IsSupportEContral is "0"
     * forces the paper agreement without opening the chooser.
     */
    private void selectAgreeType() {
        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请选先选择产品类型!");
            return;
        }
        // The constant goes first in equals so that a null IsSupportEContral does not throw. A
        // null flag falls through to the chooser.
        if ("0".equals(channelBean.getIsSupportEContral())) {
            IsEContral = "0";
            tv_agree_type.setText("纸质协议");
            ToastUtils.showShortToast(activity, "所选产品仅支持纸质协议!");
            return;
        }
        // Flag "500" asks SelectSubActivity for the agreement types. The answer comes back as a
        // SourceBean under "sourceBean" and is matched by request code in onActivityResult.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "500");
        startActivityForResult(intent, SELECT_AGREEMENT_TYPE);
    }

    /**
     * The three checks mirror the order of the bank chain. Any missing level shows the same
     * bank-area prompt, because the branch lookup needs all three IDs.
     */
    private void select_source_branch_bank() {
        if (centerBank == null) {
            ToastUtils.showShortToast(activity, "请选择银行所属地区");
            return;
        }
        if (bankProvince == null) {
            ToastUtils.showShortToast(activity, "请选择银行所属地区");
            return;
        }
        if (bankCity == null) {
            ToastUtils.showShortToast(activity, "请选择银行所属地区");
            return;
        }
        // Flag "6" selects branch banks, filtered by the head bank, province and city IDs passed
        // here.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "6");
        intent.putExtra("BankServiceID", centerBank.getBankID());
        intent.putExtra("ProvinceAreaID", bankProvince.getBankAreaID());
        intent.putExtra("CityAreaID", bankCity.getBankAreaID());
        startActivityForResult(intent, SELECT_SOURCE_BRANCH_BANK);
    }

    /**
     * For a loaded merchant, an IsCanEditIntoChannel of "0" blocks the change. Null, "1" and any
     * other value let it through.
     */
    public void select_channel() {
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            CompanyBean.DataBean bean = activity.merchantBean.getData();
            if (bean.getIsCanEditIntoChannel() != null) {
                if (!bean.getIsCanEditIntoChannel().equals("1")) {
                    if (bean.getIsCanEditIntoChannel().equals("0")) {
                        ToastUtils.showShortToast(getContext(), "报备产品不可更改");
                        return;
                    }
                }
            }
        }
        // The product screen lists channels for one provider, so a provider must be chosen first.
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
            return;
        }
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra("AgentID", subMerBean.getAgentID());
        // The same create-or-edit flag as in initView: "0" while the activity has no MerchantID,
        // otherwise "1".
        intent.putExtra("Flag", TextUtils.isEmpty(activity.MerchantID) ? "0" : "1");
        // Passes the merchant's current category, bank-activity city and channel to
        // ProductInfoActivity when they exist. That screen then returns ChannelCategoryID,
        // BankActivityCityID and IsJoinBankActivity, which onActivityResult reads.
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            CompanyBean.DataBean bean = activity.merchantBean.getData();
            if (bean.getIsJoinBankActivity() != null) {
                intent.putExtra("IsJoinBankActivity", bean.getIsJoinBankActivity());
            }
            if (bean.getChannelCategoryID() != null) {
                intent.putExtra("ChannelCategoryID", bean.getChannelCategoryID());
            }
            if (bean.getChannelCategoryName() != null) {
                intent.putExtra("ChannelCategoryName", bean.getChannelCategoryName());
            }
            if (bean.getBankActivityCityID() != null) {
                intent.putExtra("BankActivityCityID", bean.getBankActivityCityID());
            }
            if (bean.getBankActivityCityName() != null) {
                intent.putExtra("BankActivityCityName", bean.getBankActivityCityName());
            }
            if (bean.getIntoChannelID() != null) {
                intent.putExtra("IntoChannelID", bean.getIntoChannelID());
            }
            if (bean.getIntoChannelName() != null) {
                intent.putExtra("IntoChannelName", bean.getIntoChannelName());
            }
        }
        startActivityForResult(intent, SELECT_CHANNEL);
    }

    /**
     * Asks for the top-level province list without a channel filter. Only UserCode, Timespan and
     * BodyID are signed, and the last argument is an empty string.
     */
    private void initSpinner() {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String time = AppUtils.getTimeSpan();
        treeMap.put("Timespan", time);
        treeMap.put("BodyID", SPHelper.getBodyId());
        String normal = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5(APP_KEY, normal);
        mPresenter.getProvince(SPHelper.getBodyId(), "10000001", time, sign, "");
    }

    /**
     * Asks for the provinces available to one channel, with ChannelID included in the signature.
     * It runs whenever a channel is restored or chosen, and onGetProvinceList then rebuilds the
     * AddressPicker from the returned list.
     */
    private void initSpinnerByChannel(String channelId) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String time = AppUtils.getTimeSpan();
        treeMap.put("Timespan", time);
        treeMap.put("ChannelID", channelId);
        treeMap.put("BodyID", SPHelper.getBodyId());
        String normal = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5(APP_KEY, normal);
        mPresenter.getProvinceChannel(SPHelper.getBodyId(), "10000001", time, sign, channelId, "");
    }

    /**
     * Requests the head bank list, with ParentBankID "0" both signed and sent. onCenterBank builds
     * BankPicker from the answer, so showBankList does nothing until this request has returned.
     */
    private void initBankPicker() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String time = AppUtils.getTimeSpan();
        treeMap.put("Timespan", time);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("ParentBankID", "0");
        String normal = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5(APP_KEY, normal);
        mPresenter.getCenterBank(SPHelper.getBodyId(), "10000001", time, "0", sign);
    }

    /**
     * The provider lock uses the same IsCanEditIntoChannel rule as select_channel: only a value of
     * "0" blocks the change.
     */
    public void select_sub_merchant() {
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            CompanyBean.DataBean bean = activity.merchantBean.getData();
            if (bean.getIsCanEditIntoChannel() != null) {
                if (!bean.getIsCanEditIntoChannel().equals("1")) {
                    if (bean.getIsCanEditIntoChannel().equals("0")) {
                        ToastUtils.showShortToast(getContext(), "所属服务商不可更改");
                        return;
                    }
                }
            }
        }
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    /**
     * Flag "2" lists the clerks of the chosen provider, so the provider's AgentID is required.
     */
    public void select_clerk() {
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
            return;
        }
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "2");
        intent.putExtra("AgentID", subMerBean.getAgentID());
        startActivityForResult(intent, SELECT_CLERK);
    }

    /**
     * Flag "3" lists the dockers of the chosen provider. The result is only mandatory in next when
     * the source is not "0".
     */
    public void select_docker() {
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
            return;
        }
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "3");
        intent.putExtra("AgentID", subMerBean.getAgentID());
        startActivityForResult(intent, SELECT_DOCKER);
    }

    /**
     * Flag "4" returns a SourceBean. The handler in onActivityResult then resets the docker and
     * the whole bank chain.
     */
    public void select_source() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "4");
        startActivityForResult(intent, SELECT_SOURCE);
    }

    /**
     * addressPicker is null until a channel's provinces arrive, and it is set back to null
     * whenever the provider changes. The listeners below can therefore assume channelBean is set.
     */
    private void showAreaList() {
        if (addressPicker == null) {
            ToastUtils.showShortToast(getContext(), "地址初始化失败，请先选择报备产品！");
            return;
        }
        addressPicker.show();
        // The listeners are registered again on every show, and each registration replaces the
        // previous one.
        addressPicker.setProvinceClickListener(new AddressPicker.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(AreaBean.DataBean province) {
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String time = AppUtils.getTimeSpan();
                treeMap.put("Timespan", time);
                treeMap.put("BodyID", SPHelper.getBodyId());
                // Choosing a province requests its cities for the current channel. The answer is
                // pushed into the picker by onGetCityList, but only while the picker is still
                // showing.
                String areaId = province.getAreaID();
                treeMap.put("ParentAreaID", areaId);
                treeMap.put("ChannelID", channelBean.getChannelID());
                String normal = AppUtils.getBeforeSignData(treeMap);
                String sign = AppUtils.encoderByMd5(APP_KEY, normal);
                mPresenter.getCityChannel(SPHelper.getBodyId(), "10000001", time, sign, channelBean.getChannelID(), areaId);
                // Clearing the area text means next rejects the form until a district is chosen. A
                // non-empty tv_area therefore implies province, city and district are all set.
                CompanyInfoFragment.this.province = province;
                tv_area.setText("");
            }
        });
        // Choosing a city requests its districts for the same channel, and onGetDistrict fills the
        // picker.
        addressPicker.setCityClickListener(new AddressPicker.OnCityClickListener() {
            @Override
            public void onCityClick(AreaBean.DataBean city) {
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String time = AppUtils.getTimeSpan();
                treeMap.put("Timespan", time);
                treeMap.put("BodyID", SPHelper.getBodyId());
                String areaId = city.getAreaID();
                treeMap.put("ParentAreaID", areaId);
                treeMap.put("ChannelID", channelBean.getChannelID());
                String normal = AppUtils.getBeforeSignData(treeMap);
                String sign = AppUtils.encoderByMd5(APP_KEY, normal);
                mPresenter.getDistrictChannel(SPHelper.getBodyId(), "10000001", time, sign, channelBean.getChannelID(), areaId);
                CompanyInfoFragment.this.city = city;
                tv_area.setText("");
            }
        });
        // Only the district click closes the picker and writes the area text. The province and
        // city fields must already be set by the two clicks above.
        addressPicker.setDistrictClickListener(new AddressPicker.OnDistrictClickListener() {
            @Override
            public void onDistrictClick(AreaBean.DataBean district) {
                CompanyInfoFragment.this.district = district;
                addressPicker.dismiss();
                tv_area.setText(province.getAreaName() + " " + city.getAreaName() + " " + district.getAreaName());
            }
        });
    }

    /**
     * Returns silently while the head bank list has not arrived.
     */
    private void showBankList() {
        if (bankPicker == null) {
            return;
        }
        bankPicker.show();
        // Level one of the picker is the head bank. It requests that bank's provinces, which
        // onGetBankService4Province passes to the picker.
        bankPicker.setCenterBankClickListener(new BankPicker.OnCenterBankClickListener() {
            @Override
            public void onCenterBankClick(BankServerBean.DataBean province) {
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String time = AppUtils.getTimeSpan();
                treeMap.put("Timespan", time);
                treeMap.put("BodyID", SPHelper.getBodyId());
                String bankID = province.getBankID();
                treeMap.put("BankServiceID", bankID);
                String normal = AppUtils.getBeforeSignData(treeMap);
                String sign = AppUtils.encoderByMd5(APP_KEY, normal);
                mPresenter.getBankService4Province(SPHelper.getBodyId(), "10000001", time, bankID, sign);
                centerBank = province;
                tv_center_bank.setText("");
            }
        });
        // Level two is a province of the head bank. The request signs and sends the head bank ID
        // saved at level one together with this province's area ID, so the levels must be picked
        // in order.
        bankPicker.setBankClickListener(new BankPicker.OnBankClickListener() {
            @Override
            public void onBankClick(BankServerBean.DataBean city) {
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String time = AppUtils.getTimeSpan();
                treeMap.put("Timespan", time);
                treeMap.put("BodyID", SPHelper.getBodyId());
                // centerBank must already be set by the level-one click. The city request depends
                // on it.
                String bankID = centerBank.getBankID();
                treeMap.put("BankServiceID", bankID);
                String bankProvinceID = city.getBankAreaID();
                treeMap.put("ProvinceAreaID", bankProvinceID);
                String normal = AppUtils.getBeforeSignData(treeMap);
                String sign = AppUtils.encoderByMd5(APP_KEY, normal);
                mPresenter.getBankService4City(SPHelper.getBodyId(), "10000001", time, bankID, bankProvinceID, sign);
                bankProvince = city;
                tv_center_bank.setText("");
            }
        });
        // Level three is the bank city. It is stored in bankCity even though the listener calls it
        // bank.
        bankPicker.setBranchBankClickListener(new BankPicker.OnBranchBankClickListener() {
            @Override
            public void onBranchBankClick(BankServerBean.DataBean bank) {
                bankCity = bank;
                bankPicker.dismiss();
                tv_center_bank.setText(String.valueOf(centerBank.getBankName()
                        + " " + bankProvince.getBankAreaName() + "  " + bankCity.getBankAreaName()));
                // A new bank location makes the previous branch choice invalid, so it is cleared.
                // The user has to pick the branch again through select_source_branch_bank.
                branchBank = null;
                tv_branch_bank.setText("");
            }
        });
    }

    /**
     * MCC choices are per channel. Merchant type "0" is sent to MccSelectActivity together with
     * the channel ID.
     */
    private void showMccTypeList() {
        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请先选择报备产品!");
            return;
        }
        Intent intent = new Intent(activity, MccSelectActivity.class);
        intent.putExtra("ChannelID", channelBean.getChannelID());
        intent.putExtra("MerchantType", "0");
        startActivityForResult(intent, SELECT_MCC);

    }

    /**
     * Results are told apart mostly by resultCode. Only the source and agreement-type branches use
     * requestCode, and several branches can run for one result if the codes happen to match.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned Intent with no data means nothing was picked, whether the screen was
        // cancelled or closed, and all branches are skipped.
        if (data == null) {
            return;
        }
        // A branch bank result replaces any earlier branch choice. The name is read straight from
        // the returned bean.
        if (resultCode == SELECT_SOURCE_BRANCH_BANK) {
            branchBank = (BankServerBean.DataBean) data.getSerializableExtra("branchBank");
            tv_branch_bank.setText(branchBank.getBankName());
        }
        // Picking a different provider invalidates everything tied to the old one. Clerk, docker,
        // channel, address picker and agreement type are reset, and the agent channel data is
        // reloaded.
        if (resultCode == SELECT_SUB_MERCHANT) {
            SubMerListBean.DataBean sub = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");
            if (subMerBean != null) {
                // Picking the same AgentID again changes nothing and sends no request. The name
                // text is still refreshed below.
                if (!subMerBean.getAgentID().equals(sub.getAgentID())) {
                    subMerBean = sub;
                    clerkBean = null;
                    tv_clerk.setText("");
                    dockerBean = null;
                    tv_docker.setText("");
                    // channelBean and addressPicker are cleared together, so showAreaList asks for
                    // a product before the area can be picked again.
                    channelBean = null;
                    addressPicker = null;
                    tv_into_channel.setText("");
                    tv_agree_type.setText("");
                    IsEContral = "";
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("UserCode", "10000001");
                    String time = AppUtils.getTimeSpan();
                    treeMap.put("Timespan", time);
                    treeMap.put("BodyID", SPHelper.getBodyId());
                    treeMap.put("AgentID", subMerBean.getAgentID());
                    String temp = TextUtils.isEmpty(activity.MerchantID) ? "0" : "1";
                    treeMap.put("Flag", temp);
                    String normal = AppUtils.getBeforeSignData(treeMap);
                    String sign = AppUtils.encoderByMd5(APP_KEY, normal);
                    mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", time, subMerBean.getAgentID(), temp, sign);
                }
            } else {
                subMerBean = sub;
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String time = AppUtils.getTimeSpan();
                treeMap.put("Timespan", time);
                treeMap.put("BodyID", SPHelper.getBodyId());
                treeMap.put("AgentID", subMerBean.getAgentID());
                String temp = TextUtils.isEmpty(activity.MerchantID) ? "0" : "1";
                treeMap.put("Flag", temp);
                String normal = AppUtils.getBeforeSignData(treeMap);
                String sign = AppUtils.encoderByMd5(APP_KEY, normal);
                mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", time, subMerBean.getAgentID(), temp, sign);
            }
            tv_sub_merchant.setText(subMerBean.getAgentName());
        }
        // A channel result also carries the category and bank-activity city used by getChannel.
        if (resultCode == SELECT_CHANNEL) {
            ChannelBean.DataBean bean = (ChannelBean.DataBean) data.getSerializableExtra("channelBean");
            String categoryId = data.getStringExtra("ChannelCategoryID");
            String bankCityId = data.getStringExtra("BankActivityCityID");
            IsJoinBankActivity = data.getStringExtra("IsJoinBankActivity");
            // Area, agreement type and MCC depend on the channel, so they are cleared only when an
            // existing channel is replaced by one with a different ID. A first choice keeps them,
            // and so does choosing the same ID again.
            if (channelBean != null && !channelBean.getChannelID().equals(bean.getChannelID())) {
                tv_area.setText("");
                province = null;
                city = null;
                district = null;
                tv_agree_type.setText("");
                IsEContral = "";
                tv_mcc.setText("");
                mccInfoBean = null;
            }
            channelBean = bean;
            tv_into_channel.setText(channelBean.getChannelAlias());
            // Province data is requested again for the new channel, and onGetProvinceList then
            // replaces addressPicker.
            initSpinnerByChannel(channelBean.getChannelID());
            // The product screen's bean may lack IsSupportEContral. getChannel then fetches the
            // channel list so the join or not-join callback can swap in the server entry that
            // carries the flag selectAgreeType reads.
            if (channelBean.getIsSupportEContral() == null) {
                getChannel(categoryId, bankCityId, subMerBean.getAgentID(), TextUtils.isEmpty(activity.MerchantID) ? "0" : "1", IsJoinBankActivity);
            }
        }
        // Clerk, docker and MCC results each simply replace the current bean and its text.
        if (resultCode == SELECT_CLERK) {
            clerkBean = (ClerkBean.DataBean) data.getSerializableExtra("clerkBean");
            tv_clerk.setText(clerkBean.getOperationerName());
        }
        if (resultCode == SELECT_DOCKER) {
            dockerBean = (DockerBean.DataBean) data.getSerializableExtra("dockerBean");
            tv_docker.setText(dockerBean.getDockerName());
        }

        if (resultCode == SELECT_MCC) {
            mccInfoBean = (MccInfoBean.DataBean) data.getSerializableExtra("mccInfoBean");
            tv_mcc.setText(mccInfoBean.getMccChn());
        }
        // Matched by request code. Choosing any source clears the docker and the whole bank chain,
        // because both depend on the source.
        if (requestCode == SELECT_SOURCE && data != null) {
            if (data.getSerializableExtra("sourceBean") != null) {
                sourceBean = (SourceBean) data.getSerializableExtra("sourceBean");
                tv_source.setText(sourceBean.getName());
                tv_docker.setText("");
                tv_center_bank.setText("");
                tv_branch_bank.setText("");
                dockerBean = null;
                branchBank = null;
                centerBank = null;
                bankProvince = null;
                bankCity = null;
                // Code "0" hides the bank section, and every other code shows it and loads the
                // head banks so BankPicker exists again.
                if (sourceBean.getCode().equals("0")) {
                    ll_select_bank.setVisibility(View.GONE);
                } else {
                    ll_select_bank.setVisibility(View.VISIBLE);
                    initBankPicker();
                }
            }

        }
        // The agreement chooser returns a SourceBean as well. Its code becomes IsEContral and its
        // name the displayed text.
        if (requestCode == SELECT_AGREEMENT_TYPE && data != null) {
            if (data.getSerializableExtra("sourceBean") != null) {
                SourceBean sourceBean = (SourceBean) data.getSerializableExtra("sourceBean");
                tv_agree_type.setText(sourceBean.getName());
                IsEContral = sourceBean.getCode();
                // Only the hint on the phone field changes with the agreement type. Code "0" asks
                // for the contact's mobile, and any other code describes the number as receiving
                // the electronic agreement SMS.
                if (IsEContral.equals("0")) {
                    et_contact_way.setHint("请填写联系人手机号");
                } else {
                    et_contact_way.setHint("用于接收电子协议短信");
                }
            }

        }
    }

    /**
     * Builds a new AddressPicker from the province list every time, dropping any earlier picker
     * along with its city and district lists.
     */
    @Override
    public void onGetProvinceList(AreaBean bean) {
        if (bean != null && bean.getData() != null) {
            provinceBean = bean.getData();
            addressPicker = new AddressPicker(activity, R.style.MyTypeDialog, provinceBean);
            Window areaWindow = addressPicker.getWindow();
            // If the dialog has no window, the picker is kept but its window is not resized.
            if (areaWindow == null) {
                return;
            }
            // Places the dialog at the bottom of the screen, with no decor padding, at full width
            // and content height.
            areaWindow.setGravity(Gravity.BOTTOM);
            areaWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attr = areaWindow.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            areaWindow.setAttributes(attr);
        }
    }

    /**
     * The city list is stored even when the picker is closed, but it is only pushed into the
     * picker while the picker is showing.
     */
    @Override
    public void onGetCityList(AreaBean bean) {
        if (bean != null) {
            cityBean = bean.getData();
            if (addressPicker != null && addressPicker.isShowing()) {
                addressPicker.setCityList(cityBean);
            }
        }
    }

    /**
     * Unlike onGetCityList, the district list is stored only while the picker is showing.
     */
    @Override
    public void onGetDistrict(AreaBean bean) {
        if (bean != null) {
            if (addressPicker != null && addressPicker.isShowing()) {
                districtBean = bean.getData();
                addressPicker.setDistrictList(districtBean);
            }
        }
    }

    @Override
    public void onGetChannelType(ChannelTypeBean bean) {

    }

    @Override
    public void onGetBankList(BankBean bean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean bean) {

    }

    /**
     * Only status "00" moves the flow on. Any other status shows the server message if there is
     * one, and a null bean is ignored.
     */
    @Override
    public void onAddCompanyFirst(AddMerchantBean bean) {
        // bean.getData() is expected to be non-null whenever the status is "00".
        if (bean != null && bean.getStatus().equals("00")) {
            SPHelper.setMerchantId(bean.getData().getMerchantID());
            activity.step = 1;
            activity.MerchantID = bean.getData().getMerchantID();
            MerchantID = activity.MerchantID;
            // The chosen channel and the agreement text are handed to the activity for later steps
            // before it switches to fragment index 1.
            activity.ChannelID = channelBean.getChannelID();
            activity.AgreeType = tv_agree_type.getText().toString().trim();
            // Step is set to 1 before the switch, so the activity already knows the first step has
            // been saved when the next fragment appears.
            activity.switchFragment(1);
        } else {
            if (bean != null && bean.getMsg() != null) {
                ToastUtils.showShortToast(activity, bean.getMsg());
            }
        }
    }

    @Override
    public void onAddCompanySecond(AddMerchantBean bean) {

    }

    @Override
    public void onAddCompanyThird(AddMerchantBean bean) {

    }

    @Override
    public void onAddCompanyFourth(AddMerchantBean bean) {

    }

    @Override
    public void onGetCompanyMerchantInfo(CompanyBean bean) {

    }


    /**
     * Builds the bank picker from the head bank list with the same bottom-sheet window setup as
     * the address picker. Each new list replaces the earlier picker.
     */
    @Override
    public void onCenterBank(BankServerBean bean) {
        if (bean != null && bean.getData() != null) {
            centerBean = bean.getData();
            bankPicker = new BankPicker(activity, R.style.MyTypeDialog, centerBean);
            Window areaWindow = bankPicker.getWindow();
            if (areaWindow == null) {
                return;
            }
            areaWindow.setGravity(Gravity.BOTTOM);
            areaWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attr = areaWindow.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            areaWindow.setAttributes(attr);
        }
    }

    /**
     * An empty or missing province list shows the server message, or a fixed data-format message
     * when there is none. A non-empty list is shown only while the picker is open.
     */
    @Override
    public void onGetBankService4Province(BankServerBean bean) {
        if (bean != null) {
            provinceBankBean = bean.getData();
            if (provinceBankBean != null && provinceBankBean.size() > 0) {
                if (bankPicker != null && bankPicker.isShowing()) {
                    bankPicker.setBankList(provinceBankBean);
                }
            } else {
                if (bean.getMsg() != null) {
                    ToastUtils.showShortToast(activity, bean.getMsg());
                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            }
        }
    }

    /**
     * Same handling as the province level, but the list fills the picker's third level.
     */
    @Override
    public void onGetBankService4City(BankServerBean bean) {
        if (bean != null) {
            cityBankBean = bean.getData();
            if (cityBankBean != null && cityBankBean.size() > 0) {
                if (bankPicker != null && bankPicker.isShowing()) {
                    bankPicker.setBranchBankList(cityBankBean);
                }
            } else {
                if (bean.getMsg() != null) {
                    ToastUtils.showShortToast(activity, bean.getMsg());
                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            }
        }
    }

    @Override
    public void onBank(BankServerBean bean) {

    }

    @Override
    public void onBranchBank(BankServerBean bean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean bean) {

    }

    @Override
    public void onUploadPic(UploadPicBean bean) {

    }

    /**
     * Stored on the activity so later steps can use the provider's channel and rate data. Nothing
     * in this fragment reads it.
     */
    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {
        activity.channelAndRateBean = channelAndRateBean;
    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean bean) {

    }

    /**
     * Swaps the locally built channelBean for the matching server entry, so fields such as
     * IsSupportEContral become available. Without a current channel there is nothing to match.
     */
    @Override
    public void onGetNotJoinBankActivity(ChannelBean bean) {
        if (channelBean == null) {
            return;
        }
        // The loop does not stop at the first match, so the last entry with the same ChannelID
        // wins. With no match channelBean stays as it was.
        for (ChannelBean.DataBean b : bean.getData()) {
            if (b.getChannelID().equals(channelBean.getChannelID())) {
                channelBean = b;
            }
        }
        if (channelBean.getIsSupportEContral() != null) {
            channelBean.getIsSupportEContral().equals("1");
        }
    }

    /**
     * Same matching as onGetNotJoinBankActivity, used when the channel list was loaded for a bank
     * activity city.
     */
    @Override
    public void onGetJoinBankActivity(ChannelBean bean) {
        if (channelBean == null) {
            return;
        }
        for (ChannelBean.DataBean b : bean.getData()) {
            if (b.getChannelID().equals(channelBean.getChannelID())) {
                channelBean = b;
            }
        }
        if (channelBean.getIsSupportEContral() != null) {
            channelBean.getIsSupportEContral().equals("1");
        }
    }

    @Override
    public void showLoading(String s) {

    }


    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void onDestroyView() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown as a toast. For
     * example, with a provider and a channel but an empty IsEContral, only the agreement-type
     * message appears.
     */
    private void next() {

        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请选择所属服务商");
            return;
        }
        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请选择报备产品");
            return;
        }

        if (TextUtils.isEmpty(IsEContral)) {
            ToastUtils.showShortToast(activity, "请选择协议类型");
            return;
        }
        if (clerkBean == null) {
            ToastUtils.showShortToast(activity, "请选择业务员");
            return;
        }
        if (sourceBean == null) {
            ToastUtils.showShortToast(activity, "请选择商户来源");
            return;
        }
        // Every source other than "0" needs the full bank chain, a branch bank and a docker. With
        // source "0" the docker and branch IDs are sent as empty strings.
        if (!sourceBean.getCode().equals("0")) {
            if (centerBank == null) {
                ToastUtils.showShortToast(activity, "请选择银行属地");
                return;
            }
            if (bankProvince == null) {
                ToastUtils.showShortToast(activity, "请选择银行属地");
                return;
            }
            if (bankCity == null) {
                ToastUtils.showShortToast(activity, "请选择银行属地");
                return;
            }
            if (branchBank == null) {
                ToastUtils.showShortToast(activity, "请选择所属支行");
                return;
            }
            if (dockerBean == null) {
                ToastUtils.showShortToast(activity, "请选择对接人");
                return;
            }
        }
        // These checks read the displayed text rather than the beans. tv_mcc and mccInfoBean are
        // cleared together, and tv_area is filled only once all three area levels are chosen.
        if (TextUtils.isEmpty(tv_mcc.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请选择经营类别");
            return;
        }
        if (TextUtils.isEmpty(tv_area.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请选择所在地区");
            return;
        }

        // Field errors also move focus to the offending input.
        if (TextUtils.isEmpty(et_contact.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入联系人姓名");
            et_contact.requestFocus();
            et_contact.setFocusable(true);
            return;
        }
        if (TextUtils.isEmpty(et_contact_way.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入联系人手机号");
            et_contact_way.requestFocus();
            et_contact_way.setFocusable(true);
            return;
        }
        // The phone and email formats are checked by the Utils helpers after the emptiness checks.
        if (!Utils.isMatchered(et_contact_way.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "联系人手机号格式不正确!");
            et_contact_way.requestFocus();
            et_contact_way.setFocusable(true);
            return;
        }
        if (TextUtils.isEmpty(et_contact_email.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入联系人邮箱!");
            et_contact_email.requestFocus();
            et_contact_email.setFocusable(true);
            return;
        }
        if (!Utils.isEmail(et_contact_email.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "联系人邮箱格式不正确!");
            et_contact_email.requestFocus();
            et_contact_email.setFocusable(true);
            return;
        }
        // The signature covers only the keys put here. Docker, remark, branch bank, agreement
        // type, email, MerchantID and the join flag are passed to addCompanyFirst without being
        // part of it.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String time = AppUtils.getTimeSpan();
        treeMap.put("Timespan", time);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("BodyDetailType", SPHelper.getBodyDetailType());
        treeMap.put("AgentID", subMerBean.getAgentID());
        treeMap.put("IntoChannelID", channelBean.getChannelID());
        treeMap.put("OperationerID", clerkBean.getOperationerID());
        treeMap.put("Mcc", mccInfoBean.getMcc());
        treeMap.put("ProvinceID", province.getAreaID());
        treeMap.put("CityID", city.getAreaID());
        treeMap.put("CountyID", district.getAreaID());
        treeMap.put("ContactPersonal", et_contact.getText().toString().trim());
        treeMap.put("ContactTelephone", et_contact_way.getText().toString().trim());
        treeMap.put("Source", sourceBean.getCode());
        String normal = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5(APP_KEY, normal);
        // The success or failure arrives in onAddCompanyFirst. Sending the current MerchantID lets
        // the same call serve both a first entry, where it is empty, and a later save.
        mPresenter.addCompanyFirst(SPHelper.getBodyId(), "10000001", time,
                SPHelper.getBodyDetailType(), subMerBean.getAgentID(),
                channelBean.getChannelID(), clerkBean.getOperationerID(),
                dockerBean == null ? "" : dockerBean.getDockerID(), mccInfoBean.getMcc(),
                province.getAreaID(), city.getAreaID(), district.getAreaID(),
                et_contact.getText().toString().trim(),
                et_contact_way.getText().toString().trim(), MerchantID,
                et_remark.getText().toString().trim(),
                sourceBean.getCode(), branchBank == null ? "" : branchBank.getBankID(),
                IsEContral, et_contact_email.getText().toString().trim(),
                IsJoinBankActivity, sign);
    }

    /**
     * Loads the provider's channels for a category so the join or not-join callback can refresh
     * channelBean. It shows a toast and sends nothing when the category is empty.
     */
    private void getChannel(String categoryId, String bankCityId, String agentId, String temp, String IsJoinBankActivity) {
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtils.showShortToast(getActivity(), "产品大类不能为空!");
            return;
        }
        // A join flag of "1" also needs the bank activity city, which is signed and sent. Any
        // other value, including null, uses the request without the city.
        if ("1".equals(IsJoinBankActivity)) {
            if (TextUtils.isEmpty(bankCityId)) {
                ToastUtils.showShortToast(getActivity(), "活动区域不能为空!");
                return;
            }
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("UserCode", "10000001");
            String time = AppUtils.getTimeSpan();
            treeMap.put("Timespan", time);
            treeMap.put("BodyID", SPHelper.getBodyId());
            treeMap.put("ChannelCategoryID", categoryId);
            treeMap.put("BankActivityCityID", bankCityId);
            treeMap.put("AgentID", agentId);
            treeMap.put("Flag", temp);
            String normal = AppUtils.getBeforeSignData(treeMap);
            String sign = AppUtils.encoderByMd5(APP_KEY, normal);
            mPresenter.getJoinBankActivity(SPHelper.getBodyId(), "10000001", time, agentId,
                    categoryId, bankCityId, temp, sign);
        } else {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("UserCode", "10000001");
            String time = AppUtils.getTimeSpan();
            treeMap.put("Timespan", time);
            treeMap.put("BodyID", SPHelper.getBodyId());
            treeMap.put("ChannelCategoryID", categoryId);
            treeMap.put("AgentID", agentId);
            treeMap.put("Flag", temp);
            String normal = AppUtils.getBeforeSignData(treeMap);
            String sign = AppUtils.encoderByMd5(APP_KEY, normal);
            mPresenter.getNotJoinBankActivity(SPHelper.getBodyId(), "10000001", time, agentId,
                    categoryId, temp, sign);
        }
    }

}
