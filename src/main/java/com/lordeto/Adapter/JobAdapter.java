package com.lordeto.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrafen.lordeto.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of feed items ("name", "address", "Link") and of posted jobs ("name", "detail", "hrname",
 * "email", "mobile"). A row with a link opens it.
 */
public class JobAdapter extends BaseAdapter {
	private Context context;
	private List<HashMap<String, String>> MyArr;
	JobAdapter.viewHolder holderitem;

	public JobAdapter(Context c, List<HashMap<String, String>> aList) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.category_details, null);
			holderitem = new viewHolder();
			holderitem.title = (TextView) convertView.findViewById(R.id.tvtitle);
			holderitem.text = (TextView) convertView.findViewById(R.id.tvlocation);
			convertView.setTag(holderitem);
		} else {
			holderitem = (viewHolder) convertView.getTag();
		}
		final HashMap<String, String> row = MyArr.get(position);
		holderitem.title.setText(row.get("name"));
		// Feed rows carry "address"; posted jobs carry their details and the HR contact.
		if (row.containsKey("address")) {
			holderitem.text.setText(row.get("address"));
		} else {
			holderitem.text.setText(row.get("detail") + "\nHR: " + row.get("hrname")
					+ "\nEmail: " + row.get("email") + "\nMobile: " + row.get("mobile"));
		}
		// Set again on every bind, so a recycled row opens the link of its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (row.get("Link") != null) {
					Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(row.get("Link")));
					context.startActivity(browser);
				}
			}
		});
		return convertView;
	}

	/**
	 * Row holder, stored in the row view's tag.
	 */
	class viewHolder {
		TextView title, text;
	}
}
