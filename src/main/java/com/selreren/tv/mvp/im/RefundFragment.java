/*
 * Lets the user ask one tutor for a refund. A reason is required, and up to three gallery pictures
 * are picked through Boxing and shown as thumbnails. One map holds uid, token and the tutor id
 * from initData, and it gains content and img before each send. With pictures, the send tap
 * uploads scaled copies, and onUploadCommentPictureImg then sends the request with the returned
 * addresses. The send button stays disabled from the tap until onError turns it back on, and
 * success toasts the reply and closes the screen.
 */
package com.selreren.tv.mvp.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.RefundPresenter;
import com.selreren.tv.mvp.view.IRefundView;
import com.selreren.tv.util.DensityUtil;
import com.selreren.tv.util.ImageFactory;
import com.selreren.tv.util.SpSingleInstance;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款: asks the tutor teachId for a refund with a reason and up to three pictures. The pictures
 * are scaled down and uploaded first; their addresses go with the request as img.
 */
public class RefundFragment extends BaseFragment<IRefundView, RefundPresenter> implements IRefundView {

    /**
     * Caps both the picker's count and the thumbnails added in onActivityResult; with 2 pictures
     * already held the picker allows 3 - 2 = 1 more.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * Matched in onActivityResult so results of any other launch are ignored.
     */
    private static final int REQUEST_IMAGES = 1;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refund_reason)
    EditText refundReason;
    @BindView(R.id.refund_imgs)
    LinearLayout refundImgs;
    @BindView(R.id.refund_add_img)
    ImageView refundAddImg;
    @BindView(R.id.refund_ok)
    TextView refundOk;

    private String teachId;
    private UserBean userBean;
    /**
     * Local paths of the chosen pictures in pick order; nothing in this class removes from it, so
     * its size is what counts against MAX_IMAGES.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Shared by every send: a retry after an error overwrites content and img rather than adding
     * new keys.
     */
    private final Map<String, String> map = new HashMap<>();

    public static RefundFragment newInstance(String teachId) {
        Bundle args = new Bundle();
        RefundFragment fragment = new RefundFragment();
        // Also stored in the arguments, which initData reads back; arguments survive recreation of
        // the fragment while this field does not.
        fragment.teachId = teachId;
        args.putString("teachId", teachId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_refund;
    }

    @Override
    public void initUI() {
        tvTitle.setText("退款");
    }

    @Override
    public void initData() {
        teachId = getArguments().getString("teachId");
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        // The tutor being refunded goes under the key user_id, while the requester is uid.
        map.put("user_id", teachId);
    }

    @NonNull
    @Override
    public RefundPresenter createPresenter() {
        return new RefundPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.refund_add_img, R.id.refund_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.refund_add_img:
                // Each pick asks only for the free slots, so the picker never offers more than the
                // remaining room.
                BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                        .withMaxCount(MAX_IMAGES - paths.size());
                Boxing.of(config).withIntent(getContext(), BoxingActivity.class).start(this, REQUEST_IMAGES);
                break;
            case R.id.refund_ok:
                String reason = refundReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showToast(context.getApplicationContext(), "请填写退款原因");
                    return;
                }
                map.put("content", reason);
                // Disabled before the request so repeated taps cannot send twice; only onError
                // enables it again, since success closes the screen.
                refundOk.setEnabled(false);
                // Without pictures the request goes out at once with an empty img; otherwise it
                // waits for the upload, whose callback sends it.
                if (paths.isEmpty()) {
                    map.put("img", "");
                    getPresenter().getToutorReturns(map);
                } else {
                    getPresenter().upimg(scaledFiles());
                }
                break;
        }
    }

    /** Each picture scaled to about 480×480 and stored as a jpg in the cache. */
    private List<File> scaledFiles() {
        // File names join the current time and the loop index, e.g. refund_<millis>_0.jpg and
        // refund_<millis>_1.jpg, so files written in one call do not clash.
        List<File> files = new ArrayList<>();
        ImageFactory imageFactory = new ImageFactory();
        for (int i = 0; i < paths.size(); i++) {
            File out = new File(getActivity().getCacheDir(), "refund_" + System.currentTimeMillis() + "_" + i + ".jpg");
            Bitmap bitmap = imageFactory.ratio(paths.get(i), 480, 480);
            // A picture that cannot be decoded is skipped, so the returned list can be shorter
            // than paths.
            if (bitmap == null) {
                continue;
            }
            try {
                imageFactory.storeImage(bitmap, out.getPath());
                files.add(out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Freed whether storing worked or not; the bitmap is needed only until the jpg is
                // on disk.
                bitmap.recycle();
            }
        }
        return files;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this fragment's own picker request is used.
        if (requestCode != REQUEST_IMAGES || resultCode != Activity.RESULT_OK) {
            return;
        }
        ArrayList<BaseMedia> medias = Boxing.getResult(data);
        if (medias == null) {
            return;
        }
        // Thumbnails are 72dp squares with an 8dp right margin, converted to pixels for the
        // current screen.
        int size = DensityUtil.dp2px(context, 72);
        for (BaseMedia media : medias) {
            // Stops at three even if the picker returned more, so extra picks are dropped.
            if (paths.size() == MAX_IMAGES) {
                break;
            }
            paths.add(media.getPath());
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = DensityUtil.dp2px(context, 8);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Thumbnails go before the add button, which hides once the limit is reached.
            refundImgs.addView(iv, refundImgs.getChildCount() - 1, lp);
            Glide.with(this).load(new File(media.getPath())).into(iv);
        }
        refundAddImg.setVisibility(paths.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUploadCommentPictureImg(List<String> urls) {
        // Example: addresses [a, b] become "a,b", and the refund request is then sent with them.
        map.put("img", TextUtils.join(",", urls));
        getPresenter().getToutorReturns(map);
    }

    @Override
    public void onToutorReturns(String data) {
        // The server's reply text is the toast shown before leaving.
        ToastUtils.showToast(context.getApplicationContext(), data);
        finish();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Lets the user try again; with pictures chosen, a retry scales and uploads them anew.
        refundOk.setEnabled(true);
        showError(e);
    }
}
