/*
 * Binds a list of operationer records to rows that show a name and a create time, and reports a
 * row tap, with the tapped record, to one optional listener. The adapter keeps the caller's list
 * reference as given, so the owner changes rows by editing that list and calling
 * notifyDataSetChanged.
 */
package com.dravivan.merchant.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.OperaterInfoBean;

import java.util.List;

public class ServiceManagerAdapter extends RecyclerView.Adapter<ServiceManagerAdapter.ViewHolder> {

    private List<OperaterInfoBean.DataBean.OperationerInfoBean> operationerInfoBeans;
    private OnItemClickListener listener;
    private Context context;

    public ServiceManagerAdapter(Context context, List<OperaterInfoBean.DataBean.OperationerInfoBean> operationerInfoBeans) {
        this.context=context;
        // The list is stored without copying, so the item count and each bind read the caller's
        // live list.
        this.operationerInfoBeans = operationerInfoBeans;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlItem;
        private TextView tv_name;
        private TextView tv_time;

        public ViewHolder(View v) {
            super(v);
            rlItem = v.findViewById(R.id.rlItem);
            tv_name = v.findViewById(R.id.tv_name);
            tv_time = v.findViewById(R.id.tv_time);
        }


    }
    public interface OnItemClickListener{
        void onItemClick(OperaterInfoBean.DataBean.OperationerInfoBean bean);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.service_manager_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The record is captured as final so that the click listener, set again on every bind,
        // reports the record bound now and not one from an earlier use of a recycled holder.
        final OperaterInfoBean.DataBean.OperationerInfoBean bean = operationerInfoBeans.get(position);
        holder.tv_name.setText(bean.getOperationerName());
        holder.tv_time.setText(bean.getCreateTime());

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called are ignored.
                if(listener!=null){
                    listener.onItemClick(bean);
                }


            }
        });

    }


    @Override
    public int getItemCount() {
        // Calls size directly on the stored list, so the adapter must be given a non-null list.
        return operationerInfoBeans.size();
    }


}
