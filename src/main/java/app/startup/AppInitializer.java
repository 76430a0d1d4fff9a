/*
 * Runs the startup initializers listed in a metadata bundle, each after its dependencies, and
 * keeps one result per initializer class. discoverAndInitialize collects every bundle key whose
 * value equals the androidx_startup string and that names an Initializer class. doInitialize then
 * builds each one by depth-first recursion. The set passed down the recursion holds the classes in
 * progress, which is how a cycle is found. initialized caches the results, so a class reached
 * twice is created only once.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.quadevio.sdcardfilemanager.R;

import androidx.core.os.TraceCompat;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashMap initialized;
    public final HashSet initializing;

    public AppInitializer(Context context) {
        // Keeps the application context rather than the one passed in, so the singleton holds no
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.initializing = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // The lock is taken only while no instance exists; context arguments in later calls are
        // ignored.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final Object doInitialize(Class cls, HashSet hashSet) {
        Object object;
        boolean traceEnabled = TraceCompat.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class already in progress means the chain has come back to it. If A depends on B
            // and B on A, A is added, then B, then B asks for A and finds it in the set.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            HashMap hashMap = this.initialized;
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // Needs a no-argument constructor; any failure here, in dependencies or in
                    // create is wrapped in StartupException.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List list = initializer.dependencies();
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!hashMap.containsKey(dependency)) {
                                doInitialize(dependency, hashSet);
                            }
                        }
                    }
                    object = initializer.create(this.appContext);
                    // A class leaves the in-progress set only after create succeeds, and its
                    // result is cached for later requests.
                    hashSet.remove(cls);
                    hashMap.put(cls, object);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                object = hashMap.get(cls);
            }
        } catch (Throwable th2) {
            Trace.endSection();
            throw th2;
        }
        Trace.endSection();
        return object;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String string = this.appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String str : bundle.keySet()) {
                    // Only keys whose string value equals the marker are loaded as classes; a
                    // missing class ends in StartupException.
                    if (string.equals(bundle.getString(str, null))) {
                        Class cls = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.initializing.add(cls);
                        }
                    }
                }
                // All collected classes share one in-progress set, and any class already built as
                // a dependency comes back from the cache.
                Iterator it = this.initializing.iterator();
                while (it.hasNext()) {
                    doInitialize((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }
}
