/*
 * Searches tutors by keyword and shows either the paged results or the saved search history in the
 * same screen. search resets paging, moves the keyword to the front of the history, saves the
 * history to preferences and asks the presenter for page 1. The presenter answers a first page
 * through onGetLiveList and each later page through onGetMoreLiveList, and both go through
 * addPage. page and isMore are shared between addPage and the load-more footer: a full page sets
 * isMore and advances page, and the footer uses up isMore so each next page is asked for once.
 * showHistory needs the views and adapter that initUI sets up.
 */
package com.selreren.tv.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selreren.tv.R;
import com.selreren.tv.bean.TutorTeachBean;
import com.selreren.tv.di.component.DaggerHomeComponent;
import com.selreren.tv.di.component.HomeComponent;
import com.selreren.tv.di.module.CateroyModule;
import com.selreren.tv.di.module.LiveListModule;
import com.selreren.tv.mvp.adapter.Home.TutorTeachAdapter;
import com.selreren.tv.mvp.adapter.SearchHistoryAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.LiveListPresenter;
import com.selreren.tv.mvp.view.ILiveListView;
import com.selreren.tv.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search results (tutors found by name, 10 a page) and, until a search is made, the search
 * history kept in preferences, newest first. Tapping a history entry searches it again; tapping a
 * result opens that tutor's home page.
 */
public class LiveListFragment extends BaseFragment<ILiveListView, LiveListPresenter> implements ILiveListView {

    /**
     * Preferences key of the history string; entries are joined with "\n" when saved and split on
     * it again in initData.
     */
    private static final String KEY_HISTORY = "search_history";
    /**
     * search trims the history to this many entries by dropping the oldest ones from the end.
     */
    private static final int MAX_HISTORY = 10;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.easyRecyclerView_history)
    EasyRecyclerView easyRecyclerViewHistory;
    @BindView(R.id.bt_clear_history)
    Button btClearHistory;

    private TutorTeachAdapter adapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * The list handed to historyAdapter in initUI; search, initData and the clear button edit it
     * in place, and showHistory then notifies the adapter.
     */
    private List<String> history = new ArrayList<>();
    /**
     * Holds the history list and clear button; it and easyRecyclerView are shown one at a time.
     */
    private View historyBlock;
    private View loadMore;
    /**
     * Kept from the last search so the footer can ask for further pages of the same keyword.
     */
    private String keyword;
    /**
     * Next page to request: search resets it to 1 and addPage advances it only after a full page.
     */
    private int page = 1;
    /**
     * True only while the latest answer was a full page and its follow-up has not been requested
     * yet.
     */
    private boolean isMore;

    public static LiveListFragment newInstance() {
        Bundle args = new Bundle();
        LiveListFragment fragment = new LiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_live_list;
    }

    @NonNull
    @Override
    public LiveListPresenter createPresenter() {
        HomeComponent homeComponent = DaggerHomeComponent.builder()
                .cateroyModule(new CateroyModule(getApp()))
                .liveListModule(new LiveListModule(getApp()))
                .appComponent(getApp().getAppComponent())
                .build();
        homeComponent.inject(this);
        return homeComponent.getLiveListPresenter();
    }

    @Override
    public void initUI() {
        // Looked up by id in the created view, so this needs getView() to be non-null.
        historyBlock = getView().findViewById(R.id.ll_history);
        adapter = new TutorTeachAdapter(context, new ArrayList<TutorTeachBean.ListBean>());
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startOtherHome(adapter.getItem(position).getUser_id());
            }
        });
        // The footer starts hidden and is shown only while a next page is being fetched.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        loadMore.setVisibility(View.GONE);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Clearing isMore before the request stops the footer from asking again for the
                // same page while it stays on screen; addPage sets it anew from the answer.
                if (isMore) {
                    isMore = false;
                    loadMore.setVisibility(View.VISIBLE);
                    getPresenter().getLiveList(keyword, page);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });

        historyAdapter = new SearchHistoryAdapter(context, history);
        easyRecyclerViewHistory.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerViewHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped entry is also written into the parent SearchFragment's keyword, when
                // there is one, and is then searched like a typed one, which moves it to the top
                // of the history.
                String key = historyAdapter.getItem(position);
                if (getParentFragment() instanceof SearchFragment) {
                    ((SearchFragment) getParentFragment()).setKeyword(key);
                }
                search(key);
            }
        });
    }

    @Override
    public void initData() {
        // A missing or empty saved value leaves the history empty.
        String saved = SPUtils.getString(context, KEY_HISTORY);
        history.clear();
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        showHistory();
    }

    /**
     * Runs a new search for key from page 1 and puts key at the top of the history.
     */
    public void search(String key) {
        keyword = key;
        page = 1;
        isMore = false;
        // Removing before inserting keeps each keyword in the list only once; e.g. history [b, a,
        // c] with a searched again becomes [a, b, c].
        history.remove(key);
        history.add(0, key);
        // E.g. 10 entries plus a new keyword make 11, and the last, oldest one is removed.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        // Saved at once, so the updated history survives even if the request fails.
        SPUtils.saveString(context, KEY_HISTORY, TextUtils.join("\n", history));
        historyBlock.setVisibility(View.GONE);
        easyRecyclerView.setVisibility(View.VISIBLE);
        // The results list shows its own progress view until addPage or onError replaces it.
        easyRecyclerView.showProgress();
        getPresenter().getLiveList(keyword, page);
    }

    /**
     * Hides the results and shows the stored history.
     */
    public void showHistory() {
        historyAdapter.notifyDataSetChanged();
        easyRecyclerView.setVisibility(View.GONE);
        historyBlock.setVisibility(View.VISIBLE);
        // The clear button is shown only when there is history to clear.
        btClearHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.bt_clear_history)
    public void onViewClicked() {
        // Clears both the list in memory and the saved string before redrawing the history.
        history.clear();
        SPUtils.saveString(context, KEY_HISTORY, "");
        showHistory();
    }

    @Override
    public void onGetLiveList(TutorTeachBean tutorTeachBean) {
        // A first page replaces every earlier result; later pages in onGetMoreLiveList are
        // appended.
        adapter.clear();
        addPage(tutorTeachBean);
    }

    @Override
    public void onGetMoreLiveList(TutorTeachBean tutorTeachBean) {
        addPage(tutorTeachBean);
    }

    /**
     * A full page means there may be another one.
     */
    private void addPage(TutorTeachBean bean) {
        // A null reply or a null list counts as an empty page.
        List<TutorTeachBean.ListBean> list = bean == null ? null : bean.getList();
        if (list != null) {
            adapter.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // A page with at least PAGE_SIZE rows may have a successor, so isMore is set and page
        // moves e.g. from 1 to 2; a shorter page ends paging until the next search.
        isMore = list != null && list.size() >= LiveListPresenter.PAGE_SIZE;
        if (isMore) {
            page++;
        }
        loadMore.setVisibility(View.GONE);
        // The empty view is used only when no result has been loaded at all.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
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
        // isMore stays false here, so a failed next page is not asked for again by the footer
        // until a new search is made.
        loadMore.setVisibility(View.GONE);
        if (adapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
        showError(e);
    }
}
