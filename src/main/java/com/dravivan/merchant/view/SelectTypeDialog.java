/*
 * Offers a menu of binding destinations for one merchant. Four buttons each open a different list
 * activity with the merchant ID in the extras, and a cancel button only closes the dialog.
 * onCreate inflates the layout, registers this dialog as the click handler for all five buttons
 * and loads an animated GIF into ivGif through Glide. Only the three-argument constructor stores
 * the context and merchantID that both onClick and the Glide call use.
 */
package com.dravivan.merchant.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.bind.QrListActivity;
import com.dravivan.merchant.enter.bind.TerminalListActivity;
import com.dravivan.merchant.enter.bind.alilite.LiteDeviceListActivity;
import com.dravivan.merchant.enter.bind.lite_v3.LiteDeviceListActivity2;

public class SelectTypeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String merchantID;
    private ImageView ivGif;


    public SelectTypeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * themeResId goes to Dialog as the window style; context and merchantID are kept for building
     * intents and loading the image.
     */
    public SelectTypeDialog(@NonNull Context context, String merchantID, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.merchantID = merchantID;

    }

    protected SelectTypeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View view) {
        // Each launch branch follows the same steps: build an Intent from the stored context, put
        // merchantID under the key "merchantID", start the activity, then dismiss this dialog. The
        // target activities read the ID under that key.
        switch (view.getId()) {
            case R.id.btn_code:
                Intent intent_qr = new Intent(context, QrListActivity.class);
                Bundle bundle_qr = new Bundle();
                bundle_qr.putString("merchantID", merchantID);
                intent_qr.putExtras(bundle_qr);
                context.startActivity(intent_qr);
                // Closes the dialog once navigation has started, so it does not remain when the
                // user returns to the calling screen.
                dismiss();
                break;
            case R.id.btn_terminal:
                Intent intent1 = new Intent(context, TerminalListActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("merchantID", merchantID);
                intent1.putExtras(bundle1);
                context.startActivity(intent1);
                dismiss();
                break;

            case R.id.btn_lite:
                Intent intent = new Intent(context, LiteDeviceListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("merchantID", merchantID);
                intent.putExtras(bundle);
                context.startActivity(intent);
                dismiss();
                break;

            case R.id.btn_lite2:
                Intent intent2 = new Intent(context, LiteDeviceListActivity2.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("merchantID", merchantID);
                intent2.putExtras(bundle2);
                context.startActivity(intent2);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            // Ids with no case, such as ivGif, are ignored.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_type);
        findViewById(R.id.btn_code).setOnClickListener(this);
        findViewById(R.id.btn_terminal).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_lite).setOnClickListener(this);
        findViewById(R.id.btn_lite2).setOnClickListener(this);
        ivGif = findViewById(R.id.ivGif);
        // Glide.with ties the load to the context's lifecycle, and asGif decodes the resource as
        // an animated GIF so it plays instead of showing a still frame.
        Glide.with(context)
                .asGif()
                .load(R.drawable.new_icon)
                .into(ivGif);
    }

}
