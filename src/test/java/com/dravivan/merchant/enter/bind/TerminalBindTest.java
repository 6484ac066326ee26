/*
 * Drives a completed merchant's terminal list through binding a terminal, showing and saving its
 * activation code, and unbinding it. Both the screens and the stored terminal records, read with
 * record(), are checked. The first test moves list → add form → list → code screen → list, and
 * after each step it takes host.settle() as the screen now on top. The second test walks the add
 * form's checks one field at a time. Both tests depend on fixture data: the merchant names, the
 * one terminal already bound, the SNs in stock and the prefilled install addresses.
 */
package com.dravivan.merchant.enter.bind;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.device.ActivationActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D3 POS terminals on a store and D4 a terminal's activation code, from a completed merchant's bind dialog. */
public class TerminalBindTest extends BindTestBase {

    @Test
    public void terminalIsBoundWithItsCodeAndUnbound() throws Exception {
        Activity list = openBind(R.id.btn_terminal, "鑫旺餐饮");
        assertTrue(list instanceof TerminalListActivity);
        // Rows arrive only after the list is loaded, so the count is polled rather than read once.
        waitFor(() -> rows(list) == 1);
        assertEquals("终端SN:NL31000001", text(row(list, 0), R.id.tvTerminalSn));

        click(list, R.id.rlAdd);
        Activity add = host.settle();
        assertTrue(add instanceof BindTerminalActivity);
        // the last install address of the merchant is filled in
        waitFor(() -> "广东省深圳市南山区后海大道1号".equals(text(add, R.id.etLocationAddress)));
        pickStore(add, R.id.llStore, "鑫旺餐饮(后海店)");
        pick(add, R.id.llCompany, "新大陆");
        pick(add, R.id.llModel, "ME31");
        pick(add, R.id.llIsOwnMachine, "否");
        pick(add, R.id.llTerminalOwner, "商户");
        // Together with 商户 as owner, this choice is stored as TerminalChargeMode "2" and
        // TerminalOwner "2", as checked below.
        pick(add, R.id.llTerminalChargeMode, "买断");
        type(add, R.id.etTerminalMoney, "199");
        pick(add, R.id.llIsOwnSIMCard, "否");
        // an SN of another agent's stock is refused by the server
        type(add, R.id.etTerminalSN, "NL31009999");
        // The SN typed here is not in stock, so the submit must fail and leave the form on top for
        // the scan that follows.
        click(add, R.id.btn_ok);
        waitForToast("终端SN不存在或不在您的库存中");
        // The scan fills the SN field in place and keeps the add form on top.
        cameraSees("NL31000002");
        click(add, R.id.rl_scan);
        assertEquals(add, host.settle());
        assertEquals("NL31000002", text(add, R.id.etTerminalSN));
        click(add, R.id.btn_ok);
        waitForToast("绑定成功");
        // On success the form closes and the list reloads with the new terminal as row 1, after
        // the one already bound.
        assertEquals(list, host.settle());
        waitFor(() -> rows(list) == 2);
        assertEquals("门店名称:鑫旺餐饮(后海店)", text(row(list, 1), R.id.tvStoreName));
        assertEquals("型号名称:ME31", text(row(list, 1), R.id.tvModel));
        Map<String, Object> terminal = record("terminals", "TerminalSN", "NL31000002");
        assertEquals("T1002", terminal.get("MerchantID"));
        assertEquals("2", terminal.get("TerminalChargeMode"));
        assertEquals("199", terminal.get("TerminalMoney"));
        assertEquals("2", terminal.get("TerminalOwner"));

        // D4: the activation code, copied and saved
        row(list, 1).findViewById(R.id.btn_register).performClick();
        waitFor(() -> host.settle() instanceof ActivationActivity);
        Activity code = host.top();
        // The code shown must be the CDKey stored for the terminal just bound, so the record read
        // above gives the expected value.
        assertEquals(terminal.get("CDKey"), text(code, R.id.tv_code_content));
        click(code, R.id.tv_copy);
        waitForToast("激活码已复制");
        ClipboardManager clipboard = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(terminal.get("CDKey"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(code, R.id.tvSave);
        waitForToast("保存成功！");
        // Saving leaves the code screen open, so it is closed by hand to get back to the list.
        code.finish();
        assertEquals(list, host.settle());

        row(list, 1).findViewById(R.id.tvUnbind).performClick();
        confirm("解绑");
        waitForToast("解绑成功!");
        waitFor(() -> rows(list) == 1);
        // Unbinding blanks the terminal's MerchantID and keeps its record, so the same SN lookup
        // still finds it.
        assertEquals("", record("terminals", "TerminalSN", "NL31000002").get("MerchantID"));
    }

    /**
     * Each submit reports only the first missing field, so the toasts below give the order in
     * which the form checks its fields.
     */
    @Test
    public void bindFormRefusesInOrder() {
        Activity list = openBind(R.id.btn_terminal, "悦来便利店");
        click(list, R.id.rlAdd);
        Activity add = host.settle();
        click(add, R.id.btn_ok);
        waitForToast("请选择要绑定的门店");
        pickStore(add, R.id.llStore, "悦来便利店(总店)");
        click(add, R.id.btn_ok);
        waitForToast("请选择终端所属厂商");
        // With no maker picked, the model row shows a toast and opens no picker.
        click(add, R.id.llModel);
        waitForToast("请先选择厂商!");
        pick(add, R.id.llCompany, "联迪");
        click(add, R.id.btn_ok);
        waitForToast("请选择终端型号");
        pick(add, R.id.llModel, "A8");
        click(add, R.id.btn_ok);
        waitForToast("请选择是否自备机");
        pick(add, R.id.llIsOwnMachine, "是");
        click(add, R.id.btn_ok);
        waitForToast("终端SN不能为空");
        type(add, R.id.etTerminalSN, "LD80000001");
        click(add, R.id.btn_ok);
        waitForToast("请选择终端产权");
        pick(add, R.id.llTerminalOwner, "公司");
        click(add, R.id.btn_ok);
        waitForToast("请选择终端收费方式");
        // The deposit mode asks for an amount, so the next submit stops there.
        pick(add, R.id.llTerminalChargeMode, "押金");
        click(add, R.id.btn_ok);
        waitForToast("请输入终端金额");
        // The free mode needs no amount, so after this switch the check moves on to the SIM card.
        pick(add, R.id.llTerminalChargeMode, "免费");
        click(add, R.id.btn_ok);
        waitForToast("请选择是否自备SIM卡");
        pick(add, R.id.llIsOwnSIMCard, "是");
        // The address is filled in later, so clearing it before that fill arrives would be
        // overwritten.
        waitFor(() -> "广东省深圳市南山区科技园路88号".equals(text(add, R.id.etLocationAddress)));
        type(add, R.id.etLocationAddress, "");
        click(add, R.id.btn_ok);
        waitForToast("请输入装机地址");
        // No submit got through, so the SN is still unbound.
        assertEquals("", record("terminals", "TerminalSN", "LD80000001").get("MerchantID"));
    }
}
