/*
 * Stand-in for the Google Mobile Ads SDK's AdSize (obfuscated name z3.f_2): a width and height in dp, the
 * presets i (banner, 320x50) and k (invalid, 0x0), and the flag d that marks an anchored adaptive size.
 */
package z3;

public final class f_2 {

    public static final f_2 i = new f_2(320, 50);

    public static final f_2 k = new f_2(0, 0);

    private final int width;

    private final int height;

    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
