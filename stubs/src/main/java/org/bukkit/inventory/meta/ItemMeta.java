// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

    private String displayName;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Any enchantment on any item, at any level. */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
        return true;
    }

    @Override
    public String toString() {
        return "\"" + displayName + "\"" + (enchants.isEmpty() ? "" : " " + enchants);
    }
}
