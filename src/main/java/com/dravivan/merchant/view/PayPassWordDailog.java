/*
 * Shows a payment password dialog at the bottom of the screen with an amount label, an optional
 * card row, a password field and an on-screen keypad whose keys feed that field. onCreate inflates
 * the layout, and initViews binds the views, sizes and animates the window and wires the
 * listeners; the stored money and card text are then written into their views. Every keypad leaf
 * view routes to onClick, which appends the key's text or deletes one character. When
 * PasswordEditText reports it is full, passwordFull hands the entered text to the Listener given
 * through setListener.
 */
package com.dravivan.merchant.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.dravivan.merchant.R;
import com.dravivan.merchant.widget.PasswordEditText;

public class PayPassWordDailog extends Dialog implements View.OnClickListener, PasswordEditText.PasswordFullListener {
    private PasswordEditText mPasswordEditText;
    private LinearLayout llKeyBoard;
    private LinearLayout ll_choose_credit;
    private TextView tv_name_credit;
    private RelativeLayout rlClose;
    private TextView tvPayMoney;
    private Listener listener;
    private Activity context;
    /**
     * With this default the amount label reads "￥0.00元" when setMoney is never called.
     */
    private String money = "0.00";
    private String cardNum = "";
    /**
     * Read only in initViews, so it must be fixed before the dialog is first shown; it toggles the
     * card-choice row between VISIBLE and GONE.
     */
    private boolean showChooseCrad = false;

    public PayPassWordDailog(Activity context, boolean showChooseCrad) {
        super(context);
        this.context = context;
        this.showChooseCrad = showChooseCrad;
    }

    /**
     * This constructor leaves showChooseCrad false, so the card row stays hidden.
     */
    public PayPassWordDailog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_password);
        initViews();
        // An empty string from setMoney keeps the layout's own amount text instead of showing
        // "￥元".
        if (!TextUtils.isEmpty(money)) {
            tvPayMoney.setText(String.format("￥%s元", money));
        }
        if (!TextUtils.isEmpty(cardNum)) {
            tv_name_credit.setText(cardNum);
        }
    }

    protected void initViews() {
        ll_choose_credit = findViewById(R.id.ll_choose_credit);
        tv_name_credit = findViewById(R.id.tv_name_credit);
        mPasswordEditText = (PasswordEditText) findViewById(R.id.passwordEdt);
        llKeyBoard = (LinearLayout) findViewById(R.id.keyboard);
        tvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
        rlClose = (RelativeLayout) findViewById(R.id.rlClose);
        // With both flags off, neither the back key nor an outside touch closes the dialog, so
        // only rlClose or a dismiss call from code ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Width ratio 1 takes the full screen width, for example 1.0 × 1080 px = 1080 px. Height
        // ratio 0 keeps the layout's height. Passing false keeps outside touches from cancelling.
        initWindow(1.f, 0.f, Gravity.BOTTOM, false);
        setAnimate(R.style.animatedialog_1);
        if (showChooseCrad) {
            ll_choose_credit.setVisibility(View.VISIBLE);
        } else {
            ll_choose_credit.setVisibility(View.GONE);
        }
        // Listeners are attached last because they need every view above already bound.
        onSetListener();
    }

    /**
     * Unlike the call in initViews, both public overloads pass true, so they turn outside-touch
     * cancelling back on.
     */
    public void initWindow(float widthRatio, float heightRatio, int gravity) {
        initWindow(widthRatio, heightRatio, gravity, true);
    }

    public void initWindow(float widthRatio, float heightRatio) {
        initWindow(widthRatio, heightRatio, Gravity.CENTER, true);
    }

    private void initWindow(float widthRatio, float heightRatio, int gravity, boolean cancelOnTouchOutside) {
        WindowManager.LayoutParams attributes = null;
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
            // Gravity 0, which is Gravity.NO_GRAVITY, is turned into CENTER so the window never
            // loses its placement.
            if (gravity == 0) {
                window.setGravity(Gravity.CENTER);
            } else {
                window.setGravity(gravity);
            }
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            window.setBackgroundDrawableResource(R.drawable.shape_transparent);
        }
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (attributes != null) {
            // A ratio of zero or less leaves that dimension as it was; for example, 0.8 × 720 px
            // gives 576 px.
            if (widthRatio > 0) {
                attributes.width = (int) (widthRatio * getDisplayMetrics(getContext()).widthPixels);
            }
            if (heightRatio > 0) {
                attributes.height = (int) (heightRatio * getDisplayMetrics(getContext()).heightPixels);
            }
            // The changed attributes take effect only once they are written back. Window is
            // non-null here, because attributes is set only when a window exists.
            window.setAttributes(attributes);
        }
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            if (gravity == 0) {
                window.setGravity(Gravity.CENTER);
            } else {
                window.setGravity(gravity);
            }
        }
    }

    private void onSetListener() {
        mPasswordEditText.setPasswordFullListener(this);
        // Walks the keypad tree so that every digit and delete key reports to this dialog's
        // onClick.
        setItemClickListener(llKeyBoard);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ll_choose_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Stores the value for onCreate and also updates the label at once if the views already exist,
     * so this works before or after show.
     */
    public void setMoney(String money) {
        this.money = money;
        if (tvPayMoney != null) {
            tvPayMoney.setText(String.format("￥%s元", money));
        }
    }

    /**
     * 信用卡名称
     *
     * @param cardNum
     */
    public void setCreditCard(String cardNum) {
        this.cardNum = cardNum;
        if (tv_name_credit != null) {
            tv_name_credit.setText(cardNum);
        }
    }

    /**
     * Acts only after onCreate has bound tvPayMoney; a call made before then is not remembered.
     */
    public void setPayMoneyViewGone() {
        if (tvPayMoney != null) {
            tvPayMoney.setVisibility(View.GONE);
        }
    }

    /**
     * 给所有Item设置点击事件
     *
     * @param container
     */
    private void setItemClickListener(View container) {
        // Depth-first: container ViewGroups get no listener, and only the leaves (keys) do,
        // however deeply they are nested.
        if (container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) container;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                setItemClickListener(child);
            }
        } else {
            container.setOnClickListener(this);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // TextView and ImageView are separate subclasses of View, so at most one branch runs. A
        // Button counts as a TextView, and its trimmed label is appended. Leaves of any other type
        // do nothing.
        if (v instanceof TextView) {
            String value = ((TextView) v).getText().toString().trim();
            mPasswordEditText.addPassword(value);
        }
        if (v instanceof ImageView) {
            mPasswordEditText.deletePassword();
        }
    }

    /**
     * 回调函数
     *
     * @param text
     */
    @Override
    public void passwordFull(String text) {
        // Called by PasswordEditText once the field is full; with no listener set, the completed
        // password is dropped.
        if (listener != null)
            listener.onConfirm(text);
    }

    /**
     * 清空密码
     */
    public void clearPsw() {
        // Before onCreate the field is still null and nothing is cleared.
        if (mPasswordEditText != null) {
            mPasswordEditText.setText("");
        }
    }

    /**
     * A class rather than an interface, with an empty onConfirm, so callers override only what
     * they need.
     */
    public static class Listener {
        public void onConfirm(String password) {
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 获取显示特征数据
     *
     * @param context Context
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Returns the current display's metrics, from which initWindow takes the screen width and
        // height in pixels.
        return context.getResources().getDisplayMetrics();
    }

    public void setAnimate(@StyleRes int resId) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(resId);
        }
    }
}
