// Stand-in for the RemoteEntities entity types: the one the plug-in spawns.
package de.kumpelblase2.remoteentities.api;

public enum RemoteEntityType {
	Human
}
