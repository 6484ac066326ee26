/*
 * Shows one row per agent inventory entry, with its terminal info, total count and count not yet
 * out, and reports row taps through StockClickListener. The adapter keeps the list reference it is
 * given, so the owner changes that list and then calls notifyDataSetChanged to update the rows.
 */
package com.dravivan.merchant.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.InventoryBean;

import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The same list instance the caller passed in, with no copy made; getItemCount and
     * onBindViewHolder read it directly.
     */
    private List<InventoryBean.DataBean.AgentInventoryInfoBean> inventoryInfoBeans;

    public StockAdapter(Context context, List<InventoryBean.DataBean.AgentInventoryInfoBean> inventoryInfoBeans) {
        this.mContext = context;
        this.inventoryInfoBeans = inventoryInfoBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.stock_item_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Set after construction through setListener; until then, or when it is set to null, row taps
     * do nothing.
     */
    private StockClickListener listener;

    public void setListener(StockClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final InventoryBean.DataBean.AgentInventoryInfoBean bean = inventoryInfoBeans.get(position);

        // Null fields are shown as empty strings, so a recycled row never keeps the text of the
        // entry it showed before.
        holder.tv_name.setText(bean.getTerminalInfo() == null ? "" : bean.getTerminalInfo());
        holder.tv_sum_count.setText(bean.getSumTerCount() == null ? "" : bean.getSumTerCount());
        holder.tv_un_retrieval.setText(bean.getUnOutCount() == null ? "" : bean.getUnOutCount());

        // The bean is captured at each bind, so the callback receives the entry this row was last
        // bound to.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStockClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return inventoryInfoBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_sum_count;
        private TextView tv_un_retrieval;
        private LinearLayout rlItem;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_un_retrieval = view.findViewById(R.id.tv_un_retrieval);
            tv_sum_count = view.findViewById(R.id.tv_sum_count);
            rlItem = view.findViewById(R.id.rlItem);
        }
    }

    public interface StockClickListener {
        void onStockClick(InventoryBean.DataBean.AgentInventoryInfoBean bean);
    }

}
