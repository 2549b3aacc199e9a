// Stand-in for the Google Mobile Ads SDK's ad size (c.a.b.a.a.e); k is the 320x50 dp banner.
package c.a.b.a.a;

public class e {
    public static final e k = new e(320, 50);

    public final int width;
    public final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
