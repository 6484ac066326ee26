/*
 * Shows a merchant's profit wallet and a paged list of remittance orders for a chosen date range.
 * Each resume requests the wallet info; its fields are cached and later passed to WithDrawActivity
 * when a withdrawal starts. Both requests put their parameters in a sorted TreeMap, turn it into a
 * string with AppUtils.getBeforeSignData, sign it with AppUtils.encoderByMd5, and pass the raw
 * values plus the signature to the presenter. Results return through onGetProfitWalletInfo and
 * onGetRemitOrderInfo. The refresh, load-more and date handlers set StartPage and CURRENTMODE
 * before each order request, and the callback reads them to replace or append the list.
 */
package com.dravivan.merchant.benefit;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.act.withdraw.WithDrawActivity;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.dravivan.merchant.benefit.model.BnftHomeModel;
import com.dravivan.merchant.benefit.presenter.BnftHomePresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.dravivan.merchant.widget.doubledatepick.DoubleDatePickerDialog;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.alertdialog.AlertDialog;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * 分润
 */
public class BnftFragment extends BaseFragment<BnftHomePresenter, BnftHomeModel> implements View.OnClickListener, BnftContract.BnftHomeView {

    /**
     * Chooses what skipFenRun does: true opens withdrawal directly, false shows a prompt leading
     * to BenefitActivity. It starts as true.
     */
    private boolean authentication = true;

    /**
     * The wallet fields below hold values copied from the last successful wallet response. They
     * stay empty strings until one arrives, so a withdrawal started before then forwards empty
     * values.
     */
    private String walletBodyID = "";
    private String TxSingleMinMoney = "";
    private String TxSingleMaxMoney = "";
    private String Balance = "";
    private String AvailableBalance = "";
    private String TxSingleServiceFee = "";
    private String TxTaxPoint = "";
    private String BankCardNum = "";
    private String Name = "";
    private String IdCardNum = "";
    private String Mobile = "";
    private TextView tvFenRun;
    private TextView tv_amount;
    /**
     * The query range in yyyy-MM-dd form. initView sets it to seven days ago through today, and
     * only a date-picker selection that passes validation replaces it.
     */
    private String dateBegin = "";
    private String dateEnd = "";
    private TextView radioTime;
    private DoubleDatePickerDialog doubleDatePickerDialog;
    /**
     * Read only when the dialog is first built, to give its initial year, month and day.
     */
    private static Calendar calendar = Calendar.getInstance();
    private CashListAdapter adapter;
    private LinearLayout llEmpty;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private RecyclerView recyclerview;


    @Override
    public void onResume() {
        // Reloads the wallet balance each time the fragment resumes, so returning from another
        // screen fetches it again.
        super.onResume();
        getData();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    private void getData() {

        // The TreeMap keeps keys sorted (BodyID, Timespan, UserCode), so the signed string has a
        // fixed order whatever the insertion order.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("UserCode", "YOUR_USER_CODE");
        // The timespan is read once and used both in the signed map and in the request, so the
        // signed value and the sent value are identical.
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        String encT = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", encT);

        mPresenter.getProfitWalletInfo(SPHelper.getBodyId(), "YOUR_USER_CODE", timeSpan, sign);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bnft;
    }

    @Override
    protected void initView() {

        tvFenRun = rootView.findViewById(R.id.tvFenRun);
        tvFenRun.setOnClickListener(this);

        rootView.findViewById(R.id.btnTixian).setOnClickListener(this);
        rootView.findViewById(R.id.tvJilu).setOnClickListener(this);
        tv_amount = rootView.findViewById(R.id.tv_amount);


        recyclerview = rootView.findViewById(R.id.recyclerView);
        setRecyclerView(recyclerview);
        llEmpty = rootView.findViewById(R.id.llEmpty);
        swipeRefreshLayout = rootView.findViewById(R.id.recyclerSwipe);
        // Load-more moves to the next page in LOADMORE mode so the callback appends. If that page
        // comes back empty, the callback steps StartPage back.
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                CURRENTMODE = LOADMORE;
                StartPage++;
                getRemitData();
            }
        });
        // Refresh returns to page 1 in REFRESH mode so the callback replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CURRENTMODE = REFRESH;
                StartPage = 1;
                getRemitData();
            }
        });

        radioTime = (TextView) rootView.findViewById(R.id.tvTime);
        dateBegin = beforeAfterDate(-7);
        dateEnd = beforeAfterDate(0);
        // The label shows the begin and end dates on two lines.
        radioTime.setText(dateBegin + "\n" + dateEnd);
        radioTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDoubleDateDialog();
            }
        });
        // The first order load runs with page 1 and CURRENTMODE 0, which the callback treats like
        // a refresh and clears the list.
        getRemitData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnTixian://发起提现
                skipFenRun();
                break;
            case R.id.tvJilu:   //提现记录
                record();
                break;
            case R.id.tvFenRun://分润
                bnft();
                break;
            default:
                break;
        }
    }

    private void bnft() {
        Intent it = new Intent(getActivity(), BnftListActivity.class);
        startActivity(it);
    }

    private void record() {
        Intent it = new Intent(getActivity(), CashListActivity.class);
        startActivity(it);
    }

    /***** 分润及提现 *****/
    private void skipFenRun() {

        // Forwards every cached wallet field under its own key, so the values match the latest
        // successful onGetProfitWalletInfo.
        if (authentication) {
            Intent it = new Intent(getActivity(), WithDrawActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("walletBodyID", walletBodyID);
            bundle.putString("TxTaxPoint", TxTaxPoint);
            bundle.putString("TxSingleMinMoney", TxSingleMinMoney);
            bundle.putString("TxSingleMaxMoney", TxSingleMaxMoney);
            bundle.putString("Balance", Balance);
            bundle.putString("AvailableBalance", AvailableBalance);
            bundle.putString("TxSingleServiceFee", TxSingleServiceFee);
            bundle.putString("BankCardNum", BankCardNum);
            bundle.putString("Mobile", Mobile);
            bundle.putString("Name", Name);
            bundle.putString("IdCardNum", IdCardNum);
            it.putExtras(bundle);
            startActivity(it);
        } else {

            AlertDialog.newBuilder(getContext()).setTitle("提示")
                    .setMessage("还未认证，先去认证后再发起提现")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sets the flag before opening BenefitActivity, so the next withdraw
                            // press skips this prompt and goes straight to WithDrawActivity.
                            authentication = true;
                            Intent intent = new Intent(getActivity(), BenefitActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();
        }


    }

    /***** 分润及提现 *****/
    @Override
    public void onGetProfitWalletInfo(ProfitWalletInfo info) {
        // Only status "00" updates the amount and cached fields. A null info or any other status
        // takes the error branch.
        if (info != null && info.getStatus().equals("00")) {
            ProfitWalletInfo.DataBean data = info.getData();
            if (data != null) {
                tv_amount.setText(String.valueOf("¥ " + data.getBalance()));
                walletBodyID = data.getWalletID();
                TxSingleMinMoney = data.getTxSingleMinMoney();
                TxSingleMaxMoney = data.getTxSingleMaxMoney();
                Balance = data.getBalance();
                AvailableBalance = data.getAvailableBalance();
                TxSingleServiceFee = data.getTxSingleServiceFee();
                TxTaxPoint = data.getTxTaxPoint();
                BankCardNum = data.getBankCardNum();
                Name = data.getName();
                IdCardNum = data.getIdCardNum();
                Mobile = data.getMobile();
                String isShowProfit = data.getIsShowProfit();
                // "0" hides the profit entry and "1" shows it. Any other value leaves its
                // visibility as it was.
                if (isShowProfit.equals("0")) {
                    tvFenRun.setVisibility(View.GONE);
                } else if (isShowProfit.equals("1")) {
                    tvFenRun.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // With a server message, the message is shown and the amount resets to 0.00. With null
            // info or no message, a generic toast appears and the amount is left unchanged.
            if (info !=null && info.getMsg()!=null) {
                ToastUtils.showShortToast(getActivity(), info.getMsg());
                tv_amount.setText(String.valueOf("¥ 0.00"));
            }else {
                ToastUtils.showShortToast(getActivity(), "获取分润数据失败！");
            }
        }

    }

    /**
     * One list shared by the adapter and the item-click handler: responses clear or extend it in
     * place, and a click looks up the tapped order by position in it.
     */
    private List<RemitOrderInfo.DataBean.OrderInfoBean> orderInfoBeans = new ArrayList<>();
    final int REFRESH = 0x01;
    final int LOADMORE = 0x02;
    /**
     * Holds REFRESH, LOADMORE, or 0 for the initial load and date changes. Only LOADMORE is
     * treated specially in the callback.
     */
    int CURRENTMODE = 0x00;
    int PageSize = 10;
    int StartPage = 1;

    @Override
    public void onGetRemitOrderInfo(RemitOrderInfo info) {
        // Stops whichever indicator is active: the refresh spinner if it is running, otherwise the
        // load-more footer.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        else
            swipeRefreshLayout.setLoadMore(false);

        if (info != null && info.getData() != null) {
            List<RemitOrderInfo.DataBean.OrderInfoBean> orderInfo = info.getData().getOrderInfo();
            // In LOADMORE mode an empty page shows a toast and steps StartPage back, so the next
            // swipe asks for the same page again. For example, an empty page 3 sets StartPage to
            // 2, and the next load-more requests 3. Any other mode clears the list first, so the
            // response replaces it.
            if (CURRENTMODE == LOADMORE) {
                if (orderInfo.size() == 0) {
                    ToastUtils.showShortToast(getContext(), "暂无更多数据!");
                    if (StartPage > 1) StartPage--;
                }
            } else
                orderInfoBeans.clear();
            orderInfoBeans.addAll(orderInfo);

            adapter.setDataBeanList(orderInfoBeans);
            adapter.notifyDataSetChanged();
            // The empty view shows only when the shared list holds no orders after the update.
            llEmpty.setVisibility(orderInfoBeans.size() == 0 ? View.VISIBLE : View.GONE);

        } else if (CURRENTMODE == LOADMORE && StartPage > 1) {
            StartPage--;
        }
    }

    /**
     * 双日期选择
     */
    private void showDoubleDateDialog() {
        if (doubleDatePickerDialog == null) {
            // Built once on first use and reused, so later openings keep the same listener and
            // dialog instance.
            doubleDatePickerDialog = new DoubleDatePickerDialog(getContext(), 0, new DoubleDatePickerDialog.OnDateSetListener() {

                @SuppressLint("DefaultLocale")
                @Override
                public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                    // DatePicker months are zero-based, hence the +1. The label is unpadded while
                    // the query dates below are zero-padded: day 5 of month index 2 shows as 3-5
                    // on the label and 03-05 in the query.
                    String selDateTime = String.format("%d-%d-%d\n%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth, endYear, endMonthOfYear + 1, endDayOfMonth);

                    String day = "";
                    String eDay = "";

                    String month = "";
                    String eMonth = "";
                    // Pads single-digit days and months to two digits so begin and end match the
                    // yyyy-MM-dd pattern used for parsing and for the default range.
                    if (startDayOfMonth <= 9) {
                        day = "0" + startDayOfMonth;
                    } else {
                        day = startDayOfMonth + "";
                    }
                    if (endDayOfMonth <= 9) {
                        eDay = "0" + endDayOfMonth;
                    } else {
                        eDay = endDayOfMonth + "";
                    }


                    if (startMonthOfYear + 1 <= 9) {
                        month = "0" + (startMonthOfYear + 1);
                    } else {
                        month = (startMonthOfYear + 1) + "";
                    }
                    if (endMonthOfYear + 1 <= 9) {
                        eMonth = "0" + (endMonthOfYear + 1);
                    } else {
                        eMonth = (endMonthOfYear + 1) + "";
                    }
                    String begin = String.format("%d-%s-%s", startYear, month, day);
                    String end = String.format("%d-%s-%s", endYear, eMonth, eDay);


                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    Date endDate = null;

                    // A start later than the end is rejected with a toast and the previous range
                    // is kept. Equal dates pass. If parsing throws, the exception is only printed
                    // and the selection is still applied.
                    try {
                        date = sdf.parse(begin);
                        endDate = sdf.parse(end);
                        if (date.getTime() > endDate.getTime()) {
                            ToastUtils.showShortToast(getContext(), "请设置开始时间小于结束时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    dateBegin = begin;
                    dateEnd = end;
                    radioTime.setText(selDateTime);
                    // A new range restarts at page 1 with mode 0, so the callback replaces the
                    // list instead of appending.
                    CURRENTMODE = 0;
                    StartPage = 1;
                    getRemitData();

                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),true);
        }
        doubleDatePickerDialog.show();
    }

    public static String beforeAfterDate(int day) {
        // Shifts the current time by whole days of 86,400,000 ms each, then formats it as
        // yyyy-MM-dd in the default time zone; -7 gives the date a week ago. The cast makes the
        // product long, because 30 days is 2,592,000,000 ms, which is beyond the int range.
        long dateStamp = System.currentTimeMillis() + (long) day * 24 * 60 * 60 * 1000;
        String dateStr = getStrTime(String.valueOf(dateStamp), "yyyy-MM-dd");
        return dateStr;
    }

    /**
     * Parses a millisecond epoch string with Long.valueOf, which throws NumberFormatException on
     * non-numeric input, then formats that instant with the given pattern.
     */
    public static String getStrTime(String cc_time, String formatType) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));

        return re_StrTime;
    }

    /**
     * 收款记录
     */
    private void getRemitData() {
        // Uses the same signing scheme as getData with the range and paging added. The sorted key
        // order is BeginDate, BodyID, EndDate, PageSize, StartPage, Timespan, UserCode. StartPage
        // is read at call time, so callers must set it before calling.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("UserCode", "YOUR_USER_CODE");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("BeginDate", dateBegin);
        map.put("EndDate", dateEnd);
        map.put("StartPage", String.valueOf(StartPage));
        map.put("PageSize", String.valueOf(PageSize));
        String encT = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", encT);
        mPresenter.getRemitOrderInfo(SPHelper.getBodyId(), "YOUR_USER_CODE", timeSpan, dateBegin, dateEnd, String.valueOf(StartPage), String.valueOf(PageSize), sign);
    }

    private void setRecyclerView(RecyclerView mRecyleView) {
        mRecyleView.setHasFixedSize(true);
        mRecyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the shared list here and again after each response, so it draws
        // whatever that list currently holds.
        adapter = new CashListAdapter(getContext());
        adapter.setDataBeanList(orderInfoBeans);
        adapter.setOnTransItemClickListener(new CashListAdapter.OnTransItemClickListener() {
            @Override
            public void onClicked(int position) {
                Intent intent = new Intent(getContext(), BnftDetailActivity.class);
                Bundle bundle = new Bundle();
                // Cast to Serializable so the order can travel in the Bundle to
                // BnftDetailActivity. The position indexes the shared list.
                bundle.putSerializable("OrderInfoBean", (Serializable) orderInfoBeans.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRecyleView.setAdapter(adapter);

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
