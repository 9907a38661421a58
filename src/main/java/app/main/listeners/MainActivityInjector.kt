package app.main.listeners

import androidx.appcompat.app.AppCompatActivity

/** Sets MainActivity's @Inject fields; the activity component (app.di.ViewModelComponentImpl) implements it. */
interface MainActivityInjector {
    fun injectMainActivity(activity: AppCompatActivity)
}
