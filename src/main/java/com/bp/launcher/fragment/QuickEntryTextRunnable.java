/*
 * When run, sets the given text on the quick entry fragment's weatherTextView. Any exception, such
 * as a null view, is printed and ignored.
 */
package com.bp.launcher.fragment;

class QuickEntryTextRunnable implements Runnable{
    final QuickEntryFragment quickEntryFragment;
    final String text;

    QuickEntryTextRunnable(QuickEntryFragment quickEntryFragment, String text){
        this.quickEntryFragment = quickEntryFragment;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            quickEntryFragment.weatherTextView.setText(text);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
