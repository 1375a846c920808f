// Stand-in for the native TV engine, which is not rebuilt: only a running flag that stop clears.
package com.tvbus.engine;

public class TVCore {
    public boolean running = true;

    public static void stop(TVCore core) {
        core.running = false;
    }
}
