// Stand-in for the desugared runtime's j$.util.Objects: hands on to java.util.Objects.
package j$.util;

public final class Objects {
    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    public static <T> T requireNonNull(T obj, String message) {
        return java.util.Objects.requireNonNull(obj, message);
    }
}
