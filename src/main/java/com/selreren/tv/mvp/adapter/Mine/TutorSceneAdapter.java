/*
 * Binds class-venue beans into rows that show a signup count, a name, a teaching address, a
 * minimum-size condition and a background image loaded by Glide.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.TutorSceneBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class TutorSceneAdapter extends RecyclerArrayAdapter<TutorSceneBean.ListBean> {

    public TutorSceneAdapter(Context context, List<TutorSceneBean.ListBean> listBeanList) {
        super(context,listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BBsModuleHolder(parent);
    }

    public class BBsModuleHolder extends BaseViewHolder<TutorSceneBean.ListBean> {

        /**
         * Resolved after the super constructor inflates item_participate_scene, so the lookups
         * find views inside that row.
         */
        private TextView bm_num = $(R.id.bm_num);
        private TextView title = $(R.id.title);
        private TextView address = $(R.id.address);
        private ImageView bg_img = $(R.id.bg_img);
        private TextView conditions = $(R.id.conditions);

        public BBsModuleHolder(ViewGroup parent) {
            super(parent, R.layout.item_participate_scene);
        }

        @Override
        public void setData(TutorSceneBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());

                // The count gets a people suffix, so value 8 shows "8人".
                bm_num.setText(person.getValue()+"人");
                title.setText(person.getName());
                address.setText("授课地址 : "+person.getAddress());
                // Builds the opening condition from limit_value, so 20 gives "满20人开班".
                conditions.setText("满"+person.getLimit_value()+"人开班");

            // mine_default_avatar is shown in the background view while the image URL loads.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.drawable.mine_default_avatar).into(bg_img);


        }
    }
}
