/*
 * Shows one paged list of activity terminals, bound or unbound depending on the tag given at
 * creation. initDataFromType resets paging and requests the first page; pull-to-refresh asks for
 * page 1 again, and scrolling to the bottom asks for the next page. Each request builds a signed
 * parameter set and goes through the presenter, whose bound or unbound callback feeds
 * updateRecycle. That method clears or extends bindList according to CURRENTMODE and refreshes the
 * adapter. Both request kinds share the same page counters and list, so changing the tag restarts
 * from page 1.
 */
package com.dravivan.merchant.act.terminal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.act.terminal.adapter.ActTerminalAdapter;
import com.dravivan.merchant.bean.ActBindTerminalBean;
import com.dravivan.merchant.contract.ActContract;
import com.dravivan.merchant.model.ActTerminalModel;
import com.dravivan.merchant.persenter.ActTerminalPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ActTerminalFragment extends BaseFragment<ActTerminalPresenter, ActTerminalModel> implements ActContract.ActTerminalView {

    /**
     * "1" selects bound terminals; any other value, null included, selects unbound ones. Set from
     * the arguments and replaced by initDataFromType.
     */
    private String tag;
    private RecyclerView recyclerview;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private ImageView ivEmpty;
    /**
     * Held per instance, so each fragment keeps its own list for its tag. It lives as long as
     * this fragment.
     */
    private List<ActBindTerminalBean.DataBean.TerminalInfoBean> bindList = new ArrayList<>();
    private ActTerminalAdapter adapter;
    /**
     * Fixed at 20 rows and sent as the string "20".
     */
    int PageSize = 20;
    /**
     * 1-based page index. Load-more increments it before the request, and an empty load-more
     * result steps it back.
     */
    int StartPage = 1;
    /**
     * 0 means initial load, which updateRecycle treats like REFRESH: the list is replaced rather
     * than extended.
     */
    int CURRENTMODE = 0;//当前加载模式
    final int REFRESH = 1;
    final int LOADMORE = 2;

    /**
     * The tag is stored with putSerializable and read back in getBundleExtras with getString. That
     * works because the stored object is a String.
     */
    public static ActTerminalFragment newInstance(String content) {
        ActTerminalFragment fragment = new ActTerminalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        tag = bundle.getString("tag");

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load uses the tag taken from the arguments, so getBundleExtras must have run
        // before this.
        initDataFromType(tag);

    }

    /**
     * Public so a host can switch the type. Resetting CURRENTMODE to 0 and StartPage to 1 makes
     * the next response replace the list instead of appending to it.
     */
    public void initDataFromType(String type) {
        tag = type;
        CURRENTMODE = 0;
        StartPage = 1;
        getDataByTag(type);
    }


    private void getDataByTag(String type) {
        // The null check comes before equals, so a null tag falls to the unbound branch instead of
        // throwing.
        if (type != null && type.equals("1")) {
            getActBindTerminal();
        } else {
            getActUnbindTerminal();

        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void initView() {
        swipeRefreshLayout = rootView.findViewById(R.id.recyclerSwipe);  // initiate View
        recyclerview = rootView.findViewById(R.id.recyclerView);
        ivEmpty=rootView.findViewById(R.id.ivEmpty);
        setRecyclerView(recyclerview);

        //when scrolling to bottom
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                // The mode is set before the page is bumped and the request sent, so updateRecycle
                // knows to append. For example, after page 1 has loaded, this requests page 2.
                CURRENTMODE = LOADMORE;
                StartPage++;
                getDataByTag(tag);

            }
        });
        //when page is refreshing
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, so the response replaces whatever pages were loaded
                // before.
                CURRENTMODE = REFRESH;
                StartPage = 1;
                getDataByTag(tag);
            }
        });
    }

    private void setRecyclerView(RecyclerView recyclerView) {
//        设置recyclerView的一些属性
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ActTerminalAdapter(getActivity());
        // The adapter gets this same list instance. updateRecycle's clear and addAll therefore
        // change what it shows once notifyDataSetChanged runs.
        adapter.setBindList(bindList);
        recyclerView.setAdapter(adapter);
    }


    private void getActBindTerminal() {
        // TreeMap keeps its keys sorted (BodyID, KeyWord, PageSize, StartPage, Timespan,
        // UserCode), so the signed string is built in a fixed key order whatever the insertion
        // order.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");//操作员编号
        // The timestamp is read once and used both in the signed map and in the request, so the
        // two always carry the same value.
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);//时间戳
        treeMap.put("BodyID", SPHelper.getBodyId());//法人代码
        treeMap.put("StartPage", String.valueOf(StartPage));//记录初始页码
        treeMap.put("PageSize", String.valueOf(PageSize));//每页记录数
        treeMap.put("KeyWord", ActTerminalActivity.keyWords);//查询关键字
        String key = "YOUR_SIGN_KEY";
        // The signed fields must match the sent fields exactly. Adding a parameter to the call
        // without putting it in treeMap produces a signature over different data.
        String sign = AppUtils.encoderByMd5(key, AppUtils.getBeforeSignData(treeMap));//签名

        // Arguments follow the presenter's order: body ID, user code, timestamp, keyword, start
        // page, page size, signature.
        mPresenter.getActBindTerminal(SPHelper.getBodyId(), "10000001", timeSpan, ActTerminalActivity.keyWords
                , String.valueOf(StartPage), String.valueOf(PageSize), sign);
    }

    /**
     * Same as getActBindTerminal except for the presenter method called; both send identical
     * signed fields.
     */
    private void getActUnbindTerminal() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");//操作员编号
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);//时间戳
        treeMap.put("BodyID", SPHelper.getBodyId());//法人代码
        treeMap.put("StartPage", String.valueOf(StartPage));//记录初始页码
        treeMap.put("PageSize", String.valueOf(PageSize));//每页记录数
        treeMap.put("KeyWord", ActTerminalActivity.keyWords);//查询关键字
        String key = "YOUR_SIGN_KEY";
        String sign = AppUtils.encoderByMd5(key, AppUtils.getBeforeSignData(treeMap));//签名

        mPresenter.getActUnbindTerminal(SPHelper.getBodyId(), "10000001", timeSpan, ActTerminalActivity.keyWords
                , String.valueOf(StartPage), String.valueOf(PageSize), sign);
    }

    private void updateRecycle(ActBindTerminalBean activityBindData) {
        // Only one indicator is active at a time, so a refresh stops the pull spinner and any
        // other load stops the load-more footer.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setLoadMore(false);
        }
        if (activityBindData != null) {
            if (activityBindData.getData() != null) {
                List<ActBindTerminalBean.DataBean.TerminalInfoBean> terminalInfo = activityBindData.getData().getTerminalInfo();
                // An empty load-more page undoes the increment, so the next scroll asks for the
                // same page again. For example, StartPage 3 with no rows falls back to 2, and the
                // next scroll requests 3 again.
                if (CURRENTMODE == LOADMORE) {
                    if (terminalInfo.size() == 0) {
                        ToastUtils.showShortToast(getActivity(), "暂无更多数据!");
                        if (StartPage > 1) {
                            StartPage--;
                        }
                    }
                } else {
                    // Initial and refresh loads replace the list, while load-more keeps the
                    // existing rows and appends.
                    bindList.clear();
                }
                bindList.addAll(terminalInfo);
                adapter.setBindList(bindList);
                adapter.notifyDataSetChanged();
                //列表为空时显示空的图
                ivEmpty.setVisibility(bindList.size() == 0 ? View.VISIBLE : View.GONE);
            }

        }
    }

    @Override
    public void onGetActBindTerminal(ActBindTerminalBean activityBindData) {
        // Bound and unbound responses share one handler because both arrive as ActBindTerminalBean
        // and fill the same list.
        updateRecycle(activityBindData);
    }

    @Override
    public void onGetActUnbindTerminal(ActBindTerminalBean unbindData) {
        updateRecycle(unbindData);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_act_terminal;
    }
}
