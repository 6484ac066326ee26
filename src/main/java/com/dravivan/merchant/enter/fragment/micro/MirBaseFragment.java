/*
 * Runs the first page of a merchant onboarding flow inside MirActivity. The user picks agent,
 * channel, agreement type, clerk, docker, source, bank, area and MCC, enters names and contacts,
 * and next() validates them and submits through addMirFirst. With an existing merchantBean,
 * initView pre-fills the form and rebuilds the selection beans. Picker activities return beans to
 * onActivityResult, while the AddressPicker and BankPicker dialogs are built by presenter
 * callbacks. Each request signs a TreeMap of its parameters with MD5. Selections chain: changing
 * the agent, channel, source or bank city clears the choices that depend on it.
 */
package com.dravivan.merchant.enter.fragment.micro;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.SourceBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.MirActivity;
import com.dravivan.merchant.enter.ProductInfoActivity;
import com.dravivan.merchant.enter.fragment.FileUtil;
import com.dravivan.merchant.enter.mvp.micro.MirBaseContract;
import com.dravivan.merchant.enter.mvp.micro.MirBaseModel;
import com.dravivan.merchant.enter.mvp.micro.MirBasePresenter;
import com.dravivan.merchant.settle.MccSelectActivity;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.PhotoUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.Utils;
import com.dravivan.merchant.widget.addresspicker.AddressPicker;
import com.dravivan.merchant.widget.bankpicker.BankPicker;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MirBaseFragment extends BaseFragment<MirBasePresenter, MirBaseModel> implements MirBaseContract.View, View.OnClickListener {

    /**
     * Host activity, cast in onAttach. The form reads and writes its shared state (merchantBean,
     * MerchantID, imagesSet, step, channelAndRateBean, ChannelID, AgreeType) through this
     * reference.
     */
    public MirActivity activity;
    /**
     * onActivityResult compares the agent, clerk, docker, channel, MCC and branch codes with
     * resultCode, not requestCode. Those picker screens therefore only take effect when they
     * finish with the same number as their result code. The source, agreement type and photo
     * results are matched by requestCode.
     */
    private static final int SELECT_SUB_MERCHANT = 100;          //所属服务商
    private static final int SELECT_CLERK = 101;                 //选择业务员
    private static final int SELECT_DOCKER = 102;                //选择对接人
    private static final int SELECT_SOURCE = 104;                //选择来源
    private static final int SELECT_CHANNEL = 105;               //选择报备产品
    private static final int SELECT_MCC = 188;               //选择经营类别
    private LinearLayout ll_sub_merchant;
    private TextView tv_sub_merchant;
    private LinearLayout ll_into_channel;
    private TextView tv_into_channel;
    private LinearLayout ll_clerk;
    private TextView tv_clerk;
    private LinearLayout ll_docker;
    private TextView tv_docker;
    private LinearLayout ll_source;
    private TextView tv_source;
    private TextView tv_title;
    /**
     * Area lists last delivered by the presenter. provinceBean seeds a new AddressPicker; cityBean
     * and districtBean are pushed into the picker only while it is showing.
     */
    private List<AreaBean.DataBean> provinceBean;                     //省份信息
    private List<AreaBean.DataBean> cityBean;                         //城市信息
    private List<AreaBean.DataBean> districtBean;                     //地区信息
    /**
     * Null until onGetProvinceList builds it, and set back to null when the agent changes.
     * showAreaList refuses to open while it is null.
     */
    private AddressPicker addressPicker;                                  //请求地址选择器
    private PopupWindow popupAvatarWindow;                            //点击相机的弹出框
    /**
     * The chosen area levels. next() sends their area IDs, and all three are reset together
     * whenever the agent or the channel changes.
     */
    private AreaBean.DataBean province;                               //当前选中中省份信息
    private AreaBean.DataBean city;                                   //当前选中中城市信息
    private AreaBean.DataBean district;                               //当前选中中地区信息
    private TextView tv_area;
    private LinearLayout ll_area;
    private LinearLayout ll_mcc;
    private EditText et_mer_name;
    private EditText et_simple_name;
    private EditText et_receipt_title;
    private EditText et_address;
    private EditText et_location_address;
    private EditText et_contact;
    private EditText et_contact_way;
    private EditText et_remark;
    private EditText et_contact_email;
    /**
     * The chosen agent. The channel, clerk and docker pickers all require it and pass its AgentID.
     * A different AgentID coming back from the picker clears everything chosen under the old
     * agent.
     */
    private SubMerListBean.DataBean subMerBean;                        //用于新增商户用到得服务商Bean
    /**
     * next() always requires the clerk. The docker below is required only when the source code is
     * not "0"; otherwise an empty DockerID is submitted.
     */
    private ClerkBean.DataBean clerkBean;                              //业务员选择bean
    private DockerBean.DataBean dockerBean;                            //对接人选择bean
    /**
     * The source is required. Its code "0" hides the bank section; any other code makes bank
     * locality, branch and docker mandatory in next().
     */
    private SourceBean sourceBean;                                     //来源选择bean
    /**
     * The chosen business category. next() sends getMcc() from this bean after checking that
     * tv_mcc shows text.
     */
    private MccInfoBean.DataBean mccInfoBean;                                     //经营类别选择bean
    //------------------银行信息
    private LinearLayout ll_select_bank;
    /**
     * Tappable rows for the bank locality (head bank, province, city) and for the branch. Both sit
     * inside ll_select_bank, which is hidden for source "0" and shown for other sources.
     */
    private LinearLayout center_bank, branch_bank;
    /**
     * The bank chain fills level by level: head bank, then the province and city under it, then
     * the branch. select_source_branch_bank and next() require every earlier level, and picking a
     * new city clears the branch.
     */
    private BankServerBean.DataBean centerBank;                     //总行数据
    private BankServerBean.DataBean bankProvince;                   //查询支行的省
    private BankServerBean.DataBean bankCity;                       //查询支行的城市
    private BankServerBean.DataBean branchBank;                     //支行
    /**
     * Lists last delivered for the BankPicker. centerBean builds the picker; the other two are
     * pushed into it only while it is showing.
     */
    private List<BankServerBean.DataBean> centerBean;               //总行信息
    private List<BankServerBean.DataBean> provinceBankBean;         //省份下的总行
    private List<BankServerBean.DataBean> cityBankBean;             //城市下的支行
    private TextView tv_center_bank;
    private TextView tv_branch_bank;
    private BankPicker bankPicker;
    /**
     * 400 is matched against the result code in onActivityResult, 500 against the request code.
     */
    private static final int SELECT_SOURCE_BRANCH_BANK = 400;      //选择所属支行
    private static final int SELECT_AGREEMENT_TYPE= 500;      //选择协议类型
    /**
     * The current channel. It may start as a partial copy holding only ID and alias. The full
     * server entry from onGetJoinBankActivity or onGetNotJoinBankActivity replaces it and supplies
     * IsSupportEContral for selectAgreeType.
     */
    private ChannelBean.DataBean channelBean;            //目前选中通道信息
    private LinearLayout ll_agree_type;
    private TextView tv_agree_type;
    private Button btn_ok;
    private TextView tv_mcc;

    /**
     * A host that is not a MirActivity makes the cast below throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MirActivity) context;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mirco;
    }

    @Override
    public void initPresenter() {
        // Links this view and the model to the presenter that every request in this fragment goes
        // through.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Whether the channel takes part in a bank activity. It is set from saved data or from the
     * channel picker result, decides which lookup getChannel sends, and is submitted with
     * addMirFirst.
     */
    private String IsJoinBankActivity;
    private String MerchantType;
    @Override
    protected void initView() {
        // Binds views and click listeners, then copies the saved record into the form in edit
        // mode. Only the rows registered here reach onClick; the plain text views get no listener.
        ll_sub_merchant = rootView.findViewById(R.id.ll_sub_merchant);
        ll_sub_merchant.setOnClickListener(this);

        ll_into_channel = rootView.findViewById(R.id.ll_into_channel);
        ll_into_channel.setOnClickListener(this);

        ll_clerk = rootView.findViewById(R.id.ll_clerk);
        ll_clerk.setOnClickListener(this);

        ll_docker = rootView.findViewById(R.id.ll_docker);
        ll_docker.setOnClickListener(this);

        ll_source = rootView.findViewById(R.id.ll_source);
        ll_source.setOnClickListener(this);

        ll_area = rootView.findViewById(R.id.ll_area);
        ll_area.setOnClickListener(this);

        ll_mcc = rootView.findViewById(R.id.ll_mcc);
        ll_mcc.setOnClickListener(this);

        ll_select_bank = rootView.findViewById(R.id.ll_select_bank);//银行部分布局

        center_bank = rootView.findViewById(R.id.center_bank);
        center_bank.setOnClickListener(this);

        tv_sub_merchant = rootView.findViewById(R.id.tv_sub_merchant);
        tv_into_channel = rootView.findViewById(R.id.tv_into_channel);
        tv_clerk = rootView.findViewById(R.id.tv_clerk);
        tv_docker = rootView.findViewById(R.id.tv_docker);
        tv_source = rootView.findViewById(R.id.tv_source);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_area = rootView.findViewById(R.id.tv_area);
        et_mer_name = rootView.findViewById(R.id.et_mer_name);
        et_simple_name = rootView.findViewById(R.id.et_simple_name);
        et_receipt_title = rootView.findViewById(R.id.et_receipt_title);
        et_address = rootView.findViewById(R.id.et_address);
        et_location_address = rootView.findViewById(R.id.et_location_address);
        et_contact = rootView.findViewById(R.id.et_contact);
        et_contact_way = rootView.findViewById(R.id.et_contact_way);

        et_remark = rootView.findViewById(R.id.et_remark);
        et_contact_email = rootView.findViewById(R.id.et_contact_email);   //联系人邮箱

        tv_center_bank = rootView.findViewById(R.id.tv_center_bank);
        tv_branch_bank = rootView.findViewById(R.id.tv_branch_bank);

        branch_bank = rootView.findViewById(R.id.branch_bank);
        branch_bank.setOnClickListener(this);

        ll_agree_type = rootView.findViewById(R.id.ll_agree_type);
        ll_agree_type.setOnClickListener(this);
        tv_agree_type = rootView.findViewById(R.id.tv_agree_type);

        btn_ok = rootView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        tv_mcc = rootView.findViewById(R.id.tv_mcc);
//      ===================================首先看是否是修改进件
        if (activity.merchantBean != null) {
            final MirMerchantBean.DataBean data = activity.merchantBean.getData();//商户进件信息
            // MerchantID is copied so image uploads and the addMirFirst call refer to the existing
            // merchant. It stays empty for a new one.
            MerchantID = activity.MerchantID;

            if (data != null) {
//              ===================================进件基本信息填充
                tv_sub_merchant.setText(data.getAgentName());
                tv_clerk.setText(data.getOperationerName());
                tv_docker.setText(data.getDockerName());
                et_mer_name.setText(data.getMerchantName());
                et_simple_name.setText(data.getMerchantShortName());
                et_receipt_title.setText(data.getReceiptName());
                et_address.setText(data.getDetailAddress());
                et_location_address.setText(data.getInstallAddress());
                et_contact.setText(data.getContactPersonal());
                et_contact_way.setText(data.getContactTelephone());
                tv_mcc.setText(data.getMccName());
                et_remark.setText(data.getRemark());

//              ==========================================进件来源的填充
                if (data.getSource() != null) {
                    if (data.getSource().equals("0")) {
                        tv_source.setText("主动发展");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("0");
                        ll_select_bank.setVisibility(View.GONE);
                    } else if (data.getSource().equals("2")) {
                        tv_source.setText("银行推荐");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("2");
                        ll_select_bank.setVisibility(View.VISIBLE);
                        initBankPicker();
                    } else if (data.getSource().equals("5")) {
                        tv_source.setText("推荐给银行");
                        sourceBean = new SourceBean();
                        sourceBean.setCode("5");
                        ll_select_bank.setVisibility(View.VISIBLE);
                        initBankPicker();
                    }
                }

//              ==========================================服务商数据的初始化填充
                subMerBean = new SubMerListBean.DataBean();//服务商
                subMerBean.setAgentName(data.getAgentName());
                subMerBean.setAgentID(data.getAgentID());

                // The Flag argument is "1" when the activity has a MerchantID and "0" otherwise.
                // getChannel asks for the channel list of the saved category so that channelBean
                // can pick up IsSupportEContral.
                IsJoinBankActivity = data.getIsJoinBankActivity();
                getChannel(
                        data.getChannelCategoryID(),//产品大类
                        data.getBankActivityCityID(),//可参与活动的商圈
                        subMerBean.getAgentID(),
                        TextUtils.isEmpty(activity.MerchantID) ? "0" : "1",
                        IsJoinBankActivity);

                // Saved agreement flag: "0" is shown as paper, any other value as electronic.
                // IsEContral keeps the raw value for submission and for next()'s non-empty check.
                if (data.getIsEContral().equals("0")) {
                    tv_agree_type.setText("纸质协议");//如果是0，则是纸质协议
                } else {
                    tv_agree_type.setText("电子协议");//否则是电子协议
                }
                IsEContral = data.getIsEContral();

                if (data.getEmail() != null)
                    et_contact_email.setText(data.getEmail());

                // Loads the saved agent's channel and rate data; onGetAgentChannel stores the
                // reply on the activity.
                TreeMap<String, String> TreeMap = new TreeMap<>();
                String UserCode = "10000001";
                TreeMap.put("UserCode", UserCode);
                String Timespan = AppUtils.getTimeSpan();
                TreeMap.put("Timespan", Timespan);
                TreeMap.put("BodyID", SPHelper.getBodyId());
                TreeMap.put("AgentID", data.getAgentID());
                String Flag = TextUtils.isEmpty(activity.MerchantID) ? "0" : "1";
                TreeMap.put("Flag", Flag);
                String md5data = AppUtils.getBeforeSignData(TreeMap);
                String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
                mPresenter.getAgentChannel(SPHelper.getBodyId(), UserCode, Timespan, data.getAgentID(), Flag, sign);

//              ==========================================通道的填充
                if (data.getIntoChannelID() != null && !TextUtils.isEmpty(data.getIntoChannelID())) {
                    channelBean = new ChannelBean.DataBean();
                    channelBean.setChannelAlias(data.getIntoChannelName());
                    channelBean.setChannelID(data.getIntoChannelID());
                    tv_into_channel.setText(channelBean.getChannelAlias());
                    initSpinnerByChannel(data.getIntoChannelID());//表示从历史记录中来找到了进件信息
                }
//              ==========================================业务员数据的填充
                clerkBean = new ClerkBean.DataBean();
                clerkBean.setOperationerName(data.getOperationerName());
                clerkBean.setOperationerID(data.getOperationerID());

//              ==========================================对接人数据的填充
                dockerBean = new DockerBean.DataBean();
                dockerBean.setDockerID(data.getDockerID());
                dockerBean.setDockerName(data.getDockerName());

//              ==========================================经营类别数据的填充
                mccInfoBean = new MccInfoBean.DataBean();
                mccInfoBean.setMcc(data.getMcc());
                mccInfoBean.setMccChn(data.getMccName());

//              ================================地区信息的填充
                if (data.getProvinceID() != null) {
                    province = new AreaBean.DataBean();
                    province.setAreaName(data.getProvinceName());
                    province.setAreaID(data.getProvinceID());
                }

                if (data.getCityID() != null) {
                    city = new AreaBean.DataBean();
                    city.setAreaID(data.getCityID());
                    city.setAreaName(data.getCityName());
                }
                if (data.getCountyID() != null) {
                    district = new AreaBean.DataBean();
                    district.setAreaName(data.getCountyName());
                    district.setAreaID(data.getCountyID());
                }

//              ================================银行信息的填充
                if (data.getHeadBankServiceID() != null && data.getHeadBankServiceName() != null) {//总行
                    centerBank = new BankServerBean.DataBean();
                    centerBank.setBankID(data.getHeadBankServiceID());
                    centerBank.setBankName(data.getHeadBankServiceName());
                }
                if (data.getBankProvinceAreaID() != null && data.getBankProvinceAreaName() != null) {//支行省
                    bankProvince = new BankServerBean.DataBean();
                    bankProvince.setBankAreaName(data.getBankProvinceAreaName());
                    bankProvince.setBankAreaID(data.getBankProvinceAreaID());
                }
                if (data.getBankCityAreaID() != null && data.getBankCityAreaName() != null) {//支行城市

                    bankCity = new BankServerBean.DataBean();
                    bankCity.setBankAreaName(data.getBankCityAreaName());
                    bankCity.setBankAreaID(data.getBankCityAreaID());

                }
                if (data.getBankServiceID() != null && data.getBankServiceName() != null) {//支行
                    branchBank = new BankServerBean.DataBean();
                    branchBank.setBankID(data.getBankServiceID());
                    branchBank.setBankName(data.getBankServiceName());
                    tv_branch_bank.setText(data.getBankServiceName());
                }

//              ================================银行属地信息的填充
                if (data.getBankProvinceAreaName() != null && data.getHeadBankServiceName() != null && data.getBankCityAreaName() != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(data.getHeadBankServiceName());
                    stringBuilder.append(" ");
                    stringBuilder.append(data.getBankProvinceAreaName());
                    stringBuilder.append(" ");
                    stringBuilder.append(data.getBankCityAreaName());
                    tv_center_bank.setText(String.valueOf(stringBuilder));
                }

//                ================================地区信息的填充
                if (data.getProvinceName() != null && data.getCityName() != null && data.getCountyName() != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(data.getProvinceName());
                    stringBuilder.append(" ");
                    stringBuilder.append(data.getCityName());
                    stringBuilder.append(" ");
                    stringBuilder.append(data.getCountyName());

                    tv_area.setText(stringBuilder);
                }


                //              ================================图片信息的初始化
                List<MirMerchantBean.DataBean.PicInfoBean> picInfo = data.getPicInfo();
                if (picInfo != null && picInfo.size() > 0) {
                    for (MirMerchantBean.DataBean.PicInfoBean picBean : picInfo) {
                        netContent.put(picBean.getPicType(), picBean);
                        activity.imagesSet.add(picBean.getPicType());//记录已有图片的类型
                    }
                }
            }
        }
    }

    /**
     * Requests the province list with no channel filter (empty last argument). A TreeMap keeps its
     * keys sorted, so the string getBeforeSignData builds does not depend on insertion order. The
     * same Timespan value goes into both the map and the presenter call.
     */
    private void initSpinner() {
        TreeMap<String, String> TreeMap = new TreeMap<>();
        String UserCode = "10000001";
        TreeMap.put("UserCode", UserCode);
        String Timespan = AppUtils.getTimeSpan();
        TreeMap.put("Timespan", Timespan);
        TreeMap.put("BodyID", SPHelper.getBodyId());
        String md5data = AppUtils.getBeforeSignData(TreeMap);
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
        mPresenter.getProvince(SPHelper.getBodyId(), UserCode, Timespan, sign, "");//默认获取所有城市
    }

    /**
     * Same as initSpinner but scoped to one channel: ChannelID is placed in the signed map and
     * also passed to the request. It is called on restore and after each channel pick, so the
     * province list follows the current channel.
     */
    private void initSpinnerByChannel(String channelID) {
        TreeMap<String, String> TreeMap = new TreeMap<>();
        String UserCode = "10000001";
        TreeMap.put("UserCode", UserCode);
        String Timespan = AppUtils.getTimeSpan();
        TreeMap.put("Timespan", Timespan);
        TreeMap.put("ChannelID", channelID);
        TreeMap.put("BodyID", SPHelper.getBodyId());
        String md5data = AppUtils.getBeforeSignData(TreeMap);
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
        mPresenter.getProvinceChannel(SPHelper.getBodyId(), UserCode, Timespan, sign, channelID, "");//默认获取所有城市
    }

    //---------------------------------获取银行信息的数据---------------------
    private void initBankPicker() {
        // Loads the head-bank list. The BankPicker that showBankList opens is created in
        // onCenterBank, and tapping the locality row does nothing until that picker exists. Called
        // whenever the source becomes a code other than "0".
        TreeMap<String, String> TreeMap = new TreeMap<>();
        String UserCode = "10000001";
        TreeMap.put("UserCode", UserCode);
        String Timespan = AppUtils.getTimeSpan();
        TreeMap.put("Timespan", Timespan);
        TreeMap.put("BodyID", SPHelper.getBodyId());
        String ParentBankID = "0";//默认是0，所有的总行
        TreeMap.put("ParentBankID", ParentBankID);
        String md5data = AppUtils.getBeforeSignData(TreeMap);
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
        mPresenter.getCenterBank(SPHelper.getBodyId(), UserCode, Timespan, ParentBankID, sign);
    }

    /**
     * Routes each tappable row to its handler; ids without a case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_area:                      //选择地区
                showAreaList();
                break;
            case R.id.ll_mcc:                      //选择经营类别
                showMccTypeList();
                break;
            case R.id.ll_sub_merchant:                      //选择服务商
                select_sub_merchant();
                break;
            case R.id.ll_into_channel:                      //选择报备产品
                select_channel();
                break;
            case R.id.ll_clerk:                      //选择业务员
                select_clerk();
                break;
            case R.id.ll_docker:                      //选择对接人
                select_docker();
                break;
            case R.id.ll_source:                        //选择来源
                select_source();
                break;
            case R.id.branch_bank:                   //选择支行
                select_source_branch_bank();
                break;
            case R.id.center_bank:                   //总行/支行
                showBankList();
                break;
            case R.id.btn_ok:                   //下一步
                next();
                break;
            case R.id.ll_agree_type:                   //选择协议
                selectAgreeType();
                break;
        }
    }

    private void selectAgreeType() {
        // The agreement type needs a channel because IsSupportEContral is read from the channel
        // bean.
        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请选先选择产品类型!");
            return;
        }
        // A channel flagged "0" is forced to paper (IsEContral "0") without opening a picker. A
        // null flag, as on a freshly restored channel before the full entry arrives, falls into
        // the else branch and opens the picker with flag "500".
        if ("0".equals(channelBean.getIsSupportEContral())) {
            IsEContral = "0";
            tv_agree_type.setText("纸质协议");
            ToastUtils.showShortToast(activity, "所选产品仅支持纸质协议!");
        } else {

            Intent intent = new Intent(activity, SelectSubActivity.class);
            intent.putExtra("flag", "500");
            startActivityForResult(intent, SELECT_AGREEMENT_TYPE);
        }
    }

    /**
     * Only an IsCanEditIntoChannel value of exactly "0" locks the agent. Null, "1" or any other
     * value lets the picker open. A new merchant has no record, so the picker always opens.
     */
    public void select_sub_merchant() {
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            final MirMerchantBean.DataBean data = activity.merchantBean.getData();//商户进件信息
            if (data.getIsCanEditIntoChannel() != null && !data.getIsCanEditIntoChannel().equals("1")) {
                if (data.getIsCanEditIntoChannel().equals("0")) {
                    ToastUtils.showShortToast(getContext(), "所属服务商不可更改");
                    return;
                }
            }
        }

        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    /**
     * Applies the same lock as select_sub_merchant, then requires an agent. In edit mode the saved
     * category, activity city, channel and join flag are passed on, each only when non-null, so
     * ProductInfoActivity receives the saved choice.
     */
    public void select_channel() {
        if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
            final MirMerchantBean.DataBean data = activity.merchantBean.getData();//商户进件信息
            if (data.getIsCanEditIntoChannel() != null && !data.getIsCanEditIntoChannel().equals("1")) {
                if (data.getIsCanEditIntoChannel().equals("0")) {
                    ToastUtils.showShortToast(getContext(), "报备产品不可更改");
                    return;
                }
            }
        }

        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
        } else {
            Intent intent = new Intent(activity, ProductInfoActivity.class);
            intent.putExtra("AgentID", subMerBean.getAgentID());
            // Flag "0" for a new merchant (empty MerchantID), "1" when editing; the same rule is
            // used for every Flag in this fragment.
            intent.putExtra("Flag", TextUtils.isEmpty(activity.MerchantID) ? "0" : "1");


            if (activity.merchantBean != null && activity.merchantBean.getData() != null) {
                final MirMerchantBean.DataBean data = activity.merchantBean.getData();//商户进件信息
                if (data.getIsJoinBankActivity()!= null)
                intent.putExtra("IsJoinBankActivity", data.getIsJoinBankActivity());//是否可以参与银行营销活动

                if (data.getChannelCategoryID()!= null)
                intent.putExtra("ChannelCategoryID", data.getChannelCategoryID());


                if (data.getChannelCategoryName()!= null)
                intent.putExtra("ChannelCategoryName", data.getChannelCategoryName());

                if (data.getBankActivityCityID()!= null)
                intent.putExtra("BankActivityCityID", data.getBankActivityCityID());


                if (data.getBankActivityCityName()!= null)
                intent.putExtra("BankActivityCityName", data.getBankActivityCityName());


                if (data.getIntoChannelID()!= null)
                intent.putExtra("IntoChannelID", data.getIntoChannelID());

                if (data.getIntoChannelName()!= null)
                intent.putExtra("IntoChannelName", data.getIntoChannelName());


            }
            startActivityForResult(intent, SELECT_CHANNEL);
        }
    }

    //    ============================================业务员信息
    public void select_clerk() {
        // Clerks and dockers are listed per agent, so both pickers need subMerBean and pass its
        // AgentID. Flags "2" and "3" select the list SelectSubActivity shows.
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
        } else {
            Intent intent = new Intent(activity, SelectSubActivity.class);
            intent.putExtra("flag", "2");
            intent.putExtra("AgentID", subMerBean.getAgentID());
            startActivityForResult(intent, SELECT_CLERK);
        }
    }

    //    ============================================对接人
    public void select_docker() {
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请先选择所属服务商!");
        } else {
            Intent intent = new Intent(activity, SelectSubActivity.class);
            intent.putExtra("flag", "3");
            intent.putExtra("AgentID", subMerBean.getAgentID());
            startActivityForResult(intent, SELECT_DOCKER);
        }
    }

    //    ============================================进件来源
    public void select_source() {
        // The source picker has no prerequisites; its result is matched by requestCode in
        // onActivityResult.
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "4");
        startActivityForResult(intent, SELECT_SOURCE);
    }

    //    ============================================所属支行
    private void select_source_branch_bank() {
        // Branches are listed per head bank, province and city, so all three must be chosen first.
        // The three checks share one message.
        if (centerBank == null) {
            ToastUtils.showShortToast(activity, "请选择银行属地");
            return;
        }
        if (bankProvince == null) {
            ToastUtils.showShortToast(activity, "请选择银行属地");
            return;
        }
        if (bankCity == null) {
            ToastUtils.showShortToast(activity, "请选择银行属地");
            return;
        }
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "6");
        intent.putExtra("BankServiceID", centerBank.getBankID());
        intent.putExtra("ProvinceAreaID", bankProvince.getBankAreaID());
        intent.putExtra("CityAreaID", bankCity.getBankAreaID());
        startActivityForResult(intent, SELECT_SOURCE_BRANCH_BANK);
    }


    private void showAreaList() {
        // The picker is created in onGetProvinceList and cleared on an agent change. While it is
        // null, the toast asks the user to choose the product first.
        if (addressPicker == null) {
            ToastUtils.showShortToast(getContext(), "地址初始化失败，请先选择报备产品！");
            return;
        }
        addressPicker.show();
        // Listeners are set again on every show, replacing the previous ones. A province tap
        // requests its cities for the current channel, remembers the province and clears the
        // label, so a half-finished choice never passes next()'s area check.
        addressPicker.setProvinceClickListener(new AddressPicker.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(AreaBean.DataBean data) {
                TreeMap<String, String> TreeMap = new TreeMap<>();
                String UserCode = "10000001";
                TreeMap.put("UserCode", UserCode);
                String Timespan = AppUtils.getTimeSpan();
                TreeMap.put("Timespan", Timespan);
                TreeMap.put("BodyID", SPHelper.getBodyId());
                String ParentAreaID = data.getAreaID();
                TreeMap.put("ParentAreaID", ParentAreaID);
                TreeMap.put("ChannelID", channelBean.getChannelID());
                String md5data = AppUtils.getBeforeSignData(TreeMap);
                String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
                mPresenter.getCityChannel(SPHelper.getBodyId(), UserCode, Timespan, sign, channelBean.getChannelID(), ParentAreaID);
                province = data;
                tv_area.setText("");
            }
        });

        // A city tap requests its districts for the same channel, remembers the city and clears
        // the label again.
        addressPicker.setCityClickListener(new AddressPicker.OnCityClickListener() {
            @Override
            public void onCityClick(AreaBean.DataBean data) {
                TreeMap<String, String> TreeMap = new TreeMap<>();
                String UserCode = "10000001";
                TreeMap.put("UserCode", UserCode);
                String Timespan = AppUtils.getTimeSpan();
                TreeMap.put("Timespan", Timespan);
                TreeMap.put("BodyID", SPHelper.getBodyId());
                String ParentAreaID = data.getAreaID();
                TreeMap.put("ParentAreaID", ParentAreaID);
                TreeMap.put("ChannelID", channelBean.getChannelID());
                String md5data = AppUtils.getBeforeSignData(TreeMap);
                String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
                mPresenter.getDistrictChannel(SPHelper.getBodyId(), UserCode, Timespan, sign, channelBean.getChannelID(), ParentAreaID);
                city = data;
                tv_area.setText("");
            }
        });

        // Only a district tap completes the choice. It closes the picker and writes "province city
        // district", for example "A B C", which next() checks for non-empty text.
        addressPicker.setDistrictClickListener(new AddressPicker.OnDistrictClickListener() {
            @Override
            public void onDistrictClick(AreaBean.DataBean data) {
                district = data;
                addressPicker.dismiss();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(province.getAreaName());
                stringBuilder.append(" ");
                stringBuilder.append(city.getAreaName());
                stringBuilder.append(" ");
                stringBuilder.append(district.getAreaName());
                tv_area.setText(stringBuilder);
            }
        });
    }

    //-----------------------------------------显示银行列表---------------------
    private void showBankList() {
        // Does nothing until onCenterBank has built the picker.
        if (bankPicker == null) return;
        bankPicker.show();
        // Head-bank tap: requests the provinces for that bank, records the bank, and clears the
        // locality label until a city is chosen.
        bankPicker.setCenterBankClickListener(new BankPicker.OnCenterBankClickListener() {
            @Override
            public void onCenterBankClick(BankServerBean.DataBean data) {
                TreeMap<String, String> TreeMap = new TreeMap<>();
                String UserCode = "10000001";
                TreeMap.put("UserCode", UserCode);
                String Timespan = AppUtils.getTimeSpan();
                TreeMap.put("Timespan", Timespan);
                TreeMap.put("BodyID", SPHelper.getBodyId());
                String BankServiceID = data.getBankID();
                TreeMap.put("BankServiceID", BankServiceID);
                String md5data = AppUtils.getBeforeSignData(TreeMap);
                String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
                mPresenter.getBankService4Province(SPHelper.getBodyId(), UserCode, Timespan, BankServiceID, sign);
                centerBank = data;//记录当前选中的总行
                tv_center_bank.setText("");
            }
        });

//        --------------------------省份
        bankPicker.setBankClickListener(new BankPicker.OnBankClickListener() {
            @Override
            public void onBankClick(BankServerBean.DataBean data) {
                TreeMap<String, String> TreeMap = new TreeMap<>();
                String UserCode = "10000001";
                TreeMap.put("UserCode", UserCode);
                String Timespan = AppUtils.getTimeSpan();
                TreeMap.put("Timespan", Timespan);
                TreeMap.put("BodyID", SPHelper.getBodyId());
                String BankServiceID = centerBank.getBankID();
                TreeMap.put("BankServiceID", BankServiceID);
                String ProvinceAreaID = data.getBankAreaID();
                TreeMap.put("ProvinceAreaID", ProvinceAreaID);
                String md5data = AppUtils.getBeforeSignData(TreeMap);
                String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
                mPresenter.getBankService4City(SPHelper.getBodyId(), UserCode, Timespan, BankServiceID, ProvinceAreaID, sign);
                bankProvince = data;//记录当前选中的省份
                tv_center_bank.setText("");
            }
        });
//        --------------------------城市
        bankPicker.setBranchBankClickListener(new BankPicker.OnBranchBankClickListener() {
            @Override
            public void onBranchBankClick(BankServerBean.DataBean data) {
                bankCity = data;
                bankPicker.dismiss();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(centerBank.getBankName());
                stringBuilder.append(" ");
                stringBuilder.append(bankProvince.getBankAreaName());
                stringBuilder.append("  ");
                stringBuilder.append(bankCity.getBankAreaName());
                tv_center_bank.setText(String.valueOf(stringBuilder));

                branchBank = null;
                tv_branch_bank.setText("");
            }
        });

    }

    private void showMccTypeList()//mcc type选择
    {
        // MCC options are requested per channel, so a channel must be chosen first. MerchantType
        // "1" is sent as is.
        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请先选择报备产品!");
        } else {
            Intent intent = new Intent(activity, MccSelectActivity.class);

            intent.putExtra("ChannelID", channelBean.getChannelID());
            intent.putExtra("MerchantType", "1");
            startActivityForResult(intent, SELECT_MCC);
        }
    }

    /**
     * Handles every picker and camera return. Each block checks its own code. The agent, clerk,
     * docker, channel, MCC and branch blocks compare resultCode; the others compare requestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, such as a cancelled picker, changes nothing.
        if (data == null) return;
        // Agent result. A different AgentID clears clerk, docker, channel, address picker,
        // agreement type, area and MCC, then reloads the agent's channel and rate data. Choosing
        // the same agent again only rewrites the label. Source and bank choices survive an agent
        // change.
        if (resultCode == SELECT_SUB_MERCHANT) {
            SubMerListBean.DataBean subMerBeanResult = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");
            //--------------------------------------判断服务商是否变化---------------------
            if (subMerBean != null) {
                if (!subMerBean.getAgentID().equals(subMerBeanResult.getAgentID())) {
                    subMerBean = subMerBeanResult;
                    //--------------------------------------如果变化，则将其余的数据置空---------------------
                    clerkBean = null;
                    tv_clerk.setText("");
                    dockerBean = null;
                    tv_docker.setText("");
                    channelBean = null;//产品置空
                    addressPicker = null;
                    tv_into_channel.setText("");
                    tv_agree_type.setText("");
                    IsEContral = "";
                    tv_area.setText("");
                    province = null;
                    city = null;
                    district = null;
                    tv_mcc.setText("");
                    mccInfoBean = null;

                    TreeMap<String, String> TreeMap = new TreeMap<>();
                    String UserCode = "10000001";
                    TreeMap.put("UserCode", UserCode);
                    String Timespan = AppUtils.getTimeSpan();
                    TreeMap.put("Timespan", Timespan);
                    TreeMap.put("BodyID", SPHelper.getBodyId());
                    TreeMap.put("AgentID", subMerBean.getAgentID());
                    String Flag = TextUtils.isEmpty(activity.MerchantID) ? "0" : "1";
                    TreeMap.put("Flag", Flag);
                    String md5data = AppUtils.getBeforeSignData(TreeMap);
                    String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
                    mPresenter.getAgentChannel(SPHelper.getBodyId(), UserCode, Timespan, subMerBean.getAgentID(), Flag, sign);

                }
            } else {
                // First agent choice: nothing depends on it yet, so it only stores the bean and
                // loads the agent's channel and rate data.
                subMerBean = subMerBeanResult;
                TreeMap<String, String> TreeMap = new TreeMap<>();
                String UserCode = "10000001";
                TreeMap.put("UserCode", UserCode);
                String Timespan = AppUtils.getTimeSpan();
                TreeMap.put("Timespan", Timespan);
                TreeMap.put("BodyID", SPHelper.getBodyId());
                TreeMap.put("AgentID", subMerBean.getAgentID());
                String Flag = TextUtils.isEmpty(activity.MerchantID) ? "0" : "1";
                TreeMap.put("Flag", Flag);
                String md5data = AppUtils.getBeforeSignData(TreeMap);
                String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
                mPresenter.getAgentChannel(SPHelper.getBodyId(), UserCode, Timespan, subMerBean.getAgentID(), Flag, sign);
            }

            tv_sub_merchant.setText(subMerBean.getAgentName());
        }

        // Branch result from the picker opened in select_source_branch_bank.
        if (resultCode == SELECT_SOURCE_BRANCH_BANK) {
            branchBank = (BankServerBean.DataBean) data.getSerializableExtra("branchBank");
            tv_branch_bank.setText(branchBank.getBankName());
        }

        // Channel result. When it differs by ID from the previous channel, area, agreement type
        // and MCC are cleared because each was chosen for the old channel. The province list is
        // then requested for the new channel.
        if (resultCode == SELECT_CHANNEL) {
            ChannelBean.DataBean channelBeanResult = (ChannelBean.DataBean) data.getSerializableExtra("channelBean");

            IsJoinBankActivity = data.getStringExtra("IsJoinBankActivity");
            String ChannelCategoryID = data.getStringExtra("ChannelCategoryID");
            String BankActivityCityID = data.getStringExtra("BankActivityCityID");

//          -----------------------如果通道不同则将地区，协议，mcc信息都置空
            if (channelBean != null) {
                if (!channelBean.getChannelID().equals(channelBeanResult.getChannelID())) {
                    tv_area.setText("");//地区置空
                    province = null;
                    city = null;
                    district = null;

                    tv_agree_type.setText("");//协议置空
                    IsEContral = "";

                    tv_mcc.setText("");//mcc置空
                    mccInfoBean = null;
                }
            }

            channelBean = channelBeanResult;
            tv_into_channel.setText(channelBean.getChannelAlias());
            initSpinnerByChannel(channelBean.getChannelID());//表示修改过通道

            // A picker result without IsSupportEContral triggers getChannel, whose reply replaces
            // channelBean with the full entry. subMerBean is non-null here because select_channel
            // only opens the picker when an agent is set.
            if (channelBean.getIsSupportEContral() == null) {
                getChannel(
                        ChannelCategoryID,//产品大类
                        BankActivityCityID,//可参与活动的商圈
                        subMerBean.getAgentID(),
                        TextUtils.isEmpty(activity.MerchantID) ? "0" : "1",
                        IsJoinBankActivity);
            }
        }

        // Clerk, docker and MCC results only replace their bean and label.
        if (resultCode == SELECT_CLERK) {
            clerkBean = (ClerkBean.DataBean) data.getSerializableExtra("clerkBean");
            tv_clerk.setText(clerkBean.getOperationerName());
        }

        if (resultCode == SELECT_DOCKER) {
            dockerBean = (DockerBean.DataBean) data.getSerializableExtra("dockerBean");
            tv_docker.setText(dockerBean.getDockerName());
        }

        if (resultCode == SELECT_MCC) {
            mccInfoBean = (MccInfoBean.DataBean) data.getSerializableExtra("mccInfoBean");
            tv_mcc.setText(mccInfoBean.getMccChn());
        }

        // Source result. Any new source clears the docker and the whole bank chain. Code "0" hides
        // the bank section; other codes show it and reload the head banks.
        if (requestCode == SELECT_SOURCE && data != null && data.getSerializableExtra("sourceBean") != null) {
            sourceBean = (SourceBean) data.getSerializableExtra("sourceBean");
            tv_source.setText(sourceBean.getName());

            tv_docker.setText("");
            tv_center_bank.setText("");
            tv_branch_bank.setText("");
            dockerBean = null;
            branchBank = null;
            centerBank = null;
            bankProvince = null;
            bankCity = null;

            if (sourceBean.getCode().equals("0")) {//["0","2","5"]
                ll_select_bank.setVisibility(View.GONE);
            } else//银行推荐，或者推荐给银行
            {
                ll_select_bank.setVisibility(View.VISIBLE);
                initBankPicker();
            }
        }


        // OCR camera result: the Uri in the returned Intent is decoded, stored as base64 and as a
        // Bitmap under the current imageType, then uploaded. A read failure only prints the stack
        // trace, so nothing is uploaded.
        if (requestCode == REQUEST_CODE_CUSTOM) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                try {
                    Bitmap bitmap = PhotoUtils.getBitmapFormUri(activity, uri);
                    dataContent.put(imageType, imgToBase64(bitmap, 100));
                    dataMap.put(imageType, bitmap);
                    upLoadImage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // System camera result: the picture is read from imageUri, the location takePhoto handed
        // to the camera app, then handled like the OCR camera result.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            try {
                Bitmap bitmap = PhotoUtils.getBitmapFormUri(activity, imageUri);
                dataContent.put(imageType, imgToBase64(bitmap, 100));
                dataMap.put(imageType, bitmap);
                upLoadImage();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Agreement result: its code becomes IsEContral and switches the phone field hint. "0"
        // asks for the contact's mobile number; any other code says the number receives the
        // electronic-agreement SMS.
        if (requestCode == SELECT_AGREEMENT_TYPE && data != null && data.getSerializableExtra("sourceBean") != null) {
            SourceBean sourceBean = (SourceBean) data.getSerializableExtra("sourceBean");

            tv_agree_type.setText(sourceBean.getName());
            IsEContral = sourceBean.getCode();

            if(IsEContral.equals("0")){
                et_contact_way.setHint("请填写联系人手机号");
            }else {
                et_contact_way.setHint("用于接收电子协议短信");
            }
        }
    }


    //---------------------------------onGetProvinceList------------
    @Override
    public void onGetProvinceList(AreaBean provinceList) {
        // Builds a new AddressPicker from the province list and docks its window at the bottom,
        // full width, wrapping its content. A reply with null data leaves the previous picker, or
        // none, in place.
        if (provinceList != null && provinceList.getData() != null) {
            provinceBean = provinceList.getData();
            addressPicker = new AddressPicker(activity, R.style.MyTypeDialog, provinceBean);
            Window window = addressPicker.getWindow();
            if (window == null) {
                return;
            }
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onGetCityList(AreaBean cityList) {
        // The city list goes into the picker only while it is showing. An empty or null list shows
        // the server message, or a generic format-error toast when there is none.
        if (cityList != null) {
            cityBean = cityList.getData();
            if (cityBean != null && cityBean.size() > 0) {
                if (addressPicker == null || !addressPicker.isShowing()) return;
                addressPicker.setCityList(cityBean);
            } else {
                if (cityList.getMsg() != null) {
                    ToastUtils.showShortToast(activity, cityList.getMsg());
                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            }
        }
    }

    @Override
    public void onGetDistrict(AreaBean districtList) {
        // Unlike the city callback, the showing check comes first here, so an empty district reply
        // while the picker is hidden shows no toast.
        if (districtList != null) {
            if (addressPicker == null || !addressPicker.isShowing()) return;
            districtBean = districtList.getData();
            if (districtBean != null && districtBean.size() > 0) {
                addressPicker.setDistrictList(districtBean);
            } else {
                if (districtList.getMsg() != null) {
                    ToastUtils.showShortToast(activity, districtList.getMsg());
                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            }
        }

    }

//    ================================动态权限设置
    private
    PermissionListener listener = new PermissionListener() {
        // Both callbacks are empty, so granting or denying the permissions asked in
        // checkPermission triggers nothing here.
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    private void checkPermission() {
        // Asks for camera, storage read and write, and phone state in one request with code 200;
        // the outcome goes to listener.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                )
                .callback(listener)
                .start();
    }

    //    ================================获得拍照图片相关信息
    private String IsEContral = "";
    /**
     * Pictures the server already holds, keyed by picture type; upLoadImage reads the PicID from
     * here.
     */
    private Map<String, MirMerchantBean.DataBean.PicInfoBean> netContent = new HashMap<>();//服务端返回得图片信息
    /**
     * Base64 content waiting for upload, keyed by picture type. A null value marks a failed
     * encoding, which upLoadImage reports.
     */
    private Map<String, String> dataContent = new HashMap<>();//上传之前的照片信息
    /**
     * Request code for the system camera; its result is matched by requestCode together with
     * RESULT_OK.
     */
    public static final int RC_TAKE_PHOTO = 1;
    private Uri imageUri;//相机拍摄选择图片后得信息
    /**
     * Picture type the next upload is filed under. Both camera results and upLoadImage key their
     * maps with it.
     */
    private String imageType;//上传图片得类型
    /**
     * Default photo file in shared external storage; takePhoto replaces it with a file in the
     * app's own downloads directory.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private String imageID = "";   //本次上传后得到的imageId
    /**
     * Empty for a new merchant. Set from the activity in edit mode or from the addMirFirst reply,
     * and sent with every upload and submit.
     */
    private String MerchantID = "";//服务端获取的商户ID
    private Map<String, Bitmap> dataMap = new HashMap<>();//上传之前的照片信息

    //    ================================点击查看图片得弹出框
    private void showAvatarWindow(View v) {
        // A second open is ignored while the popup is showing. The activity window is dimmed to
        // 40% alpha behind the popup, and the dismiss listener restores full alpha and clears the
        // dim flag.
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing()) {
            return;
        }

        RelativeLayout contentView =
                (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);
        popupAvatarWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        popupAvatarWindow.setFocusable(true);
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);

        // 需要指定Gravity，默认情况是center.
        int[] location = new int[2];
        // The popup is anchored bottom-left with a y offset of minus the anchor's screen top. For
        // example, an anchor at y 600 gives an offset of -600.
        v.getLocationOnScreen(location);
        popupAvatarWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        setAvatarButtonListeners(contentView);

//        当弹出框隐藏得时候背景不透明
        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    private void setAvatarButtonListeners(RelativeLayout contentView) {
        // Each option first dismisses the popup, which also undoes the dimming, then starts its
        // capture path. "Take photo" uses the system camera; "select gallery" uses the OCR library
        // camera with takeType "1".
        TextView txv_cancel = (TextView) contentView.findViewById(R.id.text_cancel);
        TextView txv_takePhoto = (TextView) contentView.findViewById(R.id.text_take_photo);
        TextView txv_selectPhoto = (TextView) contentView.findViewById(R.id.text_select_gallery);

        txv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
            }
        });

        txv_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });

        txv_selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                baiDuTakePhoto("1");
            }
        });
    }

    private void takePhoto() {
        // The photo goes to photo.jpg in the app's external downloads directory, overwriting any
        // earlier shot.
        fileUri = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity, "com.dravivan.merchant.fileprovider", fileUri);
        }
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    public static final int RC_CHOOSE_PHOTO = 2;
    /**
     * Request code of the OCR camera screen; its result is read from the returned Intent's data
     * Uri.
     */
    private static final int REQUEST_CODE_CUSTOM = 132;

    private void baiDuTakePhoto(String take_flag) {
        // Starts the OCR library's camera screen with a save path from FileUtil.getSaveFile, a
        // "general" content type and the take mode. The result returns under REQUEST_CODE_CUSTOM.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        intent.putExtra("takeType", take_flag);

        startActivityForResult(intent, REQUEST_CODE_CUSTOM);
    }

    //    ================================将bitmap转换成base64字符串
    private String imgToBase64(Bitmap bitmap, int quality) {
        // A null bitmap gives an empty string, which upLoadImage still sends. An exception during
        // compression gives null, which upLoadImage reports as a compression error. The bitmap is
        // written as JPEG at quality 100 and encoded with Base64.DEFAULT, which breaks lines every
        // 76 characters.
        if (bitmap == null) {
            return "";
        }
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            //png:是无损压缩一般不对图片进行修改，通常把透明背景的图片保存成.png
            //jpeg:有损压缩。这种方法压缩的图片比png小很多但是质量差，通常把不透明的背景出去的图片保存成.jpg
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            byte[] bytes = os.toByteArray();
            //使用base64编码
            return new String(Base64.encodeToString(bytes, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Validates in a fixed order and stops at the first gap with a toast, focusing the field when
     * it is an input. Selections come first, then the bank chain and docker for sources other than
     * "0", then the text fields. The phone number must pass Utils.isMatchered and the email
     * Utils.isEmail.
     */
    private void next() {
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请选择所属服务商");
            return;
        }

        if (channelBean == null) {
            ToastUtils.showShortToast(activity, "请选择报备产品");
            return;
        }

        if (TextUtils.isEmpty(IsEContral)) {
            ToastUtils.showShortToast(activity, "请选择协议类型");
            return;
        }

        if (clerkBean == null) {
            ToastUtils.showShortToast(activity, "请选择业务员");
            return;
        }

        if (sourceBean == null) {
            ToastUtils.showShortToast(activity, "请选择商户来源");
            return;
        }

        // Any source code other than "0" makes head bank, bank province, bank city, branch and
        // docker mandatory.
        if (!sourceBean.getCode().equals("0")) {//如果不是主动发展商户
            if (centerBank == null) {
                ToastUtils.showShortToast(activity, "请选择银行属地");
                return;
            }
            if (bankProvince == null) {
                ToastUtils.showShortToast(activity, "请选择银行属地");
                return;
            }
            if (bankCity == null) {
                ToastUtils.showShortToast(activity, "请选择银行属地");
                return;
            }
            if (branchBank == null) {
                ToastUtils.showShortToast(activity, "请选择所属支行");
                return;
            }


            if (dockerBean == null) {
                ToastUtils.showShortToast(activity, "请选择对接人");
                return;
            }
        }


        if (TextUtils.isEmpty(et_mer_name.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入商户名称");
            et_mer_name.requestFocus();
            et_mer_name.setFocusable(true);
            return;
        }

        // The MCC and area checks read their labels, which are filled only after a complete choice
        // or a complete restore.
        if (TextUtils.isEmpty(tv_mcc.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请选择经营类别");
            return;
        }

        if (TextUtils.isEmpty(et_simple_name.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入商户简称");
            et_simple_name.requestFocus();
            et_simple_name.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(et_receipt_title.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入小票抬头");
            et_receipt_title.requestFocus();
            et_receipt_title.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(tv_area.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入详细地址");
            et_address.requestFocus();
            et_address.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(et_location_address.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入装机地址地址");
            et_location_address.requestFocus();
            et_location_address.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(et_contact.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入联系人姓名");
            et_contact.requestFocus();
            et_contact.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(et_contact_way.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入联系人手机号");
            et_contact_way.requestFocus();
            et_contact_way.setFocusable(true);
            return;
        }

        // The format check runs only after the empty check, so an empty field reports a missing
        // number rather than a bad format.
        if (!Utils.isMatchered(et_contact_way.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "联系人手机号格式不正确!");
            et_contact_way.requestFocus();
            et_contact_way.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(et_contact_email.getText().toString().trim())) {
            ToastUtils.showShortToast(activity, "请输入联系人邮箱!");
            et_contact_email.requestFocus();
            et_contact_email.setFocusable(true);
            return;
        }else {
            if(!Utils.isEmail(et_contact_email.getText().toString().trim())){
                ToastUtils.showShortToast(activity, "联系人邮箱格式不正确!");
                et_contact_email.requestFocus();
                et_contact_email.setFocusable(true);
                return;
            }
        }

        //        ===============续存====================================================
        TreeMap<String, String> TreeMap = new TreeMap<>();
        // The signed map holds the core fields. Docker, install address, MerchantID, remark,
        // branch, agreement type, email and the bank-activity flag are passed to addMirFirst
        // outside it. A missing docker or branch is sent as an empty string.
        String UserCode = "10000001";
        TreeMap.put("UserCode", UserCode);
        String Timespan = AppUtils.getTimeSpan();
        TreeMap.put("Timespan", Timespan);
        TreeMap.put("BodyID", SPHelper.getBodyId());
        TreeMap.put("BodyDetailType", SPHelper.getBodyDetailType());
        TreeMap.put("AgentID", subMerBean.getAgentID());
        TreeMap.put("IntoChannelID", channelBean.getChannelID());
        TreeMap.put("OperationerID", clerkBean.getOperationerID());
        TreeMap.put("Mcc", mccInfoBean.getMcc());
        TreeMap.put("MerchantName", et_mer_name.getText().toString().trim());
        TreeMap.put("MerchantShortName", et_simple_name.getText().toString().trim());
        TreeMap.put("ReceiptName", et_receipt_title.getText().toString().trim());
        TreeMap.put("ProvinceID", province.getAreaID());
        TreeMap.put("CityID", city.getAreaID());
        TreeMap.put("CountyID", district.getAreaID());
        TreeMap.put("DetailAddress", et_address.getText().toString().trim());
        TreeMap.put("ContactPersonal", et_contact.getText().toString().trim());
        TreeMap.put("ContactTelephone", et_contact_way.getText().toString().trim());
        TreeMap.put("Source", sourceBean.getCode());
        String md5data = AppUtils.getBeforeSignData(TreeMap);
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
        mPresenter.addMirFirst(
                SPHelper.getBodyId(),
                UserCode,
                Timespan,
                SPHelper.getBodyDetailType(),
                subMerBean.getAgentID(),
                channelBean.getChannelID(),
                clerkBean.getOperationerID(),
                dockerBean == null ? "":dockerBean.getDockerID(),
                et_mer_name.getText().toString().trim(),
                et_simple_name.getText().toString().trim(),
                mccInfoBean.getMcc(),
                et_receipt_title.getText().toString().trim(),
                province.getAreaID(),
                city.getAreaID(),
                district.getAreaID(),
                et_address.getText().toString().trim(),
                et_location_address.getText().toString().trim(),
                et_contact.getText().toString().trim(),
                et_contact_way.getText().toString().trim(),
                MerchantID,
                et_remark.getText().toString().trim(),
                sourceBean.getCode(),
                branchBank == null ? "" : branchBank.getBankID(),
                IsEContral,
                et_contact_email.getText().toString().trim(),
                IsJoinBankActivity,
                sign
        );
    }


    @Override
    public void onAddMirFirst(AddMerchantBean bean) {
        // Status "00" means success. The new MerchantID is saved in SPHelper, in this fragment and
        // on the activity; the channel ID and agreement label are handed to the activity; and step
        // 1 is shown. Any other status shows the server message when there is one.
        if (bean != null && bean.getStatus().equals("00")) {
            SPHelper.setMerchantId(bean.getData().getMerchantID());
            activity.step = 1;
            MerchantID = bean.getData().getMerchantID();
            activity.MerchantID = bean.getData().getMerchantID();
            activity.ChannelID = channelBean.getChannelID();
            activity.AgreeType = tv_agree_type.getText().toString().trim();
            activity.switchFragment(activity.step);
        } else {
            if (bean != null && bean.getMsg() != null) {
                ToastUtils.showShortToast(activity, bean.getMsg());
            }
        }
    }

    /**
     * Left empty: of the submission callbacks, only onAddMirFirst is handled by this page.
     */
    @Override
    public void onAddMirSecond(AddMerchantBean bean) {

    }

    @Override
    public void onAddMirThird(AddMerchantBean bean) {

    }


    @Override
    public void onGetMirMerchantInfo(MirMerchantBean bean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {

    }

    /**
     * The upload reply is not read, so netContent keeps the old PicID after a new upload.
     */
    @Override
    public void onUploadPic(UploadPicBean picBean) {

    }

    private void upLoadImage() {
        // Copies the current picture type and looks up an existing server picture of that type to
        // reuse its PicID; the ID is empty for a new type. It aborts with a toast when no encoded
        // content is stored. The base64 content itself is part of the signed map.
        String imageType = this.imageType;
        MirMerchantBean.DataBean.PicInfoBean picInfoBean = netContent.get(imageType);
        imageID = picInfoBean != null ? picInfoBean.getPicID() : "";

        String imageContent = dataContent.get(imageType);
        if (imageContent == null) {
            ToastUtils.showShortToast(activity, "压缩图片出错，请重试!");
            return;
        }
        Log.e("TAG", "imageID=" + imageID);
        TreeMap<String, String> TreeMap = new TreeMap<>();
        String UserCode = "10000001";
        TreeMap.put("UserCode", UserCode);
        String Timespan = AppUtils.getTimeSpan();
        TreeMap.put("Timespan", Timespan);
        TreeMap.put("ImageID", imageID);
        TreeMap.put("BodyID", SPHelper.getBodyId());
        TreeMap.put("MerchantID", MerchantID);
        TreeMap.put("ImageType", imageType);
        TreeMap.put("ImageContent", imageContent);
        String md5data = AppUtils.getBeforeSignData(TreeMap);
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
        mPresenter.upLoadPic(SPHelper.getBodyId(), UserCode, Timespan, MerchantID, imageType, imageContent, imageID, sign);
    }


    @Override
    public void onGetBankList(BankBean bankList) {

    }

    //-------------------------onCenterBank---------------------
    @Override
    public void onCenterBank(BankServerBean centerBankBean) {
        // Builds the BankPicker from the head-bank list and docks it at the bottom, full width. A
        // reply with null data keeps the previous picker.
        if (centerBankBean != null && centerBankBean.getData() != null) {
            centerBean = centerBankBean.getData();
            bankPicker = new BankPicker(activity, R.style.MyTypeDialog, centerBean);
            Window window = bankPicker.getWindow();
            if (window == null) {
                return;
            }
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onGetBankService4Province(BankServerBean provinceBankBeanResult) {
        // Bank provinces go into the picker only while it is showing. An empty or null list shows
        // the server message, or a generic format-error toast when there is none.
        if (provinceBankBeanResult != null) {
            provinceBankBean = provinceBankBeanResult.getData();
            if (provinceBankBean != null && provinceBankBean.size() > 0) {
                if (bankPicker == null || !bankPicker.isShowing()) return;
                bankPicker.setBankList(provinceBankBean);
            } else {
                if (provinceBankBeanResult.getMsg() != null) {
                    ToastUtils.showShortToast(activity, provinceBankBeanResult.getMsg());
                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            }
        }
    }

    @Override
    public void onGetBankService4City(BankServerBean cityBankBeanResult) {
        // Same handling for the bank cities listed under the chosen province; they fill the
        // picker's last level.
        if (cityBankBeanResult != null) {
            cityBankBean = cityBankBeanResult.getData();
            if (cityBankBean != null && cityBankBean.size() > 0) {
                if (bankPicker == null || !bankPicker.isShowing()) return;
                bankPicker.setBranchBankList(cityBankBean);
            } else {
                if (cityBankBeanResult.getMsg() != null) {
                    ToastUtils.showShortToast(activity, cityBankBeanResult.getMsg());
                } else {
                    ToastUtils.showShortToast(activity, "数据格式有误");
                }
            }
        }
    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {
        // Kept on the activity; this page never reads it back.
        activity.channelAndRateBean = channelAndRateBean;
    }


    @Override
    public void onBranchBank(BankServerBean bean) {

    }

    @Override
    public void onBank(BankServerBean bankServerBean) {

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
    public void onDeleteAptitude(DeleteBean bean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean bean) {
        // Acts only when a channel is already chosen. The entry with the same ChannelID replaces
        // channelBean, giving it fields such as IsSupportEContral. With several matches the last
        // one wins; with none, the old bean stays.
        if(channelBean == null) return;

        for (ChannelBean.DataBean dataBean : bean.getData()) {
            if (dataBean.getChannelID().equals(channelBean.getChannelID())) {
                channelBean = dataBean;
            }
        }

        if (channelBean.getIsSupportEContral() != null) {
            channelBean.getIsSupportEContral().equals("1");
        }
    }

    @Override
    public void onGetJoinBankActivity(ChannelBean bean) {
        // Same replacement, for the channel list requested when IsJoinBankActivity is "1".
        if(channelBean == null) return;

        for (ChannelBean.DataBean dataBean : bean.getData()) {
            if (dataBean.getChannelID().equals(channelBean.getChannelID())) {
                channelBean = dataBean;
            }
        }

        if (channelBean.getIsSupportEContral() != null) {
            channelBean.getIsSupportEContral().equals("1");
        }
    }

    /**
     * Chooses the channel lookup, and an empty category stops with a toast. With
     * IsJoinBankActivity "1", the activity city is also required and signed, and
     * getJoinBankActivity is requested. Any other value, null included, requests
     * getNotJoinBankActivity with only category, agent and Flag. For example, a null flag with
     * category "X" takes the second path.
     */
    private void getChannel(String ChannelCategoryID,String BankActivityCityID, String AgentID, String Flag, String IsJoinBankActivity) {
        if(TextUtils.isEmpty(ChannelCategoryID)) {
            ToastUtils.showShortToast(getActivity(), "产品大类不能为空!");
            return;
        }


        if ("1".equals(IsJoinBankActivity)) {
            if (TextUtils.isEmpty(BankActivityCityID)) {
                ToastUtils.showShortToast(getActivity(), "活动区域不能为空!");
                return;
            }

            TreeMap<String, String> TreeMap = new TreeMap<>();
            String UserCode = "10000001";
            TreeMap.put("UserCode", UserCode);
            String Timespan = AppUtils.getTimeSpan();
            TreeMap.put("Timespan", Timespan);
            TreeMap.put("BodyID", SPHelper.getBodyId());
            TreeMap.put("ChannelCategoryID", ChannelCategoryID);
            TreeMap.put("BankActivityCityID", BankActivityCityID);
            TreeMap.put("AgentID", AgentID);
            TreeMap.put("Flag", Flag);
            String md5data = AppUtils.getBeforeSignData(TreeMap);
            String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
            mPresenter.getJoinBankActivity(SPHelper.getBodyId(), UserCode, Timespan, AgentID, ChannelCategoryID, BankActivityCityID, Flag, sign);
        } else {
            TreeMap<String, String> TreeMap = new TreeMap<>();
            String UserCode = "10000001";
            TreeMap.put("UserCode", UserCode);
            String Timespan = AppUtils.getTimeSpan();
            TreeMap.put("Timespan", Timespan);
            TreeMap.put("BodyID", SPHelper.getBodyId());
            TreeMap.put("ChannelCategoryID", ChannelCategoryID);
            TreeMap.put("AgentID", AgentID);
            TreeMap.put("Flag", Flag);

            String md5data = AppUtils.getBeforeSignData(TreeMap);
            String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", md5data);
            mPresenter.getNotJoinBankActivity(SPHelper.getBodyId(), UserCode, Timespan, AgentID, ChannelCategoryID, Flag, sign);
        }

    }

}
