/*
 * Central table of URL constants: endpoints on the app's server, built by appending a script name
 * to APPURL, plus external RSS feeds and a movie listings page. All are compile-time constants, so
 * their values are inlined into callers, which must be recompiled when one changes.
 */
package com.lordeto.constants;

public final class AppConstants {
	/**
	 * Base of every server endpoint below; it ends with a slash so each script name is appended
	 * directly.
	 */
	public static final String APPURL = "http://cityguide.example/portal/";
	
	/**
	 * EMERGENCY_URL and PICNIC_URL resolve to the same category.php address, just as TAXIFARE and
	 * AUTOFARE both resolve to taxifare.php.
	 */
	public static final String EMERGENCY_URL = APPURL + "category.php";
	public static final String EMERGENCY_CATEGORY_URL = APPURL + "category_details.php";
	public static final String PICNIC_URL = APPURL + "category.php";
	public static final String PICNIC_DETAIL_DETAILS = APPURL + "picnic_details.php";

	public static final String DOMESTIC_URL = APPURL + "airtimings_domestic.php";
	public static final String INTERNATIONAL_URL = APPURL + "airtimings_international.php";

	public static final String ADPOST1 = APPURL + "classifieds1.php";
	public static final String ADPOST = APPURL + "classifieds.php";
	public static final String AD_DISPLAY = APPURL + "classifieds_details.php";
	public static final String AD_DISPLAY1 = APPURL + "clas_det.php";
	
	
	/**
	 * News feeds are complete external addresses with their query parameters already set, not
	 * built from APPURL.
	 */
	public static final String ENGLISH_NEWS = "http://news.google.com/news?pz=1&cf=all&ned=us&hl=en&q=Chennai&output=rss";
	public static final String TAMIL_NEWS = "http://news.google.co.in/news?cf=all&ned=ta_in&hl=ta&topic=tn&output=rss";

	/**
	 * Job feeds, one RSS address per forum category; HARDWARE_URL and FRESHER_HADWARE_URL hold the
	 * same address.
	 */
	public static final String FRESHER_URL = "http://www.chetanasforum.com/rss/forums/1-walk-in-jobs-freshers/";
	public static final String FRESHER_IT_URL = "http://www.chetanasforum.com/rss/forums/9-freshers-it-jobs/";
	public static final String HARDWARE_URL = "http://www.chetanasforum.com/rss/forums/19-freshers-hardware-jobs/";
	public static final String BPO_URL = "http://www.chetanasforum.com/rss/forums/13-walk-in-jobs-bpo-call-center/";
	public static final String PROFESSIONALS_URL = "http://www.chetanasforum.com/rss/forums/12-walk-in-jobs-professionals/";
	public static final String EXPERIENCED_URL = "http://www.chetanasforum.com/rss/forums/10-experienced-jobs/";
	public static final String MANAGEMENT_URL = "http://www.chetanasforum.com/rss/forums/11-management-jobs/";
	public static final String FRESHER_HADWARE_URL = "http://www.chetanasforum.com/rss/forums/19-freshers-hardware-jobs/";
	
	public static final String FRESHER_TECHNICAL = "http://www.chetanasforum.com/rss/forums/15-freshers-technical-jobs/";
	
	public static final String MOVIES_URL = "http://www.google.co.in/movies?near=chennai";
	
	/**
	 * The remaining local-service endpoints again append a script name to APPURL.
	 */
	public static final String POSTJOB = APPURL+"jobs.php";
	public static final String OTHERJOBS = APPURL + "othersjobs.php";
	public static final String TAXIFARE = APPURL + "taxifare.php";
	public static final String AUTOFARE = APPURL + "taxifare.php";
	public static final String BANKS_URL = APPURL + "banks.php";
	public static final String ATM_URL = APPURL + "atm.php";
	public static final String HOTEL = APPURL + "hotel.php";
	public static final String RESTAURENT = APPURL + "restaurant.php";
	public static final String SUPER_MARKET = APPURL + "supermarket.php";
	public static final String GROCERY = APPURL + "grocery.php";
	public static final String MALLS_URL = APPURL+"malls.php";
	public static final String PARK_URL = APPURL+"amusement_park.php";
}
