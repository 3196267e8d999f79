/*
 * Runnable that applies a new video size reported by the controller. It stores the size on the
 * VideoPlayer, then resizes whichever render view the player uses, a VideoSurfaceView or a
 * VideoTextureView, with the display mode from the player's videoInfo.
 */
package cj.mobile.jt.common.video;

import android.view.View;

import cj.mobile.jt.common.log.Logger;

public final class VideoSizeChangedTask implements Runnable {
   public final MediaPlayerController controller;
   public final int width;
   public final int height;

   public VideoSizeChangedTask(MediaPlayerController controller, int width, int height) {
      this.controller = controller;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void run() {
      BasePlayer listener = controller.listener;
      if (listener != null) {
         VideoPlayer player = (VideoPlayer) listener;
         Logger.log("JuTuiVideoPlayer", "onVideoSizeChanged: " + width + "x" + height);
         // The size is stored before any check, so a 0x0 report still overwrites the player's
         // previous size while leaving the view untouched.
         player.videoWidth = width;
         player.videoHeight = height;
         View renderView = player.renderView;
         if (renderView != null && width > 0 && height > 0 && player.videoInfo != null) {
            if (renderView instanceof VideoSurfaceView) {
               ((VideoSurfaceView) renderView).setRotation(0.0F);
               VideoSurfaceView surfaceView = (VideoSurfaceView) player.renderView;
               int videoWidth = player.videoWidth;
               int videoHeight = player.videoHeight;
               int displayMode = player.videoInfo.displayMode;
               // Only resize the surface when the video size really changed
               if (videoWidth != surfaceView.videoWidth || videoHeight != surfaceView.videoHeight) {
                  surfaceView.videoHeight = videoHeight;
                  surfaceView.videoWidth = videoWidth;
                  surfaceView.displayMode = displayMode;
                  try {
                     // setFixedSize makes the surface buffer match the video's pixel size, for
                     // example 1280x720, whatever the view's size on screen.
                     surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                     return;
                  } catch (Exception e) {
                     e.printStackTrace();
                     return;
                  }
               }
            } else if (renderView instanceof VideoTextureView) {
               ((VideoTextureView) renderView).setRotation(0.0F);
               ((VideoTextureView) player.renderView).setVideoSize(player.videoWidth, player.videoHeight, player.videoInfo.displayMode);
            }
         }
      }
   }
}
