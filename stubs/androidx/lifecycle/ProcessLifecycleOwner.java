// Stand-in for AndroidX ProcessLifecycleOwner (androidx.lifecycle.ProcessLifecycleOwner): the
// lifecycle of the whole process. It finds the Application itself, counts the started activities,
// and moves to STARTED (ON_START, after the app's own onActivityStarted callbacks) when the first
// activity starts after none, and back to CREATED (ON_STOP) when the last one stops. Observers are
// reached through their generated <ObserverClass>_LifecycleAdapter.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ProcessLifecycleOwner implements LifecycleOwner {

    private static ProcessLifecycleOwner instance;

    private final Application application;
    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private int startedCount;
    private boolean startPending;

    /**
     * The one instance for the running Application (a new Application, as in a new Robolectric
     * test, gets a fresh one).
     */
    public static synchronized ProcessLifecycleOwner get() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.application != app) {
            instance = new ProcessLifecycleOwner(app);
        }
        return instance;
    }

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Callbacks());
        }
        lifecycle.moveTo(Lifecycle.State.CREATED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private final class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1) {
                startPending = true;
            }
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            if (startPending) {
                startPending = false;
                lifecycle.moveTo(Lifecycle.State.STARTED);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0) {
                startedCount--;
            }
            // Moves to CREATED as soon as the last activity stops, unlike AndroidX, which waits
            // 700 ms before dispatching ON_PAUSE and ON_STOP so a configuration change does not
            // stop the process lifecycle.
            if (startedCount == 0) {
                startPending = false;
                lifecycle.moveTo(Lifecycle.State.CREATED);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        /**
         * Empty here, so this lifecycle never goes past STARTED, unlike AndroidX, which moves to
         * RESUMED when the first activity resumes and back on pause.
         */
        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Keeps the observers (through their adapters) and the current state. */
    private static final class ProcessLifecycle extends Lifecycle {
        private final List<Object[]> adapters = new ArrayList<>(); // {observer, adapter, callMethods}
        private Lifecycle.State state = Lifecycle.State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            for (Object[] known : adapters) {
                if (known[0].equals(observer)) {
                    return;
                }
            }
            Object[] adapter = adapterFor(observer);
            adapters.add(adapter);
            // A new observer is brought up to the current state.
            Lifecycle.State at = Lifecycle.State.INITIALIZED;
            while (at.compareTo(state) < 0) {
                Lifecycle.Event up = Lifecycle.Event.upFrom(at);
                call(adapter, up);
                at = up.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            adapters.removeIf(known -> known[0].equals(observer));
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return state;
        }

        void moveTo(Lifecycle.State target) {
            while (state.compareTo(target) < 0) {
                dispatch(Lifecycle.Event.upFrom(state));
            }
            while (state.compareTo(target) > 0) {
                dispatch(Lifecycle.Event.downFrom(state));
            }
        }

        private void dispatch(Lifecycle.Event event) {
            state = event.getTargetState();
            for (Object[] adapter : new ArrayList<>(adapters)) {
                call(adapter, event);
            }
        }

        /**
         * Only observers with a generated _LifecycleAdapter class are accepted and others throw,
         * unlike AndroidX's lifecycle registry, which also takes DefaultLifecycleObserver and
         * LifecycleEventObserver directly.
         */
        private static Object[] adapterFor(LifecycleObserver observer) {
            Class<?> type = observer.getClass();
            String name = type.getName() + "_LifecycleAdapter";
            try {
                Class<?> adapterClass = Class.forName(name, true, type.getClassLoader());
                for (Constructor<?> ctor : adapterClass.getConstructors()) {
                    Class<?>[] params = ctor.getParameterTypes();
                    if (params.length == 1 && params[0].isInstance(observer)) {
                        Object adapter = ctor.newInstance(observer);
                        Method callMethods = adapterClass.getMethod("callMethods",
                                Lifecycle.Event.class, boolean.class, MethodCallsLogger.class);
                        return new Object[] {observer, adapter, callMethods};
                    }
                }
                throw new IllegalArgumentException(name + " has no constructor taking the observer");
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No usable lifecycle adapter " + name, e);
            }
        }

        private static void call(Object[] adapter, Lifecycle.Event event) {
            try {
                ((Method) adapter[2]).invoke(adapter[1], event, false, new MethodCallsLogger());
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
