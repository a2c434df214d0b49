/*
 * Process-wide holder for one single-thread executor used for disk work. getInstance creates the
 * holder on the first call and returns that same instance on every later call.
 */
package com.teldefen.blyottmobileapp.data.database;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for database work. Tasks run one at a time in the order queued, so an
 * insert queued before a read is done before it.
 */
public class AppExecutors {

    private static final Object LOCK = new Object();
    /**
     * Assigned only inside the LOCK block; the outer null check lets calls after the first skip
     * locking.
     */
    private static AppExecutors sInstance;
    private final Executor diskIO;

    private AppExecutors(Executor diskIO) {
        this.diskIO = diskIO;
    }

    public static AppExecutors getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // A single thread runs the queued tasks, so tasks run one after another and
                    // never in parallel.
                    sInstance = new AppExecutors(Executors.newSingleThreadExecutor());
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
