package app.tasks;

public class SpawnEntry {
	private final int index;
	private final AttackType event;



	public int getIndex() {
		return index;
	}


	public AttackType getEvent() {
		return event;
	}



	public SpawnEntry(int index, AttackType event) {
		this.index = index;
		this.event = event;
	}
}
