// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.query.results;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public class SceneEntityQueryResults<T extends Locatable> extends ArrayList<T>
{
	public SceneEntityQueryResults(Collection<T> results)
	{
		super(results);
	}

	public T nearest()
	{
		return stream().min(Comparator.comparingInt(entity -> entity.distanceTo(Players.getLocal()))).orElse(null);
	}
}
