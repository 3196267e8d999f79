/*
 * Wraps an Android MediaPlayer behind the IVideoPlayer interface and keeps its own PlayerState
 * copy of the player's lifecycle. Each control method first checks that copy and does nothing in a
 * state where the MediaPlayer call would be illegal; exceptions are logged rather than thrown.
 * MediaPlayer callbacks move the state forward to PREPARED, COMPLETED or ERROR, and every change
 * is reported to the state listener. The usual order is setDataSource, prepareAsync, then start
 * once onPrepared has run. While playing, a handler message posts itself again every 500 ms to
 * push the position to the progress listener.
 */
package cj.mobile.adsdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.Surface;

import com.talnobex.insightvision.openadsdk.player.PlayerError;
import com.talnobex.insightvision.openadsdk.player.constant.BufferingState;
import com.talnobex.insightvision.openadsdk.player.constant.PlayerState;

import java.util.Map;

public class VideoPlayer implements IVideoPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener, CallbackHandler.Callback {
    public MediaPlayer mediaPlayer = null;

    /**
     * isLooping reports this field. The loop flag passed to the constructor and to setPlayerLooping
     * is stored here and goes to the MediaPlayer; setLooping only stores it.
     */
    public boolean looping = true;

    /**
     * Holds the path only when the Context-and-String setDataSource overload is used; the Uri and
     * plain-path overloads leave it unchanged.
     */
    public String dataSource = "";

    public int bufferingPercent;

    /**
     * Mirrors the last volume the MediaPlayer accepted, so getVolume returns 1 until a setVolume
     * call succeeds.
     */
    public float volume = 1f;

    public PlayerInfoListener infoListener;
    public PlayerErrorListener errorListener;
    public PlayerProgressListener progressListener;
    public PlayerSizeListener sizeListener;
    public PlayerStateListener stateListener;
    public CallbackHandler handler;

    /**
     * The wrapper's own view of the lifecycle; all guards test this field, not the MediaPlayer.
     */
    public PlayerState state;

    public VideoPlayer(boolean loop) {
        try {
            mediaPlayer = new MediaPlayer();
            state = PlayerState.IDLE;
            looping = loop;
            mediaPlayer.setLooping(loop);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // The handler routes the progress messages back to handleMessage on this object.
            handler = new CallbackHandler(this);
        }catch (Exception e){
            LogUtil.d("AcmePlayer","InsightPlayer init error",e.getMessage());
        }
    }

    private boolean inState(PlayerState... expectedStates) {
        // Returns true when the current state equals any of the given ones; with no arguments it
        // returns false.
        PlayerState currentState = getState();
        for (PlayerState state : expectedStates) {
            if (currentState == state) {
                return true;
            }
        }
        return false;
    }

    /**
     * set player state
     *
     * @param state new player state
     */
    private void setState(PlayerState state) {
        LogUtil.d("AcmePlayer", state.name());
        this.state = state;
        // The scaling mode is applied as soon as the player becomes prepared, before the listener
        // is told of the change.
        if (state == PlayerState.PREPARED && mediaPlayer != null) {
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(this, state);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        try {
            LogUtil.d("AcmePlayer","setDataSource ");
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(context, uri, headers);
                // The state advances only if setDataSource did not throw; on failure it stays
                // where it was.
                setState(PlayerState.INITIALIZED);
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
    }

    @Override
    public void setDataSource(Context context, String path) {
        try {
            LogUtil.d("AcmePlayer","setDataSource ");
            this.dataSource=path;
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(path);
                setState(PlayerState.INITIALIZED);
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }

    }

    @Override
    public void setDataSource(String path) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(path);
                setState(PlayerState.INITIALIZED);
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
    }

    public void setPlayerLooping(boolean loop) {
        looping = loop;
        try {
            if (mediaPlayer!=null) {
                mediaPlayer.setLooping(loop);
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            // In any other state, such as IDLE, INITIALIZED, PREPARING, ERROR or END, the position
            // is reported as 0 without asking the MediaPlayer.
            if (inState(PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED, PlayerState.STOPPED, PlayerState.COMPLETED)) {
                return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
        return 0;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void pause() {
        try {
            // Pausing is accepted only while STARTED, and it also cancels the pending progress
            // message.
            if (inState(PlayerState.STARTED)) {
                LogUtil.d("AcmePlayer","pause ... "+getState());
                if (mediaPlayer!=null) {
                    mediaPlayer.pause();
                    setState(PlayerState.PAUSED);
                    stopProgressUpdates();
                }
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
    }

    @Override
    public void prepareAsync() {
        try {
            LogUtil.d("AcmePlayer","prepareAsync ");
            // Preparation can begin from INITIALIZED or, after a stop, from STOPPED; the state
            // becomes PREPARING at once, and onPrepared later moves it to PREPARED.
            if (inState(PlayerState.INITIALIZED, PlayerState.STOPPED)) {
                if (mediaPlayer!=null) {
                    mediaPlayer.prepareAsync();
                    setState(PlayerState.PREPARING);
                }
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
    }

    @Override
    public void release() {
        try {
            LogUtil.d("AcmePlayer","release ... "+getState());
            if (mediaPlayer!=null){
                mediaPlayer.release();
                // END is reported before the field is cleared; afterward the null checks make
                // later player calls do nothing.
                setState(PlayerState.END);
                stopProgressUpdates();
                mediaPlayer=null;
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
    }

    public void reset() {
        try {
            LogUtil.d("AcmePlayer","reset ... "+getState());
            if (mediaPlayer!=null){
                mediaPlayer.reset();
                // Reset returns to IDLE, from which a new data source must be set before
                // prepareAsync is accepted again.
                setState(PlayerState.IDLE);
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
    }

    @Override
    public void seekTo(long msec) {
        try {
            if (inState(PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED, PlayerState.COMPLETED)) {
                if (mediaPlayer!=null) {
                    // From API 26 on, the seek goes to the closest frame with the full long value;
                    // older versions take an int, so values above Integer.MAX_VALUE, about 24.8
                    // days, wrap around.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo((int) msec);
                    }
                }
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }

    }

    @Override
    public void setVolume(float volume) {
        try {
            if (mediaPlayer != null) {
                // Both channels get the same level, and the field is updated only after the call
                // succeeds.
                mediaPlayer.setVolume(volume, volume);
                this.volume = volume;
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }

    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }

    }

    @Override
    public void setInfoListener(PlayerInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setErrorListener(PlayerErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setProgressListener(PlayerProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void setSizeListener(PlayerSizeListener listener) {
        sizeListener = listener;
    }

    @Override
    public void setStateListener(PlayerStateListener listener) {
        stateListener = listener;
    }

    @Override
    public boolean isPlaying() {
        // Asks the MediaPlayer directly rather than the state field, and returns false once the
        // player has been released.
        try {
            LogUtil.d("AcmePlayer","isPlaying ... "+"mediaPlayer "+mediaPlayer+" this : "+this);
            if (mediaPlayer!=null){
                return mediaPlayer.isPlaying();
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
        return false;
    }

    @Override
    public long getDuration() {
        try {
            // As with getCurrentPosition, the player knows the duration from PREPARED on.
            if (inState(PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED, PlayerState.STOPPED, PlayerState.COMPLETED)) {
                return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
        return 0;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void stop() {
        try {
            // Stop is accepted from PREPARING as well as from the playing states; afterward
            // prepareAsync is needed before start.
            if (inState(PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PREPARED,PlayerState.PREPARING)) {
                LogUtil.d("AcmePlayer","stop ... "+getState());
                if (mediaPlayer!=null) {
                    mediaPlayer.stop();
                    setState(PlayerState.STOPPED);
                    stopProgressUpdates();
                }
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
    }

    @Override
    public void start() {
        try {
            // Starting is allowed after preparation, a pause or completion; each successful start
            // restarts the progress cycle.
            if (inState(PlayerState.PREPARED, PlayerState.PAUSED, PlayerState.COMPLETED)) {
                LogUtil.d("AcmePlayer","start ... "+getState());
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    setState(PlayerState.STARTED);
                    startProgressUpdates();
                }
            }
        }catch (Exception e){
            LogUtil.printException(e);
        }
    }

    @Override
    public PlayerState getState() {
        return state;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferingPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(PlayerState.COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.e("AcmePlayer","onError , what = " + what + " , extra = " + extra);
        setState(PlayerState.ERROR);
        if (errorListener != null) {
            errorListener.onError(this, new PlayerError("playerError",what,extra));
        }
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion and the state stays ERROR.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtil.d("AcmePlayer","onInfo , what = " + what + " , extra = " + extra);
        if (infoListener != null) {
            infoListener.onInfo(what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? BufferingState.BUFFERING_START : BufferingState.BUFFERING_END);
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Called by MediaPlayer when asynchronous preparation finishes, which is what makes start
        // legal.
        setState(PlayerState.PREPARED);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (sizeListener != null) {
            // Forwards the width and height that MediaPlayer reports to the size listener, if one
            // is set.
            sizeListener.onSizeChanged(this, width, height);
        }
    }

    // message 100 drives the periodic progress updates
    private void startProgressUpdates() {
        // Removing first keeps at most one progress message queued, so repeated starts do not
        // create parallel update loops.
        stopProgressUpdates();
        handler.obtainMessage(100).sendToTarget();
    }

    private void stopProgressUpdates() {
        handler.removeMessages(100);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            try {
                // The position is cast from long to int and sent, then the message is posted again
                // 500 ms later; if the listener throws, the error is logged and the new post is
                // skipped, which also ends the cycle.
                notifyProgress((int) getCurrentPosition());
                handler.removeMessages(100);
                handler.sendMessageDelayed(handler.obtainMessage(100), 500);
            }catch (Exception e){
                LogUtil.d("AcmePlayer","InsightPlayer handleMessage error",e.getMessage());
            }

        }
    }

    /**
     * notify update player progress
     *
     * @param progress progress
     */
    public void notifyProgress(final int progress) {
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }
}
