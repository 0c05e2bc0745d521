/*
 * Shows a shipment's trace entries in logistics_info_item rows, each with the accept station and
 * accept time. How a row is styled depends only on its data position, not on any field of the
 * entry.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.TracesByJsonBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class LogisticsInformationAdapter extends RecyclerArrayAdapter<TracesByJsonBean.TracesBean> {

    public LogisticsInformationAdapter(Context context, List<TracesByJsonBean.TracesBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<TracesByJsonBean.TracesBean> {
        private TextView address_tv = $(R.id.logistics_address_tv);
        private TextView time_tv = $(R.id.logistics_time_tv);
        private ImageView state_img = $(R.id.logistis_state_img);
        private TextView image_tv = $(R.id.logistis_state_tv);

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.logistics_info_item);
        }

        @Override
        public void setData(final TracesByJsonBean.TracesBean bean) {
            Log.i("ViewHolder","position"+getDataPosition());
            // Station and time strings are shown unchanged, and nothing below depends on their
            // contents.
            address_tv.setText(bean.getAcceptStation());
            time_tv.setText(bean.getAcceptTime());
            // Data position 0 is given the highlight background, state image and address colour;
            // other positions get the layout's plain ones back, as a recycled row may carry them.
            if (getDataPosition() == 0) {
                // Color.parseColor takes a "#RRGGBB" string and throws IllegalArgumentException on
                // a malformed one; all six colors used here are fixed literals.
                image_tv.setBackgroundColor(Color.parseColor("#E55516"));
                state_img.setImageResource(R.drawable.chkwl_zxzht3x);
                address_tv.setTextColor(Color.parseColor("#EC6B1A"));
            } else {
                image_tv.setBackgroundColor(Color.parseColor("#DDDDDD"));
                state_img.setImageResource(R.drawable.gray_dots);
                address_tv.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
