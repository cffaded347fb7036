/*
 * Dialog that lets the user pick one saved bank card or go add a new one. Callers fill it through
 * setList, setSelectCard and setCheckListener. loadData then builds the adapter over the shared
 * mList and marks the preselected card's row. Tapping a row moves the check mark; if a listener is
 * set, the dialog reports the card and dismisses. The ok button opens AddCardActivity and
 * dismisses.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.util.FastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.Card;

import java.util.ArrayList;
import java.util.List;

public class SelectCardDialog extends BaseFragmentDialog {


  private RecyclerView mRecyclerView;
  /**
   * This list object stays the same for the dialog's lifetime. setList replaces its contents in
   * place so the adapter sees the new cards.
   */
  private List<Card> mList = new ArrayList<>();
  private Adapter mAdapter;
  private Card selectCard = null;
  private OnCardCheckListener mCheckListener;
  private ImageView iv_cancel;

  public static SelectCardDialog newInstance(String path) {
    Bundle bundle = new Bundle();
    SelectCardDialog mDialog = new SelectCardDialog();
    // Stores path in the arguments under "url"; nothing in this class reads it back.
    bundle.putString("url", path);
    mDialog.setArguments(bundle);
    return mDialog;
  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_select_card;
  }

  @Override protected void initView(View container) {
    initList(container);

    container.findViewById(R.id.tv_ok).setOnClickListener(v -> {
      FastUtil.startActivity(getActivity(), AddCardActivity.class);
      dismiss();
    });
  }

  @Override protected void loadData(Bundle bundle) {
    mAdapter = new Adapter(R.layout.item_dialog_card_list);
    // -1 matches no adapter position, so no row shows the check. Otherwise indexOf finds the card
    // by equals, and it also gives -1 if the card is not in the list. setSelectCard must be called
    // before loadData for the mark to appear.
    if (selectCard == null) {
      mAdapter.mCurrentPosition = -1;
    } else {
      if (mList == null || mList.size() == 0) {
        mAdapter.mCurrentPosition = -1;
      } else {
        mAdapter.mCurrentPosition = mList.indexOf(selectCard);
      }
    }
    // The adapter shows mList itself, so a later setList shows in it.
    mAdapter.setNewData(mList);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener((adapter, view, position) -> mAdapter.setCurrentPosition(position));
  }

  private void initList(View container) {
    iv_cancel = container.findViewById(R.id.iv_cancel);
    try {
      iv_cancel.setOnClickListener(v -> {
        try {
          dismiss();
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    } catch (Exception ignored) {

    }
    mRecyclerView = container.findViewById(R.id.rv_dialog_card_list);
  }

  public interface OnCardCheckListener {
    void onCardCheck(Card card);
  }

  /**
   * Before loadData runs, mAdapter is null and only the list is filled; after that, the adapter is
   * also told to redraw. The selected index is not recomputed here.
   */
  public void setList(List<Card> mList) {
    this.mList.clear();
    this.mList.addAll(mList);
    if (mAdapter != null) mAdapter.notifyDataSetChanged();
  }

  public void setSelectCard(Card card) {
    this.selectCard = card;
  }

  public void setCheckListener(OnCardCheckListener mCheckListener) {
    this.mCheckListener = mCheckListener;
  }

  class Adapter extends BaseQuickAdapter<Card, BaseViewHolder> {

    private int mCurrentPosition;

    public Adapter(int layoutResId) {
      super(layoutResId);
    }

    @Override protected void convert(BaseViewHolder helper, Card item) {
      // Only the row whose adapter position equals mCurrentPosition shows the check mark. Every
      // other row hides it, which also resets recycled rows.
      if (helper.getAdapterPosition() == mCurrentPosition) {
        helper.getView(R.id.iv_item_card_list_check).setVisibility(View.VISIBLE);
      } else {
        helper.getView(R.id.iv_item_card_list_check).setVisibility(View.GONE);
      }
      int len = item.account_no == null ? 0 : item.account_no.length();
      helper.setText(R.id.tv_item_card_list_name, item.banktype);
      // Only account numbers longer than 3 characters get a label. For example, "6222020012345678"
      // shows "尾号5678". Other rows clear it, as a recycled row may still hold one.
      if (!TextUtils.isEmpty(item.account_no) && item.account_no.length() > 3) {
        helper.setText(R.id.tv_item_card_list_last4, "尾号" + item.account_no.substring(len - 4, len));
      } else {
        helper.setText(R.id.tv_item_card_list_last4, "");
      }
    }

    /**
     * Redrawing every row removes the old check mark. Without a listener the dialog stays open and
     * only the mark moves.
     */
    void setCurrentPosition(int position) {
      this.mCurrentPosition = position;
      notifyDataSetChanged();
      if (mCheckListener != null) {

        mCheckListener.onCardCheck(this.getData().get(position));
        dismiss();
      }
    }
  }
}
