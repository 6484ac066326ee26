/*
 * Builds a bottom-anchored dialog with a year wheel and a month wheel, whose ranges create() works
 * out from the optional selection and the optional upper bound. The year wheel's change listener
 * narrows the month wheel to lastMonth only while the last year is shown, so the bound holds
 * whichever wheel moves first. Cancel and finish both dismiss the dialog before calling the
 * optional listener, and finish passes the two wheel values as they stand.
 */
package com.dravivan.merchant.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.dravivan.merchant.R;

import java.util.Calendar;

/**
 * Year-and-month picker (申请开票月份). As with DatePickerDialog, the selection is given as the
 * value minus one (setSelectYear(year - 1), setSelectMonth(month - 1)); the listener gets
 * {year, month} with month 1..12. No month after maxYear / maxMonth can be picked.
 */
public class OpenDialog extends Dialog {

    /**
     * How many years before the last year the year wheel reaches back, unless the selection is
     * older still.
     */
    private static final int YEARS_BACK = 10;

    private OpenDialog(Context context) {
        super(context, R.style.MyTypeDialog);
    }

    public static class Builder {
        private final Context context;
        private DatePickerDialog.OnDateSelectedListener listener;
        /**
         * -1 means unset, and create() then falls back to the last year and the current month.
         */
        private int selectYear = -1;
        private int selectMonth = -1;
        /**
         * 0 or less means no bound, and create() then uses the current year; a maxMonth outside
         * 1..12 counts as 12.
         */
        private int maxYear;
        private int maxMonth;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(DatePickerDialog.OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            this.selectYear = year;
            return this;
        }

        public Builder setSelectMonth(int month) {
            this.selectMonth = month;
            return this;
        }

        public Builder setMaxYear(int year) {
            this.maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            this.maxMonth = month;
            return this;
        }

        public OpenDialog create() {
            final OpenDialog dialog = new OpenDialog(context);
            dialog.setContentView(R.layout.dialog_open_month);
            Calendar now = Calendar.getInstance();
            final int lastYear = maxYear > 0 ? maxYear : now.get(Calendar.YEAR);
            final int lastMonth = maxMonth >= 1 && maxMonth <= 12 ? maxMonth : 12;
            // The setters take the value minus one, so one is added back; setSelectMonth(4), for
            // example, shows month 5.
            int year = selectYear >= 0 ? selectYear + 1 : lastYear;
            // Calendar.MONTH is zero-based, hence the +1 when no month was set.
            int month = selectMonth >= 0 ? selectMonth + 1 : now.get(Calendar.MONTH) + 1;
            // A selection past the last year is pulled back to it; a month past lastMonth is
            // clamped later, once the month wheel's maximum is known.
            year = Math.min(year, lastYear);
            month = Math.max(1, Math.min(month, 12));

            final NumberPicker npYear = dialog.findViewById(R.id.np_year);
            final NumberPicker npMonth = dialog.findViewById(R.id.np_month);
            // With last year Y, the wheel starts at Y-10, or at Y-15 if the selection lies fifteen
            // years back.
            npYear.setMinValue(Math.min(year, lastYear - YEARS_BACK));
            npYear.setMaxValue(lastYear);
            npYear.setWrapSelectorWheel(false);
            npYear.setValue(year);
            npMonth.setMinValue(1);
            // The month wheel stops at lastMonth only in the last year; every earlier year offers
            // all twelve.
            npMonth.setMaxValue(year == lastYear ? lastMonth : 12);
            npMonth.setWrapSelectorWheel(false);
            // The maximum is set first so the value can be clamped to it; selected month 9 in the
            // last year with lastMonth 6 shows 6.
            npMonth.setValue(Math.min(month, npMonth.getMaxValue()));
            npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Moving onto the last year narrows the months again, and moving away from it
                    // restores all twelve.
                    npMonth.setMaxValue(newVal == lastYear ? lastMonth : 12);
                }
            });

            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            dialog.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        // The wheels already hold real values, so unlike the selection setters
                        // nothing is shifted by one here.
                        listener.onDateSelected(new int[]{npYear.getValue(), npMonth.getValue()});
                    }
                }
            });

            // The window is set up after setContentView: anchored to the bottom at full width and
            // content height.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
