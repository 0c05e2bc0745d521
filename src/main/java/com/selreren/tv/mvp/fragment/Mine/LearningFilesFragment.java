/*
 * Lists the people linked to the signed-in user, fetched through LearningPresenter and shown in a
 * spaced vertical list. initData loads the stored user and requests the list with uid and token.
 * onGetLearningList replaces the adapter's contents, and onError sets a tips message and shows the
 * error view when nothing is on screen. A tap passes the person's hx_username, name and id to
 * startOtherNews. A long press asks for confirmation before sending a delete request;
 * onTeachListDel shows the result as a toast and then calls initData to reload.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.LearningBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.LearningAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.LearningPresenter;
import com.selreren.tv.mvp.view.Mine.ILearningView;
import com.selreren.tv.util.CustomDialog;
import com.selreren.tv.util.DensityUtil;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.SystemUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningFilesFragment extends BaseFragment<ILearningView, LearningPresenter> implements ILearningView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    View loadMore;
    TextView tvEmpty;
    private TextView tvTips;
    private LearningAdapter learningAdapter;
    private List<LearningBean.ListBean> learningList;
    private UserBean userBean;

    public static LearningFilesFragment newInstance() {
        Bundle args = new Bundle();
        LearningFilesFragment fragment = new LearningFilesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.Learning_files);

        // These two text views are looked up inside easyRecyclerView's own view tree rather than
        // bound by annotation.
        tvTips = easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = easyRecyclerView.findViewById(R.id.tvEmpty);
        // The 6 dp gap is converted to pixels for the current screen density.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6.0F));
        easyRecyclerView.addItemDecoration(spaceDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        easyRecyclerView.setLayoutManager(linearLayoutManager);
        easyRecyclerView.setRefreshingColorResources(R.color.progress_color);


        learningList = new ArrayList<>();
        learningAdapter = new LearningAdapter(context, learningList);
        // Automatic notification is off, so clear and addAll redraw only once notifyDataSetChanged
        // is called, as onGetLearningList does.
        learningAdapter.setNotifyOnChange(false);
        easyRecyclerView.setAdapter(learningAdapter);

        learningAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's data. The type passed on comes from the signed-in
                // user, not from the tapped item.
                String hxAccount = learningAdapter.getAllData().get(position).getHx_username();
                String userName = learningAdapter.getItem(position).getUsername();
                String type = userBean.getType();
                String userid = learningAdapter.getAllData().get(position).getUser_id();
                startOtherNews(hxAccount, userName, type, userid);
            }
        });
        learningAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                showDelStudio(learningAdapter.getItem(position));
                // Handled, so the press does not also open the chat.
                return true;
            }
        });
    }

    /**
     * Builds a confirmation dialog naming the person. Only the positive button sends the delete
     * request, with uid, token and the item's id, and both buttons dismiss the dialog.
     */
    private void showDelStudio(LearningBean.ListBean item) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage("是否删除 " + item.getUsername());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("id", item.getId());
                getPresenter().teach_list_del_student(map);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Request parameters for the list, kept in a field. Each initData call overwrites the same two
     * keys, so a reload sends the current user's values.
     */
    HashMap<String, String> map = new HashMap<String, String>();

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // The progress view is shown while the list request runs.
        easyRecyclerView.showProgress();

        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        getPresenter().getLearningList(map);
    }

    @Override
    public LearningPresenter createPresenter() {
        return new LearningPresenter(getApp());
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
        // The tips text tells apart a failed page load while the network is active from having no
        // network at all.
        if (SystemUtils.isNetWorkActive(context)) {
            tvTips.setText(R.string.page_load_failed);
        } else {
            tvTips.setText(R.string.network_unavailable);
        }
        // The error view replaces the list only when nothing is shown, so a failed reload leaves
        // the earlier items visible.
        if (learningAdapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    @OnClick({R.id.ivLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    public void onGetLearningList(LearningBean bean) {
        // Each response replaces the whole list. The adapter is cleared, toSetList fills
        // learningList from the response, and that list is added back.
        learningAdapter.clear();
        toSetList(learningList, bean.getList(), false);
        learningAdapter.addAll(learningList);
        learningAdapter.notifyDataSetChanged();
        if (learningAdapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void onTeachListDel(String data) {
        // Shows the server's message, then reloads the list through initData so the removed person
        // disappears.
        ToastUtils.showToast(context.getApplicationContext(), data);
        initData();
    }
}
