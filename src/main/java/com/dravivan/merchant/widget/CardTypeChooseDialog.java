/*
 * A bottom wheel picker of card types. setCardTyeps may run before or after show(): it rebuilds
 * the name list, and onCreate hands that list to the LoopView if it is already filled. Finish
 * reads the wheel's current index and reports the name and dictionary value at that index from two
 * parallel lists, but does not close the dialog when it reports. Cancel closes the dialog and
 * notifies the listener. Back and outside taps are disabled, so the two buttons are the only way
 * out.
 */
package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.widget.datepicker.LoopListener;
import com.dravivan.merchant.widget.datepicker.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker of card types; hands the chosen type's name and value to the listener.
 */
public class CardTypeChooseDialog extends Dialog implements View.OnClickListener {
    private LoopView loopView;
    /**
     * Source beans. Index i here matches index i in dataList, which is what makes the finish
     * lookup line up.
     */
    private List<ActCardTypeBean.DataBean.DictionaryInfoBean> cardTyeps = new ArrayList<>();
    /**
     * Display names built from cardTyeps in the same order. setCardTyeps refills this list in
     * place.
     */
    private final List<String> dataList = new ArrayList<>();
    private OnConfirmListener onConfirmListener;

    public CardTypeChooseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_type_choose);
        loopView = (LoopView) findViewById(R.id.loop_cardType);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tx_finish = (TextView) findViewById(R.id.tx_finish);
        loopView.setNotLoop();
        // The wheel is only fed here when types were set before onCreate.
        if (dataList.size() != 0) {
            loopView.setArrayList(dataList);
        }
        // The selection listener is empty; the choice is read from getCurrentItem when finish is
        // tapped.
        loopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
            }
        });
        tv_cancel.setOnClickListener(this);
        tx_finish.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.drawable.shape_transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Full screen width, so the dialog spans edge to edge at the bottom.
            wl.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(wl);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // cancel() runs before the callback, so the listener sees a dialog that is already
            // closing.
            cancel();
            if (onConfirmListener != null) {
                onConfirmListener.onCancle();
            }
        } else if (id == R.id.tx_finish) {
            // With no listener or no types, finish just closes the dialog. Otherwise it reports
            // the choice and leaves closing to the listener.
            if (onConfirmListener != null && !cardTyeps.isEmpty()) {
                int item = loopView.getCurrentItem();
                // For example, types [A with value 1, B with value 2] and the wheel on index 1
                // report ("B", "2").
                onConfirmListener.onConfirm(dataList.get(item), cardTyeps.get(item).getDictionaryValue());
            } else {
                cancel();
            }
        }
    }

    /**
     * Keeps the list and rebuilds the names shown on the wheel; null leaves the wheel empty.
     */
    public void setCardTyeps(List<ActCardTypeBean.DataBean.DictionaryInfoBean> cardTyeps) {
        // null becomes an empty list, so the loop below and the isEmpty check in onClick never see
        // null.
        this.cardTyeps = cardTyeps == null ? new ArrayList<ActCardTypeBean.DataBean.DictionaryInfoBean>() : cardTyeps;
        dataList.clear();
        for (ActCardTypeBean.DataBean.DictionaryInfoBean bean : this.cardTyeps) {
            dataList.add(bean.getDictionaryName());
        }
        // loopView is null until onCreate, which then picks up dataList itself.
        if (loopView != null) {
            loopView.setArrayList(dataList);
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String content, String type);

        void onCancle();
    }
}
