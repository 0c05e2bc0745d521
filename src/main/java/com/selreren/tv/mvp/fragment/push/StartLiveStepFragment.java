/*
 * Collects what a new live broadcast needs and starts it. Picking an image through Boxing shows it
 * in the cover view and hands the file to the presenter's qiniuToken for upload; the address that
 * comes back in onupImage is kept in coverUrl and sent as play_img. start() checks the title,
 * builds the form with the signed-in user's id and token, and calls upLoadStartLive;
 * onGetStartBean then swaps this screen, inside ContentActivity, for a PublisherFragment given the
 * started session and the same title. The start button is disabled in showProgress and enabled
 * again on success or error.
 */
package com.selreren.tv.mvp.fragment.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.selreren.tv.R;
import com.selreren.tv.bean.StartLiveBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.push.StartLivePresenter;
import com.selreren.tv.mvp.view.push.IStartLiveStepView;
import com.selreren.tv.util.SpSingleInstance;

import java.io.File;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.FormBody;

/**
 * Starting a live broadcast: pick a cover (uploaded at once), type a title, choose free or paid,
 * then start. The started session opens the publisher screen in place of this one.
 */
public class StartLiveStepFragment extends BaseFragment<IStartLiveStepView, StartLivePresenter> implements IStartLiveStepView {

    /**
     * Request code for the cover picker, matched in onActivityResult.
     */
    private static final int REQUEST_COVER = 1;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvCoverHint)
    TextView tvCoverHint;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.cbFree)
    CheckBox cbFree;
    @BindView(R.id.tvStart)
    TextView tvStart;

    /**
     * Stays empty until an upload reports back in onupImage; onError checks this to decide whether
     * to reset the cover hint.
     */
    private String coverUrl = "";

    public static StartLiveStepFragment newInstance() {
        return new StartLiveStepFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_start_live_step;
    }

    @Override
    public void initUI() {
        tvTitle.setText("开始直播");
    }

    @Override
    public void initData() {
    }

    @Override
    public StartLivePresenter createPresenter() {
        return new StartLivePresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.ivCover, R.id.tvStart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivCover:
                // Opens the single-image picker, whose result comes back to this fragment's
                // onActivityResult under REQUEST_COVER.
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG))
                        .withIntent(context, BoxingActivity.class)
                        .start(this, REQUEST_COVER);
                break;
            case R.id.tvStart:
                start();
                break;
        }
    }

    /**
     * Sends uid, token, title, is_free ("1" free, "2" paid) and the uploaded cover as play_img.
     */
    private void start() {
        String title = etTitle.getText().toString().trim();
        // A title that is empty after trimming stops here with a toast, and nothing is sent.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(context, "请输入直播标题");
            return;
        }
        // Used without a null check, so a signed-in user is assumed here.
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        FormBody body = new FormBody.Builder()
                .add("uid", userBean.getUser_id())
                .add("token", userBean.getToken())
                .add("title", title)
                .add("is_free", cbFree.isChecked() ? "1" : "2")
                .add("play_img", coverUrl)
                .build();
        // The form carries whatever coverUrl holds at this moment, so starting before an upload
        // finishes sends the earlier value.
        getPresenter().upLoadStartLive(body);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, is ignored and leaves the cover and
        // coverUrl as they were.
        if (requestCode == REQUEST_COVER && resultCode == Activity.RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            // Only the first picked item is used.
            if (medias != null && !medias.isEmpty()) {
                File file = new File(medias.get(0).getPath());
                // The preview appears at once, before the upload finishes.
                Glide.with(context).load(file).centerCrop().into(ivCover);
                tvCoverHint.setText("封面上传中…");
                getPresenter().qiniuToken(file);
            }
        }
    }

    @Override
    public void onupImage(String filepath) {
        // From here start() sends this address, and the start button is enabled.
        coverUrl = filepath;
        tvCoverHint.setText("封面已上传");
        tvStart.setEnabled(true);
    }

    @Override
    public void onGetStartBean(StartLiveBean startLiveBean) {
        // The title handed to the publisher screen is read from the box again and trimmed, as in
        // start().
        tvStart.setEnabled(true);
        ((ContentActivity) getActivity()).replaceFragment(
                PublisherFragment.newInstance(startLiveBean, etTitle.getText().toString().trim()));
    }

    @Override
    public void showProgress() {
        tvStart.setEnabled(false);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        tvStart.setEnabled(true);
        // Resets the hint only when no cover has been uploaded, so a failed start after a
        // successful upload keeps the uploaded message.
        if (TextUtils.isEmpty(coverUrl)) {
            tvCoverHint.setText("点击选择封面");
        }
        showError(e);
    }
}
