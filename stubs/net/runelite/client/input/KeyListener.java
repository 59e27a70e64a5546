// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.input;

public interface KeyListener extends java.awt.event.KeyListener
{
}
