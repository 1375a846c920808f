// Stand-in for the desugared runtime's j$.util.Collection$_EL: hands on to Collection.stream().
package j$.util;

import java.util.Collection;
import java.util.stream.Stream;

public final class Collection$_EL {
    public static <E> Stream<E> stream(Collection<E> collection) {
        return collection.stream();
    }
}
