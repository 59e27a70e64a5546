package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.debug.typer.SquireTyperConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.input.Keyboard;

@TaskDescriptor(
	name = "Typing"
)
public class TypingTask extends Task
{
	@Inject
	private SquireTyperConfig config;

	@Override
	public boolean run()
	{
		if (config.msg().isEmpty()) {
			return false;
		}
		
		Keyboard.type(config.msg(), true);
		int varianceTicks = (int) (config.tickDelay() * 0.1);
		sleep(Rand.nextInt(config.tickDelay() - varianceTicks, config.tickDelay() + varianceTicks));
		return true;
	}
}
