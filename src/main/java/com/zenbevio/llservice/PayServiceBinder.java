package com.zenbevio.llservice;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zenbevio.activity.IndexActivity;
import com.zenbevio.model.PayCallback;
import com.zenbevio.model.PayRequest;
import com.zenbevio.model.PayResult;
import com.zenbevio.print.ProcessCleaner;
import com.zenbevio.print.SdkFactory;
import com.zenbevio.service.PayCallBackAidl;
import com.zenbevio.service.PayServiceAidl;

import com.zenbevio.print.CardReceiptPrinter;

class PayServiceBinder  extends PayServiceAidl.Stub
{
    final PayService service;

    PayServiceBinder(PayService service) {
        this.service = service;
    }

    @Override
    public java.lang.String pay(java.lang.String jsonRequest) throws RemoteException {
        Context context = service.getApplicationContext();
        int callingPid = getCallingPid();
        service.payRecord = SdkFactory.get(callingPid);

        if (service.payRecord != null) {
            // a repeated call within one second is rejected
            if (service.payRecord.getRequest() != null && SystemClock.elapsedRealtime() - service.payRecord.getRequest().requestTime < 1000L) {
                return new PayResult(PayResult.RESULT_REPEAT).toJson();
            }
            SdkFactory.remove(callingPid);
            ProcessCleaner.clear(callingPid);
        }

        final PayCallback record = new PayCallback();
        service.payRecord = record;

        PayRequest payRequest;
        try {
            payRequest = service.parseRequest(jsonRequest);
        } catch (Exception e) {
            return PayResult.paramError("json").toJson();
        }

        record.setRequest(payRequest);
        SdkFactory.put(callingPid, record);

        service.startLocationIfPermitted();
        PayCallBackAidl payThread;
        synchronized (PayService.callbacks) {
            payThread = (PayCallBackAidl) PayService.callbacks.get(getCallingPid());
        }
        PayResult payResult;

        if (payRequest != null && CardReceiptPrinter.isEmptyOrNull(payRequest.priceGoods)) {
            payResult = service.checkRequest(payRequest, true);
        }else {
            payResult = service.checkRequest(payRequest, false);
        }

        if (payResult == null) {
            Bundle bundle = new Bundle();
            // activity 代理,插件就用这个
            bundle.putString("activity_proxy", "Plugin");
            payThread.startActivity(context.getPackageName(), IndexActivity.class.getName(), callingPid, bundle);

            // poll for the result, giving up after 30 minutes
            while (true) {
                PayResult result = record.getResult();

                if (SystemClock.elapsedRealtime() - payRequest.requestTime > 1800000L) {
                    if (payRequest != null && CardReceiptPrinter.isEmptyOrNull(payRequest.priceGoods)) {
                        result = new PayResult(PayResult.RESULT_TIMEOUT_NO_PRICE);
                    } else {
                        result = new PayResult(PayResult.RESULT_TIMEOUT);
                    }
                    SdkFactory.remove(callingPid);
                    ProcessCleaner.clear(callingPid);
                }

                if (result != null) {
                    ProcessCleaner.clear(callingPid);
                    SdkFactory.remove(callingPid);
                    return result.toJson();
                }

                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        SdkFactory.remove(callingPid);
        ProcessCleaner.clear(callingPid);
        return payResult.toJson();
    }

    @Override
    public void registerCallback(PayCallBackAidl paramPayCallBackAidl)
            throws RemoteException
    {
        synchronized (PayService.callbacks) {
            PayService.callbacks.put(getCallingPid(), paramPayCallBackAidl);
        }
    }

    @Override
    public void unregisterCallback(PayCallBackAidl paramPayCallBackAidl)
            throws RemoteException
    {
        synchronized (PayService.callbacks) {
            PayService.callbacks.remove(getCallingPid());
        }
    }
}
