package app.tasks;

import gg.normetro.client.plugins.fw.Task;

public class IdleTask extends Task {
    @Override
    public boolean run() {
        return false;
    }
}
