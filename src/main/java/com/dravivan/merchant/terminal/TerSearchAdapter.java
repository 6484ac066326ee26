/*
 * A RecyclerView adapter that shows one row per bound device from a QrTerminalInfo list: bind
 * time, device name, device type and SN, plus an unbind button. Pressing the button reports that
 * row's QR code bind device ID to an optional OnItemSelectListener, and the adapter itself does no
 * unbinding. The list is stored as passed, so getItemCount and onBindViewHolder always read the
 * caller's current list.
 */
package com.dravivan.merchant.terminal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.terminal.bean.QrTerminalInfo;

import java.util.List;

public class TerSearchAdapter extends RecyclerView.Adapter<TerSearchAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is stored as passed; getItemCount calls size() on it, so it must not be null.
     */
    private List<QrTerminalInfo.DataBean.BindDeviceInfosBean> terminalInfosBeans;
    private OnItemSelectListener listener;

    public TerSearchAdapter(Context mContext, List<QrTerminalInfo.DataBean.BindDeviceInfosBean> terminalInfos) {
        this.mContext = mContext;
        this.terminalInfosBeans = terminalInfos;
    }

    /**
     * The listener is read when a click happens, so it can be set or replaced after rows are
     * bound.
     */
    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public TerSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.ter_search_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TerSearchAdapter.ViewHolder holder, final int position) {
        final QrTerminalInfo.DataBean.BindDeviceInfosBean data = terminalInfosBeans.get(position);
        // Each null field is set to empty text rather than skipped, so a recycled row never keeps
        // text from the item it showed before.
        if (data.getBindTime() != null) {
            holder.tvTime.setText(data.getBindTime());
        } else {
            holder.tvTime.setText("");
        }
        if (data.getDeviceName() != null) {
            holder.tvTerminalName.setText(data.getDeviceName());
        } else {
            holder.tvTerminalName.setText("");
        }
        if (data.getDeviceType() != null) {
            // The view named for the terminal number shows the device type.
            holder.tvTerminalNo.setText(data.getDeviceType());
        } else {
            holder.tvTerminalNo.setText("");
        }
        if (data.getDeviceSN() != null) {
            holder.tvTerminalSn.setText(data.getDeviceSN());
        } else {
            holder.tvTerminalSn.setText("");
        }
        // A new click listener is attached on every bind, so a recycled row always reports the ID
        // of the item it currently shows.
        final String QRCodeBindDeviceID = data.getQRCodeBindDeviceID();
        holder.btnUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing.
                if (listener != null) {
                    listener.onUnBind(QRCodeBindDeviceID);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return terminalInfosBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTerminalNo;
        private TextView tvTerminalSn;
        private TextView tvTerminalName;
        private TextView tvTime;
        private Button btnUnbind;

        public ViewHolder(View view) {
            super(view);
            tvTerminalNo = view.findViewById(R.id.tvTerminalNo);
            tvTerminalSn = view.findViewById(R.id.tvTerminalSn);
            tvTerminalName = view.findViewById(R.id.tvTerminalName);
            tvTime = view.findViewById(R.id.tvTime);
            btnUnbind = view.findViewById(R.id.btnUnbind);
        }
    }

    /**
     * Receives the QR code bind device ID of the row whose unbind button was pressed.
     */
    public interface OnItemSelectListener {
        void onUnBind(String qrCodeBindDeviceId);
    }
}
