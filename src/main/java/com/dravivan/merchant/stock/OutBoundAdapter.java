/*
 * Binds terminal rows as a checkbox labelled with the SN next to a stock-out status label. Each
 * row's checked state is stored on its bean, so the selection survives view recycling and
 * getSelectDevices can read it back. Status "1" rows show 已出库 and cannot be clicked; status "0"
 * rows show 未出库 and can be toggled. setAll switches the select-all branch of the bind and marks or
 * clears the "0" beans before rebinding.
 */
package com.dravivan.merchant.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.InventoryDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OutBoundAdapter extends RecyclerView.Adapter<OutBoundAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so later changes to it appear after a notify call.
     */
    private List<InventoryDetailBean.DataBean.InventoryInfosBean> dataBeanList;
    private Context mContext;
    /**
     * Read on every bind and changed only through setAll.
     */
    private boolean isAll=false;

    public OutBoundAdapter(List<InventoryDetailBean.DataBean.InventoryInfosBean> dataBeanList,Context context) {
        this.dataBeanList = dataBeanList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.out_bound_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        InventoryDetailBean.DataBean.InventoryInfosBean bean = dataBeanList.get(i);
        // 复用的ViewHolder仍带有上一项的监听，先移除以免改动上一项的选中状态
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(bean.isChecked());

        // In select-all mode each "0" row is checked and written to its bean when it is bound.
        // setAll also marks or clears every "0" bean, so rows not yet bound are included.
        if(isAll){
            // Status "1" rows get colorPrimary and no clicks; the else branch repeats both status
            // cases and differs only in not forcing "0" rows checked.
            if(bean.getStatus().equals("1")){
                viewHolder.tv_state.setText("已出库");
                viewHolder.checkbox.setClickable(false);
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
            if(bean.getStatus().equals("0")){
                viewHolder.tv_state.setText("未出库");
                viewHolder.checkbox.setClickable(true);
                viewHolder.checkbox.setChecked(true);
                bean.setChecked(true);
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_black_new));
            }

        }else {
            if(bean.getStatus().equals("1")){
                viewHolder.tv_state.setText("已出库");
                viewHolder.checkbox.setClickable(false);
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
            if(bean.getStatus().equals("0")){
                viewHolder.tv_state.setText("未出库");
                viewHolder.checkbox.setClickable(true);
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_black_new));
            }

        }


        viewHolder.checkbox.setText(bean.getTerminalSN());
        // Attached after every programmatic setChecked of this bind, so only later user taps write
        // to the bean.
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                bean.setChecked(isChecked);
            }
        });
    }

    /**
     * Marks or clears every "0" bean and rebinds every row so the select-all branch takes effect.
     */
    public void setAll(boolean all){
        isAll = all;
        for (InventoryDetailBean.DataBean.InventoryInfosBean bean : dataBeanList) {
            if ("0".equals(bean.getStatus())) {
                bean.setChecked(all);
            }
        }
        notifyDataSetChanged();
    }

    public List<InventoryDetailBean.DataBean.InventoryInfosBean> getSelectDevices(){

        // Collects checked beans in list order, including rows never bound, because the state
        // lives on the beans; for example, after setAll(true) every "0" bean is included.
        List<InventoryDetailBean.DataBean.InventoryInfosBean> selectDevices = new ArrayList<>();

        for (InventoryDetailBean.DataBean.InventoryInfosBean inventoryInfosBean : dataBeanList) {
            if(inventoryInfosBean.isChecked()){
                selectDevices.add(inventoryInfosBean);
            }
        }

        return selectDevices;
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    /**
     * Holds the status label and the checkbox that also shows the SN.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView  tv_state;
        private CheckBox checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_state = itemView.findViewById(R.id.tv_state);
            checkbox = itemView.findViewById(R.id.checkbox);

        }
    }
}
