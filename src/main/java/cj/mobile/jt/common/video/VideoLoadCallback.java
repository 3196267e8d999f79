/*
 * Receives the result of loading one URL through the cache layer and hands the follow-up to the
 * player's main-thread queue. A loaded file goes to LoadedNotifier and then CacheFileTask. A
 * failure goes to CacheErrorRecoveryTask, which plays the original URL.
 */
package cj.mobile.jt.common.video;

import java.io.File;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.video.cache.CacheSourceNames;

/**
 * 视频加载回调
 */
public final class VideoLoadCallback {
    public final VideoPlayer player;
    public final String url;

    public VideoLoadCallback(VideoPlayer player, String url) {
        this.player = player;
        this.url = url;
    }

    /**
     * 检查播放器是否已就绪
     */
    public static boolean hasController(VideoLoadCallback loader) {
        if (loader.player.controller == null) {
            Logger.i("JuTuiVideoPlayer", "PlayerController is null, cannot set data source");
            return false;
        }
        return true;
    }

    /**
     * cacheSource is turned into a name only for the log line.
     */
    public final void onVideoLoaded(File cacheFile, int cacheSource) {
        String sourceName = CacheSourceNames.nameOf(cacheSource);
        Logger.d("JuTuiVideoPlayer", "Video loaded from " + sourceName + ": " + url);
        // 推送通知主线程
        player.post(new LoadedNotifier(this));
        player.post(new CacheFileTask(this, cacheFile));
    }


    public final void onLoadFailed(String error) {
        Logger.i("JuTuiVideoPlayer", "Failed to load video from cache: " + error + " for URL: " + url);
        player.post(new CacheErrorRecoveryTask(this));
    }
}
