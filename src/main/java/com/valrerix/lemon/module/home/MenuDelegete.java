/*
 * Drives the side menu on the home screen. The constructor looks up its views inside the given
 * root and fills them from the stored user data in UserInfo and Constant. It then shows or hides
 * entries by user identity and level, and registers itself as the click listener for all of them.
 * onClick routes each view id to a screen, a dialog or an action. The host calls setUserInfo,
 * updateSignIn and the updateImage overloads to refresh the views after data changes. The context
 * is expected to be the hosting activity, since several paths cast it to Activity or HomeActivity.
 */
package com.valrerix.lemon.module.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.util.FastUtil;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.common.EditDialog;
import com.valrerix.lemon.module.device.DeviceManagerActivity;
import com.valrerix.lemon.module.earning.EarningNewActivity;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.mine.AuthActivity;
import com.valrerix.lemon.module.mine.ShareActivity;
import com.valrerix.lemon.module.shop.ShopActivity;
import com.valrerix.lemon.module.team.MyTeamActivity;
import com.valrerix.lemon.module.wallet.MyWalletActivity;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.util.Constant;
import com.valrerix.lemon.util.NumberUtil;

import java.io.File;

import org.devio.takephoto.model.TImage;

/**
 * Keeps the context and root for its whole life. Every view field is found once in the
 * constructor, so the root must already hold all these ids when the object is built.
 */
public class MenuDelegete implements View.OnClickListener {
    private Context mContext;
    private View mRoot;

    private TextView mTvRecommender;
    private TextView mTvLevel;
    private TextView mTvName;
    private TextView mTvID;
    private TextView mTvMsgCount;
    private View mViewMsg;
    private ImageView mIvHead;

    private View mViewAgentApply, mViewCooperation, mViewRecommend, mViewMerchantApply, mViewTeam, mViewEarning, mViewDevice, mViewVallet, mViewRecord, mViewAuth, mViewCustomer, mViewSetting, mViewStore;

    public MenuDelegete(Context context, View root) {
        mContext = context;
        mRoot = root;

        mTvRecommender = mRoot.findViewById(R.id.tv_menu_referrer);
        // When not signed, the layout's own text stays here until updateSignIn sets the sign-in
        // label.
        if (Constant.signed) {
            try {
                mTvRecommender.setText(mContext.getString(R.string.label_day_signed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTvName = mRoot.findViewById(R.id.tv_menu_user_name);
        mTvID = mRoot.findViewById(R.id.tv_menu_user_id);
        mTvLevel = mRoot.findViewById(R.id.tv_menu_user_level);
        mTvLevel.setText(Constant.getLevel(mContext, UserInfo.getLevel()));

        mTvMsgCount = mRoot.findViewById(R.id.tv_menu_msg_count);
        mViewMsg = mRoot.findViewById(R.id.iv_menu_msg);

        mIvHead = mRoot.findViewById(R.id.iv_menu_user_head);
        // The avatar loads only when a stored image URL exists; otherwise the layout's default
        // image stays.
        String imgUrl = UserInfo.getImage();
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideManager.loadCircleImg(imgUrl, mIvHead);
        }
        mViewAgentApply = mRoot.findViewById(R.id.ll_menu_agent_apply);
        mViewMerchantApply = mRoot.findViewById(R.id.ll_menu_merchant_apply);
        mViewTeam = mRoot.findViewById(R.id.ll_menu_team);
        mViewEarning = mRoot.findViewById(R.id.ll_menu_earning);
        mViewCooperation = mRoot.findViewById(R.id.ll_menu_cooperation);
        mViewRecommend = mRoot.findViewById(R.id.ll_menu_recommend);
        // Identity 1 shows the agent and merchant apply entries only while its level is 0 or
        // below. Identity 2 never shows them, and any other identity always shows them. For
        // example, identity 1 at level 0 shows both, and the same identity at level 2 hides both.
        // updateSignIn repeats this rule, so the two copies must be changed together.
        switch (UserInfo.getUserIdentity()) {
            case 1:
                if (UserInfo.getLevel() > 0) {
                    mViewAgentApply.setVisibility(View.GONE);
                    mViewMerchantApply.setVisibility(View.GONE);
                } else {
                    mViewAgentApply.setVisibility(View.VISIBLE);
                    mViewMerchantApply.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mViewAgentApply.setVisibility(View.GONE);
                mViewMerchantApply.setVisibility(View.GONE);
                break;
            default:
                mViewAgentApply.setVisibility(View.VISIBLE);
                mViewMerchantApply.setVisibility(View.VISIBLE);
                break;
        }
        mViewAgentApply.setOnClickListener(this);
        mViewMerchantApply.setOnClickListener(this);
        mViewTeam.setOnClickListener(this);
        mViewEarning.setOnClickListener(this);
        mViewCooperation.setOnClickListener(this);
        // The referrer text also acts as the sign-in entry and is routed to signIn in onClick.
        mTvRecommender.setOnClickListener(this);
        mViewRecommend.setOnClickListener(this);
        mViewMsg.setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mTvName.setOnClickListener(this);

        mViewDevice = mRoot.findViewById(R.id.rl_menu_device);           //设备机器
        mViewVallet = mRoot.findViewById(R.id.rl_menu_valet);            //我的钱包
        mViewRecord = mRoot.findViewById(R.id.rl_menu_record);           //充值记录
        mViewAuth = mRoot.findViewById(R.id.rl_menu_auth);               //实名认证
        mViewCustomer = mRoot.findViewById(R.id.rl_menu_customer);       //客服中心
        mViewSetting = mRoot.findViewById(R.id.rl_menu_setting);         //系统设置
        // Real-name auth is offered only to identity 1 with a level above 0, the reverse of the
        // apply entries for that identity.
        if (UserInfo.getUserIdentity() == 1 && UserInfo.getLevel() > 0) {
            mViewAuth.setVisibility(View.VISIBLE);
        } else {
            mViewAuth.setVisibility(View.GONE);
        }
        mViewDevice.setOnClickListener(this);
        mViewVallet.setOnClickListener(this);
        mViewRecord.setOnClickListener(this);
        mViewAuth.setOnClickListener(this);
        mViewCustomer.setOnClickListener(this);
        mViewSetting.setOnClickListener(this);

        // The store row and the logout text are not kept as fields because nothing updates them
        // later.
        mRoot.findViewById(R.id.rl_menu_store).setOnClickListener(this);
        mRoot.findViewById(R.id.tv_user_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case matches an id registered in the constructor; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.tv_menu_referrer:
                signIn();
                break;
            case R.id.ll_menu_agent_apply:
                FastUtil.startActivity(mContext, AgentApplyActivity.class);
                break;
            case R.id.ll_menu_merchant_apply:
                FastUtil.startActivity(mContext, MerchantApplyActivity.class);
                break;
            case R.id.ll_menu_team:
                FastUtil.startActivity(mContext, MyTeamActivity.class);
                break;
            case R.id.ll_menu_earning:
                FastUtil.startActivity(mContext, EarningNewActivity.class);
                break;
            case R.id.ll_menu_cooperation:
                try {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_function_not_developed), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                break;
            case R.id.ll_menu_recommend:
                FastUtil.startActivity(mContext, ShareActivity.class);
                break;
            case R.id.iv_menu_msg:
                FastUtil.startActivity(mContext, NoticeActivity.class);
                break;
            case R.id.rl_menu_store:
                FastUtil.startActivity(mContext, ShopActivity.class);
                break;
            case R.id.tv_user_logout:
                logout();
                break;

            case R.id.iv_menu_user_head:
                // Changing the avatar goes through the activity's image sheet, so outside
                // HomeActivity a tap on the head is ignored.
                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).showImageSheetDialog();
                }
                break;
            case R.id.tv_menu_user_name:
                changeName();
                break;
            case R.id.rl_menu_device:                //设备机器
                FastUtil.startActivity(mContext, DeviceManagerActivity.class);
                break;
            case R.id.rl_menu_record:                //充值记录
                FastUtil.startActivity(mContext, ChargeTabActivity.class);
                break;
            case R.id.rl_menu_valet:                //钱包
                FastUtil.startActivity(mContext, MyWalletActivity.class);
                break;
            case R.id.rl_menu_auth:                //实名认证
                FastUtil.startActivity(mContext, AuthActivity.class);
                break;
            case R.id.rl_menu_customer:            //客服中心
                showMapSheetDialog();
                break;
            case R.id.rl_menu_setting:              //系统设置
                FastUtil.startActivity(mContext, SettingActivity.class);
                break;
        }
    }

    private void signIn() {
        FastUtil.startActivity(mContext, SignInActivity.class);
    }

    /**
     * Does nothing when logged out, which leaves any earlier text in place. The ID line is the
     * label string followed by the AID, and an empty stored name falls back to the default name
     * label.
     */
    public void setUserInfo() {
        if (UserInfo.isLogin()) {
            mTvID.setText("" + mContext.getResources().getText(R.string.menu_user_id) + UserInfo.getAID());
            if (StringUtils.isEmpty(UserInfo.getName())) {
                mTvName.setText(mContext.getResources().getText(R.string.menu_user_name));
            } else {
                mTvName.setText(UserInfo.getName());
            }
        }
    }

    /**
     * Only the right button logs out. The login flag is cleared before the stored user data, and
     * the login screen opens last, in place of the home screen.
     */
    private void logout() {
        new CommonDialog.Builder(mContext)
                .setMessage(mContext.getString(R.string.are_you_sure_logout))
                .setRightTextView(((dialog, which) -> {
                    dialog.dismiss();
                    UserInfo.setLogin(false);
                    UserInfo.clear();
                    // The next line casts the context to Activity to close the home screen, so
                    // this path needs an Activity context.
                    FastUtil.startActivity(mContext, LoginActivity.class);
                    ((Activity) mContext).finish();
                }))
                .create().show();
    }

    /**
     * Rereads level, sign state and identity and reapplies the same visibility rules as the
     * constructor. Unlike the constructor, it also sets the not-signed label. Each block has its
     * own try, so a failure in one still lets the later ones run.
     */
    public void updateSignIn() {
        try {
            mTvLevel.setText(Constant.getLevel(mContext, UserInfo.getLevel()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Constant.signed) {
                mTvRecommender.setText(mContext.getString(R.string.label_day_signed));
            } else {
                mTvRecommender.setText(mContext.getString(R.string.menu_sign_in));
            }
        } catch (Exception e) {
        }
        try {
            switch (UserInfo.getUserIdentity()) {
                case 1:
                    if (UserInfo.getLevel() > 0) {
                        mViewAgentApply.setVisibility(View.GONE);
                        mViewMerchantApply.setVisibility(View.GONE);
                    } else {
                        mViewAgentApply.setVisibility(View.VISIBLE);
                        mViewMerchantApply.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    mViewAgentApply.setVisibility(View.GONE);
                    mViewMerchantApply.setVisibility(View.GONE);
                    break;
                default:
                    mViewAgentApply.setVisibility(View.VISIBLE);
                    mViewMerchantApply.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
        }

        try {
            if (UserInfo.getUserIdentity() == 1 && UserInfo.getLevel() > 0) {
                mViewAuth.setVisibility(View.VISIBLE);
            } else {
                mViewAuth.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a picked photo from its compressed local file path. A null result or path is caught
     * and leaves the avatar unchanged.
     */
    public void updateImage(TImage resultImage) {
        try {
            GlideManager.loadCircleImg(new File(resultImage.getCompressPath()), mIvHead);
        } catch (Exception e) {
        }
    }

    /**
     * Loads whatever URL the caller gives, without the empty check made in the no-argument
     * overload.
     */
    public void updateImage(String imageUrl) {
        try {
            GlideManager.loadCircleImg(imageUrl, mIvHead);
        } catch (Exception e) {
        }
    }

    /**
     * Reloads from the stored image URL and skips the load when that URL is empty.
     */
    public void updateImage() {
        try {
            if (!TextUtils.isEmpty(UserInfo.getImage())) {
                GlideManager.loadCircleImg(UserInfo.getImage(), mIvHead);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lists the customer-service contacts held in HomeActivity.customerPhones and dials the one
     * tapped. With a null or empty list it returns without showing anything.
     */
    private void showMapSheetDialog() {
        try {
            if (HomeActivity.customerPhones == null || HomeActivity.customerPhones.size() == 0) {
                return;
            }
            Log.d("TAG_LOG", "showMapSheetDialog");
            // The two arrays share indexes: names holds the shown "name: phone" text and phones
            // the bare number, so the tapped position picks the matching number. For an entry with
            // name "Desk" and phone "123", the row reads "Desk: 123" and a tap calls "123".
            String[] names = new String[HomeActivity.customerPhones.size()];
            String[] phones = new String[HomeActivity.customerPhones.size()];
            for (int i = 0; i < HomeActivity.customerPhones.size(); i++) {
                names[i] = HomeActivity.customerPhones.get(i).name + ": " + HomeActivity.customerPhones.get(i).phone;
                phones[i] = HomeActivity.customerPhones.get(i).phone;
            }
            Log.d("TAG_LOG", "showMapSheetDialog2");
            ((HomeActivity) mContext).getUiDelegate()
                    .showSheetDialog(mContext.getString(R.string.choose_customer_service), names, (dialog, view, position) -> {
                        Log.d("TAG_LOG", "showMapSheetDialog onClick");
                        NumberUtil.callPhone(mContext, phones[position]);
                    })
                    .show();
        } catch (Exception e) {
            Log.d("TAG_LOG", "showMapSheetDialog E=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Opens a text dialog for a new name. Showing it casts the context to HomeActivity.
     */
    private void changeName() {
        try {
            EditDialog editNameDialog = EditDialog.newInstance(mContext.getString(R.string.please_enter_name));
            editNameDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
                @Override
                public void onPositive() {
                    // The input is trimmed, so text of only spaces counts as empty and brings up
                    // the toast. This listener does not dismiss the dialog in that case, so the
                    // user can try again.
                    String name = editNameDialog.getNameEdit().getText().toString().trim();
                    if (!StringUtils.isEmpty(name)) {
                        resetUserName(name, editNameDialog);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            editNameDialog.show((HomeActivity) mContext, "editNameDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is saved to UserInfo and shown only after the server reports success, and the
     * dialog closes at that point. No other callback is overridden here, so without success
     * nothing local changes and the dialog stays open.
     */
    private void resetUserName(String name, BaseFragmentDialog dialog) {
        UserRepository.getInstance()
                .resetName(mContext, name, new DataListener<String>() {
                    @Override
                    public void onSuccess(String respond) {
                        UserInfo.setName(name);
                        mTvName.setText(name);
                        dialog.dismiss();
                    }
                });
    }
}
