/*
 * Handles the business-license and legal-representative step of merchant onboarding. When extras
 * arrive, the activity asks the presenter for the merchant's stored details. onGetMerchantInfo
 * then copies any usable values into the form and into the licenseStart, licenseEnd, legalStart,
 * legalEnd and cardTypeBean state that validation reads. Date rows open picker dialogs that write
 * zero-padded year-month-day strings into that state, and the card-type row opens a selection
 * screen whose result sets cardTypeBean. next() validates everything, signs the parameters and
 * passes them to the presenter, and a success status in onAddMerchantSecond records the step and
 * opens the account screen.
 */
package com.dravivan.merchant.settle.baseinfo;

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
import com.dravivan.merchant.bean.CardTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.contract.AddMerchantContract;
import com.dravivan.merchant.model.AddMerchantModel;
import com.dravivan.merchant.persenter.AddMerchantPresenter;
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
 * Serves as the contract View, so the presenter's results come back through onGetMerchantInfo and
 * onAddMerchantSecond on this instance.
 */
public class AddLicenseActivity extends BaseActivity<AddMerchantPresenter, AddMerchantModel> implements AddMerchantContract.View, View.OnClickListener {

    private EditText et_license_code, et_legal_person, et_legal_card_number;
    private TextView tv_card_type, tv_license_start, tv_license_end, tv_legal_start, tv_legal_end, tv_title;
    /**
     * A null date here means the user has not supplied it yet, and next() rejects it. MerchantType
     * only drives the title suffix.
     */
    private String licenseStart, licenseEnd, cardType, legalStart, legalEnd, MerchantType;
    private LinearLayout ll_license_start, ll_license_end, ll_legal_start, ll_legal_end, ll_card_type;
    /**
     * Request code for the card-type screen; onActivityResult compares the returned result code
     * against this same value.
     */
    private static final int SELECT_CARD_TYPE = 0x190;
    private MerchantDetailBean merchantBean;
    /**
     * Holds the chosen card type's name and id; it is null until loaded or picked, and next()
     * refuses to send without it.
     */
    private CardTypeBean cardTypeBean;
    /**
     * Taken from the launching extras, used in the detail request and forwarded to the next screen
     * on success.
     */
    private String MerchantID;

    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("MerchantID");
        // A TreeMap keeps keys sorted, so getBeforeSignData sees the parameters in key order. The
        // same timeSpan is reused in the request so the server receives the values that were
        // signed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        String MD5Sign = AppUtils.getBeforeSignData(map);
        // Signs the joined parameter string with a fixed key string. The signature covers only
        // what the map holds, so any parameter added to the request must also go into the map.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", MD5Sign);
        mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, sign);
    }

    @Override
    public void onGetMerchantInfo(MerchantDetailBean merchantDetailBean) {
        // Each field is filled only when the server value is non-null and not "999". A skipped
        // field keeps its current content, so it stays unselected and next() will ask for it.
        merchantBean = merchantDetailBean;
        if (merchantBean != null) {
            MerchantDetailBean.DataBean data = merchantBean.getData();
            if (data.getBusinessLicenseNumber() != null && !data.getBusinessLicenseNumber().equals("999")) {
                et_license_code.setText(data.getBusinessLicenseNumber());
            }
            if (data.getBusinessLicenseBeginDay() != null && !data.getBusinessLicenseBeginDay().equals("999")) {
                tv_license_start.setText(data.getBusinessLicenseBeginDay());
                // Dates are also copied into state so next() accepts them without the picker being
                // reopened.
                licenseStart = data.getBusinessLicenseBeginDay();
            }
            if (data.getBusinessLicenseEndDay() != null && !data.getBusinessLicenseEndDay().equals("999")) {
                tv_license_end.setText(data.getBusinessLicenseEndDay());
                licenseEnd = data.getBusinessLicenseEndDay();
            }
            if (data.getLegalCerType() != null && !data.getLegalCerType().equals("999")) {
                tv_card_type.setText(data.getLegalCerType());
            }
            if (data.getLegalName() != null && !data.getLegalName().equals("999")) {
                et_legal_person.setText(data.getLegalName());
            }
            if (data.getLegalCerNumber() != null && !data.getLegalCerNumber().equals("999")) {
                et_legal_card_number.setText(data.getLegalCerNumber());
            }
            if (data.getLegalCerBeginDay() != null && !data.getLegalCerBeginDay().equals("999")) {
                tv_legal_start.setText(data.getLegalCerBeginDay());
                legalStart = data.getLegalCerBeginDay();
            }
            if (data.getLegalCerEndDay() != null && !data.getLegalCerEndDay().equals("999")) {
                tv_legal_end.setText(data.getLegalCerEndDay());
                legalEnd = data.getLegalCerEndDay();
            }
            // Rebuilds cardTypeBean from the stored type name: the seven recognized names map to
            // ids "1" through "7", and next() sends the id rather than the name. Any other name
            // leaves cardTypeBean unchanged, null on first load, so the user must pick a type
            // before next() passes.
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

            // Codes "0", "1" and "2" each choose a title suffix; any other code leaves the suffix
            // empty and the title plain.
            MerchantType = data.getMerchantType();
            String s = "";
            if (MerchantType.equals("0")) {
                s = "(企业)";
            } else if (MerchantType.equals("1")) {
                s = "(小微)";
            } else if (MerchantType.equals("2")) {
                s = "(个体)";
            }
            tv_title.setText(String.valueOf("营业执照信息" + s));
        }
    }

    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter so its callbacks reach this activity.
        mPresenter.setVM(this, mModel);
    }

    /**
     * On API 23 and above, paints the status bar white and switches its icons to the
     * light-status-bar style so they stay visible; older versions keep the theme default.
     */
    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initView() {
        initColor();
        et_license_code = (EditText) findViewById(R.id.et_license_code);
        tv_license_start = (TextView) findViewById(R.id.tv_license_start);
        tv_license_end = (TextView) findViewById(R.id.tv_license_end);
        tv_card_type = (TextView) findViewById(R.id.tv_card_type);
        et_legal_person = (EditText) findViewById(R.id.et_legal_person);
        et_legal_card_number = (EditText) findViewById(R.id.et_legal_card_number);
        tv_legal_start = (TextView) findViewById(R.id.tv_legal_start);
        tv_legal_end = (TextView) findViewById(R.id.tv_legal_end);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_license_start = (LinearLayout) findViewById(R.id.ll_license_start);
        ll_license_end = (LinearLayout) findViewById(R.id.ll_license_end);
        ll_legal_start = (LinearLayout) findViewById(R.id.ll_legal_start);
        ll_legal_end = (LinearLayout) findViewById(R.id.ll_legal_end);
        ll_card_type = (LinearLayout) findViewById(R.id.ll_card_type);
        // All five rows and btn_last share this activity's onClick, which dispatches by view id.
        ll_legal_end.setOnClickListener(this);
        ll_legal_start.setOnClickListener(this);
        ll_license_end.setOnClickListener(this);
        ll_license_start.setOnClickListener(this);
        ll_card_type.setOnClickListener(this);
        findViewById(R.id.btn_last).setOnClickListener(this);
    }


    /**
     * Takes a View so it can serve as a click handler, and behaves like the system back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_license;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keys on the result code rather than the request code, so the selection screen's choice
        // applies only when it returns SELECT_CARD_TYPE as its result. The "cardTypeBean" extra
        // must then hold a CardTypeBean.
        if (resultCode == SELECT_CARD_TYPE) {
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");
            tv_card_type.setText(cardTypeBean.getCardName());
        }
    }

    /**
     * Builds a picker preselected from ls (today's year, month and day), passing each part minus
     * one to the select setters. The maximum is capped at the current year with today's month and
     * day.
     */
    private void showStartLegalDialog(List<Integer> ls) {
        DatePickerDialog.Builder date = new DatePickerDialog.Builder(this);
        date.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Pads a month or day below 10 with a leading zero, so month 5 and day 7 become
                // "05" and "07" while 12 stays "12". The fixed-width result lets next() compare
                // dates as strings. The log call uses the formatted date as its tag.
                Log.e(date[0] + "-" + ((date[1] > 9) ? date[1] : ("0" + date[1])) + "-" + ((date[2] > 9) ? date[2] : ("0" + date[2])), "TAG");
                legalStart = date[0] + "-" + ((date[1] > 9) ? date[1] : ("0" + date[1])) + "-" + ((date[2] > 9) ? date[2] : ("0" + date[2]));
                tv_legal_start.setText(legalStart);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(ls.get(0) - 1).setSelectMonth(ls.get(1) - 1).setSelectDay(ls.get(2) - 1);
        date.setMaxYear(TimeUtils.getYear());
        date.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        date.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        date.create().show();
    }

    /**
     * Same as the start picker but writes legalEnd and its label.
     */
    private void showEndLegalDialog(List<Integer> ls) {
        DatePickerDialog.Builder date = new DatePickerDialog.Builder(this);
        date.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + ((date[1] > 9) ? date[1] : ("0" + date[1])) + "-" + ((date[2] > 9) ? date[2] : ("0" + date[2])), "TAG");
                legalEnd = date[0] + "-" + ((date[1] > 9) ? date[1] : ("0" + date[1])) + "-" + ((date[2] > 9) ? date[2] : ("0" + date[2]));
                tv_legal_end.setText(legalEnd);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(ls.get(0) - 1).setSelectMonth(ls.get(1) - 1).setSelectDay(ls.get(2) - 1);
        // The year cap is 2099 instead of the current year, so an end date may fall in a later
        // year. The month and day caps still come from today.
        date.setMaxYear(2099);
        date.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        date.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        date.create().show();
    }

    /**
     * Mirrors showEndLegalDialog, including the 2099 year cap, but writes licenseEnd and its
     * label.
     */
    private void showEndLicenseDialog(List<Integer> ls) {
        DatePickerDialog.Builder date = new DatePickerDialog.Builder(this);
        date.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + ((date[1] > 9) ? date[1] : ("0" + date[1])) + "-" + ((date[2] > 9) ? date[2] : ("0" + date[2])), "TAG");
                licenseEnd = date[0] + "-" + ((date[1] > 9) ? date[1] : ("0" + date[1])) + "-" + ((date[2] > 9) ? date[2] : ("0" + date[2]));
                tv_license_end.setText(licenseEnd);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(ls.get(0) - 1).setSelectMonth(ls.get(1) - 1).setSelectDay(ls.get(2) - 1);
        date.setMaxYear(2099);
        date.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        date.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        date.create().show();
    }


    /**
     * Mirrors showStartLegalDialog, capped at the current year, but writes licenseStart and its
     * label.
     */
    private void showStartLicenseDialog(List<Integer> ls) {
        DatePickerDialog.Builder date = new DatePickerDialog.Builder(this);
        date.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + ((date[1] > 9) ? date[1] : ("0" + date[1])) + "-" + ((date[2] > 9) ? date[2] : ("0" + date[2])), "TAG");
                licenseStart = date[0] + "-" + ((date[1] > 9) ? date[1] : ("0" + date[1])) + "-" + ((date[2] > 9) ? date[2] : ("0" + date[2]));
                tv_license_start.setText(licenseStart);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(ls.get(0) - 1).setSelectMonth(ls.get(1) - 1).setSelectDay(ls.get(2) - 1);
        date.setMaxYear(TimeUtils.getYear());
        date.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        date.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));
        date.create().show();
    }

    @Override
    public void onClick(View view) {
        // Each date row opens its picker seeded with today's parts. btn_last closes the screen
        // without sending anything; sending goes through next(View).
        switch (view.getId()) {
            case R.id.ll_license_start:
                showStartLicenseDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_license_end:
                showEndLicenseDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_legal_start:
                showStartLegalDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_legal_end:
                showEndLegalDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.btn_last:
                finish();
                break;
            case R.id.ll_card_type:
                select_card_type(view);
                break;
        }
    }

    /**
     * Opens the shared selection screen with flag "41"; its answer returns through
     * onActivityResult.
     */
    public void select_card_type(View view) {
        Intent intent = new Intent(AddLicenseActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "41");
        startActivityForResult(intent, SELECT_CARD_TYPE);
    }

    /**
     * Checks fields in screen order and stops at the first problem with a short toast, so only one
     * message shows per tap.
     */
    private void next() {
        if (TextUtils.isEmpty(et_license_code.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入营业执照号");
            return;
        }
        if (licenseStart == null) {
            ToastUtils.showShortToast(this, "请选择营业执照有效起始时间");
            return;
        }
        if (licenseEnd == null) {
            ToastUtils.showShortToast(this, "请选择营业执照有效结束时间");
            return;
        }
        // String comparison works as date order because picker output is fixed-width zero-padded
        // year-month-day. For example, a start ending "-05-07" against an end ending "-12-01" in
        // the same year compares "05" before "12" and passes. Equal dates also pass.
        if (licenseStart.compareTo(licenseEnd) > 0) {
            ToastUtils.showShortToast(this, "营业执照有效期结束日期不能小于开始时间");
            return;
        }
        if (TextUtils.isEmpty(et_legal_person.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入法人代表姓名");
            return;
        }
        if (TextUtils.isEmpty(et_legal_card_number.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入法人证件号码");
            return;
        }
        if (cardTypeBean == null) {
            ToastUtils.showShortToast(this, "请选择法人证件类型!");
            return;
        }
        if (legalStart == null) {
            ToastUtils.showShortToast(this, "请选择法人证件有效起始时间");
            return;
        }
        if (legalEnd == null) {
            ToastUtils.showShortToast(this, "请选择法人证件有效结束时间");
            return;
        }
        if (legalStart.compareTo(legalEnd) > 0) {
            ToastUtils.showShortToast(this, "法人证件有效期结束日期不能小于开始时间");
            return;
        }
        // Every value sent to addMerchantSecond also goes into the sorted map so the signature
        // covers it. The MerchantID here comes from SPHelper, not from the extras.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", SPHelper.getMerchantId());
        map.put("BusinessLicenseNumber", et_license_code.getText().toString().trim());
        map.put("BusinessLicenseBeginDay", licenseStart);
        map.put("BusinessLicenseEndDay", licenseEnd);
        map.put("LegalCerType", cardTypeBean.getCardId());
        map.put("LegalName", et_legal_person.getText().toString().trim());
        map.put("LegalCerNumber", et_legal_card_number.getText().toString().trim());
        map.put("LegalCerBeginDay", legalStart);
        map.put("LegalCerEndDay", legalEnd);
        String MD5Sign = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", MD5Sign);
        // Sends trimmed text and the card type's id, matching exactly what was validated and
        // signed above.
        mPresenter.addMerchantSecond(SPHelper.getBodyId(), "10000001", timeSpan, SPHelper.getMerchantId(),
                et_license_code.getText().toString().trim(), licenseStart, licenseEnd, cardTypeBean.getCardId(),
                et_legal_person.getText().toString().trim(), et_legal_card_number.getText().toString().trim(), legalStart, legalEnd, sign);
    }

    @Override
    public void onAddMerchantSecond(AddMerchantBean addMerchantBean) {
        // Status "00" counts as success: the step marker becomes "3" before the account screen
        // opens with the MerchantID from this screen's extras. Any other status shows the server's
        // message when one exists, and a null response does nothing.
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            SPHelper.setAddStep("3");
            Intent intent = new Intent(AddLicenseActivity.this, AddBalanceAccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MerchantID", MerchantID);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (addMerchantBean != null && addMerchantBean.getMsg() != null) {
            ToastUtils.showShortToast(AddLicenseActivity.this, addMerchantBean.getMsg());
        }
    }


    @Override
    public void onAddMerchantThird(AddMerchantBean addMerchantBean) {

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

    /**
     * Public click entry that takes a View argument; all validation and sending happens in next().
     */
    public void next(View view) {
        next();
    }
}
