/*
 * Kinds of chat input a player can be asked for while editing a group or user.
 */
package me.selvarix.pexmenu.custom;

public enum IChat {
    GROUP_NAME,
    GROUP_PERMISSION_SINGLE,
    GROUP_PERMISSION_MULTIPLE,
    USER_PERMISSION_SINGLE,
    USER_PERMISSION_MULTIPLE,
    GROUP_RANK,
    GROUP_PREFIX,
    GROUP_SUFFIX,
    USER_PREFIX,
    USER_SUFFIX
}
