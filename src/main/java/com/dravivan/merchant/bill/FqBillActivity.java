/*
 * Shows a paged list of installment transactions for either today or history, as chosen by the
 * "flag" intent extra, with a slide-in filter panel that narrows the query. Each request builds a
 * TreeMap of parameters, signs it through AppUtils, and passes the same values to the presenter,
 * which answers through onQueryOrderToday or onQueryOrderHistory. The paging state (infoBeans,
 * currentPage, isHasLoad) is shared. reset() clears it, each callback advances it, and loadData()
 * asks for the next page with the same filters. Text and amount filters reach the query fields
 * only when the filter is confirmed.
 */
package com.dravivan.merchant.bill;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.FqBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.contract.FqBillContract;
import com.dravivan.merchant.model.FqBillModel;
import com.dravivan.merchant.persenter.FqBillPresenter;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.CashierInputFilter;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.TimeUtils;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.dravivan.merchant.widget.datepicker.DatePickerDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Paging list screen that is the contract's View. It also handles clicks for the filter panel and
 * the sub-merchant row.
 */
public class FqBillActivity extends BaseActivity<FqBillPresenter, FqBillModel> implements FqBillContract.View, View.OnClickListener {

    private ImageView ivEmpty;
    private LinearLayout ll_select;
    private LinearLayout ll_select_content;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private Button btn_reset;
    private Button btn_confirm;
    private EditText et_mer_number;
    private EditText et_mer_info;
    private EditText edit_min_money;
    private EditText edit_max_money;

    private LinearLayout ll_begin_date;
    private LinearLayout ll_end_date;
    private EditText et_ter_info;
    private TextView tv_title;

    private TextView tv_begin_date;
    private TextView tv_end_data;
    private LinearLayout ll_sub_merchant;
    /**
     * Set from the sub-merchant picker's result. Only its AgentTreeID is read.
     */
    private SubMerListBean.DataBean subMerBean;
    private TextView tvType;
    private TextView tvTotalMoney;
    private TextView tvTotalCount;
    private TextView tvTotalFee;
    private FqAdapter adapter;
    /**
     * Backing list handed to the adapter by reference, so clearing or appending here followed by
     * notifyDataSetChanged is what the list shows.
     */
    private List<FqBean.DataBean.OrderInfoBean> infoBeans;

    /**
     * "1" means today and "2" means history. reset and loadData treat any value other than "1" as
     * history. The extra must be present, since flag.equals is called on it during initView.
     */
    private String flag;
    /**
     * Filter values sent with every query. An empty string leaves that filter blank in the
     * request.
     */
    private String BeginMoney = "";
    private String MerchantCode = "";//商户编号
    private String EndMoney = "";
    private String BeginDate = "";
    private String EndDate = "";
    private String TerminalSN = "";
    private String StoreName = "";
    private String TradeType = "";
    /**
     * Set only by the sub-merchant picker result and cleared by filterRest.
     */
    private String AgentTreeID = "";
    private static final int SELECT_SUB_MERCHANT = 100;
    /**
     * Page number sent as StartPage, starting at 1. The callbacks raise it only when a page comes
     * back with rows.
     */
    private int currentPage = 1;
    /**
     * Becomes true once a page returns no rows. Load-more then shows a toast instead of
     * requesting, until reset clears it.
     */
    private boolean isHasLoad = false;

    @Override
    public void initPresenter() {
        // Binds this view and the model into the presenter that every query goes through.
        mPresenter.setVM(this, mModel);
    }

    private void initStatusBar() {
        Window window = getWindow();
        // Gated at API 23 because LIGHT_STATUS_BAR needs it. On a white bar it switches the status
        // icons to dark so they stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //绘制状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            // 设置状态栏字体颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initView() {
        initStatusBar();
        // Created before setListRecyclerView hands it to the adapter, and before reset clears it.
        infoBeans = new ArrayList<>();
        ivEmpty = findViewById(R.id.ivEmpty);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        ll_select_content = (LinearLayout) findViewById(R.id.ll_select_content);

        flag = getIntent().getStringExtra("flag");
        tv_title = findViewById(R.id.tv_title);
        // Only "1" and "2" set a title. Any other value leaves the layout's default text.
        if (flag.equals("1")) {
            tv_title.setText("今日分期交易查询");
        } else if (flag.equals("2")) {
            tv_title.setText("历史分期交易查询");
        }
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

        recyclerView = findViewById(R.id.recyclerView);
        // Must run before reset() below, because reset calls adapter.notifyDataSetChanged.
        setListRecyclerView(recyclerView);

        swipeRefreshLayout = findViewById(R.id.recyclerSwipe);
        //列表刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 with the current filters.
                reset();
            }
        });
        //列表加载更多监听器
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (isHasLoad) {
                    ToastUtils.showShortToast(FqBillActivity.this, "已加载全部数据");
                } else {
                    loadData();
                }
            }
        });
        // Body type "2" hides the sub-merchant selector, so AgentTreeID can then only stay empty
        // or be cleared.
        if (SPHelper.getBodyType().equals("2")) {
            ll_sub_merchant.setVisibility(View.GONE);
        } else {
            ll_sub_merchant.setVisibility(View.VISIBLE);
        }
        // The first query runs with the default empty filters. reset reads no filter views, so it
        // can run before initFilter looks them up.
        reset();
        initFilter();
    }

    /*
    * 选择商户
    * */
    private void set_sub_merchant() {
        Intent intent = new Intent(this, SelectSubActivity.class);
        // Opens the picker with flag "1" and waits for its result under SELECT_SUB_MERCHANT.
        intent.putExtra("flag", "1");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    /*
   * 获取筛选数据
   * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode rather than requestCode with SELECT_SUB_MERCHANT. The picker must
        // therefore finish with result code 100 and an intent that carries "subMerBean".
        if (resultCode == SELECT_SUB_MERCHANT) {
            subMerBean = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");
            AgentTreeID = subMerBean.getAgentTreeID();
            // Reloads from page 1 so the list matches the newly chosen AgentTreeID.
            reset();
        }
    }

    /**
     * 重置数据
     */
    private void reset() {
        // Sends a body-status request on every reset, alongside the order query below.
        getStatus();
        isHasLoad = false;
        currentPage = 1;
        // Emptied before the request so the callback's addAll starts from page 1 on a clean list.
        // The notify call clears the screen at once.
        infoBeans.clear();
        adapter.notifyDataSetChanged();
        // The today branch signs empty BeginDate and EndDate and passes no dates to the presenter,
        // so dates picked in today mode never reach the query.
        if (flag.equals("1")) {//今日
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", timeSpan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantCode", MerchantCode);
            map.put("BeginMoney", BeginMoney);
            map.put("EndMoney", EndMoney);
            map.put("BeginDate", "");
            map.put("EndDate", "");
            map.put("TerminalSN", TerminalSN);
            map.put("StoreName", StoreName);
            map.put("TradeType", TradeType);
            map.put("AgentTreeID", AgentTreeID);
            map.put("StartPage", String.valueOf(currentPage));
            map.put("PageSize", "10");
            // TreeMap iterates keys in sorted order, so the string to sign does not depend on the
            // order of the put calls.
            String beforeSignData = AppUtils.getBeforeSignData(map);
            String signData = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", beforeSignData);

            // PageSize "10" appears both in the signed map and in this call. Both must change
            // together.
            mPresenter.queryOrderToday(SPHelper.getBodyId(), "10000001", timeSpan, MerchantCode, BeginMoney, EndMoney, TerminalSN, StoreName, TradeType, AgentTreeID, String.valueOf(currentPage), "10", signData);

        } else {//历史
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", timeSpan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantCode", MerchantCode);
            map.put("BeginMoney", BeginMoney);
            map.put("EndMoney", EndMoney);
            map.put("BeginDate", BeginDate);
            map.put("EndDate", EndDate);
            map.put("TerminalSN", TerminalSN);
            map.put("StoreName", StoreName);
            map.put("TradeType", TradeType);
            map.put("AgentTreeID", AgentTreeID);
            map.put("StartPage", String.valueOf(currentPage));
            map.put("PageSize", "10");
            String beforeSignData = AppUtils.getBeforeSignData(map);
            String signData = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", beforeSignData);

            // History passes the confirmed or picked BeginDate and EndDate, which may be empty.
            mPresenter.queryOrderHistory(SPHelper.getBodyId(), "10000001", timeSpan, MerchantCode, BeginMoney, EndMoney,
                    BeginDate, EndDate, TerminalSN, StoreName, TradeType, AgentTreeID, String.valueOf(currentPage), "10", signData);

        }
    }

    /**
     * Looks up the filter-panel views and wires their clicks. Both amount fields share one
     * CashierInputFilter array.
     */
    private void initFilter() {
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_reset = findViewById(R.id.btn_reset);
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
        // The date rows open the pickers through onClick rather than being edited directly.
        ll_begin_date.setOnClickListener(this);
        ll_end_date.setOnClickListener(this);

        btn_confirm.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
    }

    /**
     * 加载更多数据
     */
    private void loadData() {
        if (flag.equals("1")) {//今日
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", timeSpan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantCode", MerchantCode);
            map.put("BeginMoney", BeginMoney);
            map.put("EndMoney", EndMoney);
            map.put("BeginDate", "");
            map.put("EndDate", "");
            map.put("TerminalSN", TerminalSN);
            map.put("StoreName", StoreName);
            map.put("TradeType", TradeType);
            map.put("AgentTreeID", AgentTreeID);
            map.put("StartPage", String.valueOf(currentPage));
            map.put("PageSize", "10");
            String beforeSignData = AppUtils.getBeforeSignData(map);
            String signData = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", beforeSignData);

            mPresenter.queryOrderToday(SPHelper.getBodyId(), "10000001", timeSpan, MerchantCode, BeginMoney, EndMoney, TerminalSN, StoreName, TradeType, AgentTreeID, String.valueOf(currentPage), "10", signData);

        } else {//历史
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", timeSpan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantCode", MerchantCode);
            map.put("BeginMoney", BeginMoney);
            map.put("EndMoney", EndMoney);
            map.put("BeginDate", BeginDate);
            map.put("EndDate", EndDate);
            map.put("TerminalSN", TerminalSN);
            map.put("StoreName", StoreName);
            map.put("TradeType", TradeType);
            map.put("AgentTreeID", AgentTreeID);
            map.put("StartPage", String.valueOf(currentPage));
            map.put("PageSize", "10");
            String beforeSignData = AppUtils.getBeforeSignData(map);
            String signData = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", beforeSignData);

            mPresenter.queryOrderHistory(SPHelper.getBodyId(), "10000001", timeSpan, MerchantCode, BeginMoney, EndMoney,
                    BeginDate, EndDate, TerminalSN, StoreName, TradeType, AgentTreeID, String.valueOf(currentPage), "10", signData);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                setConfirm();
                break;
            case R.id.btn_reset:
                filterRest();
                break;
            case R.id.ll_begin_date:
                if (flag.equals("1")) {//今日
                    // The picker opens on today in today mode and on yesterday in history mode.
                    showBeginDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                } else if (flag.equals("2")) {//历史
                    showBeginDialog(TimeUtils.getDateForString(TimeUtils.getYesterday()));
                }
                break;
            case R.id.ll_end_date:
                if (flag.equals("1")) {//今日
                    showEndDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                } else if (flag.equals("2")) {//历史
                    showEndDialog(TimeUtils.getDateForString(TimeUtils.getYesterday()));
                }
                break;
            case R.id.ll_sub_merchant:
                set_sub_merchant();
                break;
            default:
                break;
        }
    }

    /**
     * Copies every input into the query fields, validates them, and only then hides the panel and
     * reloads. The dates are read back from the TextViews that the pickers fill.
     */
    private void setConfirm() {
        MerchantCode = et_mer_number.getText().toString().trim();
        BeginMoney = edit_min_money.getText().toString().trim();
        EndMoney = edit_max_money.getText().toString().trim();
        BeginDate = tv_begin_date.getText().toString().trim();
        EndDate = tv_end_data.getText().toString().trim();
        TerminalSN = et_ter_info.getText().toString().trim();
        StoreName = et_mer_info.getText().toString().trim();
        // For example, min "100" and max "50" show the toast and return without a query, leaving
        // the panel open. "100.00" against "100" compares equal and passes.
        if (isMoneyGreater(BeginMoney, EndMoney)) {
            ToastUtils.showShortToast(this, "订单最小金额必须小于订单最大金额!");
            return;
        }
        // Plain string order works because the pickers zero-pad month and day, so "-09-" sorts
        // before "-10-". The check is skipped when either date is empty.
        if (!BeginDate.isEmpty() && !EndDate.isEmpty() && BeginDate.compareTo(EndDate) > 0) {
            ToastUtils.showShortToast(this, "订单开始时间必须小于订单结束时间!");
            return;
        }
        ll_select_content.setVisibility(View.GONE);
        reset();
    }

    /**
     * 按数值比较金额，任一为空或无法解析时不视为超出
     */
    private static boolean isMoneyGreater(String min, String max) {
        // BigDecimal.compareTo ignores scale. An empty or non-numeric bound makes the constructor
        // throw NumberFormatException, which is treated as "not greater", so a single blank bound
        // passes.
        try {
            return new BigDecimal(min).compareTo(new BigDecimal(max)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 今日返回数据
     */
    @Override
    public void onQueryOrderToday(FqBean bean) {
        // Only status "00" with non-null data touches the list and totals. bean.getStatus() must
        // not be null. The totals are replaced by each response's values rather than summed across
        // pages.
        if (bean != null) {
            if (bean.getStatus().equals("00")) {
                if (bean.getData() != null) {
                    tvTotalMoney.setText(bean.getData().getTotalMoney() == null ? "0.00" : bean.getData().getTotalMoney());
                    tvTotalCount.setText("总笔数:" + bean.getData().getTotalCount());
                    tvTotalFee.setText("总手续费:" + bean.getData().getTotalFee());
                    // A page with rows is appended and moves currentPage forward. A null or empty
                    // page marks the end in the else branch.
                    if (bean.getData().getOrderInfo() != null && bean.getData().getOrderInfo().size() > 0) {
                        infoBeans.addAll(bean.getData().getOrderInfo());
                        adapter.notifyDataSetChanged();
                        currentPage++;
                        swipeRefreshLayout.setLoadMore(false);
                        if (infoBeans.size() > 0) {
                            ivEmpty.setVisibility(View.GONE);
                        } else {
                            ivEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The empty image shows only if nothing has loaded since the last reset,
                        // for example when the first page is empty.
                        if (infoBeans.size() > 0) {
                            ivEmpty.setVisibility(View.GONE);
                        } else {
                            ivEmpty.setVisibility(View.VISIBLE);
                        }
                        isHasLoad = true;
                        swipeRefreshLayout.setLoadMore(false);
                    }
                }
            }
        }
        // Stops the refresh spinner in every case, including a null bean or a non-"00" status.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 历史返回数据
     */
    @Override
    public void onQueryOrderHistory(FqBean bean) {
        // Same flow as onQueryOrderToday for history responses.
        if (bean != null) {
            if (bean.getStatus().equals("00")) {
                if (bean.getData() != null) {
                    tvTotalMoney.setText(bean.getData().getTotalMoney() == null ? "0.00" : bean.getData().getTotalMoney());
                    tvTotalCount.setText(String.valueOf("总笔数:" + bean.getData().getTotalCount()));
                    tvTotalFee.setText(String.valueOf("总手续费:" + bean.getData().getTotalFee()));
                    if (bean.getData().getOrderInfo() != null && bean.getData().getOrderInfo().size() > 0) {
                        infoBeans.addAll(bean.getData().getOrderInfo());
                        adapter.notifyDataSetChanged();
                        currentPage++;
                        swipeRefreshLayout.setLoadMore(false);
                        if (infoBeans.size() > 0) {
                            ivEmpty.setVisibility(View.GONE);
                        } else {
                            ivEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (infoBeans.size() > 0) {
                            ivEmpty.setVisibility(View.GONE);
                        } else {
                            ivEmpty.setVisibility(View.VISIBLE);
                        }
                        isHasLoad = true;
                        swipeRefreshLayout.setLoadMore(false);
                    }
                }
            }
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Public with a single View parameter, the signature Android requires for an XML onClick
     * handler.
     */
    public void back(View view) {
        this.onBackPressed();
    }

    /**
     * Closes the filter panel without applying anything. The edited inputs keep their text, but
     * the query fields change only on confirm.
     */
    public void hide(View view) {
        ll_select_content.setVisibility(View.GONE);
    }

    /**
     * 初始化列表adapter
     */
    private void setListRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives infoBeans itself, so the click position below indexes the same list
        // that is shown.
        adapter = new FqAdapter(this, infoBeans);
        adapter.setOnTransItemClickListener(new FqAdapter.OnTransItemClickListener() {
            @Override
            public void onClicked(int position) {
                Intent billDetailIntent = new Intent(FqBillActivity.this, FqBillDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("flag", flag);
                // Passes the clicked order plus flag so the detail screen knows today or history
                // mode.
                bundle.putSerializable("OrderInfoBean", (Serializable) infoBeans.get(position));
                billDetailIntent.putExtras(bundle);
                startActivity(billDetailIntent);

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取状态
     */
    private void getStatus() {
        // Signs UserCode, Timespan, BodyID and Password, the same values passed to getBodyStatus.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("Password", SPHelper.getPassword());
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String signData = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", beforeSignData);
        mPresenter.getBodyStatus(SPHelper.getBodyId(), SPHelper.getPassword(), "10000001", timeSpan, signData);
    }

    /**
     * dateForString holds year, month and day at indexes 0, 1 and 2, and sets the picker's initial
     * selection. A selected date is written straight into BeginDate and its TextView. setConfirm
     * later reads it back from that TextView.
     */
    private void showBeginDialog(List<Integer> dateForString) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2])), "TAG");
                // Pads one-digit parts, so month 3 and day 7 become "-03-07", giving a fixed-width
                // date that setConfirm can compare as a string.
                BeginDate = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));
                tv_begin_date.setText(BeginDate);
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(dateForString.get(0) - 1).setSelectMonth(dateForString.get(1) - 1)
                .setSelectDay(dateForString.get(2) - 1);
        builder.setMaxYear(TimeUtils.getYear());
        // Today mode sets both min and max to today's date. History mode caps the choice at
        // yesterday's month and day within the current year and sets no minimum.
        if (flag.equals("1")) {//今日
            builder.setMinDay(TimeUtils.getDateForString(TimeUtils.getStringDateShort()).get(2));
            builder.setMinMonth(TimeUtils.getDateForString(TimeUtils.getStringDateShort()).get(1));
            builder.setMinYear(TimeUtils.getYear());
            builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getStringDateShort()).get(1));
            builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getStringDateShort()).get(2));
        } else {
            builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getYesterday()).get(1));
            builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getYesterday()).get(2));
        }

        builder.create().show();

    }

    /**
     * Clears the query fields and their inputs but sends no request. The cleared values take
     * effect on the next confirm, refresh or load-more. subMerBean keeps its last value while
     * AgentTreeID is emptied.
     */
    private void filterRest() {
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
        AgentTreeID = "";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fq_bill;
    }

    @Override
    public void onGetBodyStatus(AutoBean bean) {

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

    /**
     * Mirrors showBeginDialog but writes the choice into EndDate and tv_end_data, with the same
     * limits for today and history.
     */
    private void showEndDialog(List<Integer> dateForString) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2])), "TAG");
                // Same zero-padding as the begin date, so BeginDate and EndDate compare correctly
                // as strings.
                EndDate = date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));
                tv_end_data.setText(EndDate);
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(dateForString.get(0) - 1).setSelectMonth(dateForString.get(1) - 1)
                .setSelectDay(dateForString.get(2) - 1);
        builder.setMaxYear(TimeUtils.getYear());
        if (flag.equals("1")) {//今日
            builder.setMinDay(TimeUtils.getDateForString(TimeUtils.getStringDateShort()).get(2));
            builder.setMinMonth(TimeUtils.getDateForString(TimeUtils.getStringDateShort()).get(1));
            builder.setMinYear(TimeUtils.getYear());
            builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getStringDateShort()).get(1));
            builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getStringDateShort()).get(2));
        } else {
            builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getYesterday()).get(1));
            builder.setMaxDay(TimeUtils.getDateForString(TimeUtils.getYesterday()).get(2));
        }

        builder.create().show();
    }


}
