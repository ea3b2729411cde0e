/*
 * Checks the four URL builders: cover and data archive paths go under items/<id> of the op_dev/14
 * CDN path, getImages appends under op_dev/14, and getImages2 under op_dev without the 14 segment.
 */
package com.oblenia.coloringbook.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RequestClientFactoryTest {
    @Test
    public void urlBuilders() {
        assertEquals("https://cdn.paintapp.example/op_dev/14/items/abc/cover.jpg", RequestClientFactory.getCover("abc"));
        assertEquals("https://cdn.paintapp.example/op_dev/14/items/abc/data.zip", RequestClientFactory.getData("abc"));
        assertEquals("https://cdn.paintapp.example/op_dev/14/images/a.png", RequestClientFactory.getImages("images/a.png"));
        assertEquals("https://cdn.paintapp.example/op_dev/images/a.png", RequestClientFactory.getImages2("images/a.png"));
    }
}
