// Stand-in for Vungle's SDK error c1_2, under its shrunk name.
package com.vungle.ads;

public class c1_2 {
}
