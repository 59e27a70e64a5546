// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.events;

public class ClientTick
{
}
