/*
 * Shows a titled dialog that lists tip strings in a vertical RecyclerView. The close icon only
 * dismisses it, while the OK button dismisses it and then opens MerBaseInfoActivity. The title
 * given at construction sets the header text and, on OK, chooses which MerchantType extra ("0",
 * "2" or "1") the launch intent carries. Context, tip list and title are stored only by the
 * four-argument constructor, and onCreate, the adapter setup and the click handler all read them.
 */
package com.dravivan.merchant.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.settle.MerchantTipAdapter;
import com.dravivan.merchant.settle.baseinfo.MerBaseInfoActivity;

import java.util.List;

public class MerchantTypeTipDialog extends Dialog implements View.OnClickListener {

    private TextView textTitle;
    private ImageView iv_close;
    private Button btn_ok;
    private RecyclerView recyclerView;

    private MerchantTipAdapter adapter;
    private Context context;
    private List<String> tipList;
    private String title;

    public MerchantTypeTipDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The only constructor that stores context, tipList and title; with the other constructors
     * these fields stay null.
     */
    public MerchantTypeTipDialog(@NonNull Context context, int themeResId, List<String> tipList, String title) {
        super(context, themeResId);
        this.context = context;
        this.tipList = tipList;
        this.title = title;
    }

    public MerchantTypeTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MerchantTypeTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the activity starts, whichever extra is chosen.
        dismiss();
        Log.e("TAG", title);
        Intent intent = new Intent(context, MerBaseInfoActivity.class);
        // The title must equal one of the three strings exactly; any other title starts the
        // activity with no MerchantType extra.
        if (title.equals("企业商户申请")) {
            intent.putExtra("MerchantType", "0");
        } else if (title.equals("个体工商户申请")) {
            intent.putExtra("MerchantType", "2");
        } else if (title.equals("小微商户申请")) {
            intent.putExtra("MerchantType", "1");
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_merchant_type);

        textTitle = findViewById(R.id.dialog_title);
        textTitle.setText(title);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_ok = findViewById(R.id.btn_ok);
        // The dialog itself handles OK through onClick above, while the close icon has its own
        // listener that never launches anything.
        btn_ok.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setRecyclerView(recyclerView);
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        // The adapter is built once from the tipList given at construction and is not replaced
        // later.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MerchantTipAdapter(context, tipList);
        recyclerView.setAdapter(adapter);
    }
}
