/*
 * Lists users either as a follow list or as a fan list, chosen by the type string given at
 * construction. Each row shows avatar, username and signature. In the follow list, a button shows
 * the follow state and passes the bound entry on tap to the listener set with
 * setGuanZhuLinListener. Because type is fixed for the adapter, every row takes the same branch in
 * setData.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.FansReultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class FollowAdapter extends RecyclerArrayAdapter<FansReultBean.ListBean> {
    private onClickGuanZhuLinListener guanZhuLinListener;
    /**
     * "1" selects the follow list and "2" the fan list; any other value leaves the button as the
     * layout or the last bind left it.
     */
    private String   type;

    public FollowAdapter(Context context, List<FansReultBean.ListBean> objects, String type) {
        super(context, objects);
        this.type=type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<FansReultBean.ListBean> {

        TextView my_video_autograph = $(R.id.my_video_autograph);
        TextView my_video_nickname = $(R.id.my_video_nickname);
        ImageView my_video_icon = $(R.id.my_video_icon);
        ImageView my_video_icon_bz = $(R.id.my_video_icon_bz);
        ImageView peson_sex = $(R.id.peson_sex);
        TextView guanzhu=$(R.id.guanzhu);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow);
        }

        @Override
        public void setData(final FansReultBean.ListBean data) {
            super.setData(data);

            // The avatar is center-cropped with a cross-fade; live_default shows while loading and
            // on failure, and SOURCE caches the original download on disk.
            Glide
                    .with(getContext())
                    .load(data.getImg())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(my_video_icon);
            my_video_nickname.setText(data.getUsername());
            my_video_autograph.setText(data.getAutograph());
            // For the fan list the button is hidden with GONE, so it takes no space and gets no
            // listener.
            if ("2".equals(type)){//粉丝列表
                guanzhu.setVisibility(View.GONE);
            }else if ("1".equals(type)){//关注列表
                //判断是否已关注
                if(data.getIs_follow()==1){
                    guanzhu.setText("已关注");
                }else{
                    guanzhu.setText("关注");
                }
                // The listener field is read when the tap happens, so setGuanZhuLinListener must
                // have been called before the first tap.
                guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guanZhuLinListener.onclickGuanzhu(data);
                    }
                });
            }
        }
    }

    public void setGuanZhuLinListener(onClickGuanZhuLinListener guanZhuLinListener) {
        this.guanZhuLinListener = guanZhuLinListener;
    }

    /**
     * Receives the tapped entry; this adapter does not change is_follow or the button text itself
     * after a tap.
     */
    public interface onClickGuanZhuLinListener {
        void onclickGuanzhu(FansReultBean.ListBean listBean);
    }


}
