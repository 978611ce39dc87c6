/*
 * Handles a tap on one entry of an item's option menu. The entry's identifier selects an action on
 * the item being dragged: edit, move, label edit or remove, run through HomeActivity or an
 * ItemActionHandler. The option view is hidden after every tap, including when no item is being
 * dragged or no case matches.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.action.ItemActionHandler;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.PopupIconLabelItem;

class ItemOptionActionListener implements com.mikepenz.fastadapter.listeners.OnClickListener<PopupIconLabelItem> {

    final ItemOptionView itemOptionView;
    final HomeActivity homeActivity;

    ItemOptionActionListener(ItemOptionView itemOptionView,  HomeActivity homeActivity){
        this.itemOptionView = itemOptionView;
        this.homeActivity = homeActivity;
    }

    @Override
    public boolean onClick(View v, com.mikepenz.fastadapter.IAdapter<PopupIconLabelItem> adapter, final PopupIconLabelItem item, int position) {
        final Item dragItem = itemOptionView.getDragItem();
        if(dragItem!=null){
            // The identifier is cast to int before matching; for example, an entry with identifier
            // 85 opens the label editor through a new ItemActionHandler. Identifiers that match no
            // case fall through with no action.
            switch ((int) item.getIdentifier()) {
                case 84 : homeActivity.editItem(dragItem);
                    break;
                case 86 : homeActivity.moveItem(dragItem);
                    break;
                case 85 : new ItemActionHandler(homeActivity).editLabel(dragItem);
                    break;
                case 83 : homeActivity.removeItem(dragItem);
                    break;
            }
        }
        this.itemOptionView.hide();
        // Returning true marks the click as consumed.
        return true;
    }

}
