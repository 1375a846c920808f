/*
 * Holds one language's patterns and the reference time as mutable public fields, which are set
 * after construction.
 */
package timing;

import java.time.OffsetDateTime;

import timeago.RelativeTimePatterns;

/**
 * Reads "time ago" text with one language's patterns, measured from now.
 */
public final class RelativeTimeParser {
    public RelativeTimePatterns patterns;
    public OffsetDateTime now;
}
