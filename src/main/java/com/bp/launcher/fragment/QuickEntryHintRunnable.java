/*
 * When run, sets the given text on the quick entry fragment's dateView. Any exception, such as a
 * null view, is printed and ignored.
 */
package com.bp.launcher.fragment;

class QuickEntryHintRunnable implements Runnable {
    final QuickEntryFragment quickEntryFragment;
    final String text;

    QuickEntryHintRunnable(QuickEntryFragment quickEntryFragment,String text) {
        this.quickEntryFragment = quickEntryFragment;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            quickEntryFragment.dateView.setText(text);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
