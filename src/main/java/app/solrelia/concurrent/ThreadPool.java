/*
 * Supplies two executors. One posts runnables to the main looper's Handler. The other is a single
 * shared background thread, so IO jobs run one at a time in the order they are submitted.
 */
package app.solrelia.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程与 IO 线程的执行器
 */
public class ThreadPool {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    public static Executor mainThread() {
        return MAIN::post;
    }

    public static Executor io() {
        return IO;
    }
}
