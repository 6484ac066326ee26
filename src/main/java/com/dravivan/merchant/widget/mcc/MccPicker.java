/*
 * A dialog that runs a two-step choice: first a merchant category type from the list given to the
 * constructor, then an MCC entry from a list passed later to setMccInfoList. onCreate inflates
 * bottom_select_dialog, labels the header TextViews and shows an MccTypeAdapter. Picking a type
 * reports it through OnMccTypeClickListener and reveals tv_city as a second tab. setMccInfoList
 * then swaps in an MccAdapter whose picks go to OnMccClickListener. In onClick, tv_province and
 * tv_city act as tabs that put back the adapter stored for their step.
 */
package com.dravivan.merchant.widget.mcc;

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
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;

import java.util.ArrayList;
import java.util.List;

public class MccPicker extends Dialog implements View.OnClickListener {

    private RelativeLayout rlBack;
    private RecyclerView recyclerView;
    /**
     * Created once in onCreate and reused, so going back to the first tab keeps its highlighted
     * row.
     */
    private MccTypeAdapter mccTypeAdapter;
    private Context context;
    private List<MccTypeBean.DataBean> mccTypeList;
    private List<MccInfoBean.DataBean> mccList;
    /**
     * Null until setMccInfoList runs, so the second tab has no list to show before that call.
     */
    private MccAdapter mccAdapter;
    private OnMccTypeClickListener onMccTypeClickListener;
    private OnMccClickListener onMccClickListener;

    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    private TextView tv_title;

    public void setOnMccTypeClickListener(OnMccTypeClickListener onMccTypeClickListener) {
        this.onMccTypeClickListener = onMccTypeClickListener;
    }

    public void setOnMccClickListener(OnMccClickListener onMccClickListener) {
        this.onMccClickListener = onMccClickListener;
    }

    /**
     * Starts with an empty type list, so the first step shows no rows.
     */
    public MccPicker(@NonNull Context context) {
        super(context);
        this.context = context;
        this.mccTypeList = new ArrayList<>();
    }

    /**
     * This constructor stores context and the given mccTypeList, which onCreate needs to build the
     * first list.
     */
    public MccPicker(@NonNull Context context, int themeResId, List<MccTypeBean.DataBean> mccTypeList) {

        super(context, themeResId);
        this.mccTypeList = mccTypeList;
        this.context = context;
    }

    protected MccPicker(@NonNull Context context, boolean cancelable, @Nullable
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View view) {

        // Each case marks which header is active. tv_province also hides tv_city again and
        // restores the type list, while tv_city restores the entry list and leaves tv_province
        // visible.
        switch (view.getId()) {
            case R.id.tv_province:
                tv_province.setSelected(true);
                tv_district.setSelected(false);
                tv_city.setSelected(false);
                tv_district.setVisibility(View.GONE);
                tv_city.setVisibility(View.GONE);
                recyclerView.setAdapter(mccTypeAdapter);
                break;
            case R.id.tv_city:
                tv_province.setSelected(false);
                tv_district.setSelected(false);
                tv_city.setSelected(true);
                tv_district.setVisibility(View.GONE);
                recyclerView.setAdapter(mccAdapter);
                break;
            // Only the selection states change here; no adapter is swapped.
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
        // Views can be looked up only after setContentView. Dialog runs onCreate on first show,
        // and setMccInfoList uses recyclerView, so the dialog must have been shown before that
        // call.
        setContentView(R.layout.bottom_select_dialog);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_district = (TextView) findViewById(R.id.tv_district);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择商户类型");

        tv_city.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_district.setOnClickListener(this);

        tv_province.setText("选择行业");
        tv_city.setText("选择商户类型");
        // Initial state: only the first tab is visible and selected; tv_city appears once a type
        // is chosen.
        tv_province.setSelected(true);
        tv_city.setVisibility(View.GONE);
        tv_district.setVisibility(View.GONE);

        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        // Tapping rlBack closes the dialog without reporting a choice.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setMccTypeRecyclerView(recyclerView);
    }

    private void setMccTypeRecyclerView(RecyclerView recyclerView) {

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip a relayout of itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // -1 starts the type list with no row selected.
        mccTypeAdapter = new MccTypeAdapter(context, mccTypeList, -1);
        recyclerView.setAdapter(mccTypeAdapter);
        mccTypeAdapter.setOnMccTypeClickListener(new MccTypeAdapter.OnMccTypeClickListener() {
            @Override
            public void onMccTypeClick(MccTypeBean.DataBean dataBean) {

                // All header updates sit inside this check. Without a registered
                // OnMccTypeClickListener, a tap only highlights the row and the dialog stays on
                // the first step.
                if (onMccTypeClickListener != null){
                    onMccTypeClickListener.onMccTypeClick(dataBean);
                    // The chosen type's name replaces the first tab's label, and the second tab is
                    // revealed with a prompt. The list still shows types until setMccInfoList is
                    // called.
                    tv_province.setText(dataBean.getMccTypeChn());
                    tv_province.setSelected(false);
                    tv_city.setVisibility(View.VISIBLE);
                    tv_city.setSelected(true);
                    tv_city.setText("请选择");
                }
            }
        });

    }

    /**
     * Each call builds a fresh MccAdapter with nothing selected and shows it at once, replacing
     * the list of the second step.
     */
    public void setMccInfoList(List<MccInfoBean.DataBean> mccList){

        this.mccList = mccList;
        mccAdapter = new MccAdapter(context, mccList, -1);
        recyclerView.setAdapter(mccAdapter);
        mccAdapter.setMccClickListener(new MccAdapter.OnMccClickListener() {
            @Override
            public void onMccClick(MccInfoBean.DataBean dataBean) {
                if (onMccClickListener != null){

                    onMccClickListener.onMccClick(dataBean);
                    tv_city.setSelected(true);
                    tv_province.setSelected(false);
                    // The second tab's label becomes the chosen entry's name; the dialog stays
                    // open, because nothing here dismisses it.
                    tv_city.setText(dataBean.getMccChn());
                }
            }
        });
    }

    public interface OnMccTypeClickListener{
        void onMccTypeClick(MccTypeBean.DataBean dataBean);
    }

    public interface OnMccClickListener{
        void onMccClick(MccInfoBean.DataBean dataBean);
    }
}
