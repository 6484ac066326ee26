/*
 * Collects a source and a target category for copying rates, but does no picking itself. A tap on
 * either field calls the listener, which shows a chosen name by calling setSource or setTarget.
 * Names set before onCreate are kept in fields and applied once the views exist. Cancel always
 * dismisses. The other buttons do nothing without a listener, and save leaves the dialog open.
 */
package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravivan.merchant.R;

/**
 * Copies an agent's rates from one channel category to another: the two categories are picked
 * by the caller (onSelectSource / onSelectTarget), which then shows their names here; save hands
 * over to onSave.
 */
public class CopyRateDialog extends Dialog implements View.OnClickListener {
    private TextView tvSource;
    private TextView tvTarget;
    /**
     * Held so a name set before the dialog is created can be shown when onCreate runs.
     */
    private String source;
    private String target;
    private OnOptlistener optlistener;

    public CopyRateDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_copy_rate);
        tvSource = findViewById(R.id.tv_source);
        tvTarget = findViewById(R.id.tv_target);
        tvSource.setOnClickListener(this);
        tvTarget.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // Applies names given before show(). A null name keeps the layout's own text.
        if (source != null) {
            tvSource.setText(source);
        }
        if (target != null) {
            tvTarget.setText(target);
        }
    }

    public void setSource(String source) {
        this.source = source;
        // Before onCreate the view is null, so only the field is stored.
        if (tvSource != null) {
            tvSource.setText(source);
        }
    }

    public void setTarget(String target) {
        this.target = target;
        if (tvTarget != null) {
            tvTarget.setText(target);
        }
    }

    public void setOptlistener(OnOptlistener optlistener) {
        this.optlistener = optlistener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checked first, so cancel works even without a listener.
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (optlistener == null) {
            return;
        } else if (id == R.id.tv_source) {
            optlistener.onSelectSource();
        } else if (id == R.id.tv_target) {
            optlistener.onSelectTarget();
        } else if (id == R.id.btn_save) {
            // Does not dismiss; closing is left to the listener.
            optlistener.onSave();
        }
    }

    public interface OnOptlistener {
        void onSave();

        void onSelectSource();

        void onSelectTarget();
    }
}
