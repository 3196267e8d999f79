/*
 * Recovers from a failed cache load by giving the original URL straight to the controller as the
 * data source. This happens only when a controller exists and the player has not been released,
 * and any exception is logged rather than thrown.
 */
package cj.mobile.jt.common.video;

import cj.mobile.jt.common.log.Logger;

/**
 * 缓存错误恢复任务
 */
public final class CacheErrorRecoveryTask implements Runnable {
    public final VideoLoadCallback loader;

    public CacheErrorRecoveryTask(VideoLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        try {
            // 检查播放器是否已就绪
            if (!VideoLoadCallback.hasController(loader)) {
                return;
            }
            
            // 如果播放器已被释放，不再执行后续操作
            if (loader.player.released) {
                Logger.w("JuTuiVideoPlayer", "Player already released, skipping cache error recovery");
                return;
            }
            
            // 使用原始URL作为回退方案
            Logger.d("JuTuiVideoPlayer", "Fallback to direct URL due to cache error: " + loader.url);
            // setDataSource only queues a task on the player thread, so the actual load happens
            // later.
            loader.player.controller.setDataSource(loader.url);
        } catch (Exception e) {
            Logger.e("JuTuiVideoPlayer", "Error during cache error recovery", e);
        }
    }
}
