// Stand-in for Boxing (com.bilibili.boxing:boxing), which no registry serves: only the members this app calls.
package com.bilibili.boxing;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;

/**
 * Opens the picker activity for a result. The config travels through {@link BoxingManager};
 * the picker answers with the picked file paths in {@link #EXTRA_RESULT}.
 */
public class Boxing {

    /** String ArrayList extra of the picked (or cropped) file paths. */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private Intent mIntent;

    private Boxing(BoxingConfig config) {
        BoxingManager.getInstance().setBoxingConfig(config);
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        mIntent = new Intent(context, cls);
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(mIntent, requestCode);
    }

    /** The picked media of a picker result, or null if the intent carries none. */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT);
        if (paths == null) {
            return null;
        }
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (String path : paths) {
            medias.add(new ImageMedia(path));
        }
        return medias;
    }
}
