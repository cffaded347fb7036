/*
 * Shows the team of one member picked elsewhere. The uid arrives as an intent extra under TAG_UID
 * and is sent to AgentRepository.otherTeam. On success the returned list is shown in a
 * RecyclerView. The adapter is created and attached only inside onSuccess, so until a response
 * arrives the list has no adapter. Each row shows the member's name, time, level label and avatar.
 */
package com.valrerix.lemon.module.team;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.agent.OtherTeam;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.util.Constant;

import java.util.List;

/**
 * 二级团队
 */
public class MyTeamSecondActivity extends FastTitleActivity {
    /**
     * This is the intent extra key that MyTeamFragment's row click uses to pass the uid.
     */
    public static final String TAG_UID = "TAG_UID";

    @BindView(R.id.rv_my_agent_list)
    RecyclerView mRvMyAgentList;

    private Adapter mAdapter;

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_team_second;
    }

    @Override
    public void initView(@Nullable Bundle state) {
        initList();
    }

    private void initList() {
        // A missing extra yields 0, which still passes the uid >= 0 check and requests uid 0; only
        // a negative uid skips the request.
        int uid = getIntent().getIntExtra(TAG_UID,0);
        if (uid >= 0){
            AgentRepository.getInstance().otherTeam(this, uid, new DataListener<List<OtherTeam>>() {
                @Override
                public void onSuccess(List<OtherTeam> othetTeams) {
                    // Each successful response creates a new adapter and replaces the old one on
                    // the list.
                    mAdapter = new Adapter(R.layout.item_my_team_second_list);
                    mAdapter.setNewData(othetTeams);
                    mRvMyAgentList.setAdapter(mAdapter);
                }
            });
        }
    }
    class Adapter extends BaseQuickAdapter<OtherTeam, BaseViewHolder> {
        public Adapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, OtherTeam othetTeam) {
            holder.setText(R.id.list_agent_name,othetTeam.name);
            holder.setText(R.id.list_agent_time,othetTeam.create_time);
            // Unlike the adapter in MyTeamFragment, the level lookup here is not wrapped in a try,
            // so an exception from Constant.getLevel leaves this method.
            holder.setText(R.id.list_agent_level, Constant.getLevel(MyTeamSecondActivity.this,othetTeam.city_or_area));
            GlideManager.loadCircleImg(othetTeam.img, (ImageView) holder.getView(R.id.list_agent_image),R.drawable.icon_menu_head);
        }
    }
}
