/*
 * Turns several kinds of order screen into bills sent over the Flutter method channel.
 * dealMeiTuanBill first checks for an order-detail title view. It then scans up to five leaf texts
 * with lookForRange for the "订单详情", "已消费" or "退款成功" labels, or a leading "交易成功 ¥" text. Last, it
 * searches all texts for order-status words, and the first layout that matches decides how price,
 * time and orderId are read from allInfos. The static canRecord latch, set around each send,
 * blocks further bills until a screen matches nothing, a price is missing in some layouts, or an
 * exception is thrown.
 */
package com.example.account_book.autoBill.bills;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.account_book.MainActivity;
import com.example.account_book.R;
import com.google.android.accessibility.selecttospeak.SelectToSpeakService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeiTuanPay extends BasePay{
    String price;
    String desc;
    String time;
     String orderId = "";
    /**
     * Per instance: it is set once the scroll hint has been posted, so this object never posts it
     * again.
     */
    Boolean hasTipUser = false;

    /**
     * Shared by all instances. It is true after a bill is sent and is checked before each layout
     * reads anything, which prevents duplicates.
     */
    static Boolean canRecord = false;

    /**
     * Leaf texts gathered by lookForRange for the current event; the list is cleared at the start
     * of each dealMeiTuanBill call.
     */
    List<String> rangeTexts = new ArrayList<>();

    public void dealMeiTuanBill(AccessibilityNodeInfo nodeInfo,Service service){
        try {
            rangeTexts.clear();
            List<AccessibilityNodeInfo> list = nodeInfo.findAccessibilityNodeInfosByViewId("com.sankuai.meituan:id/order_detail_title");
            // A detail-title view marks the first layout. This branch always returns, whether or
            // not it records.
            if(list.size() > 0){
                if(!canRecord) {
                    lookForAll(nodeInfo);
                    String type = list.get(list.size() - 1).getText().toString();

                    // Price labels are tried in the order "合计", "实付总额", "实付". After "合计" or "实付"
                    // the value is the next entry with "¥" stripped. After "实付总额" it is two
                    // entries on and kept as is. Example: "合计" then "¥30" gives "30", and later
                    // "-30".
                    int sum_index = allInfos.indexOf("合计");
                    int total_pay_index = allInfos.indexOf("实付总额");
                    int pay_index = allInfos.indexOf("实付");
                    if (sum_index != -1) {
                        price = allInfos.get(sum_index + 1).replace("¥", "");
                    } else if (total_pay_index != -1) {
                        price = allInfos.get(total_pay_index + 2);
                    } else if (pay_index != -1) {
                        price = allInfos.get(pay_index + 1).replace("¥", "");
                    }
                    if ("已使用".equals(type)) {
                        int order_index = allInfos.indexOf("订单信息");
                        if (order_index != -1) {
                            // On a used ("已使用") order, the order number is taken four entries
                            // after "订单信息".
                            orderId = allInfos.get(order_index + 4);
                        }
                    }


                    // Without a price there is nothing to record, and recording stays open for the
                    // next event.
                    if (TextUtils.isEmpty(price)) {
                        canRecord = false;
                        return;
                    }
                    price = "-" + price;
                    if (allInfos.indexOf("下单时间") != -1) {
                        time = allInfos.get(allInfos.indexOf("下单时间") + 1);
                        
                    }
                    // A screen with a price but neither a time nor an order number is not sent. A
                    // bill goes out when either is known, and the current time fills in a missing
                    // time.
                    if (!TextUtils.isEmpty(time) || !TextUtils.isEmpty(orderId)) {
                        canRecord = true;
                        if(TextUtils.isEmpty(time)){
                            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                        }
                        // Each event gets a new parser, so time and orderId come from this
                        // screen only.
                        sendFlutter(price, "美团订单，" + price + "元", time, orderId);
                    } else {
                        // 订单信息未展示出来，提示用户向下滚动
                        if(!hasTipUser) {
                            sendNotification(service);
                            hasTipUser = true;
                        }

                    }
                }
                return;
            }
            // Only reached without the detail title. At most five leaf texts decide which of the
            // next layouts applies.
            lookForRange(nodeInfo);

            if(rangeTexts.contains("订单详情")){
                if(!canRecord) {
                    lookForAll(nodeInfo);
                    // Here the price is the fourth collected text. It is taken without stripping
                    // "¥" and is always counted as an expense.
                    price = "-" + allInfos.get(3);
                    int order_index = allInfos.indexOf("订单编号");
                    // Without a visible "订单编号" the bill has no order number.
                    orderId = order_index != -1 ? allInfos.get(order_index + 1) : "";
                    desc = "美团订单，" + price + "元";
                    canRecord = true;

                    if (TextUtils.isEmpty(time)) {
                        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    }
                    sendFlutter(price, desc, time, orderId);
                    canRecord = true;
                }
                return;
            }
            // A consumed ("已消费") order takes its price from the entry after "实付", with "¥"
            // removed.
            if (rangeTexts.contains("已消费")){
                    if(!canRecord){
                        lookForAll(nodeInfo);
                        int pay_index = allInfos.indexOf("实付");
                        if(pay_index != -1){
                            price = "-" + allInfos.get(pay_index + 1).replace("¥","");
                        }
                        // Without the paid label nothing is recorded; recording stays open for the
                        // next event.
                        if (TextUtils.isEmpty(price)) {
                            return;
                        }
                        // Without a visible "下单时间：" the current time is used.
                        int time_index = allInfos.indexOf("下单时间：");
                        time = time_index != -1 ? allInfos.get(time_index + 1)
                                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                        desc = "美团订单，" + price + "元";
                        sendFlutter(price, desc, time, orderId);
                        canRecord = true;
                    }
                    return;
            }

            // A refund records a positive amount: "实付" followed by "¥8" gives "+8". It uses the
            // current time and the order number four entries after "订单信息".
            if(rangeTexts.contains("退款成功")){
                if(!canRecord) {
                    lookForAll(nodeInfo);
                    int pay_index = allInfos.indexOf("实付");
                    if (pay_index != -1) {
                        price = "+" + allInfos.get(pay_index + 1).replace("¥", "");
                    }
                    if (TextUtils.isEmpty(price)) {
                        return;
                    }

                    int order_index = allInfos.indexOf("订单信息");
                    if (order_index != -1) {
                        orderId = allInfos.get(order_index + 4);
                    }
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                    desc = "美团退款订单，" + price + "元";
                    sendFlutter(price, desc, time, orderId);
                    canRecord = true;
                }
                return;
            }
            // An empty rangeTexts makes get(0) throw, which the outer catch turns into canRecord =
            // false. A first text "交易成功 ¥12.00" yields price "-12.00".
            if(rangeTexts.get(0) != null && rangeTexts.get(0).startsWith("交易成功 ¥")){
                if(canRecord){
                    return;
                }
                try {
                    price = "-" + rangeTexts.get(0).replace("交易成功 ¥", "");
                }catch (Exception e){
                    canRecord = false;
                    return;
                }
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                desc = "美团订单，" + price + "元";
                canRecord = true;
                // No order number is read in this layout, so orderId keeps whatever value the
                // field already holds.
                sendFlutter(price, desc, time, orderId);
                return;
            }

            // The last layout looks for order-status words anywhere in the full text list. It
            // repeats the price, order-number and time rules of the detail-title layout.
            clear();
            lookForAll(nodeInfo);
            if(allInfos.contains("商品待准备") || allInfos.contains("商品已送达") || allInfos.contains("已使用") || allInfos.contains("订单已完成")){
                if(canRecord){
                    return;
                }
                int sum_index = allInfos.indexOf("合计");
                int total_pay_index = allInfos.indexOf("实付总额");
                int pay_index = allInfos.indexOf("实付");
                if (sum_index != -1) {
                    price = allInfos.get(sum_index + 1).replace("¥", "");
                } else if (total_pay_index != -1) {
                    price = allInfos.get(total_pay_index + 2);
                } else if (pay_index != -1) {
                    price = allInfos.get(pay_index + 1).replace("¥", "");
                }
                if (allInfos.contains("已使用")) {
                    int order_index = allInfos.indexOf("订单信息");
                    if (order_index != -1) {
                        orderId = allInfos.get(order_index + 4);
                    }
                }


                if (TextUtils.isEmpty(price)) {
                    canRecord = false;
                    return;
                }
                price = "-" + price;
                if (allInfos.indexOf("下单时间") != -1) {
                    time = allInfos.get(allInfos.indexOf("下单时间") + 1);

                }
                if (!TextUtils.isEmpty(time) || !TextUtils.isEmpty(orderId)) {
                    canRecord = true;
                    if(TextUtils.isEmpty(time)){
                        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    }
                    sendFlutter(price, "美团订单，" + price + "元", time, orderId);
                } else {
                    if(!hasTipUser) {
                        sendNotification(service);
                        hasTipUser = true;
                    }

                }
            }else {
                // No layout matched: every collected text is logged and recording reopens.
                for (String rangeText : allInfos) {
                    Log.i("xiaoxiao","rangeTexts: " + rangeText);
                }
                canRecord = false;
            }
        }catch (Exception e){
            // Any exception, such as an index past the end of allInfos, reopens recording.
            canRecord = false;
        }

    }

    /**
     * Null or empty prices are dropped. Double.parseDouble rejects any other non-numeric price,
     * for example one still carrying "¥", so that bill is dropped without a trace. Valid bills go
     * to "addBill" with source "meituan".
     */
    void sendFlutter (String price,String desc,String time,String orderId){
        if (price == null || price.equals("")) {
            return;
        }
        try {
            Double.parseDouble(price.trim());
            Map<String, String> param = new HashMap<>();
            param.put("price", price);
            param.put("priceDesc", time + "，" + desc);
            param.put("payTime", time);
            param.put("source","meituan");
            param.put("orderId",orderId);
            MainActivity.methodChannel.invokeMethod("addBill",param);
            SelectToSpeakService.lastBillSendTime = System.currentTimeMillis();
        }catch (Exception e){
        }
    }

    public void lookForRange(AccessibilityNodeInfo node) {
        // Stops descending once five texts are held. The check runs on every call and each leaf
        // adds at most one text, so the list never exceeds five. Traversal is depth-first; a
        // content description is preferred over text, and empty values are skipped.
        if(rangeTexts.size() < 5) {
            if (node == null) return;

            int count = node.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    lookForRange(node.getChild(i));
                }
            } else {
                if (node.getContentDescription() != null && !TextUtils.isEmpty(node.getContentDescription().toString())) {
                    rangeTexts.add(node.getContentDescription().toString());
                } else if (node.getText() != null && !TextUtils.isEmpty(node.getText().toString())) {
                    rangeTexts.add(node.getText().toString());
                }
            }
        }
    }

    /**
     * Posts a high-priority, auto-cancelling notification asking the user to scroll down to the
     * order information. Its pending intent wraps an Intent that has no target.
     */
    void sendNotification(Service service){
        Intent intent= new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android 12 and later require PendingIntents to declare mutability, which FLAG_IMMUTABLE
        // does.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = createNotificationChannel("xiguaijizhang_id", "点击进入设置悬浮弹窗", NotificationManager.IMPORTANCE_HIGH,service);

        NotificationCompat.Builder notification = new  NotificationCompat.Builder(service,channelId)
                .setContentTitle("已自动记账：")
                .setContentText("请向下滚动，展示出订单信息，完成自动记账")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true) ;

        NotificationManagerCompat notificationManager = NotificationManagerCompat. from(service);

        // The notification is shown only when POST_NOTIFICATIONS is granted. The fixed id 100
        // makes a later notice replace an earlier one.
        if (ActivityCompat.checkSelfPermission(service, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            Log.i("xiaoxiao","没有权限");
            notificationManager.notify(100, notification.build());
        }
    }

    /**
     * Notification channels exist only from Android O. On older versions null is returned and the
     * builder gets a null channel id, which NotificationCompat ignores there.
     */
    String createNotificationChannel(String channelID, String channelName, int level,Service service) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, channelName, level);
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            return channelID;
        }else{
            return null;
        }
    }
}
