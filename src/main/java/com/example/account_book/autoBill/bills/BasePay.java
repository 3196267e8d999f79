/*
 * Flattens an accessibility node tree into leaf strings and their nodes for lookup, as BaseBill
 * does. Unlike BaseBill, it has no node limit and prefers a leaf's content description over its
 * text. The lists only grow until clear() runs.
 */
package com.example.account_book.autoBill.bills;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

public class BasePay {
    List<String> allInfos = new ArrayList<>();
    List<AccessibilityNodeInfo> allNodes = new ArrayList<>();

    /**
     * Visits every node with no cap, so recursion depth follows the tree's depth. A leaf with
     * neither description nor text is skipped.
     */
    public void lookForAll(AccessibilityNodeInfo rootNodeInfo) {
        if (rootNodeInfo != null) {
            if (rootNodeInfo.getChildCount() > 0) {
                for (int i = 0; i < rootNodeInfo.getChildCount(); i++) {
                    lookForAll(rootNodeInfo.getChild(i));
                }
            } else {
                if (rootNodeInfo.getContentDescription() != null && !TextUtils.isEmpty(rootNodeInfo.getContentDescription().toString())) {
                    allInfos.add(rootNodeInfo.getContentDescription().toString());
                    allNodes.add(rootNodeInfo);
                } else if (rootNodeInfo.getText() != null && !TextUtils.isEmpty(rootNodeInfo.getText().toString())) {
                    allInfos.add(rootNodeInfo.getText().toString());
                    allNodes.add(rootNodeInfo);
                }
            }
        }
    }

    void clear() {
        allNodes.clear();
        allInfos.clear();
    }

    public String getTextWithInfo(String text) {
        for (int i = 0; i < allInfos.size(); i++) {
            if (allInfos.get(i).contains(text)) {
                return allInfos.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the first collected node whose content description or text contains the given
     * string, in collection order, or null if none does.
     */
    public AccessibilityNodeInfo getAccInfoWithInfo(String text) {
        for (int i = 0; i < allNodes.size(); i++) {
            AccessibilityNodeInfo temp = allNodes.get(i);
            if ((temp.getContentDescription() != null && (temp.getContentDescription().toString().contains(text) || temp.getContentDescription().toString().equals(text)))
                    || (temp.getText() != null && (temp.getText().toString().contains(text) || temp.getText().toString().equals(text)))) {
                return temp;
            }
        }
        return null;
    }
}
