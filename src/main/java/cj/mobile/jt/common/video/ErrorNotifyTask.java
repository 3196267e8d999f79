/*
 * Runnable that handles a player error passed on by MediaPlayerController. It logs the code and
 * message and stops the progress updates. Once per active playback, it also reports the failure
 * and tells the app's video listener of a render failure, unless a backup URL is still untried.
 */
package cj.mobile.jt.common.video;

import android.text.TextUtils;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.ErrorReporter;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.nativead.NativeVideoListener;

public final class ErrorNotifyTask implements Runnable {
   public final MediaPlayerController controller;
   public final int errorCode;
   public final String errorMessage;

   public ErrorNotifyTask(MediaPlayerController controller, int errorCode, String errorMessage) {
      this.controller = controller;
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
   }

   @Override
   public final void run() {
      // The controller's listener is cast to VideoPlayer, so any other BasePlayer here would throw
      // ClassCastException.
      BasePlayer listener = controller.listener;
      if (listener != null) {
         VideoPlayer player = (VideoPlayer) listener;
         Logger.warn("JuTuiVideoPlayer", "onError: " + errorCode + ", " + errorMessage);
         player.progressHandler.removeCallbacks(player.progressUpdater);
         // Clearing active means a second error for the same playback logs and stops progress
         // again, but skips the report and the listener callback.
         if (player.active) {
            player.active = false;
            ErrorReporter.report(player.reportData, 11);
            // Only notify the listener when there is no backup source left to try
            if (TextUtils.isEmpty(player.backupUrl) || player.backupTried) {
               NativeVideoListener videoListener = player.videoListener;
               if (videoListener != null) {
                  videoListener.onVideoError(new AdError.Builder().fromAdErrorCode(AdErrorCode.RENDER_FAIL).build());
               }
            }
         }
      }
   }
}
