/*
 * Runtime-retained annotation carrying a command's name, permission and length, so reflection can
 * read them.
 */
package me.selvarix.pexmenu.command;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Command {
    String name();

    String permission();

    int length();
}
