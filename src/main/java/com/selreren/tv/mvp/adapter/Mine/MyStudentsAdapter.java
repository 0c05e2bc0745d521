/*
 * Shows a list of apprentice users, each row with a round avatar, name, signature, a sex icon and
 * a membership label. The adapter always creates the same holder, whose setData maps the sex code
 * to an icon and the state code to a label and background.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.MyStudentsBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * @description 我的徒弟
 */
public class MyStudentsAdapter extends RecyclerArrayAdapter<MyStudentsBean.ListBean> {
    public MyStudentsAdapter(Context context, List<MyStudentsBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new MallGoodsHolder(parent);
    }

    /**
     * Views are looked up once from item_my_students and refilled on each bind.
     */
    public class MallGoodsHolder extends BaseViewHolder<MyStudentsBean.ListBean> {

        private TextView name;
        private TextView content;
        private TextView focus_on;
        private ImageView img;
        private ImageView sex;

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_students);
            name = $(R.id.name);
            content = $(R.id.content);
            focus_on = $(R.id.focus_on);
            img = $(R.id.img);
            sex = $(R.id.sex);
        }

        @Override
        public void setData(final MyStudentsBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            name.setText(person.getUsername());
            // Sex "1" shows the male icon; any other value shows the female icon.
            sex.setImageResource(person.getSex().equals("1") ? R.drawable.gxb_man : R.drawable.gxb_woman);
            // The layout's background, set again so a recycled ordinary-member row loses its gray.
            focus_on.setBackgroundResource(R.color.title_bg_color);
            // State "2" gives the diamond label and "1" the senior label; any other value, such as
            // "0", gives the ordinary label with the gray background.
            if (person.getState().equals("2")){
                focus_on.setText("钻石会员");
            } else if (person.getState().equals("1")) {
                focus_on.setText("高级会员");
            } else {
                focus_on.setText("普通会员");
                focus_on.setBackgroundResource(R.drawable.gray_fill_bg);
            }

            content.setText(person.getAutograph());
            // The avatar is cropped to a circle, and the default avatar shows while the image
            // loads.
            Glide.with(getContext())
                    .load(person.getImg())
                    .placeholder(R.drawable.mine_default_avatar)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(img);
        }
    }
}
