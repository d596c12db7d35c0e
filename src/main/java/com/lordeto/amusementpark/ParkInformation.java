/*
 * Shows one park's details received as string extras from ParkActivity. Seven text fields are each
 * wrapped in a justified paragraph and rendered with Html.fromHtml. The action bar is titled with
 * the category and uses an asset font. A ViewFlipper is filled with four drawables, chosen by
 * matching the park name case-insensitively against six fixed names; when no name matches, the
 * flipper stays empty. The map menu item parses the stored coordinates and opens MapDirection with
 * them as doubles.
 */
package com.lordeto.amusementpark;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lordeto.locations.MapDirection;
import com.lordeto.utils.LordeToUtils;
import com.evrafen.lordeto.R;

public class ParkInformation extends ActionBarActivity {
	ViewFlipper mViewflipper;
	ActionBar actionBar;
	String category,latitude,longitude;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_aprk);
		// getExtras() is dereferenced directly, so this screen must be started with extras
		// present.
		category=getIntent().getExtras().getString("category");
		
		String name= getIntent().getExtras().getString("name");
			String location= getIntent().getExtras().getString("location");
			String rides=getIntent().getExtras().getString("rides");
			String food=getIntent().getExtras().getString("food");
			String moreinformation=getIntent().getExtras().getString("moreinformation");
			String timing=getIntent().getExtras().getString("timing");
			String entry_fee=getIntent().getExtras().getString("entry_fee");
			String contact=getIntent().getExtras().getString("contact");
			latitude=getIntent().getExtras().getString("latitude");
			longitude=getIntent().getExtras().getString("longitude");
			Log.e("location", location);
		actionBar=getSupportActionBar();
		int actionBarTitle = getResources().getIdentifier(
                "action_bar_title",
                "id",
                "android");
        TextView aBarTitleView = (TextView)findViewById(actionBarTitle);
		 Typeface font = Typeface.createFromAsset( getAssets(), "fonts/myFont.ttf" );
        aBarTitleView.setTypeface(font);
		actionBar.setTitle(category);
		actionBar.setDisplayHomeAsUpEnabled(true);
			
	 TextView Fee=(TextView)findViewById(R.id.tvfee);
	 TextView Food=(TextView)findViewById(R.id.tvfood);
     TextView Timings=(TextView)findViewById(R.id.tvTiming);
	 TextView Location=(TextView)findViewById(R.id.tvLocation);
	 TextView Contact=(TextView)findViewById(R.id.tvContact);
	 TextView Rides=(TextView)findViewById(R.id.tvRides);
	 TextView more=(TextView)findViewById(R.id.tvmore);
	 mViewflipper=(ViewFlipper)findViewById(R.id.viewflipper);
	
		// String concatenation turns a null extra into the text "null". Any HTML markup in server
		// text is rendered rather than shown literally.
		Fee.setText(Html.fromHtml(" <p align=\"justify\">"+entry_fee+"</p>"));
		Food.setText(Html.fromHtml("<p align=\"justify\">"+food+"</p>"));
		Timings.setText(Html.fromHtml("<p align=\"justify\">"+timing+"</p>"));
		Location.setText(Html.fromHtml("<p align=\"justify\">"+location+"</p>"));
		Contact.setText(Html.fromHtml("<p align=\"justify\">"+contact+"</p>"));
	    Rides.setText(Html.fromHtml("<p align=\"justify\">"+rides+"</p>"));
	    more.setText(Html.fromHtml("<p align=\"justify\">"+moreinformation+"</p>"));
		
		 // Matches the server-supplied name, not the tile label. Example: "QUEENSLAND" matches
		 // this branch, but the label "Queens Land" would not.
		 if(name.equalsIgnoreCase("Queensland")){
			 for (int i = 0; i < queen.length; i++)
					setFlipperImage(queen[i]);
		 
		 }
		 else if(name.equalsIgnoreCase("Kishkinta")){
			 for (int i = 0; i < kish.length; i++)
					setFlipperImage(kish[i]);
					}
		 else if(name.equalsIgnoreCase("MGM Dizzee World")){
			 for (int i = 0; i < mgm.length; i++)
					setFlipperImage(mgm[i]);
					 
		 }
		 else if(name.equalsIgnoreCase("DASH N SPLASH HAS BEEN CLOSED AND WILL NOT BE OPERATING ANYMORE")){
			 for (int i = 0; i < dashnsplash.length; i++)
					setFlipperImage(dashnsplash[i]);
		 
		 }
		 else if(name.equalsIgnoreCase("EVP WORLD Amusement Park")){
			 for (int i = 0; i < evpworld.length; i++)
					setFlipperImage(evpworld[i]);
		 
		 }
		 else if(name.equalsIgnoreCase("vgp universal kingdom")){
			 for (int i = 0; i < vgp.length; i++)
					setFlipperImage(vgp[i]);
		 
		 }
	}
	/**
	 * Appends one ImageView with the drawable as its background. The order of calls sets the order
	 * in which the flipper shows the images.
	 */
	private void setFlipperImage(int res) {
		  Log.i("Set Filpper Called", res+"");
		  ImageView image = new ImageView(getApplicationContext(),null,R.style.myImageView);
		  image.setBackgroundResource(res);
		  mViewflipper.addView(image);
		  }
	/**
	 * Although declared below onCreate, these are instance field initializers, so they are set
	 * before onCreate runs.
	 */
	private Integer[] queen={R.drawable.queen1,R.drawable.queen3,R.drawable.queen4,R.drawable.queen5};
	 private Integer[] kish={R.drawable.kish1,R.drawable.kish2,R.drawable.kish3,R.drawable.kish4};
	 private Integer[] mgm={R.drawable.mgm1,R.drawable.mgm2,R.drawable.mgm3,R.drawable.mgm4};
	 private Integer[] dashnsplash={R.drawable.dnf1,R.drawable.dnf2,R.drawable.dnf3,R.drawable.dnf4};
	 private Integer[] evpworld={R.drawable.evp1,R.drawable.evp2,R.drawable.evp3,R.drawable.evp4};
	 private Integer[] vgp={R.drawable.vgp1,R.drawable.vgp2,R.drawable.vgp3,R.drawable.vgp4};
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.map, menu);
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean handled;
			switch (item.getItemId()) {
			case R.id.map:
				Intent i=new Intent(ParkInformation.this,MapDirection.class);
				// Both coordinates must be numeric strings. The "" that ParkActivity sends for a
				// missing key opens no map.
				try {
					i.putExtra("latitude",Double.parseDouble(latitude));
					i.putExtra("longitude",Double.parseDouble(longitude));
					startActivity(i);
				} catch (NumberFormatException e) {
					LordeToUtils.ShowToast(ParkInformation.this, "Location not available");
				}
				// The item counts as handled even when the coordinates failed to parse and no map
				// opened.
				handled=true;
				break;
			default:
				// Any other item, including the up button enabled in onCreate, is left to the
				// superclass handling.
				handled=super.onOptionsItemSelected(item);
			}
			return handled;
		
		}
}
