/*
 * Shows the signed-in user's name, id, phone and invitation state, with rows that open related
 * screens, rename the user, check for app updates and log out. Each time the screen resumes it
 * reloads the user through UserRepository, and the callback fills the views from UserInfo rather
 * than from the User it receives. Renaming goes from changeName to an EditDialog to resetUserName,
 * which toasts the reply, closes the dialog and reloads the user. The update dot follows Bugly's
 * cached upgrade info at start and on each tap of the update row.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.dialog.CommonDialog;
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
import com.valrerix.lemon.module.earning.EarningActivity;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.repository.UserRepository;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class MineActivity extends FastTitleActivity {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_invitation)
    TextView mTvUserinvitation;
    @BindView(R.id.tv_user_code)
    TextView mTvUserCode;
    @BindView(R.id.tv_user_rank)
    TextView mTvUserRank;
    @BindView(R.id.iv_user_update)
    View mVUserUpdate;

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Passing false means startup only sets the update dot, with no toast and no upgrade
        // prompt.
        loadUpgradeInfo(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so edits made in screens opened from here
        // show when the user returns.
        getUserInfo();
    }

    @OnClick({R.id.rl_user_about, R.id.tv_user_name, R.id.tv_user_phone, R.id.tv_user_logout, R.id.rl_user_update,
            R.id.tv_user_invitation,R.id.rl_user_earning,R.id.iv_user_edit_name,R.id.rl_user_agent,R.id.rl_user_device,
            R.id.rl_user_shopping,R.id.rl_user_merchant,R.id.rl_user_order})
    public void onViewClicked(View view) {
        // The name text and the edit icon both lead to changeName. The invitation row opens its
        // screen only while UserInfo.getCode() is 0. The device, shopping and order rows have no
        // case here and do nothing when tapped.
        switch (view.getId()) {
            case R.id.tv_user_name:
            case R.id.iv_user_edit_name:
                changeName();
                break;
            case R.id.tv_user_phone:
                FastUtil.startActivity(this, ChangPhoneActivity.class);
                break;
            case R.id.tv_user_invitation:
                if (UserInfo.getCode() == 0){
                    FastUtil.startActivity(this, SettingInvitationActivity.class);
                }
                break;
            case R.id.rl_user_earning:
                FastUtil.startActivity(this, EarningActivity.class);
                break;
            case R.id.rl_user_merchant:
                FastUtil.startActivity(this, MerchantManagerActivity.class);
                break;
            case R.id.rl_user_agent:
                FastUtil.startActivity(this, MyAgentActivity.class);
                break;
            case R.id.rl_user_about:
                FastUtil.startActivity(this, ShareActivity.class);
                break;
            case R.id.rl_user_update:
                loadUpgradeInfo(true);
                break;
            case R.id.tv_user_logout:
                logout();
                break;
        }
    }

    private void changeName() {

        EditDialog editNameDialog = EditDialog.newInstance(getString(R.string.please_enter_Name));
        editNameDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                // Empty input keeps the dialog open and shows a toast. Only non-empty text goes to
                // resetUserName, which closes the dialog after the request succeeds.
                String name = editNameDialog.getNameEdit().getText().toString();
                if (!StringUtils.isEmpty(name)){
                    resetUserName(name, editNameDialog);
                } else {
                    getUiDelegate().toast(getString(R.string.please_enter_Name));
                }
            }
        });
        editNameDialog.show(MineActivity.this, "editNameDialog");
    }

    private void resetUserName(String name, BaseFragmentDialog dialog) {

       // Only onSuccess is overridden, so this method closes the dialog and reloads the user only
       // on success.
       UserRepository.getInstance().resetName(this, name, new DataListener<String>() {
           @Override
           public void onSuccess(String s) {
               getUiDelegate().toast(s);
               dialog.dismiss();
               getUserInfo();
           }
       });
    }

    private void getUserInfo() {
        UserRepository.getInstance().getUserInfo(this, new DataListener<User>() {
            @Override
            public void onSuccess(User user) {

                // The values come from UserInfo, not from the user argument.
                mTvUserName.setText(UserInfo.getName());
                mTvUserCode.setText(getString(R.string.menu_user_id) + UserInfo.getAID());
                // With a non-zero code, the label plus the code is written into the view but the
                // view is hidden. With code 0 the view is shown, and tapping it opens
                // SettingInvitationActivity.
                if (UserInfo.getCode() != 0){
                    mTvUserinvitation.setText(getString(R.string.referrer_code) + UserInfo.getCode());
                    mTvUserinvitation.setVisibility(View.GONE);
                } else {
                    mTvUserinvitation.setVisibility(View.VISIBLE);
                }
                mTvUserPhone.setText(UserInfo.getPhone());
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine;
    }

    //加载信息
    private void loadUpgradeInfo(boolean isToast){


        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // The dot is visible whenever Bugly returns upgrade info and hidden when it returns null.
        mVUserUpdate.setVisibility(upgradeInfo == null ? View.GONE:View.VISIBLE);//显示更新小红点
        //更新操作
        if(isToast) {
            // With no pending upgrade, the toast joins the current-version text, the app version
            // name and the up-to-date text. Otherwise Bugly's checkUpgrade is called with true,
            // false.
            if (upgradeInfo == null) {
                getUiDelegate().toast(getString(R.string.current) + AppUtils.getAppVersionName() + getString(R.string.now_is_new_version));
            } else {
                Beta.checkUpgrade(true, false);
            }
        }
    }

    private void logout(){

        new CommonDialog.Builder(this)
                .setMessage(mContext.getString(R.string.are_you_sure_logout))
                .setRightTextView((dialog, which) -> {
                    dialog.dismiss();
                    // The logged-in flag is cleared first, then the stored user data, before the
                    // login screen opens in place of this one.
                    UserInfo.setLogin(false);
                    UserInfo.clear();
                    FastUtil.startActivity(MineActivity.this, LoginActivity.class);
                    finish();
                }).create().show();
    }
}
