/*
 * Pattern.matches needs the whole string to match, not just part of it.
 */
package com.cc.moxingvoice.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * QQ号：5到11位数字，不以0开头
     */
    public static boolean isQQNumber(String str) {
        return Pattern.matches("[1-9][0-9]{4,10}", str);
    }
}
