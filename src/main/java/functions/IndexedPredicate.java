/*
 * Tests with the behaviour fixed by its type number. 21 accepts only Strings, so null gives false;
 * any other number makes every test throw IllegalStateException.
 */
package functions;

import java.util.function.Predicate;

/**
 * A predicate chosen by number: 21 keeps Strings.
 */
public final class IndexedPredicate implements Predicate<Object> {
    public final int type;

    public IndexedPredicate(int type) {
        this.type = type;
    }

    @Override
    public boolean test(Object item) {
        switch (type) {
            case 21:
                return item instanceof String;
            default:
                throw new IllegalStateException("Unknown predicate " + type);
        }
    }
}
