/*
 * Shows two DatePickers, a start and an end, in an AlertDialog whose two buttons are both handled
 * by the dialog itself; only the positive one reaches the callback. Both pickers start on the same
 * date. When the day column is not wanted, it is hidden in each picker by looking up the
 * platform's "day" view id.
 */
package com.dravivan.merchant.widget.doubledatepick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.dravivan.merchant.R;

/**
 * Dialog with two date pickers, a start date and an end date, that hands both to the listener
 * on 确定. Months are zero-based, as in DatePicker.
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final DatePicker mDatePickerStart;
    private final DatePicker mDatePickerEnd;
    private final OnDateSetListener mCallBack;

    public interface OnDateSetListener {
        void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
                       DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
    }

    /**
     * @param theme        dialog theme, 0 for the default one
     * @param monthOfYear  zero-based month shown at first in both pickers
     * @param isDayVisible false hides the day column
     */
    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
                                  int dayOfMonth, boolean isDayVisible) {
        super(context, theme);
        mCallBack = callBack;

        // Both buttons route to onClick; the negative one does nothing there beyond the dialog's
        // own dismiss.
        setButton(BUTTON_POSITIVE, "确 定", this);
        setButton(BUTTON_NEGATIVE, "取 消", this);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.date_picker_dialog, null);
        setView(view);
        mDatePickerStart = view.findViewById(R.id.datePickerStart);
        mDatePickerEnd = view.findViewById(R.id.datePickerEnd);
        // No change listener is set, because the values are read only when the user confirms.
        mDatePickerStart.init(year, monthOfYear, dayOfMonth, null);
        mDatePickerEnd.init(year, monthOfYear, dayOfMonth, null);

        if (!isDayVisible) {
            hideDay(mDatePickerStart);
            hideDay(mDatePickerEnd);
        }
    }

    private void hideDay(DatePicker picker) {
        // getIdentifier returns 0 when the platform has no such id, and the picker may lack that
        // view; in either case the picker is left unchanged rather than failing.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (dayId != 0) {
            View day = picker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button falls through without notifying.
        if (which == BUTTON_POSITIVE) {
            tryNotifyDateSet();
        }
    }

    private void tryNotifyDateSet() {
        if (mCallBack != null) {
            // Clearing focus commits a value still being typed into a picker field, so the values
            // read next are the ones shown.
            mDatePickerStart.clearFocus();
            mDatePickerEnd.clearFocus();
            // Months are passed zero-based and the dates as picked, so the end date may come
            // before the start.
            mCallBack.onDateSet(mDatePickerStart, mDatePickerStart.getYear(), mDatePickerStart.getMonth(),
                    mDatePickerStart.getDayOfMonth(), mDatePickerEnd, mDatePickerEnd.getYear(),
                    mDatePickerEnd.getMonth(), mDatePickerEnd.getDayOfMonth());
        }
    }
}
