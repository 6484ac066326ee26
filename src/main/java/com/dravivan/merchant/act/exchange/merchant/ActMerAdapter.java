/*
 * Binds a list of merchant records to rows built from act_mer_item, filling in a code, a name and
 * at most one of three type badges per row. setDataBeanList hands the list in by reference, and
 * every bind and every click reads it again. The caller therefore changes the list and then
 * notifies the adapter. A row click looks up the record at that row and passes its merchant ID to
 * the registered listener, if there is one.
 */
package com.dravivan.merchant.act.exchange.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ActMercBean;

import java.util.List;

public class ActMerAdapter extends RecyclerView.Adapter<ActMerAdapter.ViewHolder>{

    private Context context;
    /**
     * Held by reference, not copied. getItemCount dereferences it, so it must be set before the
     * adapter is attached or asked for a count.
     */
    private List<ActMercBean.DataBean.MerchantInfoBean> dataBeanList;

    public ActMerAdapter(Context context){
        this.context = context;
    }

    /**
     * Only swaps the reference and does not tell the RecyclerView, so callers follow it with a
     * notify call such as notifyDataSetChanged.
     */
    public void setDataBeanList(List<ActMercBean.DataBean.MerchantInfoBean> dataBeanList){
        this.dataBeanList = dataBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.act_mer_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holders are recycled, so every field and badge is reset first. Without the reset, a row
     * reused for a record with another or unknown type would keep the previous row's text or
     * badge.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry still gets a row and a click handler, but its text and type badges are
        // cleared.
        ActMercBean.DataBean.MerchantInfoBean dataBean = dataBeanList.get(position);
        holder.tv_merchant_code.setText("");
        holder.tv_merchant_name.setText("");
        holder.tv_merchant_mir.setVisibility(View.GONE);
        holder.tv_merchant_bus.setVisibility(View.GONE);
        holder.tv_merchant_com.setVisibility(View.GONE);
        if (dataBean != null) {
            holder.tv_merchant_code.setText(dataBean.getMerchantCode() == null ?
                    "" : dataBean.getMerchantCode());
            holder.tv_merchant_name.setText(dataBean.getMerchantName() == null ?
                    "" : dataBean.getMerchantName());
            // Exactly one of the three badges is shown for each of the three known type strings.
            // Any other type, or null, shows no badge.
            if (dataBean.getMerchantType() != null) {
                // The first string shows tv_merchant_mir, the second shows tv_merchant_com and the
                // third shows tv_merchant_bus. The pairing does not follow the order of the views
                // in the holder.
                if (dataBean.getMerchantType().equals("自然人")) {
                    holder.tv_merchant_mir.setVisibility(View.VISIBLE);
                    holder.tv_merchant_bus.setVisibility(View.GONE);
                    holder.tv_merchant_com.setVisibility(View.GONE);
                } else if (dataBean.getMerchantType().equals("企业")) {
                    holder.tv_merchant_mir.setVisibility(View.GONE);
                    holder.tv_merchant_bus.setVisibility(View.GONE);
                    holder.tv_merchant_com.setVisibility(View.VISIBLE);
                } else if (dataBean.getMerchantType().equals("个体商户")) {
                    holder.tv_merchant_mir.setVisibility(View.GONE);
                    holder.tv_merchant_bus.setVisibility(View.VISIBLE);
                    holder.tv_merchant_com.setVisibility(View.GONE);
                }
            }
        }
        // The listener captures the bound position and reads the list again at click time. It
        // reports whatever record sits at that index when tapped. A null entry, or no listener,
        // makes the click do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActMerAdapter.this.onActMercItemClickListener != null && dataBeanList.get(position) != null) {
                    onActMercItemClickListener.onClickResult(dataBeanList.get(position).getMerchantID());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Looks up the five views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_merchant_code;
        private TextView tv_merchant_name;
        private TextView tv_merchant_mir;
        private TextView tv_merchant_com;
        private TextView tv_merchant_bus;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_merchant_code = itemView.findViewById(R.id.tv_merchant_code);
            tv_merchant_name = itemView.findViewById(R.id.tv_merchant_name);
            tv_merchant_mir = itemView.findViewById(R.id.tv_merchant_mir);
            tv_merchant_com = itemView.findViewById(R.id.tv_merchant_com);
            tv_merchant_bus = itemView.findViewById(R.id.tv_merchant_bus);
        }
    }

    /**
     * Null until set, and while it is null row clicks are ignored.
     */
    private OnActMercItemClickListener onActMercItemClickListener;

    public void setOnActMercItemClickListener(OnActMercItemClickListener onActMercItemClickListener){
        this.onActMercItemClickListener = onActMercItemClickListener;
    }

    public interface OnActMercItemClickListener{
        void onClickResult(String id);
    }
}
