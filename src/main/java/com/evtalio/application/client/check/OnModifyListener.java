/*
 * Callback for a rename request, receiving either the rename result or onError.
 */
package com.evtalio.application.client.check;

import com.evtalio.application.client.base.data.ModifyName;

public abstract interface OnModifyListener
{
  public abstract void onError();

  public abstract void onModified(ModifyName modifyName);
}
