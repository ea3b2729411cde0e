// Stand-in for Yandex Div's DivImageDownloadCallback.
package com.yandex.div.core.images;

public class DivImageDownloadCallback {
}
