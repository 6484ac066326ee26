/*
 * Shows a rotating image banner above four tappable rows and sends each tap to a bill screen.
 * initView binds the rows and the banner from the fragment's root view and registers this fragment
 * as their shared click listener. onClick maps the clicked view's id to one of four launch
 * methods. Two rows open BillActivity and two open FqBillActivity, each with a "flag" extra of "1"
 * or "2", so the target screen takes its mode from that extra.
 */
package com.dravivan.merchant.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bill.BillActivity;
import com.dravivan.merchant.bill.FqBillActivity;
import com.dravivan.merchant.widget.banner.CBViewHolderCreator;
import com.dravivan.merchant.widget.banner.ConvenientBanner;
import com.dravivan.merchant.widget.banner.NetworkImageHolderView;
import com.xusangbo.basemoudle.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout ll_today_bill;
    private LinearLayout ll_history_bill;
    private LinearLayout ll_installment;
    private LinearLayout ll_history_installment;
    private ConvenientBanner convenientBanner;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

        // Each findViewById result below is used at once for setOnClickListener, so every one of
        // the four row ids must exist in this layout or the call throws.
        convenientBanner = (ConvenientBanner) rootView.findViewById(R.id.convenientBanner);
        ll_today_bill = (LinearLayout) rootView.findViewById(R.id.ll_today_bill);
        ll_today_bill.setOnClickListener(this);
        ll_installment = (LinearLayout) rootView.findViewById(R.id.ll_installment);
        ll_installment.setOnClickListener(this);
        ll_history_bill = (LinearLayout) rootView.findViewById(R.id.ll_history_bill);
        ll_history_bill.setOnClickListener(this);
        ll_history_installment = (LinearLayout) rootView.findViewById(R.id.ll_history_installment);
        ll_history_installment.setOnClickListener(this);
        // Runs last, so the banner field is already assigned when initBanner checks it.
        initBanner();
    }

    private void initBanner() {
        // If the layout has no banner view, nothing is set up; the four rows are still wired.
        if (convenientBanner == null){
            return;
        }
        // Three entries give the banner three pages, and the holder decides how each entry is
        // drawn.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        final NetworkImageHolderView imageHolderView = new NetworkImageHolderView();
        imageHolderView.setListener(new NetworkImageHolderView.OnClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        // The calls are chained on the returned banner in this order: pages, then the two
        // indicator drawables (unfocused first, focused second), then auto-turning with 5000 as
        // the interval, then the default page transition.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return imageHolderView;
                    }
                }, list)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .startTurning(5000)
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_blank;
    }


    @Override
    public void onClick(View v) {
        // Ids that are not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.ll_today_bill:
                skipToBill();
                break;
            case R.id.ll_installment:
                skipToFqBill();
                break;
            case R.id.ll_history_bill:
                skipToHistoryBill();
                break;
            case R.id.ll_history_installment:
                skipToHistoryFqBill();
                break;
            default:

                break;

        }
    }

    private void skipToBill() {
        Intent intent = new Intent(getActivity(), BillActivity.class);
        // The today and installment rows send "1", and the two history rows send "2" to the same
        // pair of activities.
        intent.putExtra("flag", "1");
        startActivity(intent);
    }

    private void skipToFqBill() {
        Intent intent = new Intent(getActivity(), FqBillActivity.class);
        intent.putExtra("flag", "1");
        startActivity(intent);
    }

    private void skipToHistoryFqBill() {
        Intent intent = new Intent(getActivity(), FqBillActivity.class);
        intent.putExtra("flag", "2");
        startActivity(intent);
    }

    private void skipToHistoryBill() {
        Intent intent = new Intent(getActivity(), BillActivity.class);
        intent.putExtra("flag", "2");
        startActivity(intent);
    }
}
