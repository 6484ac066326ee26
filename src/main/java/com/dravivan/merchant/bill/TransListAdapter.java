/*
 * Renders transaction records as trans_list_item rows. Each row shows the merchant name, amount,
 * status, payment type and time, plus an icon chosen from the trade-type text. Clicks on a row's
 * rlItem container are forwarded, with the row's position, to an optional OnTransItemClickListener
 * installed through setOnTransItemClickListener. The list is kept by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.dravivan.merchant.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BillListBean;

import java.util.List;

public class TransListAdapter extends RecyclerView.Adapter<TransListAdapter.ViewHolder> {

    private Context context;
    private List<BillListBean.DataBean.OrderInfoBean> infoBeans;
    /**
     * May be null. Row clicks are silently dropped until a listener is set.
     */
    public OnTransItemClickListener onTransItemClickListener;

    public TransListAdapter(Context context, List<BillListBean.DataBean.OrderInfoBean> infoBeans) {
        this.context = context;
        this.infoBeans = infoBeans;
    }

    @Override
    public TransListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trans_list_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BillListBean.DataBean.OrderInfoBean infoBean = infoBeans.get(position);
        // Null fields become "" so that a recycled row never keeps text from its previous record.
        holder.tv_merchant_name.setText(infoBean.getMerchantName() == null ? "" : infoBean.getMerchantName());
        holder.tvMoney.setText(infoBean.getOrderMoney() == null ? "" : infoBean.getOrderMoney());
        holder.tvState.setText(infoBean.getOrderStatus() == null ? "" : infoBean.getOrderStatus());
        holder.text_pay_type.setText(infoBean.getTradeType() == null ? "" : infoBean.getTradeType());
        // The selected state is what lets a TextView with marquee ellipsizing scroll. If the
        // layout sets marquee, a long merchant name scrolls instead of staying cut off.
        holder.tv_merchant_name.setSelected(true);
        // The equality checks run in order, and the substring test for "撤销" comes after them. For
        // example, "微信撤销" fails the "微信" equality check and then matches contains, so it gets
        // icon_list_e. "消费", "消费0", a null type (treated as "") and any unmatched text all get
        // icon_list_d.
        String tradeType = infoBean.getTradeType() == null ? "" : infoBean.getTradeType();
        if(tradeType.equals("支付宝")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_a);
        }else if(tradeType.equals("微信")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_b);
        }else if(tradeType.equals("消费")||tradeType.equals("消费0")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_d);
        }else if(tradeType.equals("银联扫码")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_c);
        }else if(tradeType.contains("撤销")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_e);
        }else if (tradeType.equals("数字人民币")){
            holder.iv_type.setImageResource(R.mipmap.e_rmb);
        }else{
            holder.iv_type.setImageResource(R.mipmap.icon_list_d);
        }

        holder.tvTime.setText(infoBean.getTradeTime());

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured when this row was last bound. The listener
                // receives that index, not a position looked up at click time.
                if (onTransItemClickListener != null) {
                    onTransItemClickListener.onClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    public void setOnTransItemClickListener(OnTransItemClickListener onTransItemClickListener) {
        this.onTransItemClickListener = onTransItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlItem;
        private TextView tv_merchant_name;
        private ImageView iv_type;
        private TextView tvMoney;
        private TextView tvState;
        private TextView tvTime;
        private TextView text_pay_type;

        public ViewHolder(View view) {
            super(view);
            rlItem = view.findViewById(R.id.rlItem);
            tv_merchant_name = view.findViewById(R.id.tv_merchant_name);
            iv_type = view.findViewById(R.id.iv_type);
            tvMoney = view.findViewById(R.id.tvMoney);
            tvState = view.findViewById(R.id.tvState);
            tvTime = view.findViewById(R.id.tv_time);
            text_pay_type = view.findViewById(R.id.text_pay_type);
        }
    }

    /**
     * Reports only the adapter position. The receiver must look up the record in the same list
     * this adapter displays.
     */
    public interface OnTransItemClickListener {
        void onClicked(int position);
    }
}
