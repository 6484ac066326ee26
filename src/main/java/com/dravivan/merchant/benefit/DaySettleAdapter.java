/*
 * Shows daily settlement records as RecyclerView rows, reusing the withdrawal row layout.
 * setDataBeanList swaps in the list that getItemCount and onBindViewHolder read, and ViewHolder
 * caches the row views. A tap on a row passes its bound position to an optional
 * OnTransItemClickListener.
 */
package com.dravivan.merchant.benefit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日结
 */

public class DaySettleAdapter extends RecyclerView.Adapter<DaySettleAdapter.ViewHolder> {

    private List<DaySettleInfo.DataBean.SettleInfoBean> dataBeanList = new ArrayList<>();
    private Context context;

    public DaySettleAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter only keeps the list reference and does not refresh itself, so callers must
     * notify the RecyclerView after calling this.
     */
    public void setDataBeanList(List<DaySettleInfo.DataBean.SettleInfoBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    @NonNull
    @Override
    public DaySettleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the same layout as CashListAdapter, so the view ids below belong to that row
        // design.
        View view = LayoutInflater.from(context).inflate(R.layout.cash_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DaySettleInfo.DataBean.SettleInfoBean infoBean = dataBeanList.get(position);
        // The type icon from the shared layout is never shown on settlement rows.
        holder.iv_type.setVisibility(View.GONE);
        if (infoBean != null) {
            // Data goes into views named for other data: the merchant code fills tv_time, the
            // creation time fills tvState and the merchant name fills the title.
            holder.tvMoney.setText(infoBean.getMoney());
            holder.tv_time.setText(infoBean.getIncomeMerchantCode());
            holder.tvState.setText(infoBean.getCreateTime());
            holder.tv_title_name.setText(infoBean.getIncomeMerchantName());
        }

        // The position is the one captured at bind time. When no listener has been set, taps do
        // nothing.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTransItemClickListener != null) {
                    onTransItemClickListener.onClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public OnTransItemClickListener onTransItemClickListener;

    public void setOnTransItemClickListener(OnTransItemClickListener onTransItemClickListener) {
        this.onTransItemClickListener = onTransItemClickListener;
    }

    public interface OnTransItemClickListener {
        void onClicked(int pos);
    }

    /**
     * Looks up the six views once per inflated row, so binding does not search the hierarchy
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rlItem;
        private ImageView iv_type;
        private TextView tvMoney, tvState, tv_time, tv_title_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_type = itemView.findViewById(R.id.iv_type);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tvState = itemView.findViewById(R.id.tvState);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tv_time = itemView.findViewById(R.id.tv_time);
            rlItem = itemView.findViewById(R.id.rlItem);

        }
    }
}
