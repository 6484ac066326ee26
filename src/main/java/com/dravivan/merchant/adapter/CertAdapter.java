/*
 * Shows certificate entries as single-line text rows and hands the tapped entry to a listener. The
 * caller builds the adapter over its list and then calls setListener. Each bind attaches a click
 * handler to the row, and that handler reads the listener field only when the row is tapped, so a
 * listener set after the rows are shown still receives clicks.
 */
package com.dravivan.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.CertBean;

import java.util.List;

public class CertAdapter extends RecyclerView.Adapter<CertAdapter.ViewHolder> {

    /**
     * Stored as given, not copied, so later changes by the caller show up only after the adapter
     * is notified; a null list makes getItemCount and onBindViewHolder throw.
     */
    private List<CertBean.DataBean> beanList;
    private Context mContext;
    private OnCertSelectedListener listener;

    public CertAdapter(Context mContext, List<CertBean.DataBean> beanList) {
        this.mContext = mContext;
        this.beanList = beanList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_sub_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Declared final so the anonymous click handler below can capture this row's entry.
        final CertBean.DataBean dataBean = beanList.get(position);
        holder.tv_item.setText(dataBean.getCertName());
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap made before setListener has been called is ignored.
                if (listener != null) {
                    listener.onCertSelected(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public void setListener(OnCertSelectedListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_item;
        private LinearLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_item = itemView.findViewById(R.id.tv_item);
            rlItem = itemView.findViewById(R.id.rlItem);
        }
    }

    public interface OnCertSelectedListener {
        void onCertSelected(CertBean.DataBean dataBean);
    }
}
