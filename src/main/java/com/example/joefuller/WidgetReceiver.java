/*
 * On each broadcast it receives, picks one of fifteen sound clips at random, starts playing it at
 * once, and releases that player when playback finishes. No state is kept between broadcasts: each
 * one creates its own player.
 */
package com.example.joefuller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.belveno.joefuller.R;

public class WidgetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// plays a random sound clip file when the widget is pressed
		MediaPlayer myPlayer;
    	// Math.random() gives a value in [0, 1), so fifteen times it, rounded up, falls in 0 to
    	// 15; for example 0.5 gives 7.5, which rounds to 8 and plays precision_instrument.
    	int i = (int)Math.ceil((float)Math.random()*15);
    	switch(i) 
    	{
    	case (1):
        	myPlayer = MediaPlayer.create(context, R.raw.you_may_remember);
    		break;
    	case (2):
        	myPlayer = MediaPlayer.create(context, R.raw.dave);
    		break;
    	case (3):
        	myPlayer = MediaPlayer.create(context, R.raw.dee_dee);
    		break;
    	case (4):
        	myPlayer = MediaPlayer.create(context, R.raw.friend_and_relations);
    		break;
    	case (5):
        	myPlayer = MediaPlayer.create(context, R.raw.game_fuller);
    		break;
    	case (6):
        	myPlayer = MediaPlayer.create(context, R.raw.load_of_cheese);
    		break;
    	case (7):
        	myPlayer = MediaPlayer.create(context, R.raw.piece_of_cheese);
    		break;
    	case (8):
        	myPlayer = MediaPlayer.create(context, R.raw.precision_instrument);
    		break;
    	case (9):
        	myPlayer = MediaPlayer.create(context, R.raw.precision_technology);
    		break;
    	case (10):
        	myPlayer = MediaPlayer.create(context, R.raw.shaa_laa_bing);
    		break;
    	case (11):
        	myPlayer = MediaPlayer.create(context, R.raw.too_early);
    		break;
    	case (12):
        	myPlayer = MediaPlayer.create(context, R.raw.train);
    		break;
    	case (13):
        	myPlayer = MediaPlayer.create(context, R.raw.what_a_joke);
    		break;
    	case (14):
        	myPlayer = MediaPlayer.create(context, R.raw.yeah);
    		break;
    	case (15):
        	myPlayer = MediaPlayer.create(context, R.raw.you_joker);
    		break;
    	// Reached only when i is 0, which needs Math.random() to return exactly zero.
    	default:
        	myPlayer = MediaPlayer.create(context, R.raw.joe_show_theme);
    		break;
    	}
    	myPlayer.start();
    	
		// The receiver keeps no reference to the player after onReceive returns, so this callback
		// is where it is released.
		myPlayer.setOnCompletionListener(new OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}
}
