/*
 * Stand-in for the phone's media player, under Robolectric (registered in robolectric.properties, for the
 * start command and the tests): Robolectric's player, which keeps no playback parameters, and besides it
 * what a phone's player keeps of them. getPlaybackParams() gives back the speed and pitch last set (speed 1
 * and pitch 1 at first); a value that new parameters leave unset stays as it was.
 */
package device;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class MediaPlayerShadow extends ShadowMediaPlayer {
    private float speed = 1f;
    private float pitch = 1f;

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return new PlaybackParams().setSpeed(speed).setPitch(pitch);
    }

    /**
     * Unlike a phone's player, this never checks the player's state, and a speed of 0 is only
     * stored, where a phone pauses playback.
     */
    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        try {
            speed = params.getSpeed();
        } catch (IllegalStateException notSet) {
            // the speed stays
        }
        try {
            pitch = params.getPitch();
        } catch (IllegalStateException notSet) {
            // the pitch stays
        }
    }
}
