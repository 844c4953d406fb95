package com.example.joefuller;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.belveno.joefuller.R;

/**
 * Base class that gives each screen the shared options menu with the two about entries.
 */
public class MenuActivity extends Activity {
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		// The menu is inflated from R.layout.menu.
		getMenuInflater().inflate(R.layout.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case R.id.aboutauthor:
	    	aboutAuthor();
	    	break;
	    case R.id.aboutapp:
	    	aboutApp();
	    	break;
	    default:
	        // Items not handled here go to the superclass. Handled items fall through to return
	        // true, which consumes the event.
	        return super.onOptionsItemSelected(item);
	    }
	    return true;
	}
	
	//Shows info on the "about the author" button
	private void aboutAuthor(){
		Context context = getApplicationContext();
		CharSequence text = "Developed by Alex Carter.\nIdeas and suggestions from Jamie Lowe, Morgan Hale and Robin Carter. We are indebted to Sam Ashby for agreeing to be the subject of this app.";
		// Long duration because the credits text is several lines.
		int duration = Toast.LENGTH_LONG;

		Toast toast = Toast.makeText(context, text, duration);
		toast.show();		
	}
	
	//Shows info on the "about the app" button
	private void aboutApp(){
		Context context = getApplicationContext();
		CharSequence text = "JOkEr version 8.4.6";
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, text, duration);
		toast.show();		
	}
}
