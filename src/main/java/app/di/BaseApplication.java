/*
 * Base Application that owns Hilt's application component manager and fetches the generated
 * component on the first onCreate, before super.onCreate runs. generatedComponent exposes that
 * same manager's component to Hilt.
 */
package app.di;

import android.app.Application;

import com.example.timewarpscan.myapp.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import app.compat.CompatWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Guards the fetch so a repeated onCreate does not run it again.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new CompatWrapper(this, 28));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;

            ApplicationInjector component = (ApplicationInjector) this.componentManager.generatedComponent();

            // The cast throws ClassCastException unless the running subclass is MyApplication.
            MyApplication app = (MyApplication) this;
        }

        super.onCreate();   // chama depois da injection
    }
}
