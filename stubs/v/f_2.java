// Stand-in for Glide's Key (shrunk v.f_2): a value that tells cached entries apart.
package v;

public interface f_2 {
}
