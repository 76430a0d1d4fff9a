package app.callback;

/**
 * All thirteen callbacks must be implemented; none has a default.
 */
public interface PagerStateListener {

    void onAppear();

    void onHide();

    void onTouch();

    void onStorageChanged();

    void onResume2();

    void onRefresh();

    void onReset();

    void onCollapse();

    void onExpand();

    void onFocus();

    void onViewAttached();

    void onFinish();

    void onStop2();
}
