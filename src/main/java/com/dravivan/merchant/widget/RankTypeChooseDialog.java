/*
 * Bottom-anchored picker that lists ranking names in a non-looping LoopView wheel and reports the
 * chosen name with its sort type and sort way. setRankTypes keeps the RankingBean list and builds
 * a parallel list of names with matching indices, so a wheel position maps to one bean; it can run
 * before or after onCreate. The selection is tracked as the wheel scrolls, but the finish button
 * re-reads the wheel's current item before calling OnConfirmListener.onConfirm. Cancel closes the
 * dialog and calls onCancel, while finish leaves the dialog open; back presses and outside touches
 * never close it.
 */
package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.RankingBean;
import com.dravivan.merchant.widget.datepicker.LoopListener;
import com.dravivan.merchant.widget.datepicker.LoopView;

import java.util.ArrayList;
import java.util.List;

public class RankTypeChooseDialog extends Dialog implements View.OnClickListener {
    private LoopView loopView;
    /**
     * Index i here and in dataList refer to the same ranking; both lists must stay the same
     * length.
     */
    private List<RankingBean> cardTyeps=new ArrayList<>();
    private List<String> dataList=new ArrayList<>();
    private OnConfirmListener onConfirmListener;
    /**
     * Last selection from the wheel: filled from index 0 in onCreate and updated on each scroll
     * callback.
     */
    private String currentStr;
    private TextView tv_cancel;
    private TextView tx_finish;
    private String currentSort;
    private String currentType;

    public RankTypeChooseDialog(Context context) {
        super(context);
    }

    public RankTypeChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RankTypeChooseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_type_choose);
        loopView=(LoopView)findViewById(R.id.loop_cardType);
        tv_cancel=(TextView)findViewById(R.id.tv_cancel);
        tx_finish=(TextView)findViewById(R.id.tx_finish);
        loopView.setNotLoop();
        // With no data yet the wheel stays empty and the current fields stay null until
        // setRankTypes supplies rankings.
        if (dataList.size()!=0){
            loopView.setArrayList(dataList);
            currentStr=dataList.get(0);
            currentType=cardTyeps.get(0).getSortType();
            currentSort=cardTyeps.get(0).getSortWay();
        }
        loopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                currentStr=dataList.get(item);
                currentType=cardTyeps.get(item).getSortType();
                currentSort=cardTyeps.get(item).getSortWay();
            }
        });
        tv_cancel.setOnClickListener(this);
        tx_finish.setOnClickListener(this);
        // Full screen width (1 × widthPixels), height left to the layout (0 is ignored), anchored
        // to the bottom; e.g. on a 1080-pixel-wide screen the window is 1080 pixels wide.
        initWindow(1,0,Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        int it=v.getId();
        switch (it){
            case R.id.tv_cancel:
                // The dialog closes first, then the listener is told; cancel() also triggers any
                // OnCancelListener registered on the dialog.
                cancel();
                if (onConfirmListener!=null){
                    onConfirmListener.onCancel();
                }
                break;
            case R.id.tx_finish:
                // Needs a listener and a non-empty list, otherwise the tap does nothing; the
                // dialog is not dismissed here either way.
                if (onConfirmListener!=null && !dataList.isEmpty()){
                    // Uses the wheel position at the moment of the tap rather than the value left
                    // by the last scroll callback.
                    currentStr=dataList.get(loopView.getCurrentItem());
                    currentType=cardTyeps.get(loopView.getCurrentItem()).getSortType();
                    currentSort=cardTyeps.get(loopView.getCurrentItem()).getSortWay();
                    onConfirmListener.onConfirm(currentStr,currentType,currentSort);
                }
                break;
        }

    }
    public void setRankTypes(List<RankingBean> cardTyeps){
        // The caller's list is stored by reference, while dataList is rebuilt only here, so later
        // edits to that list would desynchronize names from beans.
        this.cardTyeps=cardTyeps;
        dataList.clear();
        for (RankingBean bean:cardTyeps){
            dataList.add(bean.getRankName());
        }
        // Before onCreate loopView is null; onCreate then loads dataList into the wheel itself.
        if (loopView!=null){
            loopView.setArrayList(dataList);
        }
    }
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
    /**
     * @param widthPercent 窗体和屏幕比例，0不起作用
     * @param heightPercent 窗体和屏幕比例，0不起作用
     * @param gravity 不为0，设置窗体位于屏幕显示位置
     */
    public void initWindow(float widthPercent, float heightPercent, int gravity) {
        // The public overload always passes touchOutside as false.
        initWindow( widthPercent, heightPercent, gravity, false);
    }

    /**
     * @param widthPercent 窗体和屏幕比例，0不起作用
     * @param heightPercent 窗体和屏幕比例，0不起作用
     * @param gravity 不为0，设置窗体位于屏幕显示位置
     * @param touchOutside 外部点击取消
     */
    private void initWindow(float widthPercent, float heightPercent, int gravity, boolean touchOutside){
        WindowManager.LayoutParams wl = null;
        Window window = this.getWindow();
        if (window != null) {
            wl = window.getAttributes();
            // NO_GRAVITY (0) falls back to centering the window.
            if (gravity == Gravity.NO_GRAVITY) {
                // 设置重力
                window.setGravity(Gravity.CENTER);
            }else {
                window.setGravity(gravity);
            }
            //背景透明
            window.setBackgroundDrawableResource(R.drawable.shape_transparent);
        }
        this.setCanceledOnTouchOutside(touchOutside);// 设置点击Dialog外部任意区域关闭Dialog
        // Back presses cannot close it either, so closing goes through the cancel button or an
        // explicit dismiss.
        this.setCancelable(false);
        if (wl != null) {
            if(widthPercent > 0){ //窗体和屏幕比例，0不起作用
                // e.g. 0.8 on a 1080-pixel-wide display gives a width of 864; the cast truncates
                // any fraction.
                wl.width = (int) (widthPercent * (getDisplayMetrics(getContext())).widthPixels);
            }
            if(heightPercent > 0){
                wl.height = (int) (heightPercent * (getDisplayMetrics(getContext())).heightPixels);
            }
            // The attributes are written back so the new size takes effect; when there is no
            // window nothing is changed.
            window.setAttributes(wl);
        }

    }
    public DisplayMetrics getDisplayMetrics(Context context){
        return context.getResources().getDisplayMetrics();
    }
    /**
     * 设置Dialog在屏幕中显示位置
     * @param gravity - 显示在屏幕具体位置
     */
    public void setGravity(int gravity){
        // Same gravity rule as initWindow, with NO_GRAVITY mapped to CENTER; can be used after the
        // dialog is shown.
        Window window = getWindow();
        if(window != null){
            if(gravity == Gravity.NO_GRAVITY){
                // 设置重力
                window.setGravity(Gravity.CENTER);
            }else {
                window.setGravity(gravity);
            }
        }
    }
    /**
     * 设置Dialog的进出动画效果
     * @param animate 动画效果
     */
    public void setAnimate(@StyleRes int animate){
        Window window = this.getWindow();
        if(window != null){
            // Expects a style resource that defines the window's enter and exit animations.
            window.setWindowAnimations(animate);
        }
    }

    public interface OnConfirmListener{
        /**
         * The first argument receives the ranking display name, followed by that ranking's sort
         * type and sort way.
         */
        void onConfirm(String cardType, String sortType,String sortWay);
        void onCancel();
    }
}
