/*
 * Shows a paged, filterable list of exchange orders with their totals, and sends signed query
 * requests through the presenter. The filters (today, yesterday, card type, merchant, date range)
 * live in string fields that each control's handler rewrites before calling getActTradeData. That
 * method builds a key-sorted parameter map, signs it and hands the same values to the presenter.
 * Results come back through onGetOrderData into updateRecycle, which replaces or extends the
 * shared tradeInfoBeans list depending on CURRENTMODE and StartPage. Card types are fetched once
 * in initView and cached for the choose dialog, and merchant selection round-trips through
 * ActMerchantActivity with request code 0.
 */
package com.dravivan.merchant.act.exchange;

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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.act.exchange.merchant.ActMerchantActivity;
import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.contract.ActContract;
import com.dravivan.merchant.model.ActTradeQueryModel;
import com.dravivan.merchant.persenter.ActTradeQueryPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.CardTypeChooseDialog;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.dravivan.merchant.widget.doubledatepick.DoubleDatePickerDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class ExchangeActivity extends BaseActivity<ActTradeQueryPresenter, ActTradeQueryModel> implements ActContract.ActTradeQueryView {

    private TextView tvTotalMoney;
    private TextView tvTotalCount;
    private TextView tvTotalFee;
    private RecyclerView recyclerview;
    private ImageView ivEmpty;
    private SwipeRefreshLoadLayout swipeRefreshLayout;

    private RadioButton radioToday;
    private RadioButton radioYesToday;
    private RadioButton radioCardType;
    private RadioButton radioMercInfo;
    private RadioButton radioTime;

    /**
     * These flags record whether a button was already selected before the current click. Clicking
     * a RadioButton checks it, so the button's own state can't tell a first click from a second
     * one.
     */
    private boolean isCheckedToday = true;
    private boolean isCheckedYesToday = false;
    private boolean isCheckedCardType = false;
    private boolean isCheckedMercInfo = false;
    private boolean isCheckedTime = false;

    /**
     * Both are sent as "1"/"0" strings. A confirmed date range sets both to "0", which leaves
     * BeginDate and EndDate as the only time filter.
     */
    private String isToday = "1";       //1-今日订单
    private String isYesterday = "0";   //1-昨日订单
    private String cardType = "";       //卡类型，为空时为全部
    private String mercId = "";      //商户id，为空时为全部商户
    private String dateBegin = "";       //查询开始时间
    private String dateEnd = "";         //查询结束时间

    private ActOrderAdapter adapter;
    /**
     * Created once when the class loads. The date dialog takes its initial year, month and day
     * from this instance.
     */
    private static Calendar calendar = Calendar.getInstance();
    private DoubleDatePickerDialog doubleDatePickerDialog;
    /**
     * This same list instance is handed to the adapter; updateRecycle clears and refills it in
     * place rather than replacing it.
     */
    private List<ActOrderBean.DataBean.TradeInfoBean> tradeInfoBeans = new ArrayList<>();
    private List<ActCardTypeBean.DataBean.DictionaryInfoBean> cardTypes = new ArrayList<>();
    private CardTypeChooseDialog cardTypeChooseDialog;

    /**
     * StartPage is 1-based. Load-more increments it, and pull-to-refresh or any filter change
     * resets it to 1.
     */
    int PageSize = 10;
    int StartPage = 1;
    final int REFRESH = 1;
    final int LOADMORE = 2;
    /**
     * Only LOADMORE makes updateRecycle append. REFRESH and 0 both make it clear the list before
     * filling it.
     */
    int CURRENTMODE = 0;    //记录当前刷新模式

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
    //沉浸式
    private void initStatusBar() {
        // On API 23 and above the status bar turns white with dark icons; on API 21–22 nothing is
        // changed, because the inner block requires M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                View decorView = window.getDecorView();
                //设置状态栏文字颜色及图标为深色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        initStatusBar();
        tvTotalMoney = findViewById(R.id.tvTotalMoney);
        tvTotalCount = findViewById(R.id.tvTotalCount);
        tvTotalFee = findViewById(R.id.tvTotalFee);
        recyclerview = findViewById(R.id.recyclerView);
        // The adapter is created here, so this has to run before any response reaches
        // updateRecycle.
        setRecyclerView(recyclerview);
        ivEmpty = findViewById(R.id.ivEmpty);
        swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recyclerSwipe);
        // StartPage is bumped before the request. If that page comes back empty, updateRecycle
        // steps it back, so the next load-more asks for the same page again: with pages 1–2
        // loaded, a request for 3 that returns nothing leaves StartPage at 2.
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                CURRENTMODE = LOADMORE;
                ++StartPage;
                getActTradeData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CURRENTMODE = REFRESH;
                StartPage = 1;
                getActTradeData();
            }
        });

        radioToday = findViewById(R.id.radioToday);
        // Switches to today's orders from page 1, clearing the date range and unchecking Yesterday
        // and Time. The card type and merchant filters are kept.
        radioToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToday = "1";
                isYesterday = "0";
                CURRENTMODE = 0;
                StartPage = 1;
                isCheckedToday = true;
                radioToday.setChecked(true);
                isCheckedYesToday = false;
                radioYesToday.setChecked(false);
                dateBegin = "";
                dateEnd = "";
                isCheckedTime = false;
                radioTime.setChecked(false);
                getActTradeData();
            }
        });

        radioYesToday = findViewById(R.id.radioYesToday);
        // Mirror of the Today handler, with the "1"/"0" values swapped.
        radioYesToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToday = "0";
                isYesterday = "1";
                CURRENTMODE = 0;
                StartPage = 1;
                isCheckedToday = false;
                radioToday.setChecked(false);
                isCheckedYesToday = true;
                radioYesToday.setChecked(true);
                dateBegin = "";
                dateEnd = "";
                isCheckedTime = false;
                radioTime.setChecked(false);
                getActTradeData();
            }
        });

        radioCardType = findViewById(R.id.radioCardType);
        // Acts as a two-step toggle. On the second click the branch clears the filter, restores
        // the label and reloads; because it also unchecks the button, the isChecked test that
        // follows fails and the dialog stays closed. On a first click only the dialog opens, and
        // the filter changes when the user confirms.
        radioCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckedCardType) {
                    isCheckedCardType = false; //第二次点击取消回到未选中状态
                    radioCardType.setChecked(false);
                    //这里还要通知服务器应该要全部显示的
                    cardType = "";
                    radioCardType.setText("卡类型");
                    CURRENTMODE = 0;
                    StartPage = 1;
                    getActTradeData();
                }
                if (radioCardType.isChecked()) {
                    isCheckedCardType = true;
                    showCardTypeChooseDialog();
                }
            }
        });

        radioMercInfo = findViewById(R.id.radioMercInfo);
        // Same toggle pattern as the card type button. The selection comes back through
        // onActivityResult under request code 0.
        radioMercInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckedMercInfo) {
                    isCheckedMercInfo = false; //第二次点击取消回到未选中状态
                    radioMercInfo.setChecked(false);
                    //这里还要通知服务器应该要全部显示的
                    mercId = "";
                    CURRENTMODE = 0;
                    StartPage = 1;
                    getActTradeData();
                }
                if (radioMercInfo.isChecked()) {
                    isCheckedMercInfo = true;
                    Intent intent = new Intent(ExchangeActivity.this, ActMerchantActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });

        radioTime = findViewById(R.id.radioTime);
        // The default range runs from seven days ago to yesterday: for a run on day D, begin is
        // D−7 and end is D−1. These values go out with the first request alongside IsToday "1"
        // until Today or Yesterday clears them.
        dateBegin = beforeAfterDate(-7);
        dateEnd = beforeAfterDate(-1);
        radioTime.setText(String.format("%s~%s", dateBegin, dateEnd));
        radioTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //今日或昨日已选中时，时间按钮保持未选中，待日期选择确认后再选中
                if(isCheckedToday || isCheckedYesToday){

                    isCheckedTime = false;
                    radioTime.setChecked(false);
                }
                else{
                    isCheckedTime = true;
                    radioTime.setChecked(true);
                }
                showDoubleDateDialog();
            }
        });

        // Both requests go through the presenter. cardTypes stays empty until onGetCardType
        // arrives, so a dialog opened before then shows no types.
        getActCardTypeData(); //进入到当前页面时刷新卡类型数据
        getActTradeData();  //刷新今日订单数据
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ActOrderAdapter(this);
        adapter.setDataBeanList(tradeInfoBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnActOrderItemClickListener(new ActOrderAdapter.OnActOrderItemClickListener() {
            @Override
            public void onClickResult(String tradeNo) { //进入详情页面
                Intent intent = new Intent(ExchangeActivity.this, ActOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", tradeNo);
                if (isToday.equals("1")) {
                    bundle.putString("orderType", "1"); //今日
                } else {
                    bundle.putString("orderType", "2"); //昨日，历史订单
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getActTradeData() {
        String userCode = "10000001";
        String timespan = AppUtils.getTimeSpan();
        String bodyId = SPHelper.getBodyId();
        // TreeMap keeps the keys sorted, so getBeforeSignData always sees the parameters in the
        // same order. The values signed here must match the positional arguments passed to
        // getOrderData, so a new parameter has to be added in both places.
        TreeMap<String, String> requestParams = new TreeMap<>();
        requestParams.put("UserCode", userCode);
        requestParams.put("Timespan",timespan);
        requestParams.put("BodyID", bodyId);
        requestParams.put("IsToday", isToday);
        requestParams.put("IsYesterday", isYesterday);
        requestParams.put("MerchantID", mercId);
        requestParams.put("CardType", cardType);
        requestParams.put("BeginDate", dateBegin);
        requestParams.put("EndDate", dateEnd);
        requestParams.put("StartPage", String.valueOf(StartPage));
        requestParams.put("PageSize", String.valueOf(PageSize));

        // The signature covers Timespan, so every call produces a fresh signature even when the
        // filters are unchanged.
        String sign = AppUtils.getBeforeSignData(requestParams);
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", sign);

        mPresenter.getOrderData(userCode,timespan,bodyId,isToday,isYesterday,mercId,cardType,dateBegin,dateEnd,String.valueOf(StartPage),String.valueOf(PageSize),signData);
    }

    //发起请求获取卡类型
    private void getActCardTypeData() {
        // Only three fields are signed here. Note that getCardType takes bodyId first, an order
        // that differs from the map's.
        TreeMap<String,String>requestParams = new TreeMap<>();
        String userCode = "10000001";
        String timeSpan = AppUtils.getTimeSpan();
        String bodyId = SPHelper.getBodyId();
        requestParams.put("UserCode",userCode);
        requestParams.put("Timespan",timeSpan);
        requestParams.put("BodyID",bodyId);
        String sign = AppUtils.getBeforeSignData(requestParams);
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", sign);
        mPresenter.getCardType(bodyId,userCode,timeSpan,signData);

    }
    //activityForResult 这里用于获取商户列表页面选中的商户
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the merchant picker. An OK result with data sets mercId and reloads
        // from page 1. An OK result without data, or any other result for code 0 such as backing
        // out, unchecks the button and leaves mercId unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data == null) {
                        isCheckedMercInfo = false;//没有选择任何商户
                        radioMercInfo.setChecked(false);
                        return;
                    }
                    /**
                     * 正常传递的商户id
                     */
                    mercId = data.getStringExtra("mercId");
                    CURRENTMODE = 0;
                    StartPage = 1;
                    getActTradeData();// 重新刷新数据
                    break;
            }
        } else if (requestCode == 0) {
            isCheckedMercInfo = false;//没有选择任何商户
            radioMercInfo.setChecked(false);
        }
    }

    private void showCardTypeChooseDialog() {
        // The dialog is built once and reused. Its listener is reset on every show, and the
        // current cardTypes list is passed each time, so types that arrive after the first show
        // still appear.
        if (cardTypeChooseDialog == null) {
            cardTypeChooseDialog = new CardTypeChooseDialog(this);
        }
        cardTypeChooseDialog.setOnConfirmListener(new CardTypeChooseDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String content, String type) {
                cardTypeChooseDialog.cancel();
                cardType = type;
                CURRENTMODE = 0;
                StartPage = 1;
                radioCardType.setText(content);
                getActTradeData(); // 根据卡类型刷新当前列表数据
            }

            @Override
            public void onCancle() {
                cardType ="";
                isCheckedCardType = false;
                radioCardType.setChecked(false);
            }

        });
        cardTypeChooseDialog.setCardTyeps(cardTypes);
        cardTypeChooseDialog.show();
    }

    private void showDoubleDateDialog() {
        // The dialog is built only on first use, so the static calendar supplies its initial date
        // only that once.
        if (doubleDatePickerDialog == null) {
            doubleDatePickerDialog = new DoubleDatePickerDialog(this, 0,
                    new DoubleDatePickerDialog.OnDateSetListener() {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
                                              DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {

                            // DatePicker months are zero-based, hence the +1. This unpadded text
                            // is only for the button label: year Y, month index 2, day 5 shows
                            // "Y-3-5".
                            String startselectforDate = String.format("%d-%d-%d ~ %d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth,
                                    endYear, endMonthOfYear + 1, endDayOfMonth);
                            // Day and month are zero-padded to two digits for the request, so the
                            // same pick becomes "Y-03-05".
                            String sDay = startDayOfMonth > 9 ? "" + startDayOfMonth : "0" + startDayOfMonth;
                            String eDay = endDayOfMonth > 9 ? "" + endDayOfMonth : "0" + endDayOfMonth;
                            String sMonth = (startMonthOfYear + 1) > 9 ? "" + (startMonthOfYear + 1) : "0" + (startMonthOfYear + 1);
                            String eMonth = (endMonthOfYear + 1) > 9 ? "" + (endMonthOfYear + 1) : "0" + (endMonthOfYear + 1);

                            String startDate = String.format("%d-%s-%s", startYear, sMonth, sDay);
                            String endDate = String.format("%d-%s-%s", endYear, eMonth, eDay);

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date begin = null; //选中的开始时间
                            Date end = null;   //选中的结束时间
                            try {
                                begin = simpleDateFormat.parse(startDate);
                                end = simpleDateFormat.parse(endDate);
                                // A start after the end, or a span over 31 days, only shows a
                                // toast. The fields, button states and list stay as they were.
                                if (begin.getTime() > end.getTime()) {
                                    ToastUtils.showShortToast(ExchangeActivity.this,"请设置开始时间小于结束时间");
                                    return;
                                }
                                // Counts whole days between the two dates. Day 1 to day 32 later
                                // gives 31 and is accepted; one more day gives 32 and is rejected.
                                int datecount = getGapCount(begin, end);
                                if (datecount > 31) {
                                    ToastUtils.showShortToast(ExchangeActivity.this,"请设置时间间隔小于等于31天");
                                    return;
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Once checks pass, the range replaces the Today and Yesterday
                            // filters; both flags go to "0" and the list reloads from page 1.
                            dateBegin = startDate;
                            dateEnd = endDate;

                            radioTime.setText(startselectforDate); //设置按钮文字为时间范围
                            //今日，昨日未选中，时间选中
                            isToday = "0";
                            isYesterday = "0";
                            CURRENTMODE = 0;
                            StartPage = 1;
                            isCheckedToday = false;
                            radioToday.setChecked(false);
                            isCheckedYesToday = false;
                            radioYesToday.setChecked(false);
                            isCheckedTime = true;
                            radioTime.setChecked(true);
                            //刷新当前列表数据
                            getActTradeData();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) , calendar.get(Calendar.DAY_OF_MONTH), true);
        }
        doubleDatePickerDialog.show();

    }

    public void back(View view){
        onBackPressed();
    }

    public void hide(View view) {
    }

    @Override
    public void onGetCardType(ActCardTypeBean actCardTypeBean) {
        //刷新卡类型数据
        if (actCardTypeBean == null||actCardTypeBean.getData()==null) {
            return;
        }
        // Replaces the cached list reference. Dialogs pick it up at their next show through
        // setCardTyeps.
        cardTypes =actCardTypeBean.getData().getDictionaryInfo();

    }

    @Override
    public void showLoading(String loadingTip) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onGetOrderData(ActOrderBean actOrderBean) {
        //刷新订单数据
        updateRecycle(actOrderBean);
    }

    @SuppressLint("SetTextI18n")
    private void updateRecycle(ActOrderBean actOrderBean) {
        // Stops whichever indicator is running: the pull-to-refresh spinner if it is active,
        // otherwise the load-more footer.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setLoadMore(false);
        }

        // A null response or missing data still stops the indicators but leaves the list and
        // totals untouched.
        if (actOrderBean == null||actOrderBean.getData()==null) {
            return;
        }
        List<ActOrderBean.DataBean.TradeInfoBean> recData = actOrderBean.getData().getTradeInfo();
        //如果是重新刷新数据，刷新模式先清除原有数据
        if (CURRENTMODE == LOADMORE) {
            if (recData.size() == 0) {
                ToastUtils.showShortToast(this, "暂无更多数据!");
                //设置起始页为上一页
                if (StartPage > 1) {
                    StartPage--;
                }
            }
        } else {
            //如果是刷新数据，先清除原有数据
            tradeInfoBeans.clear(); //重新填充数据
        }
        tradeInfoBeans.addAll(recData);
        adapter.setDataBeanList(tradeInfoBeans);
        adapter.notifyDataSetChanged();
        // The empty image depends on the combined list, so a load-more that adds nothing to a
        // non-empty list keeps it hidden.
        ivEmpty.setVisibility(tradeInfoBeans.size()==0?View.VISIBLE:View.GONE);
        //根据请求数据的到结果调整总额布局
        tvTotalMoney.setText(actOrderBean.getData().getSumTradeMoney());
        tvTotalCount.setText(actOrderBean.getData().getSumTradeCount() + "笔");
        tvTotalFee.setText(actOrderBean.getData().getSumTradeFee());
    }

    @Override
    public void onGetActOrderDetailInfo(ActOrderDetailBean actOrderDetailBean) {

    }

    @Override
    public void onGetMercInfo(ActMercBean actMercBean) {
    }

    /**
     * 两个日期间隔天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int getGapCount(Date smdate, Date bdate) {
        // Both dates are truncated to midnight in the default time zone, then the millisecond gap
        // is divided by 86,400,000. The result is negative if smdate is the later date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        smdate = cal.getTime();
        cal.setTime(bdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        bdate = cal.getTime();
        // cal currently holds bdate, so time1 is the later midnight and time2, read after
        // resetting to smdate, is the earlier one.
        long time1 = cal.getTimeInMillis();
        cal.setTime(smdate);
        long time2 = cal.getTimeInMillis();
        long between_days = (time1 - time2) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 计算相对当前时间 day 天后的日期
     *
     * @param day 相对今日的天数
     * @return yyyy-MM-dd 格式的时间
     */
    public static String beforeAfterDate(int day) {
        // The cast to long comes before the multiplication, so the day-to-millisecond product is
        // done in long arithmetic. For day = -7 this gives the moment seven days before now,
        // formatted as yyyy-MM-dd in the default time zone.
        long beforeTS = System.currentTimeMillis() + ((long) day) * 24 * 60 * 60 * 1000;
        String strTime = getStrTime(String.valueOf(beforeTS), "yyyy-MM-dd");
        return strTime;
    }

    /**
     * 时间戳转换成指定格式的日期字符串
     *
     * @param date_str 毫秒时间戳字符串
     * @param format   如：yyyy-MM-dd HH:mm:ss
     */
    public static String getStrTime(String date_str, String format) {
        String timestamp;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // date_str must hold a decimal millisecond count; a non-numeric string makes Long.valueOf
        // throw NumberFormatException.
        timestamp = sdf.format(new Date(Long.valueOf(date_str)));
        return timestamp;
    }
}
