/*
 * Gathers the rate and feature settings for a self-employed merchant as one step hosted by
 * SelfEmployedActivity, and submits them through SelfPresenter. initView binds the checkboxes and
 * inputs and sets listeners that show or hide the card, scan and union panels and keep the three
 * settlement boxes mutually exclusive. It then restores any saved values from the activity's
 * merchantBean. The add button lists the rate templates from the activity's channelAndRateBean in
 * a picker; choosing one requests that template's detail, and onGetRateTempDetail copies its
 * non-null values into the inputs. save checks only the sections whose boxes are ticked, signs a
 * key-sorted parameter map and calls addBusinessFourth, whose success callback stores the merchant
 * ID and opens MerDetailActivity.
 */
package com.dravivan.merchant.enter.fragment.self_employed;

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
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.RateTemplate;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.enter.mvp.self_employed.SelfContract;
import com.dravivan.merchant.enter.mvp.self_employed.SelfModel;
import com.dravivan.merchant.enter.mvp.self_employed.SelfPresenter;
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

public class SelfRateFragment extends BaseFragment<SelfPresenter, SelfModel> implements SelfContract.View, View
        .OnClickListener {
    /**
     * Host activity, set in onAttach. This class reads channelAndRateBean, merchantBean,
     * MerchantID and enterTag from it, and writes the returned merchant ID back to it after a
     * successful submit.
     */
    public SelfEmployedActivity activity;
    private CheckBox checkbox_pos;
    private CheckBox checkbox_union;
    private CheckBox checkbox_scan;
    /**
     * checkbox_sale_now, checkbox_d1 and checkbox_t1 are the settlement choices. Their listeners
     * clear the other two when one is ticked, and save maps them to SettleMode "3", "2" and "1".
     */
    private CheckBox checkbox_sale_now;
    private CheckBox checkbox_d1;
    private CheckBox checkbox_t1;
    private CheckBox checkbox_auth;
    private CheckBox checkbox_e_rmb;

    /**
     * Rate inputs receive the filter built as CashierInputFilter(100, 3). et_debit_top and the two
     * *DebitLimit inputs receive the default-constructed filter instead.
     */
    private EditText et_debit_rate;
    private EditText et_debit_top;
    private EditText et_credit_rate;
    private EditText et_debit_free_rate;
    private EditText et_credit_free_rate;
    private EditText et_we_chat_rate;
    private EditText et_ali_rate;
    private EditText et_product_rate;
    private EditText et_UnionPay_1000UpDebit;
    private EditText et_UnionPay_1000UpDebitLimit;
    private EditText et_UnionPay_1000UpCreditRate;
    private EditText et_UnionPay_1000DownDebit;
    private EditText et_UnionPay_1000DownDebitLimit;
    private EditText et_UnionPay_1000DownCreditRate;

    /**
     * Each panel is visible only while its checkbox is ticked: ll_card follows checkbox_pos,
     * ll_scan follows checkbox_scan, and ll_union follows checkbox_union.
     */
    private LinearLayout ll_card;
    private LinearLayout ll_scan;
    private LinearLayout ll_union;

    /**
     * Copied from activity.MerchantID each time save runs, and used for both the signed map and
     * the presenter call.
     */
    private String MerchantID;
    private LinearLayout llRateTemp;//费率模板的父布局

    /**
     * Filled from channelAndRateBean when the add button is tapped. getTemp searches this list, so
     * it must be set before the picker appears. nameList holds the template names in the same
     * order and is cleared before each refill, so repeated taps don't pile up duplicate entries.
     */
    private List<RateTemplate> rateTemplates;
    private List<String> nameList = new ArrayList<>();

    /**
     * Casts the host to SelfEmployedActivity; attaching to any other activity throws
     * ClassCastException. This runs before initView, which dereferences activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SelfEmployedActivity) context;
    }

    /**
     * The fragment implements the full SelfContract.View shared by the other entry steps. The
     * callbacks from here through onGetAgentChannel have no work in this step and do nothing.
     */
    @Override
    public void onAddBusinessFirst(AddMerchantBean dataBean) {

    }

    @Override
    public void onAddBusinessSecond(AddMerchantBean dataBean) {

    }

    @Override
    public void onAddBusinessThird(AddMerchantBean dataBean) {

    }


    @Override
    public void onCenterBank(BankServerBean dataBean) {

    }

    @Override
    public void onBank(BankServerBean dataBean) {

    }

    @Override
    public void onGetBusinessMerchantInfo(BusinessBean dataBean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean dataBean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean dataBean) {

    }

    @Override
    public void onBranchBank(BankServerBean dataBean) {

    }

    @Override
    public void onUploadPic(UploadPicBean dataBean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean dataBean) {

    }

    @Override
    public void onGetCityList(AreaBean dataBean) {

    }

    @Override
    public void onGetDistrict(AreaBean dataBean) {

    }

    @Override
    public void onGetBankList(BankBean dataBean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean dataBean) {

    }

    @Override
    public void onGetProvinceList(AreaBean dataBean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean dataBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean dataBean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean dataBean) {

    }


    @Override
    public void onGetAgentChannel(ChannelAndRateBean dataBean) {

    }

    /**
     * Wires this view and the model into the presenter, so replies such as onAddBusinessFourth and
     * onGetRateTempDetail come back to this fragment.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_self_rate;
    }

    /**
     * Views are bound and listeners attached before merchantBean is restored, and that order
     * matters. The setChecked calls made during restore fire these listeners, so panel visibility
     * and settlement exclusivity follow the restored state.
     */
    @Override
    protected void initView() {
        checkbox_pos = (CheckBox) rootView.findViewById(R.id.checkbox_pos);
        checkbox_scan = (CheckBox) rootView.findViewById(R.id.checkbox_scan);
        checkbox_sale_now = (CheckBox) rootView.findViewById(R.id.checkbox_sale_now);
        checkbox_auth = (CheckBox) rootView.findViewById(R.id.checkbox_auth);
        checkbox_t1 = (CheckBox) rootView.findViewById(R.id.checkbox_t1);
        checkbox_d1 = (CheckBox) rootView.findViewById(R.id.checkbox_d1);
        checkbox_union = (CheckBox) rootView.findViewById(R.id.checkbox_union);
        checkbox_e_rmb = (CheckBox) rootView.findViewById(R.id.checkbox_e_rmb);

        et_debit_rate = (EditText) rootView.findViewById(R.id.et_debit_rate);
        et_debit_top = (EditText) rootView.findViewById(R.id.et_debit_top);
        et_credit_rate = (EditText) rootView.findViewById(R.id.et_credit_rate);
        et_debit_free_rate = (EditText) rootView.findViewById(R.id.et_debit_free_rate);
        et_credit_free_rate = (EditText) rootView.findViewById(R.id.et_credit_free_rate);
        et_we_chat_rate = (EditText) rootView.findViewById(R.id.et_we_chat_rate);
        et_ali_rate = (EditText) rootView.findViewById(R.id.et_ali_rate);
        et_product_rate = (EditText) rootView.findViewById(R.id.et_product_rate);
        et_UnionPay_1000UpDebit = (EditText) rootView.findViewById(R.id.et_UnionPay_1000UpDebit);
        et_UnionPay_1000UpDebitLimit = (EditText) rootView.findViewById(R.id.et_UnionPay_1000UpDebitLimit);
        et_UnionPay_1000UpCreditRate = (EditText) rootView.findViewById(R.id.et_UnionPay_1000UpCreditRate);
        et_UnionPay_1000DownDebit = (EditText) rootView.findViewById(R.id.et_UnionPay_1000DownDebit);
        et_UnionPay_1000DownDebitLimit = (EditText) rootView.findViewById(R.id.et_UnionPay_1000DownDebitLimit);
        et_UnionPay_1000DownCreditRate = (EditText) rootView.findViewById(R.id.et_UnionPay_1000DownCreditRate);

        // Each array is shared by several inputs, so those inputs share one CashierInputFilter
        // instance. filters goes to the cap (limit) inputs and filters1 to the rate inputs.
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        InputFilter[] filters1 = new InputFilter[]{new CashierInputFilter(100, 3)};
        et_debit_rate.setFilters(filters1);
        et_debit_top.setFilters(filters);
        et_credit_rate.setFilters(filters1);
        et_debit_free_rate.setFilters(filters1);
        et_credit_free_rate.setFilters(filters1);
        et_we_chat_rate.setFilters(filters1);
        et_ali_rate.setFilters(filters1);
        et_product_rate.setFilters(filters1);

        /**银联扫码费率*/
        et_UnionPay_1000UpDebit.setFilters(filters1);
        et_UnionPay_1000UpDebitLimit.setFilters(filters);
        et_UnionPay_1000UpCreditRate.setFilters(filters1);
        et_UnionPay_1000DownDebit.setFilters(filters1);
        et_UnionPay_1000DownDebitLimit.setFilters(filters);
        et_UnionPay_1000DownCreditRate.setFilters(filters1);

        ll_card = (LinearLayout) rootView.findViewById(R.id.ll_card);
        ll_scan = (LinearLayout) rootView.findViewById(R.id.ll_scan);
        ll_union = (LinearLayout) rootView.findViewById(R.id.ll_union);

        // GONE, rather than INVISIBLE, removes the card panel from layout while checkbox_pos is
        // clear. The scan and union listeners below do the same for their panels.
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

        // Ticking any settlement box clears the other two. Each cleared box's listener then gets
        // false and does nothing, so the calls do not bounce back and forth. Unticking a box can
        // leave all three clear, and save rejects that with a toast.
        checkbox_sale_now.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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

        // Both buttons go through onClick, which tells them apart by view id.
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);
        rootView.findViewById(R.id.add).setOnClickListener(this);

        llRateTemp = (LinearLayout) rootView.findViewById(R.id.llRateTemp);

        // llRateTemp is shown only when the activity has a channelAndRateBean with data whose
        // getHasRateTemplete() equals "1". Any other value, or a missing bean or data, hides it.
        // onHiddenChanged repeats this same rule.
        if (activity.channelAndRateBean != null && activity.channelAndRateBean.getDataBean() != null) {
            if(activity.channelAndRateBean.getDataBean().getHasRateTemplete().equals("1")){
                llRateTemp.setVisibility(View.VISIBLE);
            } else {
                llRateTemp.setVisibility(View.GONE);
            }
        } else {
            llRateTemp.setVisibility(View.GONE);
        }

        // Restores an existing merchant's settings. Flags count as on only when equal to "1". When
        // a flag is null the defaults differ: pos and auth start off, scan and union start on, the
        // T1 settlement box is ticked, and checkbox_e_rmb keeps its layout state.
        if (activity.merchantBean != null) {
            BusinessBean.DataBean data = activity.merchantBean.getData();
            String posFlag = data.getPosFlag();
            String scanFlag = data.getScanFlag();

            // The panel is also set directly, because CompoundButton.setChecked notifies listeners
            // only when the state actually changes. If the box already matches, its listener would
            // not run.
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

            String settleMode = data.getSettleMode();
            String ysqFlag = data.getYSQFlag();
            // A value of "1", "2" or "3" ticks one settlement box, and its listener clears the
            // other two. Any other non-null value, for example "4", leaves all three as laid out.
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
            if (eCnyFlag != null) {
                if (eCnyFlag.equals("1")) {
                    checkbox_e_rmb.setChecked(true);
                } else {
                    checkbox_e_rmb.setChecked(false);
                }
            }


            if (ysqFlag != null) {
                if (ysqFlag.equals("1")) {
                    checkbox_auth.setChecked(true);
                } else {
                    checkbox_auth.setChecked(false);
                }
            } else {
                checkbox_auth.setChecked(false);
            }

            // This runs after the individual restores. When posFlag and scanFlag are both "0",
            // both boxes would be off at this point, and save requires at least one of them. This
            // block turns scan and union on, together with their panels.
            if (data.getPosFlag() != null) {
                if (data.getScanFlag() != null) {
                    if (data.getPosFlag().equals("0") && data.getScanFlag().equals("0")) {
                        checkbox_union.setChecked(true);
                        checkbox_scan.setChecked(true);
                        ll_union.setVisibility(View.VISIBLE);
                        ll_scan.setVisibility(View.VISIBLE);
                    }
                }
            }

            /**银联扫码*/
            if (data.getUnionPay1000DownCreditRate() != null) {
                // Each input is filled only when its stored getter is non-null, so a null leaves
                // the input as laid out while an empty string clears it. The card and scan rates
                // below follow the same rule.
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

    /**
     * btn_ok runs validation and submit; add opens the template picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                save();
                break;
            case R.id.add:
                // Templates are read again from the activity on every tap. If the bean, its data
                // or the template list is null, a toast is shown instead of the picker.
                if (activity.channelAndRateBean != null && activity.channelAndRateBean.getDataBean() != null) {
                    rateTemplates = activity.channelAndRateBean.getDataBean().getRateTemplates();
                    if (rateTemplates != null) {
                        nameList.clear();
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
                break;
        }
    }

    /**
     * Receives the presenter's reply to getRateTempDetail. Every non-null field overwrites its
     * input, replacing anything the user has typed, while null fields keep the current text.
     * Checkbox states and panel visibility are left as they are, so values can land in hidden
     * panels.
     */
    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetail) {
        if (rateTempDetail != null) {
            RateTempDetailBean.DataBean data = rateTempDetail.getData();
            if (data != null) {
                if (data.getAliRate() != null) {
                    et_ali_rate.setText(data.getAliRate());
                }

                if (data.getCreditRate() != null) {
                    et_credit_rate.setText(data.getCreditRate());
                }

                if (data.getDebitLimit() != null) {
                    et_debit_top.setText(data.getDebitLimit());
                }

                if (data.getDoubleCreditRate() != null) {
                    et_credit_free_rate.setText(data.getDoubleCreditRate());
                }

                if (data.getDoubleDebitRate() != null) {
                    et_debit_free_rate.setText(data.getDoubleDebitRate());
                }

                if (data.getProductRate() != null) {
                    et_product_rate.setText(data.getProductRate());
                }

                /**银联扫码费率*/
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

                if (data.getWechatRate() != null) {
                    et_we_chat_rate.setText(data.getWechatRate());
                }
            }
        }
    }

    /**
     * Linear search that returns the first template whose name matches, or null when none does. If
     * two templates share a name, picking either one resolves to the earlier one. It needs
     * rateTemplates to be non-null, which onClick ensures before it shows the picker.
     */
    private RateTemplate getTemp(String rateName) {
        for (RateTemplate rateTemplate : rateTemplates) {
            if (rateTemplate.getTemplateName().equals(rateName)) {
                return rateTemplate;
            }
        }
        return null;
    }

    /**
     * This fragment reads no arguments from the extras bundle.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * When the fragment is shown again, it re-applies the template-panel rule from initView. That
     * way llRateTemp reflects the activity's current channelAndRateBean. Becoming hidden changes
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activity.channelAndRateBean != null && activity.channelAndRateBean.getDataBean() != null) {
                if(activity.channelAndRateBean.getDataBean().getHasRateTemplete().equals("1")){
                    llRateTemp.setVisibility(View.VISIBLE);
                } else {
                    llRateTemp.setVisibility(View.GONE);
                }
            } else {
                llRateTemp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示费率模板
     */
    private void showRateTemp() {
        // The picker lists nameList with the first entry preselected. The chosen entry comes back
        // as a name and is resolved through getTemp, not by position. Cancelling does nothing.
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(activity);
        DataPickerDialog dialog = builder.setData(nameList).setSelection(0)
                .setTitle("选择费率模板").setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String name, int position) {
                        // 点击完成时
                        RateTemplate rateTemp = getTemp(name);
                        if (rateTemp != null) {
                            // TreeMap keeps its keys in ascending order, so the map passed to
                            // getBeforeSignData always iterates as AgentRateTemplateID, BodyID,
                            // Timespan, UserCode, whatever the insertion order. timeSpan is read
                            // once and used for both the map and the request, so the signed and
                            // sent timestamps are the same value.
                            TreeMap<String, String> hashMap = new TreeMap<>();
                            hashMap.put("UserCode", "10000001");
                            String timeSpan = AppUtils.getTimeSpan();
                            hashMap.put("Timespan", timeSpan);
                            hashMap.put("BodyID", SPHelper.getBodyId());
                            hashMap.put("AgentRateTemplateID",rateTemp.getAgentRateTemplateID() );
                            String sign = AppUtils.getBeforeSignData(hashMap);
                            // The digest of the sign string goes to the presenter as the last
                            // argument, after the same BodyID, user code, timestamp and template
                            // ID that were put in the map.
                            String s = AppUtils.encoderByMd5("YOUR_APP_KEY", sign);

                            mPresenter.getRateTempDetail(SPHelper.getBodyId(), "10000001", timeSpan,
                                    rateTemp.getAgentRateTemplateID(),
                                    s);
                        }
                    }


                    @Override
                    public void onCancel() {
                        // 点击取消时

                    }
                }).create();
        dialog.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: first pos or scan,
     * then a settlement mode, then the card, scan, union and product fields. Text is trimmed, so
     * an input holding only spaces counts as empty.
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

        /**
         * 校验银行卡
         * */

        if (checkbox_pos.isChecked()) {
            // For each ticked card field that is empty, the toast names the field and focus moves
            // to it, so the user lands on the first gap.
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


        // Scan needs only the two scan rates. The union inputs are checked separately under
        // checkbox_union, even though they live in their own panel.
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


        /**银联扫码费率*/
        if (checkbox_union.isChecked()) {
            // With union ticked, all six inputs are required: the debit rate, debit cap and credit
            // rate for both the above-1000 group and the below-1000 group.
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


        // The product rate is required only when the sale_now settlement box (mode "3") is ticked.
        if (checkbox_sale_now.isChecked()) {
            if (TextUtils.isEmpty(et_product_rate.getText().toString().trim())) {
                ToastUtils.showShortToast(activity, "请输入产品手续费率");
                et_product_rate.requestFocus();
                et_product_rate.setFocusable(true);
                return;
            }
        }

        // The ID is read from the activity at submit time; if it is null or empty, the submit
        // stops with a toast and nothing is sent.
        MerchantID = activity.MerchantID;

        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(activity, "商户数据有误，退出再试!");
            return;
        }


        // Keys are sorted by the TreeMap, as in showRateTemp. Inputs in hidden or unticked
        // sections are still added with their current trimmed text, which may be "". The signature
        // covers only the entries put into this map.
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        hashMap.put("Timespan", timeSpan);
        hashMap.put("BodyID", SPHelper.getBodyId());
        hashMap.put("MerchantID", MerchantID);
        hashMap.put("PosFlag", checkbox_pos.isChecked() ? "1" : "0");
        hashMap.put("ScanFlag", checkbox_scan.isChecked() ? "1" : "0");
        hashMap.put("UnionPayFlag", checkbox_union.isChecked() ? "1" : "0");
        // Later checks override earlier ones, so the priority is T1, then D1, then sale_now. The
        // listeners keep at most one of them ticked. For example, with only checkbox_d1 ticked,
        // settleMode becomes "2". The empty default cannot reach the map, because save has already
        // returned when no box was ticked.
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

        hashMap.put("SettleMode", settleMode);
        hashMap.put("YSQFlag", checkbox_auth.isChecked() ? "1" : "0");
        hashMap.put("DebitRate", et_debit_rate.getText().toString().trim());
        hashMap.put("DebitLimit", et_debit_top.getText().toString().trim());
        hashMap.put("CreditRate", et_credit_rate.getText().toString().trim());
        hashMap.put("DoubleDebitRate", et_debit_free_rate.getText().toString().trim());
        hashMap.put("DoubleCreditRate", et_credit_free_rate.getText().toString().trim());
        hashMap.put("WechatRate", et_we_chat_rate.getText().toString().trim());
        hashMap.put("AliRate", et_ali_rate.getText().toString().trim());

        /**银联扫码费率*/
        hashMap.put("UnionPay1000UpDebit", et_UnionPay_1000UpDebit.getText().toString().trim());
        hashMap.put("UnionPay1000UpDebitLimit", et_UnionPay_1000UpDebitLimit.getText().toString().trim());
        hashMap.put("UnionPay1000UpCreditRate", et_UnionPay_1000UpCreditRate.getText().toString().trim());
        hashMap.put("UnionPay1000DownDebit", et_UnionPay_1000DownDebit.getText().toString().trim());
        hashMap.put("UnionPay1000DownCreditRate", et_UnionPay_1000DownCreditRate.getText().toString().trim());
        hashMap.put("UnionPay1000DownDebitLimit", et_UnionPay_1000DownDebitLimit.getText().toString().trim());

        // The sign string is built from the sorted map, and the digest is computed with the app
        // key and that string.
        String sign = AppUtils.getBeforeSignData(hashMap);
        String s = AppUtils.encoderByMd5("YOUR_APP_KEY", sign);
        // Every value is recomputed from the same views, in the order the presenter's
        // addBusinessFourth expects. If an argument is added, moved or dropped, it must stay
        // matched to the map entries above, or the sent fields and the signed fields disagree.
        mPresenter.addBusinessFourth(SPHelper.getBodyId(), "10000001", timeSpan,
                MerchantID, checkbox_pos.isChecked() ? "1" : "0", checkbox_scan.isChecked() ? "1" : "0",
                settleMode, checkbox_auth.isChecked() ? "1" : "0",
                checkbox_union.isChecked() ? "1" : "0", checkbox_e_rmb.isChecked() ? "1" : "0",
                et_debit_rate.getText().toString().trim(),
                et_debit_top.getText().toString().trim(), et_credit_rate.getText().toString().trim(),
                et_debit_free_rate.getText().toString().trim(), et_credit_free_rate.getText().toString().trim(),
                et_we_chat_rate.getText().toString().trim(), et_ali_rate.getText().toString().trim(),

                et_UnionPay_1000UpDebit.getText().toString().trim(), et_UnionPay_1000UpDebitLimit.getText().toString().trim(), et_UnionPay_1000UpCreditRate.getText().toString().trim(), et_UnionPay_1000DownDebit.getText().toString().trim(), et_UnionPay_1000DownCreditRate.getText().toString().trim(), et_UnionPay_1000DownDebitLimit.getText().toString().trim(),


                et_product_rate.getText().toString().trim(), s);


    }

    /**
     * Success means status "00". On success it stores the returned merchant ID in SPHelper and in
     * the activity, records add step "3", and opens MerDetailActivity with merchantID, isCommit
     * "1", MerchantType "2", plus enterTag "1" when the activity's enterTag is non-null. Otherwise
     * it shows the server message, and stays silent when the bean or its message is null.
     */
    @Override
    public void onAddBusinessFourth(AddMerchantBean dataBean) {
        if (dataBean != null && dataBean.getStatus().equals("00")) {
            SPHelper.setMerchantId(dataBean.getData().getMerchantID());
            SPHelper.setAddStep("3");
            activity.MerchantID = dataBean.getData().getMerchantID();
            Intent intent = new Intent(activity, MerDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("merchantID", activity.MerchantID);
            bundle.putString("isCommit", "1");
            bundle.putString("MerchantType", "2");
            if (activity.enterTag != null) {
                bundle.putString("enterTag", "1");
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (dataBean != null && dataBean.getMsg() != null) {
            ToastUtils.showShortToast(activity, dataBean.getMsg());
        }
    }

    /**
     * The loading and error hooks of the view contract are empty here, so this fragment shows no
     * progress indicator or error tip of its own.
     */
    @Override
    public void showLoading(String reason) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msgStr) {

    }
}
