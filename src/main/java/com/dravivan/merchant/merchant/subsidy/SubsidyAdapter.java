/*
 * Binds each SubsidyBean.DataBean to an inflated subsidy_item row, putting the field name in one
 * TextView and the field value in the other. The constructor keeps the caller's list reference
 * rather than a copy. The owning activity therefore adds entries to that list and calls
 * notifyDataSetChanged, and getItemCount reads the list's current size.
 */
package com.dravivan.merchant.merchant.subsidy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;

import java.util.List;

public class SubsidyAdapter extends RecyclerView.Adapter<SubsidyAdapter.ViewHolder>{
    private List<SubsidyBean.DataBean> infoBeanList;
    private Context mContext;
    public SubsidyAdapter(Context mContext, List<SubsidyBean.DataBean> infoBeanList) {
        this.mContext = mContext;
        this.infoBeanList = infoBeanList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.subsidy_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubsidyBean.DataBean bean = infoBeanList.get(position);
        // A null name or value is set as empty text, so a recycled row never keeps the text of the
        // item it showed before.
        if (bean.getFieldName() != null) {
            holder.tvName.setText(bean.getFieldName());
        } else {
            holder.tvName.setText("");
        }
        if (bean.getFieldVal() != null) {
            holder.tvValue.setText(bean.getFieldVal());
        } else {
            holder.tvValue.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return infoBeanList.size();
    }

    /**
     * Looks up the two TextViews once per inflated row, so binding does no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvProductName);
           tvValue = itemView.findViewById(R.id.tvRate);
        }
    }
}
