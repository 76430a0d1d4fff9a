package app.darkmode;

/**
 * Recalculates the cache size only when getContext() is still non-null.
 */
public final class RefreshCacheTask implements Runnable {

    public final ClearCacheTask clearTask;

    @Override
    public void run() {
        if (clearTask.fragment.getContext() != null) {
            (new Thread(new CalculateCacheSizeTask(clearTask.fragment))).start();
        }
    }

    public RefreshCacheTask(ClearCacheTask clearTask) {
        this.clearTask = clearTask;
    }

}
