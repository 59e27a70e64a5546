package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Cerberus's phases: the kind of attack it makes, and the ticks after such an attack before its next one is due
 * (one less than its six-tick attack cycle; none before the first attack after it spawns).
 */
@Getter
@AllArgsConstructor
public enum AttackStyle
{
	SPAWNING(0),
	TRIPLE(5),
	GHOSTS(5),
	LAVA(5),
	AUTO(5);

	private final int offset;
}
