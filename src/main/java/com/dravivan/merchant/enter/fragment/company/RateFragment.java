/*
 * Shows the rate and settlement form of a company-merchant entry flow hosted by ImportActivity. It
 * fills the form from the activity's merchant data or from a chosen rate template, checks it, and
 * submits it through the presenter. initView reads the activity's merchantBean and
 * channelAndRateBean to set checkboxes, section visibility and rate text. The add button lists the
 * templates from channelAndRateBean in a picker; a choice requests that template's detail, which
 * onGetRateTempDetail copies into the fields. save validates only the sections whose checkbox is
 * on, signs a parameter map and calls addCompanyFourth; onAddCompanyFourth then records the
 * merchant ID and opens MerDetailActivity.
 */
package com.dravivan.merchant.enter.fragment.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.RateTemplate;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.ImportActivity;
import com.dravivan.merchant.enter.mvp.company.MerchantBaseContract;
import com.dravivan.merchant.enter.mvp.company.MerchantBaseModel;
import com.dravivan.merchant.enter.mvp.company.MerchantBasePresenter;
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
 * Acts as the MVP view for MerchantBasePresenter: the presenter is bound in initPresenter and its
 * results arrive through the contract callbacks below. It also handles clicks on its own buttons
 * and layout passes of its root view, and it shares the merchant state held in the host activity's
 * fields.
 */
public class RateFragment extends BaseFragment<MerchantBasePresenter, MerchantBaseModel> implements MerchantBaseContract.View, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The settlement boxes t1, d1 and sale_now behave like a radio group through their listeners.
     * pos, scan and union each show or hide one rate section. auth and e_rmb are only read when
     * saving.
     */
    private CheckBox checkbox_union, checkbox_pos, checkbox_scan, checkbox_sale_now, checkbox_t1, checkbox_d1, checkbox_auth,  checkbox_e_rmb;
    /**
     * Every one of these inputs is written from merchant data in initView and from a template in
     * onGetRateTempDetail, and read back in save.
     */
    private EditText et_UnionPay_1000DownCreditRate, et_UnionPay_1000DownDebit, et_UnionPay_1000DownDebitLimit, et_UnionPay_1000UpCreditRate, et_UnionPay_1000UpDebit,
            et_UnionPay_1000UpDebitLimit, et_debit_rate, et_debit_top, et_credit_rate, et_debit_free_rate, et_credit_free_rate, et_we_chat_rate, et_ali_rate, et_product_rate;
    /**
     * ll_card, ll_scan and ll_union hold the POS, scan and UnionPay rate sections toggled by their
     * checkboxes. llRateTemp holds the template picker row and is shown only when the channel data
     * flags templates as available.
     */
    private LinearLayout ll_card, ll_scan, ll_union, llRateTemp;
    /**
     * Filled from channelAndRateBean when the add button is clicked. getTemp searches it, so it
     * must be set before a picker choice is handled.
     */
    private List<RateTemplate> rateTemplates;
    /**
     * Template names in the same order as rateTemplates. The list is cleared and rebuilt on each
     * click, so repeated opens do not pile up duplicate entries.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Host activity, set in onAttach. Its fields carry the merchant ID, merchant data, channel
     * data and entry tag that this fragment reads and updates.
     */
    public ImportActivity activity;
    /**
     * save assigns MerchantID from the activity, and PosFlag, ScanFlag and YSQFlag from the
     * checkboxes, each time it runs past validation.
     */
    private String MerchantID, PosFlag, ScanFlag, D0Flag, YSQFlag;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ImportActivity) context;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_rate;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model, so presenter results reach the
        // on-callbacks of this fragment.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        // Registers this fragment as a global layout listener. onGlobalLayout has an empty body,
        // and onDestroyView removes the listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        checkbox_pos = rootView.findViewById(R.id.checkbox_pos);
        checkbox_scan = rootView.findViewById(R.id.checkbox_scan);
        checkbox_sale_now = rootView.findViewById(R.id.checkbox_sale_now);
        checkbox_auth = rootView.findViewById(R.id.checkbox_auth);
        checkbox_t1 = rootView.findViewById(R.id.checkbox_t1);
        checkbox_d1 = rootView.findViewById(R.id.checkbox_d1);
        checkbox_union = rootView.findViewById(R.id.checkbox_union);
        checkbox_e_rmb = rootView.findViewById(R.id.checkbox_e_rmb);
        InputFilter filter = new CashierInputFilter();//初始化过滤器
        // The rate fields share this filter, built with 100 and 3. The cap fields et_debit_top and
        // both UnionPay DebitLimit fields get the default filter above instead.
        InputFilter maxFilter = new CashierInputFilter(100, 3);
        et_debit_rate = rootView.findViewById(R.id.et_debit_rate);
        et_debit_top = rootView.findViewById(R.id.et_debit_top);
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
        et_debit_rate.setFilters(new InputFilter[]{maxFilter});
        et_debit_top.setFilters(new InputFilter[]{filter});
        et_credit_rate.setFilters(new InputFilter[]{maxFilter});
        et_debit_free_rate.setFilters(new InputFilter[]{maxFilter});
        et_credit_free_rate.setFilters(new InputFilter[]{maxFilter});
        et_we_chat_rate.setFilters(new InputFilter[]{maxFilter});
        et_ali_rate.setFilters(new InputFilter[]{maxFilter});
        et_product_rate.setFilters(new InputFilter[]{maxFilter});
        et_UnionPay_1000UpDebit.setFilters(new InputFilter[]{maxFilter});
        et_UnionPay_1000UpDebitLimit.setFilters(new InputFilter[]{filter});
        et_UnionPay_1000UpCreditRate.setFilters(new InputFilter[]{maxFilter});
        et_UnionPay_1000DownDebit.setFilters(new InputFilter[]{maxFilter});
        et_UnionPay_1000DownDebitLimit.setFilters(new InputFilter[]{filter});
        et_UnionPay_1000DownCreditRate.setFilters(new InputFilter[]{maxFilter});
        ll_card = rootView.findViewById(R.id.ll_card);
        ll_scan = rootView.findViewById(R.id.ll_scan);
        ll_union = rootView.findViewById(R.id.ll_union);
        // The section listeners are installed before the prefill below. The later setChecked calls
        // therefore also run them, and GONE keeps a hidden section from taking layout space.
        checkbox_pos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_card.setVisibility(View.VISIBLE);
                } else {
                    ll_card.setVisibility(View.GONE);
                }
            }
        });
        checkbox_scan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_scan.setVisibility(View.VISIBLE);
                } else {
                    ll_scan.setVisibility(View.GONE);
                }
            }
        });
        checkbox_union.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_union.setVisibility(View.VISIBLE);
                } else {
                    ll_union.setVisibility(View.GONE);
                }
            }
        });
        // The settlement boxes clear each other only when one becomes checked, so unchecking can
        // leave all three off, which save rejects. setChecked(false) on an already unchecked box
        // fires no callback, so the clearing does not recurse. Example: with t1 checked, checking
        // d1 unchecks t1 and sale_now; t1's listener then sees isChecked false and does nothing.
        checkbox_sale_now.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox_d1.setChecked(false);
                    checkbox_t1.setChecked(false);
                }
            }
        });
        checkbox_d1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox_t1.setChecked(false);
                    checkbox_sale_now.setChecked(false);
                }
            }
        });
        checkbox_t1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox_d1.setChecked(false);
                    checkbox_sale_now.setChecked(false);
                }
            }
        });
        // Both buttons go to onClick, which switches on the view ID.
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);
        rootView.findViewById(R.id.add).setOnClickListener(this);
        llRateTemp = rootView.findViewById(R.id.llRateTemp);
        // The template row shows only when channelAndRateBean and its data both exist and
        // HasRateTemplete is "1". A missing level hides the row. onHiddenChanged repeats the same
        // check.
        if (activity.channelAndRateBean != null) {
            if (activity.channelAndRateBean.getDataBean() != null) {
                if (activity.channelAndRateBean.getDataBean().getHasRateTemplete().equals("1")) {
                    llRateTemp.setVisibility(View.VISIBLE);
                } else {
                    llRateTemp.setVisibility(View.GONE);
                }
            } else {
                llRateTemp.setVisibility(View.GONE);
            }
        } else {
            llRateTemp.setVisibility(View.GONE);
        }
        // Prefill runs only when the activity holds merchant data. Without it, the boxes and
        // fields keep their layout defaults.
        if (activity.merchantBean != null) {
            CompanyBean.DataBean data = activity.merchantBean.getData();
            String posFlag = data.getPosFlag();
            String scanFlag = data.getScanFlag();
            // A null POS flag counts as off, while a null scan or UnionPay flag below counts as
            // on.
            if (posFlag != null) {
                if (posFlag.equals("1")) {
                    checkbox_pos.setChecked(true);
                    // Visibility is set directly as well, because setChecked fires the listener
                    // only when the state actually changes. A box already in the wanted state
                    // would otherwise leave its section as the layout left it.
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
            } else{
                // A missing scan flag defaults to on, unlike the POS flag.
                checkbox_scan.setChecked(true);
                ll_scan.setVisibility(View.VISIBLE);
            }
            String settleMode = data.getSettleMode();
            String ysqFlag = data.getYSQFlag();
            // Settle modes "1", "2" and "3" check t1, d1 and sale_now respectively, and null
            // defaults to t1. Any other value checks none. Each setChecked clears the other two
            // through the listeners.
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
            }else{
                checkbox_t1.setChecked(true);
            }
            String unionPayFlag = data.getUnionPayFlag();
            if (unionPayFlag != null) {
                if (unionPayFlag.equals("1")) {
                    checkbox_union.setChecked(true);
                    ll_union.setVisibility(View.VISIBLE);
                } else {
                    checkbox_union.setChecked(false);
                    ll_union.setVisibility(View.GONE);
                }
            }else{
                // A missing UnionPay flag defaults to on.
                checkbox_union.setChecked(true);
                ll_union.setVisibility(View.VISIBLE);
            }
            String ECnyFlag = data.getECnyFlag();
            // A null e-CNY flag leaves the box in its layout state.
            if (ECnyFlag != null) {
                if (ECnyFlag.equals("1")) {
                    checkbox_e_rmb.setChecked(true);
                } else {
                    checkbox_e_rmb.setChecked(false);
                }
            }
            // The auth box is on only for "1"; null or any other value turns it off.
            if (ysqFlag != null) {
                if (ysqFlag.equals("1")) {
                    checkbox_auth.setChecked(true);
                } else {
                    checkbox_auth.setChecked(false);
                }
            } else {
                checkbox_auth.setChecked(false);
            }

            // When the merchant has both POS and scan off, scan and UnionPay are switched on and
            // shown, overriding the flags read above. Example: posFlag "0", scanFlag "0",
            // unionPayFlag "0" ends with scan and union checked and POS unchecked.
            if (data.getPosFlag() != null && data.getScanFlag() != null) {
                if (data.getPosFlag().equals("0") && data.getScanFlag().equals("0")) {
                    checkbox_union.setChecked(true);
                    checkbox_scan.setChecked(true);
                    ll_union.setVisibility(View.VISIBLE);
                    ll_scan.setVisibility(View.VISIBLE);
                }
            }
            // Each field is written only when the merchant value is non-null, so a null keeps
            // whatever text the field already has.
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
                // Templates can be chosen only when the channel data, its inner data and the
                // template list all exist. Each missing level shows the same toast and opens no
                // picker.
                if (activity.channelAndRateBean != null) {
                    if (activity.channelAndRateBean.getDataBean() != null) {
                        rateTemplates = activity.channelAndRateBean.getDataBean().getRateTemplates();
                        if (rateTemplates != null) {
                            nameList.clear();
                            // Names are added in list order, so a picker position matches its
                            // index in rateTemplates, although the selection handler looks
                            // templates up by name.
                            for (RateTemplate rateTemplate : rateTemplates) {
                                nameList.add(rateTemplate.getTemplateName());
                            }
                            showRateTemp();
                        } else {
                            ToastUtils.showShortToast(activity, "未设置费率模板不能选择");
                        }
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
     * Returns the first template whose name equals temp, or null when none matches. With duplicate
     * names, only the first can be resolved. The loop needs rateTemplates to be non-null, which
     * onClick ensures before opening the picker.
     */
    private RateTemplate getTemp(String temp) {
        for (RateTemplate rateTemplate : rateTemplates) {
            if (rateTemplate.getTemplateName().equals(temp)) {
                return rateTemplate;
            }
        }
        return null;
    }

    /**
     * Opens a picker over nameList with the first entry preselected. A choice is resolved back to
     * its template and the presenter is asked for that template's detail, which arrives in
     * onGetRateTempDetail. Cancelling does nothing.
     */
    private void showRateTemp() {
        new DataPickerDialog.Builder(activity)
                .setData(nameList)//传入集合
                .setSelection(0) //设置默认值
                .setTitle("选择费率模板")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data, int position) {
                        RateTemplate temp = getTemp(data);
                        if (null != temp) {
                            // The request is signed the same way as save. The parameters go into a
                            // TreeMap, which iterates keys in sorted String order
                            // (AgentRateTemplateID, BodyID, Timespan, UserCode). getBeforeSignData
                            // joins them and encoderByMd5 hashes the result. The same userCode,
                            // timeSpan and template ID that were signed are passed to the
                            // presenter.
                            String userCode = "10000001";
                            String timeSpan = AppUtils.getTimeSpan();
                            TreeMap<String, String> rootMap = new TreeMap<>();
                            rootMap.put("UserCode", userCode);
                            rootMap.put("Timespan", timeSpan);
                            rootMap.put("BodyID", SPHelper.getBodyId());
                            rootMap.put("AgentRateTemplateID", temp.getAgentRateTemplateID());
                            String beforeData = AppUtils.getBeforeSignData(rootMap);
                            String endecryptdata = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeData);
                            mPresenter.getRateTempDetail(SPHelper.getBodyId(), userCode, timeSpan, temp.getAgentRateTemplateID(), endecryptdata);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create().show();
    }

    /**
     * Each time the fragment is shown again, the template row visibility is recomputed from the
     * activity's current channelAndRateBean, because initView set it only once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activity.channelAndRateBean != null) {
                if (activity.channelAndRateBean.getDataBean() != null) {
                    if (activity.channelAndRateBean.getDataBean().getHasRateTemplete().equals("1")) {
                        llRateTemp.setVisibility(View.VISIBLE);
                    } else {
                        llRateTemp.setVisibility(View.GONE);
                    }
                } else {
                    llRateTemp.setVisibility(View.GONE);
                }
            } else {
                llRateTemp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Validates the form, signs it and submits the rate step. Each failed check shows a toast,
     * focuses the offending field and returns before any request is made.
     */
    private void save() {
        // At least one of POS and scan must be on; UnionPay alone does not pass this check.
        if (!checkbox_pos.isChecked() && !checkbox_scan.isChecked()) {
            ToastUtils.showShortToast(activity, "银行卡和扫码支付功能至少选择一项");
            return;
        }
        // One settlement mode must be chosen.
        if (!checkbox_t1.isChecked() && !checkbox_d1.isChecked() && !checkbox_sale_now.isChecked()) {
            ToastUtils.showShortToast(activity, "请选择要开通的结算方式");
            return;
        }
        // Fields are required only for sections whose box is on. The fields of the other sections
        // are still sent below, possibly empty.
        if (checkbox_pos.isChecked()) {
            if (TextUtils.isEmpty(et_debit_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入借记卡费率");
                et_debit_rate.requestFocus();
                et_debit_rate .setFocusable(true);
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
                et_credit_rate .setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_debit_free_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入双免借记卡费率");
                et_debit_free_rate.requestFocus();
                et_debit_free_rate .setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_credit_free_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入双免贷记卡费率");
                et_credit_free_rate.requestFocus();
                et_credit_free_rate .setFocusable(true);
                return;
            }
        }
        if (checkbox_scan.isChecked()) {
            if (TextUtils.isEmpty(et_we_chat_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入微信费率");
                et_we_chat_rate.requestFocus();
                et_we_chat_rate .setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_ali_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入支付宝费率");
                et_ali_rate.requestFocus();
                et_ali_rate .setFocusable(true);
                return;
            }
        }
        if (checkbox_union.isChecked()) {
            if (TextUtils.isEmpty(et_UnionPay_1000UpDebit.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码借记卡1000以上费率");
                et_UnionPay_1000UpDebit.requestFocus();
                et_UnionPay_1000UpDebit .setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000UpDebitLimit.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码借记卡1000以上封顶值");
                et_UnionPay_1000UpDebitLimit.requestFocus();
                et_UnionPay_1000UpDebitLimit .setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000UpCreditRate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码贷记卡1000以上费率");
                et_UnionPay_1000UpCreditRate.requestFocus();
                et_UnionPay_1000UpCreditRate .setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000DownDebit.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码借记卡1000以下费率");
                et_UnionPay_1000DownDebit.requestFocus();
                et_UnionPay_1000DownDebit .setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000DownDebitLimit.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码借记卡1000以下封顶值");
                et_UnionPay_1000DownDebitLimit.requestFocus();
                et_UnionPay_1000DownDebitLimit .setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(et_UnionPay_1000DownCreditRate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入银联扫码贷记卡1000以下费率");
                et_UnionPay_1000DownCreditRate.requestFocus();
                et_UnionPay_1000DownCreditRate .setFocusable(true);
                return;
            }
        }
        // Product rate is required only for the sale-now settlement mode, not for any payment
        // section.
        if (checkbox_sale_now.isChecked()) {
            if (TextUtils.isEmpty(et_product_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入产品手续费率");
                et_product_rate.requestFocus();
                et_product_rate .setFocusable(true);
                return;
            }
        }
        // The merchant ID is taken from the activity; a null or empty ID aborts with a toast.
        MerchantID = activity.MerchantID;
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }
        String userCode = "10000001";
        String timeSpan = AppUtils.getTimeSpan();
        // Signing uses the same TreeMap, getBeforeSignData and encoderByMd5 sequence as the
        // template request, here over the merchant, flag and rate keys.
        TreeMap<String, String> rootMap = new TreeMap<>();
        rootMap.put("UserCode", userCode);
        rootMap.put("Timespan", timeSpan);
        rootMap.put("BodyID", SPHelper.getBodyId());
        rootMap.put("MerchantID", MerchantID);
        // Checkbox states are sent as "1" for on and "0" for off.
        PosFlag = checkbox_pos.isChecked() ? "1" : "0";
        rootMap.put("PosFlag", PosFlag);
        ScanFlag = checkbox_scan.isChecked() ? "1" : "0";
        rootMap.put("ScanFlag", ScanFlag);
        rootMap.put("UnionPayFlag", checkbox_union.isChecked() ? "1" : "0");
        // The listeners keep at most one settlement box checked, but this order still decides if
        // several are: t1 wins over d1, which wins over sale_now. With none checked, the empty
        // string would remain, but the check above rules that out.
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
        rootMap.put("SettleMode", settleMode);
        YSQFlag = checkbox_auth.isChecked() ? "1" : "0";
        rootMap.put("YSQFlag", YSQFlag);
        rootMap.put("DebitRate", et_debit_rate.getText().toString().trim());
        rootMap.put("DebitLimit", et_debit_top.getText().toString().trim());
        rootMap.put("CreditRate", et_credit_rate.getText().toString().trim());
        rootMap.put("DoubleDebitRate", et_debit_free_rate.getText().toString().trim());
        rootMap.put("DoubleCreditRate", et_credit_free_rate.getText().toString().trim());
        rootMap.put("WechatRate", et_we_chat_rate.getText().toString().trim());
        rootMap.put("AliRate", et_ali_rate.getText().toString().trim());
        rootMap.put("UnionPay1000UpDebit", et_UnionPay_1000UpDebit.getText().toString().trim());
        rootMap.put("UnionPay1000UpDebitLimit", et_UnionPay_1000UpDebitLimit.getText().toString().trim());
        rootMap.put("UnionPay1000UpCreditRate", et_UnionPay_1000UpCreditRate.getText().toString().trim());
        rootMap.put("UnionPay1000DownDebit", et_UnionPay_1000DownDebit.getText().toString().trim());
        rootMap.put("UnionPay1000DownCreditRate", et_UnionPay_1000DownCreditRate.getText().toString().trim());
        rootMap.put("UnionPay1000DownDebitLimit", et_UnionPay_1000DownDebitLimit.getText().toString().trim());
        // Only the keys put in rootMap enter the signed string. The e-CNY flag and the product
        // rate are passed to the presenter without being added to the map.
        String beforeData = AppUtils.getBeforeSignData(rootMap);
        String endecryptdata = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeData);
        // The flags are recomputed from the checkboxes, so they match the map values. The argument
        // order must follow addCompanyFourth's parameter list, and the reply comes back in
        // onAddCompanyFourth.
        mPresenter.addCompanyFourth(SPHelper.getBodyId(), userCode, timeSpan, MerchantID, checkbox_pos.isChecked() ? "1" : "0",
                checkbox_scan.isChecked() ? "1" : "0", settleMode, checkbox_auth.isChecked() ? "1" : "0", checkbox_union.isChecked() ? "1" : "0",
                checkbox_e_rmb.isChecked() ? "1" : "0",  et_debit_rate.getText().toString().trim(), et_debit_top.getText().toString().trim(),
                et_credit_rate.getText().toString().trim(), et_debit_free_rate.getText().toString().trim(), et_credit_free_rate.getText().toString().trim(), et_we_chat_rate.getText().toString().trim(),
                et_ali_rate.getText().toString().trim(), et_UnionPay_1000UpDebit.getText().toString().trim(), et_UnionPay_1000UpDebitLimit.getText().toString().trim(),
                et_UnionPay_1000UpCreditRate.getText().toString().trim(), et_UnionPay_1000DownDebit.getText().toString().trim(), et_UnionPay_1000DownCreditRate.getText().toString().trim(),
                et_UnionPay_1000DownDebitLimit.getText().toString().trim(), et_product_rate.getText().toString().trim(), endecryptdata);
    }

    /**
     * This fragment takes no action on this and the other empty contract callbacks. Only
     * onGetRateTempDetail and onAddCompanyFourth update it.
     */
    @Override
    public void onGetCompanyMerchantInfo(CompanyBean result) {

    }

    @Override
    public void onGetBankList(BankBean bankBean) {

    }

    @Override
    public void onGetDistrict(AreaBean countrysBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelActBean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelActBean) {

    }

    @Override
    public void onBank(BankServerBean result) {

    }

    @Override
    public void onGetProvinceList(AreaBean provenceBean) {

    }

    @Override
    public void onGetCityList(AreaBean cityBean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean result) {

    }

    @Override
    public void onGetBankService4City(BankServerBean result) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean bankBean) {

    }

    @Override
    public void onUploadPic(UploadPicBean result) {

    }

    @Override
    public void onBranchBank(BankServerBean result) {

    }

    @Override
    public void onCenterBank(BankServerBean result) {

    }

    @Override
    public void onAddCompanyFirst(AddMerchantBean merchantBean) {

    }

    @Override
    public void onAddCompanySecond(AddMerchantBean merchantBean) {

    }

    @Override
    public void onAddCompanyThird(AddMerchantBean merchantBean) {

    }

    /**
     * Copies a template's values into the rate fields and skips nulls, so a partial template keeps
     * the existing text. Checkboxes and section visibility are left unchanged, so values may land
     * in hidden sections. A null result or null data changes nothing.
     */
    @Override
    public void onGetRateTempDetail(RateTempDetailBean result) {
        if (null != result) {
            RateTempDetailBean.DataBean data = result.getData();
            if (null != data) {
                if (null != data.getAliRate()) {
                    et_ali_rate.setText(data.getAliRate());
                }
                if (null != data.getCreditRate()) {
                    et_credit_rate.setText(data.getCreditRate());
                }
                if (null != data.getDebitLimit()) {
                    et_debit_top.setText(data.getDebitLimit());
                }
                if (null != data.getDoubleCreditRate()) {
                    et_credit_free_rate.setText(data.getDoubleCreditRate());
                }
                if (null != data.getDoubleDebitRate()) {
                    et_debit_free_rate.setText(data.getDoubleDebitRate());
                }
                if (null != data.getProductRate()) {
                    et_product_rate.setText(data.getProductRate());
                }
                if (null != data.getUnionPay1000DownCreditRate()) {
                    et_UnionPay_1000DownCreditRate.setText(data.getUnionPay1000DownCreditRate());
                }
                if (null != data.getUnionPay1000DownDebit()) {
                    et_UnionPay_1000DownDebit.setText(data.getUnionPay1000DownDebit());
                }
                if (null != data.getUnionPay1000DownDebitLimit()) {
                    et_UnionPay_1000DownDebitLimit.setText(data.getUnionPay1000DownDebitLimit());
                }
                if (null != data.getUnionPay1000UpCreditRate()) {
                    et_UnionPay_1000UpCreditRate.setText(data.getUnionPay1000UpCreditRate());
                }
                if (null != data.getUnionPay1000UpDebit()) {
                    et_UnionPay_1000UpDebit.setText(data.getUnionPay1000UpDebit());
                }
                if (null != data.getUnionPay1000UpDebitLimit()) {
                    et_UnionPay_1000UpDebitLimit.setText(data.getUnionPay1000UpDebitLimit());
                }
                if (null != data.getDebitRate()) {
                    et_debit_rate.setText(data.getDebitRate());
                }
                if (null != data.getWechatRate()) {
                    et_we_chat_rate.setText(data.getWechatRate());
                }
            }
        }
    }

    @Override
    public void onAddCompanyFourth(AddMerchantBean merchantBean) {
        // Status "00" is taken as success; any other status, or a null bean, goes to the else
        // branch.
        if (merchantBean != null && merchantBean.getStatus().equals("00")) {
            SPHelper.setMerchantId(merchantBean.getData().getMerchantID());
            // 4 - 1 + "" evaluates to the string "3": the subtraction runs before the string
            // concatenation.
            SPHelper.setAddStep(4 - 1 + "");
            // The ID returned in the reply replaces the activity's MerchantID and is passed to the
            // detail screen.
            activity.MerchantID = merchantBean.getData().getMerchantID();
            Intent intent = new Intent(activity, MerDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("merchantID", activity.MerchantID);
            bundle.putString("isCommit", "1");
            bundle.putString("MerchantType", "0");
            // enterTag is forwarded as "1" whenever the activity has any non-null enterTag,
            // whatever its value.
            if (activity.enterTag != null) {
                bundle.putString("enterTag", "1");
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // A failure that carries no message shows nothing.
            if (merchantBean != null && merchantBean.getMsg() != null) {
                ToastUtils.showShortToast(activity, merchantBean.getMsg());
            }
        }
    }

    @Override
    public void onDeleteAptitude(DeleteBean result) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {

    }

    /**
     * The loading and error callbacks are empty, so presenter requests show no progress or error
     * tip from this fragment.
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
     * Runs on each layout pass of the tree that this fragment is registered on; the body does
     * nothing.
     */
    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {

    }

    @Override
    public void onDestroyView() {
        // The listener was merged into the window's observer when the view was attached.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }
}
