/*
 * Shared constants: the integer TIMEOUT of 5000 and string labels for categories and tabs; as
 * compile-time constants, their values are inlined wherever they are used.
 */
package com.lordeto.constants;

public final class LordeToConstants {

	public static final int TIMEOUT = 5000;
	
	public static final String BANKS = "Bank";
	public static final String ATMS = "Atm";
	public static final String HOTELS = "Hotels";
	public static final String RESTAURANT = "Restaurants";
	public static final String DOMESTICTABS = "DOMESTIC";
	public static final String INTERNATIONALTABS = "INTERNATIONAL";
	public static final String SUPERMARKET = "SUPERMARKET";
	public static final String GROCERY = "GROCERY";
}
