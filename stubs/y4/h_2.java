// Stand-in for ZXing's WriterException (shrunk name y4.h_2): the checked exception of an encoder.
package y4;

public final class h_2 extends Exception {
    public h_2(Throwable cause) {
        super(cause);
    }
}
