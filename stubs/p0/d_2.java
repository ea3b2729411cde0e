// Stand-in for Glide's ObjectKey (shrunk p0.d_2): a key made of one object.
package p0;

public final class d_2 implements v.f_2 {
    public final Object a;

    public d_2(Object object) {
        this.a = object;
    }
}
