// Stand-in for the Google Mobile Ads SDK's ad size (c.a.b.a.a.e); k is the banner, 50 dp high.
package c.a.b.a.a;

public class e {
    public static final e k = new e(50);

    /** Height in dp. */
    public final int height;

    private e(int height) {
        this.height = height;
    }
}
