/*
 * Binds a list of string maps to rows of the category_details layout, one map per row, putting the
 * map's "name" in one text view and its "address" in the other. getView inflates a row and a
 * holder only when no recycled view is given, and otherwise takes the holder back from the view's
 * tag. JobAdapter extends this and rewrites the address text after this bind.
 */
package com.lordeto.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrafen.lordeto.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of a place's "name" and "address": banks, ATMs, hotels, restaurants and shops.
 */
public class CommonAdapter extends BaseAdapter {
	private Context context;
	private List<HashMap<String, String>> MyArr;
	/**
	 * Holds only the holder of the latest bind; getView reassigns it on every call, so it does not
	 * stay tied to any one row.
	 */
	CommonAdapter.viewHolder holderitem;

	public CommonAdapter(Context c, List<HashMap<String, String>> aList) {
		context = c;
		MyArr = aList;
	}

	@Override
	public int getCount() {
		return MyArr.size();
	}

	@Override
	public Object getItem(int position) {
		return MyArr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.category_details, null);
			holderitem = new viewHolder();
			holderitem.name = (TextView) convertView.findViewById(R.id.tvtitle);
			holderitem.address = (TextView) convertView.findViewById(R.id.tvlocation);
			convertView.setTag(holderitem);
		} else {
			holderitem = (viewHolder) convertView.getTag();
		}
		holderitem.name.setText(MyArr.get(position).get("name"));
		holderitem.address.setText(MyArr.get(position).get("address"));
		return convertView;
	}

	/**
	 * Row holder, stored in the row view's tag.
	 */
	class viewHolder {
		TextView name, address;
	}
}
