package cj.mobile.jt.common.video.cache;

import cj.mobile.jt.common.log.Logger;

/**
 * Background setup for the disk cache: directory, size limit, expiry cleanup, then count and size
 * limits.
 */
public final class DiskCacheInitTask implements Runnable {
   public final DiskCache diskCache;

    public DiskCacheInitTask(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public final void run() {
        DiskCache cache = this.diskCache;

        try {
            // 创建缓存目录
            if (cache.cacheDir != null && !cache.cacheDir.exists()) {
                cache.cacheDir.mkdirs();
            }

            // 计算动态缓存大小
            cache.maxSizeBytes = DiskCache.calculateCacheSize(cache, cache.cacheDir, cache.maxSizeBytes);
            Logger.log("VideoDiskCache", "Cache size set to: " + cache.maxSizeBytes / 1024L / 1024L + "MB");

            // 清理过期文件
            DiskCache.removeExpiredFiles(cache);

            // 执行限制检查（文件数量和大小）
            cache.enforceLimits();

            Logger.log("VideoDiskCache", "VideoDiskCache background initialization completed");
        } catch (Exception e) {
            Logger.log("VideoDiskCache", "Error during background cache initialization", e);
        }
    }
}
