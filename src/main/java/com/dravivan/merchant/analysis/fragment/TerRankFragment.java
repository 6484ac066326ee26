/*
 * Shows a paged ranking of terminal trade data, with period and sort order chosen by the user. The
 * period comes from three preset radio buttons or from a custom date range of at most 31 days, and
 * the sort order comes from a dialog. Each choice rewrites the shared query fields (SortWay,
 * QueryWay, BeginDate, EndDate) and calls reset(), which requests page 1 through the presenter.
 * Pull-to-load-more calls loadData(), which requests the current page instead. The presenter
 * answers through onGetTerTradeRank, which uses isLoadMore to decide whether to replace or append
 * the adapter's rows, then advances currentPage.
 */
package com.dravivan.merchant.analysis.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.analysis.AnalysisContract;
import com.dravivan.merchant.analysis.AnalysisModel;
import com.dravivan.merchant.analysis.AnalysisPresenter;
import com.dravivan.merchant.analysis.MerRankBean;
import com.dravivan.merchant.analysis.RankingAdapter;
import com.dravivan.merchant.analysis.TerRankBean;
import com.dravivan.merchant.bean.RankingBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.RankTypeChooseDialog;
import com.dravivan.merchant.widget.doubledatepick.DoubleDatePickerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class TerRankFragment extends BaseFragment<AnalysisPresenter, AnalysisModel> implements AnalysisContract.View {

    /**
     * Static, so it is created once when the class loads and shared by every instance; it only
     * supplies the date the range picker first opens on.
     */
    private static Calendar c = Calendar.getInstance();
    private DoubleDatePickerDialog doubleDatePickerDialog;
    private RadioButton radioMonth;
    private RadioButton radioYesToday;
    private RadioButton radioWeek;
    private RadioButton radioTime;
    private RadioButton radioRank;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RankingAdapter mAdapter;
    /**
     * dateBegin and dateEnd hold yyyy-MM-dd strings used for display and validation; BeginDate and
     * EndDate, which are what gets sent, change only after a custom range passes validation.
     */
    private String dateBegin = "";
    private String dateEnd = "";
    private RankTypeChooseDialog rankTypeChooseDialog;
    /**
     * Sent as StartPage. reset() puts it back to 1, and each successful non-empty response adds 1,
     * so the next load-more asks for the following page.
     */
    private int currentPage = 1;

    //SortWay 排序方式  QueryWay 查询方式   BeginDate 查询开始时间  EndDate 查询结束时间
    private String SortWay = "2";
    /**
     * Starts as "1", the same value radioYesToday sets, because initView checks that button before
     * the first load.
     */
    private String QueryWay = "1";
    private String BeginDate = "";
    private String EndDate = "";
    /**
     * Set before every request and read in onGetTerTradeRank to choose between appending and
     * replacing the list.
     */
    private boolean isLoadMore = false;

    /**
     * Handed to the adapter at creation; later it is reassigned to each response's page of rows.
     */
    private List<TerRankBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ter_rank;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    /**
     * Order matters here: views and listeners are wired first, and the refresh layout and adapter
     * must exist before initListeners() and the first loadData(), whose response touches both.
     */
    @Override
    protected void initView() {
        radioMonth = rootView.findViewById(R.id.radioMonth);
        radioYesToday = rootView.findViewById(R.id.radioYesToday);
        radioWeek = rootView.findViewById(R.id.radioWeek);
        radioMonth = rootView.findViewById(R.id.radioMonth);
        radioTime = rootView.findViewById(R.id.radioTime);
        radioRank = rootView.findViewById(R.id.radioRank);
        radioRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRankTypeChooseDialog();
            }
        });

        // The period buttons uncheck each other here rather than through a radio group, and each
        // one restarts paging from page 1.
        radioYesToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioMonth.setChecked(false);
                radioWeek.setChecked(false);
                radioTime.setChecked(false);
                QueryWay = "1";
                isLoadMore = false;
                reset();
            }
        });
        radioWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioMonth.setChecked(false);
                radioYesToday.setChecked(false);
                radioTime.setChecked(false);
                QueryWay = "2";
                isLoadMore = false;
                reset();
            }
        });
        radioMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioYesToday.setChecked(false);
                radioWeek.setChecked(false);
                radioTime.setChecked(false);
                QueryWay = "3";
                isLoadMore = false;
                reset();
            }
        });
        radioTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDoubleDateDialog();
            }
        });

        //初始化默认日期
        dateBegin = beforeAfterDate(-7);
        dateEnd = beforeAfterDate(-1);
        radioTime.setText(String.format("%s~%s", dateBegin, dateEnd));

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
        mAdapter = new RankingAdapter(dataList);
        recyclerView.setAdapter(mAdapter);
        initListeners();
        radioYesToday.setChecked(true);
        loadData();
    }

    /**
     * The dialog is created once, but its listener and list of choices are set again on every
     * show. Both choices share type "1" and differ only in sortWay; the default SortWay "2"
     * matches the first, descending-amount entry.
     */
    private void showRankTypeChooseDialog() {
        if (rankTypeChooseDialog == null) {
            rankTypeChooseDialog = new RankTypeChooseDialog(getContext());
        }
        rankTypeChooseDialog.setOnConfirmListener(new RankTypeChooseDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String name, String type, String sortWay) {
                rankTypeChooseDialog.cancel();
                radioRank.setText(name);
                SortWay= sortWay;
                isLoadMore = false;
                reset();
            }

            @Override
            public void onCancel() {

            }
        });
        List<RankingBean> beanList = new ArrayList<>();
        beanList.add(new RankingBean("金额降序", "1", "2"));
        beanList.add(new RankingBean("金额升序", "1", "1"));
        rankTypeChooseDialog.setRankTypes(beanList);
        rankTypeChooseDialog.show();
    }

    private void initRecyclerView(RecyclerView view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        view.setLayoutManager(layoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        view.setItemAnimator(defaultItemAnimator);
    }

    /**
     * Pull-to-refresh restarts at page 1 and replaces the list; load-more keeps currentPage and
     * appends.
     */
    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                reset();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                isLoadMore = true;
                loadData();
            }
        });
    }

    /**
     * The dialog is built once and reused, so its listener and its starting date, taken from the
     * static calendar, are fixed at first use.
     */
    private void showDoubleDateDialog() {
        if (doubleDatePickerDialog == null) {
            doubleDatePickerDialog = new DoubleDatePickerDialog(getActivity(), 0, new DoubleDatePickerDialog.OnDateSetListener() {
                @Override
                @SuppressLint("DefaultLocale")
                public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                    // DatePicker months are zero-based, hence the +1. The label keeps unpadded
                    // numbers, while dateBegin and dateEnd are zero-padded to match yyyy-MM-dd;
                    // for example, month index 2 and day 5 become "-03-05".
                    String selectTime = String.format("%d-%d-%d ~ %d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth, endYear, endMonthOfYear + 1, endDayOfMonth);
                    String startDay = startDayOfMonth <= 9 ? "0" + startDayOfMonth : startDayOfMonth + "";
                    String endDay = endDayOfMonth <= 9 ? "0" + endDayOfMonth : endDayOfMonth + "";
                    String startMonth = startMonthOfYear + 1 <= 9 ? "0" + (startMonthOfYear + 1) : (startMonthOfYear + 1) + "";
                    String endMonth = endMonthOfYear + 1 <= 9 ? "0" + (endMonthOfYear + 1) : (endMonthOfYear + 1) + "";
                    dateBegin = String.format("%d-%s-%s", startYear, startMonth, startDay);
                    dateEnd = String.format("%d-%s-%s", endYear, endMonth, endDay);
                    DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date startDate = fmt.parse(dateBegin);
                        Date endDate = fmt.parse(dateEnd);
                        // Returns before any query field or radio state changes, although
                        // dateBegin and dateEnd have already been overwritten with the rejected
                        // values.
                        if (startDate.getTime() > endDate.getTime()) {
                            ToastUtils.showShortToast(getActivity(), "请设置开始时间小于结束时间");
                            return;
                        }
                        // Start and end 31 days apart are accepted and 32 days apart are rejected,
                        // so an accepted range can span up to 32 calendar days counted
                        // inclusively.
                        if (getGapCount(startDate, endDate) > 31) {
                            ToastUtils.showShortToast(getActivity(), "请设置时间间隔小于等于31天");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    radioTime.setText(selectTime);
                    radioMonth.setChecked(false);
                    radioYesToday.setChecked(false);
                    radioWeek.setChecked(false);
                    radioTime.setChecked(true);
                    BeginDate = dateBegin;
                    EndDate = dateEnd;
                    // For a custom range QueryWay is sent empty, and the dates travel in BeginDate
                    // and EndDate. The preset buttons do not clear those two fields, so the last
                    // custom range is still sent with a preset.
                    QueryWay = "";
                    isLoadMore = false;
                    reset();
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
        }
        doubleDatePickerDialog.show();
    }

    /**
     * Both dates are truncated to midnight in the default time zone before the millisecond
     * difference is divided by 86,400,000. The same day gives 0 and the next day gives 1.
     */
    public static int getGapCount(Date startDate, Date endDate) {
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

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * 获取前后几天
     */
    public static String beforeAfterDate(int day) {
        // The offset uses long literals, so day * 86,400,000 cannot overflow int; for example, -1
        // gives this moment yesterday, which is then formatted as a date.
        long dd = System.currentTimeMillis() + day * 24L * 60L * 60L * 1000L;
        String strTime = getStrTime(String.valueOf(dd), "yyyy-MM-dd");
        return strTime;
    }

    /**
     * The string must hold epoch milliseconds; a non-numeric value makes Long.valueOf throw
     * NumberFormatException. Formatting uses the default time zone.
     */
    public static String getStrTime(String cc_time, String tp) {
        String re_StrTime;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(tp);
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));

        return re_StrTime;
    }

    /**
     * Requests whatever page currentPage holds, without resetting it. The TreeMap keeps the keys
     * in sorted string order, so the signing string is built from the parameters in a fixed order.
     * Timespan is read once, so the signed value and the value sent to the presenter are the same.
     */
    private void loadData() {
        TreeMap<String, String> signParam = new TreeMap<>();
        signParam.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        signParam.put("Timespan", Timespan);
        signParam.put("BodyID", SPHelper.getBodyId());
        signParam.put("SortWay", SortWay);
        signParam.put("QueryWay", QueryWay);
        signParam.put("BeginDate", BeginDate);
        signParam.put("EndDate", EndDate);
        signParam.put("StartPage", String.valueOf(currentPage));
        signParam.put("PageSize", "10");
        String beforeSignData = AppUtils.getBeforeSignData(signParam);
        // The signature is computed from the joined, sorted parameters and a fixed key, then
        // passed along with the plain values so the request can be checked.
        String signature = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getTerTradeRank("10000001", SPHelper.getBodyId(),
                Timespan,
                SortWay, QueryWay, BeginDate, EndDate,
                "10", String.valueOf(currentPage), signature);
    }


    /**
     * Builds the same signed request as loadData() but forces page 1. Every caller first sets
     * isLoadMore to false, so the response replaces the list rather than appending to it.
     */
    private void reset() {
        currentPage = 1;
        TreeMap<String, String> signParam = new TreeMap<>();
        signParam.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        signParam.put("Timespan", Timespan);
        signParam.put("BodyID", SPHelper.getBodyId());
        signParam.put("SortWay", SortWay);
        signParam.put("QueryWay", QueryWay);
        signParam.put("BeginDate", BeginDate);
        signParam.put("EndDate", EndDate);
        signParam.put("StartPage", String.valueOf(currentPage));
        signParam.put("PageSize", "10");
        String beforeSignData = AppUtils.getBeforeSignData(signParam);
        String signature = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getTerTradeRank("10000001", SPHelper.getBodyId(),
                Timespan,
                SortWay, QueryWay, BeginDate, EndDate,
                "10", String.valueOf(currentPage), signature);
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
    public void onGetMerchantTradeRank(MerRankBean bean) {

    }

    /**
     * "00" is treated as success. A non-empty page is either appended or used as the replacement,
     * and currentPage advances. An empty page clears the list only on a refresh and shows the
     * "已加载所有数据" (all data loaded) toast. A failure status shows the server's message. Both
     * animations are finished at the end in every case, including a null bean.
     */
    @Override
    public void onGetTerTradeRank(TerRankBean bean) {
        if (bean != null && "00".equals(bean.getStatus())) {
            if (bean.getData() != null) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    dataList = bean.getData();
                    if (isLoadMore) {
                        mAdapter.loadMore(dataList);
                        refreshLayout.finishLoadMore();
                    } else {
                        mAdapter.refresh(dataList);
                        refreshLayout.finishRefresh();
                    }
                    // After a refresh this makes currentPage 2, so the next load-more asks for
                    // page 2.
                    currentPage++;
                } else {
                    if (!isLoadMore) {
                        mAdapter.refresh(new ArrayList<TerRankBean.DataBean>());
                    }
                    ToastUtils.showShortToast(getContext(), "已加载所有数据");
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        } else if (bean != null) {
            ToastUtils.showShortToast(getContext(), bean.getMsg());
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
