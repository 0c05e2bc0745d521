/*
 * Lists the classes the user has signed up for, showing each class's cover image, title, address,
 * current sign-up count and the minimum head count needed to open it. Every view type uses the
 * same holder, which fills these views on each bind.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.ParticipateSceneBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * @description 我报名的授课
 */
public class ParticipateSceneAdapter extends RecyclerArrayAdapter<ParticipateSceneBean.ListBean> {
    public ParticipateSceneAdapter(Context context, List<ParticipateSceneBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new BBsModuleHolder(parent);
    }

    /**
     * Views are looked up once from item_participate_scene and refilled for each class the holder
     * is bound to.
     */
    public class BBsModuleHolder extends BaseViewHolder<ParticipateSceneBean.ListBean> {

        private TextView bm_num;
        private TextView title;
        private TextView address;
        private ImageView bg_img;
        private TextView conditions;


        public BBsModuleHolder(ViewGroup parent) {
            super(parent, R.layout.item_participate_scene);
            bm_num = $(R.id.bm_num);
            title = $(R.id.title);
            address = $(R.id.address);
            bg_img = $(R.id.bg_img);
            conditions = $(R.id.conditions);
        }

        @Override
        public void setData(final ParticipateSceneBean.ListBean person) {
            // Logs the data position of each bind.
            Log.i("ViewHolder", "position" + getDataPosition());
            // The value is shown as a head count, for example "12" gives "12人".
            bm_num.setText(person.getValue() + "人");
            title.setText(person.getName());
            address.setText("授课地址 : " + person.getAddress());
            // For example, limit_value "20" gives "满20人开班", the number needed to open the class.
            conditions.setText("满" + person.getLimit_value() + "人开班");
            // The default avatar image shows until the class cover has loaded.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.drawable.mine_default_avatar).into(bg_img);
        }
    }
}
