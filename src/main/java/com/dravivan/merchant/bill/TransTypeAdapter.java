/*
 * Shows a list of strings as selectable grid_item cells and keeps one of them highlighted.
 * clickPosition holds the selected index and starts at -1, so nothing is highlighted at first. A
 * click stores the new index, redraws every cell so the old highlight is cleared, and then reports
 * the index to the listener.
 */
package com.dravivan.merchant.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;

import java.util.List;

public class TransTypeAdapter extends RecyclerView.Adapter<TransTypeAdapter.ViewHolder> {
    private Context context;
    private List<String> itemList;
    private OnItemClickListener itemClickListener;
    private int clickPosition = -1;

    public TransTypeAdapter(Context context, List<String> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position){
        holder.textView.setText(itemList.get(position));

        // Selection is set both true and false because holders are recycled. Without the false
        // branch, a reused cell could keep the previous cell's highlight.
        if (position == clickPosition){
            holder.rlItem.setSelected(true);
        }else {holder.rlItem.setSelected(false);}

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clickPosition is not updated either, so the highlight does
                // not move.
                if (itemClickListener != null) {
                    // The index is stored before notifyDataSetChanged, so the full rebind sees the
                    // new selection. Every cell other than the new one, including the old
                    // selection, then binds as unselected.
                    clickPosition = position;
                    notifyDataSetChanged();
                    itemClickListener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        private RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvMap);
            rlItem = itemView.findViewById(R.id.rlItem);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClicked(int position);
    }
}
