package app.darkmode;

/**
 * Starts a new size calculation only when getContext() is non-null after deletion finishes.
 */
public final class RefreshAfterDeleteTask implements Runnable {
    public final DeleteFilesTask deleteTask;

    @Override
    public void run() {
        if (deleteTask.clickListener.fragment.getContext() != null)
            (new Thread(new CalculateSavedSizeTask(deleteTask.clickListener.fragment))).start();
    }

    public RefreshAfterDeleteTask(DeleteFilesTask deleteTask) {
        this.deleteTask = deleteTask;
    }
}
