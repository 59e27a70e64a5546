// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.client.managers;

/**
 * The client's mouse and keyboard input; the code only has it injected.
 */
public class InputManager
{
}
