/*
 * Lists channel categories by name, one select_sub_item row each, and reports the tapped row's
 * bean to the OnSelectedListener registered through setOnChannelSelectedListener. It keeps no
 * selection state, so rows never mark which item was picked. ChannelCategoryPicker owns an
 * instance and relays the reported bean to its own listener.
 */
package com.dravivan.merchant.widget.activepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;

import java.util.List;

public class ChannelCategoryAdapter extends RecyclerView.Adapter<ChannelCategoryAdapter.ViewHolder> {

    private Context mContext;
    private List<ChannelCategoryBean.DataBean> dataBeanList;

    public ChannelCategoryAdapter(Context context, List<ChannelCategoryBean.DataBean> list) {
        this.mContext = context;
        dataBeanList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_sub_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is captured as final per bind, so each row's click reports the item that row
        // showed when it was last bound.
        final ChannelCategoryBean.DataBean dataBean = dataBeanList.get(position);
        holder.tv_item.setText(dataBean.getChannelCategoryName());
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is tapped, so taps before registration are
                // ignored and later registration takes effect without rebinding.
                if(onSelectedListener != null){
                    onSelectedListener.onChannel(dataBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor; an empty list shows no rows.
        return dataBeanList.size();
    }

    private OnSelectedListener onSelectedListener;

    public void setOnChannelSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener{
        void onChannel(ChannelCategoryBean.DataBean dataBean);
    }

    /**
     * Caches the name text view and the tappable row container for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item;
        private LinearLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
            rlItem = itemView.findViewById(R.id.rlItem);
        }
    }

}
