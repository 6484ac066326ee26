/*
 * Drives a paged bill list through the presenter. initView wires the views, runs the account check
 * in getStatus and calls reset, which clears the rows and lets loadData sign and send a query for
 * page currentPage. Both query callbacks hand the reply to showList, which fills the totals,
 * appends rows and advances the page. Panel fields reach the query only when setConfirm passes its
 * checks, while a sub agent picked in SelectSubActivity applies at once. infoBeans is shared with
 * TransListAdapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.dravivan.merchant.bill;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.BillListBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.contract.BillContract;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.model.BillModel;
import com.dravivan.merchant.persenter.BillPresenter;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.CashierInputFilter;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.TimeUtils;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.dravivan.merchant.widget.datepicker.DatePickerDialog;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Bills of today (flag "1") or of earlier days (flag "2"): totals, a paged list and a filter
 * panel (merchant, amount range, terminal, store, trade type, sub agent, and dates for history).
 * A row opens BillDetailActivity.
 */
public class BillActivity extends BaseActivity<BillPresenter, BillModel> implements BillContract.View, View.OnClickListener {

    /**
     * Trade types offered in the filter; the first means no filter and is sent as "".
     */
    private static final List<String> TRADE_TYPES = Arrays.asList("全部", "消费", "消费撤销", "支付宝", "微信", "银联扫码", "数字人民币");
    /**
     * Passed to startActivityForResult when SelectSubActivity opens, and checked again in
     * onActivityResult.
     */
    private static final int SELECT_SUB_MERCHANT = 100;

    private ImageView ivEmpty;
    private LinearLayout ll_select;
    private LinearLayout ll_select_content;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView rvTransType;

    private EditText et_mer_number;
    private EditText et_mer_info;
    private EditText edit_min_money;
    private EditText edit_max_money;
    private EditText et_ter_info;
    private LinearLayout ll_begin_date;
    private LinearLayout ll_end_date;
    private TextView tv_begin_date;
    private TextView tv_end_data;
    private TextView tv_title;
    private TextView tvType;
    private TextView tvTotalMoney;
    private TextView tvTotalCount;
    private TextView tvTotalFee;
    private LinearLayout ll_sub_merchant;

    private TransListAdapter adapter;
    /**
     * Backing list of TransListAdapter; final, so the adapter keeps the same list, which is
     * cleared and refilled in place rather than replaced.
     */
    private final List<BillListBean.DataBean.OrderInfoBean> infoBeans = new ArrayList<>();

    private String flag;
    /**
     * These strings are the filter actually sent; they stay "" until setConfirm copies the panel
     * in, and "" is sent for any filter left unset.
     */
    private String MerchantCode = "";
    private String BeginMoney = "";
    private String EndMoney = "";
    private String BeginDate = "";
    private String EndDate = "";
    private String TerminalSN = "";
    private String StoreName = "";
    private String TradeType = "";
    /**
     * Trade type chosen in the grid but not yet applied; setConfirm copies it into TradeType, so
     * closing the panel without confirming leaves the query unchanged.
     */
    private String pickedTradeType = "";
    private String AgentTreeID = "";
    /**
     * Next page to request, starting at 1; showList raises it only after a non-empty page arrives,
     * so a failed request asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Set once a page comes back empty; load-more then only shows a toast until reset clears it.
     */
    private boolean isHasLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        flag = extras.getString("flag");
    }

    private void initStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private boolean isToday() {
        // Only "2" means history; null or any other value counts as today. Example: flag "1" or no
        // flag gives today's title, hidden date rows and queryOrderToday.
        return !"2".equals(flag);
    }

    @Override
    public void initView() {
        initStatusBar();
        ivEmpty = findViewById(R.id.ivEmpty);
        ll_select = findViewById(R.id.ll_select);
        ll_select_content = findViewById(R.id.ll_select_content);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(isToday() ? "今日交易查询" : "历史交易查询");
        tvType = findViewById(R.id.tvType);
        tvTotalMoney = findViewById(R.id.tvTotalMoney);
        tvTotalCount = findViewById(R.id.tvTotalCount);
        tvTotalFee = findViewById(R.id.tvTotalFee);

        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_select_content.setVisibility(View.VISIBLE);
            }
        });
        ll_sub_merchant = findViewById(R.id.ll_sub_merchant);
        ll_sub_merchant.setOnClickListener(this);
        // Hidden when the stored body type is "2"; the picker is then unreachable, so AgentTreeID
        // stays "".
        ll_sub_merchant.setVisibility("2".equals(SPHelper.getBodyType()) ? View.GONE : View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerView);
        // Must run before reset below, which calls adapter.notifyDataSetChanged and would fail
        // while adapter is still null.
        setListRecyclerView(recyclerView);

        swipeRefreshLayout = findViewById(R.id.recyclerSwipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                // An empty page has been seen, so no request is sent; the spinner is stopped here
                // because showList will not run.
                if (isHasLoad) {
                    ToastUtils.showShortToast(BillActivity.this, "已加载全部数据");
                    swipeRefreshLayout.setLoadMore(false);
                } else {
                    loadData();
                }
            }
        });
        // The panel is built before the first query; the account check and the first page are two
        // separate presenter calls.
        initFilter();
        getStatus();
        reset();
    }

    private void initFilter() {
        Button btn_confirm = findViewById(R.id.btn_confirm);
        Button btn_reset = findViewById(R.id.btn_reset);
        et_mer_number = findViewById(R.id.et_mer_number);
        edit_min_money = findViewById(R.id.edit_min_money);
        edit_max_money = findViewById(R.id.edit_max_money);
        InputFilter[] filters = {new CashierInputFilter()};
        edit_min_money.setFilters(filters);
        edit_max_money.setFilters(filters);
        et_ter_info = findViewById(R.id.et_ter_info);
        et_mer_info = findViewById(R.id.et_mer_info);
        ll_begin_date = findViewById(R.id.ll_begin_date);
        ll_end_date = findViewById(R.id.ll_end_date);
        tv_begin_date = findViewById(R.id.tv_begin_date);
        tv_end_data = findViewById(R.id.tv_end_data);
        ll_begin_date.setOnClickListener(this);
        ll_end_date.setOnClickListener(this);
        // Today's query takes no dates.
        if (isToday()) {
            ll_begin_date.setVisibility(View.GONE);
            ll_end_date.setVisibility(View.GONE);
        }
        btn_confirm.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

        rvTransType = findViewById(R.id.rv_trans_type);
        rvTransType.setLayoutManager(new GridLayoutManager(this, 3));
        setTransTypeAdapter();
    }

    private void setTransTypeAdapter() {
        // Starts the pending choice from the applied one, so confirming without tapping keeps the
        // current trade type; after filterReset both are "".
        pickedTradeType = TradeType;
        TransTypeAdapter typeAdapter = new TransTypeAdapter(this, TRADE_TYPES);
        typeAdapter.setItemClickListener(new TransTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Example: tapping position 3 picks "支付宝", which is sent as TradeType after
                // confirm.
                pickedTradeType = position == 0 ? "" : TRADE_TYPES.get(position);
            }
        });
        rvTransType.setAdapter(typeAdapter);
    }

    private void setListRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TransListAdapter(this, infoBeans);
        adapter.setOnTransItemClickListener(new TransListAdapter.OnTransItemClickListener() {
            @Override
            public void onClicked(int position) {
                Intent intent = new Intent(BillActivity.this, BillDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("flag", flag);
                bundle.putSerializable("OrderInfoBean", infoBeans.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Drops the shown rows and asks for the first page again with the current filters.
     */
    private void reset() {
        // The paging state is cleared before loadData reads currentPage; otherwise the query would
        // ask for a later page.
        isHasLoad = false;
        currentPage = 1;
        infoBeans.clear();
        // Notify right after clear, so the list never shows rows that infoBeans no longer holds.
        adapter.notifyDataSetChanged();
        loadData();
    }

    private void loadData() {
        // One timestamp goes both into the signed map and into the call, so the two agree.
        String timeSpan = AppUtils.getTimeSpan();
        String startPage = String.valueOf(currentPage);
        // The TreeMap keeps keys sorted for getBeforeSignData. Each value put here is also passed
        // to the presenter, and the two sets must match for the sign to cover what is sent.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantCode", MerchantCode);
        map.put("BeginMoney", BeginMoney);
        map.put("EndMoney", EndMoney);
        map.put("TerminalSN", TerminalSN);
        map.put("StoreName", StoreName);
        map.put("TradeType", TradeType);
        map.put("AgentTreeID", AgentTreeID);
        map.put("StartPage", startPage);
        map.put("PageSize", "10");
        // Today's query signs without dates; the history branch adds BeginDate and EndDate before
        // signing, since it also sends them.
        if (isToday()) {
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
            mPresenter.queryOrderToday(SPHelper.getBodyId(), "10000001", timeSpan, MerchantCode, BeginMoney, EndMoney,
                    TerminalSN, StoreName, TradeType, AgentTreeID, startPage, "10", sign);
        } else {
            map.put("BeginDate", BeginDate);
            map.put("EndDate", EndDate);
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
            mPresenter.queryOrderHistory(SPHelper.getBodyId(), "10000001", timeSpan, MerchantCode, BeginMoney, EndMoney,
                    BeginDate, EndDate, TerminalSN, StoreName, TradeType, AgentTreeID, startPage, "10", sign);
        }
    }

    /**
     * Asks the presenter whether the account must log in again; the stored password is both signed
     * and sent, and the answer arrives in onGetBodyStatus.
     */
    private void getStatus() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("Password", SPHelper.getPassword());
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        mPresenter.getBodyStatus(SPHelper.getBodyId(), SPHelper.getPassword(), "10000001", timeSpan, sign);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One handler serves the panel buttons, the two date rows and the sub agent row, told
        // apart by view ID.
        if (id == R.id.btn_confirm) {
            setConfirm();
        } else if (id == R.id.btn_reset) {
            filterReset();
        } else if (id == R.id.ll_begin_date) {
            showDateDialog(true);
        } else if (id == R.id.ll_end_date) {
            showDateDialog(false);
        } else if (id == R.id.ll_sub_merchant) {
            Intent intent = new Intent(this, SelectSubActivity.class);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, SELECT_SUB_MERCHANT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked sub agent sets AgentTreeID and reloads at once, without waiting for confirm; a
        // null extra leaves the filter unchanged.
        if (resultCode == SELECT_SUB_MERCHANT && data != null) {
            SubMerListBean.DataBean subMerBean = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");
            if (subMerBean != null) {
                AgentTreeID = subMerBean.getAgentTreeID();
                reset();
            }
        }
    }

    /**
     * A larger minimum amount or a later begin date stops here with a toast and keeps every
     * applied filter. On success, all fields are copied at once, the panel closes and the list
     * restarts from page 1.
     */
    private void setConfirm() {
        String minMoney = edit_min_money.getText().toString().trim();
        String maxMoney = edit_max_money.getText().toString().trim();
        String beginDate = tv_begin_date.getText().toString().trim();
        String endDate = tv_end_data.getText().toString().trim();
        if (isMoneyGreater(minMoney, maxMoney)) {
            ToastUtils.showShortToast(this, "订单最小金额必须小于订单最大金额!");
            return;
        }
        // Compared as text, which matches date order because showDateDialog zero-pads month and
        // day; an empty date skips the check, so one-sided ranges pass.
        if (!beginDate.isEmpty() && !endDate.isEmpty() && beginDate.compareTo(endDate) > 0) {
            ToastUtils.showShortToast(this, "订单开始时间必须小于订单结束时间!");
            return;
        }
        MerchantCode = et_mer_number.getText().toString().trim();
        BeginMoney = minMoney;
        EndMoney = maxMoney;
        BeginDate = beginDate;
        EndDate = endDate;
        TerminalSN = et_ter_info.getText().toString().trim();
        StoreName = et_mer_info.getText().toString().trim();
        TradeType = pickedTradeType;
        tvType.setText(TradeType.isEmpty() ? "" : TradeType);
        ll_select_content.setVisibility(View.GONE);
        reset();
    }

    /**
     * BigDecimal compares by value, so "5" and "5.00" are equal and only a strictly larger minimum
     * is refused. Example: min "10", max "9.5" gives true; an empty or unparsable field throws
     * NumberFormatException and gives false.
     */
    private static boolean isMoneyGreater(String min, String max) {
        try {
            return new BigDecimal(min).compareTo(new BigDecimal(max)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Clears every applied filter and its field, AgentTreeID included, and rebuilds the trade
     * grid; it sends no query, so the shown rows stay until the next confirm or refresh.
     */
    private void filterReset() {
        MerchantCode = "";
        et_mer_number.setText("");
        BeginMoney = "";
        edit_min_money.setText("");
        EndMoney = "";
        edit_max_money.setText("");
        BeginDate = "";
        tv_begin_date.setText("");
        EndDate = "";
        tv_end_data.setText("");
        TerminalSN = "";
        et_ter_info.setText("");
        StoreName = "";
        et_mer_info.setText("");
        TradeType = "";
        tvType.setText("");
        AgentTreeID = "";
        setTransTypeAdapter();
    }

    /**
     * History dates run up to yesterday.
     */
    private void showDateDialog(final boolean begin) {
        List<Integer> date = TimeUtils.getDateForString(TimeUtils.getYesterday());
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Pads month and day to two digits. Example: month 3, day 7 of year Y gives
                // "Y-03-07", the form setConfirm compares as text.
                String picked = dates[0] + "-" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "-"
                        + (dates[2] > 9 ? dates[2] : ("0" + dates[2]));
                if (begin) {
                    tv_begin_date.setText(picked);
                } else {
                    tv_end_data.setText(picked);
                }
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        builder.setMaxYear(TimeUtils.getYear());
        builder.setMaxMonth(date.get(1));
        builder.setMaxDay(date.get(2));
        builder.create().show();
    }

    /**
     * Shared by both query callbacks, and only status "00" with data counts as success. On success
     * the totals are replaced, with "0.00" or "0" for missing values, and a non-empty page is
     * appended; an empty page sets isHasLoad. Any other reply only shows its msg. The spinners are
     * stopped in every case.
     */
    private void showList(BillListBean bean) {
        if (bean != null && "00".equals(bean.getStatus()) && bean.getData() != null) {
            BillListBean.DataBean data = bean.getData();
            tvTotalMoney.setText(data.getTotalMoney() == null ? "0.00" : data.getTotalMoney());
            tvTotalCount.setText("总笔数:" + (data.getTotalCount() == null ? "0" : data.getTotalCount()));
            tvTotalFee.setText("总手续费:" + (data.getTotalFee() == null ? "0.00" : data.getTotalFee()));
            // Example: with ten rows shown and currentPage 2, a page of three makes thirteen rows
            // and currentPage 3; a following empty page leaves 3 and sets isHasLoad.
            if (data.getOrderInfo() != null && data.getOrderInfo().size() > 0) {
                infoBeans.addAll(data.getOrderInfo());
                adapter.notifyDataSetChanged();
                currentPage++;
            } else {
                isHasLoad = true;
            }
        } else if (bean != null && bean.getMsg() != null) {
            ToastUtils.showShortToast(this, bean.getMsg());
        }
        // Checked after the update, so the icon shows only when no rows are held at all, not when
        // just the latest page was empty.
        ivEmpty.setVisibility(infoBeans.isEmpty() ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setLoadMore(false);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onQueryOrderToday(BillListBean bean) {
        showList(bean);
    }

    @Override
    public void onQueryOrderHistory(BillListBean bean) {
        showList(bean);
    }

    @Override
    public void onGetBodyStatus(AutoBean bean) {
        // Acts only on IsNeedLogin "1"; any other value, or a null bean or data, does nothing.
        if (bean != null && bean.getData() != null && "1".equals(bean.getData().getIsNeedLogin())) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
            alert.setTitle("安全提醒");
            alert.setMessage("检测到您的登录密码已修改，请重新登录");
            alert.setCancelable(false);
            alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(BillActivity.this, LoginActivity.class));
                }
            });
            alert.create().show();
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void hide(View view) {
        ll_select_content.setVisibility(View.GONE);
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
}
