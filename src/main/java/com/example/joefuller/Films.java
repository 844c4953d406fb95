/*
 * Builds a screen of film buttons that all share one click listener. On a click, the listener
 * turns the clicked view's resource entry name into a web page address and starts an ACTION_VIEW
 * intent, so the system picks an app to show the page.
 */
package com.example.joefuller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.belveno.joefuller.R;

/**
 * Films screen. Each button opens its film's web page in a viewer.
 */
public class Films extends MenuActivity {

	/**
	 * Each id here is looked up only after the layout is set; an id missing from the films layout
	 * makes findViewById return null, and setting the listener on it then throws.
	 */
	private static final int[] buttons = { R.id.introbtn, R.id.themebtn, R.id.trailerbtn, R.id.teletubeatsbtn,
			R.id.singaroundbtn, R.id.networkrailbtn, R.id.nakedlegclubbtn, R.id.joeballbtn, R.id.embarassingbtn,
			R.id.bingbtn, R.id.londonbtn, R.id.igloviebtn, R.id.thingsbtn, R.id.rugbybtn, R.id.skatingbtn,
			R.id.americanbtn, R.id.spainbtn, R.id.scooterbtn, R.id.golfbtn, R.id.swampbtn, R.id.outtakebtn,
			R.id.musiclife, R.id.movesjoker, R.id.karaoke, R.id.plasticine, R.id.jokerizing, R.id.fourthousand,
			R.id.language };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.films);

		// The film's page is named by the button's id, less a trailing "btn"
		OnClickListener open = new OnClickListener() {

			@Override
			public void onClick(View view) {
				// For example, introbtn gives intro, while musiclife has no btn suffix and is kept
				// whole; the $ anchor stops a btn inside a name from being cut.
				String film = getResources().getResourceEntryName(view.getId()).replaceFirst("btn$", "");
				Uri page = Uri.parse("http://www.updates.example/app/films/" + film + ".html");
				startActivity(new Intent(Intent.ACTION_VIEW, page));
			}
		};
		for (int button : buttons) {
			findViewById(button).setOnClickListener(open);
		}
	}
}
