// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui;

import java.awt.image.BufferedImage;

/**
 * A button of the client's toolbar that opens a side panel.
 */
public class NavigationButton
{
	private final String tooltip;
	private final BufferedImage icon;
	private final int priority;
	private final PluginPanel panel;

	private NavigationButton(Builder builder)
	{
		tooltip = builder.tooltip;
		icon = builder.icon;
		priority = builder.priority;
		panel = builder.panel;
	}

	public String getTooltip()
	{
		return tooltip;
	}

	public int getPriority()
	{
		return priority;
	}

	public PluginPanel getPanel()
	{
		return panel;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private String tooltip;
		private BufferedImage icon;
		private int priority;
		private PluginPanel panel;

		public Builder tooltip(String tooltip)
		{
			this.tooltip = tooltip;
			return this;
		}

		public Builder icon(BufferedImage icon)
		{
			this.icon = icon;
			return this;
		}

		public Builder priority(int priority)
		{
			this.priority = priority;
			return this;
		}

		public Builder panel(PluginPanel panel)
		{
			this.panel = panel;
			return this;
		}

		public NavigationButton build()
		{
			return new NavigationButton(this);
		}
	}
}
