// Stand-in for the desugared runtime's j$.time.ZoneOffset: hands on to java.time.ZoneOffset.
package j$.time;

public final class ZoneOffset {
    public static final ZoneOffset UTC = new ZoneOffset(java.time.ZoneOffset.UTC);
    public final java.time.ZoneOffset offset;

    private ZoneOffset(java.time.ZoneOffset offset) {
        this.offset = offset;
    }
}
