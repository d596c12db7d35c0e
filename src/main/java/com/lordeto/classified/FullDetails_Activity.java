/*
 * Shows one ad in full: its title, description and contact details come from intent extras, and
 * its pictures appear in a swipeable ViewPager with a circle indicator. The extra "position"
 * indexes AdsAdapter.MyArr, whose image keys are copied into the static arrlist.
 * CustomPagerAdapter reads arrlist for its page count and for each page's image. arrlist is
 * cleared before each fill and again on up navigation, so it must be filled before
 * notifyDataSetChanged. Tapping a page opens ViewActivity on that image, and the call button opens
 * the dialer.
 */
package com.lordeto.classified;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lordeto.Adapter.AdsAdapter;
import com.lordeto.utils.LordeToUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrafen.lordeto.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class FullDetails_Activity extends ActionBarActivity {
	TextView title, description, name, number, email;
	ImageView call;
	static ImageLoader imageLoader;
	CirclePageIndicator circlePageIndicator;
	CustomPagerAdapter adapter;
	/**
	 * Static and shared with the pager adapter; getCount and instantiateItem read it by index, so
	 * its order is the page order.
	 */
	public static ArrayList<String> arrlist = new ArrayList<String>();
	private ViewPager mViewPager;
	int inSampleSize;
	ActionBar actionBar;
	ViewFlipper viewflipper;
	BitmapFactory.Options resizeOptions = new BitmapFactory.Options();
	String img1;
	ArrayList<Bitmap> img = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classfied_full_details);

		// This screen uses the support action bar, unlike the other classified screens, which call
		// getActionBar.
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);

		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		adapter = new CustomPagerAdapter();
		// The adapter is attached while arrlist may still hold stale or no entries; the
		// notifyDataSetChanged call after filling makes the pager re-read the count.
		mViewPager.setAdapter(adapter);
		circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		circlePageIndicator.setViewPager(mViewPager);

		title = (TextView) findViewById(R.id.t_title);
		description = (TextView) findViewById(R.id.t_desc);
		name = (TextView) findViewById(R.id.t_name);
		number = (TextView) findViewById(R.id.t_phone);
		email = (TextView) findViewById(R.id.t_email);
		call = (ImageView) findViewById(R.id.call);

		Intent i = getIntent();
		String tit = i.getExtras().getString("title").toString();
		String des = i.getExtras().getString("description").toString();
		String nam = i.getExtras().getString("name").toString();
		String num = i.getExtras().getString("number").toString();
		String email_id = i.getExtras().getString("emailid").toString();
		int position = i.getExtras().getInt("position");
		// Reads the ad row at the passed position from AdsAdapter's static MyArr, so that list
		// must still hold the rows shown when the ad was tapped.
		img1 = AdsAdapter.MyArr.get(position).get("image").toString();
		String img2 = AdsAdapter.MyArr.get(position).get("image1").toString();
		String img3 = AdsAdapter.MyArr.get(position).get("image2").toString();
		String img4 = AdsAdapter.MyArr.get(position).get("image3").toString();

		Log.e("list size", "---" + img1);
		Log.e("list size", "---" + img2);
		Log.e("list size", "---" + img3);
		Log.e("list size", "---" + img4);
		// The first image is always added, even when empty, while the other three are added only
		// if non-empty. For example, image1 "" and image2 "b.jpg" give [image, "b.jpg"], two
		// pages.
		arrlist.clear();
		arrlist.add(img1);
		Log.e("Arraylist", "---" + arrlist.size());
		if (!img2.equals("")) {
			arrlist.add(img2);
			Log.e("Arraylist", "---" + arrlist.size());
		}
		if (!img3.equals("")) {
			arrlist.add(img3);
			Log.e("Arraylist", "---" + arrlist.size());
		}
		if (!img4.equals("")) {
			arrlist.add(img4);
			Log.e("Arraylist", "---" + arrlist.size());
		}

		Log.e("Arraylist", "---" + arrlist.size());
		title.setText(tit);
		description.setText(des);
		name.setText(nam);
		email.setText(email_id);
		number.setText(num);

		// Makes the already-attached pager and indicator pick up the new arrlist size.
		adapter.notifyDataSetChanged();

		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialer opens only when a ConnectivityManager exists and reports mobile
				// network info. With no such service the alert is shown instead, and with a
				// manager but no mobile info nothing happens.
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cm != null) {
					if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
						String n = number.getText().toString().trim();
						String result = stripNonDigits(n);
						System.out.println("result " + result);
						final String uri = "tel:" + result;
						Log.i("number", "" + uri);
						Intent callIntent = new Intent(Intent.ACTION_DIAL,
								Uri.parse(uri));
						startActivity(callIntent);
					}
				} else {
					LordeToUtils.showAlert("Network Is Not Avaliable",
							FullDetails_Activity.this);
				}

			}
		});
	}

	// keeps only the ASCII digits '0'..'9'
	public String stripNonDigits(CharSequence num) {

		StringBuilder builder = new StringBuilder(num.length());

		for (int i = 0; i < num.length(); i++) {
			char c = num.charAt(i);
			if (c > 47 && c < 58)
				builder.append(c);
		}

		return builder.toString();

	}

	@Override
	public boolean onSupportNavigateUp() {
		// Clears the shared image list before closing so the next open of this screen starts
		// empty.
		arrlist.clear();
		finish();
		return true;
	}

	class CustomPagerAdapter extends PagerAdapter {

		/**
		 * Built when the adapter is constructed in onCreate, using the activity's context to
		 * inflate pager_item pages.
		 */
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolderItem viewHolder;

		public CustomPagerAdapter() {

		}

		@Override
		public int getCount() {
			return arrlist.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough here.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View itemView = mLayoutInflater.inflate(R.layout.pager_item,
					container, false);
			// The field is overwritten for every page; each page keeps its own holder through
			// setTag.
			viewHolder = new ViewHolderItem();
			viewHolder.pb = (ProgressBar) itemView.findViewById(R.id.pb);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			viewHolder.imageItem = (ImageView) itemView
					.findViewById(R.id.imagepager);
			viewHolder.imageItem.setMinimumHeight(650);
			viewHolder.imageItem.setMinimumWidth(500);
			viewHolder.imageItem.setLayoutParams(lp);
			viewHolder.pb.setVisibility(View.VISIBLE);
			itemView.setTag(viewHolder);
			Log.e("ARRAY LIST", "-------------" + arrlist.get(position));
			Bitmap bmp = null;
			// Post_ad_Activity.compareImage turns the stored image string into a Bitmap. The
			// result is always scaled to a fixed 650 by 500, whatever the source's aspect ratio.
			bmp = Post_ad_Activity.compareImage(arrlist.get(position));
			viewHolder.imageItem.setImageBitmap(Bitmap.createScaledBitmap(bmp,
					650, 500, true));
			// Decoding happens synchronously in this call, so the progress bar is hidden again
			// before the page is added to the container.
			viewHolder.pb.setVisibility(View.GONE);
			container.addView(itemView);
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent view_img = new Intent(FullDetails_Activity.this,
							ViewActivity.class);
					// Passes the same image string, under "Img", to the full-screen viewer.
					view_img.putExtra("Img", arrlist.get(position));
					startActivity(view_img);

				}
			});
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Requires pager_item's root view to be a RelativeLayout, or this cast throws.
			container.removeView((RelativeLayout) object);
		}

	}

	class ViewHolderItem {
		ImageView imageItem;
		ProgressBar pb;
	}

	// shrinks the bitmap to fit the screen while keeping its aspect ratio
	public Bitmap scaleToActualAspectRatio(Bitmap bitmap) {
		if (bitmap != null) {
			boolean isWidthSmallerThanScreen = true;
			int deviceWidth = getWindowManager().getDefaultDisplay().getWidth();
			int deviceHeight = getWindowManager().getDefaultDisplay()
					.getHeight();
			int bitmapHeight = bitmap.getHeight();
			int bitmapWidth = bitmap.getWidth();

			// When the bitmap is wider than the screen, the width is set to the screen width and
			// the height scaled to match. For example, on a 1080x1920 screen a 2160x1000 bitmap
			// becomes 1080 wide and 1080*1000/2160 = 500 high, with integer division truncating.
			if (bitmapWidth > deviceWidth) {
				isWidthSmallerThanScreen = false;
				int newWidth = deviceWidth;
				int newHeight = newWidth * bitmapHeight / bitmapWidth;
				// This clamp can break the ratio for very tall, wide images, trading exact
				// proportion for fitting the screen.
				if (newHeight > deviceHeight) {
					newHeight = deviceHeight;
				}
				try {
					bitmap = Bitmap.createScaledBitmap(bitmap, newWidth,
							newHeight, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Only runs when the width already fit. For example, an 800x3840 bitmap on a 1080x1920
			// screen becomes 1920 high and 1920*800/3840 = 400 wide.
			if (isWidthSmallerThanScreen && bitmapHeight > deviceHeight) {

				int newHeight = deviceHeight;
				int newWidth = newHeight * bitmapWidth / bitmapHeight;

				if (newWidth > deviceWidth) {
					newWidth = deviceWidth;
				}

				try {
					bitmap = Bitmap.createScaledBitmap(bitmap, newWidth,
							newHeight, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// A null input comes back as null, and if scaling throws, the unscaled bitmap is returned.
		return bitmap;
	}
	}
