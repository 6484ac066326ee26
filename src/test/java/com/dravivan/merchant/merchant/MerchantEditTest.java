/*
 * Exercises merchant flows reached from the list and the main screen: the authentication QR
 * screens, the hand-off from a row's edit button to the form of its merchant type, the
 * step-by-step edit wizard for a merchant with no type, the settle-type menu, and the picker
 * screens with the result codes they return. Each test logs in, drives screens through Host and
 * waits on server replies with waitFor before asserting. Helpers search a list tab, open a picker
 * and tap a row by exact text, and walk a view tree. The wizard test ends by reading the
 * merchant's stored fields back from the test server.
 */
package com.dravivan.merchant.merchant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.editmerchant.EditBalanceAccountActivity;
import com.dravivan.merchant.editmerchant.EditBaseInfoActivity;
import com.dravivan.merchant.editmerchant.EditLicenseActivity;
import com.dravivan.merchant.editmerchant.EditProductClassifyActivity;
import com.dravivan.merchant.editmerchant.EditRateActivity;
import com.dravivan.merchant.editmerchant.IntelligenceActivity;
import com.dravivan.merchant.enter.ImportActivity;
import com.dravivan.merchant.enter.MirActivity;
import com.dravivan.merchant.enter.MyFragmentTableHost;
import com.dravivan.merchant.enter.OtherActivity;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.settle.MccSelectActivity;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.settle.SettleTypeActivity;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.bankpicker.BankPicker;
import com.dravivan.merchant.widget.datepicker.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.dravivan.merchant.merchant.MerchantListTest.list;
import static com.dravivan.merchant.merchant.MerchantListTest.merchant;
import static com.dravivan.merchant.merchant.MerchantListTest.openList;
import static com.dravivan.merchant.merchant.MerchantListTest.row;
import static com.dravivan.merchant.merchant.MerchantListTest.rows;
import static com.dravivan.merchant.merchant.MerchantListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B6 authentication QR codes, B7 edit hand-off and the edit wizard, B8 the merchant types, and the pickers. */
public class MerchantEditTest extends AppTestBase {
    /**
     * A new Host per test instance, so screens started by one test don't carry into the next.
     */
    private final Host host = new Host();

    @Before
    public void login() {
        loggedInAs("10086", "1", "abc12345");
    }

    @Test
    public void authQrCodesOfACompletedMerchant() {
        MerchantManageActivity manage = openList(host);
        // Tab 3 is selected first; search then works on that tab's own RecyclerView.
        manage.mTabLayout.getTabAt(3).select();
        View row = search(manage, 3, "西溪");
        // Each entry pairs the popup item's id, written as a string and parsed back, with the
        // title and code the auth screen must show.
        String[][] ways = {{"" + R.id.layout_opt_down, "微信商家认证", "WX5001001"}, {"" + R.id.layout_opt_delete, "支付宝商家认证", "ZFB5001001"}};
        for (String[] way : ways) {
            // The row's button is tapped on each pass to show the popup again, and the
            // application's latest popup window is the one searched for the item.
            row.findViewById(R.id.btn_confirm).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(Integer.parseInt(way[0])).performClick();
            waitFor(() -> host.settle() instanceof AuthCodeActivity);
            Activity auth = host.top();
            assertEquals(way[1], text(auth, R.id.tv_title));
            assertEquals("杭州西溪商贸有限公司", text(auth, R.id.tv_name_content));
            assertEquals(way[2], text(auth, R.id.tv_code_content));
            assertTrue(text(auth, R.id.tv_tip_content).startsWith("请商户法人使用"));
            click(auth, R.id.tv_code_content);
            assertEquals("子商户号已复制", ShadowToast.getTextOfLatestToast());
            click(auth, R.id.tvSave);
            waitForToast("保存成功！");
            // Finishing the auth screen must land back on the same list instance before the next
            // pass taps the row again.
            auth.finish();
            assertEquals(manage, host.settle());
        }
    }

    @Test
    public void editHandsOffToTheFormOfItsType() {
        MerchantManageActivity manage = openList(host);
        // Each entry holds the search keyword, the form class expected, its title extra and its
        // TAG extra; only the individual form expects a TAG ("5"), the others null.
        Object[][] kinds = {{"西溪", ImportActivity.class, "企业变更", null}, {"刘芳", MirActivity.class, "小微变更", null},
                {"王记", SelfEmployedActivity.class, "个体变更", "5"}, {"促进会", OtherActivity.class, "其他组织机构变更", null}};
        for (Object[] kind : kinds) {
            search(manage, 0, (String) kind[0]).findViewById(R.id.btn_edit_merchant).performClick();
            Activity form = host.settle();
            assertTrue(((Class<?>) kind[1]).isInstance(form));
            assertEquals(kind[2], form.getIntent().getStringExtra("title"));
            assertEquals(kind[3], form.getIntent().getStringExtra("TAG"));
            assertTrue(form.getIntent().getSerializableExtra("dataBean") != null);
            // The other-organisation form stays open, because the preview submit below is checked
            // to close it and return to the list.
            if (kind[1] != OtherActivity.class) {
                form.finish();
                assertEquals(manage, host.settle());
            }
        }
        // the other organisation's preview, submitted, closes its form and goes back to the list
        merchant(server, "B5004").put("IsEContral", "0");
        // With IsEContral "0" stored just above, this submit is expected to end in the update
        // dialog rather than on a contract screen.
        SPHelper.setMerchantId("B5004");
        MerDetailActivity preview = host.start(MerDetailActivity.class, new Intent()
                .putExtra("merchantID", "B5004").putExtra("isCommit", "1").putExtra("MerchantType", "4"));
        waitFor(() -> "西湖区文化促进会".equals(text(preview, R.id.et_mer_name)));
        click(preview, R.id.btn_ok);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.dravivan.merchant.widget.UpdateDialog);
        // Cancelling the update dialog must close the preview and the form left open above,
        // leaving the list on top with the stored status "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update).performClick();
        assertEquals(manage, host.settle());
        assertEquals("1", merchant(server, "B5004").get("MerchantStatus"));
    }

    @Test
    public void editWizardOfAMerchantOfNoTypeSavesEveryStep() {
        MerchantManageActivity manage = openList(host);
        View row = search(manage, 0, "老城");
        // A merchant with no type shows none of the four type badges on its row.
        for (int id : new int[]{R.id.tv_merchant_mir, R.id.tv_merchant_com, R.id.tv_merchant_bus, R.id.tv_merchant_other}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
        row.findViewById(R.id.btn_edit_merchant).performClick();
        EditBaseInfoActivity base = (EditBaseInfoActivity) host.settle();
        waitFor(() -> "老城杂货铺".equals(text(base, R.id.et_mer_name)));
        assertEquals("编辑商户基础信息(个体)", text(base, R.id.tv_title));
        assertEquals("周静", text(base, R.id.tv_docker));
        pick(base, R.id.ll_sub_merchant, "示例代理商", R.id.tv_sub_merchant);
        pick(base, R.id.ll_clerk, "业务员小李", R.id.tv_clerk);
        pick(base, R.id.ll_docker, "吴昊", R.id.tv_docker);

        click(base, R.id.ll_mcc);
        MccSelectActivity mcc = (MccSelectActivity) host.settle();
        RecyclerView mccs = mcc.findViewById(R.id.recyclerViewMcc);
        // The code list must hold its three entries first; an empty keyword search is then refused
        // with a toast before the real search narrows it to one row.
        waitFor(() -> rows(mccs) == 3);
        click(mcc, R.id.rl_search);
        assertEquals("关键字不能为空!", ShadowToast.getTextOfLatestToast());
        type(mcc, R.id.et_key_words, "杂货");
        click(mcc, R.id.rl_search);
        waitFor(() -> rows(mccs) == 1);
        row(mccs, 0).findViewById(R.id.rlItem).performClick();
        assertEquals(base, host.settle());
        assertEquals("杂货店", text(base, R.id.tv_mcc));

        click(base, R.id.ll_area);
        // The area chooser is one dialog whose list is refilled per level, so each level waits
        // until the named place is listed before tapping it.
        Dialog area = ShadowDialog.getLatestDialog();
        RecyclerView places = area.findViewById(R.id.recyclerView);
        for (String place : new String[]{"浙江省", "杭州市", "滨江区"}) {
            waitFor(() -> rows(places) > 0 && find(places, place) >= 0);
            row(places, find(places, place)).findViewById(R.id.rlItem).performClick();
        }
        assertEquals("浙江省 杭州市 滨江区", text(base, R.id.tv_area));
        click(base, R.id.btn_ok);

        EditLicenseActivity license = next(EditLicenseActivity.class);
        waitFor(() -> "身份证".equals(text(license, R.id.tv_card_type)));
        pick(license, R.id.ll_card_type, "护照", R.id.tv_card_type);
        click(license, R.id.ll_legal_start);
        // The date dialog's wheels are read before confirming, so whatever date they start on
        // becomes the expected value for the start field and later for the stored
        // LegalCerBeginDay.
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        wheels.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        String date = shown(wheels);
        found.get(0).performClick();
        assertEquals(date, text(license, R.id.tv_legal_start));
        clickText(license, "下一步");

        EditBalanceAccountActivity account = next(EditBalanceAccountActivity.class);
        waitFor(() -> "对法人".equals(text(account, R.id.tv_account_type)));
        pick(account, R.id.ll_account_type, "对公", R.id.tv_account_type);
        // With the public account type chosen, the settle content section must be hidden.
        assertEquals(View.GONE, account.findViewById(R.id.ll_settle_content).getVisibility());
        click(account, R.id.ll_bank);
        SelectSubActivity banks = (SelectSubActivity) host.settle();
        waitFor(() -> rows(banks.findViewById(R.id.recyclerView)) == 4);
        type(banks, R.id.et_key_words, "招商");
        click(banks, R.id.rl_search);
        pickIn(banks, "招商银行");
        assertEquals("招商银行", text(account, R.id.tv_bank));
        // Right after a bank is chosen the branch field is empty, so a branch must be picked for
        // the new bank.
        assertEquals("", text(account, R.id.tv_branch_bank));
        pick(account, R.id.ll_branch_bank, "招商银行杭州分行", R.id.tv_branch_bank);
        click(account, R.id.btn_next);

        EditProductClassifyActivity products = next(EditProductClassifyActivity.class);
        waitFor(() -> "编辑商户产品权限(个体)".equals(text(products, R.id.tv_title)));
        click(products, R.id.btn_next);

        EditRateActivity rate = next(EditRateActivity.class);
        waitFor(() -> "0.60".equals(text(rate, R.id.et_t1_credit_rate)));
        // Turning on instalments makes the next step ask first for a subsidy mode and then for at
        // least one instalment rate; each missing value gets its own toast and the step does not
        // move on.
        click(rate, R.id.ll_installment);
        click(rate, R.id.btn_next);
        assertEquals("请选择贴息方式!", ShadowToast.getTextOfLatestToast());
        pick(rate, R.id.ll_tx_model, "消费者", R.id.tv_tx_model);
        click(rate, R.id.btn_next);
        assertEquals("请至少选择一个分期费率!!", ShadowToast.getTextOfLatestToast());
        type(rate, R.id.et_fq6_rate, "0.60");
        click(rate, R.id.btn_next);

        IntelligenceActivity photos = next(IntelligenceActivity.class);
        waitFor(() -> rows(photos.findViewById(R.id.recyclerView)) == 4);
        clickText(photos, "添加资质");
        // The kind wheel is found by walking every view of the dialog's window, and its displayed
        // values must match the type_d array exactly.
        NumberPicker kinds = (NumberPicker) all(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                .filter(v -> v instanceof NumberPicker).findFirst().get();
        assertEquals(Arrays.asList(photos.getResources().getStringArray(R.array.type_d)), Arrays.asList(kinds.getDisplayedValues()));
        ShadowDialog.getLatestDialog().cancel();
        // a new picture is taken into the app's own folder, which other apps can't read
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Now that the permissions are granted, the same button leads through the kind dialog's
        // confirm to the popup's take-photo item.
        clickText(photos, "添加资质");
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_take_photo).performClick();
        // The camera intent's output must be the FileProvider uri, under the same authority, of
        // photo.jpg in the downloads folder of the app's external files dir.
        assertEquals(FileProvider.getUriForFile(photos, "com.dravivan.merchant.fileprovider",
                new File(photos.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg")),
                shadowOf(photos).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        clickText(photos, "提交");
        // Submitting the last step goes to the main screen; the record saved by the whole wizard
        // is checked next.
        waitFor(() -> host.settle() instanceof MainActivity);

        Map<String, Object> m = merchant(server, "B5007");
        // LegalCerBeginDay uses the date read from the wheels, and MerchantType must stay null
        // because the merchant had no type.
        String[][] saved = {{"AgentID", "10086"}, {"OperationerID", "20001"}, {"DockerID", "D502"}, {"Mcc", "5331"},
                {"CountyID", "330108"}, {"LegalCerType", "3"}, {"LegalCerBeginDay", date}, {"AccountType", "0"},
                {"BankID", "308"}, {"BranchBankID", "3080001"}, {"IsOpenFQ", "1"}, {"TXMode", "2"}, {"FQ6Rate", "0.60"},
                {"MerchantStatus", "1"}, {"WizardType", "2"}, {"MerchantType", null}};
        for (String[] field : saved) {
            // The field name is the assertion message, so a failure names the field that differs.
            assertEquals(field[0], field[1], m.get(field[0]));
        }
    }

    @Test
    public void settleTypeOpensTheFourFormsAndAsksForANewLogin() {
        Activity main = host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(main, R.id.tvMerchantSettle);
        SettleTypeActivity settle = (SettleTypeActivity) host.settle();
        // A 0 in the first slot marks the entry with no view id, which is tapped by its label
        // instead.
        Object[][] kinds = {{R.id.llEnterprise, ImportActivity.class, "新增进件(企业)"}, {R.id.llIndividual, SelfEmployedActivity.class, "新增进件(个体)"},
                {R.id.llMicro, MirActivity.class, "新增进件(小微)"}, {0, OtherActivity.class, "新增进件(其他组织)"}};
        for (Object[] kind : kinds) {
            if ((int) kind[0] == 0) {
                clickText(settle, "其他组织机构");
            } else {
                click(settle, (int) kind[0]);
            }
            Activity form = host.settle();
            assertTrue(((Class<?>) kind[1]).isInstance(form));
            assertEquals(kind[2], form.getIntent().getStringExtra("title"));
            form.finish();
            assertEquals(settle, host.settle());
        }
        // the password changed elsewhere: the next screen asks to log in again
        server.store.first("agents", "BodyID", "10086").put("Password", "changed99");
        // After the stored password changes, the settle screen is closed and the menu tapped
        // again, so a new screen runs its check against the changed password.
        settle.finish();
        host.settle();
        click(main, R.id.tvMerchantSettle);
        host.settle();
        // The wait needs a showing dialog that has a standard message view, so an earlier dialog
        // without one can't end it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到您的登录密码已修改，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button; tapping it must bring the login screen to the
        // top.
        dialog.findViewById(android.R.id.button1).performClick();
        assertTrue(host.settle() instanceof LoginActivity);
    }

    @Test
    public void pickersAnswerEachFlagWithItsCode() {
        SPHelper.setAgentTreeID("1-10086");
        // flag, extras, keyword to search (or null), row to tap, result code, result extra
        Object[][] flags = {
                {"1", null, "西湖", "西湖服务商", 100, "subMerBean"},
                {"601", null, null, "滨江服务商", 100, "subMerBean"},
                {"2", "AgentID=10086", null, "业务员小李", 101, "clerkBean"},
                {"3", "AgentID=10086", "周", "周静", 102, "dockerBean"},
                {"4", null, null, "银行推荐", 210, "sourceBean"},
                {"500", null, null, "电子协议", 210, "sourceBean"},
                {"11", null, null, "对股东", 210, "accountTypeBean"},
                {"2210", null, null, "对法人", 2210, "accountTypeBean"},
                {"81", null, null, "商户", 118, "accountTypeBean"},
                {"21", "ChannelID=CH1", null, "中国银行", 211, "bankBean"},
                {"2211", null, null, "中国建设银行", 2211, "bankBean"},
                {"31", "BankID=102", null, "中国工商银行杭州滨江支行", 212, "branchBankBean"},
                {"331", "BankID=105", null, "中国建设银行杭州滨江支行", 2212, "branchBankBean"},
                {"41", null, null, "护照", 400, "cardTypeBean"},
                {"6", "BankServiceID=102,ProvinceAreaID=330000,CityAreaID=330100", "西湖", "中国工商银行杭州西湖支行", 400, "branchBank"},
                {"600", null, null, "民办非企业单位登记证书", 600, "certType"}};
        // Extras are written as comma-separated key=value pairs and put as string extras; a null
        // entry means the flag takes none.
        for (Object[] f : flags) {
            Intent intent = new Intent().putExtra("flag", (String) f[0]);
            if (f[1] != null) {
                for (String extra : ((String) f[1]).split(",")) {
                    intent.putExtra(extra.split("=")[0], extra.split("=")[1]);
                }
            }
            SelectSubActivity picker = host.start(SelectSubActivity.class, intent);
            RecyclerView rows = picker.findViewById(R.id.recyclerView);
            waitFor(() -> rows(rows) > 0);
            // With a keyword, an empty search must first be refused with a prompt toast; the
            // filtered list must then show the named row and fewer than three rows.
            if (f[2] != null) {
                click(picker, R.id.rl_search);
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入"));
                type(picker, R.id.et_key_words, (String) f[2]);
                click(picker, R.id.rl_search);
                waitFor(() -> find(rows, (String) f[3]) >= 0 && rows(rows) < 3);
            }
            row(rows, find(rows, (String) f[3])).findViewById(R.id.rlItem).performClick();
            // The flag is the failure message, so a wrong result code names its entry; the picker
            // must also put its bean under the named extra and finish.
            assertEquals((String) f[0], f[4], shadowOf(picker).getResultCode());
            assertTrue((String) f[0], shadowOf(picker).getResultIntent().getSerializableExtra((String) f[5]) != null);
            assertTrue(picker.isFinishing());
        }
        // the bank of a channel: only the banks it takes; a branch needs a bank first
        SelectSubActivity banks = host.start(SelectSubActivity.class, new Intent().putExtra("flag", "21").putExtra("ChannelID", "CH1"));
        waitFor(() -> rows(banks.findViewById(R.id.recyclerView)) == 4);
        // Flag 31 started without BankID: searching from the keyboard action must be refused with
        // a toast until a bank is chosen.
        SelectSubActivity branches = host.start(SelectSubActivity.class, new Intent().putExtra("flag", "31"));
        type(branches, R.id.et_key_words, "杭州");
        ((TextView) branches.findViewById(R.id.et_key_words)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先选择银行!!", ShadowToast.getTextOfLatestToast());
        // the MCC picker: the categories of the merchant's type, a category's codes
        MccSelectActivity mcc = host.start(MccSelectActivity.class, new Intent().putExtra("ChannelID", "CH1").putExtra("MerchantType", "1"));
        RecyclerView types = mcc.findViewById(R.id.recyclerViewType);
        // The MCC picker fills its type list and code list on opening; tapping the second type
        // reloads the codes, and picking one returns result 188 with that code's MCC.
        waitFor(() -> rows(types) == 2 && rows(mcc.findViewById(R.id.recyclerViewMcc)) == 3);
        row(types, 1).findViewById(R.id.rlItem).performClick();
        RecyclerView codes = mcc.findViewById(R.id.recyclerViewMcc);
        waitFor(() -> find(codes, "餐馆") >= 0);
        row(codes, find(codes, "餐馆")).findViewById(R.id.rlItem).performClick();
        assertEquals(188, shadowOf(mcc).getResultCode());
        assertEquals("5812", ((com.dravivan.merchant.bean.MccInfoBean.DataBean) shadowOf(mcc).getResultIntent()
                .getSerializableExtra("mccInfoBean")).getMcc());
    }

    @Test
    public void recommendingBankIsPickedInAForm() {
        MerchantManageActivity manage = openList(host);
        search(manage, 0, "王记").findViewById(R.id.btn_edit_merchant).performClick();
        Activity form = host.settle();
        // the form opens on the page its merchant reached (the last), then its first page
        waitFor(() -> form.findViewById(R.id.et_debit_rate) != null);
        ((MyFragmentTableHost) form.findViewById(R.id.tabhost)).setCurrentTab(0);
        waitFor(() -> form.findViewById(R.id.tv_docker) != null && "周静".equals(text(form, R.id.tv_docker)));
        pick(form, R.id.ll_source, "银行推荐", R.id.tv_source);
        // The tap is repeated until the newest dialog is a BankPicker, rather than assumed to open
        // it the first time.
        tapUntil(() -> form.findViewById(R.id.center_bank).performClick(),
                () -> ShadowDialog.getLatestDialog() instanceof BankPicker);
        RecyclerView places = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        for (String place : new String[]{"中国工商银行", "浙江省", "杭州市"}) {
            waitFor(() -> find(places, place) >= 0);
            row(places, find(places, place)).findViewById(R.id.rlItem).performClick();
        }
        // The shown text joins the three choices with single spaces except for two before the
        // city.
        assertEquals("中国工商银行 浙江省  杭州市", text(form, R.id.tv_center_bank));
        pick(form, R.id.branch_bank, "中国工商银行杭州滨江支行", R.id.tv_branch_bank);
    }

    /** Searches the list of a tab for the keyword and gives its one row. */
    private View search(MerchantManageActivity manage, int tab, String keyword) {
        RecyclerView list = list(manage, tab);
        // the tab's first page comes first, or it would replace the search's answer
        waitFor(() -> rows(list) > 0);
        type(manage, R.id.et_key_words, keyword);
        click(manage, R.id.rl_search);
        // Waiting for a single row containing the keyword proves the list now shows the search's
        // answer.
        waitFor(() -> rows(list) == 1 && text(row(list, 0), R.id.tv_merchant_name).contains(keyword));
        return row(list, 0);
    }

    /** Opens a SelectSubActivity from the view, taps the named row, and checks what came back. */
    private void pick(Activity from, int opener, String name, int shows) {
        click(from, opener);
        pickIn((SelectSubActivity) host.settle(), name);
        // The picker must have closed back to the opener, and the chosen name must show in the
        // target view.
        assertEquals(from, host.top());
        assertEquals(name, text(from, shows));
    }

    private void pickIn(SelectSubActivity picker, String name) {
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        waitFor(() -> find(rows, name) >= 0);
        row(rows, find(rows, name)).findViewById(R.id.rlItem).performClick();
        // Settles after the tap so the caller sees the screen the picker returned to.
        host.settle();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Class<T> cls) {
        // Polls until the wizard's next step is on top, then returns it cast to its class.
        waitFor(() -> cls.isInstance(host.settle()));
        return (T) host.top();
    }

    /** The position of the row showing the text, or -1. */
    private static int find(RecyclerView list, String text) {
        for (int i = 0; i < rows(list); i++) {
            ArrayList<View> hits = new ArrayList<>();
            // findViewsWithText matches views whose text contains the label, ignoring case, so
            // each hit is compared exactly; a longer name containing the searched one does not
            // match.
            row(list, i).findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
            for (View hit : hits) {
                if (((TextView) hit).getText().toString().equals(text)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static void clickText(Activity activity, String label) {
        ArrayList<View> hits = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(hits, label, View.FIND_VIEWS_WITH_TEXT);
        // Taps the first view whose text contains the label; with no match, get(0) throws.
        hits.get(0).performClick();
    }

    /** The date the date picker's wheels show, as yyyy-MM-dd. */
    private static String shown(View root) {
        // Wheels are taken in view-tree order as year, month and day, and each one's current entry
        // is stripped to its digits, so a label with a unit suffix gives a plain number.
        int[] ymd = all(root).stream().filter(v -> v instanceof LoopView).map(v -> (LoopView) v)
                .mapToInt(w -> Integer.parseInt(w.getArrayList().get(w.getCurrentItem()).replaceAll("[^0-9]", ""))).toArray();
        // Month and day are zero-padded to two digits, so 7 and 3 become 07 and 03.
        return String.format("%d-%02d-%02d", ymd[0], ymd[1], ymd[2]);
    }

    private static List<View> all(View root) {
        // Returns the root and then, depth first, every descendant; a view that is not a ViewGroup
        // gives a list holding only itself.
        List<View> views = new ArrayList<>(List.of(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }
}
