/*
 * Extends XRecyclerAdapter with a loading look. Until refresh or loadMore is first called, each
 * bound row gets placeholders from onBindBroccoli and shows them; after that, the row's
 * placeholders are removed and onBindData fills it. One Broccoli is kept per row view, so a
 * recycled view reuses its own. Subclasses supply the row layout per view type and both binding
 * steps.
 */
package com.dravivan.merchant.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * List adapter that shows grey placeholders (Broccoli) on its rows until the first data arrives
 * through refresh or loadMore; from then on rows are bound with onBindData.
 */
public abstract class BroccoliRecyclerAdapter<T> extends XRecyclerAdapter<T, RecyclerViewHolder> {

    /**
     * Keyed by the row's itemView; because RecyclerView recycles row views, the map holds about as
     * many entries as there are row views created.
     */
    private final Map<View, Broccoli> mBroccoliMap = new HashMap<>();
    /**
     * Becomes true on the first refresh or loadMore, even when that list is null or empty, and is
     * never set back.
     */
    private boolean mHasLoad = false;

    public BroccoliRecyclerAdapter(Collection<T> collection) {
        super(collection);
    }

    @NonNull
    @Override
    protected RecyclerViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateView(parent, getItemLayoutId(viewType)));
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, T item) {
        Broccoli broccoli = mBroccoliMap.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mBroccoliMap.put(holder.itemView, broccoli);
        }
        // The flag is adapter-wide, so after the first load every row, including one bound again
        // later, shows data rather than placeholders.
        if (mHasLoad) {
            broccoli.removeAllPlaceholders();
            onBindData(holder, item, position);
        } else {
            onBindBroccoli(holder, broccoli);
            broccoli.show();
        }
    }

    @LayoutRes
    protected abstract int getItemLayoutId(int viewType);

    protected abstract void onBindData(RecyclerViewHolder holder, T model, int position);

    protected abstract void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli);

    @Override
    public XRecyclerAdapter refresh(Collection<T> collection) {
        mHasLoad = true;
        return super.refresh(collection);
    }

    @Override
    public XRecyclerAdapter loadMore(Collection<T> collection) {
        mHasLoad = true;
        return super.loadMore(collection);
    }
}
