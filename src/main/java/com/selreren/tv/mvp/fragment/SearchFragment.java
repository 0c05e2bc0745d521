/*
 * Holds the search box and hands each non-empty, trimmed keyword to a LiveListFragment placed
 * under it as a child view, which shows both the history and the results. A search starts from the
 * keyboard's search action or from the search button, and both go through search(). Clearing the
 * box asks the child to show its history again, so the child must exist before any of these run.
 */
package com.selreren.tv.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.selreren.tv.R;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.base.BaseView;

/**
 * Search bar over a LiveListFragment, which shows the history and the results.
 */
public class SearchFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> implements BaseView {

    @BindView(R.id.etKey)
    EditText etKey;

    /**
     * Created and attached in initUI; search(), the text watcher and nothing else use it, so they
     * rely on initUI having run first.
     */
    private LiveListFragment liveListFragment;

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_search;
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(getApp());
    }

    @Override
    public void initUI() {
        liveListFragment = LiveListFragment.newInstance();
        replaceChildFragment(R.id.search_content, liveListFragment);
        // Only IME_ACTION_SEARCH is consumed; returning false for any other action leaves it to
        // the default handling.
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Emptying the box brings the history back.
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The getView() check skips showHistory while the child has no view yet, for
                // example when the box is emptied before the child's layout exists.
                if (s.length() == 0 && liveListFragment.getView() != null) {
                    liveListFragment.showHistory();
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Puts a history entry into the box without searching again.
     */
    public void setKeyword(String key) {
        etKey.setText(key);
        // Puts the cursor after the last character; key must not be null, and setKeyword("")
        // empties the box, so the watcher above shows the history.
        etKey.setSelection(key.length());
    }

    private void search() {
        // Trimmed so that a box holding only spaces gets the toast instead of a search; "  tv " is
        // searched as "tv".
        String key = etKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast(context, R.string.tips_search_keywords_cannot_be_empty);
            return;
        }
        // The keyboard is hidden before the child is asked to search, so it does not cover the
        // results.
        hideInputMethod(etKey);
        liveListFragment.search(key);
    }

    @OnClick({R.id.ivLeft, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvSearch:
                search();
                break;
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        showError(e);
    }
}
