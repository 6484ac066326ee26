/*
 * Binds invoice record entries (TicketListBean.DataBean) to rows showing the apply time, merchant
 * info and audit status. A tapped row reports its entry to the TicketClickListener. The same three
 * text views are registered as Broccoli placeholders.
 */
package com.dravivan.merchant.tickets;

import android.view.View;

import com.dravivan.merchant.R;
import com.dravivan.merchant.base.BroccoliRecyclerAdapter;
import com.dravivan.merchant.base.RecyclerViewHolder;
import com.dravivan.merchant.tickets.bean.TicketListBean;

import java.util.Collection;

import me.samlss.broccoli.Broccoli;

/**
 * 商户发票
 */
public class TickListAdapter extends BroccoliRecyclerAdapter<TicketListBean.DataBean> {

    /**
     * May be null, in which case taps do nothing.
     */
    private TicketClickListener listener;

    public TickListAdapter(Collection<TicketListBean.DataBean> data, TicketClickListener mListener) {
        super(data);
        this.listener=mListener;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final TicketListBean.DataBean model, int position) {
        holder.text(R.id.tv_time,model.getApplyTime());
        holder.text(R.id.tv_merchant_name,model.getMerchantInfo());
        holder.text(R.id.tv_at_status,model.getAuditingStatus());
        // The click target is the row container ll_item. The final model is captured, so each row
        // reports the entry it was bound to at bind time.
        holder.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(model);
                }
            }
        });
    }

    @Override
    protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
        // Lists exactly the three views filled in onBindData, so a view added to the row needs
        // adding here as well to be masked.
        broccoli.addPlaceholders(holder.findView(R.id.tv_merchant_name),
                holder.findView(R.id.tv_time),
                holder.findView(R.id.tv_at_status));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.ticket_list_item;
    }

    public interface TicketClickListener{
        void onClick(TicketListBean.DataBean model);
    }
}
