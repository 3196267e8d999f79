/*
 * Gives each player controller its own background looper thread for player work and a main-thread
 * handler for callbacks to the UI. Subclasses call startPlayerThread before posting work, send
 * work through postToPlayerThread, and send results back through postToMainThread.
 * stopPlayerThread drops queued work and ends the thread. The volatile state flags are written on
 * one thread and read on the other, so they only guarantee visibility and give no locking.
 */
package cj.mobile.jt.common.video;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.TextureView;

import java.util.concurrent.atomic.AtomicBoolean;

import cj.mobile.jt.common.log.Logger;

/**
 * 播放器控制基类
 * 提供播放线程管理和线程切换
 */
public abstract class BasePlayerController implements 
        TextureView.SurfaceTextureListener,
        SurfaceHolder.Callback {
    
    // 播放器状态原子控制
    public final AtomicBoolean released = new AtomicBoolean(false);
    public final AtomicBoolean playerCreated = new AtomicBoolean(false);
    public volatile boolean playing = false;
    public volatile boolean paused = false;
    public volatile boolean prepared = false;
    public volatile boolean completed = false;
    
    // 播放器回调
    public final BasePlayer listener;
    public SurfaceHolder surfaceHolder;
    
    // 线程管理
    public HandlerThread playerThread;
    public Handler playerHandler;
    public final Handler mainHandler;

    /**
     * 构造函数
     * @param listener 播放器监听器
     */
    public BasePlayerController(BasePlayer listener) {
        this.listener = listener;
        // Bound to the main looper explicitly, so posted tasks reach the UI thread whichever
        // thread builds the controller.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 启动播放线程
     */
    public final void startPlayerThread() {
        // Calling this again while the thread is alive does nothing, so repeated starts never
        // create a second thread; the hash code in the name tells instances apart.
        if (playerThread == null || !playerThread.isAlive()) {
            playerThread = new HandlerThread("JTPlayerThread-" + hashCode());
            playerThread.start();
            playerHandler = new Handler(playerThread.getLooper());
        }
    }

    /**
     * 停止播放线程
     */
    public final void stopPlayerThread() {
        if (playerHandler != null) {
            // Clears every pending task first, so queued work does not run after the thread has
            // been told to stop.
            playerHandler.removeCallbacksAndMessages(null);
        }
        if (playerThread != null && playerThread.isAlive()) {
            playerThread.quitSafely();
            // The references are cleared only when the thread was alive; after that,
            // postToPlayerThread finds a null handler, logs and drops the task.
            playerThread = null;
            playerHandler = null;
        }
    }

    /**
     * 在主线程执行操作
     */
    public final void postToMainThread(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * 在播放线程执行操作
     */
    public final void postToPlayerThread(Runnable runnable) {
        // Once released is set, tasks are dropped here before they reach the handler.
        if (released.get()) {
            Logger.w("BasePlayerController", "Player is released, operation ignored");
            return;
        }
        if (playerHandler != null) {
            playerHandler.post(runnable);
        } else {
            Logger.i("BasePlayerController", "PlayerHandler is null");
        }
    }
}
