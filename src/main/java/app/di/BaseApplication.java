package app.di;

import android.app.Application;

import com.example.timewarpscan.myapp.MyApplication;

import app.compat.CompatWrapper;

public abstract class BaseApplication extends Application implements B7.b_2 {
    public boolean injected = false;

    public final z7.g_2 componentManager = new z7.g_2(new CompatWrapper(this, 28));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag makes the component lookup run only once, even if onCreate is entered again.
        if (!this.injected) {
            this.injected = true;

            ApplicationInjector component = (ApplicationInjector) this.componentManager.generatedComponent();

            MyApplication app = (MyApplication) this;
        }

        super.onCreate();   // chama depois da injection
    }
}
