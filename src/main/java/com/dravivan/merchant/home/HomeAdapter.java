/*
 * Shows images from a fixed array of mipmap resource ids in a RecyclerView, one image per row.
 * onCreateViewHolder inflates recycler_home_item and ViewHolder caches its ImageView.
 * onBindViewHolder then sets the image for the row's position. getItemCount returns 1, so only
 * position 0 is ever bound.
 */
package com.dravivan.merchant.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private Context context;

    /**
     * Indexed directly by adapter position; an item count above the array length (3) would throw
     * ArrayIndexOutOfBoundsException in onBindViewHolder.
     */
    public Integer[] images = {R.mipmap.home_foot_1, R.mipmap.home_foot_3, R.mipmap.home_foot_2 };

    public HomeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.recycler_home_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.image.setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.image);
        }

    }
}
