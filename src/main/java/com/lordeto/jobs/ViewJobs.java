/*
 * Declares an activity with no behaviour beyond the platform Activity.
 */
package com.lordeto.jobs;

import android.app.Activity;

public class ViewJobs extends Activity {

}
