/*
 * Models a named, selectable group of items, each holding a path and its own selected flag, so a
 * section and each of its entries can be marked separately. The items list is null until setItems
 * is called, and the getter returns the stored object itself.
 */
package com.dordevel.videostatusmaker.models;

import java.util.ArrayList;

public class StatusSection {
    String name;

    public ArrayList<SectionItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SectionItem> items) {
        this.items = items;
    }

    ArrayList<SectionItem> items;
    boolean selected;

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public static class SectionItem {

        String path;
        boolean selected;

        /**
         * The path is set only here, since SectionItem has no setter for it.
         */
        public SectionItem(boolean selected, String path) {
            this.selected = selected;
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

    }
}
