package app.di;

/** The singleton component's view of the application; MyApplication has no injected fields. */
public interface ApplicationInjector {
}
