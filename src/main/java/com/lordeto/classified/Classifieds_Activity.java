/*
 * Shows a fixed two-level catalogue of ad categories in an ExpandableListView and routes taps from
 * it. prepareListData fills listDataHeader (the groups) and listDataChild (each group's
 * sub-categories, keyed by the header text). It must run before ClassfiedAdapter is built from
 * those two collections. Tapping a sub-category starts Ad_display_Activity with the "category" and
 * "sub_category" extras it reads. The button starts Post_ad_Activity.
 */
package com.lordeto.classified;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordeto.Adapter.ClassfiedAdapter;
import com.evrafen.lordeto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Classifieds_Activity extends ActionBarActivity {
	private ActionBar actionBar;
	ImageView home;
	Button post_ads;
	ExpandableListView expListView;
	ClassfiedAdapter listAdapter;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	Fragment fragment = null;
	
	/**
	 * Hold the last selection; the child-click handler sets both before building the intent.
	 */
	String s_sub_category;
	String s_category;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classified_expandable_listview);
		expListView = (ExpandableListView) findViewById(R.id.class_exp_list);
		post_ads = (Button) findViewById(R.id.classi_submit_btn);
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		
		
		actionBar=getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		int actionBarTitle = getResources().getIdentifier("action_bar_title","id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		

		// Must run before the adapter is created, because the adapter is handed the header list
		// and child map that this call fills.
		prepareListData();
		listAdapter = new ClassfiedAdapter(this, listDataHeader, listDataChild);
		expListView.setAdapter(listAdapter);
		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			// Starts at -1 so the first expansion has no earlier group to compare against.
			int previousItem = -1;
			
			// keeps only one group expanded at a time
			@Override
			public void onGroupExpand(int groupPosition) {
				if(groupPosition != previousItem)
			     expListView.collapseGroup(previousItem );
			  // Updated on every expansion, including a re-expansion of the same group, so the
			  // next different group collapses this one.
			  previousItem = groupPosition;
				
			}
		});

		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int postion, long id) {
				// Records the last tapped header. Returning false keeps the default expand and
				// collapse behaviour.
				s_category = listDataHeader.get(postion).toString();
				// s_category is only logged here; the child-click handler recomputes it from the
				// group position before use.
				Log.e("SSSSSSS", s_category + "");
				return false;
			}
		});

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int postion, long id) {
				// The group that owns the tapped child names the category.
				s_category = listDataHeader.get(groupPosition);
				// The child list is looked up by header text, so header strings must stay unique.
				// Two equal headers would share one map entry.
				s_sub_category = listDataChild.get(s_category).get(postion);
				Log.e("cat", s_category + "");
				Log.e("sub cat", s_sub_category + "");
				Intent intent = new Intent(Classifieds_Activity.this,
						Ad_display_Activity.class);
				intent.putExtra("category", s_category);
				intent.putExtra("sub_category", s_sub_category);
				startActivity(intent);
				// Returning false leaves the list's default child-click handling in place after
				// the new activity is started.
				return false;
			}
		});

		post_ads.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent postads = new Intent(Classifieds_Activity.this,
						Post_ad_Activity.class);
				startActivity(postads);

			}
		});

	}

	private void prepareListData() {

		// Insertion order fixes the group positions 0 to 6 that the listDataChild.put calls below
		// pair with each child list.
		listDataHeader.add("Mobiles and Tablets");
		listDataHeader.add("Electronic and Computer");
		listDataHeader.add("Vehicles");
		listDataHeader.add("Home and Furniture");
		listDataHeader.add("Animals");
		listDataHeader.add("Fashion and Beauty");
		listDataHeader.add("Kids and Baby Product");

		List<String> Mobiles_Tablets = new ArrayList<String>();
		Mobiles_Tablets.add("Mobile Phone");
		Mobiles_Tablets.add("Tablets");
		Mobiles_Tablets.add("Accessories");
		Mobiles_Tablets.add("Pulp Fiction");

		List<String> Electronic_Computer = new ArrayList<String>();
		Electronic_Computer.add("Computers and Laptops");
		Electronic_Computer.add("Cameras and Accessories");
		Electronic_Computer.add("Video Games and Consoles");
		Electronic_Computer.add("TV-Video-Audio");
		Electronic_Computer.add("Other Electronics");

		List<String> vehicles = new ArrayList<String>();
		vehicles.add("Cars");
		vehicles.add("Motorcycles");
		vehicles.add("Scooters");
		vehicles.add("Bicycles");
		vehicles.add("Commercial Vehicles");
		vehicles.add("Other Vehicles");

		List<String> homes_furniture = new ArrayList<String>();
		homes_furniture.add("Furniture");
		homes_furniture.add("Decor and Furnishing");
		homes_furniture.add("Fridge-AC-Washing Machine");
		homes_furniture.add("Home and Kitchen Appliances");
		homes_furniture.add("Paintings and Handicrafts");
		homes_furniture.add("Other Household Items");

		List<String> animals = new ArrayList<String>();
		animals.add("Dogs");
		animals.add("Aquariums");
		animals.add("Birds");
		animals.add("Cats");
		animals.add("Pet Food and Accessories");
		animals.add("Other Animals");

		List<String> fashion = new ArrayList<String>();
		fashion.add("Clothes");
		fashion.add("Footwear");
		fashion.add("Jewellery");
		fashion.add("Bags and Luggage");
		fashion.add("Accessories");
		fashion.add("Watches");
		fashion.add("Health and Beauty");

		List<String> kids_baby = new ArrayList<String>();
		kids_baby.add("Strollers");
		kids_baby.add("Kids Furniture");
		kids_baby.add("Car Seats-Carriers-Rockers");
		kids_baby.add("Nutrition");
		kids_baby.add("clothes and Footwear");
		kids_baby.add("Toys and Games");
		kids_baby.add("Other Kids Items");

		// Each header is paired by its index with its child list. Adding a header means adding a
		// matching put here, or the child lookup on tap returns null.
		listDataChild.put(listDataHeader.get(0), Mobiles_Tablets);
		listDataChild.put(listDataHeader.get(1), Electronic_Computer);
		listDataChild.put(listDataHeader.get(2), vehicles);
		listDataChild.put(listDataHeader.get(3), homes_furniture);
		listDataChild.put(listDataHeader.get(4), animals);
		listDataChild.put(listDataHeader.get(5), fashion);
		listDataChild.put(listDataHeader.get(6), kids_baby);

	}
	
	/**
	 * Handles the action-bar home item by closing this screen; every other item goes to the
	 * superclass, whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		
		boolean success = true;
		int id = item.getItemId();
		switch (id) {		
		
		case android.R.id.home: 	
            finish(); 
            success = true; 
            break;  
		
		
		default:
			success = super.onOptionsItemSelected(item);
		}
		return success;
	}
}
