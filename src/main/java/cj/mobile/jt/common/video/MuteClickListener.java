/*
 * Toggles the overlay's mute flag on each click and swaps the speaker icon to match the new state.
 * When an overlay listener is set, it passes the new state to the player through the
 * PlayerOverlayBridge that the listener is cast to.
 */
package cj.mobile.jt.common.video;

import android.view.View;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.JuTuiAssets;

/**
 * 静音按钮点击监听器
 */
public final class MuteClickListener implements View.OnClickListener {
    public final ControlOverlayView overlay;

    public MuteClickListener(ControlOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View v) {
        boolean wasMuted = overlay.muted;
        overlay.muted = !wasMuted;
        // A false wasMuted means this click mutes, so the volume-off icon is shown.
        if (!wasMuted) {
            overlay.muteIcon.setImageBitmap(JuTuiAssets.getAsset2Bitmap(overlay.getContext(), "jutui/ic_volume_off.webp"));
        } else {
            overlay.muteIcon.setImageBitmap(JuTuiAssets.getAsset2Bitmap(overlay.getContext(), "jutui/ic_volume_on.webp"));
        }
        OverlayListener listener = overlay.overlayListener;
        if (listener != null) {
            final boolean mute = overlay.muted;
            PlayerOverlayBridge bridge = (PlayerOverlayBridge) listener;
            Logger.d("JuTuiVideoPlayer", "Control overlay mute clicked: " + mute);
            bridge.player.setMuted(mute);
        }
    }
}
