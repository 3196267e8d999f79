/*
 * Starts the MediaPlayer on the player thread when it exists and is not already playing. It then
 * sets the volume, updates the controller flags and posts a PlaybackStartedTask to the main
 * thread. A call while already playing does nothing.
 */
package cj.mobile.jt.common.video;

import cj.mobile.jt.common.log.Logger;

/**
 * 开始播放任务
 */
public final class StartPlaybackTask implements Runnable {
    public final MediaPlayerController controller;

    public StartPlaybackTask(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            if (controller.mediaPlayer != null && !controller.mediaPlayer.isPlaying()) {
                Logger.d("PlayerController", "start play");
                
                controller.mediaPlayer.start();
                // 根据状态设置音量：prepared为true时静音
                if (controller.prepared) {
                    controller.mediaPlayer.setVolume(0, 0);
                } else {
                    controller.mediaPlayer.setVolume(1, 1);
                }
                
                controller.playing = true;
                controller.paused = false;
                controller.completed = false;
                controller.postToMainThread(new PlaybackStartedTask(this));
            }
        } catch (Exception e) {
            Logger.e("PlayerController", "play error", e);
            // Any failure from start or setVolume is reported to the main thread as error code -1
            // with a fixed message.
            controller.postToMainThread(new ErrorNotifyTask(controller, -1, "播放失败"));
        }
    }
}
