/* Stand-in for the Baidu OCR SDK (not served here): a small shared pool of background threads. */
package com.baidu.ocr.ui.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class CameraThreadPool {

    private static ExecutorService executor;

    private CameraThreadPool() {
    }

    /** Runs {@code task} on a background (daemon) thread. */
    public static synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                private int count;

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "camera-pool-" + (++count));
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        executor.execute(task);
    }
}
