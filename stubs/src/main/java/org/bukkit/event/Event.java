// Stand-in for Bukkit's Event: what listeners are called with.
package org.bukkit.event;

public abstract class Event {
}
