/*
 * Chooses the data source after the cache layer reports a file. A readable, non-empty file whose
 * format passes FileUtils.isMediaPlayerSupported is played through its file URI. Every other case,
 * including an exception, falls back to the original URL. It does nothing when the controller is
 * missing or the player was released.
 */
package cj.mobile.jt.common.video;

import android.net.Uri;

import java.io.File;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.FileUtils;

/**
 * 缓存文件任务
 */
public final class CacheFileTask implements Runnable {
    public final VideoLoadCallback loader;
    public final File file;

    public CacheFileTask(VideoLoadCallback loader, File file) {
        this.loader = loader;
        this.file = file;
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
                Logger.w("JuTuiVideoPlayer", "Player already released, skipping cache processing");
                return;
            }
            
            // 验证文件有效性
            if (!file.exists() || !file.canRead() || file.length() <= 0) {
                Logger.i("JuTuiVideoPlayer", "Temp file is invalid: exists=" + file.exists() + 
                        ", canRead=" + file.canRead() + ", size=" + file.length());
                // 回退到直接URL播放
                Logger.d("JuTuiVideoPlayer", "Fallback to direct URL due to invalid temp file: " + loader.url);
                loader.player.controller.setDataSource(loader.url);
                return;
            }
            
            // Converts the path to a file-scheme URI string, which is the form passed on to
            // setDataSource.
            String localPath = Uri.fromFile(file).toString();
            
            // 验证文件格式
            if (FileUtils.isMediaPlayerSupported(file)) {
                // 文件有效，设置数据源
                Logger.d("JuTuiVideoPlayer", "Setting cached video data source: " + localPath);
                loader.player.controller.setDataSource(localPath);
            } else {
                // 文件无效，回退到原始URL
                Logger.i("JuTuiVideoPlayer", "Cached file format not supported by MediaPlayer: " + localPath);
                Logger.d("JuTuiVideoPlayer", "Fallback to direct URL due to unsupported format: " + loader.url);
                loader.player.controller.setDataSource(loader.url);
            }
        } catch (Exception e) {
            Logger.e("JuTuiVideoPlayer", "Error processing cached video: " + e.getMessage(), e);
            // 处理缓存文件出现异常时，回退到播放原始URL
            try {
                // The controller is checked again before the fallback, and a second failure is
                // only logged, so run never throws.
                if (VideoLoadCallback.hasController(loader)) {
                    loader.player.controller.setDataSource(loader.url);
                }
            } catch (Exception ex) {
                Logger.e("JuTuiVideoPlayer", "Error during fallback to direct URL", ex);
            }
        }
    }
}
