/*
 * Settings screen: shows the user's name, phone, app version and recommender code, with entries to
 * rename, check for an update, open About Us and set a recommender. Name, phone and code are read
 * from UserInfo. Renaming goes from the edit dialog to UserRepository.resetName, then to
 * getUserInfo, which redraws the name and phone. Update state comes from Bugly's Beta upgrade
 * info.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.user.User;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.common.EditDialog;
import com.valrerix.lemon.module.mine.AboutUsActivity;
import com.valrerix.lemon.module.mine.SettingInvitationActivity;
import com.valrerix.lemon.repository.UserRepository;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class SettingActivity extends FastTitleActivity {
    @BindView(R.id.tv_setting_name)
    TextView mTvSettingName;
    @BindView(R.id.tv_setting_phone)
    TextView mTvSettingPhone;
    @BindView(R.id.tv_setting_version)
    TextView mTvSettingVersion;
    @BindView(R.id.iv_user_update)
    View mVUserUpdate;

    @BindView(R.id.tv_my_recommender)
    TextView tv_my_recommender;
    @BindView(R.id.tv_set_recommender)
    TextView tv_set_recommender;


    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvSettingName.setText(UserInfo.getName());
        mTvSettingPhone.setText(UserInfo.getPhone());
        mTvSettingVersion.setText(AppUtils.getAppVersionName());
        // Checks silently on open, only to show or hide the update dot.
        loadUpgradeInfo(false);
        // A code other than 0 means a recommender is already set: it replaces the prompt with the
        // title and shows the code.
        if(UserInfo.getCode()!=0){
            tv_set_recommender.setText(R.string.team_recommend_title);
            tv_my_recommender.setText(""+UserInfo.getCode());
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @OnClick({R.id.rl_setting_name, R.id.rl_setting_update, R.id.rl_setting_about, R.id.rl_setting_recommender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_name://昵称
                changeName();
                break;
            case R.id.rl_setting_update://版本更新
                loadUpgradeInfo(true);
                break;
            case R.id.rl_setting_about://关于我们
                FastUtil.startActivity(this, AboutUsActivity.class);
                break;
            case R.id.rl_setting_recommender:
                // The invitation screen opens only while no code is set; otherwise a toast says a
                // recommender already exists.
                if(UserInfo.getCode()==0)
                    FastUtil.startActivity(this,SettingInvitationActivity.class);
                else
                    Toast.makeText(SettingActivity.this,getResources().getString(R.string.toast_recommender_exist), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void changeName(){
        EditDialog editNameDialog = EditDialog.newInstance("请输入名字");
        editNameDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                String etNameStr = editNameDialog.getNameEdit().getText().toString();
                // An empty entry shows a toast and leaves the dialog open; only a non-empty name
                // is sent.
                if (!StringUtils.isEmpty(etNameStr)) {
                    resetUserName(etNameStr,editNameDialog);
                } else
                    getUiDelegate().toast("请输入名字");
            }
        });
        editNameDialog.show(SettingActivity.this, "editNameDialog");
    }

    /**
     * 更改昵称
     * @param name
     */
    private void resetUserName(String name,BaseFragmentDialog dialog) {
        // On success the server's reply is shown as a toast, the dialog is closed and user info is
        // fetched again.
        UserRepository.getInstance().resetName(this, name, new DataListener<String>() {
            @Override
            public void onSuccess(String response) {
                getUiDelegate().toast(response);
                dialog.dismiss();
                getUserInfo();
            }
        });
    }


    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        UserRepository.getInstance().getUserInfo(this, new DataListener<User>() {
            @Override
            public void onSuccess(User response) {
                // The text is redrawn from UserInfo rather than from the response object.
                mTvSettingName.setText(UserInfo.getName());
                mTvSettingPhone.setText(UserInfo.getPhone());
            }
        });
    }

    /**
     * 检测服务器是否有新版本
     */
    private void loadUpgradeInfo(boolean isToast) {
        // A null upgrade info means no newer version is known, and the update dot is hidden.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        mVUserUpdate.setVisibility(upgradeInfo == null ? View.GONE : View.VISIBLE);
        // Toasts or asks Bugly to check only when the user tapped the update row.
        if (isToast)
            if (upgradeInfo == null)
                getUiDelegate().toast("当前" + AppUtils.getAppVersionName() + "已是最新版本");
            else
                Beta.checkUpgrade(true, false);
    }
}
