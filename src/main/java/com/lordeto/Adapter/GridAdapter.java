package com.lordeto.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One grid cell per image, with the name of the same index under it. Without names (null) the
 * cells show their images only.
 */
public class GridAdapter extends BaseAdapter {
	private Context context;
	private int[] images;
	private String[] names;
	GridAdapter.ViewHolder holderItem;

	public GridAdapter(Context c, int[] images, String[] names) {
		context = c;
		this.images = images;
		this.names = names;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: the cell is built only once, later binds reuse the holder in the tag.
		if (convertView == null) {
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			holderItem = new GridAdapter.ViewHolder();
			holderItem.image = new ImageView(context);
			holderItem.name = new TextView(context);
			holderItem.name.setGravity(Gravity.CENTER);
			// Every name takes two lines, so the cells of a row are as tall as each other.
			holderItem.name.setLines(2);
			cell.addView(holderItem.image);
			cell.addView(holderItem.name);
			cell.setTag(holderItem);
			convertView = cell;
		} else {
			holderItem = (GridAdapter.ViewHolder) convertView.getTag();
		}
		holderItem.image.setImageResource(images[position]);
		if (names != null && position < names.length) {
			holderItem.name.setText(names[position]);
			holderItem.name.setVisibility(View.VISIBLE);
		} else {
			holderItem.name.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the two views of one cell, stored in the cell's tag.
	 */
	static class ViewHolder {
		ImageView image;
		TextView name;
	}
}
