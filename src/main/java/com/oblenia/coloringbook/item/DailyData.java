/*
 * Holds one app-wide list of months, each with its picture entries. init shares another instance's
 * list object. The setters replace null with an empty list.
 */
package com.oblenia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily pictures by month: {"months":[{"datas":[{"itemId":"..."}]}]}.
 */
public final class DailyData {

    private static final DailyData INSTANCE = new DailyData();

    private List<Months> months = new ArrayList<>();

    public static DailyData Instance() {
        return INSTANCE;
    }

    public void init(DailyData copy) {
        // Unlike setMonths, this assigns without the null guard.
        this.months = copy.months;
    }

    public List<Months> getMonths() {
        return months;
    }

    public void setMonths(List<Months> months) {
        this.months = months == null ? new ArrayList<>() : months;
    }

    /**
     * One month's picture entries, never null when set through setDatas.
     */
    public static final class Months {

        private List<CommonData> datas = new ArrayList<>();

        public List<CommonData> getDatas() {
            return datas;
        }

        public void setDatas(List<CommonData> datas) {
            this.datas = datas == null ? new ArrayList<>() : datas;
        }
    }
}
