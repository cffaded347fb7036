/*
 * Collects a six-digit payment password twice on a grid keypad, and opens AddCardActivity once the
 * two entries match. Each key press goes through onItemClick, which changes mNumberStack and
 * redraws the six boxes through refreshNumberViews. When six digits are held, validation runs
 * after 500 ms. The first entry is saved in mFirstCode and the pad is cleared for the confirming
 * entry. A mismatch resets everything back to the first stage.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.widget.ExpandGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class PayPwdActivity extends FastTitleActivity implements AdapterView.OnItemClickListener {

    /**
     * This is the password length, and it also equals the number of boxes added to
     * mNumberViewList.
     */
    private static final int NUMBER_COUNT = 6;

    /**
     * 清空按钮
     */
    private static final int NUMBER_BUTTON_CLEAR = 9;

    /**
     * 零数字
     */
    private static final int NUMBER_BUTTON_ZERO = 10;

    /**
     * 删除数字
     */
    private static final int NUMBER_BUTTON_DELETE = 11;

    @BindView(R.id.keyboard_gridView)
    ExpandGridView           mNumbersGridView;

    @BindView(R.id.number_1_textView)
    TextView                 mNumber1TextView;
    @BindView(R.id.number_2_textView)
    TextView                 mNumber2TextView;
    @BindView(R.id.number_3_textView)
    TextView                 mNumber3TextView;
    @BindView(R.id.number_4_textView)
    TextView                 mNumber4TextView;
    @BindView(R.id.number_5_textView)
    TextView                 mNumber5TextView;
    @BindView(R.id.number_6_textView)
    TextView                 mNumber6TextView;

    /**
     * 当前输入的数字；
     */
    private Stack<Integer> mNumberStack;

    @BindView(R.id.tv_pay_pwd_title)
    TextView mTvTitle;
    /**
     * 输入框
     */
    private List<TextView>     mNumberViewList;

    /**
     * 是否显示密码圆圈
     */
    private boolean mIsPassword = true;

    private NumberAdapter mNumberAdapter;

    //默认第一次
    private boolean mIsFirst    = true;
    /**
     * Holds the first six-digit entry until the second entry is compared against it. Any mismatch
     * resets it to empty.
     */
    private String  mFirstCode  = "";

    private static final String PASSWORD_NUMBER_SYMBOL = "●";

    @Override
    public void initView(Bundle savedInstanceState) {
        initKeyboard();
    }

    private void initKeyboard() {

        // 监听输入框键盘敲击变化
        mNumberStack = new Stack<Integer>();
        mNumberViewList = new ArrayList<TextView>();
        mNumberAdapter = new NumberAdapter(mContext);
        mNumberViewList.add(mNumber1TextView);
        mNumberViewList.add(mNumber2TextView);
        mNumberViewList.add(mNumber3TextView);
        mNumberViewList.add(mNumber4TextView);
        mNumberViewList.add(mNumber5TextView);
        mNumberViewList.add(mNumber6TextView);

        mNumbersGridView.setAdapter(mNumberAdapter);
        mNumbersGridView.setOnItemClickListener(this);

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_pwd;
    }


    /**
     * 键盘点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == NUMBER_BUTTON_CLEAR) {
            // 清空按钮
            clearnNumber();
            // clearnNumber already redraws the boxes and leaves the stack empty, so returning here
            // skips both the second refresh and the length check.
            return;
        } else if (position == NUMBER_BUTTON_DELETE) {
            // 删除
            deleteNumber();
        } else if (position == NUMBER_BUTTON_ZERO) {
            // 最后一个数字按钮为“0”；
            mNumberStack.push(0);
        } else {
            // Grid positions 0 to 8 map to digits 1 to 9, so a press at position 4 pushes the
            // digit 5.
            mNumberStack.push(position + 1);
        }
        refreshNumberViews(mNumberStack);
        if (mNumberStack.size() == NUMBER_COUNT) {
            StringBuilder key = new StringBuilder();
            // A Stack iterates from bottom to top, so the digits join in the order they were
            // entered; presses of 1 to 6 give "123456".
            for (Integer number : mNumberStack) {
                key.append(number);
            }

            // The delay keeps the sixth dot visible for 500 ms before validation clears the boxes.
            new Handler().postDelayed(() -> {
                validation(key.toString());
            }, 500);
        }
    }

    private void validation(String key) {
        // First stage: saves the entry, empties the pad and changes the title to ask for the same
        // password again.
        if (mIsFirst) {
            mIsFirst = false;
            mFirstCode = key;
            clearnNumber();
            mTvTitle.setText("请确认新支付密码");
        } else {
            // Second stage: a match opens AddCardActivity. A mismatch restores the first-stage
            // title, shows a warning and clears both the pad and mFirstCode.
            if (mFirstCode.equals(key)) {
                FastUtil.startActivity(this, AddCardActivity.class);
            } else {
                mTvTitle.setText("请设置新支付密码");
                getUiDelegate().warningToast("两次密码不一致,请从新设置");
                clearnNumber();
                mIsFirst = true;
                mFirstCode = "";
            }
        }
    }

    /**
     * 清空输入
     */
    public void clearnNumber() {
        mNumberStack.clear();
        refreshNumberViews(mNumberStack);
    }

    /**
     * 删除输入
     */
    public void deleteNumber() {
        // Returns without change when the stack is empty or holds more than six digits; otherwise
        // it removes the latest digit.
        if (mNumberStack.empty() || mNumberStack.size() > NUMBER_COUNT) {
            return;
        }
        mNumberStack.pop();
    }

    /**
     * 更新输入框；
     */

    public void refreshNumberViews(Stack<Integer> number) {
        int mNumberTextViewSize = mNumberViewList.size();
        for (int i = 0; i < mNumberTextViewSize; i++) {
            // Box i is filled only when i is below the digit count. With three digits, boxes 0 to
            // 2 show the dot (or the digit itself when mIsPassword is false) and boxes 3 to 5 are
            // blank.
            if (i < number.size()) {
                if (mIsPassword) {
                    mNumberViewList.get(i).setText(PASSWORD_NUMBER_SYMBOL);
                } else {
                    mNumberViewList.get(i).setText(String.valueOf(number.get(i)));
                }
            } else {
                mNumberViewList.get(i).setText("");
            }
        }
    }

    /**
     * 输入数字的回调；
     */
    public interface OnInputNumberCodeCallback {
        void onSuccess();
    }
}
