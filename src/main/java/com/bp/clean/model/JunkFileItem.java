package com.bp.clean.model;

/**
 * A leftover file row, shown with the file icon.
 */
public class JunkFileItem extends JunkChild {
}
