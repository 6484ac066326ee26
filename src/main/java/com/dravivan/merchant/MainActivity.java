/*
 * Runs the app's main screen, a bottom tab bar built on FragmentTabHost whose tabs depend on the
 * stored body type: four tabs including BnftFragment when it is "1", otherwise three. initView
 * makes the status bar transparent, builds the tabs, switches status-bar icon colour on each tab
 * change, and then starts an update check. The check fetches an UpdateBean over HTTP and compares
 * its version with the installed versionCode; if the server's is higher, a non-cancelable dialog
 * offers a download through UpdateManager once storage permission is granted. Back on a non-home
 * tab returns to tab 0, and on tab 0 it asks before going to the login screen.
 */
package com.dravivan.merchant;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dravivan.merchant.bean.UpdateBean;
import com.dravivan.merchant.benefit.BnftFragment;
import com.dravivan.merchant.constant.ConfigManager;
import com.dravivan.merchant.home.HomeFragment;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.mine.PersonalFragment;
import com.dravivan.merchant.mine.update.UpdateManager;
import com.dravivan.merchant.search.SearchFragment;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.UpdateVersionDialog;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import ecomm.lib_comm.permission.Permission;
import ecomm.lib_comm.permission.UsesPermission;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 主程序
 */
public class MainActivity extends BaseActivity {
    private String url;
    /**
     * Titles and fragment classes are paired by index, so title i labels the tab that shows
     * fragmentArray[i]; the build loops index both arrays by the title array's length, so their
     * lengths must match.
     */
    private String[] tabHostTitle = {"首页", "查询", "分润", "我的"};
    private Class[] fragmentArray = {HomeFragment.class, SearchFragment.class, BnftFragment.class, PersonalFragment.class};
    /**
     * Three-tab variant used when the body type is not "1"; the same index pairing rule applies.
     */
    private String[] tabHostTitle2 = {"首页", "查询", "我的"};
    private Class[] fragmentArray2 = {HomeFragment.class, SearchFragment.class, PersonalFragment.class};

    /**
     * Set once in initView; the key, tab-change and configuration handlers all assume it is
     * non-null.
     */
    public FragmentTabHost fragmentTabHost;
    private FragmentManager supportFragmentManager;

    @Override
    public int getLayoutId() {

        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("TAG", "MainActivity.onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("TAG", "MainActivity.onSaveInstanceState");
    }


    @Override
    public void initView() {
        initStatusBar();
        setAndroidNativeLightStatusBar(this, true);
        fragmentTabHost = findViewById(android.R.id.tabhost);
        supportFragmentManager = getSupportFragmentManager();
        // setup must run before any addTab call; R.id.main_content is the container where the
        // selected tab's fragment is placed.
        fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
        //隐藏分割线
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        // Comparing with the literal first also covers a null body type, which falls through to
        // the three-tab layout.
        if ("1".equals(SPHelper.getBodyType())) {
            for (int i = 0; i < tabHostTitle.length; i++) {
                // Each tab id is its index as a string ("0", "1", ...), which is what onTabChanged
                // compares against.
                TabHost.TabSpec indicator = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
                fragmentTabHost.addTab(indicator, fragmentArray[i], null);
            }
        } else {
            for (int i = 0; i < tabHostTitle2.length; i++) {
                TabHost.TabSpec indicator = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView2(i));
                fragmentTabHost.addTab(indicator, fragmentArray2[i], null);
            }
        }
        //默认选项(首页)
        fragmentTabHost.setCurrentTab(0);
        fragmentTabHost.setOnTabChangedListener(new FragmentTabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Tabs "0" and "2" get dark status-bar icons and the rest light ones; tab "2" is
                // BnftFragment in the four-tab layout but PersonalFragment in the three-tab one.
                if (tabId.equals("0") || tabId.equals("2")) {
                    setAndroidNativeLightStatusBar(MainActivity.this, true);
                } else {
                    setAndroidNativeLightStatusBar(MainActivity.this, false);
                }
                Log.e("TAG", "tabId=" + tabId);
            }
        });
        // Runs on every initView, so each creation of this activity starts a new update request.
        checkUpdate();

    }

    /**
     * 设置状态栏为透明
     */
    private void initStatusBar() {
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21, so older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态栏为透明背景，并且设置Fragment中的布局延申到状态栏之下
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏的背景色，这里设置的透明色,其它颜色可根据喜好设置。
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Each call replaces the decor view's whole visibility flag set, so the true branch drops
     * LAYOUT_STABLE, and the light-status-bar flag in that branch is what gives dark icons.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Builds the indicator for four-tab slot i from the shared tabcontent layout, with the icon
     * above the title; an index outside 0 to 3 leaves the icon null and then fails on the title
     * array lookup.
     */
    private View getView(int i) {
        View view = View.inflate(this, R.layout.tabcontent, null);
        TextView textView = view.findViewById(R.id.tabHost_title);
        Drawable drawable = null;
        switch (i) {
            case 0:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_home);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_msg);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_act);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_personal);
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
            // would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText(tabHostTitle[i]);
        return view;
    }


    /**
     * Same as getView but for the three-tab layout, where slot 2 uses the personal icon instead of
     * selector_act.
     */
    private View getView2(int i) {
        View view = View.inflate(this, R.layout.tabcontent, null);
        TextView textView = view.findViewById(R.id.tabHost_title);
        Drawable drawable = null;
        switch (i) {
            case 0:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_home);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_msg);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_personal);
                break;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText(tabHostTitle2[i]);
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 makes holding Back act only once instead of reopening
        // the dialog or re-switching tabs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fragmentTabHost.getCurrentTab() == 0) {
                showExitDialg();
            } else {
                fragmentTabHost.setCurrentTab(0);
            }

            // Returning true consumes Back in both branches, so the default handling never
            // finishes the activity directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("提示");
        builder.setMessage("确定安全退出吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // Closes any open MerchantManageActivity tracked by AppManager before opening the
                // login screen and finishing this one.
                AppManager.getAppManager().finishActivity(MerchantManageActivity.class);
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                SPHelper.setIsHasVipSession("2");
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras nothing changes; with extras but no "index" key, getInt returns 0 and the
        // home tab is selected.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            int position = bundle.getInt("index");
            if (position == 1) {
                // getIntent() still returns the intent that first started the activity, so the new
                // isJD flag is copied onto it for any code that reads that intent later.
                getIntent().putExtra("isJD", intent.getBooleanExtra("isJD", false));
            }
            fragmentTabHost.setCurrentTab(position);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 1 is Configuration.ORIENTATION_PORTRAIT; in any other orientation the whole tab host is
        // hidden.
        if (newConfig.orientation == 1) {//竖屏
            fragmentTabHost.setVisibility(View.VISIBLE);
        } else {
            fragmentTabHost.setVisibility(View.GONE);
        }

    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    /**
     * Most recent parsed update response; onResponse sets it before calling dealUpgrade, and
     * dealUpgrade passes this field to showUpdateDialog.
     */
    private UpdateBean updateBean;

    private void checkUpdate() {
        // Network errors are ignored, so a failed check just shows no dialog.
        OkHttpUtils.get()
                .url(ConfigManager.updateUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        Gson mGson = new GsonBuilder().create();
                        // Gson returns null for an empty body, which dealUpgrade treats as no
                        // update.
                        UpdateBean updateBean = mGson.fromJson(response, new TypeToken<UpdateBean>() {
                        }.getType());
                        MainActivity.this.updateBean = updateBean;
                        dealUpgrade(updateBean);
                    }
                });
    }


    /**
     * 处理更新
     *
     * @param bean
     */
    private void dealUpgrade(UpdateBean bean) {
        if (bean == null) {
            return;
        }
        try {
            // Both values must be integers; for example, a server version "12" against an
            // installed versionCode of 11 shows the dialog, while a non-numeric version is caught
            // below and shows nothing.
            int versionCode = Integer.parseInt(bean.getVersion());
            int currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (currentVersionCode < versionCode) {
                showUpdateDialog(updateBean);
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(final UpdateBean bean) {
        UpdateVersionDialog dialog = new UpdateVersionDialog(this, R.style.CustomDialog);
        // Back and outside touches cannot dismiss it, so the dialog stays until one of its own
        // controls closes it.
        dialog.setCancelable(false);
        dialog.setOnDialogConfirmClickListener(new UpdateVersionDialog.OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                // The install URL is captured from the bean this dialog was shown for.
                installApk(bean.getInstall_url());
            }
        });
        dialog.show();
        dialog.setTitle(bean.getVersionShort());
        dialog.setContent(bean.getChangelog());
    }


    /**
     * Handles results of the AndPermission request made in checkPermission, which uses request
     * code 200.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 200) {
                // Only request code 200 starts the download dialog; a denial does nothing.
                UpdateManager updateManager = new UpdateManager(MainActivity.this, url);
                updateManager.showDownloadDialog();
            }

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。

        }
    };

    /**
     * Creating the UsesPermission subclass is the only step; its onTrue callback runs the download
     * dialog for this url once storage write access is granted, and the refusal callbacks are
     * empty, so a denial leaves no feedback.
     */
    public void installApk(String url) {
        new UsesPermission(this, Permission.WRITE_EXTERNAL_STORAGE) {
            @Override
            protected void onTrue(@NonNull ArrayList<String> ok) {
                UpdateManager updateManager = new UpdateManager(MainActivity.this, url);
                updateManager.showDownloadDialog();
            }

            @Override
            protected void onFalse(@NonNull ArrayList<String> grant, @NonNull ArrayList<String> denied, @NonNull ArrayList<String> refuse) {
            }

            @Override
            protected void onComplete(@NonNull ArrayList<String> grant, @NonNull ArrayList<String> denied, @NonNull ArrayList<String> refuse, @NonNull ArrayList<String> forbid, @NonNull ArrayList<String> notice) {

            }
        };

    }

    private void checkPermission() {

        // Asks for camera, storage read/write and phone-state permissions in one request and
        // routes the result to listener.
        AndPermission.with(this).requestCode(200).permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE").callback(listener).start();
    }


}
