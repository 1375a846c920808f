// Stand-in for the crawler base class: a site's spider overrides its hooks; the base does nothing.
package com.github.catvod.crawler;

public class Spider {
    public void destroy() {
    }
}
