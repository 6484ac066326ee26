/*
 * Shows one agent's details and lets the user switch its wallet Tx and OpenCalcFR flags and reset
 * its password. initView reads AgentID and IsDirect from the intent and sends a signed detail
 * request. The presenter answers through onGetAgentDetail, which fills the text fields, toggles
 * and picture grid. A toggle click sends a signed edit request; the reply either shows a toast or
 * shows a dialog and flips the toggle back. Every request signs a TreeMap of its parameters with
 * the same timespan it sends, and the urls list is shared between the detail callback and the
 * picture preview.
 */
package com.dravivan.merchant.service.agent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.PicListAdapter;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AgentDetailActivity extends BaseActivity<AgentPresenter, AgentModule> implements AgentContract.View,
        View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Picture entries the adapter draws; rebuilt on each detail reply in the same order as urls.
     */
    private List<CompanyBean.DataBean.PicInfoBean> listBean;
    private PicListAdapter adapter;


    private EditText etPwd;
    private ImageView ibtn_pwd_opt;

    private LinearLayout ll_tx, ll_fr;

    private RelativeLayout rlPasswordRest;
    /**
     * Agent being viewed, read from the intent in initView and sent with every request on this
     * screen.
     */
    private String AgentID;
    /**
     * Only "1" shows the password-reset row; any other value hides it.
     */
    private String IsDirect;
    /**
     * True while etPwd shows plain text; pwdSwitch flips it on each tap.
     */
    private boolean isPwdShown = false;
    private ImageView image;
    private EditText et_mer_name, et_contact, et_contact_way, et_email, et_developer_name, et_account_name, et_account
            , et_card_number;
    private TextView tv_sub_merchant, tv_area, tv_org_code, tv_bank, tv_branch_bank;
    /**
     * buttonSpeak drives the OpenCalcFR flag and buttonPrint the wallet Tx flag; both start from
     * the detail reply and are flipped back when an edit fails.
     */
    private ToggleButton buttonSpeak;
    private ToggleButton buttonPrint;

    @Override
    public void initPresenter() {
        // Hands this activity and the model to the presenter so that its requests can deliver
        // replies to the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        initColor();
        AgentID = getIntent().getStringExtra("AgentID");
        IsDirect = getIntent().getStringExtra("IsDirect");
        et_mer_name = findViewById(R.id.et_mer_name);
        tv_sub_merchant = findViewById(R.id.tv_sub_merchant);
        et_contact = findViewById(R.id.et_contact);
        et_contact_way = findViewById(R.id.et_contact_way);
        et_email = findViewById(R.id.et_email);
        et_developer_name = findViewById(R.id.et_developer_name);
        et_account_name = findViewById(R.id.et_account_name);
        et_account = findViewById(R.id.et_account);
        tv_bank = findViewById(R.id.tv_bank);
        tv_branch_bank = findViewById(R.id.tv_branch_bank);
        etPwd = findViewById(R.id.etPwd);
        tv_area = findViewById(R.id.tv_area);
        tv_org_code = findViewById(R.id.tv_org_code);
        ibtn_pwd_opt = findViewById(R.id.ivShowPassword);
        et_card_number = findViewById(R.id.et_card_number);
        buttonSpeak = findViewById(R.id.buttonSpeak);
        buttonPrint = findViewById(R.id.buttonPrint);

        image = findViewById(R.id.image);
        recyclerView = findViewById(R.id.recyclerView);
        rlPasswordRest = findViewById(R.id.rlPasswordRest);
        ll_tx = findViewById(R.id.ll_tx);
        ll_fr = findViewById(R.id.ll_fr);
        // The two flag rows are shown only when the viewed agent is not the stored body itself;
        // otherwise they keep the visibility the layout gives them.
        if (!AgentID.equals(SPHelper.getBodyId())) {
            ll_fr.setVisibility(View.VISIBLE);
            ll_tx.setVisibility(View.VISIBLE);
        }
        if (IsDirect.equals("1")) {
            rlPasswordRest.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            rlPasswordRest.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.rlPasswordShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdSwitch(v);
            }
        });
        // TreeMap keeps keys in natural order (AgentID, BodyID, Timespan, UserCode), so the
        // pre-sign string is built in a fixed order. The single timeSpan value goes into both the
        // map and the request so the signed and sent values match.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("AgentID", AgentID);
        String beforesign = AppUtils.getBeforeSignData(map);
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforesign);
        // Sends the same body ID, user code, timespan and agent ID that were put in the map, plus
        // the signature.
        mPresenter.getAgentDetail(SPHelper.getBodyId(), "10000001", timeSpan, AgentID, mSign);
        rlPasswordRest.setOnClickListener(this);

        // The list object passed here is the one onGetAgentDetail later clears and refills.
        listBean = new ArrayList<>();
        setRecyclerView(recyclerView, listBean);


        // The click listener runs after the toggle has already changed, so checked sends "1" and
        // unchecked sends "0". setChecked calls elsewhere do not fire click listeners, so setting
        // state from a reply sends no request.
        buttonPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonPrint.isChecked()) {
                    editTx("1");
                } else {
                    editTx("0");

                }

            }
        });
        // Same pattern as buttonPrint, but for the OpenCalcFR flag.
        buttonSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonSpeak.isChecked()) {
                    editFr("1");
                } else {
                    editFr("0");

                }
            }
        });

    }

    /**
     * Signs the detail parameters plus Falg, which sorts between BodyID and Timespan, and asks for
     * the wallet Tx flag to be set to flag.
     */
    private void editTx(String flag) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("AgentID", AgentID);
        map.put("Falg", flag);
        String beforesign = AppUtils.getBeforeSignData(map);
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforesign);
        mPresenter.editAgentWalletTx(SPHelper.getBodyId(), "10000001", timeSpan, AgentID, flag, mSign);
    }

    /**
     * Same signing as editTx, sent to the OpenCalcFR edit instead.
     */
    private void editFr(String flag) {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("AgentID", AgentID);
        map.put("Falg", flag);
        String beforesign = AppUtils.getBeforeSignData(map);
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforesign);
        mPresenter.editAgentOpenCalcFR(SPHelper.getBodyId(), "10000001", timeSpan, AgentID, flag, mSign);

    }

    /**
     * On API 23 and above, sets a white status bar with dark icons; older versions keep the
     * default look.
     */
    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }

    }

    /**
     * Intent values are read in initView instead.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_detail;
    }


    /**
     * Loading and error callbacks do nothing on this screen.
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

    /**
     * Public with a View parameter, the signature Android needs for a handler named in a layout's
     * onClick attribute.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onGetAgentDetail(AgentDetailBean detailBean) {
        // Only status "00" updates the screen; any other status leaves every field as it was.
        if (detailBean.getStatus().equals("00")) {
            AgentDetailBean.DataBean dataBean = detailBean.getData();
            // Each field is set only when its value is non-null, so a missing value keeps the text
            // the view already has.
            if (dataBean.getParentAgentName() != null) {
                tv_sub_merchant.setText(dataBean.getParentAgentName());
            }
            if (dataBean.getAgentName() != null) {
                et_mer_name.setText(dataBean.getAgentName());
            }
            // Non-null parts are joined with no separator: province "P", city null, county "C"
            // gives "PC"; all three null gives empty text.
            String area = "";
            if (dataBean.getProvinceName() != null) {
                area += dataBean.getProvinceName();
            }
            if (dataBean.getCityName() != null) {
                area += dataBean.getCityName();
            }
            if (dataBean.getCountyName() != null) {
                area += dataBean.getCountyName();
            }
            tv_area.setText(area);

            if (dataBean.getContactPersonal() != null) {
                et_contact.setText(dataBean.getContactPersonal());
            }
            if (dataBean.getDockingPersonalEmail() != null) {
                et_email.setText(dataBean.getDockingPersonalEmail());
            }
            if (dataBean.getDevelopPersonalName() != null) {
                et_developer_name.setText(dataBean.getDevelopPersonalName());
            }
            if (dataBean.getAccountName() != null) {
                et_account_name.setText(dataBean.getAccountName());
            }

            if (dataBean.getSettlePersonalIDCard() != null) {
                et_card_number.setText(dataBean.getSettlePersonalIDCard());
            }

            if (dataBean.getContactTelephone() != null) {
                et_contact_way.setText(dataBean.getContactTelephone());
            }

            if (dataBean.getBankAccount() != null) {
                et_account.setText(dataBean.getBankAccount());
            }
            if (dataBean.getBankName() != null) {
                tv_bank.setText(dataBean.getBankName());
            }
            if (dataBean.getBranchBankName() != null) {
                tv_branch_bank.setText(dataBean.getBranchBankName());
            }

            if (dataBean.getAgentCode() != null) {
                tv_org_code.setText(dataBean.getAgentCode());
            }


            if (dataBean.getPassword() != null) {
                etPwd.setText(dataBean.getPassword());
            }
            // "0" unchecks the toggle and any other value checks it; the same rule holds for
            // IsAllowTx below.
            if (dataBean.getIsOpenCalcFR().equals("0")) {
                buttonSpeak.setChecked(false);
            } else {
                buttonSpeak.setChecked(true);
            }
            if (dataBean.getIsAllowTx().equals("0")) {
                buttonPrint.setChecked(false);
            } else {
                buttonPrint.setChecked(true);
            }


            // urls and listBean are cleared and refilled together so a grid position matches the
            // same index in urls, which the preview uses.
            urls.clear();
            listBean.clear();
            // Copies each picture into CompanyBean's PicInfoBean, the type the adapter is built
            // with; only type and URL are copied.
            for (AgentDetailBean.DataBean.PicInfoBean infoBean : detailBean.getData().getPicInfo()) {
                CompanyBean.DataBean.PicInfoBean picInfo = new CompanyBean.DataBean.PicInfoBean();
                picInfo.setPicType(infoBean.getPicType());
                picInfo.setPicUrl(infoBean.getPicUrl());
                listBean.add(picInfo);
                urls.add(infoBean.getPicUrl());

            }
            adapter.notifyDataSetChanged();
            // The image view is shown only when the reply has no pictures.
            if (urls.isEmpty()) {
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onResetAgentPassword(ResetPwdBean detailBean) {
        // Shows the server message whatever the status, then sends a new detail request so the
        // screen, including etPwd, is refreshed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("密码重置结果");
        builder.setMessage(detailBean.getMsg());
        builder.setNegativeButton("知晓", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int whichButton) {
                di.dismiss();
            }
        });
        builder.create().show();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("AgentID", AgentID);
        String beforesign = AppUtils.getBeforeSignData(map);
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforesign);
        mPresenter.getAgentDetail(SPHelper.getBodyId(), "10000001", timeSpan, AgentID, mSign);

    }

    @Override
    public void onEditAgentWalletTx(ResComBean detailBean) {
        // On success only a toast appears. On failure the toggle is reversed, because the user's
        // click already flipped it before the request went out; setChecked fires no click
        // listener, so reversing it sends nothing.
        if (detailBean.getStatus().equals("00")) {
            ToastUtils.showShortToast(this, detailBean.getMsg());
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
            builder.setTitle("提示");
            builder.setMessage(detailBean.getMsg());
            builder.setNegativeButton("已知悉", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int whichButton) {
                    di.dismiss();
                }
            });
            builder.create().show();
            buttonPrint.setChecked(!buttonPrint.isChecked());

        }

    }

    @Override
    public void onEditAgentOpenCalcFR(ResComBean detailBean) {
        // Same handling as the wallet Tx reply, applied to buttonSpeak.
        if (detailBean.getStatus().equals("00")) {
            ToastUtils.showShortToast(this, detailBean.getMsg());
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
            builder.setTitle("提示");
            builder.setMessage(detailBean.getMsg());
            builder.setNegativeButton("已知悉", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int whichButton) {
                    di.dismiss();
                }
            });
            builder.create().show();
            buttonSpeak.setChecked(!buttonSpeak.isChecked());


        }

    }

    /**
     * Switches etPwd between plain and masked text and swaps the eye icon to match the new state.
     */
    public void pwdSwitch(View v) {
        if (!isPwdShown) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.login_eye_icon2);
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.login_eye_icon1);
        }
        // Flipped after the branch, so the branch tests the state before this tap.
        isPwdShown = !isPwdShown;
        etPwd.postInvalidate();
        // Puts the cursor at the end of the text; the instanceof check skips this when the text is
        // not Spannable.
        CharSequence charSequence = etPwd.getText();
        if (charSequence instanceof Spannable) {
            Spannable spannable = (Spannable) charSequence;
            Selection.setSelection(spannable, charSequence.length());
        }
    }

    @Override
    public void onClick(View view) {
        // rlPasswordRest is the only view given this listener; the reset runs only after the
        // positive button of the dialog is pressed.
        int i = view.getId();
        if (i == R.id.rlPasswordRest) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
            builder.setTitle("密码重置提示");
            builder.setMessage("重置后原密码将不可使用，请告知下属代理新密码");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int whichButton) {
                    di.dismiss();
                }
            });
            builder.setPositiveButton("确认重置密码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    resetAgentPassword();
                }
            });

            builder.create().show();
        }

    }

    /**
     * Signs the same four parameters as the detail request, with a fresh timespan.
     */
    private void resetAgentPassword() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("AgentID", AgentID);
        String beforesign = AppUtils.getBeforeSignData(map);
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforesign);
        mPresenter.resetAgentPassword(SPHelper.getBodyId(), "10000001", timeSpan, AgentID, mSign);

    }

    /**
     * Preview paths, shared by onGetAgentDetail and the grid click; created with the object, so it
     * exists before the first reply.
     */
    private ArrayList<String> urls = new ArrayList<>();

    /**
     * Two-column vertical grid over list; the adapter keeps that list, so later changes to
     * listBean show after notifyDataSetChanged.
     */
    private void setRecyclerView(RecyclerView rv, List<CompanyBean.DataBean.PicInfoBean> list) {
        adapter = new PicListAdapter<CompanyBean.DataBean.PicInfoBean>(this, list, 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A tap opens the preview over every URL, starting at the tapped position.
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(AgentDetailActivity.this)
                        .saveImgDir(null);

                photoPreviewIntentBuilder.previewPhotos(urls); // 当前预览的图片路径集合
                photoPreviewIntentBuilder.currentPosition(pos);
                startActivity(photoPreviewIntentBuilder.build());

            }
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            @Override
            public void onDeletePic(String picUrl) {

            }

            @Override
            public void onEditPic(String picUrl, String choosePath) {
            }
        });
    }
}
