/*
 * Holds one reassignable value that callers read and write directly.
 */
package app.holder;

public final class ValueRef<T> {
    public T value;

    public ValueRef(T value) {
        this.value = value;
    }
}
