/*
 * Stores downloaded videos on disk under a key hashed from the URL, each as an .mp4 data file
 * beside an .info text file. put writes both files and then trims the cache; get returns the data
 * file unless the entry is older than maxAgeMillis, in which case both files are deleted. The
 * constructor starts DiskCacheInitTask on a thread pool, which sizes the cache from free space,
 * drops expired entries and applies the count and byte limits. Eviction deletes entries from the
 * front of a list sorted by evictionOrder.
 */
package cj.mobile.jt.common.video.cache;

import android.content.Context;
import android.os.StatFs;

import cj.mobile.jt.common.cryptor.Hasher;
import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.FileUtils;
import cj.mobile.jt.common.utils.ThreadPools;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class DiskCache {
   public static final EvictionOrder evictionOrder = new EvictionOrder();

   /**
    * Null when the platform cache directory could not be obtained; put then returns false, get
    * returns null and the cleanup methods do nothing.
    */
   public File cacheDir;
   public long maxSizeBytes;
   public final int maxFileCount;
   public final long maxAgeMillis;

   /**
    * Pairs each .info file with the .mp4 of the same base name; unpaired files and entries whose
    * info cannot be parsed are left out, so they are never evicted through this list.
    */
   public final ArrayList<CacheEntry> listCacheEntries() {
      ArrayList<CacheEntry> entries = new ArrayList<>();
      if (this.cacheDir != null && this.cacheDir.exists()) {
         File[] files = this.cacheDir.listFiles();
         if (files != null) {
            int fileCount = files.length;

            for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
               File infoFile = files[fileIndex];
               String fileName = infoFile.getName();
               if (fileName.endsWith(".info")) {
                  String baseName = fileName.replace(".info", "");
                  File dataFile = new File(this.cacheDir, baseName + ".mp4");
                  if (dataFile.exists()) {
                     CacheInfo info = readInfo(infoFile);
                     if (info != null) {
                        entries.add(new CacheEntry(dataFile, infoFile, info.lastAccess, info.size));
                     }
                  }
               }
            }
         }
      }

      return entries;
   }

   public DiskCache(Context context, long maxSize, int maxFileCount, long maxAgeMillis) {
      this.maxFileCount = maxFileCount;
      this.maxAgeMillis = maxAgeMillis;
      // Example: a requested 20MB becomes 50MB here, while 200MB stays 200MB until the init task
      // recomputes it.
      this.maxSizeBytes = Math.max(maxSize, 50L * 1024L * 1024L); // 至少50MB

      try {
         File baseDir = FileUtils.getCacheDir(context);
         if (baseDir != null) {
            this.cacheDir = new File(baseDir, "jt_video_cache");
         }
      } catch (Exception e) {
         Logger.log("VideoDiskCache", "Error initializing cache", e);
      }

      this.initBackground();
   }

   /**
    * Takes 7.5% of the free space on the cache's volume, clamps it to 50–100MB, then lowers it to
    * configuredSize if that is positive and smaller. Example: 2048MB free gives 153.6MB, clamped
    * to 100MB; with 80MB configured the result is 80MB. 400MB free gives 30MB, raised to 50MB. If
    * StatFs or a null dir throws, configuredSize is returned, or 50MB when it is not positive.
    */
   public static long calculateCacheSize(DiskCache cache, File dir, long configuredSize) {
      long finalSize;
      try {
         StatFs statFs = new StatFs(dir.getAbsolutePath());
         long availableSpace = statFs.getAvailableBytes();
         long calculatedSize = (long)((float)availableSpace * 0.075F);

         // 限制为50-100MB
         long minSize = 50L * 1024L * 1024L;  // 50MB
         long maxSize = 100L * 1024L * 1024L; // 100MB
         finalSize = Math.max(minSize, Math.min(maxSize, calculatedSize));

         if (configuredSize > 0L && configuredSize < finalSize) {
            finalSize = configuredSize;
         }

         Logger.log("VideoDiskCache", String.format("Dynamic cache size calculated: availableSpace=%dMB, calculated=%dMB, configured=%dMB, final=%dMB", availableSpace / 1024L / 1024L, calculatedSize / 1024L / 1024L, configuredSize / 1024L / 1024L, finalSize / 1024L / 1024L));
         return finalSize;
      } catch (Exception e) {
         Logger.log("VideoDiskCache", "Failed to calculate dynamic cache size, using configured value", e);
         return configuredSize > 0L ? configuredSize : 50L * 1024L * 1024L;  // 默认50MB
      }
   }

   public final void initBackground() {
      ThreadPools.executor.executor.execute(new DiskCacheInitTask(this));
   }

   /**
    * Copies the stream into the .mp4 in 8KB chunks, writes the .info with the current time and the
    * counted byte total, then runs enforceLimits. writeInfo only logs its own failures, so true
    * can come back with no .info written, and get then treats the entry as a miss.
    */
   public final boolean put(String url, ByteArrayInputStream input) {
      boolean saved = false;

      if (this.cacheDir == null || url == null) {
         Logger.error("VideoDiskCache", "Invalid parameters for disk cache put");
         return false;
      }

      String key = Hasher.hash(url);
      File dataFile = new File(this.cacheDir, key + ".mp4");
      File infoFile = new File(this.cacheDir, key + ".info");

      FileOutputStream output = null;

      try {
         output = new FileOutputStream(dataFile);
         byte[] buffer = new byte[8192];
         long totalBytesRead = 0L;
         int bytesRead;

         while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
            totalBytesRead += bytesRead;
         }

         output.flush();
         output.close();

         CacheInfo info = new CacheInfo(url, System.currentTimeMillis(), totalBytesRead);
         writeInfo(infoFile, info);

         saved = true;
         Logger.log("VideoDiskCache", "Saved to disk cache: " + key + ", size: " + totalBytesRead / 1024L + "KB");
         this.enforceLimits();
      } catch (IOException e) {
         Logger.log("VideoDiskCache", "Failed to save to disk cache: " + key, e);
         // Removing both files after a failed write keeps a half-written .mp4 or a stale .info
         // from pairing up under this key.
         if (dataFile.exists()) {
            dataFile.delete(); // 如果失败，删除可能已部分写入的文件
         }
         if (infoFile.exists()) {
            infoFile.delete();
         }
      } finally {
         // 最终块：确保文件输出流被关闭
         if (output != null) {
            try {
               output.close();
            } catch (IOException e) { // 这里的 IOException 是关闭流的异常
               Logger.log("VideoDiskCache", "Failed to close file output stream", e);
            }
         }
      }

      return saved;
   }

   /**
    * A hit needs both files. An entry whose creation timestamp is older than maxAgeMillis is
    * deleted and reported as a miss; otherwise lastAccess is rewritten to now. If the .info cannot
    * be parsed, the data file is still returned, with no age check and no access update.
    */
   public final File get(String url) {
      if (this.cacheDir != null && url != null) {
         String key = Hasher.hash(url);
         File dataFile = new File(this.cacheDir, key + ".mp4");
         File infoFile = new File(this.cacheDir, key + ".info");
         if (dataFile.exists() && infoFile.exists()) {
            CacheInfo info = readInfo(infoFile);
            if (info != null && System.currentTimeMillis() - info.timestamp > this.maxAgeMillis) {
               Logger.log("VideoDiskCache", "Disk cache expired: " + key);
               dataFile.delete();
               infoFile.delete();
               return null;
            } else {
               if (info != null) {
                  info.lastAccess = System.currentTimeMillis();
                  writeInfo(infoFile, info);
               }

               return dataFile;
            }
         } else {
            Logger.log("VideoDiskCache", "Disk cache miss: " + key);
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Only .info files are scanned, so an .mp4 without its .info, or with an unparseable one,
    * survives this pass.
    */
   public static void removeExpiredFiles(DiskCache diskCache) {
      if (diskCache.cacheDir != null && diskCache.cacheDir.exists()) {
         int removedCount = 0;

         File[] files = diskCache.cacheDir.listFiles();
         if (files != null) {
            int fileCount = files.length;

            for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
               File file = files[fileIndex];
               String fileName = file.getName();
               if (fileName.endsWith(".info")) {
                  CacheInfo info = readInfo(file);
                  if (info != null && System.currentTimeMillis() - info.timestamp > diskCache.maxAgeMillis) {
                     file.delete();
                     String baseName = fileName.replace(".info", "");
                     File dataFile = new File(diskCache.cacheDir, baseName + ".mp4");
                     if (dataFile.exists()) {
                        dataFile.delete();
                     }

                     ++removedCount;
                  }
               }
            }

            if (removedCount > 0) {
               Logger.log("VideoDiskCache", "Cleaned " + removedCount + " expired cache files");
            }
         }
      }

   }

   /**
    * The count limit is applied first, keeping maxFileCount entries after the sorted front is
    * deleted; the byte limit is then measured on what remains.
    */
   public final void enforceLimits() {
      if (this.cacheDir != null && this.cacheDir.exists()) {
         ArrayList<CacheEntry> entries = this.listCacheEntries();
         if (entries.size() > this.maxFileCount) {
            Collections.sort(entries, evictionOrder);
            int excess = entries.size() - this.maxFileCount;

            for(int i = 0; i < excess; ++i) {
               CacheEntry entry = entries.get(i);
               entry.dataFile.delete();
               entry.infoFile.delete();
            }

            Logger.log("VideoDiskCache", "Deleted " + excess + " files due to file count limit");
         }

         // The total counts every regular file in the directory, including .info and unpaired
         // files, while the loop below subtracts only the sizes recorded in each .info.
         long totalSize;
         if (this.cacheDir != null && this.cacheDir.exists()) {
            totalSize = 0L;

            File[] files = this.cacheDir.listFiles();

            if (files != null) {
               int fileCount = files.length;

               for(int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                  File file = files[fileIndex];
                  if (file.isFile()) {
                     totalSize += file.length();
                  }
               }
            }
         } else {
            totalSize = 0L;
         }

         if (totalSize > this.maxSizeBytes) {
            // Relisted so the count pass's deletions are gone. Example with a 50MB limit and 62MB
            // on disk: deleting entries of 8MB and then 7MB frees 15MB, leaving 47MB, and the loop
            // stops.
            entries = this.listCacheEntries();
            Collections.sort(entries, evictionOrder);
            long freedBytes = 0L;
            int deletedCount = 0;

            for (CacheEntry entry : entries) {
               if (totalSize - freedBytes <= this.maxSizeBytes) {
                  break;
               }

               freedBytes += entry.size;
               entry.dataFile.delete();
               entry.infoFile.delete();
               ++deletedCount;
            }

            Logger.log("VideoDiskCache", "Deleted " + deletedCount + " files (" + freedBytes / 1024L / 1024L + "MB) due to size limit");
         }

      }
   }

   /**
    * Four newline-separated lines, url, timestamp, lastAccess and size, which readInfo splits back
    * in the same order.
    */
   public static void writeInfo(File file, CacheInfo info) {
      try {
         String infoText = info.url + "\n" + info.timestamp + "\n" + info.lastAccess + "\n" + info.size;
         FileUtils.writeText(file, infoText);
      } catch (Exception e) {
         Logger.log("VideoDiskCache", "Failed to save cache info", e);
      }

   }

   /**
    * Returns null for a missing, empty, short or non-numeric file. A missing file is first created
    * empty, so an empty .info is left behind; read errors are swallowed and treated as empty
    * content.
    */
   public static CacheInfo readInfo(File file) {
      try {
         String content = "";

         try {
            if (!file.exists()) {
               FileUtils.writeText(file, "");
            }
            FileInputStream stream = new FileInputStream(file);
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            String text = new String(bytes);
            stream.close();
            content = text;
         } catch (Exception e) {
         }

         if (!content.trim().isEmpty()) {
            String[] parts = content.split("\n");
            if (parts.length >= 4) {
               String url = parts[0];
               long timestamp = Long.parseLong(parts[1]);
               long lastAccess = Long.parseLong(parts[2]);
               long size = Long.parseLong(parts[3]);

               CacheInfo info = new CacheInfo(url, timestamp, size);
               info.lastAccess = lastAccess;
               return info;
            }
         }
      } catch (Exception e) {
         Logger.log("VideoDiskCache", "Failed to load cache info", e);
      }

      return null;
   }
}
