/*
 * Binds a list of sub-agent records to rows of a RecyclerView, each row showing the name with its
 * code, the creation time and an action button. The adapter keeps the caller's list reference, so
 * the owner changes that list and then calls a notify method to refresh the rows. Taps go to one
 * optional listener: a row tap goes to onItemClick and a button tap to onSetAgentRate, both with
 * the record bound to that row.
 */
package com.dravivan.merchant.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AgentBean;

import java.util.List;

public class ServiceMerAdapter
extends RecyclerView.Adapter<ServiceMerAdapter.ViewHolder> {
    private Context context;
    /**
     * The same list object the constructor received; getItemCount and onBindViewHolder read it
     * directly, so it must not be null.
     */
    private List<AgentBean.DataBean.SonAgentInfoBean> infoBeanList;
    private OnServiceMerItemClickListener onServiceMerItemClickListener;
    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean editRate = false;

    public ServiceMerAdapter(Context context, List<AgentBean.DataBean.SonAgentInfoBean> list) {
        this.context = context;
        this.infoBeanList = list;
    }

    public ServiceMerAdapter(Context context, List<AgentBean.DataBean.SonAgentInfoBean> list, boolean editRate) {
        this.context = context;
        this.infoBeanList = list;
        this.editRate = editRate;
    }

    public int getItemCount() {
        return this.infoBeanList.size();
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Declared final so both click listeners created below capture the record for this
        // position.
        final AgentBean.DataBean.SonAgentInfoBean sonAgentInfoBean = this.infoBeanList.get(position);
        // Builds "name(code)"; for example, agent name Alpha and code A01 give Alpha(A01).
        viewHolder.tv_merchant_name.setText(String.valueOf(sonAgentInfoBean.getAgentName() + "(" + sonAgentInfoBean.getAgentCode() + ")"));
        viewHolder.tv_time.setText(sonAgentInfoBean.getCreateTime());
        if (this.editRate) {
            viewHolder.ivImage.setVisibility(0);
        } else {
            viewHolder.ivImage.setVisibility(8);
        }
        // This check runs last, so it sets the button's final visibility: 0 (View.VISIBLE) when
        // IsDirect is "1", and 8 (View.GONE) otherwise; getIsDirect() must not return null.
        if (sonAgentInfoBean.getIsDirect().equals("1")) {
            viewHolder.ivImage.setVisibility(0);
        } else {
            viewHolder.ivImage.setVisibility(8);
        }
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be unset, and the tap is then ignored.
                if (ServiceMerAdapter.this.onServiceMerItemClickListener != null) {
                    ServiceMerAdapter.this.onServiceMerItemClickListener.onItemClick(sonAgentInfoBean);
                }
            }
        });
        viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ServiceMerAdapter.this.onServiceMerItemClickListener != null) {
                    ServiceMerAdapter.this.onServiceMerItemClickListener.onSetAgentRate(sonAgentInfoBean);
                }
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout parameters.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.service_mer_item, viewGroup, false));
    }

    public void setOnServiceMerItemClickListener(OnServiceMerItemClickListener onServiceMerItemClickListener) {
        this.onServiceMerItemClickListener = onServiceMerItemClickListener;
    }

    public static class ViewHolder
    extends RecyclerView.ViewHolder {
        private Button ivImage;
        private LinearLayout ll_edit_seller;
        private LinearLayout rlItem;
        private TextView tv_merchant_name;
        private TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            this.rlItem = (LinearLayout)view.findViewById(R.id.rlItem);
            this.tv_time = (TextView)view.findViewById(R.id.tv_time);
            this.tv_merchant_name = (TextView)view.findViewById(R.id.tv_merchant_name);
            this.ll_edit_seller = (LinearLayout)view.findViewById(R.id.ll_edit_seller);
            // The action button is looked up under btn_confirm and stored as ivImage.
            this.ivImage = (Button)view.findViewById(R.id.btn_confirm);
        }
    }

    /**
     * Callbacks for the two tap targets of a row, each receiving the record bound to that row.
     */
    public static interface OnServiceMerItemClickListener {
        public void onItemClick(AgentBean.DataBean.SonAgentInfoBean agentInfo);

        public void onSetAgentRate(AgentBean.DataBean.SonAgentInfoBean agentInfo);
    }

}
