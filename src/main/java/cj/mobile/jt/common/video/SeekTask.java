/*
 * Runnable that seeks the controller's MediaPlayer to a stored position in milliseconds, logging
 * the exception instead of throwing if the player rejects the call.
 */
package cj.mobile.jt.common.video;

import android.media.MediaPlayer;
import android.os.Build;

import cj.mobile.jt.common.log.Logger;

public final class SeekTask implements Runnable {
   public final MediaPlayerController controller;
   public final long position;

   public SeekTask(MediaPlayerController controller, long position) {
      this.controller = controller;
      this.position = position;
   }

   @Override
   public final void run() {
      try {
         MediaPlayer mediaPlayer = controller.mediaPlayer;
         if (mediaPlayer != null) {
            // From Android O, SEEK_CLOSEST lands on the exact frame rather than the nearest sync
            // frame; older releases only offer the plain seek.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               mediaPlayer.seekTo((int) position, MediaPlayer.SEEK_CLOSEST);
               return;
            }
            mediaPlayer.seekTo((int) position);
         }
      } catch (Exception e) {
         Logger.log("PlayerController", "seekTo error", e);
      }

   }
}
