package com.dravivan.merchant.enter;

import android.app.Activity;
import android.content.Intent;

import com.dravivan.merchant.R;
import com.dravivan.merchant.settle.SettleTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C1 an enterprise merchant, new and edit (ImportActivity and its four steps). */
public class CompanyTest extends EnterTestBase {

    @Test
    public void newEnterpriseStepByStep() throws Exception {
        Activity types = host.start(SettleTypeActivity.class, new Intent());
        click(types, R.id.llEnterprise);
        Activity wizard = host.settle();
        assertTrue(wizard instanceof ImportActivity);

        tap(wizard, R.id.btn_ok);
        assertEquals("请选择所属服务商", ShadowToast.getTextOfLatestToast());
        choose(wizard, R.id.ll_sub_merchant, "示例代理商");
        tap(wizard, R.id.ll_into_channel);
        Activity product = host.top();
        assertTrue(product instanceof ProductInfoActivity);
        pick(product.findViewById(R.id.tv_channel), "POS收单");
        click(product, R.id.cbNoActive);
        pick(product.findViewById(R.id.tv_channel_detail), "标准通道");
        click(product, R.id.btn_ok);
        assertEquals(wizard, host.settle());
        assertEquals("标准通道", shown(wizard, R.id.tv_into_channel));
        choose(wizard, R.id.ll_agree_type, "纸质协议");
        choose(wizard, R.id.ll_clerk, "业务员小李");
        choose(wizard, R.id.ll_source, "主动发展");
        choose(wizard, R.id.ll_mcc, "零售批发", "超市、便利店");
        pick(page(wizard).findViewById(R.id.ll_area), "浙江省", "杭州市", "西湖区");
        fill(wizard, R.id.et_contact, "林峰");
        fill(wizard, R.id.et_contact_way, "13812345678");
        fill(wizard, R.id.et_contact_email, "lf@example.com");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> ((ImportActivity) wizard).step == 1);
        String id = ((ImportActivity) wizard).MerchantID;
        assertEquals("CH1", field(id, "IntoChannelID"));
        assertEquals("0", field(id, "IsEContral"));

        // 法人资料: ID card photos read by the OCR, the licence from the album with its words
        tap(wizard, R.id.iv_id_card_front);
        assertEquals("请选择法人证件类型!", ShadowToast.getTextOfLatestToast());
        choose(wizard, R.id.ll_artificial_type, "身份证");
        camera("front", "name=林峰", "idNumber=330106199001011234");
        tap(wizard, R.id.iv_id_card_front);
        camera("back", "signDate=20200101", "expiryDate=20400101");
        tap(wizard, R.id.iv_id_card_back);
        camera("licence", "单位名称=杭州林峰科技有限公司", "社会信用代码=91330106MA2B1234X5", "成立日期=2015年03月01日",
                "有效期=长期", "地址=杭州市西湖区文三路100号");
        tap(wizard, R.id.iv_certificate);
        popup(R.id.text_select_gallery);
        waitFor(() -> "杭州林峰科技有限公司".equals(shown(wizard, R.id.et_mer_name)));
        assertEquals("林峰", shown(wizard, R.id.et_artificial_name));
        assertEquals("2040-01-01", shown(wizard, R.id.tv_artificial_end));
        assertEquals("2015-03-01", shown(wizard, R.id.tv_license_start));
        uploaded(id, "13");
        uploaded(id, "14");
        uploaded(id, "10");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> ((ImportActivity) wizard).step == 2);
        assertEquals("91330106MA2B1234X5", field(id, "BusinessLicenseNumber"));
        assertEquals("2099-12-31", field(id, "BusinessLicenseExpireTime"));

        // 收款资料 对法人: bank card read by the OCR, the branch, the must-have shop photo
        tap(wizard, R.id.btn_ok);
        assertEquals("请上传结算卡正面照片", ShadowToast.getTextOfLatestToast());
        camera("card", "bankCardNumber=6222021234567890123", "bankName=中国工商银行");
        tap(wizard, R.id.iv_card_front);
        tap(wizard, R.id.iv_card_back);
        waitFor(() -> "中国工商银行".equals(shown(wizard, R.id.tv_bank)));
        assertEquals("6222021234567890123", shown(wizard, R.id.et_account_num));
        choose(wizard, R.id.ll_branch_bank, "中国工商银行杭州西湖支行");
        fill(wizard, R.id.et_settlement_contact, "13812345678");
        uploaded(id, "20");
        tap(wizard, R.id.btn_ok);
        assertEquals("请上传门头照!", ShadowToast.getTextOfLatestToast());
        tap(wizard, R.id.add);
        wheel("门头照");
        popup(R.id.text_take_photo);
        systemCamera(wizard, camera("shop"));
        uploaded(id, "26");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> ((ImportActivity) wizard).step == 3);
        assertEquals("1", field(id, "AccountType"));
        assertEquals("1020001", field(id, "BranchBankID"));

        // 设置费率 from the agent's template
        tap(wizard, R.id.btn_ok);
        assertEquals("银行卡和扫码支付功能至少选择一项", ShadowToast.getTextOfLatestToast());
        tap(wizard, R.id.add);
        wheel("标准费率");
        waitFor(() -> "0.50".equals(shown(wizard, R.id.et_debit_rate)));
        tap(wizard, R.id.checkbox_pos);
        tap(wizard, R.id.checkbox_scan);
        tap(wizard, R.id.checkbox_t1);
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof com.dravivan.merchant.merchant.MerDetailActivity);
        assertEquals("1", field(id, "SettleMode"));
        assertEquals("0.38", field(id, "WechatRate"));
        assertEquals("3", field(id, "CurrentIntoSchedule"));
    }
}
