/*
 * Drives an Android MediaPlayer on the background player thread that the constructor starts.
 * Commands such as setDataSource arrive as tasks queued on that thread. Every MediaPlayer event is
 * wrapped in a task and posted to the main thread, where the VideoPlayer reacts. Surface callbacks
 * store the Surface or SurfaceHolder and queue a follow-up task, and when the surface goes away
 * the player is paused at once. The playing, paused and completed flags are kept in step here and
 * by the playback tasks.
 */
package cj.mobile.jt.common.video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import cj.mobile.jt.common.log.Logger;

/**
 * 封装 Android MediaPlayer 播放器控制类
 * 继承自 BasePlayerController
 */
public final class MediaPlayerController extends BasePlayerController implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    // 播放源URL
    public String sourceUrl;


    // MediaPlayer 特有的成员变量
    public MediaPlayer mediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture; it is created when the texture becomes available and
     * released when the texture is destroyed.
     */
    public Surface surface;

    /**
     * 构造函数
     *
     * @param listener 播放器监听器
     */
    public MediaPlayerController(BasePlayer listener) {
        super(listener);
        startPlayerThread();
    }


    /**
     * 设置视频数据源
     */
    public final void setDataSource(String url) {
        Logger.d("PlayerController", "setDataSource: " + url);
        // Only queues the work; if the player thread is gone or the controller is released, the
        // URL is dropped with a log line.
        postToPlayerThread(new SetDataSourceTask(this, url));
    }

    /**
     * 获取视频时长
     */
    public final long getDuration() {
        // Returns 0 when there is no MediaPlayer or when the call throws; PreparedTask and
        // ProgressUpdater store the result as the duration.
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getDuration();
            } catch (Exception e) {
                Logger.e("PlayerController", "getDuration error", e);
            }
        }
        return 0;
    }

    /**
     * 初始化播放器
     */
    public final void initPlayer() {
        try {
            Logger.d("PlayerController", "initPlayer");
            
            // Releases any earlier MediaPlayer first, so calling initPlayer twice leaves only one
            // native player alive.
            releasePlayer();

            // 初始化 MediaPlayer
            mediaPlayer = new MediaPlayer();
            // Set only after construction succeeds; a failed constructor is logged and leaves the
            // flag as it was.
            playerCreated.set(true);
            Logger.d("PlayerController", "MediaPlayer created successfully");
        } catch (Exception e) {
            Logger.e("PlayerController", "initPlayer error", e);
        }
    }

    /**
     * 释放播放器资源
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // The display is detached and the player reset before release; any failure is
                // logged, and the reference is still cleared below.
                mediaPlayer.setDisplay(null);
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                Logger.e("PlayerController", "releaseMediaPlayer error", e);
            }

            mediaPlayer = null;
        }

        // The flags are reset even when no player existed, so the state always reads as stopped
        // after this call.
        playing = false;
        paused = false;
        completed = false;
    }

    // ========== MediaPlayer 事件处理 ==========

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        postToMainThread(new BufferingTask(this, percent));
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Logger.i("PlayerController", "onCompletion  ---");

        playing = false;
        paused = false;
        // The flags are updated before CompletionTask is posted, so CompletionTask sees playing as
        // false and restarts a looping player.
        completed = true;

        postToMainThread(new CompletionTask(this));
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        String errorMessage = "播放器错误: what=" + what + ", extra=" + extra;
        postToMainThread(new ErrorNotifyTask(this, what, errorMessage));
        // Returning true tells MediaPlayer the error is handled, so it does not also call
        // onCompletion; the what code and a message go to ErrorNotifyTask.
        return true; // 返回true表示错误已处理
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        postToMainThread(new InfoTask(this, what, extra));
        // Returning false reports the info event as not handled; the event is still forwarded to
        // the main thread.
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        postToMainThread(new PreparedTask(this));
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        postToMainThread(new SeekCompleteTask(this));
    }

    // ========== SurfaceTexture 事件处理 ==========

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Logger.d("PlayerController", "onSurfaceTextureAvailable");
        // The Surface wrapper is created here on the UI thread, and the follow-up work runs as
        // SurfaceAvailableTask on the player thread.
        surface = new Surface(surfaceTexture);

        postToPlayerThread(new SurfaceAvailableTask(this));
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Logger.d("PlayerController", "onSurfaceTextureDestroyed");
        boolean wasPlaying = (mediaPlayer != null && mediaPlayer.isPlaying());
        long currentPosition = 0;
        if (mediaPlayer != null) {
            try {
                currentPosition = mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                Logger.e("PlayerController", "getCurrentPosition error", e);
            }
        }


        // 正在播放时暂停
        if (mediaPlayer != null && wasPlaying) {
            try {
                mediaPlayer.pause();
                playing = false;
                paused = true;
            } catch (Exception e) {
                Logger.e("PlayerController", "pause on surface destroy error", e);
            }
        }

        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself after this call.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Logger.d("PlayerController", "onSurfaceTextureSizeChanged");
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        postToMainThread(new VideoSizeChangedTask(this, width, height));
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d("PlayerController", "surfaceChanged");
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Logger.d("PlayerController", "surfaceCreated");
        surfaceHolder = holder;
        // The holder is stored before the task is queued, so it is already set when the player
        // thread runs the task.
        postToPlayerThread(new SurfaceCreatedTask(this));
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d("PlayerController", "surfaceDestroyed");
        boolean wasPlaying = (mediaPlayer != null && mediaPlayer.isPlaying());
        
        // 正在播放时暂停
        if (mediaPlayer != null && wasPlaying) {
            try {
                mediaPlayer.pause();
                playing = false;
                paused = true;
            } catch (Exception e) {
                Logger.e("PlayerController", "pause on surface destroy error", e);
            }
        }
        
        // Cleared so the controller keeps no reference to a destroyed surface holder.
        surfaceHolder = null;
    }

}
