/*
 * Lists bank activities by name, each row with a checkbox, and tracks a single selected position.
 * Tapping the row or its tvCheck view records that position and passes the activity's ID and name
 * to the registered listener. Each bind checks the box only for the row whose position equals the
 * stored selection, so at most one box shows as checked.
 */
package com.dravivan.merchant.act.register.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.act.register.BankActivityInfo;
import com.dravivan.merchant.widget.SmoothCheckBox;

import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {

    private Context mContext;
    private List<BankActivityInfo.DataBean.BankActivityInfosBean> bankActivityInfosBeans;
    /**
     * Position of the chosen row; -1 matches no position, so no box is checked until the user taps
     * a row.
     */
    private int selected = -1;
    private OnActiviteListener listener;

    /**
     * Callback for the caller, which receives the ID and name of the tapped activity.
     */
    public interface OnActiviteListener{
        void onSelectActive(String id,String name);
    }
    public void setListener(OnActiviteListener listener){
        this.listener = listener;
    }

    public ActivityListAdapter(Context context,List<BankActivityInfo.DataBean.BankActivityInfosBean> infosBeans){
        this.mContext = context;
        this.bankActivityInfosBeans = infosBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rigester_active,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BankActivityInfo.DataBean.BankActivityInfosBean bean = bankActivityInfosBeans.get(position);
        holder.tvActiveName.setText(bean.getActivityName());

        // The box is set explicitly in both branches because a recycled holder may still carry a
        // checked state from another row.
        if(selected == position){
            holder.checkbox.setChecked(true);
        }else {
            holder.checkbox.setChecked(false);
        }

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only stores the position. Checkboxes change when rows are bound again,
                // because nothing here asks the list to redraw.
                selected = position;
                // Without a listener, a tap still updates the selection but reports nothing.
                if(listener != null) {
                    listener.onSelectActive(bean.getBankActivityID(),bean.getActivityName());
                }

            }
        });

        // tvCheck runs the same steps as the row click, so a tap on either one selects the
        // activity.
        holder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                if(listener != null) {
                    listener.onSelectActive(bean.getBankActivityID(),bean.getActivityName());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return bankActivityInfosBeans.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvCheck,tvActiveName;
        private LinearLayout llItem;
        private SmoothCheckBox checkbox;
        public ViewHolder(View itemView) {
            super(itemView);
            tvActiveName = itemView.findViewById(R.id.active_name);
            checkbox = itemView.findViewById(R.id.scb_select);
            llItem = itemView.findViewById(R.id.ll_item);
            tvCheck = itemView.findViewById(R.id.tvCheck);

        }
    }
}
