/*
 * Reacts on the main thread once the MediaPlayer is prepared. It marks the player prepared, caches
 * the duration and reapplies the stored mute setting. It then either starts playback or, when
 * there is no cover image, shows the first frame. Nothing starts while the player is not attached.
 */
package cj.mobile.jt.common.video;

import android.text.TextUtils;

import cj.mobile.jt.common.log.Logger;

/**
 * Prepared任务
 */
public final class PreparedTask implements Runnable {
    public final MediaPlayerController controller;

    public PreparedTask(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        BasePlayer listener = controller.listener;
        if (listener != null) {
            VideoPlayer player = (VideoPlayer) listener;
            Logger.d("JuTuiVideoPlayer", "onPrepared");
            player.prepared = true;
            MediaPlayerController playerController = player.controller;
            if (playerController != null) {
                player.duration = playerController.getDuration();
            }
            player.setMuted(player.muted);
            // Auto-play needs both the config flag and attachment; with autoPlay on but the player
            // detached, execution falls through to the first-frame branch, which also needs
            // attachment.
            if (player.config.autoPlay && player.attached) {
                player.play();
                return;
            }
            // 不自动播放且没有封面时，渲染首帧画面
            if (TextUtils.isEmpty(player.coverUrl) && player.attached) {
                Logger.d("JuTuiVideoPlayer", "No auto-play and no cover, rendering first frame");
                Logger.d("JuTuiVideoPlayer", "renderFirstFrame");
                MediaPlayerController firstFrameController = player.controller;
                if (firstFrameController != null && player.prepared) {
                    // The seek and the start go to the same player queue, so the seek to 0 runs
                    // before playback starts; FirstFrameTask follows on the player's own queue 100
                    // ms later.
                    firstFrameController.postToPlayerThread(new SeekTask(firstFrameController, 0L));
                    firstFrameController.postToPlayerThread(new StartPlaybackTask(firstFrameController));
                    player.postDelayed(new FirstFrameTask(player), 100L);
                    return;
                }
                Logger.w("JuTuiVideoPlayer", "Cannot render first frame: player not ready");
            }
        }
    }
}
