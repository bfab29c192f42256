package de.sytaza.mlgrush.util;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item step by step: material and amount, then display name and enchantments.
 */
public class ItemManager {

    private ItemStack itemStack;
    private ItemMeta itemMeta;

    public ItemManager(Material material, int amount){
        itemStack = new ItemStack(material, amount);
        itemMeta = itemStack.getItemMeta();
    }

    public ItemManager setDisplayName(String displayName){
        itemMeta.setDisplayName(displayName);
        return this;
    }

    /**
     * Goes through the item meta with the level restriction ignored, so any enchantment fits any
     * item, e.g. knockback on a stick.
     */
    public ItemManager addEnchantment(Enchantment enchantment, int level){
        itemMeta.addEnchant(enchantment, level, true);
        return this;
    }

    public ItemStack build(){
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
