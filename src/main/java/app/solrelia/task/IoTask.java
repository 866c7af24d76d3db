/*
 * Runs doInIOThread with the constructor's parameter on the shared single IO thread, then passes
 * the return value to onResult on the main thread. Calling execute again reuses the same
 * parameter.
 */
package app.solrelia.task;

import app.solrelia.concurrent.ThreadPool;

/**
 * 在 IO 线程执行 doInIOThread，结果交回主线程的 onResult
 */
public abstract class IoTask<P, R> {
    private final P param;

    public IoTask(P param) {
        this.param = param;
    }

    public abstract R doInIOThread(P param);

    public abstract void onResult(R result);

    public void execute() {
        ThreadPool.io().execute(() -> {
            R result = doInIOThread(param);
            ThreadPool.mainThread().execute(() -> onResult(result));
        });
    }
}
