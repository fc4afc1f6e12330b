/*
 * Buses live in a WeakHashMap keyed by Activity; getDefault creates one on a miss and registers,
 * once per Application, a lifecycle callback that removes it on destroy, both under the BUSES
 * lock.
 */
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

/*
 * Stand-in for the Fragmentation library's EventBusActivityScope, written from the app's calls:
 * one EventBus per Activity, made on first use and dropped when that Activity is destroyed.
 */
public final class EventBusActivityScope {

    private static final Map<Activity, EventBus> BUSES = new WeakHashMap<>();
    private static final Map<Application, Boolean> WATCHED = new WeakHashMap<>();

    private EventBusActivityScope() {
    }

    public static EventBus getDefault(Activity activity) {
        synchronized (BUSES) {
            EventBus bus = BUSES.get(activity);
            if (bus == null) {
                bus = new EventBus();
                BUSES.put(activity, bus);
                watch(activity.getApplication());
            }
            return bus;
        }
    }

    private static void watch(Application application) {
        if (application == null || WATCHED.containsKey(application)) {
            return;
        }
        WATCHED.put(application, Boolean.TRUE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (BUSES) {
                    BUSES.remove(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
