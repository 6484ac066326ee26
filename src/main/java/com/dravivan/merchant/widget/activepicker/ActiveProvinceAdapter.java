/*
 * Binds a list of province beans into rows of the shared area item layout and tracks one selected
 * row by position. Tapping a row stores its position, rebinds every row so only that row's title
 * is marked selected, and then passes the province bean to the registered
 * OnBankProvinceClickListener. ActiveCityPicker creates one instance per dialog with selected -1
 * and reinstalls that same instance when the user returns to the province tab, so the highlight
 * survives tab switches.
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
import com.dravivan.merchant.enter.mvp.bean.BankActivityAreaBean;

import java.util.List;

public class ActiveProvinceAdapter extends RecyclerView.Adapter<ActiveProvinceAdapter.ViewHolder> {

    private Context context;
    private List<BankActivityAreaBean.DataBean> dataBeans;
    /**
     * Highlighted row index; any value outside 0..size-1, such as -1, means no row is highlighted.
     */
    private int selected;

    public ActiveProvinceAdapter(Context context, List<BankActivityAreaBean.DataBean> dataBeans, int selected) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.selected = selected;
    }

    private OnBankProvinceClickListener bankProvinceClickListener;

    public void setBankProvinceClickListener(OnBankProvinceClickListener bankProvinceClickListener) {
        this.bankProvinceClickListener = bankProvinceClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.arae_item_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final BankActivityAreaBean.DataBean bean = dataBeans.get(position);
        // Null province names are skipped, leaving the recycled view's previous text in place.
        if (bean.getBankActivityProvinceName() != null)
            holder.tv_title.setText(bean.getBankActivityProvinceName());

        // Setting the state both ways keeps recycled views correct: a view reused from the
        // selected row must be cleared when bound to another position.
        if (selected == position) {
            holder.tv_title.setSelected(true);
        } else {
            holder.tv_title.setSelected(false);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 0 selected, tapping row 2 sets selected to 2 and
                // notifyDataSetChanged rebinds every row, so row 0 turns off and row 2 turns on
                // before the listener sees row 2's bean.
                selected = position;
                notifyDataSetChanged();
                if (bankProvinceClickListener != null) {
                    bankProvinceClickListener.onBankProvinceClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public interface OnBankProvinceClickListener {
        void onBankProvinceClick(BankActivityAreaBean.DataBean bean);
    }

    /**
     * Holds the row container that receives taps and the title view whose selected state shows the
     * highlight.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            rlItem = itemView.findViewById(R.id.rlItem);
        }

        private TextView tv_title;
    }

}
