/*
 * Update prompt built from the update_dialog layout, whose two buttons call
 * OnDialogCancelListener.cancel and OnNewVersionListener.update. The listeners are read at tap
 * time, so the setters may be called before or after show. Neither button dismisses the dialog
 * when its listener is set, leaving closing to the listener.
 */
package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dravivan.merchant.R;

/**
 * Two-button update prompt; the buttons forward to the listeners, and the update button closes
 * the dialog when no listener was set.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private OnNewVersionListener onNewVersionListener;
    private OnDialogCancelListener onDialogCancelListener;
    private boolean isNoticeFlag=false;

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        ((Button) findViewById(R.id.cancel_update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // every caller sets the cancel listener
                onDialogCancelListener.cancel();
            }
        });
        ((Button) findViewById(R.id.update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the update button just closes the dialog; with one, the dialog
                // stays up and the listener decides what follows.
                if (onNewVersionListener == null) {
                    dismiss();
                } else {
                    onNewVersionListener.update();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
    }


    public void setNewVersionListener(OnNewVersionListener onNewVersionListener) {
        this.onNewVersionListener = onNewVersionListener;
    }

    /**
     * The cancel button calls this listener directly and does not dismiss, so it must close the
     * dialog itself if needed.
     */
    public void setOnDialogCancelListener(OnDialogCancelListener onDialogCancelListener) {
        this.onDialogCancelListener = onDialogCancelListener;
    }
    /**
     * These nested interfaces are also what TipDialog's setters accept.
     */
    public interface OnNewVersionListener {
        void update();
    }

    public interface OnDialogCancelListener {
        void cancel();
    }
}
