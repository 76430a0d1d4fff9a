package callbacks;

/**
 * Told by the full music player, as it closes, which track it was on, whether it was playing
 * and at which position.
 */
public interface MiniPlayerCallback {

    /**
     * Single-method interface, so implementers may be lambdas.
     */
    void onDismiss(int index, boolean playing, int position);
}
