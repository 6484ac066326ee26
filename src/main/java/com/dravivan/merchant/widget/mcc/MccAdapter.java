/*
 * Shows MccInfoBean.DataBean rows in a RecyclerView, using each row's getMccChn text, and keeps
 * one selected index. Tapping a row stores that row's position, rebinds every row so only the
 * tapped one shows the selected state, and then passes the row's bean to the OnMccClickListener,
 * if one is set. MccPicker creates it with -1, so no row starts selected.
 */
package com.dravivan.merchant.widget.mcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.MccInfoBean;

import java.util.List;

public class MccAdapter extends RecyclerView.Adapter<MccAdapter.ViewHolder> {
    private Context context;
    private List<MccInfoBean.DataBean> dataBeans;
    /**
     * Index of the highlighted row; -1, or any value outside 0..size-1, leaves every row
     * unselected.
     */
    private int selected;
    private OnMccClickListener mccClickListener;


    public void setMccClickListener(OnMccClickListener mccClickListener) {
        this.mccClickListener = mccClickListener;
    }

    public MccAdapter(Context context, List<MccInfoBean.DataBean> dataBeans, int selected){
        this.context = context;
        this.dataBeans = dataBeans;
        this.selected = selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the shared arae_item_list layout, which must contain tv_title and rlItem for
        // ViewHolder to find.
        View view = LayoutInflater.from(context).inflate(R.layout.arae_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MccInfoBean.DataBean bean = dataBeans.get(position);
        holder.tv_title.setText(bean.getMccChn());

        // Both states are set explicitly because RecyclerView reuses views, and a recycled row
        // would otherwise keep the selected state from its earlier position.
        if (selected == position){
            holder.tv_title.setSelected(true);
        }else{
            holder.tv_title.setSelected(false);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds all rows, which clears the old highlight and gives
                // each row a listener holding its current position. Example: selected is 3 and row
                // 5 is tapped, so row 3 turns off and row 5 turns on.
                selected = position;
                MccAdapter.this.notifyDataSetChanged();
                // The listener is optional; without it a tap only moves the highlight.
                if (mccClickListener != null){
                    mccClickListener.onMccClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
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

    public interface OnMccClickListener{
        void onMccClick(MccInfoBean.DataBean dataBean);
    }
}
