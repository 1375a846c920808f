/*
 * A mutable box holding one shared value, which callers may reassign.
 */
package app.holder;

public final class DataRef<T> {
    public T data;

    public DataRef(T data) {
        this.data = data;
    }
}
