/*
 * Binds recharge records into my_account_history_item rows, showing the amount and update time as
 * given. The state label always gets the same success text, whatever the record holds.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.RechargeRecordBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MyAccountHistoryAdapter extends RecyclerArrayAdapter<RechargeRecordBean.Record> {

    public MyAccountHistoryAdapter(Context context, List<RechargeRecordBean.Record> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id is chosen here and passed into the holder constructor rather than being
        // fixed inside it.
        return new myHolder(parent, R.layout.my_account_history_item);
    }

    public class myHolder extends BaseViewHolder<RechargeRecordBean.Record> {

        private TextView amount = $(R.id.amount);
        private TextView uptime = $(R.id.uptime);
        private TextView tv_state = $(R.id.tv_state);


        /**
         * Views are found in field initializers, which run after super inflates res, so res has to
         * contain the amount, uptime and tv_state ids.
         */
        public myHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
        }

        @Override
        public void setData(final RechargeRecordBean.Record data) {
            amount.setText(data.getAmount());
            uptime.setText(data.getUptime());
            tv_state.setText("成功");


        }


    }
}
