package com.lordeto.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrafen.lordeto.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of feed items ("name", "address", "Link") and of posted jobs ("name", "detail", "hrname",
 * "email", "mobile"). A row with a link opens it.
 */
public class JobAdapter extends CommonAdapter {

	public JobAdapter(Context c, List<HashMap<String, String>> aList) {
		super(c, aList);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		final HashMap<String, String> row = (HashMap<String, String>) getItem(position);
		// Posted jobs carry their details and the HR contact in place of an address.
		if (!row.containsKey("address")) {
			((TextView) convertView.findViewById(R.id.tvlocation)).setText(row.get("detail")
					+ "\nHR: " + row.get("hrname") + "\nEmail: " + row.get("email")
					+ "\nMobile: " + row.get("mobile"));
		}
		// Set again on every bind, so a recycled row opens the link of its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (row.get("Link") != null) {
					Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(row.get("Link")));
					v.getContext().startActivity(browser);
				}
			}
		});
		return convertView;
	}
}
