/*
 * Shows one mall's details received as Intent extras from MallsActivity: address, landmark,
 * contact number and long description in text views, four local photos in a ViewFlipper, and a map
 * menu action. onCreate reads the extras, titles the action bar with the category, and picks the
 * photo array by matching category against thirteen fixed mall names. The coordinates are kept in
 * fields so the map item can later parse them and open MapDirection. That happens only if the
 * connectivity status saved at creation is not the offline string.
 */
package com.lordeto.malls;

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
import com.lordeto.utils.NetworkUtil;
import com.evrafen.lordeto.R;

public class MallsInformation extends ActionBarActivity {

	/**
	 * Four photo drawables per mall, one array for each name in the onCreate chain.
	 */
	int[] ea_Images = {R.drawable.ea1,R.drawable.ea2,R.drawable.ea3,R.drawable.ea4};
	int[] cc_Images = {R.drawable.citycenter1,R.drawable.citycenter2,R.drawable.citycenter3,R.drawable.citycenter4};
	int[] sp_Images = {R.drawable.sp1,R.drawable.sp2,R.drawable.sp3,R.drawable.sp4};
	int[] pm_Images = {R.drawable.pm1,R.drawable.pm2,R.drawable.pm3,R.drawable.pm4};
	int[] abi_Images = {R.drawable.abi1,R.drawable.abi2,R.drawable.abi3,R.drawable.abi4};
	int[] sky_Images = {R.drawable.sky1,R.drawable.sky2,R.drawable.sky3,R.drawable.sky4};
	int[] fm_Images = {R.drawable.forum1,R.drawable.forum2,R.drawable.forum3,R.drawable.forum4};
	int[] gm_Images = {R.drawable.grand1,R.drawable.grand2,R.drawable.grand3,R.drawable.grand4};
	int[] cmm_Images = {R.drawable.cmm1,R.drawable.cmm2,R.drawable.cmm3,R.drawable.cmm4};
	int[] cp_Images = {R.drawable.coroplaz1,R.drawable.coroplaz2,R.drawable.coroplaz3,R.drawable.coroplaz4};
	int[] sm_Images = {R.drawable.sm1,R.drawable.sm2,R.drawable.sm3,R.drawable.sm4};
	int[] rm_Images = {R.drawable.rm1,R.drawable.rm2,R.drawable.rm3,R.drawable.rm4};
	int[] mjm_Images = {R.drawable.mjm1,R.drawable.mjm2,R.drawable.mjm3,R.drawable.mjm4};
	
	ViewFlipper viewFlipper ;
	String category;
	private String conn;
	String latitude;
	String longitude;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_malls);
		// Each value is read from the starting Intent's extras bundle. The title comes from
		// category; the name extra MallsActivity also sends is not read.
		category = getIntent().getExtras().getString("category");
		String address = getIntent().getExtras().getString("address");
		String long_description = getIntent().getExtras().getString("long_description");
		String landmark = getIntent().getExtras().getString("landmark");
		String contact_no = getIntent().getExtras().getString("contact_no");
		// Connectivity is sampled once here, and the map item later uses this stored value, so a
		// connection change after opening the screen is not seen.
		conn = NetworkUtil.getConnectivityStatusString(MallsInformation.this);
		latitude = getIntent().getExtras().getString("latitude");
		longitude = getIntent().getExtras().getString("longitude");
		ActionBar actionBar = getSupportActionBar();
		int actionBarTitle = getResources().getIdentifier("action_bar_title", "id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		actionBar.setTitle(category);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
		TextView addr = (TextView) findViewById(R.id.tvLocation);
		TextView Landmark =(TextView) findViewById(R.id.tvLandmark);
		TextView Contact =(TextView) findViewById(R.id.tvcontact);
		TextView Long_description =(TextView) findViewById(R.id.tvlong_description);
		
		// Each value is wrapped in a paragraph tag and parsed as HTML, so markup inside the server
		// text is rendered rather than shown literally, and an empty value gives an empty
		// paragraph.
		addr.setText(Html.fromHtml("<p align=\"justify\">" + address + "</p>"));
		Landmark.setText(Html.fromHtml("<p align=\"justify\">" + landmark + "</p>"));
		Contact.setText(Html.fromHtml("<p align=\"justify\">" + contact_no + "</p>"));
		Long_description.setText(Html.fromHtml("<p align=\"justify\">" + long_description + "</p>"));
		
		//image slide show //
		
		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper);
		// category is compared ignoring case, so "express avenue" still matches. A name matching
		// no branch adds no views, and the flipper stays empty.
		if(category.equalsIgnoreCase("Express Avenue")) {
			for(int i =0; i< ea_Images.length; i++){
				setFlipperImage(ea_Images[i]);
			}
		}
		else if(category.equalsIgnoreCase("City Center")){
			for(int i =0; i< cc_Images.length; i++)
				setFlipperImage(cc_Images[i]);
				
		}
		else if(category.equalsIgnoreCase("Spencer Plaza")){
			for(int i =0; i< sp_Images.length; i++)
				setFlipperImage(sp_Images[i]);
		}
		else if(category.equalsIgnoreCase("Phoenix Mall")){
			for(int i =0; i< pm_Images.length; i++)
				setFlipperImage(pm_Images[i]);
		}
		else if(category.equalsIgnoreCase("Abirami Mega Mall")){
			for(int i =0; i< abi_Images.length; i++)
				setFlipperImage(abi_Images[i]);
		}
		else if(category.equalsIgnoreCase("Skywalk")){
			for(int i =0; i< sky_Images.length; i++)
				setFlipperImage(sky_Images[i]);
		}
		else if(category.equalsIgnoreCase("Forum Mall")){
			for(int i =0; i< fm_Images.length; i++)
				setFlipperImage(fm_Images[i]);
		}
		else if(category.equalsIgnoreCase("Grand Mall")){
			for(int i =0; i< gm_Images.length; i++)
				setFlipperImage(gm_Images[i]);
		}
		else if(category.equalsIgnoreCase("Chandra Metro Mall")){
			for(int i =0; i< cmm_Images.length; i++)
				setFlipperImage(cmm_Images[i]);
		}
		else if(category.equalsIgnoreCase("Coromandel Plaza")){
			for(int i =0; i< cp_Images.length; i++)
				setFlipperImage(cp_Images[i]);
		}
		else if(category.equalsIgnoreCase("Spectrum Mall")){
			for(int i =0; i< sm_Images.length; i++)
				setFlipperImage(sm_Images[i]);
		}
		else if(category.equalsIgnoreCase("Ramee Mall")){
			for(int i =0; i< rm_Images.length; i++)
				setFlipperImage(rm_Images[i]);
		}
		else if(category.equalsIgnoreCase("Marg Junction Mall")){
			for(int i =0; i< mjm_Images.length; i++)
				setFlipperImage(mjm_Images[i]);
		}
		
		
	}

	/**
	 * Creates an ImageView with the drawable as its background and appends it, so children sit in
	 * the flipper in the order this is called. Calling it again with the same id adds a second
	 * view.
	 */
	private void setFlipperImage(int res){
		Log.i("Set Filpper Called", "" + res);
		ImageView image = new ImageView(getApplicationContext());
		image.setBackgroundResource(res);
		viewFlipper.addView(image);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the map menu; returning true lets it be shown.
		getMenuInflater().inflate(R.menu.map,menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.map:
			// Only the exact status string "Not connected to Internet" counts as offline; any
			// other value is treated as connected.
			if (!conn.equals("Not connected to Internet")) {
				Intent i = new Intent(MallsInformation.this,MapDirection.class);
				// An empty or non-numeric coordinate, as a record without one gives, opens no map.
				try {
					// Both values must parse before startActivity runs. For example, "12.5"
					// becomes the double 12.5, while a bad latitude throws before the longitude is
					// read.
					i.putExtra("latitude", Double.parseDouble(latitude));
					i.putExtra("longitude", Double.parseDouble(longitude));
					startActivity(i);
				} catch (NumberFormatException e) {
					LordeToUtils.ShowToast(MallsInformation.this, "Location not available");
				}
			}
			else {
				LordeToUtils.showAlert("Internet is not connect ",MallsInformation.this);
			}
			break;
		default:
			break;
		}
		// The superclass result is returned for every item, the map item included, after any
		// handling above.
		return super.onOptionsItemSelected(item);
	}
}
