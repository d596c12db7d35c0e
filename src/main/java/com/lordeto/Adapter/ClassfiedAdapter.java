/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * child strings. Group calls index the header list. Child calls first look the header up in the
 * map and then index its list, so every header needs a map entry. Both row kinds go through one
 * bind that inflates the shared text layout only when no recycled view is passed and then sets the
 * text; group and child rows differ only in their left padding.
 */
package com.lordeto.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evrafen.lordeto.R;

import java.util.HashMap;
import java.util.List;

/**
 * The classified categories as groups, each with its sub-categories as children.
 */
public class ClassfiedAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<String> listDataHeader;
	private HashMap<String, List<String>> listDataChild;

	public ClassfiedAdapter(Context c, List<String> listDataHeader,
			HashMap<String, List<String>> listDataChild) {
		context = c;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A header with no map entry makes get return null, so this throws a NullPointerException;
		// an empty child list gives a group that expands to nothing.
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, so they are unique only together with the group
		// position; hasStableIds returning false tells the list not to rely on them.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View group = bind((String) getGroup(groupPosition), convertView);
		// Headers leave room at their left for the list's expand arrow.
		group.setPadding((int) (40 * context.getResources().getDisplayMetrics().density),
				group.getPaddingTop(), group.getPaddingRight(), group.getPaddingBottom());
		return group;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View child = bind((String) getChild(groupPosition, childPosition), convertView);
		// Children stand indented under their header.
		child.setPadding(60, 0, 0, 0);
		return child;
	}

	@SuppressLint("InflateParams")
	private View bind(String text, View convertView) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_with_colors, null);
		}
		((TextView) convertView.findViewById(R.id.tvtext)).setText(text);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
