/*
 * Supplies an object that meets both the player callback and state listener contracts while
 * ignoring every notification. It keeps no fields, so one instance can be shared by any number of
 * callers and its methods may be called in any order.
 */
package com.lorradex.fm;

import org.json.JSONObject;

/**
 * No-op implementation of PlayerCallback and StateListener: every callback method does nothing.
 */
@com.lorradex.tg.CallbackIds(ids = {0, 1, 29, 527})
public class NoOpCallback implements com.lorradex.nb.PlayerCallback, com.lorradex.xc.StateListener {
    // Each method returns at once, so a subclass can override only the callbacks it cares about.
    @Override
    public void onPrepared() {
    }

    @Override
    public void onBufferingUpdate(int value) {
    }

    @Override
    public void onLoadingChanged(boolean enabled) {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onSeek(int value) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onVolumeChanged(int value) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onProgress(int value) {
    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onStateChanged(int value) {
    }

    // Even a fatal error is dropped here; its code, extra value and message are neither logged nor
    // rethrown.
    @Override
    public void onError(int code, int extra, String message, boolean fatal) {
    }

    @Override
    public void onInfo(int code, String message) {
    }

    @Override
    public void onEvent(com.lorradex.nb.PlayerEvent event) {
    }

    // The JSON argument is never read, so null is accepted.
    @Override
    public void onConfig(JSONObject json) {
    }

    @Override
    public void onMuteChanged(boolean enabled) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onDurationChanged(int value) {
    }

    @Override
    public void onSeekComplete() {
    }

    // There are no fields or resources to free.
    @Override
    public void onDestroy() {
    }
}
