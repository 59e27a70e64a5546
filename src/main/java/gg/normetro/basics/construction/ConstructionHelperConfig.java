/*
 * Three ids for a build-and-remove cycle under the squireconstruction group, preset for a mahogany
 * table. To switch furniture, all three must be changed together.
 */
package gg.normetro.basics.construction;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireconstruction")
public interface ConstructionHelperConfig extends Config {

    @ConfigItem(position = 1,
            keyName = "removeObjectID",
            name = "Object to remove",
            description = "The id of the built object to remove (mahogany table: 13298)")
    default int removeObjectID() {
        // This is the id of the built object to remove, which returns its space to the empty id
        // below.
        return 13298;
    }

    @ConfigItem(position = 2,
            keyName = "buildObjectID",
            name = "Object to build on",
            description = "The id of the empty space to build on (table space: 15298)")
    default int buildObjectID() {
        // This is the empty space id the object is built on.
        return 15298;
    }

    @ConfigItem(position = 3,
            keyName = "buildOption",
            name = "Build option",
            description = "The key of the option to build in the build menu (mahogany table: 6)")
    default int buildOption() {
        // This is the menu key for the build choice, not an object id.
        return 6;
    }
}
