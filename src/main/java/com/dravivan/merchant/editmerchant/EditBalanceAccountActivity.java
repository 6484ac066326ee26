/*
 * Edits the settlement-account step of a merchant record. It loads the merchant's current details
 * and lets the user correct the account type, account number and name, bank and branch. Unless the
 * account type id is "0", it also collects the settlement person's contact, ID document and
 * validity dates. getBundleExtras requests the detail, and onGetMerchantInfo fills the form and
 * the selection fields. The pickers in SelectSubActivity and the date dialogs then overwrite those
 * fields. next() validates the form, signs the parameters and calls addMerchantThird. On success,
 * onAddMerchantThird stores a settle-type array in SPHelper and opens EditProductClassifyActivity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AccountTypeBean;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BranchBankBean;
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
 * mPresenter and mModel are not declared here, so they are inherited from BaseActivity;
 * initPresenter hands this view and the model to the presenter.
 */
public class EditBalanceAccountActivity extends BaseActivity<EditBaseInfoPresenter, EditBaseInfoModel>
        implements EditContract.View,View.OnClickListener {
    private LinearLayout ll_account_type;// 入账类型
    private LinearLayout ll_bank;// 开户银行
    private LinearLayout ll_branch_bank;// 所在网点
    private TextView tv_account_type;
    private TextView tv_bank;
    private TextView tv_branch_bank;
    private Button btn_next;
    private Button btn_last;
    private LinearLayout ll_settle_card_type;
    private TextView tv_settle_card_type;
    private RelativeLayout ll_settle_start;
    private TextView tv_settle_start;
    private TextView tv_title;
    private LinearLayout ll_settle_end;
    private TextView tv_settle_end;
    private EditText account_number;
    private EditText et_account_name;
    private EditText et_settle_contact_number;
    private TextView et_settle_card_number;
    private LinearLayout ll_settle_content;
    /**
     * Request codes for SelectSubActivity. onActivityResult tests the returned result code against
     * these same values, so the picker must finish with the matching constant as its result code.
     */
    private static final int SELECT_ACCOUNT_TYPE = 0xd2;
    private static final int SELECT_BANK = 0xd3;
    private static final int SELECT_BRANCH_BANK = 0xd4;
    /**
     * Its accId ("0", "1" or "2" in this code) decides whether the settlement-person section is
     * shown, validated and sent. It is null until it is loaded or picked, and it is set back to
     * null when the loaded type is not recognised.
     */
    private AccountTypeBean accountTypeBean;
    private BankBean.DataBean bankBean;// 银行
    private BranchBankBean.DataBean branchBankBean;// 网点
    private CardTypeBean cardTypeBean;//卡类型
    /**
     * Holds a year-MM-dd string with zero-padded month and day. It is null until picked in a
     * dialog or loaded from the detail, and next() refuses to submit without both dates when
     * settlement-person data is required.
     */
    private String settleStart;
    private String settleEnd;
    /**
     * Request code for the card type picker; it follows the same result-code convention as the
     * other SELECT_ constants.
     */
    private static final int SELECT_CARD_TYPE = 0x190;
    /**
     * Taken from the launching intent. It is sent in both the detail request and the submit, and
     * passed on to the next screen.
     */
    private String MerchantID;
    /**
     * Raw document type name from the loaded detail, used only to map it to a CardTypeBean.
     */
    private String cardType;//结算人证件类型
    /**
     * Written by onGetMerchantInfo for the title suffix. onAddMerchantThird declares its own local
     * of the same name and reads it from merchantBean instead.
     */
    private String MerchantType;//商户类型
    /**
     * Set by onGetMerchantInfo and forwarded unchanged to EditProductClassifyActivity after a
     * successful submit.
     */
    private MerchantDetailBean merchantBean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must carry "MerchantID"; this one id keys both this fetch and the later
        // submit.
        MerchantID = extras.getString("MerchantID");
        // TreeMap keeps its keys in natural string order, so iterating it for getBeforeSignData
        // yields the same order whatever order the put calls use.
        TreeMap<String, String> queryMap = new TreeMap<>();
        queryMap.put("UserCode", "10000001");
        // One timestamp goes into both the signed map and the request, so the signature and the
        // call carry the same value.
        String time = AppUtils.getTimeSpan();
        queryMap.put("Timespan", time);
        queryMap.put("BodyID", SPHelper.getBodyId());
        queryMap.put("MerchantID", MerchantID);
        // The signature covers exactly the four map entries, so the presenter call must send the
        // same BodyID, user code, time and MerchantID.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(queryMap));
        // The reply arrives in onGetMerchantInfo, which fills the form.
        mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", time, MerchantID, sign);

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Only touches the window, so it can run before any view is looked up.
        initStatusBar();
        ll_account_type = findViewById(R.id.ll_account_type);
        ll_account_type.setOnClickListener(this);
        ll_bank = findViewById(R.id.ll_bank);
        ll_bank.setOnClickListener(this);
        ll_branch_bank = findViewById(R.id.ll_branch_bank);
        ll_branch_bank.setOnClickListener(this);
        tv_account_type = findViewById(R.id.tv_account_type);
        tv_bank = findViewById(R.id.tv_bank);
        tv_branch_bank = findViewById(R.id.tv_branch_bank);
        btn_next = findViewById(R.id.btn_next);
        btn_last = findViewById(R.id.btn_last);
        btn_next.setOnClickListener(this);
        btn_last.setOnClickListener(this);
        ll_settle_card_type = findViewById(R.id.ll_settle_card_type);
        ll_settle_card_type.setOnClickListener(this);
        tv_settle_card_type = findViewById(R.id.tv_settle_card_type);
        ll_settle_start = findViewById(R.id.ll_settle_start);
        ll_settle_start.setOnClickListener(this);
        tv_settle_start = findViewById(R.id.tv_settle_start);
        tv_title = findViewById(R.id.tv_title);
        ll_settle_end = findViewById(R.id.ll_settle_end);
        ll_settle_end.setOnClickListener(this);
        tv_settle_end = findViewById(R.id.tv_settle_end);
        account_number = findViewById(R.id.account_number);
        et_account_name = findViewById(R.id.et_account_name);
        et_settle_contact_number = findViewById(R.id.et_settle_contact_number);
        et_settle_card_number = findViewById(R.id.et_settle_card_number);
        ll_settle_content = findViewById(R.id.ll_settle_content);
        // Called after every view field has been bound.
        setData();

    }

    private void initStatusBar() {
        Window window = this.getWindow();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so the whole block is gated there. Below
        // that level the window keeps its default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without this flag the window ignores the colour set on the next line.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            // Light mode draws dark status icons, so they stay visible on the white bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void back(View v) {
        onBackPressed();
    }
    @Override
    public void onClick(View v) {
        // Each row opens its own picker. The two date rows open a dialog preset to today's date,
        // not to a date already chosen.
        switch (v.getId()) {
            case R.id.ll_account_type:// 选择    账户类型
                select_account_type(v);
                break;
            case R.id.ll_bank:// 选择开户银行
                select_bank(v);
                break;
            case R.id.ll_branch_bank:// 选择所在网点
                select_branch_bank(v);
                break;
            case R.id.btn_next:// 下一步
                next();
                break;
            // Closes this screen without submitting anything.
            case R.id.btn_last:// 上一步
                finish();
                break;
            case R.id.ll_settle_card_type://选择卡类型
                select_card_type(v);
                break;
            case R.id.ll_settle_start:// 结算人证件有效期开始时间
                // Today's date is turned into a list that the dialog method reads as year, month
                // and day for its initial selection.
                showStartCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            case R.id.ll_settle_end://选择结算人证件结束时间
                showEndCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
            default:
                break;
        }
    }

    /**
     * Flag "41" selects the picker's mode, and the chosen bean comes back under the extra
     * "cardTypeBean".
     */
    public void select_card_type(View v) {
        Intent intent = new Intent(EditBalanceAccountActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "41");
        startActivityForResult(intent, SELECT_CARD_TYPE);
    }


    //选择开始时间
    private void showStartCardDialog(List<Integer> list) {
        // The picked date replaces settleStart and the displayed text; onCancel is empty, so
        // cancelling keeps the previous value.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e((date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + ((date[2] > 9 ? date[2] : "0" + date[2]))), "TAG");

                // Months and days below 10 get a leading zero, so month 3 and day 7 become "03"
                // and "07" while 12 stays "12". This fixed width is what lets next() compare the
                // two dates as strings.
                settleStart = (date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + ((date[2] > 9 ? date[2] : "0" + date[2])));
                tv_settle_start.setText(settleStart);
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(list.get(0) - 1)
                .setSelectMonth(list.get(1) - 1)
                .setSelectDay(list.get(2) - 1);

        // The latest selectable date is capped at the current year and today's month and day, all
        // read from TimeUtils.
        builder.setMaxYear(TimeUtils.getYear());

        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));


        // create() uses the builder state set above, so every setter has to run before it.
        DatePickerDialog dialog = builder.create();
        dialog.show();
    }

    //选择结束时间
    private void showEndCardDialog(List<Integer> list) {
        // Works like the start dialog but writes settleEnd and tv_settle_end.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);

        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e((date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + ((date[2] > 9 ? date[2] : "0" + date[2]))), "TAG");

                // Uses the same zero-padded format as settleStart, which the string comparison in
                // next() relies on.
                settleEnd = (date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + ((date[2] > 9 ? date[2] : "0" + date[2])));
                tv_settle_end.setText(settleEnd);
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(list.get(0) - 1)
                .setSelectMonth(list.get(1) - 1)
                .setSelectDay(list.get(2) - 1);

        // The year cap here is the fixed 2099, while the month and day caps below are still taken
        // from today.
        builder.setMaxYear(2099);

        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getToday()).get(2));


        DatePickerDialog dialog = builder.create();
        dialog.show();
    }


    //选择账号类型
    public void select_account_type(View v) {
        // The merchant type for this shortcut comes from SPHelper, not from the loaded
        // merchantBean. When it is "1", the type is fixed to accId "1" without opening a picker,
        // and the settlement section is shown.
        if (SPHelper.getMerchantType().equals("1")) {
            accountTypeBean = new AccountTypeBean();
            accountTypeBean.setAccName("对法人");
            accountTypeBean.setAccId("1");
            tv_account_type.setText("对法人");
            ll_settle_content.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent(EditBalanceAccountActivity.this, SelectSubActivity.class);
            // Flag "11" selects the picker's mode, and the chosen AccountTypeBean returns under
            // "accountTypeBean".
            intent.putExtra("flag", "11");
            startActivityForResult(intent, SELECT_ACCOUNT_TYPE);

        }
    }

    public void select_bank(View v) {
        Intent intent = new Intent(EditBalanceAccountActivity.this, SelectSubActivity.class);
        // Flag "21" selects the picker's mode, and the chosen bank returns under "bankBean".
        intent.putExtra("flag", "21");
        startActivityForResult(intent, SELECT_BANK);
    }

    public void select_branch_bank(View v) {
        // A bank must be chosen or loaded first, because its id is passed to the branch picker as
        // "BankID".
        if (bankBean == null) {
            ToastUtils.showShortToast(this, "请先选择开户行!");
            return;
        }
        Intent intent = new Intent(EditBalanceAccountActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "31");
        intent.putExtra("BankID", bankBean.getBankID());
        startActivityForResult(intent, SELECT_BRANCH_BANK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accId "0" hides the settlement-person section; every other id shows it, which
        // matches the check in next().
        if (resultCode == SELECT_ACCOUNT_TYPE) {// 账户类型
            accountTypeBean = (AccountTypeBean) data.getSerializableExtra("accountTypeBean");
            tv_account_type.setText(accountTypeBean.getAccName());
            if (accountTypeBean.getAccId().equals("0")) {
                ll_settle_content.setVisibility(View.GONE);
            } else {
                ll_settle_content.setVisibility(View.VISIBLE);
            }
        }

        if (resultCode == SELECT_BANK) {// 选择开户行
            // This is null when no bank was set before. In that case getBankID().equals(null)
            // below is false, so a first bank pick always clears the branch.
            String previousBankID = bankBean == null ? null : bankBean.getBankID();
            bankBean = (BankBean.DataBean) data.getSerializableExtra("bankBean");
            tv_bank.setText(bankBean.getBankName());
            // The new pick is compared with the previous pick.
            // Choosing a different bank clears the branch. Re-picking the same bank keeps
            // whatever branch is set.
            if (!bankBean.getBankID().equals(previousBankID)) {//修改银行后清空网点
                tv_branch_bank.setText("");
                branchBankBean = null;
            }
        }

        if (resultCode == SELECT_BRANCH_BANK) {// 选择网点
            // The picked branch replaces any branch rebuilt from the loaded detail.
            branchBankBean = (BranchBankBean.DataBean) data.getSerializableExtra("branchBankBean");
            tv_branch_bank.setText(branchBankBean.getBankBranchName());
        }
        if (resultCode == SELECT_CARD_TYPE) {// 证件类型
            // Replaces the bean mapped from the loaded detail; its getCardId is the value next()
            // sends.
            cardTypeBean = (CardTypeBean) data.getSerializableExtra("cardTypeBean");
            tv_settle_card_type.setText(cardTypeBean.getCardName());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast. The user
     * therefore sees one missing field at a time, and nothing is sent until every check passes.
     */
    private void next() {// 下一步
        if (accountTypeBean == null) {
            ToastUtils.showShortToast(this, "请选择入账类型");
            return;
        }

        if (TextUtils.isEmpty(account_number.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入账账号");
            return;
        }
        if (TextUtils.isEmpty(et_account_name.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入账户名");
            return;
        }
        if (bankBean == null) {
            ToastUtils.showShortToast(this, "请选择开户银行");
            return;
        }
        // A bank bean rebuilt in onGetMerchantInfo takes its id from the detail, which may be null
        // even when a name is present; this check catches that case.
        if (bankBean.getBankID() == null) {

            ToastUtils.showShortToast(this, "请选择开户银行");
            return;
        }
        if (branchBankBean == null) {
            ToastUtils.showShortToast(this, "请选择所在网点");
            return;
        }

        // Same check for a branch bean rebuilt from the loaded detail.
        if (branchBankBean.getBankBranchID() == null) {
            ToastUtils.showShortToast(this, "请选择所在网点");
            return;
        }

        // For accId "0" all settlement-person checks are skipped, and those fields are sent as
        // empty strings below.
        if (!accountTypeBean.getAccId().equals("0")) {
            if (TextUtils.isEmpty(et_settle_contact_number.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "请输入结算人联系方式");
                return;
            }
            if (cardTypeBean == null) {
                ToastUtils.showShortToast(this, "请选择结算人证件类型");
                return;
            }
            if (TextUtils.isEmpty(et_settle_card_number.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "请输入结算人证件号码");
                return;
            }
            if (settleStart == null) {
                ToastUtils.showShortToast(this, "请选择结算人证件有效期开始时间");
                return;
            }
            if (settleEnd == null) {
                ToastUtils.showShortToast(this, "请选择结算人证件有效期结束时间");
                return;
            }
            // Compares as strings. With both dates in the padded year-MM-dd form, string order
            // equals date order; for example month "03" sorts before "12" because '0' < '1'. Equal
            // dates pass. Dates loaded from the detail are compared in whatever form the detail
            // returned.
            if (settleStart.compareTo(settleEnd) > 0) {
                ToastUtils.showShortToast(this, "结算人证件有效期结束日期不能小于开始时间");
                return;
            }
        }

        // Uses the same signing scheme as getBundleExtras, over the fourteen fields sent. The
        // presenter arguments below must match these map values one to one.
        TreeMap<String, String> queryMap = new TreeMap<>();
        queryMap.put("UserCode", "10000001");
        String time = AppUtils.getTimeSpan();
        queryMap.put("Timespan", time);
        queryMap.put("BodyID", SPHelper.getBodyId());
        queryMap.put("MerchantID", MerchantID);
        queryMap.put("AccountType", accountTypeBean.getAccId());
        queryMap.put("AccountNumber", account_number.getText().toString().trim());
        queryMap.put("AccountName", et_account_name.getText().toString().trim());
        queryMap.put("BankID", bankBean.getBankID());
        queryMap.put("BranchBankID", branchBankBean.getBankBranchID());

        // 对公账户不提交结算人信息
        String settlePersonalContactNumber = "";
        // These stay empty strings for accId "0", so the map and the request still carry every
        // settlement key.
        String settlePersonalCerType = "";
        String settlePersonalCerID = "";
        String settlePersonalCerBeginDay = "";
        String settlePersonalCerEndDay ="";
        if (!accountTypeBean.getAccId().equals("0")) {
            settlePersonalContactNumber = et_settle_contact_number.getText().toString().trim();
            // cardTypeBean cannot be null here, because the validation above returns when it is
            // null under the same accId condition.
            settlePersonalCerType = cardTypeBean.getCardId();
            settlePersonalCerID = et_settle_card_number.getText().toString().trim();
            settlePersonalCerBeginDay = settleStart;
            settlePersonalCerEndDay = settleEnd;
        }
        queryMap.put("SettlePersonalContactNumber", settlePersonalContactNumber);
        queryMap.put("SettlePersonalCerType", settlePersonalCerType);
        queryMap.put("SettlePersonalCerID", settlePersonalCerID);
        queryMap.put("SettlePersonalCerBeginDay", settlePersonalCerBeginDay);
        queryMap.put("SettlePersonalCerEndDay", settlePersonalCerEndDay);
        // Same key and helper as the detail request; only the map content differs.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(queryMap));
        // The result comes back in onAddMerchantThird.
        mPresenter.addMerchantThird(SPHelper.getBodyId(),//客体代码
                "10000001",//登录名
                time,//时间戳
                MerchantID,//商户号
                accountTypeBean.getAccId(),//入账类型
                account_number.getText().toString().trim(),//账号
                et_account_name.getText().toString().trim(),//账户名
                bankBean.getBankID(),
                //开户行ID
                branchBankBean.getBankBranchID(),//网点ID

                settlePersonalContactNumber,//结算人联系方式
                settlePersonalCerType,//结算人证件类型
                settlePersonalCerID,//结算人证件号码
                settlePersonalCerBeginDay,//结算人证件有效期开始日期
                settlePersonalCerEndDay,//结算人证件有效期结束日期

                sign//签名
        );


    }

    /**
     * Required by EditContract.View. Like the other empty on... callbacks in this class, it has
     * nothing to do on this screen.
     */
    @Override
    public void onAddMerchantFirst(AddMerchantBean bean) {
    }

    @Override
    public void onAddMerchantSecond(AddMerchantBean bean) {

    }

    @Override
    public void onUploadPic(UploadPicBean bean) {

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
    public void onAddMerchantThird(AddMerchantBean bean) {
        // "00" is the only status treated as success. A null bean or any other status goes to the
        // toast branch.
        if (bean != null && bean.getStatus().equals("00")) {
            // Read from the loaded detail, not from SPHelper or the MerchantType field.
            String MerchantType = merchantBean.getData().getMerchantType();
            // Merchant type "1" always stores merchant_type_g. Types "0" and "2" map accId "0",
            // "1" and "2" to a/b/c and d/e/f respectively; for example, type "2" with accId "1"
            // stores merchant_type_e. Any other combination leaves the stored settle type
            // unchanged.
            if (MerchantType.equals("1")) {
                SPHelper.setSettleType(R.array.merchant_type_g);
            } else if (MerchantType.equals("0")) {
                if (accountTypeBean.getAccId().equals("0")) {
                    SPHelper.setSettleType(R.array.merchant_type_a);
                } else if (accountTypeBean.getAccId().equals("1")) {
                    SPHelper.setSettleType(R.array.merchant_type_b);
                } else if (accountTypeBean.getAccId().equals("2")) {
                    SPHelper.setSettleType(R.array.merchant_type_c);
                }
            } else if (MerchantType.equals("2")) {
                if (accountTypeBean.getAccId().equals("0")) {
                    SPHelper.setSettleType(R.array.merchant_type_d);
                } else if (accountTypeBean.getAccId().equals("1")) {
                    SPHelper.setSettleType(R.array.merchant_type_e);
                } else if (accountTypeBean.getAccId().equals("2")) {
                    SPHelper.setSettleType(R.array.merchant_type_f);
                }
            }
            // This activity is not finished, so it stays on the back stack under the next step.
            Intent intent = new Intent(EditBalanceAccountActivity.this, EditProductClassifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MerchantID", MerchantID);
            bundle.putSerializable("merchantBean",merchantBean);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // A failure that carries no message shows nothing.
            if (bean != null && bean.getMsg() != null) {
                ToastUtils.showShortToast(this, bean.getMsg());
            }
        }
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
    public void onGetMerchantInfo(MerchantDetailBean merchantBean) {
        // Stored even when null. The success handler later reads
        // merchantBean.getData().
        this.merchantBean = merchantBean;
        // When the detail is null, the form keeps its empty defaults and the selection fields stay
        // unset.
        if (merchantBean != null) {
            MerchantDetailBean.DataBean data = merchantBean.getData();
            // "999" 表示字段未填写
            if (data.getAccountNumber() != null && !data.getAccountNumber().equals("999")) {
                account_number.setText(data.getAccountNumber());
            }
            if (data.getAccountName() != null && !data.getAccountName().equals("999")) {
                et_account_name.setText(data.getAccountName());
            }
            if (data.getBankName() != null && !data.getBankName().equals("999")) {
                tv_bank.setText(data.getBankName());
                // Rebuilt so that next() and select_branch_bank treat the loaded bank as already
                // selected; its id comes straight from the detail.
                bankBean = new BankBean.DataBean();
                bankBean.setBankID(data.getBankID());
                bankBean.setBankName(data.getBankName());
            }
            if (data.getBranchBankName() != null && !data.getBranchBankName().equals("999")) {
                tv_branch_bank.setText(data.getBranchBankName());
                // Rebuilt the same way for the branch, so the user can submit without picking it
                // again.
                branchBankBean = new BranchBankBean.DataBean();
                branchBankBean.setBankBranchID(data.getBranchBankID());
                branchBankBean.setBankBranchName(data.getBranchBankName());
            }

            if (data.getSettlePersonalContactNumber() != null && !data.getSettlePersonalContactNumber().equals("999")) {
                et_settle_contact_number.setText(data.getSettlePersonalContactNumber());
            }

            if (data.getSettlePersonalCerType() != null && !data.getSettlePersonalCerType().equals("999")) {
                // Shows the raw type name. cardTypeBean is set further down only when that name
                // matches one of the known types.
                tv_settle_card_type.setText(data.getSettlePersonalCerType());
            }

            if (data.getSettlePersonalCerID() != null && !data.getSettlePersonalCerID().equals("999")) {
                et_settle_card_number.setText(data.getSettlePersonalCerID());
            }

            if (data.getSettlePersonalCerBeginDay() != null && !data.getSettlePersonalCerBeginDay().equals("999")) {
                tv_settle_start.setText(data.getSettlePersonalCerBeginDay());
            }
            if (data.getSettlePersonalCerEndDay() != null && !data.getSettlePersonalCerEndDay().equals("999")) {
                tv_settle_end.setText(data.getSettlePersonalCerEndDay());
            }

            // Loaded dates also fill settleStart and settleEnd, so next()'s null checks pass
            // without reopening the dialogs.
            if (data.getSettlePersonalCerBeginDay() != null && !data.getSettlePersonalCerBeginDay().equals("999")) {
                settleStart = data.getSettlePersonalCerBeginDay();
            }
            if (data.getSettlePersonalCerEndDay() != null && !data.getSettlePersonalCerEndDay().equals("999")) {
                settleEnd = data.getSettlePersonalCerEndDay();
            }

            cardType = data.getSettlePersonalCerType();
            // Maps the seven known names to ids "1" through "7". An unknown name leaves
            // cardTypeBean as it was, so next() asks for a type when the settlement section is
            // required.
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
            // Detail values "股东", "对公" and "法人" map to accId "2", "0" and "1" and set the section
            // visibility as the picker does. Any other value sets accountTypeBean to null, so
            // next() asks for a type.
            accountTypeBean = new AccountTypeBean();
            if (data.getAccountType().equals("股东")) {
                tv_account_type.setText("对股东");
                accountTypeBean.setAccId("2");
                accountTypeBean.setAccName("对股东");
                ll_settle_content.setVisibility(View.VISIBLE);
            } else if (data.getAccountType().equals("对公")) {
                tv_account_type.setText("对公");
                accountTypeBean.setAccId("0");
                accountTypeBean.setAccName("对公");
                ll_settle_content.setVisibility(View.GONE);
            }else if(data.getAccountType().equals("法人")){
                tv_account_type.setText("对法人");
                accountTypeBean.setAccId("1");
                accountTypeBean.setAccName("对法人");
                ll_settle_content.setVisibility(View.VISIBLE);
            } else {
                tv_account_type.setHint("请选择");
                accountTypeBean = null;
            }
            MerchantType = data.getMerchantType();
            String s = "";

            // Merchant type "0", "1" or "2" picks the title suffix; any other value leaves the
            // title without one.
            if (MerchantType.equals("0")) {
                s = "(企业)";
            } else if (MerchantType.equals("1")) {
                s = "(小微)";
            } else if (MerchantType.equals("2")) {
                s = "(个体)";
            }
            tv_title.setText(String.valueOf("编辑结算账户信息" + s));
        }
    }

    private void setData() {

    }
    @Override
    public void onGetMccTypeList(MccTypeBean bean) {

    }

    @Override
    public void onGetMccInfoList(MccInfoBean bean) {

    }

    /**
     * Errors and loading states are not shown on this screen.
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
    public int getLayoutId() {
        // This layout supplies every id looked up in initView.
        return R.layout.activity_edit_balance_account;
    }

}
