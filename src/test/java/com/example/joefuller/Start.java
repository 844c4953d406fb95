package com.example.joefuller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's launcher screen in Robolectric and prints what it shows, one text a line.
 * Not a test: the plain test run leaves it out; `mvn -q test -Dtest=Start` runs it (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void main() {
		JoeFuller main = Robolectric.buildActivity(JoeFuller.class).setup().get();
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
