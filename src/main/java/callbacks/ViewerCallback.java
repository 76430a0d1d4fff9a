package callbacks;

/**
 * Given to the media viewer by the list that opened it; the viewer reaches the list through it.
 */
public interface ViewerCallback {
}
