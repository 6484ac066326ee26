/*
 * Lists SourceBean entries by name in the shared select_sub_item row and passes the tapped entry
 * to OnAccountSelectedListener. The listener is read at tap time, so setListener can come after
 * the rows are bound. Unlike CertAdapter and ChannelAdapter, this constructor takes the list
 * before the context.
 */
package com.dravivan.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.SourceBean;

import java.util.List;

public class SelectSourceAdapter extends RecyclerView.Adapter<SelectSourceAdapter.ViewHolder> {

    /**
     * Held by reference and read on every bind and count, so it must not be null, and the caller
     * must notify the adapter after changing it.
     */
    private List<SourceBean> beanList;
    private Context mContext;

    public SelectSourceAdapter(List<SourceBean> beanList, Context mContext) {
        this.beanList = beanList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_sub_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Declared final so the anonymous handler can capture this row's entry.
        final SourceBean dataBean = beanList.get(i);
        viewHolder.tv_item.setText(dataBean.getName());
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setListener is called are ignored.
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

    /**
     * Declared below the methods; it is still a normal instance field and stays null until
     * setListener is called.
     */
    private OnAccountSelectedListener listener;

    public void setListener(OnAccountSelectedListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item;
        private LinearLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_item = itemView.findViewById(R.id.tv_item);
            rlItem = itemView.findViewById(R.id.rlItem);
        }
    }


    public interface OnAccountSelectedListener {
        void onAccountSelected(SourceBean sourceBean);

    }
}
