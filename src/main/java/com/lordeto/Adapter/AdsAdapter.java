/*
 * Binds a list of string maps, one per ad, to list rows that show a title, a rupee-prefixed price,
 * a posted date and an image decoded from the map's "image" string by
 * Post_ad_Activity.compareImage. Each row's child views are looked up once and cached in a
 * ViewHolder stored as the row's tag. Tapping a row starts FullDetails_Activity with that ad's
 * fields as extras. The list is held in a static field, so each new adapter replaces the data that
 * every instance reads.
 */
package com.lordeto.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordeto.classified.FullDetails_Activity;
import com.lordeto.classified.Post_ad_Activity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evrafen.lordeto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdsAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Static, so constructing any AdsAdapter swaps this list for all instances. Rows and click
	 * handlers read it when they run, not from a copy taken earlier.
	 */
	public static List<HashMap<String, String>> MyArr = new ArrayList<HashMap<String, String>>();
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound during that call.
	 */
	private  AdsAdapter.ViewHolder holderItem;
	Transformation sda;
	// Initialize the Adapter with Context Object
	public AdsAdapter(Context c, List<HashMap<String, String>> aList) {
		context = c;
		MyArr = aList;
	}
	
	DisplayImageOptions defaultOptions ;
	int Posi;
	
	
	@Override
	public int getCount() {
		return MyArr.size();
	}

	@Override
	public Object getItem(int arg0) {
		return MyArr.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 
		 LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a freshly inflated row pays for the findViewById lookups. A recycled row gets its
		// holder back from the tag set below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.classifieds_list_item, null);
			
			holderItem = new AdsAdapter.ViewHolder();
			
			// map ViewHolder elements to Layout Specific items
			holderItem.title = (TextView) convertView.findViewById(R.id.tv_title);
			holderItem.desc = (TextView)convertView.findViewById(R.id.tv_price);
			holderItem.date = (TextView)convertView.findViewById(R.id.tv_date);
			holderItem.ad_img=(ImageView)convertView.findViewById(R.id.imageView1);
			convertView.setTag(holderItem);
		} else {
			holderItem = (AdsAdapter.ViewHolder) convertView.getTag();
		}

	// A new listener is set on each bind so it captures this call's position, even when the row
	// view is recycled for another ad.
	convertView.setOnClickListener(new View.OnClickListener(){

		public void onClick(View arg0) {
			Log.e("inside list", "welcome");
			Intent i = new Intent(context, FullDetails_Activity.class);
			// Map keys and extra names differ: "ad_title" is sent as "title", "phone_no" as
			// "number" and "email_id" as "emailid".
			i.putExtra("title", MyArr.get(position).get("ad_title"));
			 i.putExtra("description", MyArr.get(position).get("description"));
			i.putExtra("number",MyArr.get(position).get("phone_no"));
			i.putExtra("emailid",MyArr.get(position).get("email_id"));
			i.putExtra("name",MyArr.get(position).get("name"));
			i.putExtra("position", position);
			context.startActivity(i);

		
		}
		
	});

		// Set text data value from HashMap
		holderItem.title.setText(MyArr.get(position).get("ad_title"));
		holderItem.desc.setText(Html.fromHtml("\u20b9 ")+MyArr.get(position).get("price"));
		holderItem.date.setText(Html.fromHtml("<b>Posted Date</b> ") +MyArr.get(position).get("date"));
		// Calling toString on the "image" value throws NullPointerException when the map has no
		// "image" key, so every ad map must carry one.
		System.out.println("******image is*******"+ MyArr.get(position).get("image").toString());
		holderItem.ad_img.setImageBitmap(Post_ad_Activity.compareImage(MyArr.get(position).get("image")));
		
		return convertView;
	}

	/**
	 * Caches the child views of one inflated row so rebinding skips the view lookups.
	 */
	static class ViewHolder {
		TextView title;
		Button call;
		TextView desc;
		ImageView ad_img;
		TextView date;
		ProgressBar pb;
	}
}
