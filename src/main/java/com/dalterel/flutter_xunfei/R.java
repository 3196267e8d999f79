package com.dalterel.flutter_xunfei;

public final class R {
    private R() {
    }
}
