// Stand-in for the Google Mobile Ads SDK's ad request (c.a.b.a.a.d) and its builder d.a_2.
package c.a.b.a.a;

public class d {

    public static class a_2 {

        /** Builds the request. */
        public d a() {
            return new d();
        }
    }
}
