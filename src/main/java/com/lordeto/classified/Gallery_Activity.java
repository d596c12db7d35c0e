/*
 * Lets the user pick up to four images from the device's external image store and returns their
 * file paths to the calling screen. onCreate queries the media store newest first and fills
 * imageUrls. It also marks in mSparseBooleanArray each grid position whose path appears in the
 * incoming "Selected" list. ImageAdapter shows each path as a thumbnail with a checkbox and keeps
 * mSparseBooleanArray and selectedItems in step as boxes are tapped. The select button rebuilds
 * the result from the checked positions and finishes with RESULT_OK, putting the paths under the
 * "Selecteditem" extra.
 */
package com.lordeto.classified;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordeto.utils.LordeToUtils;
import com.evrafen.lordeto.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Gallery_Activity extends ActionBarActivity {
	static final int REQUEST_IMAGE_CAPTURE = 1;

	GridView view;
	Button camera, select;
	ActionBar actionBar;
	String firstimage;
	ArrayList<String> selectedItems = new ArrayList<String>();

	/**
	 * Maps grid position to checked state; unchecking deletes the key rather than storing false,
	 * so size() equals the number of checked images, which the four-image limit relies on.
	 */
	SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();
	private ArrayList<String> imageUrls;
	ImageAdapter imageAdapter;
	ImageAdapter.viewholder viewholder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_for_gallery);
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);

		actionBar.setIcon(android.R.color.transparent);
		imageUrls = new ArrayList<String>();

		// When extras exist, the paths picked earlier come from "Selected" so they show as already
		// checked; without extras selectedItems stays the empty list from its field initializer.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			selectedItems = bundle.getStringArrayList("Selected");
			Log.e("BUNDLE CONTENT", "------------------->"
					+ selectedItems.size());
		}

		view = (GridView) findViewById(R.id.gridview);
		select = (Button) findViewById(R.id.button1);

		// Looks up the platform action bar title view by its framework id name so the font loaded
		// from assets can be applied to it.
		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		String[] columns = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID };

		// Sorting by DATE_ADDED descending puts the newest image at position 0; each cursor
		// position i becomes index i in imageUrls and key i in mSparseBooleanArray, so the three
		// stay aligned.
		Cursor imagecursor = managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
				null, MediaStore.Images.Media.DATE_ADDED + " DESC");

		for (int i = 0; i < imagecursor.getCount(); i++) {
			imagecursor.moveToPosition(i);

			int dataColumnIndex = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			imageUrls.add(imagecursor.getString(dataColumnIndex));

			// A path matching an earlier selection pre-checks its position; for example, if the
			// second newest image was chosen before, key 1 is set to true.
			if (selectedItems.size() > 0) {
				if (selectedItems.contains(imagecursor.getString(dataColumnIndex))) {
					mSparseBooleanArray.put(i, true);
				}

			}

		}
		imageAdapter = new ImageAdapter(this, imageUrls);

		view.setAdapter(imageAdapter);

		select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The result is rebuilt from checked positions, so its order follows the grid
				// (newest first), not the order of taps; the posting screen's shared Captureimage
				// and REMOVED_POSITION lists are emptied first.
				selectedItems.clear();
				Post_ad_Activity.Captureimage.clear();
				Post_ad_Activity.REMOVED_POSITION.clear();
				selectedItems = imageAdapter.getCheckedItems();
				Log.e("IN GALLERY LIST", "__SIZE:::" + selectedItems.size());
				Intent postad = new Intent();
				postad.putStringArrayListExtra("Selecteditem", selectedItems);
				setResult(RESULT_OK, postad);
				finish();

			}
		});

	}

	public class ImageAdapter extends BaseAdapter {

		ArrayList<String> mList;
		LayoutInflater mInflater;
		Context mContext;

		public ImageAdapter(Context context, ArrayList<String> imageList) // initialize
																			// constructor
																			// and
																			// pass
																			// the
																			// reference
																			// of
																			// image
																			// list
																			// and
																			// context
		{

			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			this.mList = imageList;

		}

		/**
		 * Walks every grid index and collects the path at each index marked true; returns an empty
		 * list when nothing is checked.
		 */
		public ArrayList<String> getCheckedItems() {
			ArrayList<String> mTempArry = new ArrayList<String>();

			for (int i = 0; i < mList.size(); i++) {
				if (mSparseBooleanArray.get(i)) {
					mTempArry.add(mList.get(i));
				}
			}

			return mTempArry;
		}

		@Override
		public int getCount() {
			// imageUrls is the same list passed in as mList, so this count matches the indexes
			// getView reads.
			return imageUrls.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells reuse their holder through the view tag, skipping inflation and view
			// lookups; the current holder is kept in the activity's viewholder field.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.grid_item_list, null);
				viewholder = new viewholder();

				viewholder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView1);
				viewholder.mCheckBox = (CheckBox) convertView
						.findViewById(R.id.checkBox1);

				convertView.setTag(viewholder);

			} else {
				viewholder = (viewholder) convertView.getTag(); // To keep track
																// view change
																// onscroll
			}
			String url;
			if (!mList.get(position).contains("file://"))
				url = "file://" + mList.get(position);
			else
				url = mList.get(position);

			System.out.println("******image is*******" + url);
			Picasso.with(Gallery_Activity.this).load(url).resize(100, 100)
					.placeholder(R.drawable.app_icon).into(viewholder.imageView);

			// position check box checked state
			viewholder.mCheckBox.setTag(position);
			// Cells are recycled while scrolling, so the box must be reset from
			// mSparseBooleanArray for this position, or a reused box would keep the previous
			// cell's state.
			viewholder.mCheckBox.setChecked(mSparseBooleanArray.get(position));

			viewholder.mCheckBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					CheckBox buttonView = (CheckBox) v;
					// The click has already toggled the box, so isChecked is the new state;
					// unchecking drops the position and its path, while checking is accepted only
					// while fewer than four positions are marked.
					boolean isChecked = buttonView.isChecked();
					if (!isChecked) {
						mSparseBooleanArray.delete((Integer) buttonView
								.getTag());
						selectedItems.remove(imageUrls.get((Integer) buttonView
								.getTag()));
					} else if (mSparseBooleanArray.size() < 4) {
						if (isChecked) {
							mSparseBooleanArray.put((Integer) buttonView
									.getTag(), isChecked);
							selectedItems.add(imageUrls
									.get((Integer) buttonView.getTag()));
							Log.i("Position", "---" + buttonView.getTag());
						}
					} else {
						// With four already checked, a fifth tap is reverted and a toast explains
						// the limit.
						buttonView.setChecked(false);
						LordeToUtils.ShowToast(Gallery_Activity.this,
								"Pick Only Four images");
					}

				}
			});

			return convertView;
		}

		/* holds the views of one grid cell */
		class viewholder {
			ImageView imageView;
			CheckBox mCheckBox;
		}

		/*
		 * function to detect change in check box state and add images to the
		 * list
		 */
		CompoundButton.OnCheckedChangeListener mchangeListener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (!isChecked) {

					mSparseBooleanArray.delete((Integer) buttonView.getTag());
					selectedItems.remove(imageUrls.get((Integer) buttonView
							.getTag()));

				}

				else if (mSparseBooleanArray.size() < 4) {

					mSparseBooleanArray.put((Integer) buttonView.getTag(),
							isChecked);
					selectedItems.add(imageUrls.get((Integer) buttonView
							.getTag()));

					Log.i("Position", "---" + buttonView.getTag());

				} else {

					buttonView.setChecked(false);
					LordeToUtils.ShowToast(Gallery_Activity.this,
							"Pick Only Four images");

				}

			}
		};
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Finishing without setResult hands RESULT_CANCELED back to the caller, so no selection is
		// returned.
		finish();
		return true;

	}

}
