/*
 * Glide module hook that passes a Volley integration object, built from the context, to glide.l.
 */
package com.oblenia.coloringbook.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.k_2;

// Glide 模块：注册 Volley 集成的组件
public class GlideApp extends k0.a_2 {
    @Override
    public final void a(@NonNull Context context, @NonNull k_2 glide) {
        glide.l(new com.bumptech.glide.integration.volley.a_2.a_3(context));
    }
}
