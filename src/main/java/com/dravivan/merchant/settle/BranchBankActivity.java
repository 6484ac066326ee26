/*
 * Screen that only inflates activity_branch_bank; it has no presenter, extras or view setup, and
 * back() simply runs the normal back navigation.
 */
package com.dravivan.merchant.settle;

import android.os.Bundle;
import android.view.View;

import com.dravivan.merchant.R;
import com.xusangbo.basemoudle.base.BaseActivity;

public class BranchBankActivity extends BaseActivity {
    /**
     * Public method with a View parameter, the form Android uses for onClick handlers named in
     * XML.
     */
    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_branch_bank;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }
}
