package org.telegram.PhoneFormat.network;

import android.content.Context;

import c.a.b.o;
import c.a.b.w.n;

public class RequestQueueManager {

    private static RequestQueueManager instance;
    private o requestQueue;
    private static Context appContext;

    private RequestQueueManager(Context context) {
        appContext = context;
        getRequestQueue();
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public o getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = n.a(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(c.a.b.n<T> req) {
        getRequestQueue().a(req);
    }
}
