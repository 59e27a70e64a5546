// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.account;

/**
 * The account the client was started with, as the scenario sets it.
 */
public class GameAccount
{
	public String username;
	public String password;

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}
}
