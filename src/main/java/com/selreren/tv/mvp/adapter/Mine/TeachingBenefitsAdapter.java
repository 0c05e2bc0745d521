/*
 * Lists earnings records; each row shows the earnings amount with a currency prefix, the date, and
 * a state label chosen from the record's type.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.TeachingBenefitsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class TeachingBenefitsAdapter extends RecyclerArrayAdapter<TeachingBenefitsBean.ListBean> {

    public TeachingBenefitsAdapter(Context context, List<TeachingBenefitsBean.ListBean> listBeanList) {
        super(context,listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<TeachingBenefitsBean.ListBean> {



        /**
         * Initialized after the super constructor inflates item_teaching_benefits, so the $
         * lookups resolve inside that row.
         */
        private TextView money = $(R.id.money);
        private TextView time = $(R.id.time);
        private TextView state = $(R.id.state);


        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_teaching_benefits);
        }

        @Override
        public void setData(TeachingBenefitsBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());

                money.setText("金额 ： ¥ "+person.getEarnings());
                time.setText("时间： "+person.getDate());
                // Only type "1" gets the first label. Every other value, unknown ones included,
                // gets the second, so type "2" and type "9" both show "一对一指导".
                if (person.getType().equals("1")){
                    state.setText("钻石会员");
                }else {
                    state.setText("一对一指导");
                }


        }
    }
}
