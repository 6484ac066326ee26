/*
 * Lists bank records with the shared select_sub_item row layout, showing getBankName() for each
 * one. A tapped row's record is reported to the listener set through setListener. The adapter
 * holds no selection state, so what a tap does is left entirely to the listener.
 */
package com.dravivan.merchant.settle.baseinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BankBean;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference and never copied. getItemCount reads size() each time, so changes made by
     * the caller need a notify call before they show. A null list fails on the first count.
     */
    private List<BankBean.DataBean> beanList;

    private OnBankSelectedListener listener;

    public BankAdapter(Context mContext, List<BankBean.DataBean> beanList) {
        this.mContext = mContext;
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_sub_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BankBean.DataBean dataBean = beanList.get(position);
        holder.tv_item.setText(dataBean.getBankName());
        // The record is captured per bind, so each recycled holder gets a new click handler
        // pointing at its current row.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time; with no listener set, taps do nothing.
                if (listener != null) {
                    listener.onBankSelected(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item;
        private LinearLayout rlItem;

        public ViewHolder(View view) {
            super(view);
            tv_item = view.findViewById(R.id.tv_item);
            rlItem = view.findViewById(R.id.rlItem);
        }
    }

    public void setListener(OnBankSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBankSelectedListener {
        void onBankSelected(BankBean.DataBean dataBean);
    }
}
