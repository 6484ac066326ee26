/*
 * Shows withdrawal order records as RecyclerView rows, each with an amount, time, status and a
 * title built from the bank card number. setDataBeanList swaps in the list that getItemCount and
 * onBindViewHolder read. ViewHolder looks up the row views once per inflated layout. A tap on a
 * row passes its bound position to an optional OnTransItemClickListener.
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
 * 提现流水
 */

public class CashListAdapter extends RecyclerView.Adapter<CashListAdapter.ViewHolder> {

    private List<RemitOrderInfo.DataBean.OrderInfoBean> dataBeanList = new ArrayList<>();
    private Context context;

    public CashListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the list reference is replaced and the RecyclerView is not notified, so callers must
     * call notifyDataSetChanged or a similar method afterwards for new rows to appear.
     */
    public void setDataBeanList(List<RemitOrderInfo.DataBean.OrderInfoBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    @NonNull
    @Override
    public CashListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cash_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        RemitOrderInfo.DataBean.OrderInfoBean infoBean = dataBeanList.get(position);
        // The type icon is hidden on every row, whatever the record holds.
        holder.iv_type.setVisibility(View.GONE);
        if (infoBean != null) {
            holder.tvMoney.setText(infoBean.getOrderMoney());
            holder.tv_time.setText(infoBean.getCreateTime());
            holder.tvState.setText(infoBean.getOrderStatus());
            // Example: card number "6222021234567890" gives "7890", so the title reads
            // 提现到银行卡(7890).
            holder.tv_title_name.setText(String.format("提现到银行卡(%s)", getLast(infoBean.getBankCardNumber())));
        }

        // The position is captured when the row is bound. When no listener has been set, taps do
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
     * Finds the six row views once per inflated layout, so binding does not search the view
     * hierarchy again.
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

    /**
     * Keeps only the last four characters when the string is longer than four. A null value, or a
     * string of four characters or fewer, is returned unchanged.
     */
    private String getLast(String number) {
        if (number != null) {
            if (number.length() > 4) {
                return number.substring(number.length() - 4);
            }
        }
        return number;
    }
}
