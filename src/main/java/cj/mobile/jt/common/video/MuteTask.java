/*
 * Applies mute on the player thread by setting both left and right volume to 0 when muting and to
 * 1, full volume, otherwise. It does nothing when there is no MediaPlayer, and it only logs
 * failures.
 */
package cj.mobile.jt.common.video;

import cj.mobile.jt.common.log.Logger;

/**
 * 静音任务
 */
public final class MuteTask implements Runnable {
    public final MediaPlayerController controller;
    public final boolean mute;

    public MuteTask(MediaPlayerController controller, boolean mute) {
        this.controller = controller;
        this.mute = mute;
    }

    @Override
    public final void run() {
        try {
            if (controller.mediaPlayer != null) {
                controller.mediaPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
            }
        } catch (Exception e) {
            Logger.e("PlayerController", "apply mute error", e);
        }
    }
}
