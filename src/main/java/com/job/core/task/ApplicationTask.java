/*
 * Runnable that records in the application's shared hasEnoughStorage field whether the files
 * directory has at least 100 MiB usable.
 */
package com.job.core.task;

import com.moon.android.iptv.arb.film.MyApplication;

/**
 * 检查数据目录的剩余空间：不足 MIN_FREE_BYTES 时 hasEnoughStorage 为 false
 */
public class ApplicationTask implements Runnable {
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes; the L keeps the product a long.
     */
    public static final long MIN_FREE_BYTES = 100L * 1024 * 1024;
    private final MyApplication app;

    public ApplicationTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.hasEnoughStorage = app.getFilesDir().getUsableSpace() >= MIN_FREE_BYTES;
    }
}
