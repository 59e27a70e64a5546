package app.tasks;

import gg.normetro.basics.combat.Lure.SquireLurer;

import java.util.function.Supplier;

import net.runelite.client.config.Keybind;
import net.runelite.client.util.HotkeyListener;

public class LureHotkeyListener extends HotkeyListener
{
	final SquireLurer lurer;
	public LureHotkeyListener(SquireLurer lurer, Supplier<Keybind> keybindSupplier) {
		super(keybindSupplier);
		this.lurer = lurer;
	}

	@Override
	public void hotkeyPressed() {
		lurer.lureTracker.toggleActive();
	}
}
