package timeago;

/**
 * The patterns of one language for reading "time ago" text.
 */
public abstract class RelativeTimePatterns {
}
