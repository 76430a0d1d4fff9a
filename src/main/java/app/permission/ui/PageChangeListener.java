/*
 * Keeps the media slider in step with swipes: on each page selection it stores the new index in
 * the fragment, rewrites the one-based title, and in select mode relabels the third action from
 * that item's selected flag.
 */
package app.permission.ui;

import androidx.viewpager.widget.ViewPager;

import model.FileEntry;

import com.quadevio.sdcardfilemanager.R;

import java.util.ArrayList;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MediaSliderFragment owner;

    public PageChangeListener(MediaSliderFragment owner) {
        this.owner = owner;
    }

    /**
     * Scroll state and offsets are ignored; only the final selection matters.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        final ArrayList<FileEntry> items = owner.items;
        owner.position = pos;
        owner.titleView.setText((pos + 1) + "/" + items.size());

        if (owner.selectMode) {
            owner.thirdIcon.setImageResource(R.drawable.ic_check_circle_32dp);
            owner.thirdLabel.setText(
                    owner.getString(items.get(pos).selected
                            ? R.string.deselect : R.string.select));
        }
    }
}
