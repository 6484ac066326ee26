/*
 * Fills a RecyclerView with terminal rows from a list it shares with its owner, each row showing
 * labelled merchant, store, serial, number, maker and model text. The list is held by reference,
 * so the owner changes it and then calls a notify method, and getItemCount reads its current size.
 * Taps on a row's unbind text and register button go to an optional OnItemSelectListener. Taps do
 * nothing until a listener is set through setListener.
 */
package com.dravivan.merchant.enter.bind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.GetTerminalListBean;

import java.util.List;

public class TerminalListAdapter extends RecyclerView.Adapter<TerminalListAdapter.ViewHolder> {
    private List<GetTerminalListBean.DataBean.TerminalListBean> dataBeanList;
    private Context mContext;
    /**
     * Stays false with the two-argument constructor, which hides the register button on every row.
     */
    private boolean showRegist = false;
    /**
     * May stay null. The click handlers check it, so taps are dropped until setListener is called.
     */
    private OnItemSelectListener listener;

    public TerminalListAdapter(Context mContext, List<GetTerminalListBean.DataBean.TerminalListBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
    }

    public TerminalListAdapter(Context mContext, List<GetTerminalListBean.DataBean.TerminalListBean> dataBeanList, boolean showRegist) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
        this.showRegist = showRegist;
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TerminalListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot set to false gives the row layout params suited to
        // the parent without adding the view twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.terminal_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each field is shown with its Chinese label when it is non-null. A null field sets empty
        // text, so a recycled row does not keep its old value.
        GetTerminalListBean.DataBean.TerminalListBean listBean = dataBeanList.get(i);
        if (listBean.getMerchantName() != null) {
            viewHolder.tvMerchantName.setText(String.valueOf("商户名称:" + listBean.getMerchantName()));
        } else {
            viewHolder.tvMerchantName.setText("");
        }
        if (listBean.getStoreName() != null) {
            viewHolder.tvStoreName.setText(String.valueOf("门店名称:" + listBean.getStoreName()));
        } else {
            viewHolder.tvStoreName.setText("");
        }
        if (listBean.getTerminalSN() != null) {
            viewHolder.tvTerminalSn.setText(String.valueOf("终端SN:" + listBean.getTerminalSN()));
        } else {
            viewHolder.tvTerminalSn.setText("");
        }
        if (listBean.getTerminalNumber() != null) {
            viewHolder.tvTerminalNo.setText(String.valueOf("终端号:" + listBean.getTerminalNumber()));
        } else {
            viewHolder.tvTerminalNo.setText("");
        }

        if (listBean.getManufacturerName() != null) {
            viewHolder.tvCompany.setText(String.valueOf("厂商名称:" + listBean.getManufacturerName()));
        } else {
            viewHolder.tvCompany.setText("");
        }
        if (listBean.getModelName() != null) {
            viewHolder.tvModel.setText(String.valueOf("型号名称:" + listBean.getModelName()));
        } else {
            viewHolder.tvModel.setText("");
        }

        // Visibility is set both ways on every bind because holders are reused.
        if (showRegist) {
            viewHolder.btnRegister.setVisibility(View.VISIBLE);
        } else {

            viewHolder.btnRegister.setVisibility(View.GONE);
        }

        // 解绑操作
        viewHolder.tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listBean is captured at bind time. A later bind of this holder replaces the
                // listener, so a tap always reports the row shown now.
                if (listener != null) {
                    listener.onUnBind(listBean.getStoreID(), listBean.getTerminalID());
                }
            }
        });

        viewHolder.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Register passes only the terminal ID, while unbind also sends the store ID.
                    listener.onRegister(listBean.getTerminalID());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the owner must call a notify method after changing
        // it.
        return dataBeanList.size();
    }

    /**
     * Looks up each row view once, when the holder is created. The casts assume the terminal_list
     * layout uses these view types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvMerchantName, tvStoreName, tvTerminalSn, tvTerminalNo, tvModel, tvCompany, tvUnbind;
        Button btnRegister;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            tvMerchantName = (TextView) itemView.findViewById(R.id.tvMerchantName);
            tvStoreName = (TextView) itemView.findViewById(R.id.tvStoreName);
            tvTerminalSn = (TextView) itemView.findViewById(R.id.tvTerminalSn);
            tvTerminalNo = (TextView) itemView.findViewById(R.id.tvTerminalNo);
            tvModel = (TextView) itemView.findViewById(R.id.tvModel);
            tvCompany = (TextView) itemView.findViewById(R.id.tvCompany);
            tvUnbind = (TextView) itemView.findViewById(R.id.tvUnbind);
            btnRegister = (Button) itemView.findViewById(R.id.btn_register);
        }
    }

    /**
     * Callbacks for row actions. The IDs come straight from the tapped row's bean.
     */
    public interface OnItemSelectListener {
        void onUnBind(String StoreID, String TerminalID);

        void onRegister(String TerminalID);
    }
}
