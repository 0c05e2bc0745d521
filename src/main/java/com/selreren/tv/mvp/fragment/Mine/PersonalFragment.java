/*
 * Shows the signed-in user's profile (avatar, nickname, sex, signature, phone) and lets each field
 * be changed and saved. Initial values come from a UserCenterBean in the launching intent, while
 * the account's id, token and phone come from the cached UserBean. Edits collect in the sex, name,
 * signature and img fields. A new avatar is picked and cropped, compressed, uploaded through the
 * presenter, and its returned URL lands in img via SaveImg. Save sends every non-empty field; on
 * success SaveUserCenter writes the same fields into the UserBean, persists it and closes, so an
 * avatar only counts if its upload finished before save.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.PersonalPresenter;
import com.selreren.tv.mvp.view.Mine.IPersonalView;
import com.selreren.tv.util.ImageFactory;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.SpSingleInstance;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.base.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * 个人中心
 */

public class PersonalFragment extends BaseFragment<IPersonalView, PersonalPresenter> implements IPersonalView {

    @BindView(R.id.rl_usericon)
    RelativeLayout rl_usericon;

    @BindView(R.id.ivAvatar)
    CircleImageView userinfo_usericon;

    @BindView(R.id.rl_account_name)
    RelativeLayout rl_account_name;

    @BindView(R.id.account_name)
    TextView account_name;

    @BindView(R.id.rl_account_sex)
    RelativeLayout rl_account_sex;

    @BindView(R.id.account_sex)
    TextView account_sex;

    @BindView(R.id.rl_account_signature)
    RelativeLayout rl_account_signature;

    @BindView(R.id.account_signature)
    TextView account_signature;

    @BindView(R.id.account_phone)
    TextView account_phone;

    @BindView(R.id.account_save)
    Button account_save;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Profile as passed in the launching intent; null if the extra is absent, in which case
     * initData fills nothing.
     */
    private UserCenterBean userCenterBean;
    /**
     * Pending edits to send on save; an empty string means "no value" and is skipped by both
     * update and SaveUserCenter. sex holds "1" for 男 or "2" for 女.
     */
    private String sex = "";
    private String name = "";
    private String signature = "";
    /**
     * Local file of the picked image, set in onActivityResult and read by upimg.
     */
    private String path = "";
    /**
     * Server URL of the uploaded avatar, set only by SaveImg.
     */
    private String img = "";
    private UserBean userBean;

    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_account;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.personal_account);
    }

    @Override
    public void initData() {
        // Cached signed-in user supplying uid, token and phone for the save request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        userCenterBean = getIntent().getParcelableExtra("usercenterbean");
        // Each field is copied only when non-empty, so its view keeps the layout's default text
        // and its pending field stays "".
        if (userCenterBean != null) {
            if (!TextUtils.isEmpty(userCenterBean.getImg())) {
                Glide.with(this).load(userCenterBean.getImg())
                        .error(R.drawable.mine_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(userinfo_usericon);
            }
            if (!TextUtils.isEmpty(userCenterBean.getUsername())) {
                account_name.setText(userCenterBean.getUsername());
                name = userCenterBean.getUsername();
            }
            if (!TextUtils.isEmpty(userCenterBean.getSex())) {
                // The raw code is kept even when it is neither "1" nor "2"; the label is then left
                // unchanged.
                sex = userCenterBean.getSex();
                if (userCenterBean.getSex().equals("1")) {
                    account_sex.setText("男");
                } else if (userCenterBean.getSex().equals("2")) {
                    account_sex.setText("女");
                }

            }
            if (!TextUtils.isEmpty(userCenterBean.getAutograph())) {
                signature = userCenterBean.getAutograph();
                account_signature.setText(userCenterBean.getAutograph());
            }
            if (!TextUtils.isEmpty(userCenterBean.getPhone())) {
                account_phone.setText(userCenterBean.getPhone());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one show_img passes to the image picker; the other three codes
        // carry results from the nickname, sex and signature editors.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {

                    final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    // Only the first picked item is used, since the picker runs in single-image
                    // mode. For an ImageMedia the thumbnail path is taken, otherwise the raw path.
                    if (medias.get(0) instanceof ImageMedia) {
                        path = ((ImageMedia) medias.get(0)).getThumbnailPath();
                    } else {
                        path = medias.get(0).getPath();
                    }
                    // The local file is shown at once at 480×480, before the upload finishes;
                    // SaveImg later replaces it with the server copy.
                    BoxingMediaLoader.getInstance().displayThumbnail(userinfo_usericon, path, 480, 480);
                    upimg();
                }
                break;
            case REQUEST_SEX:
                if (resultCode == Activity.RESULT_OK) {
                    sex = data.getStringExtra("sex");
                    if (sex.equals("1")) {
                        account_sex.setText("男");
                    } else if (sex.equals("2")) {
                        account_sex.setText("女");
                    }
                    // The bean is updated too, because the sex row opens its editor with
                    // userCenterBean.getSex(). The name and signature rows read their TextViews
                    // instead, so they need no such step.
                    userCenterBean.setSex(sex);
                }
                break;
            case REQUEST_NICK:
                if (resultCode == Activity.RESULT_OK) {
                    name = data.getStringExtra("USERNAME");
                    account_name.setText(name);
                }
                break;

            case REQUEST_SIGNATURE:
                if (resultCode == Activity.RESULT_OK) {
                    signature = data.getStringExtra("autograph");
                    account_signature.setText(signature);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the single-image picker with cropping, writing the crop to the Boxing cache dir. With
     * no cache dir (storage denied) it only shows a toast.
     */
    protected void show_img() {
        final String cachePath = BoxingFileHelper.getCacheDir(context);
        if (TextUtils.isEmpty(cachePath)) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.boxing_storage_deny);
            return;
        }

        final Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(cachePath)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                .build();

        final BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(destUri))
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        Boxing.of(singleCropImgConfig)
                .withIntent(context, BoxingActivity.class)
                .start(this, 1);
    }

    @OnClick({R.id.ivLeft,
            R.id.rl_usericon,
            R.id.account_save,
            R.id.rl_account_sex,
            R.id.rl_account_name,
            R.id.rl_account_signature})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.rl_usericon:
                show_img();
                break;
            case R.id.rl_account_name:
                startNick(account_name.getText().toString());
                break;
            case R.id.rl_account_sex:
                // Passes the current code ("1", "2" or whatever was loaded) so the editor can
                // start from it.
                startSex(userCenterBean.getSex());
                break;
            case R.id.rl_account_signature:
                startSig(account_signature.getText().toString());
                break;
            case R.id.account_save:
                update();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the save request: uid, token and phone always, plus each non-empty edited field.
     * Example: loaded sex "1" and name "A", no signature, avatar untouched → uid, token, phone,
     * sex=1, username=A. No img or autograph key is sent.
     */
    private void update() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("phone", userBean.getPhone());
        if (!TextUtils.isEmpty(img))
            map.put("img", img);
        if (!TextUtils.isEmpty(sex))
            map.put("sex", sex);
        if (!TextUtils.isEmpty(signature))
            map.put("autograph", signature);
        if (!TextUtils.isEmpty(name))
            map.put("username", name);
        getPresenter().SaveUser(map);
    }

    /**
     * Scales the image at path to fit 480×480 through ImageFactory.ratio. It writes the result as
     * a millisecond-named .jpg in external cache and hands that File to the presenter. The bitmap
     * is recycled in finally, so its memory is freed whether or not the write succeeded.
     */
    private void upimg() {
        String outFilePath = this.context.getExternalCacheDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        ImageFactory imageFactory = new ImageFactory();
        Bitmap compressBit = imageFactory.ratio(path, 480f, 480f);
        try {
            imageFactory.storeImage(compressBit, outFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (compressBit != null) {
                compressBit.recycle();
            }
        }
        File file = new File(outFilePath);
        getPresenter().upimg(file);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Save succeeded: the same non-empty fields are copied into the UserBean. It is stored under
     * "userbean" and also set on the singleton, so screens reading either see the new values, then
     * the screen closes.
     */
    @Override
    public void SaveUserCenter(String data) {
        if (!TextUtils.isEmpty(sex))
            userBean.setSex(sex);
        if (!TextUtils.isEmpty(signature))
            userBean.setAutograph(signature);
        if (!TextUtils.isEmpty(name))
            userBean.setUsername(name);
        if (!TextUtils.isEmpty(img))
            userBean.setImg(img);
        SPUtils.saveObJ1(this.context, "userbean", userBean);
        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
        finish();
    }

    @Override
    public void SaveImg(String data) {
        // Keeping the URL here makes the next update() send it as img.
        this.img = data;
        Glide.with(this).load(img)
                .error(R.drawable.mine_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(userinfo_usericon);
    }

    @Override
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter(getApp());
    }

}
