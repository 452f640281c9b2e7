package com.zenbevio.llservice;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.SparseArray;

import com.zenbevio.model.PayCallback;
import com.zenbevio.model.PayRequest;
import com.zenbevio.model.PayResult;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.LocationHelper;
import com.zenbevio.print.ProcessCleaner;
import com.zenbevio.print.SdkFactory;
import com.zenbevio.service.PayServiceAidl;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService extends Service
{
    private final PayServiceAidl.Stub binder = createBinder();
    LocationManager locationManager;
    LocationListener locationListener = new ServiceLocationListener(this);
    public static final SparseArray callbacks = new SparseArray();

    PayCallback payRecord;

    final PayResult checkRequest(PayRequest payRequest, boolean bool) {
        if (CardReceiptPrinter.isEmptyOrNull(payRequest.signType)) {
            return PayResult.paramError("sign_type");
        }

        if (CardReceiptPrinter.isEmptyOrNull(payRequest.sign)) {
            return PayResult.paramError("sign");
        }

        String bargainorId = payRequest.oidTrader;
        if (CardReceiptPrinter.isEmptyOrNull(bargainorId) || bargainorId.trim().length() != 18) {
            return PayResult.paramError("商户编号 oid_trader");
        }

        if (CardReceiptPrinter.isEmptyOrNull(payRequest.outsideGoodsOrder)) {
            return PayResult.paramError("订单号 outside_goodsorder");
        }

        if (!bool) {
            if (CardReceiptPrinter.isEmptyOrNull(payRequest.priceGoods)) {
                return PayResult.paramError("订单金额  price_goods");
            }

            if (CardReceiptPrinter.isEmptyOrNull(payRequest.userLogin)) {
                return PayResult.paramError("操作员号  user_login");
            }
        }
        return null;
    }

    PayRequest parseRequest(String jsonRequest) throws JSONException {
        return new PayRequest(new JSONObject(jsonRequest), SystemClock.elapsedRealtime());
    }

    private final PayServiceAidl.Stub createBinder() {
        return new PayServiceBinder(this);
    }

    final void startLocationIfPermitted() {
        boolean granted = false;
        try {
            PackageInfo packMan = getPackageManager().getPackageInfo(getPackageName(), 4096);
            String[] permissions = packMan.requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                        granted = true;
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (granted) {
            startLocationThread();
            try {
                payRecord.getRequest().locationInfo = LocationHelper.getLocationInfo(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void updateLocation(Location location) {
        if (location != null) {
            payRecord.getRequest().latitude = location.getLatitude();
            payRecord.getRequest().longitude = location.getLongitude();
        }
    }

    private void startLocationThread() {
        new Thread(new GpsLocationTask(this)).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        ProcessCleaner.clearAll();
        SdkFactory.clear();
    }
}
