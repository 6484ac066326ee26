/*
 * Lists BankServerBean.DataBean records with the shared select_sub_item layout, showing
 * getBankName() for each row. A tapped row's record is forwarded to the listener set by
 * setListener, and no selection is stored. Its listener method is named onBranchBankSelected, like
 * BranchBankAdapter's, but it takes a BankServerBean.DataBean, so the two listener interfaces
 * cannot be swapped for each other.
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
import com.dravivan.merchant.bean.BankServerBean;

import java.util.List;

public class BranchBankServiceAdapter extends RecyclerView.Adapter<BranchBankServiceAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Referenced, not copied, and must be non-null. The item count follows this list's size on
     * each call, so edits need a notify call.
     */
    private List<BankServerBean.DataBean> dataBeans;
    private OnBranchBankServiceSelectedListener listener;

    public BranchBankServiceAdapter(Context mContext, List<BankServerBean.DataBean> dataBeans) {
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
        BankServerBean.DataBean dataBean = dataBeans.get(position);
        holder.tv_item.setText(dataBean.getBankName());
        // Setting the handler on every bind matters because holders are reused for other
        // positions.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, and a null listener makes taps a no-op.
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

    public void setListener(OnBranchBankServiceSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBranchBankServiceSelectedListener {
        void onBranchBankSelected(BankServerBean.DataBean dataBean);
    }
}
