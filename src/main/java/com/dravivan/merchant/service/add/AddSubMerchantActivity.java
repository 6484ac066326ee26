/*
 * Collects the details of a new agent under a chosen parent agent, gathers one picture for each
 * required qualification type, and submits them through the presenter. On start it sends three
 * signed requests (province list, picture types, pictures), and the replies arrive through the
 * ServiceOptContract.View callbacks, which build the address picker and the list of picture types.
 * Parent agent, bank and branch are picked in SelectSubActivity and come back through
 * onActivityResult. Pictures come from the camera or a capture screen, are compressed by Luban,
 * and are stored per type in dataContent as Base64 and in dataMap as bitmaps. next checks every
 * field and that each listed type has a picture, then signs the form and calls addAgent;
 * onAddAgent closes the screen when the status is "00".
 */
package com.dravivan.merchant.service.add;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.PicListAdapter;
import com.dravivan.merchant.bean.AddSaleManBean;
import com.dravivan.merchant.bean.AgentBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.OperaterInfoBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.contract.ServiceOptContract;
import com.dravivan.merchant.enter.fragment.FileUtil;
import com.dravivan.merchant.model.ServiceOptModel;
import com.dravivan.merchant.persenter.ServiceOptPresenter;
import com.dravivan.merchant.service.BitMapBean;
import com.dravivan.merchant.service.agent.NewAddAgentBean;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.PhotoUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.addresspicker.AddressPicker;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import fule.com.mydatapicker.DataPickerDialog;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Acts both as the presenter's view and as the click handler for every clickable form row; the
 * presenter and model are linked to it in initPresenter.
 */
public class AddSubMerchantActivity extends BaseActivity<ServiceOptPresenter, ServiceOptModel> implements ServiceOptContract.View, View.OnClickListener {
    //签名密钥
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private LinearLayout ll_sub_merchant;
    private LinearLayout ll_bank;
    private LinearLayout ll_branch_bank, ll_area;
    private TextView tv_sub_merchant, tv_area;
    private TextView tv_bank;
    private TextView tv_branch_bank;
    /**
     * Parent agent picked in SelectSubActivity; it is null until then, and next refuses to submit
     * while it is null.
     */
    private SubMerListBean.DataBean subMerBean;
    private EditText et_mer_name;
    private EditText et_contact;
    private EditText et_contact_way;
    private EditText et_email;
    private AddressPicker addressPicker;
    private List<AreaBean.DataBean> provinceBean;
    private List<AreaBean.DataBean> cityBean;
    private List<AreaBean.DataBean> districtBean;
    /**
     * Set one at a time by the address picker's click listeners; next reads their area IDs only
     * after it has checked that tv_area is non-empty, and only onDistrictClick fills that text.
     */
    private AreaBean.DataBean province;
    private AreaBean.DataBean city;
    private AreaBean.DataBean district;
    private EditText et_developer_name;
    private EditText et_account_name;
    private EditText et_account;
    /**
     * Set from result code 211; select_branch_bank needs it in order to pass BankID, so a branch
     * can only be picked after a bank.
     */
    private BankBean.DataBean bankBean;
    private BranchBankBean.DataBean branchBankBean;
    private Button btn_ok;
    /**
     * Trimmed form values captured in next and used both for the signed map and for the addAgent
     * call.
     */
    private String AgentName, ContactPerson, ContactPhone, ContactEmail, Developer, AccountName, IDCardNo, Account;
    //选择下家的code
    private static final int SELECT_SUB_MERCHANT = 100;
    //选择银行的code
    private static final int SELECT_BANK = 111;
    //选择支行的code
    private static final int SELECT_BRANCH_BANK = 112;
    private RecyclerView recyclerView;
    private PicListAdapter adapter;
    /**
     * Backing list handed to the adapter; the compressor's onSuccess clears and refills this same
     * instance, so the adapter sees the change after notifyDataSetChanged.
     */
    private List<BitMapBean> listBean;
    private ImageView image;
    public static final int RC_TAKE_PHOTO = 1;
    private PopupWindow popupAvatarWindow;
    /**
     * Output URI of the last takePhoto call; onActivityResult reads the camera result back from
     * this field rather than from the returned Intent.
     */
    private Uri imageUri;
    /**
     * Display keys of the picture types, refilled by onGetTaxPicType and shown by
     * showChooseDialog; it stays empty until that reply arrives.
     */
    private List<String> list = new ArrayList<>();
    private Dialog chooseDialog;
    /**
     * Required picture types from the server; null until onGetTaxPicType runs, and next blocks
     * submission while it is null.
     */
    private List<TaxPicType.DataBean.KvPairsBean> dataBeans;
    /**
     * Value of the type chosen last in the chooser; the next capture is stored under it, so it
     * must be set before the camera or capture screen starts.
     */
    private String imageType = "";
    private TaxPicType picType;
    private static final int REQUEST_CODE_CUSTOM = 132;
    /**
     * Maps a picture type value to the Base64 of its compressed picture; a second picture of the
     * same type replaces the first, and its key set is what next checks and sends.
     */
    private Map<String, String> dataContent = new HashMap<>();
    /**
     * Maps a picture type value to its bitmap, updated next to dataContent and used to rebuild the
     * grid.
     */
    private Map<String, Bitmap> dataMap = new HashMap<>();
    private EditText et_card_number;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * From API 23 (M) upward, draws a white status bar with dark icons; older versions keep the
     * theme's bar.
     */
    private void initColor() {
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //   添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //  设置状态栏为白色
            window.setStatusBarColor(getResources().getColor(R.color.white));

            //   设置状态栏文字为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code SELECT_SUB_MERCHANT (100) carries the chosen parent agent as a serialized
        // subMerBean extra.
        if (resultCode == SELECT_SUB_MERCHANT) {
            subMerBean = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");
            tv_sub_merchant.setText(subMerBean.getAgentName());
        }
        // Result code 211 carries the chosen bank; once it is set, select_branch_bank is allowed
        // to open.
        if (resultCode == 211) {
            bankBean = (BankBean.DataBean) data.getSerializableExtra("bankBean");
            tv_bank.setText(bankBean.getBankName());
        }
        // Result code 212 carries the chosen branch.
        if (resultCode == 212) {
            branchBankBean = (BranchBankBean.DataBean) data.getSerializableExtra("branchBankBean");
            tv_branch_bank.setText(branchBankBean.getBankBranchName());
        }
        // The capture screen returns the picture's URI in the Intent data; FileUtil resolves it to
        // a file, and when no file is found nothing is stored.
        if (requestCode == REQUEST_CODE_CUSTOM && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.e("imageType", "imageType=" + imageType);
            File file = FileUtil.getFile(this, uri);
            if (file != null) {
                // imageType is passed by value, so the compressed result is filed under the type
                // chosen before this capture even if the field changes while Luban runs.
                withLs(assetsToFiles(file), imageType, dataContent, dataMap);
            }
        }
        // The camera writes to the imageUri handed over in takePhoto, so the file is resolved from
        // that field and not from data.
        if (resultCode == RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            Log.e("imageType", "imageType=" + imageType);
            File file = FileUtil.getFile(this, imageUri);
            if (file != null) {
                withLs(assetsToFiles(file), imageType, dataContent, dataMap);
            }
        }
    }

    /**
     * Views are looked up before initSpinner, getData and getPics send their requests, because the
     * replies write to tv_area, the picker and the type list.
     */
    @Override
    public void initView() {
        initColor();
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        ll_sub_merchant = (LinearLayout) findViewById(R.id.ll_sub_merchant);
        ll_sub_merchant.setOnClickListener(this);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        ll_area.setOnClickListener(this);
        et_mer_name = (EditText) findViewById(R.id.et_mer_name);
        tv_sub_merchant = (TextView) findViewById(R.id.tv_sub_merchant);
        et_contact = (EditText) findViewById(R.id.et_contact);
        et_contact_way = (EditText) findViewById(R.id.et_contact_way);
        et_email = (EditText) findViewById(R.id.et_email);
        et_developer_name = (EditText) findViewById(R.id.et_developer_name);
        et_account_name = (EditText) findViewById(R.id.et_account_name);
        et_account = (EditText) findViewById(R.id.et_account);
        ll_bank = (LinearLayout) findViewById(R.id.ll_bank);
        ll_bank.setOnClickListener(this);
        ll_branch_bank = (LinearLayout) findViewById(R.id.ll_branch_bank);
        ll_branch_bank.setOnClickListener(this);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_branch_bank = (TextView) findViewById(R.id.tv_branch_bank);
        tv_area = (TextView) findViewById(R.id.tv_area);
        et_card_number = (EditText) findViewById(R.id.et_card_number);
        initSpinner();
        findViewById(R.id.add).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        image = (ImageView) findViewById(R.id.image);
        // The list must exist before setRecyclerView hands it to the adapter.
        listBean = new ArrayList<>();
        setRecyclerView(recyclerView, listBean);
        getData();
        getPics();

    }

    /**
     * Closes the screen the same way the back button does.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sub_merchant;
    }

    /**
     * The add button starts the chain chooser, permission request, source popup and capture;
     * btn_ok submits, and the other rows open their pickers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                showChooseDialog(this.list);
                break;
            case R.id.btn_ok:
                next();
                break;
            case R.id.ll_area:
                showAreaList();
                break;
            case R.id.ll_sub_merchant:
                select_sub_merchant(v);
                break;
            case R.id.ll_bank:
                select_bank(v);
                break;
            case R.id.ll_branch_bank:
                select_branch_bank(v);
                break;
        }
    }

    /**
     * Requests the picture types, whose reply lands in onGetTaxPicType. The TreeMap keeps the
     * signed fields in key order (BodyID, Timespan, UserCode), and the same timestamp string goes
     * into both the signature and the request so that the two match.
     */
    private void getData() {
        TreeMap<String, String> datas = new TreeMap<>();
        datas.put("UserCode", "10000001");
        String timestamp = AppUtils.getTimeSpan();
        datas.put("Timespan", timestamp);
        datas.put("BodyID", SPHelper.getBodyId());
        String sign = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(datas));
        mPresenter.getTaxPicType(SPHelper.getBodyId(), "10000001", timestamp, sign);

    }

    /**
     * Same signing pattern as getData, fetching the province list; onGetProvinceList uses the
     * reply to build the address picker.
     */
    private void initSpinner() {
        TreeMap<String, String> datas = new TreeMap<>();
        datas.put("UserCode", "10000001");
        String timestamp = AppUtils.getTimeSpan();
        datas.put("Timespan", timestamp);
        datas.put("BodyID", SPHelper.getBodyId());
        String sign = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(datas));
        mPresenter.getProvince(SPHelper.getBodyId(), "10000001", timestamp, sign, "");

    }

    /**
     * Same signing pattern as getData; its reply goes to onGetTaxPic, which does nothing here.
     */
    private void getPics() {
        TreeMap<String, String> datas = new TreeMap<>();
        datas.put("UserCode", "10000001");
        String timestamp = AppUtils.getTimeSpan();
        datas.put("Timespan", timestamp);
        datas.put("BodyID", SPHelper.getBodyId());
        String sign = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(datas));
        mPresenter.getTaxPic(SPHelper.getBodyId(), "10000001", timestamp, sign);

    }

    /**
     * Opens SelectSubActivity with flag "1"; onActivityResult reads the subMerBean extra when the
     * result code equals SELECT_SUB_MERCHANT.
     */
    public void select_sub_merchant(View view) {
        Intent intent = new Intent(AddSubMerchantActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    //下一步  提交
    private void next() {
        // The checks run in form order and stop at the first failure with a toast. Developer is
        // the only text field that may be left empty.
        if (subMerBean == null) {
            ToastUtils.showShortToast(this, "请选择所属服务商");
            return;
        }
        AgentName = et_mer_name.getText().toString().trim();
        if (TextUtils.isEmpty(AgentName)) {
            ToastUtils.showShortToast(this, "请输入服务商名称");
            return;
        }
        // Only onDistrictClick writes a non-empty area text, and picking a province or city clears
        // it, so a non-empty text means province, city and district are all set for the ID lookups
        // below.
        if (TextUtils.isEmpty(tv_area.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "请选择所在地区");
            return;
        }
        ContactPerson = et_contact.getText().toString().trim();
        if (TextUtils.isEmpty(ContactPerson)) {
            ToastUtils.showShortToast(this, "请输入联系人姓名");
            return;
        }
        ContactPhone = et_contact_way.getText().toString().trim();
        if (TextUtils.isEmpty(ContactPhone)) {
            ToastUtils.showShortToast(this, "请输入联系人手机号");
            return;
        }
        ContactEmail = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(ContactEmail)) {
            ToastUtils.showShortToast(this, "请输入联系人邮箱");
            return;
        }
        Developer = et_developer_name.getText().toString().trim();
        AccountName = et_account_name.getText().toString().trim();
        if (TextUtils.isEmpty(AccountName)) {
            ToastUtils.showShortToast(this, "请输入账户名");
            return;
        }
        IDCardNo = et_card_number.getText().toString().trim();
        if (TextUtils.isEmpty(IDCardNo)) {
            ToastUtils.showShortToast(this, "请输入身份证号");
            return;
        }
        Account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(Account)) {
            ToastUtils.showShortToast(this, "请输入银行账号");
            return;
        }
        if (bankBean == null) {
            ToastUtils.showShortToast(this, "请选择开户银行");
            return;
        }
        if (branchBankBean == null) {
            ToastUtils.showShortToast(this, "请选择所在网点");
            return;
        }

        // Without the type list the completeness check below cannot run.
        if (this.dataBeans == null) {
            ToastUtils.showShortToast(this, "资质列表为空，请联系管理员!");
            return;
        }
        // Starts from all required types and removes each type whose value has a picture in
        // dataContent; whatever remains is missing. With types A (value 1) and B (value 2) and
        // only 1 uploaded, tempList ends as [B] and the toast names B's key.
        Set<String> strings = dataContent.keySet();
        List<TaxPicType.DataBean.KvPairsBean> tempList = new ArrayList<>(this.dataBeans);
        List<TaxPicType.DataBean.KvPairsBean> temp = new ArrayList<>();
        for (String s : strings) {
            for (TaxPicType.DataBean.KvPairsBean tempBean : this.dataBeans) {
                if (s.equals(tempBean.getValue())) {
                    temp.add(tempBean);
                }
            }
        }
        tempList.removeAll(temp);
        // Builds {"TaxPicInfos":[{"PicType":value,"PicBase64":data},...]} from every stored
        // picture; this JSON is built and logged before the missing-type check can return.
        JsonArray jsonArray = new JsonArray();
        for (String s : strings) {
            String s1 = dataContent.get(s);
            JsonObject taxInfo = new JsonObject();
            taxInfo.addProperty("PicType", s);
            taxInfo.addProperty("PicBase64", s1);
            jsonArray.add(taxInfo);
        }
        JsonObject pics = new JsonObject();
        pics.add("TaxPicInfos", jsonArray);
        String s = pics.toString();
        Log.e("TAG", s);

        // Only the first missing type is named, so the user uploads them one at a time.
        if (tempList.size() > 0) {
            ToastUtils.showShortToast(this, "请上传" + tempList.get(0).getKey() + "!");
            return;
        }
        // The TreeMap sorts these fields before signing; IDCardNo and the picture JSON s are
        // passed to addAgent next to the signature and are not part of this map.
        TreeMap<String, String> datas = new TreeMap<>();
        datas.put("UserCode", "10000001");
        String timestamp = AppUtils.getTimeSpan();
        datas.put("Timespan", timestamp);
        datas.put("BodyID", SPHelper.getBodyId());
        datas.put("BelongAgentID", subMerBean.getAgentID());
        datas.put("AgentName", AgentName);
        datas.put("ProvinceID", province.getAreaID());
        datas.put("CityID", city.getAreaID());
        datas.put("CountyID", district.getAreaID());
        datas.put("ContactPerson", ContactPerson);
        datas.put("ContactPhone", ContactPhone);
        datas.put("ContactEmail", ContactEmail);
        datas.put("Developer", Developer);
        datas.put("AccountName", AccountName);
        datas.put("Account", Account);
        datas.put("BankID", bankBean.getBankID());
        datas.put("BranchBankID", branchBankBean.getBankBranchID());
        String sign = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(datas));
        datas.put("Sign", sign);

        // The server's answer arrives in onAddAgent.
        mPresenter.addAgent(SPHelper.getBodyId(), "10000001", timestamp,
                subMerBean.getAgentID(), AgentName, province.getAreaID(), city.getAreaID(),
                district.getAreaID(), ContactPerson, ContactPhone,
                ContactEmail, Developer, AccountName, Account, bankBean.getBankID(), branchBankBean.getBankBranchID(),
                s,IDCardNo,sign);

    }

    /**
     * Opens SelectSubActivity with flag "21"; the chosen bank comes back with result code 211.
     */
    public void select_bank(View view) {
        Intent intent = new Intent(AddSubMerchantActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "21");
        startActivityForResult(intent, SELECT_BANK);
    }

    /**
     * Needs a bank first because its BankID goes to SelectSubActivity along with flag "31"; the
     * branch comes back with result code 212.
     */
    public void select_branch_bank(View view) {
        if (bankBean == null) {
            ToastUtils.showShortToast(this, "请先选择开户行!");
            return;
        }
        Intent intent = new Intent(AddSubMerchantActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "31");
        intent.putExtra("BankID", bankBean.getBankID());
        startActivityForResult(intent, SELECT_BRANCH_BANK);
    }

    @Override
    public void onGetAgentInfo(AgentBean agentBean) {

    }

    @Override
    public void onGetSonAgent(AgentBean agentBean) {

    }

    /**
     * Builds the picker once the provinces arrive, and until then showAreaList does nothing. The
     * window is pinned to the bottom edge at full width with no padding; if the dialog has no
     * window, the picker is kept without that styling.
     */
    @Override
    public void onGetProvinceList(AreaBean areaBean) {
        if (areaBean != null && areaBean.getData() != null) {
            provinceBean = areaBean.getData();
            addressPicker = new AddressPicker(this, R.style.MyTypeDialog, provinceBean);
            Window window = addressPicker.getWindow();
            if (window == null)
                return;
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onGetOperaterInfo(OperaterInfoBean queryMemInfoBean) {

    }

    /**
     * Cities reach the picker only while it is open; an empty list shows the server's message, or
     * a fixed format-error toast when there is no message.
     */
    @Override
    public void onGetCityList(AreaBean areaBean) {
        if (areaBean == null)
            return;
        else {
            cityBean = areaBean.getData();
            if (cityBean != null && cityBean.size() > 0) {
                if (addressPicker != null && addressPicker.isShowing()) {
                    addressPicker.setCityList(cityBean);
                }
            } else {
                if (areaBean.getMsg() != null) {
                    ToastUtils.showShortToast(this, areaBean.getMsg());
                } else {
                    ToastUtils.showShortToast(this, "数据格式有误");
                }
            }

        }
    }

    /**
     * Here the picker check comes before the empty check, so an empty district reply that arrives
     * while the picker is closed shows no toast.
     */
    @Override
    public void onGetDistrict(AreaBean areaBean) {
        if (areaBean == null)
            return;
        else {
            if (addressPicker == null || !addressPicker.isShowing())
                return;
            districtBean = areaBean.getData();
            if (districtBean != null && districtBean.size() > 0) {
                addressPicker.setDistrictList(districtBean);
            } else {
                if (areaBean.getMsg() != null) {
                    ToastUtils.showShortToast(this, areaBean.getMsg());
                } else {
                    ToastUtils.showShortToast(this, "数据格式有误");
                }
            }
        }
    }

    /**
     * Shows the server's message. Status "00" makes the confirm button close this screen; any
     * other status only dismisses the dialog, leaving the form to correct and resubmit.
     */
    @Override
    public void onAddAgent(NewAddAgentBean bean) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        dialog.setTitle("提示");
        dialog.setMessage(bean.getMsg());
        if (bean.getStatus().equals("00")) {
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AddSubMerchantActivity.this.finish();
                }
            });
        } else {
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        dialog.create().show();
    }

    /**
     * Shows the picker and registers its three listeners again on each call, each set call
     * replacing the earlier listener. The picker then drives the chain province click, city
     * request, city click, district request, district click.
     */
    private void showAreaList() {
        if (addressPicker == null) return;
        addressPicker.show();

        addressPicker.setProvinceClickListener(new AddressPicker.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(AreaBean.DataBean province) {
                TreeMap<String, String> datas = new TreeMap<>();
                datas.put("UserCode", "10000001");
                String timestamp = AppUtils.getTimeSpan();
                datas.put("Timespan", timestamp);
                datas.put("BodyID", SPHelper.getBodyId());
                // The province's own area ID becomes ParentAreaID for the city request; clearing
                // tv_area makes next treat the address as incomplete until a district is picked.
                String areaID = province.getAreaID();
                datas.put("ParentAreaID", areaID);
                String sign = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(datas));
                mPresenter.getCity(SPHelper.getBodyId(), "10000001", timestamp, sign, areaID);
                AddSubMerchantActivity.this.province = province;
                tv_area.setText("");
            }
        });
        addressPicker.setCityClickListener(new AddressPicker.OnCityClickListener() {
            @Override
            public void onCityClick(AreaBean.DataBean city) {
                TreeMap<String, String> datas = new TreeMap<>();
                datas.put("UserCode", "10000001");
                String timestamp = AppUtils.getTimeSpan();
                datas.put("Timespan", timestamp);
                datas.put("BodyID", SPHelper.getBodyId());
                // Same as the province step, with the city as ParentAreaID; districts come back
                // through onGetDistrict.
                String areaID = city.getAreaID();
                datas.put("ParentAreaID", areaID);
                String sign = AppUtils.encoderByMd5(SIGN_KEY, AppUtils.getBeforeSignData(datas));
                mPresenter.getDistrict(SPHelper.getBodyId(), "10000001", timestamp, sign, areaID);
                AddSubMerchantActivity.this.city = city;
                tv_area.setText("");
            }
        });
        addressPicker.setDistrictClickListener(new AddressPicker.OnDistrictClickListener() {
            @Override
            public void onDistrictClick(AreaBean.DataBean district) {
                // Final step: the text joins the province, city and district names with spaces,
                // for example "P C D".
                AddSubMerchantActivity.this.district = district;
                addressPicker.dismiss();
                tv_area.setText(province.getAreaName() + " " + city.getAreaName() + " " + district.getAreaName());
            }
        });
    }

    /**
     * Two-column vertical grid of captured pictures. Item click, edit and delete are wired to
     * empty handlers, so a tile changes only when another picture is captured for the same type.
     */
    private void setRecyclerView(RecyclerView recyclerView, List<BitMapBean> listBean) {
        adapter = new PicListAdapter<BitMapBean>(this, listBean, 0);
        // 确定列数
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        adapter.setListener(new PicListAdapter.OnItemOptListener() {
            @Override
            public void onEditPic(String type_code, String picPath) {

            }

            @Override
            public void onDeletePic(String str) {

            }
        });
    }


    /**
     * Lists the type keys with the first one preselected. Picking a key maps it to its value
     * through getImageType and then requests permissions, which leads to the source popup.
     */
    private void showChooseDialog(List<String> list) {
        if (list.size() == 0) {
            ToastUtils.showShortToast(this, "资质列表为空，请联系管理员!");
            return;
        }
        chooseDialog = new DataPickerDialog.Builder(this).setData(list)
                .setSelection(0).setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String s, int pos) {
                        // 数据选择器回调
                        Log.e("TAG", s);
                        imageType = getImageType(s);
                        Log.e("TAG", imageType);
                        checkPermission();

                    }

                    @Override
                    public void onCancel() {
                        // 数据选择器取消选择回调
                    }
                }).create();
        chooseDialog.show();
    }

    /**
     * Request code 200 is matched again in listener.onSucceed; when permission is denied nothing
     * happens and no popup appears.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    /**
     * Kept as a field so AndPermission can call it back; only request code 200 opens the popup.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 200) {
                // The popup is anchored to the add button.
                showAvatarWindow(findViewById(R.id.add));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
        }
    };

    /**
     * Returns early while a popup is already showing, so taps do not stack windows. Dims the
     * activity to alpha 0.4, and the dismiss listener restores 1, so every way of closing the
     * popup also undims the screen.
     */
    private void showAvatarWindow(View view) {
        if (popupAvatarWindow != null && popupAvatarWindow.isShowing())
            return;
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_picture, null);
        // 创建PopupWindow实例
        popupAvatarWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 弹出时调暗背景
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupAvatarWindow.setFocusable(true);
        popupAvatarWindow.setBackgroundDrawable(new BitmapDrawable());
        popupAvatarWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupAvatarWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        setAvatarButtonListeners(layout);
        //点击其他地方消失
        popupAvatarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Each button dismisses the popup first, which undims the screen, and then starts its source:
     * take photo uses the system camera, and the gallery button opens the capture screen with take
     * type "1".
     */
    private void setAvatarButtonListeners(RelativeLayout layout) {
        TextView button_cancel = (TextView) layout.findViewById(R.id.text_cancel);
        TextView button_take_photo = (TextView) layout.findViewById(R.id.text_take_photo);
        TextView button_select_gallery = (TextView) layout.findViewById(R.id.text_select_gallery);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
            }
        });
        button_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                takePhoto();
            }
        });
        button_select_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAvatarWindow.dismiss();
                baiDuTakePhoto("1");
            }
        });
    }


    /**
     * Replaced inside takePhoto before it is used.
     */
    private File fileUri = new File(android.os.Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    /**
     * Writes the capture to photo.jpg in the app's external Downloads folder, so each capture
     * overwrites the previous one. From API 24 the camera gets a FileProvider content URI under
     * the app's authority, because plain file URIs cannot be shared with other apps there.
     */
    private void takePhoto() {
        fileUri = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        //通过FileProvider创建一个content类型的Uri
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", fileUri);
        }
        // Above API 29 the same path is rebuilt and wrapped again, giving the same URI as the API
        // 24 branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            fileUri = new File(getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).getPath() + "/photo.jpg");
            imageUri = FileProvider.getUriForFile(this, "com.dravivan.merchant.fileprovider", fileUri);
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//将拍取的照片保存到指定URI
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    /**
     * Opens the capture screen with an output path from FileUtil.getSaveFile, content type
     * "general" and the given take type; its result comes back under REQUEST_CODE_CUSTOM with the
     * picture URI in the Intent data.
     */
    private void baiDuTakePhoto(String takeType) {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        intent.putExtra("takeType", takeType);
        startActivityForResult(intent, REQUEST_CODE_CUSTOM);
    }

    /**
     * Scans every pair, so with duplicate keys the last match wins, and with no match it returns
     * "99". It needs picType, which onGetTaxPicType sets in the same step that fills the chooser's
     * list, so a choice can only be made once picType exists.
     */
    private String getImageType(String s) {
        String imageType = "99";
        for (TaxPicType.DataBean.KvPairsBean kvPairsBean : picType.getData().getKvPairs()) {
            if (kvPairsBean.getKey().equals(s)) {
                imageType = kvPairsBean.getValue();
            }
        }
        Log.e("APP_OkHttpClient", "getImageType=" + s + ",imageType=" + imageType);
        return imageType;
    }

    @Override
    public void onGetTaxPic(TaxPicType taxPicType) {

    }

    /**
     * Clears first so that a repeated reply does not duplicate entries; the keys become the
     * chooser's labels and the pairs become the required set that next checks.
     */
    @Override
    public void onGetTaxPicType(TaxPicType taxPicType) {
        list.clear();
        picType = taxPicType;
        dataBeans = taxPicType.getData().getKvPairs();
        for (TaxPicType.DataBean.KvPairsBean kvPairsBean : dataBeans) {
            list.add(kvPairsBean.getKey());
        }
    }

    @Override
    public void onAddSaleMan(AddSaleManBean addSaleManBean) {

    }

    /**
     * Wraps one file in a list because Luban's load takes a list.
     */
    private List<File> assetsToFiles(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        return files;
    }

    /**
     * Compresses the file with Luban asynchronously; on success it files the result under
     * imageType in both maps and rebuilds the grid. The parameters hide the fields of the same
     * names, but the call sites pass those fields, so the shared maps are the ones updated.
     */
    private <T> void withLs(List<T> files, String imageType, Map<String, String> dataContent, Map<String, Bitmap> dataMap) {
        // Files below 500 KB (Luban's ignoreBy unit) are left uncompressed, the filter skips GIFs
        // and empty paths, and the output goes to the folder from getPath.
        Luban.with(this)
                .load(files)
                .ignoreBy(500)
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for names ending in .gif in any letter
                        // case, for example "a.GIF".
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // Names the output after the base-32 MD5 of the source path, so the
                            // same source path always gets the same name and overwrites its
                            // earlier output.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            return new BigInteger(1, md.digest()).toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("鲁班", file.getAbsolutePath());
                        Uri uri = Uri.fromFile(file);
                        // 7.0及以上通过FileProvider获取压缩后图片的uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(AddSubMerchantActivity.this, "com.dravivan.merchant.fileprovider", file);
                        }
                        try {
                            // The bitmap and the Base64 both come from the same compressed file;
                            // an exception in either conversion shows a retry toast.
                            Bitmap bm = PhotoUtils.getBitmapFromUri(uri, AddSubMerchantActivity.this);
                            dataMap.put(imageType, bm);
                            dataContent.put(imageType, PhotoUtils.fileToBase64(file));
                            Set<String> strings = dataMap.keySet();
                            // Rebuilds the grid from every stored type, one tile per type, in
                            // HashMap iteration order.
                            listBean.clear();
                            for (String s : strings) {
                                BitMapBean bitMapBean = new BitMapBean();
                                bitMapBean.setPicType(s);
                                bitMapBean.setBmp(dataMap.get(s));
                                listBean.add(bitMapBean);
                            }
                            adapter.notifyDataSetChanged();
                            // The placeholder image shows only while no picture is stored.
                            if (listBean.size() == 0) {
                                image.setVisibility(View.VISIBLE);
                            } else {
                                image.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(AddSubMerchantActivity.this, "图片处理失败，请重新上传");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(AddSubMerchantActivity.this, "图片处理失败，请重新上传");
                    }
                }).launch();
    }

    /**
     * Above API 29 it uses the app's external Downloads folder, otherwise a Rich_Pay/image folder
     * on shared storage. mkdirs returns false when the folder already exists, and the path is
     * returned in either case.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Rich_Pay/image/";
        File file = new File(path);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
            path = file.getAbsolutePath();
        }
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
}
