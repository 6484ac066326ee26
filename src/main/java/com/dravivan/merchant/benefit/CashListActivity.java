/*
 * Shows a paged list of remit orders for a date range, with pull-to-refresh, load-more, and a tap
 * that opens the full order on a detail screen. initView wires the listeners and issues the first
 * request. getRemitData signs the current paging and date fields and asks the presenter, whose
 * reply lands in onGetRemitOrderInfo. That callback reads CURRENTMODE and StartPage, as set by
 * whichever path started the request, to decide whether to append, replace or roll the page back.
 * The adapter and this class share the orderInfoBeans list, which is only cleared and added to,
 * never reassigned.
 */
package com.dravivan.merchant.benefit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.dravivan.merchant.benefit.model.OrderModel;
import com.dravivan.merchant.benefit.presenter.OrderPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.dravivan.merchant.widget.doubledatepick.DoubleDatePickerDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class CashListActivity extends BaseActivity<OrderPresenter, OrderModel> implements BnftContract.OrderView {

    private RadioButton radioTime;
    private RecyclerView recyclerview;
    private DoubleDatePickerDialog doubleDatePickerDialog;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    /**
     * Read only when the date dialog is first built, so the dialog opens on the day this class was
     * loaded.
     */
    private static Calendar c = Calendar.getInstance();
    private CashListAdapter adapter;
    private ImageView ivEmpty;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_list;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        initStatusBar();
        recyclerview = findViewById(R.id.recyclerView);
        setRecyclerView(recyclerview);
        ivEmpty = findViewById(R.id.ivEmpty);
        swipeRefreshLayout = findViewById(R.id.recyclerSwipe);
        //加载更多
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                // StartPage is raised before the call. onGetRemitOrderInfo lowers it again when
                // the page comes back without data or empty, so a later load-more retries the same
                // page.
                CURRENTMODE = LOADMORE;
                StartPage++;
                getRemitData();
            }
        });
        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CURRENTMODE = REFRESH;
                // Refresh resets to page 1, and REFRESH mode makes the reply replace the list.
                StartPage = 1;
                getRemitData();
            }
        });


        radioTime = findViewById(R.id.radioTime);
        // Yesterday and today, as yyyy-MM-dd, form the starting range that is both shown and sent.
        dateBegin = beforeAfterDate(-1);
        dateEnd = beforeAfterDate(0);
        radioTime.setText(String.format("%s~%s", dateBegin, dateEnd));

        radioTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDoubleDateDialog();
            }
        });
        // CURRENTMODE is still 0 on this first call, so the reply takes the replace branch.
        getRemitData();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    public void back(View view) {
        onBackPressed();
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();

            // On API 23 and above the bar turns white and the light-status-bar flag makes its
            // icons dark. Older devices keep the system default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //设置状态栏底色颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * This single list is what the adapter displays. Replies clear it or extend it in place
     * instead of swapping in a new list.
     */
    private List<RemitOrderInfo.DataBean.OrderInfoBean> orderInfoBeans = new ArrayList<>();

    private void setRecyclerView(RecyclerView recyclerview) {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        //set data and list adapter
        adapter = new CashListAdapter(this);
        adapter.setDataBeanList(orderInfoBeans);
        adapter.setOnTransItemClickListener(new CashListAdapter.OnTransItemClickListener() {
            @Override
            public void onClicked(int position) {
                Intent intent = new Intent(CashListActivity.this, BnftDetailActivity.class);
                Bundle args = new Bundle();
                // The whole order record, not just an ID, goes to the detail screen, cast to
                // Serializable for putSerializable.
                args.putSerializable("OrderInfoBean", (Serializable) orderInfoBeans.get(position));
                intent.putExtras(args);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    /**
     * CURRENTMODE selects the merge rule in onGetRemitOrderInfo: LOADMORE appends, while REFRESH
     * and 0 replace. StartPage counts from 1.
     */
    int PageSize = 20;
    int StartPage = 1;
    int CURRENTMODE = 0;
    final int REFRESH = 0x001;
    final int LOADMORE = 0x002;

    private String dateBegin = "";
    private String dateEnd = "";

    private void getRemitData() {
//        Timespan	时间戳:Unix 历元时间
//        BodyID	商户号编号:4791272(机器码)
//        UserCode	用户名:xxxx
//        BeginDate	开始日期:2019-01-01
//        EndDate	结束日期:2019-01-01
//        StartPage	页码:1
//        PageSize	页码大小:20
//        UnKeyCode  MD5(提交前的秘钥=秘钥(无号码密钥开始日期结束日期页码大小页码))

        //1.将url中的各个参数（注意：除&sign）的name升序排序
        TreeMap<String, String> params = new TreeMap<>();
        // TreeMap orders the names as BeginDate, BodyID, EndDate, PageSize, StartPage, Timespan,
        // UserCode, so the text to sign has a fixed order.
        params.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        // timeSpan is kept in a local so that the same value is both signed and sent to the
        // presenter.
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("BeginDate", dateBegin);
        params.put("EndDate", dateEnd);
        params.put("StartPage", String.valueOf(StartPage));
        params.put("PageSize", String.valueOf(PageSize));
        //2.将排序之后url的参数用&符号连接起来
        String beforeSignData = AppUtils.getBeforeSignData(params);
        //3.在url末尾加上你的私钥
        //4.在“③”中形成的字符串使用md5进行加密
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        // These arguments must match the signed map entry for entry. Otherwise the sign describes
        // a different request.
        mPresenter.getRemitOrderInfo(SPHelper.getBodyId(), "10000001", timeSpan,
                dateBegin, dateEnd, String.valueOf(StartPage), String.valueOf(PageSize), sign);
    }

    @SuppressLint("DefaultLocale")
    private void showDoubleDateDialog() {
        // The dialog is created lazily once and reshown on later taps.
        if (doubleDatePickerDialog == null) {
            doubleDatePickerDialog = new DoubleDatePickerDialog(this,
                    0, new DoubleDatePickerDialog.OnDateSetListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onDateSet(DatePicker startDatePicker, int startYear,
                                      int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker,
                                      int endYear, int endMonthOfYear, int endDayOfMonth) {

                    // The label uses raw numbers, while newBegin and newEnd are zero-padded. For
                    // example, month index 0 and day 5 become 1 and 5 on screen but 01 and 05 in
                    // the query.
                    String showDate = String.format("%d-%d-%d ~ %d-%d-%d",
                            startYear, startMonthOfYear + 1, startDayOfMonth,
                            endYear, endMonthOfYear + 1, endDayOfMonth);
                    // The local c shadows the static Calendar here. The picker months are 0-based,
                    // hence each +1.
                    String a, b, c, d;
                    a = (startDayOfMonth <= 9) ? "0" + startDayOfMonth : "" + startDayOfMonth;
                    b = (endDayOfMonth <= 9) ? "0" + endDayOfMonth : "" + endDayOfMonth;
                    c = (startMonthOfYear + 1 <= 9) ? "0" + (startMonthOfYear + 1) : "" + (startMonthOfYear + 1);
                    d = (endMonthOfYear + 1 <= 9) ? "0" + (endMonthOfYear + 1) : "" + (endMonthOfYear + 1);
                    String newBegin = String.format("%d-%s-%s",
                            startYear, c, a);
                    String newEnd = String.format("%d-%s-%s",
                            endYear, d, b);
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date startD = formatter.parse(newBegin);
                        Date endD = formatter.parse(newEnd);
                        // A start on the same day as the end is accepted. A later start only shows
                        // a toast, and the old range stays in force.
                        if (startD.getTime() > endD.getTime()) {
                            ToastUtils.showShortToast(CashListActivity.this, "请设置开始时间小于结束时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    dateBegin = newBegin;
                    dateEnd = newEnd;
                    radioTime.setText(showDate);
                    // Mode 0 falls into the replace branch of onGetRemitOrderInfo, and StartPage
                    // goes back to 1 for the new range.
                    CURRENTMODE = 0;
                    StartPage = 1;
                    radioTime.setChecked(true);
                    getRemitData();
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH), true);

        }
        doubleDatePickerDialog.show();
    }

    /**
     * 获取两个日期之间的间隔天数
     */
    public static int getGapCount(Date startDate, Date endDate) {
        // Both dates are moved to local midnight first, so only calendar days count. For example,
        // a start at 22:00 and an end at 02:00 the next day give 1, and swapping them gives -1.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime()
                .getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * A positive value moves forward and a negative value moves back, in 86,400,000 ms steps from
     * now.
     */
    public static String beforeAfterDate(int beforeAfter) {
        long curTime = System.currentTimeMillis() + beforeAfter * 24L * 60 * 60 * 1000;
        return getStrTime(String.valueOf(curTime), "yyyy-MM-dd");
    }

    /**
     * Expects epoch milliseconds as decimal text and formats them with date_mode in the default
     * time zone.
     */
    public static String getStrTime(String cc_time, String date_mode) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat(date_mode); //时间格式
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;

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

    @Override
    public void onGetRemitOrderInfo(RemitOrderInfo data) {
        // Whichever indicator is on is switched off before any early return, so a failed or empty
        // reply never leaves a spinner running.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setLoadMore(false);
        }
        if (data == null) {
            return;
        }
        // A reply without a data block counts as no page. On load-more StartPage is stepped back.
        if (data.getData() == null) {
            if (CURRENTMODE == LOADMORE && StartPage > 1) {
                StartPage--;
            }
            return;
        }

        List<RemitOrderInfo.DataBean.OrderInfoBean> orderInfo = data.getData().getOrderInfo();
        if (CURRENTMODE == LOADMORE) {
            // An empty load-more page shows a toast and undoes the page increment. Nothing is
            // appended.
            if (orderInfo.size() == 0) {
                ToastUtils.showShortToast(this, "暂无更多数据!");
                if (StartPage > 1) {
                    StartPage--;
                }
            }
        } else {
            orderInfoBeans.clear();
        }
        orderInfoBeans.addAll(orderInfo);


        adapter.setDataBeanList(orderInfoBeans);
        adapter.notifyDataSetChanged();
        // The empty image is shown only when the merged list holds no rows.
        ivEmpty.setVisibility(orderInfoBeans.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Left empty because this screen requests remit orders only, never day settlements.
     */
    @Override
    public void onGetDaySettle(DaySettleInfo daySettleInfo) {

    }

    @Override
    public void onGetDaySettleDetail(SettleDetailBean settleDetailBean) {

    }
}
