// Stand-in for an ad SDK executor-hop task that the decompiled TaskRunnable names FileListFragment (no relation
// to the app's file list): constructed and queued, it does nothing, as no ad is ever served here.
package app.dispatch;

public final class FileListFragment implements Runnable {
    public final Object host;
    public final int kind;
    public final Object payload;

    public FileListFragment(Object host, int kind, Object payload) {
        this.host = host;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
    }
}
