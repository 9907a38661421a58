/*
 * Carries the application context and the preference store passed in at construction as final
 * fields.
 */
package app.billing2;

import helpers.PreferenceStore;

import android.content.Context;

import com.example.timewarpscan.myapp.MyApplication;

public final class AppDependencies {
    public final Context context;
    public final PreferenceStore settings;

    public AppDependencies(MyApplication myApplication, PreferenceStore popupState) {
        this.context =myApplication;
        this.settings=popupState;
    }

}
