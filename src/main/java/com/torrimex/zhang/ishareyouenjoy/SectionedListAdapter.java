/*
 * Feeds a pinned-section list with the essay titles of the current book. The sections are (title,
 * entries) pairs loaded once in the constructor. Positions run flat across all sections, so
 * getItemAt, getSectionForPosition and getPositionForSection each walk the section sizes to
 * convert between a flat position and a section. Item and header views are styled from
 * GlobalSettings on every bind, so font and conversion changes show on the next redraw.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;
import com.sks.demo.custom_list.ListEntry;
import com.sks.demo.custom_list.SectionData;
import com.sks.demo.custom_list.list.PinnedSectionAdapter;

import java.util.ArrayList;

class SectionedListAdapter extends PinnedSectionAdapter {
    final MainActivity activity;
    /**
     * Each pair holds a section title and that section's entries in display order.
     */
    ArrayList<Pair<String, ArrayList<ListEntry>>> sections;
    int cachedPosition = 0;

    public SectionedListAdapter(MainActivity activity) {
        this.activity = activity;
        // Loads the selected section before reading it. sections is only read here, so a different
        // bookIndex needs a new adapter.
        SectionData.load(GlobalSettings.bookIndex);
        sections = SectionData.getSections();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when the list has none to reuse, and every
        // bind resets the typeface, size and text.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_composer_single, null);
        }
        TextView tv = (TextView) (convertView.findViewById(R.id.list_section_title1));
        tv.setTypeface(GlobalSettings.currentTypeface);
        // Title size follows fontSize but is capped at 20 dip, so any size above 20 renders at 20.
        if (GlobalSettings.fontSize > 20) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, GlobalSettings.fontSize);
        }
        // Commas are stripped from the title before conversion.
        String articleTitle = getItemAt(position).title.replace(",", "");
        tv.setText(ChineseConverter.convert(articleTitle, GlobalSettings.conversionMode, activity.getApplicationContext()));
        return convertView;
    }

    @Override
    public void bindPlaceholder(View view, int position, int dimColor) {
    }

    @Override
    protected void updateSectionHeader(View sectionHeader, int position, boolean isStartOfSection) {
        // Both branches set the text and typeface, so a recycled header never shows a stale title;
        // only visibility differs.
        if (isStartOfSection) {
            sectionHeader.findViewById(R.id.list_section_header).setVisibility(View.VISIBLE);
            TextView tv = (TextView) (sectionHeader.findViewById(R.id.list_section_header));
            tv.setTypeface(GlobalSettings.currentTypeface);
            tv.setText(getSectionTitles()[getSectionForPosition(position)]);
        } else { // section not at start
            TextView tv = (TextView) (sectionHeader.findViewById(R.id.list_section_header));
            tv.setText(getSectionTitles()[getSectionForPosition(position)]);
            tv.setTypeface(GlobalSettings.currentTypeface);
            sectionHeader.findViewById(R.id.list_section_header).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSectionChanged(int section) {
    }

    @Override
    public boolean hasMultipleSections() {
        // Also returns true when there are no sections, since only a count of exactly one counts
        // as single.
        return sections.size() != 1;
    }

    /**
     * Builds a fresh array on each call, so each header update in updateSectionHeader allocates
     * one.
     */
    public String[] getSectionTitles() {
        String[] sectionTitles = new String[sections.size()];
        for (int i = 0; i < sections.size(); ++i) {
            sectionTitles[i] = sections.get(i).first;
        }
        return sectionTitles;
    }

    /**
     * Walks the sections, adding each size to startIndex. With section sizes 3 and 2, position 4
     * skips section 0 (positions 0 to 2) and returns entry 1 of section 1. A position past the end
     * gives null.
     */
    public ListEntry getItemAt(int position) {
        int startIndex = 0;
        for (int section = 0; section < sections.size(); ++section) {
            if (position >= startIndex && position < (startIndex + sections.get(section).second.size()))
                return sections.get(section).second.get(position - startIndex);
            startIndex += sections.get(section).second.size();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < sections.size(); ++i) {
            count += sections.get(i).second.size();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Clamps section into range first. With two sections where section 0 holds 3 entries, 5
     * becomes 1 and the result is 3. With no sections the loop never runs and 0 is returned.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0) section = 0;
        if (section >= sections.size()) section = sections.size() - 1;
        int count = 0;
        for (int i = 0; i < sections.size(); ++i) {
            if (section == i) return count;
            count += sections.get(i).second.size();
        }
        return 0;
    }

    /**
     * Uses the same walk as getItemAt and returns -1 for a position outside every section.
     */
    @Override
    public int getSectionForPosition(int position) {
        int startIndex = 0;
        for (int section = 0; section < sections.size(); ++section) {
            if (position >= startIndex && position < (startIndex + sections.get(section).second.size()))
                return section;
            startIndex += sections.get(section).second.size();
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return getSectionTitles();
    }
}
