/*
 * Shared base for bill parsers. lookForAll flattens an accessibility node tree into parallel lists
 * of leaf texts and their nodes, and the lookup methods search those texts by substring or by
 * exact match. sendFlutter packs a parsed bill into a map and invokes "addBill" on
 * MainActivity.methodChannel. The lists only grow, so clear() must run between screens; subclasses
 * supply getSource.
 */
package com.example.account_book.autoBill.bills;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.account_book.MainActivity;
import com.google.android.accessibility.selecttospeak.SelectToSpeakService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseBill {
    /**
     * Leaf strings in depth-first order. allNodes holds the node for each string at the same
     * index.
     */
    List<String> allInfos = new ArrayList<>();
    List<AccessibilityNodeInfo> allNodes = new ArrayList<>();
    /**
     * Nodes visited since the last clear(). Once it exceeds 1000, no further nodes are visited, so
     * very large trees are cut off after 1001 nodes.
     */
    int deepCount = 0;

    /**
     * Depth-first walk with children in index order. Only leaves add entries: the text is taken if
     * present, otherwise the content description, and a leaf with neither is skipped. Null
     * children are ignored.
     */
    public void lookForAll(AccessibilityNodeInfo rootNodeInfo) {
        if (rootNodeInfo != null) {
            if (deepCount > 1000) return;
            deepCount++;
            if (rootNodeInfo.getChildCount() > 0) {
                for (int i = 0; i < rootNodeInfo.getChildCount(); i++) {
                    lookForAll(rootNodeInfo.getChild(i));
                }
            } else {
                if (rootNodeInfo.getText() != null && !TextUtils.isEmpty(rootNodeInfo.getText().toString())) {
                    allInfos.add(rootNodeInfo.getText().toString());
                    allNodes.add(rootNodeInfo);
                } else if (rootNodeInfo.getContentDescription() != null && !TextUtils.isEmpty(rootNodeInfo.getContentDescription().toString())) {
                    allInfos.add(rootNodeInfo.getContentDescription().toString());
                    allNodes.add(rootNodeInfo);
                }
            }
        }
    }

    /**
     * Also resets the node budget, so each screen gets its own 1001-node limit.
     */
    void clear() {
        allNodes.clear();
        allInfos.clear();
        deepCount = 0;
    }

    public String getTextWithInfo(String text) {
        for (int i = 0; i < allInfos.size(); i++) {
            if (allInfos.get(i).contains(text)) {
                return allInfos.get(i);
            }
        }
        return null;
    }

    public String getTextWithRealInfo(String text) {
        for (int i = 0; i < allInfos.size(); i++) {
            if (allInfos.get(i).equals(text)) {
                return allInfos.get(i);
            }
        }
        return null;
    }

    public int getTextRealIndex(String text) {
        for (int i = 0; i < allInfos.size(); i++) {
            if (allInfos.get(i).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the first line that contains text but is not exactly text, meaning the label plus more
     * content.
     */
    public String getPriceTextWithString(String text) {
        for (int i = 0; i < allInfos.size(); i++) {
            if (allInfos.get(i).contains(text) && !allInfos.get(i).equals(text)) {
                return allInfos.get(i);
            }
        }
        return null;
    }

    public String getPriceTextWithTwoString(String text, String text2) {
        for (int i = 0; i < allInfos.size(); i++) {
            if (allInfos.get(i).contains(text) && allInfos.get(i).contains(text2)) {
                return allInfos.get(i);
            }
        }
        return null;
    }

    public int getTextIndex(String text) {
        for (int i = 0; i < allInfos.size(); i++) {
            if (allInfos.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    public AccessibilityNodeInfo getAccInfoWithInfo(String text) {
        for (int i = 0; i < allNodes.size(); i++) {
            AccessibilityNodeInfo temp = allNodes.get(i);
            // Content description is checked before text. Since contains already covers equality,
            // the equals tests add nothing.
            if ((temp.getContentDescription() != null && (temp.getContentDescription().toString().contains(text) || temp.getContentDescription().toString().equals(text)))
                    || temp.getText() != null && (temp.getText().toString().contains(text) || temp.getText().toString().equals(text))) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Nothing is sent when price is null, empty, or does not parse after trimming; the untrimmed
     * price is still what is stored. With payTime "T", title "A" and price "-8.00", priceDesc is
     * "T,A,-8.00元". lastBillSendTime is set only after invokeMethod returns, and all exceptions
     * are swallowed.
     */
    void sendFlutter(String price, String title, String payTime, String orderNumber) {
        if (price != null && !price.equals("")) {
            try {
                Double.parseDouble(price.trim());
                Map<String, Object> bill = new HashMap<>();
                bill.put("price", price);
                bill.put("priceDesc", payTime + "," + title + "," + price + "元");
                bill.put("payTime", payTime);
                bill.put("source", getSource());
                bill.put("orderNumber", orderNumber);
                MainActivity.methodChannel.invokeMethod("addBill", bill);
                SelectToSpeakService.lastBillSendTime = System.currentTimeMillis();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Empty in the base class; subclasses return their source tag.
     */
    String getSource() {
        return "";
    }
}
