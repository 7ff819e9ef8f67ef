package com.sks.demo.custom_list.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * An adapter of rows in sections for SKSCustomListView. Each row shows its section's header when
 * it is the first of its section, and the checked row is shown activated.
 */
public abstract class PinnedSectionAdapter extends BaseAdapter implements SectionIndexer {
    private int checkedPosition = -1;

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Fills the header that the list pins at its top for the row at position.
     */
    public abstract void bindPlaceholder(View view, int position, int dimColor);

    protected abstract void updateSectionHeader(View sectionHeader, int position, boolean isStartOfSection);

    protected abstract void onSectionChanged(int section);

    public abstract boolean hasMultipleSections();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        updateSectionHeader(view, position, position == getPositionForSection(getSectionForPosition(position)));
        view.setActivated(position == checkedPosition);
        return view;
    }

    public void setCheckedItem(int position, boolean checked) {
        checkedPosition = checked ? position : -1;
        notifyDataSetChanged();
    }

    public void selectItem(int position, boolean checked) {
        setCheckedItem(position, checked);
    }
}
