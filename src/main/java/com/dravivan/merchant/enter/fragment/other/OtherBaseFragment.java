/*
 * Drives the first step of entering a merchant under a chosen service provider: it collects the
 * provider, product, licence type, agreement type, salesperson, contact person, merchant source
 * with bank location and branch, business category, area and contact details, then submits them.
 * Each pick opens a selection screen with startActivityForResult and comes back in
 * onActivityResult, where it is stored in a bean field, shown in a label, and dependent picks are
 * cleared. Server lookups go through the presenter as signed requests, and the results arrive in
 * the View callbacks, which build or fill the address and bank picker dialogs. When the host
 * OtherActivity already holds merchantBean, initView fills the fields and beans from it before any
 * user action. next() checks the picks in a fixed order and calls addOtherFirst; on success
 * onAddOtherFirst stores the new merchant ID on the activity and switches it to step 1.
 */
package com.dravivan.merchant.enter.fragment.other;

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
import com.dravivan.merchant.bean.CertBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.SourceBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.OtherActivity;
import com.dravivan.merchant.enter.ProductInfoActivity;
import com.dravivan.merchant.enter.mvp.other.OtherBaseContract;
import com.dravivan.merchant.enter.mvp.other.OtherBaseModel;
import com.dravivan.merchant.enter.mvp.other.OtherBasePresenter;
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
 * Acts as the View for the presenter's callbacks and as the click listener for every tappable row.
 * Most state lives in its fields, and a null bean means that pick has not been made yet.
 */
public class OtherBaseFragment extends BaseFragment<OtherBasePresenter, OtherBaseModel> implements OtherBaseContract.View, View.OnClickListener {


    /**
     * Codes shared with the selection screens. onActivityResult matches most of them against
     * resultCode, so those screens must return the same constant as their result code;
     * SELECT_SOURCE and SELECT_AGREEMENT_TYPE are matched against requestCode instead.
     */
    private static final int SELECT_SUB_MERCHANT = 100;
    private static final int SELECT_CHANNEL = 105;
    private static final int SELECT_CLERK = 101;
    private static final int SELECT_DOCKER = 102;
    private static final int SELECT_SOURCE_BRANCH_BANK = 400;  //选择支行
    private static final int SELECT_SOURCE = 104;              //选择商户来源
    private static final int SELECT_AGREEMENT_TYPE = 500;
    private static final int SELECT_OTHER_TYPE = 600;
    private static final int SELECT_MCC = 188;


    /**
     * Host activity, set in onAttach before initView runs. The fragment reads merchantBean and
     * MerchantID from it and writes legName, step, MerchantID, ChannelID, AgreeType and
     * channelAndRateBean back to it.
     */
    public OtherActivity activity;
    private TextView tv_sub_merchant, tv_into_channel, tv_clerk, tv_docker, tv_title, tv_mcc, tv_area, tv_source, tv_center_bank, tv_agree_type;
    private TextView tv_branch_bank, tv_cert_type;
    private EditText et_contact, et_contact_way, et_remark, et_contact_email;
    private LinearLayout ll_sub_merchant, ll_clerk, ll_docker, ll_area, ll_mcc, ll_source, ll_select_bank;
    private LinearLayout ll_into_channel, branch_bank, ll_agree_type, center_bank;
    private LinearLayout ll_cert_type;

    private Button btn_ok;
    /**
     * Selected service provider. Its AgentID scopes the salesperson, contact person and product
     * lookups, so those pickers refuse to open while it is null.
     */
    private SubMerListBean.DataBean subMerBean;
    private ClerkBean.DataBean clerkBean;
    private DockerBean.DataBean dockerBean;
    /**
     * Selected product. It is replaced by the full server entry in onGetJoinBankActivity or
     * onGetNotJoinBankActivity, which supplies the isSupportEContral flag that checkEContral
     * reads.
     */
    private ChannelBean.DataBean channelBean;
    private CertBean.DataBean certBean;
    private MccInfoBean.DataBean mccInfoBean;
    /**
     * Filled by the address picker listeners one level at a time, or by businessInfoCert from
     * saved data. next() reads the AreaID of all three levels.
     */
    private AreaBean.DataBean province, city, district;
    private SourceBean sourceBean;
    /**
     * Latest area lists from the presenter, one for each picker level.
     */
    private List<AreaBean.DataBean> provinceBean;
    private List<AreaBean.DataBean> cityBean;
    private List<AreaBean.DataBean> districtBean;
    /**
     * Built only in onGetProvinceList, after initSpinnerByChannel has asked for a product's
     * provinces. It is set back to null when the provider changes, so the area row then asks for a
     * product first.
     */
    private AddressPicker addressPicker;

    private BankServerBean.DataBean centerBank;  //选择的总行
    private BankServerBean.DataBean branchBank;  //选择的支行
    private BankServerBean.DataBean bankProvince;  //选择的银行的省份
    private BankServerBean.DataBean bankCity;  //选择的银行的城市

    /**
     * Latest bank lists for the three picker columns: head banks, then provinces, then cities.
     */
    private List<BankServerBean.DataBean> centerBean;
    private List<BankServerBean.DataBean> provinceBankBean;
    private List<BankServerBean.DataBean> cityBankBean;

    /**
     * Built in onCenterBank, which is requested by initBankPicker only for a source other than
     * "0". Until then showBankList does nothing.
     */
    private BankPicker bankPicker;

    private String MerchantType;

    /**
     * Empty for a merchant not yet created. It is copied from the activity when editing and
     * refreshed after a successful first add, then sent with addOtherFirst.
     */
    private String MerchantID = "";
    private String imageID = "", imageType;


    /**
     * Saved pictures from the loaded merchant, keyed by picture type; a later entry with the same
     * type replaces an earlier one.
     */
    private Map<String, BusinessBean.DataBean.PicInfoBean> netContent = new HashMap<>();
    private Map<String, String> dataContent = new HashMap<>();
    private Map<String, Bitmap> dataMap = new HashMap<>();


    /**
     * IsJoinBankActivity picks between the two product queries in getChannel. An empty IsEContral
     * means no agreement type has been chosen, and next() stops on it.
     */
    private String IsJoinBankActivity, IsEContral = "";

    @Override
    public void initPresenter() {
        // Links the presenter to this view and to the model, so the presenter's results come back
        // through the callbacks below.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_other_base;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected void initView() {
        ll_sub_merchant = (LinearLayout) rootView.findViewById(R.id.ll_sub_merchant);
        ll_sub_merchant.setOnClickListener(this);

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

        ll_cert_type = (LinearLayout) rootView.findViewById(R.id.ll_cert_type);
        ll_cert_type.setOnClickListener(this);

        tv_center_bank = (TextView) rootView.findViewById(R.id.tv_center_bank);

        ll_select_bank = (LinearLayout) rootView.findViewById(R.id.ll_select_bank);

        center_bank = (LinearLayout) rootView.findViewById(R.id.center_bank);
        center_bank.setOnClickListener(this);

        ll_agree_type = (LinearLayout) rootView.findViewById(R.id.ll_agree_type);
        ll_agree_type.setOnClickListener(this);

        tv_agree_type = (TextView) rootView.findViewById(R.id.tv_agree_type);

        tv_sub_merchant = (TextView) rootView.findViewById(R.id.tv_sub_merchant);
        tv_clerk = (TextView) rootView.findViewById(R.id.tv_clerk);
        tv_docker = (TextView) rootView.findViewById(R.id.tv_docker);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_area = (TextView) rootView.findViewById(R.id.tv_area);
        tv_source = (TextView) rootView.findViewById(R.id.tv_source);
        tv_cert_type = (TextView) rootView.findViewById(R.id.tv_cert_type);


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

        ll_into_channel = (LinearLayout) rootView.findViewById(R.id.ll_into_channel);
        ll_into_channel.setOnClickListener(this);
        tv_into_channel = (TextView) rootView.findViewById(R.id.tv_into_channel);


        // Edit mode runs only when the host carries a loaded merchant. A new merchant starts with
        // every bean null.
        if (activity.merchantBean != null) {
            OtherBean.DataBean data = activity.merchantBean.getData();
            MerchantID = activity.MerchantID;

            if (data != null) {
                tv_sub_merchant.setText(data.getAgentName());
                tv_clerk.setText(data.getOperationerName());
                tv_docker.setText(data.getDockerName());

                et_contact.setText(data.getContactPersonal());
                et_contact_way.setText(data.getContactTelephone());
                tv_mcc.setText(data.getMccName());
                et_remark.setText(data.getRemark());

                // The legal name is passed to the activity unless it is null or the literal "999".
                if (data.getLegalName() != null && !data.getLegalName().equals("999")) {
                    activity.legName = data.getLegalName();
                }

                // Only the codes "0", "2" and "5" are turned back into a label and a SourceBean.
                // Any other code leaves sourceBean null, so next() asks for the source again.
                // Codes "2" and "5" show the bank section and request the head-bank list, which
                // builds the bank picker.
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

                        initBankPicker();
                    } else if (data.getSource().equals("5")) {
                        tv_source.setText("推荐给银行");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("5");

                        ll_select_bank.setVisibility(View.VISIBLE);

                        initBankPicker();
                    }
                }
                // The provider is rebuilt from just its name and ID. That is enough for the
                // AgentID lookups and for the ID comparison when a new provider is picked.
                subMerBean = new SubMerListBean.DataBean();
                subMerBean.setAgentName(data.getAgentName());
                subMerBean.setAgentID(data.getAgentID());

                // Records whether the merchant takes part in a bank activity. In getChannel, "1"
                // sends the product query that also needs the activity city.
                if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
                    IsJoinBankActivity = data.getIsJoinBankActivity();          //商户是否参与银行活动
                }
                // Flag is "0" when activity.MerchantID is empty and "1" otherwise. For example, an
                // edit with MerchantID "123" sends "1".
                getChannel(data.getChannelCategoryID(), data.getBankActivityCityID(), subMerBean.getAgentID(), TextUtils.isEmpty(activity.MerchantID) ? "0" : "1", IsJoinBankActivity);

                // A saved value of "0" shows the paper agreement, and any other value shows the
                // electronic one.
                if (data.getIsEContral().equals("0")) {
                    tv_agree_type.setText("纸质协议");
                } else {
                    tv_agree_type.setText("电子协议");
                }
                // Stored so that next() treats the agreement type as already chosen.
                IsEContral = data.getIsEContral();

                //获取当前服务商的所有下挂产品
                getAgentChannel(data);

                //回显已选的产品，并带出省份列表
                if (data.getIntoChannelID() != null && !TextUtils.isEmpty(data.getIntoChannelID())) {
                    // This product bean holds only its alias and ID, so isSupportEContral stays
                    // null until a product query replaces it. initSpinnerByChannel then requests
                    // the provinces that the address picker needs.
                    channelBean = new ChannelBean.DataBean();
                    channelBean.setChannelAlias(data.getIntoChannelName());
                    channelBean.setChannelID(data.getIntoChannelID());
                    tv_into_channel.setText(channelBean.getChannelAlias());
                    initSpinnerByChannel(data.getIntoChannelID());
                }

                //已选机构证件类型、业务员、对接人、经营类别、地区
                businessInfoCert(data);

                //银行信息及已上传图片
                getBankName(data);

            }
        }
    }

    /**
     * return 是否支持电子协议
     */
    private boolean checkEContral() {
        // The string "0" forces the paper agreement: it records IsEContral "0", updates the label,
        // warns the user and returns false so that no picker opens. A null or any other value
        // returns true. channelBean must be non-null here, which selectAgreeType checks first.
        if ("0".equals(channelBean.getIsSupportEContral())) {
            IsEContral = "0";
            tv_agree_type.setText("纸质协议");
            ToastUtils.showShortToast(activity, "所选产品仅支持纸质协议!");
            return false;
        }
        return true;
    }


    //选择协议类型
    private void selectAgreeType() {
        // The agreement choice depends on what the product supports, so a product is required
        // first.
        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请选先选择产品类型!");
            return;
        }
        if (!checkEContral()) return;

        // Flag "500" makes SelectSubActivity list agreement types. The pick comes back under
        // requestCode SELECT_AGREEMENT_TYPE as the "sourceBean" extra.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "500");
        startActivityForResult(intent, SELECT_AGREEMENT_TYPE);
    }


    private void select_source_branch_bank() {
        // The three checks share one message because the head bank, province and city all come
        // from the one bank picker.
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
        // Flag "6" with the head bank ID and the province and city area IDs limits the list to
        // branches in that location. The pick comes back as the "branchBank" extra.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "6");
        intent.putExtra("BankServiceID", centerBank.getBankID());
        intent.putExtra("ProvinceAreaID", bankProvince.getBankAreaID());
        intent.putExtra("CityAreaID", bankCity.getBankAreaID());
        startActivityForResult(intent, SELECT_SOURCE_BRANCH_BANK);
    }

    public void select_channel() {
        // The product stays editable unless IsCanEditIntoChannel is exactly "0". For example, "1"
        // passes, "0" shows a toast and returns, and "2" or null also pass.
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            OtherBean.DataBean data = activity.merchantBean.getData();
            if (data.getIsCanEditIntoChannel() != null) {
                if (!data.getIsCanEditIntoChannel().equals("1")) {
                    if (data.getIsCanEditIntoChannel().equals("0")) {
                        ToastUtils.showShortToast(getContext(), "报备产品不可更改");
                        return;
                    }
                }
            }
        }

        // Products are listed per provider, so a provider is required.
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
            return;
        }

        // Sends the provider, the new-or-existing Flag, and any non-null saved category, activity
        // city and product, so the product screen can start from the current values. The result
        // comes back with the channelBean, ChannelCategoryID, BankActivityCityID and
        // IsJoinBankActivity extras.
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra("AgentID", subMerBean.getAgentID());
        intent.putExtra("Flag", TextUtils.isEmpty(activity.MerchantID) ? "0" : "1");
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            OtherBean.DataBean data = activity.merchantBean.getData();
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


    public void select_cert_type() {
        // Flag "600" lists licence types, and the pick comes back as the "certType" extra.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "600");
        startActivityForResult(intent, SELECT_OTHER_TYPE);

    }


    private void initSpinnerByChannel(String ChannelID) {
        // Request signing, used in the same form throughout: the parameters go into a TreeMap so
        // getBeforeSignData sees them sorted by key, and encoderByMd5 signs that text. The same
        // TimeSpan value is put in the map and in the request, so both sides work from equal
        // input. The result arrives in onGetProvinceList.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", TimeSpan);
        map.put("ChannelID", ChannelID);
        map.put("BodyID", SPHelper.getBodyId());

        String source = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
        mPresenter.getProvinceChannel(SPHelper.getBodyId(), "10000001", TimeSpan, sign, ChannelID, "");

    }


    private void initBankPicker() {
        // ParentBankID "0" is used for the top-level head-bank list. The result arrives in
        // onCenterBank, which builds the bank picker.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", TimeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("ParentBankID", "0");

        String source = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
        mPresenter.getCenterBank(SPHelper.getBodyId(), "10000001", TimeSpan, "0", sign);
    }

    /**
     * 选择所属服务商
     */
    public void select_sub_merchant() {

        // Uses the same edit lock as select_channel: only an IsCanEditIntoChannel of "0" blocks a
        // provider change.
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            OtherBean.DataBean data = activity.merchantBean.getData();
            if (data.getIsCanEditIntoChannel() != null) {
                if (!data.getIsCanEditIntoChannel().equals("1")) {
                    if (data.getIsCanEditIntoChannel().equals("0")) {
                        ToastUtils.showShortToast(getContext(), "所属服务商不可更改");
                        return;
                    }
                }
            }
        }

        Intent intent = new Intent(activity, SelectSubActivity.class);
        // Flag "1" lists service providers. A different provider in the result clears the picks
        // that depend on it.
        intent.putExtra("flag", "1");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    public void select_clerk() {

        // Salespeople are listed per provider, so the provider's AgentID is passed.
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
            return;
        }

        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "2");
        intent.putExtra("AgentID", subMerBean.getAgentID());
        startActivityForResult(intent, SELECT_CLERK);
    }

    public void select_docker() {

        // Contact people are also listed per provider. The list is flag "3", and the pick comes
        // back as the "dockerBean" extra.
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
            return;
        }

        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "3");
        intent.putExtra("AgentID", subMerBean.getAgentID());
        startActivityForResult(intent, SELECT_DOCKER);
    }

    public void select_source() {
        // Flag "4" lists merchant sources. The pick is matched on requestCode SELECT_SOURCE and
        // may reset the bank section.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "4");
        startActivityForResult(intent, SELECT_SOURCE);

    }

    //展示商户所在地区
    private void showAreaList() {

        // The picker exists only after a product's province list has arrived, so without a product
        // this row shows a hint instead.
        if (addressPicker == null) {
            ToastUtils.showShortToast(getContext(), "地址初始化失败，请先选择报备产品！");
            return;
        }

        // The three listeners are set each time the picker opens and run as a chain: a province
        // tap requests cities, a city tap requests districts, and a district tap closes the picker
        // and fills the label.
        addressPicker.show();
        addressPicker.setProvinceClickListener(new AddressPicker.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(AreaBean.DataBean dataBean) {
                // The city request is scoped by the tapped province's AreaID as ParentAreaID and
                // by the current product's ChannelID. The result arrives in onGetCityList.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String TimeSpan = AppUtils.getTimeSpan();
                map.put("Timespan", TimeSpan);
                map.put("BodyID", SPHelper.getBodyId());
                String AreaID = dataBean.getAreaID();
                map.put("ParentAreaID", AreaID);
                map.put("ChannelID", channelBean.getChannelID());


                String source = AppUtils.getBeforeSignData(map);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
                mPresenter.getCityChannel(SPHelper.getBodyId(), "10000001", TimeSpan, sign, channelBean.getChannelID(), AreaID);

                // The label is cleared because an earlier full area no longer applies. next()
                // checks this label, so a pick left incomplete fails there.
                province = dataBean;
                tv_area.setText("");

            }


        });

        addressPicker.setCityClickListener(new AddressPicker.OnCityClickListener() {
            @Override
            public void onCityClick(AreaBean.DataBean dataBean) {

                // The district request is scoped by the tapped city and the same product. The
                // result arrives in onGetDistrict.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String TimeSpan = AppUtils.getTimeSpan();
                map.put("Timespan", TimeSpan);
                map.put("BodyID", SPHelper.getBodyId());
                String AreaID = dataBean.getAreaID();
                map.put("ParentAreaID", AreaID);

                map.put("ChannelID", channelBean.getChannelID());


                String source = AppUtils.getBeforeSignData(map);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);

                mPresenter.getDistrictChannel(SPHelper.getBodyId(), "10000001", TimeSpan, sign, channelBean.getChannelID(), AreaID);

                // Clearing the label again means only a finished district pick fills it.
                city = dataBean;
                tv_area.setText("");

            }

        });

        addressPicker.setDistrictClickListener(new AddressPicker.OnDistrictClickListener() {
            @Override
            public void onDistrictClick(AreaBean.DataBean dataBean) {

                district = dataBean;

                addressPicker.dismiss();
                // Joins the three names with single spaces, for example "P C D".
                tv_area.setText(province.getAreaName() + " " + city.getAreaName() + " " + district.getAreaName());
            }
        });

    }

    //展示银行列表
    private void showBankList() {

        // Does nothing when no bank picker exists, either because the source is "0" or because the
        // head-bank list has not arrived yet.
        if (bankPicker == null) {
            return;
        }

        bankPicker.show();
        bankPicker.setCenterBankClickListener(new BankPicker.OnCenterBankClickListener() {
            @Override
            public void onCenterBankClick(BankServerBean.DataBean dataBean) {
                //获取选中总行的省份
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String TimeSpan = AppUtils.getTimeSpan();
                map.put("Timespan", TimeSpan);
                map.put("BodyID", SPHelper.getBodyId());
                // The tapped head bank's ID is sent as BankServiceID. onGetBankService4Province
                // then fills the province column.
                String BankID = dataBean.getBankID();
                map.put("BankServiceID", BankID);

                String source = AppUtils.getBeforeSignData(map);
                //生成签名
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
                mPresenter.getBankService4Province(SPHelper.getBodyId(), "10000001", TimeSpan, BankID, sign);

                // Stored before the province tap, because that tap reads centerBank.getBankID().
                centerBank = dataBean;
                tv_center_bank.setText("");

            }


        });

        bankPicker.setBankClickListener(new BankPicker.OnBankClickListener() {
            @Override
            public void onBankClick(BankServerBean.DataBean dataBean) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String TimeSpan = AppUtils.getTimeSpan();
                map.put("Timespan", TimeSpan);
                map.put("BodyID", SPHelper.getBodyId());
                // The city request combines the head bank picked earlier with the tapped
                // province's BankAreaID. The result fills the third column through
                // onGetBankService4City.
                String BankID = centerBank.getBankID();
                map.put("BankServiceID", BankID);
                String bankAreaID = dataBean.getBankAreaID();
                map.put("ProvinceAreaID", bankAreaID);
                String source = AppUtils.getBeforeSignData(map);
                //生成签名
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
                mPresenter.getBankService4City(SPHelper.getBodyId(), "10000001", TimeSpan, BankID, bankAreaID, sign);

                bankProvince = dataBean;
                tv_center_bank.setText("");
            }
        });

        bankPicker.setBranchBankClickListener(new BankPicker.OnBranchBankClickListener() {
            @Override
            public void onBranchBankClick(BankServerBean.DataBean dataBean) {
                // Choosing the city completes the bank location. The chosen branch is cleared
                // because it belonged to the old location, so the branch row must be picked again.
                bankCity = dataBean;


                bankPicker.dismiss();
                // The label puts one space after the bank name and two before the city, for
                // example "Bank Prov  City". Loaded data uses a single space.
                tv_center_bank.setText(centerBank.getBankName() + " " + bankProvince.getBankAreaName() + "  " + bankCity.getBankAreaName());
                branchBank = null;
                tv_branch_bank.setText("");
            }


        });

    }

    //展示经营类别列表
    private void showMccTypeList() {
        // Business categories are listed per product, so a product is required. MerchantType is
        // sent as the fixed value "4".
        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请先选择报备产品!");
            return;
        }
        Intent intent = new Intent(activity, MccSelectActivity.class);
        intent.putExtra("ChannelID", channelBean.getChannelID());
        intent.putExtra("MerchantType", "4");
        startActivityForResult(intent, SELECT_MCC);
    }

    @Override
    public void onGetProvinceList(AreaBean areaBean) {
        // A usable list creates the address picker as a bottom dialog that fills the screen width
        // and wraps its height, with no padding on the decor view. If the window is null, the
        // picker is still kept but this layout step is skipped.
        if (areaBean == null) {
            return;
        }
        if (areaBean.getData() != null) {
            provinceBean = areaBean.getData();
            addressPicker = new AddressPicker(activity, R.style.MyTypeDialog, provinceBean);

            Window window = addressPicker.getWindow();
            if (window == null) {
                return;
            }
            window.setGravity(Gravity.BOTTOM); // dialog显示在底部

            window.getDecorView().setPadding(0, 0, 0, 0);

            // 获得window窗口的属性
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            // 设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 将属性设置给窗口
            window.setAttributes(lp);
        }

    }


    @Override
    public void onGetCityList(AreaBean areaBean) {
        // The city list is always stored but is pushed into the picker only while it is showing,
        // so a reply that arrives after the picker is closed does not change it.
        if (areaBean == null) {
            return;
        }
        if (areaBean != null) {
            cityBean = areaBean.getData();
            if (addressPicker != null && addressPicker.isShowing()) {
                addressPicker.setCityList(cityBean);
            }
        }

    }

    @Override
    public void onGetDistrict(AreaBean areaBean) {

        if (areaBean == null) {
            return;
        }
        if (areaBean != null) {
            // The district list is stored only while the picker is showing; otherwise the reply is
            // dropped.
            if (addressPicker != null && addressPicker.isShowing()) {

                districtBean = areaBean.getData();
                addressPicker.setDistrictList(districtBean);
            }
        }
    }

    //第一次添加普通商户
    @Override
    public void onAddOtherFirst(AddMerchantBean bean) {
        // Status "00" means the merchant was created. Its ID goes to preferences and to the
        // activity, the activity records the product and the agreement label, and step 1 is shown.
        // On failure with a message that message is shown; with no message nothing is shown.
        if (bean != null && bean.getStatus().equals("00")) {
            SPHelper.setMerchantId(bean.getData().getMerchantID());
            activity.step = 1;
            activity.MerchantID = bean.getData().getMerchantID();
            MerchantID = activity.MerchantID;
            activity.ChannelID = channelBean.getChannelID();
            activity.AgreeType = tv_agree_type.getText().toString().trim();
            activity.switchFragment(activity.step);
        } else if (bean != null && bean.getMsg() != null) {
            ToastUtils.showShortToast(activity, bean.getMsg());
        }
    }

    /**
     * The contract requires these callbacks, and this form takes no action on them.
     */
    @Override
    public void onGetBankList(BankBean bankBean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {

    }

    @Override
    public void onGetOtherMerchantInfo(OtherBean otherBean) {


    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {

    }


    @Override
    public void onBank(BankServerBean bankBean) {

    }

    @Override
    public void onBranchBank(BankServerBean bankBean) {

    }


    @Override
    public void onCenterBank(BankServerBean bean) {
        // A usable head-bank list creates the bank picker with the same bottom, full-width dialog
        // layout as the address picker.
        if (bean == null) {
            return;
        }
        if (bean.getData() != null) {
            centerBean = bean.getData();
            bankPicker = new BankPicker(activity, R.style.MyTypeDialog, centerBean);

            Window window = bankPicker.getWindow();
            if (window == null) {
                return;
            }
            window.setGravity(Gravity.BOTTOM); // dialog显示在底部

            window.getDecorView().setPadding(0, 0, 0, 0);

            // 获得window窗口的属性
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            // 设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 将属性设置给窗口
            window.setAttributes(lp);
        }

    }

    @Override
    public void onGetBankService4Province(BankServerBean bankService4ProvinceBean) {

        // A non-empty province list fills the picker's second column if the picker is showing. An
        // empty or null list shows the server's message, or a generic data-format message when
        // there is none.
        if (bankService4ProvinceBean == null) {
            return;
        }
        if (bankService4ProvinceBean != null) {
            provinceBankBean = bankService4ProvinceBean.getData();
            if (provinceBankBean != null && provinceBankBean.size() > 0) {
                if (bankPicker != null && bankPicker.isShowing()) {
                    bankPicker.setBankList(provinceBankBean);
                }
            } else {
                if (bankService4ProvinceBean.getMsg() != null) {
                    ToastUtils.showShortToast(activity, bankService4ProvinceBean.getMsg());

                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            }

        }
    }

    @Override
    public void onGetBankService4City(BankServerBean bankService4ProvinceBean) {

        // Handles the bank-city reply the same way, but fills the third column that the city tap
        // reads from.
        if (bankService4ProvinceBean == null) {
            return;
        }
        if (bankService4ProvinceBean != null) {
            cityBankBean = bankService4ProvinceBean.getData();
            if (cityBankBean != null && cityBankBean.size() > 0) {
                if (bankPicker != null && bankPicker.isShowing()) {
                    bankPicker.setBranchBankList(cityBankBean);
                }
            } else {
                if (bankService4ProvinceBean.getMsg() != null) {
                    ToastUtils.showShortToast(activity, bankService4ProvinceBean.getMsg());

                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            }

        }
    }

    @Override
    public void onDeleteAptitude(DeleteBean bean) {

    }


    @Override
    public void onGetAgentChannel(ChannelAndRateBean bean) {
        // Keeps the provider's product and rate list on the activity for the later steps; this
        // fragment does not read it.
        activity.channelAndRateBean = bean;
    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean) {
        // Swaps the bare product bean for the full server entry with the same ChannelID, which
        // supplies isSupportEContral. With no match the old bean is kept, and with duplicate IDs
        // the last match wins.
        if (this.channelBean == null) {
            return;
        }
        List<ChannelBean.DataBean> allChannelList = channelBean.getData();

        for (ChannelBean.DataBean dataBean : allChannelList) {
            if (dataBean.getChannelID().equals(this.channelBean.getChannelID())) {
                this.channelBean = dataBean;

            }
        }
        if (this.channelBean.getIsSupportEContral() != null) {
            this.channelBean.getIsSupportEContral().equals("1");
        }
    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {
        // Does the same swap for the bank-activity product list.
        if (this.channelBean == null) {
            return;
        }
        List<ChannelBean.DataBean> allChannelList = channelBean.getData();

        for (ChannelBean.DataBean dataBean : allChannelList) {
            if (dataBean.getChannelID().equals(this.channelBean.getChannelID())) {
                this.channelBean = dataBean;

            }
        }

        if (this.channelBean.getIsSupportEContral() != null) {
            this.channelBean.getIsSupportEContral().equals("1");
        }
    }


    @Override
    public void onUploadPic(UploadPicBean bean) {

    }


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void onClick(View view) {
        // Sends each row tap to its handler by view ID. The btn_ok tap goes to next().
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
            case R.id.ll_cert_type:
                select_cert_type();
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
            case R.id.ll_agree_type:
                selectAgreeType();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data and is ignored.
        if (data == null) {
            return;
        }

        // The branch is matched on resultCode, so the branch screen must return
        // SELECT_SOURCE_BRANCH_BANK as its result code.
        if (resultCode == SELECT_SOURCE_BRANCH_BANK) {
            branchBank = (BankServerBean.DataBean) data.getSerializableExtra("branchBank");
            tv_branch_bank.setText(branchBank.getBankName());
        }

        if (resultCode == SELECT_OTHER_TYPE) {
            certBean = (CertBean.DataBean) data.getSerializableExtra("certType");
            tv_cert_type.setText(certBean.getCertName());
        }


        // There are three cases: a first provider pick stores it and loads its products; a
        // different provider also clears the salesperson, contact person, product, address picker
        // and agreement type, which all depend on it; the same provider changes nothing and makes
        // no request.
        if (resultCode == SELECT_SUB_MERCHANT) {

            SubMerListBean.DataBean subMerBean1 = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");

            if (subMerBean != null) {

                if (!subMerBean.getAgentID().equals(subMerBean1.getAgentID())) {

                    subMerBean = subMerBean1;

                    clerkBean = null;
                    tv_clerk.setText("");

                    dockerBean = null;
                    tv_docker.setText("");

                    channelBean = null;
                    addressPicker = null;
                    tv_into_channel.setText("");

                    tv_agree_type.setText("");
                    IsEContral = "";


                    // Loads the new provider's product and rate list. The reply lands in
                    // onGetAgentChannel.
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("UserCode", "10000001");
                    String TimeSpan = AppUtils.getTimeSpan();
                    map.put("Timespan", TimeSpan);
                    map.put("BodyID", SPHelper.getBodyId());
                    map.put("AgentID", subMerBean.getAgentID());

                    String flag = TextUtils.isEmpty(activity.MerchantID) ? "0" : "1";
                    map.put("Flag", flag);

                    String source = AppUtils.getBeforeSignData(map);
                    //生成签名
                    String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
                    mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", TimeSpan, subMerBean.getAgentID(), flag, sign);
                }
            } else {
                subMerBean = subMerBean1;

                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String TimeSpan = AppUtils.getTimeSpan();
                map.put("Timespan", TimeSpan);
                map.put("BodyID", SPHelper.getBodyId());
                map.put("AgentID", subMerBean.getAgentID());

                String flag = TextUtils.isEmpty(activity.MerchantID) ? "0" : "1";
                map.put("Flag", flag);

                String source = AppUtils.getBeforeSignData(map);
                //生成签名
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
                mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", TimeSpan, subMerBean.getAgentID(), flag, sign);
            }


            // The label is refreshed in all three cases, including when the same provider is
            // picked again.
            tv_sub_merchant.setText(subMerBean.getAgentName());
        }

        if (resultCode == SELECT_CHANNEL) {
            // This local variable hides the field, so this.channelBean below still holds the
            // previous product.
            ChannelBean.DataBean channelBean = (ChannelBean.DataBean) data.getSerializableExtra("channelBean");
            String ChannelCategoryID = data.getStringExtra("ChannelCategoryID");
            String ActivityCityID = data.getStringExtra("BankActivityCityID");
            IsJoinBankActivity = data.getStringExtra("IsJoinBankActivity");


            // A different product clears the area, agreement type and business category, because
            // each depends on the product. Picking the same product keeps them.
            if (this.channelBean != null) {
                if (!this.channelBean.getChannelID().equals(channelBean.getChannelID())) {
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
            this.channelBean = channelBean;
            tv_into_channel.setText(this.channelBean.getChannelAlias());
            // Requests the new product's provinces, which rebuilds the address picker.
            initSpinnerByChannel(this.channelBean.getChannelID());

            // When the returned product lacks isSupportEContral, the product list is fetched so
            // the matching full entry can replace the field.
            if (channelBean.getIsSupportEContral() == null) {
                getChannel(ChannelCategoryID, ActivityCityID, subMerBean.getAgentID(), TextUtils.isEmpty(activity.MerchantID) ? "0" : "1", IsJoinBankActivity);

            }

        }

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

        // Changing the source clears the contact person and the whole bank location and branch.
        // Source "0" hides the bank section; any other source shows it and requests the head banks
        // again, which rebuilds the bank picker.
        if (requestCode == SELECT_SOURCE && data != null && data.getSerializableExtra("sourceBean") != null) {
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

            if (sourceBean.getCode().equals("0")) {
                ll_select_bank.setVisibility(View.GONE);
            } else {

                ll_select_bank.setVisibility(View.VISIBLE);
                initBankPicker();
            }

        }

        // The agreement screen also returns a "sourceBean". Its code becomes IsEContral, where "0"
        // (paper) asks for the contact's phone and any other code says the number will receive the
        // agreement by text message.
        if (requestCode == SELECT_AGREEMENT_TYPE && data != null && data.getSerializableExtra("sourceBean") != null) {
            SourceBean sourceBean = (SourceBean) data.getSerializableExtra("sourceBean");
            tv_agree_type.setText(sourceBean.getName());
            IsEContral = sourceBean.getCode();
            if (IsEContral.equals("0")) {
                et_contact_way.setHint("请填写联系人手机号");
            } else {
                et_contact_way.setHint("用于接收电子协议短信");
            }
        }


    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast. The bank location,
     * branch and contact person are required only when the source is not "0".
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
        if (certBean == null) {
            ToastUtils.showShortToast(activity, "请选择机构许可类型");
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

        // The category and area are checked through their labels, so saved labels count as chosen.
        // Both labels are cleared when the product changes.
        if (TextUtils.isEmpty(tv_mcc.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请选择经营类别");
            return;
        }
        if (TextUtils.isEmpty(tv_area.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请选择所在地区");
            return;
        }

        // The failing input gets focus so the user lands on it.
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

        // The trimmed phone number must pass Utils.isMatchered before the email checks run.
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


        // The signature covers only the keys placed in this map. The other arguments of
        // addOtherFirst are sent without being added to it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", TimeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("BodyDetailType", SPHelper.getBodyDetailType());

        map.put("AgentID", subMerBean.getAgentID());
        map.put("IntoChannelID", channelBean.getChannelID());
        map.put("OperationerID", clerkBean.getOperationerID());
        map.put("Mcc", mccInfoBean.getMcc());
        map.put("ProvinceID", province.getAreaID());
        map.put("CityID", city.getAreaID());
        map.put("CountyID", district.getAreaID());
        map.put("CertTypeID", certBean.getCertId());
        map.put("ContactPersonal", et_contact.getText().toString().trim());
        map.put("ContactTelephone", et_contact_way.getText().toString().trim());
        map.put("Source", sourceBean.getCode());
        String source = AppUtils.getBeforeSignData(map);
        //生成签名
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
        // The contact person and branch may be null when the source is "0" and are then sent as
        // empty strings. An empty MerchantID marks a new merchant. The reply arrives in
        // onAddOtherFirst.
        mPresenter.addOtherFirst(SPHelper.getBodyId(), "10000001", TimeSpan, SPHelper.getBodyDetailType(), subMerBean.getAgentID(), channelBean.getChannelID(),
                clerkBean.getOperationerID(), dockerBean == null ? "" : dockerBean.getDockerID(), mccInfoBean.getMcc(),
                province.getAreaID(), city.getAreaID(), district.getAreaID(), et_contact.getText().toString().trim(),
                et_contact_way.getText().toString().trim(), MerchantID, et_remark.getText().toString().trim(),
                sourceBean.getCode(), branchBank == null ? "" : branchBank.getBankID(), IsEContral, certBean.getCertId(), et_contact_email.getText().toString().trim(), IsJoinBankActivity, sign);


    }

    @Override
    public void onAddOtherSecond(AddMerchantBean bean) {
    }

    @Override
    public void onAddOtherThird(AddMerchantBean bean) {
    }

    @Override
    public void onAddOtherFourth(AddMerchantBean bean) {
    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an OtherActivity, or the cast throws. Setting activity here comes
        // before initView, which reads it.
        activity = ((OtherActivity) context);
    }

    /**
     * Needs a product category. An IsJoinBankActivity of "1" also needs the activity city and
     * sends the bank-activity query, whose reply lands in onGetJoinBankActivity. Any other value,
     * including null, sends the query without a city, whose reply lands in
     * onGetNotJoinBankActivity.
     */
    private void getChannel(String ChannelCategoryID, String ActivityCityID, String AgentID, String Flag, String IsJoinBankActivity) {
        if (TextUtils.isEmpty(ChannelCategoryID)) {
            ToastUtils.showShortToast(getActivity(), "产品大类不能为空!");
            return;
        }
        if ("1".equals(IsJoinBankActivity)) {
            if (TextUtils.isEmpty(ActivityCityID)) {
                ToastUtils.showShortToast(getActivity(), "活动区域不能为空!");
                return;
            }
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String TimeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", TimeSpan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("ChannelCategoryID", ChannelCategoryID);
            map.put("BankActivityCityID", ActivityCityID);
            map.put("AgentID", AgentID);
            map.put("Flag", Flag);//0新增商户进件 1原有商户进件

            String source = AppUtils.getBeforeSignData(map);
            //生成签名
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
            mPresenter.getJoinBankActivity(SPHelper.getBodyId(), "10000001", TimeSpan, AgentID, ChannelCategoryID, ActivityCityID, Flag, sign);
        } else {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String TimeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", TimeSpan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("ChannelCategoryID", ChannelCategoryID);
            map.put("AgentID", AgentID);
            map.put("Flag", Flag);

            String source = AppUtils.getBeforeSignData(map);
            //生成签名
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
            mPresenter.getNotJoinBankActivity(SPHelper.getBodyId(), "10000001", TimeSpan, AgentID, ChannelCategoryID, Flag, sign);
        }

    }

    //获取当前服务商的所有下挂产品
    private void getAgentChannel(OtherBean.DataBean data) {
        // Sends the same signed provider-product request as a new provider pick, but uses the
        // saved merchant's AgentID.
        TreeMap<String, String> getAgentChannelMap = new TreeMap<>();
        getAgentChannelMap.put("UserCode", "10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        getAgentChannelMap.put("Timespan", TimeSpan);
        getAgentChannelMap.put("BodyID", SPHelper.getBodyId());
        getAgentChannelMap.put("AgentID", data.getAgentID());
        String flag = TextUtils.isEmpty(activity.MerchantID) ? "0" : "1";
        getAgentChannelMap.put("Flag", flag);
        String source = AppUtils.getBeforeSignData(getAgentChannelMap);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", source);
        mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", TimeSpan, data.getAgentID(), flag, sign);
    }

    private void businessInfoCert(OtherBean.DataBean data) {
        // The licence type is restored only when both its ID and name are present; otherwise
        // next() asks for it.
        if (data.getCertId() != null && data.getCertName() != null) {
            certBean = new CertBean.DataBean();
            certBean.setCertId(data.getCertId());
            certBean.setCertName(data.getCertName());
            tv_cert_type.setText(data.getCertName());
        }

        if (data.getEmail() != null) {
            et_contact_email.setText(data.getEmail());
        }

        //业务员
        clerkBean = new ClerkBean.DataBean();
        // The salesperson, contact person and category beans are created even when the saved
        // fields are null, so next() treats them as chosen in edit mode.
        clerkBean.setOperationerName(data.getOperationerName());
        clerkBean.setOperationerID(data.getOperationerID());
        //对接人
        dockerBean = new DockerBean.DataBean();
        dockerBean.setDockerID(data.getDockerID());
        dockerBean.setDockerName(data.getDockerName());

        mccInfoBean = new MccInfoBean.DataBean();
        mccInfoBean.setMcc(data.getMcc());
        mccInfoBean.setMccChn(data.getMccName());

        // Each area level is restored on its own ID. The label is filled only when all three names
        // are present.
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
        //地区
        if (data.getProvinceName() != null && data.getCityName() != null && data.getCountyName() != null) {
            tv_area.setText(data.getProvinceName() + " " + data.getCityName() + " " + data.getCountyName());//地区
        }

    }

    //总行、银行属地、支行及图片信息
    private void getBankName(OtherBean.DataBean data) {
        // Each bank level is restored only when both its ID and name are present, so a partial
        // record leaves that level null for next() to catch.
        if (data.getHeadBankServiceID() != null && data.getHeadBankServiceName() != null) {
            centerBank = new BankServerBean.DataBean();
            centerBank.setBankID(data.getHeadBankServiceID());
            centerBank.setBankName(data.getHeadBankServiceName());
        }

        if (data.getBankProvinceAreaID() != null && data.getBankProvinceAreaName() != null) {
            bankProvince = new BankServerBean.DataBean();
            bankProvince.setBankAreaName(data.getBankProvinceAreaName()); //省份
            bankProvince.setBankAreaID(data.getBankProvinceAreaID());
        }

        if (data.getBankCityAreaID() != null && data.getBankCityAreaName() != null) {
            bankCity = new BankServerBean.DataBean();
            bankCity.setBankAreaName(data.getBankCityAreaName());  //城市
            bankCity.setBankAreaID(data.getBankCityAreaID());
        }

        if (data.getBankServiceID() != null && data.getBankServiceName() != null) {
            branchBank = new BankServerBean.DataBean();
            branchBank.setBankID(data.getBankServiceID());
            branchBank.setBankName(data.getBankServiceName());
            tv_branch_bank.setText(data.getBankServiceName());      //支行
        }
        // The location label is filled only when all three names exist, joined with single spaces.
        if (data.getBankProvinceAreaName() != null && data.getHeadBankServiceName() != null && data.getBankCityAreaName() != null) {
            //总行 省份 城市
            tv_center_bank.setText((data.getHeadBankServiceName() + " " + data.getBankProvinceAreaName() + " " + data.getBankCityAreaName()));
        }
        // Indexes the saved pictures by type; with two pictures of the same type, the later one is
        // kept.
        List<BusinessBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();

        if (picInfo != null && picInfo.size() > 0) {
            for (BusinessBean.DataBean.PicInfoBean picInfoBean : picInfo) {
                netContent.put(picInfoBean.getPicType(), picInfoBean);
            }
        }
    }
}
