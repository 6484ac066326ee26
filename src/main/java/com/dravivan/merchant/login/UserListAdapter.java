/*
 * Shows a list of User records in a RecyclerView, one row per entry, with account and name. Each
 * row marks itself when its account equals the username stored in SPHelper. Two tap targets per
 * row report that row's User to an optional OnItemClickListener, one for select and one for
 * delete.
 */
package com.dravivan.merchant.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.db.User;
import com.dravivan.merchant.utils.SPHelper;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {
    private Context mContext;
    private List<User> dataBeanList;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes to it show on screen only
     * after the caller notifies the adapter.
     */
    public UserListAdapter(Context context, List<User> beans) {
        mContext = context;
        dataBeanList = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getAccount must not return null, since equals is called on it below.
        User dataBean = dataBeanList.get(position);

        holder.tvTitle.setText(dataBean.getAccount());
        holder.tvName.setText(dataBean.getName());
        // Both branches set visibility because row views are reused for other users. INVISIBLE
        // keeps the marker's space so row text stays aligned.
        if (dataBean.getAccount().equals(SPHelper.getUsername())) {
            holder.tvCurrent.setVisibility(View.VISIBLE);
        } else {
            holder.tvCurrent.setVisibility(View.INVISIBLE);
        }
        // Listeners are replaced on every bind and capture this row's User, so a reused view never
        // reports a previous row; with no listener set, taps do nothing.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(dataBean);
                }
            }
        });
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvCurrent;
        private RelativeLayout rlDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvCurrent = (TextView) itemView.findViewById(R.id.tvCurrent);
            rlDelete = (RelativeLayout) itemView.findViewById(R.id.rlDelete);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    /**
     * onSelect fires for a tap on the row body, onDelete for a tap on the delete area; both
     * receive the bound User.
     */
    public interface OnItemClickListener {
        void onSelect(User dataBean);

        void onDelete(User dataBean);
    }
}
