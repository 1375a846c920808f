/*
 * Looks up Throwable.addSuppressed by reflection once, when the class loads. Callers can then
 * invoke it only where the running runtime actually provides the method.
 */
package reflection;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    /**
     * Throwable.addSuppressed, or null where the runtime lacks it.
     */
    public static final Method addSuppressed = find();

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
