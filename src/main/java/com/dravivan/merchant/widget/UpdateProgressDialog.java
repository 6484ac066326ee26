/*
 * Holds a NumberProgressBar from the update_progress_dialog layout and hands it out through
 * getNumber_bar so callers can drive the progress display themselves. The bar exists only after
 * onCreate, which runs when the dialog is first shown or created.
 */
package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravivan.merchant.R;
import com.dravivan.merchant.loader.NumberProgressBar;

public class UpdateProgressDialog extends Dialog implements View.OnClickListener {
    private NumberProgressBar number_bar;

    public UpdateProgressDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdateProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_progress_dialog);
        number_bar = (NumberProgressBar) findViewById(R.id.number_bar);
    }

    public NumberProgressBar getNumber_bar() {
        // Returns null until onCreate has run, so call it only after show or create.
        return number_bar;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
    }



}
