/*
 * Self-reposting task that moves a SeekBar to the player's current position every 100 ms. Once
 * posted it keeps looping until removed from the handler, as StopMediaClickListener does.
 */
package app.cache.album.action;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;

public class MediaProgressUpdater implements Runnable
{
    public final SeekBar seekBar;
    public final MediaPlayer mp;
    public final Handler handler;
    public MediaProgressUpdater(DocumentAdapter adapter,SeekBar seekBar, MediaPlayer mp, Handler handler) {
        this.seekBar = seekBar;
        this.mp = mp;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        // getCurrentPosition is in milliseconds, so the bar's max must be the duration in
        // milliseconds for the thumb to track.
        seekBar.setProgress(mp.getCurrentPosition());
        // Reposting itself is what forms the loop.
        handler.postDelayed(this, 100); 
    }
}
