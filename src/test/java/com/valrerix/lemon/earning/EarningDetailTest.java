/*
 * Walks the earnings screens opened from the side menu. The charge and referral summaries list
 * members, whose total or team cell opens a month view, and the shop summary lists shops. Any
 * month view opens one day's records. Day rows are matched by todayRow, or the same pattern for
 * yesterday, so the expected text follows the day the tests run. The team test switches the month
 * view to yesterday's month first, since yesterday can fall in the month before.
 */
package com.valrerix.lemon.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.earning.EarningDayActivity;
import com.valrerix.lemon.module.earning.EarningDetailActivity;
import com.valrerix.lemon.module.earning.EarningDetailPersonActivity;
import com.valrerix.lemon.module.earning.EarningNewActivity;
import com.valrerix.lemon.module.earning.MerchantEarningActivity;
import com.valrerix.lemon.module.earning.RecommendEarningActivity;

import org.junit.Test;

import java.time.LocalDate;

/**
 * From the side menu's earnings, the charge, recommend and shop summaries, a member's
 * team, one person's or shop's month and one day's records. The seed agent's team: 王小二 brought
 * him 1.00 of charging (0.40 today) and 10.00 of referral today; 王小二's member 赵三 0.10 yesterday.
 */
public class EarningDetailTest extends EarningSteps {

    /** The day row of the month view for today, as EarningDetailPersonActivity shows it. */
    private static String todayRow() {
        // The month is padded to two digits and the day is not: the 5th of March gives "03-5".
        return String.format("%02d-%d", today().getMonthValue(), today().getDayOfMonth());
    }

    private static EarningNewActivity earnings() {
        loginAgent();
        return fromMenu(R.id.ll_menu_earning, EarningNewActivity.class);
    }

    @Test
    public void chargeSummaryListsMembersAndOpensAMembersChargeDetails() {
        click(earnings(), R.id.ll_earning_new_charge);
        RecommendEarningActivity charge = follow(RecommendEarningActivity.class);
        // 16.70 is the charge total; waiting for it shows the summary has loaded before its other
        // cells are read.
        waitUntil(() -> text(charge, R.id.tv_earning_profit_all).equals("16.70"));
        assertEquals("Total charging earnings (yuan)", text(charge, R.id.tv_recommend_earning_title));
        assertEquals("3.20", text(charge, R.id.tv_earning_merchant_today));
        // The member's total cell opens that member's own month view; the team cell, used in the
        // next test, opens the member's team.
        tapRow(charge, "王小二", R.id.tv_recommend_earning_all);
        EarningDetailPersonActivity person = follow(EarningDetailPersonActivity.class);
        waitUntil(() -> texts(person).contains(todayRow()));
        String shown = texts(person);
        assertTrue(shown, shown.startsWith("Total charging earnings details | 王小二 | "));
        // Today's row carries the 0.40 of charging the member brought in today.
        assertTrue(shown, shown.contains(todayRow() + " | 0.40 yuan"));
    }

    @Test
    public void teamTotalOpensTheMembersTeamAndThenOneOfThem() {
        click(earnings(), R.id.ll_earning_new_charge);
        RecommendEarningActivity charge = follow(RecommendEarningActivity.class);
        tapRow(charge, "王小二", R.id.tv_recommend_earning_team);
        EarningDetailActivity team = follow(EarningDetailActivity.class);
        waitUntil(() -> text(team, R.id.tv_earning_detail_all).equals("0.10"));
        assertEquals("Team charging earnings (yuan)", text(team, R.id.tv_earning_detail_title1));
        assertEquals("Team earnings", text(team, R.id.tv_earning_detail_title2));
        tapRow(team, "赵三 | 0.1 yuan", 0);
        EarningDetailPersonActivity person = follow(EarningDetailPersonActivity.class);
        // the month of 赵三's record, then its day: what the row said he brought in
        LocalDate yesterday = today().minusDays(1);
        // Without switching to yesterday's month, the record would be missing on the 1st of a
        // month.
        pickMonth(person, R.id.tv_person_date, yesterday);
        String day = String.format("%02d-%d | 0.10 yuan", yesterday.getMonthValue(), yesterday.getDayOfMonth());
        waitUntil(() -> texts(person).contains(day));
        // The header repeats the amount as "0.1 yuan", unpadded, unlike the "0.10 yuan" day row.
        assertTrue(texts(person), texts(person).startsWith("Team charging earnings details | 赵三 | 0.1 yuan"));
        tapRow(person, day, 0);
        EarningDayActivity records = follow(EarningDayActivity.class);
        // The team record has an empty cabinet number, and its time begins with yesterday's
        // LocalDate in year-month-day form.
        waitUntil(() -> texts(records).contains("赵三 | Cabinet no.:  | My earnings：0.1 | " + yesterday + " 12:00:00"));
    }

    @Test
    public void shopEarningsOpenAShopsMonthAndThenItsDay() {
        click(earnings(), R.id.ll_earning_new_shop);
        MerchantEarningActivity shops = follow(MerchantEarningActivity.class);
        // The shop summary shows 3.40 in total, 1.20 today and 0.40 yesterday.
        waitUntil(() -> text(shops, R.id.tv_earning_profit_all).equals("3.40"));
        assertEquals("1.20", text(shops, R.id.tv_earning_merchant_today));
        assertEquals("0.40", text(shops, R.id.tv_earning_merchant_yesterday));
        tapRow(shops, "柠檬咖啡馆", 0);
        EarningDetailPersonActivity shop = follow(EarningDetailPersonActivity.class);
        waitUntil(() -> texts(shop).contains(todayRow()));
        assertTrue(texts(shop), texts(shop).startsWith("Shop earnings details | 柠檬咖啡馆 | "));
        // Today's row for the shop holds the same 1.20 as the summary's today figure and opens
        // that day's record for the seed cabinet.
        tapRow(shop, todayRow() + " | 1.20 yuan", 0);
        EarningDayActivity day = follow(EarningDayActivity.class);
        waitUntil(() -> texts(day).contains("LM100001"));
        assertTrue(texts(day), texts(day).contains("柠檬咖啡馆 | Cabinet no.: LM100001 | My earnings：1.2 | " + today() + " 09:30:00"));
    }

    @Test
    public void referralEarningsShowTheOrdersOfADay() {
        click(earnings(), R.id.ll_earning_new_recommend);
        RecommendEarningActivity referral = follow(RecommendEarningActivity.class);
        // The referral total is 12.50, with 10.00 of it from today's referral.
        waitUntil(() -> text(referral, R.id.tv_earning_profit_all).equals("12.50"));
        assertEquals("10.00", text(referral, R.id.tv_earning_merchant_today));
        tapRow(referral, "王小二", R.id.tv_recommend_earning_all);
        EarningDetailPersonActivity person = follow(EarningDetailPersonActivity.class);
        tapRow(person, todayRow() + " | 10.00 yuan", 0);
        EarningDayActivity day = follow(EarningDayActivity.class);
        waitUntil(() -> texts(day).contains("TJ0001"));
        // A referral record shows an order number and an amount where a charge record shows a
        // cabinet.
        assertTrue(texts(day), texts(day).contains("王小二 | Order no.: TJ0001 | Amount: 100.00 | " + today() + " 12:00:00"));
    }
}
