// Stand-in for the Google Mobile Ads SDK's interstitial listener (c.a.b.a.a.b_2).
package c.a.b.a.a;

public abstract class b_2 {

    /** Called when a shown ad closes. */
    public void a() {
    }
}
