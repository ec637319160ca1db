/*
 * Shows exchange records (name, points, date) under two tabs in a swipe-to-refresh RecyclerView.
 * onCreate binds the views, runs init to set up the adapter and listeners, highlights the left tab
 * and loads page 1. Refresh, tab clicks and scrolling to the last row all go through getData.
 * getData fills the shared list, notifies the adapter, and clears the refreshing and isLoadingMore
 * flags. The selected tab is kept in type.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.ExchangeRecordM;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordActivity extends BaseActivity {

    @Bind(R.id.view_left)
    View viewLeft;
    @Bind(R.id.frame_get)
    FrameLayout frameGet;
    @Bind(R.id.view_right)
    View viewRight;
    @Bind(R.id.frame_xiaofei)
    FrameLayout frameXiaofei;
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView recruitmentRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;
    private ExchangeRecordAdapter adapter;
    /**
     * Selected tab: 1 at start or after frame_get is clicked, 2 after frame_xiaofei is clicked.
     */
    private int type = 1;
    /**
     * getData clears and appends to this same list object rather than replacing it, then calls
     * notifyDataSetChanged.
     */
    private List<ExchangeRecordM> list = new ArrayList<>();
    @Bind(R.id.tv_get)
    TextView tvGet;
    @Bind(R.id.tv_xiaofei)
    TextView tvXiaofei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);

        pageNum = 1;
        // init must run before getData, because getData calls adapter.notifyDataSetChanged and the
        // adapter is only created in init.
        init();
        // The starting state matches the left tab: its indicator is shown, the right indicator is
        // hidden, and its label uses Font_1.
        viewLeft.setVisibility(View.VISIBLE);
        viewRight.setVisibility(View.GONE);
        tvGet.setTextColor(getResources().getColor(R.color.Font_1));
        getData(pageNum, true);
    }

    @Override
    public void init() {
        mRefresh.setColorSchemeResources(R.color.colorAccent);

        linearLayoutManager = new LinearLayoutManager(this);
        recruitmentRecl.setLayoutManager(linearLayoutManager);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new ExchangeRecordAdapter(this, R.layout.item_exchange_record, list);
        recruitmentRecl.setAdapter(adapter);

        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // 刷新监听。
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                // Resetting pageNum to 1 makes getData clear the list before refilling it, so a
                // refresh replaces the rows instead of adding to them.
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        // 上拉加载更多。
        recruitmentRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Loads more only on a downward scroll (dy > 0) that has reached the last row
                // while no load is pending. For example, with 8 items total - 1 is 7, so the load
                // starts once position 7 is visible.
                if (lastVisibleItem >= total - 1 && dy > 0
                        && !isLoadingMore) {
                    // The flag is set before getData is called, so further scroll callbacks during
                    // the load are ignored; getData clears it when it finishes.
                    isLoadingMore = true;

                    getData(pageNum, false);
                }
            }
        });

        // 禁止刷新时翻动
        recruitmentRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true while a refresh is running consumes the touch, so the list cannot
                // be scrolled until the refresh ends.
                return mRefresh.isRefreshing();
            }
        });
    }

    @OnClick({R.id.frame_get, R.id.frame_xiaofei})
    public void onClick(View view) {
        // Each case first resets both tabs with initTop and then highlights the clicked one, so
        // exactly one indicator is visible afterwards.
        switch (view.getId()) {
            case R.id.frame_get:
                initTop();
                tvGet.setTextColor(getResources().getColor(R.color.Font_1));
                viewLeft.setVisibility(View.VISIBLE);
                type = 1;
                // Reloads with the current pageNum. The list is cleared first only when pageNum is
                // 1; for any other page the new rows are appended.
                getData(pageNum, true);
                break;
            case R.id.frame_xiaofei:
                initTop();
                tvXiaofei.setTextColor(getResources().getColor(R.color.Font_1));
                viewRight.setVisibility(View.VISIBLE);
                type = 2;
                getData(pageNum, true);
                break;
        }
    }

    @Override
    public void getData(int pageNum, boolean isXian) {
        // Page 1 replaces the list; any other page appends to it.
        if(pageNum==1){
            list.clear();
        }
        // Each call appends four fixed records, so each load-more adds four rows; after a refresh
        // and one load-more the list holds 8.
        list.add(new ExchangeRecordM("茶杯","1000","2015-4-26"));
        list.add(new ExchangeRecordM("茶户","5000","2017-4-16"));
        list.add(new ExchangeRecordM("充电宝","50000","2017-6-14"));
        list.add(new ExchangeRecordM("鼠标","35000","2017-7-12"));
        // Everything here runs synchronously, so notifying the adapter, stopping the spinner and
        // clearing isLoadingMore all happen before getData returns.
        adapter.notifyDataSetChanged();
        mRefresh.setRefreshing(false);
        isLoadingMore = false;
    }

    class ExchangeRecordAdapter extends CommonAdapter<ExchangeRecordM> {

        public ExchangeRecordAdapter(final Context context, int layoutId, List<ExchangeRecordM> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final ExchangeRecordM item) {
            // Fills the three text views of item_exchange_record from the record at this position.
            holder.setText(R.id.tv_name,item.getName());
            holder.setText(R.id.tv_integral,item.getIntegral());
            holder.setText(R.id.tv_date,item.getDate());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    private void initTop() {
        // Puts both tabs in the unselected state (Font_3 text, indicators gone); the caller then
        // highlights one.
        tvGet.setTextColor(getResources().getColor(R.color.Font_3));
        tvXiaofei.setTextColor(getResources().getColor(R.color.Font_3));
        viewLeft.setVisibility(View.GONE);
        viewRight.setVisibility(View.GONE);
    }
}
