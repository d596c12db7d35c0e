/*
 * Lists emergency contacts from string maps, each row showing a title and a trimmed mobile number
 * beside a call button. The first time a row is inflated, the list is sorted in place by "title"
 * before any row data is read, so positions refer to the sorted order. Tapping the call button
 * checks the connectivity service and opens the dialer with the number reduced to its digits by
 * stripNonDigits.
 */
package com.lordeto.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordeto.utils.LordeToUtils;
import com.evrafen.lordeto.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class EmergrncyAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list object itself is stored, so the sort in getView also reorders the caller's
	 * list.
	 */
	private List<HashMap<String, String>> MyArr = new ArrayList<HashMap<String, String>>();
	EmergrncyAdapter.viewHolder holderitem;

	// Initialize the Adapter with Context Object
	public EmergrncyAdapter(Context c, List<HashMap<String, String>> aList) {
		 context = c;
		MyArr = aList;

	}

	// Return Array Size
	@Override
	public int getCount() {
		return MyArr.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the map at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@SuppressLint("InflateParams") 
	@Override
	
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		// Initialize ViewHolder class for ListView Items
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.emergency_details, null);
			holderitem = new viewHolder();
			holderitem.title = (TextView) convertView.findViewById(R.id.tvtitle);
			holderitem.number=(TextView)convertView.findViewById(R.id.tvmobile);
			holderitem.call_but=(ImageView)convertView.findViewById(R.id.call_view);
			// Runs each time a new row is inflated and re-sorts the whole list by
			// String.compareTo. That order is case-sensitive, so "Zoo" sorts before "ambulance". A
			// map with no "title" makes the comparator throw NullPointerException.
			Collections.sort(MyArr, new Comparator<HashMap<String, String>>() {
	            public int compare(HashMap<String, String> mapping1,HashMap<String, String> mapping2) {
	            	return mapping1.get("title").compareTo(mapping2.get("title"));	            }
	        });
			convertView.setTag(holderitem);
			}
		
		else 
		{
		holderitem = (viewHolder) convertView.getTag();
		}
		holderitem.title.setPadding(10, 0, 0, 0);
		holderitem.title.setText(MyArr.get(position).get("title"));
		Log.e("title","in adapter---"+MyArr.get(position).get("title"));
		// A map with no "mobile" key throws NullPointerException here, because trim is called on
		// the value.
		Log.e("mobile","in adapter----"+MyArr.get(position).get("mobile").trim());
		holderitem.number.setPadding(10, 0, 0, 0);
		holderitem.number.setText("Mobile: "+MyArr.get(position).get("mobile").trim());
		
		holderitem.call_but.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				// The dialer opens only when a ConnectivityManager exists and it reports mobile
				// network info. If that info is null nothing happens, and the alert shows only
				// when no ConnectivityManager is returned.
				if (cm != null) 
				{
					if ( cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) 
					{
						String ms=MyArr.get(position).get("mobile").trim();
						// Example: "+91 98-765" becomes "9198765". The plus sign, spaces and
						// dashes are all dropped.
						String result=stripNonDigits(ms);
						System.out.println("result "+result);
						String uri = "tel:"+result;
						Log.i("number", uri);
						// ACTION_DIAL only fills the number into the dialer; the user still has to
						// place the call.
						Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
						context.startActivity(callIntent);
						}	
				} 
				else 
				{
					LordeToUtils.showAlert("Network Is Not Avaliable",
							context);
			
				}	
			}
		});
		return convertView;
		}
	
	// Keeps only the ASCII digits '0'..'9'
	 public String stripNonDigits(
		        final CharSequence input)
		    {
		        // Sized to the input length, which is the most the output can hold.
		        final StringBuilder sb = new StringBuilder(
		                input.length());
		        for(int i = 0; i < input.length(); i++)
		        {
		            final char c = input.charAt(i);
		            // Codes 48 to 57 are '0' to '9'. Digits from other scripts fall outside this
		            // range and are dropped.
		            if(c > 47 && c < 58)
		            {
		                sb.append(c);
		            }
		        }
		        return sb.toString();
		    }
	
	class viewHolder {
		TextView title,number;
		ImageView call_but;
	}
}
