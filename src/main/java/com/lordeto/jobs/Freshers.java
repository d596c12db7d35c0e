/*
 * Shows the freshers job list, requested as soon as the view is inflated rather than on tab
 * visibility. onCreateView checks the connectivity string and starts a JobAsyncTask on
 * AppConstants.FRESHER_URL with onTaskComplete, or shows an offline alert. The callback then binds
 * a non-empty result through a new JobAdapter or shows a "Server Busy" toast.
 */
package com.lordeto.jobs;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Freshers extends Fragment {

	View rootView;
	Context context;
	ListView lsv;
	Fresher_hardware f_h;
	Fresher_technical f_t;
	String link;
	List<HashMap<String, String>> MyArrList;
	private JobAdapter jobadapter;
	private String conn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_listview_common, container, false);
		lsv = (ListView) rootView.findViewById(R.id.listview);
		// Fetching here ties the request to view creation, so it repeats whenever the fragment's
		// view is rebuilt, not each time the tab is shown.
		conn =  NetworkUtil.getConnectivityStatusString(getActivity());
		if (conn.equals("true")) {
			JobAsyncTask jobAsyncTask = new JobAsyncTask(getActivity(),onTaskComplete);
			jobAsyncTask.execute(AppConstants.FRESHER_URL);
		} else {
			LordeToUtils.showAlert("Internet Not connected", getActivity());
		}

		MyArrList = new ArrayList<HashMap<String, String>>();
		return rootView;
	}

	OnTaskComplete onTaskComplete = new OnTaskComplete() {

		@Override
		public void onJobComplete(List<HashMap<String, String>> result) {
			if (result.size() > 0 && result != null) {
				jobadapter = new JobAdapter(getActivity(),result);
				lsv.setAdapter(jobadapter);
			}
			else{
				LordeToUtils.ShowToast(getActivity(), "Server Busy");
			}
		}
	};
}
