/*
 * Background setup for a DiskCache. It creates the directory first so StatFs has a path to query,
 * then replaces maxSizeBytes with the calculateCacheSize result. It then removes expired entries
 * before enforcing the count and size limits, so expired files never count against them. An
 * exception is logged and skips the remaining steps.
 */
package cj.mobile.jt.common.video.cache;

import cj.mobile.jt.common.log.Logger;

public final class DiskCacheInitTask implements Runnable {
   public final DiskCache diskCache;

    public DiskCacheInitTask(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public final void run() {

        try {
            // 创建缓存目录
            if (diskCache.cacheDir != null && !diskCache.cacheDir.exists()) {
                diskCache.cacheDir.mkdirs();
            }

            // 计算动态缓存大小
            diskCache.maxSizeBytes = DiskCache.calculateCacheSize(diskCache, diskCache.cacheDir, diskCache.maxSizeBytes);
            Logger.log("VideoDiskCache", "Cache size set to: " + diskCache.maxSizeBytes / 1024L / 1024L + "MB");

            // 清理过期文件
            DiskCache.removeExpiredFiles(diskCache);

            // 执行限制检查（文件数量和大小）
            diskCache.enforceLimits();

            Logger.log("VideoDiskCache", "VideoDiskCache background initialization completed");
        } catch (Exception e) {
            Logger.log("VideoDiskCache", "Error during background cache initialization", e);
        }
    }
}
