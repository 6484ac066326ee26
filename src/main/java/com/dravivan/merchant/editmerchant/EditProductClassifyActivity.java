/*
 * Edits which POS and scan transaction types a merchant has enabled, shown as two collapsible
 * four-column grids of checkable labels. The merchant id arrives as an extra and triggers a signed
 * merchant-info request. onGetMerchantInfo then splits the stored comma-separated codes and
 * rebuilds both grids with those codes ticked; until then, initView's defaults are shown. Each
 * grid is backed by a label list and a parallel Boolean list that the item-click listeners flip in
 * place. The next button joins the ticked codes back into comma strings, signs them with the other
 * request fields and submits them. A "00" reply status opens EditRateActivity with the merchant id
 * and the fetched details.
 */
package com.dravivan.merchant.editmerchant;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.contract.EditContract;
import com.dravivan.merchant.model.EditBaseInfoModel;
import com.dravivan.merchant.persenter.EditBaseInfoPresenter;
import com.dravivan.merchant.settle.baseinfo.adapter.ProductsAdapter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class EditProductClassifyActivity extends BaseActivity<EditBaseInfoPresenter, EditBaseInfoModel>
        implements EditContract.View, View.OnClickListener {
    private TextView tv_title;
    private String MerchantID,MerchantType;
    private Button btn_next, btn_last;
    /**
     * Each label list is paired with the Boolean list of the same prefix: index i in posChecked is
     * the ticked state of posProducts.get(i), and the same holds for the scan pair. Both lists in
     * a pair are replaced together on every initData call.
     */
    private List<String> posProducts, scanProducts;
    private List<Boolean> posChecked, scanChecked;
    private RecyclerView recyclerViewPos, recyclerViewScan;
    private ProductsAdapter posAdapter, scanAdapter;
    //点击ll_pos展开/收起ll_pos_content中的POS产品列表，ll_scan同理
    private LinearLayout ll_pos, ll_pos_content, ll_scan, ll_scan_content;
    private ImageView iv_arrow_scan, iv_arrow_scan_down, iv_arrow, iv_arrow_down;
    private TextView tv_pos_tag, tv_scan_tag;
    private MerchantDetailBean merchantBean;

    /**
     * Comma-separated ticked codes built by next() and sent to the server. They are separate from
     * the same-named locals in onGetMerchantInfo.
     */
    private String posInfo, scanInfo;

    /**
     * Keys are the labels shown in the grid and values are the codes sent to the server.
     * LinkedHashMap keeps insertion order, so the grid shows labels in the order they are put.
     */
    private Map<String, String> posMap = new LinkedHashMap<>();
    private Map<String, String> scanMap = new LinkedHashMap<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("MerchantID");
        String userCode = "10000001";
        String bodyId = SPHelper.getBodyId();
        String timeSpan = AppUtils.getTimeSpan();

        // TreeMap sorts the fields by key (BodyID, MerchantID, Timespan, UserCode) before
        // getBeforeSignData turns them into the string that is MD5-signed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", userCode);
        map.put("Timespan", timeSpan);
        map.put("BodyID", bodyId);
        map.put("MerchantID", MerchantID);

        String beforeSignData = AppUtils.getBeforeSignData(map);
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        // The reply is delivered to onGetMerchantInfo, which can rebuild the grids built in
        // initView.
        mPresenter.getMerchantInfo(bodyId, userCode, timeSpan, MerchantID, signData);

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initColor();
        tv_title=findViewById(R.id.tv_title);
        ll_pos = findViewById(R.id.ll_pos);
        // Builds the grids with default ticks, so the screen is usable before the merchant info
        // comes back.
        initData();

    }

    /**
     * Default state: all 11 POS items are unticked, and 3 of the 7 scan items are ticked.
     */
    private void initData() {
        posMap.put("消费", "1");
        posMap.put("消费撤销", "2");
        posMap.put("退货", "11");
        posMap.put("余额查询", "21");
        posMap.put("消费冲正", "3");
        posMap.put("消费0", "61");
        posMap.put("预授权", "31");
        posMap.put("预授权撤销", "32");
        posMap.put("预授权完成", "33");
        posMap.put("预授权完成撤销", "34");
        posMap.put("合同查询", "70");

        scanMap.put("消费", "1");
        scanMap.put("消费撤销", "2");
        scanMap.put("退货", "11");
        scanMap.put("预授权", "31");
        scanMap.put("预授权撤销", "32");
        scanMap.put("预授权完成", "33");
        scanMap.put("预授权完成撤销", "34");

        // Iterating a LinkedHashMap's keySet follows insertion order, so posProducts index 0 is
        // the first label put and index 10 the last.
        Set<String> posKeys = posMap.keySet();
        posProducts = new ArrayList<>();
        posChecked = new ArrayList<>();
        for (String key : posKeys) {
            posProducts.add(key);
            //        posChecked记录了POS中各item的选中状态，如果被选中，该item对应的boolean型变为true
            posChecked.add(false);
        }

        Set<String> scanKeys = scanMap.keySet();
        scanProducts = new ArrayList<>();
        scanChecked = new ArrayList<>();
        for (String key : scanKeys) {
            scanProducts.add(key);
            // Only these three scan labels start ticked; every other scan label starts unticked.
            if (key.equals("消费") || key.equals("消费撤销") || key.equals("退货")) {
                scanChecked.add(true);
            } else {
                scanChecked.add(false);
            }
        }

        recyclerViewPos = findViewById(R.id.recyclerViewPos);
        recyclerViewScan = findViewById(R.id.recyclerViewScan);
        setRecyclerView(recyclerViewPos, posProducts, posChecked);
        setRecyclerViewScan(recyclerViewScan, scanProducts, scanChecked);

        initExpandView();

        btn_next = findViewById(R.id.btn_next);
        btn_last = findViewById(R.id.btn_last);

        btn_next.setOnClickListener(this);
        btn_last.setOnClickListener(this);
    }

    /**
     * Rebuilds both grids with ticks taken from server codes rather than from defaults. Re-putting
     * the same keys only overwrites values, so the maps never gain duplicate entries. Example:
     * posArray {"1","33"} ticks the two POS labels mapped to "1" and "33" and leaves the rest
     * unticked.
     */
    private void initData(String[] posArray, String[] scanArray) {
        posMap.put("消费", "1");
        posMap.put("消费撤销", "2");
        posMap.put("退货", "11");
        posMap.put("余额查询", "21");
        posMap.put("消费冲正", "3");
        posMap.put("消费0", "61");
        posMap.put("预授权", "31");
        posMap.put("预授权撤销", "32");
        posMap.put("预授权完成", "33");
        posMap.put("预授权完成撤销", "34");
        posMap.put("合同查询", "70");

        scanMap.put("消费", "1");
        scanMap.put("消费撤销", "2");
        scanMap.put("退货", "11");
        scanMap.put("预授权", "31");
        scanMap.put("预授权撤销", "32");
        scanMap.put("预授权完成", "33");
        scanMap.put("预授权完成撤销", "34");
        for (String s:posArray
        ) {
            Log.e("pos",s);
        }
        for (String s:scanArray
        ) {
            Log.e("scan",s);
        }
        Set<String> posKeys = posMap.keySet();
        posProducts = new ArrayList<>();
        posChecked = new ArrayList<>();
        for (String key : posKeys) {
            posProducts.add(key);
            //        posChecked记录了POS中各item的选中状态，如果被选中，所对应的boolean型是true
            if (Arrays.asList(posArray).contains(posMap.get(key))) {
                posChecked.add(true);
            } else {
                posChecked.add(false);
            }

        }
        Set<String> scanKeys = scanMap.keySet();
        scanProducts = new ArrayList<>();
        scanChecked = new ArrayList<>();
        for (String key : scanKeys) {
            scanProducts.add(key);
            if (Arrays.asList(scanArray).contains(scanMap.get(key))) {
                scanChecked.add(true);
            }else {
                scanChecked.add(false);
            }
        }
        // New adapters are created over the new lists. The click listeners read the posChecked and
        // scanChecked fields, which now point at those same lists, so a toggle changes what the
        // adapter draws.
        recyclerViewPos = findViewById(R.id.recyclerViewPos);
        recyclerViewScan = findViewById(R.id.recyclerViewScan);
        setRecyclerView(recyclerViewPos, posProducts, posChecked);
        setRecyclerViewScan(recyclerViewScan, scanProducts, scanChecked);

        initExpandView();

        btn_next = findViewById(R.id.btn_next);
        btn_last = findViewById(R.id.btn_last);

        btn_next.setOnClickListener(this);
        btn_last.setOnClickListener(this);
    }

    /**
     * Each header's selected state is the expanded flag, and both sections start expanded with the
     * collapse tag. A click flips the flag, shows or hides the content, swaps which arrow image is
     * visible, and switches the tag between collapse and expand.
     */
    private void initExpandView() {
        ll_pos = findViewById(R.id.ll_pos);
        ll_scan = findViewById(R.id.ll_scan);
        ll_pos_content = findViewById(R.id.ll_pos_content);
        ll_scan_content = findViewById(R.id.ll_scan_content);
        tv_pos_tag = findViewById(R.id.tv_pos_tag);
        tv_scan_tag = findViewById(R.id.tv_scan_tag);
        iv_arrow_scan= findViewById(R.id.iv_arrow_scan);
        iv_arrow= findViewById(R.id.iv_arrow);
        iv_arrow_down= findViewById(R.id.iv_arrow_down);
        iv_arrow_scan_down= findViewById(R.id.iv_arrow_scan_down);
        ll_scan.setSelected(true);
        ll_pos.setSelected(true);
        tv_scan_tag.setText("收起");
        tv_pos_tag.setText("收起");
        ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_scan.isSelected()) {
                    ll_scan.setSelected(false);
                    ll_scan_content.setVisibility(View.GONE);
                    iv_arrow_scan_down.setVisibility(View.GONE);
                    iv_arrow_scan.setVisibility(View.VISIBLE);
                    tv_scan_tag.setText("展开");
                }else {
                    ll_scan.setSelected(true);
                    ll_scan_content.setVisibility(View.VISIBLE);
                    iv_arrow_scan_down.setVisibility(View.VISIBLE);
                    iv_arrow_scan.setVisibility(View.GONE);
                    tv_scan_tag.setText("收起");
                }
            }
        });
        ll_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_pos.isSelected()) {
                    ll_pos.setSelected(false);
                    ll_pos_content.setVisibility(View.GONE);
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_arrow_down.setVisibility(View.GONE);
                    tv_pos_tag.setText("展开");
                }
                else {
                    ll_pos.setSelected(true);
                    ll_pos_content.setVisibility(View.VISIBLE);
                    iv_arrow.setVisibility(View.GONE);
                    iv_arrow_down.setVisibility(View.VISIBLE);
                    tv_pos_tag.setText("收起");
                }
            }
        });
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_product_classify;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    private void initColor() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches to dark icons so they stay visible on white. On
        // API levels below M the status bar is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * The listener flips posChecked, not the checkeds parameter. These are the same list only
     * because every caller passes the field. Redrawing the whole list after each toggle keeps the
     * grid in step with the flags.
     */
    private void setRecyclerView(RecyclerView recyclerView, List<String> data, List<Boolean> checkeds) {
        posAdapter = new ProductsAdapter(this, data, checkeds);
        final GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(posAdapter);
        posAdapter.setPosItemClickListener(new ProductsAdapter.OnPosItemClickListener() {
            @Override
            public void onPosItemClicked(final int position) {
                if (posChecked.get(position)) {
                    posChecked.set(position, false);
                } else {
                    posChecked.set(position, true);
                }
                posAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Scan counterpart of setRecyclerView: the same grid and toggle logic over scanChecked, hooked
     * up through the adapter's scan click listener.
     */
    private void setRecyclerViewScan(RecyclerView recyclerView, List<String> data, List<Boolean> checkeds) {
        scanAdapter = new ProductsAdapter(this, data, checkeds);
        final GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(scanAdapter);
        scanAdapter.setScanItemClickListener(new ProductsAdapter.OnScanItemClickListener() {
            @Override
            public void onScanItemClicked(final int position) {
                if (scanChecked.get(position)) {
                    scanChecked.set(position, false);
                } else {
                    scanChecked.set(position, true);
                }
                scanAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {

    }

    @Override
    public void onAddMerchantThird(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean addMerchantBean) {
        // Only a non-null reply whose status equals "00" counts as success. Any other reply shows
        // the save-failed toast and stays on this screen.
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            SPHelper.setAddStep("5");
            Intent intent = new Intent(this, EditRateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MerchantID", MerchantID);
            // merchantBean is the object stored by onGetMerchantInfo. It is passed on so the next
            // screen has the merchant details.
            bundle.putSerializable("merchantBean", merchantBean);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtils.showShortToast(this, "保存失败!");
        }
    }


    @Override
    public void onAddMerchantFifth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantSixth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantSecond(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetProvinceList(AreaBean areaBean) {

    }

    @Override
    public void onGetCityList(AreaBean areaBean) {

    }

    @Override
    public void onGetDistrict(AreaBean areaBean) {

    }

    @Override
    public void onGetMccInfoList(MccInfoBean mccInfoBean) {

    }

    @Override
    public void onAddMerchantFirst(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetMerchantInfo(MerchantDetailBean merchantBean) {
        // The bean is stored even when null, and only used later when it is forwarded after a
        // successful save.
        this.merchantBean = merchantBean;
        if (merchantBean != null) {
            MerchantDetailBean.DataBean bean = merchantBean.getData();
            String posInfo = bean.getPosInfo();
            String scanInfo = bean.getScanInfo();
            // If either string is null, the grids keep the defaults built in initView.
            if (posInfo!=null&&scanInfo!=null){
                String[] posArray = posInfo.split(",");
                String[] scanArray = scanInfo.split(",");
                // The HashSet drops repeated codes, so "1,1,2" becomes {"1","2"}. Set order is
                // irrelevant because initData only tests membership.
                Set<String> posSet =  new HashSet<>(Arrays.asList(posArray));
                Set<String> scanSet =  new HashSet<>(Arrays.asList(scanArray));
                // Both strings are non-null here, so the grids are rebuilt unless both are empty.
                // With one side empty, "".split(",") yields a single empty string that matches no
                // code, so that grid comes out fully unticked.
                if (!TextUtils.isEmpty(posInfo)||!TextUtils.isEmpty(scanInfo)){
                    initData(posSet.toArray(new String[posSet.size()]),scanSet.toArray(new String[scanSet.size()]));
                }

            }
            MerchantType = bean.getMerchantType();
            String s="";
            // Codes 0, 1 and 2 add a bracketed type suffix to the title. Any other value leaves
            // the suffix empty.
            if (MerchantType.equals("0")){
                s="(企业)";
            }else if (MerchantType.equals("1")){
                s="(小微)";
            }else if (MerchantType.equals("2")){
                s="(个体)";
            }
            tv_title.setText(String.valueOf("编辑商户产品权限"+s));
        }
    }

    @Override
    public void onGetMccTypeList(MccTypeBean mccTypeBean) {

    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in initData reach this switch. Next submits, and last
        // closes the screen without saving.
        switch (v.getId()) {
            case R.id.btn_next:
                next();
                break;
            case R.id.btn_last:
                finish();
                break;
        }
    }

    /**
     * Collects the ticked codes of each grid, rejects an empty selection, and sends the signed
     * edit request. The reply arrives in onAddMerchantFourth.
     */
    private void next() {
        String userCode = "10000001";
        String bodyId = SPHelper.getBodyId();
        String timeSpan = AppUtils.getTimeSpan();
        StringBuilder posStringBuffer = new StringBuilder();
        StringBuilder scanStringBuffer = new StringBuilder();

        for (int i = 0; i < posChecked.size(); i++) {
            if (posChecked.get(i)) {
                posStringBuffer.append(posMap.get(posProducts.get(i)));
                posStringBuffer.append(",");
            }
            // The trailing comma is trimmed on every pass, so after the last pass posInfo holds
            // the full list. Example: ticks at indexes 0 and 6 build "1,31,", which trims to
            // "1,31". With no ticks the result is "".
            if (posStringBuffer.length() > 0) {
                posInfo = posStringBuffer.substring(0, posStringBuffer.length() - 1);
            } else {
                posInfo = "";
            }
        }
        for (int i = 0; i < scanChecked.size(); i++) {
            if (scanChecked.get(i)) {
                // Scan labels are resolved through posMap. Every scanMap key is also a posMap key
                // with the same code, so the codes match scanMap's.
                scanStringBuffer.append(posMap.get(scanProducts.get(i)));
                scanStringBuffer.append(",");
            }
            if (scanStringBuffer.length() > 0) {
                scanInfo = scanStringBuffer.substring(0, scanStringBuffer.length() - 1);
            } else {
                scanInfo = "";
            }
        }
        // At least one code in either grid is required before anything is sent.
        if (TextUtils.isEmpty(scanInfo) && TextUtils.isEmpty(posInfo)) {
            ToastUtils.showShortToast(this, "请至少开通一个产品");
            return;
        }
        String merchantId = MerchantID;
        // Sorted key order here is BodyID, MerchantID, PosInfo, ScanInfo, Timespan, UserCode. An
        // empty PosInfo or ScanInfo is still included in the signed data.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", userCode);
        map.put("Timespan", timeSpan);
        map.put("BodyID", bodyId);
        map.put("MerchantID", merchantId);
        map.put("PosInfo", posInfo);
        map.put("ScanInfo", scanInfo);

        String beforeSignData = AppUtils.getBeforeSignData(map);
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.addMerchantFourth(bodyId, userCode, timeSpan, merchantId, posInfo, scanInfo, signData);

    }


}
