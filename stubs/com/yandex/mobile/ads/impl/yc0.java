// Stand-in for Yandex's mobile ads impl class, under its shrunk name.
package com.yandex.mobile.ads.impl;

public class yc0 {
}
