/*
 * Lists DirectInfoBean merchant entries for selection. Each row shows "code-name" and passes its
 * entry to the TicketClickListener when tapped. onBindBroccoli registers the row's single text
 * view as a Broccoli placeholder.
 */
package com.dravivan.merchant.tickets;

import android.view.View;

import com.dravivan.merchant.R;
import com.dravivan.merchant.base.BroccoliRecyclerAdapter;
import com.dravivan.merchant.base.RecyclerViewHolder;
import com.dravivan.merchant.tickets.bean.DirectInfoBean;

import java.util.Collection;

import me.samlss.broccoli.Broccoli;

/**
 * 选择直属商户
 */
public class SeleAdapter extends BroccoliRecyclerAdapter<DirectInfoBean.DataBean> {

    /**
     * May be null, in which case taps are ignored.
     */
    private TicketClickListener listener;
    public SeleAdapter(Collection<DirectInfoBean.DataBean> data, TicketClickListener mListener) {
        super(data);
        this.listener=mListener;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final DirectInfoBean.DataBean model, int position) {
        // Joins code and name with a hyphen, so code 8801 and name Shop A give "8801-Shop A". A
        // null part prints as "null".
        holder.text(R.id.tv_item,model.getMerchantCode()+"-"+model.getMerchantName());
         holder.findViewById(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (listener != null) {
                     // The final model is captured by the handler, so each tap reports the entry
                     // the row was bound to.
                     listener.onClick(model);
                 }
             }
         });
    }

    @Override
    protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
        broccoli.addPlaceholders(holder.findView(R.id.tv_item));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.select_ticket_item;
    }

    public interface TicketClickListener{
         void onClick( DirectInfoBean.DataBean model);
    }

}
