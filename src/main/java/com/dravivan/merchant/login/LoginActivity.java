/*
 * Signs a user in from typed credentials and offers app upgrades. initView fills the fields from
 * SPHelper, shows a consent dialog on first run, and starts an update check. A newer version can
 * lead to an update dialog, a progress dialog and a bound DownloadService. login checks the fields
 * and consent, signs the key-sorted parameters and hands them to the presenter, which answers
 * through onLogin. onLogin caches the response, saves the account for AccountActivity's history
 * list, and routes to MainActivity or the password change screen.
 */
package com.dravivan.merchant.login;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.dravivan.merchant.ArticleActivity;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.WebActivity;
import com.dravivan.merchant.bean.LoginBean;
import com.dravivan.merchant.bean.ModeBean;
import com.dravivan.merchant.bean.UpdateBean;
import com.dravivan.merchant.contract.LoginContract;
import com.dravivan.merchant.db.User;
import com.dravivan.merchant.db.dao.UserModelDao;
import com.dravivan.merchant.loader.DownloadService;
import com.dravivan.merchant.loader.LogUtil;
import com.dravivan.merchant.loader.SPUtil;
import com.dravivan.merchant.loader.VersionUpdate;
import com.dravivan.merchant.loader.VersionUpdateImpl;
import com.dravivan.merchant.model.LoginModel;
import com.dravivan.merchant.persenter.LoginPersenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.volley.GsonRequestHelper;
import com.dravivan.merchant.widget.LongNoticeDialog;
import com.dravivan.merchant.widget.NoticeDialog;
import com.dravivan.merchant.widget.UpdateDialog;
import com.dravivan.merchant.widget.UpdateProgressDialog;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xaop.XAOP;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.TreeMap;

import org.wordpress.android.util.ToastUtils;

/**
 * Implements VersionUpdateImpl through bindService(String), which starts the DownloadService
 * binding with a download URL.
 */
public class LoginActivity extends BaseActivity<LoginPersenter, LoginModel> implements
        LoginContract.View, VersionUpdateImpl {


    private CheckBox check_deal;
    private TextView tv_deal, tv_icp;
    private EditText edit_user, edit_pwd;
    /**
     * Set once in initView from AppUtils.getTimeSpan and sent as LoginDeviceID with every login
     * from this screen.
     */
    private String machineSN = "";
    private String DeviceSysInfo = "";
    /**
     * Created only on first run in initView, and showLongNotice calls show on it, so that method
     * must run only after it is set.
     */
    private LongNoticeDialog dialog;
    /**
     * The service progress listener writes to this dialog, so it has to exist before
     * DownloadService reports progress.
     */
    private UpdateProgressDialog updateProgressDialog;


    private boolean isPwdShown = false;
    /**
     * True while conn is bound. The progress listener and onDestroy both check it and reset it, so
     * unbindService runs at most once.
     */
    private boolean isBindService;
    private ImageView ibtn_pwd_opt;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            DownloadService downloadService = binder.getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float progress) {
                    LogUtil.i("update:", "下载进度：" + progress);
                    // Progress is multiplied by 100 and truncated for the bar; for example, 0.456
                    // becomes 45.
                    updateProgressDialog.getNumber_bar().setProgress((int) (progress * 100));
                    // Exactly 2 or any negative value ends the download watch. The service is
                    // unbound, the flag is cleared, a failure toast is shown for a negative value
                    // and a completion toast otherwise, and the progress dialog closes.
                    if ((progress == 2 || progress < 0) && isBindService) {
                        unbindService(conn);
                        isBindService = false;
                        ToastUtils.showToast(LoginActivity.this, progress < 0 ? "下载失败！" : "下载完成！");
                        updateProgressDialog.dismiss();
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };



    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
            // LAYOUT_FULLSCREEN lets the layout draw under the status bar, which is painted white.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {

        initStatusBar();
        check_deal = findViewById(R.id.check_deal);
        tv_deal = findViewById(R.id.tv_deal);
        tv_icp = findViewById(R.id.tv_icp);
        edit_user = findViewById(R.id.etAccount);
        edit_pwd = findViewById(R.id.etPwd);
        ibtn_pwd_opt = findViewById(R.id.ivShowPassword);

        findViewById(R.id.rlPasswordShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdSwitch(v);
            }
        });

        // Prefilled from the last stored credentials. onResume repeats this each time the screen
        // comes back to the front.
        edit_user.setText(SPHelper.getUsername());
        edit_pwd.setText(SPHelper.getPassword());
        // Old package cleanup and the upgrade check run on every creation of this screen, before
        // the login fields are used.
        removeOldApk();
        checkUpgrade();

        machineSN = AppUtils.getTimeSpan();
        Log.e("TAG", Build.VERSION.RELEASE);
        DeviceSysInfo = Build.MODEL + "[" + Build.VERSION.RELEASE + "]";

        // An empty first-run marker opens the long notice. Otherwise the agreement box starts
        // checked, because confirming the long notice stored the marker through setNoFirst.
        if (TextUtils.isEmpty(SPHelper.getISFirst())) {
            dialog = new LongNoticeDialog(this, R.style.CustomDialog);
            showLongNotice();
        } else {
            check_deal.setChecked(true);
        }
        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDeal();
            }
        });

        tv_icp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "备案查询");
                bundle.putString("url", "https://beian.miit.gov.cn/");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        findViewById(R.id.tvChangeAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAccount();
            }
        });

    }

    // 切换账户,历史登录账户
    private void changeAccount() {
        startActivity(new Intent(this, AccountActivity.class));
    }

    public void checkUpgrade() {
        // GET request to the update_url string resource, mapped onto UpdateBean. The error
        // callback is empty, so a failed check shows nothing.
        GsonRequestHelper gsonRequestHelper = new GsonRequestHelper(this);
        gsonRequestHelper.sendGETRequest(getString(R.string.update_url), UpdateBean.class, false, null);
        gsonRequestHelper.setOnResponseListener(new GsonRequestHelper.OnResponseListener() {

            @Override
            public void onSuccess(Object response) {
                UpdateBean updateBean = (UpdateBean) response;
                dealUpgrade(updateBean);
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    private void dealUpgrade(UpdateBean updateBean) {
        if (updateBean == null) {
            return;
        }
        try {
            // The remote version must be a plain integer, compared with the local versionCode. For
            // example, remote "12" with local 11 opens the dialog. A value like "1.2" throws
            // NumberFormatException, which is only logged.
            int versionCodeRemote = Integer.parseInt(updateBean.getVersion());
            int versionCodeLocal = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (versionCodeLocal < versionCodeRemote) {
                showUpdateDialog(updateBean);
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(final UpdateBean updateBean) {
        final UpdateDialog updateDialog = new UpdateDialog(LoginActivity.this, R.style.CustomDialog);
        updateDialog.setNewVersionListener(new UpdateDialog.OnNewVersionListener() {

            @Override
            public void update() {
                updateDialog.dismiss();
                // The progress dialog cannot be cancelled, so it stays until the service listener
                // dismisses it on the end value.
                updateProgressDialog = new UpdateProgressDialog(LoginActivity.this, R.style.CustomDialog);
                updateProgressDialog.setCancelable(false);
                updateProgressDialog.show();
                VersionUpdate.checkVersion(LoginActivity.this, updateBean.getInstall_url());
            }
        });
        updateDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
            @Override
            public void cancel() {
                updateDialog.dismiss();
            }
        });
        // Not cancelable, so the user has to pick update or cancel.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    @Override
    public void bindService(String download_url) {
        Intent service = new Intent(this, DownloadService.class);
        service.putExtra("download_url", download_url);
        // bindService returns false when binding fails. isBindService then stays false, and
        // neither the listener nor onDestroy tries to unbind.
        isBindService = bindService(service, conn, BIND_AUTO_CREATE);
    }

    /**
     * Deletes the file at the path stored under download.path only when it exists and is a regular
     * file. A missing file or a directory is left alone.
     */
    private void removeOldApk() {
        // 判断存储器内存不内存在APK ，如果存在就删除 判断依据：从shareprefrence中获取apk存储路径

        File path = new File(SPUtil.getString("download.path", ""));
        LogUtil.i("update:", "老APK的存储路径 =" + SPUtil.getString("download.path", ""));
        if (path.exists() && path.isFile()) {
            path.delete();
            LogUtil.i("update:", "存储器内存在老APK，进行删除操作");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 from any activity this screen started finishes it and ends the
        // process.
        if (resultCode == 100) {
            finish();
            System.exit(0);
        }
    }

    public void pwdSwitch(View v) {

        // isPwdShown holds the state before the tap. False switches to plain text with the second
        // eye icon, true goes back to masked text with the first. The flag is flipped afterwards.
        if (!isPwdShown) {
            edit_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.login_eye_icon2);
        } else {
            edit_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.login_eye_icon1);
        }
        isPwdShown = !isPwdShown;
        edit_pwd.postInvalidate();
        // Places the cursor after the last character once the display mode has changed.
        CharSequence text = edit_pwd.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * Checks run in order: empty trimmed account, then empty trimmed password, then the agreement
     * box. An unchecked box opens the short notice instead of logging in.
     */
    public void login(View v) {
        String account = edit_user.getText().toString().trim();
        String pwd = edit_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(this, "请输入账号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(this, "请输入密码");
        } else if (!check_deal.isChecked()) {
            showNotice();
        } else {

            // Stored before the request is sent, so onResume and AccountActivity see these values
            // even before the result returns.
            SPHelper.setUsername(edit_user.getText().toString());
            SPHelper.setPassword(pwd);
            // TreeMap holds the parameters sorted by key when getBeforeSignData builds the string
            // to be signed.
            TreeMap<String, String> objectObjectTreeMap = new TreeMap<>();
            objectObjectTreeMap.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            objectObjectTreeMap.put("Timespan", timeSpan);
            objectObjectTreeMap.put("Account", account);
            objectObjectTreeMap.put("Password", pwd);
            objectObjectTreeMap.put("LoginDeviceID", machineSN);
            objectObjectTreeMap.put("DeviceType", "1");
            objectObjectTreeMap.put("DeviceSysInfo", DeviceSysInfo);
            String md5Before = AppUtils.getBeforeSignData(objectObjectTreeMap);
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", md5Before);
            // The timeSpan, machineSN and DeviceSysInfo passed here are the ones that were signed,
            // so the request carries the signed values.
            mPresenter.login(account, pwd, "1", DeviceSysInfo, "10000001", timeSpan, sign, machineSN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initView and again on return from AccountActivity. It picks up the account
        // chosen there, or the fields cleared by its add-account row.
        edit_user.setText(SPHelper.getUsername());
        edit_pwd.setText(SPHelper.getPassword());
    }

    @Override
    public void onLogin(LoginBean bean) {
        // Only status "00" takes the success path. Any other status shows the response message.
        if (bean.getStatus().equals("00")) {
            // 缓存基础数据
            SPHelper.setBodyId(bean.getData().getBodyID());
            SPHelper.setAgentTreeID(bean.getData().getAgentTreeID());
            SPHelper.setBodyDetailType(bean.getData().getBodyDetailType());
            SPHelper.setBodyType(bean.getData().getBodyType());
            SPHelper.setIsHasVipSession("1");
            String isNeedModifyPwd = bean.getData().getIsNeedModifyPwd();
            // 0是不用修改 1是需要修改
            // 这里要保存账户到本地
            User user = new User();
            user.setAccount(edit_user.getText().toString().trim());
            user.setPwd(edit_pwd.getText().toString().trim());
            user.setName(bean.getData().getBodyName());
            UserModelDao.saveAccount(user);
            // A null flag is handled like "0". Unlike AccountActivity, this screen does not
            // finish, so it stays below MainActivity or the password screen. Any other flag value
            // caches and saves but does not navigate.
            if (isNeedModifyPwd == null) {
                ToastUtils.showToast(this, "登录成功");
                JPushInterface.setAlias(this, 0, bean.getData().getBodyID());
                JPushInterface.resumePush(this);
                navigateToMain();
            } else if (isNeedModifyPwd.equals("0")) {
                ToastUtils.showToast(this, "登录成功");
                JPushInterface.setAlias(this, 0, bean.getData().getBodyID());
                JPushInterface.resumePush(this);
                navigateToMain();
            } else if (isNeedModifyPwd.equals("1")) {
                ToastUtils.showToast(this, "请修改登录密码");
                startActivity(new Intent(this, UpdateLoginActivity.class));
            }
        } else {
            ToastUtils.showToast(this, bean.getMsg());
        }
    }

    private void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Unbinds only if the download watch has not already done so, since unbinding an unbound
        // connection would throw.
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
        super.onDestroy();

    }


    /**
     * 获取设备序列号
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    public static String getSerialNumber() {
        // Chooses the source by API level: getSerial from 28, Build.SERIAL for 25 to 27, and the
        // ro.serialno system property through reflection on 24 and below. Any exception is logged
        // and "unKnown" is returned.
        String serial = "unKnown";
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                serial = Build.getSerial();
            } else {
                if (Build.VERSION.SDK_INT > 24) {
                    serial = Build.SERIAL;
                } else {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    serial = (String) get.invoke(c, "ro.serialno");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("e", "读取设备序列号异常：" + e.toString());
        }
        return serial;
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


    private void showNotice() {
        // Shown when login is tapped with the box unchecked. Confirming ticks the box and
        // initializes Fresco, XAOP and the X5 environment, but unlike the long notice it does not
        // store the first-run marker. Cancel does nothing here.
        NoticeDialog dialog = new NoticeDialog(this, R.style.CustomDialog);
        dialog.show();
        dialog.setListener(new NoticeDialog.OnNoticeListener() {
            @Override
            public void onRead() {
                toDeal();
            }

            @Override
            public void onConfirm() {
                check_deal.setChecked(true);
                // 同意协议后初始化第三方库
                Fresco.initialize(getApplicationContext());
                XAOP.init(getApplication());
                //x5内核初始化接口
                QbSdk.initX5Environment(getApplicationContext(),  null);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showLongNotice() {
        // Shown on first run. Confirming stores the marker through setNoFirst, so later launches
        // start with the box checked, and initializes the same libraries. Cancelling finishes this
        // activity.
        dialog.show();
        dialog.setListener(new NoticeDialog.OnNoticeListener() {
            @Override
            public void onRead() {
                toDeal();
            }

            @Override
            public void onConfirm() {
                check_deal.setChecked(true);
                SPHelper.setNoFirst();
                // 同意协议后初始化第三方库
                Fresco.initialize(getApplicationContext());
                XAOP.init(getApplication());
                //x5内核初始化接口
                QbSdk.initX5Environment(getApplicationContext(),  null);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * Opened from the agreement text and from the read action in both notice dialogs.
     */
    private void toDeal() {
        startActivity(new Intent(this, WebActivity.class));
    }

}
