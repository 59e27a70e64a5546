// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.game;

/**
 * The client's world list service; the code only has it injected.
 */
public class WorldService
{
}
