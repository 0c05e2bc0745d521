/*
 * Uploads a file to Qiniu storage and reports the resulting public URL, or an error, through a
 * callback. upQiNiuInstance writes the file, token and listener onto one shared instance and
 * starts the upload at once. uptoQiniuVideo builds a key from the current time plus the file's
 * extension and passes the put to the UploadManager. On success, base_url is joined with the key
 * from the response.
 */
package com.selreren.tv.util;

import android.net.Uri;
import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpQiNiu {

    // Address base of uploaded files; App sets it to the app's base_url, whose host also takes the uploads.
    public static String base_url = "http://upload.example/";
    private static UpQiNiu upQiNiu;
    /**
     * The zone host is read from base_url only when the shared instance is built. A later change
     * to base_url alters the returned URLs but not the upload host.
     */
    private UploadManager uploadManager = new UploadManager(new Configuration.Builder()
            .zone(new FixedZone(new String[]{Uri.parse(base_url).getAuthority()})).build());
    private String tonken;
    private File file;

    private onStateListener onStateListener;

    /**
     * Reuses one shared instance. File, token and listener are overwritten on every call, then the
     * upload starts at once; its result goes to the listener of that call.
     */
    public static void upQiNiuInstance(File file,String token, onStateListener onState) {
        if (null == upQiNiu) {
            upQiNiu = new UpQiNiu();
        }
        upQiNiu.file = file;
        upQiNiu.tonken = token;
        upQiNiu.onStateListener = onState;
        upQiNiu.uptoQiniuVideo();


    }


    private void uptoQiniuVideo() {
        // Copied to a local so the completion handler reports to this call's listener, even if a
        // later call overwrites the field before this upload finishes.
        final onStateListener onStateListener = this.onStateListener;
        String path = file.getPath();
        int dotIndex = path.lastIndexOf(".");
        // The suffix keeps the dot: for clip.mp4 it is .mp4, giving a key of the current
        // milliseconds followed by .mp4. With no dot the key is only the milliseconds, and two
        // uploads in the same millisecond share a key.
        String houzhui = dotIndex >= 0 ? path.substring(dotIndex, path.length()) : "";
        String key = System.currentTimeMillis() + houzhui;
        uploadManager.put(file, key, tonken, new UpCompletionHandler() {
            @Override
            public void complete(String uploadedKey, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                if (info.isOK()) {
                    // The URL uses the key from the response body rather than the key argument; if
                    // that key is missing, the JSONException is reported through error.
                    try {
                        //七牛返回的文件名
                        String fileName = res.getString("key");
                        //拼接上外链地址返回 完整地址
                        String urlVideo = base_url + fileName;
                        onStateListener.success(urlVideo);
                    } catch (JSONException e) {
                        onStateListener.error(e.getMessage());
                    }
                } else {
                    // On failure the listener gets the ResponseInfo error text, and the same text
                    // is logged.
                    Log.i("qiniu", "Upload Fail " + info.error);
                    onStateListener.error(info.error);
                }
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    // Progress updates arrive here and are currently ignored.
                    @Override
                    public void progress(String key, double percent) {
                        //进度 在这里面接收进度更新UI

                    }
                }, null));
    }


    public interface onStateListener {
        void success(String url);

        void error(String msg);
    }
}
