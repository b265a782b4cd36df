/*
 * Builds a fixed static list of five items once, when the class loads, with ids "1" to "5" and
 * texts "Item 1" to "Item 5".
 */
package com.nornerix.microbanking.utilities.dummy;

import java.util.ArrayList;
import java.util.List;

/** Sample items of the Android Studio list template (MbankUtilitiesFragment). */
public class DummyContent {

    public static final List<DummyItem> ITEMS = new ArrayList<>();

    static {
        for (int i = 1; i <= 5; i++) {
            ITEMS.add(new DummyItem(String.valueOf(i), "Item " + i));
        }
    }

    public static class DummyItem {
        public final String id;
        public final String content;

        public DummyItem(String id, String content) {
            this.id = id;
            this.content = content;
        }
    }
}
