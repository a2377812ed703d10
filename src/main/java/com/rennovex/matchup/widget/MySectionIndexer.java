/*
 * Maps section indexes to row positions and back for a list grouped into consecutive sections. The
 * constructor turns the per-section row counts into start rows once; getPositionForSection then
 * reads that array directly, and getSectionForPosition binary-searches it.
 */
package com.rennovex.matchup.widget;

import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * Sections of a sorted list from the number of rows in each: counts {2, 0, 3} put sections at
 * rows 0, 2 and 2. Out of range gives -1.
 */
public class MySectionIndexer implements SectionIndexer {
    private final String[] sections;
    private final int[] positions;
    private final int count;

    /**
     * Running sum, so positions stays sorted only while every count is zero or more, which the
     * binary search below relies on.
     */
    public MySectionIndexer(String[] sections, int[] counts) {
        this.sections = sections;
        positions = new int[counts.length];
        int position = 0;
        for (int i = 0; i < counts.length; i++) {
            positions[i] = position;
            position += counts[i];
        }
        // Total rows, used to reject positions past the last row.
        count = position;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= positions.length) {
            return -1;
        }
        return positions[section];
    }

    /**
     * The last section starting at or before the row; among empty sections at the same row, the
     * last one.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= count) {
            return -1;
        }
        // With positions {0, 2, 2} and count 5, row 1 is not found and gives -(1) - 1 = -2, so the
        // result is 0. Row 3 gives -4, so the result is 2.
        int index = Arrays.binarySearch(positions, position);
        if (index < 0) {
            return -index - 2;
        }
        // With duplicate start rows, binarySearch may land on any equal entry, so this walks to
        // the last one. Row 2 in {0, 2, 2} ends at section 2.
        while (index + 1 < positions.length && positions[index + 1] == position) {
            index++;
        }
        return index;
    }
}
