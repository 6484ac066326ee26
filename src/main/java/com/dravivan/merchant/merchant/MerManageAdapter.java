/*
 * Shows a list of merchants as RecyclerView rows and turns taps on them into navigation.
 * onBindViewHolder reads one bean per row and sets its time, code, name, a colored status label
 * and a type tag. Merchant status and config status decide which of the edit, bind and confirm
 * buttons show. Taps copy the code or name to the clipboard, open an edit or detail activity, open
 * a SelectTypeDialog, or show a shared popup whose two entries forward the merchant ID to the
 * OnAuthListener. The list, context and that popup are fields shared by all rows; if
 * setAuthListener was never called, popup taps only close the popup.
 */
package com.dravivan.merchant.merchant;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.editmerchant.EditBaseInfoActivity;
import com.dravivan.merchant.enter.ImportActivity;
import com.dravivan.merchant.enter.MirActivity;
import com.dravivan.merchant.enter.OtherActivity;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.utils.DensityUtil;
import com.dravivan.merchant.view.SelectTypeDialog;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.List;

public class MerManageAdapter extends RecyclerView.Adapter<MerManageAdapter.ViewHolder> {

    private String tag;
    private Context context;
    /**
     * Content view of formWindow, inflated once together with it and reused for every row's popup.
     */
    private View fromView;
    /**
     * One popup shared by all rows, created on first use in itemOptPop and afterwards only
     * re-anchored and re-shown.
     */
    private PopupWindow formWindow;
    /**
     * Receives the popup choices; it may stay null, in which case those choices only dismiss the
     * popup.
     */
    private OnAuthListener authListener;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up once the
     * adapter is notified of them.
     */
    private List<MyMerchantListBean.DataBean.MerchantListInfoBean> dataBeanList;
    /**
     * Keeps only the most recently opened bind dialog; each bind tap replaces it with a new one.
     */
    private SelectTypeDialog dialog;

    /**
     * The list must not be null, since getItemCount and onBindViewHolder read it without a check.
     */
    public MerManageAdapter(Context context, List<MyMerchantListBean.DataBean.MerchantListInfoBean> dataBeanList, String tag) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.tag = tag;
    }

    public void setAuthListener(OnAuthListener listener) {
        this.authListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.mer_manage_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // position must lie within the list. A null entry is allowed: it skips every text and
        // visibility update, and its click handlers do nothing.
        final MyMerchantListBean.DataBean.MerchantListInfoBean dataBean = dataBeanList.get(position);

        if (dataBean != null) {
            // Null time, code and name are replaced by empty strings before display.
            holder.tvTime.setText(dataBean.getCreateTime() == null ? "" : dataBean.getCreateTime());
            holder.tv_merchant_code.setText(dataBean.getMerchantCode() == null ? "" : dataBean.getMerchantCode());
            holder.tv_merchant_name.setText(dataBean.getMerchantName() == null ? "" : dataBean.getMerchantName());

            // Each branch sets the label color and text and all four action views, so a recycled
            // row does not keep visibility from its previous merchant. For example, status "0"
            // gives a gray label with only the edit button in a visible action row, while status
            // "1" hides the whole row.
            if (dataBean.getMerchantStatus() != null) {
                if (dataBean.getMerchantStatus().equals("0")) {
                    holder.tvState.setTextColor(context.getResources().getColor(R.color.text_gray));
                    holder.tvState.setText(dataBean.getMerchantStatusChn());
                    holder.btn_edit_merchant.setVisibility(View.VISIBLE);
                    holder.btn_bind.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_opt.setVisibility(View.VISIBLE);
                } else if (dataBean.getMerchantStatus().equals("1")) {
                    holder.tvState.setTextColor(context.getResources().getColor(R.color.text_orange));
                    holder.tvState.setText(dataBean.getMerchantStatusChn());
                    holder.btn_edit_merchant.setVisibility(View.GONE);
                    holder.btn_bind.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_opt.setVisibility(View.GONE);
                } else if (dataBean.getMerchantStatus().equals("4")) {
                    // Under status "4" the label text comes from the config status instead of the
                    // merchant status. Config status "1" only changes the color to green, and both
                    // cases show all three buttons.
                    if ("1".equals(dataBean.getConfigStatus())) {
                        holder.tvState.setTextColor(context.getResources().getColor(R.color.md_green_900));
                        holder.tvState.setText(dataBean.getConfigStatusChn());
                        holder.btn_edit_merchant.setVisibility(View.VISIBLE);
                        holder.btn_bind.setVisibility(View.VISIBLE);
                        holder.btn_confirm.setVisibility(View.VISIBLE);
                        holder.ll_opt.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvState.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        holder.tvState.setText(dataBean.getConfigStatusChn());
                        holder.btn_edit_merchant.setVisibility(View.VISIBLE);
                        holder.btn_bind.setVisibility(View.VISIBLE);
                        holder.btn_confirm.setVisibility(View.VISIBLE);
                        holder.ll_opt.setVisibility(View.VISIBLE);
                    }
                } else if (dataBean.getMerchantStatus().equals("5")) {
                    holder.tvState.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.tvState.setText(dataBean.getMerchantStatusChn());
                    holder.btn_edit_merchant.setVisibility(View.VISIBLE);
                    holder.btn_bind.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_opt.setVisibility(View.VISIBLE);
                } else {
                    // Any other status shows its label in gray and hides the action row.
                    holder.tvState.setTextColor(context.getResources().getColor(R.color.text_gray));
                    holder.tvState.setText(dataBean.getMerchantStatusChn());
                    holder.btn_edit_merchant.setVisibility(View.GONE);
                    holder.btn_bind.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_opt.setVisibility(View.GONE);
                }
            } else {
                // A merchant with no status shows the fixed label "未提交" and, like status "0",
                // offers only the edit button.
                holder.tvState.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tvState.setText("未提交");
                holder.btn_edit_merchant.setVisibility(View.VISIBLE);
                holder.btn_bind.setVisibility(View.GONE);
                holder.btn_confirm.setVisibility(View.GONE);
                holder.ll_opt.setVisibility(View.VISIBLE);
            }
        }

        // Exactly one of the four type tags is made visible, matched on the Chinese type name
        // carried by the bean; a merchant of no type shows none.
        if (dataBean != null) {
            // All four tags are hidden first so that a recycled row does not keep the tag of the
            // merchant it showed before.
            holder.tv_merchant_mir.setVisibility(View.GONE);
            holder.tv_merchant_bus.setVisibility(View.GONE);
            holder.tv_merchant_com.setVisibility(View.GONE);
            holder.tv_merchant_other.setVisibility(View.GONE);
            if (dataBean.getMerchantType() != null) {
                if (dataBean.getMerchantType().equals("自然人")) {
                    holder.tv_merchant_mir.setVisibility(View.VISIBLE);
                    holder.tv_merchant_bus.setVisibility(View.GONE);
                    holder.tv_merchant_com.setVisibility(View.GONE);
                    holder.tv_merchant_other.setVisibility(View.GONE);
                }
            }

            if (dataBean.getMerchantType() != null) {
                if (dataBean.getMerchantType().equals("企业")) {
                    holder.tv_merchant_mir.setVisibility(View.GONE);
                    holder.tv_merchant_bus.setVisibility(View.GONE);
                    holder.tv_merchant_com.setVisibility(View.VISIBLE);
                    holder.tv_merchant_other.setVisibility(View.GONE);
                }
            }

            if (dataBean.getMerchantType() != null) {
                if (dataBean.getMerchantType().equals("个体商户")) {
                    holder.tv_merchant_mir.setVisibility(View.GONE);
                    holder.tv_merchant_bus.setVisibility(View.VISIBLE);
                    holder.tv_merchant_com.setVisibility(View.GONE);
                    holder.tv_merchant_other.setVisibility(View.GONE);
                }
            }

            if (dataBean.getMerchantType() != null) {
                if (dataBean.getMerchantType().equals("其他组织机构")) {
                    holder.tv_merchant_mir.setVisibility(View.GONE);
                    holder.tv_merchant_bus.setVisibility(View.GONE);
                    holder.tv_merchant_com.setVisibility(View.GONE);
                    holder.tv_merchant_other.setVisibility(View.VISIBLE);
                }
            }

            // Both copy handlers close over this row's bean, so they are reassigned on every bind.
            // A null code or name copies an empty string, but the toast still reports a copy.
            holder.ll_merchant_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyContentToClipboard(dataBean.getMerchantCode() == null ? "" : dataBean.getMerchantCode(), context);
                    ToastUtils.showShortToast(context, "商户号已复制");
                }
            });

            holder.ll_merchant_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyContentToClipboard(dataBean.getMerchantName() == null ? "" : dataBean.getMerchantName(), context);
                    ToastUtils.showShortToast(context, "商户名称已复制");
                }
            });

        }

        holder.btn_edit_merchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing follows the type string. Each of the four known types opens its own
                // activity with the bean serialized under "dataBean" and a type-specific "title".
                // A type outside the four does nothing, and a null type opens EditBaseInfoActivity
                // with only the bean.
                if (dataBean != null) {
                    if (dataBean.getMerchantType() != null) {
                        if (dataBean.getMerchantType().equals("自然人")) {
                            Intent intent = new Intent(context, MirActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dataBean", dataBean);
                            bundle.putString("title", "小微变更");
                            // "TAG" is set to "5" when the status is "5" or null and left out
                            // otherwise, the same in all four branches. For example, an "企业"
                            // merchant with status "0" opens ImportActivity titled "企业变更" with no
                            // TAG extra.
                            if (dataBean.getMerchantStatus() != null) {
                                if (dataBean.getMerchantStatus().equals("5")) {
                                    bundle.putString("TAG", "5");
                                }
                            } else {
                                bundle.putString("TAG", "5");
                            }
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (dataBean.getMerchantType().equals("企业")) {
                            Intent intent = new Intent(context, ImportActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dataBean", dataBean);
                            bundle.putString("title", "企业变更");
                            if (dataBean.getMerchantStatus() != null) {
                                if (dataBean.getMerchantStatus().equals("5")) {
                                    bundle.putString("TAG", "5");
                                }
                            } else {
                                bundle.putString("TAG", "5");
                            }
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (dataBean.getMerchantType().equals("个体商户")) {
                            Intent intent = new Intent(context, SelfEmployedActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dataBean", dataBean);
                            bundle.putString("title", "个体变更");
                            if (dataBean.getMerchantStatus() != null) {
                                if (dataBean.getMerchantStatus().equals("5")) {
                                    bundle.putString("TAG", "5");
                                }
                            } else {
                                bundle.putString("TAG", "5");
                            }
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (dataBean.getMerchantType().equals("其他组织机构")) {
                            Intent intent = new Intent(context, OtherActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dataBean", dataBean);
                            bundle.putString("title", "其他组织机构变更");
                            if (dataBean.getMerchantStatus() != null) {
                                if (dataBean.getMerchantStatus().equals("5")) {
                                    bundle.putString("TAG", "5");
                                }
                            } else {
                                bundle.putString("TAG", "5");
                            }
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, EditBaseInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dataBean", dataBean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
        });

        holder.btn_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBean != null) {
                    // The dialog receives only the merchant ID and the CustomDialog style; what it
                    // does with them is decided inside SelectTypeDialog.
                    dialog = new SelectTypeDialog(context, dataBean.getMerchantID(), R.style.CustomDialog);
                    dialog.show();
                }
            }
        });

        holder.btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBean != null) {
                    // The tapped confirm button is the anchor, so the shared popup drops down
                    // under the row that was tapped.
                    itemOptPop(view, dataBean.getMerchantID());
                }
            }
        });

        holder.ll_is_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts empty and stays empty for a null or unknown type. Otherwise "自然人" gives
                // "1", "企业" gives "0", "个体商户" gives "2" and "其他组织机构" gives "4".
                String MerchantType = "";
                if (dataBean != null) {
                    if (dataBean.getMerchantType() != null) {
                        if (dataBean.getMerchantType().equals("自然人")) {
                            MerchantType = "1";
                        } else if (dataBean.getMerchantType().equals("企业")) {
                            MerchantType = "0";
                        } else if (dataBean.getMerchantType().equals("个体商户")) {
                            MerchantType = "2";
                        } else if (dataBean.getMerchantType().equals("其他组织机构")) {
                            MerchantType = "4";
                        }
                    }

                    // The detail screen gets the merchant ID and the type code rather than the
                    // bean, and isCommit is always "0" from this list.
                    Intent intent = new Intent(context, MerDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantID", dataBean.getMerchantID());
                    bundle.putString("isCommit", "0");
                    bundle.putString("MerchantType", MerchantType);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Creates the popup and its view only on the first call, sized to 80 by 90 dp converted to
     * pixels through DensityUtil. Later calls reuse both, so the size is fixed after the first
     * show.
     */
    private void itemOptPop(View view, String merchantId) {
        if (formWindow == null) {
            LayoutInflater lay = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            fromView = lay.inflate(R.layout.pop_type_item, null);
            int width = DensityUtil.dip2px(context, 80f);
            int height = DensityUtil.dip2px(context, 90f);
            formWindow = new PopupWindow(fromView, width, height);
        }

        // Being focusable and outside-touchable with a background drawable lets a tap outside or
        // the back key dismiss the popup; these settings are reapplied on each show.
        formWindow.setFocusable(true);
        formWindow.setOutsideTouchable(true);
        formWindow.setBackgroundDrawable(new BitmapDrawable());
        fromView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        formWindow.showAsDropDown(view, 0, 0);

        // Listeners are rebound after each show because the popup is shared. The new ones capture
        // this merchantId and replace those of the previously tapped row.
        setButtonListeners(fromView, merchantId);
    }

    /**
     * pop_type_item must contain layout_opt_down and layout_opt_delete, since both are cast and
     * used without a null check.
     */
    private void setButtonListeners(View v, String MerchantID) {
        LinearLayout ll_opt_down = (LinearLayout) v.findViewById(R.id.layout_opt_down);
        LinearLayout ll_opt_delete = (LinearLayout) v.findViewById(R.id.layout_opt_delete);

        ll_opt_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before the listener runs, so whatever the listener opens
                // does not appear with the popup still showing.
                if (formWindow != null && formWindow.isShowing())
                    formWindow.dismiss();
                if (authListener != null) {
                    // layout_opt_down maps to onWxAuth and layout_opt_delete to onZfbAuth. The
                    // layout IDs do not match the callback names, so follow this wiring when
                    // editing either.
                    authListener.onWxAuth(MerchantID);
                }
            }
        });

        ll_opt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (formWindow != null && formWindow.isShowing())
                    formWindow.dismiss();
                if (authListener != null) {
                    authListener.onZfbAuth(MerchantID);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Null entries are counted too; each gets a row whose bind skips all updates.
        return dataBeanList.size();
    }

    /**
     * Replaces whatever is on the system clipboard with str as plain text under the label "Label".
     * It uses the context passed in, not the field.
     */
    public void copyContentToClipboard(String str, Context context) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", str);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Looks up each row view once by ID when the holder is created, so binding reuses the
     * references. The casts require those IDs in mer_manage_item to have the matching widget
     * types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private TextView tvState;
        private TextView tv_merchant_code;
        private TextView tv_merchant_name;
        private LinearLayout ll_item;
        private RelativeLayout ll_is_like;
        private Button btn_edit_merchant;
        private TextView tv_merchant_mir;
        private TextView tv_merchant_com;
        private TextView tv_merchant_bus;
        private TextView tv_merchant_other;
        private LinearLayout ll_opt;
        private Button btn_confirm;
        private Button btn_bind;
        private LinearLayout ll_merchant_name;
        private LinearLayout ll_merchant_code;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tv_merchant_code = (TextView) itemView.findViewById(R.id.tv_merchant_code);
            tv_merchant_name = (TextView) itemView.findViewById(R.id.tv_merchant_name);
            ll_is_like = (RelativeLayout) itemView.findViewById(R.id.ll_is_like);
            btn_edit_merchant = (Button) itemView.findViewById(R.id.btn_edit_merchant);
            tv_merchant_mir = (TextView) itemView.findViewById(R.id.tv_merchant_mir);
            tv_merchant_com = (TextView) itemView.findViewById(R.id.tv_merchant_com);
            tv_merchant_bus = (TextView) itemView.findViewById(R.id.tv_merchant_bus);
            tv_merchant_other = (TextView) itemView.findViewById(R.id.tv_merchant_other);
            ll_opt = (LinearLayout) itemView.findViewById(R.id.ll_opt);
            btn_confirm = (Button) itemView.findViewById(R.id.btn_confirm);
            btn_bind = (Button) itemView.findViewById(R.id.btn_bind);
            ll_merchant_name = (LinearLayout) itemView.findViewById(R.id.ll_merchant_name);
            ll_merchant_code = (LinearLayout) itemView.findViewById(R.id.ll_merchant_code);
        }
    }

    /**
     * Implemented by the list's owner to handle the two popup choices. Both receive the merchant
     * ID of the row whose confirm button opened the popup.
     */
    public interface OnAuthListener {
        void onWxAuth(String merchantId);

        void onZfbAuth(String merchantId);
    }

}
