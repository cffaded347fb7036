/*
 * Covers the bank cards reached from the earnings screen: cards() logs in and opens the card list.
 * The seed card is swipe-deleted after a confirm, and a new card is added by typing its fields and
 * choosing the bank from a dialog list. An add form is refused first for an empty number, then for
 * a missing bank, then for a wrong number. Rows are looked up under the window's decor view.
 */
package com.valrerix.lemon.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.earning.AddCardActivity;
import com.valrerix.lemon.module.earning.EarningActivity;
import com.valrerix.lemon.module.earning.MyCardActivity;

import org.junit.Test;

/** The saved bank cards and deleting one, adding a card. The seed agent has one card. */
public class EarningCardTest extends EarningSteps {

    private static MyCardActivity cards() {
        loginAgent();
        click(start(EarningActivity.class), R.id.rl_earning_my_card);
        return follow(MyCardActivity.class);
    }

    @Test
    public void cardsAreListedAndOneIsDeletedAfterConfirming() {
        MyCardActivity cards = cards();
        tapRow(cards, "中国工商银行 | **** **** **** 3445", R.id.btnDelete);
        tapText(shownDialog(), "OK");
        waitUntil(() -> toast().equals("解除成功"));
        waitUntil(() -> row(cards.getWindow().getDecorView(), "3445") == null);
        // A freshly started list without the card shows the delete lasted beyond the screen.
        assertNull(row(start(MyCardActivity.class).getWindow().getDecorView(), "3445"));
    }

    @Test
    public void aCardIsAddedWithTheBankPickedFromTheList() {
        click(cards(), R.id.tv_card_add);
        AddCardActivity add = follow(AddCardActivity.class);
        // The number is typed with spaces; the list later shows only its last four digits, as
        // "**** **** **** 7890".
        type(add, R.id.et_card_number, "6217 0000 1234 5678 90");
        click(add, R.id.et_card_type);
        ListView banks = shownDialog().findViewById(R.id.loopView);
        // Clicking position 1 and then OK picks the bank that the field shows below.
        banks.performItemClick(banks.getChildAt(1), 1, 1);
        tapText(shownDialog(), "OK");
        assertEquals("中国建设银行", text(add, R.id.et_card_type));
        type(add, R.id.et_card_owner, "李代理");
        type(add, R.id.et_card_phone, "13800000001");
        type(add, R.id.et_card_open_bank, "深圳分行");
        type(add, R.id.et_card_open_bank_address, "深圳市福田区");
        click(add, R.id.tv_add_card_next);
        waitUntil(add::isFinishing);
        MyCardActivity cards = start(MyCardActivity.class);
        waitUntil(() -> row(cards.getWindow().getDecorView(), "中国建设银行 | **** **** **** 7890") != null);
    }

    @Test
    public void anEmptyFieldOrAWrongCardNumberIsRefused() {
        loginAgent();
        AddCardActivity add = start(AddCardActivity.class);
        click(add, R.id.tv_add_card_next);
        // String.valueOf turns an error that was never set into "null", so the assertion fails
        // instead of throwing.
        assertEquals("卡号不能为空", String.valueOf(((EditText) add.findViewById(R.id.et_card_number)).getError()));
        type(add, R.id.et_card_number, "1234");
        click(add, R.id.tv_add_card_next);
        // With a number typed, the error moves on to the bank field, so fields are checked in
        // order.
        assertEquals("银行不能为空", String.valueOf(((EditText) add.findViewById(R.id.et_card_type)).getError()));
        click(add, R.id.et_card_type);
        ListView banks = shownDialog().findViewById(R.id.loopView);
        banks.performItemClick(banks.getChildAt(0), 0, 0);
        tapText(shownDialog(), "OK");
        // Every other field gets "x", so only the card number "1234" can fail; it is refused by
        // toast and the form stays open.
        for (int id : new int[]{R.id.et_card_owner, R.id.et_card_phone, R.id.et_card_open_bank, R.id.et_card_open_bank_address}) {
            type(add, id, "x");
        }
        click(add, R.id.tv_add_card_next);
        waitUntil(() -> toast().equals("Wrong card number"));
        assertTrue(!add.isFinishing());
    }
}
