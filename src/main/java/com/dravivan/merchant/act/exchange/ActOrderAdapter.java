/*
 * Binds a list of activation trade records to RecyclerView rows showing merchant name, card type,
 * amount, status, time and an icon chosen from the card type. The caller hands the list over with
 * setDataBeanList, which doesn't notify the RecyclerView, so the caller refreshes it. getItemCount
 * reads the list's size, so the list must be set before the RecyclerView asks for items. Tapping a
 * row passes that record's order ID to the listener registered with
 * setOnActOrderItemClickListener.
 */
package com.dravivan.merchant.act.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ActOrderBean;

import java.util.List;

public class ActOrderAdapter extends RecyclerView.Adapter<ActOrderAdapter.ViewHolder> {
    private Context context;
    /**
     * The adapter keeps the caller's list by reference and never changes it.
     */
    private List<ActOrderBean.DataBean.TradeInfoBean> dataBeanList;
    private OnActOrderItemClickListener onActOrderItemClickListener;

    public ActOrderAdapter(Context context) {
        this.context = context;
    }

    public void setDataBeanList(List<ActOrderBean.DataBean.TradeInfoBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    @NonNull
    @Override
    public ActOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.act_order_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActOrderAdapter.ViewHolder holder, final int position) {
        ActOrderBean.DataBean.TradeInfoBean tradeInfoBean = dataBeanList.get(position);
        if (tradeInfoBean != null) {
            // Null fields are shown as empty text.
            holder.tv_merchant_name.setText(tradeInfoBean.getMerchantName()==null?"":tradeInfoBean.getMerchantName());
            holder.text_pay_type.setText(tradeInfoBean.getCardType()==null?"":tradeInfoBean.getCardType());
            holder.tvMoney.setText(tradeInfoBean.getOrderMoney()==null?"":tradeInfoBean.getOrderMoney());
            holder.tvState.setText(tradeInfoBean.getOrderStatus()==null?"":tradeInfoBean.getOrderStatus());
            // Sets the name view's selected state, which a TextView needs to run a marquee when
            // its layout asks for one.
            holder.tv_merchant_name.setSelected(true);
            // The icon is chosen by exact match for Alipay ("支付宝"), WeChat ("微信"), the two
            // consumption values and UnionPay QR ("银联扫码"). Any type that contains "撤销" gets icon
            // e, and everything else, including empty, falls back to icon d. For example, "消费撤销"
            // matches no exact case but contains "撤销", so it gets icon e.
            String cardType = tradeInfoBean.getCardType()==null?"":tradeInfoBean.getCardType();
            if (cardType.equals("支付宝")) {
                holder.iv_type.setImageResource(R.mipmap.icon_list_a);
            } else if (cardType.equals("微信")) {
                holder.iv_type.setImageResource(R.mipmap.icon_list_b);
            } else if (cardType.equals("消费") || cardType.equals("消费0")) {
                holder.iv_type.setImageResource(R.mipmap.icon_list_d);
            } else if (cardType.equals("银联扫码")) {
                holder.iv_type.setImageResource(R.mipmap.icon_list_c);
            }else if(cardType.contains("撤销")){
                holder.iv_type.setImageResource(R.mipmap.icon_list_e);
            }else{
                holder.iv_type.setImageResource(R.mipmap.icon_list_d);
            }
            holder.tvTime.setText(tradeInfoBean.getCreateTime());
        }
        // When tapped, the row reports the order ID at its bound position; with no listener set,
        // the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActOrderItemClickListener != null) {
                    onActOrderItemClickListener.onClickResult(dataBeanList.get(position).getOrderID());
                }
            }
        });
    }

    public void setOnActOrderItemClickListener(OnActOrderItemClickListener onActOrderItemClickListener) {
        this.onActOrderItemClickListener = onActOrderItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_merchant_name;
        private ImageView iv_type;
        private TextView tvTime;
        private TextView tvMoney, tvState;
        private TextView text_pay_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_merchant_name = itemView.findViewById(R.id.tv_merchant_name);
            iv_type = itemView.findViewById(R.id.iv_type);
            tvTime = itemView.findViewById(R.id.tv_time);
            text_pay_type = itemView.findViewById(R.id.text_pay_type);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvState = itemView.findViewById(R.id.tvState);

        }
    }

    /**
     * The adapter's only outgoing event: the order ID of a tapped row.
     */
    public interface OnActOrderItemClickListener {
        void onClickResult(String orderId);
    }
}
