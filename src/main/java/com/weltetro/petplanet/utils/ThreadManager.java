/*
 * Lazily created singleton that hands Runnables to one cached thread pool, which reuses idle
 * threads and starts new ones when none is free; getInstance is synchronized so concurrent first
 * calls still create one instance.
 */
package com.weltetro.petplanet.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadManager {
    private static ThreadManager instance;
    private ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
