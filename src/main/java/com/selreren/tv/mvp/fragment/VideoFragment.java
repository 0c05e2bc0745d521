/*
 * Plays one video stream in a texture view, with a play/stop overlay, a preview image and a
 * loading spinner on top. The factories put the url, full-screen flag and optional preview image
 * into the arguments, and initUI reads them back, loads the preview and wires up the buttons,
 * player listeners and media controller. The first play request sets the path through
 * play(String); later requests only resume through start(), and the play button and play() share
 * the isFirstPlay flag to decide which. Pausing brings the play button back, onPause also brings
 * back the preview image, and onDestroy stops playback. Closing the media controller is passed on
 * to the listener given to setMyClickListener.
 */
package com.selreren.tv.mvp.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.selreren.tv.R;
import com.selreren.tv.mvp.activity.MediaController2;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.base.BaseView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.base.util.LogUtils;
import com.king.base.util.ToastUtils;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> {

    @BindView(R.id.vtv)
    PLVideoTextureView vtv;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.stop)
    ImageView stop;

    private MediaController2 mediaController2;

    private String url;
    private String img;
    private boolean isFull;
    /**
     * True until the first play request. It decides whether the video path still has to be set
     * before starting. Nothing sets it back to true, and play(String) called from outside leaves
     * it unchanged.
     */
    private boolean isFirstPlay = true;
    /**
     * Url, mode and image are held in fields and in the arguments, which a recreated fragment
     * reads. The click listener is not kept.
     */
    public static VideoFragment newInstance(String url, boolean full) {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.url = url;
        fragment.isFull = full;
        args.putString("url", url);
        args.putBoolean("full", full);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, except that it also stores the preview image url. With the
     * other factory "img" is never put into the arguments.
     */
    public static VideoFragment newInstance(String url, boolean full, String img) {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.url = url;
        fragment.isFull = full;
        fragment.img = img;
        args.putString("url", url);
        args.putBoolean("full", full);
        args.putString("img", img);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_video;
    }

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.video_preview)
    ImageView video_preview;

    @Override
    public void initUI() {
        // The fields are read again from the arguments so that a fragment rebuilt by the system
        // gets the same values. If the two-argument factory was used, getString("img") returns
        // null.
        url = getArguments().getString("url");
        isFull = getArguments().getBoolean("full");
        img = getArguments().getString("img");

        Glide.with(context).load(img).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.live_default)
                .dontAnimate()
                .into(video_preview);


        LogUtils.d("url:" + url);
        // The first tap loads the url and starts playback. Later taps only resume the player after
        // pause().
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirstPlay) {
                    isFirstPlay = false;
                    play(url);
                } else {
                    start();
                }

            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
            }
        });
        // isFull picks the aspect ratio: paved parent (2) in full mode, 16:9 (3) otherwise.
        if (isFull) {
            vtv.setDisplayAspectRatio(2);
        } else {
            vtv.setDisplayAspectRatio(3);
        }
        vtv.setOnBufferingUpdateListener(new PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                LogUtils.d("onBufferingUpdate|" + percent);
            }
        });
        vtv.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtils.d("onCompletion");
            }
        });
        vtv.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                LogUtils.d("onInfo|what:" + what + "--extra:" + extra);
                // The spinner shown by play(String) stays visible until the player reports that
                // the first frame has been rendered, and only then is hidden.
                switch (what){
                    case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                        progress_bar.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // The controller is anchored to the video view. Its close callback is forwarded to
        // myClickListener only when one has been set, and its open callback does nothing.
        mediaController2 = new MediaController2(context);
        mediaController2.setAnchorView(vtv);
        mediaController2.setMConClickListener(new MediaController2.MCOnclickListener() {
            @Override
            public void onClose() {
                 if(myClickListener!=null){
                     myClickListener.click();
                 }
            }

            @Override
            public void onOpen() {

            }
        });
        vtv.setMediaController(mediaController2);
        vtv.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                LogUtils.w("onError:errorCode:" + errorCode);
                switch (errorCode) {
                    case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                        ToastUtils.showToast(context.getApplicationContext(), "对不起，播放器打开失败");
                        break;
                    default:
                        ToastUtils.showToast(context.getApplicationContext(), "对不起，播放地址无效");
                        break;
                }
                // Every error code hides the play button after the toast, so the overlay offers no
                // second attempt.
                play.setVisibility(View.GONE);
                return false;
            }
        });
    }

    public void hide() {

        // The controller is created only in initUI, so the check is needed for calls made before
        // that.
        if (mediaController2 != null) {
            mediaController2.hide();
        }
    }

    public void setVideoViewLayoutHeight(int height){
        // The width comes from the default display and the height from the caller. For example, a
        // display 1080 wide and a height of 608 give layout params of 1080 by 608. This needs an
        // attached activity and a bound view.
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        ViewGroup.LayoutParams params = vtv.getLayoutParams();
        params.width = point.x;
        params.height = height;
        vtv.setLayoutParams(params);
    }

    public PLVideoTextureView getVideoView() {
        return vtv;
    }

    public boolean isPlaying() {
        return vtv.isPlaying();
    }

    /**
     * Starting hides the preview, the play button and the stop button. The stop button is set
     * INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    public void start() {
        if (vtv != null) {
            vtv.start();
        }
        video_preview.setVisibility(View.GONE);
        stop.setVisibility(View.INVISIBLE);
        play.setVisibility(View.GONE);
    }

    public void pause() {
        if (vtv != null) {
            vtv.pause();
        }
        // After a pause only the play button is shown. The stop button stays invisible, so this
        // overlay never shows it.
        play.setVisibility(View.VISIBLE);
        stop.setVisibility(View.INVISIBLE);
    }

    public void stopPlayback() {
        if (vtv != null) {
            vtv.stopPlayback();
        }

    }

    public void seekTo(long time) {
        vtv.seekTo(time);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview image is shown again over the paused frame. Tapping play later goes through
        // start(), which hides it.
        pause();
        video_preview.setVisibility(View.VISIBLE);

    }

    public int getDisplayAspectRatio() {
        return vtv.getDisplayAspectRatio();
    }

    private int mRotation;

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
    }

    public void onClickRotate(View v) {
        // The rotation steps through 0, 90, 180 and 270 degrees and then wraps; for example (270 +
        // 90) % 360 gives 0.
        mRotation = (mRotation + 90) % 360;
        setDisplayOrientation(mRotation);
    }

    public void setDisplayAspectRatio(int aspectRatio) {
        vtv.setDisplayAspectRatio(aspectRatio);
    }

    public void setDisplayOrientation(int orientation) {
        vtv.setDisplayOrientation(orientation);
    }

    /**
     * The path is set before start(), and the spinner is shown afterwards because start() does not
     * touch it; the rendering-start info event hides it again. isFirstPlay is not changed here.
     */
    public void play(String url) {
        this.url = url;
        LogUtils.d("url:" + url);
        vtv.setVideoPath(url);
        start();
        progress_bar.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same first-play-or-resume rule as the play button.
     */
    public void play() {
        if (isFirstPlay) {
            isFirstPlay = false;
            play(url);
        } else {
            start();
        }

    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(getApp());
    }

    /**
     * Set from outside and called when the media controller is closed. It may stay null, and the
     * close callback checks for that.
     */
    private onMyClickListener myClickListener;

    public void setMyClickListener(onMyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface onMyClickListener{
        void click();
    }
}
