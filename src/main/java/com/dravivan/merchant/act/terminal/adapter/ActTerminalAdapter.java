/*
 * Binds a list of terminal records to RecyclerView rows, one row per record. Each row shows the
 * serial number; when a bind time is present it also shows that time and a bound label, otherwise
 * an empty time and an unbound label. The list is handed in through setBindList and read directly
 * on every count and bind.
 */
package com.dravivan.merchant.act.terminal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ActBindTerminalBean;

import java.util.List;

public class ActTerminalAdapter extends RecyclerView.Adapter<ActTerminalAdapter.ViewHolder> {
    private List<ActBindTerminalBean.DataBean.TerminalInfoBean> bindList;
    private Context mContext;

    public ActTerminalAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list reference as-is without notifying the RecyclerView, so it has to be
     * set before the adapter is queried, and any later change needs a notify call from the caller.
     */
    public void setBindList(List<ActBindTerminalBean.DataBean.TerminalInfoBean> bindList) {
        this.bindList = bindList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.act_terminal_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTerminalNo.setText("SN号：" + bindList.get(position).getTerminalSN());
        // A null or empty bind time counts as unbound; the else branch also clears the time text,
        // because a recycled row may still hold a previous record's time.
        if (!TextUtils.isEmpty(bindList.get(position).getBindTime())) {
            holder.tvBindTime.setText("激活时间；" + bindList.get(position).getBindTime());
            holder.tvState.setText("已绑定");
        } else {
            holder.tvBindTime.setText("");
            holder.tvState.setText("未绑定");
        }
    }

    @Override
    public int getItemCount() {
        return bindList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvState;
        TextView tvTerminalNo;
        TextView tvBindTime;

        public ViewHolder(View view) {
            super(view);
            tvState = (TextView) view.findViewById(R.id.tvState);
            tvTerminalNo = (TextView) view.findViewById(R.id.tvTerminalNo);
            tvBindTime = (TextView) view.findViewById(R.id.tvBindTime);
        }
    }
}
