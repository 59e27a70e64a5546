// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui;

import javax.swing.JPanel;

/**
 * A panel of the client's side bar.
 */
public class PluginPanel extends JPanel
{
}
