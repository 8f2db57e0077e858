// Stand-in for Bukkit's InventoryDragEvent (see README): only who clicked and the cancelled flag.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryDragEvent extends Event {
    private final HumanEntity whoClicked;

    public InventoryDragEvent(HumanEntity whoClicked) { this.whoClicked = whoClicked; }

    public HumanEntity getWhoClicked() { return whoClicked; }
}
