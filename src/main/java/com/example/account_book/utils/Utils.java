package com.example.account_book.utils;

import android.content.Context;

import com.example.account_book.popView.TouchView;

public class Utils {
    public static boolean isEmpty(String text) {
        // Null and "" count as empty; whitespace alone does not.
        return text == null || text.isEmpty();
    }

    public static int dp2px(Context context, float dpValue) {
        return TouchView.dip2px(context, dpValue);
    }
}
