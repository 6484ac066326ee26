/*
 * Binds a list of city beans into rows of the shared area item layout and tracks one selected row
 * by position. A row tap stores that position, rebinds every row so only its title carries the
 * selected state, and then hands the city bean to the registered OnBankCityClickListener.
 * ActiveCityPicker builds it with selected set to -1 and installs it whenever a new city list
 * arrives.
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

public class ActiveCityAdapter extends RecyclerView.Adapter<ActiveCityAdapter.ViewHolder> {

    private Context context;
    private List<BankActivityAreaBean.DataBean.CitysBean> dataBeans;
    /**
     * Position of the highlighted row; -1 matches no position, so no row starts highlighted.
     */
    private int selected;

    public ActiveCityAdapter(Context context, List<BankActivityAreaBean.DataBean.CitysBean> dataBeans, int selected) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.selected = selected;
    }

    private OnBankCityClickListener cityClickListener;

    public void setCityClickListener(OnBankCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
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
        final BankActivityAreaBean.DataBean.CitysBean bean = dataBeans.get(position);
        // A null city name skips setText, so the row keeps whatever text its recycled view last
        // showed.
        if (bean.getBankActivityCityName() != null)
            holder.tv_title.setText(bean.getBankActivityCityName());

        // Both branches are needed because views are recycled: a view that showed selected row 3
        // must lose its highlight when rebound to row 5.
        if (selected == position) {
            holder.tv_title.setSelected(true);
        } else {
            holder.tv_title.setSelected(false);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 1 selected, tapping row 4 sets selected to 4;
                // notifyDataSetChanged rebinds all rows, clearing row 1 and highlighting row 4,
                // and only then does the listener receive row 4's bean.
                selected = position;
                notifyDataSetChanged();
                // Taps made before a listener is set still move the highlight but report nothing.
                if (cityClickListener != null) {
                    cityClickListener.onBankCityClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    public interface OnBankCityClickListener {
        void onBankCityClick(BankActivityAreaBean.DataBean.CitysBean bean);
    }

    /**
     * Caches the tappable row container and its title text once per inflated view so binding does
     * not repeat the lookups.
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
