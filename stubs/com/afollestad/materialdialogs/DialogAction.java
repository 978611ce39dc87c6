// Stand-in for Material Dialogs 0.9 (com.afollestad.materialdialogs), whose AAR needs the old support library.
package com.afollestad.materialdialogs;

/**
 * The dialog button that was pressed.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
