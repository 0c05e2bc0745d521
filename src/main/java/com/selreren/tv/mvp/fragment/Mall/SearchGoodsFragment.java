/*
 * Lets the user search goods by keyword and open a result. A search starts from the Enter or
 * search key on the field, or from the right-hand text. clickSearch checks that the keyword is not
 * blank, hides the keyboard and asks the presenter for a list. That list comes back through
 * onGetImg and replaces the adapter's contents. Tapping a row opens the goods details by its id,
 * and errors go to showError.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.SearchGoodsBean;
import com.selreren.tv.mvp.adapter.Mall.SearchGoodsAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mall.SearchGoodsPresenter;
import com.selreren.tv.mvp.view.Mall.ISearchGoodsView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFragment extends BaseFragment<ISearchGoodsView, SearchGoodsPresenter>
        implements ISearchGoodsView{
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etKey)
    EditText etKey;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private List<SearchGoodsBean.GoodsBean> goodsBeanList;
    private SearchGoodsAdapter adapter;

    public static SearchGoodsFragment newInstance() {
        Bundle args = new Bundle();
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goods_search;
    }

    @Override
    public void initUI() {
        // The adapter starts over an empty list; results arrive only through onGetImg.
        goodsBeanList =  new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter= new SearchGoodsAdapter(getContext(), goodsBeanList);
        easyRecyclerView.setAdapter(adapter);
        etKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key-up makes one press start one search; key-down events and
                // other keys return false, so the field still handles them.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // 是否是回车键或搜索键
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                        clickSearch();
                        return true;
                    }
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row's goods id is all that the details screen receives.
                SearchGoodsBean.GoodsBean itemBean=adapter.getItem(position);
                startGoodsDetails(itemBean.getGoods_id());
            }
        });
        // The field takes focus and the window asks for the soft keyboard to stay visible, so
        // typing can start at once.
        etKey.setFocusable(true);
        etKey.setFocusableInTouchMode(true);
        etKey.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public SearchGoodsPresenter createPresenter() {
        return new SearchGoodsPresenter(getApp());
    }




    @Override
    public void hideInputMethod(EditText v) {
        // Closes the keyboard through the field's window token, then drops the field's focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    @Override
    public void showInputMethod(EditText v) {
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.
                INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT );
    }

    private boolean checkInputKey(){
        boolean flag=true;
        // Blank text, as judged by StringUtils.isBlank, shows a toast and stops the search;
        // otherwise the raw, untrimmed text is sent.
        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(context,R.string.tips_search_keywords_cannot_be_empty);
            flag=false;
        }
        return flag;
    }

    private void clickSearch(){
        if(checkInputKey()) {
            hideInputMethod(etKey);
            getPresenter().getSearchGoodsList(etKey.getText().toString());
        }
    }
    @OnClick({R.id.tvRight, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                clickSearch();
                break;
            case R.id.ivLeft:
                finish();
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
        // Errors from the presenter go straight to the base class's showError.
        showError(e);
    }

    @Override
    public void onGetImg(List<SearchGoodsBean.GoodsBean> list) {
        // Results replace the earlier ones rather than adding to them; an empty list leaves the
        // screen empty.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
