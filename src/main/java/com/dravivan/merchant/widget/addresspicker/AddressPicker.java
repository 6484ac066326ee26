/*
 * Dialog that lets the user pick an area in three levels, showing each level's list in one
 * RecyclerView whose adapter is swapped per level, with three tab labels that show the names
 * picked so far. The caller passes the top-level list at construction and gets each pick through
 * its own listener. It is expected to answer a top-level pick by calling setCityList and a
 * second-level pick by calling setDistrictList, each of which installs that level's adapter.
 * Tapping a tab label puts that level's retained adapter back and hides the deeper tabs.
 */
package com.dravivan.merchant.widget.addresspicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.settle.baseinfo.adapter.AreaAdapter;

import java.util.List;

public class AddressPicker extends Dialog implements View.OnClickListener{
    private Context context;
    private RelativeLayout rlBack;
    private RecyclerView recyclerView;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    private List<AreaBean.DataBean> provinceBean;
    private OnProvinceClickListener provinceClickListener;
    private List<AreaBean.DataBean> cityBean;
    private OnCityClickListener cityClickListener;
    private List<AreaBean.DataBean> districtBean;
    private OnDistrictClickListener districtClickListener;
    /**
     * One adapter per level, kept so onClick can put an earlier level back on the shared
     * RecyclerView; cityAdapter and districtAdapter stay null until their setters have run.
     */
    private AreaAdapter provinceAdapter,cityAdapter,districtAdapter;
    public interface OnProvinceClickListener{
        void onProvinceClick(AreaBean.DataBean data);
    }

    public interface OnCityClickListener{
        void onCityClick(AreaBean.DataBean data);
    }

    public interface OnDistrictClickListener{
        void onDistrictClick(AreaBean.DataBean data);
    }

    public AddressPicker(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and the top-level list, and onCreate builds the
     * layout manager and first adapter from them; the other two constructors leave both null.
     */
    public AddressPicker(@NonNull Context context, int themeResId,List<AreaBean.DataBean> provinceBean) {
        super(context, themeResId);
        this.context = context;
        this.provinceBean = provinceBean;
    }

    protected AddressPicker(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_select_dialog);
        recyclerView = findViewById(R.id.recyclerView);
        tv_province = findViewById(R.id.tv_province);
        tv_city = findViewById(R.id.tv_city);
        tv_district = findViewById(R.id.tv_district);
        tv_city.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_district.setOnClickListener(this);
        // The dialog opens on the first level, with its tab highlighted and the deeper tabs hidden
        // until a pick reveals them.
        tv_province.setSelected(true);
        tv_city.setVisibility(View.GONE);
        tv_district.setVisibility(View.GONE);
        rlBack = findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Has to come after the findViewById calls, because it attaches the adapter to the
        // looked-up view and its click handler changes the tab labels.
        setProvinceRecyclerView(recyclerView);
    }

    private void setProvinceRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        provinceAdapter = new AreaAdapter(context,provinceBean,-1);
        recyclerView.setAdapter(provinceAdapter);
        provinceAdapter.setProvinceClickListener(new AreaAdapter.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(AreaBean.DataBean data) {
                // The tabs change only when a listener has been set; with none, a tap leaves the
                // dialog as it was. The caller's listener runs before the labels are updated, so a
                // setCityList call made from inside it swaps the list first.
                if (provinceClickListener != null){
                    provinceClickListener.onProvinceClick(data);
                    tv_province.setText(data.getAreaName());
                    tv_province.setSelected(false);
                    // The second tab is reset to a prompt text on every new top-level pick, so a
                    // city name from an earlier pass is not kept.
                    tv_city.setText("选择市");
                    tv_city.setVisibility(View.VISIBLE);
                    tv_city.setSelected(true);
                }
            }
        });
    }

    public void setProvinceClickListener(OnProvinceClickListener provinceClickListener) {
        this.provinceClickListener = provinceClickListener;
    }

    public void setCityClickListener(OnCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public void setDistrictClickListener(OnDistrictClickListener districtClickListener) {
        this.districtClickListener = districtClickListener;
    }

    /**
     * Needs onCreate to have run, since recyclerView is looked up there and calling this earlier
     * throws NullPointerException. Each call replaces the previous city adapter and shows the new
     * list at once.
     */
    public void setCityList(List<AreaBean.DataBean> cityBean) {
        this.cityBean = cityBean;
        cityAdapter = new AreaAdapter(context,cityBean,-1);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setCityClickListener(new AreaAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(AreaBean.DataBean data) {
                // As with the first level, the labels move on only when a city listener is set.
                if (cityClickListener != null){
                    cityClickListener.onCityClick(data);
                    tv_city.setSelected(false);
                    tv_province.setSelected(false);
                    tv_city.setText(data.getAreaName());
                    tv_district.setText("选择县区");
                    tv_district.setVisibility(View.VISIBLE);
                    tv_district.setSelected(true);
                }
            }
        });
    }

    /**
     * Same precondition as setCityList: the dialog must already be created. Each call replaces the
     * previous district adapter.
     */
    public void setDistrictList(List<AreaBean.DataBean> districtBean) {
        this.districtBean = districtBean;
        districtAdapter = new AreaAdapter(context,districtBean,-1);
        recyclerView.setAdapter(districtAdapter);
        districtAdapter.setDistrictClickListener(new AreaAdapter.OnDistrictClickListener() {
            @Override
            public void onDistrictClick(AreaBean.DataBean data) {
                if (districtClickListener != null){
                    districtClickListener.onDistrictClick(data);
                    // A district pick writes its name into the third tab and keeps that tab
                    // selected; the dialog is not dismissed here.
                    tv_city.setSelected(false);
                    tv_province.setSelected(false);
                    tv_district.setText(data.getAreaName());
                    tv_district.setSelected(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tab taps only switch which retained adapter is shown and never reload data.
        switch (view.getId()){
            case R.id.tv_province:
                tv_province.setSelected(true);
                tv_district.setSelected(false);
                tv_city.setSelected(false);
                // Going back to the first level hides both deeper tabs; they return only after a
                // new province pick.
                tv_district.setVisibility(View.GONE);
                tv_city.setVisibility(View.GONE);
                recyclerView.setAdapter(provinceAdapter);
                break;
            case R.id.tv_city:
                tv_province.setSelected(false);
                tv_district.setSelected(false);
                tv_city.setSelected(true);
                // Only the district tab is hidden here, so the province tab keeps its picked name
                // and the user can still step back to it.
                tv_district.setVisibility(View.GONE);
                recyclerView.setAdapter(cityAdapter);
                break;
            case R.id.tv_district:
                tv_province.setSelected(false);
                tv_district.setSelected(true);
                tv_city.setSelected(false);
                // Shows the district adapter from the last setDistrictList call.
                recyclerView.setAdapter(districtAdapter);
                break;
        }
    }
}
