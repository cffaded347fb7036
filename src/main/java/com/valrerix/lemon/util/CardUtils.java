/*
 * Validates bank card numbers with the Luhn checksum and masks card numbers for display.
 * checkBankCard drops the last digit, asks getBankCardCheckCode for the expected check digit of
 * the rest, and compares it with the digit it dropped.
 */
package com.valrerix.lemon.util;

/**
 * 银行卡号检验工具类
 */

public class CardUtils {
    public static boolean checkBankCard(String cardNumber) {
        // Only lengths 15 to 19 pass; a null cardNumber throws here before any check.
        if (cardNumber.length() < 15 || cardNumber.length() > 19) {
            return false;
        }
        char bit = getBankCardCheckCode(cardNumber.substring(0,
                cardNumber.length() - 1));
        // 'N' means the body was blank or contained a non-digit.
        if (bit == 'N') {
            return false;
        }
        //验证
        return cardNumber.charAt(cardNumber.length() - 1) == bit;
    }

    //计算银行卡尾号
    public static char getBankCardCheckCode(String nonCheckCodeCardId) {
        if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0
                || !nonCheckCodeCardId.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeCardId.trim().toCharArray();
        int luhmSum = 0;
        // Walks from the rightmost digit, with j counting positions from the right, so the digit
        // beside the missing check digit (j = 0) and every second one after it is doubled.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Adds the digits of a doubled value: 7 doubled is 14, giving 1 + 4 = 5.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // Example: for body 7992739871 the sum is 67, so the check digit is 10 - 7 = 3; a sum
        // ending in 0 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
    /**
     * 隐藏银行卡号
     *
     * @param id
     * @return
     */
    public static String hideCardNo(String id) {
        //获取银行卡的长度
        int length = id.length();
        StringBuffer buffer = new StringBuffer();
        //循环获取
        for (int i = 0; i < length; i++) {
            // Keeps the first four and last four characters and stars the rest, so 16 digits
            // become 4 + 8 stars + 4; strings of 8 or fewer characters come back unchanged.
            if (i >= 4 && i < length - 4) {
                buffer.append("*");
            } else {
                buffer.append(id.charAt(i));
            }
        }
        return buffer.toString();
    }


}
