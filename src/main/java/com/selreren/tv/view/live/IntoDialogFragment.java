/*
 * Builds a non-cancelable profile card dialog whose icon, sex badge, names and counts all come
 * from string arguments. Four action buttons forward to OnOnclickListener. Home, @TA and private
 * message first dismiss the dialog, while follow leaves it open. The close icon only dismisses.
 * Arguments must be set before the dialog is created, since every field reads getArguments()
 * without a null check.
 */
package com.selreren.tv.view.live;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class IntoDialogFragment extends DialogFragment {
    /**
     * Must be set before the dialog is shown; every action button calls it without checking for
     * null.
     */
    private IntoDialogFragment.OnOnclickListener onclickListener;

    public void setclickListener(IntoDialogFragment.OnOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog mDetailDialog = new Dialog(getActivity(), R.style.dialog_exit_live);
        mDetailDialog.setContentView(R.layout.others_info_dialog);
        // The back key cannot close this dialog, so it only closes through the close icon or one
        // of the dismissing actions.
        mDetailDialog.setCancelable(false);
        TextView home = mDetailDialog.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailDialog.dismiss();
                onclickListener.onOtherHome();
            }
        });
        TextView talk_ta = mDetailDialog.findViewById(R.id.talk_ta);
        talk_ta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailDialog.dismiss();
                onclickListener.onATi();
            }
        });
        TextView talk_private = mDetailDialog.findViewById(R.id.talk_private);
        talk_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailDialog.dismiss();
                onclickListener.onNews();
            }
        });
        TextView guanzhu = mDetailDialog.findViewById(R.id.guanzhu);
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other actions, follow does not dismiss, so the card stays visible
                // after the callback.
                onclickListener.onFollow();
            }
        });
        ImageView close = mDetailDialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailDialog.dismiss();
            }
        });
        ImageView icon = mDetailDialog.findViewById(R.id.icon);
        ImageView peson_sex = mDetailDialog.findViewById(R.id.peson_sex);
        TextView nickname = mDetailDialog.findViewById(R.id.nickname);
        TextView autograph = mDetailDialog.findViewById(R.id.autograph);
        TextView userid = mDetailDialog.findViewById(R.id.userid);
        TextView guanzhu_count = mDetailDialog.findViewById(R.id.guanzhu_count);
        TextView fans_count = mDetailDialog.findViewById(R.id.fans_count);
        TextView shongchu_count = mDetailDialog.findViewById(R.id.shongchu_count);
        TextView shouyi_count = mDetailDialog.findViewById(R.id.shouyi_count);
        talk_ta.setText("@TA");
        // "1" shows the man badge and "2" the woman badge. A missing value or any other value
        // leaves whatever the layout sets.
        if (getArguments().getString("peson_sex") != null) {
            if (getArguments().getString("peson_sex").equals("1")) {
                peson_sex.setImageResource(R.drawable.gxb_man);
            } else if (getArguments().getString("peson_sex").equals("2")) {
                peson_sex.setImageResource(R.drawable.gxb_woman);
            }
        }
        // Glide loads the icon argument asynchronously; DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        Glide.with(getActivity()).load(getArguments().getString("icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
        // All profile counts arrive as strings and are shown exactly as passed, without any number
        // formatting.
        nickname.setText(getArguments().getString("nickname"));
        userid.setText(getArguments().getString("userid"));
        autograph.setText(getArguments().getString("autograph"));
        guanzhu_count.setText(getArguments().getString("guanzhu_count"));
        fans_count.setText(getArguments().getString("fans_count"));
        shongchu_count.setText(getArguments().getString("shongchu_count"));
        shouyi_count.setText(getArguments().getString("shouyi_count"));

        return mDetailDialog;
    }


    /**
     * Callbacks for the card's actions. The first three are invoked after the dialog has been
     * dismissed; onFollow is invoked while it is still showing.
     */
    public interface OnOnclickListener {
        void onOtherHome();

        void onATi();

        void onNews();

        void onFollow();
    }
}
