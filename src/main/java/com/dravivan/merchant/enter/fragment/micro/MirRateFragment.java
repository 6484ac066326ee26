/*
 * Drives the rate and settlement step of a merchant onboarding flow hosted by MirActivity. It
 * offers feature checkboxes for bank card, scan, UnionPay QR, pre-authorization and e-RMB, three
 * settlement modes, and the rate fields each feature needs. initView wires the inputs and, when
 * the activity carries a merchantBean from an earlier preview, restores the saved choices and
 * rates. Tapping add lists the agent's rate templates from the activity's channelAndRateBean;
 * picking one sends a signed getRateTempDetail request, and onGetRateTempDetail writes the
 * template's values into the fields. Tapping btn_ok runs save, which validates only the sections
 * that are switched on, signs the parameters and calls addMirThird; onAddMirThird then records the
 * merchant and opens MerDetailActivity.
 */
package com.dravivan.merchant.enter.fragment.micro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.RateTemplate;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.MirActivity;
import com.dravivan.merchant.enter.mvp.micro.MirBaseContract;
import com.dravivan.merchant.enter.mvp.micro.MirBaseModel;
import com.dravivan.merchant.enter.mvp.micro.MirBasePresenter;
import com.dravivan.merchant.merchant.MerDetailActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.CashierInputFilter;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import fule.com.mydatapicker.DataPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as the view of the MirBase contract. Of its many callbacks only onAddMirThird and
 * onGetRateTempDetail do work, because save and the template picker are the only places here that
 * call the presenter.
 */
public class MirRateFragment extends BaseFragment<MirBasePresenter, MirBaseModel> implements MirBaseContract.View, View.OnClickListener {

    /**
     * Host activity, set in onAttach. Its channelAndRateBean, merchantBean, MerchantID and
     * enterTag are read throughout, and MerchantID is written back after a successful submit.
     */
    public MirActivity activity;
    private CheckBox checkbox_pos, checkbox_scan, checkbox_auth;
    /**
     * Settlement mode choices. Listeners in initView make checking one uncheck the other two.
     */
    private CheckBox checkbox_sale_now, checkbox_t1, checkbox_d1;
    private CheckBox checkbox_union;
    /**
     * e-RMB flag has no rate section of its own. Its state is passed to addMirThird and restored
     * from ECnyFlag.
     */
    private CheckBox checkbox_e_rmb;
    //银行卡交易费率
    private EditText et_debit_rate, et_debit_top;
    private EditText et_credit_rate;
    private EditText et_debit_free_rate, et_credit_free_rate;
    //二维码交易费率
    private EditText et_we_chat_rate;
    private EditText et_ali_rate;
    //产品手续费
    private EditText et_product_rate;
    /**
     * Rate sections shown or hidden by the pos, scan and union checkboxes respectively.
     */
    private LinearLayout ll_card, ll_scan, ll_union;
    /**
     * UnionPay QR debit rate, debit cap and credit rate for the Up and Down groups. save requires
     * all six whenever the union box is checked.
     */
    private EditText et_UnionPay_1000UpDebit, et_UnionPay_1000UpDebitLimit, et_UnionPay_1000UpCreditRate,
            et_UnionPay_1000DownDebit, et_UnionPay_1000DownDebitLimit, et_UnionPay_1000DownCreditRate;
    /**
     * MerchantID is copied from the activity at the start of each save and must be non-empty
     * before anything is signed.
     */
    private String ScanFlag, PosFlag, YSQFlag, MerchantID;
    private LinearLayout llRateTemp;
    /**
     * Assigned from the activity's template list when add is tapped. getTemp searches this list,
     * so the picker must not be shown before that assignment.
     */
    private List<RateTemplate> rateTemplates;
    /**
     * Template names in the same order as rateTemplates. The list is cleared and rebuilt on each
     * add tap, so repeated taps do not duplicate entries.
     */
    private List<String> nameList = new ArrayList<>();

    /**
     * The cast throws ClassCastException if the fragment is attached to any other host. Nearly
     * every method here reads MirActivity fields, so this host is required.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MirActivity) context;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mir_rate;
    }

    /**
     * Binds this fragment as the view and mModel as the model. The presenter calls in save and
     * showRateTemp rely on this link.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * Finds every view, attaches input filters and listeners, sets the template row, then restores
     * saved merchant data. The listeners are attached before the restore, so setChecked calls
     * during the restore also drive panel visibility and settlement exclusion.
     */
    @Override
    protected void initView() {
        checkbox_pos = (CheckBox) rootView.findViewById(R.id.checkbox_pos);
        checkbox_scan = (CheckBox) rootView.findViewById(R.id.checkbox_scan);
        checkbox_auth = (CheckBox) rootView.findViewById(R.id.checkbox_auth);
        checkbox_sale_now = (CheckBox) rootView.findViewById(R.id.checkbox_sale_now);
        checkbox_t1 = (CheckBox) rootView.findViewById(R.id.checkbox_t1);
        checkbox_d1 = (CheckBox) rootView.findViewById(R.id.checkbox_d1);
        checkbox_union = (CheckBox) rootView.findViewById(R.id.checkbox_union);
        checkbox_e_rmb = (CheckBox) rootView.findViewById(R.id.checkbox_e_rmb);
        //银行卡交易费率
        et_debit_rate = (EditText) rootView.findViewById(R.id.et_debit_rate);
        et_debit_top = (EditText) rootView.findViewById(R.id.et_debit_top);
        et_credit_rate = (EditText) rootView.findViewById(R.id.et_credit_rate);
        et_debit_free_rate = (EditText) rootView.findViewById(R.id.et_debit_free_rate);
        et_credit_free_rate = (EditText) rootView.findViewById(R.id.et_credit_free_rate);
        //二维码交易费率
        et_we_chat_rate = (EditText) rootView.findViewById(R.id.et_we_chat_rate);
        et_ali_rate = (EditText) rootView.findViewById(R.id.et_ali_rate);
        //产品手续费
        et_product_rate = (EditText) rootView.findViewById(R.id.et_product_rate);

        // UnionPay fields are looked up here but are only validated in save when checkbox_union is
        // checked.
        et_UnionPay_1000UpDebit = (EditText) rootView.findViewById(R.id.et_UnionPay_1000UpDebit);
        et_UnionPay_1000UpDebitLimit = (EditText) rootView.findViewById(R.id.et_UnionPay_1000UpDebitLimit);
        et_UnionPay_1000UpCreditRate = (EditText) rootView.findViewById(R.id.et_UnionPay_1000UpCreditRate);
        et_UnionPay_1000DownDebit = (EditText) rootView.findViewById(R.id.et_UnionPay_1000DownDebit);
        et_UnionPay_1000DownDebitLimit = (EditText) rootView.findViewById(R.id.et_UnionPay_1000DownDebitLimit);
        et_UnionPay_1000DownCreditRate = (EditText) rootView.findViewById(R.id.et_UnionPay_1000DownCreditRate);
        // Builds two filter arrays. The default CashierInputFilter goes to the three cap fields
        // (debit cap and both UnionPay debit caps). The one built with (100, 3) goes to every rate
        // field. Each array holds one filter instance, shared by all fields given that array.
        InputFilter[] filters = {new CashierInputFilter()};
        InputFilter[] filterss = {new CashierInputFilter(100, 3)};
        et_debit_rate.setFilters(filterss);
        et_debit_top.setFilters(filters);
        et_credit_rate.setFilters(filterss);
        et_debit_free_rate.setFilters(filterss);
        et_credit_free_rate.setFilters(filterss);
        et_we_chat_rate.setFilters(filterss);
        et_ali_rate.setFilters(filterss);
        et_product_rate.setFilters(filterss);

        et_UnionPay_1000UpDebit.setFilters(filterss);
        et_UnionPay_1000UpDebitLimit.setFilters(filters);
        et_UnionPay_1000UpCreditRate.setFilters(filterss);
        et_UnionPay_1000DownDebit.setFilters(filterss);
        et_UnionPay_1000DownDebitLimit.setFilters(filters);
        et_UnionPay_1000DownCreditRate.setFilters(filterss);
        ll_card = (LinearLayout) rootView.findViewById(R.id.ll_card);
        ll_scan = (LinearLayout) rootView.findViewById(R.id.ll_scan);
        ll_union = (LinearLayout) rootView.findViewById(R.id.ll_union);

        // Each feature checkbox toggles its own rate section. CompoundButton only notifies on a
        // real state change, which is why the restore code below also sets visibility directly.
        checkbox_pos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ll_card.setVisibility(View.VISIBLE);
                } else {
                    ll_card.setVisibility(View.GONE);
                }
            }
        });
        checkbox_scan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ll_scan.setVisibility(View.VISIBLE);
                } else {
                    ll_scan.setVisibility(View.GONE);
                }
            }
        });
        checkbox_union.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ll_union.setVisibility(View.VISIBLE);
                } else {
                    ll_union.setVisibility(View.GONE);
                }
            }
        });
        //结算方式点击事件，三者互斥
        checkbox_sale_now.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check acts. Unchecking leaves the other two alone, so all three can end
                // up unchecked, and save rejects that state.
                if (b) {
                    checkbox_d1.setChecked(false);
                    checkbox_t1.setChecked(false);
                }
            }
        });
        checkbox_d1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_t1.setChecked(false);
                    checkbox_sale_now.setChecked(false);
                }
            }
        });
        checkbox_t1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_d1.setChecked(false);
                    checkbox_sale_now.setChecked(false);
                }
            }
        });

        // btn_ok runs save and add opens the template picker, both through onClick.
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);
        rootView.findViewById(R.id.add).setOnClickListener(this);
        llRateTemp = rootView.findViewById(R.id.llRateTemp);
        // The template row appears only when the activity holds channel data whose HasRateTemplete
        // is "1". onHiddenChanged repeats the same check.
        if (activity.channelAndRateBean != null && activity.channelAndRateBean.getDataBean() != null) {
            if (activity.channelAndRateBean.getDataBean().getHasRateTemplete().equals("1")) {//是否有费率模板
                llRateTemp.setVisibility(View.VISIBLE);
            } else {
                llRateTemp.setVisibility(View.GONE);
            }
        } else {
            llRateTemp.setVisibility(View.GONE);
        }
        // Restores a previously entered merchant. A flag of "1" checks its box, but null defaults
        // differ per flag. For example, a null PosFlag leaves card unchecked, while a null
        // ScanFlag or UnionPayFlag checks scan or UnionPay.
        if (activity.merchantBean != null) {//若预览信息传递过来的收款信息不为空 则进行设置
            MirMerchantBean.DataBean dataBean = activity.merchantBean.getData();
            String PosFlag = dataBean.getPosFlag();
            String ScanFlag = dataBean.getScanFlag();
            if (PosFlag != null) {
                if (PosFlag.equals("1")) {
                    checkbox_pos.setChecked(true);
                    ll_card.setVisibility(View.VISIBLE);
                } else {
                    checkbox_pos.setChecked(false);
                    ll_card.setVisibility(View.GONE);
                }
            } else {
                checkbox_pos.setChecked(false);
                ll_card.setVisibility(View.GONE);
            }
            if (ScanFlag != null) {
                if (ScanFlag.equals("1")) {
                    checkbox_scan.setChecked(true);
                    ll_scan.setVisibility(View.VISIBLE);
                } else {
                    checkbox_scan.setChecked(false);
                    ll_scan.setVisibility(View.GONE);
                }
            } else {
                checkbox_scan.setChecked(true);
                ll_scan.setVisibility(View.VISIBLE);
            }
            // SettleMode maps "1" to T1, "2" to D1 and "3" to immediate settlement. Checking one
            // fires the exclusion listeners. A null mode defaults to T1, and any other value
            // leaves all three boxes as they were.
            String SettleMode = dataBean.getSettleMode();
            String YSQFlag = dataBean.getYSQFlag();
            if (SettleMode != null) {
                if (SettleMode.equals("1")) {//结算方式  默认T1
                    checkbox_t1.setChecked(true);
                }
                if (SettleMode.equals("2")) {
                    checkbox_d1.setChecked(true);
                }
                if (SettleMode.equals("3")) {
                    checkbox_sale_now.setChecked(true);
                }
            } else {
                checkbox_t1.setChecked(true);
            }
            String UnionPayFlag = dataBean.getUnionPayFlag();
            if (UnionPayFlag != null) {
                if (UnionPayFlag.equals("1")) {
                    checkbox_union.setChecked(true);
                    ll_union.setVisibility(View.VISIBLE);
                } else {
                    checkbox_union.setChecked(false);
                    ll_union.setVisibility(View.GONE);
                }
            } else {
                checkbox_union.setChecked(true);
                ll_union.setVisibility(View.VISIBLE);
            }
            // A null ECnyFlag leaves the e-RMB box in its layout state. Every other flag in this
            // block sets its box in every branch.
            String ECnyFlag = dataBean.getECnyFlag();
            if (ECnyFlag != null) {
                if (ECnyFlag.equals("1")) {
                    checkbox_e_rmb.setChecked(true);
                } else {
                    checkbox_e_rmb.setChecked(false);
                }
            }
            if (YSQFlag != null) {
                if (YSQFlag.equals("1")) {
                    checkbox_auth.setChecked(true);
                } else {
                    checkbox_auth.setChecked(false);
                }
            } else {
                checkbox_auth.setChecked(false);
            }
            // When both card and scan were saved as "0", scan and UnionPay are switched back on.
            // The form then reopens with scan selected, which passes save's first check.
            if (dataBean.getPosFlag() != null && dataBean.getScanFlag() != null) {
                if (dataBean.getPosFlag().equals("0") && dataBean.getScanFlag().equals("0")) {
                    checkbox_union.setChecked(true);
                    checkbox_scan.setChecked(true);
                    ll_union.setVisibility(View.VISIBLE);
                    ll_scan.setVisibility(View.VISIBLE);
                }
            }
            // Each field is filled only for a non-null value, so a missing value keeps whatever
            // text the field already holds.
            if (dataBean.getUnionPay1000DownCreditRate() != null) {
                et_UnionPay_1000DownCreditRate.setText(dataBean.getUnionPay1000DownCreditRate());
            }
            if (dataBean.getUnionPay1000DownDebit() != null) {
                et_UnionPay_1000DownDebit.setText(dataBean.getUnionPay1000DownDebit());
            }
            if (dataBean.getUnionPay1000DownDebitLimit() != null) {
                et_UnionPay_1000DownDebitLimit.setText(dataBean.getUnionPay1000DownDebitLimit());
            }

            if (dataBean.getUnionPay1000UpCreditRate() != null) {
                et_UnionPay_1000UpCreditRate.setText(dataBean.getUnionPay1000UpCreditRate());
            }
            if (dataBean.getUnionPay1000UpDebit() != null) {
                et_UnionPay_1000UpDebit.setText(dataBean.getUnionPay1000UpDebit());
            }
            if (dataBean.getUnionPay1000UpDebitLimit() != null) {
                et_UnionPay_1000UpDebitLimit.setText(dataBean.getUnionPay1000UpDebitLimit());
            }
            if (dataBean.getDebitRate() != null) {//若借记卡费率不为空
                et_debit_rate.setText(dataBean.getDebitRate());
            }
            if (dataBean.getDebitLimit() != null) {//若借记卡封顶值不为空
                et_debit_top.setText(dataBean.getDebitLimit());
            }
            if (dataBean.getCreditRate() != null) {//若贷记卡费率不为空
                et_credit_rate.setText(dataBean.getCreditRate());
            }
            if (dataBean.getDoubleDebitRate() != null) {//若双免借记卡费率不为空
                et_debit_free_rate.setText(dataBean.getDoubleDebitRate());
            }
            if (dataBean.getDoubleCreditRate() != null) {//若双免贷记卡费率不为空
                et_credit_free_rate.setText(dataBean.getDoubleCreditRate());
            }
            if (dataBean.getWechatRate() != null) {//若微信费率不为空
                et_we_chat_rate.setText(dataBean.getWechatRate());
            }
            if (dataBean.getAliRate() != null) {//若支付宝费率不为空
                et_ali_rate.setText(dataBean.getAliRate());
            }
            if (dataBean.getProductRate() != null) {//若产品手续费不为空
                et_product_rate.setText(dataBean.getProductRate());
            }
        }
    }

    /**
     * Dispatches the two clickable views registered in initView. No other ids are handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                save();
                break;
            case R.id.add:
                // Templates come from the activity's channel data. Without that data, or with a
                // null list, a toast says no template is set. An empty non-null list passes this
                // check.
                if (activity.channelAndRateBean != null && activity.channelAndRateBean.getDataBean() != null) {
                    rateTemplates = activity.channelAndRateBean.getDataBean().getRateTemplates();
                    if (rateTemplates != null) {
                        nameList.clear();
                        for (RateTemplate bean : rateTemplates) {
                            nameList.add(bean.getTemplateName());
                        }
                        showRateTemp();
                    } else {
                        ToastUtils.showShortToast(activity, "未设置费率模板不能选择");
                    }
                } else {
                    ToastUtils.showShortToast(activity, "未设置费率模板不能选择");
                }
                break;
        }
    }

    /**
     * Returns the first template whose name equals tempName, or null when none matches. With
     * duplicate names, only the first of them can ever be resolved. Relies on rateTemplates having
     * been filled by onClick.
     */
    private RateTemplate getTemp(String tempName) {
        for (RateTemplate bean : rateTemplates) {
            if (bean.getTemplateName().equals(tempName)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Re-runs initView's template-row check each time the fragment is shown again. This keeps the
     * row in line with the activity's current channelAndRateBean.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activity.channelAndRateBean != null && activity.channelAndRateBean.getDataBean() != null) {
                if (activity.channelAndRateBean.getDataBean().getHasRateTemplete().equals("1")) {//是否有费率模板
                    llRateTemp.setVisibility(View.VISIBLE);
                } else {
                    llRateTemp.setVisibility(View.GONE);
                }
            } else {
                llRateTemp.setVisibility(View.GONE);
            }
        }
    }

    //费率模板
    private void showRateTemp() {
        // Shows nameList in a picker starting at the first entry. The chosen name is resolved back
        // to a template through getTemp, and a name with no match sends no request.
        DataPickerDialog.Builder dialog = new DataPickerDialog.Builder(activity)
                .setData(nameList)
                .setSelection(0)
                .setTitle("选择费率模板")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String tag, int position) {
                        RateTemplate bean = getTemp(tag);
                        if (bean != null) {
                            // The parameters go into a TreeMap so they reach getBeforeSignData
                            // ordered by key. timeSpan is read once so the request carries the
                            // same value that was signed.
                            TreeMap<String, String> map = new TreeMap<>();
                            map.put("UserCode", "10000001");
                            String timeSpan = AppUtils.getTimeSpan();
                            map.put("Timespan", timeSpan);
                            map.put("BodyID", SPHelper.getBodyId());
                            map.put("AgentRateTemplateID", bean.getAgentRateTemplateID());
                            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
                            // The response is handled in onGetRateTempDetail, which fills the rate
                            // fields.
                            mPresenter.getRateTempDetail(SPHelper.getBodyId(), "10000001", timeSpan, bean.getAgentRateTemplateID(), sign);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.create().show();
    }

    /**
     * Checks run in a fixed order and stop at the first problem, with a toast and focus on the
     * offending field. The order is: at least one of card or scan, then a settlement mode, then
     * the card, scan, UnionPay and product-rate fields, each only when its box is checked.
     */
    private void save() {
        if (!checkbox_pos.isChecked() && !checkbox_scan.isChecked()) {
            ToastUtils.showShortToast(activity, "银行卡和扫码支付功能至少选择一项");
            return;
        }
        if (!checkbox_t1.isChecked() && !checkbox_d1.isChecked() && !checkbox_sale_now.isChecked()) {
            ToastUtils.showShortToast(activity, "请选择要开通的结算方式");
            return;
        }
        // Fields of unchecked sections are not validated, yet their trimmed text, possibly empty,
        // is still sent below.
        if (checkbox_pos.isChecked()) {
            if (TextUtils.isEmpty(et_debit_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入借记卡费率");
                et_debit_rate.requestFocus();
                et_debit_rate.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_debit_top.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入借记卡封顶值");
                et_debit_top.requestFocus();
                et_debit_top.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_credit_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入贷记卡费率");
                et_credit_rate.requestFocus();
                et_credit_rate.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_debit_free_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入双免借记卡费率");
                et_debit_free_rate.requestFocus();
                et_debit_free_rate.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_credit_free_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入双免贷记卡费率");
                et_credit_free_rate.requestFocus();
                et_credit_free_rate.setFocusable(true);
                return;
            }
        }
        if (checkbox_scan.isChecked()) {
            if (TextUtils.isEmpty(et_we_chat_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入微信费率");
                et_we_chat_rate.requestFocus();
                et_we_chat_rate.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_ali_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入支付宝费率");
                et_ali_rate.requestFocus();
                et_ali_rate.setFocusable(true);
                return;
            }
        }

        // UnionPay fields are required whenever the union box is checked, regardless of the scan
        // box.
        if (checkbox_union.isChecked()) {
            if (TextUtils.isEmpty(et_UnionPay_1000UpDebit.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码借记卡1000以上费率");
                et_UnionPay_1000UpDebit.requestFocus();
                et_UnionPay_1000UpDebit.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000UpDebitLimit.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码借记卡1000以上封顶值");
                et_UnionPay_1000UpDebitLimit.requestFocus();
                et_UnionPay_1000UpDebitLimit.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000UpCreditRate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码贷记卡1000以上费率");
                et_UnionPay_1000UpCreditRate.requestFocus();
                et_UnionPay_1000UpCreditRate.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000DownDebit.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码借记卡1000以下费率");
                et_UnionPay_1000DownDebit.requestFocus();
                et_UnionPay_1000DownDebit.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000DownDebitLimit.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码借记卡1000以下封顶值");
                et_UnionPay_1000DownDebitLimit.requestFocus();
                et_UnionPay_1000DownDebitLimit.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000DownCreditRate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码贷记卡1000以下费率");
                et_UnionPay_1000DownCreditRate.requestFocus();
                et_UnionPay_1000DownCreditRate.setFocusable(true);
                return;
            }
        }

        // The product rate is required only when immediate settlement is chosen.
        if (checkbox_sale_now.isChecked()) {
            if (TextUtils.isEmpty(et_product_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入产品手续费率");
                et_product_rate.requestFocus();
                et_product_rate.setFocusable(true);
                return;
            }
        }
        // The merchant ID must come from an earlier step through the activity. Without it nothing
        // is sent.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }

        //参数加签
        TreeMap<String, String> map = new TreeMap<>();
        // Signed parameters, kept in key order by the TreeMap. The signature covers the entries of
        // this map, while addMirThird receives the values as separate arguments.
        map.put("UserCode", "10000001");
        //时间戳
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        //报件ID
        map.put("BodyID", SPHelper.getBodyId());
        //商户号
        map.put("MerchantID", MerchantID);
        //pos交易
        map.put("PosFlag", checkbox_pos.isChecked() ? "1" : "0");
        //扫码交易
        map.put("ScanFlag", checkbox_scan.isChecked() ? "1" : "0");
        //银联二维码
        map.put("UnionPayFlag", checkbox_union.isChecked() ? "1" : "0");
        //结算方式
        String SettleMode = "";
        // Later assignments win, giving T1 priority over D1 over immediate. For example, with only
        // D1 checked the three lines give "", then "2", then keep "2"; if T1 were also checked the
        // result would be "1". Validation above ensures at least one box is checked.
        SettleMode = checkbox_sale_now.isChecked() ? "3" : SettleMode;
        SettleMode = checkbox_d1.isChecked() ? "2" : SettleMode;
        SettleMode = checkbox_t1.isChecked() ? "1" : SettleMode;
        map.put("SettleMode", SettleMode);
        //预授权 （1为开，0为不开）
        map.put("YSQFlag", checkbox_auth.isChecked() ? "1" : "0");
        //借记卡费率
        map.put("DebitRate", et_debit_rate.getText().toString().trim());
        //借记卡封顶值
        map.put("DebitLimit", et_debit_top.getText().toString().trim());
        //贷记卡费率
        map.put("CreditRate", et_credit_rate.getText().toString().trim());
        //双免借记卡费率
        map.put("DoubleDebitRate", et_debit_free_rate.getText().toString().trim());
        //双免贷记卡费率
        map.put("DoubleCreditRate", et_credit_free_rate.getText().toString().trim());
        //微信费率
        map.put("WechatRate", et_we_chat_rate.getText().toString().trim());
        //支付宝费率
        map.put("AliRate", et_ali_rate.getText().toString().trim());
        //银联借记卡1000以上费率
        map.put("UnionPay1000UpDebit", et_UnionPay_1000UpDebit.getText().toString().trim());
        //银联借记卡1000以上封顶值
        map.put("UnionPay1000UpDebitLimit", et_UnionPay_1000UpDebitLimit.getText().toString().trim());
        //银联贷记卡1000以上费率
        map.put("UnionPay1000UpCreditRate", et_UnionPay_1000UpCreditRate.getText().toString().trim());
        //银联借记卡1000以下费率
        map.put("UnionPay1000DownDebit", et_UnionPay_1000DownDebit.getText().toString().trim());
        //银联贷记卡1000以下费率
        map.put("UnionPay1000DownCreditRate", et_UnionPay_1000DownCreditRate.getText().toString().trim());
        //银联借记卡1000以下封顶值
        map.put("UnionPay1000DownDebitLimit", et_UnionPay_1000DownDebitLimit.getText().toString().trim());
        // Same signing call as the template request, applied to the map built above.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        // Uses the same timeSpan that went into the signed map, and the SettleMode computed above.
        mPresenter.addMirThird(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, checkbox_pos.isChecked() ? "1" : "0", checkbox_scan.isChecked() ? "1" : "0",
                SettleMode, checkbox_auth.isChecked() ? "1" : "0", checkbox_union.isChecked() ? "1" : "0", checkbox_e_rmb.isChecked() ? "1" : "0", et_debit_rate.getText().toString().trim(),
                et_debit_top.getText().toString().trim(), et_credit_rate.getText().toString().trim(), et_debit_free_rate.getText().toString().trim(), et_credit_free_rate.getText().toString().trim(),
                et_we_chat_rate.getText().toString().trim(), et_ali_rate.getText().toString().trim(), et_UnionPay_1000UpDebit.getText().toString().trim(),
                et_UnionPay_1000UpDebitLimit.getText().toString().trim(), et_UnionPay_1000UpCreditRate.getText().toString().trim(),
                et_UnionPay_1000DownDebit.getText().toString().trim(), et_UnionPay_1000DownCreditRate.getText().toString().trim(),
                et_UnionPay_1000DownDebitLimit.getText().toString().trim(), et_product_rate.getText().toString().trim(), sign);
    }

    /**
     * The empty callbacks from here on are required by the contract. This screen takes no action
     * on them.
     */
    @Override
    public void onAddMirFirst(AddMerchantBean data) {

    }

    @Override
    public void onAddMirSecond(AddMerchantBean data) {

    }

    /**
     * Status "00" counts as success. The returned merchant ID is stored in SPHelper with add step
     * "3", written back to the activity, and passed to MerDetailActivity with isCommit and
     * MerchantType both "1". Any other status shows the server message when there is one; a null
     * response is ignored.
     */
    @Override
    public void onAddMirThird(AddMerchantBean data) {
        if (data != null && data.getStatus().equals("00")) {
            SPHelper.setMerchantId(data.getData().getMerchantID());
            SPHelper.setAddStep("3");
            activity.MerchantID = data.getData().getMerchantID();
            Intent intent = new Intent(activity, MerDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("merchantID", activity.MerchantID);
            bundle.putString("isCommit", "1");
            bundle.putString("MerchantType", "1");
            // enterTag is forwarded only as a marker: any non-null value becomes "1".
            if (activity.enterTag != null) {
                bundle.putString("enterTag", "1");
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (data != null && data.getMsg() != null) {
            ToastUtils.showShortToast(activity, data.getMsg());
        }
    }

    @Override
    public void onGetMirMerchantInfo(MirMerchantBean data) {

    }

    @Override
    public void onUploadPic(UploadPicBean data) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean data) {

    }

    @Override
    public void onGetProvinceList(AreaBean data) {

    }

    @Override
    public void onGetCityList(AreaBean data) {

    }

    @Override
    public void onGetDistrict(AreaBean data) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean data) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean data) {

    }

    @Override
    public void onBank(BankServerBean data) {

    }

    @Override
    public void onBranchBank(BankServerBean data) {

    }

    @Override
    public void onGetBankList(BankBean data) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean data) {

    }

    @Override
    public void onGetBankService4City(BankServerBean data) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean data) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean data) {

    }

    @Override
    public void onCenterBank(BankServerBean data) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Fills fields from the chosen template, skipping null values so those fields keep their
     * current text. Checkboxes are not touched, so sections that are hidden still receive values
     * and will be sent by save.
     */
    @Override
    public void onGetRateTempDetail(RateTempDetailBean data) {
        if (data != null) {
            RateTempDetailBean.DataBean dataBean = data.getData();
            if (dataBean != null) {
                if (dataBean.getAliRate() != null) {
                    et_ali_rate.setText(dataBean.getAliRate());
                }
                if (dataBean.getCreditRate() != null) {
                    et_credit_rate.setText(dataBean.getCreditRate());
                }
                if (dataBean.getDebitLimit() != null) {
                    et_debit_top.setText(dataBean.getDebitLimit());
                }
                if (dataBean.getDoubleCreditRate() != null) {
                    et_credit_free_rate.setText(dataBean.getDoubleCreditRate());
                }
                if (dataBean.getDoubleDebitRate() != null) {
                    et_debit_free_rate.setText(dataBean.getDoubleDebitRate());
                }
                if (dataBean.getProductRate() != null) {
                    et_product_rate.setText(dataBean.getProductRate());
                }
                if (dataBean.getUnionPay1000DownCreditRate() != null) {
                    et_UnionPay_1000DownCreditRate.setText(dataBean.getUnionPay1000DownCreditRate());
                }
                if (dataBean.getUnionPay1000DownDebit() != null) {
                    et_UnionPay_1000DownDebit.setText(dataBean.getUnionPay1000DownDebit());
                }
                if (dataBean.getUnionPay1000DownDebitLimit() != null) {
                    et_UnionPay_1000DownDebitLimit.setText(dataBean.getUnionPay1000DownDebitLimit());
                }
                if (dataBean.getUnionPay1000UpCreditRate() != null) {
                    et_UnionPay_1000UpCreditRate.setText(dataBean.getUnionPay1000UpCreditRate());
                }
                if (dataBean.getUnionPay1000UpDebit() != null) {
                    et_UnionPay_1000UpDebit.setText(dataBean.getUnionPay1000UpDebit());
                }
                if (dataBean.getUnionPay1000UpDebitLimit() != null) {
                    et_UnionPay_1000UpDebitLimit.setText(dataBean.getUnionPay1000UpDebitLimit());
                }
                if (dataBean.getDebitRate() != null) {
                    et_debit_rate.setText(dataBean.getDebitRate());
                }
                if (dataBean.getWechatRate() != null) {
                    et_we_chat_rate.setText(dataBean.getWechatRate());
                }
            }
        }
    }
}
