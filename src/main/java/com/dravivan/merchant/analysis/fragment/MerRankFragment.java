/*
 * Shows a paged ranking of merchant trade results, letting the user pick a period (three preset
 * radio buttons or a custom date range) and one of four sort orders. Every choice clears the
 * load-more flag and calls reset(), which restarts at page 1. reset() and loadData() build the
 * same parameter set, sign it, and pass it to the presenter. onGetMerchantTradeRank then either
 * replaces or appends the adapter rows, depending on isLoadMore, and advances currentPage. The
 * query fields, currentPage and isLoadMore are shared state that every handler reads or writes, so
 * the flag must be set before each request is sent.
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
import com.dravivan.merchant.analysis.RankAdapter;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * A view for AnalysisContract that sends merchant rank requests through AnalysisPresenter. It
 * renders each MerRankBean page through RankAdapter inside a SmartRefreshLayout, so
 * pull-to-refresh and load-more share one request path.
 */
public class MerRankFragment extends BaseFragment<AnalysisPresenter, AnalysisModel> implements AnalysisContract.View {
    private RadioButton radioMonth, radioYesToday, radioWeek, radioTime, radioRank;
    private DoubleDatePickerDialog doubleDatePickerDialog;
    /**
     * Static, so it holds the moment the class was first loaded; the date picker opens on that
     * day, not on the current day.
     */
    private static Calendar c = Calendar.getInstance();

    /**
     * Used for the custom-range label and as scratch values while a picked range is validated;
     * they are sent to the server only after they are copied into BeginDate and EndDate.
     */
    private String dateBegin = "", dateEnd = "";
    /**
     * The defaults "1" and "2" match the first rank option built in showRankTypeChooseDialog.
     */
    private String SortType = "1";
    private String SortWay = "2";
    /**
     * Set to "1", "2" or "3" by the three preset buttons, and to "" when a custom range is
     * confirmed.
     */
    private String QueryWay = "1";
    /**
     * These stay empty for the preset periods and are filled only by a confirmed custom range;
     * they are not cleared when a preset is chosen afterwards.
     */
    private String BeginDate = "";
    private String EndDate = "";
    /**
     * The next page to request: reset() sets it to 1, and it goes up by one only after a non-empty
     * successful page.
     */
    private int currentPage = 1;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RankAdapter mAdapter;
    /**
     * Must be set before every request, because the response handler reads it to choose between
     * appending rows and replacing them.
     */
    private boolean isLoadMore = false;

    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter; the requests sent later rely on this
        // being done.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    private RankTypeChooseDialog rankTypeChooseDialog;
    /**
     * Handed to the adapter at construction; later responses replace this reference and then push
     * rows through refresh or loadMore.
     */
    private List<MerRankBean.DataBean> dataList = new ArrayList<>();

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
        // The radio buttons are not in a group that excludes the others, so each handler unchecks
        // the rest itself before it sets QueryWay and reloads.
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
        // The label shows the range from seven days ago to yesterday, but no request uses it until
        // a range is picked.
        dateBegin = beforeAfterDate(-7);
        dateEnd = beforeAfterDate(-1);
        radioTime.setText(String.format("%s~%s", dateBegin, dateEnd));

        mAdapter = new RankAdapter(dataList);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        initListeners();

        // Starts on the first preset period; loadData uses the default QueryWay "1" with
        // currentPage 1.
        radioYesToday.setChecked(true);
        loadData();
    }

    private void showRankTypeChooseDialog() {
        if (rankTypeChooseDialog == null) {
            rankTypeChooseDialog = new RankTypeChooseDialog(getContext());
        }
        // The listener is set again each time the dialog opens; confirming a choice copies the two
        // codes into the query fields and restarts from page 1.
        rankTypeChooseDialog.setOnConfirmListener(new RankTypeChooseDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String rankName, String sortType, String sortWay) {
                rankTypeChooseDialog.cancel();
                radioRank.setText(rankName);
                SortType = sortType;
                SortWay = sortWay;
                isLoadMore = false;
                reset();
            }

            @Override
            public void onCancel() {

            }
        });
        // The four options pair each SortType code ("1", "2") with each SortWay code ("2", "1").
        List<RankingBean> rankingBeans = new ArrayList<>();
        rankingBeans.add(new RankingBean("金额降序", "1", "2"));
        rankingBeans.add(new RankingBean("金额升序", "1", "1"));
        rankingBeans.add(new RankingBean("笔数降序", "2", "2"));
        rankingBeans.add(new RankingBean("笔数升序", "2", "1"));
        rankTypeChooseDialog.setRankTypes(rankingBeans);
        rankTypeChooseDialog.show();
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always reloads from page 1 and replaces the list.
                isLoadMore = false;
                reset();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for currentPage without resetting it, so the response is appended.
                isLoadMore = true;
                loadData();
            }
        });

    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void showDoubleDateDialog() {
        // Built once, so the picker keeps its listener and its starting date across later shows.
        if (doubleDatePickerDialog == null)
            doubleDatePickerDialog = new DoubleDatePickerDialog(getActivity(), 0, new DoubleDatePickerDialog.OnDateSetListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                    // The label uses month and day without padding, so month index 2 and day 5
                    // appear as "3-5". The request dates below appear as "03-05", because
                    // DatePicker months start at 0.
                    String txtTime = String.format("%d-%d-%d ~ %d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth, endYear, endMonthOfYear + 1, endDayOfMonth);

                    // Pads day and month to two digits so the dates fit the yyyy-MM-dd pattern
                    // sent to the server.
                    String starDay = startDayOfMonth <= 9 ? "0" + startDayOfMonth : "" + startDayOfMonth;
                    String endDay = endDayOfMonth <= 9 ? "0" + endDayOfMonth : "" + endDayOfMonth;
                    String starMonth = startMonthOfYear + 1 <= 9 ? "0" + (startMonthOfYear + 1) : "" + (startMonthOfYear + 1);
                    String endMonth = endMonthOfYear + 1 <= 9 ? "0" + (endMonthOfYear + 1) : "" + (endMonthOfYear + 1);
                    dateBegin = String.format("%d-%s-%s", startYear, starMonth, starDay);
                    dateEnd = String.format("%d-%s-%s", endYear, endMonth, endDay);
                    // An invalid range (start after end, or a gap over 31) shows a toast and
                    // returns before any state changes. If parsing throws, the checks are skipped
                    // and the range is applied anyway.
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date bDate = fmt.parse(dateBegin);
                        Date eDate = fmt.parse(dateEnd);
                        if (bDate.getTime() > eDate.getTime()) {
                            ToastUtils.showShortToast(getActivity(), "请设置开始时间小于结束时间");
                            return;
                        }

                        int gapCount = getGapCount(bDate, eDate);
                        // The gap counts whole days between start and end, so a range from the 1st
                        // to the 31st of one month (gap 30) passes.
                        if (gapCount > 31) {
                            ToastUtils.showShortToast(getActivity(), "请设置时间间隔小于等于31天");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    radioTime.setText(txtTime);
                    radioMonth.setChecked(false);
                    radioYesToday.setChecked(false);
                    radioWeek.setChecked(false);
                    radioTime.setChecked(true);
                    // Only a confirmed, valid range reaches the query fields; QueryWay "" marks it
                    // as a custom range.
                    BeginDate = dateBegin;
                    EndDate = dateEnd;
                    QueryWay = "";
                    isLoadMore = false;
                    reset();
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
        doubleDatePickerDialog.show();
    }

    /**
     * Returns the number of whole days from startDate to endDate. Both are first truncated to
     * local midnight, so the time of day does not matter. The millisecond difference is then
     * divided by 86,400,000, and the result is negative when end comes before start.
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

        // For example, start day 1 and end day 8 give 7 × 86,400,000 ms, which yields 7.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Returns today shifted by beforeAm days as yyyy-MM-dd in the default time zone, e.g. -1 gives
     * yesterday. The time is passed as a decimal string to getStrTime, which parses it back into a
     * long.
     */
    public static String beforeAfterDate(int beforeAm) {
        long currentTime = System.currentTimeMillis();
        // The 24L makes the multiplication use long arithmetic, so large day offsets do not
        // overflow int.
        long beforeTime = currentTime + beforeAm * 24L * 60L * 60L * 1000L;
        String dateTime = String.valueOf(beforeTime);
        String strTime = getStrTime(dateTime, "yyyy-MM-dd");
        return strTime;
    }

    /**
     * Parses the millisecond string and formats it with the given pattern; text that is not
     * numeric throws NumberFormatException.
     */
    public static String getStrTime(String millis, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        long Million = Long.valueOf(millis);
        return sdf.format(new Date(Million));
    }

    /**
     * Starts a new query from page 1. Callers clear isLoadMore first, so the response replaces the
     * list.
     */
    private void reset() {
        currentPage = 1;
        // A TreeMap keeps the keys in sorted order, so getBeforeSignData always sees the
        // parameters in the same order.
        TreeMap<String, String> data = new TreeMap<>();
        data.put("UserCode", "10000001");
        final String timeSpan = AppUtils.getTimeSpan();
        data.put("Timespan", timeSpan);
        data.put("BodyID", SPHelper.getBodyId());
        data.put("SortType", SortType);
        data.put("SortWay", SortWay);
        data.put("QueryWay", QueryWay);
        data.put("BeginDate", BeginDate);
        data.put("EndDate", EndDate);
        data.put("StartPage", String.valueOf(currentPage));
        data.put("PageSize", "10");
        // sign the sorted request parameters
        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData((data)));
        // The arguments passed here must match the signed map value for value, including PageSize
        // "10" and the current page.
        mPresenter.getMerchantTradeRank("10000001", SPHelper.getBodyId(), timeSpan, SortType, SortWay, QueryWay, BeginDate, EndDate, "10", String.valueOf(currentPage), Sign);
    }

    /**
     * Requests currentPage without resetting it; it is used for the first load and for load-more.
     */
    private void loadData() {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("UserCode", "10000001");
        final String timeSpan = AppUtils.getTimeSpan();
        data.put("Timespan", timeSpan);
        data.put("BodyID", SPHelper.getBodyId());
        data.put("SortType", SortType);
        data.put("SortWay", SortWay);
        data.put("QueryWay", QueryWay);
        data.put("BeginDate", BeginDate);
        data.put("EndDate", EndDate);
        data.put("StartPage", String.valueOf(currentPage));
        data.put("PageSize", "10");
        // Uses the same signing as reset(), so both request paths are built the same way.
        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData((data)));
        mPresenter.getMerchantTradeRank("10000001", SPHelper.getBodyId(), timeSpan, SortType, SortWay, QueryWay, BeginDate, EndDate, "10", String.valueOf(currentPage), Sign);
    }

    /**
     * These loading and error callbacks do nothing here; failures show up only through the
     * response handler.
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
    protected int getLayoutResource() {
        return R.layout.fragment_mer_rank;
    }

    /**
     * This fragment only requests merchant ranks, so terminal rank results are ignored.
     */
    @Override
    public void onGetTerTradeRank(TerRankBean terRankBean) {

    }

    /**
     * Handles each merchant rank response. A failure stops both indicators, a non-empty page
     * updates the list and the page counter, and an empty page means the end of the list.
     */
    @Override
    public void onGetMerchantTradeRank(MerRankBean merRankBean) {
        // A null bean or any status other than "00" counts as a failure. The server message is
        // shown when a bean exists, and both the refresh and load-more indicators are stopped.
        if (merRankBean == null || !merRankBean.getStatus().equals("00")) {
            if (merRankBean != null) {
                ToastUtils.showShortToast(getContext(), merRankBean.getMsg());
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        if (merRankBean.getData() != null) {
            if (merRankBean.getData() != null && merRankBean.getData().size() > 0) {
                // Load-more appends this page and a refresh replaces the list; only the matching
                // indicator is finished.
                dataList = merRankBean.getData();
                if (isLoadMore) {
                    mAdapter.loadMore(dataList);
                    refreshLayout.finishLoadMore();
                } else {
                    mAdapter.refresh(dataList);
                    refreshLayout.finishRefresh();
                }
                // A new page is requested only after a non-empty success, so an empty or failed
                // page leaves the counter unchanged.
                currentPage++;

            } else {
                // An empty page during a refresh clears the list; during load-more the existing
                // rows stay. In both cases the end-of-data toast is shown.
                if (!isLoadMore) {
                    mAdapter.refresh(new ArrayList<MerRankBean.DataBean>());
                }
                ToastUtils.showShortToast(getContext(), "已加载所有数据");
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        }
    }
}
