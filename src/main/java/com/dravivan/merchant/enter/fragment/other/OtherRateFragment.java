/*
 * Runs the rate-and-function step of entering an "other" merchant. The user turns payment
 * functions on or off (card, scan, UnionPay, e-CNY, pre-authorisation), picks one settlement mode
 * and fills in rate and cap fields, which are then checked, signed and sent through the presenter.
 * initView wires the views and prefills them from the host OtherActivity's merchantBean, while the
 * host's channelAndRateBean decides whether a rate template can be picked. Picking a template asks
 * the presenter for its detail, and onGetRateTempDetail copies the returned values into the
 * fields. A successful onAddOtherFourth stores the merchant ID and opens MerDetailActivity.
 */
package com.dravivan.merchant.enter.fragment.other;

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
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.RateTemplate;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.OtherActivity;
import com.dravivan.merchant.enter.mvp.other.OtherBaseContract;
import com.dravivan.merchant.enter.mvp.other.OtherBaseModel;
import com.dravivan.merchant.enter.mvp.other.OtherBasePresenter;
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
 * The checkbox state decides which field groups are visible and which groups save() validates, but
 * every EditText value is sent on each save, whether its group is visible or not.
 */
public class OtherRateFragment extends BaseFragment<OtherBasePresenter, OtherBaseModel> implements OtherBaseContract.View, View.OnClickListener {
    /**
     * The three settlement boxes (t1, d1, sale_now) are kept mutually exclusive by their listeners
     * in initView. The other boxes are independent flags, each sent as "1" or "0".
     */
    private CheckBox checkbox_pos, checkbox_scan, checkbox_sale_now, checkbox_t1,
            checkbox_auth, checkbox_d1, checkbox_union, checkbox_e_rmb;
    private LinearLayout ll_card, ll_scan, ll_union;
    private EditText et_debit_rate, et_debit_top, et_credit_rate, et_debit_free_rate, et_credit_free_rate, et_we_chat_rate,
            et_ali_rate, et_product_rate, et_UnionPay_1000UpDebit, et_UnionPay_1000UpDebitLimit, et_UnionPay_1000UpCreditRate,
            et_UnionPay_1000DownDebit, et_UnionPay_1000DownDebitLimit, et_UnionPay_1000DownCreditRate;
    /**
     * Copied from the host activity at the start of each save's request step; a blank value stops
     * the save before anything is signed.
     */
    private String MerchantID;
    /**
     * Set in onAttach. Every method that reads channelAndRateBean, merchantBean, MerchantID or
     * enterTag goes through this reference to the host.
     */
    public OtherActivity activity;
    private LinearLayout llRateTemp;//费率模板
    /**
     * Refilled from the host's channelAndRateBean each time the add button is tapped; getTemp
     * searches this list.
     */
    private List<RateTemplate> rateTemplates;//费率模板数据
    /**
     * Display names for the picker, rebuilt from rateTemplates in the same order, so a position in
     * one list matches the same position in the other.
     */
    private List<String> nameList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting context is not an OtherActivity, so
        // this fragment can only live inside that activity.
        activity = (OtherActivity) context;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, whose addOtherFourth and
        // getRateTempDetail results come back through the callbacks further down.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_other_rate;
    }

    @Override
    protected void initView() {

        checkbox_pos = rootView.findViewById(R.id.checkbox_pos);
        checkbox_scan = rootView.findViewById(R.id.checkbox_scan);
        checkbox_sale_now = rootView.findViewById(R.id.checkbox_sale_now);
        checkbox_auth = rootView.findViewById(R.id.checkbox_auth);
        checkbox_t1 = rootView.findViewById(R.id.checkbox_t1);
        checkbox_d1 = rootView.findViewById(R.id.checkbox_d1);
        checkbox_union = rootView.findViewById(R.id.checkbox_union);
        checkbox_e_rmb = rootView.findViewById(R.id.checkbox_e_rmb);
        et_debit_rate = rootView.findViewById(R.id.et_debit_rate);//借记卡费率
        et_debit_top = rootView.findViewById(R.id.et_debit_top);//借记卡封顶值
        et_credit_rate = rootView.findViewById(R.id.et_credit_rate);
        et_debit_free_rate = rootView.findViewById(R.id.et_debit_free_rate);
        et_credit_free_rate = rootView.findViewById(R.id.et_credit_free_rate);
        et_we_chat_rate = rootView.findViewById(R.id.et_we_chat_rate);
        et_ali_rate = rootView.findViewById(R.id.et_ali_rate);
        et_product_rate = rootView.findViewById(R.id.et_product_rate);
        et_UnionPay_1000UpDebit = rootView.findViewById(R.id.et_UnionPay_1000UpDebit);
        et_UnionPay_1000UpDebitLimit = rootView.findViewById(R.id.et_UnionPay_1000UpDebitLimit);
        et_UnionPay_1000UpCreditRate = rootView.findViewById(R.id.et_UnionPay_1000UpCreditRate);
        et_UnionPay_1000DownDebit = rootView.findViewById(R.id.et_UnionPay_1000DownDebit);
        et_UnionPay_1000DownDebitLimit = rootView.findViewById(R.id.et_UnionPay_1000DownDebitLimit);
        et_UnionPay_1000DownCreditRate = rootView.findViewById(R.id.et_UnionPay_1000DownCreditRate);
        // 金额输入过滤：封顶值用默认规则，费率用 (100, 3)
        InputFilter[] filters = {new CashierInputFilter()};
        // Each filter array is shared by several fields: the three cap fields (debit top and both
        // UnionPay limits) get the default filter, and every rate field gets filters1.
        InputFilter[] filters1 = {new CashierInputFilter(100, 3)};
        et_debit_rate.setFilters(filters1);
        et_debit_top.setFilters(filters);
        et_credit_rate.setFilters(filters1);
        et_debit_free_rate.setFilters(filters1);
        et_credit_free_rate.setFilters(filters1);
        et_we_chat_rate.setFilters(filters1);
        et_ali_rate.setFilters(filters1);
        et_product_rate.setFilters(filters1);
        et_UnionPay_1000UpDebit.setFilters(filters1);
        et_UnionPay_1000UpDebitLimit.setFilters(filters);
        et_UnionPay_1000UpCreditRate.setFilters(filters1);
        et_UnionPay_1000DownDebit.setFilters(filters1);
        et_UnionPay_1000DownDebitLimit.setFilters(filters);
        et_UnionPay_1000DownCreditRate.setFilters(filters1);
        ll_card = rootView.findViewById(R.id.ll_card);
        ll_scan = rootView.findViewById(R.id.ll_scan);
        ll_union = rootView.findViewById(R.id.ll_union);
        // Each function box shows or hides its own field group. Because setChecked fires this
        // listener, the prefill code below also toggles visibility through it, not only through
        // its explicit setVisibility calls.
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
        // The three settlement boxes act like a radio group: checking one unchecks the other two.
        // Unchecking does nothing, so all three can end up clear, a state that save() rejects with
        // a toast.
        checkbox_sale_now.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_d1.setChecked(false);
                    checkbox_t1.setChecked(false);
                }
            }
        });
        // Same rule as the sale_now listener: a checked d1 clears t1 and sale_now.
        checkbox_d1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_t1.setChecked(false);
                    checkbox_sale_now.setChecked(false);
                }
            }
        });
        // Same rule again: a checked t1 clears d1 and sale_now.
        checkbox_t1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_d1.setChecked(false);
                    checkbox_sale_now.setChecked(false);
                }
            }
        });
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);
        rootView.findViewById(R.id.add).setOnClickListener(this);

        llRateTemp = rootView.findViewById(R.id.llRateTemp);
        // 费率模板的显示与隐藏
        if (activity.channelAndRateBean != null && activity.channelAndRateBean.getDataBean() != null) {
            // Only the exact string "1" shows the template row. onHiddenChanged repeats this rule
            // so the row follows later changes to the host's data.
            if (activity.channelAndRateBean.getDataBean().getHasRateTemplete().equals("1")) {
                llRateTemp.setVisibility(View.VISIBLE);
            } else {
                llRateTemp.setVisibility(View.GONE);
            }
        } else {
            llRateTemp.setVisibility(View.GONE);
        }

        //获取商户信息
        if (activity.merchantBean != null) {
            // The listeners above are already registered, so each setChecked below also runs them;
            // for example, checking a settlement box here clears the other two.
            OtherBean.DataBean data = activity.merchantBean.getData();
            String posFlag = data.getPosFlag(), scanFlag = data.getScanFlag();
            // A missing PosFlag turns card payments off, whereas a missing ScanFlag (below) turns
            // scan on, so a merchant with neither flag opens with scan checked and card unchecked.
            if (posFlag != null) {
                if (posFlag.equals("1")) {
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
            if (scanFlag != null) {
                if (scanFlag.equals("1")) {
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

            String settleMode = data.getSettleMode(), ysqFlag = data.getYSQFlag();
            // The values "1", "2" and "3" check t1, d1 and sale_now respectively. Any other
            // non-null value leaves all three as they are, and a missing value defaults to t1.
            if (settleMode != null) {
                if (settleMode.equals("1")) {
                    checkbox_t1.setChecked(true);
                }
                if (settleMode.equals("2")) {
                    checkbox_d1.setChecked(true);
                }
                if (settleMode.equals("3")) {
                    checkbox_sale_now.setChecked(true);
                }

            } else {
                checkbox_t1.setChecked(true);
            }
            String unionPayFlag = data.getUnionPayFlag();
            // A missing UnionPayFlag defaults to checked with its field group shown, the same
            // default that scan gets.
            if (unionPayFlag != null) {
                if (unionPayFlag.equals("1")) {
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

            String eCnyFlag = data.getECnyFlag();
            // A null eCnyFlag leaves the e_rmb box untouched, unlike the other flags, which all
            // get an explicit default.
            if (eCnyFlag != null) {
                if (eCnyFlag.equals("1")) {
                    checkbox_e_rmb.setChecked(true);
                } else {
                    checkbox_e_rmb.setChecked(false);
                }
            }
            // A missing YSQFlag means pre-authorisation starts unchecked.
            if (ysqFlag != null) {
                if (ysqFlag.equals("1")) {
                    checkbox_auth.setChecked(true);
                } else {
                    checkbox_auth.setChecked(false);
                }
            } else {
                checkbox_auth.setChecked(false);
            }
            // With both flags "0", neither card nor scan would be on, and save() rejects that
            // state. Here scan and UnionPay are switched on instead; for example, PosFlag "0" with
            // ScanFlag "0" opens with scan and UnionPay checked and card off.
            if (data.getPosFlag() != null && data.getScanFlag() != null) {
                if (data.getPosFlag().equals("0") && data.getScanFlag().equals("0")) {
                    checkbox_union.setChecked(true);
                    checkbox_scan.setChecked(true);
                    ll_union.setVisibility(View.VISIBLE);
                    ll_scan.setVisibility(View.VISIBLE);
                }
            }
            // Each text field is filled only when the saved value is non-null, so a missing value
            // keeps whatever the layout shows.
            if (data.getUnionPay1000DownCreditRate() != null) {
                et_UnionPay_1000DownCreditRate.setText(data.getUnionPay1000DownCreditRate());
            }
            if (data.getUnionPay1000DownDebit() != null) {
                et_UnionPay_1000DownDebit.setText(data.getUnionPay1000DownDebit());
            }
            if (data.getUnionPay1000DownDebitLimit() != null) {
                et_UnionPay_1000DownDebitLimit.setText(data.getUnionPay1000DownDebitLimit());
            }
            if (data.getUnionPay1000UpCreditRate() != null) {
                et_UnionPay_1000UpCreditRate.setText(data.getUnionPay1000UpCreditRate());
            }
            if (data.getUnionPay1000UpDebit() != null) {
                et_UnionPay_1000UpDebit.setText(data.getUnionPay1000UpDebit());
            }
            if (data.getUnionPay1000UpDebitLimit() != null) {
                et_UnionPay_1000UpDebitLimit.setText(data.getUnionPay1000UpDebitLimit());
            }
            if (data.getDebitRate() != null) {
                et_debit_rate.setText(data.getDebitRate());
            }
            if (data.getDebitLimit() != null) {
                et_debit_top.setText(data.getDebitLimit());
            }
            if (data.getCreditRate() != null) {
                et_credit_rate.setText(data.getCreditRate());
            }
            if (data.getDoubleDebitRate() != null) {
                et_debit_free_rate.setText(data.getDoubleDebitRate());
            }
            if (data.getDoubleCreditRate() != null) {
                et_credit_free_rate.setText(data.getDoubleCreditRate());
            }
            if (data.getWechatRate() != null) {
                et_we_chat_rate.setText(data.getWechatRate());
            }
            if (data.getAliRate() != null) {
                et_ali_rate.setText(data.getAliRate());
            }
            if (data.getProductRate() != null) {
                et_product_rate.setText(data.getProductRate());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                save();
                break;
            case R.id.add:
                // The template list is read fresh from the host on each tap, so templates that
                // arrive after initView are used. A null bean, null data or null list all show the
                // same toast, while an empty non-null list opens the picker with no entries.
                if (activity.channelAndRateBean != null && activity.channelAndRateBean.getDataBean() != null) {
                    rateTemplates = activity.channelAndRateBean.getDataBean().getRateTemplates();
                    if (rateTemplates != null) {
                        // Cleared first so that repeated taps do not append the same names again.
                        nameList.clear();
                        for (RateTemplate temp : rateTemplates) {
                            nameList.add(temp.getTemplateName());
                        }
                        showRateTemp();
                    } else {
                        ToastUtils.showShortToast(activity, "未设置费率模板不能选择");
                    }
                } else {
                    ToastUtils.showShortToast(activity, "未设置费率模板不能选择");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Matches on template name, not on ID, because the picker hands back the chosen display
     * string. The first template with that name wins, and null comes back when none matches. It
     * reads rateTemplates, which the add branch of onClick must already have set.
     */
    private RateTemplate getTemp(String agentRateTemplateID) {
        for (RateTemplate rbean : rateTemplates) {
            if (rbean.getTemplateName().equals(agentRateTemplateID)) {
                return rbean;
            }
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The host can hide and re-show this fragment without recreating it, so the template row's
        // visibility is recomputed from the host's current channelAndRateBean each time the
        // fragment becomes visible.
        if (!hidden) {
            // 费率模板的显示与隐藏
            if (activity.channelAndRateBean != null && activity.channelAndRateBean.getDataBean() != null) {
                if (activity.channelAndRateBean.getDataBean().getHasRateTemplete().equals("1")) {
                    llRateTemp.setVisibility(View.VISIBLE);
                } else {
                    llRateTemp.setVisibility(View.GONE);
                }
            } else {
                llRateTemp.setVisibility(View.GONE);
            }
        }
    }

    private void showRateTemp() {
        // Opens a picker over nameList with the first entry preselected. On a choice, the template
        // is found by name and its detail is requested; the answer arrives in onGetRateTempDetail.
        // Cancelling does nothing.
        new DataPickerDialog.Builder(activity).setData(nameList).setSelection(0).setTitle("选择费率模板").setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String string, int position) {
                RateTemplate temp = getTemp(string);
                // If no template carries the chosen name, nothing is requested and the fields stay
                // as they are.
                if (temp != null) {
                    // A TreeMap iterates its keys in ascending order, so the data
                    // getBeforeSignData receives does not depend on the order of the put calls.
                    // The same timeSpan goes into the signed map and into the request, so both
                    // carry one value.
                    TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                    stringStringTreeMap.put("UserCode", "10000001");
                    String timeSpan = AppUtils.getTimeSpan();
                    stringStringTreeMap.put("Timespan", timeSpan);
                    stringStringTreeMap.put("BodyID", SPHelper.getBodyId());
                    stringStringTreeMap.put("AgentRateTemplateID", temp.getAgentRateTemplateID());
                    String signData = AppUtils.getBeforeSignData(stringStringTreeMap);
                    String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signData);
                    // The template's AgentRateTemplateID, not its name, goes to the presenter,
                    // matching the ID entry in the signed map.
                    mPresenter.getRateTempDetail(SPHelper.getBodyId(), "10000001", timeSpan, temp.getAgentRateTemplateID(), sign);
                }
            }

            @Override
            public void onCancel() {

            }
        }).create().show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing a toast and focusing the
     * failing field. The order is: at least one of card or scan, one settlement mode, each
     * required field of every checked group, then the merchant ID. The request is signed and sent
     * only after every check passes.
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
        // Fields of an unchecked group are not validated here, yet they are still read and sent
        // further down, possibly empty.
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
        // UnionPay needs all six fields, for amounts above and below 1000: a debit rate, a debit
        // cap and a credit rate for each band.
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
        // The product rate is required only when the sale_now settlement mode is chosen.
        if (checkbox_sale_now.isChecked()) {
            if (TextUtils.isEmpty(et_product_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入产品手续费率");
                et_product_rate.requestFocus();
                et_product_rate.setFocusable(true);
                return;
            }
        }
        // Read from the host on each save, so an ID set by onAddOtherFourth is picked up the next
        // time this runs.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        stringStringTreeMap.put("Timespan", timeSpan);
        stringStringTreeMap.put("BodyID", SPHelper.getBodyId());
        stringStringTreeMap.put("MerchantID", MerchantID);
        stringStringTreeMap.put("PosFlag", checkbox_pos.isChecked() ? "1" : "0");
        stringStringTreeMap.put("ScanFlag", checkbox_scan.isChecked() ? "1" : "0");
        stringStringTreeMap.put("UnionPayFlag", checkbox_union.isChecked() ? "1" : "0");
        // Later checks overwrite earlier ones, so if several boxes were checked, t1 would beat d1,
        // which would beat sale_now; the listeners normally leave at most one checked. With only
        // d1 checked the value is "2". The settlement check at the top rules out sending the empty
        // string.
        String settleMode = "";
        if (checkbox_sale_now.isChecked()) {
            settleMode = "3";
        }
        if (checkbox_d1.isChecked()) {
            settleMode = "2";
        }
        if (checkbox_t1.isChecked()) {
            settleMode = "1";
        }
        stringStringTreeMap.put("SettleMode", settleMode);
        stringStringTreeMap.put("YSQFlag", checkbox_auth.isChecked() ? "1" : "0");
        stringStringTreeMap.put("DebitRate", et_debit_rate.getText().toString().trim());
        stringStringTreeMap.put("DebitLimit", et_debit_top.getText().toString().trim());
        stringStringTreeMap.put("CreditRate", et_credit_rate.getText().toString().trim());
        stringStringTreeMap.put("DoubleDebitRate", et_debit_free_rate.getText().toString().trim());
        stringStringTreeMap.put("DoubleCreditRate", et_credit_free_rate.getText().toString().trim());
        stringStringTreeMap.put("WechatRate", et_we_chat_rate.getText().toString().trim());
        stringStringTreeMap.put("AliRate", et_ali_rate.getText().toString().trim());
        stringStringTreeMap.put("UnionPay1000UpDebit", et_UnionPay_1000UpDebit.getText().toString().trim());
        stringStringTreeMap.put("UnionPay1000UpDebitLimit", et_UnionPay_1000UpDebitLimit.getText().toString().trim());
        stringStringTreeMap.put("UnionPay1000UpCreditRate", et_UnionPay_1000UpCreditRate.getText().toString().trim());
        stringStringTreeMap.put("UnionPay1000DownDebit", et_UnionPay_1000DownDebit.getText().toString().trim());
        stringStringTreeMap.put("UnionPay1000DownCreditRate", et_UnionPay_1000DownCreditRate.getText().toString().trim());
        stringStringTreeMap.put("UnionPay1000DownDebitLimit", et_UnionPay_1000DownDebitLimit.getText().toString().trim());
        // The map entries feed only the signature. The request itself is built from the positional
        // arguments below, so a field change has to be made in both places.
        String signData = AppUtils.getBeforeSignData(stringStringTreeMap);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signData);
        // The presenter takes plain strings by position, so the order matters: settleMode comes
        // before the auth, UnionPay and e-CNY flags, and the product rate sits just before sign.
        mPresenter.addOtherFourth(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID,
                checkbox_pos.isChecked() ? "1" : "0",
                checkbox_scan.isChecked() ? "1" : "0",
                settleMode,
                checkbox_auth.isChecked() ? "1" : "0",
                checkbox_union.isChecked() ? "1" : "0",
                checkbox_e_rmb.isChecked() ? "1" : "0",
                et_debit_rate.getText().toString().trim(),
                et_debit_top.getText().toString().trim(),
                et_credit_rate.getText().toString().trim(),
                et_debit_free_rate.getText().toString().trim(),
                et_credit_free_rate.getText().toString().trim(),
                et_we_chat_rate.getText().toString().trim(),
                et_ali_rate.getText().toString().trim(),
                et_UnionPay_1000UpDebit.getText().toString().trim(),
                et_UnionPay_1000UpDebitLimit.getText().toString().trim(),
                et_UnionPay_1000UpCreditRate.getText().toString().trim(),
                et_UnionPay_1000DownDebit.getText().toString().trim(),
                et_UnionPay_1000DownCreditRate.getText().toString().trim(),
                et_UnionPay_1000DownDebitLimit.getText().toString().trim(),
                et_product_rate.getText().toString().trim(),
                sign);
    }

    /**
     * Of the contract callbacks, this view acts only on onAddOtherFourth and onGetRateTempDetail.
     * The rest, including the loading and error hooks, are left empty here.
     */
    @Override
    public void onAddOtherFirst(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetOtherMerchantInfo(OtherBean otherBean) {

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
    public void onUploadPic(UploadPicBean uploadPicBean) {

    }

    /**
     * No loading indicator or error tip is shown by this fragment; any such feedback has to come
     * from elsewhere.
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

    @Override
    public void onAddOtherFourth(AddMerchantBean bean) {
        // Status "00" counts as success. A null bean is ignored silently, and a failure shows the
        // server message only when one is present.
        if (bean != null && bean.getStatus().equals("00")) {
            // The returned merchant ID replaces both the stored copy and the host's copy, and the
            // saved add step becomes "3".
            SPHelper.setMerchantId(bean.getData().getMerchantID());
            SPHelper.setAddStep("3");
            activity.MerchantID = bean.getData().getMerchantID();
            Intent intent1 = new Intent(activity, MerDetailActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("merchantID", activity.MerchantID);
            bundle1.putString("isCommit", "1");
            // The detail screen opens in commit mode for merchant type "4" (other organisation).
            bundle1.putString("MerchantType", "4");
            // Any non-null enterTag on the host is passed on as "1", whatever its actual value.
            if (activity.enterTag != null) {
                bundle1.putString("enterTag", "1");
            }
            intent1.putExtras(bundle1);
            // The detail screen is started on top of the host; this fragment and its activity stay
            // in place underneath.
            startActivity(intent1);
        } else {
            if (bean != null && bean.getMsg() != null) {
                ToastUtils.showShortToast(activity, bean.getMsg());
            }
        }
    }

    @Override
    public void onAddOtherSecond(AddMerchantBean bean) {

    }

    @Override
    public void onAddOtherThird(AddMerchantBean bean) {

    }

    @Override
    public void onCenterBank(BankServerBean centerBankBean) {

    }

    @Override
    public void onBranchBank(BankServerBean centerBankBean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean deleteBean) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelBean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBankList(BankBean bankBean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bankServerBean) {

    }


    @Override
    public void onGetBankService4Province(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {
        // Only non-null template values overwrite fields, so anything the template leaves null
        // keeps the user's current entry. A null response or null data changes nothing. Checkboxes
        // are not touched, so fields in hidden groups can be filled too, and save() will send
        // them.
        if (rateTempDetailBean != null) {
            RateTempDetailBean.DataBean tempDetail = rateTempDetailBean.getData();
            if (tempDetail != null) {
                if (tempDetail.getAliRate() != null) {
                    et_ali_rate.setText(tempDetail.getAliRate());
                }
                if (tempDetail.getCreditRate() != null) {
                    et_credit_rate.setText(tempDetail.getCreditRate());
                }
                if (tempDetail.getDebitLimit() != null) {
                    et_debit_top.setText(tempDetail.getDebitLimit());
                }
                if (tempDetail.getDoubleCreditRate() != null) {
                    et_credit_free_rate.setText(tempDetail.getDoubleCreditRate());
                }
                if (tempDetail.getDoubleDebitRate() != null) {
                    et_debit_free_rate.setText(tempDetail.getDoubleDebitRate());
                }
                if (tempDetail.getProductRate() != null) {
                    et_product_rate.setText(tempDetail.getProductRate());
                }
                if (tempDetail.getUnionPay1000DownCreditRate() != null) {
                    et_UnionPay_1000DownCreditRate.setText(tempDetail.getUnionPay1000DownCreditRate());
                }
                if (tempDetail.getUnionPay1000DownDebit() != null) {
                    et_UnionPay_1000DownDebit.setText(tempDetail.getUnionPay1000DownDebit());
                }
                if (tempDetail.getUnionPay1000DownDebitLimit() != null) {
                    et_UnionPay_1000DownDebitLimit.setText(tempDetail.getUnionPay1000DownDebitLimit());
                }
                if (tempDetail.getUnionPay1000UpCreditRate() != null) {
                    et_UnionPay_1000UpCreditRate.setText(tempDetail.getUnionPay1000UpCreditRate());
                }
                if (tempDetail.getUnionPay1000UpDebit() != null) {
                    et_UnionPay_1000UpDebit.setText(tempDetail.getUnionPay1000UpDebit());
                }
                if (tempDetail.getUnionPay1000UpDebitLimit() != null) {
                    et_UnionPay_1000UpDebitLimit.setText(tempDetail.getUnionPay1000UpDebitLimit());
                }
                if (tempDetail.getDebitRate() != null) {
                    et_debit_rate.setText(tempDetail.getDebitRate());
                }
                if (tempDetail.getWechatRate() != null) {
                    et_we_chat_rate.setText(tempDetail.getWechatRate());
                }
            }
        }
    }
}
