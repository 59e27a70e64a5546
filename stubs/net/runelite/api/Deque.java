// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import java.util.Iterator;

public interface Deque<T>
{
	Iterator<T> iterator();
}
