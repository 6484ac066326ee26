/*
 * Tests the saved-account list and the login password change on top of the shared core steps.
 * Before each test, two accounts are stored in the local database and agent01 is made the session
 * user, so the list shows agent01 first with its current mark. The tests reach the list from the
 * login screen's change-account link. They check that tapping a row logs that account in, and that
 * deleting the current account logs out. The password test walks a table of refused inputs before
 * the accepted change.
 */
package com.dravivan.merchant.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.db.User;
import com.dravivan.merchant.db.dao.UserModelDao;
import com.dravivan.merchant.login.AccountActivity;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.login.UpdateLoginActivity;
import com.dravivan.merchant.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A4 saved accounts and A5 changing the login password. */
public class AccountTest extends CoreFlow {

    @Before
    public void twoSavedAccounts() {
        // Marks the first start as done so the agreement dialog is not shown over the login
        // screen.
        SPHelper.setNoFirst();
        save("agent02", "城东代理商");
        save("agent01", "示例代理商");
        // agent01 is stored last but set as the username, and the list must still show it first.
        SPHelper.setUsername("agent01");
        SPHelper.setPassword("abc12345");
    }

    private static void save(String account, String name) {
        User user = new User();
        user.setAccount(account);
        user.setPwd("abc12345");
        user.setName(name);
        UserModelDao.saveAccount(user);
    }

    private AccountActivity openAccounts() {
        click(startLogin(), R.id.tvChangeAccount);
        return until(AccountActivity.class);
    }

    private static View row(AccountActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // getChildAt indexes laid-out rows, which is enough here because both rows fit on screen.
        return list.getChildAt(i);
    }

    @Test
    public void tappingASavedAccountLogsItIn() {
        AccountActivity accounts = openAccounts();
        assertEquals("current account first", "agent01", text(row(accounts, 0), R.id.tvTitle));
        assertEquals(View.VISIBLE, row(accounts, 0).findViewById(R.id.tvCurrent).getVisibility());
        // Tapping the other account's row logs in with its saved password; the server returns body
        // ID 10087 for it.
        row(accounts, 1).findViewById(R.id.llItem).performClick();
        until(MainActivity.class);
        waitForToast("登录成功");
        assertEquals("10087", SPHelper.getBodyId());
        assertEquals("agent02", SPHelper.getUsername());
    }

    @Test
    public void deletingTheCurrentAccountLogsOutAndAddLeavesEmptyFields() {
        AccountActivity accounts = openAccounts();
        row(accounts, 0).findViewById(R.id.rlDelete).performClick();
        dialogShows("删除历史登录提示");
        confirm();
        // Deleting the current account removes it from the database, clears the username and sets
        // the session flag to "2".
        assertEquals(1, UserModelDao.queryAll().size());
        assertEquals("", SPHelper.getUsername());
        assertEquals("2", SPHelper.getIsHasVipSession());
        // After the first delete, agent02 has moved up to row 0, and deleting it leaves the list
        // empty.
        row(accounts, 0).findViewById(R.id.rlDelete).performClick();
        confirm();
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.tvEmpty).getVisibility());

        click(accounts, R.id.llAddAccount);
        LoginActivity login = until(LoginActivity.class);
        assertEquals("", text(login, R.id.etAccount));
        assertEquals("", text(login, R.id.etPwd));
    }

    @Test
    public void changingThePasswordChecksItThenStoresIt() {
        // sales01 logs in straight into the password-change screen.
        SPHelper.setUsername("sales01");
        startLogin();
        login("sales01", "abc12345");
        UpdateLoginActivity change = until(UpdateLoginActivity.class);
        // Each row holds old, new and confirm passwords and the toast expected; the rows cover a
        // missing field, digits only, seven characters, an unfilled confirm, a mismatch and a
        // wrong old password.
        String[][] refusals = {
                {"", "", "", "请输入旧密码"},
                {"abc12345", "", "", "请输入新密码"},
                {"abc12345", "12345678", "", "密码必须包含数字和字母且不少于8位"},
                {"abc12345", "abc1234", "", "密码必须包含数字和字母且不少于8位"},
                {"abc12345", "new12345", "", "请再次输入登录密码"},
                {"abc12345", "new12345", "new54321", "两次密码输入不一致"},
                {"wrong123", "new12345", "new12345", "旧密码错误"},
        };
        // All three fields are retyped on each pass, so no value carries over from the previous
        // row.
        for (String[] r : refusals) {
            type(change, R.id.etOldPwd, r[0]);
            type(change, R.id.etNewPwd, r[1]);
            type(change, R.id.etSendNewPwd, r[2]);
            click(change, R.id.btnConfirm);
            waitForToast(r[3]);
        }
        // After the last row, both new fields already hold new12345, so only the old password
        // needs correcting.
        type(change, R.id.etOldPwd, "abc12345");
        click(change, R.id.btnConfirm);
        LoginActivity login = until(LoginActivity.class);
        // Server agent 20001 is the sales01 account: its password is stored and the must-change
        // flag is cleared.
        assertEquals("new12345", agent("20001").get("Password"));
        assertEquals("0", agent("20001").get("IsNeedModifyPwd"));
        assertEquals("new12345", text(login, R.id.etPwd));
    }
}
