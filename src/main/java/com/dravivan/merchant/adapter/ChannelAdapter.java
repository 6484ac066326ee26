/*
 * Lists channel entries as text rows and passes the tapped entry to the listener set through
 * setOnChannelSelectedListener. Each row shows the entry's alias when it has one and its name
 * otherwise. Rows use the same select_sub_item layout as CertAdapter and SelectSourceAdapter. The
 * click handler is attached at bind time but reads the listener field only on tap, so the listener
 * may be set after the list is on screen.
 */
package com.dravivan.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ChannelBean;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

    /**
     * Held by reference and read on every bind and count, so it must not be null, and the adapter
     * must be notified after the caller changes it.
     */
    private List<ChannelBean.DataBean> dataBeanList;
    private Context mContext;
    private OnChannelSelectedListener onChannelSelectedListener;

    public ChannelAdapter(Context mContext, List<ChannelBean.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.select_sub_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click handler can capture the entry shown in this row.
        final ChannelBean.DataBean dataBean = dataBeanList.get(position);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the channel
        // name; for example, alias null and name "A" shows "A", and alias "B" shows "B".
        if (TextUtils.isEmpty(dataBean.getChannelAlias())) {
            holder.tv_item.setText(dataBean.getChannelName());
        } else {
            holder.tv_item.setText(dataBean.getChannelAlias());
        }
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps before a listener is set do nothing.
                if (onChannelSelectedListener != null) {
                    onChannelSelectedListener.onChannel(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener onChannelSelectedListener) {
        this.onChannelSelectedListener = onChannelSelectedListener;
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

    public interface OnChannelSelectedListener {

        void onChannel(ChannelBean.DataBean dataBean);
    }
}
