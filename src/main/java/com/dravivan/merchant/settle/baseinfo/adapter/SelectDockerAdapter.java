/*
 * Lists DockerBean.DataBean records with the shared select_sub_item row, showing getDockerName()
 * for each one. A tapped record is sent to the listener registered with setDockerSelectedListener.
 * onCreateViewHolder inflates rows and onBindViewHolder fills and wires them. The adapter tracks
 * no selection.
 */
package com.dravivan.merchant.settle.baseinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.DockerBean;

import java.util.List;

public class SelectDockerAdapter extends RecyclerView.Adapter<SelectDockerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Stored as given, never copied, and must be non-null. getItemCount reads its size on each
     * call, so changes need a notify call.
     */
    private List<DockerBean.DataBean> dataBeans;
    private OnDockerSelectedListener dockerSelectedListener;

    public SelectDockerAdapter(Context mContext, List<DockerBean.DataBean> dataBeans) {
        this.mContext = mContext;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_sub_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DockerBean.DataBean dataBean = dataBeans.get(position);
        holder.tv_item.setText(dataBean.getDockerName());
        // Set on each bind because the holder may have shown another record before being recycled.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time. Null means the tap is ignored, and a listener
                // set later applies to rows already shown.
                if (dockerSelectedListener != null) {
                    dockerSelectedListener.onDockerSelected(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item;
        private LinearLayout rlItem;

        /**
         * Looks up the row's text and container once per holder, so each bind only sets the text
         * and the click handler.
         */
        public ViewHolder(View view) {
            super(view);
            tv_item = view.findViewById(R.id.tv_item);
            rlItem = view.findViewById(R.id.rlItem);
        }
    }

    public interface OnDockerSelectedListener {
        void onDockerSelected(DockerBean.DataBean dataBean);
    }

    public void setDockerSelectedListener(OnDockerSelectedListener dockerSelectedListener) {
        this.dockerSelectedListener = dockerSelectedListener;
    }
}
