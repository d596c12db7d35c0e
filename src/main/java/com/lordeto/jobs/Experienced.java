/*
 * Shows the experienced-jobs list, loaded when the tab is shown to the user rather than when its
 * view is built. On each switch to visible it reads connectivity and either starts a JobAsyncTask
 * on AppConstants.EXPERIENCED_URL or shows an offline alert. onTaskComplete then puts a non-empty
 * result into the ListView through a fresh JobAdapter, and otherwise shows a "Server Busy" toast.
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

public class Experienced extends Fragment {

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
		
		rootView = inflater.inflate(
				R.layout.activity_listview_common, container, false);
		
		lsv = (ListView) rootView.findViewById(R.id.listview);
		MyArrList = new ArrayList<HashMap<String, String>>();
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			conn =  NetworkUtil.getConnectivityStatusString(getActivity());
			 // Connectivity arrives as a string, and only the exact value "true" counts as online;
			 // anything else takes the alert branch.
			 if (conn.equals("true")) {
				 JobAsyncTask jobAsyncTask = new JobAsyncTask(getActivity(),
							onTaskComplete);
					jobAsyncTask
							.execute(AppConstants.EXPERIENCED_URL);
			} else {
				LordeToUtils.showAlert("Internet Not connected", getActivity());
			}
		}
	}
	
	OnTaskComplete onTaskComplete = new OnTaskComplete() {

		@Override
		public void onJobComplete(List<HashMap<String, String>> result) {
			
			// The adapter is replaced on every non-empty result, so a refetch never appends to
			// older rows.
			if (result.size() > 0 && result != null) {
				jobadapter = new JobAdapter(getActivity(), result);
				lsv.setAdapter(jobadapter);
			} else {
				LordeToUtils.ShowToast(getActivity(), "Server Busy");
			}

		}
	};

}
