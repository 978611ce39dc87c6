/*
 * Runnable that copies the named asset into the target file through ObjectUtil.copyAssetToFile, so
 * the copy runs on whichever thread executes it.
 */
package com.bp.util;

import android.content.Context;

import java.io.File;

final class FileActionTask implements Runnable {
    
    final Context context;
    final String name;
    final File file;
    
    FileActionTask(Context context, String name, File file) {
        this.context = context;
        this.name = name;
        this.file = file;
    }
    
    @Override
    public void run() {
        ObjectUtil.copyAssetToFile(context, name, file);
    }
}
