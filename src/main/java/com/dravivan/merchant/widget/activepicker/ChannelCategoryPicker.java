/*
 * Shows channel categories in a dialog list and passes the chosen category to an
 * OnChannelCategoryClickListener. The themed constructors store the context, the list and an
 * optional title. onCreate inflates the layout, wires the back row to dismiss, builds the list
 * through setRecyclerView and then applies any constructor title. A tap travels from
 * ChannelCategoryAdapter through the listener set in setRecyclerView to categoryClickListener;
 * choosing an item does not close the dialog, so the caller decides when to dismiss.
 */
package com.dravivan.merchant.widget.activepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;

import java.util.List;

public class ChannelCategoryPicker extends Dialog implements View.OnClickListener {

    private Context context;
    private List<ChannelCategoryBean.DataBean> beanList;
    private RecyclerView recyclerView;
    private RelativeLayout rlBack;
    private TextView tv_title;
    private ChannelCategoryAdapter adapter;
    private String title;


    public ChannelCategoryPicker(@NonNull Context context) {
        super(context);
    }

    public ChannelCategoryPicker(@NonNull Context context, int themeResId, List<ChannelCategoryBean.DataBean> beanList) {
        super(context, themeResId);
        this.context = context;
        this.beanList = beanList;
    }

    public ChannelCategoryPicker(@NonNull Context context, int themeResId, List<ChannelCategoryBean.DataBean> beanList,String title) {
        super(context, themeResId);
        this.context = context;
        this.beanList = beanList;
        this.title = title;
    }

    protected ChannelCategoryPicker(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_category_dialog);
        recyclerView = findViewById(R.id.recyclerView);
        tv_title = findViewById(R.id.tv_title);
        rlBack = findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setRecyclerView(recyclerView);
        // A null title keeps whatever header text the layout defines.
        if(title!=null){
            tv_title.setText(title);
        }
    }

    /**
     * Has effect only after onCreate has found tv_title; earlier calls are silently dropped, so a
     * title needed from the start should go through the constructor. As a String overload it does
     * not replace Dialog.setTitle(CharSequence).
     */
    public void setTitle(String title){
        if(tv_title != null){
            tv_title.setText(title);
        }
    }

    /**
     * Configures a fixed-size vertical list with default animations and builds the adapter from
     * the list given at construction.
     */
    private void setRecyclerView(RecyclerView recyclerView){
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ChannelCategoryAdapter(context,beanList);
        recyclerView.setAdapter(adapter);
        // categoryClickListener is read at tap time, so setCategoryClickListener works whether it
        // is called before or after show().
        adapter.setOnChannelSelectedListener(new ChannelCategoryAdapter.OnSelectedListener() {
            @Override
            public void onChannel(ChannelCategoryBean.DataBean dataBean) {
                if(categoryClickListener != null){
                    categoryClickListener.onSelected(dataBean);
                }
            }
        });
    }



    @Override
    public void onClick(View v) {

    }

    /**
     * Receives the selected category; when it is null, taps on the list do nothing.
     */
    private OnChannelCategoryClickListener categoryClickListener;

    public void setCategoryClickListener(OnChannelCategoryClickListener categoryClickListener){
        this.categoryClickListener = categoryClickListener;
    }

    public interface OnChannelCategoryClickListener{
        void onSelected(ChannelCategoryBean.DataBean dataBean);
    }
}
