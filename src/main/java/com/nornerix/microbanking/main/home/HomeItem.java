/*
 * Holds an icon id and a title, both fixed at construction and exposed through getters only.
 */
package com.nornerix.microbanking.main.home;

/** An entry of the home hub's menu. */
public class HomeItem {

    private final int icon;
    private final String title;

    public HomeItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
