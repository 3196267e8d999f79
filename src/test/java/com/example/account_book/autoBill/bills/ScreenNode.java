package com.example.account_book.autoBill.bills;

import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Test input: a node of another app's screen. Android answers view-id lookups through the
 * service's connection, which Robolectric hasn't got, so this node answers them from its tree.
 */
class ScreenNode extends AccessibilityNodeInfo {
  // Robolectric's getChild hands out copies, which answer no lookups, so the tree is kept here.
  private final List<ScreenNode> children = new ArrayList<>();

  static ScreenNode text(String text) {
    ScreenNode node = new ScreenNode();
    node.setText(text);
    return node;
  }

  static ScreenNode withId(String viewId, String text) {
    ScreenNode node = text(text);
    node.setViewIdResourceName(viewId);
    return node;
  }

  static ScreenNode group(ScreenNode... children) {
    ScreenNode node = new ScreenNode();
    for (ScreenNode child : children) {
      // Both are needed: the shadow serves getChildCount and getChild, while this list serves
      // view-id lookups.
      shadowOf(node).addChild(child);
      node.children.add(child);
    }
    return node;
  }

  static ScreenNode texts(String... texts) {
    ScreenNode[] children = new ScreenNode[texts.length];
    for (int i = 0; i < texts.length; i++) {
      children[i] = text(texts[i]);
    }
    return group(children);
  }

  @Override
  public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
    List<AccessibilityNodeInfo> found = new ArrayList<>();
    // Matches come in pre-order, this node before its children's, children in the order given; a
    // null viewId throws.
    if (viewId.equals(getViewIdResourceName())) {
      found.add(this);
    }
    for (ScreenNode child : children) {
      found.addAll(child.findAccessibilityNodeInfosByViewId(viewId));
    }
    return found;
  }
}
