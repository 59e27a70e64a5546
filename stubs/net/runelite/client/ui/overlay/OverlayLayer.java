// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_SCENE
}
