// Stand-in for Bukkit's Event (see README): every stand-in event carries the cancelled flag that
// Paper's Cancellable events have.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
