/*
 * Holds the music player dialog's views as final fields, so the dialog reaches each one directly.
 * Every field is set once in the constructor from the parameter of the same name. Nothing here
 * inflates, finds or changes a view.
 */
package binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cbman.roundimageview.RoundImageView;

/**
 * The views of layout/dialog_music_player.xml.
 * Built by MusicPlayerDialog from the views it looks up. currentTime counts the position,
 *  totalTime shows the length.
 */
public final class PlayerViews {
    public final DrawerLayout root;
    public final Chronometer currentTime;
    public final Chronometer totalTime;
    /**
     * A second DrawerLayout, taken separately from root; nothing here ties the two together.
     */
    public final DrawerLayout drawer;
    public final LinearLayout footer;
    public final RelativeLayout header;
    public final ImageView backgroundImage;
    public final RoundImageView cover;
    public final ImageView closeButton;
    public final ImageView listButton;
    public final ImageView moreButton;
    public final ImageView playBackButton;
    public final ImageView playNext;
    /**
     * One ImageView serves as both the play and the pause button.
     */
    public final ImageView playPause;
    public final ImageView repeatButton;
    public final ImageView shuffleButton;
    public final RelativeLayout layoutParent;
    public final RelativeLayout layoutRight;
    public final RecyclerView recycler;
    /**
     * Nothing here sets the seek bar's range or listener.
     */
    public final SeekBar seekBar;
    public final TextView artist;
    public final TextView title;
    public final View viewBackground;

    /**
     * The parameters follow the field order, and many neighbours share a type, such as the nine
     * ImageViews, the three RelativeLayouts and the artist and title TextViews. Swapping two of
     * them compiles without error and binds the wrong view.
     */
    public PlayerViews(DrawerLayout root, Chronometer currentTime, Chronometer totalTime, DrawerLayout drawer,
            LinearLayout footer, RelativeLayout header, ImageView backgroundImage, RoundImageView cover,
            ImageView closeButton, ImageView listButton, ImageView moreButton, ImageView playBackButton,
            ImageView playNext, ImageView playPause, ImageView repeatButton, ImageView shuffleButton,
            RelativeLayout layoutParent, RelativeLayout layoutRight, RecyclerView recycler, SeekBar seekBar,
            TextView artist, TextView title, View viewBackground) {
        // Assigned straight from the parameters with no null checks, so a view that was not found
        // stays null until it is used.
        this.root = root;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.drawer = drawer;
        this.footer = footer;
        this.header = header;
        this.backgroundImage = backgroundImage;
        this.cover = cover;
        this.closeButton = closeButton;
        this.listButton = listButton;
        this.moreButton = moreButton;
        this.playBackButton = playBackButton;
        this.playNext = playNext;
        this.playPause = playPause;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.layoutParent = layoutParent;
        this.layoutRight = layoutRight;
        this.recycler = recycler;
        this.seekBar = seekBar;
        this.artist = artist;
        this.title = title;
        this.viewBackground = viewBackground;
    }

    /**
     * Returns root, not drawer.
     */
    public DrawerLayout getRoot() {
        return root;
    }
}
