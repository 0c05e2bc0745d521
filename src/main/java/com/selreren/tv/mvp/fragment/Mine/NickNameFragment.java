/*
 * Screen for editing the user's nickname. initData() fills the edit box from the USERNAME intent
 * extra and shows how many of 9 characters are left, and a text watcher keeps that count current
 * on every edit. Tapping tvRight passes the trimmed, non-empty nickname to BlackNick and calls
 * finish(), while the back icon calls finish() without passing anything on.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.mvp.base.CommonFragment;

public class NickNameFragment extends CommonFragment {



    /**
     * The arguments bundle stays empty, because initData() takes the starting name from
     * getIntent() instead.
     */
    public static NickNameFragment newInstance() {

        Bundle args = new Bundle();

        NickNameFragment fragment = new NickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.nickname_activity_name)
    EditText nickname_activity_name;
    @BindView(R.id.nickname_activity_xz)
    TextView nickname_activity_xz;

    private String nickname;
    private String name;
    /**
     * Length of the starting name, or 0 when the intent has no USERNAME extra.
     */
    private int size;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_nickname;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.NickName);
    }



    @Override
    public void initData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("USERNAME");
        if(name == null){
            size = 0;
        }else{
            size = name.length();
        }
        // The remaining count is 9 minus the length, so a 4-character name shows 5.
        nickname_activity_xz.setText((9 - size)+"");
        // The box is filled before the watcher is added, so this fill does not reach the watcher,
        // and the line above sets the first count by hand.
        nickname_activity_name.setText(name);
        //默认获取焦点
        nickname_activity_name.requestFocus();
        //输入监听
        nickname_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /**
                 * 得到输入框的内容
                 */
                String tv_content = nickname_activity_name.getText().toString();
                // Reads the whole box again rather than using s. For example, 6 characters show 3.
                int size = tv_content.length();
                // An empty box shows the full 9.
                if(tv_content == null||tv_content.equals("")){
                    nickname_activity_xz.setText("9");
                }else{
                    nickname_activity_xz.setText((9 - size)+"");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }



    @OnClick({R.id.ivLeft,  R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;

            case R.id.tvRight:
                // trim() removes the surrounding spaces, so a name of only spaces counts as empty
                // and the tap does nothing.
                nickname = nickname_activity_name.getText().toString().trim();
                //将修改的昵称传回页面
                if(!TextUtils.isEmpty(nickname)){
                    BlackNick(nickname);
                    finish();
                }
                break;
        }
    }
}
