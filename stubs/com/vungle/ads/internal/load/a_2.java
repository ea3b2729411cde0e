// Stand-in for Vungle's SDK loaded advertisement, under its shrunk name.
package com.vungle.ads.internal.load;

public class a_2 {
}
