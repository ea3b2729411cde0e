// Stand-in for Glide's component registry (shrunk name k_2): keeps the components the app's module registers.
package com.bumptech.glide;

import java.util.ArrayList;

public final class k_2 {
    public final ArrayList<Object> components = new ArrayList<>();

    public void l(Object component) {
        components.add(component);
    }
}
