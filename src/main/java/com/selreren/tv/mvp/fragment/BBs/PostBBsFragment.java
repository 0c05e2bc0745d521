/*
 * Runs a forum-post screen: initData asks the presenter for the module list, which onGetModuleList
 * loads into the topic spinner, while the user writes text and picks images through the Boxing
 * picker into a three-column grid. Submitting validates the form, scales each picked image into a
 * JPEG in the external cache and passes the files to the presenter through upimg. onImg then
 * builds the publish request with the stored user, the selected module, state and content, and
 * onGetYesOrNo shows the result and closes the screen. The submit button stays disabled from
 * submission until an error, a failure inside upimg or a result turns it back on. The grid's
 * adapter keeps a trailing null entry as an add tile whenever it holds fewer than nine entries.
 */
package com.selreren.tv.mvp.fragment.BBs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selreren.tv.R;
import com.selreren.tv.bean.BBsPostModuleBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.BBs.BBsPostPresenter;
import com.selreren.tv.mvp.view.BBs.IBBSPostView;
import com.selreren.tv.util.ImageFactory;
import com.selreren.tv.util.SpSingleInstance;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bilibili.boxing_impl.view.SpacesItemDecoration;
import com.king.base.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostBBsFragment extends BaseFragment<IBBSPostView, BBsPostPresenter> implements IBBSPostView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.spinner_topic)
    Spinner spinner_topic;
    @BindView(R.id.rl_topic)
    RelativeLayout rlTopic;
    @BindView(R.id.et_bbs_content)
    EditText etBbsContent;
    @BindView(R.id.media_recycle_view)
    RecyclerView mediaRecycleView;

    /**
     * Kept in the same order as dataList, so a spinner position indexes both lists.
     */
    private List<BBsPostModuleBean> bBsPostModuleBeanList;

    private List<String> dataList;
    private ArrayAdapter<String> adapter;
    /**
     * Set only by the spinner listener, so it stays null until a selection event fires.
     */
    private String module_id;
    Unbinder unbinder;
    private MediaResultAdapter mAdapter;
    @BindView(R.id.go_to_gallery)
    ImageView goToGallery;
    /**
     * Sent as the post's "state" parameter; upimg resets it to empty and sets "1" once any
     * non-null media is compressed.
     */
    private String state = "";

    private UserBean userBean;

    public static PostBBsFragment newInstance() {

        Bundle args = new Bundle();

        PostBBsFragment fragment = new PostBBsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_post_bbs;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.posting_bbs);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.submit));
        bBsPostModuleBeanList = new ArrayList<>();
        dataList = new ArrayList<String>();
        // The adapter wraps dataList itself, so onGetModuleList only has to fill dataList and
        // notify.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, dataList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_topic.setAdapter(adapter);
        spinner_topic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid here because both lists are filled in the same loop in
                // onGetModuleList.
                module_id = bBsPostModuleBeanList.get(position).getModule_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mAdapter = new MediaResultAdapter();
        // Seeds the grid with a single null entry, which onBindViewHolder draws as the add tile.
        mAdapter.addList(null);

        mediaRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mediaRecycleView.setAdapter(mAdapter);
        mediaRecycleView.addItemDecoration(new SpacesItemDecoration(8));
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // The result comes back through onGetModuleList.
        getPresenter().getBBsModuleData();
    }

    @Override
    public BBsPostPresenter createPresenter() {
        return new BBsPostPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Re-enables submit so the user can retry after a failed request.
        tvRight.setEnabled(true);
        showError(e);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.go_to_gallery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // getMedias returns null when the first entry is not an ImageMedia, which includes
                // the grid holding only the add tile, so a post needs at least one image.
                if (mAdapter.getMedias() == null) {
                    ToastUtils.showToast(getContext(), "请选择图片");
                    tvRight.setEnabled(true);
                    return;
                }
                if (TextUtils.isEmpty(etBbsContent.getText().toString())) {
                    ToastUtils.showToast(getContext(), "请输入帖子内容");
                    tvRight.setEnabled(true);
                    return;
                }
                // Disabled before the upload to block repeated submits; onError, onGetYesOrNo or
                // the catch in upimg enables it again.
                tvRight.setEnabled(false);
                upimg();
                break;
            case R.id.go_to_gallery:
                show_img();
                break;
        }
    }

    @Override
    public void onGetModuleList(List<BBsPostModuleBean> list) {
        bBsPostModuleBeanList = list;
        // Titles are appended in list order so spinner position i matches list.get(i).
        for (BBsPostModuleBean bean : list
                ) {
            dataList.add(bean.getTitle());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetYesOrNo(String message, String state) {
        ToastUtils.showToast(getContext(), "" + message);
        tvRight.setEnabled(true);
        // The text is cleared only for "ok"; the screen closes in either case.
        if ("ok".equals(state)) {
            etBbsContent.setText("");
        }
        finish();
    }

    /**
     * Builds the publish request, using the userBean read in initData and the state set by upimg,
     * with the given img string under the "img" key.
     */
    @Override
    public void onImg(String img) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
        params.put("module_id", module_id);
        params.put("state", state);
        params.put("content", etBbsContent.getText().toString());

        params.put("img", img);
        getPresenter().pushBBs(params);
    }

    /**
     * Opens the Boxing picker for several images, with camera and GIF options, under request code
     * 1, which onActivityResult checks before adding the picks to the grid.
     */
    protected void show_img() {
        // The item count includes the add tile while there is one (fewer than 9 images). With 3
        // images plus the tile the count is 4, so the picker allows 6 more.
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                .withMaxCount(9 - mAdapter.getItemCount() + (mAdapter.mList.contains(null) ? 1 : 0))
                .needCamera(R.drawable.ic_boxing_camera_white)
                .needGif();
        Boxing.of(config).withIntent(getContext(), BoxingActivity.class).start(this, 1);
    }

    /**
     * Converts every picked image to a JPEG of at most 480 by 480 through ImageFactory, collects
     * the output files and hands them to the presenter in one call.
     */
    private void upimg() {
        state = "";
        try {
            List<File> files = new ArrayList<>();
            // More than one item means at least one image besides the tile; otherwise files stays
            // empty and is still passed on.
            if (mAdapter.getItemCount() > 1) {
                for (int i = 0; i < mAdapter.getMedias().size(); i++) {
                    // Skips the null add tile, which getMedias returns as part of the list.
                    if (mAdapter.getMedias().get(i) != null) {
                        state = "1";
                        String path = mAdapter.getMedias().get(i).getPath();
                        // Each output gets a new timestamped name in the app's external cache
                        // directory.
                        String out_path = getActivity().getExternalCacheDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";
                        ImageFactory imageFactory = new ImageFactory();
                        Bitmap bitmap = imageFactory.ratio(path, 480, 480);
                        try {
                            imageFactory.storeImage(bitmap, out_path);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (bitmap != null) {
                                // Recycled in finally so pixel memory is released even when
                                // storing throws.
                                bitmap.recycle();
                            }
                        }
                        files.add(new File(out_path));
                    }
                }
            }
            getPresenter().upimg(files);
        } catch (Exception e) {
            // Any other failure re-enables submit so the form stays usable.
            tvRight.setEnabled(true);
            ToastUtils.showToast(context.getApplicationContext(), "系统错误");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the grid unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Drops a result that arrives when the grid or its adapter no longer exists.
        if (mediaRecycleView == null || mAdapter == null) {
            return;
        }

        ArrayList<BaseMedia> medias = Boxing.getResult(data);
        if (requestCode == 1) {
            // New picks are added to the ones already shown, not swapped in for them.
            mAdapter.setList(medias);
        }
    }

    /**
     * Holds the picked media plus an optional trailing null add tile; show_img reads its count and
     * list to size the picker, and upimg reads it through getMedias.
     */
    private class MediaResultAdapter extends RecyclerView.Adapter {

        private ArrayList<BaseMedia> mList = new ArrayList<>();

        void addList(BaseMedia baseMedia) {
            mList.add(baseMedia);
            this.notifyDataSetChanged();
        }

        /**
         * Appends the picks, removes the first null (the old tile) and adds a tile back if fewer
         * than nine entries remain; for example 3 images plus tile and 2 picks give 5 images, then
         * 6 entries with the new tile.
         */
        void setList(List<BaseMedia> list) {
            if (list != null) {
                mList.addAll(list);
                mList.remove(null);
                if (mList.size() < 9) {
                    mList.add(null);
                }
                this.notifyDataSetChanged();
            }
        }

        List<BaseMedia> getMedias() {
            // Only the first entry's type is checked, and the returned list is the live one,
            // trailing null included.
            if (mList == null || mList.size() <= 0 || !(mList.get(0) instanceof ImageMedia)) {
                return null;
            }
            return mList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_boxing_simple_media_item, parent, false);
            // The minimum height is a quarter of the RecyclerView's measured height.
            int height = parent.getMeasuredHeight() / 4;
            view.setMinimumHeight(height);
            return new MediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MediaViewHolder) {
                final MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                final BaseMedia media = mList.get(position);
                // A null entry is the add tile and opens the picker again.
                if (media == null) {
                    mediaViewHolder.mImageView.setImageResource(R.drawable.tuikuang_shch3x);
                    mediaViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show_img();
                        }
                    });
                } else {
                    mediaViewHolder.mImageView.setImageResource(BoxingManager.getInstance().getBoxingConfig().getMediaPlaceHolderRes());
                    String path;
                    if (media instanceof ImageMedia) {
                        path = ((ImageMedia) media).getThumbnailPath();
                    } else {
                        path = media.getPath();
                    }
                    BoxingMediaLoader.getInstance().displayThumbnail(mediaViewHolder.mImageView, path, 150, 150);
                    mediaViewHolder.itemView.setTag(position);
                    mediaViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping an image removes it; with nine images and no tile a null is
                            // appended first, so removing index 2 from 10 entries leaves 8 images
                            // plus the tile.
                            if (!mList.contains(null)) {
                                mList.add(null);
                            }

                            mList.remove(position);
                            // A full refresh rebinds every holder, so each click listener gets the
                            // current position again.
                            MediaResultAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            }
        }


        @Override
        public int getItemCount() {
            // The count includes the add tile when present.
            return mList == null ? 0 : mList.size();
        }
    }

    private class MediaViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        MediaViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.media_item);
            // Height follows the content, with the minimum height from onCreateViewHolder as the
            // floor.
            mImageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

}
