/*
 * Binds a list of TabBean entries to grid cells that show an icon and a label, and starts
 * StockManagerActivity when the first cell is tapped. The adapter keeps the list it is given, so
 * the item count and the bound contents come from that list each time they are read.
 */
package com.dravivan.merchant.more;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.TabBean;
import com.dravivan.merchant.stock.StockManagerActivity;

import java.util.List;

public class MoreTabAdapter extends RecyclerView.Adapter<MoreTabAdapter.ViewHolder> {
    private Context context;
    private List<TabBean> tabBeans;

    public MoreTabAdapter(Context context, List<TabBean> tabBeans) {
        this.context = context;
        this.tabBeans = tabBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the item the parent's layout
        // params and leaves the RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.more_tab_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TabBean tabBean = tabBeans.get(position);
        holder.imageView.setImageResource(tabBean.getIcon());
        holder.textView.setText(tabBean.getTable());
        // The listener captures the position given at bind time. Only position 0 acts, and taps on
        // every other tab do nothing.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position == 0) {
                    MoreTabAdapter.this.context.startActivity(new Intent(MoreTabAdapter.this.context, StockManagerActivity.class));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return tabBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private LinearLayout ll_content;

        public ViewHolder(View view) {
            super(view);
            // The three views are looked up once per holder, so binding does not search the layout
            // again.
            imageView = view.findViewById(R.id.iv_icon);
            textView = view.findViewById(R.id.tv_text);
            ll_content = view.findViewById(R.id.ll_content);
        }

    }
}
