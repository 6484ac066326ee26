/*
 * Drives the service-provider and salesman screens end to end and checks the server store after
 * each change. Each test enters the management screen from home, then works a list tab, a detail,
 * add or rate screen, and compares the saved rows through record or rateRow. The page helper tells
 * the two tabs' list fragments apart, because both reuse the same view ids. A picture path set in
 * a system property feeds the photo flow, and the after-hook clears it so that no later test picks
 * it up.
 */
package com.dravivan.merchant.ops;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravivan.merchant.R;
import com.dravivan.merchant.service.ServiceManageActivity;
import com.dravivan.merchant.service.ServiceManageFragment;
import com.dravivan.merchant.service.add.AddSaleManActivity;
import com.dravivan.merchant.service.add.AddSubMerchantActivity;
import com.dravivan.merchant.service.agent.AgentDetailActivity;
import com.dravivan.merchant.service.rate.SetChannelRateActivity;
import com.dravivan.merchant.service.salesman.SaleManActivity;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.CopyRateDialog;
import com.dravivan.merchant.widget.activepicker.ChannelCategoryPicker;
import com.dravivan.merchant.widget.addresspicker.AddressPicker;

import fule.com.mydatapicker.DataPickerDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E4-E6: service providers and salesmen of agent01: lists, details, rates, adding. */
public class ServiceTest extends OpsTestBase {

    /**
     * Runs after every test, including one that fails midway, so a picture path set by the photo
     * test never leaks into the next one.
     */
    @After
    public void noPicture() {
        System.clearProperty("merchant.camera.picture");
    }

    /**
     * A direct provider is searched, opened, has its password reset, and has both of its switches
     * flipped; the UI and the stored agent 30001 must agree.
     */
    @Test
    public void agentIsSearchedOpenedResetAndSwitched() {
        // The first tab lists three providers. Row 0 is the indirect one, whose parent is shown in
        // the next test, so its rate button is hidden. Row 2 shows the button, which the rate test
        // uses.
        Activity manage = fromHome(R.id.tvSubMerchantManager, ServiceManageActivity.class);
        View page = page(manage, 0);
        View list = page.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 3);
        assertEquals("3", text(page, R.id.tv_account));
        assertEquals("服务商总数", text(page, R.id.tv_account_type));
        assertEquals("下沙服务商(A30003)", text(row(list, 0), R.id.tv_merchant_name));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.btn_confirm).getVisibility());
        // An empty keyword has to be refused before a real search runs.
        click(manage, R.id.rl_search);
        waitForToast("关键字不能为空!");
        answered();
        type(manage, R.id.et_key_words, "西湖");
        click(manage, R.id.rl_search);
        waitFor(() -> rows(list) == 1);

        // Picking 西湖服务商 opens its detail, which must show the stored password before the reset
        // changes it.
        pick(list, "西湖服务商");
        Activity detail = host.settle();
        assertTrue(detail instanceof AgentDetailActivity);
        waitFor(() -> "西湖服务商".equals(text(detail, R.id.et_mer_name)));
        assertEquals("示例代理商", text(detail, R.id.tv_sub_merchant));
        assertEquals("浙江省杭州市西湖区", text(detail, R.id.tv_area));
        assertEquals("中国工商银行杭州西湖支行", text(detail, R.id.tv_branch_bank));
        assertEquals("abc12345", text(detail, R.id.etPwd));
        click(detail, R.id.rlPasswordRest);
        press("确认重置密码");
        waitFor(() -> dialogShows("密码已重置为123456"));
        waitFor(() -> "123456".equals(text(detail, R.id.etPwd)));

        // buttonPrint drives the withdrawal switch and buttonSpeak the profit-calculation switch,
        // judged by their toasts and store fields. Withdrawal starts on, so one click turns it off
        // (IsAllowTx "0"), and the other click turns calculation on (IsOpenCalcFR "1").
        ToggleButton tx = detail.findViewById(R.id.buttonPrint);
        ToggleButton fr = detail.findViewById(R.id.buttonSpeak);
        assertTrue(tx.isChecked());
        tx.performClick();
        waitForToast("已关闭提现");
        fr.performClick();
        waitForToast("已开启分润计算");
        Map<String, Object> agent = record("agents", "BodyID", "30001");
        assertEquals("0", agent.get("IsAllowTx"));
        assertEquals("1", agent.get("IsOpenCalcFR"));
        assertEquals("123456", agent.get("Password"));
    }

    /**
     * Provider 30003 hangs under another provider, so its detail hides the reset row (INVISIBLE,
     * keeping its space). A click on its withdrawal switch is refused and the switch goes back to
     * unchecked, while the store still holds "0".
     */
    @Test
    public void indirectAgentHasNoResetAndItsSwitchIsTurnedBack() {
        Activity manage = fromHome(R.id.tvSubMerchantManager, ServiceManageActivity.class);
        pick(page(manage, 0).findViewById(R.id.recyclerView), "下沙服务商");
        Activity detail = host.settle();
        waitFor(() -> "西湖服务商".equals(text(detail, R.id.tv_sub_merchant)));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.rlPasswordRest).getVisibility());
        ToggleButton tx = detail.findViewById(R.id.buttonPrint);
        tx.performClick();
        waitFor(() -> dialogShows("只能设置直属服务商的提现开关"));
        assertFalse(tx.isChecked());
        assertEquals("0", record("agents", "BodyID", "30003").get("IsAllowTx"));
    }

    /**
     * The second tab is reached by tapping its title, and its fragment is the second
     * ServiceManageFragment.
     */
    @Test
    public void salesmanIsAddedListedAndHisPasswordReset() {
        Activity manage = fromHome(R.id.tvSubMerchantManager, ServiceManageActivity.class);
        tap(manage.findViewById(R.id.magic_indicator), "业务员管理");
        View page = page(manage, 1);
        View list = page.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        assertEquals("业务员总数", text(page, R.id.tv_account_type));
        assertEquals("业务员小张", text(row(list, 0), R.id.tv_name));

        tap(manage, "添加");
        Activity add = host.settle();
        assertTrue(add instanceof AddSaleManActivity);
        // The three arrays line up by index. Each round taps OK, expects the next refusal, then
        // fills the field that refusal names. The last round refuses the short phone 1380000 and
        // overwrites it with the full number, so the fifth tap succeeds.
        String[] refusals = {"请输入业务员名称", "请输入业务员手机号", "请输入业务员身份证号", "手机号格式不正确"};
        int[] fields = {R.id.et_name, R.id.et_contact_way, R.id.et_docker_id_card_number, R.id.et_contact_way};
        String[] values = {"周杰", "1380000", "330102199801011235", "13800000021"};
        for (int i = 0; i < refusals.length; i++) {
            click(add, R.id.btn_ok);
            waitForToast(refusals[i]);
            type(add, fields[i], values[i]);
        }
        click(add, R.id.btn_ok);
        waitForToast("业务员添加成功");
        assertEquals(manage, host.settle());

        // The keyword field is looked up through this tab's page, since the activity lookup would
        // find the providers' tab field with the same id first.
        type(page.findViewById(R.id.et_key_words), "周杰");
        page.findViewById(R.id.rl_search).performClick();
        waitFor(() -> rows(list) == 1);
        pick(list, "周杰");
        Activity man = host.settle();
        assertTrue(man instanceof SaleManActivity);
        waitFor(() -> "13800000021".equals(text(man, R.id.tv_phone)));
        assertEquals("周杰", text(man, R.id.tv_name));
        // A new salesman's password is the last six digits of the phone: 13800000021 gives 000021.
        assertEquals("000021", text(man, R.id.etPwd));
        click(man, R.id.rlPasswordRest);
        press("确认重置密码");
        waitFor(() -> "123456".equals(text(man, R.id.etPwd)));
        assertEquals("123456", record("agents", "Account", "13800000021").get("Password"));
    }

    /**
     * Row 2's rate button opens the channel-rate screen for agent 30001. Choosing a category loads
     * its current rates into the fields, and each rate that is cleared is refused before the save
     * goes through.
     */
    @Test
    public void ratesAreSetAndCopied() {
        Activity manage = fromHome(R.id.tvSubMerchantManager, ServiceManageActivity.class);
        View list = page(manage, 0).findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 3);
        row(list, 2).findViewById(R.id.btn_confirm).performClick();
        Activity rate = host.settle();
        assertTrue(rate instanceof SetChannelRateActivity);
        click(rate, R.id.btn_ok);
        waitForToast("请选择渠道类目!");
        pickCategory(rate.findViewById(R.id.tv_channel), "POS收单");
        waitFor(() -> "0.50".equals(text(rate, R.id.et_t1_debit_rate)));
        assertEquals("0.1", text(rate, R.id.et_wx_product_rate));
        assertEquals("18", text(rate, R.id.et_1000_down_top));

        type(rate, R.id.et_wx_rate, "");
        click(rate, R.id.btn_ok);
        waitForToast("请输入微信费率");
        type(rate, R.id.et_wx_rate, "0.40");
        type(rate, R.id.et_1000_debit__down, "");
        click(rate, R.id.btn_ok);
        waitForToast("1000以下借记卡费率信息不完整");
        type(rate, R.id.et_1000_debit__down, "0.46");
        click(rate, R.id.btn_ok);
        waitForToast("费率设置成功");
        // RateInfo holds entries split by '$', each with four comma fields. The two checked
        // entries carry the typed rates 0.40 and 0.46 next to the loaded values 0.1 and 18.
        String rates = (String) rateRow("CC1").get("RateInfo");
        assertTrue(rates.contains("41,0.40,0,0.1$") && rates.contains("$55,0.46,18,0$"));

        // The copy dialog needs a source category. Copying POS to the scan category must leave
        // CC2's RateInfo equal to CC1's string, and re-picking the target on the rate screen then
        // shows the copied 0.40.
        tap(rate, "复制");
        View copy = showing(CopyRateDialog.class).getWindow().getDecorView();
        copy.findViewById(R.id.btn_save).performClick();
        waitForToast("请选择源渠道类目");
        pickCategory(copy.findViewById(R.id.tv_source), "POS收单");
        pickCategory(copy.findViewById(R.id.tv_target), "扫码收款");
        assertEquals("扫码收款", text(copy, R.id.tv_target));
        copy.findViewById(R.id.btn_save).performClick();
        waitForToast("费率复制成功");
        assertEquals(rates, rateRow("CC2").get("RateInfo"));
        pickCategory(rate.findViewById(R.id.tv_channel), "扫码收款");
        waitFor(() -> "0.40".equals(text(rate, R.id.et_wx_rate)));
    }

    @Test
    public void subProviderIsAddedWithBankAndPhotosAndListed() throws Exception {
        // The tree ID set here is expected to yield a BelongAgentID of 10086, the segment after
        // the dash, for the new provider.
        SPHelper.setAgentTreeID("1-10086");
        Activity manage = fromHome(R.id.tvSubMerchantManager, ServiceManageActivity.class);
        tap(manage, "添加");
        Activity add = host.settle();
        assertTrue(add instanceof AddSubMerchantActivity);
        // Each OK tap is refused for the first empty required item in turn: owning provider, name,
        // area, then the first photo once the bank fields are filled.
        click(add, R.id.btn_ok);
        waitForToast("请选择所属服务商");
        pickFromList(add, add.findViewById(R.id.ll_sub_merchant), "示例代理商");
        click(add, R.id.btn_ok);
        waitForToast("请输入服务商名称");
        type(add, R.id.et_mer_name, "龙井服务商");
        click(add, R.id.btn_ok);
        waitForToast("请选择所在地区");
        AddressPicker areas = open(add.findViewById(R.id.ll_area), AddressPicker.class);
        for (String area : new String[] {"浙江省", "杭州市", "西湖区"}) {
            pick(areas, area);
        }
        assertEquals("浙江省 杭州市 西湖区", text(add, R.id.tv_area));
        type(add, R.id.et_contact, "吴静");
        type(add, R.id.et_contact_way, "13900000031");
        type(add, R.id.et_email, "wujing@example.com");
        type(add, R.id.et_account_name, "吴静");
        type(add, R.id.et_card_number, "330106199101011231");
        type(add, R.id.et_account, "6222000000003031");
        pickFromList(add, add.findViewById(R.id.ll_bank), "中国工商银行");
        pickFromList(add, add.findViewById(R.id.ll_branch_bank), "中国工商银行杭州西湖支行");
        click(add, R.id.btn_ok);
        waitForToast("请上传法人身份证(正面)!");

        // The camera and storage permissions are granted up front, so the photo flow reaches the
        // picture without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        System.setProperty("merchant.camera.picture", picture().getPath());
        // Each round adds a photo of a different kind. It sets the type picker's NumberPicker to
        // i, confirms, and takes the picture from the popup's gallery entry, then waits for one
        // more photo row. shown copies i + 1 because the lambda needs an effectively final value.
        View pics = add.findViewById(R.id.recyclerView);
        for (int i = 0; i < 3; i++) {
            click(add, R.id.add);
            ((NumberPicker) findNumberPicker(showing(DataPickerDialog.class).getWindow().getDecorView())).setValue(i);
            press("确定");
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.text_select_gallery).performClick();
            assertEquals(add, host.settle());
            int shown = i + 1;
            waitFor(() -> rows(pics) == shown);
        }
        assertEquals("税务登记证", text(row(pics, 0), R.id.tv_type));
        click(add, R.id.btn_ok);
        waitFor(() -> dialogShows("服务商添加成功"));
        press("确认");
        assertEquals(manage, host.settle());

        // The saved agent must carry the tree-derived parent, the picked branch, and all three
        // photos. Its new list row shows the rate button, like the direct provider in row 2.
        Map<String, Object> agent = record("agents", "AgentName", "龙井服务商");
        assertEquals("10086", agent.get("BelongAgentID"));
        assertEquals("1020001", agent.get("BranchBankID"));
        assertEquals(3, ((List<?>) agent.get("Pics")).size());
        View list = page(manage, 0).findViewById(R.id.recyclerView);
        answered();
        type(manage, R.id.et_key_words, "龙井");
        click(manage, R.id.rl_search);
        waitFor(() -> rows(list) == 1);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_confirm).getVisibility());
        pick(list, "龙井服务商");
        Activity detail = host.settle();
        waitFor(() -> "浙江省杭州市西湖区".equals(text(detail, R.id.tv_area)));
        assertEquals("中国工商银行", text(detail, R.id.tv_bank));
        // As with salesmen, the password comes from the phone 13900000031, giving 000031.
        assertEquals("000031", text(detail, R.id.etPwd));
        assertEquals(3, rows(detail.findViewById(R.id.recyclerView)));
    }

    /** The list fragment of tab i (service providers 0, salesmen 1). */
    private static View page(Activity manage, int i) {
        List<Fragment> pages = ((FragmentActivity) manage).getSupportFragmentManager().getFragments();
        return pages.stream().filter(ServiceManageFragment.class::isInstance).skip(i).findFirst()
                .orElseThrow(IllegalStateException::new).getView();
    }

    /**
     * Sets text on a field already found, for fields that an activity-wide id lookup would resolve
     * to another tab.
     */
    private static void type(View field, String text) {
        ((android.widget.TextView) field).setText(text);
    }

    /** Opens the channel category picker by tapping the view (once the categories are in) and picks one. */
    private static void pickCategory(View opener, String name) {
        // The picker comes from open on the tapped view, and the named category is picked inside
        // it.
        pick(open(opener, ChannelCategoryPicker.class), name);
    }

    /**
     * Searches depth first, children in index order, and returns the first NumberPicker it meets,
     * or null when the tree holds none.
     */
    private static View findNumberPicker(View root) {
        if (root instanceof NumberPicker) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findNumberPicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads agent_rates straight from the server store for agent 30001 and the given category. It
     * throws IllegalStateException when no such row exists.
     */
    private Map<String, Object> rateRow(String category) {
        return server.store.table("agent_rates").stream()
                .filter(r -> "30001".equals(r.get("AgentID")) && category.equals(r.get("ChannelCategoryID")))
                .findFirst().orElseThrow(IllegalStateException::new);
    }

    /** A small photo the stand-in camera takes. */
    private static File picture() throws Exception {
        // Each pixel gets red x*2 (at most 238), green y*3 (at most 237) and blue 0x80, so no
        // channel passes 255 into its neighbour; for example x=10, y=20 gives 0x143C80. The
        // temporary JPEG is deleted when the JVM exits.
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, (x * 2) << 16 | (y * 3) << 8 | 0x80);
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
