package com.zenbevio.llservice;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

class GpsLocationTask
        implements Runnable
{
    final PayService service;

    GpsLocationTask(PayService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Looper.prepare();
        service.locationManager = (LocationManager)service.getSystemService("location");
        if ((service.locationManager != null) && (service.locationManager.isProviderEnabled("gps"))){
            service.locationManager.requestLocationUpdates("gps", 1000L, 1.0F, service.locationListener);
            Location curPosition = service.locationManager.getLastKnownLocation("gps");
            if (curPosition != null) {
                service.updateLocation(curPosition);
            }
            Looper.loop();
        }
    }
}
