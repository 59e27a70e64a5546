package app.tasks;

public class SpawnEntry {
	private final int tick;
	private final AttackType event;



	public int getTick() {
		return tick;
	}


	public AttackType getEvent() {
		return event;
	}



	public SpawnEntry(int tick, AttackType event) {
		this.tick = tick;
		this.event = event;
	}
}
