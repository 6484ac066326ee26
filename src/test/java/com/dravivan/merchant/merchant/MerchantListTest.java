/*
 * Drives the merchant list screen, reached from the home menu, against the stub server's store: it
 * checks each of five status tabs, pages the full list ten rows at a time with pull-up gestures,
 * then searches, copies a merchant code, refreshes and shows the empty view. Expected counts are
 * computed from the store's merchants of agent 10086, so the app and the test share one data
 * source. The static helpers turn gestures and layout passes into plain adapter counts and row
 * views. openList must run first, because it waits for every page's first load.
 */
package com.dravivan.merchant.merchant;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.SimpleFragmentPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B1 my merchants by status tab, search, refresh and paging, from the home menu. */
public class MerchantListTest extends AppTestBase {
    private final Host host = new Host();

    @Before
    public void login() {
        // Agent ID 10086 is the same one that mine() and the search count filter on, so the
        // expected counts match what the app is asked for.
        loggedInAs("10086", "1", "abc12345");
    }

    @Test
    public void eachTabListsItsStatusSearchRefreshAndPaging() {
        MerchantManageActivity manage = openList(host);
        // The three arrays are read by tab index. Status "-1" makes mine() count all statuses. A
        // null label leaves the row state unchecked, except on tab 3, which accepts either of two
        // states.
        String[] tabs = {"全部", "待审核", "未提交", "已完成", "退回"};
        String[] statuses = {"-1", "1", "0", "4", "5"};
        String[] labels = {null, "待审核", "未提交", null, "退回"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], manage.mTabLayout.getTabAt(i).getText());
            RecyclerView list = list(manage, i);
            // Only the first page is loaded at this point, so the expected count is capped at ten:
            // 23 matching merchants give 10 rows, 4 give 4.
            long expected = Math.min(10, mine(statuses[i]));
            waitFor(() -> rows(list) == expected);
            for (int r = 0; r < rows(list); r++) {
                String state = text(row(list, r), R.id.tvState);
                if (labels[i] != null) {
                    assertEquals(labels[i], state);
                } else if (i == 3) {
                    assertTrue(state, state.equals("已完成") || state.equals("配置中"));
                }
            }
        }

        // every merchant of the agent, ten a page, then nothing more
        RecyclerView all = list(manage, 0);
        long total = mine("-1");
        // Each pull-up should append one page. With a total of 23, page 2 expects 20 rows and page
        // 3 expects 23, and the loop stops at page 4 because 30 is not less than 23.
        for (int page = 2; (page - 1) * 10 < total; page++) {
            long expected = Math.min(total, page * 10L);
            pull(all, false);
            waitFor(() -> rows(all) == expected);
        }
        // the next pull finds an empty page, the one after says so
        waitFor(() -> {
            pull(all, false);
            return "已加载全部数据".equals(ShadowToast.getTextOfLatestToast());
        });
        // The empty pages added nothing, so the row count still equals the store's total.
        assertEquals(total, rows(all));

        click(manage, R.id.rl_search);
        assertEquals("关键字不能为空!", ShadowToast.getTextOfLatestToast());
        type(manage, R.id.et_key_words, "西湖");
        click(manage, R.id.rl_search);
        // The expected hits are counted the same way as mine(), with a name-substring match on the
        // keyword added.
        long found = server.store.find("merchants", m -> str(m, "AgentID").equals("10086")
                && str(m, "MerchantName").contains("西湖")).size();
        waitFor(() -> rows(all) == found);
        for (int r = 0; r < found; r++) {
            assertTrue(text(row(all, r), R.id.tv_merchant_name).contains("西湖"));
        }
        assertEquals("西湖区文化促进会", text(row(all, 0), R.id.tv_merchant_name));
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.tv_merchant_other).getVisibility());

        row(all, 0).findViewById(R.id.ll_merchant_code).performClick();
        assertEquals("商户号已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) manage.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("M850004", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The refresh is awaited as a full first page of ten, so the store needs at least ten
        // merchants for this agent.
        pull(all, true);
        waitFor(() -> rows(all) == 10);

        type(manage, R.id.et_key_words, "没有这个商户");
        click(manage, R.id.rl_search);
        // The empty image sits two levels above the recycler view, next to its pull layout, so it
        // is looked up from there.
        View empty = ((View) all.getParent().getParent()).findViewById(R.id.ivEmpty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(all));
    }

    /** The home menu's 我的商户 entry. */
    static MerchantManageActivity openList(Host host) {
        Activity main = host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(main, R.id.rl_my_merchant);
        MerchantManageActivity manage = (MerchantManageActivity) host.settle();
        // Five tabs means the pager and its pages exist, so answered() has loads to wait on.
        waitFor(() -> manage.mTabLayout.getTabCount() == 5);
        // the pages' first loads are in, so that no later answer overtakes what a test asks next
        answered();
        return manage;
    }

    static RecyclerView list(MerchantManageActivity manage, int tab) {
        // getView is null until the fragment's view has been created, so this is only reliable
        // after openList has settled.
        MerchantManageFragment page = (MerchantManageFragment) ((SimpleFragmentPagerAdapter) manage.vp_content.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.recyclerView);
    }

    private long mine(String status) {
        return server.store.find("merchants", m -> str(m, "AgentID").equals("10086")
                && (status.equals("-1") || str(m, "MerchantStatus").equals(status))).size();
    }

    /** Pulls the list down (refresh) or up (more) by a finger's gesture. */
    static void pull(RecyclerView list, boolean down) {
        // The list is scrolled first so the drag starts at the edge it acts on: the top for
        // refresh, the last row for load-more.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        // The main looper is idled here so the scroll is applied before the touch events, and
        // again at the end so callbacks posted by the gesture run.
        ShadowLooper.idleMainLooper();
        View layout = (View) list.getParent();
        // The drag covers 350 pixels in two moves, passing through 225, with the events 10 ms
        // apart.
        float from = down ? 50 : 400;
        float to = down ? 400 : 50;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, to, 0));
        ShadowLooper.idleMainLooper();
    }

    static int rows(RecyclerView list) {
        // A missing adapter counts as zero rows, so waitFor can poll before the list is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at a position (laid out on demand). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // An explicit 480 by 800 layout pass creates the view holder for the scrolled-to position.
        // Without it, findViewHolderForAdapterPosition returns null and the next call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Map<String, Object> merchant(backend.StubServer server, String id) {
        // Returns the store's first merchants record whose MerchantID equals the given id.
        return server.store.first("merchants", "MerchantID", id);
    }
}
