/*
 * Turns user drags on a SeekBar into MediaPlayer seeks, treating progress values as millisecond
 * positions.
 */
package app.cache.album.action;

import android.media.MediaPlayer;
import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final MediaPlayer mp;

    public SeekBarListener(DocumentAdapter adapter, MediaPlayer mp) 
    {
        this.mp = mp;
    }

    @Override
    public void onProgressChanged(SeekBar arg0, int pos, boolean arg2) 
    {
        // The fromUser check keeps programmatic setProgress calls, such as those from
        // MediaProgressUpdater, from seeking the player onto its own position.
        if(mp!=null && arg2)
        {
            mp.seekTo(pos);
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar arg0) {}
    @Override
    public void onStopTrackingTouch(SeekBar arg0) {}
}
