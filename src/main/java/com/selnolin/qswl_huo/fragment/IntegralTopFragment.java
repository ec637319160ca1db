/*
 * Shows an integral ranking screen: a header with up to three top entries above a scrolling list
 * that starts with the current user's own entry. getData posts a signed request, falling back to
 * cached data when the network fails. Its callback splits rank_list into the top three, which go
 * to showTopView, and the rest, which go into the shared list after a synthetic self row. That
 * list backs CommentAdapter, which is wrapped by a header adapter, so the callback changes the
 * list and then notifies the wrapper. Swipe-to-refresh and scrolling to the bottom both call
 * getData, with isLoadingMore and the refresh state as guards.
 */
package com.selnolin.qswl_huo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.selnolin.qswl_huo.model.IntegralTopM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CircleTransform;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class IntegralTopFragment extends Fragment {

    @Bind(R.id.recruitment_recl)
    CustomRecyclerView zyRecl;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Page passed to getData. It is reset to 1 on view creation and on refresh, and the
     * bottom-of-list scroll trigger uses it unchanged.
     */
    private int pageNum = 1;
    /**
     * The scroll listener sets this before a load and onFinally clears it, so only one
     * scroll-triggered request runs at a time.
     */
    private boolean isLoadingMore = false;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Rows backing CommentAdapter: index 0 is the user's own entry, followed by rank_list entries
     * from the fourth onward. Row labels depend on these indexes.
     */
    private List<IntegralTopM.TopInBean.RankIntegralBean> list = new ArrayList<>();
    /**
     * Copy of list taken before new rows are appended; its size tells doWork whether to redraw
     * everything or only the appended range.
     */
    private List<IntegralTopM.TopInBean.RankIntegralBean> list_yuan = new ArrayList<>();
    /**
     * At most the first three rank_list entries, which are shown in the header instead of the
     * list.
     */
    private List<IntegralTopM.TopInBean.RankIntegralBean> list_top = new ArrayList<>();
    private LinearLayout layEmpty;
    private View head;
    /**
     * Rank text for the user's own row, taken from in_rank_list and shown on row 0.
     */
    private String rank = "";

    /**
     * Each call makes a new fragment with no arguments; all setup happens in onViewCreated.
     */
    public static IntegralTopFragment getInstance() {
        return new IntegralTopFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_top, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageNum = 1;
        initView(view);
        // The first load passes true as isXian, as swipe refresh does; the scroll trigger passes
        // false.
        getData(pageNum, true);
    }

    private void getData(final int page, boolean isXian) {
        // The same time value goes out as a parameter and into the token hash, so the two must
        // match.
        final int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key includes the user id, so one user's cached ranking is not served to
        // another. REQUEST_NETWORK_FAILED_READ_CACHE reads the cache only when the network request
        // fails.
        mRequest.setCacheKey("service=JfShop.rankListuser_type=1type=1user_id="
                + PreferencesUtils.getInt(getActivity(), "id"));
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "JfShop.rankList");
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));  // 用户ID
        mRequest.add("user_type", 1);
        mRequest.add("type", 1);
        mRequest.add("time", time);
        // The token is the MD5 of a fixed prefix, the time and a fixed suffix.
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        // The listener parses into IntegralTopM: doWork receives the parsed body and onFinally
        // receives the raw JSON.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<IntegralTopM>(getActivity(), true, IntegralTopM.class) {
            @Override
            public void doWork(IntegralTopM data, String code) {

                // On the first page the list and the podium are rebuilt. Entries 0 to 2 of
                // rank_list go to list_top; for example, five entries give three podium rows and
                // two list rows.
                if (page == 1) {
                    list.clear();
                    list_top.clear();
                    for (int i = 0; i < data.getData().getRank_list().size(); i++) {
                        if (i < 3) {
                            list_top.add(data.getData().getRank_list().get(i));
                        }
                    }

                    showTopView();
                }
                // On page 1, list was cleared above, so this snapshot is empty and the full-redraw
                // branch below is taken.
                list_yuan.clear();
                list_yuan.addAll(list);
                if (page == 1) {
                    for (int i = 0; i < data.getData().getRank_list().size(); i++) {
                        if (i > 2) {
                            list.add(data.getData().getRank_list().get(i));
                        }
                    }

                    // Synthetic row built from self_info and inserted at index 0, so the user's
                    // own score and name head the list after a first-page load.
                    IntegralTopM.TopInBean.RankIntegralBean rankIntegralBean = new IntegralTopM.TopInBean.RankIntegralBean();
                    rankIntegralBean.setCur_score(data.getData().getSelf_info().getCur_score());
                    rankIntegralBean.setLogo(data.getData().getSelf_info().getLogo());
                    rankIntegralBean.setMobile(data.getData().getSelf_info().getMobile());
                    rankIntegralBean.setReal_name(data.getData().getSelf_info().getReal_name());
                    list.add(0, rankIntegralBean);
                    rank = data.getData().getIn_rank_list();
                } else {
                    // Later pages append the whole rank_list without splitting off a podium; a
                    // null rank_list adds nothing.
                    if (data.getData().getRank_list() != null) {
                        list.addAll(data.getData().getRank_list());
                    }
                }

                // With an empty snapshot the whole data set is redrawn. Otherwise only the range
                // from the old size to the new size is reported; for example, old 10 and new 25
                // give start 10 and count 15.
                if (list_yuan.size() == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.notifyItemRangeChanged(list_yuan.size(), list.size() - list_yuan.size());
                }

            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // Runs after success or failure: it stops the spinner and releases the load guard
                // so a later scroll can start another request.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                isLoadingMore = false;
                try {
                    // A msgcode of 0 on the first page empties the list and redraws it, leaving
                    // only the header. JSON errors in this block are caught and printed.
                    if (obj != null && obj.getString("msgcode").equals("0") && page == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (obj != null && obj.getString("msgcode").equals("1") && obj.getJSONObject("data").getJSONArray("rank_list") != null) {

                    }
                    adapter.getItemCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isXian);
    }

    /**
     * Fills the header podium from list_top. The branches cover three, two or one entries; with
     * none, the header views keep their previous content.
     */
    private void showTopView() {
        if (list_top.size() > 2) {
            tv_1.setText(list_top.get(0).getReal_name());
            tv_2.setText(list_top.get(1).getReal_name());
            tv_3.setText(list_top.get(2).getReal_name());
            in_tv1.setText(list_top.get(0).getCur_score());
            in_tv2.setText(list_top.get(1).getCur_score());
            in_tv3.setText(list_top.get(2).getCur_score());
            // First place loads into the RoundedImageView without the circle transform and without
            // animation, while second and third use CircleTransform with a cross-fade.
            Glide.with(IntegralTopFragment.this)
                    .load(list_top.get(0).getLogo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.pic_touxianghuozhu)
                    .error(R.mipmap.pic_touxianghuozhu)
                    .dontAnimate()
                    .into(iv_1);

            Glide.with(IntegralTopFragment.this)
                    .load(list_top.get(1).getLogo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(getActivity()))
                    .placeholder(R.mipmap.pic_touxianghuozhu)
                    .error(R.mipmap.pic_touxianghuozhu)
                    .crossFade()
                    .into(iv_2);

            Glide.with(IntegralTopFragment.this)
                    .load(list_top.get(2).getLogo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(getActivity()))
                    .placeholder(R.mipmap.pic_touxianghuozhu)
                    .error(R.mipmap.pic_touxianghuozhu)
                    .crossFade()
                    .into(iv_3);

        } else if (list_top.size() > 1) {
            tv_1.setText(list_top.get(0).getReal_name());
            tv_2.setText(list_top.get(1).getReal_name());
            in_tv1.setText(list_top.get(0).getCur_score());
            in_tv2.setText(list_top.get(1).getCur_score());
            Glide.with(IntegralTopFragment.this)
                    .load(list_top.get(0).getLogo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.pic_touxianghuozhu)
                    .error(R.mipmap.pic_touxianghuozhu)
                    .dontAnimate()
                    .into(iv_1);

            Glide.with(IntegralTopFragment.this)
                    .load(list_top.get(1).getLogo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(getActivity()))
                    .placeholder(R.mipmap.pic_touxianghuozhu)
                    .error(R.mipmap.pic_touxianghuozhu)
                    .crossFade()
                    .into(iv_2);
        } else if (list_top.size() > 0) {
            tv_1.setText(list_top.get(0).getReal_name());
            in_tv1.setText(list_top.get(0).getCur_score());
            Glide.with(IntegralTopFragment.this)
                    .load(list_top.get(0).getLogo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.pic_touxianghuozhu)
                    .error(R.mipmap.pic_touxianghuozhu)
                    .dontAnimate()
                    .into(iv_1);
        }
    }

    private RoundedImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;

    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;

    private TextView in_tv1;
    private TextView in_tv2;
    private TextView in_tv3;

    /**
     * Must run after ButterKnife.bind, since it uses mRefresh and zyRecl.
     */
    private void initView(View view) {
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        zyRecl.setLayoutManager(linearLayoutManager);
        // The header holds the podium; its nine views are looked up below and filled later by
        // showTopView.
        head = View.inflate(getActivity(), R.layout.head_top_integral2, null);
        layEmpty = view.findViewById(R.id.lay_empty);

        iv_1 = head.findViewById(R.id.one_image);
        iv_2 = head.findViewById(R.id.two_image);
        iv_3 = head.findViewById(R.id.three_image);

        tv_1 = head.findViewById(R.id.one_name);
        tv_2 = head.findViewById(R.id.two_name);
        tv_3 = head.findViewById(R.id.three_name);

        in_tv1 = head.findViewById(R.id.one_jifen);
        in_tv2 = head.findViewById(R.id.two_jifen);
        in_tv3 = head.findViewById(R.id.three_jifen);

        // CommentAdapter gets the same list instance that getData changes, so notifying the
        // wrapper is enough to show new rows.
        CommentAdapter mAdapter = new CommentAdapter(getActivity(), R.layout.item_top_integral, list);

        adapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        adapter.addHeaderView(head);
        zyRecl.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, which makes doWork rebuild both the podium and the
                // list.
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        zyRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last item is visible while scrolling down and no load is running.
                // For example, total 12 and last visible 11 passes, since 11 >= 11, and a request
                // starts with the current pageNum.
                if (lastVisibleItem >= total - 1 && dy > 0 &&!isLoadingMore) {
                    isLoadingMore = true;
                    getData(pageNum, false);
                }
            }
        });

        zyRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while refreshing consumes touches, so the list cannot be scrolled
                // or tapped until the refresh ends.
                return mRefresh.isRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder when the view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Binds one ranking row; its label and bottom bar depend on the item's position in the shared
     * list, which is found with indexOf.
     */
    class CommentAdapter extends CommonAdapter<IntegralTopM.TopInBean.RankIntegralBean> {

        public CommentAdapter(Context context, int layoutId, List<IntegralTopM.TopInBean.RankIntegralBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, IntegralTopM.TopInBean.RankIntegralBean item) {
            TextView tv_Name = holder.getView(R.id.tv_name);
            holder.setText(R.id.tv_integral, item.getCur_score());

            ImageView iv_Photo = holder.getView(R.id.iv_photo);
            TextView tv_Status = holder.getView(R.id.tv_status);

            LinearLayout layBottom = holder.getView(R.id.lay_bottom);

            // Without a real name, the mobile number is masked by keeping the first three
            // characters and everything from the eighth on; for example, 12345678901 becomes
            // 123****8901.
            if (!TextUtils.isEmpty(item.getReal_name())) {
                tv_Name.setText(item.getReal_name());
            } else {
                tv_Name.setText(item.getMobile().substring(0, 3) + "****" + item.getMobile().substring(7));
            }


            // Only the user's own row at index 0 shows the bottom layout.
            if (list.indexOf(item) == 0) {
                layBottom.setVisibility(View.VISIBLE);
            } else {
                layBottom.setVisibility(View.GONE);
            }

            // Row 0 shows rank. Rows 1 to 6 show their index plus 3; for example, index 1 shows 4,
            // because rank_list entries 0 to 2 are in the podium. Later rows show the not-ranked
            // text.
            if (list.indexOf(item) == 0) {
                tv_Status.setText(rank);
            } else if (list.indexOf(item) < 7) {
                tv_Status.setText("" + (list.indexOf(item) + 3));
            } else {
                tv_Status.setText("未上榜");
            }

            // Row avatars use CircleTransform with a different placeholder and error image from
            // the header's.
            Glide.with(mContext)
                    .load(item.getLogo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(mContext))
                    .placeholder(R.mipmap.icon_datouxiang)
                    .error(R.mipmap.icon_datouxiang)
                    .crossFade()
                    .into(iv_Photo);
        }

    }
}
