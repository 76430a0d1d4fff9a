package app.permission.ui;

import androidx.viewpager.widget.ViewPager;

import c3.FileEntry;

import com.quadevio.sdcardfilemanager.R;

import java.util.ArrayList;

/**
 * Keeps the fragment's position, and its title counted from 1, in step with the visible page.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MediaSliderFragment owner;

    public PageChangeListener(MediaSliderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(int pos) {
        final MediaSliderFragment o = owner;
        final ArrayList<FileEntry> items = o.items;
        o.position = pos;
        o.titleView.setText((pos + 1) + "/" + items.size());

        // In select mode, the third action's label follows the selected flag of the new page's
        // item.
        if (o.selectMode) {
            o.thirdIcon.setImageResource(R.drawable.ic_check_circle_32dp);
            o.thirdLabel.setText(
                    o.S(items.get(pos).selected
                            ? R.string.deselect : R.string.select));
        }
    }
}
