package com.zenbevio.print;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known position as "latitude,longitude", or "" when there is none.
 */
public class LocationHelper {

	public static String getLocationInfo(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return "";
		}
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null) {
				return location.getLatitude() + "," + location.getLongitude();
			}
		}
		return "";
	}
}
