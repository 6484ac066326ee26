/*
 * Shows a list of stores in a dialog and reports the one the user taps. The constructors keep the
 * context, the store list and an optional title. onCreate inflates the layout, sets the title,
 * makes the back area dismiss the dialog and hands the list to a StoreAdapter in a vertical
 * RecyclerView. Taps reach the adapter's listener, which forwards the chosen DataBean to this
 * dialog's OnStoreClickListener; picking a store does not close the dialog.
 */
package com.dravivan.merchant.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.StoreAdapter;
import com.dravivan.merchant.bean.StoreListBean;

import java.util.List;

public class StorePicker extends Dialog {
    private RecyclerView recyclerView;
    private StoreAdapter storeAdapter;
    private Context context;
    private List<StoreListBean.DataBean> dataBeans;
    private RelativeLayout rlBack;
    private TextView tv_title;
    private OnStoreClickListener storeClickListener;
    private String title;

    /**
     * May be set before or after show, because the listener is looked up at tap time.
     */
    public void setStoreClickListener(OnStoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    /**
     * Leaves context, dataBeans and title unset, so setRecyclerView builds its layout manager and
     * adapter from null values.
     */
    public StorePicker(@NonNull Context context) {
        super(context);
    }

    public StorePicker(@NonNull Context context, int themeResId, List<StoreListBean.DataBean> dataBeans) {
        super(context, themeResId);
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public StorePicker(@NonNull Context context, int themeResId, List<StoreListBean.DataBean> dataBeans, String title) {
        super(context, themeResId);
        this.context = context;
        this.dataBeans = dataBeans;
        this.title = title;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_picker_dialog);
        recyclerView = findViewById(R.id.recyclerView);
        rlBack = findViewById(R.id.rlBack);
        tv_title = findViewById(R.id.tv_title);
        // A null title keeps the text set in the layout.
        if (title != null) {
            tv_title.setText(title);
        }
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setRecyclerView(recyclerView);
    }

    private void setRecyclerView(RecyclerView rv) {
        // Tells RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout when items change.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setItemAnimator(new DefaultItemAnimator());
        // The list is handed to the adapter as given; the dialog never filters or copies it.
        storeAdapter = new StoreAdapter(context, dataBeans, -1);
        rv.setAdapter(storeAdapter);
        storeAdapter.setStoreClickListener(new StoreAdapter.OnStoreClickListener() {
            @Override
            public void onStoreClick(StoreListBean.DataBean mode) {
                // A tap with no listener set is silently ignored.
                if (storeClickListener != null) {
                    storeClickListener.onStoreClick(mode);
                }
            }
        });
    }

    public interface OnStoreClickListener {
        public void onStoreClick(StoreListBean.DataBean mode);
    }

}
