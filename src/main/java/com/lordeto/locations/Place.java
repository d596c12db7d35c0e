package com.lordeto.locations;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * One place of a Places reply. Search results give "vicinity", details give "formatted_address".
 */
public class Place implements Serializable {
	@Key
	public String name;
	@Key
	public String vicinity;
	@Key
	public String formatted_address;

	@Override
	public String toString() {
		return name + " - " + (formatted_address != null ? formatted_address : vicinity);
	}
}
