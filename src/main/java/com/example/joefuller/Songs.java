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
	public int radioCount = 0;
	public int filmCount = 0;
	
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
				if (radioCount == 1) {
					radioPlayer.pause();
					radioCount = 2;
					playButton1.setBackgroundResource(R.drawable.play2round);
				}
				else if (radioCount == 0) {
					// Play the sound file	
					radioPlayer = MediaPlayer.create(Songs.this, R.raw.joe_show_theme);
					radioPlayer.start();
					playButton1.setBackgroundResource(R.drawable.pause2flat);
					stopButton1.setBackgroundResource(R.drawable.stop2round);
					radioCount = 1;
					
					// When the theme finishes, the player is released and the state returns to 0,
					// so the next press creates a fresh player.
					radioPlayer.setOnCompletionListener(new OnCompletionListener(){

						public void onCompletion(MediaPlayer mp) {
							mp.release();
							radioCount = 0;
							playButton1.setBackgroundResource(R.drawable.play2round);
							stopButton1.setBackgroundResource(R.drawable.stop2inactiveround);
						}}
					);
				}
				else if (radioCount == 2) {
					radioPlayer.start();
					radioCount = 1;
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
				if (radioCount != 0) {
					radioPlayer.reset();
					radioPlayer.release();
					radioPlayer = null;
					playButton1.setBackgroundResource(R.drawable.play2round);
					stopButton1.setBackgroundResource(R.drawable.stop2inactiveround);
					radioCount = 0;
				}
			}
		});
		
		// Handles the play theme 2 button press, plays the theme when button is first pressed, pauses when pressed afterwards
		playButton2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Same three-state machine as theme 1, applied to filmPlayer and filmCount.
				if (filmCount == 1) {
					filmPlayer.pause();
					filmCount = 2;
					playButton2.setBackgroundResource(R.drawable.play2round);
				}
				else if (filmCount == 0) {
					// Play the sound file	
					filmPlayer = MediaPlayer.create(Songs.this, R.raw.films_theme);
					filmPlayer.start();
					playButton2.setBackgroundResource(R.drawable.pause2flat);
					stopButton2.setBackgroundResource(R.drawable.stop2round);
					filmCount = 1;
					filmPlayer.setOnCompletionListener(new OnCompletionListener(){

						public void onCompletion(MediaPlayer mp) {
							mp.release();
							filmCount = 0;
							playButton2.setBackgroundResource(R.drawable.play2round);
							stopButton2.setBackgroundResource(R.drawable.stop2inactiveround);
						}}
					);
				}
				else if (filmCount == 2) {
					filmPlayer.start();
					filmCount = 1;
					playButton2.setBackgroundResource(R.drawable.pause2flat);
				}
			}
		});

		// Handles the stop theme 2 button press, stops the theme from playing
		stopButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (filmCount != 0) {
					filmPlayer.reset();
					filmPlayer.release();
					filmPlayer = null;
					playButton2.setBackgroundResource(R.drawable.play2round);
					stopButton2.setBackgroundResource(R.drawable.stop2inactiveround);
					filmCount = 0;
				}
			}
		});
	}

	// A paused theme can't be resumed once the screen is gone, so its player is released here
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (radioCount == 2) {
			radioPlayer.release();
		}
		if (filmCount == 2) {
			filmPlayer.release();
		}
	}
}
