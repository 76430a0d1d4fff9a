/*
 * Two row callbacks, click and long click, each given the view and the position. The long-click
 * callback returns void, so it cannot report whether it consumed the event.
 */
package app.listener;

import android.view.View;

/**
 * Row clicks from the app's list adapters: the clicked view and the row's adapter position.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
