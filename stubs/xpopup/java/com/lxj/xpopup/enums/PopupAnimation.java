// Stand-in for XPopup's enums.PopupAnimation: the animations a popup can show with.
package com.lxj.xpopup.enums;

/**
 * XPopup's real enum has many more values.
 */
public enum PopupAnimation {
    /** The content grows from 85 % to full size and fades in, about its centre. */
    ScaleAlphaFromCenter
}
