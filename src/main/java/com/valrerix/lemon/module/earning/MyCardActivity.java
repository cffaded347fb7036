/*
 * Lists the user's bank cards in a refreshable list with load-more turned off. Each card can be
 * deleted through a swipe menu followed by a confirm dialog. loadData fetches the whole card list
 * from AgentRepository and passes it to the shared request control. A successful delete refetches
 * the list, and so does every resume after the first, so a card added in AddCardActivity appears
 * on return.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.Card;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class MyCardActivity extends FastRefreshLoadActivity<Card> {

    @BindView(R.id.rv_my_card_list)
    RecyclerView mRvMyCardList;
    @BindView(R.id.tv_card_add)
    View         mVAdd;

    /**
     * Set to false by the first onResume. Every later resume reloads the list.
     */
    private boolean isFirst = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mVAdd.setOnClickListener(v -> FastUtil.startActivity(this, AddCardActivity.class));
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            loadData();
        } else {
            isFirst = false;
        }
    }

    @Override
    public BaseQuickAdapter<Card, BaseViewHolder> getAdapter() {
        return new Adapter(R.layout.item_my_card_list);
    }

    class Adapter extends BaseQuickAdapter<Card, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Card item) {
            // Backgrounds alternate by adapter position: even positions (0, 2, …) get
            // bg_icon_bank_card_2 and odd positions get bg_icon_bank_card.
            if (helper.getPosition() % 2 == 1) {
                helper.getView(R.id.rl_card_list_bg).setBackgroundResource(R.drawable.bg_icon_bank_card);

            } else {
                helper.getView(R.id.rl_card_list_bg).setBackgroundResource(R.drawable.bg_icon_bank_card_2);

            }
            // Masks all but the last four characters, so account_no needs at least four
            // characters; for example, "12345678" is shown as **** **** **** 5678.
            helper.setText(R.id.tv_card_number, "**** **** **** " +
                    item.account_no.substring(item.account_no.length() - 4, item.account_no.length()));
            helper.setText(R.id.tv_card_bank_name, item.banktype);
            helper.getView(R.id.btnDelete).setOnClickListener(v -> {
                // The right button dismisses the dialog and deletes the card by cid, while the
                // left button only closes the swipe menu. Both buttons cast itemView to
                // SwipeMenuLayout, so the item layout's root must be one.
                new CommonDialog.Builder(MyCardActivity.this)
                        .setMessage(getString(R.string.delete_bank_card_dialog_tips))
                        .setRightTextView((dialog, which) -> {
                            dialog.dismiss();
                            delCard(item.cid + "", (SwipeMenuLayout) helper.itemView);
                        }).setLeftTextView((dialog, which) -> {
                    ((SwipeMenuLayout) helper.itemView).smoothClose();
                })
                        .create().show();
            });

        }

    }

    @Override
    public boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    public void loadData(int page) {
        AgentRepository.getInstance().getBankCardList(this, new DataListener<List<Card>>() {
            @Override
            public void onSuccess(List<Card> response) {

                // The response goes to the shared request control together with this screen's
                // request-control interface, which applies it to the list.
                FastManager.getInstance().getHttpRequestControl().
                        httpRequestSuccess(getIHttpRequestControl(), response, null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                // The listener's default error handling runs first, and then the error layout is
                // shown in place of the content.
                mStatusManager.showErrorLayout();
            }
        });
    }

    private void delCard(String cid, SwipeMenuLayout swipeMenuLayout) {
        AgentRepository.getInstance().delBankCard(this, cid, new DataListener<String>() {
            @Override
            public void onSuccess(String msg) {
                getUiDelegate().successToast(msg);
                swipeMenuLayout.smoothClose();
                loadData();
            }
        });

    }
}
