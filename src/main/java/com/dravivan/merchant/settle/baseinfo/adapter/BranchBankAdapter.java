/*
 * Lists branch bank records, one row per BranchBankBean.DataBean, showing getBankBranchName() in
 * the select_sub_item layout. onBindViewHolder fills each row and wires a click handler that
 * passes the row's record to the listener from setListener. No selection is tracked, so any
 * highlight or follow-up is up to the listener.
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
import com.dravivan.merchant.bean.BranchBankBean;

import java.util.List;

public class BranchBankAdapter extends RecyclerView.Adapter<BranchBankAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stored as passed in, not copied, and must not be null. getItemCount returns its current
     * size, so the caller must notify the adapter after changing it.
     */
    private List<BranchBankBean.DataBean> dataBeans;
    private OnBranchBankSelectedListener listener;

    public BranchBankAdapter(Context mContext, List<BranchBankBean.DataBean> dataBeans) {
        this.mContext = mContext;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_sub_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        BranchBankBean.DataBean dataBean = dataBeans.get(position);
        holder.tv_item.setText(dataBean.getBankBranchName());

        // Replaces any handler left on a recycled row, so a tap always reports the record bound
        // last.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens, so the listener may be set or swapped after the list
                // is shown. A null listener means taps are ignored.
                if (listener != null) {
                    listener.onBranchBankSelected(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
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

    public void setListener(OnBranchBankSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBranchBankSelectedListener {
        void onBranchBankSelected(BranchBankBean.DataBean dataBean);
    }

}
