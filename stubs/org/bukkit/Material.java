// Stand-in for the Bukkit API.
package org.bukkit;

public record Material(String name) {
	public String toString() {
		return name;
	}
}
