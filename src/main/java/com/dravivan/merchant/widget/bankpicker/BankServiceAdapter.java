/*
 * RecyclerView adapter that lists bank rows, highlights the row at the selected index and passes a
 * tapped row to every listener that has been set. BankPicker makes one instance per step and
 * registers only the matching listener, so one callback fires per tap there.
 */
package com.dravivan.merchant.widget.bankpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BankServerBean;

import java.util.List;

public class BankServiceAdapter extends RecyclerView.Adapter<BankServiceAdapter.ViewHolder>{
    private Context context;
    private List<BankServerBean.DataBean> dataBeans;
    /**
     * Index of the highlighted row. -1, the value BankPicker passes, highlights no row. A tap
     * updates it, and it is not checked against the list size.
     */
    private int selected;
    private OnCenterBankClickListener centerBankClickListener;

    private OnBankClickListener bankClickListener;

    private OnBranchBankClickListener branchBankClickListener;

    /**
     * The list is kept by reference and must not be null, because getItemCount calls size() on it.
     */
    public BankServiceAdapter(Context context, List<BankServerBean.DataBean> dataBeans, int selected) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.selected = selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.arae_item_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        BankServerBean.DataBean bean = dataBeans.get(position);
        // When both names are set, the area name wins because it is written second. When neither
        // is set, the recycled row keeps the text it last showed.
        if (bean.getBankName() != null){
            viewHolder.tv_title.setText(bean.getBankName());
        }
        if (bean.getBankAreaName() != null){
            viewHolder.tv_title.setText(bean.getBankAreaName());
        }
        // Both branches are needed because row views are reused. For example, with selected = 2
        // only row 2 is highlighted, and with -1 none is.
        if (selected == position){
            viewHolder.tv_title.setSelected(true);
        }else {
            viewHolder.tv_title.setSelected(false);
        }
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when the row was bound. For example, with
                // selected = -1, tapping row 2 sets selected to 2, and notifyDataSetChanged
                // rebinds every row so only row 2 is highlighted. The listeners then receive that
                // row's bean.
                selected = position;
                notifyDataSetChanged();
                // Every listener that is not null is called, in the order center, bank, branch.
                if (centerBankClickListener != null){
                    centerBankClickListener.onCenterBankClick(bean);

                }
                if (bankClickListener != null){
                    bankClickListener.onBankClick(bean);
                }
                if (branchBankClickListener != null){
                    branchBankClickListener.onBranchBankClick(bean);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Holds the row's title text and its clickable container, looked up once per inflated view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout rlItem;
        private TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in the inflated row layout, because onBindViewHolder uses the
            // two views without null checks.
            tv_title = itemView.findViewById(R.id.tv_title);
            rlItem = itemView.findViewById(R.id.rlItem);

        }
    }
    public interface OnCenterBankClickListener {
        void onCenterBankClick(BankServerBean.DataBean data);
    }

    public void setCenterBankClickListener(OnCenterBankClickListener centerBankClickListener) {
        this.centerBankClickListener = centerBankClickListener;
    }


    public interface OnBankClickListener {
        void onBankClick(BankServerBean.DataBean data);
    }

    public void setBankClickListener(OnBankClickListener bankClickListener) {
        this.bankClickListener = bankClickListener;
    }

    public interface OnBranchBankClickListener {
        void onBranchBankClick(BankServerBean.DataBean data);
    }

    public void setBranchBankClickListener(OnBranchBankClickListener branchBankClickListener) {
        this.branchBankClickListener = branchBankClickListener;
    }

}
