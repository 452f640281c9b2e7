// Stand-in for the card-reader vendor's MPosContext: the application context the reader uses.
package com.landicorp.mpos.reader.model;

import android.content.Context;

public class MPosContext {

    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }
}
