// Stand-in for Bukkit's InventoryClickEvent (see README): only who clicked and the cancelled flag.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;

    public InventoryClickEvent(HumanEntity whoClicked) { this.whoClicked = whoClicked; }

    public HumanEntity getWhoClicked() { return whoClicked; }
}
