/*
 * Shows the app's home grid of twelve category tiles and opens the matching category screen when a
 * tile is tapped. onCreate fills the grid from mThumbIds through GridAdapter, hides the action bar
 * and sets the title font, and onItemClick maps the tapped position to a target activity. Pressing
 * back does not leave at once: it raises a yes/no dialog, and only YES finishes the activity.
 */
package com.lordeto.main;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lordeto.Adapter.GridAdapter;
import com.lordeto.amusementpark.ParkActivity;
import com.lordeto.banksandatms.BanksandAtmsActivity;
import com.lordeto.classified.Classifieds_Activity;
import com.lordeto.emergency.EmergencyActivity;
import com.lordeto.hotels.HotelsandRestaurent;
import com.lordeto.jobs.JobsActivity;
import com.lordeto.malls.MallsActivity;
import com.lordeto.movies.Movies_Activity;
import com.lordeto.news.NewsActivity;
import com.lordeto.picnic.PicnicActivity;
import com.lordeto.supermarket.GroceryandSupermarket;
import com.lordeto.weather.WeatherActivity;
import com.evrafen.lordeto.R;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
	ActionBar actionbar;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GridView g = (GridView)findViewById(R.id.myGrid);
		g.setAdapter(new GridAdapter(this, mThumbIds, mThumbNames));
		// The up arrow is only enabled from API 11, the level that introduced the framework action
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		actionbar = getActionBar();
		actionbar.hide();
		
		// The activity itself is the click listener, so taps arrive in onItemClick below.
		g.setOnItemClickListener(this);
		mTitleText = (TextView) findViewById(R.id.title);
		// The typeface is read from the app's assets folder each time the screen is created.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/myFont.ttf");
		mTitleText.setTypeface(font);
	}
	String[] mThumbNames;
	/**
	 * Drawable ids in tile order. Index i here must match case i in onItemClick, so a new tile
	 * needs both an entry here and a new case, and the two must be reordered together.
	 */
	private int[] mThumbIds = {
			  
            R.drawable.jobs_icon,
            R.drawable.news_icon,
            R.drawable.attraction_icon,
            R.drawable.movietiming_icon,
            R.drawable.amusement_icon,
            R.drawable.emergency_icon,
            R.drawable.classifieds_icon,
            R.drawable.shoppingmall_icon,
            R.drawable.bank_icon,
            R.drawable.supermarket_icon,
            R.drawable.hotel_icon,
            R.drawable.weather_icon,
           
            

    };
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is the tapped tile's index, 0 to 11, and any other value matches no case, so
		// nothing starts. For example, the third icon, attraction_icon at index 2, opens
		// PicnicActivity.
		switch(position){
		 case 0:
				Intent jobs = new Intent(MainActivity.this,JobsActivity.class);
				this.startActivity(jobs);
				break;
		case 1:
			Intent news = new Intent(MainActivity.this,NewsActivity.class);
			this.startActivity(news);
			break;
		case 2:
			Intent picnic_spot = new Intent(MainActivity.this,PicnicActivity.class);
			this.startActivity(picnic_spot);
			break;
		case 3:
			Intent airtimings = new Intent(MainActivity.this, Movies_Activity.class);
			this.startActivity(airtimings);
			break;
		case 4:
			Intent park = new Intent(MainActivity.this, ParkActivity.class);
			this.startActivity(park);
			break;
			
		case 5:
			Intent emergency_contact = new Intent(MainActivity.this,EmergencyActivity.class);
			this.startActivity(emergency_contact);
			break;
		case 6:
			Intent classified = new Intent(MainActivity.this,Classifieds_Activity.class);
			this.startActivity(classified);
			break;
		case 7:
			Intent malls = new Intent(MainActivity.this, MallsActivity.class);
			this.startActivity(malls);
			break;
		case 8:
			Intent banksatms = new Intent(MainActivity.this,BanksandAtmsActivity.class);
			this.startActivity(banksatms);
			break;
		case 9:
			Intent supermarket = new Intent(MainActivity.this,GroceryandSupermarket.class);
			this.startActivity(supermarket);
			break;
		case 10:
			Intent hotels = new Intent(MainActivity.this,HotelsandRestaurent.class);
			this.startActivity(hotels);
			break;
		case 11:
			Intent weather = new Intent(MainActivity.this,WeatherActivity.class);
			this.startActivity(weather);
			break;
			
		}
		
	}
	TextView mTitleText;
	
	@Override
	@SuppressLint("NewApi")public void onBackPressed() {
		backButtonHandler("Exit Alert");

	}
	
	/**
	 * Builds and shows a two-button confirm dialog titled with the given text. YES dismisses it
	 * and then finishes this activity; NO only cancels the dialog, so the user stays on the grid.
	 */
	public void backButtonHandler(String Title) {

		AlertDialog.Builder closing = new AlertDialog.Builder(this);
		
		closing.setTitle(Title);
		closing.setMessage("Do you want to exit?");
		closing.setPositiveButton("YES",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});

		closing.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		closing.show();
	}
	

}
