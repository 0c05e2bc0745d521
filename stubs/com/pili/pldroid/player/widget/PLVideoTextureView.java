// Stand-in for PLDroidPlayer (com.pili.pldroid.player), the Pili player SDK that no registry serves: only the members this app calls.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

/**
 * A video view without a decoder: it keeps the source, the play state and the aspect ratio,
 * and shows no picture. The first start after setVideoPath reports rendering start (info 3); a
 * start without a source reports ERROR_CODE_OPEN_FAILED.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private String videoPath;
    private boolean playing;
    private boolean renderingStarted;
    private int displayAspectRatio;
    private IMediaController mediaController;
    private PLOnBufferingUpdateListener bufferingUpdateListener;
    private PLOnCompletionListener completionListener;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        playing = false;
        renderingStarted = false;
    }

    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(videoPath)) {
            if (errorListener != null) {
                errorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
            }
            return;
        }
        playing = true;
        if (!renderingStarted) {
            renderingStarted = true;
            if (infoListener != null) {
                infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    /**
     * Stops and releases the source; a new setVideoPath is needed to play again.
     */
    public void stopPlayback() {
        playing = false;
        videoPath = null;
        renderingStarted = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** Without a decoder there is no position to move. */
    public void seekTo(long position) {
    }

    /** No picture is shown, so there is nothing to rotate. */
    public void setDisplayOrientation(int orientation) {
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    /**
     * A tap shows the controller, or hides it when it is showing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mediaController != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }
}
