package com.zenbevio.llservice;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class ServiceLocationListener
    implements LocationListener
{
    final PayService service;

    ServiceLocationListener(PayService service) {
        this.service = service;
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            if (location != null) {
                service.updateLocation(location);
            } else if (service.locationManager != null && service.locationListener != null) {
                service.locationManager.removeUpdates(service.locationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
