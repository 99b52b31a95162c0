/*
 * Selects whether a menu is editing a group or a user.
 */
package me.selvarix.pexmenu.custom;

public enum IView {
    USER,
    GROUP
}
