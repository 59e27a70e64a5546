// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

/**
 * An object that stands on its tile (a tree, a fire, a furnace, an altar, ...): the objects of the world.
 */
public class GameObject extends TileObject
{
}
