/*
 * Covers the stock screens: a model's terminal list with its not-transferred and transferred tabs,
 * transfer by SN range, and recycling by maker and model. After each action the test goes back to
 * the stock overview and waits for the model row's counts to change, then checks the terminal's
 * AgentID in the store. AgentID 10086 is the logged-in agent's own stock and 30001 is the
 * receiving provider. The counts run in order within a test: for example, 7 not transferred drops
 * to 5 after two terminals go out.
 */
package com.dravivan.merchant.ops;

import android.app.Activity;
import android.view.View;

import com.dravivan.merchant.R;
import com.dravivan.merchant.stock.OutboundActivity;
import com.dravivan.merchant.stock.RetrieveActivity;
import com.dravivan.merchant.stock.StockListActivity;
import com.dravivan.merchant.stock.StockManagerActivity;
import com.dravivan.merchant.stock.fragment.OutBoundListFragment;
import com.dravivan.merchant.stock.fragment.RetrieveFragment;
import com.dravivan.merchant.stock.sim.SimListActivity;
import com.dravivan.merchant.widget.TipDialog;
import com.dravivan.merchant.widget.stockpicker.StockPicker;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E2, E3: the stock of agent01 per model, transferred to a direct service provider and recycled. */
public class StockTest extends OpsTestBase {

    /**
     * Selection mode is entered with rlChange (its label turns to 退出), and next is refused until a
     * terminal and then a receiver are chosen. Rows 1 and 2 hold LD80000002 and LD80000003, since
     * row 6 is LD80000007. After the transfer the row reads 9 total and 5 not transferred, and
     * LD80000003 belongs to 30001.
     */
    @Test
    public void chosenTerminalsAreTransferredToADirectAgent() {
        Activity stock = fromHome(R.id.tv_console, StockManagerActivity.class);
        View a8 = model(stock, "9", "7");
        a8.findViewById(R.id.rlItem).performClick();
        Activity list = host.settle();
        assertTrue(list instanceof StockListActivity);
        View out = fragment(list, OutBoundListFragment.class).getView();
        View terminals = out.findViewById(R.id.recyclerView);
        waitFor(() -> rows(terminals) == 7);
        assertEquals("7", text(out, R.id.tv_account));
        assertEquals("LD80000007", text(row(terminals, 6), R.id.tv_sn));
        assertEquals("已使用", text(row(terminals, 6), R.id.tv_state));

        click(list, R.id.rlChange);
        assertEquals("退出", text(out, R.id.tv_manage));
        click(list, R.id.btn_next);
        waitForToast("请至少选择一台终端！");
        row(terminals, 1).performClick();
        row(terminals, 2).performClick();
        click(list, R.id.btn_next);
        waitForToast("请选择接收终端服务商！");
        pickFromList(list, out.findViewById(R.id.tv_sub_merchant), "西湖服务商");
        assertEquals("西湖服务商", text(out, R.id.tv_sub_merchant));
        click(list, R.id.btn_next);
        waitFor(() -> dialogShows("终端划拨成功"));
        assertTrue(dialogShows("已成功划拨2台终端给西湖服务商"));
        showing(TipDialog.class).findViewById(R.id.cancel_update).performClick();
        assertEquals(stock, host.settle());
        model(stock, "9", "5");
        assertEquals("30001", record("terminals", "TerminalSN", "LD80000003").get("AgentID"));
    }

    /**
     * The transferred tab lists two terminals; row 1's button reads 已使用 in place of the recycle
     * action. Recycling LD80000101 raises the not-transferred count from 7 to 8 and returns it to
     * 10086.
     */
    @Test
    public void transferredTerminalIsRecycledFromTheModelList() {
        Activity stock = fromHome(R.id.tv_console, StockManagerActivity.class);
        model(stock, "9", "7").findViewById(R.id.rlItem).performClick();
        Activity list = host.settle();
        tap(list.findViewById(R.id.magic_indicator), "已出库");
        View out = fragment(list, RetrieveFragment.class).getView();
        View terminals = out.findViewById(R.id.recyclerView);
        waitFor(() -> rows(terminals) == 2);
        assertEquals("2", text(out, R.id.tv_account));
        assertEquals("已使用", text(row(terminals, 1), R.id.btn_next));
        assertEquals("LD80000101", text(row(terminals, 0), R.id.tv_sn));
        row(terminals, 0).findViewById(R.id.btn_next).performClick();
        assertTrue(dialogShows("确认收回:LD80000101"));
        press("确定");
        waitFor(() -> dialogShows("终端回收成功"));
        // 立即更新, for which the fragment sets no listener, just closes the dialog
        TipDialog done = showing(TipDialog.class);
        done.findViewById(R.id.update).performClick();
        assertFalse(done.isShowing());
        assertEquals(list, host.settle());
        // Back from the list has to land on the stock overview again before its counts are read.
        list.onBackPressed();
        assertEquals(stock, host.settle());
        model(stock, "9", "8");
        assertEquals("10086", record("terminals", "TerminalSN", "LD80000101").get("AgentID"));
    }

    /**
     * Each 确认出库 tap is refused for the next missing input in order: maker, SN prefix, start, end,
     * then receiver. The model row can't be opened before a maker is picked.
     */
    @Test
    public void snRangeIsTransferredAfterTheRefusalsInOrder() {
        Activity stock = fromHome(R.id.tv_console, StockManagerActivity.class);
        click(stock, R.id.tv_outbound);
        Activity outbound = host.settle();
        assertTrue(outbound instanceof OutboundActivity);
        tap(outbound, "确认出库");
        waitForToast("请选择终端所属厂商");
        click(outbound, R.id.ll_model);
        waitForToast("请先选择厂商!");
        pickModel(open(outbound.findViewById(R.id.ll_firm), StockPicker.class), "联迪", "A8");
        assertEquals("联迪", text(outbound, R.id.tv_firm_name));
        assertEquals("A8", text(outbound, R.id.tv_model));
        String[] refusals = {"请输入终端SN前缀", "请输入终端起始SN", "请输入终端结束SN"};
        int[] fields = {R.id.et_header, R.id.et_start, R.id.et_end};
        String[] values = {"LD8", "0000900", "0000999"};
        for (int i = 0; i < refusals.length; i++) {
            tap(outbound, "确认出库");
            waitForToast(refusals[i]);
            type(outbound, fields[i], values[i]);
        }
        tap(outbound, "确认出库");
        waitForToast("请选择接收服务商!");
        pickFromList(outbound, outbound.findViewById(R.id.ll_sub_merchant), "西湖服务商");
        tap(outbound, "确认出库");
        // The range LD80000900 to LD80000999 holds no transferable terminal. The range 0000002 to
        // 0000004 covers LD80000002 to LD80000004, three terminals, so 7 drops to 4, and
        // LD80000005 just past the end stays with 10086.
        waitForToast("该号段内没有可划拨的终端");

        type(outbound, R.id.et_start, "0000002");
        type(outbound, R.id.et_end, "0000004");
        tap(outbound, "确认出库");
        waitFor(() -> dialogShows("已成功划拨3台终端给西湖服务商"));
        press("知晓!");
        assertEquals(stock, host.settle());
        model(stock, "9", "4");
        assertEquals("30001", record("terminals", "TerminalSN", "LD80000004").get("AgentID"));
        assertEquals("10086", record("terminals", "TerminalSN", "LD80000005").get("AgentID"));
    }

    @Test
    public void terminalIsRecycledByMakerAndModel() {
        Activity stock = fromHome(R.id.tv_console, StockManagerActivity.class);
        click(stock, R.id.tv_retrieve);
        Activity retrieve = host.settle();
        assertTrue(retrieve instanceof RetrieveActivity);
        waitFor(() -> showing(StockPicker.class) != null);
        pickModel(showing(StockPicker.class), "联迪", "A8");
        View terminals = retrieve.findViewById(R.id.recyclerView);
        waitFor(() -> rows(terminals) == 2);
        row(terminals, 0).findViewById(R.id.btn_next).performClick();
        press("确定");
        waitFor(() -> dialogShows("终端回收成功"));
        showing(TipDialog.class).findViewById(R.id.cancel_update).performClick();
        assertEquals(stock, host.settle());
        model(stock, "9", "8");

        // The SIM entry on the same overview only has to open SimListActivity.
        click(stock, R.id.tv_sim);
        assertTrue(host.settle() instanceof SimListActivity);
    }

    /** Waits for the stock overview's row of 联迪 A8 to show these counts (total, not transferred). */
    private static View model(Activity stock, String sum, String unOut) {
        // Polls until a row named 联迪 A8 shows unOut in its not-transferred field, then asserts the
        // total. Only unOut gates the wait because that is the count the actions change. The
        // one-element array carries the row out of the lambda, which can't assign a local.
        View models = stock.findViewById(R.id.recyclerView);
        View[] a8 = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rows(models); i++) {
                View r = row(models, i);
                if ("联迪 A8".equals(text(r, R.id.tv_name)) && unOut.equals(text(r, R.id.tv_un_retrieval))) {
                    a8[0] = r;
                    return true;
                }
            }
            return false;
        });
        assertEquals(sum, text(a8[0], R.id.tv_sum_count));
        return a8[0];
    }

    /** Picks the maker, then (once its models show) the model in the open StockPicker. */
    private static void pickModel(StockPicker picker, String maker, String model) {
        // The second pick relies on pick waiting until the models for the chosen maker appear.
        pick(picker, maker);
        pick(picker, model);
    }
}
