/*
 * Shows a notice layout with confirm and cancel buttons and a tappable agreement row, forwarding
 * each tap to one OnNoticeListener set through setListener. The views are looked up and wired in
 * onCreate, and the listener field is read at tap time, so setListener may be called before or
 * after show. Touches outside the dialog do not close it.
 */
package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravivan.merchant.R;

public class NoticeDialog extends Dialog {
    private LinearLayout llDeal;
    private Button btnCancel;
    private Button btnConfirm;
    private OnNoticeListener listener;
    /**
     * Callbacks for the three taps; onRead fires and leaves the dialog open, while onConfirm and
     * onCancel are each followed by dismiss.
     */
    public interface OnNoticeListener{
        void onCancel();
        void onConfirm();
        void onRead();
    }

    public NoticeDialog(@NonNull Context context) {
        super(context);
    }

    public NoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NoticeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_dialog);
        llDeal=(LinearLayout)findViewById(R.id.llDeal);
        btnCancel=(Button)findViewById(R.id.btnCancel);
        btnConfirm=(Button)findViewById(R.id.btnConfirm);
        setCanceledOnTouchOutside(false);
        //确认
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog showing; with no
                // listener set the tap does nothing, and the dialog stays open.
                if (listener!=null){
                    listener.onConfirm();
                    dismiss();
                }
            }
        });
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCancel();
                    dismiss();
                }
            }
        });
        //打开协议
        llDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // No dismiss here, so the user returns to the notice after reading the
                    // agreement.
                    listener.onRead();
                }
            }
        });
    }
    public void setListener(OnNoticeListener listener) {
        this.listener = listener;
    }
}
