/*
 * Toggles a MediaPlayer between playing and paused and swaps the button image to match: the pause
 * icon while playing, the play icon while paused.
 */
package app.cache.album.action;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.dorraro.downloader.video.image.saver.R;

public final class PlayPauseClickListener implements View.OnClickListener {

	public final ImageView playButton;

	public final MediaPlayer player;

	@Override
	public final void onClick(View view) {
		MediaPlayer player = this.player;
		ImageView playButton = this.playButton;
		int drawableId;
		// The branch is chosen from the player's real state, not the icon, so each click resyncs
		// the image.
		if (player.isPlaying()) {
		  player.pause();
		  drawableId = R.drawable.img_play;
		} else {
		  // start on a paused player resumes from the current position.
		  player.start();
		  drawableId = R.drawable.img_pause;
		} 
		playButton.setImageResource(drawableId);
      }
	
	public PlayPauseClickListener(MediaPlayer player2, ImageView playButton2)
	{
		this.player = player2;
        this.playButton = playButton2;
	}
}
