// Stand-in for Gson's ObjectConstructor (internal), copied by app.core.SharedHolder.
package reflection;

public interface ObjectFactory {
    Object construct();
}
