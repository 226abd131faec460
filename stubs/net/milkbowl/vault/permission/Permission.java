// Stand-in of Vault.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

/**
 * An interface here; Vault's Permission is an abstract class.
 */
public interface Permission {

	String getPrimaryGroup(Player player);

}
