/*
 * Callback for a check-info request, receiving either the fetched list or onError.
 */
package com.evtalio.application.client.check;

import com.evtalio.application.client.check.data.CheckList;

public abstract interface OnCheckedListener
{
  public abstract void onChecked(CheckList checkList);

  public abstract void onError();
}
