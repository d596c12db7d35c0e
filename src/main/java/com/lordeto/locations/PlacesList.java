/*
 * Holds a list of Place records plus a status, filled through @Key field mapping.
 */
package com.lordeto.locations;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class PlacesList implements Serializable {
	@Key
	public List<Place> results;
	@Key
	public String status;
}
