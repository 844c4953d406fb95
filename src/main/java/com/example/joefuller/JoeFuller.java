package com.example.joefuller;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.belveno.joefuller.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Main screen. Opens the sounds, films and songs screens, and shows an update string that is
 * fetched over HTTP and kept in shared preferences under the key "poo".
 */
public class JoeFuller extends MenuActivity {   

	/**
	 * Last update string shown. A failed fetch returns this same reference, so onPostExecute can
	 * tell a failure from a fresh download by identity.
	 */
	public static String saved;
	public static final String PREFS_NAME = "MyPrefsFile";
	public static String result = "";
	private static final Handler clearhandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Clears the update progress text
		TextView htmlprogress = (TextView)findViewById(R.id.updateprogress);
		htmlprogress.setText("");
		
		// Handles the sounds button press, starts intent for Sounds.java when pressed
		View sounds = findViewById(R.id.soundsbtn);
		sounds.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Starts the sounds activity
				Intent i = new Intent(JoeFuller.this, Sounds.class);
				JoeFuller.this.startActivity(i);
			}
		});
		
		// Handles the films button press, starts intent for Films.java when pressed
		View films = findViewById(R.id.filmsbtn);
		films.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Starts the films activity
				Intent i = new Intent(JoeFuller.this, Films.class);
				JoeFuller.this.startActivity(i);
			}
		});
		
		// Handles the music button press, starts intent for Songs.java when pressed
		View music = findViewById(R.id.musicbtn);
		music.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Starts the songs activity
				Intent i = new Intent(JoeFuller.this, Songs.class);
				JoeFuller.this.startActivity(i);
			}
		});	
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Handles the update button press, retrieves the update string for the textview when pressed
		View updateButton = findViewById(R.id.updatebtn);

		// Shows the last saved update string
		TextView htmltext = (TextView)findViewById(R.id.updatetext);
		// Falls back to the prompt text when nothing has been saved yet.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		result = settings.getString("poo", "Hit refresh to get the latest update!");
		htmltext.setText("\"" + result + "\"");
		// Keeps saved in step with the text on screen, so onPause and onStop write back the same
		// value when no refresh happens.
		saved = result;
		// Set on every resume; each call replaces the previous listener.
		updateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				new UpdateBox().execute();
			}
		});	
	}
	
	@Override
    protected void onPause() {
        super.onPause();

        // Saves the current update string so it isn't lost.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The key must match the one read in onResume.
        editor.putString("poo", saved);
        editor.commit();
    }

    @Override
    protected void onStop(){
        super.onStop();

        // Saves the current update string so it isn't lost.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("poo", saved);
        editor.commit();
    }
	

	/**
	 * Fetches the update off the UI thread. onPreExecute and onPostExecute run on the UI thread,
	 * so they may touch the views.
	 */
	private class UpdateBox extends AsyncTask<Void, String, String> {
		@Override
		protected void onPreExecute(){
			TextView htmlprogress = (TextView)findViewById(R.id.updateprogress);
			htmlprogress.setText("Refreshing...");
		}

		@Override
		protected String doInBackground(Void... params) {

			// Create a new HttpClient and Get header
			String result = "";
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			HttpGet httpGet = new HttpGet(
					"http://www.updates.example/app/strings.html");
			try
			{
				HttpResponse response = httpClient.execute(httpGet, localContext);
				// An error page is no update: the catch below treats it as a failed fetch
				if (response.getStatusLine().getStatusCode() >= 300) {
					throw new HttpResponseException(response.getStatusLine().getStatusCode(),
							response.getStatusLine().getReasonPhrase());
				}
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								response.getEntity().getContent()
								)
						);

				// Keeps the last line of the page
				String line = null;
				// Only the last line survives. An empty page gives "", which still counts as a
				// successful refresh.
				while((line = reader.readLine()) != null){
					result = line;
				}
				reader.close();
			} catch (ClientProtocolException e) {
				// Returns the saved reference itself, not a copy, so the identity check in
				// onPostExecute recognises the failure.
				result = saved;
			} catch (IOException e) {
				result = saved;
			}
			httpClient.getConnectionManager().shutdown();
			return result;
		}

		protected void onPostExecute(String result) {
			TextView htmlprogress = (TextView)findViewById(R.id.updateprogress);
			TextView htmltext = (TextView)findViewById(R.id.updatetext);
			// Reference comparison: any string read from the page passes, even when its text
			// equals the saved one.
			if (result != saved) {
				htmlprogress.setText("Refresh successful!");
				htmltext.setText("\"" + result + "\"");
			} else {
				htmlprogress.setText("This feature requires internet. Obviously.");
			}
			saved = result;
			// Clears the progress message 2000 ms (2 seconds) later.
			clearhandler.postDelayed(clearmsg, 2000);
		}
	}
	
	// Clears the refresh text after a few seconds
	private final Runnable clearmsg = new Runnable(){
		public void run() {
			((TextView)findViewById(R.id.updateprogress)).setText("");
		}
	};
}
