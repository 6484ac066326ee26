/*
 * Drives the bill screens reached from the search tab against the seeded server data, using the
 * shared test-base helpers to click, wait and read views. Each test opens a list screen, waits for
 * its rows, then checks the totals row before going further. It then either opens an order's
 * detail and its follow-on screens, or works the filter panel. The filter checks run first: a
 * wrong amount or date range must be refused with a toast, and only then does a valid filter
 * narrow the list and its totals. The instalment test opens its history screen through open()
 * again, so it must first step back until the tab host activity is on top.
 */
package com.dravivan.merchant.bill;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.dravivan.merchant.R;
import com.dravivan.merchant.benefit.OpsTestBase;
import com.dravivan.merchant.widget.datepicker.LoopView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** F7 bills today / history with the order detail, F8 instalment bills, from the search tab. */
public class BillTest extends OpsTestBase {

    @Test
    public void todayBillsShowTotalsAndOpenTheirDetail() {
        Activity bills = open(R.id.ll_today_bill);
        assertEquals("今日交易查询", text(bills, R.id.tv_title));
        View list = bills.findViewById(R.id.recyclerView);
        // The list fills from a request after the screen starts, so the totals and rows are read
        // only once all four rows exist.
        waitFor(() -> rows(list) == 4);
        assertEquals("668.50", text(bills, R.id.tvTotalMoney));
        assertEquals("总笔数:4", text(bills, R.id.tvTotalCount));
        assertEquals("总手续费:2.01", text(bills, R.id.tvTotalFee));
        // Row 3 is a 消费 (consumption) order, which the detail below shows with a sign button and
        // no save-code row.
        assertEquals("消费", text(row(list, 3), R.id.text_pay_type));
        row(list, 3).performClick();
        // settle() runs the pending start intent and returns the activity now on top, here the
        // order detail.
        Activity detail = host.settle();
        // The detail fields fill in after their own request, so the test waits on the merchant
        // code before reading the other fields.
        waitFor(() -> "M880001".equals(text(detail, R.id.tv_merchant_code)));
        assertEquals("SN88000001", text(detail, R.id.tv_ter_info));
        assertEquals("1.80", text(detail, R.id.tv_pay_rate));
        // The detail's own list holds the orders linked to this one, here a single 消费撤销
        // (consumption reversal).
        assertEquals(1, rows(detail.findViewById(R.id.recyclerView)));
        assertEquals("消费撤销", text(row(detail.findViewById(R.id.recyclerView), 0), R.id.tvOriginType));
        assertEquals(View.GONE, detail.findViewById(R.id.rlSave).getVisibility());

        click(detail, R.id.tvSign);
        Activity receipt = host.settle();
        assertTrue(receipt instanceof SignatureActivity);
        assertEquals("钱塘咖啡馆", text(receipt, R.id.tvMerchantName));
        assertEquals("300.00", text(receipt, R.id.tvAmount));
        assertEquals("消费", text(receipt, R.id.tvType));
        assertEquals("SN88000001", text(receipt, R.id.tvPlTNo));
        // Each back tap must return to the very same activity instance, so the screens below are
        // kept on the stack and not recreated.
        tap(receipt.getWindow().getDecorView(), "返回");
        assertEquals(detail, host.settle());
        tap(detail.getWindow().getDecorView(), "返回");
        assertEquals(bills, host.settle());

        // Row 2 is an authorised order: its detail shows the save-code row instead of the sign
        // button.
        row(list, 2).performClick();
        Activity authorised = host.settle();
        waitFor(() -> authorised.findViewById(R.id.rlSave).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, authorised.findViewById(R.id.tvSign).getVisibility());
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // mkdirs returns false when the folder already exists, so isDirectory keeps the check true
        // when the folder is left over from an earlier run.
        assertTrue(camera.mkdirs() || camera.isDirectory());
        tap(authorised.getWindow().getDecorView(), "保存授权码");
        waitForToast("授权码已保存至相册");
        // The saved image is named after the order code and must hold data.
        assertTrue(new File(camera, "T240002.jpg").length() > 0);
    }

    @Test
    public void historyFiltersNarrowTheBillsAndRefuseWrongRanges() {
        Activity bills = open(R.id.ll_history_bill);
        assertEquals("历史交易查询", text(bills, R.id.tv_title));
        View list = bills.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 7);
        assertEquals("2290.00", text(bills, R.id.tvTotalMoney));
        // ll_select opens the filter panel, which stays open while the refusals below are retried.
        click(bills, R.id.ll_select);
        type(bills, R.id.edit_min_money, "300");
        type(bills, R.id.edit_max_money, "100");
        click(bills, R.id.btn_confirm);
        waitForToast("订单最小金额必须小于订单最大金额!");
        // Clearing the maximum drops the amount-order check but keeps the minimum of 300 for the
        // final filter.
        type(bills, R.id.edit_max_money, "");
        pickDate(bills, R.id.ll_begin_date, 0);
        // The begin date stays at the picker's default and the end date goes back one year, so the
        // end comes before the begin and is refused.
        pickDate(bills, R.id.ll_end_date, 1);
        click(bills, R.id.btn_confirm);
        waitForToast("订单开始时间必须小于订单结束时间!");
        // Both dates now have zero years back, so the range is valid.
        pickDate(bills, R.id.ll_end_date, 0);
        // Type row 1 is 消费, as the header text checked below shows.
        row(bills.findViewById(R.id.rv_trans_type), 1).performClick();
        click(bills, R.id.btn_confirm);
        assertEquals(View.GONE, bills.findViewById(R.id.ll_select_content).getVisibility());
        assertEquals("消费", text(bills, R.id.tvType));
        // Minimum 300 with type 消费 leaves one bill of 500.00.
        waitFor(() -> "500.00".equals(text(bills, R.id.tvTotalMoney)));
        assertEquals(1, rows(list));
        assertEquals("钱塘咖啡馆", text(row(list, 0), R.id.tv_merchant_name));
    }

    @Test
    public void instalmentBillsTodayAndHistory() {
        Activity today = open(R.id.ll_installment);
        assertEquals("今日分期交易查询", text(today, R.id.tv_title));
        View list = today.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        assertEquals("4800.00", text(today, R.id.tvTotalMoney));
        assertEquals("总手续费:28.80", text(today, R.id.tvTotalFee));
        // Row 1 is the twelve-instalment order; the detail shows the instalment count in the field
        // named tv_store_name.
        row(list, 1).performClick();
        Activity detail = host.settle();
        assertEquals("3600.00", text(detail, R.id.tv_money));
        assertEquals("12期", text(detail, R.id.tv_store_name));
        assertEquals("分期处理成功", text(detail, R.id.tv_state));
        assertEquals("F240001", text(detail, R.id.tv_order_code));

        tap(detail.getWindow().getDecorView(), "返回");
        // Two back taps return from the detail through the list to the tab host, which open()
        // needs on top to find the search fragment.
        tap(host.settle().getWindow().getDecorView(), "返回");
        host.settle();
        Activity history = open(R.id.ll_history_installment);
        View past = history.findViewById(R.id.recyclerView);
        waitFor(() -> rows(past) == 3);
        assertEquals("总笔数:3", text(history, R.id.tvTotalCount));
        click(history, R.id.ll_select);
        type(history, R.id.edit_min_money, "5000");
        type(history, R.id.edit_max_money, "1000");
        click(history, R.id.btn_confirm);
        waitForToast("订单最小金额必须小于订单最大金额!");
        // Minimum 1000 with no maximum leaves two of the three bills, totalling 8400.00.
        type(history, R.id.edit_min_money, "1000");
        type(history, R.id.edit_max_money, "");
        click(history, R.id.btn_confirm);
        waitFor(() -> "8400.00".equals(text(history, R.id.tvTotalMoney)));
        assertEquals(2, rows(past));
        click(history, R.id.ll_select);
        // Only the terminal field is typed here; the amount fields are not retyped, and one bill
        // of 2400.00 is expected.
        type(history, R.id.et_ter_info, "SN88000002");
        click(history, R.id.btn_confirm);
        waitFor(() -> "2400.00".equals(text(history, R.id.tvTotalMoney)));
        assertEquals(1, rows(past));
    }

    /** The search tab's entry opens this bill screen. */
    private Activity open(int entry) {
        // With nothing started yet, openTab(1) launches the home on the search tab; otherwise the
        // search fragment of the activity on top is used.
        View search = host.top() == null ? openTab(1) : fragmentView();
        search.findViewById(entry).performClick();
        return host.settle();
    }

    private View fragmentView() {
        // Assumes the top activity is a FragmentActivity holding the fragment tagged "1", and
        // fails with a cast or null error otherwise.
        return ((androidx.fragment.app.FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    /** Opens a date field's picker (at yesterday), turns it back by some years and confirms. */
    private static void pickDate(Activity bills, int field, int yearsBack) {
        click(bills, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the first wheel found depth-first as the year wheel; yearsBack 1 moves it from,
        // for example, item 10 to item 9.
        LoopView year = firstLoop(dialog.getWindow().getDecorView());
        year.setCurrentItem(year.getCurrentItem() - yearsBack);
        tap(dialog, "确定");
    }

    /**
     * Depth-first, pre-order search for a LoopView; returns null when there is none, which would
     * make pickDate fail.
     */
    private static LoopView firstLoop(View view) {
        if (view instanceof LoopView) {
            return (LoopView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LoopView found = firstLoop(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
