/*
 * Lists stores in a RecyclerView, showing each store's name and highlighting one selected row. The
 * selected position comes from the constructor and changes when a row is tapped. The tap redraws
 * every row so that only one stays highlighted, then passes the tapped bean to an optional
 * OnStoreClickListener.
 */
package com.dravivan.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.StoreListBean;

import java.util.List;

/**
 * 筛选门店分类
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {

    private Context context;
    /**
     * Adapter position of the highlighted row. A value that matches no position, such as -1,
     * leaves every row unhighlighted.
     */
    private int selected;
    private List<StoreListBean.DataBean> dataBeans;
    private OnStoreClickListener storeClickListener;

    public StoreAdapter(Context context, List<StoreListBean.DataBean> dataBeans, int selected) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.selected = selected;
    }

    public void setStoreClickListener(OnStoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final StoreListBean.DataBean bean = dataBeans.get(position);
        holder.tv_title.setText(bean.getStoreName());

        // The selected state is set in both branches because RecyclerView reuses holders. A reused
        // holder would otherwise keep the highlight from the row it showed before.
        if (selected==position){
            holder.tv_title.setSelected(true);
        }else {
            holder.tv_title.setSelected(false);
        }
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. notifyDataSetChanged
                // then rebinds every row, which clears the old highlight and marks the new one.
                selected = position;
                notifyDataSetChanged();
                // The listener is optional, so a tap with no listener set only moves the
                // highlight.
                if (storeClickListener!=null)storeClickListener.onStoreClick(bean);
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
            tv_title = view.findViewById(R.id.tv_title);
            rlItem = view.findViewById(R.id.rlItem);
        }
    }

    public interface OnStoreClickListener{
        void onStoreClick(StoreListBean.DataBean bean);
    }

}
