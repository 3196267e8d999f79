package com.google.android.accessibility.selecttospeak;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.account_book.autoBill.bills.AlipayBill;
import com.example.account_book.autoBill.bills.JdPay;
import com.example.account_book.autoBill.bills.MeiTuanPay;
import com.example.account_book.autoBill.bills.PddPay;
import com.example.account_book.autoBill.bills.WxBill;

/**
 * The app's accessibility service: while auto-record is on, hands each screen of the five
 * payment apps to a new parser, which sends the bill it finds to Flutter.
 */
public class SelectToSpeakService extends AccessibilityService {
    /** Set by the parsers each time they send a bill. */
    public static long lastBillSendTime;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // The same switch FService's notification shows and flips; missing means paused.
        boolean autoRecordOpen = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .getBoolean("flutter.auto_record_open", false);
        // This is null when no window is active or the service cannot see it, and then the event
        // is skipped.
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (!autoRecordOpen || root == null || event.getPackageName() == null) {
            return;
        }
        // Only these five package names are handled. Events from any other app do nothing.
        switch (event.getPackageName().toString()) {
            case "com.tencent.mm":
                // A new parser is made per event, so whatever must last between screens lives in
                // static fields, as AutoBillTest's resets show.
                new WxBill().dealWxBill(root);
                break;
            case "com.eg.android.AlipayGphone":
                new AlipayBill().parserAlipayBill(root);
                break;
            case "com.sankuai.meituan":
                new MeiTuanPay().dealMeiTuanBill(root, this);
                break;
            case "com.jingdong.app.mall":
                new JdPay().dealJdBill(root);
                break;
            case "com.xunmeng.pinduoduo":
                new PddPay().dealPddBill(root);
                break;
        }
    }

    @Override
    public void onInterrupt() {
    }
}
