/*
 * Shows forum modules as item_bbs_module rows, each bound from a ModuleBean. The title is written
 * into its TextView, which is then hidden, and Glide loads the module picture into the ImageView
 * with the default avatar as placeholder.
 */
package com.selreren.tv.mvp.adapter.BBs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.BBsHomeBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class BBsModuleAdapter extends RecyclerArrayAdapter<BBsHomeBean.ModuleBean> {
    public BBsModuleAdapter(Context context, List<BBsHomeBean.ModuleBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BBsModuleHolder(parent);
    }

    public class BBsModuleHolder extends BaseViewHolder<BBsHomeBean.ModuleBean> {
        private TextView name = $(R.id.name);
        private ImageView bbs_img = $(R.id.bbs_img);


        public BBsModuleHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_module);
        }


        @Override
        public void setData( BBsHomeBean.ModuleBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            name.setText(person.getTitle()); ;
            // Hiding the name right after setting it leaves only the picture visible; the text
            // stays set, so making the view visible again would show the title without another
            // bind.
            name.setVisibility(View.GONE); ;
            Glide.with(getContext())
                    .load(person.getPicture())
                    .placeholder(R.drawable.mine_default_avatar)
                    .into(bbs_img);

        }
    }
}
