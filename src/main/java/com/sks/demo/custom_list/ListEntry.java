package com.sks.demo.custom_list;

/**
 * One row of the sectioned list.
 */
public class ListEntry {
    public String title;

    public ListEntry(String title) {
        this.title = title;
    }
}
