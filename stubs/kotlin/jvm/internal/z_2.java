// Stand-in for Kotlin's Ref.ObjectRef under its shrunk name.
package kotlin.jvm.internal;

public class z_2 {
}
