/*
 * Binds merchant trade ranking rows, showing merchant code, name, transaction count and total
 * amount. Broccoli placeholders cover the same four text views while data is loading.
 */
package com.dravivan.merchant.analysis;

import com.dravivan.merchant.R;
import com.dravivan.merchant.base.BroccoliRecyclerAdapter;
import com.dravivan.merchant.base.RecyclerViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;

import me.samlss.broccoli.Broccoli;

/**
 * 商户交易排名
 */
public class RankAdapter extends BroccoliRecyclerAdapter<MerRankBean.DataBean> {

    public RankAdapter(Collection<MerRankBean.DataBean> newDatas) {
        super(newDatas);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, MerRankBean.DataBean bean, int position) {
        holder.text(R.id.tv_merchant_code,bean.getMerchantCode());
        holder.text(R.id.tv_merchant_name,bean.getMerchantName());
        // The count gets the unit suffix "笔" appended directly.
        holder.text(R.id.tv_count,bean.getSumCount()+"笔");

        // BigDecimal keeps the amount exact before formatting. "#0.00" always prints two decimals
        // and at least one integer digit, so 0.5 becomes "0.50". Extra digits round half-even, so
        // 2.345 becomes "2.34".
        BigDecimal bigDecimal=new BigDecimal(bean.getSumMoney());
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        holder.text(R.id.tv_total, "¥ "+decimalFormat.format(bigDecimal));
    }

    @Override
    protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
        // These views show a placeholder until real data is bound.
        broccoli.addPlaceholders(
                holder.findView(R.id.tv_merchant_name),
                holder.findView(R.id.tv_merchant_code),
                holder.findView(R.id.tv_count),
                holder.findView(R.id.tv_total) );
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.rank_item_list;
    }
}
