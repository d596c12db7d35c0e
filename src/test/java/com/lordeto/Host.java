package com.lordeto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evrafen.lordeto.R;
import com.lordeto.asyntask.AsyncRequest;
import com.lordeto.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.CityGuideServer;

/**
 * What the device does for the tests: starts the activities the app asks for, lets the main
 * looper run until the replies of the backend stand-in have arrived, and reads the screen.
 */
public class Host {

	static {
		try {
			CityGuideServer.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Starts the activity that the given one asked for last, as the device would.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return launch(screen, intent);
	}

	/**
	 * Opens home tile n and returns the screen it starts.
	 */
	public static <T extends Activity> T tile(int position) throws Exception {
		MainActivity home = launch(MainActivity.class, new Intent());
		tapItem((GridView) home.findViewById(R.id.myGrid), position);
		return next(home);
	}

	/**
	 * The view of pager page n of a tabbed screen, once its tab has been tapped.
	 */
	public static View page(FragmentActivity screen, String tab, int position) {
		findText(screen.findViewById(R.id.tabs), tab).performClick();
		idle();
		return fragment(screen, position).getView();
	}

	public static Fragment fragment(FragmentActivity screen, int position) {
		return screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
	}

	/**
	 * Hands the screen's request listener a reply of the server, as AsyncRequest does.
	 */
	public static void reply(Object screen, String response) {
		((AsyncRequest.OnAsyncRequestComplete) ReflectionHelpers.getField(screen, "mRequestComplete"))
				.asyncResponse(response);
		idle();
	}

	private static NetworkInfo network;

	/**
	 * Takes the device off its network, or puts it back on.
	 */
	public static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on) {
			network = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(on ? network : null);
	}

	public static void tapItem(AdapterView<?> view, int position) {
		view.performItemClick(view.getChildAt(position), position, position);
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until the condition holds, for ten seconds at most.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	public static void awaitFinish(final Activity screen) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
	}

	public static void awaitAdapter(final AdapterView<?> view) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return view.getAdapter() != null && view.getAdapter().getCount() > 0;
			}
		});
	}

	/**
	 * The texts of each row the adapter gives, one string per row.
	 */
	public static List<String> rows(AdapterView<?> view) {
		Adapter adapter = view.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(text(adapter.getView(i, null, view)));
		}
		return rows;
	}

	/**
	 * The shown texts under a view, trimmed and joined by "|".
	 */
	public static String text(View view) {
		StringBuilder text = new StringBuilder();
		collect(view, text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			text.append(((TextView) view).getText().toString().trim()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	public static View findText(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
