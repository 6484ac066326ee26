package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravivan.merchant.R;

/**
 * The agreement shown on first launch, in full: agree, disagree, or open the whole agreement.
 * Every action is forwarded to NoticeDialog.OnNoticeListener; agree and disagree close it.
 */
public class LongNoticeDialog extends Dialog {
    private NoticeDialog.OnNoticeListener listener;

    public LongNoticeDialog(@NonNull Context context) {
        super(context);
    }

    public LongNoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.long_notice_dialog);
        // A choice has to be made: back and outside taps do not close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Button btnConfirm = findViewById(R.id.btnConfirm);
        Button btnCancel = findViewById(R.id.btnCancel);
        TextView tvRead = findViewById(R.id.tvRead);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
            }
        });
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRead();
                }
            }
        });
    }

    /**
     * Read at click time, so it may be set before or after show().
     */
    public void setListener(NoticeDialog.OnNoticeListener listener) {
        this.listener = listener;
    }
}
