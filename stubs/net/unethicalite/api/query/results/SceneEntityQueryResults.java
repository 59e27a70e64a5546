// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.query.results;

import java.util.Comparator;
import java.util.List;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

/**
 * The entities a query found.
 */
public class SceneEntityQueryResults<T extends Locatable>
{
	private final List<T> results;

	public SceneEntityQueryResults(List<T> results)
	{
		this.results = results;
	}

	public T nearest()
	{
		return results.stream()
			.min(Comparator.comparingInt(entity -> entity.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
