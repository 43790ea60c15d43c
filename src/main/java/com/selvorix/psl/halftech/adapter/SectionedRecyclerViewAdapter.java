/*
 * Subclasses describe the sections by their count and by the size of each. This class flattens
 * them into RecyclerView positions, giving each section one header slot before its items, and
 * routes creation and binding to the header or item form of the abstract methods.
 */
package com.selvorix.psl.halftech.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A list cut into sections: each section is one header row followed by its item rows.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    public abstract VH onCreateViewHolder(ViewGroup parent, boolean header);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // The +1 counts the section's header row.
            count += getItemCount(section) + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return find(position)[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The boolean lets one subclass method build either kind of holder.
        return onCreateViewHolder(parent, viewType == VIEW_TYPE_HEADER);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] found = find(position);
        if (found[1] < 0) {
            onBindHeaderViewHolder(holder, found[0]);
        } else {
            onBindViewHolder(holder, found[0], found[1], position);
        }
    }

    // {section, position within the section}; -1 is the section's header.
    private int[] find(int position) {
        int section = 0;
        // Example with sections of 2 and 3 items: position 3 exceeds 2, so it drops by 3 to 0 in
        // section 1 and gives {1, -1}, that section's header, while position 5 drops to 2 and
        // gives {1, 1}.
        while (position > getItemCount(section)) {
            position -= getItemCount(section) + 1;
            section++;
        }
        return new int[]{section, position - 1};
    }
}
