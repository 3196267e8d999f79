/*
 * Polls the playback position and duration about once a second on the progress handler and reports
 * them to the video listener. It reschedules itself only while the controller is playing and the
 * player is not released, so a pause or a release ends the loop after the current run.
 */
package cj.mobile.jt.common.video;

import android.media.MediaPlayer;

import cj.mobile.jt.core.nativead.NativeVideoListener;

import cj.mobile.jt.common.log.Logger;

/**
 * 进度更新器
 */
public final class ProgressUpdater implements Runnable {
    public final VideoPlayer player;

    public ProgressUpdater(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        MediaPlayerController controller = player.controller;
        if (controller != null && player.prepared) {
            // 更新当前位置 - 同步调用
            player.currentPosition = getCurrentPosition(controller);
            // The duration is refreshed on each run, because getDuration returns 0 whenever it
            // cannot read the player.
            long duration = player.duration = controller.getDuration();
            
            // 回调进度更新
            NativeVideoListener videoListener = player.videoListener;
            if (videoListener != null) {
                videoListener.onVideoProgressUpdate(player.currentPosition, duration);
            }
        }

        // 继续更新进度
        BasePlayerController current = player.controller;
        if (current != null && current.playing && !player.released) {
            player.progressHandler.postDelayed(this, 1000);
        }
    }
    
    /**
     * 同步获取当前播放位置
     */
    private long getCurrentPosition(MediaPlayerController controller) {
        MediaPlayer mediaPlayer = controller.mediaPlayer;
        if (mediaPlayer == null) {
            // -1 marks an unknown position and reaches the listener unchanged; at 3.5 s into a 10
            // s clip the listener instead gets 3500 and 10000.
            return -1;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            Logger.e("PlayerController", "getCurrentPosition error", e);
            return -1;
        }
    }
}
