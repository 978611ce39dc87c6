/*
 * Stores the spinner's selected position as the layout's contactMethod, which CommitClickListener
 * validates and saves; when nothing is selected, the last value is kept.
 */
package com.bp.module.feedback.widget;

import android.view.View;
import android.widget.AdapterView;

class ConnectMethodListener implements AdapterView.OnItemSelectedListener {
    final FeedbackLayout layout;
    ConnectMethodListener(FeedbackLayout lay) {
        this.layout = lay;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.layout.contactMethod = position;
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }
}
