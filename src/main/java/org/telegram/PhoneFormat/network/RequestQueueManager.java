/*
 * Keeps one Volley request queue for the whole process behind a lazily created singleton, so every
 * caller of addToRequestQueue sends requests through the same queue. The constructor stores the
 * context statically and builds the queue right away from its application context.
 */
package org.telegram.PhoneFormat.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueManager {

    private static RequestQueueManager instance;
    private RequestQueue requestQueue;
    private static Context appContext;

    private RequestQueueManager(Context context) {
        appContext = context;
        getRequestQueue();
    }

    /**
     * Synchronized so that two threads making the first call at once still create only one
     * instance; on later calls the context argument is ignored.
     */
    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    /**
     * Once the constructor has run, the queue already exists, so this just returns it.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
