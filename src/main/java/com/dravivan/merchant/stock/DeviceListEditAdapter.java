/*
 * Shows inventory terminal rows and adds a manage mode in which rows can be selected. The checked
 * state is kept per adapter position in a SparseBooleanArray rather than on the row beans. Row
 * taps, long presses and the select-all control reach the adapter through updateSelectStatus,
 * enterManageMode and setSelectAll. After each change the adapter re-derives whether every
 * position is checked and passes only real transitions to the listener. Full rebinds read the
 * array in onBindData, while a single toggle goes through refreshPartly with KEY_SELECT_STATUS,
 * the key the payload overload redraws.
 */
package com.dravivan.merchant.stock;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravivan.merchant.R;
import com.dravivan.merchant.base.BroccoliRecyclerAdapter;
import com.dravivan.merchant.base.RecyclerViewHolder;
import com.dravivan.merchant.base.XRecyclerAdapter;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.mine.PersonalFragment;
import com.dravivan.merchant.utils.WidgetUtils;
import com.dravivan.merchant.widget.SmoothCheckBox;
import com.xuexiang.xutil.common.logger.Logger;
import com.xusangbo.basemoudle.utils.CollectionUtils;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.samlss.broccoli.Broccoli;

/**
 * @describe：终端出库——带编辑的终端列表适配器
 */

public class DeviceListEditAdapter extends BroccoliRecyclerAdapter<InventoryDetailBean.DataBean.InventoryInfosBean> {

    /**
     * Bundle key of the partial-refresh payload that carries one row's checked flag; the payload
     * overload of onBindViewHolder acts only on this key.
     */
    private static final String KEY_SELECT_STATUS = "key_select_status";

    private OnAllSelectStatusChangeListener mListener;

    private boolean mIsManageMode;
    /**
     * Last select-all value reported; onAllSelectStatusChanged compares against it so the listener
     * sees each transition once.
     */
    private boolean mIsSelectAll;

    /**
     * Maps position to checked flag; a missing position reads as false, so a fresh or cleared
     * array means nothing is selected.
     */
    private SparseBooleanArray mSparseArray = new SparseBooleanArray();

    public DeviceListEditAdapter(OnAllSelectStatusChangeListener listener, List<InventoryDetailBean.DataBean.InventoryInfosBean> data) {
        super(data);
        mListener = listener;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, InventoryDetailBean.DataBean.InventoryInfosBean model, int position) {
        final int pos = position;
        final InventoryDetailBean.DataBean.InventoryInfosBean bean = model;
        holder.text(R.id.tv_sn, model.getTerminalSN());
        holder.text(R.id.tv_state, model.getChnIsUse());
        holder.visible(R.id.scb_select, mIsManageMode ? View.VISIBLE : View.GONE);

        if (mIsManageMode) {
            SmoothCheckBox smoothCheckBox = holder.findView(R.id.scb_select);
            //在编辑模式下则表明为用户的所有操作，则此时静默更新状态，不需要触发监听
            smoothCheckBox.setCheckedSilent(mSparseArray.get(position));
            // pos is captured for the listener, so a tap on the checkbox stores the new value at
            // that row's position and then re-checks whether every row is selected.
            smoothCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
                mSparseArray.append(pos, isChecked);
                refreshAllSelectStatus();
            });
        }
        TextView tv = (TextView) holder.findView(R.id.tv_state);
        // IsUse "1" colors the status with colorPrimary and any other value with text_black_new;
        // both branches set a color, so a recycled view never keeps the previous row's color.
        if (model.getIsUse().equals("1")) {
            tv.setTextColor(holder.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            tv.setTextColor(holder.getContext().getResources().getColor(R.color.text_black_new));
        }

        holder.click(R.id.tv_sn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalFragment.copyContentToClipboard(bean.getTerminalSN(), holder.getContext());
                ToastUtils.showShortToast(holder.getContext(), "SN号已复制");
            }
        });

    }

    @Override
    protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
        broccoli.addPlaceholders(holder.findView(R.id.tv_sn), holder.findView(R.id.tv_state));
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_edit_list_item;
    }

    /**
     * 需要部分刷新的时候需要重写此方法
     *
     * @param holder   RecyclerViewHolder
     * @param position position
     */
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through onBindData; a non-empty one updates
        // only the checkbox, and a payload without a change bundle leaves the row as it is.
        if (CollectionUtils.isNullOrEmpty(payloads)) {
            //可变参数为空表示进行全量刷新
            Logger.e("正在进行全量刷新:" + position);
            onBindViewHolder(holder, position);
        } else {
            //可变参数不为空表示进行增量刷新
            //增量刷新时需要把对应的UI或者对象设置到可变参数里面
            Bundle bundle = WidgetUtils.getChangePayload(payloads);
            if (bundle == null) {
                return;
            }
            Logger.e("正在进行增量刷新:" + position);
            //按照可变参数bundle中设置的数据，根据对应的key值进行相应部件的刷新
            for (String key : bundle.keySet()) {
                if (KEY_SELECT_STATUS.equals(key)) {
                    holder.checked(R.id.scb_select, bundle.getBoolean(key));
                }
            }
        }
    }

    /**
     * 切换管理模式
     */
    public void switchManageMode() {
        setManageMode(!mIsManageMode);
    }

    /**
     * 设置管理模式
     *
     * @param manageMode 是否是管理模式
     */
    public void setManageMode(boolean manageMode) {
        // Returns early when the mode is unchanged, which avoids a full rebind; leaving manage
        // mode clears every selection and reports select-all as false, so re-entering starts with
        // nothing checked.
        if (mIsManageMode != manageMode) {
            mIsManageMode = manageMode;
            notifyDataSetChanged();
            if (!manageMode) {
                mSparseArray.clear();
                onAllSelectStatusChanged(false);
            }
        }
    }

    @Override
    public XRecyclerAdapter refresh(Collection<InventoryDetailBean.DataBean.InventoryInfosBean> models) {
        mSparseArray.clear();
        onAllSelectStatusChanged(false);
        return super.refresh(models);
    }

    @Override
    public XRecyclerAdapter loadMore(Collection<InventoryDetailBean.DataBean.InventoryInfosBean> models) {
        // Appended rows have no entry in the array and read as unchecked, so the list can no
        // longer be fully selected.
        onAllSelectStatusChanged(false);
        return super.loadMore(models);
    }

    /**
     * 进入选择模式
     *
     * @param position 长按的位置
     */
    public void enterManageMode(int position) {
        // The long-pressed row is marked before the mode switch, so the full rebind triggered by
        // setManageMode already shows it checked.
        mSparseArray.append(position, true);
        setManageMode(true);
    }

    /**
     * 更新选中状态
     *
     * @param position 当前点击项
     */
    public void updateSelectStatus(int position) {
        // Toggles the stored flag: for example, an unset position reads false and becomes true.
        // refreshPartly then receives KEY_SELECT_STATUS with the new value.
        mSparseArray.append(position, !mSparseArray.get(position));
        refreshAllSelectStatus();
        refreshPartly(position, KEY_SELECT_STATUS, mSparseArray.get(position));
    }

    private void refreshAllSelectStatus() {
        // Stops at the first unchecked position and reports false; it reports true only when every
        // position from 0 to getItemCount() - 1 is checked.
        for (int i = 0; i < getItemCount(); i++) {
            if (!mSparseArray.get(i)) {
                onAllSelectStatusChanged(false);
                return;
            }
        }
        onAllSelectStatusChanged(true);
    }

    public void setSelectAll(boolean selectAll) {
        // The field is set directly rather than through onAllSelectStatusChanged, so the control
        // that called this is not notified back; selecting marks positions up to the current item
        // count, and deselecting removes every entry.
        mIsSelectAll = selectAll;
        if (selectAll) {
            for (int i = 0; i < getItemCount(); i++) {
                mSparseArray.append(i, true);
            }
        } else {
            mSparseArray.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isManageMode() {
        return mIsManageMode;
    }

    public void onAllSelectStatusChanged(boolean selectAll) {
        if (mIsSelectAll != selectAll) {
            mIsSelectAll = selectAll;
            if (mListener != null) {
                mListener.onAllSelectStatusChanged(selectAll);
            }
        }
    }

    /**
     * Indices come back in ascending order, and only positions below getItemCount() are
     * considered; getSelectList runs the same scan but returns the row models.
     */
    public List<Integer> getSelectedIndexList() {
        List<Integer> indexList = new ArrayList<>();
        for (int index = 0; index < getItemCount(); index++) {
            if (mSparseArray.get(index)) {
                indexList.add(index);
            }
        }
        return indexList;
    }


    public List<InventoryDetailBean.DataBean.InventoryInfosBean> getSelectList() {
        List<InventoryDetailBean.DataBean.InventoryInfosBean> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (mSparseArray.get(i)) {
                list.add(getItem(i));
            }
        }

        return list;
    }

    public interface OnAllSelectStatusChangeListener {
        void onAllSelectStatusChanged(boolean isSelectAll);
    }

}
