// Stand-in for Glide's RequestOptions (shrunk m0.g_2): options applied to a request, here its signature.
package m0;

public class g_2 {
    public v.f_2 signature;

    public g_2 o(v.f_2 key) {
        signature = key;
        return this;
    }
}
