/*
 * Toggles the overlay's playing flag on each click, hiding the play icon while playing and showing
 * it while paused. It then asks the player to play or pause through the PlayerOverlayBridge cast
 * of the overlay listener.
 */
package cj.mobile.jt.common.video;

import android.view.View;

import cj.mobile.jt.common.log.Logger;

/**
 * 播放/暂停按钮点击监听器
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final ControlOverlayView overlay;

    public PlayPauseClickListener(ControlOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View v) {
        boolean wasPlaying = overlay.playing;
        // The overlay flag flips before the player acts, so the icon reflects the request, not
        // whether playback really started.
        overlay.playing = !wasPlaying;
        if (!wasPlaying) {
            overlay.playIcon.setVisibility(View.GONE);
        } else {
            overlay.playIcon.setVisibility(View.VISIBLE);
        }
        OverlayListener listener = overlay.overlayListener;
        if (listener != null) {
            final boolean playing = overlay.playing;
            PlayerOverlayBridge bridge = (PlayerOverlayBridge) listener;
            Logger.d("JuTuiVideoPlayer", "Control overlay play/pause clicked: " + playing);
            if (playing) {
                bridge.player.play();
            } else {
                bridge.player.pause();
            }
        }
    }
}
