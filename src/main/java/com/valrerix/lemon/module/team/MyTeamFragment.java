/*
 * Lists first-level team members in a refresh-and-load list, with headcounts for two levels above
 * it. The base class gets the row adapter from getAdapter and calls loadData with a page number.
 * That makes one myTeam request, fills the two count labels and passes myTeam.data to the
 * library's HTTP request control, which feeds the rows. Empty data shows the empty layout and
 * errors show the error layout. Tapping a row opens MyTeamSecondActivity with that member's uid.
 */
package com.valrerix.lemon.module.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.agent.MyTeam;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.util.Constant;

public class MyTeamFragment extends FastRefreshLoadFragment {


    @BindView(R.id.tv_agent_level1)
    TextView tv_agent_level1;
    @BindView(R.id.tv_agent_level2)
    TextView tv_agent_level2;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Builds a fresh adapter on each call, with each row inflated from item_my_team_list.
        return new Adapter(R.layout.item_my_team_list);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_team_list;
    }

    @Override
    public void initView(@Nullable Bundle state) {

    }

    @Override
    public void loadData(int page) {

        AgentRepository.getInstance().myTeam(getActivity(), new DataListener<MyTeam>(false) {
            @Override
            public void onSuccess(MyTeam myTeam) {
                Log.d("TAG_LOG", "loadData here");


                if (myTeam != null){
                    // Label text is the level label, a colon, the count and the unit label, for
                    // example oneAgentCount 5 gives "<level one label>: 5<unit label>".
                    tv_agent_level1.setText(getResources().getString(R.string.label_level_one)+": "+myTeam.oneAgentCount+getResources().getString(R.string.label_person_amonut));
                    tv_agent_level2.setText(getResources().getString(R.string.label_level_two)+": "+myTeam.twoAgentCount+getResources().getString(R.string.label_person_amonut));
                }

                // Only a non-null response with at least one item goes to httpRequestSuccess with
                // this fragment's request control; a null response or zero items shows the empty
                // layout instead.
                if (myTeam != null && myTeam.data.size() > 0){
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(),myTeam.data,null);
                }else {
                    mStatusManager.showEmptyLayout();
                }

            }
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mStatusManager.showErrorLayout();
            }
        });
    }

    class Adapter extends BaseQuickAdapter<MyTeam.Data, BaseViewHolder> {
        public Adapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyTeam.Data data) {
            holder.setText(R.id.list_agent_name,data.name);
            holder.setText(R.id.list_agent_time,data.create_time);
            // A failing level lookup is caught, so that row's level text is simply not set this
            // time.
            try {
                holder.setText(R.id.list_agent_level, Constant.getLevel(getActivity(),data.city_or_area));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The count is turned into a String because an int passed to setText would be read as
            // a string resource id.
            holder.setText(R.id.list_agent_number,String.valueOf(data.count));
            // icon_menu_head is used as the placeholder image for the circular avatar.
            GlideManager.loadCircleImg(data.img, (ImageView) holder.getView(R.id.list_agent_image),R.drawable.icon_menu_head);
            // The lambda captures this row's data, so each row opens the second-level screen with
            // its own uid.
            holder.itemView.setOnClickListener(v->{
                Intent intent = new Intent(mContext, MyTeamSecondActivity.class);
                intent.putExtra(MyTeamSecondActivity.TAG_UID,data.uid);
                mContext.startActivity(intent);
            });
        }
    }
}
