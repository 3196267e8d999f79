/*
 * Pauses the MediaPlayer on the player thread, marks the controller paused, and posts a
 * PlaybackPausedTask to the main thread.
 */
package cj.mobile.jt.common.video;

import cj.mobile.jt.common.log.Logger;

/**
 * 暂停播放任务
 */
public final class PausePlaybackTask implements Runnable {
    public final MediaPlayerController controller;

    public PausePlaybackTask(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            if (controller.mediaPlayer != null) {
                Logger.d("PlayerController", "pause ---");
                // If pause throws, the exception is caught before the flags change, so playing and
                // paused keep their old values and no pause notice is sent.
                controller.mediaPlayer.pause();
                controller.playing = false;
                controller.paused = true;
                controller.postToMainThread(new PlaybackPausedTask(this));
            }
        } catch (Exception e) {
            Logger.e("PlayerController", "pause error", e);
        }
    }
}
