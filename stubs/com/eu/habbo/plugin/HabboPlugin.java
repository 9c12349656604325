// Stand-in for the emulator.
package com.eu.habbo.plugin;

import com.eu.habbo.habbohotel.users.Habbo;

public abstract class HabboPlugin {
    public abstract boolean hasPermission(Habbo habbo, String key);
}
