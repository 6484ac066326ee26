/*
 * Shows ModelBean.DataBean entries by model name in a RecyclerView and keeps one selected index. A
 * tap on a row stores its position, rebinds every row so only that one is selected, and forwards
 * the bean to the listener given to setModelClickListener. StockPicker builds a new instance each
 * time its setModelList is called.
 */
package com.dravivan.merchant.widget.stockpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ModelBean;

import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ViewHolder> {

    private Context context;
    /**
     * Highlighted row index; -1, as StockPicker passes, means no row is selected.
     */
    private int selected;
    private List<ModelBean.DataBean> modelList;
    private OnModelClickListener listener;


    public void setModelClickListener(OnModelClickListener listener){
        this.listener = listener;
    }

    public ModelAdapter(Context context, int selected, List<ModelBean.DataBean> modelList){
        this.context = context;
        this.selected = selected;
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the shared arae_item_list layout, which must provide tv_title and rlItem.
        View view = LayoutInflater.from(context).inflate(R.layout.arae_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ModelBean.DataBean bean = modelList.get(position);
        holder.tv_title.setText(bean.getModelName());

        // Both branches are needed because RecyclerView reuses row views across positions.
        if (selected == position){
            holder.tv_title.setSelected(true);
        }else{
            holder.tv_title.setSelected(false);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full rebind clears the previous highlight and refreshes each row's captured
                // position. Example: with selected at 4 and row 1 tapped, row 4 turns off and row
                // 1 turns on.
                selected = position;
                ModelAdapter.this.notifyDataSetChanged();
                // Optional listener; if it is absent, a tap only moves the highlight.
                if (listener != null){
                    listener.onModelClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // modelList must be non-null, since its size is read directly.
        return modelList.size();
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

    public interface OnModelClickListener{
        void onModelClick(ModelBean.DataBean dataBean);
    }
}
