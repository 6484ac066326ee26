/*
 * Shows FirmBean.DataBean entries by manufacturer name in a RecyclerView and keeps one selected
 * index. Tapping a row records its position, refreshes all rows so only that row shows the
 * selected state, and reports the bean to the listener set through setListener. StockPicker uses
 * that callback to reveal its model step.
 */
package com.dravivan.merchant.widget.stockpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.FirmBean;

import java.util.List;

public class FirmAdapter extends RecyclerView.Adapter<FirmAdapter.ViewHolder> {

    private Context context;
    /**
     * Index of the highlighted row; StockPicker passes -1 so nothing starts selected. The
     * constructor takes it before the list, unlike the mcc adapters.
     */
    private int selected;
    private List<FirmBean.DataBean> firmList;
    private OnFirmClickListener listener;

    public FirmAdapter(Context context, int selected, List<FirmBean.DataBean> firmList){
        this.context = context;
        this.selected = selected;
        this.firmList = firmList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.arae_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final FirmBean.DataBean bean = firmList.get(position);
        holder.tv_title.setText(bean.getManufacturerName());

        // Set in both branches because recycled rows would otherwise keep the selected state from
        // an earlier position.
        if (selected == position){
            holder.tv_title.setSelected(true);
        }else{
            holder.tv_title.setSelected(false);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: selected is 0 and row 2 is tapped. selected becomes 2, and the rebind
                // turns row 0 off and row 2 on before the listener is told.
                selected = position;
                FirmAdapter.this.notifyDataSetChanged();
                if(listener != null){
                    listener.onFirmClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // firmList is read directly here and in onBindViewHolder, so the list passed in must be
        // non-null.
        return firmList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private LinearLayout rlItem;
        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            rlItem = (LinearLayout) view.findViewById(R.id.rlItem);
        }
    }

    public void setListener(OnFirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnFirmClickListener{
        void onFirmClick(FirmBean.DataBean bean);
    }
}
