/*
 * Bottom sheet with a list of tappable text rows and a cancel button. The type field picks the
 * source: 0 shows the string list (report, block or unblock), and 1 shows the report reasons. If
 * the sheet's tag is "easeChatFragmeint", rows always come from the string list and a tap passes
 * the row index to the chat listener. Otherwise a tap on the first row in list mode switches to
 * reason mode and asks the other listener for reasons, and a tap on a reason reports it. The data
 * must be set before the sheet is displayed, because the item count reads the list for the current
 * mode.
 */
package com.selreren.tv.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.ReportWhyBean;

import java.util.ArrayList;
import java.util.List;

public class MoreDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.more_details)
    RecyclerView recyclerView;
    @BindView(R.id.qu_xiao)
    TextView quXiao;
    private MorereRecyclerViewadapter viewadapter;

    private List<String> list;
    private List<ReportWhyBean> reportWhyBeanList;
    /**
     * 0 reads list and 1 reads reportWhyBeanList. The setters change it, and so does a tap on the
     * first row in list mode.
     */
    private int type;
    private OnMyOtherClickListener myOtherClickListener;
    private OnMyChatClickListener myChatClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_dialog, container, false);
        ButterKnife.bind(this, view);
        // Setters called before this point only store data, and the new adapter reads it on first
        // layout.
        viewadapter = new MorereRecyclerViewadapter();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(viewadapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @OnClick({R.id.qu_xiao})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.qu_xiao:
                dismiss();
                break;
        }
    }

    /**
     * "举报" is always the first row. shield "1" adds block and "2" adds unblock; any other value
     * leaves one row. No refresh is triggered, so this must run before the sheet is shown.
     */
    public void initData(String shield) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.add("举报");
        if ("1".equals(shield)) {
            list.add("拉黑");
        } else if ("2".equals(shield))
            list.add("取消拉黑");
        type = 0;
    }

    public void setList(List<String> list) {
        this.list = list;
        type = 0;
        if (viewadapter != null) {
            viewadapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches to reason mode and refreshes the rows if the view already exists.
     */
    public void setReportWhyBeanList(List<ReportWhyBean> reportWhyBeanList) {
        this.reportWhyBeanList = reportWhyBeanList;
        type = 1;
        if (viewadapter != null) {
            viewadapter.notifyDataSetChanged();
        }
    }

    private class MorereRecyclerViewadapter extends RecyclerView.Adapter<MorereRecyclerViewadapter.holde> {

        @Override
        public holde onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the same more_dialog layout, and the holder uses its qu_xiao text
            // view as the row label.
            return new holde(LayoutInflater.from(getContext()).inflate(R.layout.more_dialog, parent, false));
        }

        @Override
        public void onBindViewHolder(holde holder, final int position) {
            if ("easeChatFragmeint".equals(getTag())) {
                holder.textView.setText(list.get(position));
            } else {
                if (type == 1) {
                    holder.textView.setText(reportWhyBeanList.get(position).getName());
                } else {
                    holder.textView.setText(list.get(position));
                }
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("easeChatFragmeint".equals(getTag())) {
                        myChatClickListener.onChatClick(position);
                    } else {
                        // In list mode, row 0 sets type to 1 and calls ReportWhy, and any other
                        // row calls ShieldOrDissShield. In reason mode the tapped reason's name
                        // goes to Report.
                        if (type == 0 && position == 0) {
                            type = 1;
                            myOtherClickListener.ReportWhy();
                        } else if (type == 1) {
                            myOtherClickListener.Report(reportWhyBeanList.get(position).getName());
                        } else {
                            myOtherClickListener.ShieldOrDissShield();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows type, so the list for the current mode must be non-null when the
            // adapter lays out.
            return type == 1 ? reportWhyBeanList.size() : list.size();
        }

        public class holde extends RecyclerView.ViewHolder {

            TextView textView;

            public holde(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.qu_xiao);
            }
        }

    }

    /**
     * Needed before any tap when the sheet is not tagged for chat.
     */
    public void setMyOtherClickListener(OnMyOtherClickListener myOtherClickListener) {
        this.myOtherClickListener = myOtherClickListener;
    }

    /**
     * Needed before any tap when the sheet is tagged "easeChatFragmeint".
     */
    public void setMyChatClickListener(OnMyChatClickListener myChatClickListener) {
        this.myChatClickListener = myChatClickListener;
    }

    public interface OnMyOtherClickListener {
        void Report(String reason);

        void ReportWhy();

        void ShieldOrDissShield();

    }

    public interface OnMyChatClickListener {
        void onChatClick(int position);
    }
}
