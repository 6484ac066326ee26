/*
 * Six-character password entry drawn as a row of square boxes, with a filled dot for each
 * character entered. The field cannot take focus, so input arrives through addPassword and
 * deletePassword, which edit the text; onDraw then redraws from the text length. addPassword caps
 * the text at six characters and calls the listener on the call that reaches exactly six.
 * deletePassword removes the last character and never calls it.
 */
package com.dravivan.merchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A 6-digit password field drawn as boxes with a dot per digit. It takes its digits from an
 * on-screen keypad (addPassword / deletePassword), not from the soft keyboard, and tells its
 * listener once all digits are in.
 */
public class PasswordEditText extends AppCompatEditText {
    /**
     * Sets the length limit and the number of boxes drawn.
     */
    private static final int PASSWORD_NUMBER = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordFullListener mListener;

    public interface PasswordFullListener {
        void passwordFull(String text);
    }

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter also applies to setText, so text is cut to six characters even when
        // set from elsewhere.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_NUMBER)});
        // Not focusable, so the soft keyboard does not open and typing cannot reach the field.
        setFocusable(false);
        setCursorVisible(false);
        // No background, so the boxes drawn in onDraw are the only visuals.
        setBackground(null);
        setMinHeight((int) dp(48));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(Color.rgb(200, 200, 200));
        dotPaint.setColor(Color.rgb(34, 34, 34));
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        this.mListener = listener;
    }

    public void addPassword(String number) {
        if (number == null || number.isEmpty()) {
            return;
        }
        // Trimmed, so leading or trailing spaces do not count toward the six.
        String password = getText() == null ? "" : getText().toString().trim();
        // Once full, further keys are ignored and the listener is not called again.
        if (password.length() >= PASSWORD_NUMBER) {
            return;
        }
        // number may hold several characters. For example, "1234" plus "567" becomes "1234567",
        // which is cut to "123456".
        password = password + number;
        if (password.length() > PASSWORD_NUMBER) {
            password = password.substring(0, PASSWORD_NUMBER);
        }
        setText(password);
        // Fires only on the call that makes the text full.
        if (password.length() == PASSWORD_NUMBER && mListener != null) {
            mListener.passwordFull(password);
        }
    }

    public void deletePassword() {
        String password = getText() == null ? "" : getText().toString().trim();
        if (password.length() > 0) {
            // Deleting never notifies. Re-adding the sixth character fires the listener again.
            setText(password.substring(0, password.length() - 1));
        }
    }

    /**
     * super is not called, so the characters themselves are never drawn, only the boxes and dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of one sixth of the width and the full height. For example,
        // 300x40 px gives min(50, 40) = 40.
        float size = Math.min(width / PASSWORD_NUMBER, height);
        // Centres the row. With those numbers, left is the padding plus (300 - 240) / 2 = 30.
        float left = getPaddingLeft() + (width - size * PASSWORD_NUMBER) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < PASSWORD_NUMBER; i++) {
            // Inset by half the stroke so each border lies inside its own square.
            RectF box = new RectF(left + size * i + stroke / 2, top + stroke / 2,
                    left + size * (i + 1) - stroke / 2, top + size - stroke / 2);
            canvas.drawRect(box, borderPaint);
            if (i < length) {
                // Dot radius is 1/8 of the side, for example 5 px for 40 px boxes.
                canvas.drawCircle(box.centerX(), box.centerY(), size / 8, dotPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
