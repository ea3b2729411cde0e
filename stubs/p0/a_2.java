// Stand-in for Glide's AndroidResourceSignature (shrunk p0.a_2): night mode bits and the app version key.
package p0;

public final class a_2 implements v.f_2 {
    public final int a;
    public final v.f_2 b;

    public a_2(int nightMode, v.f_2 applicationVersion) {
        this.a = nightMode;
        this.b = applicationVersion;
    }
}
