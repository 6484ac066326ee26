/*
 * Tests the invoice templates and invoicing records reached from the home menu's 开票申请 entry.
 * Before each test it logs in as 10086. Unlike the ops tests, it keeps its own Host and its own
 * fragment, rows, row and text helpers. Templates are created, edited and applied through forms
 * and wheel dialogs, the record list is filtered and opened, and the server store is checked for
 * the saved templates and applications.
 */
package com.dravivan.merchant.tickets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.base.XRecyclerAdapter;
import com.dravivan.merchant.tickets.fragment.TicketListFragment;
import com.dravivan.merchant.widget.datepicker.LoopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E7 invoice templates and E8 invoicing records, from the home menu's ticket entry. */
public class TicketsTest extends AppTestBase {
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh Host to start and
     * follow its activities.
     */
    private final Host host = new Host();

    @Before
    public void login() {
        loggedInAs("10086", "1", "abc12345");
    }

    @Test
    public void templateIsAddedEditedAndAppliedFor() {
        // The hub starts with two templates, so the one added here is index 2 in invoiceTemplets.
        Activity hub = openHub();
        waitFor(() -> rows(hub.findViewById(R.id.recyclerView)) == 2);
        click(hub, R.id.rlAdd);
        Activity add = host.settle();
        assertEquals("添加发票模板", text(add, R.id.tv_title));
        pickMerchant(add, "西山");
        assertEquals("西山花店", text(add, R.id.tv_merchant));
        click(add, R.id.ll_ticket_type);
        // Entry 2 of the type wheel is 电子普通增值税发票. The edit later keeps that type, stored as "3".
        pickRank(2);
        assertEquals("电子普通增值税发票", text(add, R.id.tv_ticket_type));
        type(add, R.id.et_mer_name, "西山花店");
        type(add, R.id.et_simple_name, "91330100MA2B000003");
        type(add, R.id.et_name, "赵敏");
        type(add, R.id.et_phone, "13900000003");
        type(add, R.id.et_address, "杭州市西山路3号");
        click(add, R.id.btn_ok);
        waitForToast("发票模板创建成功!");

        // Saving the new template goes straight to its detail, which shows the generated code
        // M88000003.
        Activity detail = host.settle();
        assertTrue(detail instanceof TicketDetailActivity);
        waitFor(() -> "西山花店".equals(text(detail, R.id.t_merchant_name)));
        assertEquals("M88000003", text(detail, R.id.tv_code));
        assertEquals("电子普通增值税发票", text(detail, R.id.tv_invoice_type));
        assertEquals("赵敏", text(detail, R.id.tv_mcc));

        click(detail, R.id.btn_edit);
        Activity edit = host.settle();
        assertEquals("编辑发票模板", text(edit, R.id.tv_title));
        assertEquals("91330100MA2B000003", text(edit, R.id.et_simple_name));
        type(edit, R.id.et_mer_name, "西山花艺有限公司");
        type(edit, R.id.et_remark, "每月初寄送");
        click(edit, R.id.btn_ok);
        waitForToast("发票模板修改成功!");
        assertEquals(detail, host.settle());
        waitFor(() -> "西山花艺有限公司".equals(text(detail, R.id.tv_invoice_name)));
        assertEquals("每月初寄送", text(detail, R.id.tv_remark));
        assertEquals("3", server.store.table("invoiceTemplets").get(2).get("InvoiceType"));
        assertEquals("电子普通增值税发票", text(detail, R.id.tv_invoice_type));

        // The month wheel allows months only up to the current one: Calendar.MONTH counts from 0,
        // so in June it is 5 and the maximum is 6. Finishing submits the application, returns to
        // the hub with three rows and the new merchant first, and stores a record for the current
        // year.
        click(detail, R.id.btn_apply);
        Dialog month = ShadowDialog.getLatestDialog();
        NumberPicker npMonth = month.findViewById(R.id.np_month);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, npMonth.getMaxValue());
        month.findViewById(R.id.tx_finish).performClick();
        waitForToast("申请提交成功!");
        assertEquals(hub, host.settle());
        waitFor(() -> rows(hub.findViewById(R.id.recyclerView)) == 3);
        assertEquals("西山花店", text(row(hub.findViewById(R.id.recyclerView), 0), R.id.tv_merchant_name));

        Map<String, Object> record = server.store.table("invoiceInfos").get(3);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), record.get("OpenInvoiceYear"));
        // The record list grows from three to four, with the new 未审核 application on top.
        RecyclerView records = openRecords(hub);
        waitFor(() -> rows(records) == 4);
        View first = row(records, 0);
        assertEquals("M88000003-西山花店", text(first, R.id.tv_merchant_name));
        assertEquals("未审核", text(first, R.id.tv_at_status));
    }

    @Test
    public void recordShowsItsDetail() {
        RecyclerView records = openRecords(openHub());
        waitFor(() -> rows(records) == 3);
        View first = row(records, 0);
        assertEquals("M88000001-城南便利店", text(first, R.id.tv_merchant_name));
        assertEquals("审核不通过", text(first, R.id.tv_at_status));
        first.performClick();
        Activity opened = host.settle();
        assertTrue(opened instanceof OpenedTicketActivity);
        waitFor(() -> "审核不通过".equals(text(opened, R.id.tv_phone)));
        assertEquals("M88000001", text(opened, R.id.tv_code));
        assertEquals("¥12800.00", text(opened, R.id.tv_invoice_type));
        assertEquals("2024", text(opened, R.id.tv_invoice_name));
        assertEquals("03", text(opened, R.id.tv_remark));
        assertEquals("未开票", text(opened, R.id.tv_email));
        assertEquals("发票抬头与营业执照不符", text(opened, R.id.tv_address));
        assertEquals("2024-04-02 09:05:00", text(opened, R.id.tv_mcc));
    }

    @Test
    public void recordFiltersNarrowTheList() {
        Activity hub = openHub();
        RecyclerView records = openRecords(hub);
        View page = fragment(hub, TicketListFragment.class).getView();
        waitFor(() -> rows(records) == 3);
        // the list comes whole, so a pull for more shows it again without doubling it
        SmartRefreshLayout pull = page.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoLoadMore());
        waitFor(() -> !pull.isLoading());
        assertEquals(3, rows(records));
        EditText keyword = page.findViewById(R.id.et_key_words);
        // Searching from the keyboard action with an empty keyword is refused like the search
        // button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("关键字不能为空!");

        keyword.setText("城南");
        page.findViewById(R.id.btn_search).performClick();
        waitFor(() -> rows(records) == 2);

        page.findViewById(R.id.radio_open_status).performClick();
        pickRank(1);
        assertEquals("已开票", text(page, R.id.radio_open_status));
        waitFor(() -> rows(records) == 1);
        assertEquals("2024-02-03 10:12:00", text(row(records, 0), R.id.tv_time));

        page.findViewById(R.id.radio_status).performClick();
        pickRank(2);
        waitForToast("已加载所有数据");
        assertEquals(0, rows(records));
    }

    @Test
    public void templateFormRefusesMissingFieldsAndSpecialTypeAsksMore() {
        Activity hub = openHub();
        click(hub, R.id.rlAdd);
        Activity add = host.settle();
        click(add, R.id.btn_ok);
        waitForToast("请选择要开票的商户");
        pickMerchant(add, "西山");
        click(add, R.id.btn_ok);
        waitForToast("请选择发票类型");

        click(add, R.id.ll_ticket_type);
        pickRank(1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.m_tag_title).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.tag_title).getVisibility());
        click(add, R.id.btn_ok);
        waitForToast("请输入发票抬头");
        type(add, R.id.et_mer_name, "西山花店");
        type(add, R.id.et_simple_name, "91330100MA2B000003");
        type(add, R.id.et_name, "赵敏");
        type(add, R.id.et_phone, "13900000003");
        type(add, R.id.et_address, "杭州市西山路3号");
        click(add, R.id.btn_ok);
        waitForToast("请输入注册地址");
        type(add, R.id.et_receipt_title, "杭州市西山路3号");
        type(add, R.id.et_register_num, "0571-88000003");
        type(add, R.id.et_bank, "中国银行杭州西山支行");
        click(add, R.id.btn_ok);
        waitForToast("请输入银行账号");
        assertEquals(add, host.settle());
        assertEquals(2, server.store.table("invoiceTemplets").size());
    }

    /** The home menu's 开票申请 entry opens the hub on its template tab. */
    private Activity openHub() {
        // The hub is reached from a fresh MainActivity through its ticket menu entry.
        Activity main = host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(main, R.id.tv_opt_tip);
        Activity hub = host.settle();
        assertTrue(hub instanceof TickListActivity);
        return hub;
    }

    /** Taps the 开票记录 tab and gives the record list. */
    private RecyclerView openRecords(Activity hub) {
        // The tab is found by its title text. The looper is idled so the record fragment exists
        // before its list is read.
        ArrayList<View> tabs = new ArrayList<>();
        hub.findViewById(R.id.magic_indicator).findViewsWithText(tabs, "开票记录", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        ShadowLooper.idleMainLooper();
        return fragment(hub, TicketListFragment.class).getView().findViewById(R.id.recyclerView);
    }

    /** Searches the merchant picker for the keyword and taps the one merchant it finds. */
    private void pickMerchant(Activity add, String keyword) {
        // Waits for the picker's first list before searching, so the one-row wait sees the search
        // result. Tapping that row returns to the form.
        click(add, R.id.ll_sub_merchant);
        Activity sele = host.settle();
        RecyclerView list = sele.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) > 0);
        type(sele, R.id.et_key_words, keyword);
        click(sele, R.id.btn_search);
        waitFor(() -> rows(list) == 1);
        row(list, 0).performClick();
        assertEquals(add, host.settle());
    }

    /** Turns the open RankTypeChooseDialog to entry i and confirms. */
    private static void pickRank(int i) {
        // Works on the latest dialog: it turns the wheel to entry i, finishes, and idles the main
        // looper so the choice reaches the screen before the caller asserts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((LoopView) dialog.findViewById(R.id.loop_cardType)).setCurrentItem(i);
        dialog.findViewById(R.id.tx_finish).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Gives the first fragment of the class and throws IllegalStateException when none is
     * attached.
     */
    private static Fragment fragment(Activity activity, Class<? extends Fragment> cls) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.stream().filter(cls::isInstance).findFirst().orElseThrow(IllegalStateException::new);
    }

    /**
     * Gives -1 while the list has no adapter, so waits on a count keep polling instead of failing.
     */
    private static int rows(View list) {
        XRecyclerAdapter<?, ?> adapter = (XRecyclerAdapter<?, ?>) ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The row at position, laid out so that it can be read and tapped. */
    private static View row(View list, int position) {
        // Measures and lays out the list at 1080×1920 so view holders are bound. Only rows that
        // fit in that height have a holder to return.
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of a TextView found anywhere in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text of a TextView inside the given view, for rows, pages and dialogs.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
