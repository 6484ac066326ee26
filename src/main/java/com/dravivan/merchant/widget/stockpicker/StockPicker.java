/*
 * A dialog for picking a terminal in two steps: a manufacturer from the FirmBean list given to the
 * constructor, then a model from a list passed later to setModelList. onCreate inflates
 * bottom_select_dialog, sets the header labels and shows a FirmAdapter. Choosing a firm reports it
 * through OnFirmClickListener and reveals tv_city as the second tab. setModelList then installs a
 * ModelAdapter whose picks go to OnModelClickListener. In onClick, tv_province and tv_city switch
 * the RecyclerView back to the adapter kept for their step.
 */
package com.dravivan.merchant.widget.stockpicker;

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
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.ModelBean;

import java.util.List;

public class StockPicker extends Dialog implements View.OnClickListener {

    private RelativeLayout rlBack;
    private RecyclerView recyclerView;
    /**
     * Built once in setFirmRecyclerView and reused when the first tab is tapped, so the chosen
     * firm stays highlighted.
     */
    private FirmAdapter firmAdapter;
    private Context context;
    private List<FirmBean.DataBean> firmList;
    private List<ModelBean.DataBean> modelList;
    /**
     * Null until setModelList runs, so the second tab has no list before that call.
     */
    private ModelAdapter modelAdapter;
    private OnFirmClickListener onFirmClickListener;
    private OnModelClickListener onModelClickListener;

    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    private TextView tv_title;

    public void setOnModelClickListener(OnModelClickListener onModelClickListener) {
        this.onModelClickListener = onModelClickListener;
    }

    public void setOnFirmClickListener(OnFirmClickListener onFirmClickListener) {
        this.onFirmClickListener = onFirmClickListener;
    }

    public StockPicker(@NonNull Context context) {
        super(context);
    }

    public StockPicker(@NonNull Context context, int themeResId, List<FirmBean.DataBean> firmList) {

        super(context, themeResId);
        this.firmList = firmList;
        this.context = context;
    }

    protected StockPicker(@NonNull Context context, boolean cancelable, @Nullable
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View view) {

        // Each case marks the active header. tv_province also hides tv_city and restores the firm
        // list, while tv_city restores the model list.
        switch (view.getId()) {
            case R.id.tv_province:
                tv_province.setSelected(true);
                tv_district.setSelected(false);
                tv_city.setSelected(false);
                tv_district.setVisibility(View.GONE);
                tv_city.setVisibility(View.GONE);
                recyclerView.setAdapter(firmAdapter);
                break;
            case R.id.tv_city:
                tv_province.setSelected(false);
                tv_district.setSelected(false);
                tv_city.setSelected(true);
                tv_district.setVisibility(View.GONE);
                recyclerView.setAdapter(modelAdapter);
                break;
            // Only toggles selection states; it swaps no adapter.
            case R.id.tv_district:
                tv_province.setSelected(false);
                tv_district.setSelected(true);
                tv_city.setSelected(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up after setContentView. Dialog calls onCreate on first show, and
        // setModelList uses recyclerView, so the dialog must be shown before setModelList is
        // called.
        setContentView(R.layout.bottom_select_dialog);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_district = (TextView) findViewById(R.id.tv_district);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("终端选择");

        tv_city.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_district.setOnClickListener(this);

        tv_province.setText("选择厂商");
        tv_city.setText("选择型号");
        // Initial state: only the first tab is visible and selected; tv_city is shown after a firm
        // is picked.
        tv_province.setSelected(true);
        tv_city.setVisibility(View.GONE);
        tv_district.setVisibility(View.GONE);

        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        // rlBack closes the dialog without reporting any choice.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setFirmRecyclerView(recyclerView);
    }


    private void setFirmRecyclerView(RecyclerView recyclerView) {

        // setHasFixedSize lets the RecyclerView skip resizing itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // -1 means no firm starts highlighted; firmList comes from the three-argument constructor.
        firmAdapter = new FirmAdapter(context, -1, firmList);
        recyclerView.setAdapter(firmAdapter);
        firmAdapter.setListener(new FirmAdapter.OnFirmClickListener() {
            @Override
            public void onFirmClick(FirmBean.DataBean dataBean) {

                // Every header change is inside this check. With no OnFirmClickListener set, a tap
                // only highlights the row and the second tab stays hidden.
                if (onFirmClickListener != null){
                    onFirmClickListener.onFirmClick(dataBean);
                    // The first tab shows the chosen manufacturer, and the second tab appears with
                    // a prompt. The firm list stays on screen until setModelList swaps the
                    // adapter.
                    tv_province.setText(dataBean.getManufacturerName());
                    tv_province.setSelected(false);
                    tv_city.setVisibility(View.VISIBLE);
                    tv_city.setSelected(true);
                    tv_city.setText("请选择");
                }
            }
        });

    }


    /**
     * Each call replaces the second step's list with a new ModelAdapter that has nothing selected,
     * and shows it immediately.
     */
    public void setModelList(List<ModelBean.DataBean> modelList){
        this.modelList = modelList;
        modelAdapter = new ModelAdapter(context, -1, this.modelList);
        recyclerView.setAdapter(modelAdapter);
        modelAdapter.setModelClickListener(new ModelAdapter.OnModelClickListener() {
            @Override
            public void onModelClick(ModelBean.DataBean dataBean) {
                if (onModelClickListener != null){

                    onModelClickListener.onModelClick(dataBean);
                    tv_city.setSelected(true);
                    tv_province.setSelected(false);
                    // The second tab shows the picked model's name; the dialog is left open for
                    // the caller to dismiss.
                    tv_city.setText(dataBean.getModelName());
                }
            }
        });
    }

    public interface OnFirmClickListener{
        void onFirmClick(FirmBean.DataBean dataBean);
    }

    public interface OnModelClickListener{
        void onModelClick(ModelBean.DataBean dataBean);
    }
}
