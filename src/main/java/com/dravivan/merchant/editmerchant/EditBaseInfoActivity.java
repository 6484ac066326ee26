/*
 * Loads one existing merchant's base info into an edit form, lets the user change its selections
 * and text fields, and submits the result as the first step of a multi-step merchant edit.
 * getBundleExtras takes the merchant entry, then initView finds the views, requests the province
 * list and requests the merchant detail, whose callbacks fill the form and seed the selection
 * beans. Selection rows either open SelectSubActivity or MccSelectActivity for a result, or show
 * the address picker built from the province response. next() validates the form and sends a
 * request signed from a sorted parameter map. onAddMerchantFirst then saves step state in SPHelper
 * and opens the following screen.
 */
package com.dravivan.merchant.editmerchant;

import android.content.Intent;
import android.os.Build;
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
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.contract.EditContract;
import com.dravivan.merchant.model.EditBaseInfoModel;
import com.dravivan.merchant.persenter.EditBaseInfoPresenter;
import com.dravivan.merchant.settle.MccSelectActivity;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.addresspicker.AddressPicker;
import com.dravivan.merchant.widget.mcc.MccPicker;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as the presenter's view: every EditContract callback lands here, and all network work goes
 * through mPresenter and mModel provided by BaseActivity.
 */
public class EditBaseInfoActivity extends BaseActivity<EditBaseInfoPresenter, EditBaseInfoModel> implements EditContract.View, View.OnClickListener {

    /**
     * Merchant entry passed in by the caller; only its MerchantID is read, both for the detail
     * request and for the final submission, so the extra must be present.
     */
    private MyMerchantListBean.DataBean.MerchantListInfoBean dataBean;
    private LinearLayout ll_sub_merchant;
    private LinearLayout ll_clerk;
    private LinearLayout ll_docker;
    private LinearLayout ll_area;
    private LinearLayout ll_mcc;
    private TextView tv_sub_merchant;
    private TextView tv_clerk;
    private TextView tv_docker;
    private TextView tv_area;
    private TextView tv_mcc;
    private EditText et_mer_name;
    private EditText et_simple_name;
    private EditText et_receipt_title;
    private EditText et_address;
    private EditText et_location_address;
    private EditText et_contact;
    private EditText et_contact_way;
    private EditText et_remark;

    private Button btn_ok;
    /**
     * onActivityResult compares these constants against the returned resultCode, so each selection
     * screen has to finish with the matching code for its branch to run.
     */
    private static final int SELECT_SUB_MERCHANT = 100;
    private static final int SELECT_CLERK = 101;
    private static final int SELECT_DOCKER = 102;
    private static final int SELECT_MCC = 188;
    private TextView tv_title;
    /**
     * Current selections. They are seeded from the loaded detail and replaced by picks; next()
     * requires subMerBean and clerkBean, while dockerBean is optional.
     */
    private SubMerListBean.DataBean subMerBean;
    private ClerkBean.DataBean clerkBean;
    private DockerBean.DataBean dockerBean;
    private MccInfoBean.DataBean mccInfoBean;
    /**
     * Latest MCC list from onGetMccInfoList; an empty list stands in for a null response payload.
     */
    private List<MccInfoBean.DataBean> mccInfoList;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the Serializable stored under the key "dataBean".
        dataBean = (MyMerchantListBean.DataBean.MerchantListInfoBean) extras.getSerializable("dataBean");
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, so the requests made in initView can
        // report back here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();
        // findViews runs before initData so that every view written by the detail callback has
        // already been looked up.
        findViews();
        initData();
    }

    private void findViews() {
        //所属服务商选择
        ll_sub_merchant = findViewById(R.id.ll_sub_merchant);
        ll_sub_merchant.setOnClickListener(this);

        //业务员选择
        ll_clerk = findViewById(R.id.ll_clerk);
        ll_clerk.setOnClickListener(this);
        //拓展员选择
        ll_docker = findViewById(R.id.ll_docker);
        ll_docker.setOnClickListener(this);
        //地区选择
        ll_area = findViewById(R.id.ll_area);
        ll_area.setOnClickListener(this);
        //mcc
        ll_mcc = findViewById(R.id.ll_mcc);
        ll_mcc.setOnClickListener(this);

        tv_sub_merchant = (TextView) findViewById(R.id.tv_sub_merchant);
        tv_clerk = (TextView) findViewById(R.id.tv_clerk);
        tv_docker = (TextView) findViewById(R.id.tv_docker);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_title = (TextView) findViewById(R.id.tv_title);

        et_mer_name = (EditText) findViewById(R.id.et_mer_name);
        et_simple_name = (EditText) findViewById(R.id.et_simple_name);
        et_receipt_title = (EditText) findViewById(R.id.et_receipt_title);
        et_address = (EditText) findViewById(R.id.et_address);
        et_location_address = (EditText) findViewById(R.id.et_location_address);
        et_contact = (EditText) findViewById(R.id.et_contact);
        et_contact_way = (EditText) findViewById(R.id.et_contact_way);
        et_remark = (EditText) findViewById(R.id.et_remark);
        //省下拉选择
        initSpinner();

        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tv_mcc = (TextView) findViewById(R.id.tv_mcc);
    }

    private void initData() {

        // TreeMap iterates its keys in sorted order, so getBeforeSignData always sees these
        // parameters in the same order when building the string to sign.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // The same timestamp is put in the signed map and passed as the request argument, so the
        // two stay consistent.
        String time = AppUtils.getTimeSpan();
        map.put("Timespan", time);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", dataBean.getMerchantID());
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String md5Key = "YOUR_MD5_KEY";
        String sign = AppUtils.encoderByMd5(md5Key, beforeSignData);

        // The detail arrives in onGetMerchantInfo.
        mPresenter.getMerchantInfo(SPHelper.getBodyId(),"10000001", time,dataBean.getMerchantID(),sign);
    }

    private void initSpinner() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String time = AppUtils.getTimeSpan();
        map.put("Timespan", time);
        map.put("BodyID", SPHelper.getBodyId());
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String md5Key = "YOUR_MD5_KEY";
        String sign = AppUtils.encoderByMd5(md5Key, beforeSignData);

        // Requests the top-level area list for the address picker; the response goes to
        // onGetProvinceList.
        mPresenter.getProvince(SPHelper.getBodyId(),"10000001", time,sign,"");

    }

    /**
     * The loading and error callbacks are empty, so a failed request shows nothing and leaves the
     * form as it was.
     */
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
     * Takes a View so it matches a click-handler signature; it just performs the normal back
     * navigation.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onGetMerchantInfo(MerchantDetailBean bean) {
        // Kept even when it is null; onActivityResult compares against its AgentID, and
        // onAddMerchantFirst forwards it to the next screen.
        merchantBean = bean;
        if (bean!=null){
            MerchantDetailBean.DataBean data = bean.getData();
            if (data!=null){
                tv_sub_merchant.setText(data.getAgentName());
                tv_clerk.setText(data.getOperationerName());
                tv_docker.setText(data.getDockerName());
                et_mer_name.setText(data.getMerchantName());
                et_simple_name.setText(data.getMerchantShortName());
                et_receipt_title.setText(data.getReceiptName());
                et_address.setText(data.getDetailAddress());
                et_location_address .setText(data.getInstallAddress());
                et_contact.setText(data.getContactPersonal());
                et_contact_way.setText(data.getContactTelephone());
                tv_mcc.setText(data.getMccName());

                //回填数据对bean的赋值
                subMerBean = new SubMerListBean.DataBean();
                subMerBean.setAgentName(data.getAgentName());
                subMerBean.setAgentID(data.getAgentID());
                clerkBean = new ClerkBean.DataBean();
                clerkBean.setOperationerName(data.getOperationerName());
                clerkBean.setOperationerID(data.getOperationerID());
                dockerBean = new DockerBean.DataBean();
                dockerBean.setDockerID(data.getDockerID());
                dockerBean.setDockerName(data.getDockerName());
                mccInfoBean = new MccInfoBean.DataBean();
                mccInfoBean.setMcc(data.getMcc());
                mccInfoBean.setMccChn(data.getMccName());

                // Each area bean is created only when its ID is present; a missing ID leaves that
                // field null, and it stays null until the user picks through the address picker.
                if (data.getProvinceID()!=null){
                    province = new AreaBean.DataBean();
                    province.setAreaName(data.getProvinceName());
                    province.setAreaID(data.getProvinceID());
                }
                if (data.getCityID()!=null){
                    city = new AreaBean.DataBean();
                    city.setAreaID(data.getCityID());
                    city.setAreaName(data.getCityName());
                }
                if (data.getCountyID()!=null){
                    district = new AreaBean.DataBean();
                    district.setAreaName(data.getCountyName());
                    district.setAreaID(data.getCountyID());
                }

                // The area text is shown only when all three names exist; otherwise tv_area stays
                // empty and next() stops at the area check.
                if (data.getProvinceName()!=null&&data.getCityName()!=null&&data.getCountyName()!=null){
                    tv_area.setText(data.getProvinceName()+" "+data.getCityName()+" "+data.getCountyName());
                }
                // Maps the merchant type code to a title suffix, e.g. "1" gives 编辑商户基础信息(小微); any
                // other code gets no suffix.
                MerchantType = data.getMerchantType();
                String merchantTypes = "";
                if (MerchantType.equals("0")) {
                    merchantTypes = "(企业)";
                } else if (MerchantType.equals("1")) {
                    merchantTypes = "(小微)";
                } else if (MerchantType.equals("2")) {
                    merchantTypes = "(个体)";
                }
                tv_title.setText((String.valueOf("编辑商户基础信息" + merchantTypes)));
            }
        }
    }

    @Override
    public void onAddMerchantFirst(AddMerchantBean bean) {
        // 保存下一步要回显的信息
        if (bean!=null&&bean.getStatus().equals("00")){
            SPHelper.setMerchantId(bean.getData().getMerchantID());
            // Records that step 2 comes next, together with the merchant ID and type, in SPHelper
            // for the following screens.
            SPHelper.setAddStep("2");
            SPHelper.setMerchantType(MerchantType);
            Bundle bundle = new Bundle();
            bundle.putString("MerchantID",dataBean.getMerchantID());
            bundle.putSerializable("merchantBean",merchantBean);
            Intent intent;
            // Type "1" goes straight to the settlement account screen; every other type goes to
            // the license screen first.
            if (MerchantType.equals("1")){
                intent = new Intent(EditBaseInfoActivity.this,EditBalanceAccountActivity.class);
            }else {
                intent = new Intent(EditBaseInfoActivity.this,EditLicenseActivity.class);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }else if (bean!=null&&bean.getMsg()!=null){
            ToastUtils.showShortToast(EditBaseInfoActivity.this,bean.getMsg());
        }
    }

    /**
     * The later add steps and the picture upload are not used by this screen, so their callbacks
     * are left empty.
     */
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

    @Override
    public void onAddMerchantSixth(AddMerchantBean bean) {

    }

    @Override
    public void onUploadPic(UploadPicBean bean) {

    }

    /**
     * Address picker state: the lists hold the latest responses, and province, city and district
     * hold the chosen level for each.
     */
    private AddressPicker addressPicker;
    private List<AreaBean.DataBean> provinceBean;
    private List<AreaBean.DataBean> cityBean;
    private List<AreaBean.DataBean> districtBean;

    private AreaBean.DataBean province;
    private AreaBean.DataBean city;
    private AreaBean.DataBean district;
    private MccTypeBean.DataBean mccTypeBean;
    /**
     * Merchant type code from the loaded detail; it drives the title, the submitted MerchantType
     * and the choice of the next screen.
     */
    private String MerchantType;
    private List<MccTypeBean.DataBean> mccTypeList;
    private MccPicker mccPicker;
    private MerchantDetailBean merchantBean;

    @Override
    public void onGetProvinceList(AreaBean bean) {
        // Builds a new picker for each non-null response. The picker is assigned before the window
        // check, so showAreaList can still show it even when its window could not be styled.
        if (bean != null) {
            if (bean.getData() != null) {
                provinceBean = bean.getData();
                addressPicker = new AddressPicker(EditBaseInfoActivity.this, R.style.MyTypeDialog, provinceBean);
                Window dialogWindow = addressPicker.getWindow();
                if (dialogWindow == null) {
                    return;
                }
                // Pins the dialog to the bottom edge at full width with no decor padding.
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    @Override
    public void onGetCityList(AreaBean bean) {
        if (bean != null) {
            // The city list is always stored, but it is only pushed into the picker while the
            // picker is visible.
            cityBean = bean.getData();
            if (addressPicker != null) {
                if (addressPicker.isShowing()) {
                    addressPicker.setCityList(cityBean);
                }
            }
        }
    }

    @Override
    public void onGetDistrict(AreaBean bean) {
        if (bean != null) {
            if (addressPicker != null) {
                if (addressPicker.isShowing()) {
                    // Unlike the city list, the district list is stored only while the picker is
                    // showing.
                    districtBean = bean.getData();
                    addressPicker.setDistrictList(districtBean);
                }
            }

        }
    }

    @Override
    public void onGetMccInfoList(MccInfoBean bean) {
        if (bean != null) {
            // Turns a null payload into an empty list, so the picker never receives null.
            mccInfoList = bean.getData() != null ? bean.getData() : new ArrayList<MccInfoBean.DataBean>();
            if (mccPicker != null) {
                if (mccPicker.isShowing()) {
                    mccPicker.setMccInfoList(mccInfoList);
                }
            }

        }
    }

    @Override
    public void onGetMccTypeList(MccTypeBean bean) {
        if (bean != null) {
            if (bean.getData() != null) {
                mccTypeList = bean.getData();
                // Builds the MCC type picker with the same bottom, full-width window setup as the
                // address picker.
                mccPicker = new MccPicker(EditBaseInfoActivity.this, R.style.MyTypeDialog, mccTypeList);
                Window dialogWindow = mccPicker.getWindow();
                if (dialogWindow == null) {
                    return;
                }
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    private void initStatusBar() {
        // Status bar colouring needs API 21, and the light-status-bar flag needs API 23 (M); on
        // API 21 and 22 nothing changes, because the inner check fails.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();//设置状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                //设置系统顶栏的颜色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_base_info;
    }

    @Override
    public void onClick(View v) {
        // Routes taps on the selection rows and the confirm button; other views registered with
        // this listener are ignored.
        switch (v.getId()) {
            case R.id.ll_sub_merchant:
                select_sub_merchant(v);
                break;

            case R.id.ll_clerk:
                select_clerk(v);
                break;

            case R.id.ll_docker:
                select_docker(v);
                break;

            case R.id.ll_area:
                showAreaList();
                break;
            case R.id.ll_mcc:
                showMccTypeList();
                break;
            case R.id.btn_ok:
                next();
                break;
        }
    }

    /**
     * 选择所属服务商或者代理商
     *
     * @param view
     */
    public void select_sub_merchant(View view) {
        Intent intent = new Intent(EditBaseInfoActivity.this, SelectSubActivity.class);
        // All three pickers share SelectSubActivity, and the "flag" extra picks the list: "1"
        // service provider, "2" clerk, "3" docker.
        intent.putExtra("flag", "1");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //所属服务商选择返回
        if (resultCode == SELECT_SUB_MERCHANT) {
            subMerBean = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");

            // When the chosen agent differs from the loaded merchant's agent, the clerk and docker
            // are cleared, because their lists are filtered by AgentID. The comparison is with the
            // loaded agent, not the previous pick: choosing agent B, and then agent A again,
            // clears on B but not on A.
            if (merchantBean!=null&&merchantBean.getData()!=null){
                if (!subMerBean.getAgentID().equals(merchantBean.getData().getAgentID())){
                    tv_clerk.setText("");
                    tv_docker.setText("");
                    clerkBean=null;
                    dockerBean=null;
                }

            }
            tv_sub_merchant.setText(subMerBean.getAgentName());
        }
        //业务员选择返回
        if (resultCode == SELECT_CLERK) {
            clerkBean = (ClerkBean.DataBean) data.getSerializableExtra("clerkBean");
            tv_clerk.setText(clerkBean.getOperationerName());
        }
        //拓展员选择返回
        if (resultCode == SELECT_DOCKER) {
            dockerBean = (DockerBean.DataBean) data.getSerializableExtra("dockerBean");
            tv_docker.setText(dockerBean.getDockerName());
        }
        //mcc选择返回
        if (resultCode == SELECT_MCC) {
            mccInfoBean = (MccInfoBean.DataBean) data.getSerializableExtra("mccInfoBean");
            tv_mcc.setText(mccInfoBean.getMccChn());
        }
    }

    /**
     * 选择拓展员
     *
     * @param view
     */
    public void select_docker(View view) {
        // The docker list is requested for a specific AgentID, so an agent has to be chosen first.
        if (subMerBean == null) {
            ToastUtils.showShortToast(this, "请先选择所属服务商!");
            return;
        }
        Intent intent = new Intent(EditBaseInfoActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "3");
        intent.putExtra("AgentID", subMerBean.getAgentID());
        startActivityForResult(intent, SELECT_DOCKER);

    }

    /**
     * 选择业务员
     *
     * @param view
     */
    public void select_clerk(View view) {

        // Same precondition as select_docker: the clerk list is filtered by the chosen agent.
        if (subMerBean == null) {
            ToastUtils.showShortToast(this, "请先选择所属服务商!");
            return;
        }
        Intent intent = new Intent(EditBaseInfoActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "2");
        intent.putExtra("AgentID", subMerBean.getAgentID());
        startActivityForResult(intent, SELECT_CLERK);
    }

    private void next() {

        // The checks run in form order, and the first failure shows a toast and returns. Contact
        // phone and remark are not checked, and the docker is optional.
        if (subMerBean == null) {
            ToastUtils.showShortToast(this, "请选择所属服务商");
            return;
        }

        if (clerkBean == null) {
            ToastUtils.showShortToast(this, "请选择业务员");
            return;
        }
        if (TextUtils.isEmpty(et_mer_name.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入商户名称");
            // Moves the cursor to the empty name field so the user can type straight away.
            et_mer_name.requestFocus();
            et_mer_name.setFocusable(true);
            return;
        }
        if (TextUtils.isEmpty(et_simple_name.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入商户简称");
            et_simple_name.requestFocus();
            et_simple_name.setFocusable(true);
            return;
        }

        // The MCC is validated through its displayed text rather than through mccInfoBean.
        if (TextUtils.isEmpty(tv_mcc.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请选择商户类别");
            return;
        }

        if (TextUtils.isEmpty(et_receipt_title.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入小票抬头");
            return;
        }

        // The address picker clears tv_area on each province or city click, so an area pick left
        // unfinished fails here even when the beans are set.
        if (TextUtils.isEmpty(tv_area.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(et_location_address.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入装机地址");
            return;
        }
        if (TextUtils.isEmpty(et_contact.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入联系人姓名");
            return;
        }

        // Parameters for the signature; this set has to match the values passed to the presenter
        // below for the sign to describe the request.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String time = AppUtils.getTimeSpan();
        map.put("Timespan", time);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("BodyDetailType", SPHelper.getBodyDetailType());
        map.put("MerchantType", MerchantType);
        map.put("AgentID", subMerBean.getAgentID());
        map.put("OperationerID", clerkBean.getOperationerID());
        // DockerID is added only when a docker was chosen, so the signed string leaves it out
        // entirely rather than signing an empty value.
        if (dockerBean!=null){
            map.put("DockerID", dockerBean.getDockerID());
        }

        map.put("Mcc", mccInfoBean.getMcc());
        map.put("MerchantName", et_mer_name.getText().toString().trim());
        map.put("MerchantShortName", et_simple_name.getText().toString().trim());
        map.put("ReceiptName", et_receipt_title.getText().toString().trim());
        map.put("ProvinceID", province.getAreaID());
        map.put("CityID", city.getAreaID());
        map.put("CountyID", district.getAreaID());
        map.put("DetailAddress", et_address.getText().toString().trim());
        map.put("InstallAddress", et_location_address.getText().toString().trim());
        map.put("ContactPersonal", et_contact.getText().toString().trim());
        map.put("ContactTelephone", et_contact_way.getText().toString().trim());
        map.put("MerchantID", dataBean.getMerchantID());

        String beforeSignData = AppUtils.getBeforeSignData(map);
        String md5Key = "YOUR_MD5_KEY";
        String sign = AppUtils.encoderByMd5(md5Key, beforeSignData);

        // The arguments are positional and must follow the presenter method's parameter order. The
        // remark and the empty string after AgentID are sent but are not part of the signed map.
        // The response goes to onAddMerchantFirst.
        mPresenter.addMerchantFirst(SPHelper.getBodyId(), "10000001",
                time,SPHelper.getBodyDetailType(),MerchantType,subMerBean.getAgentID(),"",clerkBean.getOperationerID(),
                dockerBean==null?"":dockerBean.getDockerID(), et_mer_name.getText().toString().trim(),et_simple_name.getText().toString().trim(),
                mccInfoBean.getMcc(),et_receipt_title.getText().toString().trim(),province.getAreaID(),city.getAreaID(),
                district.getAreaID(),et_address.getText().toString().trim(),et_location_address.getText().toString().trim(),
                et_contact.getText().toString().trim(),et_contact_way.getText().toString().trim(),dataBean.getMerchantID(),
                et_remark.getText().toString().trim(),sign);


    }

    /**
     * Returns silently until the province response has created the picker, so an early tap does
     * nothing.
     */
    private void showAreaList() {
        if (addressPicker == null) {
            return;
        }
        addressPicker.show();
        // The three listeners are registered again each time the picker is shown; they form a
        // chain from province to city to district.
        addressPicker.setProvinceClickListener(new AddressPicker.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(AreaBean.DataBean item) {

                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String time = AppUtils.getTimeSpan();
                map.put("Timespan", time);
                map.put("BodyID", SPHelper.getBodyId());
                String beforeSignData = AppUtils.getBeforeSignData(map);
                String md5Key = "YOUR_MD5_KEY";
                String sign = AppUtils.encoderByMd5(md5Key, beforeSignData);

                // Picking a province requests its cities (handled in onGetCityList) and clears the
                // area text until a district completes the choice.
                String provinceID = item.getAreaID();

                mPresenter.getCity(SPHelper.getBodyId(),"10000001", time,sign,provinceID);
                province = item;
                tv_area.setText("");
            }
        });

        addressPicker.setCityClickListener(new AddressPicker.OnCityClickListener() {
            @Override
            public void onCityClick(AreaBean.DataBean item) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String time = AppUtils.getTimeSpan();
                map.put("Timespan", time);
                map.put("BodyID", SPHelper.getBodyId());
                String beforeSignData = AppUtils.getBeforeSignData(map);
                String md5Key = "YOUR_MD5_KEY";
                String sign = AppUtils.encoderByMd5(md5Key, beforeSignData);

                // Picking a city requests its districts, which go to onGetDistrict.
                String cityID = item.getAreaID();

                mPresenter.getDistrict(SPHelper.getBodyId(),"10000001", time,sign,cityID);
                city = item;
                tv_area.setText("");
            }
        });
        addressPicker.setDistrictClickListener(new AddressPicker.OnDistrictClickListener() {
            @Override
            public void onDistrictClick(AreaBean.DataBean item) {

                // The district finishes the choice: the picker closes and the text joins the three
                // names, e.g. "A省 B市 C区".
                district = item;

                addressPicker.dismiss();

                tv_area.setText(province.getAreaName() + " " + city.getAreaName() + " " + district.getAreaName());
            }
        });

    }

    private void showMccTypeList() {
        mccPicker=null;
        // The MCC choice is made in MccSelectActivity; its result comes back through the
        // SELECT_MCC branch of onActivityResult, which sets mccInfoBean and tv_mcc.
        Intent intent = new Intent(EditBaseInfoActivity.this, MccSelectActivity.class);
        startActivityForResult(intent, SELECT_MCC);

        if (mccPicker == null) {
            return;
        }
        mccPicker.show();
        mccPicker.setOnMccTypeClickListener(new MccPicker.OnMccTypeClickListener() {
            @Override
            public void onMccTypeClick(MccTypeBean.DataBean item) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                map.put("Timespan", AppUtils.getTimeSpan());
                map.put("BodyID", SPHelper.getBodyId());
                map.put("MccType", item.getMccType());
                String beforeSignData = AppUtils.getBeforeSignData(map);
                String md5Key = "YOUR_MD5_KEY";
                AppUtils.encoderByMd5(md5Key, beforeSignData);
                item.getMccType();
                mccTypeBean = item;
                tv_mcc.setText("");
            }
        });

        mccPicker.setOnMccClickListener(new MccPicker.OnMccClickListener() {
            @Override
            public void onMccClick(MccInfoBean.DataBean item) {
                mccInfoBean = item;
                mccPicker.dismiss();
                tv_mcc.setText(mccTypeBean.getMccTypeChn() + "-" + mccInfoBean.getMccChn());
            }
        });

    }
}
