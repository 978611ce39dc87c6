/*
 * Orders cache items by descending size, so the biggest caches come first; equal sizes compare as
 * 0.
 */
package com.bp.clean.junkclean;

import com.bp.clean.model.CacheItem;

import java.util.Comparator;

class SizeComparator implements Comparator<CacheItem> {
    final ScanHelp helper;

    SizeComparator(ScanHelp helper) {
        this.helper = helper;
    }

    @Override public int compare(CacheItem lhs,CacheItem rhs) {
        // Sizes 800 and 300 return -1, placing the 800 item ahead.
        if (lhs.size > rhs.size) {
            return -1;
        }
        if (lhs.size == rhs.size) {
            return 0;
        }
        return 1;


    }


}
