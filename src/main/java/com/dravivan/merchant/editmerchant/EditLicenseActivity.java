/*
 * Edits a merchant's business-license and legal-person details and sends them through the
 * presenter's addMerchantSecond. On start, getBundleExtras signs a request that carries the
 * merchant id, and onGetMerchantInfo later fills the form, the date fields and cardTypeBean from
 * the reply. Date rows open picker dialogs that write zero-padded strings into licenseStart,
 * licenseEnd, legalStart and legalEnd. The card-type row opens SelectSubActivity, whose result
 * replaces cardTypeBean. next validates everything, signs the values and submits them, and on
 * success onAddMerchantSecond saves step 3 and opens EditBalanceAccountActivity.
 */
package com.dravivan.merchant.editmerchant;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.CardTypeBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.contract.EditContract;
import com.dravivan.merchant.model.EditBaseInfoModel;
import com.dravivan.merchant.persenter.EditBaseInfoPresenter;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.TimeUtils;
import com.dravivan.merchant.widget.datepicker.DatePickerDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * Most EditContract.View callbacks are left empty; only onGetMerchantInfo and onAddMerchantSecond
 * act on presenter results.
 */
public class EditLicenseActivity extends BaseActivity<EditBaseInfoPresenter, EditBaseInfoModel> implements EditContract.View, View.OnClickListener {

    private EditText et_license_code;
    private EditText et_legal_person;
    private EditText et_legal_card_number;
    private TextView tv_legal_start;
    private TextView tv_legal_end;
    private LinearLayout ll_license_start;
    private LinearLayout ll_license_end;
    private LinearLayout ll_legal_start;
    private LinearLayout ll_legal_end;
    private LinearLayout ll_card_type;
    private TextView tv_card_type;
    /**
     * Merchant id read from the launching intent; sent with both the load and the save request and
     * passed on to the next screen after a successful save.
     */
    private String MerchantID;
    /**
     * Only read to pick the title suffix in onGetMerchantInfo.
     */
    private String MerchantType;
    /**
     * Used as the request code when opening SelectSubActivity, and compared with the result code
     * in onActivityResult. A choice is applied only when the picker finishes with result code 400.
     */
    private static final int SELECT_CARD_TYPE = 400;
    /**
     * Certificate type name as returned by the server; it is only used to build cardTypeBean.
     */
    private String cardType;
    /**
     * Holds the chosen type's name and id. Its id, not the name, is submitted as LegalCerType, and
     * next() refuses to submit while it is null.
     */
    private CardTypeBean cardTypeBean;
    /**
     * Validity dates as strings, null until filled from server data or a dialog. next() stops
     * while any of the four is null and compares each start with its end as strings.
     */
    private String licenseStart;
    private String licenseEnd;
    private String legalStart;
    private String legalEnd;
    /**
     * Last response from getMerchantInfo, possibly null; handed to EditBalanceAccountActivity as a
     * Serializable extra after a successful save.
     */
    private MerchantDetailBean merchantBean;
    private TextView tv_license_start;
    private TextView tv_license_end;
    private TextView tv_title;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must carry MerchantID, because it is both a signed parameter and an argument
        // of the load request.
        MerchantID = extras.getString("MerchantID");
        // TreeMap keeps keys in ascending order, so getBeforeSignData receives the parameters in
        // the same order on every call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");//用户名
        // The same timespan string is put in the signed map and passed to the presenter, so the
        // signature covers the value actually sent.
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);
        String beforeSignData = AppUtils.getBeforeSignData(params);
        String signResult = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        // The result arrives later through onGetMerchantInfo.
        mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, MerchantID,signResult);

    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and mModel as its model, so presenter
        // results come back to the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initColor();
        et_license_code = (EditText) findViewById(R.id.et_license_code);
        tv_license_start = (TextView)findViewById(R.id.tv_license_start);
        tv_license_end = (TextView)findViewById(R.id.tv_license_end);
        tv_card_type = (TextView) findViewById(R.id.tv_card_type);
        et_legal_person = (EditText) findViewById(R.id.et_legal_person);
        et_legal_card_number = (EditText) findViewById(R.id.et_legal_card_number);
        tv_legal_start = (TextView) findViewById(R.id.tv_legal_start);
        tv_legal_end = (TextView) findViewById(R.id.tv_legal_end);
        ll_license_start = (LinearLayout)findViewById(R.id.ll_license_start);
        ll_license_end = (LinearLayout)findViewById(R.id.ll_license_end);
        ll_legal_start = (LinearLayout)findViewById(R.id.ll_legal_start);
        ll_legal_end = (LinearLayout)findViewById(R.id.ll_legal_end);
        ll_card_type = (LinearLayout)findViewById(R.id.ll_card_type);
        tv_title = (TextView)findViewById(R.id.tv_title);
        // The four date rows, the card-type row and btn_last all route to onClick.
        ll_legal_end.setOnClickListener(this);
        ll_legal_start.setOnClickListener(this);
        ll_license_end.setOnClickListener(this);
        ll_license_start.setOnClickListener(this);
        ll_card_type.setOnClickListener(this);
        findViewById(R.id.btn_last).setOnClickListener(this);
        initData();
    }

    private void initColor() {
        Window window = getWindow();
        // The status bar colour and the light-status flag need API 23; older versions keep the
        // default bar. The light flag draws dark status icons so they stay visible on the white
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //6.0通过这个字体颜色变为灰色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    private void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_license;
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
    public void onAddMerchantFirst(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantSecond(AddMerchantBean addMerchantBean) {
        // Only status 00 counts as success. A null bean or any other status shows a save-failed
        // toast and stays on this screen.
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            // Records step 3 before opening EditBalanceAccountActivity, which receives the same
            // merchant id and the loaded merchant bean.
            SPHelper.setAddStep("3");
            Intent intent = new Intent(this, EditBalanceAccountActivity.class);
            Bundle extras = new Bundle();
            extras.putString("MerchantID", MerchantID);
            extras.putSerializable("merchantBean", merchantBean);
            intent.putExtras(extras);
            startActivity(intent);
        } else {
            ToastUtils.showShortToast(this, "保存失败!");
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onGetProvinceList(AreaBean areaBean) {

    }

    @Override
    public void onGetCityList(AreaBean areaBean) {

    }

    @Override
    public void onGetDistrict(AreaBean areaBean) {

    }

    @Override
    public void onGetMccTypeList(MccTypeBean mccTypeBean) {

    }

    @Override
    public void onGetMccInfoList(MccInfoBean mccInfoBean) {

    }

    @Override
    public void onUploadPic(UploadPicBean baseBean) {

    }

    @Override
    public void onAddMerchantThird(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantFifth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantSixth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetMerchantInfo(MerchantDetailBean merchantBean) {
        // Stored before the null check, so a null response replaces any earlier bean with null.
        this.merchantBean = merchantBean;
        if (merchantBean != null) {
            // Each field below is copied only when it is neither null nor the string 999.
            // Otherwise the widget and the matching date field keep their current values.
            MerchantDetailBean.DataBean data = merchantBean.getData();
            if (data.getBusinessLicenseNumber()!=null && !data.getBusinessLicenseNumber().equals("999")){
                et_license_code.setText(data.getBusinessLicenseNumber());
            }
            if (data.getBusinessLicenseBeginDay()!=null && !data.getBusinessLicenseBeginDay().equals("999")){
                tv_license_start.setText(data.getBusinessLicenseBeginDay());
                licenseStart = data.getBusinessLicenseBeginDay();
            }
            if (data.getBusinessLicenseEndDay()!=null && !data.getBusinessLicenseEndDay().equals("999")){
                tv_license_end.setText(data.getBusinessLicenseEndDay());
                licenseEnd = data.getBusinessLicenseEndDay();
            }
            if (data.getLegalCerType()!=null &&!data.getLegalCerType().equals("999")){
                tv_card_type.setText(data.getLegalCerType());//需要判断类型
            }
            if (data.getLegalName()!=null && !data.getLegalName().equals("999")){
                et_legal_person.setText(data.getLegalName());
            }
            if (data.getLegalCerNumber()!=null && !data.getLegalCerNumber().equals("999")){
                et_legal_card_number.setText(data.getLegalCerNumber());
            }
            if (data.getLegalCerBeginDay()!=null && !data.getLegalCerBeginDay().equals("999")){
                tv_legal_start.setText(data.getLegalCerBeginDay());
                legalStart = data.getLegalCerBeginDay();
            }
            if (data.getLegalCerEndDay()!=null &&!data.getLegalCerEndDay().equals("999")){
                tv_legal_end.setText(data.getLegalCerEndDay());
                legalEnd= data.getLegalCerEndDay();;
            }
            // Maps the server's certificate name to the id submitted later; for example 护照 gives
            // id 3. A name outside this list leaves cardTypeBean unchanged, so next() may still
            // ask the user to pick a type.
            cardType = data.getLegalCerType();
            if (cardType != null && !cardType.equals("999")) {
                if (cardType.equals("身份证")) {
                    cardTypeBean = new CardTypeBean("身份证", "1");
                } else if (cardType.equals("军官证")) {
                    cardTypeBean = new CardTypeBean("军官证", "2");
                } else if (cardType.equals("护照")) {
                    cardTypeBean = new CardTypeBean("护照", "3");
                } else if (cardType.equals("士兵证")) {
                    cardTypeBean = new CardTypeBean("士兵证", "4");
                } else if (cardType.equals("香港居民来往内地通行证")) {
                    cardTypeBean = new CardTypeBean("香港居民来往内地通行证", "5");
                } else if (cardType.equals("台湾同胞来往内地通行证")) {
                    cardTypeBean = new CardTypeBean("台湾同胞来往内地通行证", "6");
                } else if (cardType.equals("澳门来往内地通行证")) {
                    cardTypeBean = new CardTypeBean("澳门来往内地通行证", "7");
                }
            }

            // MerchantType 0, 1 or 2 adds the matching suffix to the title; any other value leaves
            // only the base title.
            MerchantType = data.getMerchantType();
            String str = "";
            if (MerchantType.equals("0")) {
                str = "(企业)";
            } else if (MerchantType.equals("1")) {
                str = "(小微)";
            } else if (MerchantType.equals("2")) {
                str = "(个体)";
            }
            tv_title.setText((String.valueOf("编辑营业执照信息" + str)));
        }
    }

    @Override
    public void onClick(View view) {
        // Each date row opens its dialog preset from today's date, the card-type row opens the
        // type picker, and btn_last closes the screen without saving.
        switch (view.getId()) {
            case R.id.ll_license_end:
                showEndLicenseDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_license_start:
                showStartLicenseDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_legal_end:
                showEndLegalDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_legal_start:
                showStartLegalDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_card_type:
                select_card_type(view);
                break;
            case R.id.btn_last:
                finish();
                break;
        }
    }

    /**
     * 选择证件类型
     */
    public void select_card_type(View view) {
        // The picked type comes back through onActivityResult under request code SELECT_CARD_TYPE.
        Intent intent = new Intent(this, SelectSubActivity.class);
        intent.putExtra("flag", "41");
        startActivityForResult(intent, SELECT_CARD_TYPE);
    }

    /**
     * 接收证件类型选择页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result code is 400, the returned cardTypeBean replaces the current one and its
        // name is shown in the card-type row.
        if (resultCode == SELECT_CARD_TYPE) {
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");//强制转化了,类实现了 Serializble接口
            tv_card_type.setText(cardTypeBean.getCardName());
        }
    }

    public void next(View view) {
        // Checks run in a fixed order and the first failure shows its toast and returns, so one
        // tap shows at most one message.
        if (TextUtils.isEmpty(et_license_code.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入营业执照号");
            return;
        } else if (licenseStart == null) {
            ToastUtils.showShortToast(this, "请选择营业执照有效起始时间");
            return;
        } else if (licenseEnd == null) {
            ToastUtils.showShortToast(this, "请选择营业执照有效结束时间");
            return;
        } else if (licenseStart.compareTo(licenseEnd) > 0){
            ToastUtils.showShortToast(this, "营业执照有效期结束日期不能小于开始时间");
            return;
        }
        else if (TextUtils.isEmpty(et_legal_person.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入法人代表姓名");
            return;
        } else if (cardTypeBean == null) {
            ToastUtils.showShortToast(this, "请选择法人证件类型");
            return;
        } else if (TextUtils.isEmpty(et_legal_card_number.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入法人证件号码");
            return;
        } else if (legalStart == null) {
            ToastUtils.showShortToast(this, "请选择法人证件有效起始时间");
            return;
        } else if (legalEnd == null) {
            ToastUtils.showShortToast(this, "请选择法人证件有效结束时间");
            return;
        }else if (legalStart.compareTo(legalEnd) > 0){
            ToastUtils.showShortToast(this, "法人证件有效期结束日期不能小于开始时间");
            return;
        }
            // The signed map and the presenter call carry the same trimmed texts, dates, card id
            // and timespan. A value changed in one place and not the other would give a signature
            // over data that is not sent.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");//用户名
            String timespan = AppUtils.getTimeSpan();
            params.put("Timespan", timespan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("MerchantID", MerchantID);
            params.put("BusinessLicenseNumber",et_license_code.getText().toString().trim());
            params.put("BusinessLicenseBeginDay", licenseStart);
            params.put("BusinessLicenseEndDay", licenseEnd);
            // The card id from cardTypeBean is sent, not the name shown in tv_card_type.
            params.put("LegalCerType",cardTypeBean.getCardId());
            params.put("LegalName",et_legal_person.getText().toString().trim());
            params.put("LegalCerNumber",et_legal_card_number.getText().toString().trim());
            params.put("LegalCerBeginDay",legalStart);
            params.put("LegalCerEndDay", legalEnd);
            String beforeSignData = AppUtils.getBeforeSignData(params);
            String signResult = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        // The reply arrives in onAddMerchantSecond, which decides whether to move on.
        mPresenter.addMerchantSecond(SPHelper.getBodyId(), "10000001", timespan,
                    MerchantID,et_license_code.getText().toString().trim(),licenseStart,licenseEnd,
                    cardTypeBean.getCardId(),et_legal_person.getText().toString().trim(),
                    et_legal_card_number.getText().toString().trim(),legalStart,legalEnd,signResult);

    }

    /**
     * 法人证件有效期起始
     */
    private void showStartLegalDialog(List<Integer> list) {
        // The list holds today's year, month and day at indexes 0 to 2. Each is passed to the
        // builder minus one as the preselected value.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]), "TAG");
                // Pads month and day to two digits: month 3 and day 7 become 03 and 07, while 10
                // and above stay as they are. This padding is what makes the string comparison in
                // next() follow date order.
                legalStart = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]);
                tv_legal_start.setText(legalStart);

            }
        })//选中某年某月某日
                .setSelectYear(list.get(0) - 1)
                .setSelectMonth(list.get(1) - 1)
                .setSelectDay(list.get(2) - 1);

        // Start dates take the current year as the year limit, with today's month and day as the
        // month and day limits.
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        // create() builds the dialog from the builder's settings, so the listener and the limits
        // must be set before this call.
        builder.create().show();
    }
    /**
     * 法人证件有效期结束
     */
    private void showEndLegalDialog(List<Integer> list) {
        // Same preset as the start dialog; the picked value goes to legalEnd.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]), "TAG");
                // Formatted the same way as legalStart, so next() can check that the end is not
                // before the start.
                legalEnd = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]);
                tv_legal_end.setText(legalEnd);

            }
        })//选中某年某月某日
                .setSelectYear(list.get(0) - 1)
                .setSelectMonth(list.get(1) - 1)
                .setSelectDay(list.get(2) - 1);

        // End dates allow years up to 2099, while the month and day limits are still taken from
        // today.
        builder.setMaxYear(2099);
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        builder.create().show();
    }
    /**
     * 显示营业执照有效期结束日期
     */
    private void showEndLicenseDialog(List<Integer> list) {
        // The picked value becomes licenseEnd; the preset and the limits match the legal end
        // dialog.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]), "TAG");
                // Zero-padded the same way as licenseStart so the two compare in date order.
                licenseEnd = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]);
                tv_license_end.setText(licenseEnd);

            }
        })//选中某年某月某日
                .setSelectYear(list.get(0) - 1)
                .setSelectMonth(list.get(1) - 1)
                .setSelectDay(list.get(2) - 1);

        // Year limit 2099, as for the legal end date; month and day limits come from today.
        builder.setMaxYear(2099);
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        builder.create().show();
    }

    /**
     * 显示营业执照有效期开始日期
     */
    private void showStartLicenseDialog(List<Integer> list) {
        // The picked value becomes licenseStart; the preset comes from the today list passed by
        // onClick.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]), "TAG");
                // Month and day are padded to two digits, as in the other three dialogs.
                licenseStart = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]);
                tv_license_start.setText(licenseStart);

            }
        })//选中某年某月某日
                .setSelectYear(list.get(0) - 1)
                .setSelectMonth(list.get(1) - 1)
                .setSelectDay(list.get(2) - 1);

        // The year limit is the current year, as in the legal start dialog.
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        // The dialog is shown only after the listener and the limits are set on the builder.
        builder.create().show();
    }

}
