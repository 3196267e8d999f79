/*
 * Process-wide holder of the DiskCache and of callbacks waiting on a video download, keyed by the
 * URL or by the URL plus "_" and a suffix. When a download finishes, notifyDownloadSuccess hands
 * each matching callback the file from the disk cache, and notifyDownloadFailure passes it the
 * message. Each callback is removed from the map before it is called, so these methods call it at
 * most once.
 */
package cj.mobile.jt.common.video.cache;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.video.VideoLoadCallback;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoCacheManager {
   public static VideoCacheManager instance;
   public static final Object instanceLock = new Object();

   public DiskCache diskCache;
   public final ConcurrentHashMap activeDownloads = new ConcurrentHashMap<>();
   public final ConcurrentHashMap<String, VideoLoadCallback> pendingCallbacks = new ConcurrentHashMap<>();

   /**
    * Lazily creates the single instance, checking again inside the lock on instanceLock so two
    * racing callers cannot both construct it.
    */
   public static VideoCacheManager getInstance() {
      if (instance == null) {
         synchronized (instanceLock) {
            if (instance == null) {
               instance = new VideoCacheManager();
            }
         }
      }
      return instance;
   }

   public static void notifyDownloadSuccess(VideoCacheManager manager, String url) {
      Iterator<String> iterator = manager.pendingCallbacks.keySet().iterator();

      while(true) {
         String key;
         do {
            if (!iterator.hasNext()) {
               return;
            }

            key = iterator.next();
         } while(!key.equals(url) && !key.startsWith(url + "_"));

         // remove returns null if another thread already took this callback, which is then
         // skipped; ConcurrentHashMap iterators allow this removal mid-iteration.
         VideoLoadCallback callback = manager.pendingCallbacks.remove(key);
         if (callback != null) {
            try {
               // A null file, for example after the entry expired, is reported as a failure, and
               // an exception from get also ends in onLoadFailed with its message.
               File file = manager.diskCache.get(url);
               if (file != null) {
                  callback.onVideoLoaded(file, 2);
               } else {
                  callback.onLoadFailed("Failed to get from disk cache after download");
               }
            } catch (Exception e) {
               Logger.log("VideoCacheManager", "Error in download success callback", e);
               callback.onLoadFailed("Callback error: " + e.getMessage());
            }
         }
      }
   }

   public static void notifyDownloadFailure(VideoCacheManager manager, String url, String message) {
      Iterator<String> iterator = manager.pendingCallbacks.keySet().iterator();

      while(true) {
         String key;
         do {
            if (!iterator.hasNext()) {
               return;
            }

            key = iterator.next();
         } while(!key.equals(url) && !key.startsWith(url + "_"));

         VideoLoadCallback callback = manager.pendingCallbacks.remove(key);
         if (callback != null) {
            callback.onLoadFailed(message);
         }
      }
   }
}
