/*
 * Shows a grid of text labels whose highlight comes from a parallel list of flags. Label i is
 * itemList.get(i), and its row is marked selected when booleanList.get(i) is true. A tap reports
 * only the row index, first to the scan listener and then to the pos listener, each only if set.
 * The adapter never changes booleanList itself, so to toggle a highlight the caller updates the
 * flag and notifies the adapter.
 */
package com.dravivan.merchant.settle.baseinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

    private Context context;
    private List<String> itemList;
    /**
     * Must hold a non-null flag for every index of itemList. A shorter list or a null entry throws
     * during binding, because the value is unboxed.
     */
    private List<Boolean> booleanList;
    private OnPosItemClickListener posItemClickListener;
    private OnScanItemClickListener scanItemClickListener;

    public ProductsAdapter(Context context, List<String> itemList, List<Boolean> booleanList) {
        this.context = context;
        this.itemList = itemList;
        this.booleanList = booleanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.textView.setText(itemList.get(position));
        // Example: items [A, B] with flags [false, true] mark only B's row. A click on A leaves A
        // unmarked until the flags change.
        if (booleanList.get(position)) {
            holder.rlItem.setSelected(true);
        } else {
            holder.rlItem.setSelected(false);
        }
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan listener runs before the pos listener, and both receive the index bound
                // here, not a record.
                if (scanItemClickListener != null) {
                    scanItemClickListener.onScanItemClicked(position);
                }

                if (posItemClickListener != null) {
                    posItemClickListener.onPosItemClicked(position);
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

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tvMap);
            rlItem = view.findViewById(R.id.rlItem);
        }
    }

    public interface OnPosItemClickListener {
        void onPosItemClicked(int position);
    }

    public void setPosItemClickListener(OnPosItemClickListener posItemClickListener) {
        this.posItemClickListener = posItemClickListener;
    }

    public interface OnScanItemClickListener {
        void onScanItemClicked(int position);
    }

    public void setScanItemClickListener(OnScanItemClickListener scanItemClickListener) {
        this.scanItemClickListener = scanItemClickListener;
    }
}
