/*
 * Personal tab fragment hosted by MainActivity. It shows the merchant name, code and app version,
 * and sends row taps to the detail, settings, about, account-switching and logout screens.
 * initView wires the rows and sends a signed self-info request; the reply fills the name and code
 * and lets those rows copy them to the clipboard. Logout finishes activities, opens login and
 * writes "2" to the session flag, which onResume checks so that a resumed fragment redirects to
 * login. A separate path fetches ConfigManager.updateUrl, compares the server version with the
 * installed versionCode and offers a download behind a storage permission.
 */
package com.dravivan.merchant.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dravivan.merchant.AboutUsActivity;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.SelfInfoBean;
import com.dravivan.merchant.bean.UpdateBean;
import com.dravivan.merchant.constant.ConfigManager;
import com.dravivan.merchant.contract.PersonContract;
import com.dravivan.merchant.login.AccountActivity;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.mine.update.UpdateManager;
import com.dravivan.merchant.model.PersonModel;
import com.dravivan.merchant.persenter.PersonPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.Utils;
import com.dravivan.merchant.volley.GsonRequestHelper;
import com.dravivan.merchant.widget.UpdateVersionDialog;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import ecomm.lib_comm.permission.Permission;
import ecomm.lib_comm.permission.UsesPermission;

import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.Call;

public class PersonalFragment extends BaseFragment<PersonPresenter, PersonModel>
        implements PersonContract.View, View.OnClickListener {

    private LinearLayout ll_personal, ll_logout, ll_code, ll_name, ll_change_account, ll_normal_pop, ll_follow_mer;
    private TextView tv_merchant_code, tv_merchant_name, tvVersion;
    private LinearLayout ll_about_us, ll_contact_us;

    /**
     * Set from the attaching Context in onAttach; the cast throws ClassCastException unless the
     * host is a MainActivity.
     */
    public MainActivity activity;
    private DisplayImageOptions defaultDisplayImageOptions;
    /**
     * Holds the last parsed update reply, which dealUpgrade hands to showUpdateDialog.
     */
    private UpdateBean updateBean;
    private UpdateBean bean;

    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }


    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }



    protected int getLayoutResource() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        // checkUpgrade only constructs a GsonRequestHelper with the context; whatever happens next
        // takes place inside that class.
        checkUpgrade();
        ll_personal = rootView.findViewById(R.id.ll_personal);
        ll_follow_mer = rootView.findViewById(R.id.ll_follow_mer);
        rootView.findViewById(R.id.updatePwd).setOnClickListener(this);
        ll_personal.setOnClickListener(this);
        ll_follow_mer.setOnClickListener(this);
        tv_merchant_code = rootView.findViewById(R.id.tv_merchant_code);
        tv_merchant_name = rootView.findViewById(R.id.tv_merchant_name);


        ll_logout = (LinearLayout) rootView.findViewById(R.id.ll_logout);
        ll_logout.setOnClickListener(this);

        ll_code = rootView.findViewById(R.id.ll_code);
        ll_name = rootView.findViewById(R.id.ll_name);
        tvVersion = rootView.findViewById(R.id.tvVersion);

        ll_about_us = rootView.findViewById(R.id.ll_about_us);
        ll_about_us.setOnClickListener(this);
        ll_change_account = rootView.findViewById(R.id.ll_change_account);
        ll_change_account.setOnClickListener(this);
        // Builds the same signature as the account detail screen: the keys sorted by the TreeMap,
        // one timestamp shared by the sign and the request, and the result hashed by encoderByMd5.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String time = AppUtils.getTimeSpan();
        treeMap.put("Timespan", time);
        treeMap.put("BodyID", SPHelper.getBodyId());
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
        mPresenter.getSelfInfo(SPHelper.getBodyId(), "10000001", time, sign);

        // Body type "1" shows the personal-detail row and any other value hides it. getBodyType
        // must not return null, because equals is called on it.
        if (SPHelper.getBodyType().equals("1")) {
            ll_personal.setVisibility(View.VISIBLE);
        } else {
            ll_personal.setVisibility(View.GONE);
        }
        // Prefixes a space and "V"; for example, version name 1.2.0 is shown as " V1.2.0".
        tvVersion.setText(" V" + Utils.getVersionName(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logout dialog writes "2" to this flag. If the fragment resumes after a logout, it
        // closes MainActivity and opens LoginActivity.
        if (SPHelper.getIsHasVipSession().equals("2")) {
            AppManager.getAppManager().finishActivity(MainActivity.class);
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    public void onClick(View view) {
        // Each registered row is routed by its view id to a helper that starts the matching screen
        // or dialog.
        switch (view.getId()) {

            case R.id.ll_personal:
                skipPersonal();
                break;
            case R.id.updatePwd:
                skipUpdatPwd();
                break;
            case R.id.ll_about_us:
                skipAboutUs();
                break;
            case R.id.ll_logout:
                showExitDialg();
                break;
            case R.id.ll_change_account:
                changeAccount();
                break;

        }
    }

    private void skipUpdatPwd() {
        startActivity(new Intent(getContext(), SettingsActivity.class));
    }

    private void skipPersonal() {
        startActivity(new Intent(getActivity(), PersonDetailActivity.class));
        // startActivity only queues the launch, so the stored merchant id is already empty by the
        // time PersonDetailActivity sets itself up.
        SPHelper.setMerchantId("");
    }

    private void skipAboutUs() {
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }

    public void checkUpgrade() {
        new GsonRequestHelper(getContext());
    }

    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    public void showErrorTip(String msg) {

    }

    public void onGetVerCode(VerCodeBean verCodeBean) {

    }

    public void onGetMessageCode(ResComBean resComBean) {

    }

    public void onChangePayPassword(ResComBean resComBean) {

    }


    @Override
    public void onGetSelfIno(SelfInfoBean bean) {
        // Only a reply with status "00" fills the header. When the body type is "2", the stored
        // username is shown as the code instead of the agent code.
        if (null != bean && bean.getStatus().equals("00")) {

            tv_merchant_name.setText(bean.getData().getAgentName());
            if (SPHelper.getBodyType().equals("2")) {
                tv_merchant_code.setText(SPHelper.getUsername());
            } else {
                tv_merchant_code.setText(bean.getData().getAgentCode());

            }
            // The copy listeners are attached only after a successful reply, so before that,
            // tapping the name or code row does nothing. They capture this reply's bean, and the
            // code row copies the agent code even when the username was displayed.
            ll_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalFragment.copyContentToClipboard(bean.getData().getAgentName(), getContext());
                    ToastUtils.showShortToast(getContext(), "名称已复制");
                }
            });
            ll_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalFragment.copyContentToClipboard(bean.getData().getAgentCode(), getContext());
                    ToastUtils.showShortToast(getContext(), "编号已复制");
                }
            });
        }

    }

    /**
     * Places the content on the system clipboard as plain text with the label "Label", replacing
     * the current clip.
     */
    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", content));
    }

    /**
     * Confirming finishes all activities known to AppManager, starts LoginActivity, finishes
     * MainActivity and sets the session flag to "2"; cancelling only dismisses the dialog. The
     * dialog uses the AlertDialogCustomStyle2 theme.
     */
    private void showExitDialg() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustomStyle2);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定安全退出吗?");
        alertDialog.setPositiveButton("确定"
                , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishActivity(MainActivity.class);
                        // Setting "2" is what makes onResume send the user to login if this
                        // fragment is shown again.
                        SPHelper.setIsHasVipSession("2");
                    }
                });
        alertDialog.setNegativeButton("取消"
                , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * 检测更新 的接口
     */
    private void checkUpdate() {
        // The body arrives as a raw string. onError is empty, so a failed request shows no dialog
        // and no toast.
        OkHttpUtils.get().url(ConfigManager.updateUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("TAG", s);
                Gson gson = new GsonBuilder().create();
                // The parsed reply is stored in updateBean before dealUpgrade runs, because
                // dealUpgrade passes that field to the dialog.
                UpdateBean bean = gson.fromJson(s, new TypeToken<UpdateBean>() {
                }.getType());
                updateBean=bean;
                dealUpgrade(bean);
            }
        });
    }

    /**
     * 处理 升级功能
     */
    private void dealUpgrade(UpdateBean bean) {
        // A null reply leaves nothing to compare, so the check ends silently.
        if (bean == null) {
            return;
        }
        try {
            // The server version must be an integer string comparable with versionCode. For
            // example, "12" against an installed 11 shows the dialog, while "12" against 12 shows
            // the up-to-date toast. A non-numeric version throws NumberFormatException, which is
            // caught and only printed.
            int version = Integer.parseInt(bean.getVersion());
        /*获取当前 应用程序版本信息*/
            int code = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        /*服务器版本大于当前版本时提示更新*/
            if (code < version) {
                showUpdateDialog(updateBean);
            } else {
                org.wordpress.android.util.ToastUtils.showToast(getContext(), "已经是最新版本!");
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示更新dialog
     */
    private void showUpdateDialog(UpdateBean bean) {
        // The dialog cannot be cancelled, so only its own controls close it. The title and
        // changelog are set after show().
        UpdateVersionDialog dialog = new UpdateVersionDialog(getContext(), R.style.CustomDialog);
        dialog.setCancelable(false);
        dialog.setOnDialogConfirmClickListener(new UpdateVersionDialog.OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                // Confirming passes this bean's install_url to installApk.
                installApk(bean.getInstall_url());
            }
        });
        dialog.show();
        dialog.setTitle(bean.getVersionShort());
        dialog.setContent(bean.getChangelog());
    }

    /**
     * 将apk 下载并且安装
     */
    public void installApk(String url) {
        // UsesPermission is given the activity and WRITE_EXTERNAL_STORAGE. onTrue opens
        // UpdateManager's download dialog for url. onFalse and onComplete are empty, so a denial
        // has no visible effect.
        new UsesPermission(getActivity(), Permission.WRITE_EXTERNAL_STORAGE) {
            @Override
            protected void onTrue(@NonNull ArrayList<String> granted) {
                new UpdateManager(getContext(), url).showDownloadDialog();
            }

            @Override
            protected void onFalse(@NonNull ArrayList<String> denied,
                                   @NonNull ArrayList<String> deninedForever,
                                   @NonNull ArrayList<String> neverAsk) {
            }

            @Override
            protected void onComplete(@NonNull ArrayList<String> granted,
                                      @NonNull ArrayList<String> denided,
                                      @NonNull ArrayList<String> deninedForever,
                                      @NonNull ArrayList<String> neverAsk,
                                      @NonNull ArrayList<String> partDeined) {
            }
        };
    }

    /**
     * 切换账户
     */
    private void changeAccount() {
        // Opens AccountActivity over the hosting MainActivity, leaving the current session flag
        // unchanged.
        startActivity(new Intent(activity, AccountActivity.class));
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {

    }
}
