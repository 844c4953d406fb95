package com.example.joefuller;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.belveno.joefuller.R;

/**
 * Sound clips screen. Each button plays the clip that its id names.
 */
public class Sounds extends MenuActivity {

	// The buttons, and the clip each one plays, at the same place in both lists
	private static final int[] buttons = { R.id.growl, R.id.service_church, R.id.dave, R.id.dee_dee,
			R.id.you_may_remember, R.id.game_fuller, R.id.load_of_cheese, R.id.what_a_joke, R.id.yeah,
			R.id.piece_of_cheese, R.id.precision_instrument, R.id.precision_technology, R.id.shaa_laa_bing,
			R.id.too_early, R.id.train, R.id.waterjoke, R.id.you_joker, R.id.medley, R.id.friends_and_relations };
	private static final int[] clips = { R.raw.growl, R.raw.service_church, R.raw.dave, R.raw.dee_dee,
			R.raw.you_may_remember, R.raw.game_fuller, R.raw.load_of_cheese, R.raw.what_a_joke, R.raw.yeah,
			R.raw.piece_of_cheese, R.raw.precision_instrument, R.raw.precision_technology, R.raw.shaa_laa_bing,
			R.raw.too_early, R.raw.train, R.raw.waterjoke, R.raw.you_joker, R.raw.medley, R.raw.friend_and_relations };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sounds);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		for (int i = 0; i < buttons.length; i++) {
			final int clip = clips[i];
			findViewById(buttons[i]).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// Plays the clip, and releases its player once the clip ends
					MediaPlayer myPlayer = MediaPlayer.create(Sounds.this, clip);
					myPlayer.start();
					myPlayer.setOnCompletionListener(new OnCompletionListener(){
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
				}
			});
		}
	}
}
