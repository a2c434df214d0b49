/*
 * Plain holder for one selectable shortcut: an id, a display name and a selected flag, each read
 * and written through its getter and setter.
 */
package com.teldefen.blyottmobileapp.data.model.shortcut;

/**
 * Built on the device from the asset types; selected starts false.
 */
public class ShortcutData {
    private int id;
    private String name;
    private boolean selected = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
