/*
 * Each time the tab is shown to the user, it checks connectivity and, if a network is up, runs a
 * JobAsyncTask on the feed URL. The task's rows reach onTaskComplete, which puts them in a new
 * JobAdapter on the list view made in onCreateView. Without a network, an alert is shown and
 * nothing is fetched.
 */
package com.lordeto.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordeto.Adapter.JobAdapter;
import com.lordeto.asyntask.JobAsyncTask;
import com.lordeto.asyntask.OnTaskComplete;
import com.lordeto.constants.AppConstants;
import com.lordeto.utils.LordeToUtils;
import com.lordeto.utils.NetworkUtil;
import com.evrafen.lordeto.R;

import java.util.HashMap;
import java.util.List;

/**
 * News tab for the Tamil feed. The feed loads each time the tab becomes visible.
 */
public class TamilNews extends Fragment {

	/**
	 * The RSS feed this tab lists.
	 */
	String feed = AppConstants.TAMIL_NEWS;
	ListView lsv;
	JobAdapter jobadapter;
	private String conn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_listview_common,
				container, false);
		lsv = (ListView) rootView.findViewById(R.id.listview);
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			conn = NetworkUtil.getConnectivityStatusString(getActivity());
			// The status is a string, so only the exact "true" from NetworkUtil counts as
			// connected.
			if (conn.equals("true")) {
				JobAsyncTask jobAsyncTask = new JobAsyncTask(getActivity(),
						onTaskComplete);
				// A new task is made on every visit because an AsyncTask can be executed only
				// once; showing the tab again reloads the feed.
				jobAsyncTask.execute(feed);
			} else {
				LordeToUtils.showAlert("Internet Not connected",
						getActivity());
			}
		}
	}

	OnTaskComplete onTaskComplete = new OnTaskComplete() {

		@Override
		public void onJobComplete(List<HashMap<String, String>> result) {
			// An empty result leaves the previous list in place and shows "Server Busy".
			if (result.size() > 0) {
				jobadapter = new JobAdapter(getActivity(), result);
				lsv.setAdapter(jobadapter);
			} else {
				LordeToUtils.ShowToast(getActivity(), "Server Busy");
			}
		}
	};
}
