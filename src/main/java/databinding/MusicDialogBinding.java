/*
 * Holds the music screen's views: toolbar controls, a list with empty and loading views, an ad
 * slot, and a mini player. The mini player has art, title, artist, a progress ring, and previous,
 * play/pause and next buttons. Fields are final and set once by the constructor, which looks
 * nothing up, so the caller finds each view and passes it in.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cbman.roundimageview.RoundImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The views of layout/dialog_music.xml.
 * Built by MusicDialog from the views it looks up. The playback notification's previous,
 *  play/pause and next actions click the mini player's buttons; its ring shows the position.
 */
public final class MusicDialogBinding {
    public final RelativeLayout root;
    public final View emptyView;
    public final RelativeLayout header;
    public final ImageView dropdown;
    public final ImageView left;
    public final RoundImageView albumArt;
    public final ImageView playNextMini;
    public final ImageView playPauseMini;
    public final ImageView playPrevMini;
    public final ImageView right;
    public final ImageView filterButton;
    public final FrameLayout adLayout;
    public final RelativeLayout rootLayout;
    public final RelativeLayout layoutTitle;
    public final View loadingLayout;
    public final RelativeLayout miniPlayer;
    /**
     * This class never updates the ring, so keeping it in step with playback is the caller's job.
     */
    public final CircularProgressBar miniProgress;
    public final RecyclerView recyclerView;
    public final TextView miniArtist;
    public final TextView miniTitle;
    public final TextView title;

    /**
     * Takes 21 positional arguments. playNextMini, playPauseMini and playPrevMini are all
     * ImageViews, as are left, right, dropdown and filterButton, so a swapped pair compiles and
     * ties a button to the wrong control.
     */
    public MusicDialogBinding(RelativeLayout root, View emptyView, RelativeLayout header, ImageView dropdown,
            ImageView left, RoundImageView albumArt, ImageView playNextMini, ImageView playPauseMini,
            ImageView playPrevMini, ImageView right, ImageView filterButton, FrameLayout adLayout,
            RelativeLayout rootLayout, RelativeLayout layoutTitle, View loadingLayout, RelativeLayout miniPlayer,
            CircularProgressBar miniProgress, RecyclerView recyclerView, TextView miniArtist, TextView miniTitle,
            TextView title) {
        this.root = root;
        this.emptyView = emptyView;
        this.header = header;
        this.dropdown = dropdown;
        this.left = left;
        this.albumArt = albumArt;
        this.playNextMini = playNextMini;
        this.playPauseMini = playPauseMini;
        this.playPrevMini = playPrevMini;
        this.right = right;
        this.filterButton = filterButton;
        this.adLayout = adLayout;
        this.rootLayout = rootLayout;
        this.layoutTitle = layoutTitle;
        this.loadingLayout = loadingLayout;
        this.miniPlayer = miniPlayer;
        this.miniProgress = miniProgress;
        this.recyclerView = recyclerView;
        this.miniArtist = miniArtist;
        this.miniTitle = miniTitle;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
