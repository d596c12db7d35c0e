/*
 * Shows IT jobs for freshers, requested when the user brings this tab into view. A visible hint
 * triggers a connectivity check and, when the check returns "true", a JobAsyncTask on
 * AppConstants.FRESHER_IT_URL. Its onTaskComplete callback installs a new JobAdapter over a
 * non-empty result or raises a toast. The onActivityCreated and onResume overrides add error-level
 * log lines tagged with the class name and otherwise defer to the superclass.
 */
package com.lordeto.jobs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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

public class Fresher_it extends Fragment {

	View rootView;
	Context context;
	ListView lsv;
	String link;
	List<HashMap<String, String>> MyArrList;
	private JobAdapter jobadapter;
	private String conn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_listview_common,
				container, false);

		lsv = (ListView) rootView.findViewById(R.id.listview);
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs on every switch to visible, so returning to the tab fetches again, and the adapter
		// from the last reply to arrive is the one shown.
		if (isVisibleToUser) {
			conn = NetworkUtil.getConnectivityStatusString(getActivity());
			if (conn.equals("true")) {

				JobAsyncTask jobAsyncTask = new JobAsyncTask(getActivity(),
						onTaskComplete);
				jobAsyncTask
						.execute(AppConstants.FRESHER_IT_URL);
			} else {
				LordeToUtils.showAlert("Internet Not connected",
						getActivity());
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.e(getClass().getSimpleName(), "onActivityCreated");
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onResume() {
		Log.e(getClass().getSimpleName(), "onResume");
		super.onResume();
	}

	OnTaskComplete onTaskComplete = new OnTaskComplete() {

		@Override
		public void onJobComplete(List<HashMap<String, String>> result) {

			// The else branch covers an empty list, and the current rows stay.
			if (result.size() > 0 && result != null) {
				jobadapter = new JobAdapter(getActivity(), result);
				lsv.setAdapter(jobadapter);
			} else {
				LordeToUtils.ShowToast(getActivity(), "Server Busy");
			}
		}

	};
}
