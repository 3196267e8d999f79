/*
 * Reads a paid, pending-share, refunded or cancelled order from the order screen's accessibility
 * tree and sends it to the Flutter side as a bill. The order type comes from the last title node.
 * Price, time, description and order number are then found through lookForAll, getAccInfoWithInfo
 * and getTextWithInfo, and a bill is sent only after both price and orderId are set. The static
 * canRecord latch blocks repeats while titles of these four types keep appearing. It resets on any
 * other title, a missing price node, price or order number, or an exception.
 */
package com.example.account_book.autoBill.bills;

import android.view.accessibility.AccessibilityNodeInfo;

import com.example.account_book.MainActivity;
import com.google.android.accessibility.selecttospeak.SelectToSpeakService;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 1. 读取订单详情（订单金额、名称、单号、平台）
//2.是否已完成。
//3.记账。
public class PddPay extends BasePay {

    String price;
    String desc;
    String time;
    String orderId;
    /**
     * Shared by all instances; it is true after a bill is sent and stops the same order being
     * recorded again.
     */
    static Boolean canRecord = false;
    public void dealPddBill(AccessibilityNodeInfo accessibilityNodeInfo){
        try {
            List<AccessibilityNodeInfo> titleNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.xunmeng.pinduoduo:id/tv_title");
            if (titleNodes.size() > 0 && titleNodes.get(titleNodes.size() - 1).getText() != null) {
                String type = titleNodes.get(titleNodes.size() - 1).getText().toString();
                // Only "交易成功" and "待分享" as exact titles, or titles containing "退款成功" or "交易已取消",
                // are recorded; any other title reopens recording.
                if (!type.equals("交易成功") && !type.equals("待分享") && !type.contains("退款成功") && !type.contains("交易已取消")) {
                    canRecord = false;
                    return;
                }
                if(canRecord) {
                    return;
                }
                lookForAll(accessibilityNodeInfo);

                AccessibilityNodeInfo price_node = null;
                // Paid, pending-share and refunded orders read the "实付:" node, and cancelled ones
                // read the "应付:" node.
                if (type.equals("交易成功") || type.equals("待分享") || type.contains("退款成功")) {
                    price_node = getAccInfoWithInfo("实付:");
                } else if (type.contains("交易已取消")) {
                    price_node = getAccInfoWithInfo("应付:");
                }
                if (price_node == null) {
                    canRecord = false;
                    return;
                }
                // The content description is preferred over the text.
                String info = "";
                if (price_node.getContentDescription() != null) {
                    info = price_node.getContentDescription().toString();
                } else if (price_node.getText() != null) {
                    info = price_node.getText().toString();
                } else {
                    info = "";
                }
                if (info != null) {
                    // When the label is not at the start, the text is cut so that it starts at the
                    // label, which puts the amount in the second comma-separated part.
                    if (info.contains("实付:") && info.indexOf("实付:") != 0) {
                        info = info.substring(info.indexOf("实付:"));
                    } else if (info.contains("应付:") && info.indexOf("应付:") != 0) {
                        info = info.substring(info.indexOf("应付:"));
                    }
                    // Example: "x实付:,12.80元" becomes "实付:,12.80元", splits into "实付:" and "12.80元",
                    // and gives "-12.80". Refunds and cancellations get "+" instead.
                    String[] info_array = info.split(",");
                    if (info_array.length > 1) {
                        if (type.equals("交易成功") || type.equals("待分享")) {
                            price = "-" + info_array[1].replace("元", "");
                        } else {
                            price = "+" + info_array[1].replace("元", "");
                        }
                    }
                }

                // The time is the matched text with its label removed; with no match, the current
                // time is used below.
                String time_str = getTextWithInfo("下单时间： ");
                if (time_str != null) {
                    time = time_str.replace("下单时间： ", "");
                }
                // 未取到下单时间时按当前时间
                if (time == null || time.isEmpty()) {
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                }

                clear();
                // The description joins the first two texts under the price node's parent, so "A"
                // and "B" give "A，B".
                lookForAll(price_node.getParent());
                desc = allInfos.get(0) + "，" + allInfos.get(1);
                if (type.contains("交易已取消")) {
                    // On cancelled orders the order number lies one level higher, so the search
                    // widens to the grandparent; otherwise it is among the parent's texts.
                    clear();
                    lookForAll(price_node.getParent().getParent());
                }
                String orderLine = getTextWithInfo("订单编号： ");
                if (orderLine != null) {
                    orderId = orderLine.replace("订单编号： ", "");
                }
                // Without an order number or a price nothing is recorded, and the next event tries
                // again.
                if (orderId == null || price == null) {
                    canRecord = false;
                    return;
                }
                // The latch is set here, and the block below sends only on this path: every other
                // path has returned or cleared canRecord.
                canRecord = true;

            } else {
                canRecord = false;
            }
            if (canRecord) {
                Map<String, String> param = new HashMap<>();
                param.put("price", price);
                // Example: time T, desc "A，B" and price "-12.80" give "T,A，B，-12.80元".
                param.put("priceDesc", time + "," + desc + "，" + price + "元");
                param.put("payTime", time);
                param.put("source","pdd");
                param.put("orderId",orderId);
                MainActivity.methodChannel.invokeMethod("addBill",param);
                SelectToSpeakService.lastBillSendTime = System.currentTimeMillis();

            }
        }catch (Exception e){
            // A missing node, parent or text throws somewhere above; recording reopens for the
            // next event.
            canRecord = false;
        }
    }

}
