/*
 * Shows a list of ChannelBean entries in a dialog built from the same layout as
 * ChannelCategoryPicker and passes the tapped entry to an OnChannelClickListener. onCreate sets a
 * fixed default header, replaces it with the constructor title when one is given, wires the back
 * row to dismiss and then builds the list with ChannelAdapter. Picking an entry does not close the
 * dialog; the caller's listener decides what follows.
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
import com.dravivan.merchant.adapter.ChannelAdapter;
import com.dravivan.merchant.bean.ChannelBean;

import java.util.List;

public class ChannelPicker extends Dialog implements View.OnClickListener {

    private Context context;
    private List<ChannelBean.DataBean> beanList;
    private RecyclerView recyclerView;
    private RelativeLayout rlBack;
    private TextView tv_title;
    private ChannelAdapter adapter;
    private String title;


    public ChannelPicker(@NonNull Context context) {
        super(context);
    }

    public ChannelPicker(@NonNull Context context, int themeResId, List<ChannelBean.DataBean> beanList) {
        super(context, themeResId);
        this.context = context;
        this.beanList = beanList;
    }

    public ChannelPicker(@NonNull Context context, int themeResId, List<ChannelBean.DataBean> beanList,String title) {
        super(context, themeResId);
        this.context = context;
        this.beanList = beanList;
        this.title = title;
    }

    protected ChannelPicker(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_category_dialog);
        tv_title = findViewById(R.id.tv_title);
        // The default header is written first so a missing title still shows fixed text; a
        // non-null title then overwrites it.
        tv_title.setText("请选择报备产品");
        if(title != null){
            tv_title.setText(title);
        }
        recyclerView = findViewById(R.id.recyclerView);
        rlBack = findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs last in onCreate because it needs the recyclerView looked up just above.
        setRecyclerView(recyclerView);
    }


    /**
     * Sets up a fixed-size vertical list with default animations and fills it from the beanList
     * passed to the constructor.
     */
    private void setRecyclerView(RecyclerView recyclerView){
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ChannelAdapter(context,beanList);
        recyclerView.setAdapter(adapter);
        // channelClickListener is read when an entry is tapped, so it can be registered before or
        // after show(); with none registered, taps are ignored.
        adapter.setOnChannelSelectedListener(new ChannelAdapter.OnChannelSelectedListener() {
            @Override
            public void onChannel(ChannelBean.DataBean dataBean) {
                if(channelClickListener != null){
                    channelClickListener.onSelected(dataBean);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Receives the chosen ChannelBean entry through the adapter callback set in setRecyclerView.
     */
    private OnChannelClickListener channelClickListener;

    public void setChannelClickListener(OnChannelClickListener channelClickListener){
        this.channelClickListener = channelClickListener;
    }

    public interface OnChannelClickListener{
        void onSelected(ChannelBean.DataBean dataBean);
    }
}
