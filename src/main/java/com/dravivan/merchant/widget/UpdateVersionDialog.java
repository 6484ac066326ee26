/*
 * Shows an update prompt whose layout holds a title, body text, a confirm button and a close icon.
 * onCreate inflates the layout and wires both taps: the close icon only dismisses, while the
 * confirm button dismisses and then calls the registered OnDialogConfirmClickListener. setTitle
 * and setContent write into views that are only looked up in onCreate, so callers must use them
 * after the dialog has been created, for example right after show().
 */
package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivan.merchant.R;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {

    /**
     * Called by the confirm button handler, which invokes it directly, so it has to be registered
     * before the user can press confirm.
     */
    public OnDialogConfirmClickListener onDialogConfirmClickListener;
    private Context mContext;
    private TextView text_update_btn;
    private TextView text_update_title;
    private TextView text_update_content;
    private ImageView image_close;

    public UpdateVersionDialog(Context context) {
        super(context);
    }

    public UpdateVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected UpdateVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_version);

        text_update_btn = findViewById(R.id.text_update_btn);
        text_update_title = findViewById(R.id.text_update_title);
        text_update_content = findViewById(R.id.text_update_content);
        image_close = findViewById(R.id.image_close);

        // Closing through the icon only dismisses; the confirm listener is not notified in that
        // case.
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        text_update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismiss runs before the callback, so the listener is notified while the dialog
                // is already closing and can open other UI without this dialog on top.
                dismiss();
                onDialogConfirmClickListener.onDialogConfirmClick();

            }
        });


    }
    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it; passing a String selects
     * this version, which places the given text after a fixed greeting prefix in the layout's
     * title view instead of the window title.
     */
    public void setTitle(String title){

        text_update_title.setText("欢迎体验最新版本" + title);
    }

    public void setContent(String content){
        text_update_content.setText(content);
    }
    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }

    public interface OnDialogConfirmClickListener {
        void onDialogConfirmClick();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


}
