// Stand-in for Bukkit's Block (see README): a block's type, world and position.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final Material type;
    private final int x, y, z;

    public Block(World world, Material type, int x, int y, int z) {
        this.world = world; this.type = type; this.x = x; this.y = y; this.z = z;
    }

    public Material getType() { return type; }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
}
