/*
 * Shows one status-filtered, page-by-page list of merchants inside MerchantManageActivity, and
 * lets each row ask for a wx or zfb authorization code. Every request is built as a TreeMap of
 * parameters, signed with an MD5 digest through AppUtils, and sent through the presenter. The
 * presenter answers through the MyMerchantContract.View callbacks, which append rows and advance
 * the page counter, or open AuthCodeActivity. Refresh and search both empty the list and start
 * again from page 1 through reset, while load-more asks for the page the counter already points
 * at. A body-status answer can send the user back to the login screen.
 */
package com.dravivan.merchant.merchant;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AuthBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.contract.MyMerchantContract;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.model.MyMerchantModel;
import com.dravivan.merchant.persenter.MyMerchantPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.QRDialog;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The host must be a MerchantManageActivity, because onAttach casts the context to it; the
 * fragment is also the long-click listener for QRDialog.
 */
public class MerchantManageFragment extends BaseFragment<MyMerchantPresenter, MyMerchantModel> implements MyMerchantContract.View, QRDialog.OnLongClickListener{

    private RecyclerView recyclerview;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    /**
     * The page size stays at 10; reset sets it back to that same value.
     */
    private int pageSize = 10;
    /**
     * Number of the next page to request; it moves forward only after a page comes back with rows.
     */
    private int startPage = 1;
    /**
     * Set once an empty page arrives, and it blocks load-more until reset clears it.
     */
    private boolean isHasLoad = false;
    /**
     * Search text; when it is empty it is left out of the signed map but still passed to the
     * presenter.
     */
    private String MerchantInfo = "";
    /**
     * The same list object is handed to the adapter, so it is only changed in place and then
     * followed by a notify call.
     */
    private List<MyMerchantListBean.DataBean.MerchantListInfoBean> dataBeanList = new ArrayList<>();
    /**
     * Status filter read from the arguments; it is sent as MerchantStatus and also given to the
     * adapter.
     */
    private String tag;
    private RelativeLayout rl_search_content;
    private LinearLayout ll_count;
    public MerchantManageActivity activity;
    private ImageView ivEmpty;
    private QRDialog qrDialog;

    private MerManageAdapter adapter;

    public MerchantManageFragment() {
    }

    /**
     * The tag is stored in the arguments, and getBundleExtras reads it back with getString.
     */
    public static MerchantManageFragment newInstance(String tag) {
        MerchantManageFragment fragment = new MerchantManageFragment();
        Bundle args = new Bundle();
        args.putSerializable("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity.
        activity = (MerchantManageActivity) context;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service_manage;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        tag = extras.getString("tag");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Runs before initData because it creates the adapter and swipe layout that reset and
        // onMyMerchantList use.
        initRecyclerView(dataBeanList);
        rl_search_content = rootView.findViewById(R.id.rl_search_content);
        rl_search_content.setVisibility(View.GONE);
        ll_count = rootView.findViewById(R.id.ll_count);
        ll_count.setVisibility(View.GONE);
        ivEmpty = rootView.findViewById(R.id.ivEmpty);
        initData();
    }

    private void initData() {
        // A TreeMap keeps its keys in sorted order, so the string built for signing always lists
        // the parameters in the same order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // The same timestamp goes into the signed map and the request, so the signature covers the
        // value that is actually sent.
        String timeStamp = AppUtils.getTimeSpan();
        map.put("Timespan", timeStamp);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantStatus", tag);
        if (!TextUtils.isEmpty(MerchantInfo)) {
            map.put("MerchantInfo", MerchantInfo);
        }
        map.put("PageSize", String.valueOf(pageSize));
        map.put("StartPage", String.valueOf(startPage));
        // The string is built from the map, then MD5-signed with the key; the presenter gets the
        // raw values separately, next to the sign.
        String requestSource = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", requestSource);
        mPresenter.getMyMerchant(SPHelper.getBodyId(), "10000001", timeStamp, tag, MerchantInfo, String.valueOf(pageSize), String.valueOf(startPage), sign);
    }

    private void initRecyclerView(List<MyMerchantListBean.DataBean.MerchantListInfoBean> list) {
        recyclerview = rootView.findViewById(R.id.recyclerView);
        setRecyclerView(recyclerview, list);

        swipeRefreshLayout = rootView.findViewById(R.id.recyclerSwipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops any search filter before reloading from page 1.
                MerchantInfo = "";
                reset();
            }
        });
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                Log.e("TAG", "more");
                // After the last page, load-more only shows a toast and sends no request.
                if (isHasLoad) {
                    ToastUtils.showShortToast(activity, "已加载全部数据");
                } else {
                    initData();
                }
            }
        });
    }

    /**
     * Clears the shared list and notifies the adapter first, so old rows disappear before page 1
     * is requested again.
     */
    private void reset() {
        dataBeanList.clear();
        adapter.notifyDataSetChanged();
        pageSize = 10;
        startPage = 1;
        isHasLoad = false;
        initData();
    }

    private void setRecyclerView(RecyclerView recyclerView, final List<MyMerchantListBean.DataBean.MerchantListInfoBean> list) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the list passed in from initView, which is dataBeanList itself.
        adapter = new MerManageAdapter(getActivity(), list, tag);
        adapter.setAuthListener(new MerManageAdapter.OnAuthListener() {
            @Override
            public void onWxAuth(String merchantId) {
                // Signs only UserCode, Timespan, BodyID and MerchantID; the answer comes back in
                // onWxAuth(AuthBean).
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String timeStamp = AppUtils.getTimeSpan();
                map.put("Timespan", timeStamp);
                map.put("BodyID", SPHelper.getBodyId());
                map.put("MerchantID", merchantId);
                String requestSource = AppUtils.getBeforeSignData(map);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", requestSource);
                mPresenter.getWxAuthCode(SPHelper.getBodyId(), "10000001", timeStamp, merchantId, sign);
            }

            @Override
            public void onZfbAuth(String merchantId) {
                // Same signing as the wx case; the answer comes back in onZfbAuth(AuthBean).
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String timeStamp = AppUtils.getTimeSpan();
                map.put("Timespan", timeStamp);
                map.put("BodyID", SPHelper.getBodyId());
                map.put("MerchantID", merchantId);
                String requestSource = AppUtils.getBeforeSignData(map);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", requestSource);
                mPresenter.getZfbAuthQrCode(SPHelper.getBodyId(), "10000001", timeStamp, merchantId, sign);
            }
        });
        recyclerView.setAdapter(adapter);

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

    /**
     * Stops the refresh spinner, then handles the page. For example, with a page size of 10, a
     * first answer of 10 rows makes startPage 2 and the list 10 long. The next load-more asks for
     * page 2, and an empty answer then sets isHasLoad.
     */
    @Override
    public void onMyMerchantList(MyMerchantListBean bean) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Status "00" counts as success; a null bean or any other status only updates the empty
        // image.
        if (bean != null && bean.getStatus().equals("00")) {
            if (bean.getData() != null) {
                // A null or empty row list marks the end of the data; the empty image shows only
                // if nothing has loaded at all.
                if (bean.getData().getMerchantListInfo() == null || bean.getData().getMerchantListInfo().size() <= 0) {
                    if (dataBeanList.size() > 0) {
                        ivEmpty.setVisibility(View.GONE);
                    } else {
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                    isHasLoad = true;
                    swipeRefreshLayout.setLoadMore(false);
                } else {
                    // The page number is raised only here, so an empty or failed answer leaves it
                    // unchanged and the same page is asked for again.
                    startPage++;
                    dataBeanList.addAll(bean.getData().getMerchantListInfo());
                    adapter.notifyDataSetChanged();
                    // Closes the load-more indicator whether or not more pages remain.
                    swipeRefreshLayout.setLoadMore(false);
                    if (dataBeanList.size() > 0) {
                        ivEmpty.setVisibility(View.GONE);
                    } else {
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (dataBeanList.size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                }
                // Success status with no data object shows a toast saying no merchant information
                // was found.
                ToastUtils.showShortToast(activity, "没有获取到相关商户信息!");
            }
        } else {
            if (dataBeanList.size() > 0) {
                ivEmpty.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onMerchantCount(MyMerchantListBean bean) {

    }

    /**
     * On "00", copies the answer's name, tip, addresses and code into AuthCodeActivity with type
     * "wx". Otherwise it shows the server message, or a generic error toast for a null bean.
     */
    @Override
    public void onWxAuth(AuthBean bean) {
        if (bean != null) {
            if (bean.getStatus().equals("00")) {
                Intent intent = new Intent(activity, AuthCodeActivity.class);
                intent.putExtra("type", "wx");
                intent.putExtra("tip", bean.getData().getMsg());
                intent.putExtra("name", bean.getData().getMerchantName());
                intent.putExtra("address", bean.getData().getQrCodeAddress());
                intent.putExtra("code", bean.getData().getSubMerCode());
                intent.putExtra("ChannelQrCodeAddress", bean.getData().getChannelQrCodeAddress());
                startActivity(intent);
            } else {
                ToastUtils.showShortToast(getContext(), bean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(getContext(), "返回数据错误！");
        }
    }

    /**
     * Same as the wx handler, but opens AuthCodeActivity with type "zfb".
     */
    @Override
    public void onZfbAuth(AuthBean bean) {
        if (bean != null) {
            if (bean.getStatus().equals("00")) {
                Intent intent = new Intent(activity, AuthCodeActivity.class);
                intent.putExtra("type", "zfb");
                intent.putExtra("tip", bean.getData().getMsg());
                intent.putExtra("name", bean.getData().getMerchantName());
                intent.putExtra("address", bean.getData().getQrCodeAddress());
                intent.putExtra("code", bean.getData().getSubMerCode());
                intent.putExtra("ChannelQrCodeAddress", bean.getData().getChannelQrCodeAddress());
                startActivity(intent);
            } else {
                ToastUtils.showShortToast(getContext(), bean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(getContext(), "返回数据错误！");
        }
    }

    /**
     * An IsNeedLogin of "1" opens the login-expired dialog; a missing data object shows the server
     * message instead.
     */
    @Override
    public void onGetBodyStatus(AutoBean bean) {
        if (bean != null) {
            AutoBean.DataBean dataBean = bean.getData();
            if (dataBean != null) {
                if (dataBean.getIsNeedLogin().equals("1")) {
                    //显示登录失效对话框
                    showExitDialog();
                }
            } else {
                ToastUtils.showShortToast(getContext(), bean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(getContext(), "数据错误,请稍后重试");
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is confirming. Confirming closes every
     * activity through AppManager and then starts LoginActivity.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustomStyle2);
        builder.setTitle("安全提醒");
        builder.setMessage("检测到您的登录密码已修改，请重新登录");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * Keeps the search text and reloads from page 1. Before the presenter exists, the text is
     * still kept and the next initData uses it.
     */
    @Override
    public void onSearch(String content) {
        MerchantInfo = content;
        if (mPresenter != null) {
            reset();
        }
    }

    @Override
    public void onLongClick() {
        // Below API 29 the storage write permission is needed before saving; request code 0 is
        // matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            if(qrDialog != null){
                qrDialog.saveImage();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 0. If the permission was granted it saves the QR image,
        // otherwise it shows a toast.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(qrDialog != null){
                    qrDialog.saveImage();
                }
            } else {
                ToastUtils.showShortToast(getContext(), "你拒绝了该权限，无法保存图片！");
            }
        }
    }
}
