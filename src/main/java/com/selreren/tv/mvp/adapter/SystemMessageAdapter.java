/*
 * Lists system messages, with each row showing a message title and its time. Unlike the other
 * holders here, SystemMessaeHolder receives an already inflated view instead of a layout id.
 */
package com.selreren.tv.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.SystemMessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SystemMessageAdapter extends RecyclerArrayAdapter<SystemMessageBean.DataBean> {

    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params, while leaving it to the RecyclerView to attach the view.
        return new SystemMessaeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.system_message_item, parent, false));
    }

    public class SystemMessaeHolder extends BaseViewHolder<SystemMessageBean.DataBean> {
        private View view;
        private TextView message;
        private TextView time;

        public SystemMessaeHolder(View itemView) {
            super(itemView);
            view = itemView;
            message = $(R.id.system_message);
            time = $(R.id.system_time);

        }

        @Override
        public void setData(SystemMessageBean.DataBean data) {
            // getIntime is shown as it is returned, with no date formatting done here.
            time.setText(data.getIntime());
            message.setText(data.getTitle());
        }
    }
}
