/*
 * Binds merchant entries to rows of the adapter_active_merchant layout, filling in the name and
 * code, then setting a state label and a result label from the entry's enter flag and enter
 * status. Rows whose flag is "0" show the state in gray and hide the result. All other rows show
 * the state in orange and a result whose color depends on the status.
 */
package com.dravivan.merchant.act.register.adapter;

import android.view.View;

import com.dravivan.merchant.R;
import com.dravivan.merchant.act.register.ActivityMerchants;
import com.dravivan.merchant.base.BroccoliRecyclerAdapter;
import com.dravivan.merchant.base.RecyclerViewHolder;

import java.util.Collection;

import me.samlss.broccoli.Broccoli;

public class ActiveMerchantAdapter extends BroccoliRecyclerAdapter<ActivityMerchants.DataBean.MerchantInfosBean> {
    public ActiveMerchantAdapter(Collection<ActivityMerchants.DataBean.MerchantInfosBean> dataSet) {
        super(dataSet);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ActivityMerchants.DataBean.MerchantInfosBean model, int position) {
        holder.text(R.id.tv_merchant_name,model.getMerchantName());
        holder.text(R.id.tv_merchant_code,model.getMerchantCode());
        // Only the exact string "0" takes this branch; any other flag value, including an empty
        // one, is styled like an entered merchant.
        if(model.getIsEnter().equals("0")){
            holder.text(R.id.tv_state,model.getIsEnterChn());
            holder.textColorId(R.id.tv_state,R.color.text_gray);
            holder.text(R.id.tv_result,model.getEnterStatusChn());
            // INVISIBLE hides the result but keeps its space, so the state label stays in the same
            // place on every row.
            holder.visible(R.id.tv_result,View.INVISIBLE);
        }else {
            holder.text(R.id.tv_state,model.getIsEnterChn());
            holder.textColorId(R.id.tv_state,R.color.text_orange);
            // Recycled rows may have been hidden by the first branch, so visibility is set again
            // here.
            holder.visible(R.id.tv_result,View.VISIBLE);
            // Status "0" uses colorPrimary and "1" uses md_green_700; every other value falls
            // through to orange.
            if(model.getEnterStatus().equals("0")){
                holder.textColorId(R.id.tv_result,R.color.colorPrimary);
            }else if(model.getEnterStatus().equals("1")){
                holder.textColorId(R.id.tv_result,R.color.md_green_700);
            }else {
                holder.textColorId(R.id.tv_result,R.color.text_orange);
            }
            holder.text(R.id.tv_result,model.getEnterStatusChn());
        }
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.adapter_active_merchant;
    }

    @Override
    protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {

    }
}
