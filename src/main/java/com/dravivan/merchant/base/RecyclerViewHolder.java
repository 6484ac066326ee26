/*
 * Wraps one list row and caches each child view the first time its id is looked up, so later binds
 * skip the view-tree search. The text, textColorId, visible, click and checked setters each return
 * the holder so calls can chain. Each one does nothing when the id is missing or the view has the
 * wrong type. The two listener interfaces are the ones XRecyclerAdapter calls with the row's view,
 * item and position.
 */
package com.dravivan.merchant.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of the list adapters: finds the row's views once by id and keeps them, with short
 * setters for text, colour, visibility, clicks and checked state.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to its view. A null from a missing id is stored too, but get then returns
     * null again, so that id's tree search repeats on every later call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view class compiles, but throws
        // ClassCastException where the result is assigned.
        return (V) view;
    }

    public <V extends View> V findView(@IdRes int viewId) {
        return findViewById(viewId);
    }

    /**
     * Ids that are not TextViews are ignored; Button and EditText extend TextView, so they are set
     * like any other TextView.
     */
    public RecyclerViewHolder text(@IdRes int id, CharSequence sequence) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(sequence);
        }
        return this;
    }

    public RecyclerViewHolder textColorId(@IdRes int id, @ColorRes int colorId) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
        return this;
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public RecyclerViewHolder visible(@IdRes int id, int visibility) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public RecyclerViewHolder click(@IdRes int id, View.OnClickListener listener) {
        View view = findView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public RecyclerViewHolder checked(@IdRes int id, boolean checked) {
        View view = findView(id);
        // Any Checkable works here, such as a CheckBox or a RadioButton; any other view type is
        // skipped.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View itemView, T item, int position);
    }
}
