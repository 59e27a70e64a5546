// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui;

import host.Record;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/**
 * The client's toolbar: the buttons that open the side panels.
 */
@Singleton
public class ClientToolbar
{
	private final List<NavigationButton> buttons = new CopyOnWriteArrayList<>();

	public void addNavigation(NavigationButton button)
	{
		Record.add("toolbar", "addNavigation", button.getTooltip(), button.getPriority(),
			button.getPanel() == null ? null : button.getPanel().getClass());
		buttons.add(button);
	}

	public void removeNavigation(NavigationButton button)
	{
		Record.add("toolbar", "removeNavigation", button.getTooltip());
		buttons.remove(button);
	}

	public List<NavigationButton> getButtons()
	{
		return buttons;
	}
}
