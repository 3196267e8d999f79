/*
 * Reads bills from order screens found in an accessibility node tree and hands them to the Flutter
 * side through sendFlutter. dealJdBill tries three layouts in turn: an order page found by its
 * status view IDs, a detail page with "订单详情" as the second collected text, and a payment page
 * whose first text is "支付成功". Each layout fills the price, desc, time and orderId fields and calls
 * sendFlutter, which sets the static canRecord latch. While the latch is true no layout sends
 * again. It goes back to false only on a screen that matches no layout, or when an exception is
 * thrown.
 */
package com.example.account_book.autoBill.bills;

import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.account_book.MainActivity;
import com.google.android.accessibility.selecttospeak.SelectToSpeakService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JdPay extends BasePay {

    String orderId;
    String price;
    String desc;

    String time;
    /**
     * Shared by all instances. It is true once a bill has been sent, so repeated accessibility
     * events for the same screen do not add the bill twice.
     */
    static Boolean canRecord = false;

    public void dealJdBill(AccessibilityNodeInfo accessibilityNodeInfo){
        try {
            // The second status view ID is queried only when the first finds nothing; a match on
            // either selects the order-page layout below.
            List<AccessibilityNodeInfo> statusNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.jd.lib.ordercenter.feature:id/yb");
            if (statusNodes == null || statusNodes.size() == 0) {
                statusNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.jd.lib.ordercenter.feature:id/auo");
            }
            if (statusNodes != null && statusNodes.size() > 0) {
                if (!canRecord) {
                    List<AccessibilityNodeInfo> priceNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.jd.lib.ordercenter.feature:id/jn");
                    List<AccessibilityNodeInfo> titleNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.jd.lib.ordercenter.feature:id/agv");
                    List<AccessibilityNodeInfo> detailNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.jd.lib.ordercenter.feature:id/l6");
                    List<AccessibilityNodeInfo> orderIdNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.jd.lib.ordercenter.feature:id/xw");
                    if (orderIdNodes == null || orderIdNodes.size() == 0) {
                        orderIdNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.jd.lib.ordercenter.feature:id/hc");
                    }
                    // The first price node's text loses its "¥", and the sign comes from the last
                    // status node: "已取消" gives "+" and anything else gives "-". Example: "¥25.00"
                    // with any other status becomes "-25.00".
                    price = priceNodes.get(0).getText().toString().replace("¥", "");
                    if (statusNodes.get(statusNodes.size() - 1).getText() != null && "已取消".equals(statusNodes.get(statusNodes.size() - 1).getText().toString())) {
                        price = "+" + price;
                    } else {
                        price = "-" + price;
                    }
                    // A missing title or detail node only skips the two-part description. The
                    // exception stops here and does not reach the outer catch, so the bill is
                    // still sent.
                    try {
                        desc = titleNodes.get(0).getText().toString() + "，" + detailNodes.get(0).getText().toString();
                    } catch (Exception e) {
                    }
                    // The current time, not a time read from the screen, becomes the bill time in
                    // this layout.
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    // Example: title "A", detail "B" and price "-25.00" give "京东订单，A，B，-25.00元".
                    desc = "京东订单，" + desc + "，" + price + "元";
                    // An empty orderIdNodes list throws here, and the outer catch turns that into
                    // canRecord = false.
                    orderId = orderIdNodes.get(0).getText().toString();
                    sendFlutter(price, desc, time, orderId);
                }
            } else {
                lookForAll(accessibilityNodeInfo);
                // More than 10 collected texts, with "订单详情" second, marks the detail layout. The
                // size check runs first, which also keeps get(1) in range.
                if (this.allInfos.size() > 10 && "订单详情".equals(this.allInfos.get(1))) {
                    if (!canRecord) {
                        // A missing label means the page is not fully shown yet; nothing is
                        // recorded.
                        int price_index = this.allInfos.indexOf("需付款：");
                        int time_index = this.allInfos.indexOf("下单时间：");
                        int order_index = this.allInfos.indexOf("订单号：");
                        if (price_index == -1 || time_index == -1 || order_index == -1) {
                            return;
                        }
                        // Each value is the entry right after its label in allInfos. For example
                        // "需付款：" followed by "¥12.50" gives price "-12.50"; this layout always
                        // records an expense.
                        price = "-" + this.allInfos.get(price_index + 1).replace("¥", "");
                        time = this.allInfos.get(time_index + 1);
                        desc = "京东订单，" + price + "元";
                        orderId = this.allInfos.get(order_index + 1);
                        sendFlutter(price, desc, time, orderId);

                    }
                } else if (this.allInfos.size() > 1 && "支付成功".equals(this.allInfos.get(0))) {
                    if (!canRecord) {
                        String match = this.allInfos.get(1);
                        // split never returns an empty array for this input, so the else branch
                        // below does not run; a text without "¥" records nothing.
                        String[] split = this.allInfos.get(1).split("，");
                        if (split.length > 0) {
                            try {
                                String s = split[0];
                                String[] price_split = s.split("¥");
                                price = "-" + price_split[1];
                            } catch (Exception e) {
                                return;
                            }
                        } else {
                            String[] price_split = match.split("¥");
                            price = "-" + price_split[1];
                        }


                        desc = "京东订单，" + price + "元";
                        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                        // No order number is read on this page, so the bill carries an empty
                        // orderId.
                        sendFlutter(price, desc, time, "");
                    }
                } else {
                    // Any other screen reopens recording, so the next matching page seen is sent.
                    canRecord = false;
                }
            }
        }catch (Exception e){
            // A missing node list or null text throws inside the branches above; recording is
            // reopened instead of the event failing.
            canRecord = false;
        }
    }

    /**
     * Sets the latch before sending, builds the five bill fields, logs each key-value pair and
     * invokes "addBill" on the Flutter method channel. priceDesc joins the time and desc, so time
     * T and desc D give "T，D". The send time is then stored on the service's static field.
     */
    void sendFlutter (String price,String desc,String time,String orderId){
        canRecord = true;
        Map<String, String> param = new HashMap<>();
        param.put("price", price);
        param.put("priceDesc", time + "，" + desc);
        param.put("payTime", time);
        param.put("source","meituan");
        param.put("orderId",orderId);

        Set<String> paramKeys = param.keySet();
        for (String key : paramKeys) {
            Log.i("xiaoxiao---",key + "---" + param.get(key));
        }
        MainActivity.methodChannel.invokeMethod("addBill",param);
        SelectToSpeakService.lastBillSendTime = System.currentTimeMillis();
    }

}
