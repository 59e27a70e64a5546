// Stand-in for the game client's API, written from this project's calls.
package host;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A run, as read from JSON: the world at tick 0, config values by group and key, the number of ticks, and
 * the events at their ticks.
 */
public class Scenario
{
	public int ticks = 10;
	public JsonObject world = new JsonObject();
	public Map<String, Map<String, String>> config = new LinkedHashMap<>();
	public List<Event> events = new ArrayList<>();

	public static class Event
	{
		public int tick;
		/**
		 * Fields of the world set at this tick; the local player's fields are set one by one.
		 */
		public JsonObject world;
	}
}
