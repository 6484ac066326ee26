/*
 * Drives the first step of a self-employed merchant entry form. It refills saved merchant data
 * from the host SelfEmployedActivity, then lets the user pick the service provider, product,
 * agreement type, clerk, docker, merchant source, bank chain, business category and area, and
 * submits them through SelfPresenter.addBusinessFirst. Pickers run either as separate activities,
 * whose results land in onActivityResult, or as AddressPicker and BankPicker dialogs; presenter
 * callbacks build those dialogs and fill them one level at a time. Each request made here signs a
 * key-sorted TreeMap of its parameters with AppUtils before calling the presenter. Choices
 * cascade, so changing the provider or the product clears the fields that depend on it. A
 * successful submit hands the new merchant ID to the activity and switches to fragment index 1.
 */
package com.dravivan.merchant.enter.fragment.self_employed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.SourceBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.ProductInfoActivity;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.enter.mvp.self_employed.SelfContract;
import com.dravivan.merchant.enter.mvp.self_employed.SelfModel;
import com.dravivan.merchant.enter.mvp.self_employed.SelfPresenter;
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
 * Holds the step-one choices as bean fields, most of them just an ID and a display name. The text
 * views also serve as the record of what has been chosen, and next() relies on them for the
 * category and the area.
 */
public class SelfBaseFragment extends BaseFragment<SelfPresenter, SelfModel> implements SelfContract.View, View.OnClickListener {
    //签名密钥
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Host activity, cast in onAttach. It carries the loaded merchant data, the merchant ID and
     * shared state. onAddBusinessFirst writes the step, channel and merchant ID back into it.
     */
    public SelfEmployedActivity activity;
    /**
     * Merchant ID sent with addBusinessFirst. It is copied from the activity when merchant data is
     * loaded and updated after a successful submit; for a new merchant it stays empty.
     */
    private String MerchantID = "";

    private LinearLayout ll_sub_merchant, ll_clerk, ll_docker, ll_area, ll_source;
    private TextView tv_sub_merchant, tv_clerk, tv_docker, tv_title, tv_area, tv_source;
    private Button btn_ok;
    //所属服务商
    private SubMerListBean.DataBean subMerBean;
    //选择业务员
    private ClerkBean.DataBean clerkBean;
    //选择对接人
    private DockerBean.DataBean dockerBean;
    //经营类别
    private MccInfoBean.DataBean mccInfoBean;
    //商户来源选择
    private SourceBean sourceBean;

    /**
     * Latest area lists from the presenter. The province list seeds addressPicker, and the city
     * and district lists are pushed into it while it is showing.
     */
    private List<AreaBean.DataBean> provinceBean;
    private List<AreaBean.DataBean> cityBean;
    private List<AreaBean.DataBean> districtBean;

    //省份、市、区域
    private AreaBean.DataBean province;
    private AreaBean.DataBean city;
    private AreaBean.DataBean district;
    private LinearLayout ll_mcc;
    private EditText et_contact;
    private EditText et_contact_way;
    private EditText et_contact_email;
    private EditText et_remark;
    /**
     * Request codes for the picker activities. SELECT_AGREEMENT_TYPE is also passed as the flag
     * string "500". Most of them are compared with resultCode in onActivityResult, so the picker
     * must return the same number as its result code. SELECT_SOURCE and SELECT_AGREEMENT_TYPE are
     * compared with requestCode instead.
     */
    private static final int SELECT_SUB_MERCHANT = 100;
    private static final int SELECT_AGREEMENT_TYPE = 500;
    private static final int SELECT_CLERK = 101;
    private static final int SELECT_DOCKER = 102;
    private static final int SELECT_MCC = 188;
    private static final int SELECT_SOURCE = 104;
    private static final int SELECT_CHANNEL = 105;
    private static final int SELECT_SOURCE_BRANCH_BANK = 400;
    /**
     * Created only in onGetProvinceList and set back to null when the provider changes. The area
     * dialog therefore exists only after a product has loaded its province list.
     */
    private AddressPicker addressPicker;
    private LinearLayout ll_select_bank;
    /**
     * Bank chain filled level by level: centerBank, then bankProvince, then bankCity from
     * BankPicker, then branchBank from the branch picker. Each lower request uses the IDs above
     * it, and choosing a higher level clears branchBank.
     */
    private BankServerBean.DataBean bankCity;
    private BankServerBean.DataBean centerBank;
    private BankServerBean.DataBean branchBank;
    //选择中心银行
    private TextView tv_center_bank;
    private BankServerBean.DataBean bankProvince;
    private TextView tv_branch_bank;
    private ChannelBean.DataBean channelBean;
    private String MerchantType;
    private String IsJoinBankActivity;
    private ChannelBean allChannelBean;

    private LinearLayout center_bank;

    /**
     * Dialog for the bank chain. onCenterBank builds a new one each time it receives the center
     * bank list.
     */
    private BankPicker bankPicker;
    private List<BankServerBean.DataBean> centerBean;
    private List<BankServerBean.DataBean> provinceBankBean;
    private List<BankServerBean.DataBean> cityBankBean;
    private LinearLayout branch_bank;
    private String imageType;
    private String imageID = "";
    /**
     * Saved picture info from the loaded merchant, keyed by picture type. When two entries share a
     * type, the later one in the list replaces the earlier one.
     */
    private Map<String, BusinessBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    private Map<String, String> dataContent = new HashMap<>();
    private Map<String, Bitmap> dataMap = new HashMap<>();
    private TextView tv_agree_type;
    private LinearLayout ll_agree_type;
    /**
     * Agreement type code, empty until chosen or restored. "0" is shown as paper agreement and any
     * other code as electronic. next() refuses to continue while it is empty.
     */
    private String IsEContral = "";
    private LinearLayout ll_into_channel;
    private TextView tv_into_channel;
    private TextView tv_mcc;

    /**
     * Binds the presenter to this fragment as its view and to the model. Every mPresenter request
     * below depends on this link.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_self_base;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SelfEmployedActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (SelfEmployedActivity) context;
    }

    /**
     * Looks up the views and sets their click listeners. When the host holds loaded merchant data,
     * it then refills the fields and rebuilds the selection beans from that data, so an existing
     * merchant can be edited without picking everything again.
     */
    @Override
    protected void initView() {
        ll_sub_merchant = rootView.findViewById(R.id.ll_sub_merchant);
        ll_sub_merchant.setOnClickListener(this);
        ll_clerk = rootView.findViewById(R.id.ll_clerk);
        ll_clerk.setOnClickListener(this);
        ll_docker = rootView.findViewById(R.id.ll_docker);
        ll_docker.setOnClickListener(this);
        ll_area = rootView.findViewById(R.id.ll_area);
        ll_area.setOnClickListener(this);
        ll_mcc = rootView.findViewById(R.id.ll_mcc);
        ll_mcc.setOnClickListener(this);
        ll_source = rootView.findViewById(R.id.ll_source);
        ll_source.setOnClickListener(this);
        //中心银行
        tv_center_bank = rootView.findViewById(R.id.tv_center_bank);
        ll_select_bank = rootView.findViewById(R.id.ll_select_bank);

        center_bank = rootView.findViewById(R.id.center_bank);
        center_bank.setOnClickListener(this);

        ll_agree_type = rootView.findViewById(R.id.ll_agree_type);
        ll_agree_type.setOnClickListener(this);
        tv_agree_type = rootView.findViewById(R.id.tv_agree_type);

        tv_sub_merchant = rootView.findViewById(R.id.tv_sub_merchant);
        tv_clerk = rootView.findViewById(R.id.tv_clerk);
        tv_docker = rootView.findViewById(R.id.tv_docker);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_area = rootView.findViewById(R.id.tv_area);
        tv_source = rootView.findViewById(R.id.tv_source);
        et_contact = rootView.findViewById(R.id.et_contact);
        et_contact_way = rootView.findViewById(R.id.et_contact_way);
        et_remark = rootView.findViewById(R.id.et_remark);
        et_contact_email = rootView.findViewById(R.id.et_contact_email);
        tv_branch_bank = rootView.findViewById(R.id.tv_branch_bank);//所属支行
        branch_bank = rootView.findViewById(R.id.branch_bank);
        branch_bank.setOnClickListener(this);

        btn_ok = rootView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        tv_mcc = rootView.findViewById(R.id.tv_mcc);

        ll_into_channel = rootView.findViewById(R.id.ll_into_channel);
        ll_into_channel.setOnClickListener(this);
        tv_into_channel = rootView.findViewById(R.id.tv_into_channel);

        // Beans are restored only when merchant data is present. For a new merchant every
        // selection starts null and IsEContral stays empty.
        if (activity.merchantBean != null) {
            BusinessBean.DataBean data = activity.merchantBean.getData();
            // The merchant ID is copied as soon as merchantBean exists, even if its data turns out
            // to be null.
            MerchantID = activity.MerchantID;
            if (data != null) {
                tv_sub_merchant.setText(data.getAgentName());
                tv_clerk.setText(data.getOperationerName());
                tv_docker.setText(data.getDockerName());
                et_contact.setText(data.getContactPersonal());
                et_contact_way.setText(data.getContactTelephone());
                tv_mcc.setText(data.getMccName());
                et_remark.setText(data.getRemark());
                // A legal name equal to "999", or a null one, leaves activity.legName unchanged.
                if (data.getLegalName() != null && !data.getLegalName().equals("999")) {
                    activity.legName = data.getLegalName();
                }

                // The source code sets the label and whether the bank section is visible. "0"
                // hides the section. "2" and "5" show it and load the center banks so BankPicker
                // can be built. Any other code leaves sourceBean null, and next() will then ask
                // for a source.
                if (data.getSource() != null) {
                    if (data.getSource().equals("0")) {
                        tv_source.setText("主动发展");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("0");
                        ll_select_bank.setVisibility(View.GONE);
                    } else if (data.getSource().equals("2")) {
                        tv_source.setText("银行推荐");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("2");

                        ll_select_bank.setVisibility(View.VISIBLE);
                        //初始化数据
                        initBankPicker();
                    } else if (data.getSource().equals("5")) {
                        tv_source.setText("推荐给银行");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("5");

                        ll_select_bank.setVisibility(View.VISIBLE);
                        //初始化数据
                        initBankPicker();
                    }
                }

                // Rebuilds the provider bean from the saved ID and name. The clerk, docker and
                // product pickers need its AgentID, so they work without a fresh provider choice.
                subMerBean = new SubMerListBean.DataBean();
                subMerBean.setAgentName(data.getAgentName());
                subMerBean.setAgentID(data.getAgentID());
                IsJoinBankActivity = data.getIsJoinBankActivity();

                // Refreshes the saved product's details. Flag is "0" when activity.MerchantID is
                // empty and "1" otherwise, the same rule used for every Flag in this class. The
                // reply handlers ignore the response while channelBean is null.
                getChannel(data.getChannelCategoryID(), data.getBankActivityCityID(), subMerBean.getAgentID(), TextUtils.isEmpty(activity.MerchantID) ? "0" : "1", IsJoinBankActivity);

                // Any value other than "0" is shown as electronic agreement.
                if (data.getIsEContral().equals("0")) {
                    tv_agree_type.setText("纸质协议");
                } else {
                    tv_agree_type.setText("电子协议");
                }
                IsEContral = data.getIsEContral();

                if (data.getEmail() != null) {
                    et_contact_email.setText(data.getEmail());
                }
                // Signing pattern used throughout. The parameters go into a TreeMap, which
                // iterates its keys in ascending order. AppUtils builds the pre-sign string from
                // the map, and encoderByMd5 signs it with SIGN_KEY. The presenter call must
                // receive the same timespan that was signed.
                TreeMap<String, String> params = new TreeMap<>();
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                params.put("BodyID", SPHelper.getBodyId());
                params.put("AgentID", data.getAgentID());
                params.put("Flag", TextUtils.isEmpty(activity.MerchantID) ? "0" : "1");

                String beforeSign = AppUtils.getBeforeSignData(params);
                String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
                // Loads the provider's product and rate data; onGetAgentChannel stores the reply
                // on the activity.
                mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", timespan, data.getAgentID(), TextUtils.isEmpty(activity.MerchantID) ? "0" : "1", sign);

                //进件产品
                if (data.getIntoChannelID() != null && !TextUtils.isEmpty(data.getIntoChannelID())) {
                    channelBean = new ChannelBean.DataBean();
                    channelBean.setChannelAlias(data.getIntoChannelName());
                    channelBean.setChannelID(data.getIntoChannelID());
                    tv_into_channel.setText(channelBean.getChannelAlias());
                    //初始化联动数据
                    initSpinnerByChannel(data.getIntoChannelID());
                }

                // Clerk, docker and category beans are rebuilt from the saved IDs and names even
                // when those are null. next() checks the clerk bean for null, not its ID, so a
                // restored merchant passes that check.
                clerkBean = new ClerkBean.DataBean();
                clerkBean.setOperationerName(data.getOperationerName());
                clerkBean.setOperationerID(data.getOperationerID());

                dockerBean = new DockerBean.DataBean();
                dockerBean.setDockerID(data.getDockerID());
                dockerBean.setDockerName(data.getDockerName());

                mccInfoBean = new MccInfoBean.DataBean();
                mccInfoBean.setMcc(data.getMcc());
                mccInfoBean.setMccChn(data.getMccName());

                // Each area level is restored only when its ID is present. next() reads the
                // province, city and district IDs directly and relies on tv_area being set only
                // when all three names exist.
                if (data.getProvinceID() != null) {
                    province = new AreaBean.DataBean();
                    province.setAreaName(data.getProvinceName());
                    province.setAreaID(data.getProvinceID());
                }

                if (data.getCityID() != null) {
                    city = new AreaBean.DataBean();
                    city.setAreaID(data.getCityID());
                    city.setAreaName(data.getCityName());
                }

                if (data.getCountyID() != null) {
                    district = new AreaBean.DataBean();
                    district.setAreaName(data.getCountyName());
                    district.setAreaID(data.getCountyID());
                }

                // The area label joins the names with single spaces. For example, province P, city
                // C and county D give "P C D". next() only checks that this text is non-empty.
                if (data.getProvinceName() != null && data.getCityName() != null && data.getCountyName() != null) {
                    tv_area.setText(data.getProvinceName() + " " + data.getCityName() + " " + data.getCountyName());
                }

                // Each bank level is restored only when both its ID and its name exist. These
                // match the null checks next() makes when the source is not "0".
                if (data.getHeadBankServiceID() != null && data.getHeadBankServiceName() != null) {
                    centerBank = new BankServerBean.DataBean();
                    centerBank.setBankID(data.getHeadBankServiceID());
                    centerBank.setBankName(data.getHeadBankServiceName());
                }

                if (data.getBankProvinceAreaID() != null && data.getBankProvinceAreaName() != null) {
                    bankProvince = new BankServerBean.DataBean();
                    bankProvince.setBankAreaName(data.getBankProvinceAreaName());
                    bankProvince.setBankAreaID(data.getBankProvinceAreaID());
                }

                if (data.getBankCityAreaID() != null && data.getBankCityAreaName() != null) {
                    bankCity = new BankServerBean.DataBean();
                    bankCity.setBankAreaName(data.getBankCityAreaName());
                    bankCity.setBankAreaID(data.getBankCityAreaID());
                }

                if (data.getBankServiceID() != null && data.getBankServiceName() != null) {
                    branchBank = new BankServerBean.DataBean();
                    branchBank.setBankID(data.getBankServiceID());
                    branchBank.setBankName(data.getBankServiceName());

                    tv_branch_bank.setText(data.getBankServiceName());
                }

                // Here the center bank label joins bank, province and city with single spaces. The
                // picker path in showBankList puts two spaces before the city.
                if (data.getBankProvinceAreaName() != null && data.getHeadBankServiceName() != null && data.getBankCityAreaName() != null) {
                    tv_center_bank.setText(String.valueOf(data.getHeadBankServiceName() + " " + data.getBankProvinceAreaName() + " " + data.getBankCityAreaName()));
                }

                List<BusinessBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                if (picInfo != null && picInfo.size() > 0) {
                    for (BusinessBean.DataBean.PicInfoBean bean : picInfo) {
                        netContent.put(bean.getPicType(), bean);
                    }
                }
            }

        }
    }

    /**
     * Sends each clickable row to its picker, or the confirm button to next(). Any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_area:
                showAreaList();
                break;
            case R.id.btn_ok:
                next();
                break;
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
            case R.id.ll_source:
                select_source();
                break;
            case R.id.ll_mcc:
                showMccTypeList();
                break;
            case R.id.center_bank:
                showBankList();
                break;
            case R.id.branch_bank:
                select_source_branch_bank();
                break;
            case R.id.ll_agree_type:
                selectAgreeType();
                break;

        }
    }

    /**
     * A product must be chosen first, because its e-contract support decides the options. When the
     * product reports "0", the type is forced to paper without opening a picker. Any other value,
     * null included, opens the selection screen with flag "500", and the result comes back under
     * SELECT_AGREEMENT_TYPE.
     */
    private void selectAgreeType() {
        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请选先选择产品类型!");
            return;
        }

        //不支持电子协议
        if ("0".equals(channelBean.getIsSupportEContral())) {
            // Setting IsEContral here satisfies the agreement check in next() without a picker
            // round trip.
            IsEContral = "0";
            tv_agree_type.setText("纸质协议");
            ToastUtils.showShortToast(activity, "所选产品仅支持纸质协议!");
            return;
        }

        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", String.valueOf(SELECT_AGREEMENT_TYPE));
        startActivityForResult(intent, SELECT_AGREEMENT_TYPE);
    }

    /**
     * Choosing a branch needs the full bank chain. The three checks share one message, so a
     * missing center bank, province or city all read the same to the user.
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

        // Flag "6" asks the selection screen for branches under the chosen bank, province area and
        // city area. The pick returns with result code SELECT_SOURCE_BRANCH_BANK and a
        // "branchBank" extra.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "6");
        intent.putExtra("BankServiceID", centerBank.getBankID());
        intent.putExtra("ProvinceAreaID", bankProvince.getBankAreaID());
        intent.putExtra("CityAreaID", bankCity.getBankAreaID());

        startActivityForResult(intent, SELECT_SOURCE_BRANCH_BANK);
    }

    //选择进件渠道
    public void select_channel() {
        // When editing, IsCanEditIntoChannel "0" blocks the change. Null, "1" or any other value
        // lets it through.
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            BusinessBean.DataBean data = activity.merchantBean.getData();
            //判断进件产品是否可编辑:1可编辑，0不可编辑
            if (data.getIsCanEditIntoChannel() != null && !data.getIsCanEditIntoChannel().equals("1")) {
                if (data.getIsCanEditIntoChannel().equals("0")) {
                    ToastUtils.showShortToast(getContext(), "报备产品不可更改");
                    return;
                }
            }
        }

        // The product list depends on the provider, so a provider is required.
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
            return;
        }

        Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra("AgentID", subMerBean.getAgentID());
        intent.putExtra("Flag", TextUtils.isEmpty(activity.MerchantID) ? "0" : "1");

        // When merchant data is loaded, the saved activity flag, category, activity city and
        // product are sent as extras. Null values are left out.
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            BusinessBean.DataBean data = activity.merchantBean.getData();
            if (data.getIsJoinBankActivity() != null) {
                intent.putExtra("IsJoinBankActivity", data.getIsJoinBankActivity());
            }

            if (data.getChannelCategoryID() != null) {
                intent.putExtra("ChannelCategoryID", data.getChannelCategoryID());
            }

            if (data.getChannelCategoryName() != null) {
                intent.putExtra("ChannelCategoryName", data.getChannelCategoryName());
            }

            if (data.getBankActivityCityID() != null) {
                intent.putExtra("BankActivityCityID", data.getBankActivityCityID());
            }

            if (data.getBankActivityCityName() != null) {
                intent.putExtra("BankActivityCityName", data.getBankActivityCityName());
            }

            if (data.getIntoChannelID() != null) {
                intent.putExtra("IntoChannelID", data.getIntoChannelID());
            }

            if (data.getIntoChannelName() != null) {
                intent.putExtra("IntoChannelName", data.getIntoChannelName());
            }

        }

        startActivityForResult(intent, SELECT_CHANNEL);
    }

    /**
     * Requests the province list with no product filter, signing only UserCode, Timespan and
     * BodyID.
     */
    private void initSpinner() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        String beforeSign = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
        mPresenter.getProvince(SPHelper.getBodyId(), "10000001", timespan, sign, "");
    }

    /**
     * Requests the province list for one product, adding ChannelID to the signed keys. It runs
     * whenever a product is restored or chosen.
     */
    private void initSpinnerByChannel(String ChannelID) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("ChannelID", ChannelID);
        params.put("BodyID", SPHelper.getBodyId());
        String beforeSign = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
        mPresenter.getProvinceChannel(SPHelper.getBodyId(), "10000001", timespan, sign, ChannelID, "");
    }

    /**
     * Requests center banks with ParentBankID "0"; onCenterBank builds a new BankPicker from the
     * reply.
     */
    private void initBankPicker() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("ParentBankID", "0");
        String beforeSign = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
        mPresenter.getCenterBank(SPHelper.getBodyId(), "10000001", timespan, "0", sign);
    }

    //选择所属服务商
    public void select_sub_merchant() {
        // The provider is locked by the same IsCanEditIntoChannel flag as the product: "0" blocks
        // the change while editing.
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            BusinessBean.DataBean data = activity.merchantBean.getData();
            //判断是否可编辑:1可编辑，0不可编辑
            if (data.getIsCanEditIntoChannel() != null && !data.getIsCanEditIntoChannel().equals("1")) {
                if (data.getIsCanEditIntoChannel().equals("0")) {
                    ToastUtils.showShortToast(getContext(), "所属服务商不可更改");
                    return;
                }
            }
        }

        // Flag "1" asks for the provider list. The result arrives with a "subMerBean" extra under
        // result code SELECT_SUB_MERCHANT.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    //选择业务员
    public void select_clerk() {
        // Clerks are listed per provider, so the chosen provider's AgentID is required and is sent
        // with flag "2".
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
            return;
        }

        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "2");
        intent.putExtra("AgentID", subMerBean.getAgentID());
        startActivityForResult(intent, SELECT_CLERK);
    }

    //选择对接人
    public void select_docker() {
        // Dockers are also listed per provider and are requested with flag "3" and the same
        // AgentID.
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
     * 选择业务来源
     */
    public void select_source() {
        // Flag "4" asks for the merchant sources. Unlike most pickers here, the reply is matched
        // by request code SELECT_SOURCE.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        //主动发展 银行推荐 推荐给银行
        intent.putExtra("flag", "4");
        startActivityForResult(intent, SELECT_SOURCE);
    }

    /**
     * Opens the area dialog and attaches its three listeners again on every call. A province or
     * city click fetches the next level for the current product, and a district click closes the
     * dialog and writes the label. Each province or city click empties tv_area until a county is
     * picked, so an area left unfinished fails the check in next().
     */
    private void showAreaList() {
        if (addressPicker == null) {
            ToastUtils.showShortToast(getContext(), "地址初始化失败，请先选择报备产品！");
            return;
        }

        addressPicker.show();

        addressPicker.setProvinceClickListener(new AddressPicker.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(AreaBean.DataBean data) {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);

                params.put("BodyID", SPHelper.getBodyId());

                String ParentID = data.getAreaID();
                params.put("ParentAreaID", ParentID);
                // ChannelID is read at click time, so the cities come from whichever product is
                // current then.
                params.put("ChannelID", channelBean.getChannelID());

                String beforeSign = AppUtils.getBeforeSignData(params);
                String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
                mPresenter.getCityChannel(SPHelper.getBodyId(), "10000001", timespan, sign, channelBean.getChannelID(), ParentID);
                // The province is stored and the label cleared right away, before the city list
                // arrives. City and district keep their old values until they are replaced.
                province = data;

                //选择省后清空已显示的地区
                tv_area.setText("");
            }
        });

        addressPicker.setCityClickListener(new AddressPicker.OnCityClickListener() {
            @Override
            public void onCityClick(AreaBean.DataBean data) {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                params.put("BodyID", SPHelper.getBodyId());

                String ParentID = data.getAreaID();
                params.put("ParentAreaID", ParentID);
                params.put("ChannelID", channelBean.getChannelID());


                String beforeSign = AppUtils.getBeforeSignData(params);
                String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
                mPresenter.getDistrictChannel(SPHelper.getBodyId(), "10000001", timespan, sign, channelBean.getChannelID(), ParentID);
                // The city is stored and the label cleared. The district keeps its old value until
                // a county is clicked.
                city = data;

                //选择市后清空已显示的地区
                tv_area.setText("");
            }
        });

        addressPicker.setDistrictClickListener(new AddressPicker.OnDistrictClickListener() {
            @Override
            public void onDistrictClick(AreaBean.DataBean data) {
                district = data;
                addressPicker.dismiss();
                // Uses the province and city set by earlier clicks or restored in initView. With
                // P, C and D the label becomes "P C D".
                tv_area.setText(province.getAreaName() + " " + city.getAreaName() + " " + district.getAreaName());
            }
        });
    }

    /**
     * Does nothing until onCenterBank has built bankPicker. That load runs only for sources other
     * than "0", which are also the only sources that show the bank section.
     */
    private void showBankList() {
        if (bankPicker == null) {
            return;
        }

        bankPicker.show();

        // Center bank click loads the provinces for that bank, stores the bank, and clears both
        // labels and the branch, because a branch belongs to one bank.
        bankPicker.setCenterBankClickListener(new BankPicker.OnCenterBankClickListener() {
            @Override
            public void onCenterBankClick(BankServerBean.DataBean data) {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                params.put("BodyID", SPHelper.getBodyId());

                String ParentID = data.getBankID();
                params.put("BankServiceID", ParentID);

                String beforeSign = AppUtils.getBeforeSignData(params);
                String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
                mPresenter.getBankService4Province(SPHelper.getBodyId(), "10000001", timespan, ParentID, sign);
                centerBank = data;
                tv_center_bank.setText("");
                branchBank = null;
                tv_branch_bank.setText("");
            }
        });

        // Province click loads the cities for the stored center bank and this province area, so
        // centerBank must already be set by the level above.
        bankPicker.setBankClickListener(new BankPicker.OnBankClickListener() {
            @Override
            public void onBankClick(BankServerBean.DataBean data) {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                params.put("BodyID", SPHelper.getBodyId());

                String ParentID = centerBank.getBankID();
                params.put("BankServiceID", ParentID);

                String ProvinceAreaID = data.getBankAreaID();

                params.put("ProvinceAreaID", ProvinceAreaID);

                String beforeSign = AppUtils.getBeforeSignData(params);
                String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
                mPresenter.getBankService4City(SPHelper.getBodyId(), "10000001", timespan, ParentID, ProvinceAreaID, sign);
                // The branch is cleared because it depends on the province. bankCity keeps its
                // previous value until a city is picked.
                bankProvince = data;
                branchBank = null;
                tv_branch_bank.setText("");

                //选择省后清空已显示的银行属地
                tv_center_bank.setText("");
            }
        });

        // City click ends the bank dialog. Storing bankCity completes the chain that
        // select_source_branch_bank checks.
        bankPicker.setBranchBankClickListener(new BankPicker.OnBranchBankClickListener() {
            @Override
            public void onBranchBankClick(BankServerBean.DataBean data) {
                bankCity = data;
                branchBank = null;
                tv_branch_bank.setText("");
                bankPicker.dismiss();
                // Label format is bank, one space, province, two spaces, city. Bank B, province P
                // and city C give "B P  C".
                tv_center_bank.setText(String.valueOf(centerBank.getBankName() + " " + bankProvince.getBankAreaName() + "  " + bankCity.getBankAreaName()));
            }
        });
    }

    /**
     * 展示经营类别
     */
    private void showMccTypeList() {
        // The category list is filtered by product, so a product is required. MerchantType "2" is
        // sent along, and the pick returns as SELECT_MCC with an "mccInfoBean" extra.
        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请先选择报备产品!");
            return;
        }

        Intent intent = new Intent(activity, MccSelectActivity.class);
        intent.putExtra("ChannelID", channelBean.getChannelID());
        intent.putExtra("MerchantType", "2");
        startActivityForResult(intent, SELECT_MCC);
    }

    /**
     * Applies picker results; a result without an Intent is dropped first. Most branches compare
     * resultCode with the request constants. Source and agreement compare requestCode instead,
     * because both return a SourceBean under the same "sourceBean" key and only the request code
     * tells them apart.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        // The chosen branch replaces any earlier branch and its label.
        if (resultCode == SELECT_SOURCE_BRANCH_BANK) {
            branchBank = (BankServerBean.DataBean) data.getSerializableExtra("branchBank");
            tv_branch_bank.setText(branchBank.getBankName());
        }

        // Picking the same AgentID again changes only the label. A different provider clears every
        // choice that depends on it (clerk, docker, product, area dialog, area, category,
        // agreement) and reloads that provider's product data. A first pick only stores the
        // provider and loads its data.
        if (resultCode == SELECT_SUB_MERCHANT) {
            SubMerListBean.DataBean data1 = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");

            //如果选择不同的服务商，则根据服务商重置数据
            if (subMerBean != null) {
                if (!subMerBean.getAgentID().equals(data1.getAgentID())) {
                    subMerBean = data1;

                    //重置数据
                    clerkBean = null;
                    tv_clerk.setText("");
                    dockerBean = null;
                    tv_docker.setText("");

                    channelBean = null;
                    tv_into_channel.setText("");
                    // With the picker dropped, showAreaList reports failure until a new product
                    // reloads the provinces.
                    addressPicker = null;

                    tv_area.setText("");
                    province = null;
                    city = null;
                    district = null;

                    tv_mcc.setText("");
                    mccInfoBean = null;

                    tv_agree_type.setText("");
                    IsEContral = "";

                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("UserCode", "10000001");
                    String timespan = AppUtils.getTimeSpan();
                    params.put("Timespan", timespan);
                    params.put("BodyID", SPHelper.getBodyId());
                    params.put("AgentID", subMerBean.getAgentID());
                    params.put("Flag", TextUtils.isEmpty(activity.MerchantID) ? "0" : "1");

                    String beforeSign = AppUtils.getBeforeSignData(params);
                    String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
                    mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", timespan, subMerBean.getAgentID(), TextUtils.isEmpty(activity.MerchantID) ? "0" : "1", sign);
                }
            } else {
                subMerBean = data1;

                TreeMap<String, String> params = new TreeMap<>();
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                params.put("BodyID", SPHelper.getBodyId());
                params.put("AgentID", subMerBean.getAgentID());
                params.put("Flag", TextUtils.isEmpty(activity.MerchantID) ? "0" : "1");

                String beforeSign = AppUtils.getBeforeSignData(params);
                String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
                mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", timespan, subMerBean.getAgentID(), TextUtils.isEmpty(activity.MerchantID) ? "0" : "1", sign);
            }

            // The label is updated in every case, including a repeat of the same provider.
            tv_sub_merchant.setText(subMerBean.getAgentName());
        }

        //选择报备产品
        if (resultCode == SELECT_CHANNEL) {
            // A product result carries the product bean, its category, activity city and activity
            // flag. A different ChannelID clears the area, agreement type and category, since all
            // three are tied to the product. The same ChannelID keeps them.
            ChannelBean.DataBean channelBean1 = (ChannelBean.DataBean) data.getSerializableExtra("channelBean");
            String ChannelCategoryID = data.getStringExtra("ChannelCategoryID");
            String BankActivityCityID = data.getStringExtra("BankActivityCityID");
            IsJoinBankActivity = data.getStringExtra("IsJoinBankActivity");

            if (channelBean != null) {
                if (!channelBean.getChannelID().equals(channelBean1.getChannelID())) {//如果进件渠道不同，则置空所有数据
                    tv_area.setText("");
                    province = null;
                    city = null;
                    district = null;

                    tv_agree_type.setText("");
                    IsEContral = "";

                    tv_mcc.setText("");
                    mccInfoBean = null;
                }
            }

            // Stored before the province request so the area listeners read the new ChannelID.
            channelBean = channelBean1;
            tv_into_channel.setText(channelBean.getChannelAlias());
            //初始化联动数据
            initSpinnerByChannel(channelBean.getChannelID());

            //产品未带协议配置时，按活动重新获取产品信息
            if (channelBean.getIsSupportEContral() == null) {
                // The product is fetched again only when the returned bean lacks e-contract
                // information, and the reply replaces channelBean with the full entry. subMerBean
                // is non-null here because select_channel does not open without it.
                getChannel(ChannelCategoryID, BankActivityCityID, subMerBean.getAgentID(), TextUtils.isEmpty(activity.MerchantID) ? "0" : "1", IsJoinBankActivity);
            }
        }

        //选择业务员
        if (resultCode == SELECT_CLERK) {
            // Clerk and docker results replace their bean and label without clearing anything
            // else.
            clerkBean = (ClerkBean.DataBean) data.getSerializableExtra("clerkBean");
            tv_clerk.setText(clerkBean.getOperationerName());
        }

        //选择对接人
        if (resultCode == SELECT_DOCKER) {
            dockerBean = (DockerBean.DataBean) data.getSerializableExtra("dockerBean");
            tv_docker.setText(dockerBean.getDockerName());
        }

        //选择经营类型
        if (resultCode == SELECT_MCC) {
            // next() checks tv_mcc rather than this bean, and both change together here.
            mccInfoBean = (MccInfoBean.DataBean) data.getSerializableExtra("mccInfoBean");

            tv_mcc.setText(mccInfoBean.getMccChn());
        }

        //商户来源选择
        if (requestCode == SELECT_SOURCE) {
            // A new source clears the docker and the whole bank chain, because both depend on the
            // source. Code "0" hides the bank section. Any other code shows it and reloads the
            // center banks, which rebuilds bankPicker.
            if (data != null && data.getSerializableExtra("sourceBean")!=null) {
                sourceBean = (SourceBean) data.getSerializableExtra("sourceBean");
                tv_source.setText(sourceBean.getName());

                tv_docker.setText("");
                tv_center_bank.setText("");

                dockerBean = null;
                branchBank = null;
                tv_branch_bank.setText("");
                centerBank = null;
                bankProvince = null;
                bankCity = null;

                if (sourceBean.getCode().equals("0")) {
                    ll_select_bank.setVisibility(View.GONE);
                } else {
                    ll_select_bank.setVisibility(View.VISIBLE);
                    initBankPicker();
                }
            }
        }

        //选择协议类型
        if (requestCode == SELECT_AGREEMENT_TYPE) {
            // The agreement choice arrives as a SourceBean code. "0" means paper and makes the
            // contact hint ask for a mobile number. Any other code makes the hint mention the
            // electronic agreement SMS.
            if (data != null && data.getSerializableExtra("sourceBean")!=null) {
                SourceBean sourceBean2 = (SourceBean) data.getSerializableExtra("sourceBean");
                tv_agree_type.setText(sourceBean2.getName());

                IsEContral = sourceBean2.getCode();

                if (IsEContral.equals("0")) {
                    et_contact_way.setHint("请填写联系人手机号");
                } else {
                    et_contact_way.setHint("用于接收电子协议短信");
                }
            }
        }
    }

    /**
     * 第一步业务下一步操作
     */
    private void next() {
        // Checks the fields in screen order and stops at the first gap with a toast; the request
        // is signed and sent only when every check passes. Category and area are checked through
        // their label text, which every reset clears.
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

        // The bank chain and the docker are required only when the source is not "0". With source
        // "2" and bank, province and city set but no branch, it stops at the branch message. With
        // source "0" all five checks are skipped, and any unset docker or branch is sent as an
        // empty ID.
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

        if (TextUtils.isEmpty(tv_mcc.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请选择经营类别");
            return;
        }

        if (TextUtils.isEmpty(tv_area.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(et_contact.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入联系人姓名");
            et_contact.requestFocus();
            et_contact.setFocusable(true);
            return;
        }

        // The phone must be non-empty and pass Utils.isMatchered; on failure, focus moves to the
        // phone field.
        if (TextUtils.isEmpty(et_contact_way.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入联系人手机号");
            et_contact_way.requestFocus();
            et_contact_way.setFocusable(true);
            return;
        } else {
            if (!Utils.isMatchered(et_contact_way.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "联系人手机号格式不正确!");
                et_contact_way.requestFocus();
                et_contact_way.setFocusable(true);
                return;
            }
        }

        // The email is required and must pass Utils.isEmail.
        if (TextUtils.isEmpty(et_contact_email.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入联系人邮箱!");
            et_contact_email.requestFocus();
            et_contact_email.setFocusable(true);
            return;
        } else {
            if (!Utils.isEmail(et_contact_email.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "联系人邮箱格式不正确!");
                et_contact_email.requestFocus();
                et_contact_email.setFocusable(true);
                return;
            }
        }

        // The signature covers only the keys put into this map. Docker, remark, merchant ID,
        // branch, agreement type, email and activity flag are passed to addBusinessFirst without
        // being signed. A key added here must carry the same value as the matching argument.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        // BodyDetailType from SPHelper is both signed and passed as the storeID argument.
        String storeID = SPHelper.getBodyDetailType();
        params.put("BodyDetailType", storeID);
        params.put("AgentID", subMerBean.getAgentID());
        String ChannelID = channelBean.getChannelID();
        params.put("IntoChannelID", ChannelID);
        String OperationerID = clerkBean.getOperationerID();
        params.put("OperationerID", OperationerID);
        String Mcc = mccInfoBean.getMcc();
        params.put("Mcc", Mcc);
        // province, city, district and mccInfoBean are used directly here; the label checks above
        // stand in for their null checks.
        String ProvinceID = province.getAreaID();
        params.put("ProvinceID", ProvinceID);
        String CityID = city.getAreaID();
        params.put("CityID", CityID);
        String CountyID = district.getAreaID();
        params.put("CountyID", CountyID);

        String ContactPersonal = et_contact.getText().toString().trim();
        params.put("ContactPersonal", ContactPersonal);
        String ContactTelephone = et_contact_way.getText().toString().trim();
        params.put("ContactTelephone", ContactTelephone);
        String Source = sourceBean.getCode();
        params.put("Source", Source);

        String beforeSign = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);

        // An unset docker or branch becomes an empty string. The reply is handled in
        // onAddBusinessFirst.
        mPresenter.addBusinessFirst(SPHelper.getBodyId(), "10000001", timespan, storeID, subMerBean.getAgentID(),
                ChannelID, OperationerID, dockerBean == null ? "" : dockerBean.getDockerID(), Mcc,
                ProvinceID, CityID, CountyID, ContactPersonal, ContactTelephone, MerchantID, et_remark.getText().toString().trim(),
                Source, branchBank == null ? "" : branchBank.getBankID(), IsEContral,
                et_contact_email.getText().toString().trim(),
                IsJoinBankActivity,
                sign);
    }

    /**
     * The loading and error hooks, like the callbacks for later steps below, are empty in this
     * fragment.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onBank(BankServerBean bank) {

    }

    /**
     * Builds a fresh BankPicker from the center bank list and pins it to the bottom at full width.
     * A null reply or a null list leaves any earlier picker in place.
     */
    @Override
    public void onCenterBank(BankServerBean bank) {
        if (bank != null && bank.getData() != null) {
            centerBean = bank.getData();

            bankPicker = new BankPicker(activity, R.style.MyTypeDialog, centerBean);

            Window dialogWindow = bankPicker.getWindow();

            // Without a window the new picker is still kept, but it keeps its default layout.
            if (dialogWindow == null) {
                return;
            }

            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Province list for the chosen center bank. Empty or missing data shows the server message, or
     * a fixed format-error text when there is none. Otherwise the list goes into the dialog, but
     * only while the dialog is showing.
     */
    @Override
    public void onGetBankService4Province(BankServerBean bank) {
        if (bank != null) {
            provinceBankBean = bank.getData();

            if (provinceBankBean == null || provinceBankBean.size() <= 0) {
                if (bank.getMsg() != null) {
                    ToastUtils.showShortToast(activity, bank.getMsg());
                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            } else {
                if (bankPicker != null && bankPicker.isShowing()) {
                    bankPicker.setBankList(provinceBankBean);
                }
            }
        }
    }

    /**
     * The city list for the chosen bank and province gets the same handling.
     */
    @Override
    public void onGetBankService4City(BankServerBean bank) {
        if (bank != null) {
            cityBankBean = bank.getData();

            if (cityBankBean == null || cityBankBean.size() <= 0) {
                if (bank.getMsg() != null) {
                    ToastUtils.showShortToast(activity, bank.getMsg());
                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            } else {
                if (bankPicker != null && bankPicker.isShowing()) {
                    bankPicker.setBranchBankList(cityBankBean);
                }
            }
        }
    }

    /**
     * Ignored while no product is chosen. Otherwise channelBean is replaced by the entry in the
     * refreshed list with the same ChannelID, which picks up fields such as e-contract support.
     * With several matches the last one wins; with none, channelBean is unchanged.
     */
    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean1) {
        if (channelBean == null) {
            return;
        }

        List<ChannelBean.DataBean> data = channelBean1.getData();
        for (ChannelBean.DataBean dataBean : data) {
            if (dataBean.getChannelID().equals(channelBean.getChannelID())) {
                channelBean = dataBean;
            }
        }

        if (channelBean.getIsSupportEContral() != null) {
            if (channelBean.getIsSupportEContral().equals("1")) {//1支持电子协议   0不支持电子协议
            } else {
            }
        }
    }


    /**
     * Does the same replacement for products outside a bank activity.
     */
    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean1) {
        if (channelBean == null) {
            return;
        }

        List<ChannelBean.DataBean> data = channelBean1.getData();
        for (ChannelBean.DataBean dataBean : data) {
            if (dataBean.getChannelID().equals(channelBean.getChannelID())) {
                channelBean = dataBean;
            }
        }

        if (channelBean.getIsSupportEContral() != null) {
            if (channelBean.getIsSupportEContral().equals("1")) {//1支持电子协议   0不支持电子协议
            } else {
            }
        }
    }

    /**
     * 按是否参加银行活动获取产品信息
     */
    private void getChannel(String ChannelCategoryID, String BankActivityCityID, String AgentID, String Flag, String IsJoinBankActivity) {
        // A category ID is required. When IsJoinBankActivity is "1", an activity city is also
        // required and is included in the signed request. Any other value, null included, uses the
        // request without the city.
        if (TextUtils.isEmpty(ChannelCategoryID)) {
            ToastUtils.showShortToast(getActivity(), "产品大类不能为空!");
            return;
        }

        if ("1".equals(IsJoinBankActivity)) {
            if (TextUtils.isEmpty(BankActivityCityID)) {
                ToastUtils.showShortToast(getActivity(), "活动区域不能为空!");
                return;
            }

            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            params.put("Timespan", timespan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("ChannelCategoryID", ChannelCategoryID);
            params.put("BankActivityCityID", BankActivityCityID);
            params.put("AgentID", AgentID);
            params.put("Flag", Flag);

            String beforeSign = AppUtils.getBeforeSignData(params);
            String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
            mPresenter.getJoinBankActivity(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, BankActivityCityID, Flag, sign);
        } else {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            params.put("Timespan", timespan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("ChannelCategoryID", ChannelCategoryID);
            params.put("AgentID", AgentID);
            params.put("Flag", Flag);

            String beforeSign = AppUtils.getBeforeSignData(params);
            String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSign);
            mPresenter.getNotJoinBankActivity(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, Flag, sign);
        }
    }

    @Override
    public void onBranchBank(BankServerBean bank) {

    }

    @Override
    public void onGetBankList(BankBean bank) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean bankServerBean) {

    }

    /**
     * Builds the area dialog from the province list and pins it to the bottom at full width. This
     * is the only place addressPicker gets a value.
     */
    @Override
    public void onGetProvinceList(AreaBean areaBean) {
        if (areaBean != null && areaBean.getData() != null) {
            provinceBean = areaBean.getData();

            addressPicker = new AddressPicker(activity, R.style.MyTypeDialog, provinceBean);

            Window dialogWindow = addressPicker.getWindow();

            if (dialogWindow == null) {
                return;
            }

            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * The city list is always stored, but it reaches the dialog only while the dialog is open.
     */
    @Override
    public void onGetCityList(AreaBean areaBean) {
        if (areaBean != null) {
            cityBean = areaBean.getData();
            if (addressPicker != null && addressPicker.isShowing()) {
                addressPicker.setCityList(cityBean);
            }
        }
    }

    @Override
    public void onGetDistrict(AreaBean areaBean) {
        if (areaBean != null) {
            // The district list is stored only while the dialog is open.
            if (addressPicker != null && addressPicker.isShowing()) {
                districtBean = areaBean.getData();
                addressPicker.setDistrictList(districtBean);
            }
        }
    }

    /**
     * Status "00" counts as success. The new merchant ID goes to SPHelper, the activity and this
     * fragment, the step becomes 1, and fragment 1 is shown. Because activity.MerchantID is now
     * non-empty, every later Flag from this fragment becomes "1". Any other status shows the
     * server message when there is one.
     */
    @Override
    public void onAddBusinessFirst(AddMerchantBean addMerchantBean) {
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            SPHelper.setMerchantId(addMerchantBean.getData().getMerchantID());
            activity.step = 1;
            // Copies the chosen product ID to the activity along with the merchant ID.
            activity.ChannelID = channelBean.getChannelID();
            activity.MerchantID = addMerchantBean.getData().getMerchantID();
            MerchantID = activity.MerchantID;
            activity.switchFragment(1);
        } else {
            if (addMerchantBean != null && addMerchantBean.getMsg() != null) {
                ToastUtils.showShortToast(activity, addMerchantBean.getMsg());
            }
        }
    }

    @Override
    public void onAddBusinessSecond(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddBusinessThird(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddBusinessFourth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetBusinessMerchantInfo(BusinessBean businessBean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {

    }


    @Override
    public void onDeleteAptitude(DeleteBean bean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean typeBean) {

    }

    /**
     * Only stores the provider's product and rate data on the activity; nothing in this class
     * reads it.
     */
    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {
        activity.channelAndRateBean = channelAndRateBean;
    }

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {

    }
}
