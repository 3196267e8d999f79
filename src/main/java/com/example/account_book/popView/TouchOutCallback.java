/*
 * Single-method hook that TouchView calls when an upward swipe passes its limit.
 */
package com.example.account_book.popView;

interface TouchOutCallback {
  void onTouchOut();
}
