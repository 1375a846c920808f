// Stand-in for the English time-ago pattern class that AppUtils.createTimeAgoParser loads by name.
package org.schabi.newpipe.extractor.timeago.patterns;

import timeago.RelativeTimePatterns;

/**
 * Supplies no English unit words, unlike NewPipe extractor's en class, which passes them to its
 * base patterns.
 */
public class en extends RelativeTimePatterns {
    private static final en INSTANCE = new en();

    public static en getInstance() {
        return INSTANCE;
    }
}
