package listeners;

/**
 * Set on the color picker sheet by its owner; the sheet's confirm listener reaches the owner
 * through it.
 */
public interface ColorCallback {
}
