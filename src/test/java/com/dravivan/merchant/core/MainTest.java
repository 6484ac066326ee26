/*
 * Tests the home screen: the tabs by body type, the back and exit behaviour, the dashboard
 * figures, the forced re-login and the menu entries. startMain stores a logged-in session with
 * password abc12345 before starting the home screen. The forced re-login test relies on the server
 * record differing from that stored password. Dashboard counts are checked against the server
 * store, and the menu is a table of view IDs and the screens they must open.
 */
package com.dravivan.merchant.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dravivan.merchant.ArticleActivity;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.act.register.RegisterActivity;
import com.dravivan.merchant.analysis.AnalysisActivity;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.service.ServiceManageActivity;
import com.dravivan.merchant.settle.SettleTypeActivity;
import com.dravivan.merchant.stock.StockManagerActivity;
import com.dravivan.merchant.terminal.TerSearchActivity;
import com.dravivan.merchant.tickets.TickListActivity;
import com.dravivan.merchant.utils.SPHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A7 tabs and exit, A8 dashboard, A9 forced re-login, A10 home menu. */
public class MainTest extends CoreFlow {

    /**
     * Reads a tab's title from the custom view each tab shows.
     */
    private static String tabTitle(TabWidget tabs, int i) {
        return ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tabHost_title)).getText().toString();
    }

    @Test
    public void agentHasFourTabsBackGoesHomeThenAsksToExit() {
        // Body type "1" is an agent, which gets four tabs with 分润 (profit share) third.
        MainActivity main = startMain("10086", "1");
        TabWidget tabs = main.fragmentTabHost.getTabWidget();
        assertEquals(4, tabs.getTabCount());
        assertEquals("分润", tabTitle(tabs, 2));
        tabs.getChildTabViewAt(3).performClick();
        assertEquals(3, main.fragmentTabHost.getCurrentTab());
        // Back on a later tab returns to tab 0 instead of leaving; a second back asks to exit, and
        // confirming logs out.
        pressBack();
        assertEquals(0, main.fragmentTabHost.getCurrentTab());
        pressBack();
        dialogShows("确定安全退出吗?");
        confirm();
        until(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("2", SPHelper.getIsHasVipSession());
    }

    @Test
    public void salesmanHasThreeTabsAndTheSellerMenu() {
        // Body type "2" is a salesman: three tabs, the seller menu shown and the sub-merchant menu
        // hidden.
        MainActivity main = startMain("20001", "2");
        TabWidget tabs = main.fragmentTabHost.getTabWidget();
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的", tabTitle(tabs, 2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_seller).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_sub_mer).getVisibility());
    }

    @Test
    public void dashboardShowsTheStandInsFiguresAndRefreshes() {
        MainActivity main = startMain("10086", "1");
        untilText(main, R.id.tv_amount, "35620.50");
        // Expected counts come from the server store: all merchants of agent 10086, and those with
        // MerchantStatus "5" for the rejecting count.
        long merchants = server.store.find("merchants", m -> "10086".equals(m.get("AgentID"))).size();
        long returned = server.store.find("merchants", m -> "10086".equals(m.get("AgentID"))
                && "5".equals(m.get("MerchantStatus"))).size();
        assertEquals(String.valueOf(merchants), text(main, R.id.tv_merchant_count));
        assertEquals(String.valueOf(returned), text(main, R.id.tv_rejecting_count));
        // Changing the server record and tapping refresh must update the figures; 36000 is shown
        // as 36000.00.
        agent("10086").put("TradeCount", "130");
        agent("10086").put("TradeMoney", "36000");
        click(main, R.id.tvRefresh);
        untilText(main, R.id.tv_amount, "36000.00");
        assertEquals("130", text(main, R.id.tv_count));
    }

    @Test
    public void passwordChangedElsewhereForcesANewLogin() {
        // The server password no longer matches the stored abc12345, so the home shows a re-login
        // dialog that cannot be cancelled.
        agent("10086").put("Password", "changed99");
        MainActivity main = startMain("10086", "1");
        waitFor(() -> showing() != null);
        dialogShows("检测到您的登录密码已修改，请重新登录");
        assertTrue("not cancelable", !org.robolectric.Shadows.shadowOf(dialog()).isCancelable());
        confirm();
        until(LoginActivity.class);
        assertTrue("the logged-in home still open behind the login", main.isFinishing());
    }

    @Test
    public void everyHomeMenuEntryOpensItsScreen() {
        MainActivity main = startMain("10086", "1");
        // Each pair is a menu view ID and the screen it opens; two entries lead to the merchant
        // manager.
        Object[][] menu = {
                {R.id.tv_opt_tip, TickListActivity.class},
                {R.id.tv_opt_ter, TerSearchActivity.class},
                {R.id.tv_console, StockManagerActivity.class},
                {R.id.tvProduct, AnalysisActivity.class},
                {R.id.rl_my_merchant, MerchantManageActivity.class},
                {R.id.tvMerchantManager, MerchantManageActivity.class},
                {R.id.tvSubMerchantManager, ServiceManageActivity.class},
                {R.id.tvMerchantSettle, SettleTypeActivity.class},
                {R.id.tv_register_active, RegisterActivity.class},
        };
        for (Object[] entry : menu) {
            click(main, (Integer) entry[0]);
            @SuppressWarnings("unchecked")
            Activity opened = until((Class<? extends Activity>) entry[1]);
            // Each opened screen is finished, and the test waits for the home before the next
            // click so that until() matches the new screen.
            opened.finish();
            until(MainActivity.class);
        }
        ((ViewGroup) main.findViewById(R.id.notice_view)).getChildAt(0).performClick();
        assertEquals("文章详情", text(until(ArticleActivity.class), R.id.tv_title));
    }
}
