package com.selreren.tv.mvp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selreren.tv.R;
import com.selreren.tv.bean.GiftBeans;

import java.util.ArrayList;

/**
 * One page of the gift grid: the 10 gifts (5 columns x 2 rows) of page `page` from the whole
 * list. A tap checks or unchecks the gift; the gift dialog sends the checked one.
 */
public class HomeClaseeGridViewAdapter extends BaseAdapter {

    private static final int PAGE_SIZE = 10;

    private Activity activity;
    private ArrayList<GiftBeans> list;
    private int page;

    public HomeClaseeGridViewAdapter(Activity activity, ArrayList<GiftBeans> list, int page) {
        this.activity = activity;
        this.list = list;
        this.page = page;
    }

    @Override
    public int getCount() {
        return Math.max(0, Math.min(PAGE_SIZE, list.size() - page * PAGE_SIZE));
    }

    @Override
    public GiftBeans getItem(int position) {
        return list.get(page * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        return page * PAGE_SIZE + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_gift, parent, false);
        }
        final GiftBeans bean = getItem(position);
        ImageView giftImg = convertView.findViewById(R.id.gift_img);
        TextView giftName = convertView.findViewById(R.id.gift_name);
        TextView giftPrice = convertView.findViewById(R.id.gift_price);
        Glide.with(activity).load(bean.getImg()).into(giftImg);
        giftName.setText(bean.getName());
        giftPrice.setText(bean.getPrice());
        convertView.setSelected(bean.ischecked());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setIschecked(!bean.ischecked());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
