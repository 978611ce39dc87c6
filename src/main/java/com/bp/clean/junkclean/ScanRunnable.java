/*
 * Runs the helper's scan on the calling thread at background priority, unless skipScan is set. Any
 * exception is logged under the "ScanHelp" tag rather than propagated.
 */
package com.bp.clean.junkclean;

import android.os.Process;
import android.util.Log;

class ScanRunnable implements Runnable {
    final ScanHelp scanHelp;
    final boolean skipScan;

    ScanRunnable(ScanHelp scanHelp, boolean skipScan) {
        this.scanHelp = scanHelp;
        this.skipScan = skipScan;
    }

    @Override public void run() {
        // The priority is lowered even when the scan is skipped.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            if (!skipScan) {
                scanHelp.runScan();
            }
        } catch (Exception e) {
            Log.i("ScanHelp",e.toString());
        }
    }
}
