// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.kit;

public enum KitType
{
}
