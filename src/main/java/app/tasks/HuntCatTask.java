package app.tasks;

import gg.normetro.basics.kitten.SquireKitten;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

/**
 * Sends the kitten after the vermin nearby while it wants neither food nor attention, as the plugin tracks them.
 */
@TaskDescriptor(name = "Hunting vermin")
public class HuntCatTask extends Task {

	private static final String VERMIN = "Rat";
	private static final String CHASE_ACTION = "Chase-vermin";

	private final SquireKitten kitten;

	@Inject
	public HuntCatTask(SquireKitten kitten) {
		this.kitten = kitten;
	}

	@Override
	public boolean run() {
		if (kitten.getNpcId() == -1 || kitten.getFeedLevel() != KittenLevel.NONE || kitten.getPlayLevel() != KittenLevel.NONE) {
			return false;
		}
		NPC cat = NPCs.getNearest(n -> n.getId() == kitten.getNpcId() && n.getInteracting() == Players.getLocal());
		if (cat == null || NPCs.getNearest(VERMIN) == null) {
			return false;
		}
		cat.interact(CHASE_ACTION);
		return true;
	}
}
