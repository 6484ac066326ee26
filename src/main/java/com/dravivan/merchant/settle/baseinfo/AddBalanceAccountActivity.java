/*
 * Collects and submits the settlement bank account step of merchant onboarding. On start it
 * fetches the merchant's stored details through the presenter and pre-fills the form. Account
 * type, bank, branch and ID type are picked in SelectSubActivity and read back in
 * onActivityResult; the ID validity dates come from date-picker dialogs. next() checks the fields
 * and sends them with an MD5 signature over the sorted parameters. On success onAddMerchantThird
 * saves progress and settle type in SPHelper and opens AddProductClassifyActivity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AccountTypeBean;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.CardTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.contract.AddMerchantContract;
import com.dravivan.merchant.login.LoginActivity;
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
 * Gets its presenter and model from BaseActivity and receives both server replies through the
 * AddMerchantContract.View callbacks.
 */
public class AddBalanceAccountActivity extends BaseActivity<AddMerchantPresenter, AddMerchantModel> implements
        AddMerchantContract.View, View.OnClickListener {

    /**
     * Request codes for the picker screens; onActivityResult matches the returned resultCode
     * against these same values, so the picker must send them back as its result code.
     */
    private static final int SELECT_ACCOUNT_TYPE = 210;

    private static final int SELECT_BANK = 211;

    private static final int SELECT_BRANCH_BANK = 212;

    private static final int SELECT_CARD_TYPE = 400;

    private LinearLayout ll_account_type;

    private TextView tv_account_type;

    private LinearLayout ll_bank;

    private TextView tv_bank;

    private LinearLayout ll_branch_bank;

    private TextView tv_branch_bank;

    private EditText account_number;

    private EditText et_account_name;

    private EditText et_settle_contact_number;

    private TextView et_settle_card_number;

    private Button btn_next;

    private Button btn_last;

    private LinearLayout ll_settle_content;

    /**
     * Chosen account type; its AccId is "0", "1" or "2". It stays null until a choice is made or
     * loaded, and next() refuses to submit while it is null.
     */
    private AccountTypeBean accountTypeBean;

    /**
     * Set either from the loaded merchant details or from the bank picker; select_branch_bank
     * needs it because it sends its BankID to the branch picker.
     */
    private BankBean.DataBean bankBean;

    private BranchBankBean.DataBean branchBankBean;

    private LinearLayout ll_settle_card_type;

    private TextView tv_settle_card_type;

    private RelativeLayout ll_settle_start;

    private TextView tv_settle_start;

    private LinearLayout ll_settle_end;

    private TextView tv_settle_end;

    /**
     * Settlement person's ID type; its CardId is the numeric code sent as SettlePersonalCerType.
     */
    private CardTypeBean cardTypeBean;

    /**
     * Validity dates as strings; they stay null until loaded or picked, and next() requires both
     * for non-"0" account types.
     */
    private String settleStart;

    private String settleEnd;

    /**
     * Merchant ID from the launching intent, used for the detail query and forwarded to the next
     * screen; the submit request reads the ID from SPHelper instead.
     */
    private String MerchantID;

    /**
     * Whole detail reply kept so it can be passed on to AddProductClassifyActivity after a
     * successful save.
     */
    private MerchantDetailBean merchantBean;

    private String cardType;

    private String MerchantType;

    private TextView tv_title;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getBundleExtras runs before the view callbacks fire, so the detail query starts here and
        // its reply arrives in onGetMerchantInfo.
        MerchantID = extras.getString("MerchantID");
        // TreeMap keeps the keys in sorted order, so getBeforeSignData sees the parameters in a
        // fixed order and the signature can be rebuilt the same way for the same values.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("UserCode","10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan",timeSpan);
        map.put("BodyID",SPHelper.getBodyId());
        map.put("MerchantID",MerchantID);//商户ID
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        // The same timeSpan value that went into the signed map is passed here, so the request
        // matches its signature.
        mPresenter.getMerchantInfo(SPHelper.getBodyId(),"10000001",timeSpan,MerchantID,sign);

    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter so that its replies reach the on...
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The status bar is set up before the views are looked up; the views only get click
        // listeners here and their content is filled later by onGetMerchantInfo.
        initStatusBar();

        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_account_type = (LinearLayout) findViewById(R.id.ll_account_type);
        ll_account_type.setOnClickListener(this);

        ll_bank = (LinearLayout) findViewById(R.id.ll_bank);
        ll_bank.setOnClickListener(this);

        ll_branch_bank = (LinearLayout) findViewById(R.id.ll_branch_bank);
        ll_branch_bank.setOnClickListener(this);

        tv_account_type = (TextView) findViewById(R.id.tv_account_type);

        tv_bank = (TextView) findViewById(R.id.tv_bank);

        tv_branch_bank = (TextView) findViewById(R.id.tv_branch_bank);

        btn_next = (Button) findViewById(R.id.btn_next);
        btn_last = (Button) findViewById(R.id.btn_last);
        btn_next.setOnClickListener(this);
        btn_last.setOnClickListener(this);

        ll_settle_card_type = (LinearLayout) findViewById(R.id.ll_settle_card_type);
        ll_settle_card_type.setOnClickListener(this);
        tv_settle_card_type = (TextView) findViewById(R.id.tv_settle_card_type);

        ll_settle_start = (RelativeLayout) findViewById(R.id.ll_settle_start);
        ll_settle_start.setOnClickListener(this);
        tv_settle_start = (TextView) findViewById(R.id.tv_settle_start);

        ll_settle_end = (LinearLayout) findViewById(R.id.ll_settle_end);
        ll_settle_end.setOnClickListener(this);
        tv_settle_end = (TextView) findViewById(R.id.tv_settle_end);

        account_number = (EditText) findViewById(R.id.account_number);
        et_account_name = (EditText) findViewById(R.id.et_account_name);

        et_settle_contact_number = (EditText) findViewById(R.id.et_settle_contact_number);
        et_settle_card_number = (TextView) findViewById(R.id.et_settle_card_number);

        // This section holds the settlement person's fields; it is hidden when the account type is
        // "0" and shown otherwise.
        ll_settle_content = (LinearLayout) findViewById(R.id.ll_settle_content);
    }

    private void initStatusBar() {
        Window window = getWindow();
        // The light status bar flag needs API 23; on older versions the default status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_account;
    }

    /**
     * Takes a View so it can act as a click handler, and just performs normal back navigation.
     */
    public void back(View view){
        this.onBackPressed();
    }

    /**
     * The loading and error callbacks do nothing, so failures reach the user only through the
     * toasts in onAddMerchantThird.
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

    /**
     * Opens the login screen on top of this one without finishing this activity.
     */
    private void reLogin(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAddMerchantSecond(AddMerchantBean data) {

    }

    @Override
    public void onAddMerchantThird(AddMerchantBean data) {
        // A status of "00" counts as success. A non-null message from the server is shown as is;
        // otherwise a generic save-failed toast is shown.
        if(data != null && data.getStatus().equals("00")){
            // Records that onboarding has reached step "4" before moving on.
            SPHelper.setAddStep("4");
            String merchantType = SPHelper.getMerchantType();
            // The settle type array depends on merchant type and account type. Type "1" always
            // gets array g. Type "0" maps AccId 0/1/2 to a/b/c, and type "2" maps AccId 0/1/2 to
            // d/e/f. For example, type "2" with AccId "1" stores merchant_type_e.
            if(merchantType.equals("1")){//小微
                SPHelper.setSettleType(R.array.merchant_type_g);
            }else if(merchantType.equals("0")){//企业
                if(accountTypeBean.getAccId().equals("0")){
                    SPHelper.setSettleType(R.array.merchant_type_a);
                }else if(accountTypeBean.getAccId().equals("1")){
                    SPHelper.setSettleType(R.array.merchant_type_b);
                }else if(accountTypeBean.getAccId().equals("2")){
                    SPHelper.setSettleType(R.array.merchant_type_c);
                }
            }else if(merchantType.equals("2")){//个体
                if(accountTypeBean.getAccId().equals("0")){
                    SPHelper.setSettleType(R.array.merchant_type_d);
                }else if(accountTypeBean.getAccId().equals("1")){
                    SPHelper.setSettleType(R.array.merchant_type_e);
                }else if(accountTypeBean.getAccId().equals("2")){
                    SPHelper.setSettleType(R.array.merchant_type_f);
                }
            }
            // Success moves on to the product classification screen, passing the merchant ID and
            // the loaded details.
            Intent intent = new Intent(this, AddProductClassifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MerchantID", MerchantID);
            bundle.putSerializable("merchantBean", merchantBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(data != null && data.getMsg() != null){
            ToastUtils.showShortToast(this,data.getMsg());
        }else{
            ToastUtils.showShortToast(this,"保存失败!");
        }
    }

    @Override
    public void onGetMerchantInfo(MerchantDetailBean merchantBean) {
        // The reply is stored even when it is null. Each field below is copied into the form only
        // if it is non-null and not the literal "999"; otherwise the view keeps its current
        // content.
        this.merchantBean = merchantBean;
        if(merchantBean != null){
            MerchantDetailBean.DataBean dataBean = merchantBean.getData();
            if(dataBean.getAccountNumber() != null && !dataBean.getAccountNumber().equals("999")){
                account_number.setText(dataBean.getAccountNumber());
            }
            if(dataBean.getAccountName() != null && !dataBean.getAccountName().equals("999")){
                et_account_name.setText(dataBean.getAccountName());
            }
            if(dataBean.getBankName() != null && !dataBean.getBankName().equals("999")){
                tv_bank.setText(dataBean.getBankName());
                // A bank bean is rebuilt from the stored ID and name, so the branch picker and
                // next() work without re-picking the bank.
                bankBean = new BankBean.DataBean();
                bankBean.setBankID(dataBean.getBankID());
                bankBean.setBankName(dataBean.getBankName());
            }
            if(dataBean.getBranchBankName() != null && !dataBean.getBranchBankName().equals("999")){
                tv_branch_bank.setText(dataBean.getBranchBankName());
                branchBankBean = new BranchBankBean.DataBean();
                branchBankBean.setBankBranchID(dataBean.getBranchBankID());
                branchBankBean.setBankBranchName(dataBean.getBranchBankName());
            }
            if(dataBean.getSettlePersonalContactNumber() != null && !dataBean.getSettlePersonalContactNumber().equals("999")){
                et_settle_contact_number.setText(dataBean.getSettlePersonalContactNumber());
            }
            // The label shows the stored type name; the bean used for submission is rebuilt from
            // that same name further down.
            if(dataBean.getSettlePersonalCerType() != null && !dataBean.getSettlePersonalCerType().equals("999")){
                tv_settle_card_type.setText(dataBean.getSettlePersonalCerType());
            }
            if(dataBean.getSettlePersonalCerID() != null && !dataBean.getSettlePersonalCerID().equals("999")){
                et_settle_card_number.setText(dataBean.getSettlePersonalCerID());
            }
            if(dataBean.getSettlePersonalCerBeginDay() != null && !dataBean.getSettlePersonalCerBeginDay().equals("999")){
                tv_settle_start.setText(dataBean.getSettlePersonalCerBeginDay());
            }
            if(dataBean.getSettlePersonalCerEndDay() != null && !dataBean.getSettlePersonalCerEndDay().equals("999")){
                tv_settle_end.setText(dataBean.getSettlePersonalCerEndDay());
            }
            // The dates are also kept in the fields so that next() validates and sends them even
            // if the user never opens the pickers.
            if(dataBean.getSettlePersonalCerBeginDay() != null && !dataBean.getSettlePersonalCerBeginDay().equals("999")){
                settleStart = dataBean.getSettlePersonalCerBeginDay();
            }
            if(dataBean.getSettlePersonalCerEndDay() != null && !dataBean.getSettlePersonalCerEndDay().equals("999")){
                settleEnd = dataBean.getSettlePersonalCerEndDay();
            }

            // The server returns the ID type as a name, which is turned back into its numeric
            // code; the codes follow the list noted at SettlePersonalCerType in next(). An
            // unmatched name leaves cardTypeBean unchanged.
            cardType = dataBean.getSettlePersonalCerType();
            if(cardType != null){
                if(cardType.equals("身份证")){
                    cardTypeBean = new CardTypeBean("身份证","1");
                }else if(cardType.equals("军官证")){
                    cardTypeBean = new CardTypeBean("军官证","2");
                }else if(cardType.equals("护照")){
                    cardTypeBean = new CardTypeBean("护照","3");
                }else if(cardType.equals("士兵证")){
                    cardTypeBean = new CardTypeBean("士兵证","4");
                }else if(cardType.equals("香港居民来往内地通行证")){
                    cardTypeBean = new CardTypeBean("香港居民来往内地通行证","5");
                }else if(cardType.equals("台湾同胞来往内地通行证")){
                    cardTypeBean = new CardTypeBean("台湾同胞来往内地通行证","6");
                }else if(cardType.equals("澳门来往内地通行证")){
                    cardTypeBean = new CardTypeBean("澳门来往内地通行证","7");
                }
            }
            // Stored account type names map to AccIds: "股东" to "2", "对公" to "0" and "法人" to "1".
            // Only "0" hides the settlement person section.
            accountTypeBean = new AccountTypeBean();
            if(dataBean.getAccountType().equals("股东")){
                tv_account_type.setText("对股东");
                accountTypeBean.setAccId("2");
                accountTypeBean.setAccName("对股东");
                ll_settle_content.setVisibility(View.VISIBLE);
            }else if(dataBean.getAccountType().equals("对公")){
                tv_account_type.setText("对公");
                accountTypeBean.setAccId("0");
                accountTypeBean.setAccName("对公");
                ll_settle_content.setVisibility(View.GONE);
            }else if(dataBean.getAccountType().equals("法人")){
                tv_account_type.setText("对法人");
                accountTypeBean.setAccId("1");
                accountTypeBean.setAccName("对法人");
                ll_settle_content.setVisibility(View.VISIBLE);
            }else{
                tv_account_type.setHint("请选择");
                accountTypeBean = null;
            }

            // Merchant type only adds a suffix to the title; an unknown type leaves the suffix
            // empty.
            MerchantType = dataBean.getMerchantType();
            String unitType = "";
            if(MerchantType.equals("0")){
                unitType = "(企业)";
            }else if(MerchantType.equals("1")){
                unitType = "(小微)";
            }else if(MerchantType.equals("2")){
                unitType = "(个体)";
            }
            tv_title.setText(String.valueOf("结算账户信息" + unitType));
        }
    }

    @Override
    public void onClick(View view) {
        // Row clicks open pickers or date dialogs, "next" validates and submits, and "last" just
        // closes this screen without saving.
        switch (view.getId()){
            case R.id.ll_account_type:
                select_account_type(view);
                break;
            case R.id.ll_bank:
                select_bank(view);
                break;
            case R.id.ll_branch_bank:
                select_branch_bank(view);
                break;
            case R.id.ll_settle_card_type:
                select_card_type(view);
                break;
            case R.id.ll_settle_start:
                // Both date dialogs open on today's date, given as a list of year, month and day.
                showStartCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_settle_end:
                showEndCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.btn_next:
                next();
                break;
            case R.id.btn_last:
                finish();
                break;
        }
    }

    /**
     * Flag "41" tells SelectSubActivity to list ID types; the choice comes back in
     * onActivityResult.
     */
    public void select_card_type(View view) {
        Intent intent = new Intent(this, SelectSubActivity.class);
        intent.putExtra("flag", "41");
        startActivityForResult(intent,SELECT_CARD_TYPE);
    }

    /**
     * Picks the ID validity start date; its upper limit is set from today's year, month and day.
     */
    private void showStartCardDialog(List<Integer> list) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);

        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e("TAG",date[0]+"-"+(date[1]>9?date[1]:"0"+date[1])+"-"+(date[2]>9?date[2]:"0"+date[2]));
                // Month and day are padded to two digits, so 5 becomes "05" while 12 stays "12".
                // This fixed-width form lets next() compare dates as plain strings.
                settleStart = date[0]+"-"+(date[1]>9?date[1]:"0"+date[1])+"-"+(date[2]>9?date[2]:"0"+date[2]);
                tv_settle_start.setText(settleStart);
            }

            @Override
            public void onCancel() {

            }

        });
        // Each part of the initial date is passed to the builder minus one; for example, a month
        // of 5 is passed as 4.
        builder.setSelectYear(list.get(0)-1).setSelectMonth(list.get(1)-1).setSelectDay(list.get(2)-1);
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        DatePickerDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Picks the ID validity end date; unlike the start picker, the year may go up to 2099.
     */
    private void showEndCardDialog(List<Integer> list) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);

        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0]+"-"+(date[1]>9?date[1]:"0"+date[1])+"-"+(date[2]>9?date[2]:"0"+date[2]),"TAG");
                settleEnd = date[0]+"-"+(date[1]>9?date[1]:"0"+date[1])+"-"+(date[2]>9?date[2]:"0"+date[2]);
                tv_settle_end.setText(settleEnd);
            }

            @Override
            public void onCancel() {

            }

        });
        builder.setSelectYear(list.get(0)-1).setSelectMonth(list.get(1)-1).setSelectDay(list.get(2)-1);
        builder.setMaxYear(2099);
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));

        DatePickerDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Checks run in order and the first failure shows a toast and stops, so the user sees one
     * problem at a time. Account type, account number and name, bank and branch are always
     * required.
     */
    private void next(){
        if(accountTypeBean == null){
            ToastUtils.showShortToast(this,"请选择入账类型");
            return;
        }
        if(TextUtils.isEmpty(account_number.getText().toString().trim())){
            ToastUtils.showShortToast(this,"请输入账账号");
            return;
        }
        if(TextUtils.isEmpty(et_account_name.getText().toString().trim())){
            ToastUtils.showShortToast(this,"请输入账户名");
            return;
        }
        if(bankBean == null){
            ToastUtils.showShortToast(this,"请选择开户银行");
            return;
        }
        if(branchBankBean == null){
            ToastUtils.showShortToast(this,"请选择所在网点");
            return;
        }
        // The settlement person fields are required only when the account type is not "0",
        // matching when their section is visible.
        if(!accountTypeBean.getAccId().equals("0")){
            if(TextUtils.isEmpty(et_settle_contact_number.getText().toString().trim())){
                ToastUtils.showShortToast(this,"请输入结算人联系方式");
                return;
            }
            if(cardTypeBean == null){
                ToastUtils.showShortToast(this,"请选择结算人证件类型");
                return;
            }
            if(TextUtils.isEmpty(et_settle_card_number.getText().toString().trim())){
                ToastUtils.showShortToast(this,"请输入结算人证件号码");
                return;
            }
            if(settleStart == null){
                ToastUtils.showShortToast(this,"请选择结算人证件有效期开始时间");
                return;
            }
            if(settleEnd == null){
                ToastUtils.showShortToast(this, "请选择结算人证件有效期结束时间");
                return;
            }
            // Lexicographic comparison is used, which equals date order only while both strings
            // are zero-padded year-month-day text such as the pickers produce.
            if(settleStart.compareTo(settleEnd) > 0){
                ToastUtils.showShortToast(this, "结算人证件有效期结束日期不能小于开始时间");
                return;
            }
        }

        // The signed map must hold exactly the values passed to addMerchantThird below, so that
        // the signature matches the request.
        TreeMap<String,String> map = new TreeMap<>();

        map.put("UserCode","10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan",timeSpan);
        map.put("BodyID",SPHelper.getBodyId());
        map.put("MerchantID",SPHelper.getMerchantId());//商户ID
        map.put("AccountType",accountTypeBean.getAccId());//入账类型 0表示对公 1表示对法人 2表示对股东
        map.put("AccountNumber",account_number.getText().toString().trim());//入账账号
        map.put("AccountName",et_account_name.getText().toString().trim());//入账人户名
        map.put("BankID",bankBean.getBankID());//开户银行ID
        map.put("BranchBankID",branchBankBean.getBankBranchID());//开户行所在网点
        // For account type "0" the settlement person values are sent as empty strings, so they are
        // still signed and sent.
        String settlePersonalContactNumber = "";
        String settlePersonalCerType = "";
        String settlePersonalCerID = "";
        String settlePersonalCerBeginDay = "";
        String settlePersonalCerEndDay = "";
        if(!accountTypeBean.getAccId().equals("0")){
            settlePersonalContactNumber = et_settle_contact_number.getText().toString().trim();
            settlePersonalCerType = cardTypeBean.getCardId();
            settlePersonalCerID = et_settle_card_number.getText().toString().trim();
            settlePersonalCerBeginDay = settleStart;
            settlePersonalCerEndDay = settleEnd;
        }
        map.put("SettlePersonalContactNumber",settlePersonalContactNumber);//结算人联系方式
        map.put("SettlePersonalCerType",settlePersonalCerType);//结算人证件类型 (1:身份证；2:军官证；3:护照;4:士兵证；5：香港居民来往内地通行证；6：台湾同胞来往内地通行证；7：澳门来往内地通行证)
        map.put("SettlePersonalCerID",settlePersonalCerID);//结算人证件号码
        map.put("SettlePersonalCerBeginDay",settlePersonalCerBeginDay);//结算人证件有效期起
        map.put("SettlePersonalCerEndDay",settlePersonalCerEndDay);//结算人证件有效期止

        // The signature is an MD5 over the sorted parameter string built from the map, made with
        // the fixed key.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));

        // The reply arrives in onAddMerchantThird.
        mPresenter.addMerchantThird(SPHelper.getBodyId(),"10000001",timeSpan,SPHelper.getMerchantId(),
                accountTypeBean.getAccId(),account_number.getText().toString().trim(),et_account_name.getText().toString().trim(),
                bankBean.getBankID(),branchBankBean.getBankBranchID(),settlePersonalContactNumber,settlePersonalCerType,
                settlePersonalCerID,settlePersonalCerBeginDay,settlePersonalCerEndDay,sign);
    }

    /**
     * 选择入账类型
     */
    public void select_account_type(View view){
        // A merchant of type "1" may only use account type "1", so it is set directly and the
        // picker is skipped.
        if(SPHelper.getMerchantType().equals("1")){
            accountTypeBean = new AccountTypeBean();
            accountTypeBean.setAccName("对法人");
            accountTypeBean.setAccId("1");
            tv_account_type.setText("对法人");
            ll_settle_content.setVisibility(View.VISIBLE);
        }else{
            // Flag "11" makes the picker list account types; the result is handled under
            // SELECT_ACCOUNT_TYPE.
            Intent intent = new Intent(this, SelectSubActivity.class);
            intent.putExtra("flag", "11");
            startActivityForResult(intent,SELECT_ACCOUNT_TYPE);
        }
    }

    /**
     * 选择开户银行
     */
    public void select_bank(View view){
        Intent intent = new Intent(this, SelectSubActivity.class);
        intent.putExtra("flag", "21");
        startActivityForResult(intent,SELECT_BANK);
    }

    /**
     * 选择银行网点
     */
    public void select_branch_bank(View view){
        // A branch can only be chosen once a bank is known, because the branch list is requested
        // with the bank's ID.
        if(bankBean == null){
            ToastUtils.showShortToast(this,"请先选择开户行!");
            return;
        }
        Intent intent = new Intent(this, SelectSubActivity.class);
        intent.putExtra("flag", "31");
        // Flag "31" together with BankID tells the picker to list branches of that bank.
        intent.putExtra("BankID",bankBean.getBankID());
        startActivityForResult(intent,SELECT_BRANCH_BANK);
    }

    /**
     * Each branch reads the serializable extra named for its type and updates the matching label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new account type also sets whether the settlement person section is shown: "0" hides
        // it and any other value shows it.
        if(resultCode == SELECT_ACCOUNT_TYPE){
            accountTypeBean = (AccountTypeBean) data.getSerializableExtra("accountTypeBean");
            tv_account_type.setText(accountTypeBean.getAccName());
            if(accountTypeBean.getAccId().equals("0")){
                ll_settle_content.setVisibility(View.GONE);
            }else{
                ll_settle_content.setVisibility(View.VISIBLE);
            }
        }
        // Picking a new bank does not clear an existing branch choice.
        if(resultCode == SELECT_BANK){
            bankBean = (BankBean.DataBean) data.getSerializableExtra("bankBean");
            tv_bank.setText(bankBean.getBankName());
        }
        if(resultCode == SELECT_BRANCH_BANK){
            branchBankBean = (BranchBankBean.DataBean) data.getSerializableExtra("branchBankBean");
            tv_branch_bank.setText(branchBankBean.getBankBranchName());
        }
        if(resultCode == SELECT_CARD_TYPE){
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");
            tv_settle_card_type.setText(cardTypeBean.getCardName());
        }
    }
}
