package com.example.account_book;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

/** What a channel call answered, as the Dart side sees it. */
final class TestResults {
  static MethodChannel.Result recorder(List<String> answers) {
    return new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        answers.add("success:" + result);
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        answers.add("error:" + errorCode);
      }

      @Override
      public void notImplemented() {
        answers.add("notImplemented");
      }
    };
  }
}
