/*
 * Shows the comments for one goods item and ties the list's scroll position to the pager that
 * holds it. initData reads the stored user and the goods_id argument and asks the presenter for
 * the comments. The presenter answers through onGetImg, which replaces the adapter's contents and
 * shows the empty view when nothing came back. initUI must have built the adapter before that
 * callback arrives. While the list is scrolled, Constants.IsTop and the pager's swiping are kept
 * in step with whether the list is at its top. Tapping a comment image shows it enlarged in the
 * image view, and tapping that view hides it again.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selreren.tv.Constants;
import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsCommentsListBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mall.GoodsCommentsListAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mall.GoodsCommentsListPresenter;
import com.selreren.tv.mvp.view.Mall.IGoodsCommentsListView;
import com.selreren.tv.util.SpSingleInstance;
import com.selreren.tv.view.MyViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentsListFragment
  extends BaseFragment<IGoodsCommentsListView, GoodsCommentsListPresenter>
  implements IGoodsCommentsListView
{

  @BindView(R.id.comments_list)
  EasyRecyclerView commentsList;
  private List<GoodsCommentsListBean.ListBean> listBeanList;
  private GoodsCommentsListAdapter adapter;
  private UserBean userBean;
  private String goods_id;
  /**
   * Mirrors the last value passed to setUserVisibleHint so other code can check whether this page
   * is showing.
   */
  public boolean isVisible = false;
  private MyViewPager  myViewPager;
  @BindView(R.id.image)
  ImageView image;

  @Override
  public void showProgress()
  {

  }

  @Override
  public void onCompleted()
  {

  }

  @Override
  public void onError(Throwable e)
  {

  }

  /**
   * goods_id is kept in a field and in the arguments Bundle, which initData reads it back from
   * after a recreation. In this overload myViewPager stays null, and scrolling toggles no pager.
   */
  public static GoodsCommentsListFragment newInstance(String goods_id)
  {
    Bundle args = new Bundle();
    GoodsCommentsListFragment fragment = new GoodsCommentsListFragment();
    fragment.goods_id = goods_id;
    args.putString("goods_id", goods_id);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The scroll listener in initUI calls myViewPager, so this overload supplies the pager whose
   * swiping the list controls. The pager cannot go into the arguments: after a recreation initUI
   * takes it from the goods details screen that holds this page.
   */
  public static GoodsCommentsListFragment newInstance(String goods_id,MyViewPager myViewPager)
  {
    Bundle args = new Bundle();
    GoodsCommentsListFragment fragment = new GoodsCommentsListFragment();
    fragment.goods_id = goods_id;
    fragment.myViewPager = myViewPager;
    args.putString("goods_id", goods_id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onGetImg(List<GoodsCommentsListBean.ListBean> list)
  {
    // Clearing first makes each callback replace the list instead of appending to it. A callback
    // with 3 items after an earlier one with 5 leaves 3.
    adapter.clear();
    adapter.addAll(list);
    adapter.notifyDataSetChanged();
    // The empty view is shown only when the response holds no comments.
    if (adapter.getCount() == 0){
      commentsList.showEmpty();

    }
  }

  @Override
  public int getRootViewId()
  {
    return R.layout.fragment_goods_comments_list;
  }

  @Override
  public void initUI()
  {
    // A pager passed to newInstance is kept. Otherwise the pager is taken from the
    // GoodsDetailsFragment parent.
    if (myViewPager == null && getParentFragment() instanceof GoodsDetailsFragment) {
      myViewPager = ((GoodsDetailsFragment) getParentFragment()).viewPager;
    }
    // The adapter must exist before initData's request returns, because onGetImg uses it without a
    // null check.
    listBeanList = new ArrayList<>();
    adapter = new GoodsCommentsListAdapter(context, listBeanList);
    commentsList.setAdapter(adapter);

    commentsList.setLayoutManager(new LinearLayoutManager(context));
    commentsList.addOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Log.e("move", "easy is top " +!commentsList.canScrollVertically(-1));
        // canScrollVertically(-1) is true when there is content above. In that case the list is
        // not at its top, IsTop becomes false and pager swiping is turned on. At the top, IsTop is
        // true and swiping is turned off.
        if (commentsList.canScrollVertically(-1)) {
          Constants.IsTop = false;
          if (myViewPager != null) myViewPager.setIsScroll(true);
        } else {
          Constants.IsTop = true;
          if (myViewPager != null) myViewPager.setIsScroll(false);
        }
      }
    });

    adapter.setOnMyClickLinstener(new GoodsCommentsListAdapter.onMyClickLinstener() {
      @Override
      public void onClick(final String img) {
        // Each tap on a comment image sets a fresh hide listener, which replaces the previous one,
        // so only one is active.
        image.setVisibility(View.VISIBLE);
        image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            image.setVisibility(View.GONE);
          }
        });
        // The placeholder image also serves as the error image, and SOURCE caches the downloaded
        // original on disk.
        Glide.with(getContext())
            .load(img)
            .placeholder(R.mipmap.live_default)
            .error(R.mipmap.live_default)
            .crossFade()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(image);
      }
    });
  }

  @Override
  public void initData()
  {
    // A stored user is required here, because its id and token are read without a null check.
    userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    goods_id = getArguments().getString("goods_id");
    // goods_id comes from the arguments, so it is set even if the fragment was recreated without
    // going through newInstance.
    getPresenter().getGoodsCommentsList(userBean.getUser_id(), userBean.getToken(), goods_id);
  }

  @NonNull
  @Override
  public GoodsCommentsListPresenter createPresenter()
  {
    return new GoodsCommentsListPresenter(getApp());
  }



  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisible = isVisibleToUser;
  }
}
