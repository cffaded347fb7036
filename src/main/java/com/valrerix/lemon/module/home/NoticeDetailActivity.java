/*
 * Shows one notice, passed in as a serialized Notice.Result extra under TAG_NOTICE, filling in its
 * time, title and content.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.Notice;

public class NoticeDetailActivity extends FastTitleActivity {
    @BindView(R.id.tv_notice_time)
    TextView tv_notice_time;
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;

    public static String TAG_NOTICE="TAG_NOTICE";
    @Override
    public int getContentLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // NoticeListFragment puts the item under this key. A missing extra gives null, and the
            // exception from reading its fields is caught, so the views keep their layout text.
            Notice.Result result= (Notice.Result) getIntent().getSerializableExtra(TAG_NOTICE);
            tv_notice_time.setText(result.create_time);
            tv_notice_title.setText(result.title);
            tv_notice_content.setText(result.content);
        }catch (Exception e){

        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }
}
