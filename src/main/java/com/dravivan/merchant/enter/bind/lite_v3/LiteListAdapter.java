/*
 * Binds a list of terminal bind applications into rows of R.layout.terminal_list, one row per bean
 * in the list the caller passes in. onCreateViewHolder inflates a row and ViewHolder looks up its
 * views once. onBindViewHolder then fills those views from the bean at that position and wires the
 * row's two click targets. Clicks go out through the optional OnItemSelectListener: the detail
 * button hands over the whole bean, and the unbind text hands over only its terminalBindApplyID.
 */
package com.dravivan.merchant.enter.bind.lite_v3;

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

import java.util.List;

public class LiteListAdapter extends RecyclerView.Adapter<LiteListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later changes to this list show up once the
     * adapter is notified. It must not be null, since getItemCount calls size() on it.
     */
    private List<LiteApplyListBean.DataBean.TerminalBindApplyListBean> dataBeanList;
    /**
     * May stay null. Both click handlers check it at click time, so setListener can be called
     * before or after rows are bound.
     */
    private OnItemSelectListener listener;

    public LiteListAdapter(Context mContext, List<LiteApplyListBean.DataBean.TerminalBindApplyListBean> dataBeans) {
        this.mContext = mContext;
        this.dataBeanList = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.terminal_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final LiteApplyListBean.DataBean.TerminalBindApplyListBean listBean = dataBeanList.get(i);
        // Each field falls back to an empty string rather than being left alone, because a
        // recycled holder still shows the text of the row it last displayed. The views are filled
        // by content, not by name: tvTerminalNo gets the bind status, tvCompany the manufacturer
        // and tvModel the apply time.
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
        if (listBean.getBindStatus() != null) {
            viewHolder.tvTerminalNo.setText(String.valueOf("绑定状态:" + listBean.getBindStatus()));
        } else {
            viewHolder.tvTerminalNo.setText("");
        }
        if (listBean.getManufacturerName() != null) {
            viewHolder.tvCompany.setText(String.valueOf("厂商名称:" + listBean.getManufacturerName()));
        } else {
            viewHolder.tvCompany.setText("");
        }
        if (listBean.getApplyTime() != null) {
            viewHolder.tvModel.setText(String.valueOf("申请时间:" + listBean.getApplyTime()));
        } else {
            viewHolder.tvModel.setText("");
        }
        viewHolder.btnRegister.setText("查看详情");
        viewHolder.btnRegister.setVisibility(View.VISIBLE);
        // The unbind text is shown only when the bind status equals 已绑定 exactly. A null status
        // also hides it, because equals is called on the literal. The else branch is needed for
        // the same recycling reason as the text fields.
        if ("已绑定".equals(listBean.getBindStatus())) {
            viewHolder.tvUnbind.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvUnbind.setVisibility(View.GONE);
        }
        // Listeners are set anew on every bind, so each click reports the bean captured for this
        // position and not one from an earlier use of the holder.
        viewHolder.tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the apply ID, not the terminal SN, even though the listener's
                    // parameter is named terminalID.
                    listener.onUnBind(listBean.getTerminalBindApplyID());
                }
            }
        });

        viewHolder.btnRegister.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDetail(listBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvMerchantName;
        TextView tvStoreName;
        TextView tvTerminalSn;
        TextView tvTerminalNo;
        TextView tvModel;
        TextView tvCompany;
        TextView tvUnbind;
        Button btnRegister;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            tvMerchantName = itemView.findViewById(R.id.tvMerchantName);
            tvStoreName = itemView.findViewById(R.id.tvStoreName);
            tvTerminalSn = itemView.findViewById(R.id.tvTerminalSn);
            tvTerminalNo = itemView.findViewById(R.id.tvTerminalNo);
            tvModel = itemView.findViewById(R.id.tvModel);
            tvCompany = itemView.findViewById(R.id.tvCompany);
            tvUnbind = itemView.findViewById(R.id.tvUnbind);
            btnRegister = itemView.findViewById(R.id.btn_register);

        }
    }

    public interface OnItemSelectListener {
        void onDetail(LiteApplyListBean.DataBean.TerminalBindApplyListBean listBean);

        void onUnBind(String terminalID);
    }


}
