package com.selreren.tv.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Plays a recorded live show (extra address) under the anchor's name (username). The cover
 * (cover_url) shows until the first frame; share sends share_url to the system share sheet.
 */
public class PlayerRecordLiveActivity extends AppCompatActivity {

    private PLVideoTextureView videoView;
    private ImageView cover;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_record_live);
        Intent intent = getIntent();
        String address = intent.getStringExtra("address");
        shareUrl = intent.getStringExtra("share_url");
        videoView = findViewById(R.id.video_view);
        cover = findViewById(R.id.cover);
        ((TextView) findViewById(R.id.username)).setText(intent.getStringExtra("username"));
        Glide.with(this).load(intent.getStringExtra("cover_url")).placeholder(R.mipmap.live_default).into(cover);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View share = findViewById(R.id.tv_share);
        share.setVisibility(TextUtils.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl);
                startActivity(Intent.createChooser(send, getString(R.string.share_record_live)));
            }
        });

        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
                    cover.setVisibility(View.GONE);
                }
            }
        });
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                cover.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getApplicationContext(), getString(R.string.record_live_play_failed));
                return true;
            }
        });
        videoView.setVideoPath(address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
