/*
 * A single-method callback: reload takes no arguments and returns nothing.
 */
package worker;

public interface Reloader {
    void reload();
}
