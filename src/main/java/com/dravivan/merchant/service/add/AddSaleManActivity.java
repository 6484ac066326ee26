/*
 * Collects a salesperson's name, mobile number and ID card number and submits them through the
 * presenter. A tap on the OK button runs next, which checks the three fields in order, builds a
 * signed parameter set and calls addSaleMan. The outcome comes back through onAddSaleMan, which
 * toasts the server message and closes the screen on success. A sub-merchant picker row is wired
 * to SelectSubActivity for a result but is hidden from the start. The other contract callbacks
 * have empty bodies.
 */
package com.dravivan.merchant.service.add;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddSaleManBean;
import com.dravivan.merchant.bean.AgentBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.OperaterInfoBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.contract.ServiceOptContract;
import com.dravivan.merchant.model.ServiceOptModel;
import com.dravivan.merchant.persenter.ServiceOptPresenter;
import com.dravivan.merchant.service.agent.NewAddAgentBean;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

public class AddSaleManActivity extends BaseActivity<ServiceOptPresenter, ServiceOptModel> implements ServiceOptContract.View, View.OnClickListener {

    private Button btn_ok;
    private TextView tv_sub_merchant;
    private SubMerListBean.DataBean subMerBean;
    /**
     * Request code for the picker; onActivityResult compares the result code with this value.
     */
    private final static int SELECT_SUB_MERCHANT = 100;
    private LinearLayout ll_sub_merchant;
    private EditText et_name;
    private EditText et_contact_way;
    private EditText et_docker_id_card_number;
    /**
     * These fields hold the last trimmed values read by next.
     */
    private String Name;
    private String IDCardNumber;
    private String MobileNumber;

    private void initColor() {
        Window window = getWindow();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so the white status bar with dark icons is
        // set only from Marshmallow on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏颜色适配
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initColor();
        btn_ok = (Button)findViewById(R.id.btn_ok);
        tv_sub_merchant = (TextView)findViewById(R.id.tv_sub_merchant);
        btn_ok.setOnClickListener(this);
        ll_sub_merchant = (LinearLayout)findViewById(R.id.ll_sub_merchant);
        // Hidden from the start, so its click handler and the picker cannot be reached through
        // this row while it stays GONE.
        ll_sub_merchant.setVisibility(View.GONE);
        ll_sub_merchant.setOnClickListener(this);

        et_name = (EditText)findViewById(R.id.et_name);
        et_contact_way = (EditText)findViewById(R.id.et_contact_way);
        et_docker_id_card_number = (EditText)findViewById(R.id.et_docker_id_card_number);
    }

    @Override
    public void onAddSaleMan(AddSaleManBean bean) {
        // A null bean is ignored. Status "00" toasts the message and finishes; any other status
        // toasts it and keeps the form for correction. getStatus() must not return null.
        if(bean != null){
            if( bean.getStatus().equals("00")){
                ToastUtils.showShortToast(this, bean.getMsg());
                finish();
            }else{
                ToastUtils.showShortToast(this, bean.getMsg());
            }
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through with no action.
        switch (v.getId()){
            case R.id.btn_ok:
                next();
                break;
            case R.id.ll_sub_merchant:
                select_sub_merchant(v);
                break;
        }
    }

    private void next() {
        // Each field is trimmed before the empty test, so input of only spaces is rejected. The
        // first empty field shows its toast and stops the method, and later fields are not read.
        Name = et_name.getText().toString().trim();
        if(TextUtils.isEmpty(Name)){
            ToastUtils.showShortToast(this, "请输入业务员名称");
            return;
        }
        MobileNumber = et_contact_way.getText().toString().trim();
        if(TextUtils.isEmpty(MobileNumber)){
            ToastUtils.showShortToast(this, "请输入业务员手机号");
            return;
        }
        IDCardNumber = et_docker_id_card_number.getText().toString().trim();
        if(TextUtils.isEmpty(IDCardNumber)){
            ToastUtils.showShortToast(this, "请输入业务员身份证号");
            return;
        }
        // The sorted keys give the order BodyID, IDCardNumber, MobileNumber, Name, Timespan,
        // UserCode in the data passed to getBeforeSignData.
        TreeMap<String ,String >map = new TreeMap<>();
        map.put("UserCode","10000001");
        // Fetched once, so the signed timestamp equals the one sent.
        String  timespan = AppUtils.getTimeSpan();
        map.put("Timespan",timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("Name",Name);
        map.put("MobileNumber",MobileNumber);
        map.put("IDCardNumber",IDCardNumber);
        // Sign is added to the map only after hashing, so the signature never covers itself.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        map.put("Sign",sign);
        // These arguments repeat the signed values; changing one here without changing the map
        // breaks its match with the signature.
        mPresenter.addSaleMan(SPHelper.getBodyId(),"10000001", timespan,Name,MobileNumber,IDCardNumber,sign);
    }

    /**
     * 查找下级商户
     * @param view
     */
    public void select_sub_merchant(View view) {
        Intent intent = new Intent(this, SelectSubActivity.class);
        intent.putExtra("flag","1");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads data only when the picker finishes with result code 100. In that case data must be
        // non-null and hold a SubMerListBean.DataBean under "subMerBean", whose agent name fills
        // the label.
        if(resultCode == SELECT_SUB_MERCHANT){
            subMerBean = (SubMerListBean.DataBean)data.getSerializableExtra("subMerBean");
            tv_sub_merchant.setText(subMerBean.getAgentName());
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_saler;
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



    @Override
    public void onAddAgent(NewAddAgentBean bean) {

    }

    @Override
    public void onGetTaxPic(TaxPicType bean) {

    }

    @Override
    public void onGetTaxPicType(TaxPicType bean) {

    }

    @Override
    public void onGetAgentInfo(AgentBean dataBean) {

    }

    @Override
    public void onGetOperaterInfo(OperaterInfoBean subMerListBean) {

    }

    @Override
    public void onGetSonAgent(AgentBean bean) {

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
}
