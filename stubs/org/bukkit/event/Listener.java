// Stand-in for the server API's Listener.
package org.bukkit.event;

public interface Listener {}
