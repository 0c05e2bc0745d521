/*
 * Shows a full-width dialog at the bottom of the screen with the gifts passed in its arguments,
 * laid out as swipeable pages of five-column grids with a row of page dots, plus the current
 * balance. onCreateView configures the window first, then initView looks up the views, loads the
 * arguments through initData and builds the pages. On send, the gift whose checked flag is set is
 * passed to GiftListener. Its is_running value decides whether the dialog closes and whether the
 * checks are cleared. The same gift list instance is shared with every grid adapter, so the
 * checked flags on its items are what the send button reads.
 */
package com.selreren.tv.view.live;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.GiftBeans;
import com.selreren.tv.mvp.adapter.HomeClaseeGridViewAdapter;
import com.selreren.tv.mvp.adapter.HomeClassViewPagerAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftDialogFrament extends DialogFragment {
    private ViewPager viewPager;

    /**
     * Balance parsed from the ACCOUNTS argument, or replaced later through setDimendsCountText.
     */
    private int maxmoney;
    private TextView dimends_count;
    private GiftBeans giftBean;
    private GiftListener giftListener;
    /**
     * Taken from the selected gift's is_running flag: "1" gives false and "2" gives true. Any
     * other value keeps the previous value. It decides whether checks are cleared after a send.
     */
    private boolean isRunning;

    /**
     * Replaced in initData by the list from the arguments. Each page adapter receives this same
     * instance.
     */
    private ArrayList<GiftBeans> gift_list = new ArrayList<>();

    /**
     * Must be set before the dialog is shown, because every click handler calls the listener
     * without checking it.
     */
    public void setGiftListener(GiftListener giftListener) {

        this.giftListener = giftListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this runs
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);//点击外部关闭dialog
        View view = inflater.inflate(R.layout.gift_layout, container);
        setLayout();
        initView(view);
        return view;
    }

    private void initView(View view) {
        RelativeLayout parentview = view.findViewById(R.id.parentview);
        viewPager = view.findViewById(R.id.gift_viewpager);
        final LinearLayout ll_dots = view.findViewById(R.id.ll_dots);
        TextView send_gift = view.findViewById(R.id.send_gift);
        dimends_count = view.findViewById(R.id.dimends_count);//钻石 充值
        final TextView tv_right = view.findViewById(R.id.tv_right);//钻石 充值

        // Runs after dimends_count is looked up, because it writes the balance into that view. It
        // also has to come before the paging code below, which sizes itself from gift_list.
        initData();
        dimends_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftListener.startMoney();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftListener.startMoney();
            }
        });
        send_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each click so a gift chosen on an earlier send is not reused. If
                // several items are checked, the loop keeps the last one.
                giftBean = null;
                if (gift_list != null) {
                    for (int i = 0; i < gift_list.size(); i++) {
                        if (gift_list.get(i).ischecked()) {
                            if (gift_list.get(i).getIs_running().equals("1")) {
                                isRunning = false;
                            } else if (gift_list.get(i).getIs_running().equals("2")) {
                                isRunning = true;
                            }
                            giftBean = gift_list.get(i);
                        }
                    }

                }
                if (giftBean == null) {
                    ToastUtils.showToast(getActivity(), "\u8bf7\u5148\u9009\u62e9\u793c\u7269");
                } else {
                    // For gifts that are not running, every check is cleared, so the next send
                    // needs a fresh selection. For running gifts (flag "2") the selection stays
                    // and can be sent again.
                    if (!isRunning) {
                        for (int i = 0; i < gift_list.size(); i++) {
                            gift_list.get(i).setIschecked(false);
                        }
                    }
                    if (giftBean != null) {
                        // A flag of "1" closes the dialog and calls giftDate before songli. A flag
                        // of "2" keeps the dialog open and only calls songli.
                        if (giftBean.getIs_running().equals("1")) {
                            dismiss();
                            giftListener.giftDate();
                        }
                        giftListener.songli(giftBean);
                        int moneycount = Integer.parseInt(giftBean.getPrice());
                    }
                }

            }
        });

        if (gift_list != null) {
            // 每页 5 列 x 2 行
            int pagecount = gift_list.size() / (5 * 2);
            if (gift_list.size() % (5 * 2) != 0) {
                pagecount += 1;
            }
            List<View> mlist = new ArrayList<View>();
            for (int i = 0; i < pagecount; i++) {
                GridView gridView = new GridView(getActivity());
                gridView.setGravity(Gravity.CENTER);
                gridView.setNumColumns(5);
                // Each grid is handed the whole list together with its page index i, not a
                // sublist.
                HomeClaseeGridViewAdapter mGridViewAdapter = new HomeClaseeGridViewAdapter(getActivity(), gift_list, i);
                gridView.setAdapter(mGridViewAdapter);
                mlist.add(gridView);
            }
            HomeClassViewPagerAdapter mViewPagerAdapter = new HomeClassViewPagerAdapter(mlist);
            viewPager.setAdapter(mViewPagerAdapter);


            // One dot per page, the same count as the grids. The first dot starts white to match
            // setCurrentItem(0) below. Each dot is an x10-by-x10 square with an x10 left margin.
            for (int x = 0; x < pagecount; x++) {
                ImageView mIView = new ImageView(getActivity());
                if (x == 0) {
                    mIView.setBackgroundResource(R.drawable.white_dot);
                } else {
                    mIView.setBackgroundResource(R.drawable.gray_dots);
                }
                LinearLayout.LayoutParams mLayoutPm = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.x10));
                mLayoutPm.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x10);
                mIView.setLayoutParams(mLayoutPm);
                ll_dots.addView(mIView);
            }
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        public void onPageScrollStateChanged(int position) {

                        }

                        public void onPageScrolled(int position, float positionOffset,
                                                   int positionOffsetPixels) {
                        }

                        // The selected page's dot turns white and all others gray. This relies on
                        // dot i and page i sharing the same index.
                        public void onPageSelected(int position) {

                            for (int i = 0; i < ll_dots.getChildCount(); i++) {
                                if (i == position) {
                                    ll_dots.getChildAt(i).setBackgroundResource(R.drawable.white_dot);
                                } else {
                                    ll_dots.getChildAt(i).setBackgroundResource(R.drawable.gray_dots);
                                }
                            }
                        }
                    }
            );
        }
    }

    private void initData() {

        // Requires non-null arguments. ACCOUNTS must hold an integer string; a null or non-numeric
        // value makes parseInt throw NumberFormatException.
        gift_list = getArguments().getParcelableArrayList("gift_list");
        maxmoney = Integer.parseInt(getArguments().getString("ACCOUNTS"));
        dimends_count.setText(maxmoney + "");
    }

    /**
     * Can be called before or after the view exists; the text view is only touched once it has
     * been created. The field stores the parsed number but the view shows the raw string, so "007"
     * stores 7 and displays "007". A non-numeric string throws before anything changes.
     */
    public void setDimendsCountText(String maxmoney){
        this.maxmoney =Integer.parseInt(maxmoney);
        if (dimends_count != null){
            dimends_count.setText(maxmoney);
        }
    }


    /**
     * songli receives the selected gift on every send that found a selection. giftDate is only
     * called for gifts flagged "1", after the dialog is dismissed. startMoney is triggered by both
     * the balance view and the right-hand text view.
     */
    public interface GiftListener {
        void songli(GiftBeans bean);

        void giftDate();

        void startMoney();
    }


    /**
     * Makes the window span the full width and wrap its content height at the bottom, with a
     * transparent background, no decor padding and no dimming behind it. It needs the dialog to
     * exist, which is why it is called from onCreateView.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }
}
