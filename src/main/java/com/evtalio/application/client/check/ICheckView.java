/*
 * View side of the check presenter: a loading indicator, the fetched check list, rename results
 * and a generic error state.
 */
package com.evtalio.application.client.check;

import com.evtalio.application.client.base.data.ModifyName;
import com.evtalio.application.client.check.data.CheckList;

public abstract interface ICheckView
{
  public abstract void hideLoading();

  public abstract void showCheckList(CheckList checkList);

  public abstract void showError();

  public abstract void showLoading();

  public abstract void showModifyResult(ModifyName modifyName);
}
