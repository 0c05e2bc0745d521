/*
 * initData attaches the counter listener before putting the current text in, moves the cursor to
 * the end and focuses the field. Only 完成 sets a result; the back arrow closes without one.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.app.Activity;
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

/**
 * Screen for editing the signature (个性签名), at most MAX characters; signature_count shows how
 * many are left. The current text comes from the host Intent's "autograph" extra; 完成 hands the
 * trimmed text back as the "autograph" result and closes (a blank one is ignored).
 */
public class SignatureFragment extends CommonFragment {

    /**
     * Only the counter uses this: remaining = MAX - length, so 12 characters show 18.
     */
    private static final int MAX = 30;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.signature_text)
    EditText signatureText;
    @BindView(R.id.signature_count)
    TextView signatureCount;

    public static SignatureFragment newInstance() {
        Bundle args = new Bundle();
        SignatureFragment fragment = new SignatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_signature;
    }

    @Override
    public void initUI() {
        tvTitle.setText("个性签名");
        tvRight.setText("完成");
    }

    @Override
    public void initData() {
        signatureText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every character before trimming, spaces included; past MAX the number
                // shown goes negative.
                signatureCount.setText(String.valueOf(MAX - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        String autograph = getIntent().getStringExtra("autograph");
        // The watcher is already attached, so this setText updates the counter too; a missing
        // extra gives an empty field and a count of 30.
        signatureText.setText(autograph == null ? "" : autograph);
        signatureCount.setText(String.valueOf(MAX - signatureText.length()));
        // Places the cursor after the existing text so typing appends to it.
        signatureText.setSelection(signatureText.length());
        signatureText.requestFocus();
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                String autograph = signatureText.getText().toString().trim();
                // Blank or all-space text keeps the screen open and sets no result, so the
                // signature cannot be emptied from here.
                if (!TextUtils.isEmpty(autograph)) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("autograph", autograph));
                    finish();
                }
                break;
        }
    }
}
