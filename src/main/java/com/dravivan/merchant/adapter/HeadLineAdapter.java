/*
 * Fills a list with exactly two rows of the headline_item_list layout. onBindViewHolder sets
 * nothing, so both rows show whatever the layout itself defines. The context is kept only for
 * inflating rows.
 */
package com.dravivan.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;

public class HeadLineAdapter extends RecyclerView.Adapter<HeadLineAdapter.ViewHolder> {

    private Context context;

    public HeadLineAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.headline_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {

        // The count is fixed and tied to no data; changing it changes how many identical rows
        // appear.
        return 2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


        }
    }
}
