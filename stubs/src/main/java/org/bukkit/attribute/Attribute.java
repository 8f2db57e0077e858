// Stand-in for Bukkit's Attribute (see README): only the attribute the plugin reads.
package org.bukkit.attribute;

public enum Attribute {
    MAX_HEALTH
}
