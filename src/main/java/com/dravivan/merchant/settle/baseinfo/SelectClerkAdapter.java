/*
 * Shows a list of clerk records in a RecyclerView, one row per ClerkBean.DataBean, each displaying
 * getOperationerName() in the shared select_sub_item layout. onCreateViewHolder inflates rows and
 * onBindViewHolder fills them and wires their clicks. A tap passes that row's record to the
 * listener registered with setOnClerkSelectedListener. The adapter keeps no selection of its own.
 */
package com.dravivan.merchant.settle.baseinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ClerkBean;

import java.util.List;

public class SelectClerkAdapter extends RecyclerView.Adapter<SelectClerkAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held as given, not copied, and must not be null. getItemCount reads its size on every call,
     * so a caller that changes the list must also notify the adapter.
     */
    private List<ClerkBean.DataBean> dataBeanList;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnClerkSelectedListener onClerkSelectedListener;

    public SelectClerkAdapter(Context mContext, List<ClerkBean.DataBean> dataBeanList) {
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
        ClerkBean.DataBean dataBean = dataBeanList.get(position);
        holder.tv_item.setText(dataBean.getOperationerName());
        // A new handler is set on every bind because a recycled holder may still carry the handler
        // of the record it showed before.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after the rows were bound
                // still receives taps.
                if (onClerkSelectedListener != null) {
                    onClerkSelectedListener.onClerkSelected(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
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

    public interface OnClerkSelectedListener {
        void onClerkSelected(ClerkBean.DataBean dataBean);
    }

    public void setOnClerkSelectedListener(OnClerkSelectedListener onClerkSelectedListener) {
        this.onClerkSelectedListener = onClerkSelectedListener;
    }
}
