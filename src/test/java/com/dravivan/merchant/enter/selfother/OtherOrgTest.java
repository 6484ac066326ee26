package com.dravivan.merchant.enter.selfother;

import android.content.Intent;
import android.view.View;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.OtherActivity;
import com.dravivan.merchant.merchant.MerDetailActivity;
import com.dravivan.merchant.settle.SettleTypeActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** C4: an other-organisation merchant, new and edited, and the rules its pages add to C1's. */
public class OtherOrgTest extends FormFlow {

    private OtherActivity newForm() {
        tapEntry(host.start(SettleTypeActivity.class, new Intent()).getWindow().getDecorView(), "其他组织机构");
        return until(OtherActivity.class);
    }

    /** New from the merchant-type screen: licence type, photos, a public account read off its permit; previewed as its type. */
    @Test
    public void newMerchantIsEnteredAndPreviewedAsOtherOrganisation() throws Exception {
        OtherActivity form = newForm();
        View base = untilPage(form, R.id.ll_cert_type);
        agentAndProduct(base, "标准通道");
        choose(base, R.id.ll_cert_type, "社会团体法人登记证书");
        choose(base, R.id.ll_agree_type, "纸质协议");
        contact(base, "公共事业", "社会团体");
        talent(form, "文三社区书画协会");

        View account = untilPage(form, R.id.iv_permit);
        choose(account, R.id.ll_account_type, "对公");
        photo("permit", "1=开户银行中国工商银行杭州西湖支行", "2=账号33050161000000009002");
        fromGallery(form, account, R.id.iv_permit, "18");
        untilText(account, R.id.tv_branch_bank, "中国工商银行杭州西湖支行");
        assertEquals("33050161000000009002", text(account, R.id.et_account_num));
        type(account, R.id.et_public_name, "文三社区书画协会");
        type(account, R.id.et_settlement_contact, "13700009002");
        tap(account, R.id.btn_ok);

        MerDetailActivity preview = rate(form);
        untilText(preview.getWindow().getDecorView(), R.id.t_merchant_type, "其他组织机构");
        assertEquals("文三社区书画协会", text(preview.getWindow().getDecorView(), R.id.et_mer_name));
        Map<String, Object> m = merchant(preview.getIntent().getStringExtra("merchantID"));
        assertEquals("4", m.get("MerchantType"));
        assertEquals("2", m.get("CertTypeID"));
        assertEquals("0", m.get("AccountType"));
        assertEquals("1020001", m.get("BranchBankID"));
    }

    /** Edit from the merchant list: the returned merchant reloads; a new licence type is saved. */
    @Test
    public void returnedMerchantReloadsFromTheList() {
        edit("文新街道老年协会");
        OtherActivity form = until(OtherActivity.class);
        untilPage(form, R.id.et_debit_rate);
        tab(form, 0);
        View base = untilPage(form, R.id.ll_cert_type);
        assertEquals("社会团体法人登记证书", text(base, R.id.tv_cert_type));
        assertEquals("钱琳", text(base, R.id.et_contact));
        choose(base, R.id.ll_cert_type, "民办非企业单位登记证书");
        tap(base, R.id.btn_ok);
        View talent = untilPage(form, R.id.iv_id_card_front);
        assertEquals("钱琳", text(talent, R.id.et_artificial_name));
        assertEquals("3", merchant("SO0002").get("CertTypeID"));
    }

    /** Later pages wait for this one; the first page asks for the provider, then for the licence type. */
    @Test
    public void firstPageRefusesWhatIsMissing() {
        OtherActivity form = newForm();
        View base = untilPage(form, R.id.ll_cert_type);
        tab(form, 1);
        waitForToast("请先完成组织资料");
        assertEquals(base, untilPage(form, R.id.ll_cert_type));
        tap(base, R.id.btn_ok);
        waitForToast("请选择所属服务商");
        agentAndProduct(base, "标准通道");
        tap(base, R.id.btn_ok);
        waitForToast("请选择机构许可类型");
    }
}
