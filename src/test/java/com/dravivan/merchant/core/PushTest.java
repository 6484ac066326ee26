/*
 * Tests opening a merchant notification while the home is open. Each case is sent as a
 * notification-opened broadcast, and the test waits for the screen it must start. An audited
 * merchant opens its details, a returned merchant opens the edit form for its merchant type, and a
 * notification without extras leaves the home on top.
 */
package com.dravivan.merchant.core;

import android.content.Intent;

import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.ImportActivity;
import com.dravivan.merchant.enter.MirActivity;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.merchant.MerDetailActivity;
import com.dravivan.merchant.bean.MyMerchantListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** A13 a push about a merchant, opened: audited to its details, returned to its edit form. */
public class PushTest extends CoreFlow {

    /**
     * The JSON extra carries message type 2, the merchant ID as OrderID, the merchant type and the
     * audit status.
     */
    private void open(String merchantId, String type, String status) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.ALERT", "商户审核结果");
        push.putExtra("cn.jpush.android.EXTRA", "{\"MsgType\":\"2\",\"IsSoundPlay\":\"1\",\"OrderID\":\""
                + merchantId + "\",\"MerchantType\":\"" + type + "\",\"AuditStatus\":\"" + status + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
    }

    @Test
    public void auditedOpensTheDetailsReturnedTheEditFormOfItsType() {
        MainActivity main = startMain("10086", "1");
        // Status "4" opens the merchant detail, passing the ID and type in the intent; the area
        // fills in after a request.
        open("C0001", "1", "4");
        MerDetailActivity detail = until(MerDetailActivity.class);
        assertEquals("C0001", detail.getIntent().getStringExtra("merchantID"));
        assertEquals("1", detail.getIntent().getStringExtra("MerchantType"));
        untilText(detail, R.id.tv_area, "浙江省 杭州市 西湖区");
        detail.finish();
        until(MainActivity.class);

        // For status "5", types 0, 1 and 2 each map to an edit form, its title and a dataBean
        // carrying the merchant ID.
        Object[][] returned = {{"0", ImportActivity.class, "企业商户修改"}, {"1", MirActivity.class, "小微商户修改"},
                {"2", SelfEmployedActivity.class, "个体商户修改"}};
        for (Object[] r : returned) {
            open("C0002", (String) r[0], "5");
            @SuppressWarnings("unchecked")
            android.app.Activity form = until((Class<? extends android.app.Activity>) r[1]);
            assertEquals(r[2], form.getIntent().getStringExtra("title"));
            MyMerchantListBean.DataBean.MerchantListInfoBean bean = (MyMerchantListBean.DataBean.MerchantListInfoBean)
                    form.getIntent().getSerializableExtra("dataBean");
            assertEquals("C0002", bean.getMerchantID());
            form.finish();
            until(MainActivity.class);
        }

        // A notification with no extra must leave the same home instance on top.
        Intent bare = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        bare.putExtra("cn.jpush.android.ALERT", "系统通知");
        RuntimeEnvironment.getApplication().sendBroadcast(bare);
        assertSame("a push with no extra opens nothing", main, until(MainActivity.class));
    }
}
