/*
 * Single-method callback that receives a raw, untyped ArrayList.
 */
package app.dispatch;

import java.util.ArrayList;

/**
 * Receives the product details that a billing query returned.
 */
public interface TaskHolder {

    void onResult(ArrayList list);
}
