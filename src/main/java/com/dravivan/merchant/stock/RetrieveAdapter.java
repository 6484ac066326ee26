/*
 * Binds inventory terminal entries into list rows that show the terminal SN and an action button,
 * and hands retrieval requests back to the caller through OnRetrieveListener. The base adapter
 * passes each model to onBindData, which styles the button from the entry's isUse flag and makes a
 * row tap copy the SN. onBindBroccoli registers the row's views as Broccoli placeholders.
 */
package com.dravivan.merchant.stock;

import android.view.View;
import android.widget.Button;

import com.dravivan.merchant.R;
import com.dravivan.merchant.base.BroccoliRecyclerAdapter;
import com.dravivan.merchant.base.RecyclerViewHolder;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.mine.PersonalFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.Collection;

import me.samlss.broccoli.Broccoli;

public class RetrieveAdapter extends BroccoliRecyclerAdapter<InventoryDetailBean.DataBean.InventoryInfosBean> {


    /**
     * Callback for the retrieve button; the adapter passes the entry the row was bound to, and the
     * receiver decides what retrieving does.
     */
    public interface OnRetrieveListener {
        void retrieve(InventoryDetailBean.DataBean.InventoryInfosBean bean);
    }

    private OnRetrieveListener listener;

    public RetrieveAdapter(Collection<InventoryDetailBean.DataBean.InventoryInfosBean> models,
                           OnRetrieveListener listener) {
        super(models);

        // May be null; clicks are then ignored, because onBindData checks it only when a click
        // happens.
        this.listener = listener;

    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.retrieve_item_list;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, InventoryDetailBean.DataBean.InventoryInfosBean model, int position) {
        holder.text(R.id.tv_sn, model.getTerminalSN());

        final Button button = (Button) holder.findViewById(R.id.btn_next);

        // A new listener is set on every bind, so a recycled row reports the entry it currently
        // shows and not one it showed earlier.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.retrieve(model);
                }
            }
        });

        // Only an isUse of exactly "0" counts as unused and gets the red, clickable retrieve
        // button; any other value gets the grey used label. setClickable(false) must come after
        // setOnClickListener, because setOnClickListener makes the view clickable again.
        if (model.getIsUse().equals("0")) {//未使用
            button.setClickable(true);
            button.setBackground(holder.getContext().getResources().getDrawable(R.drawable.button_all_round_bg_red));
            button.setTextColor(holder.getContext().getResources().getColor(R.color.white));
            button.setClickable(true);
            button.setText("收回");
        }else {
            button.setClickable(false);
            button.setBackground(holder.getContext().getResources().getDrawable(R.drawable.button_all_round_bg_grey));
            button.setTextColor(holder.getContext().getResources().getColor(R.color.red));
            button.setText("已使用");
        }
        // Tapping anywhere on the row copies the SN through PersonalFragment's helper and confirms
        // with a short toast.
        holder.click(R.id.rlItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalFragment.copyContentToClipboard(model.getTerminalSN(), holder.getContext());
                ToastUtils.showShortToast(holder.getContext(),"SN号已复制");
            }
        });


    }

    @Override
    protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
        // add placeholder for each view which you want has broccoli UI.
        broccoli.addPlaceholders(
                holder.findView(R.id.tv_sn)
                , holder.findView(R.id.tv_time)
                , holder.findView(R.id.btn_next)
        );
    }
}
