/*
 * Builder.create builds a full-width dialog at the bottom of the screen, with three non-looping
 * LoopView wheels for year, month and day under cancel and confirm text buttons. It works out the
 * allowed range from the min and max fields and fills the year wheel. From the chosen year it
 * derives the month list, and from the year and month the day list. Wheel listeners redo those
 * lists when the year or month changes, keeping the previous month and day where they still fit
 * and clamping to the nearest end otherwise. Confirm reads the value lists at the wheels' indices;
 * any cancel reports onCancel.
 */
package com.dravivan.merchant.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom dialog with year, month and day wheels between 取消 and 确定. Built by Builder: the
 * setSelect* values are zero-based (year - 1, month - 1, day - 1, as the callers pass them); the
 * setMin* / setMax* values are plain year, month and day and bound the date that can be picked.
 * 确定 hands {year, month (1-12), day} to OnDateSelectedListener.onDateSelected.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    /**
     * Lowest year when no minimum is set; the top year defaults to the current year plus 100.
     */
    private static final int DEFAULT_MIN_YEAR = 1900;

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        /**
         * Integer fields stay null until set; null means today's date or the default bound.
         */
        private Integer selectYear;
        private Integer selectMonth;
        private Integer selectDay;
        private Integer minYear;
        private Integer minMonth;
        private Integer minDay;
        private Integer maxYear;
        private Integer maxMonth;
        private Integer maxDay;

        /**
         * The wheels and value lists exist only after create. The index a wheel reports is an
         * index into its matching list.
         */
        private LoopView loopYear;
        private LoopView loopMonth;
        private LoopView loopDay;
        private final List<Integer> years = new ArrayList<>();
        private final List<Integer> months = new ArrayList<>();
        private final List<Integer> days = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            // Stores the value plus one, so setSelectYear(2023) selects 2024.
            this.selectYear = year + 1;
            return this;
        }

        public Builder setSelectMonth(int month) {
            this.selectMonth = month + 1;
            return this;
        }

        public Builder setSelectDay(int day) {
            this.selectDay = day + 1;
            return this;
        }

        /**
         * Min and max values are stored as given, with no shift.
         */
        public Builder setMinYear(int year) {
            this.minYear = year;
            return this;
        }

        public Builder setMinMonth(int month) {
            this.minMonth = month;
            return this;
        }

        public Builder setMinDay(int day) {
            this.minDay = day;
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

        public Builder setMaxDay(int day) {
            this.maxDay = day;
            return this;
        }

        private int minY() {
            return minYear != null ? minYear : DEFAULT_MIN_YEAR;
        }

        private int maxY() {
            // A max below the min is raised to the min, so the range holds at least one year.
            return maxYear != null ? Math.max(maxYear, minY()) : Calendar.getInstance().get(Calendar.YEAR) + 100;
        }

        /**
         * Month bounds narrow only in the first or last year of the range, and only when the
         * matching min or max month is set.
         */
        private int firstMonth(int year) {
            return year == minY() && minMonth != null ? minMonth : 1;
        }

        private int lastMonth(int year) {
            return year == maxY() && maxMonth != null ? maxMonth : 12;
        }

        private int firstDay(int year, int month) {
            // minDay applies only in the very first month of the range, and only when minMonth is
            // also set; a minDay on its own is ignored.
            return year == minY() && month == firstMonth(year) && minMonth != null && minDay != null ? minDay : 1;
        }

        private int lastDay(int year, int month) {
            Calendar c = Calendar.getInstance();
            // clear() drops the current time fields, so the Calendar holds exactly the first of
            // that month.
            c.clear();
            c.set(year, month - 1, 1);
            // Month length comes from Calendar, so 2024-02 gives 29. It is capped by maxDay only
            // in the last month of the range.
            int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (year == maxY() && month == lastMonth(year) && maxMonth != null && maxDay != null) {
                last = Math.min(last, maxDay);
            }
            return last;
        }

        private static void fill(List<Integer> values, List<String> labels, int from, int to, String unit) {
            values.clear();
            labels.clear();
            // Math.max keeps at least the entry from even when to is below it, so pick always has
            // a first value: from 15 and to 10 give just 15.
            for (int i = from; i <= Math.max(from, to); i++) {
                values.add(i);
                // Values under 10 get a leading zero: 3 with the unit 月 gives 03月.
                labels.add((i < 10 ? "0" + i : String.valueOf(i)) + unit);
            }
        }

        /**
         * Returns the index of wanted, or the nearest end when wanted is out of range. Over
         * [3..12], wanted 1 gives 0 and wanted 15 gives 9. The values are consecutive, so any
         * value inside the range is found.
         */
        private static int pick(List<Integer> values, int wanted) {
            int index = values.indexOf(wanted);
            if (index >= 0) {
                return index;
            }
            return wanted < values.get(0) ? 0 : values.size() - 1;
        }

        /**
         * Rebuilds the months for the selected year, then selects wantedMonth or the nearest
         * allowed month. It must run before updateDays, which reads the month wheel.
         */
        private void updateMonths(int wantedMonth) {
            int year = years.get(loopYear.getCurrentItem());
            List<String> labels = new ArrayList<>();
            fill(months, labels, firstMonth(year), lastMonth(year), "月");
            loopMonth.setArrayList(labels);
            loopMonth.setCurrentItem(pick(months, wantedMonth));
        }

        /**
         * Rebuilds the days for the selected year and month, then selects wantedDay or the
         * nearest: moving from 31 March to February 2023 picks 28.
         */
        private void updateDays(int wantedDay) {
            int year = years.get(loopYear.getCurrentItem());
            int month = months.get(loopMonth.getCurrentItem());
            List<String> labels = new ArrayList<>();
            fill(days, labels, firstDay(year, month), lastDay(year, month), "日");
            loopDay.setArrayList(labels);
            loopDay.setCurrentItem(pick(days, wantedDay));
        }

        private TextView button(String text) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(Color.parseColor("#1E88E5"));
            int pad = dp(14);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }

        private int dp(float v) {
            // Adding 0.5 rounds to the nearest pixel.
            return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            Calendar today = Calendar.getInstance();
            // Unset select values fall back to today, with Calendar's zero-based MONTH turned into
            // 1-12.
            int wantedYear = selectYear != null ? selectYear : today.get(Calendar.YEAR);
            int wantedMonth = selectMonth != null ? selectMonth : today.get(Calendar.MONTH) + 1;
            int wantedDay = selectDay != null ? selectDay : today.get(Calendar.DAY_OF_MONTH);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = button("取消");
            TextView ok = button("确定");
            View space = new View(context);
            bar.addView(cancel);
            // A zero-width spacer with weight 1 pushes the two buttons to opposite ends.
            bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(ok);
            root.addView(bar);

            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            loopYear = new LoopView(context);
            loopMonth = new LoopView(context);
            loopDay = new LoopView(context);
            for (LoopView loopView : new LoopView[]{loopYear, loopMonth, loopDay}) {
                // setNotLoop runs before any list is set, so each wheel stops at its ends.
                loopView.setNotLoop();
                wheels.addView(loopView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(wheels);

            List<String> yearLabels = new ArrayList<>();
            fill(years, yearLabels, minY(), maxY(), "年");
            loopYear.setArrayList(yearLabels);
            // Order matters: the year wheel is set first, then the months from it, then the days
            // from both.
            loopYear.setCurrentItem(pick(years, wantedYear));
            updateMonths(wantedMonth);
            updateDays(wantedDay);

            loopYear.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // The old month and day are read before the lists are rebuilt, so they carry
                    // over when still allowed.
                    int month = months.get(loopMonth.getCurrentItem());
                    int day = days.get(loopDay.getCurrentItem());
                    updateMonths(month);
                    updateDays(day);
                }
            });
            // Setting the wheels from code never fires these listeners, because
            // LoopView.setCurrentItem does not notify, so rebuilding cannot recurse.
            loopMonth.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    updateDays(days.get(loopDay.getCurrentItem()));
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are read before dismiss and handed over as {year, month 1-12, day},
                    // not in the zero-based form the setSelect calls take.
                    int[] date = new int[]{years.get(loopYear.getCurrentItem()),
                            months.get(loopMonth.getCurrentItem()), days.get(loopDay.getCurrentItem())};
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDateSelected(date);
                    }
                }
            });
            // Runs for the cancel button, the back key and outside taps, but not for dismiss, so
            // confirming never also reports onCancel.
            dialog.setOnCancelListener(d -> {
                if (listener != null) {
                    listener.onCancel();
                }
            });

            // requestWindowFeature must come before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window background, bottom gravity and full width let the white
                // root sit flush at the screen's bottom edge.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            return dialog;
        }
    }
}
