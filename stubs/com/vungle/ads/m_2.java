// Stand-in for Vungle's SDK ad m_2, under its shrunk name.
package com.vungle.ads;

public class m_2 {
}
