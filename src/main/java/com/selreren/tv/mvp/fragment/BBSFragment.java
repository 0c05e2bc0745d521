/*
 * Forum home screen: initData reads the stored user and asks BBsPresenter for page 1, and the
 * presenter answers through the IBBSView callbacks with banners, the post list, forum modules and
 * the page count. The post list sits under three headers added in initUI in this order: an
 * auto-turning banner, a fixed hot-topic caption and a horizontal module strip. page and maxPage
 * drive paging: refresh resets to page 1, reaching the list end requests the next page while pages
 * remain, and a failure rolls page back. Taps open post details, a module, the posting screen or
 * the banner's target.
 */
package com.selreren.tv.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selreren.tv.R;
import com.selreren.tv.bean.BBsHomeBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.BBs.BBsHomeAdapter;
import com.selreren.tv.mvp.adapter.BBs.BBsModuleAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.BBsPresenter;
import com.selreren.tv.mvp.view.BBs.IBBSView;
import com.selreren.tv.util.DensityUtil;
import com.selreren.tv.util.SpSingleInstance;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BBSFragment extends BaseFragment<IBBSView, BBsPresenter> implements IBBSView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Not bound by view id; it is created only when the banner header's view is built, so it stays
     * null until then and each use checks for that.
     */
    ConvenientBanner<BBsHomeBean.BannerBean> convenientBanner;
    @BindView(R.id.rv_bbs_list)
    EasyRecyclerView rvBbsList;
    Unbinder unbinder;
    /**
     * Likewise created inside the module header, over moduleBeanList.
     */
    private BBsModuleAdapter ModuleAdapter;
    private BBsHomeAdapter adapter;
    private List<BBsHomeBean.BannerBean> listBanner;
    private List<BBsHomeBean.ListBean> listBeanList;
    private List<BBsHomeBean.ModuleBean> moduleBeanList;//模块数据
    /**
     * Page last requested; starts at 1 and returns to 1 on refresh.
     */
    private int page=1;
    /**
     * Page count reported through onGetPage; more posts are requested only while it exceeds page.
     */
    private int maxPage=1;
    View loadMore;
    private String post_id;
    /**
     * Set in initData; the refresh and load-more listeners read it, so they depend on initData
     * having run.
     */
    private UserBean userBean;


    /**
     * The arguments bundle is empty; nothing is passed in.
     */
    public static BBSFragment newInstance() {
        Bundle args = new Bundle();
        BBSFragment fragment = new BBSFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Ends a pull-to-refresh spinner that a failed request would otherwise leave running.
        rvBbsList.setRefreshing(false);
        // A failed next page is asked for again on the next scroll.
        if (page > 1) {
            page--;
        }
        showError(e);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_bbs;
    }

    @Override
    public void initUI() {
        // Inflated without a parent, so layout parameters on the layout's root are not applied at
        // this point.
        loadMore= LayoutInflater.from(context).inflate(R.layout.load_more,null);
        // INVISIBLE rather than GONE, so the button still takes its space in the title bar.
        ivLeft.setVisibility(View.INVISIBLE);
        listBanner=new ArrayList<>();
        listBeanList=new ArrayList<>();
        moduleBeanList=new ArrayList<>();
        tvTitle.setText(getString(R.string.leyou_bbs));
        tvRight.setText(getString(R.string.posting_bbs));


        adapter=new BBsHomeAdapter(context,listBeanList);
        rvBbsList.setLayoutManager(new LinearLayoutManager(context));
        rvBbsList.setAdapter(adapter);
        //刷新

        rvBbsList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              // Page 1 makes onGetBBsList clear the adapter before adding the fresh posts.
              page=1;
                getPresenter().getBBsHomePageData(userBean.getUser_id(),userBean.getToken(),page);
            }
        });
        //加载

        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: with maxPage 3 and page 1, reaching the end raises page to 2 and
                // requests it; once page is 3 the footer is hidden and nothing is requested.
                if(maxPage>page){
                    if(loadMore!=null){
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    page++;
                    getPresenter().getBBsHomePageData(userBean.getUser_id(),userBean.getToken(),page);
                }else{
                    if(loadMore!=null){
                        loadMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {

            }
        });

        //添加头部

        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Built here rather than bound, so convenientBanner becomes non-null only once the
                // header view exists; banner data that arrives before that is not kept.
                convenientBanner=new ConvenientBanner<BBsHomeBean.BannerBean>(context);
                convenientBanner.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context,200)));
                // The clicked position indexes listBanner, the same list handed to setPages in
                // onGetBanner.
                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //点击了第几个数据
                        clickBannerItem(listBanner.get(position));
                    }
                });
                return convenientBanner;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        //添加热门话题文字
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Fixed caption, 50 dp high, on the title bar color.
                TextView tv=new TextView(context);
                tv.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context,50)));
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv.setText(getString(R.string.hot_topic));
                return tv;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        //添加模块
       adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
           @Override
           public View onCreateView(ViewGroup parent) {
                // super still runs, so the strip scrolls and flings normally; only the return
                // value is forced.
                RecyclerView recyclerView=new RecyclerView(parent.getContext()){
                    //始终消费触摸事件
                    @Override
                    public boolean onTouchEvent(MotionEvent e) {
                        super.onTouchEvent(e);
                        return true;
                    }
                };
               recyclerView.setLayoutParams(new RecyclerView.LayoutParams(
                       RecyclerView.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(context,120)));
               //设置颜色
               recyclerView.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
               //实例化适配器
                ModuleAdapter=new BBsModuleAdapter(context,moduleBeanList);
               recyclerView.setAdapter(ModuleAdapter);
               //设置横向
               recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
               //点击进入相对应模块

               ModuleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                   @Override
                   public void onItemClick(int position) {
                       //点击相对应位置，获取模块的id和title
                       startBBSModule(ModuleAdapter.getItem(position).getModule_id(),ModuleAdapter.getItem(position).getTitle());
                   }
               });
               return recyclerView;
           }

           @Override
           public void onBindView(View headerView) {

           }
       });
       //点击跳转帖子详情

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startBBsDetails(adapter.getItem(position).getPost_id());
            }
        });



    }



    @Override
    public void initData() {

        // Must be set before any request, because every call to getBBsHomePageData passes its user
        // id and token.
        userBean= SpSingleInstance.getSpSingleInstance().getUserBean();
        page=1;
        getPresenter().getBBsHomePageData(userBean.getUser_id(),userBean.getToken(),page);
    }

    @Override
    public void onGetBanner(List<BBsHomeBean.BannerBean> list) {
        if (convenientBanner != null) {
            // listBanner changes only here, inside the null check, and the banner pages are
            // rebuilt from it on every response.
            toSetList(listBanner, list,false);
            convenientBanner.setPages(new CBViewHolderCreator() {
                                          @Override
                                          public Holder<BBsHomeBean.BannerBean> createHolder() {
                                              return new ImageHolder();
                                          }
                                      }
                    , listBanner)
                    .setPageIndicator(new int[]{R.drawable.icon_dot_nor, R.drawable.icon_dot_pre})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // A single page does not turn; for any other count the banner starts turning every
            // 4000 ms if it is not already, so 3 banners rotate while 1 stays still.
            if (list.size() == 1) {
                convenientBanner.stopTurning();
            } else {
                if (!convenientBanner.isTurning()) {
                    convenientBanner.startTurning(4000);
                }
            }
            convenientBanner.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetBBsList(List<BBsHomeBean.ListBean> list) {


        // Page 1 replaces the list; later pages append, so page 2's posts follow page 1's.
        if(page==1){
         //先清全部，再填充数据
            adapter.clear();
        }
        adapter.addAll(list);//BaseAdapter基类加载数据
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onGetModuleList(List<BBsHomeBean.ModuleBean> list) {

        // The module list is replaced wholesale on each response. Before the module header
        // exists, the list its adapter will show is filled instead.
        if (ModuleAdapter != null) {
            ModuleAdapter.clear();
            ModuleAdapter.addAll(list);
            ModuleAdapter.notifyDataSetChanged();
        } else {
            toSetList(moduleBeanList, list, false);
        }

    }

    @Override
    public void onGetPage(BBsHomeBean data) {
        // This count bounds load-more in onMoreShow; a value of 1 means no further page is ever
        // requested.
        maxPage=data.getPage();
    }

    @NonNull
    @Override
    public BBsPresenter createPresenter() {
        return new BBsPresenter(getApp());
    }

    @OnClick(R.id.tvRight)
    public void onViewClicked(View view) {
        // Only tvRight is bound to this handler.
        switch (view.getId()) {
            case R.id.tvRight://跳转发帖页面
                startPostBBS();
                break;
        }
    }
    //点击滚动的广告，跳转网页，个人主页，商品详情
    private void clickBannerItem(BBsHomeBean.BannerBean banner) {
        //网页，商品，个人信息
        if (banner != null) {
            // Type "1" does nothing, "2" opens jump as a web page titled with the banner title,
            // "3" opens the profile in jump unless the user's type is "2", and "4" opens goods
            // details for jump; other types are ignored.
            switch (banner.getB_type()) {
                case "1":
                    break;
                case "2":
                    startWeb(banner.getTitle(), banner.getJump(), "0");

                    break;
                case "3":
                    if ("2".equals(userBean.getType())) {
                        ToastUtils.showToast(context.getApplicationContext(), "教师没有权限");
                    } else {
                        startOtherHome(banner.getJump());
                    }
                    break;
                case "4":
                    startGoodsDetails(banner.getJump());

                    break;
            }
        }

    }



    @Override
    public void onResume() {
        super.onResume();
        // Resumes auto-turning whenever the banner exists, unless it has a single page.
        if (convenientBanner != null) {
            if (!convenientBanner.isTurning() && listBanner.size() != 1) {
                convenientBanner.startTurning(4000);
            }
        }
    }

    @Override
    public void onPause() {
        // Stops turning while the fragment is not in front; onResume starts it again.
        super.onPause();
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }


    /**
     * Banner page holder: createView makes the ImageView and keeps it, and UpdateUI loads into
     * that kept view, so UpdateUI relies on createView having run first on the same holder.
     */
    public class ImageHolder implements Holder<BBsHomeBean.BannerBean> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv=new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, BBsHomeBean.BannerBean data) {
            // Unlike the list rows, no cross-fade is applied here.
            Glide.with(context).load(data.getB_img())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
    }

}
