/*
 * Loads one agent record and shows it in a fixed set of bound views. The fragment base calls
 * loadData, which hands off to getData; that asks AgentRepository.myRecomender for the record, and
 * its listener's onSuccess fills each text view and the avatar before making rl_all visible. A
 * null record leaves every view untouched. onError only runs the listener's default handling, so a
 * failed request also leaves the views as they were.
 */
package com.valrerix.lemon.module.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.manager.GlideManager;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.agent.MyRecomender;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.util.Constant;

public class MyRecommenderFragment extends BasisFragment {
    @BindView(R.id.list_agent_image)
    ImageView list_agent_image;
    @BindView(R.id.tv_qiandao_rank)
    TextView tv_qiandao_rank;
    @BindView(R.id.tv_tuijian_rank)
    TextView tv_tuijian_rank;
    @BindView(R.id.list_agent_name)
    TextView list_agent_name;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_recommender;
    }

    @Override
    public void initView(@Nullable Bundle state) {

    }

    @Override
    public void loadData() {
        getData();
    }


    /**
     * The request is tied to the hosting activity and answers later through the listener, so the
     * bound view fields must still be set when the response arrives.
     */
    private void getData() {

        //获取我的推荐人信息(tv_code	tv_phone  list_agent_name tv_level list_agent_image)
        AgentRepository.getInstance().myRecomender(getActivity(), new DataListener<MyRecomender>() {
            @Override
            public void onSuccess(MyRecomender recomender) {
                Log.d("TAG_LOG", "myRecomender response");
                if (recomender != null) {
                    // Any exception while filling the views is logged and swallowed, so the fields
                    // set before the throw keep their new text and the rest keep their old text.
                    try {
                        // Both ranks get a "No." prefix, so a sign_rank of 3 shows as "No.3".
                        tv_qiandao_rank.setText("No." + recomender.sign_rank);
                        tv_tuijian_rank.setText("No." + recomender.rec_rank);
                        list_agent_name.setText(recomender.name);
                        tv_phone.setText(recomender.tel);
                        // Constant.getLevel turns city_or_area into a display label using the
                        // activity as context, and it runs inside the try because it may throw.
                        tv_level.setText(Constant.getLevel(getActivity(), recomender.city_or_area));
                        tv_code.setText(recomender.aid);
                        GlideManager.loadCircleImg(recomender.img, list_agent_image);
                        // rl_all is revealed only after every field is set, so an exception on any
                        // earlier line keeps this step from running.
                        rl_all.setVisibility(View.VISIBLE);
                        Log.d("TAG_LOG", "myRecomender response2");

                    } catch (Exception e) {
                        Log.d("TAG_LOG", "myRecomender e=" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);


            }
        });
    }
}
