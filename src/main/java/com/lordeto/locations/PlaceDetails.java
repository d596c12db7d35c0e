package com.lordeto.locations;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class PlaceDetails implements Serializable {
    @Key
    public Place result;
    @Key
    public String status;

    // toString() gives user-readable information that could then be displayed
 	// in a TextView to the user.
    @Override
    public String toString() {
        // Without a parsed result, falls back to Object's default class-and-hash string.
        if (result!=null) {
            return result.toString();
        }
        return super.toString();
    }
}
