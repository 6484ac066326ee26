/*
 * Shows QR code rows with the code image loaded from its address, a title naming the store or the
 * merchant, and the code number. Three taps are routed to OnItemSelectListener: the image calls
 * onSelect with the address and id, tvTime calls onUnBind, and tvBindDevice calls onBindDevice.
 * Each handler reads the listener field at tap time, so setListener may follow binding. The
 * getters and setters only swap references and never notify the adapter, so the caller must notify
 * it after replacing the list.
 */
package com.dravivan.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.QrCodeBean;

import java.util.List;

public class QrListAdapter extends RecyclerView.Adapter<QrListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read on every bind and count, so it must not be null.
     */
    private List<QrCodeBean.DataBean> dataBeanList;
    private OnItemSelectListener listener;

    public QrListAdapter(Context mContext, List<QrCodeBean.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * A new context affects only rows inflated or bound afterwards, since both inflation and Glide
     * read mContext at those moments.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public List<QrCodeBean.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    /**
     * Does not refresh the list; the caller has to notify the adapter for rows to change.
     */
    public void setDataBeanList(List<QrCodeBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public OnItemSelectListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.qr_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final QrCodeBean.DataBean dataBean = dataBeanList.get(position);
        // There is no placeholder, only an error drawable on failure, and Glide's disk cache is
        // skipped, so each bind fetches the address again.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.mis_default_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(dataBean.getQRCodeAddress()).apply(options).into(holder.ivOR);
        // The store name wins when present. TextUtils.isEmpty treats null and "" alike, so with no
        // store name and merchant "ABC" the title reads "商户名称:ABC".
        if (TextUtils.isEmpty(dataBean.getStoreName())) {
            holder.tvTitle.setText("商户名称:" + dataBean.getMerchantName());
        } else {
            holder.tvTitle.setText("门店名称:" + dataBean.getStoreName());
        }
        // For example, code number 1024 displays as "NO. 1024".
        holder.tvContent.setText(String.valueOf("NO. " + dataBean.getQRCodeNumber()));

        holder.ivOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes both the image address and the id, so the receiver can show the code
                    // without looking it up again.
                    listener.onSelect(dataBean.getQRCodeAddress(), dataBean.getQRCodeID());
                }
            }
        });

        // The tvTime view acts as the unbind control and passes only the code id.
        holder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUnBind(dataBean.getQRCodeID());
                }
            }
        });

        // Passes only the code id; the choice of device is left to the listener.
        holder.tvBindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBindDevice(dataBean.getQRCodeID());
                }
            }
        });

    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public interface OnItemSelectListener {

        void onSelect(String qrcode, String qrCodeID);

        void onUnBind(String qrCodeID);

        void onBindDevice(String qrCodeID);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        ImageView ivOR;
        TextView tvTitle, tvContent, tvTime, tvBindDevice;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            ivOR = itemView.findViewById(R.id.ivOR);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvBindDevice = itemView.findViewById(R.id.tvBindDevice);
        }
    }
}
