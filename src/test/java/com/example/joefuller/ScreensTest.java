/*
 * Robolectric tests for the sound, film, songs and widget screens. A before-step makes every media
 * player report a playable clip and records each shadow player in creation order, so last() is the
 * newest player the app made. clip() builds the data source that a raw resource id maps to, so
 * tests compare what was loaded with what a button should play. background() reads the drawable
 * resource each view was last given.
 */
package com.example.joefuller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.belveno.joefuller.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	// Every player the app makes, in order
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void clips() {
		// MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay, so any raw source
		// plays at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// Catches players made by MediaPlayer.create inside the app as well as any made here.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private static DataSource clip(int raw) {
		// This is the package-scoped android.resource URI form, with the numeric raw id as its
		// path.
		return DataSource.toDataSource("android.resource://com.belveno.joefuller/" + raw);
	}

	private ShadowMediaPlayer last() {
		// Throws if no player has been made yet.
		return players.get(players.size() - 1);
	}

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void soundButtonsPlayTheirOwnClips() {
		Sounds sounds = Robolectric.setupActivity(Sounds.class);
		sounds.findViewById(R.id.growl).performClick();
		assertEquals(clip(R.raw.growl), last().getDataSource());
		assertEquals(State.STARTED, last().getState());
		// The button friends_and_relations maps to raw friend_and_relations, and checking this
		// last pair shows the two Sounds arrays line up by index to the end.
		sounds.findViewById(R.id.friends_and_relations).performClick();
		assertEquals(clip(R.raw.friend_and_relations), last().getDataSource());
		assertEquals(State.STARTED, last().getState());
	}

	@Test
	public void filmButtonsOpenTheirOwnPages() {
		Films films = Robolectric.setupActivity(Films.class);
		films.findViewById(R.id.introbtn).performClick();
		Intent intent = shadowOf(films).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// intro is introbtn with its btn suffix removed.
		assertEquals("http://www.updates.example/app/films/intro.html", intent.getDataString());
		films.findViewById(R.id.musiclife).performClick();
		assertEquals("http://www.updates.example/app/films/musiclife.html",
				shadowOf(films).getNextStartedActivity().getDataString());
	}

	@Test
	public void songsPlayPauseResumeStopAndEnd() {
		ActivityController<Songs> screen = Robolectric.buildActivity(Songs.class).setup();
		Songs songs = screen.get();
		View play = songs.findViewById(R.id.showplay);
		View stop = songs.findViewById(R.id.showstop);

		// Play, pause, resume, stop: states go STARTED, PAUSED, STARTED, END, and the play button
		// swaps between pause and play drawables while stop shows active or inactive.
		play.performClick();
		assertEquals(clip(R.raw.joe_show_theme), last().getDataSource());
		assertEquals(State.STARTED, last().getState());
		assertEquals(R.drawable.pause2flat, background(play));
		assertEquals(R.drawable.stop2round, background(stop));
		play.performClick();
		assertEquals(State.PAUSED, last().getState());
		assertEquals(R.drawable.play2round, background(play));
		play.performClick();
		assertEquals(State.STARTED, last().getState());
		assertEquals(R.drawable.pause2flat, background(play));
		stop.performClick();
		assertEquals(State.END, last().getState());
		assertEquals(R.drawable.play2round, background(play));
		assertEquals(R.drawable.stop2inactiveround, background(stop));

		// Completion, like stop, must reset both buttons, and the next play must build a new
		// player instead of reusing the ended one.
		play.performClick();
		MediaPlayer ended = songs.radioPlayer;
		last().invokeCompletionListener();
		assertEquals(R.drawable.play2round, background(play));
		assertEquals(R.drawable.stop2inactiveround, background(stop));
		play.performClick();
		assertNotSame(ended, songs.radioPlayer);
		assertEquals(State.STARTED, last().getState());

		// A paused theme's player is freed when the screen goes
		play.performClick();
		// Destroying the screen must release the paused player, moving it to END.
		screen.pause().stop().destroy();
		assertEquals(State.END, last().getState());
	}

	@Test
	public void widgetButtonPlaysARandomClip() throws Exception {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int widget = widgets.createWidget(Widget.class, R.layout.widget);
		// The click fires the widget's pending broadcast; idling the main looper delivers it to
		// the receiver.
		widgets.getViewFor(widget).findViewById(R.id.widgetbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		List<DataSource> clips = new ArrayList<>();
		// Since the clip is picked at random, every raw resource counts as a valid choice; the
		// test checks only membership, a single player and its STARTED state.
		for (java.lang.reflect.Field raw : R.raw.class.getFields()) {
			clips.add(clip(raw.getInt(null)));
		}
		assertEquals(1, players.size());
		assertEquals(true, clips.contains(last().getDataSource()));
		assertEquals(State.STARTED, last().getState());
	}
}
