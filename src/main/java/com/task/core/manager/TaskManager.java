/*
 * Runs one Runnable repeatedly on a single background thread and lets callers block until its
 * first run ends. setInterval and setTask must come before start, which captures both values.
 * start cancels any earlier schedule and installs a fresh latch that the wrapped task counts down
 * after every run, even when the task throws. await waits on the latch of the latest start.
 */
package com.task.core.manager;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务：按间隔重复执行一个任务；await 等到任务第一次运行完
 */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private long interval;
    private Runnable task;
    private ScheduledFuture<?> future;
    private CountDownLatch firstRun = new CountDownLatch(1);

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * 任务不用上下文
     */
    public void setContext(Context context) {
    }

    /**
     * 任务总是重复执行
     */
    public void setRepeat(boolean repeat) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    /**
     * 开始执行；之前的计划先取消
     */
    public synchronized void start() {
        if (future != null) {
            future.cancel(false);
        }
        // A new latch per start, captured locally, so runs of a cancelled schedule only touch
        // their own latch; countDown on a latch already at zero does nothing.
        CountDownLatch latch = firstRun = new CountDownLatch(1);
        Runnable job = task;
        Runnable once = () -> {
            try {
                job.run();
            } finally {
                latch.countDown();
            }
        };
        // No initial delay, and the interval counts from the end of one run to the start of the
        // next. The executor rejects an interval of zero or less with IllegalArgumentException,
        // and stops further runs once the task throws.
        future = executor.scheduleWithFixedDelay(once, 0, interval, TimeUnit.MILLISECONDS);
    }

    public void await() {
        try {
            // Blocks with no timeout.
            firstRun.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the method also returns on
            // interruption.
            Thread.currentThread().interrupt();
        }
    }
}
