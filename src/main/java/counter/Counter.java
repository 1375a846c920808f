/*
 * Holds a public mutable int that ActionRunnable's default case decrements.
 */
package counter;

public final class Counter {
    public int count;

    public Counter(int count) {
        this.count = count;
    }
}
