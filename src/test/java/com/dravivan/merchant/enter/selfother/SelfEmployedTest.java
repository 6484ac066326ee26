/*
 * Enters, edits and reopens self-employed merchants through the form's pages with FormFlow's
 * steps, checking both the fields on screen and the stored merchant record. Each test reaches the
 * form a different way: from the merchant-type screen, from a push broadcast about a returned
 * merchant, or from the merchant list's edit button. The edit paths rely on fixture merchants that
 * already exist. A later tab refuses with a toast until the page before it is saved, so pages are
 * filled first to last; tab() is used only to go back, or on merchants whose pages are already
 * saved.
 */
package com.dravivan.merchant.enter.selfother;

import android.content.Intent;
import android.view.View;

import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.merchant.MerDetailActivity;
import com.dravivan.merchant.settle.SettleTypeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** C3: a self-employed merchant, new and edited. */
public class SelfEmployedTest extends FormFlow {

    /** New from the merchant-type screen: typed data and photos on four pages, its preview; listed, an edit reloads it. */
    @Test
    @SuppressWarnings("unchecked")
    public void newMerchantIsEnteredPreviewedAndListed() throws Exception {
        click(host.start(SettleTypeActivity.class, new Intent()), R.id.llIndividual);
        SelfEmployedActivity form = until(SelfEmployedActivity.class);
        View base = untilPage(form, R.id.ll_sub_merchant);
        agentAndProduct(base, "优惠通道");
        // The product picked needs a paper agreement, so tapping the row shows a toast and keeps
        // 纸质协议 instead of offering a choice.
        tap(base, R.id.ll_agree_type);
        waitForToast("所选产品仅支持纸质协议!");
        assertEquals("纸质协议", text(base, R.id.tv_agree_type));
        contact(base, "餐饮娱乐", "快餐店");
        // a blurred licence photo retaken (it replaces its picture) before the page's own photos
        View talentPage = untilPage(form, R.id.iv_certificate);
        // This picture has no words, so nothing is read off it; it only gives the licence a first
        // upload to replace.
        photo("blurred");
        fromGallery(form, talentPage, R.id.iv_certificate, "10");
        answered();
        // The same map is read again after the retake, so the test expects the retake to change
        // this entry's picUrl in place rather than add a second licence entry.
        List<Map<String, Object>> pictures = (List<Map<String, Object>>) merchant(form.MerchantID).get("picInfo");
        Map<String, Object> blurred = pictures.get(0);
        Object firstUrl = blurred.get("picUrl");
        fromGallery(form, talentPage, R.id.iv_certificate, "10");
        waitFor(() -> !firstUrl.equals(blurred.get("picUrl")));
        talent(form, "李梅小吃店");
        // the ID card photographed after that retake gets pictures of its own, the licence keeps one
        assertEquals("[10, 13, 14]", pictures.stream().map(p -> p.get("picType")).sorted().collect(Collectors.toList()).toString());

        View account = untilPage(form, R.id.iv_card_front);
        photo("card", "bankCardNumber=6222020000001234", "bankName=中国工商银行");
        // Card front and back are types 19 and 20; the words on the front fill the bank and the
        // account number.
        shoot(form, account, R.id.iv_card_front, "19");
        untilText(account, R.id.tv_bank, "中国工商银行");
        assertEquals("6222020000001234", text(account, R.id.et_account_num));
        photo("cardback");
        shoot(form, account, R.id.iv_card_back, "20");
        choose(account, R.id.ll_branch_bank, "中国工商银行杭州西湖支行");
        type(account, R.id.et_settlement_contact, "13700009001");
        // the product asks for a reserve settlement account
        waitFor(() -> account.findViewById(R.id.ll_reserve).getVisibility() == View.VISIBLE);
        choose(account, R.id.ll_reserve_type, "对公");
        type(account, R.id.et_reserve_name, "李梅小吃店");
        type(account, R.id.et_reserve_account, "33050161000000009001");
        choose(account, R.id.ll_reserve_bank, "中国农业银行");
        choose(account, R.id.ll_reserve_branch_bank, "中国农业银行杭州下沙支行");
        tap(account, R.id.btn_ok);

        MerDetailActivity preview = rate(form);
        untilText(preview.getWindow().getDecorView(), R.id.t_merchant_type, "个体商户");
        Map<String, Object> m = merchant(preview.getIntent().getStringExtra("merchantID"));
        assertEquals("李梅小吃店", m.get("MerchantName"));
        assertEquals("2", m.get("MerchantType"));
        // This is the channel id that the fixture gives the product picked on the first page.
        assertEquals("CH4", m.get("IntoChannelID"));
        assertEquals("330106199001011234", m.get("LegalCertificateNumber"));
        // This is the branch id of the reserve branch picked above.
        assertEquals("1030001", m.get("ReserveSettleAccountBankBranchID"));
        assertEquals("0.50", m.get("DebitRate"));

        // The edit opens on the rate page, so tab 0 checks that the first page was reloaded as
        // well.
        edit("李梅小吃店");
        SelfEmployedActivity again = until(SelfEmployedActivity.class);
        assertEquals("0.50", text(untilPage(again, R.id.et_debit_rate), R.id.et_debit_rate));
        tab(again, 0);
        assertEquals("优惠通道", text(untilPage(again, R.id.tv_into_channel), R.id.tv_into_channel));
    }

    /** Edit from a push about a returned merchant: the form reloads it with its reserve account, which is saved. */
    @Test
    public void returnedMerchantReloadsFromPushWithItsReserveAccount() {
        host.start(MainActivity.class, new Intent());
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.ALERT", "商户审核结果");
        // The extras carry the merchant id and MerchantType "2", the value stored for a
        // self-employed merchant above, and the push opens this form for SO0001.
        push.putExtra("cn.jpush.android.EXTRA", "{\"MsgType\":\"2\",\"IsSoundPlay\":\"0\",\"OrderID\":\"SO0001\","
                + "\"MerchantType\":\"2\",\"AuditStatus\":\"5\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        SelfEmployedActivity form = until(SelfEmployedActivity.class);
        // The returned merchant opens on the rate page, with the audit remark in the form's
        // header.
        View rate = untilPage(form, R.id.et_debit_rate);
        assertEquals("0.50", text(rate, R.id.et_debit_rate));
        assertEquals("审核意见:备用结算账户信息有误", text(form.getWindow().getDecorView(), R.id.tv_back_remark));

        tab(form, 0);
        View base = untilPage(form, R.id.tv_sub_merchant);
        assertEquals("示例代理商", text(base, R.id.tv_sub_merchant));
        assertEquals("浙江省 杭州市 西湖区", text(base, R.id.tv_area));
        assertEquals("快餐店", text(base, R.id.tv_mcc));

        tab(form, 2);
        View account = untilPage(form, R.id.ll_reserve);
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_reserve).getVisibility());
        // The fixture's reserve account is 对股东; after it is switched to 对公 and saved, it is stored
        // as "0", and its branch 1020002 stays as it was.
        assertEquals("对股东", text(account, R.id.tv_reserve_type));
        assertEquals("张华", text(account, R.id.et_reserve_name));
        assertEquals("中国工商银行杭州滨江支行", text(account, R.id.tv_reserve_branch_bank));
        choose(account, R.id.ll_reserve_type, "对公");
        type(account, R.id.et_reserve_name, "张记包子铺");
        tap(account, R.id.btn_ok);
        untilPage(form, R.id.et_debit_rate);
        Map<String, Object> m = merchant("SO0001");
        assertEquals("0", m.get("ReserveSettleAccountType"));
        assertEquals("张记包子铺", m.get("ReserveSettleAccountName"));
        assertEquals("1020002", m.get("ReserveSettleAccountBankBranchID"));
    }

    /** An unfinished merchant from the list reopens on its next page; later pages wait; its product needs no reserve account. */
    @Test
    public void unfinishedMerchantReopensOnItsNextPage() {
        edit("孙记烧饼");
        SelfEmployedActivity form = until(SelfEmployedActivity.class);
        // An unfinished merchant reopens on the account page, the next one it has to fill, and its
        // product hides the reserve section.
        View account = untilPage(form, R.id.ll_reserve);
        assertEquals(View.GONE, account.findViewById(R.id.ll_reserve).getVisibility());
        tab(form, 3);
        waitForToast("请先完成收款资料");
        assertEquals(account, untilPage(form, R.id.ll_reserve));
        // The card front photo is the first missing field.
        tap(account, R.id.btn_ok);
        waitForToast("请上传结算卡正面照片");
        // Earlier pages can still be opened, and they show the saved data.
        tab(form, 1);
        assertEquals("孙伟", text(untilPage(form, R.id.et_artificial_name), R.id.et_artificial_name));
    }
}
