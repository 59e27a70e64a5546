package app.tasks;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.NPC;

public class CerberusNpcTracker
{
	private final NPC npc;
	private long timestamp;
	private int attackCount;
	private AttackStyle phase;
	private AttackType lastAttack;
	private final List<AttackStyle> phases;
	private int healthValue;
	private AttackType pendingEvent;
	private int ghostSpawnTick;
	private int lastAttackTick;

	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	private static final int DEFAULT_HEALTH = intConstants[0];
	private static final int LAVA_LIMIT = intConstants[7];
	private static final int GHOSTS_LIMIT = intConstants[5];

	public CerberusNpcTracker(NPC npc)
	{
		this.npc = npc;
		this.phases = new ArrayList<>();
		this.phase = AttackStyle.SPAWNING;
		this.healthValue = DEFAULT_HEALTH;
	}

	public AttackStyle computePhase(int cycleOffset, int healthValue)
	{
		int time = attackCount + cycleOffset;

		if (isZero(time))
		{
			return AttackStyle.SPAWNING;
		}

		if (isZero((time - 1) % intConstants[3]))
		{
			return AttackStyle.TRIPLE;
		}

		if (isZero(time % intConstants[4]) && isLessOrEqual(healthValue, GHOSTS_LIMIT))
		{
			return AttackStyle.GHOSTS;
		}

		if (isZero(time % intConstants[6]) && isLessOrEqual(healthValue, LAVA_LIMIT))
		{
			return AttackStyle.LAVA;
		}

		return AttackStyle.AUTO;
	}



	public void advancePhase(AttackStyle nextPhase)
	{
		this.attackCount += intConstants[1];
		this.phase = nextPhase;
	}

	public void setLastAttack(int lastAttackTick, AttackType lastAttack)
	{
		this.lastAttackTick = lastAttackTick;
		this.lastAttack = lastAttack;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public int updateHealth()
	{
		int computed = Palette.interpolate(npc.getHealthRatio(), npc.getHealthScale(), DEFAULT_HEALTH);
		if (isNotEqual(computed, intConstants[2]))
		{
			this.healthValue = computed;
		}
		return this.healthValue;
	}


	private static boolean isNotEqual(int i, int i1)
	{
		return i != i1;
	}

	private static void initIntConstants()
	{
		intConstants = new int[8];
		intConstants[0] = 600;
		intConstants[1] = 1;
		intConstants[2] = -1;
		intConstants[3] = 10;
		intConstants[4] = 7;
		intConstants[5] = 400;
		intConstants[6] = 5;
		intConstants[7] = 200;
	}



	private static boolean isLessOrEqual(int i, int i1)
	{
		return i <= i1;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	public List<AttackStyle> getPhases()
	{
		return phases;
	}

	public int getGhostSpawnTick()
	{
		return ghostSpawnTick;
	}

	public void setGhostSpawnTick(int ghostSpawnTick)
	{
		this.ghostSpawnTick = ghostSpawnTick;
	}

	public AttackType getLastAttack()
	{
		return lastAttack;
	}

	public NPC getNpc()
	{
		return npc;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public AttackStyle getPhase()
	{
		return phase;
	}

	public int getAttackCount()
	{
		return attackCount;
	}

	public void setPendingEvent(AttackType pendingEvent)
	{
		this.pendingEvent = pendingEvent;
	}

	public AttackType getPendingEvent()
	{
		return pendingEvent;
	}


	public int getLastAttackTick()
	{
		return lastAttackTick;
	}
}
