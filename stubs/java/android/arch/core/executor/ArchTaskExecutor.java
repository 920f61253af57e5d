package android.arch.core.executor;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for android.arch.core:runtime's ArchTaskExecutor, which Maven Central does not serve.
 * Only the members that Room 1.1.1 calls: the main-thread check and a disk IO executor.
 */
public class ArchTaskExecutor {

    private static final ArchTaskExecutor instance = new ArchTaskExecutor();

    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public static ArchTaskExecutor getInstance() {
        return instance;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }
}
