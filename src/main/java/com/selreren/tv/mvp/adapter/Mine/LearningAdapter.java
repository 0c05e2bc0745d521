package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.LearningBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the learning files: one tutor each, by name.
 */
public class LearningAdapter extends RecyclerArrayAdapter<LearningBean.ListBean> {

    /**
     * Keeps its own copy of the list: LearningFilesFragment refills the list it passed in and then
     * adds that list back, which on a shared list would show every row twice.
     */
    public LearningAdapter(Context context, List<LearningBean.ListBean> list) {
        super(context, new ArrayList<>(list));
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LearningHolder(parent);
    }

    public class LearningHolder extends BaseViewHolder<LearningBean.ListBean> {
        private TextView name = $(R.id.name);

        public LearningHolder(ViewGroup parent) {
            super(parent, R.layout.item_learning);
        }

        @Override
        public void setData(LearningBean.ListBean item) {
            name.setText(item.getUsername());
        }
    }
}
