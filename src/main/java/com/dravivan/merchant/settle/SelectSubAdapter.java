/*
 * RecyclerView adapter that shows each item's agent name in one row. A tap on a row passes that
 * row's item to a listener that can be set at any time. The adapter keeps the list reference it is
 * given, so whoever owns that list must notify the adapter of changes.
 */
package com.dravivan.merchant.settle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.SubMerListBean;

import java.util.List;

public class SelectSubAdapter extends RecyclerView.Adapter<SelectSubAdapter.ViewHolder> {
    private List<SubMerListBean.DataBean> dataBeanList;
    private Context mContext;

    /**
     * dataBeans must not be null, since getItemCount calls size() on it.
     */
    public SelectSubAdapter(Context mContext, List<SubMerListBean.DataBean> dataBeans) {
        this.mContext = mContext;
        dataBeanList = dataBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_sub_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubMerListBean.DataBean dataBean = dataBeanList.get(position);
        holder.tv_item.setText(dataBean.getAgentName());
        // The listener is read at click time, so one set after binding still gets taps. The item
        // passed is the one bound at this position.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSubMerSelectedListener != null){
                    onSubMerSelectedListener.onSubMerSelected(dataBean);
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
        public ViewHolder(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
            rlItem = (LinearLayout) itemView.findViewById(R.id.rlItem);
        }
    }
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnSubMerSelectedListener onSubMerSelectedListener;
    public void setOnSubMerSelectedListener(OnSubMerSelectedListener onSubMerSelectedListener){
        this.onSubMerSelectedListener = onSubMerSelectedListener;
    }
    public interface OnSubMerSelectedListener{
        void onSubMerSelected(SubMerListBean.DataBean item);
    }
}
