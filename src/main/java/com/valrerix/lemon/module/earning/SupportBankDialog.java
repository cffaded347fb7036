/*
 * Dialog showing a LoopView wheel of fixed bank names; the caller reads the chosen name through
 * getBank. The wheel's listener copies the name at the selected index into bank, so getBank
 * returns null until that listener has fired. loadData does nothing, so the list is built once, in
 * initView.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.view.View;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.valrerix.lemon.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;

public class SupportBankDialog extends BaseFragmentDialog {


    private ArrayList<String> list;
    private String bank;


    public static SupportBankDialog newInstance(String path) {
        Bundle bundle = new Bundle();
        SupportBankDialog mDialog = new SupportBankDialog();
        bundle.putString("url", path);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_support_card;
    }

    @Override
    protected void initView(View container) {
        initList(container);

    }

    @Override
    protected void loadData(Bundle bundle) {


    }

    private void initList(View container) {
        LoopView loopView = container.findViewById(R.id.loopView);
        list = new ArrayList<>();
        list.add("中国工商银行");
        list.add("中国建设银行");
        list.add("中国银行");
        list.add("中国农业银行");
        list.add("交通银行");
        list.add("招商银行");
        list.add("中信银行");
        list.add("浦发银行");
        list.add("兴业银行");
        list.add("民生银行");
        list.add("中国邮政储蓄银行");
        list.add("中国光大银行");
        list.add("平安银行");
        list.add("广发银行");
        list.add("上海银行");
        loopView.setItems(list);
        // The reported index is used directly as a position in list, the same list handed to the
        // wheel.
        loopView.setListener(index -> {
            bank = list.get(index);
        });
    }

    /**
     * Returns the last name the wheel reported, or null if it has reported none.
     */
    public String getBank() {
        return bank;
    }

}
