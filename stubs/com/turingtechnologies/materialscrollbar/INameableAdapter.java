// Stand-in for MaterialScrollBar (com.turingtechnologies.materialscrollbar), which no registry here serves.
package com.turingtechnologies.materialscrollbar;

/**
 * An adapter that names each element by a character, shown in the fast-scroll bubble.
 */
public interface INameableAdapter {
    Character getCharacterForElement(int element);
}
