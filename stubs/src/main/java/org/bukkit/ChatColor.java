// Stand-in for Bukkit's ChatColor: the colour codes the plugins use.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only RED and GREEN here; Bukkit's ChatColor has many more.
	 */
	RED("\u00a7c"), GREEN("\u00a7a");

	private final String code;

	ChatColor(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
