package com.dravivan.merchant.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the list adapters: keeps its own copy of the rows, refreshes, appends and clears them,
 * and reports taps and long presses on a row with the row's item and position.
 * A subclass creates its holders in getViewHolder and fills them in bindData.
 */
public abstract class XRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected final List<T> mData = new ArrayList<>();

    private RecyclerViewHolder.OnItemClickListener<T> mClickListener;
    private RecyclerViewHolder.OnItemLongClickListener<T> mLongClickListener;

    public XRecyclerAdapter() {
    }

    public XRecyclerAdapter(Collection<T> collection) {
        if (collection != null) {
            mData.addAll(collection);
        }
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final V holder = getViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (mClickListener != null && checkPosition(position)) {
                    mClickListener.onItemClick(holder.itemView, getItem(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getLayoutPosition();
                if (mLongClickListener != null && checkPosition(position)) {
                    mLongClickListener.onItemLongClick(holder.itemView, getItem(position), position);
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    /**
     * Creates the holder of one row.
     */
    protected abstract V getViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Fills one row with its item.
     */
    protected abstract void bindData(@NonNull V holder, int position, T item);

    protected View inflateView(ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    public T getItem(int position) {
        return checkPosition(position) ? mData.get(position) : null;
    }

    private boolean checkPosition(int position) {
        return position >= 0 && position < mData.size();
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces all rows; a null collection changes nothing.
     */
    public XRecyclerAdapter refresh(Collection<T> collection) {
        if (collection != null) {
            mData.clear();
            mData.addAll(collection);
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Appends rows after the current ones; a null collection changes nothing.
     */
    public XRecyclerAdapter loadMore(Collection<T> collection) {
        if (collection != null) {
            mData.addAll(collection);
            notifyDataSetChanged();
        }
        return this;
    }

    public XRecyclerAdapter clear() {
        if (!isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Redraws one part of a row: the key and value travel as the change payload, which
     * onBindViewHolder(holder, position, payloads) reads with WidgetUtils.getChangePayload.
     */
    public void refreshPartly(int position, String key, boolean value) {
        Bundle payload = new Bundle();
        payload.putBoolean(key, value);
        notifyItemChanged(position, payload);
    }

    public XRecyclerAdapter setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<T> listener) {
        mClickListener = listener;
        return this;
    }

    public XRecyclerAdapter setOnItemLongClickListener(RecyclerViewHolder.OnItemLongClickListener<T> listener) {
        mLongClickListener = listener;
        return this;
    }
}
