/*
 * Lists CardTypeBean entries in the select_sub_item layout, each row showing getCardName(). A
 * tapped entry is handed to the listener from setListener. Like SelectAccountTypeAdapter, it takes
 * the list first in its constructor, keeps no stored selection, and leaves all reaction to a tap
 * to the listener.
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
import com.dravivan.merchant.bean.CardTypeBean;

import java.util.List;

public class SelectCardTypeAdapter extends RecyclerView.Adapter<SelectCardTypeAdapter.ViewHolder> {

    /**
     * Not copied, and its size decides getItemCount on each call, so the caller must notify after
     * edits. A null list fails on first use.
     */
    private List<CardTypeBean> beanList;
    private Context mContext;
    private OnCardSelectedListener listener;

    public SelectCardTypeAdapter(List<CardTypeBean> beanList, Context mContext) {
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
        CardTypeBean dataBean = beanList.get(position);
        holder.tv_item.setText(dataBean.getCardName());
        // Rebinding overwrites the handler so recycled rows report their current card type.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so taps made before setListener is called are dropped.
                if (listener != null) {
                    listener.onCardSelected(dataBean);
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

    public void setListener(OnCardSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCardSelectedListener {
        void onCardSelected(CardTypeBean dataBean);
    }
}
