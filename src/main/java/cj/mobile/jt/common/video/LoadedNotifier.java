/*
 * Tells the player's video listener that the video loaded. VideoLoadCallback posts it before the
 * task that sets the data source, so the listener hears of the load first.
 */
package cj.mobile.jt.common.video;

import cj.mobile.jt.core.nativead.NativeVideoListener;

/**
 * 加载成功通知
 */
public final class LoadedNotifier implements Runnable {
    public final VideoLoadCallback loader;

    public LoadedNotifier(VideoLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        NativeVideoListener videoListener = loader.player.videoListener;
        if (videoListener != null) {
            videoListener.onVideoLoaded();
        }
    }
}
