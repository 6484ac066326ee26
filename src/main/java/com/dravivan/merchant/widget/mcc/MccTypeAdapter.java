/*
 * Lists MccTypeBean.DataBean entries by getMccTypeChn and tracks one selected row. The selected
 * row gets the selected state and a white background, and the other rows get a light grey one. A
 * tap stores the row's position in selected, rebinds all rows through notifyDataSetChanged and
 * then hands the bean to the OnMccTypeClickListener. MccPicker uses that callback to move on to
 * its second list.
 */
package com.dravivan.merchant.widget.mcc;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.MccTypeBean;

import java.util.List;

public class MccTypeAdapter extends RecyclerView.Adapter<MccTypeAdapter.ViewHolder> {

    private Context context;
    private List<MccTypeBean.DataBean> dataBeans;
    /**
     * Position of the highlighted row; MccPicker passes -1, so no row starts highlighted.
     */
    private int selected;
    private OnMccTypeClickListener onMccTypeClickListener;


    public MccTypeAdapter(Context context, List<MccTypeBean.DataBean> dataBeans, int selected){
        this.context = context;
        this.dataBeans = dataBeans;
        this.selected = selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same arae_item_list row layout as the other picker adapters, so tv_title
        // and rlItem must exist in it.
        View view = LayoutInflater.from(context).inflate(R.layout.arae_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MccTypeBean.DataBean bean = dataBeans.get(position);
        holder.tv_title.setText(bean.getMccTypeChn());

        // State and background are both set in each branch because recycled views keep whatever
        // the previous binding gave them.
        if (selected == position){
            holder.tv_title.setSelected(true);
            holder.tv_title.setBackgroundColor(Color.WHITE);
        }else{
            holder.tv_title.setSelected(false);
            holder.tv_title.setBackgroundColor(Color.parseColor("#f5f5fa"));
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: selected is 0 and row 2 is tapped. selected becomes 2, and the full
                // rebind whitens row 2 and greys row 0 before the listener runs.
                selected = position;
                MccTypeAdapter.this.notifyDataSetChanged();
                // Without a registered listener the tap only changes the highlight.
                if (onMccTypeClickListener != null){
                    onMccTypeClickListener.onMccTypeClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void setOnMccTypeClickListener(OnMccTypeClickListener onMccTypeClickListener) {
        this.onMccTypeClickListener = onMccTypeClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private LinearLayout rlItem;
        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            rlItem = (LinearLayout) view.findViewById(R.id.rlItem);
        }
    }

    public interface OnMccTypeClickListener{
        void onMccTypeClick(MccTypeBean.DataBean dataBean);
    }

}
