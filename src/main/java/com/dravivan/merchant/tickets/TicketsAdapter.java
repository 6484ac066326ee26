/*
 * Binds invoice template entries to rows that show the merchant code and name. It reports taps
 * through TicketClickListener and registers the same two text views with Broccoli as loading
 * placeholders.
 */
package com.dravivan.merchant.tickets;

import android.view.View;

import com.dravivan.merchant.R;
import com.dravivan.merchant.base.BroccoliRecyclerAdapter;
import com.dravivan.merchant.base.RecyclerViewHolder;
import com.dravivan.merchant.tickets.bean.TickModelBean;

import java.util.Collection;

import me.samlss.broccoli.Broccoli;

public class TicketsAdapter extends BroccoliRecyclerAdapter<TickModelBean.DataBean> {

    private TicketClickListener listener;

    public TicketsAdapter(Collection<TickModelBean.DataBean> collection,TicketClickListener listener) {
        super(collection);
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.ticket_model_item;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TickModelBean.DataBean model, int position) {
        holder.text(R.id.tv_merchant_code,model.getMerchantCode());
        holder.text(R.id.tv_merchant_name,model.getMerchantName());

        // Set again on every bind, so a recycled row reports the item it now shows; with a null
        // listener, taps do nothing.
        holder.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onClick(model);
            }
        });
    }

    @Override
    protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
        broccoli.addPlaceholders(holder.findView(R.id.tv_merchant_name),holder.findView(R.id.tv_merchant_code));
    }

    /**
     * Receives the tapped TickModelBean.DataBean, the same object the row was bound with.
     */
    public interface TicketClickListener {
        void onClick(TickModelBean.DataBean data);
    }
}
