/*
 * Lets the user choose which POS and scan transaction types a merchant gets, and sends the choice
 * as comma-separated codes. getBundleExtras asks the presenter for the merchant's details with a
 * signed request. initView fills two ordered label-to-code maps and shows each one as a
 * four-column grid of toggles. When onGetMerchantInfo gets the details, it rebuilds both grids
 * with the merchant's stored codes checked and adds a merchant-type suffix to the title. Each grid
 * is backed by a label list and a checked-flag list that share indexes and are flipped by the
 * adapter's click callbacks. next() gathers the checked codes, signs them and submits them, and
 * onAddMerchantFourth moves on to AddRateActivity when the status is "00".
 */
package com.dravivan.merchant.settle.baseinfo;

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
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.constant.ProductContract;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.model.ProductModel;
import com.dravivan.merchant.persenter.ProductPresenter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddProductClassifyActivity extends BaseActivity<ProductPresenter, ProductModel> implements ProductContract.View, View.OnClickListener {
    private RecyclerView recyclerViewPos;
    /**
     * Labels of the POS grid in posMap key order; posChecked holds the flag for the same index, so
     * the two lists must always be the same length.
     */
    private List<String> posProducts;
    private List<Boolean> posChecked;
    /**
     * LinkedHashMap keeps insertion order, so the grid shows labels in the order initData puts
     * them. Putting an existing key again keeps its position and adds no duplicate.
     */
    private Map<String, String> posMap = new LinkedHashMap<>();
    private Map<String, String> scanMap = new LinkedHashMap<>();
    private ProductsAdapter posAdapter;
    private RecyclerView recyclerViewScan;
    private List<String> scanProducts;
    private List<Boolean> scanChecked;
    private ProductsAdapter scanAdapter;
    private Button btn_next;
    private Button btn_last;
    private LinearLayout ll_pos;
    private LinearLayout ll_scan;
    private LinearLayout ll_pos_content;
    private LinearLayout ll_scan_content;
    private ImageView iv_arrow_scan;
    private ImageView iv_arrow;
    private ImageView iv_arrow_down;
    private ImageView iv_arrow_scan_down;
    private TextView tv_pos_tag;
    private TextView tv_scan_tag;
    private TextView tv_title;
    /**
     * Taken from the extras and passed on to AddRateActivity. next() signs and submits with
     * SPHelper.getMerchantId() instead.
     */
    private String MerchantID;
    private String MerchantType;
    private MerchantDetailBean merchantBean;
    /**
     * Comma-joined codes built by next(). Both stay null until next() runs on a non-empty list.
     */
    private String posInfo;
    private String scanInfo;

    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("MerchantID");


        // TreeMap keeps its keys in ascending string order (BodyID, MerchantID, Timespan,
        // UserCode), so getBeforeSignData always receives the fields in that fixed order.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        // The same timeSpan value goes into the signed map and into the request, so the two always
        // agree; a second getTimeSpan call could return a different value.
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", MerchantID);
        String beforeSignData = AppUtils.getBeforeSignData(treeMap);
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        // The reply arrives in onGetMerchantInfo, which rebuilds the grids from the merchant's
        // stored codes.
        mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, signData);
    }

    private void initColor() {
        //1.获取window对象
        Window window = getWindow();
        //2.设置状态栏背景色
        if (Build.VERSION.SDK_INT >= 23) {//Android6.x及以上
            // Without this flag, setStatusBarColor has no effect on the status bar. Below API 23
            // the window is left unchanged.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //3.状态栏字体颜色设置为深色。
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; the mPresenter calls in this class depend
        // on this wiring.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initColor();
        ll_pos = findViewById(R.id.ll_pos);
        // The maps must be filled before their key sets are copied into the label lists below.
        initData();
        tv_title = findViewById(R.id.tv_title);
        Set<String> posSet = posMap.keySet();
        posProducts = new ArrayList<>();
        posChecked = new ArrayList<>();
        for (String s : posSet) {
            posProducts.add(s);
            posChecked.add(false);
        }

        Set<String> scanSet = scanMap.keySet();
        scanProducts = new ArrayList<>();
        scanChecked = new ArrayList<>();
        for (String s : scanSet) {
            scanProducts.add(s);
            // With no stored data, the scan grid starts with 消费, 消费撤销 and 退货 checked and every POS
            // item unchecked.
            if (s.equals("消费") || s.equals("消费撤销") || s.equals("退货")) {
                scanChecked.add(true);
            } else {
                scanChecked.add(false);
            }
        }
        recyclerViewPos = findViewById(R.id.recyclerViewPos);
        recyclerViewScan = findViewById(R.id.recyclerViewScan);
        // The adapters get these same list objects, so flags flipped by the click listeners show
        // up in the adapters directly.
        setRecyclerView(recyclerViewPos, posProducts, posChecked);
        setRecyclerViewScan(recyclerViewScan, scanProducts, scanChecked);
        initExpandView();
        btn_next = findViewById(R.id.btn_next);
        btn_last = findViewById(R.id.btn_last);
        btn_next.setOnClickListener(this);
        btn_last.setOnClickListener(this);

    }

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

    }

    /**
     * Called from onGetMerchantInfo with the merchant's stored codes. Re-putting the same keys
     * leaves both maps unchanged. It then rebuilds the lists, adapters, expand headers and button
     * listeners, replacing what initView set up.
     */
    private void initData(String[] pos, String[] scan) {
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

        for (String s : pos) {
            Log.e("pos",s);

        }

        for (String s : scan) {
            Log.e("scan",s);

        }

        Set<String> posSet = posMap.keySet();
        posProducts = new ArrayList<>();
        posChecked = new ArrayList<>();
        for (String s : posSet) {
            posProducts.add(s);
            // An item is checked when its code appears in the stored array. For example, pos
            // {"1","11"} checks 消费 and 退货. An empty stored string gives [""], which matches no
            // code.
            if (Arrays.asList(pos).contains(posMap.get(s))) {
                posChecked.add(true);
            } else {
                posChecked.add(false);
            }
        }
        Set<String> scanSet = scanMap.keySet();
        scanProducts = new ArrayList<>();
        scanChecked = new ArrayList<>();

        for (String s : scanSet) {
            scanProducts.add(s);
            if (Arrays.asList(scan).contains(scanMap.get(s))) {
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

    private void initExpandView() {
        ll_pos = findViewById(R.id.ll_pos);
        ll_scan = findViewById(R.id.ll_scan);

        ll_pos_content = findViewById(R.id.ll_pos_content);
        ll_scan_content = findViewById(R.id.ll_scan_content);

        tv_pos_tag = findViewById(R.id.tv_pos_tag);
        tv_scan_tag = findViewById(R.id.tv_scan_tag);

        iv_arrow_scan = findViewById(R.id.iv_arrow_scan);
        iv_arrow = findViewById(R.id.iv_arrow);

        iv_arrow_down = findViewById(R.id.iv_arrow_down);
        iv_arrow_scan_down = findViewById(R.id.iv_arrow_scan_down);

        // Both sections start expanded. Each header's selected flag is the toggle state that the
        // click listeners below read and flip.
        ll_scan.setSelected(true);
        ll_pos.setSelected(true);
        tv_scan_tag.setText("收起");
        tv_pos_tag.setText("收起");
        ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing hides the grid, swaps the down arrow for the side arrow and changes
                // the label to "展开". Expanding does the reverse.
                if (ll_scan.isSelected()) {
                    ll_scan.setSelected(false);
                    ll_scan_content.setVisibility(View.GONE);
                    iv_arrow_scan_down.setVisibility(View.GONE);
                    iv_arrow_scan.setVisibility(View.VISIBLE);
                    tv_scan_tag.setText("展开");
                } else {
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
                } else {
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
        // Does the same as the system back button.
        onBackPressed();
    }

    public void finish(View view) {
    }

    private void setRecyclerView(RecyclerView recyclerView, List<String> nameList, List<Boolean> isCheckedList) {
        posAdapter = new ProductsAdapter(this, nameList, isCheckedList);
        // Four columns: the 11 POS items take 3 rows (4+4+3) and the 7 scan items take 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(posAdapter);
        posAdapter.setPosItemClickListener(new ProductsAdapter.OnPosItemClickListener() {
            @Override
            public void onPosItemClicked(int position) {
                // Reads the posChecked field at click time, so after initData swaps in a new list
                // the listener flips the current flags.
                if (posChecked.get(position)) {
                    posChecked.set(position, false);
                } else {
                    posChecked.set(position, true);
                }
                // Redraws the whole grid, because the adapter is not told which position changed.
                posAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setRecyclerViewScan(RecyclerView recyclerView, List<String> nameList, List<Boolean> isCheckedList) {
        scanAdapter = new ProductsAdapter(this, nameList, isCheckedList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(scanAdapter);
        scanAdapter.setScanItemClickListener(new ProductsAdapter.OnScanItemClickListener() {
            @Override
            public void onScanItemClicked(int position) {
                if (scanChecked.get(position)) {
                    scanChecked.set(position, false);
                } else {
                    scanChecked.set(position, true);
                }
                scanAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the request body for a product category. productCateId is left out when productId is
     * null or empty. A JSONException is only printed, so the object may come back partly filled.
     */
    private JSONObject getJsonData(String productId, String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", SPHelper.getAppId());
            if (!TextUtils.isEmpty(productId))
                jsonObject.put("productCateId", productId);
            jsonObject.put("name", name);
            jsonObject.put("dbOrder", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_service_classify;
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

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                next();
                break;
            case R.id.btn_last:
                // Closes this screen without submitting anything.
                finish();
                break;
        }
    }

    private void next() {
        StringBuilder posBuilder = new StringBuilder();
        StringBuilder scanBuilder = new StringBuilder();
        // Appends "code," for each checked item and trims the last comma. For example, checked 消费
        // and 退货 give "1,11," then posInfo "1,11". An empty list skips the loop and leaves posInfo
        // as it was.
        for (int i = 0; i < posChecked.size(); i++) {
            if (posChecked.get(i)) {
                posBuilder.append(posMap.get(posProducts.get(i)));
                posBuilder.append(",");
            }
            if (posBuilder.length() > 0) {
                posInfo = posBuilder.substring(0, posBuilder.length() - 1);
            }else {
                posInfo = "";
            }
        }
        for (int i = 0; i < scanChecked.size(); i++) {
            if (scanChecked.get(i)) {
                // Scan labels are looked up in posMap. This gives the same codes because every
                // scanMap key is also in posMap with the same value.
                scanBuilder.append(posMap.get(scanProducts.get(i)));
                scanBuilder.append(",");
            }
            if (scanBuilder.length() > 0) {
                scanInfo = scanBuilder.substring(0, scanBuilder.length() - 1);
            }else {
                scanInfo = "";
            }
        }
        // TextUtils.isEmpty treats null as empty, so this also blocks a submit when neither string
        // was ever built.
        if ((TextUtils.isEmpty(scanInfo))&&(TextUtils.isEmpty(posInfo))){
            ToastUtils.showShortToast(this,"请至少开通一个产品");
        }else {
            //生成签名串和时间戳
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            treeMap.put("Timespan", timeSpan);
            treeMap.put("BodyID", SPHelper.getBodyId());
            treeMap.put("MerchantID", SPHelper.getMerchantId());
            treeMap.put("PosInfo", posInfo);
            treeMap.put("ScanInfo", scanInfo);

            String beforeSignData = AppUtils.getBeforeSignData(treeMap);
            String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

            mPresenter.addMerchantFourth(SPHelper.getBodyId(),
                    "10000001",
                    timeSpan,
                    SPHelper.getMerchantId(),
                    posInfo,
                    scanInfo,
                    signData);
        }
    }

    /**
     * Opens the login screen on top of this one; this activity is not finished.
     */
    private void reLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onGetMerchantInfo(MerchantDetailBean merchantBean) {
        this.merchantBean = merchantBean;
        String merchantType = "";
        // A null bean leaves the grids and title as initView set them.
        if (merchantBean != null) {
            MerchantDetailBean.DataBean data = merchantBean.getData();

            String pos = data.getPosInfo();
            String scan = data.getScanInfo();

            // Both strings must be non-null before any stored selection is applied. Otherwise the
            // initView defaults stay.
            if (pos != null && scan != null) {
                String[] splitPos = pos.split(",");
                String[] splitScan = scan.split(",");
                //去除重复的产品编号
                Set<String> set = new HashSet<>(Arrays.asList(splitPos));
                Set<String> setScan = new HashSet<>(Arrays.asList(splitScan));
                // Runs when at least one string is non-empty. If only one has codes, the other
                // grid is rebuilt with nothing checked, including the scan defaults.
                if ((!TextUtils.isEmpty(pos)) || (!TextUtils.isEmpty(scan))) {
                    String[] strings = new String[set.size()];
                    String[] scanstring = new String[setScan.size()];
                    initData(set.toArray(strings), setScan.toArray(scanstring));
                }
            }

            MerchantType = data.getMerchantType();
            // "0", "1" and "2" pick a suffix. Any other value leaves the title as "商户产品权限" with no
            // suffix.
            if (MerchantType.equals("0")) {
                merchantType = "(企业)";
            }else if (MerchantType.equals("1")) {
                merchantType = "(小微)";
            }else if (MerchantType.equals("2")) {
                merchantType = "(个体)";
            }
            tv_title.setText(String.valueOf("商户产品权限"+merchantType));
        }

    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean addMerchantBean) {
        // Only status "00" counts as success. A null bean or any other status shows the failure
        // toast and stays on this screen.
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            // Saves progress as step "5" before opening the rate screen.
            SPHelper.setAddStep("5");
            Intent intent = new Intent(this, AddRateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MerchantID",MerchantID);
            // Passes whatever onGetMerchantInfo stored, which is null if the details never
            // arrived.
            bundle.putSerializable("merchantBean",merchantBean);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtils.showShortToast(this, "保存失败!");
        }
    }

    @Override
    public void onAddMerchantFifth(AddMerchantBean addMerchantBeanFifth) {

    }

    @Override
    public void onAddMerchantSixth(AddMerchantBean addMerchantBeanSixth) {
    }
}
