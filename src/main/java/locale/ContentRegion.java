/*
 * An empty final class with no fields or methods.
 */
package locale;

public final class ContentRegion {
}
