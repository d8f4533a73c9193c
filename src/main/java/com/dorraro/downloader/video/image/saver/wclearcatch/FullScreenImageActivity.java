/*
 * Shows one image full screen: the "imagepath" extra gives both the title, as the file's last path
 * segment, and the image, parsed as a URI; the back control gets a BackClickListener bound to this
 * activity.
 */
package com.dorraro.downloader.video.image.saver.wclearcatch;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorraro.downloader.video.image.saver.R;

import app.cache.album.BackClickListener;

import java.io.File;

public class FullScreenImageActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageview);
		// There is no check on this value: getExtras() and the "imagepath" string must both be
		// present before File and Uri.parse use it.
		String imagePath = getIntent().getExtras().getString("imagepath");
		File file = new File(imagePath);
		((TextView) findViewById(R.id.txtname)).setText(file.getName());
		((ImageView) findViewById(R.id.img_fullview)).setImageURI(Uri.parse(imagePath));
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
	}
}
