/*
 * Lists AccountTypeBean entries in the shared select_sub_item layout, showing getAccName() on each
 * row. A tapped entry is passed to the listener set through setListener. Unlike most of the
 * adapters here, its constructor takes the list before the context. No selection is stored.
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
import com.dravivan.merchant.bean.AccountTypeBean;

import java.util.List;

public class SelectAccountTypeAdapter extends RecyclerView.Adapter<SelectAccountTypeAdapter.ViewHolder> {

    /**
     * Held by reference and must be non-null. getItemCount reads its size on each call, so callers
     * that change it must notify.
     */
    private List<AccountTypeBean> beanList;
    private Context mContext;
    private OnAccountSelectedListener listener;

    public SelectAccountTypeAdapter(List<AccountTypeBean> beanList, Context mContext) {
        this.beanList = beanList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_sub_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountTypeBean dataBean = beanList.get(position);
        holder.tv_item.setText(dataBean.getAccName());
        // A fresh handler on each bind keeps a recycled row from reporting the entry it showed
        // before.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when tapped, so a missing listener makes taps do nothing, and one set later
                // still takes effect.
                if (listener != null) {
                    listener.onAccountSelected(dataBean);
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

    public void setListener(OnAccountSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAccountSelectedListener {
        void onAccountSelected(AccountTypeBean dataBean);
    }
}
