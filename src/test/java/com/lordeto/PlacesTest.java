/*
 * Parses sample Places replies with the Google API client's Gson factory and checks the resulting
 * models and their text.
 */
package com.lordeto;

import static org.junit.Assert.*;

import com.google.api.client.json.gson.GsonFactory;
import com.lordeto.locations.PlaceDetails;
import com.lordeto.locations.PlacesList;

import org.junit.Test;

public class PlacesTest {

	@Test
	public void placesRepliesParseIntoReadableModels() throws Exception {
		PlaceDetails details = GsonFactory.getDefaultInstance().fromString(
				"{\"status\":\"OK\",\"result\":{\"name\":\"Marina Beach\","
						+ "\"formatted_address\":\"Kamarajar Salai, Chennai\",\"rating\":4.5}}",
				PlaceDetails.class);
		assertEquals("OK", details.status);
		// The details text is the name, a spaced hyphen, then formatted_address; the rating is not
		// part of it.
		assertEquals("Marina Beach - Kamarajar Salai, Chennai", details.toString());

		PlacesList list = GsonFactory.getDefaultInstance().fromString(
				"{\"status\":\"OK\",\"results\":[{\"name\":\"Kapaleeshwarar Temple\","
						+ "\"vicinity\":\"Mylapore\"},{\"name\":\"Parthasarathy Temple\","
						+ "\"vicinity\":\"Triplicane\"}]}", PlacesList.class);
		assertEquals(2, list.results.size());
		// A list entry puts its vicinity after the hyphen, and index 1 shows that the array order
		// is kept.
		assertEquals("Parthasarathy Temple - Triplicane", list.results.get(1).toString());
	}
}
