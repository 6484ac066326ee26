/*
 * Collects a merchant's basic registration data and submits it as the first step of adding a
 * merchant. The agent, clerk and docker choices come back from SelectSubActivity, and the MCC
 * comes back from MccSelectActivity. The area comes from an AddressPicker dialog whose province,
 * city and district lists arrive one level at a time through the presenter callbacks. The chosen
 * beans are kept in fields and read by next(), which validates the form, builds a signed request
 * and calls addMerchantFirst. On a success status, onAddMerchantFirst saves the returned merchant
 * ID and opens the next screen, which depends on the merchant type.
 */
package com.dravivan.merchant.settle.baseinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.contract.MerchantContract;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.model.MerchantModel;
import com.dravivan.merchant.persenter.MerchantPresenter;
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
 * Serves as the presenter's view: the onGet... and onAddMerchantFirst callbacks receive response
 * beans, and onClick routes taps on the selection rows and the submit button.
 */
public class MerBaseInfoActivity extends BaseActivity<MerchantPresenter, MerchantModel> implements MerchantContract.View, View.OnClickListener {


    /**
     * Request codes for the picker screens. onActivityResult compares these against the result
     * code, not the request code, so a picker screen must finish with a result code equal to the
     * matching value here for its choice to be applied.
     */
    private static final int SELECT_SUB_MERCHANT = 100;
    private static final int SELECT_CLERK = 101;
    private static final int SELECT_DOCKER = 102;
    private static final int SELECT_MCC = 188;
    private LinearLayout ll_sub_merchant;
    private LinearLayout ll_clerk;
    private TextView tv_sub_merchant;
    private TextView tv_clerk;
    private TextView tv_docker;
    private TextView tv_title;
    private EditText et_address;
    private EditText et_location_address;
    private EditText et_contact;
    private EditText et_contact_way;
    private EditText et_remark;
    private EditText et_mer_name;
    private EditText et_simple_name;
    private EditText et_receipt_title;
    private TextView tv_area;
    private TextView tv_mcc;
    private LinearLayout ll_docker;
    private LinearLayout ll_area;
    private LinearLayout ll_mcc;
    private Button btn_ok;
    /**
     * Province list from the first area response; the AddressPicker is built from it.
     */
    private List<AreaBean.DataBean> provinceBean;
    private AddressPicker areaPicker;
    /**
     * The selected province, city and district; next() reads their area IDs once the area text
     * shows a full path.
     */
    private AreaBean.DataBean province;
    private AreaBean.DataBean city;
    private List<AreaBean.DataBean> cityBean;
    private AreaBean.DataBean district;
    private List<AreaBean.DataBean> districtBean;
    private MccPicker mccPicker;
    private List<MccTypeBean.DataBean> mccTypeList;
    private List<MccInfoBean.DataBean> mccInfoList;
    private MccTypeBean.DataBean mccTypeBean;
    /**
     * The selected agent; its AgentID scopes the clerk and docker pickers and is sent as AgentID
     * on submit.
     */
    private SubMerListBean.DataBean subMerBean;
    private MccInfoBean.DataBean mccInfoBean;
    private ClerkBean.DataBean clerkBean;
    private DockerBean.DataBean dockerBean;
    /**
     * Read from the intent. The values "0", "1" and "2" pick the title suffix, "1" also routes a
     * successful submit to the balance account screen, and the value is sent in the request.
     */
    private String MerchantType;
    /**
     * Stays empty until a successful first submission returns an ID; next() sends it every time,
     * so submitting again after a success carries that ID.
     */
    private String MerchantID = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantType = getIntent().getStringExtra("MerchantType");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_base_info;
    }

    @Override
    public void initPresenter() {
        // Binds this activity as the presenter's view together with the model, so responses come
        // back to the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    /**
     * From Lollipop on, drops the translucent bar flags, lets content lay out behind the system
     * bars, and paints the status bar grey.
     */
    private void initStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.md_grey_500));
        }
    }

    private void initColor() {
        Window window = getWindow();
        // The light status bar flag exists only from API 23, hence this version gate; on a white
        // bar, dark icons keep the status icons readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //白色状态栏上使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initView() {
        initColor();
        ll_sub_merchant = (LinearLayout) findViewById(R.id.ll_sub_merchant);
        ll_sub_merchant.setOnClickListener(this);
        ll_clerk = (LinearLayout) findViewById(R.id.ll_clerk);
        ll_clerk.setOnClickListener(this);
        ll_docker = (LinearLayout) findViewById(R.id.ll_docker);
        ll_docker.setOnClickListener(this);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        ll_area.setOnClickListener(this);
        ll_mcc = (LinearLayout) findViewById(R.id.ll_mcc);
        ll_mcc.setOnClickListener(this);
        tv_sub_merchant = (TextView) findViewById(R.id.tv_sub_merchant);
        tv_clerk = (TextView) findViewById(R.id.tv_clerk);
        tv_docker = (TextView) findViewById(R.id.tv_docker);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_area = (TextView) findViewById(R.id.tv_area);
        et_mer_name = (EditText) findViewById(R.id.et_mer_name);
        et_simple_name = (EditText) findViewById(R.id.et_simple_name);
        et_receipt_title = (EditText) findViewById(R.id.et_receipt_title);
        et_address = (EditText) findViewById(R.id.et_address);
        et_location_address = (EditText) findViewById(R.id.et_location_address);
        et_contact = (EditText) findViewById(R.id.et_contact);
        et_contact_way = (EditText) findViewById(R.id.et_contact_way);
        et_remark = (EditText) findViewById(R.id.et_remark);
        // Starts the province and MCC type requests; the area row does nothing until the province
        // response has built the picker.
        initSpinner();

        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tv_mcc = (TextView) findViewById(R.id.tv_mcc);
        // Picks the title suffix: "0", "1" and "2" each add a tag, and any other value leaves the
        // title plain. MerchantType must be non-null here, because equals is called on it.
        String s = "";
        if (MerchantType.equals("0")) {
            s = "(企业)";
        } else if (MerchantType.equals("1")) {
            s = "(小微)";
        } else if (MerchantType.equals("2")) {
            s = "(个体)";
        }
        tv_title.setText("商户基础信息" + s);
    }

    private void initSpinner() {

        // Signing scheme used by every request here: parameters go into a TreeMap so the keys come
        // out in sorted order, getBeforeSignData joins them into one string, and encoderByMd5
        // hashes that string with the key. The timespan is read once into a local because the
        // request must carry the same value that was signed.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());

        String beforeSignData = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        // Both requests reuse this one signature and timespan.
        mPresenter.getProvince(SPHelper.getBodyId(), "10000001", timespan, sign, "");
        mPresenter.getMccType(SPHelper.getBodyId(), "10000001", timespan, sign);
    }

    /**
     * The two save handlers differ only in the type flag they pass to saveWithType: "0" here and
     * "1" in save.
     */
    public void btn_save_only(View view) {
        saveWithType("0");
    }

    public void save(View view) {
        saveWithType("1");
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Clerk and docker are listed per agent, so choosing a new agent first drops both. This way a
     * clerk picked under an earlier agent never reaches next().
     */
    public void select_sub_merchant(View view) {
        //清空已选的业务员和对接人
        clerkBean = null;
        tv_clerk.setText("");
        dockerBean = null;
        tv_docker.setText("");

        Intent intent = new Intent(MerBaseInfoActivity.this, SelectSubActivity.class);
        // The same picker screen serves three selections, told apart by this flag: "1" here, "2"
        // for the clerk and "3" for the docker.
        intent.putExtra("flag", "1");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    /**
     * The clerk picker needs an agent: without one it shows a toast and stops; otherwise it passes
     * the agent's AgentID.
     */
    public void select_clerk(View view) {
        if (subMerBean == null) {
            ToastUtils.showShortToast(this, "请先选择所属服务商!");
            return;
        }

        Intent intent = new Intent(MerBaseInfoActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "2");
        intent.putExtra("AgentID", subMerBean.getAgentID());
        startActivityForResult(intent, SELECT_CLERK);
    }

    /**
     * Same agent guard as for the clerk; unlike the clerk, a docker is optional when submitting.
     */
    public void select_docker(View view) {
        if (subMerBean == null) {
            ToastUtils.showShortToast(this, "请先选择所属服务商!");
            return;
        }
        Intent intent = new Intent(MerBaseInfoActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "3");
        intent.putExtra("AgentID", subMerBean.getAgentID());
        startActivityForResult(intent, SELECT_DOCKER);
    }

    public void vip_card_sel(View view) {

    }

    private void showMccTypeList() {
        mccPicker = null;


        // The MCC is chosen in MccSelectActivity; its result is handled under SELECT_MCC in
        // onActivityResult, which sets mccInfoBean and tv_mcc.
        Intent intent = new Intent(MerBaseInfoActivity.this, MccSelectActivity.class);
        startActivityForResult(intent, SELECT_MCC);
        if (mccPicker == null) return;

        mccPicker.show();
        mccPicker.setOnMccTypeClickListener(new MccPicker.OnMccTypeClickListener() {
            @Override
            public void onMccTypeClick(MccTypeBean.DataBean bean) {
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                treeMap.put("Timespan", timespan);
                treeMap.put("BodyID", SPHelper.getBodyId());
                String mcctype = bean.getMccType();
                treeMap.put("MccType", mcctype);
                String beforeSignData = AppUtils.getBeforeSignData(treeMap);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

                String type = bean.getMccType();
                mccTypeBean = bean;
                mPresenter.getMccInfo(SPHelper.getBodyId(), "10000001", timespan, type, "",sign);
                tv_mcc.setText("");
            }
        });
        mccPicker.setOnMccClickListener(new MccPicker.OnMccClickListener() {
            @Override
            public void onMccClick(MccInfoBean.DataBean bean) {
                mccInfoBean = bean;
                mccPicker.dismiss();
                tv_mcc.setText(mccTypeBean.getMccTypeChn() + "-" + mccInfoBean.getMccChn());
            }
        });

    }

    private void showAreaList() {
        // Returns early until onGetProvinceList has built the picker.
        if (areaPicker == null) return;
        areaPicker.show();
        areaPicker.setProvinceClickListener(new AddressPicker.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(AreaBean.DataBean bean) {
                // Choosing a province signs a request that also includes ParentAreaID and asks for
                // that province's cities. It then clears the area text, so an older full path
                // cannot pass validation before a district is picked.
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                treeMap.put("Timespan", timespan);
                treeMap.put("BodyID", SPHelper.getBodyId());
                String areaID = bean.getAreaID();
                treeMap.put("ParentAreaID", areaID);
                String beforeSignData = AppUtils.getBeforeSignData(treeMap);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
                mPresenter.getCity(SPHelper.getBodyId(), "10000001", timespan, sign, areaID);
                province = bean;
                tv_area.setText("");
            }
        });
        areaPicker.setCityClickListener(new AddressPicker.OnCityClickListener() {
            @Override
            public void onCityClick(AreaBean.DataBean bean) {
                // Same as the province step, one level down: requests the districts of the chosen
                // city and clears the area text.
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                treeMap.put("Timespan", timespan);
                treeMap.put("BodyID", SPHelper.getBodyId());
                String areaID = bean.getAreaID();
                treeMap.put("ParentAreaID", areaID);
                String beforeSignData = AppUtils.getBeforeSignData(treeMap);

                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
                mPresenter.getDistrict(SPHelper.getBodyId(), "10000001", timespan, sign, areaID);
                city = bean;
                tv_area.setText("");
            }
        });
        areaPicker.setDistrictClickListener(new AddressPicker.OnDistrictClickListener() {
            @Override
            public void onDistrictClick(AreaBean.DataBean bean) {
                // Only the district step fills the area text, as province, city and district names
                // joined by spaces. next() relies on non-empty area text meaning all three beans
                // are set.
                district = bean;
                areaPicker.dismiss();
                tv_area.setText(province.getAreaName() + " " + city.getAreaName() + " " + district.getAreaName());
            }
        });

    }

    private void reLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }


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
    public void onClick(View view) {
        // Routes taps by view ID; the OK button leads to validation and submission in next().
        switch (view.getId()) {

            case R.id.ll_sub_merchant:
                select_sub_merchant(view);
                break;
            case R.id.ll_clerk:
                select_clerk(view);
                break;
            case R.id.ll_docker:
                select_docker(view);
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
     * Checks run in a fixed order: agent, clerk, merchant name, short name, MCC, receipt title,
     * area, detail address, install address and contact name. The first one that fails shows a
     * toast and returns. Contact telephone, remark and docker are not required.
     */
    private void next() {
        if (subMerBean == null) {
            ToastUtils.showShortToast(this, "请选择所属服务商");
            return;
        }

        if (clerkBean == null) {
            ToastUtils.showShortToast(this, "请选择业务员");
            return;
        }
        // For the two name fields, focus also moves to the empty field and the soft keyboard
        // opens.
        if (TextUtils.isEmpty(et_mer_name.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入商户名称");
            et_mer_name.requestFocus();
            et_mer_name.setFocusable(true);
            showInput(et_mer_name);
            return;
        }
        if (TextUtils.isEmpty(et_simple_name.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入商户简称");
            et_simple_name.requestFocus();
            et_simple_name.setFocusable(true);
            showInput(et_simple_name);
            return;
        }
        // Checks the display text rather than the bean. tv_mcc is set in onActivityResult together
        // with mccInfoBean, so non-empty text means the getMcc call below has a bean.
        if (TextUtils.isEmpty(tv_mcc.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请选择商户类别");
            return;
        }
        if (TextUtils.isEmpty(et_receipt_title.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入小票抬头");
            return;
        }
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

        // Same sorted-map signing as the other requests. DockerID is left out of the map when no
        // docker was chosen.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("BodyDetailType", SPHelper.getBodyDetailType());
        treeMap.put("MerchantType", MerchantType);
        treeMap.put("AgentID", subMerBean.getAgentID());
        treeMap.put("OperationerID", clerkBean.getOperationerID());
        if (dockerBean != null) {
            treeMap.put("DockerID", dockerBean.getDockerID());
        }
        treeMap.put("Mcc", mccInfoBean.getMcc());
        treeMap.put("MerchantName", et_mer_name.getText().toString().trim());
        treeMap.put("MerchantShortName", et_simple_name.getText().toString().trim());
        treeMap.put("ReceiptName", et_receipt_title.getText().toString().trim());
        treeMap.put("ProvinceID", province.getAreaID());
        treeMap.put("CityID", city.getAreaID());
        treeMap.put("CountyID", district.getAreaID());
        treeMap.put("DetailAddress", et_address.getText().toString().trim());
        treeMap.put("InstallAddress", et_location_address.getText().toString().trim());
        treeMap.put("ContactPersonal", et_contact.getText().toString().trim());
        treeMap.put("ContactTelephone", et_contact_way.getText().toString().trim());
        treeMap.put("MerchantID", MerchantID);

        String beforeSignData = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        // Passes the same trimmed values and the same timespan that went into the signature; a
        // missing docker is sent as an empty string.
        mPresenter.addMerchantFirst(SPHelper.getBodyId(), "10000001", timespan, SPHelper.getBodyDetailType(), MerchantType,
                subMerBean.getAgentID(), "", clerkBean.getOperationerID(), dockerBean == null ? "" : dockerBean.getDockerID(), et_mer_name.getText().toString().trim(), et_simple_name.getText().toString().trim(),
                mccInfoBean.getMcc(), et_receipt_title.getText().toString().trim(), province.getAreaID(), city.getAreaID(), district.getAreaID(),
                et_address.getText().toString().trim(), et_location_address.getText().toString().trim(), et_contact.getText().toString().trim(),
                et_contact_way.getText().toString().trim(), (MerchantID),
                et_remark.getText().toString().trim(), sign);

    }

    private void showInput(EditText editText) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void saveWithType(String type) {

    }

    /**
     * Each branch reads a Serializable extra under its own key and shows its name. It expects data
     * to carry that extra whenever the code matches, since the getter is called on the cast
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SELECT_SUB_MERCHANT) {
            subMerBean = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");
            tv_sub_merchant.setText(subMerBean.getAgentName());
        }
        if (resultCode == SELECT_CLERK) {
            clerkBean = (ClerkBean.DataBean) data.getSerializableExtra("clerkBean");
            tv_clerk.setText(clerkBean.getOperationerName());
        }
        if (resultCode == SELECT_DOCKER) {
            dockerBean = (DockerBean.DataBean) data.getSerializableExtra("dockerBean");
            tv_docker.setText(dockerBean.getDockerName());
        }
        // For the MCC, only the MCC's own name is shown, not its type.
        if (resultCode == SELECT_MCC) {
            mccInfoBean = (MccInfoBean.DataBean) data.getSerializableExtra("mccInfoBean");
            tv_mcc.setText(mccInfoBean.getMccChn());
        }
    }

    @Override
    public void onGetProvinceList(AreaBean areaBean) {
        // Builds the area picker only after a non-null province list arrives; until then
        // showAreaList returns early.
        if (areaBean == null || areaBean.getData() == null) return;
        provinceBean = areaBean.getData();
        areaPicker = new AddressPicker(MerBaseInfoActivity.this, R.style.MyTypeDialog, provinceBean);
        Window window = areaPicker.getWindow();
        // With no window, the picker still exists but keeps its default placement.
        if (window == null) return;
        // Places the picker as a bottom sheet: bottom gravity, no padding, full width and height
        // fitted to content.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onGetCityList(AreaBean areaBean) {
        if (areaBean == null) return;
        cityBean = areaBean.getData();
        // A non-empty city list goes into the picker only while it is showing; otherwise it is
        // kept in cityBean but not displayed. An empty or null list shows the server message, or a
        // generic toast when there is none.
        if (cityBean != null && cityBean.size() > 0) {
            if (areaPicker == null) return;
            if (areaPicker.isShowing()) {
                areaPicker.setCityList(cityBean);
            }
        } else {
            if (areaBean.getMsg() != null) {
                ToastUtils.showShortToast(this, areaBean.getMsg());
            } else {
                ToastUtils.showShortToast(this, "数据格式有误");
            }
        }
    }

    @Override
    public void onGetDistrict(AreaBean areaBean) {
        if (areaBean == null) return;
        if (areaPicker == null) return;
        // District data is handled only while the picker is showing, so when it is dismissed, even
        // the empty-list toast is skipped.
        if (areaPicker.isShowing()) {
            districtBean = areaBean.getData();
            if (districtBean != null && districtBean.size() > 0) {
                areaPicker.setDistrictList(districtBean);
            } else {
                if (areaBean.getMsg() != null) {
                    ToastUtils.showShortToast(this, areaBean.getMsg());
                } else {
                    ToastUtils.showShortToast(this, "数据格式有误");
                }
            }

        }
    }

    @Override
    public void onGetMccInfoList(MccInfoBean mccInfoBean) {
        if (mccInfoBean == null) return;
        // Replaces null data with an empty list, so mccInfoList is never null.
        mccInfoList = mccInfoBean.getData() != null ? mccInfoBean.getData() : new ArrayList<MccInfoBean.DataBean>();
        if (mccPicker == null) return;
        if (mccPicker.isShowing()) {
            mccPicker.setMccInfoList(mccInfoList);
        }
    }

    @Override
    public void onGetMccTypeList(MccTypeBean mccTypeBean) {
        if (mccTypeBean == null || mccTypeBean.getData() == null) return;
        mccTypeList = mccTypeBean.getData();
        // Builds the MCC picker and styles it as a bottom sheet, the same way as the area picker.
        mccPicker = new MccPicker(MerBaseInfoActivity.this, R.style.MyTypeDialog, mccTypeList);
        Window window = mccPicker.getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onAddMerchantFirst(AddMerchantBean addMerchantBean) {
        // Success needs status "00" and non-null data; a "00" response without data only shows a
        // toast.
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            if (addMerchantBean.getData() != null) {
                //保存商户编号
                SPHelper.setMerchantId(addMerchantBean.getData().getMerchantID());
                MerchantID = addMerchantBean.getData().getMerchantID();
                SPHelper.setAddStep("2");
                SPHelper.setMerchantType(MerchantType);
                Intent intent;
                Bundle bundle = new Bundle();
                bundle.putString("MerchantID",MerchantID);
                // Type "1" continues to AddBalanceAccountActivity and every other type to
                // AddLicenseActivity; both receive MerchantID in the bundle.
                if (MerchantType.equals("1")){
                    intent = new Intent(MerBaseInfoActivity.this, AddBalanceAccountActivity.class);
                }else {
                    intent = new Intent(MerBaseInfoActivity.this, AddLicenseActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast(this, "数据data为NUll,请重试!");
            }

        } else {
            // A failed response shows its message; a null response or a null message shows
            // nothing.
            if (addMerchantBean != null && addMerchantBean.getMsg() != null) {
                ToastUtils.showShortToast(this, addMerchantBean.getMsg());
            }
        }
    }

}
