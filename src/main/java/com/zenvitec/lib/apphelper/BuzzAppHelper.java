/*
 * Narrows Android activity lifecycle callbacks to activities of one given class or its subclasses
 * and forwards them to a LifecycleListner. setLifecycleCallbackListener registers an anonymous
 * callback on the Application. Each callback, apart from save-instance-state, first checks the
 * activity's runtime class with isInherited and then calls the matching listener method.
 */
package com.zenvitec.lib.apphelper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BuzzAppHelper {

    public interface LifecycleListner {
        void onCreated(Activity acti);
        void onDestroyed(Activity acti);
        void onPaused(Activity acti);
        void onResumed(Activity acti);
        void onStarted(Activity acti);
        void onStopped(Activity acti);
    }

    /**
     * Decides the answer with base.isAssignableFrom(sub). For example, with base Activity and sub
     * a class extending Activity, it returns true, and for an unrelated class it returns false.
     * Any Throwable is printed and gives false.
     */
    static boolean isInherited(Class<?> base, Class<?> sub) {
        Class<?> clazz = sub;
        try {
            while(clazz != null) {
                if (base.isAssignableFrom(sub)) {
                    return true;
                }

                clazz = clazz.getSuperclass();
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each call registers a separate callback, and none is removed here, so calling this twice
     * with the same listener delivers every event twice.
     */
    public static void setLifecycleCallbackListener(Application application, final Class<? extends Activity> activityClass, final LifecycleListner listener) {
         application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onCreated(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onDestroyed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onPaused(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onResumed(activity);
                }
            }

            // Save-instance-state events are not forwarded, since LifecycleListner has no method
            // for them.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onStarted(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onStopped(activity);
                }
            }
        });
    }
}
