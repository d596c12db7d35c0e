/*
 * Lists hardware jobs for freshers, refetched each time the tab turns visible. setUserVisibleHint
 * gates on the connectivity string, then runs JobAsyncTask against AppConstants.HARDWARE_URL with
 * onTaskComplete as the callback, which binds a non-empty result through a new JobAdapter or shows
 * a toast. onActivityCreated and onResume only log their names at error level before calling the
 * superclass, putting the lifecycle order in the log next to the visibility-driven fetches.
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

public class Fresher_hardware extends Fragment {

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
		rootView = inflater.inflate(R.layout.activity_listview_common,container, false);
		lsv = (ListView) rootView.findViewById(R.id.listview);
		
		return rootView;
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

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A hint of false does nothing, and no running request is cancelled when the tab is left.
		if (isVisibleToUser) {
			conn =  NetworkUtil.getConnectivityStatusString(getActivity());
			 if (conn.equals("true")) {
				 JobAsyncTask jobasynctask = new JobAsyncTask(getActivity(), onTaskComplete);
					jobasynctask.execute(AppConstants.HARDWARE_URL);
					
				}
			else
			{
				LordeToUtils.showAlert("Internet Not connected", getActivity());
			}
		}
	}
	
	OnTaskComplete onTaskComplete = new OnTaskComplete() {

		@Override
		public void onJobComplete(List<HashMap<String, String>> result) {
			// An empty result keeps the old rows and shows "Server Busy".
			if(result.size()>0 && result != null)
			{
			jobadapter = new JobAdapter(getActivity(), result);
      	lsv.setAdapter(jobadapter);
			}
			else
			{
				LordeToUtils.ShowToast(getActivity(), "Server Busy");
			}
			
		}

		
	};
}
