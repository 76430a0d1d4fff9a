/*
 * Callback with one method, onComplete, that carries no data.
 */
package service.api;

public interface Listener {
    void onComplete();
}
