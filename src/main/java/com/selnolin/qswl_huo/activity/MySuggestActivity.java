/*
 * Shows the user's own feedback entries in a paged list with pull-to-refresh and load-more, and
 * opens SuggestActivity to add a new entry. init wires up the list, the adapter and the listeners.
 * getData posts a feedback-list request for one page, and its callbacks either replace the list
 * (page 1) or append to it. The callbacks then update the shared paging state pageNum,
 * isLoadingMore and isFirst. The first load, a refresh and a return from the add screen all
 * restart at page 1, while scrolling to the bottom requests the current pageNum.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.SuggestListM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class MySuggestActivity extends BaseActivity {

    @Bind(R.id.rl_message_refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.message_recl)
    CustomRecyclerView recruitmentRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;

    private SuggestAdapter adapter;
    TextView tv_Right;
    /**
     * Backing list shared with the adapter by reference; getData changes it in place and then
     * notifies the adapter.
     */
    private List<SuggestListM.SuggestBean> list = new ArrayList<>();
    private List<SuggestListM.SuggestBean> list_yuan = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suggest);
        ButterKnife.bind(this);
        changeTitle("我的反馈");
        init();
        pageNum = 1;
        getData(pageNum, true);
    }

    @Override
    public void init() {
        showRight("添加反馈");
        tv_Right = findViewById(R.id.to_title_right);
        tv_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends request code 100, but onActivityResult checks only the result code.
                startActivityForResult(new Intent(MySuggestActivity.this, SuggestActivity.class), 100);
            }
        });

        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        recruitmentRecl.setLayoutManager(linearLayoutManager);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the same list instance, so changes made to list appear after
        // notifyDataSetChanged.
        adapter = new SuggestAdapter(this, R.layout.item_suggest, list);
        recruitmentRecl.setAdapter(adapter);

        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);

                // Cancels whatever request is still in flight before restarting at page 1.
                mRequest.cancel();
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        recruitmentRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires once the last item is visible while scrolling down. For example, with 10
                // items and lastVisibleItem 9, 9 >= 9 triggers it. isLoadingMore blocks repeat
                // requests until onFinally clears it.
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    // Requests pageNum as it stands; onFinally advances it only after a reply
                    // whose msgcode is not "0".
                    getData(pageNum, false);
                }
            }
        });

        recruitmentRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches while a refresh runs, so the list can't be
                // scrolled and load-more can't start meanwhile.
                return mRefresh.isRefreshing();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 triggers a reload, which starts again at page 1.
        if (resultCode == 101) {
            pageNum = 1;
            getData(pageNum, false);
        }
    }

    @Override
    public void getData(final int pageIndex, boolean isXian) {

        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key joins service, page and user id with no separators, for example
        // service=Common.feedbackListye=2user_id=15, so each user's pages are cached separately.
        mRequest.setCacheKey("service=" + "Common.feedbackList" +
                "ye=" + pageIndex +
                "user_id=" + PreferencesUtils.getInt(this, "id"));
        // Tries the network first and falls back to the cached reply for this key only if the
        // request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.feedbackList");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("pindex", pageIndex);
        mRequest.add("time", time);
        // The token hashes the same time value that is sent as the time parameter, so both must
        // come from the one getSystemTime call above.
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SuggestListM>(this, true, SuggestListM.class) {

            @Override
            public void doWork(SuggestListM data, String code) {
                // Page 1 replaces the list's contents; any later page is appended to them.
                if (pageIndex == 1) {
                    list.clear();
                    if (!isFirst) {
                    }
                }
                list.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // Stops the refresh spinner and clears the load-more guard whatever the outcome
                // reported by isSucceed.
                if (mRefresh != null && mRefresh.isRefreshing())
                    mRefresh.setRefreshing(false);

                isLoadingMore = false;

                try {
                    if (obj != null) {
                        String resultCode = obj.getString("msgcode");
                        // A msgcode of "0" leaves pageNum unchanged and, on page 1, empties the
                        // list. Any other code advances pageNum; for example, after page 1 loads,
                        // pageNum becomes 2 for the next scroll.
                        if (resultCode.equals("0")) {
                            if (pageIndex == 1)
                                list.clear();
                        } else {
                            pageNum++;
                            if (isFirst)
                                isFirst = false;
                        }
                    }

                    // Hides the list when nothing has been loaded and shows it otherwise.
                    if (list.size() == 0)
                        recruitmentRecl.setVisibility(View.GONE);
                    else
                        recruitmentRecl.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isXian);
    }

    /**
     * Renders one feedback entry: the question and its date, plus the reply block only when a
     * reply exists.
     */
    class SuggestAdapter extends CommonAdapter<SuggestListM.SuggestBean> {
        public SuggestAdapter(Context context, int layoutId, List<SuggestListM.SuggestBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, SuggestListM.SuggestBean item) {
            TextView tv_Question = holder.getView(R.id.tv_title_question);
            holder.setText(R.id.tv_date, item.getCreate_time());
            TextView tv_Reply = holder.getView(R.id.tv_content_reply);
            TextView tv_Date_Re = holder.getView(R.id.tv_date_reply);
            LinearLayout lay_KeFu = holder.getView(R.id.lay_kefu);

            // Hides the bottom divider on the last entry. indexOf looks the item up in the shared
            // list, so among equal entries it returns the first match.
            if (list.indexOf(item) == list.size() - 1)
                holder.setVisible(R.id.view_bottom, false);
            else
                holder.setVisible(R.id.view_bottom, true);

            tv_Question.setText(item.getContent());
            // An empty or null reply hides the whole reply layout, so no stale text from a
            // recycled row shows.
            if (!TextUtils.isEmpty(item.getReply_content())) {
                lay_KeFu.setVisibility(View.VISIBLE);
                tv_Reply.setText(item.getReply_content());
                tv_Date_Re.setText(item.getReply_time());
            } else
                lay_KeFu.setVisibility(View.GONE);
        }
    }
}
