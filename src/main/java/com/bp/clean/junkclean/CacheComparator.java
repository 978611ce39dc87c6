/*
 * Sorts junk children by descending cache size. Any pair where either side is not a
 * CheckableJunkItem compares as equal.
 */
package com.bp.clean.junkclean;

import com.bp.clean.model.CheckableJunkItem;
import com.bp.clean.model.JunkChild;

import java.util.Comparator;

class CacheComparator implements Comparator<JunkChild> {
    final ScanHelp helper;

    CacheComparator(ScanHelp helper) {
        this.helper = helper;
    }

    @Override
    public int compare(JunkChild lhs,JunkChild rhs) {
        // Mixed or non-checkable pairs report 0, which leaves their relative order to the sort.
        if (!(lhs instanceof CheckableJunkItem) || !(rhs instanceof CheckableJunkItem)) {
            return 0;
        }
        CheckableJunkItem left = (CheckableJunkItem) lhs;
        CheckableJunkItem right = (CheckableJunkItem) rhs;
        // A larger size sorts first: sizes 500 and 200 return -1, so the 500 item leads.
        if (left.getItem().size > right.getItem().size) {
            return -1;
        }
        if (left.getItem().size == right.getItem().size) {
            return 0;
        }
        return 1;


    }


}
