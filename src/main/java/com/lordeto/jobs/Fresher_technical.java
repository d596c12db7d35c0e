/*
 * Shows technical jobs for freshers, fetched on each switch of this tab to visible. When the
 * connectivity string equals "true", a JobAsyncTask loads AppConstants.FRESHER_TECHNICAL and
 * reports to onTaskComplete, which sets a new JobAdapter on the ListView when the result has
 * entries and shows a "Server Busy" toast otherwise. When it does not, an alert is shown and
 * nothing is requested.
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

import java.util.HashMap;
import java.util.List;

public class Fresher_technical extends Fragment {

	View rootView;
	Context context;
	ListView lsv;
	String link;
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
		// onCreateView does not fetch; loading waits for this hint and repeats each time it is
		// true.
		if (isVisibleToUser) {
			conn =  NetworkUtil.getConnectivityStatusString(getActivity());
			 if (conn.equals("true")) {
				 JobAsyncTask jobasynctask = new JobAsyncTask(getActivity(), onTaskComplete);
					jobasynctask
							.execute(AppConstants.FRESHER_TECHNICAL);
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
			// A new adapter per result replaces the rows rather than appending to them.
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
