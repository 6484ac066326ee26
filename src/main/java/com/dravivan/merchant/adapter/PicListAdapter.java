/*
 * Shows picture rows for several bean types, each with an image and a type label, and offers edit
 * and delete actions per row through one shared popup. onBindViewHolder checks each element's
 * runtime type, loads its URL with Glide or sets a ready bitmap, and records the picture id and
 * type code in a map. The type code selects a built-in label, or else a name looked up in the
 * ChannelTypeBean that the caller supplies. Tapping the image reports the row position to
 * OnItemClickListener, and tapping the option area opens the popup, whose buttons call
 * OnItemOptListener with that row's id and type.
 */
package com.dravivan.merchant.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.service.BitMapBean;
import com.dravivan.merchant.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicListAdapter<T> extends RecyclerView.Adapter<PicListAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Held by reference; the caller must notify the adapter after changing it, and a null list
     * makes binding and counting throw.
     */
    private List<T> picList;
    private int adapterType;

    /**
     * Lookup table for type codes outside the built-in set; it stays null until setChannelTypeBean
     * is called.
     */
    private ChannelTypeBean channelTypeBean;

    private DisplayImageOptions defaultDisplayImageOptions;// 实例化一个DisplayImageOptions

    public void setChannelTypeBean(ChannelTypeBean channelTypeBean) {
        this.channelTypeBean = channelTypeBean;
        // Rebinds every row so that labels for unknown codes are worked out again now that the
        // lookup table is present.
        notifyDataSetChanged();
    }

    public ChannelTypeBean getChannelTypeBean() {
        return channelTypeBean;
    }

    public PicListAdapter(Context context, List<T> picList, int adapterType) {
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)// 设置更含图片分辨率
                .cacheOnDisk(true)// SDCard/data/data
                .cacheInMemory(false)// 不缓存到内存中
                .showImageOnLoading(R.mipmap.media_icon_32dp)
                .build();// 创建
        this.context = context;
        this.picList = picList;
        this.adapterType = adapterType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.int_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The element is tested against all five supported types with separate ifs. An element
        // that matches none leaves picType as "" and picInfo empty, so its label comes from the
        // fallback branch and the popup receives null for both id and type.
        T t = picList.get(position);
        String picType = "";
        // A new map is made on each bind and captured by this row's option handler, so the popup
        // always acts on the id and type of the row that opened it.
        Map<String, String> picInfo = new HashMap<>(); //图片信息通用存储组装
        if (t instanceof MirMerchantBean.DataBean.PicInfoBean) {
            MirMerchantBean.DataBean.PicInfoBean picInfoBean = (MirMerchantBean.DataBean.PicInfoBean) t;
            // Shows a placeholder while loading and the error drawable on failure; Glide's disk
            // cache is skipped, so a rebind fetches the URL again rather than reading it from
            // disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_image)
                    .error(R.drawable.mis_default_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(picInfoBean.getPicUrl()).apply(options).into(holder.iv_cover);
            picType = picInfoBean.getPicType();
            picInfo.put("PicID", picInfoBean.getPicID());
            picInfo.put("PicType", picInfoBean.getPicType());
        }
        if (t instanceof BusinessBean.DataBean.PicInfoBean) {
            BusinessBean.DataBean.PicInfoBean picInfoBean = (BusinessBean.DataBean.PicInfoBean) t;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_image)
                    .error(R.drawable.mis_default_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(picInfoBean.getPicUrl()).apply(options).into(holder.iv_cover);
            picType = picInfoBean.getPicType();
            picInfo.put("PicID", picInfoBean.getPicID());
            picInfo.put("PicType", picInfoBean.getPicType());
        }
        if (t instanceof CompanyBean.DataBean.PicInfoBean) {
            CompanyBean.DataBean.PicInfoBean picInfoBean = (CompanyBean.DataBean.PicInfoBean) t;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_image)
                    .error(R.drawable.mis_default_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(picInfoBean.getPicUrl()).apply(options).into(holder.iv_cover);
            picType = picInfoBean.getPicType();
            picInfo.put("PicID", picInfoBean.getPicID());
            picInfo.put("PicType", picInfoBean.getPicType());
        }
        if (t instanceof MerchantDetailBean.DataBean.PicInfoBean) {
            MerchantDetailBean.DataBean.PicInfoBean picInfoBean = (MerchantDetailBean.DataBean.PicInfoBean) t;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_image)
                    .error(R.drawable.mis_default_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(picInfoBean.getPicUrl()).apply(options).into(holder.iv_cover);
            picType = picInfoBean.getPicType();
            picInfo.put("PicID", picInfoBean.getPicID());
            picInfo.put("PicType", picInfoBean.getPicType());
        }
        // A bitmap already held in memory is set directly without Glide, and its PicID is recorded
        // as "", so a delete started from this row passes an empty id.
        if (t instanceof BitMapBean) {
            BitMapBean bitMapBean = (BitMapBean) t;
            holder.iv_cover.setImageBitmap(bitMapBean.getBmp());
            picType = bitMapBean.getPicType();
            picInfo.put("PicID", "");
            picInfo.put("PicType", bitMapBean.getPicType());
        }
        // Codes 10 to 24, 26 to 28 and 99 have built-in labels. Any other code, such as "25" or
        // "", goes to the else branch.
        if (picType.equals("10")) {
            holder.tv_type.setText("营业执照");
        } else if (picType.equals("11")) {
            holder.tv_type.setText("税务登记证");
        } else if (picType.equals("12")) {
            holder.tv_type.setText("组织机构证");
        } else if (picType.equals("13")) {
            holder.tv_type.setText("法人身份证(正面)");
        } else if (picType.equals("14")) {
            holder.tv_type.setText("法人身份证(反面)");
        } else if (picType.equals("15")) {
            holder.tv_type.setText("商户协议");
        } else if (picType.equals("16")) {
            holder.tv_type.setText("商户信息调查表");
        } else if (picType.equals("17")) {
            holder.tv_type.setText("授权书");
        } else if (picType.equals("18")) {
            holder.tv_type.setText("开户许可证");
        } else if (picType.equals("19")) {
            holder.tv_type.setText("银行卡正面");
        } else if (picType.equals("20")) {
            holder.tv_type.setText("银行卡反面");
        } else if (picType.equals("21")) {
            holder.tv_type.setText("结算人身份证正面");
        } else if (picType.equals("22")) {
            holder.tv_type.setText("结算人身份证反面");
        } else if (picType.equals("23")) {
            holder.tv_type.setText("手持身份证照");
        } else if (picType.equals("24")) {
            holder.tv_type.setText("手持银行卡照");
        } else if (picType.equals("26")) {
            holder.tv_type.setText("门头照");
        } else if (picType.equals("27")) {
            holder.tv_type.setText("场景照");
        } else if (picType.equals("28")) {
            holder.tv_type.setText("收银台照");
        } else if (picType.equals("99")) {
            holder.tv_type.setText("其他");
        } else {
            // With a lookup table, a code it does not contain gets "" from getImageNamebyType and
            // the label is blank. Without a table, the row shows the fixed "undefined" text.
            if (channelTypeBean != null) {
                holder.tv_type.setText(getImageNamebyType(picType));
            } else {
                holder.tv_type.setText("其他未定义");
            }
        }
        holder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured at this bind, not a position read at tap time.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        //图片浏览时adapterType是0，隐藏操作按钮，否则显示
        if (adapterType == 0) {
            holder.rl_item_opt.setVisibility(View.GONE);
        } else {
            holder.rl_item_opt.setVisibility(View.VISIBLE);
        }
        // The handler is set on every bind whatever the visibility; when adapterType is 0 the area
        // is gone and cannot be tapped.
        holder.rl_item_opt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemOptPop(view, picInfo.get("PicID"), picInfo.get("PicType"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the popup's edit and delete actions; while it is null, the buttons only close the
     * popup.
     */
    private OnItemOptListener optListener;
    // 申明pop的view
    private View fromView;
    /**
     * One popup for the whole adapter, created on first use and reused for every row; fromView is
     * its content view.
     */
    private PopupWindow formWindow;

    public void setListener(OnItemOptListener optListener) {
        this.optListener = optListener;
    }

    /**
     * 点击事件，显示popupmenu
     */
    private void itemOptPop(View view, String picId, String picType) {
        // Only the first call inflates the popup and sets its 80 by 90 dp size through
        // DensityUtil.dip2px; later calls reuse that window, so size changes here take effect only
        // when it is first created.
        if (formWindow == null) {
            // 一个自定义的布局，作为显示的内容
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            fromView = inflater.inflate(R.layout.popup_pic_item_opt, null);
            // popWindow的宽度和高度
            int o_width = DensityUtil.dip2px(context, 80);
            int o_height = DensityUtil.dip2px(context, 90);
            // 创建一个PopupWindow
            // 参数1： contentView 指定PopupWindow的内容
            // 参数2： width 指定PopupWindow的宽度
            // 参数3： height 指定PopupWindow的高度
            formWindow = new PopupWindow(fromView, o_width, o_height);
        }
        // Reapplied on each show. Focusable plus outside-touchable lets a tap outside the popup
        // close it, once the background below is set.
        formWindow.setFocusable(true);
        formWindow.setOutsideTouchable(true);
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        formWindow.setBackgroundDrawable(new BitmapDrawable());

        // Measures the content without size limits before it is shown.
        fromView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Opens under the tapped option area, shifted 50 to the left; showAsDropDown takes these
        // offsets in pixels, not dp.
        formWindow.showAsDropDown(view, -50, 0);
        // Rebinding the buttons on every show is needed because the content view is shared;
        // without it the buttons would keep the id and type of whichever row set them last.
        setButtonListeners(fromView, picId, picType);
    }


    /**
     * Finds the two action buttons in the shared popup view and replaces their click handlers with
     * ones bound to this picId and picType.
     */
    private void setButtonListeners(View fromView, String picId, String picType) {

        LinearLayout ll_opt_down = (LinearLayout) fromView.findViewById(R.id.layout_opt_down);
        LinearLayout ll_opt_delete = (LinearLayout) fromView.findViewById(R.id.layout_opt_delete);

        ll_opt_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before notifying the listener, so it is gone by the time the
                // listener's own handling starts.
                if (formWindow != null && formWindow.isShowing()) {
                    formWindow.dismiss();
                }

                if (optListener != null) {
                    optListener.onEditPic(picId, picType);
                }
            }
        });
        ll_opt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (formWindow != null && formWindow.isShowing()) {
                    formWindow.dismiss();
                }
                if (optListener != null) {
                    // Delete passes only the id, which is "" for in-memory bitmap rows and null
                    // for elements of an unsupported type.
                    optListener.onDeletePic(picId);
                }
            }
        });
    }

    /**
     * 根据类型查询对应的图片类型名称
     */
    private String getImageNamebyType(String aptitudeType) {
        // Scans every entry and keeps the last match, so when codes repeat the later entry wins;
        // no match returns "". channelTypeBean must be non-null, which the only caller checks
        // first.
        String zName = "";
        for (ChannelTypeBean.DataBean dataBean : channelTypeBean.getData()) {
            // Exact string comparison, so "10" does not match " 10".
            if (dataBean.getAptitudesType().equals(aptitudeType)) {
                zName = dataBean.getAptitudesTypeName();
            }
        }
        return zName;
    }


    /**
     * item内容的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_cover;
        public TextView tv_type;
        private RelativeLayout rl_item_opt;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            rl_item_opt = (RelativeLayout) itemView.findViewById(R.id.rl_item_opt);
        }
    }

    /**
     * onEditPic receives both the id and the type code, while onDeletePic receives only the id.
     */
    public interface OnItemOptListener {
        void onDeletePic(String picId);

        void onEditPic(String picId, String picType);
    }
}
