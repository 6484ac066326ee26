/*
 * Lists the accounts saved in the local database, puts the one stored in SPHelper first, and lets
 * the user log in again with a tap, delete an entry, or start over with a new account. initView
 * loads the rows through UserModelDao into the adapter's list. A tap goes to onSelect, which signs
 * the login parameters and calls the presenter. The presenter reports back through onLogin, which
 * caches the response in SPHelper and moves on. The username, password and session flag in
 * SPHelper are shared with LoginActivity, which reads them back when it resumes.
 */
package com.dravivan.merchant.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.LoginBean;
import com.dravivan.merchant.bean.ModeBean;
import com.dravivan.merchant.contract.LoginContract;
import com.dravivan.merchant.db.User;
import com.dravivan.merchant.db.dao.UserModelDao;
import com.dravivan.merchant.model.LoginModel;
import com.dravivan.merchant.persenter.LoginPersenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.wordpress.android.util.ToastUtils;

/**
 * Acts as the LoginContract view, so the presenter's login result comes back to onLogin. It is
 * also the adapter's listener, so row taps arrive at onSelect and onDelete.
 */
public class AccountActivity extends BaseActivity<LoginPersenter, LoginModel> implements
        LoginContract.View, View.OnClickListener, UserListAdapter.OnItemClickListener {

    /**
     * Set once in initView from AppUtils.getTimeSpan and sent as LoginDeviceID with every login
     * made from this screen.
     */
    private String machineSN = "";
    private String DeviceSysInfo = "";
    private UserListAdapter adapter;
    /**
     * Handed to the adapter in initView. It is only cleared and refilled, never reassigned, and
     * each refill is followed by notifyDataSetChanged.
     */
    private List<User> dataBeanList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tvEmpty;

    private void initStatusBar() {
        Window window = getWindow();
        // Guarded at API 23 because the light status bar flag, which gives dark icons on the white
        // bar, needs that level.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {

        machineSN = AppUtils.getTimeSpan();
        DeviceSysInfo = Build.MODEL +"[" +  Build.VERSION.RELEASE +"]";
        initStatusBar();
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tvEmpty);
        findViewById(R.id.llAddAccount).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserListAdapter(this, dataBeanList);
        recyclerView.setAdapter(adapter);
        // 当前账号排在第一位
        List<User> userList = UserModelDao.queryAll();
        // indexOfCurrent gives -1 when the stored name is absent and 0 when it is already first,
        // so only a positive index needs a swap. Example: [A, B, C] with C current gives index 2
        // and becomes [C, B, A].
        int currentIndex = indexOfCurrent(userList);
        if (currentIndex > 0) {
            Collections.swap(userList, currentIndex, 0);
        }
        dataBeanList.addAll(userList);
        adapter.notifyDataSetChanged();
        // After this, tapping a row routes to onSelect and tapping its delete control routes to
        // onDelete.
        adapter.setListener(this);
        if (userList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Scans the list in order and compares each account with the username in SPHelper. The first
     * match wins, and -1 means no row matched.
     */
    private int indexOfCurrent(List<User> userList) {
        String account = SPHelper.getUsername();
        int index = -1;
        for (int i = 0; i < userList.size(); i++) {
            User user = userList.get(i);
            if (user.getAccount().equals(account)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void back(View v) {
        onBackPressed();
    }


    @Override
    public void onLogin(LoginBean bean) {
        // Only status "00" takes the success path. Any other status shows the response message and
        // stays on this list.
        if (bean.getStatus().equals("00")) {
            // 缓存基础数据
            SPHelper.setBodyId(bean.getData().getBodyID());
            SPHelper.setAgentTreeID(bean.getData().getAgentTreeID());
            SPHelper.setBodyDetailType(bean.getData().getBodyDetailType());
            SPHelper.setBodyType(bean.getData().getBodyType());
            SPHelper.setIsHasVipSession("1");
            String isNeedModifyPwd = bean.getData().getIsNeedModifyPwd();
            // 0是不用修改 1是需要修改
            if (isNeedModifyPwd == null) {
                ToastUtils.showToast(this, "登录成功");
                JPushInterface.setAlias(this, 0, bean.getData().getBodyID());
                JPushInterface.resumePush(this);
                navigateToMain();
                finish();
            } else if (isNeedModifyPwd.equals("0")) {
                ToastUtils.showToast(this, "登录成功");
                JPushInterface.setAlias(this, 0, bean.getData().getBodyID());
                JPushInterface.resumePush(this);
                navigateToMain();
                finish();
            } else if (isNeedModifyPwd.equals("1")) {
                ToastUtils.showToast(this, "请修改登录密码");
                startActivity(new Intent(this, UpdateLoginActivity.class));
                finish();
            }
        } else {
            ToastUtils.showToast(this, bean.getMsg());
        }
    }

    private void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onUpDatePwd(ModeBean bean) {

    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Reached only from the add-account row. With the name and password cleared and the
        // session flag set to "2", LoginActivity's onResume shows empty fields when back
        // navigation returns to it.
        SPHelper.setIsHasVipSession("2");
        SPHelper.setUsername("");
        SPHelper.setPassword("");
        onBackPressed();
    }

    @Override
    public void onSelect(User user) {
        // Stored before the request is sent, so indexOfCurrent and LoginActivity treat this
        // account as current even if the login later fails.
        SPHelper.setUsername(user.getAccount());
        SPHelper.setPassword(user.getPwd());
        // TreeMap holds the parameters sorted by key when getBeforeSignData builds the string to
        // be signed.
        TreeMap<String, String> objectObjectTreeMap = new TreeMap<>();
        objectObjectTreeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        objectObjectTreeMap.put("Timespan", timeSpan);
        objectObjectTreeMap.put("Account", user.getAccount());
        objectObjectTreeMap.put("Password", user.getPwd());
        objectObjectTreeMap.put("LoginDeviceID", machineSN);
        objectObjectTreeMap.put("DeviceType", "1");
        objectObjectTreeMap.put("DeviceSysInfo", DeviceSysInfo);
        String md5Before = AppUtils.getBeforeSignData(objectObjectTreeMap);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", md5Before);
        // The same timeSpan, machineSN and DeviceSysInfo that went into the signature are passed
        // here. Calling getTimeSpan again would make the sent time differ from the signed one.
        mPresenter.login(user.getAccount(), user.getPwd(), "1", DeviceSysInfo, "10000001", timeSpan, sign, machineSN);
    }

    @Override
    public void onDelete(final User user) {
        // 弹出弹框，选择是否真的删除
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("删除历史登录提示");
        builder.setMessage("删除记录后需要重新输入账号密码登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Deletes the record, then re-queries the database rather than removing the row
                // from dataBeanList. The list is rebuilt with the current account moved to the
                // top, as in initView.
                UserModelDao.delete(user);
                dataBeanList.clear();
                // 当前账号排在第一位
                List<User> userList = UserModelDao.queryAll();
                int currentIndex = indexOfCurrent(userList);
                if (currentIndex > 0) {
                    Collections.swap(userList, currentIndex, 0);
                }
                dataBeanList.addAll(userList);
                adapter.notifyDataSetChanged();
                if (userList.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                // Deleting the account stored in SPHelper also clears its saved credentials and
                // sets session flag "2", the same reset the add-account row does.
                if (user.getAccount().equals(SPHelper.getUsername())) {
                    SPHelper.setIsHasVipSession("2");
                    SPHelper.setUsername("");
                    SPHelper.setPassword("");
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
