/*
 * Applies the behaviour fixed by its type number. 28 casts to String, passing null through and
 * throwing ClassCastException for other types; any other number throws IllegalStateException.
 */
package functions;

import java.util.function.Function;

/**
 * A function chosen by number: 28 casts to String.
 */
public final class IndexedFunction implements Function<Object, Object> {
    public final int type;

    public IndexedFunction(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object item) {
        switch (type) {
            case 28:
                return (String) item;
            default:
                throw new IllegalStateException("Unknown function " + type);
        }
    }
}
