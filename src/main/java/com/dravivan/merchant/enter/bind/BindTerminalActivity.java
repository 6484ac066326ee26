/*
 * Collects the details needed to bind a payment terminal to one of a merchant's stores and submits
 * them through the presenter. initView fires three signed requests (store list, manufacturer list
 * and install address), and their answers come back through the contract callbacks to fill the
 * pickers and the address field. Choosing a manufacturer triggers a fourth request, for that
 * manufacturer's models. The chosen StoreID, the manufacturer and model beans, and the labels left
 * in the picker text views are the shared state that next() validates, maps to codes and signs
 * before calling bindTerminal. A camera scan, started only after a runtime permission grant, can
 * fill the terminal SN, and a success status closes the screen.
 */
package com.dravivan.merchant.enter.bind;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BindTerminalBean;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.enter.device.CDKeyBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.CashierInputFilter;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.view.StorePicker;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import fule.com.mydatapicker.DataPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Serves both as the contract View that receives presenter results and as the single click
 * listener for every tappable row, the scan area and the confirm button, with onClick dispatching
 * on view ID.
 */
public class BindTerminalActivity extends BaseActivity<BindTerminalPresenter, BindTerminalModel>
        implements BindTerminalContract.View, View.OnClickListener {

    private LinearLayout llStore;
    private LinearLayout llCompany;
    private LinearLayout llModel;
    private LinearLayout llIsOwnMachine;
    private LinearLayout llTerminalOwner;
    private LinearLayout llTerminalChargeMode;
    private LinearLayout llIsOwnSIMCard;
    private TextView tvStore;
    private TextView tvCompany;
    private TextView tvModel;
    private TextView tvIsOwnMachine;
    private TextView tvTerminalOwner;
    private TextView tvTerminalChargeMode;
    private TextView tvIsOwnSIMCard;
    private RelativeLayout rl_scan;
    private StorePicker storePicker;
    private EditText etTerminalSN;
    private EditText etTerminalMoney;
    private EditText etTerminalServiceCharge;
    private EditText etInstallMoney;
    private EditText etSIMCardNumber;
    private EditText etSIMCardMoney;
    private EditText etLocationAddress;
    private RelativeLayout llTerminalMoney;

    /**
     * The merchant whose stores and install address are requested; it comes from the launching
     * intent's "merchantID" extra and is null if that extra is absent.
     */
    private String MerchantID;

    //门店列表
    private List<StoreListBean.DataBean> dataBeans;
    /**
     * Assigned only by the store picker's click callback; next() refuses to submit while it is
     * still null.
     */
    private String StoreID;
    /**
     * Manufacturer names shown in the picker, rebuilt by onGetFirm in the same order as firmList;
     * a selection is mapped back to its bean by name, not by position.
     */
    private List<String> companyList = new ArrayList<>();
    /**
     * Model names for the current manufacturer, rebuilt by onGetModel in the same order as models
     * and resolved back to a bean by name.
     */
    private List<String> modelList = new ArrayList<>();
    private List<String> storeList = new ArrayList<>();

    /**
     * The chosen manufacturer. Whenever it changes, modelBean is cleared, because models are
     * fetched per manufacturer.
     */
    private FirmBean.DataBean firmBean;
    /**
     * The chosen model; its ModelID is the value the bind request sends.
     */
    private ModelBean.DataBean modelBean;

    /**
     * Full manufacturer beans, replaced wholesale by each onGetFirm response and searched by
     * getFirmBean.
     */
    private List<FirmBean.DataBean> firmList = new ArrayList<>();
    private List<ModelBean.DataBean> models = new ArrayList<>();


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for a missing key, so a launch without this extra leaves
        // MerchantID null in the store and address requests.
        MerchantID = extras.getString("merchantID");
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model, so that results of the requests made in
        // initView come back to the on... callbacks below.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_terminal;
    }

    private void initStatusBar() {

        // The light-status-bar flag exists only from API 23, so the status bar is made white with
        // dark icons only on M and above; on 21 and 22 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    @Override
    public void initView() {
        initStatusBar();
        llStore = findViewById(R.id.llStore);
        llCompany = findViewById(R.id.llCompany);
        llModel = findViewById(R.id.llModel);
        llIsOwnMachine = findViewById(R.id.llIsOwnMachine);
        llTerminalOwner = findViewById(R.id.llTerminalOwner);
        llTerminalChargeMode = findViewById(R.id.llTerminalChargeMode);
        llTerminalMoney = findViewById(R.id.llTerminalMoney);
        llIsOwnSIMCard = findViewById(R.id.llIsOwnSIMCard);

        llStore.setOnClickListener(this);
        llCompany.setOnClickListener(this);
        llModel.setOnClickListener(this);
        llIsOwnMachine.setOnClickListener(this);
        llTerminalOwner.setOnClickListener(this);
        llTerminalChargeMode.setOnClickListener(this);
        llIsOwnSIMCard.setOnClickListener(this);

        tvStore = findViewById(R.id.tvStore);
        tvCompany = findViewById(R.id.tvCompany);
        tvModel = findViewById(R.id.tvModel);
        tvIsOwnMachine = findViewById(R.id.tvIsOwnMachine);
        tvTerminalOwner = findViewById(R.id.tvTerminalOwner);
        tvTerminalChargeMode = findViewById(R.id.tvTerminalChargeMode);
        tvIsOwnSIMCard = findViewById(R.id.tvIsOwnSIMCard);


        rl_scan = findViewById(R.id.rl_scan);
        rl_scan.setOnClickListener(this);

        etTerminalSN = findViewById(R.id.etTerminalSN);
        etTerminalMoney = findViewById(R.id.etTerminalMoney);
        etSIMCardNumber = findViewById(R.id.etSIMCardNumber);
        etSIMCardMoney = findViewById(R.id.etSIMCardMoney);
        etLocationAddress = findViewById(R.id.etLocationAddress);

        findViewById(R.id.btn_ok).setOnClickListener(this);

        // Both money fields share one CashierInputFilter instance through the same array.
        InputFilter[] filters = {new CashierInputFilter()};
        etTerminalMoney.setFilters(filters);
        etSIMCardMoney.setFilters(filters);

        //获取门店列表
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", Timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", MerchantID);
        treeMap.put("StartPage", "1");
        // Only page 1 with a page size of 100 is requested, and no further page is fetched, so the
        // picker holds at most 100 stores.
        treeMap.put("PageSize", "100");
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));

        // The store, manufacturer and address requests are issued back to back without waiting.
        // Their replies may arrive in any order, and each callback touches separate state.
        mPresenter.getStoreList(SPHelper.getBodyId(), "10000001", Timespan, MerchantID, "", "1", "100",
                sign);
        initCompany();
        initAddress();
    }


    /**
     * Asks for the merchant's default install address; the reply prefills etLocationAddress
     * through onInstallAddress.
     */
    private void initAddress() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", Timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", MerchantID);

        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));

        mPresenter.getInstallAddress(SPHelper.getBodyId(), "10000001", Timespan, MerchantID, sign);
    }

    //获取厂商
    private void initCompany() {
        // The manufacturer list is not tied to the merchant, so only UserCode, Timespan and BodyID
        // are signed here.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", Timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
        mPresenter.getFirm(SPHelper.getBodyId(), "10000001", Timespan, sign);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llStore:
                showStoreList();

                break;
            case R.id.llCompany:
                showChooseFirm();

                break;
            case R.id.llModel:
                // Models are loaded per manufacturer, so the model picker is blocked with a toast
                // until a manufacturer is chosen; the return leaves onClick at once.
                if (firmBean == null) {
                    ToastUtils.showShortToast(this, "请先选择厂商!");
                    return;
                }
                showChooseModel();

                break;

            case R.id.llIsOwnMachine:
                showChooseIsOwnMachine();
                break;


            case R.id.llTerminalChargeMode:
                showChooseTerminalChargeMode();
                break;

            case R.id.llIsOwnSIMCard:
                showChooseIsOwnSIMCard();
                break;

            case R.id.rl_scan:
                checkPermission();
                break;

            case R.id.llTerminalOwner:
                showChooseTerminalOwner();
                break;

            case R.id.btn_ok:
                next();
                break;
        }
    }

    private void next() {
        // Checks run in form order and stop at the first missing value with a toast, so each tap
        // reports only one problem.
        if (StoreID == null) {
            ToastUtils.showShortToast(this, "请选择要绑定的门店");
            return;
        }
        if (firmBean == null) {
            ToastUtils.showShortToast(this, "请选择终端所属厂商");
            return;
        }
        if (modelBean == null) {
            ToastUtils.showShortToast(this, "请选择终端型号");
            return;
        }

        String IsOwnMachine = tvIsOwnMachine.getText().toString().trim();
        if (TextUtils.isEmpty(IsOwnMachine)) {
            ToastUtils.showShortToast(this, "请选择是否自备机");
            return;
        }

        if (TextUtils.isEmpty(etTerminalSN.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "终端SN不能为空");
            return;
        }

        String TerminalOwner = tvTerminalOwner.getText().toString().trim();
        if (TextUtils.isEmpty(TerminalOwner)) {
            ToastUtils.showShortToast(this, "请选择终端产权");
            return;
        }

        String TerminalChargeMode = tvTerminalChargeMode.getText().toString().trim();
        if (TextUtils.isEmpty(TerminalChargeMode)) {
            ToastUtils.showShortToast(this, "请选择终端收费方式");
            return;
        }

        // Free (免费) is the only charge mode that skips the amount; for deposit or buyout an empty
        // amount blocks submission.
        if (!TerminalChargeMode.equals("免费")) {
            if (TextUtils.isEmpty(etTerminalMoney.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "请输入终端金额");
                return;
            }

        }

        String IsOwnSIMCard = tvIsOwnSIMCard.getText().toString().trim();
        if (TextUtils.isEmpty(IsOwnSIMCard)) {
            ToastUtils.showShortToast(this, "请选择是否自备SIM卡");
            return;
        }

        if (TextUtils.isEmpty(etLocationAddress.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请输入装机地址");
            return;
        }

        // The signed map and the bindTerminal arguments are built from the same trimmed field
        // reads and the same mapped codes, so the signed values match the values sent.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", Timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("StoreID", StoreID);
        treeMap.put("ModelID", modelBean.getModelID());
        //是否自备机
        IsOwnMachine = IsOwnMachine.equals("否") ? "0" : "1";
        treeMap.put("IsOwnMachine", IsOwnMachine);
        treeMap.put("TerminalSN", etTerminalSN.getText().toString().trim());
        //终端产权 1.公司2.商户
        TerminalOwner = TerminalOwner.equals("公司") ? "1" : "2";
        treeMap.put("TerminalOwner", TerminalOwner);
        //1.押金    2.买断   3.免费
        if (TerminalChargeMode.equals("押金")) {
            TerminalChargeMode = "1";
        } else if (TerminalChargeMode.equals("买断")) {
            TerminalChargeMode = "2";
        } else if (TerminalChargeMode.equals("免费")) {
            TerminalChargeMode = "3";
        } else {
            TerminalChargeMode = "";
        }
        treeMap.put("TerminalChargeMode", TerminalChargeMode);
        treeMap.put("TerminalMoney", etTerminalMoney.getText().toString().trim());
        // Uses the same mapping as own-machine: 否 becomes "0" and anything else becomes "1". It is
        // computed again inline in the bindTerminal call below.
        treeMap.put("IsOwnSIMCard", IsOwnSIMCard.equals("否") ? "0" : "1");
        treeMap.put("SIMCardNumber", etSIMCardNumber.getText().toString().trim());
        treeMap.put("SIMCardMoney", etSIMCardMoney.getText().toString().trim());
        treeMap.put("InstallAddress", etLocationAddress.getText().toString().trim());
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));

        mPresenter.bindTerminal(SPHelper.getBodyId(), "10000001", Timespan, StoreID, modelBean.getModelID(),
                IsOwnMachine, etTerminalSN.getText().toString().trim(),
                TerminalOwner, TerminalChargeMode, etTerminalMoney.getText().toString().trim(),
                IsOwnSIMCard.equals("否") ? "0" : "1", etSIMCardNumber.getText().toString().trim(),
                etSIMCardMoney.getText().toString().trim(), etLocationAddress.getText().toString().trim(), "",
                "", sign);
    }


    @Override
    public void onStoreListBean(StoreListBean bean) {
        // Each non-null response builds a new StorePicker that replaces the previous one. A null
        // bean or null data leaves the existing picker, or none, in place.
        if (bean != null && bean.getData() != null) {
            dataBeans = bean.getData();
            storePicker = new StorePicker(this, R.style.MyTypeDialog, dataBeans);

            storePicker.setStoreClickListener(new StorePicker.OnStoreClickListener() {
                @Override
                public void onStoreClick(StoreListBean.DataBean result) {
                    storePicker.dismiss();
                    tvStore.setText(result.getStoreName());
                    StoreID = result.getStoreID();
                }
            });

            Window window = storePicker.getWindow();
            // If the dialog has no window, the picker is still kept in storePicker but keeps its
            // default placement.
            if (window == null) {
                return;
            }
            // Anchors the dialog to the bottom edge, removes the decor padding and stretches it to
            // full width with content height, so it sits as a bottom panel.
            window.setGravity(Gravity.BOTTOM);
            View view = window.getDecorView();
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onGetFirm(FirmBean bean) {
        // A null response keeps the earlier lists. Otherwise companyList is cleared and refilled,
        // so names never accumulate across responses.
        if (bean != null && bean.getData() != null) {
            firmList = bean.getData();
            companyList.clear();
            for (FirmBean.DataBean dataBean : firmList) {
                companyList.add(dataBean.getManufacturerName());
            }
        }
    }

    @Override
    public void onGetModel(ModelBean bean) {
        // Replaces the model beans for the most recently answered manufacturer request, clearing
        // modelList first so names from an earlier manufacturer are dropped.
        if (bean != null && bean.getData() != null) {
            models = bean.getData();
            modelList.clear();
            for (ModelBean.DataBean dataBean : models) {
                modelList.add(dataBean.getModelName());
            }

        }
    }

    @Override
    public void onBindTerminal(BindTerminalBean bean) {
        // A null bean produces no feedback at all.
        if (bean != null) {
            // Status "00" means success: the user is told and the activity finishes. Any other
            // status shows the server's message and keeps the form, so the user can correct it and
            // tap again.
            if (bean.getStatus().equals("00")) {
                ToastUtils.showShortToast(this, "绑定成功");
                finish();
            } else {
                ToastUtils.showShortToast(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onInstallAddress(InstallAddressBean bean) {
        // Fills the address only when the reply carries one. Because setText replaces the field's
        // content, a reply arriving after the user has typed overwrites their text.
        if (bean != null && bean.getData() != null) {
            String address = bean.getData().getInstallAddress();
            if (address != null) {
                etLocationAddress.setText(address);
            }
        }
    }

    /**
     * These contract callbacks belong to other screens that share this View interface; this screen
     * takes no action on them.
     */
    @Override
    public void onGetTerminalCDKey(CDKeyBean bean) {

    }

    @Override
    public void onTerminalList(GetTerminalListBean bean) {

    }

    @Override
    public void onUnBindTerminal(UnBindTerminalBean bean) {

    }

    private void showStoreList() {
        Log.e("TAG", "showStoreList");
        // storePicker stays null until the first store list response arrives, so tapping the row
        // earlier does nothing.
        if (storePicker == null) return;
        storePicker.show();
    }

    /**
     * 选择厂商
     */
    private void showChooseFirm() {
        // The list opens at index 0 and shows whatever names companyList holds at that moment,
        // which is empty until onGetFirm has answered.
        DataPickerDialog dialog = new DataPickerDialog.Builder(this)
                .setData(companyList)
                .setSelection(0)
                .setTitle("选择厂商")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selectedValue, int position) {
                        //根据名字去寻找厂商
                        firmBean = getFirmBean(selectedValue);
                        if (firmBean != null) {
                            firmBean = getFirmBean(selectedValue);
                            // Clearing the model forces a new choice, because the previous model
                            // belongs to the previous manufacturer.
                            modelBean = null;
                            tvModel.setText("");
                            tvCompany.setText(firmBean.getManufacturerName());

                            // 获取型号列表
                            TreeMap<String, String> treeMap = new TreeMap<>();
                            treeMap.put("UserCode", "10000001");
                            String Timespan = AppUtils.getTimeSpan();
                            treeMap.put("Timespan", Timespan);
                            treeMap.put("BodyID", SPHelper.getBodyId());
                            treeMap.put("ManufacturerID", firmBean.getManufacturerID());
                            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));

                            String ManufacturerID = firmBean.getManufacturerID();
                            mPresenter.getModel(SPHelper.getBodyId(), "10000001", Timespan, ManufacturerID, sign);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();
        dialog.show();
    }


    /**
     * 选择型号
     */
    private void showChooseModel() {
        // Shows modelList as it stands when tapped. After a manufacturer change, the list is
        // refreshed only once onGetModel answers.
        DataPickerDialog dialog = new DataPickerDialog.Builder(this)
                .setData(modelList)
                .setSelection(1)
                .setTitle("选择型号")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selectedValue, int position) {
                        // A name that is not found in models sets modelBean to null, which makes
                        // next() ask for a model again.
                        modelBean = getModelBean(selectedValue);
                        if (modelBean != null) {
                            tvModel.setText(modelBean.getModelName());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 选择是否自备机
     */
    private void showChooseIsOwnMachine() {
        // The chosen label itself is stored in tvIsOwnMachine and turned into a code only in
        // next(), so the list order affects display alone.
        List<String> data = new ArrayList<>();
        data.add("是");
        data.add("否");

        DataPickerDialog dialog = new DataPickerDialog.Builder(this)
                .setData(data)
                .setSelection(1)
                .setTitle("是否自备机")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selectedValue, int position) {
                        tvIsOwnMachine.setText(selectedValue);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 选择终端产权   1.公司2.商户
     */
    private void showChooseTerminalOwner() {
        // Offers company (公司) and merchant (商户); next() maps the stored label to "1" or "2".
        List<String> data = new ArrayList<>();
        data.add("公司");
        data.add("商户");

        DataPickerDialog dialog = new DataPickerDialog.Builder(this)
                .setData(data)
                .setSelection(1)
                .setTitle("选择终端产权")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selectedValue, int position) {
                        tvTerminalOwner.setText(selectedValue);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 选择终端收费方式
     */
    private void showChooseTerminalChargeMode() {
        List<String> data = new ArrayList<>();
        data.add("押金");
        data.add("买断");
        data.add("免费");

        DataPickerDialog dialog = new DataPickerDialog.Builder(this)
                .setData(data)
                .setSelection(1)
                .setTitle("选择终端收费方式")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selectedValue, int position) {
                        tvTerminalChargeMode.setText(selectedValue);

                        // Hides the amount row for free mode and shows it for the other modes,
                        // which matches the amount check in next().
                        if (selectedValue.equals("免费")) {
                            llTerminalMoney.setVisibility(View.GONE);
                        } else {
                            llTerminalMoney.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();
        dialog.show();
    }


    /**
     * 选择是否自备SIM卡
     */
    private void showChooseIsOwnSIMCard() {
        // The order here is no, then yes, the reverse of the own-machine picker. Because only the
        // label is kept, the order does not change the code sent.
        List<String> data = new ArrayList<>();
        data.add("否");
        data.add("是");

        DataPickerDialog dialog = new DataPickerDialog.Builder(this)
                .setData(data)
                .setSelection(1)
                .setTitle("选择是否自备SIM卡")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selectedValue, int position) {
                        tvIsOwnSIMCard.setText(selectedValue);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Linear search over dataBeans, which only onStoreListBean sets; returns the ID of the first
     * store whose name matches, or null when none matches.
     */
    private String getStoreID(String selectedValue) {
        for (StoreListBean.DataBean bean : dataBeans) {
            if (bean.getStoreName().equals(selectedValue)) {
                return bean.getStoreID();
            }
        }
        return null;
    }

    /**
     * Returns the first manufacturer whose name equals the selected string, so when two
     * manufacturers share a name the earlier one wins; returns null when no name matches.
     */
    private FirmBean.DataBean getFirmBean(String selectedValue) {
        for (FirmBean.DataBean bean : firmList) {
            if (bean.getManufacturerName().equals(selectedValue)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Same first-match-by-name rule as getFirmBean, applied to the current models list.
     */
    private ModelBean.DataBean getModelBean(String selectedValue) {
        for (ModelBean.DataBean bean : models) {
            if (bean.getModelName().equals(selectedValue)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 0x200 is 512, the same value passed to startActivityForResult when the scanner is launched,
     * so onActivityResult recognises the scan reply.
     */
    private final int REQUEST_SCAN = 0x200;

    private void checkPermission() {
        // Permission request code 200 is decimal and separate from the scan request code 0x200;
        // the listener checks for this 200.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .callback(listener)
                .start();
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // The scanner is started only for the grant callback of request 200.
            if (requestCode == 200) {
                //相机权限
                startActivityForResult(new Intent(BindTerminalActivity.this, ScanActivity.class), 0x200);
            }
        }

        // A denial does nothing, and the SN can still be typed by hand.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };

    /**
     * Key under which the scanned text is read from the returned intent.
     */
    String EXTRA_SCAN_RESULT = "EXTRA_SCAN_RESULT";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the reply has no intent or no extras, for example when the scanner
        // comes back with nothing.
        if (data == null || data.getExtras() == null) {
            return;
        }
        // Only a successful scan reply is used; other request codes and cancelled results are
        // ignored.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            String result = data.getStringExtra(EXTRA_SCAN_RESULT);
            Log.e("TAG", result);
            // A missing result leaves any SN already in the field unchanged.
            if (result != null) {
                etTerminalSN.setText(result);
            }
        }
    }

}
