/*
 * Robolectric tests of the launcher screen: its first texts, its navigation buttons, the about
 * menu toasts and the refresh flow. Refresh work goes to a paused executor, so each test can see
 * the in-progress text before it runs the queued work and idles the main looper to deliver
 * results. One test serves the stub page from a local HTTP server and checks that the update
 * outlives the activity; another starts no server and expects the failure text.
 */
package com.example.joefuller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.belveno.joefuller.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoeFullerTest {

	/**
	 * Holds background work queued instead of running it, so refresh() can check the in-progress
	 * text before anything finishes.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();
	private ActivityController<JoeFuller> controller;
	private JoeFuller main;

	@Before
	public void start() {
		// Set before the activity is built, so tasks the screen starts go to the paused executor.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		controller = Robolectric.buildActivity(JoeFuller.class).setup();
		main = controller.get();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * The order matters: click, check the progress text while the work is still queued, run the
	 * background work, then idle the main looper so the results reach the views.
	 */
	private void refresh() {
		main.findViewById(R.id.updatebtn).performClick();
		assertEquals("Refreshing...", text(R.id.updateprogress));
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsThePromptAndAnEmptyProgressLine() {
		assertEquals("\"Hit refresh to get the latest update!\"", text(R.id.updatetext));
		assertEquals("", text(R.id.updateprogress));
	}

	@Test
	public void eachButtonOpensItsScreen() {
		int[] buttons = { R.id.soundsbtn, R.id.filmsbtn, R.id.musicbtn };
		Class<?>[] screens = { Sounds.class, Films.class, Songs.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// Each click records one started intent, and getNextStartedActivity takes it off, so
			// check i sees only button i's intent.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aboutMenuShowsItsToasts() {
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(R.id.aboutauthor));
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Developed by Alex Carter."));
		main.onOptionsItemSelected(menu.findItem(R.id.aboutapp));
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		assertEquals("JOkEr version 8.4.6", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshShowsTheLastLineOfTheStubPageAndKeepsIt() throws Exception {
		byte[] page = Files.readAllBytes(Paths.get("stubs/www/app/strings.html"));
		// The server is stopped in finally, so a failing refresh() does not leave port 80 bound
		// for later tests.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/app/strings.html", exchange -> {
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		try {
			refresh();
		} finally {
			server.stop(0);
		}
		// split drops trailing empty strings, so a page ending in lines A, B and a newline still
		// gives B, shown wrapped in quotes.
		String[] lines = new String(page, StandardCharsets.UTF_8).split("\n");
		String update = "\"" + lines[lines.length - 1] + "\"";
		assertEquals("Refresh successful!", text(R.id.updateprogress));
		assertEquals(update, text(R.id.updatetext));
		// After two seconds of main-looper time, the success message has been cleared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("", text(R.id.updateprogress));

		// A fresh activity, built after the old one is stopped, must show the same update, so the
		// text has to be kept outside the activity instance.
		controller.pause().stop();
		main = Robolectric.buildActivity(JoeFuller.class).setup().get();
		assertEquals(update, text(R.id.updatetext));
	}

	@Test
	public void refreshWithoutAServerKeepsTheLine() {
		refresh();
		assertEquals("This feature requires internet. Obviously.", text(R.id.updateprogress));
		assertEquals("\"Hit refresh to get the latest update!\"", text(R.id.updatetext));
	}
}
