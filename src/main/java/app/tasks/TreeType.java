/*
 * Pairs each tree with the game-object name to search for and the inventory name of its logs, read
 * through objectName() and logName(). The plain tree's logs are named just "Logs".
 */
package app.tasks;

/**
 * A tree to chop, by the name of the tree object and of the logs it gives.
 */
public enum TreeType
{
	TREE("Tree", "Logs"),
	OAK("Oak tree", "Oak logs"),
	WILLOW("Willow tree", "Willow logs"),
	MAPLE("Maple tree", "Maple logs"),
	YEW("Yew tree", "Yew logs"),
	MAGIC("Magic tree", "Magic logs");

	private final String objectName;
	private final String logName;

	/**
	 * Both names are stored as given and never change after construction.
	 */
	TreeType(String objectName, String logName)
	{
		this.objectName = objectName;
		this.logName = logName;
	}

	public String objectName()
	{
		return objectName;
	}

	public String logName()
	{
		return logName;
	}
}
