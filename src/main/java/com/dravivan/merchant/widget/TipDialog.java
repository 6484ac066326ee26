/*
 * Shows a caller-supplied title and log text in the update-dialog layout with two buttons, reusing
 * UpdateDialog's listener interfaces. title and log come only from the four-argument constructor
 * and are written into the views in onCreate. Each button calls its listener when one is set and
 * otherwise dismisses, so once a listener is set, closing the dialog is up to that listener.
 */
package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravivan.merchant.R;

public class TipDialog extends Dialog implements View.OnClickListener {
    /**
     * Typed with UpdateDialog's interfaces, so the setters accept those rather than the nested
     * interfaces declared at the bottom of this class.
     */
    private UpdateDialog.OnNewVersionListener onNewVersionListener;
    private UpdateDialog.OnDialogCancelListener onDialogCancelListener;
    private boolean isNoticeFlag=false;
    private String log;
    private String title;
    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TipDialog(Context context, String title, String log,int themeResId) {
        super(context, themeResId);
        this.log=log;
        this.title=title;
    }

    protected TipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);

        ((Button) findViewById(R.id.cancel_update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a button whose listener the caller did not set closes the dialog
                if (onDialogCancelListener == null) {
                    dismiss();
                } else {
                    onDialogCancelListener.cancel();
                }
            }
        });
        TextView tvtitle=findViewById(R.id.tvTitle);
        TextView tvLog=findViewById(R.id.change_log);
        // A null title or log, as from the shorter constructors, leaves that TextView empty.
        tvtitle.setText(title);
        tvLog.setText(log);
        ((Button) findViewById(R.id.update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNewVersionListener == null) {
                    dismiss();
                } else {
                    // The dialog stays open here; the listener must dismiss it if it should close.
                    onNewVersionListener.update();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
    }


    /**
     * The click handlers read this field at tap time, so it may be set before or after show.
     */
    public void setNewVersionListener(UpdateDialog.OnNewVersionListener onNewVersionListener) {
        this.onNewVersionListener = onNewVersionListener;
    }

    public void setOnDialogCancelListener(UpdateDialog.OnDialogCancelListener onDialogCancelListener) {
        this.onDialogCancelListener = onDialogCancelListener;
    }
    public interface OnNewVersionListener {
        void update();
    }

    public interface OnDialogCancelListener {
        void cancel();
    }
}
