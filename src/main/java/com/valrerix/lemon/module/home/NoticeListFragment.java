/*
 * Shows one type of notice as a paged list with pull-to-refresh and load-more, and opens
 * NoticeDetailActivity for a tapped item. newInstance stores the type in the arguments; initView
 * reads it into a field, and loadData passes it with each request to UserRepository.getMainNotice.
 * So initView must run before the first loadData. Results flow to the framework's request control,
 * and the status layout changes with the first page and with errors.
 */
package com.valrerix.lemon.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.Notice;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

public class NoticeListFragment extends FastRefreshLoadFragment {
    /**
     * Set only in initView from the arguments; it chooses which notices the server returns.
     */
    private int type;
    private Adapter mAdapter;

    public static NoticeListFragment newInstance(int type) {
        NoticeListFragment fragment = new NoticeListFragment();
        // The type travels in the arguments, so a fragment the system recreates keeps it.
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The new adapter is also kept in mAdapter.
        return mAdapter = new Adapter(R.layout.item_notice_list);
    }

    @Override
    public void loadData(int page) {
        // Pages are zero-based here and sent as page + 1.
        UserRepository.getInstance().getMainNotice(getActivity(), type, page + 1, new DataListener<Notice>(true) {

                    @Override
                    public void onSuccess(Notice response) {
                        Log.d("TAG_LOG", "getNotice onresponse==" + new Gson().toJson(response));
                        try {
                            // A null response throws here and is caught below, so the status
                            // layout is left as it was.
                            if (response.result != null && response.result.size() > 0) {
                                mStatusManager.showSuccessLayout();
                                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), response.result, null);
                            } else {
                                // An empty page goes to the request control, which ends load-more;
                                // only an empty first page shows the empty layout.
                                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), response.result, null);
                                if (page == 0)
                                    mStatusManager.showEmptyLayout();
                            }
                        } catch (Exception e) {
                            Log.d("TAG_LOG", "getNotice e" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // Any failed request shows the error layout, on a later page as well as on
                        // the first.
                        mStatusManager.showErrorLayout();
                    }
                }
        );
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_notice_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the value newInstance stored; a fragment built without it has no arguments, and
        // this line throws.
        type = getArguments().getInt("type");
    }

    class Adapter extends BaseQuickAdapter<Notice.Result, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Notice.Result item) {
            helper.setText(R.id.tv_item_notice_title, item.title);
            helper.setText(R.id.tv_item_notice_des, item.content);
            helper.setText(R.id.tv_item_notice_time, item.create_time);
            GlideManager.loadRoundImg(item.image, (ImageView) helper.getView(R.id.iv_item_notice_icon));
            // The item goes into the intent as a Serializable extra, under the key that
            // NoticeDetailActivity reads.
            helper.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra(NoticeDetailActivity.TAG_NOTICE, item);
                startActivity(intent);
            });
        }
    }
}
