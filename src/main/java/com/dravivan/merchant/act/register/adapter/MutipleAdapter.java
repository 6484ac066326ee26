/*
 * Builds an editable form from a list of field descriptors, choosing for each field a text input,
 * a dropdown or an image row from its field type. getItemViewType maps the type to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Text edits
 * and spinner choices are written straight back into the beans with setFieldValue, so the caller
 * reads the entered values from the same list through getDataListBeans. Tapping an image reports
 * that field's ID to OnPicListener, which lets the caller supply the picture.
 */
package com.dravivan.merchant.act.register.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.dravivan.merchant.R;
import com.dravivan.merchant.act.register.MerSignInfo;

import java.util.ArrayList;
import java.util.List;

public class MutipleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MerSignInfo.DataBean.RepDataListBean> dataListBeans;
    private OnPicListener listener;

    public interface OnPicListener {
        void onSelectPic(String id);
    }

    public void setListener(OnPicListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the same list the rows write into, so it holds the user's current inputs.
     */
    public List<MerSignInfo.DataBean.RepDataListBean> getDataListBeans() {
        return dataListBeans;
    }

    /**
     * This only replaces the reference. The RecyclerView is not told about the change here.
     */
    public void setDataListBeans(List<MerSignInfo.DataBean.RepDataListBean> dataListBeans) {
        this.dataListBeans = dataListBeans;
    }

    public MutipleAdapter(Context context, List<MerSignInfo.DataBean.RepDataListBean> dataListBeans) {
        this.context = context;
        this.dataListBeans = dataListBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cases match the values returned by getItemViewType. Any other value falls back to
        // the text input layout.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.input_text_item, parent, false);
                return new InputViewHolder(view);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
                return new SpannerViewHolder(view2);
            case 3:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_item, parent, false);
                return new ImageViewHolder(view3);
            default:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.input_text_item, parent, false);
                return new InputViewHolder(view4);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final MerSignInfo.DataBean.RepDataListBean bean = dataListBeans.get(position);
        if (holder instanceof InputViewHolder) {
            InputViewHolder viewHolder = (InputViewHolder) holder;
            viewHolder.field_name.setText(bean.getFieldName());
            // The old watcher still points at the position this holder was last bound to. If it
            // stayed attached, the setText below would copy this bean's value into that other
            // bean.
            if (viewHolder.watcher != null) {
                viewHolder.et_input_content.removeTextChangedListener(viewHolder.watcher);
            }
            // The text is filled in before the new watcher is attached, so the initial fill does
            // not trigger a write-back.
            viewHolder.et_input_content.setText(bean.getFieldValue());
            viewHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is stored in the bean at the bound position, which keeps the list
                    // current without any extra call.
                    dataListBeans.get(position).setFieldValue(s.toString());
                }
            };
            viewHolder.et_input_content.addTextChangedListener(viewHolder.watcher);
        }

        if (holder instanceof SpannerViewHolder) {
            SpannerViewHolder viewHolder = (SpannerViewHolder) holder;
            viewHolder.field_name.setText(bean.getFieldName());

            String fieldValues = bean.getFieldValues();
            // When there is no option string, the spinner keeps whatever adapter and selection it
            // already had.
            if(fieldValues != null) {
                // The pipe is escaped because split takes a regex. For example, "A|B|C" gives
                // options A, B and C, listed after the placeholder entry at index 0.
                String[] values = fieldValues.split("\\|");
                List<String> data = new ArrayList<>();
                data.add("请选择");
                for (String item : values) {
                    data.add(item);
                }
                ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, data);
                viewHolder.spinner.setAdapter(adapter);
                viewHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Choosing index 0 stores the placeholder text itself as the field value.
                        dataListBeans.get(position).setFieldValue(data.get(pos));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // indexOf returns -1 when the stored value is not an option and 0 when it equals
                // the placeholder; both cases select index 0. A stored "B" from the example above
                // gives index 2.
                int selected = data.indexOf(bean.getFieldValue());
                viewHolder.spinner.setSelection(selected > 0 ? selected : 0, false);
            }


        }

        if (holder instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            viewHolder.tv_img_tip.setText(bean.getFieldName());
            // With no value yet, nothing is loaded and the view shows its layout image.
            if(!TextUtils.isEmpty(bean.getFieldValue())){
                // The current time as the signature gives each bind a new cache key, so Glide
                // loads the image again rather than serving a cached copy. This lets a replaced
                // picture at the same path show up.
                Glide.with(context).load(bean.getFieldValue())
                        .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                        .into(viewHolder.iv_image_item);
            } else {
                // Clearing cancels any load still pending for this recycled view, so it cannot
                // later overwrite the default drawable set next.
                Glide.with(context).clear(viewHolder.iv_image_item);
                viewHolder.iv_image_item.setImageDrawable(viewHolder.defaultImage);
            }
            viewHolder.iv_image_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The field ID is read when the click happens, using the position captured
                        // at bind time.
                        listener.onSelectPic(dataListBeans.get(position).getFieldID());
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        MerSignInfo.DataBean.RepDataListBean bean = dataListBeans.get(position);
        // Each type is compared as a string: "1" for text, "2" for spinner, "3" for image. Any
        // other value is shown as text input.
        if (bean.getFieldType().equals("1")) {
            return 1;
        }

        if (bean.getFieldType().equals("2")) {
            return 2;
        }

        if (bean.getFieldType().equals("3")) {
            return 3;
        }
        return 1;
    }


    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }


    public static class InputViewHolder extends RecyclerView.ViewHolder {
        private TextView field_name;
        private RelativeLayout ll_input_item;
        private EditText et_input_content;
        /**
         * Holds the watcher added at the last bind so the next bind can detach it first.
         */
        private TextWatcher watcher;

        public InputViewHolder(@NonNull View itemView) {
            super(itemView);
            field_name = itemView.findViewById(R.id.field_name);
            ll_input_item = itemView.findViewById(R.id.ll_input_item);
            et_input_content = itemView.findViewById(R.id.et_input_content);
        }
    }

    public static class SpannerViewHolder extends RecyclerView.ViewHolder {
        private TextView field_name;
        private RelativeLayout ll_spinner_item;
        private Spinner spinner;

        public SpannerViewHolder(@NonNull View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.spinner);
            field_name = itemView.findViewById(R.id.field_name);
            ll_spinner_item = itemView.findViewById(R.id.ll_spinner_item);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_img_tip;
        private ImageView iv_image_item;
        private RelativeLayout ll_rec;
        private Drawable defaultImage;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image_item = itemView.findViewById(R.id.iv_image_item);
            // The layout's initial drawable is captured before any load replaces it, so rows with
            // an empty value can restore it.
            defaultImage = iv_image_item.getDrawable();
            ll_rec = itemView.findViewById(R.id.ll_rec);
            tv_img_tip = itemView.findViewById(R.id.tv_img_tip);
        }
    }
}
