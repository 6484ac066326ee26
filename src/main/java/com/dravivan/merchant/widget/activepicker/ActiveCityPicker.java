/*
 * Runs a province-then-city choice inside one dialog that reuses a single RecyclerView by swapping
 * its adapter between an ActiveProvinceAdapter and an ActiveCityAdapter. onCreate starts on the
 * province list with only the province tab visible. A province tap reaches
 * bankProvinceClickListener and reveals the city tab; the caller then passes that province's
 * cities to setBankList, which replaces the list with the cities. A city tap reaches
 * cityClickListener and writes the city's name into the city tab, and the tabs switch the list
 * back and forth through onClick.
 */
package com.dravivan.merchant.widget.activepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.mvp.bean.BankActivityAreaBean;

import java.util.List;

public class ActiveCityPicker extends Dialog implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private List<BankActivityAreaBean.DataBean.CitysBean> citysBeans;
    /**
     * Province list supplied only by the themed constructor and read when onCreate builds the
     * province adapter.
     */
    private List<BankActivityAreaBean.DataBean> dataBeanList;
    private RelativeLayout rlBack;
    private TextView tv_title;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    private ActiveCityAdapter activeCityAdapter;

    public ActiveCityPicker(Context context) {
        super(context);
    }

    public ActiveCityPicker(Context context, int themeResId, List<BankActivityAreaBean.DataBean> dataBeanList) {
        super(context, themeResId);
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_select_dialog);
        recyclerView = findViewById(R.id.recyclerView);
        tv_province = findViewById(R.id.tv_province);
        tv_city = findViewById(R.id.tv_city);
        tv_district = findViewById(R.id.tv_district);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("选择参与活动的省市区域");
        tv_province.setText("选择所属省份");
        tv_city.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_district.setOnClickListener(this);
        // Starts on the province tab: it is marked selected, while the city and district tabs stay
        // hidden until a province has been picked.
        tv_province.setSelected(true);
        tv_city.setVisibility(View.GONE);
        tv_district.setVisibility(View.GONE);

        rlBack = findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Must run after the views are found, because the province adapter is installed on the
        // recyclerView assigned above.
        setProvinceRecyclerView(recyclerView);
    }

    private ActiveProvinceAdapter activeProvinceAdapter;

    private void setProvinceRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Selected -1 leaves every province unhighlighted until the user taps one.
        activeProvinceAdapter = new ActiveProvinceAdapter(context, dataBeanList, -1);
        recyclerView.setAdapter(activeProvinceAdapter);
        activeProvinceAdapter.setBankProvinceClickListener(new ActiveProvinceAdapter.OnBankProvinceClickListener() {
            @Override
            public void onBankProvinceClick(BankActivityAreaBean.DataBean bean) {
                // The tab changes are inside the listener check, so with no province listener a
                // tap highlights the row but the city tab never appears.
                if (bankProvinceClickListener != null) {
                    bankProvinceClickListener.onBankProvinceClick(bean);
                    tv_province.setText(bean.getBankActivityProvinceName());
                    tv_province.setSelected(false);
                    tv_city.setText("选择活动所在城市");
                    tv_city.setVisibility(View.VISIBLE);
                    tv_city.setSelected(true);
                }
            }
        });
    }

    /**
     * Each call creates a fresh city adapter with nothing selected and shows it at once in place
     * of the province list. It uses recyclerView, so it only works after onCreate has run.
     */
    public void setBankList(List<BankActivityAreaBean.DataBean.CitysBean> citysBeans) {
        this.citysBeans = citysBeans;
        activeCityAdapter = new ActiveCityAdapter(context, citysBeans, -1);
        recyclerView.setAdapter(activeCityAdapter);
        activeCityAdapter.setCityClickListener(new ActiveCityAdapter.OnBankCityClickListener() {
            @Override
            public void onBankCityClick(BankActivityAreaBean.DataBean.CitysBean bean) {
                // As with provinces, tab text changes only when cityClickListener is set; the
                // chosen city's name replaces the city tab label, both tabs lose their highlight
                // and the district tab stays hidden.
                if (cityClickListener != null) {
                    cityClickListener.onBankCityClick(bean);
                    tv_city.setSelected(false);
                    tv_province.setSelected(false);
                    tv_city.setText(bean.getBankActivityCityName());
                    tv_district.setText("选择所在城市");
                    tv_district.setVisibility(View.GONE);
                }
            }
        });
    }

    protected ActiveCityPicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        switch (vId) {
            // Going back to provinces hides the district tab and, once cities have been loaded,
            // keeps the city tab visible so the user can return to it; the province adapter keeps
            // its own highlighted row.
            case R.id.tv_province:

                tv_province.setSelected(true);
                tv_district.setSelected(false);
                tv_city.setSelected(false);

                tv_district.setVisibility(View.GONE);
                if (activeCityAdapter != null) {
                    tv_city.setVisibility(View.VISIBLE);
                }
                recyclerView.setAdapter(activeProvinceAdapter);

                break;

            // Reinstalls the last adapter built by setBankList, so the previously highlighted city
            // is shown again.
            case R.id.tv_city:

                tv_province.setSelected(false);
                tv_district.setSelected(false);
                tv_city.setSelected(true);
                recyclerView.setAdapter(activeCityAdapter);
                break;


            default:
                break;
        }
    }

    private OnBankProvinceClickListener bankProvinceClickListener;

    public void setBankProvinceClickListener(OnBankProvinceClickListener bankProvinceClickListener) {
        this.bankProvinceClickListener = bankProvinceClickListener;
    }

    private OnBankCityClickListener cityClickListener;

    public void setCityClickListener(OnBankCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public interface OnBankProvinceClickListener {
        void onBankProvinceClick(BankActivityAreaBean.DataBean bean);
    }

    public interface OnBankCityClickListener {
        void onBankCityClick(BankActivityAreaBean.DataBean.CitysBean bean);
    }

}
