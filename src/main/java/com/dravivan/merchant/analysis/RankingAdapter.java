/*
 * Binds terminal trade ranking rows, showing merchant code and name, the terminal serial number
 * with an "SN:" prefix, and the total amount. The same views get Broccoli loading placeholders.
 */
package com.dravivan.merchant.analysis;

import com.dravivan.merchant.R;
import com.dravivan.merchant.base.BroccoliRecyclerAdapter;
import com.dravivan.merchant.base.RecyclerViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;

import me.samlss.broccoli.Broccoli;

public class RankingAdapter extends BroccoliRecyclerAdapter<TerRankBean.DataBean> {

    public RankingAdapter(Collection<TerRankBean.DataBean> newDatas) {
        super(newDatas);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TerRankBean.DataBean bean, int position) {
        holder.text(R.id.tv_merchant_code,bean.getMerchantCode());
        holder.text(R.id.tv_merchant_name,bean.getMerchantName());
        holder.text(R.id.tv_merchant_sn,"SN:"+bean.getTerminalSN());

        // The amount is formatted as in the merchant list: two fixed decimals with half-even
        // rounding, so 1234.5 shows as "¥ 1234.50".
        BigDecimal bigDecimal=new BigDecimal(bean.getSumMoney());
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        holder.text(R.id.tv_total, "¥ "+decimalFormat.format(bigDecimal));
    }

    @Override
    protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
        // The serial number view replaces the count view in the placeholder set, matching the
        // fields bound above.
        broccoli.addPlaceholders(
                holder.findView(R.id.tv_merchant_name),
                holder.findView(R.id.tv_merchant_code),
                holder.findView(R.id.tv_merchant_sn),
                holder.findView(R.id.tv_total) );
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.ranking_item_list;
    }

}
