/*
 * Holds one app-wide category list, each category with a name and its picture entries. init takes
 * another instance's list as the same object, not a copy. The setters turn a null list into an
 * empty one, so data set through them never reads back as null.
 */
package com.oblenia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture lists by category: {"categories":[{"name":"...","datas":[{"itemId":"..."}]}]}.
 */
public final class CategoryData {

    private static final CategoryData INSTANCE = new CategoryData();

    private List<Category> categories = new ArrayList<>();

    public static CategoryData Instance() {
        return INSTANCE;
    }

    public void init(CategoryData copy) {
        // Assigns directly and skips the null guard that setCategories applies.
        this.categories = copy.categories;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories == null ? new ArrayList<>() : categories;
    }

    /**
     * One named category with its picture entries.
     */
    public static final class Category {

        private String name;

        private List<CommonData> datas = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CommonData> getDatas() {
            return datas;
        }

        public void setDatas(List<CommonData> datas) {
            this.datas = datas == null ? new ArrayList<>() : datas;
        }
    }
}
