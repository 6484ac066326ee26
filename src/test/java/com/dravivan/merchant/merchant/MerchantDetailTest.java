/*
 * Drives the merchant detail screen through the app's real activities against the test server's
 * store. It covers the read-only detail opened from the list and the preview opened with isCommit
 * "1" at the end of a form. Each test logs in, reaches the screen through openDetail or submit,
 * and follows each tap with host.settle() or waitFor before checking the activity on top or the
 * newest dialog. submit changes merchant state on the server and returns that merchant's stored
 * record, so its callers assert on saved state rather than on the screen.
 */
package com.dravivan.merchant.merchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.ArticleActivity;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.ContractActivity;
import com.dravivan.merchant.merchant.subsidy.SubsidyActivity;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.TipDialog;
import com.dravivan.merchant.widget.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static com.dravivan.merchant.merchant.MerchantListTest.list;
import static com.dravivan.merchant.merchant.MerchantListTest.merchant;
import static com.dravivan.merchant.merchant.MerchantListTest.openList;
import static com.dravivan.merchant.merchant.MerchantListTest.row;
import static com.dravivan.merchant.merchant.MerchantListTest.rows;
import static com.dravivan.merchant.merchant.MerchantListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B2 detail, B3 e-contract, B4 policy (from the list) and B5 preview and submit (as a form's last step opens it). */
public class MerchantDetailTest extends AppTestBase {
    /**
     * Tracks the activities the tests start, so settle() can run them to rest and return the one
     * on top; JUnit makes a new instance per test, so each test gets its own.
     */
    private final Host host = new Host();

    @Before
    public void login() {
        loggedInAs("10086", "1", "abc12345");
    }

    @Test
    public void detailShowsEveryFieldCopiesPreviewsContractAndPolicy() {
        // The fields are filled only after a server reply, so the test waits on the name before
        // reading any other field.
        MerDetailActivity detail = openDetail("西溪");
        waitFor(() -> "杭州西溪商贸有限公司".equals(text(detail, R.id.et_mer_name)));
        assertEquals("商户详情", text(detail, R.id.tv_title));
        // Each pair holds the expected text and the view id turned into a string so both fit one
        // String array; the loop parses the id back with Integer.parseInt.
        String[][] shown = {{"西溪商贸", "" + R.id.et_simple_name}, {"示例代理商", "" + R.id.tv_sub_merchant},
                {"业务员小李", "" + R.id.tv_clerk}, {"周静", "" + R.id.tv_docker}, {"餐馆", "" + R.id.tv_mcc},
                {"浙江省 杭州市 西湖区", "" + R.id.tv_area}, {"杭州市西湖区文三路100号", "" + R.id.et_address},
                {"91330106MA2B5001X1", "" + R.id.et_license_code}, {"陈立", "" + R.id.et_legal_person},
                {"身份证", "" + R.id.tv_card_type}, {"2038-05-01", "" + R.id.tv_legal_end}, {"对公", "" + R.id.tv_account_type},
                {"中国工商银行杭州西湖支行", "" + R.id.tv_branch_bank}, {"标准通道", "" + R.id.tv_into_channel},
                {"主动发展", "" + R.id.tv_source}, {"企业商户", "" + R.id.t_merchant_type}, {"已开通", "" + R.id.et_pos},
                {"已开通", "" + R.id.et_d1}, {"已开通", "" + R.id.et_auth}, {"0.60", "" + R.id.et_credit_rate},
                {"M850001", "" + R.id.et_MerchantCode}, {"UP5001001", "" + R.id.et_union_code}};
        for (String[] field : shown) {
            assertEquals(field[0], text(detail, Integer.parseInt(field[1])));
        }

        // Both the toast and the clipboard's first item are checked, so a tap that shows the toast
        // but copies nothing still fails.
        click(detail, R.id.et_We_chat_code);
        assertEquals("微信商户号已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WX5001001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView photos = detail.findViewById(R.id.recyclerView);
        // Six photo rows are expected; tapping row 1 must open the preview on that row's file,
        // which ties the tapped position to the picture shown.
        assertEquals(6, rows(photos));
        row(photos, 1).findViewById(R.id.iv_cover).performClick();
        BGAPhotoPreviewActivity preview = (BGAPhotoPreviewActivity) host.settle();
        assertTrue(preview.getCurrentPhoto().endsWith("/merpic/B5001_13.png"));
        preview.finish();
        // Settling after the preview finishes must return the same detail instance.
        assertEquals(detail, host.settle());

        click(detail, R.id.llEContract);
        // The article screen opens only after the app hears back, so settle() is polled until it
        // is on top.
        waitFor(() -> host.settle() instanceof ArticleActivity);
        Intent article = host.top().getIntent();
        assertEquals("电子合同", article.getStringExtra("title"));
        assertTrue(article.getStringExtra("url").endsWith("/contract/B5001.html"));
        // Each screen opened from the detail is finished and settled before the next tap, so that
        // tap lands on the detail.
        host.top().finish();
        host.settle();

        click(detail, R.id.rlPolicy);
        waitFor(() -> host.settle() instanceof SubsidyActivity);
        RecyclerView lines = host.top().findViewById(R.id.recyclerView);
        assertEquals(3, rows(lines));
        assertEquals("激活返现", text(row(lines, 1), R.id.tvProductName));
        assertEquals("99.00元", text(row(lines, 1), R.id.tvRate));
        host.top().finish();
        host.settle();

        click(detail, R.id.btn_ok);
        assertTrue(host.settle() instanceof MerchantManageActivity);
    }

    @Test
    public void contractAndPolicyRefusedForAnotherMerchant() {
        MerDetailActivity detail = openDetail("刘芳");
        waitFor(() -> "刘芳早餐店".equals(text(detail, R.id.et_mer_name)));
        click(detail, R.id.llEContract);
        waitForToast("该商户未签署电子合同");
        // Removing this merchant's rows from the policies table makes the policy lookup come back
        // empty, the case the dialog below reports.
        server.store.table("policies").removeIf(r -> "B5005".equals(r.get("MerchantID")));
        click(detail, R.id.rlPolicy);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("该商户暂无政策信息", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        // Neither refusal opens a screen; the detail is still on top.
        assertEquals(detail, host.settle());
    }

    @Test
    public void submitFollowsNextPositionAndContractStep() {
        // NextPosition "1": the plain review
        assertEquals("1", submit("B5003", "2", UpdateDialog.class).get("MerchantStatus"));
        // "2": the automatic pre-review of a channel that has it
        assertEquals("1", submit("B5006", "0", UpdateDialog.class).get("MerchantStatus"));
        // "3" with ContractStep "1": apply for the e-contract, then sign it
        assertEquals("2", submit("B5004", "4", ContractActivity.class).get("EContralStep"));
        // "3" with ContractStep "2" or "3": straight to signing
        merchant(server, "B5004").put("EContralStep", "3");
        // EContralStep "3" was stored just above, so this submit goes straight to signing, and the
        // stored status is expected to read "0" once the contract screen is closed.
        assertEquals("0", submit("B5004", "4", ContractActivity.class).get("MerchantStatus"));
        // "3" with ContractStep "4": signed, so the automatic pre-review
        merchant(server, "B5004").put("EContralStep", "4");
        assertEquals("1", submit("B5004", "4", UpdateDialog.class).get("MerchantStatus"));
        // refused before anything is submitted
        submit("B5002", "1", TipDialog.class);
        // The refusal is the newest dialog; its title and text are read from the app's own view
        // ids.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("商户提交前置失败", ((TextView) tip.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("商户已提交审核，请勿重复提交", ((TextView) tip.findViewById(R.id.change_log)).getText().toString());
    }

    /** The list's row for the keyword, tapped. */
    private MerDetailActivity openDetail(String keyword) {
        // The search must narrow the all-merchants tab to exactly one row containing the keyword,
        // so the row tapped is the intended merchant.
        MerchantManageActivity manage = openList(host);
        RecyclerView all = list(manage, 0);
        type(manage, R.id.et_key_words, keyword);
        click(manage, R.id.rl_search);
        waitFor(() -> rows(all) == 1 && text(row(all, 0), R.id.tv_merchant_name).contains(keyword));
        row(all, 0).findViewById(R.id.ll_is_like).performClick();
        return (MerDetailActivity) host.settle();
    }

    /** Opens the preview as a form's last step does, submits, and waits for what follows. */
    private java.util.Map<String, Object> submit(String id, String type, Class<?> next) {
        // The id is stored through SPHelper as well as passed as an extra, so both hold the same
        // merchant.
        SPHelper.setMerchantId(id);
        // isCommit "1" is what makes the screen a preview, checked below by its title and by the
        // button's label.
        Intent intent = new Intent().putExtra("merchantID", id).putExtra("isCommit", "1").putExtra("MerchantType", type);
        MerDetailActivity preview = host.start(MerDetailActivity.class, intent);
        assertEquals("商户预览", text(preview, R.id.tv_title));
        waitFor(() -> !text(preview, R.id.et_mer_name).isEmpty());
        assertEquals("提交审核", text(preview, R.id.btn_ok));
        // The newest dialog before the tap is kept so the wait can tell a dialog raised by this
        // submit from one left by an earlier call.
        Dialog before = ShadowDialog.getLatestDialog();
        click(preview, R.id.btn_ok);
        // && binds tighter than ||, so the wait ends either when the expected activity is on top
        // or when a new dialog of the expected class appears.
        waitFor(() -> next.isInstance(host.settle())
                || ShadowDialog.getLatestDialog() != before && next.isInstance(ShadowDialog.getLatestDialog()));
        // A contract screen is closed so the next submit starts without it on the stack.
        if (host.top() instanceof ContractActivity) {
            host.top().finish();
            host.settle();
        }
        return merchant(server, id);
    }
}
