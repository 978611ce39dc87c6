/*
 * Tab click handler that moves the folder popup's pager to the tab index captured when the title
 * was created.
 */
package com.welrovan.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener
{
    final FolderTabAdapter adapter;
    final int position;

    TabClickListener(FolderTabAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.popup.pager.setCurrentItem(position);
    }
}
