/*
 * Shows one URL in a WebView with JavaScript and DOM storage on, keeps link clicks inside it, and
 * drives a progress bar and, when no title was given, the title bar from the page. url, title and
 * type travel in the arguments and are read back in initUI, while the optional MyViewPager is held
 * only in a field. When that pager is given, every scroll of the page writes whether it is at its
 * top into the shared static Constants.IsTop and lets the pager swipe only when it is not. The
 * back button steps back through the page history before it closes the screen.
 */
package com.selreren.tv.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.Constants;
import com.selreren.tv.R;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.base.BaseView;
import com.selreren.tv.view.MyViewPager;

/**
 * A web page. type "1" is a page inside another screen's pager (goods details): no title bar, and
 * the pager may only be swiped while the page is scrolled away from its top, as the comments tab
 * beside it does. Any other type is a screen of its own, titled with title, or with the page's
 * title when title is empty.
 */
public class WebFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> implements BaseView {

    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private String url;
    private String title;
    private String type;
    private MyViewPager myViewPager;

    /**
     * Sets the fields directly as well as the arguments; initUI reads all three again from the
     * arguments.
     */
    public static WebFragment newInstance(String url, String title, String type) {
        Bundle args = new Bundle();
        WebFragment fragment = new WebFragment();
        fragment.url = url;
        fragment.title = title;
        fragment.type = type;
        args.putString("url", url);
        args.putString("title", title);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The pager link exists only on this instance: it is not put into the arguments.
     */
    public static WebFragment newInstance(String url, String title, String type, MyViewPager myViewPager) {
        WebFragment fragment = newInstance(url, title, type);
        fragment.myViewPager = myViewPager;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_web;
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(getApp());
    }

    @Override
    public void initUI() {
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
        // "1".equals(type) also copes with a null type, which then counts as a standalone screen
        // that shows the title bar.
        if ("1".equals(type)) {
            topToolbar.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this view.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100 and shown at any lower value, so each new page load shows the bar
                // again.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Tests the title that was passed in, not the text view, so page titles only reach
                // the bar when none was given, and each later page replaces the previous one.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        if (myViewPager != null) {
            webView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // canScrollVertically(-1) is false once the page cannot scroll further up, so
                    // atTop is true there; at the top the pager may not swipe, and scrolled down
                    // it may.
                    boolean atTop = !webView.canScrollVertically(-1);
                    Constants.IsTop = atTop;
                    myViewPager.setIsScroll(!atTop);
                }
            });
        }
    }

    @Override
    public void initData() {
        // A null or empty url loads nothing and leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        // Back walks the WebView's own history first; only when there is no page left to go back
        // to does the screen close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the superclass tears down the rest of the view.
        webView.destroy();
        super.onDestroyView();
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
