/*
 * Binds a list of related-order records to relation_item rows in a RecyclerView. The list is held
 * by reference, so the row count and contents follow the caller's list at the time the view asks,
 * and the adapter never modifies it. Each ViewHolder caches five TextViews once, and
 * onBindViewHolder fills them from the record at the requested position.
 */
package com.dravivan.merchant.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BillDetailBean;

import java.util.List;

public class RelationAdapter extends RecyclerView.Adapter<RelationAdapter.ViewHolder>{
    private Context mContext;
    private List<BillDetailBean.RelationOrderBean> relationOrderBeans;

    public RelationAdapter(Context mContext, List<BillDetailBean.RelationOrderBean> relationOrderBeans) {
        this.mContext = mContext;
        this.relationOrderBeans = relationOrderBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params be resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.relation_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each field is written only when non-null. A null field clears that TextView's
        // text.
        BillDetailBean.RelationOrderBean relationOrderBean = relationOrderBeans.get(position);
        if (relationOrderBean.getOrderNumber() != null) {
            holder.tvOriginNo.setText(relationOrderBean.getOrderNumber());
        } else {
            // The else branches matter because holders are recycled. Without them, a row whose
            // record has no order number would still show the number from the record last bound to
            // that holder. The same applies to the four fields below.
            holder.tvOriginNo.setText("");
        }
        if (relationOrderBean.getCreateTime() != null){
            holder.tvOriginTime.setText(relationOrderBean.getCreateTime());
        } else {
            holder.tvOriginTime.setText("");
        }
        if (relationOrderBean.getOrderMoney() != null) {
            holder.tvOriginMoney.setText(relationOrderBean.getOrderMoney());
        } else {
            holder.tvOriginMoney.setText("");
        }
        if (relationOrderBean.getTradeType() != null) {
            holder.tvOriginType.setText(relationOrderBean.getTradeType());
        } else {
            holder.tvOriginType.setText("");
        }
        if (relationOrderBean.getOrderStatus() != null){
            holder.tvOriginState.setText(relationOrderBean.getOrderStatus());
        } else {
            holder.tvOriginState.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size live from the shared list. After the caller changes that list, it must
        // notify the adapter, or the shown rows and this count can disagree.
        return relationOrderBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvOriginNo,tvOriginType,tvOriginState,tvOriginMoney,tvOriginTime;
        /**
         * All five lookups happen once per holder, so binding a row never searches the view tree
         * again.
         */
        public ViewHolder(View view){
            super(view);
            tvOriginNo = view.findViewById(R.id.tvOriginNo);
            tvOriginType = view.findViewById(R.id.tvOriginType);
            tvOriginState = view.findViewById(R.id.tvOriginState);
            tvOriginMoney = view.findViewById(R.id.tvOriginMoney);
            tvOriginTime = view.findViewById(R.id.tvOriginTime);
        }
    }
}
