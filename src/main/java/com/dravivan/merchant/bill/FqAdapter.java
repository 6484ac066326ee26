/*
 * Binds a list of FqBean order entries into trans_list_item rows for a RecyclerView and reports
 * row taps by position. Null merchant name, amount, status and trade type are shown as empty text.
 * The trade type picks the row icon. Taps go to the listener set through
 * setOnTransItemClickListener, if one is set.
 */
package com.dravivan.merchant.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.FqBean;

import java.util.List;

public class FqAdapter extends RecyclerView.Adapter<FqAdapter.ViewHolder>{

    private Context context;

    /**
     * Held by reference and never copied; getItemCount reads its size, so it must not be null.
     */
    private List<FqBean.DataBean.OrderInfoBean> infoBeans;

    public FqAdapter(Context context, List<FqBean.DataBean.OrderInfoBean> infoBeans) {
        this.context = context;
        this.infoBeans = infoBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trans_list_item,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Null text fields become "" so a recycled row never keeps the text of a previous order.
        FqBean.DataBean.OrderInfoBean bean = infoBeans.get(position);
        holder.tv_merchant_name.setText(bean.getMerchantName() == null ? "" : bean.getMerchantName());
        holder.tvMoney.setText(bean.getOrderMoney() == null ? "" : bean.getOrderMoney());
        holder.tvState.setText(bean.getOrderStatus() == null ? "" : bean.getOrderStatus());
        holder.text_pay_type.setText(bean.getTradeType() == null ? "" : bean.getTradeType());

        holder.tv_merchant_name.setSelected(true);

        // The exact matches are checked before the contains test, so "消费" gets icon_list_d even
        // though it would also reach the later branches. A trade type that matches none of the
        // exact strings but contains "撤销" gets icon_list_e. Null turns into "" and, like any
        // unmatched type, falls back to icon_list_d.
        String tradeType = bean.getTradeType() == null ? "" : bean.getTradeType();
        if (tradeType.equals("支付宝")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_a);
        }else if (tradeType.equals("微信")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_b);
        }else if (tradeType.equals("消费") || tradeType.equals("消费0")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_d);
        }else if(tradeType.equals("银联扫码")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_c);
        }else if (tradeType.contains("撤销")){
            holder.iv_type.setImageResource(R.mipmap.icon_list_e);
        }else {
            holder.iv_type.setImageResource(R.mipmap.icon_list_d);
        }

        holder.tvTime.setText(bean.getTradeTime());

        // The click handler captures the position it was bound with and checks the listener at
        // click time, so a listener set after binding still gets the tap.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTransItemClickListener != null){
                    onTransItemClickListener.onClicked(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_merchant_name,tvState,tvTime,tvMoney,text_pay_type;
        private ImageView iv_type;
        private LinearLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rlItem);
            tv_merchant_name = itemView.findViewById(R.id.tv_merchant_name);
            iv_type = itemView.findViewById(R.id.iv_type);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvState = itemView.findViewById(R.id.tvState);
            tvTime = itemView.findViewById(R.id.tv_time);
            text_pay_type = itemView.findViewById(R.id.text_pay_type);
        }
    }

    /**
     * When null, row taps are ignored.
     */
    public OnTransItemClickListener onTransItemClickListener;

    public void setOnTransItemClickListener(OnTransItemClickListener onTransItemClickListener) {
        this.onTransItemClickListener = onTransItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row, so the caller can look the order up in the
     * same list it passed in.
     */
    public interface OnTransItemClickListener{
        void onClicked(int position);
    }

}
