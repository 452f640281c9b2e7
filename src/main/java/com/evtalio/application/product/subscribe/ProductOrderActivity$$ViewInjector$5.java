/*
 * Click listener that ProductOrderActivity$$ViewInjector attaches to the service-fee
 * payment-method row. It holds the injector and the activity, and turns each click that passes
 * ButterKnife's debouncing into a call to onOtherChangeClick, which opens the payment-method
 * picker for that fee.
 */
package com.evtalio.application.product.subscribe;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductOrderActivity$$ViewInjector$5 extends DebouncingOnClickListener
    {

        final ProductOrderActivity$$ViewInjector injector;
        final ProductOrderActivity target;

        ProductOrderActivity$$ViewInjector$5(ProductOrderActivity$$ViewInjector injector, ProductOrderActivity target)
        {
            this.injector = injector;
            this.target = target;
        }

        @Override
        public void doClick(View view)
        {
            this.target.onOtherChangeClick();
        }
    }
