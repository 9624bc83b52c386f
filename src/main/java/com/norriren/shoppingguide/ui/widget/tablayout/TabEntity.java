/*
 * Holds one tab's title, which CustomTabLayout reads through getTitle when it builds its tabs.
 */
package com.norriren.shoppingguide.ui.widget.tablayout;

/**
 * One tab of a {@link CustomTabLayout}.
 */
public class TabEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
