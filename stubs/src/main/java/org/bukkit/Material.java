// Stand-in for Bukkit's Material (see README): a few common block types, not Minecraft's full list.
package org.bukkit;

public enum Material {
    STONE, COBBLESTONE, DIRT, GRASS_BLOCK, SAND, GRAVEL, OAK_LOG, OAK_PLANKS, GLASS, COAL_ORE,
    IRON_ORE, DIAMOND_ORE
}
