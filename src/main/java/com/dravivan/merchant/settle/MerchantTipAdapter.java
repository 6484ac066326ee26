/*
 * Shows a list of strings in a RecyclerView, each as a plain TextView built in code and numbered
 * from 1 in list order. The list is kept by reference, so changes to it appear only after the
 * owner calls a notify method.
 */
package com.dravivan.merchant.settle;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of the merchant-type tip dialog: one numbered line of text per tip.
 */
public class MerchantTipAdapter extends RecyclerView.Adapter<MerchantTipAdapter.ViewHolder> {

    private final Context mContext;
    private final List<String> tipList;

    public MerchantTipAdapter(Context mContext, List<String> tipList) {
        this.mContext = mContext;
        this.tipList = tipList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 6 dp converted to pixels and truncated: at density 2.0 pad is 12 px and the sides get 24
        // px; at 2.625 it is 15.75, cut to 15.
        int pad = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.DKGRAY);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Position 0 shows as "1. " followed by the tip.
        viewHolder.tv_tip.setText((i + 1) + ". " + tipList.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called to read it.
        return tipList == null ? 0 : tipList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_tip;

        public ViewHolder(TextView itemView) {
            super(itemView);
            tv_tip = itemView;
        }
    }
}
