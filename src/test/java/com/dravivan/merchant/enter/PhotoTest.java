package com.dravivan.merchant.enter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6 a merchant's qualification photos: preview, delete, replace, and the OCR's failure messages. */
public class PhotoTest extends EnterTestBase {

    @Test
    public void photosPreviewDeleteAndReplace() throws Exception {
        loggedInAs("10087", "1", "abc12345");
        ImportActivity wizard = (ImportActivity) edit("杭州城东贸易有限公司");
        wizard.fragmentTabHost.setCurrentTab(2);
        host.settle();
        RecyclerView photos = page(wizard).findViewById(R.id.recyclerView);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 5);

        item(photos, 0).findViewById(R.id.iv_cover).performClick();
        assertTrue(host.settle() instanceof BGAPhotoPreviewActivity);
        host.top().finish();
        assertEquals(wizard, host.settle());

        // 门头照 (the last, by type) deleted
        item(photos, 4).findViewById(R.id.rl_item_opt).performClick();
        option(R.id.layout_opt_delete);
        waitFor(() -> !pictures("CM001").contains("\"26\""));
        waitFor(() -> photos.getAdapter().getItemCount() == 4);

        // the permit (18) replaced from the album: same picture id, new file; its words can't be read
        String before = pictures("CM001");
        item(photos, 3).findViewById(R.id.rl_item_opt).performClick();
        option(R.id.layout_opt_down);
        camera("permit");
        popup(R.id.text_select_gallery);
        waitForToast("开户许可证识别失败，请重新识别或手工输入");
        waitFor(() -> !pictures("CM001").equals(before));
        assertTrue(pictures("CM001").contains("CM001P18"));
        assertTrue(pictures("CM001").contains("/aptitude/CM001P18_"));

        // a bank card whose number can't be read
        choose(wizard, R.id.ll_account_type, "对法人");
        tap(wizard, R.id.iv_card_front);
        waitForToast("银行卡号识别失败，请重新识别或手工输入");
        uploaded(wizard, "19");
    }

    private View item(RecyclerView list, int position) {
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an entry of a photo's 替换 / 删除 menu. */
    private void option(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        host.settle();
    }
}
