/*
 * Shows the devices bound to one QR code in a RecyclerView, one device_list_item row each, and
 * reports unbind taps through OnItemSelectListener. The adapter keeps the list passed to its
 * constructor, not a copy, so after the caller changes that list it must call a notify method
 * before the rows update. Each bound row maps the device type code to a label and shows null
 * strings as empty text.
 */
package com.dravivan.merchant.enter.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.device.DeviceBean;

import java.util.List;

/**
 * Rows of the devices bound to one QR code. The unbind button hands the row's
 * QRCodeBindDeviceID to the listener.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
    private Context mContext;
    private List<DeviceBean.DataBean.DeviceListBean> deviceList;
    private OnItemSelectListener listener;

    public DeviceListAdapter(Context context, List<DeviceBean.DataBean.DeviceListBean> deviceList) {
        this.mContext = context;
        this.deviceList = deviceList;
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // bean is final so the click listener below keeps this row's device. listener is read at
        // click time, so a listener set after binding is still used, and a tap with no listener
        // set does nothing.
        final DeviceBean.DataBean.DeviceListBean bean = deviceList.get(position);
        holder.tvDeviceType.setText("设备类型:" + getTypeName(bean.getDeviceType()));
        holder.tvDeviceSN.setText("设备SN:" + nonNull(bean.getDeviceSN()));
        holder.tvDeviceName.setText("设备名称:" + nonNull(bean.getDeviceName()));
        holder.tvBindTime.setText("绑定时间:" + nonNull(bean.getBindTime()));
        holder.btnUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUnBind(bean.getQRCodeBindDeviceID());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return deviceList == null ? 0 : deviceList.size();
    }

    /**
     * 1-云音响 2-云打印 3-智能POS 4-一体机, as AddDeviceActivity sends them; other values are shown as they are.
     */
    private String getTypeName(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "1":
                return "云音响";
            case "2":
                return "云打印";
            case "3":
                return "智能POS";
            case "4":
                return "一体机";
            default:
                return type;
        }
    }

    /**
     * Without this, string concatenation would print a null field as the text "null" after its
     * label.
     */
    private String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Looks up the five views once per inflated row, so onBindViewHolder only sets text and the
     * click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDeviceType;
        private TextView tvDeviceSN;
        private TextView tvDeviceName;
        private TextView tvBindTime;
        private Button btnUnbind;

        ViewHolder(View view) {
            super(view);
            tvDeviceType = view.findViewById(R.id.tvDeviceType);
            tvDeviceSN = view.findViewById(R.id.tvDeviceSN);
            tvDeviceName = view.findViewById(R.id.tvDeviceName);
            tvBindTime = view.findViewById(R.id.tvBindTime);
            btnUnbind = view.findViewById(R.id.btnUnbind);
        }
    }

    public interface OnItemSelectListener {
        void onUnBind(String QrCodeID);
    }
}
