package com.example.joefuller;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.belveno.joefuller.R;

/**
 * Plays two themes. Each one has its own player and state counter.
 */
public class Songs extends MenuActivity {

	// Initialisations
	public MediaPlayer radioPlayer = null;
	public MediaPlayer filmPlayer = null; 
	/**
	 * State per theme: 0 means no active player, 1 means playing, 2 means paused.
	 */
	public int radioState = 0;
	public int filmState = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songs);	
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Identifies the sounds screen buttons with java	
		final View playButton1 = findViewById(R.id.showplay);
		final View stopButton1 = findViewById(R.id.showstop);	
		final View playButton2 = findViewById(R.id.filmplay);
		final View stopButton2 = findViewById(R.id.filmstop);
		
		// Handles the play theme 1 button press, plays the theme when button is first pressed, pauses when pressed afterwards
		playButton1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// The play button toggles between playing (1) and paused (2). A new player is only
				// created from state 0.
				if (radioState == 1) {
					radioPlayer.pause();
					radioState = 2;
					playButton1.setBackgroundResource(R.drawable.play2round);
				}
				else if (radioState == 0) {
					// Play the sound file	
					radioPlayer = MediaPlayer.create(Songs.this, R.raw.joe_show_theme);
					radioPlayer.start();
					playButton1.setBackgroundResource(R.drawable.pause2flat);
					stopButton1.setBackgroundResource(R.drawable.stop2round);
					radioState = 1;
					
					// When the theme finishes, the player is released and the state returns to 0,
					// so the next press creates a fresh player.
					radioPlayer.setOnCompletionListener(new OnCompletionListener(){

						public void onCompletion(MediaPlayer mp) {
							mp.release();
							radioState = 0;
							playButton1.setBackgroundResource(R.drawable.play2round);
							stopButton1.setBackgroundResource(R.drawable.stop2inactiveround);
						}}
					);
				}
				else if (radioState == 2) {
					radioPlayer.start();
					radioState = 1;
					playButton1.setBackgroundResource(R.drawable.pause2flat);
				}
			}
		});

		// Handles the stop theme 1 button press, stops the theme from playing
		stopButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Acts only when a player exists (state 1 or 2). The player is reset, then
				// released and dropped, and the buttons show the stopped look.
				if (radioState != 0) {
					radioPlayer.reset();
					radioPlayer.release();
					radioPlayer = null;
					playButton1.setBackgroundResource(R.drawable.play2round);
					stopButton1.setBackgroundResource(R.drawable.stop2inactiveround);
					radioState = 0;
				}
			}
		});
		
		// Handles the play theme 2 button press, plays the theme when button is first pressed, pauses when pressed afterwards
		playButton2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Same three-state machine as theme 1, applied to filmPlayer and filmState.
				if (filmState == 1) {
					filmPlayer.pause();
					filmState = 2;
					playButton2.setBackgroundResource(R.drawable.play2round);
				}
				else if (filmState == 0) {
					// Play the sound file	
					filmPlayer = MediaPlayer.create(Songs.this, R.raw.films_theme);
					filmPlayer.start();
					playButton2.setBackgroundResource(R.drawable.pause2flat);
					stopButton2.setBackgroundResource(R.drawable.stop2round);
					filmState = 1;
					filmPlayer.setOnCompletionListener(new OnCompletionListener(){

						public void onCompletion(MediaPlayer mp) {
							mp.release();
							filmState = 0;
							playButton2.setBackgroundResource(R.drawable.play2round);
							stopButton2.setBackgroundResource(R.drawable.stop2inactiveround);
						}}
					);
				}
				else if (filmState == 2) {
					filmPlayer.start();
					filmState = 1;
					playButton2.setBackgroundResource(R.drawable.pause2flat);
				}
			}
		});

		// Handles the stop theme 2 button press, stops the theme from playing
		stopButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (filmState != 0) {
					filmPlayer.reset();
					filmPlayer.release();
					filmPlayer = null;
					playButton2.setBackgroundResource(R.drawable.play2round);
					stopButton2.setBackgroundResource(R.drawable.stop2inactiveround);
					filmState = 0;
				}
			}
		});
	}

	// A paused theme can't be resumed once the screen is gone, so its player is released here
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (radioState == 2) {
			radioPlayer.release();
		}
		if (filmState == 2) {
			filmPlayer.release();
		}
	}
}
