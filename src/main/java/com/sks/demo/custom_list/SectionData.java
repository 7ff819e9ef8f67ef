package com.sks.demo.custom_list;

import android.util.Pair;

import com.torrimex.zhang.ishareyouenjoy.GlobalSettings;

import java.util.ArrayList;

/**
 * One book's chapters, each a Pair of its title and its essays. Chapter c holds the
 * chapterCounts[c] essays from chapterIndexes[c] on, so the rows, taken in order, are the book's
 * essays and a row's position is its essay index.
 */
public class SectionData {
    private static ArrayList<Pair<String, ArrayList<ListEntry>>> sections =
            new ArrayList<Pair<String, ArrayList<ListEntry>>>();

    public static void load(int book) {
        ArrayList<String> chapters = GlobalSettings.chapters.get(book);
        ArrayList<Integer> counts = GlobalSettings.chapterCounts.get(book);
        ArrayList<Integer> indexes = GlobalSettings.chapterIndexes.get(book);
        ArrayList<String> titles = GlobalSettings.essayTitles.get(book);
        sections = new ArrayList<Pair<String, ArrayList<ListEntry>>>();
        for (int c = 0; c < chapters.size(); c++) {
            ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
            for (int i = indexes.get(c); i < indexes.get(c) + counts.get(c); i++) {
                entries.add(new ListEntry(titles.get(i)));
            }
            sections.add(new Pair<String, ArrayList<ListEntry>>(chapters.get(c), entries));
        }
    }

    public static ArrayList<Pair<String, ArrayList<ListEntry>>> getSections() {
        return sections;
    }
}
