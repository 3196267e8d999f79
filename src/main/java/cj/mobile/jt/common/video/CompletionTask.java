/*
 * Handles the end of playback on the main thread after the controller's onCompletion. It stops
 * progress polling, then either restarts from position 0 when the player loops, or marks the
 * player completed and notifies the video listener and the player. The listener is cast to
 * VideoPlayer, so the controller must be built with one.
 */
package cj.mobile.jt.common.video;

import cj.mobile.jt.core.nativead.NativeVideoListener;

import cj.mobile.jt.common.log.Logger;

/**
 * 完成播放任务
 */
public final class CompletionTask implements Runnable {
    public final MediaPlayerController controller;

    public CompletionTask(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        BasePlayer listener = controller.listener;
        if (listener != null) {
            VideoPlayer player = (VideoPlayer) listener;
            Logger.d("JuTuiVideoPlayer", "onCompletion");
            // Stops ProgressUpdater from rescheduling itself and reporting positions after the
            // end.
            player.progressHandler.removeCallbacks(player.progressUpdater);
            if (player.looping) {
                if (player.prepared) {
                    Logger.d("JuTuiVideoPlayer", "replay");
                    MediaPlayerController playerController = player.controller;
                    if (playerController != null) {
                        // onCompletion already set playing to false, so play is normally called
                        // right after the seek is queued; a looping player that is not prepared
                        // does nothing here.
                        playerController.postToPlayerThread(new SeekTask(playerController, 0L));
                        if (!playerController.playing) {
                            player.play();
                            return;
                        }
                    }
                }
            } else {
                player.completed = true;
                NativeVideoListener videoListener = player.videoListener;
                if (videoListener != null) {
                    videoListener.onVideoComplete();
                }
                player.handlePlayCompleted();
            }
        }
    }
}
