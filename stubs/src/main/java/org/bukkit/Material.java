// Bukkit API stand-in.
package org.bukkit;

import java.util.Arrays;

public enum Material
{
    AIR, STONE, STICK, DIAMOND, ENDER_PEARL, DIAMOND_SWORD;

    public static Material matchMaterial(String name)
    {
        // Unlike Bukkit, a minecraft: prefix is not stripped.
        return Arrays.stream(values()).filter(material -> material.name().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public boolean isAir()
    {
        return this == AIR;
    }

    public int getMaxStackSize()
    {
        return this == ENDER_PEARL ? 16 : this == DIAMOND_SWORD ? 1 : 64;
    }
}
