/*
 * Checks the merchant and terminal trade rankings opened from the home screen's product entry.
 * Both tests find the ranking pages among the activity's fragments and wait for the server data to
 * fill the lists. They then change the period or sort order through the app's own dialogs and read
 * the reordered rows. pickRange sets both date pickers of the custom-range dialog from LocalDate
 * values and confirms; pickRank turns the sort wheel and confirms. Each idles the main looper so
 * the reload starts before the test waits on it.
 */
package com.dravivan.merchant.analysis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.analysis.fragment.MerRankFragment;
import com.dravivan.merchant.analysis.fragment.TerRankFragment;
import com.dravivan.merchant.benefit.OpsTestBase;
import com.dravivan.merchant.widget.datepicker.LoopView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** F2: merchant and terminal trade rankings by period and sort order. */
public class AnalysisTest extends OpsTestBase {

    /**
     * The default view lists two merchants by amount. Sort entry 2 puts the merchant with the
     * larger count first, and the week period adds a third merchant at the bottom. On the terminal
     * tab, sort entry 1 brings the 150.00 terminal ahead of the 500.00 one.
     */
    @Test
    public void rankingsSortByAmountOrCountOverThePeriod() {
        Activity analysis = open();
        View mer = fragment(analysis, MerRankFragment.class).getView();
        View list = mer.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        assertEquals("钱塘咖啡馆", text(row(list, 0), R.id.tv_merchant_name));
        assertEquals("¥ 500.00", text(row(list, 0), R.id.tv_total));
        mer.findViewById(R.id.radioRank).performClick();
        pickRank(2);
        waitFor(() -> "运河书店".equals(text(row(list, 0), R.id.tv_merchant_name)));
        assertEquals("2笔", text(row(list, 0), R.id.tv_count));
        mer.findViewById(R.id.radioWeek).performClick();
        waitFor(() -> rows(list) == 3);
        assertEquals("孤山花坊", text(row(list, 2), R.id.tv_merchant_name));
        assertEquals("1笔", text(row(list, 2), R.id.tv_count));

        // The terminal tab is found by its label text in the indicator and clicked as a tap would.
        tap(analysis.findViewById(R.id.magic_indicator), "终端交易分析");
        View ter = fragment(analysis, TerRankFragment.class).getView();
        View terList = ter.findViewById(R.id.recyclerView);
        waitFor(() -> rows(terList) == 3);
        assertEquals("SN:SN88000001", text(row(terList, 0), R.id.tv_merchant_sn));
        assertEquals("¥ 500.00", text(row(terList, 0), R.id.tv_total));
        ter.findViewById(R.id.radioRank).performClick();
        pickRank(1);
        waitFor(() -> "SN:SN88000003".equals(text(row(terList, 0), R.id.tv_merchant_sn)));
        assertEquals("¥ 150.00", text(row(terList, 0), R.id.tv_total));
    }

    @Test
    public void customRangeRefusesWrongOrderAndLongSpans() {
        View mer = fragment(open(), MerRankFragment.class).getView();
        View list = mer.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        // Dates are taken relative to today, so the test does not depend on a fixed calendar day.
        LocalDate today = LocalDate.now();
        // The begin date, one day back, is later than the end date, three days back, so the dialog
        // refuses the range.
        pickRange(mer, today.minusDays(1), today.minusDays(3));
        waitForToast("请设置开始时间小于结束时间");
        // 40 days back to 1 day back spans 39 days, which is over the 31-day limit.
        pickRange(mer, today.minusDays(40), today.minusDays(1));
        waitForToast("请设置时间间隔小于等于31天");
        // A 4-day span in the right order is accepted and reloads three merchants.
        pickRange(mer, today.minusDays(5), today.minusDays(1));
        waitFor(() -> rows(list) == 3);
        assertEquals("孤山花坊", text(row(list, 0), R.id.tv_merchant_name));
        assertEquals("¥ 580.00", text(row(list, 1), R.id.tv_total));
        // 30 to 25 days back is a valid range with no trades: the list empties and the end-of-data
        // toast shows.
        pickRange(mer, today.minusDays(30), today.minusDays(25));
        waitForToast("已加载所有数据");
        assertEquals(0, rows(list));
    }

    private Activity open() {
        Activity main = host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(main, R.id.tvProduct);
        return host.settle();
    }

    private static void pickRange(View page, LocalDate begin, LocalDate end) {
        page.findViewById(R.id.radioTime).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datePickerStart)).updateDate(begin.getYear(), begin.getMonthValue() - 1, begin.getDayOfMonth());
        ((DatePicker) dialog.findViewById(R.id.datePickerEnd)).updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Turns the open sort dialog to entry i and confirms. */
    private static void pickRank(int i) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((LoopView) dialog.findViewById(R.id.loop_cardType)).setCurrentItem(i);
        dialog.findViewById(R.id.tx_finish).performClick();
        ShadowLooper.idleMainLooper();
    }
}
