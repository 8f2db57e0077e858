// Stand-in for Bukkit's EntityPickupItemEvent (see README): only the entity and the cancelled flag.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityPickupItemEvent extends Event {
    private final Entity entity;

    public EntityPickupItemEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
