/*
 * Shows the top-level goods categories as a list in which an entry can be marked as selected. The
 * selection state lives in each entry's public isSelect flag, not in the adapter. setData restyles
 * each row purely from that flag, so after the flags change, a list refresh is what updates the
 * look.
 */
package com.selreren.tv.mvp.adapter.Mall;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsClassificationBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class GoodsClassificationAdapter extends RecyclerArrayAdapter<GoodsClassificationBean.CategoryBean> {


    public GoodsClassificationAdapter(Context context, List<GoodsClassificationBean.CategoryBean> listBeanList) {
        super(context, listBeanList);
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new BBsModuleHolder(parent);
    }

    public class BBsModuleHolder extends BaseViewHolder<GoodsClassificationBean.CategoryBean> {


        /**
         * tv_class shows the category name. Its background and text colour also carry the selected
         * state.
         */
        private TextView tv_class;
        /**
         * Indicator view that is shown only beside the selected category.
         */
        private View selected_v;


        public BBsModuleHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_classification);
            tv_class = $(R.id.tv_class);
            selected_v = $(R.id.selected_v);
        }


        @Override
        public void setData(GoodsClassificationBean.CategoryBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            tv_class.setText(person.getCategory());


            // Both branches set the background, the indicator visibility and the text colour. This
            // way a reused row never keeps the styling of the entry it showed before.
            if (person.isSelect) {
                tv_class.setBackgroundColor(getContext().getResources().getColor(R.color.title_bg_color));

                selected_v.setVisibility(View.VISIBLE);

                tv_class.setTextColor(getContext().getResources().getColor(R.color.tab_text_color_selected));
            } else {
                // The unselected look uses the bg_bbs_details background, removes the indicator
                // from layout with GONE, and uses the tx_l text colour.
                tv_class.setBackgroundColor(getContext().getResources().getColor(R.color.bg_bbs_details));

                selected_v.setVisibility(View.GONE);

                tv_class.setTextColor(getContext().getResources().getColor(R.color.tx_l));
            }


        }
    }
}
