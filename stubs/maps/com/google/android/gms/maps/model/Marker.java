// Stand-in for Google Maps with only the members this app calls; no rendering.
package com.google.android.gms.maps.model;

/** What GoogleMap.addMarker returns; the app ignores it. */
public final class Marker {
}
