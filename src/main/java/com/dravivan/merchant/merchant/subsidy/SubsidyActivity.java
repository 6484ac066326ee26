/*
 * Shows a vertical list of name/value subsidy rows parsed from a JSON string passed in the
 * launching Intent under the key "data". initView builds the RecyclerView around a SubsidyAdapter
 * that holds the same dataBeans list. It then parses the extra with GsonTools and appends its
 * entries, so the adapter shows them once notifyDataSetChanged runs. No presenter or network call
 * is involved; the screen shows only what the Intent carried.
 */
package com.dravivan.merchant.merchant.subsidy;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

public class SubsidyActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SubsidyAdapter adapter;
    /**
     * Shared by reference with the adapter, which reads this same list. Assigning a new list after
     * the adapter is built would leave the adapter on the old one.
     */
    private List<SubsidyBean.DataBean> dataBeans = new ArrayList<>();
    private String data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subsidy;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void initView() {
        initStatusBar();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubsidyAdapter(this, dataBeans);
        recyclerView.setAdapter(adapter);
        data = getIntent().getStringExtra("data");
        // With no extra, or JSON that yields no bean or no data array, the list stays empty and
        // the RecyclerView shows no rows.
        if (data != null) {
            SubsidyBean bean = GsonTools.changeGsonToBean(data,SubsidyBean.class);
            if (bean != null && bean.getData() != null) {
                dataBeans.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initPresenter() {

    }
    private void initStatusBar() {
        // The status bar is changed only on API 23 and above, where the light-icon flag exists; on
        // lower versions the window is left as the theme set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                // dark status bar icons on the white background
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
    }

    /**
     * Takes the clicked View so it can serve as a click handler; it acts the same as the system
     * back key.
     */
    public void back(View view) {
        onBackPressed();
    }
}
