// Stand-in of Vault.
package net.milkbowl.vault.economy;

public interface Economy {

	double getBalance(String playerName);

}
