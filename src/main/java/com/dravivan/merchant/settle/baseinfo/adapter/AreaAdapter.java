/*
 * Shows area records as a single-choice list: each row displays getAreaName(), and the row whose
 * index equals selected gets the view's selected state. A tap stores the tapped index in selected
 * and asks the RecyclerView to rebind every row, so only that row stays marked. It then hands the
 * record to each of the three optional listeners that is set. All listener types receive the same
 * record, and the adapter does not tell them apart.
 */
package com.dravivan.merchant.settle.baseinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AreaBean;

import java.util.List;

/**
 * 地区adapter
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    private Context context;
    private List<AreaBean.DataBean> dataBeans;
    /**
     * Index of the highlighted row, starting from the constructor argument. A value outside
     * 0..size-1, such as -1, leaves every row unmarked.
     */
    private int selected;

    private OnProvinceClickListener provinceClickListener;
    private OnCityClickListener cityClickListener;
    private OnDistrictClickListener districtClickListener;

    public AreaAdapter(Context context, List<AreaBean.DataBean> dataBeans, int selected) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.selected = selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.arae_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AreaBean.DataBean bean = dataBeans.get(position);
        holder.tv_title.setText(bean.getAreaName());
        // Example: with selected = 2, row 2 is marked and rows 0, 1 and 3 are explicitly unmarked.
        // The else branch matters because recycled holders keep the state from their previous row.
        if (selected == position) {
            holder.tv_title.setSelected(true);
        } else {
            holder.tv_title.setSelected(false);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. Only one index is stored,
                // and notifyDataSetChanged rebinds all rows, which clears the old highlight.
                selected = position;
                notifyDataSetChanged();

                // Listeners fire in the order province, city, district. Any number of them may be
                // set, and each non-null one gets the same record.
                if (provinceClickListener != null) {
                    provinceClickListener.onProvinceClick(bean);
                }

                if (cityClickListener != null) {
                    cityClickListener.onCityClick(bean);
                }

                if (districtClickListener != null) {
                    districtClickListener.onDistrictClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private LinearLayout rlItem;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            rlItem = view.findViewById(R.id.rlItem);
        }
    }

    public interface OnProvinceClickListener {
        void onProvinceClick(AreaBean.DataBean dataBean);
    }

    public void setProvinceClickListener(OnProvinceClickListener provinceClickListener) {
        this.provinceClickListener = provinceClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(AreaBean.DataBean dataBean);
    }

    public void setCityClickListener(OnCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public interface OnDistrictClickListener {
        void onDistrictClick(AreaBean.DataBean dataBean);
    }

    public void setDistrictClickListener(OnDistrictClickListener districtClickListener) {
        this.districtClickListener = districtClickListener;
    }
}
