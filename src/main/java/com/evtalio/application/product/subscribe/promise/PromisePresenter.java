/*
 * Connects IPromiseView to the upload in PromiseImpl. uploadPromise calls showLoading and starts
 * the upload. Each result is posted through handler, so dismissLoading and then showPromise or
 * showError run on the looper where the presenter was built.
 */
package com.evtalio.application.product.subscribe.promise;

import android.os.Handler;

import okhttp3.RequestBody;

public class PromisePresenter
{
  /**
   * Created along with the presenter. PromiseConfirmActivity builds the presenter in a field
   * initializer on the main thread, so posted view updates run there.
   */
  Handler handler = new Handler();
  IPromiseView view;
  private IPromiseQuestion questionModel;

  public PromisePresenter(IPromiseView view)
  {
    this.view = view;
    this.questionModel = new PromiseImpl();
  }

  public void uploadPromise(RequestBody body, String pid, String infoId, String option)
  {
    this.view.showLoading();
    this.questionModel.uploadPromise(body, pid, infoId, option, new OnPromiseUploadListener()
    {
      @Override
      public void onUploadFailed()
      {
        PromisePresenter.this.handler.post(new Runnable()
        {
          @Override
          public void run()
          {
            PromisePresenter.this.view.dismissLoading();
            PromisePresenter.this.view.showError();
          }
        });
      }

      @Override
      public void onUploadSuccess(final Promise promise)
      {
        PromisePresenter.this.handler.post(new Runnable()
        {
          @Override
          public void run()
          {
            PromisePresenter.this.view.dismissLoading();
            PromisePresenter.this.view.showPromise(promise);
          }
        });
      }
    });
  }
}
