/*
 * Covers the profit tab and the screens it opens: withdrawing, withdrawal records and their
 * detail, the profit list and its detail, tax signing and changing the settlement card. Each test
 * runs logged in as an agent and may first set that agent's pay password directly in the stored
 * agents row. It then opens the tab or the withdraw screen and moves between screens through
 * host.settle. Amounts are checked both on screen and in the stored wallets and remit_orders rows.
 * keys finds the latest shown pay-password dialog and taps its keyboard digit by digit.
 */
package com.dravivan.merchant.benefit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.act.withdraw.WithDrawActivity;
import com.dravivan.merchant.mine.SetPayPwdActivity;
import com.dravivan.merchant.view.PayPassWordDailog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** F3-F6: the profit tab, withdrawing with the pay password, the records, the profit list, tax signing. */
public class WalletTest extends OpsTestBase {

    @Test
    public void withdrawalLowersBalanceAndShowsInRecords() {
        // The password is written straight into the agent's stored row, so the withdrawal does not
        // stop at the missing-password alert.
        record("agents", "BodyID", "10086").put("PayPassword", "135790");
        View tab = openTab(2);
        // The tab shows the balance with a currency sign; the withdraw screen shows the same
        // 1288.50 without it.
        waitFor(() -> "¥ 1288.50".equals(text(tab, R.id.tv_amount)));
        waitFor(() -> rows(tab.findViewById(R.id.recyclerView)) == 2);
        assertEquals("提现到银行卡(0001)", text(row(tab.findViewById(R.id.recyclerView), 0), R.id.tv_title_name));

        tab.findViewById(R.id.btnTixian).performClick();
        Activity draw = host.settle();
        assertEquals("1288.50", text(draw, R.id.tvBanlance));
        type(draw, R.id.etBalance, "100");
        click(draw, R.id.btnConfirmWithdraw);
        // For 100.00 the confirmation shows a 2.00 fee and 6.00 tax, so 100 - 2 - 6 = 92.00
        // reaches the card.
        press(alert("提现金额：100.00元\n手续费：2.00元\n税费：6.00元\n实际到账：92.00元"), DialogInterface.BUTTON_POSITIVE);
        // The sixth digit completes the password and submits the withdrawal.
        keys("135790");
        press(alert("提现申请已提交，请等待到账"), DialogInterface.BUTTON_POSITIVE);
        // Confirming the success alert closes the withdraw screen and leaves the main screen on
        // top.
        assertTrue(host.settle() instanceof MainActivity);
        waitFor(() -> "¥ 1188.50".equals(text(tab, R.id.tv_amount)));
        // The balance falls by the full 100.00, not the 92.00 paid out: 1288.50 - 100 = 1188.50.
        assertEquals("1188.50", record("wallets", "WalletID", "WL10086").get("Balance"));

        tab.findViewById(R.id.tvJilu).performClick();
        Activity records = host.settle();
        waitFor(() -> rows(records.findViewById(R.id.recyclerView)) == 2);
        View first = row(records.findViewById(R.id.recyclerView), 0);
        assertEquals("100.00", text(first, R.id.tvMoney));
        // The new record comes first, showing the requested amount, and is still being processed.
        assertEquals("处理中", text(first, R.id.tvState));
        first.findViewById(R.id.rlItem).performClick();
        Activity detail = host.settle();
        assertTrue(detail instanceof BnftDetailActivity);
        // The detail shows the net 92.00 and the card it went to.
        assertEquals("92.00", text(detail, R.id.tv_to_account));
        assertEquals("6222000000000001", text(detail, R.id.tv_text_account));
    }

    /**
     * The checks run in this order: empty amount, missing pay password, balance, minimum amount,
     * then wrong password.
     */
    @Test
    public void withdrawalRefusesWithoutPayPasswordOrAmountAndAsksSixDigits() {
        Activity draw = openWithdraw();
        click(draw, R.id.btnConfirmWithdraw);
        waitForToast("请输入提现金额！");
        type(draw, R.id.etBalance, "2000");
        click(draw, R.id.btnConfirmWithdraw);
        // The missing-password alert opens SetPayPwdActivity; going back returns the same withdraw
        // screen instance, and the typed 2000 is still in the field.
        press(alert("您还未设置支付密码，请先设置支付密码"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.settle() instanceof SetPayPwdActivity);
        host.top().onBackPressed();
        assertEquals(draw, host.settle());

        record("agents", "BodyID", "10086").put("PayPassword", "135790");
        click(draw, R.id.btnConfirmWithdraw);
        // 2000 is more than the 1288.50 balance.
        waitForToast("可提现余额不足");
        type(draw, R.id.etBalance, "5");
        click(draw, R.id.btnConfirmWithdraw);
        waitForToast("单笔提现金额不能低于10元");
        type(draw, R.id.etBalance, "50");
        click(draw, R.id.btnConfirmWithdraw);
        // Tax is 6% here as in the first test: 50.00 gives a 2.00 fee and 3.00 tax, leaving 45.00.
        press(alert("提现金额：50.00元\n手续费：2.00元\n税费：3.00元\n实际到账：45.00元"), DialogInterface.BUTTON_POSITIVE);
        // Five digits send nothing: the latest toast is still the earlier one.
        keys("13579");
        assertEquals("单笔提现金额不能低于10元", ShadowToast.getTextOfLatestToast());
        keys("1");
        waitForToast("支付密码错误");
        assertEquals(2, server.store.table("remit_orders").size());
        assertEquals("1288.50", record("wallets", "WalletID", "WL10086").get("Balance"));
    }

    @Test
    public void unsignedAgentSignsTaxBeforeWithdrawing() throws Exception {
        // Logs in again as a second agent, whose wallet is not tax-signed; the camera picture is
        // prepared before the tax screen asks for one.
        loggedInAs("10087", "1", "abc12345");
        record("agents", "BodyID", "10087").put("PayPassword", "246810");
        cameraSeesPhoto();
        Activity draw = openWithdraw();
        type(draw, R.id.etBalance, "100");
        click(draw, R.id.btnConfirmWithdraw);
        press(alert("提现金额：100.00元\n手续费：2.00元\n税费：6.00元\n实际到账：92.00元"), DialogInterface.BUTTON_POSITIVE);
        keys("246810");
        press(alert("您还未完成税务签约，请先上传资质并签约"), DialogInterface.BUTTON_POSITIVE);

        Activity tax = host.settle();
        assertTrue(tax instanceof BenefitActivity);
        waitFor(() -> "未签约".equals(text(tax, R.id.tvTaxSignStatus)));
        assertEquals(View.VISIBLE, tax.findViewById(R.id.image).getVisibility());
        tap(tax.getWindow().getDecorView(), "提交");
        waitForToast("请先上传资质照片");
        click(tax, R.id.add);
        Dialog types = ShadowDialog.getLatestDialog();
        // Picker value 1 is the back of the ID card, which the server stores with ImgType 14.
        findNumberPicker(types.getWindow().getDecorView()).setValue(1);
        tap(types, "确定");
        choosePhoto();
        waitFor(() -> rows(tax.findViewById(R.id.recyclerView)) == 1);
        assertEquals("法人身份证(反面)", text(row(tax.findViewById(R.id.recyclerView), 0), R.id.tv_type));
        assertEquals("14", server.store.table("tax_pics").get(0).get("ImgType"));
        // The image view is hidden once a picture is listed.
        assertEquals(View.GONE, tax.findViewById(R.id.image).getVisibility());
        tap(tax.getWindow().getDecorView(), "提交");
        waitForToast("签约成功");
        // Signing finishes the tax screen and the withdraw screen is on top again. The
        // pay-password dialog is still shown, so keys types into it without another click.
        assertEquals(draw, host.settle());
        assertEquals("已签约", record("wallets", "WalletID", "WL10087").get("TaxSignStatus"));

        keys("246810");
        press(alert("提现申请已提交，请等待到账"), DialogInterface.BUTTON_POSITIVE);
        // This agent's balance drops by the same 100.00 to 420.00, so it held 520.00 before.
        assertEquals("420.00", record("wallets", "WalletID", "WL10087").get("Balance"));
    }

    /**
     * An unchanged card and a four-digit card number are each refused. A valid 16-digit number is
     * then saved, and the withdraw screen shows it.
     */
    @Test
    public void settlementCardIsChanged() {
        Activity draw = openWithdraw();
        click(draw, R.id.changeInfo);
        Activity change = host.settle();
        assertTrue(change instanceof ChangeInfoActivity);
        assertEquals("6222000000000001", text(change, R.id.et_card_number));
        tap(change.getWindow().getDecorView(), "提交");
        waitForToast("结算信息未修改，无需提交！");
        type(change, R.id.et_card_number, "6222");
        tap(change.getWindow().getDecorView(), "提交");
        waitForToast("银行卡号格式不正确");
        type(change, R.id.et_card_number, "6222000000009999");
        tap(change.getWindow().getDecorView(), "提交");
        waitForToast("结算信息修改成功");
        assertEquals(draw, host.settle());
        // The withdraw screen reloads its account line with the new card number after the change
        // screen closes.
        assertEquals("手  机  号: 13800000001\n银行卡号: 6222000000009999", text(draw, R.id.tvBankAccount));
        assertEquals("6222000000009999", record("wallets", "WalletID", "WL10086").get("BankCardNum"));
    }

    @Test
    public void profitListOpensItsDetail() {
        View tab = openTab(2);
        waitFor(() -> "¥ 1288.50".equals(text(tab, R.id.tv_amount)));
        tab.findViewById(R.id.tvFenRun).performClick();
        Activity list = host.settle();
        assertTrue(list instanceof BnftListActivity);
        waitFor(() -> rows(list.findViewById(R.id.recyclerView)) == 2);
        View first = row(list.findViewById(R.id.recyclerView), 0);
        assertEquals("钱塘咖啡馆", text(first, R.id.tv_title_name));
        assertEquals("3.20", text(first, R.id.tvMoney));
        first.findViewById(R.id.rlItem).performClick();
        Activity detail = host.settle();
        waitFor(() -> "500.00".equals(text(detail, R.id.tv_order_money)));
        assertEquals("M880001", text(detail, R.id.tv_mer_code));
        assertEquals("T230001", text(detail, R.id.tv_order_code));
        assertEquals("消费", text(detail, R.id.tv_trans_type));
    }

    private Activity openWithdraw() {
        View tab = openTab(2);
        // Waits for a loaded balance: longer than a bare currency sign and space, and not ¥ 0.00.
        waitFor(() -> text(tab, R.id.tv_amount).length() > 4 && !"¥ 0.00".equals(text(tab, R.id.tv_amount)));
        tab.findViewById(R.id.btnTixian).performClick();
        Activity draw = host.settle();
        assertTrue(draw instanceof WithDrawActivity);
        return draw;
    }

    /**
     * Searches the view tree depth first and returns the first NumberPicker found, or null if
     * there is none.
     */
    private static NumberPicker findNumberPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findNumberPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types digits on the open pay-password keyboard. */
    private static void keys(String digits) {
        // Other dialogs may be showing too; reduce keeps the last pay-password dialog in the shown
        // list, and orElseThrow fails if there is none.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PayPassWordDailog)
                .reduce((a, b) -> b).orElseThrow(IllegalStateException::new);
        assertTrue(dialog.isShowing());
        for (char c : digits.toCharArray()) {
            // Each key is found by its digit label inside the keyboard view, and tap idles the
            // looper after each press.
            tap(dialog.findViewById(R.id.keyboard), String.valueOf(c));
        }
    }
}
