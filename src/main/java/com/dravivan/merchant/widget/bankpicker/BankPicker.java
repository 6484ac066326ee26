/*
 * Dialog for choosing a bank service provider in three steps: a top-level bank, then a bank area,
 * then a branch area. It reuses the same layout resource as AddressPicker, with the title and
 * first tab given new text. Each step's list is shown in one RecyclerView whose BankServiceAdapter
 * is swapped per step. Each pick goes to the caller's listener, which supplies the next list
 * through setBankList and then setBranchBankList. The tab labels show the picked names, and
 * tapping one puts that step's retained adapter back.
 */
package com.dravivan.merchant.widget.bankpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BankServerBean;

import java.util.List;

public class BankPicker extends Dialog implements View.OnClickListener{

    private Context context;
    private RelativeLayout rlBack;
    private RecyclerView recyclerView;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    private List<BankServerBean.DataBean> centerBean;
    private OnCenterBankClickListener centerBankClickListener;
    private List<BankServerBean.DataBean> bankBean;
    private OnBankClickListener bankClickListener;
    private List<BankServerBean.DataBean> branchBean;
    private OnBranchBankClickListener branchBankClickListener;
    /**
     * One adapter per step; bankAdapter and branchBankAdapter stay null until their setters run,
     * and onClick checks bankAdapter to decide whether the second tab may be shown.
     */
    private BankServiceAdapter centerAdapter,bankAdapter,branchBankAdapter;

    private TextView tv_title;

    public void setCenterBankClickListener(OnCenterBankClickListener centerBankClickListener) {
        this.centerBankClickListener = centerBankClickListener;
    }
    public void setBankClickListener(OnBankClickListener bankClickListener) {
        this.bankClickListener = bankClickListener;
    }
    public void setBranchBankClickListener(OnBranchBankClickListener branchBankClickListener) {
        this.branchBankClickListener = branchBankClickListener;
    }
    public BankPicker(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and the first-step list that onCreate and
     * setCenterRecyclerView depend on.
     */
    public BankPicker(@NonNull Context context, int themeResId,List<BankServerBean.DataBean> centerBean) {
        super(context, themeResId);
        this.centerBean = centerBean;
        this.context = context;
    }

    protected BankPicker(@NonNull Context context, boolean cancelable, @NonNull OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_select_dialog);
        recyclerView = findViewById(R.id.recyclerView);
        tv_province = findViewById(R.id.tv_province);
        tv_city = findViewById(R.id.tv_city);
        tv_district = findViewById(R.id.tv_district);
        // The header and first tab get their text here, and the deeper tabs get text only when a
        // pick reveals them.
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("选择所属银行服务商");
        tv_province.setText("选择所属银行");
        tv_city.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_district.setOnClickListener(this);
        tv_province.setSelected(true);
        tv_city.setVisibility(View.GONE);
        tv_district.setVisibility(View.GONE);
        rlBack = findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Has to come after the findViewById calls, because the adapter is attached to the
        // looked-up view.
        setCenterRecyclerView(recyclerView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_province:
                tv_province.setSelected(true);
                tv_district.setSelected(false);
                tv_city.setSelected(false);
                tv_district.setVisibility(View.GONE);
                // Going back to the first step keeps the second tab visible once a bank list has
                // been loaded, so the user can return to it; before setBankList it stays hidden.
                if (bankAdapter != null) {
                    tv_city.setVisibility(View.VISIBLE);
                }
                recyclerView.setAdapter(centerAdapter);
                break;
            case R.id.tv_city:
                tv_province.setSelected(false);
                tv_district.setSelected(false);
                tv_city.setSelected(true);
                // Tapping the second tab always reveals the third tab. branchBankAdapter is null
                // until setBranchBankList has run.
                tv_district.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(bankAdapter);
                break;
            case R.id.tv_district:
                tv_province.setSelected(false);
                tv_district.setSelected(true);
                tv_city.setSelected(false);
                recyclerView.setAdapter(branchBankAdapter);
                break;
        }
    }

    private void setCenterRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        centerAdapter = new BankServiceAdapter(context,centerBean,-1);
        recyclerView.setAdapter(centerAdapter);
        centerAdapter.setCenterBankClickListener(new BankServiceAdapter.OnCenterBankClickListener(){

            @Override
            public void onCenterBankClick(BankServerBean.DataBean data) {
                // Labels change only when a listener is set, and the caller's listener runs first.
                // The first tab shows getBankName, unlike the later steps.
                if (centerBankClickListener != null){
                    centerBankClickListener.onCenterBankClick(data);
                    tv_province.setText(data.getBankName());
                    tv_province.setSelected(false);
                    tv_city.setText("选择银行所在省份");
                    tv_city.setVisibility(View.VISIBLE);
                    tv_city.setSelected(true);
                }
            }
        });
    }

    /**
     * Needs onCreate to have run, since recyclerView is looked up there. Each call replaces the
     * previous second-step adapter and shows it at once.
     */
    public void setBankList(List<BankServerBean.DataBean> bankBean) {
        this.bankBean = bankBean;
        bankAdapter = new BankServiceAdapter(context,bankBean,-1);
        recyclerView.setAdapter(bankAdapter);
        bankAdapter.setBankClickListener(new BankServiceAdapter.OnBankClickListener() {

            @Override
            public void onBankClick(BankServerBean.DataBean data) {
                if (bankClickListener != null){
                    bankClickListener.onBankClick(data);
                    tv_city.setSelected(false);
                    tv_province.setSelected(false);
                    // The second and third steps are labelled with getBankAreaName rather than
                    // getBankName.
                    tv_city.setText(data.getBankAreaName());
                    tv_district.setText("选择所在城市");
                    tv_district.setVisibility(View.VISIBLE);
                    tv_district.setSelected(true);
                }
            }
        });
    }


    /**
     * Same precondition as setBankList. Each call replaces the previous branch adapter.
     */
    public void setBranchBankList(List<BankServerBean.DataBean> branchBean) {
        this.branchBean = branchBean;
        branchBankAdapter = new BankServiceAdapter(context,branchBean,-1);
        recyclerView.setAdapter(branchBankAdapter);
        branchBankAdapter.setBranchBankClickListener(new BankServiceAdapter.OnBranchBankClickListener() {

            @Override
            public void onBranchBankClick(BankServerBean.DataBean data) {
                if (branchBankClickListener != null){
                    branchBankClickListener.onBranchBankClick(data);
                    tv_city.setSelected(false);
                    tv_province.setSelected(false);
                    // The final pick writes its area name into the third tab and keeps it selected
                    // without dismissing the dialog.
                    tv_district.setText(data.getBankAreaName());
                    tv_district.setSelected(true);
                }
            }
        });
    }

    public interface OnCenterBankClickListener {
        void onCenterBankClick(BankServerBean.DataBean data);
    }

    public interface OnBankClickListener {
        void onBankClick(BankServerBean.DataBean data);
    }

    public interface OnBranchBankClickListener {
        void onBranchBankClick(BankServerBean.DataBean data);
    }

}
