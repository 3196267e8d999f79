package cj.mobile.jt.common.video;

import android.media.MediaPlayer;
import android.os.Build;

import cj.mobile.jt.common.log.Logger;

/**
 * Seeks the controller's media player; does nothing when there is no player.
 */
public final class SeekTask implements Runnable {
   public final MediaPlayerController holder;
   public final long position;

   public SeekTask(MediaPlayerController controller, long position) {
      this.holder = controller;
      this.position = position;
   }

   @Override
   public final void run() {
      try {
         MediaPlayer mediaPlayer = this.holder.mediaPlayer;
         if (mediaPlayer != null) {
            if (Build.VERSION.SDK_INT >= 26) {
               // 3 = seek to the closest frame
               mediaPlayer.seekTo((int) this.position, 3);
               return;
            }
            mediaPlayer.seekTo((int) this.position);
         }
      } catch (Exception e) {
         // Seek failures, such as a player in the wrong state, are logged and swallowed.
         Logger.log("PlayerController", "seekTo error", e);
      }

   }
}
