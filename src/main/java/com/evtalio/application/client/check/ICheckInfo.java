/*
 * Contract for sending customer check-info and rename requests, each reporting back through its
 * listener.
 */
package com.evtalio.application.client.check;

public abstract interface ICheckInfo
{
  public abstract void requestCheckInfo(String customerId, OnCheckedListener listener);

  public abstract void requestModifyName(String customerId, String customerName, OnModifyListener listener);
}
