/*
 * Holds one fragment reference and calls the static progress update each time it runs.
 */
package app.filebrowser;

// Runs the fragment's progress update
public final class VideoTransferRefreshTask implements Runnable {

    /**
     * Set once and read on each run; it is never replaced.
     */
    public final VideoFragment fragment;

    public VideoTransferRefreshTask(VideoFragment ref) {
        fragment = ref;
    }

    @Override
    public void run() {
        // Wraps the static call so it can be passed wherever a Runnable is taken.
        VideoFragment.updateProgress(fragment);
    }
}
