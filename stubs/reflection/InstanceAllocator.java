// Stand-in for Gson's UnsafeAllocator (internal), copied by app.core.SharedHolder: makes an
// instance without calling a constructor, through sun.misc.Unsafe.allocateInstance.
package reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class InstanceAllocator {
    public static final InstanceAllocator SHARED = new InstanceAllocator();

    public Object allocate(Class cls) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
        return allocateInstance.invoke(unsafe, cls);
    }
}
