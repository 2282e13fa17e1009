/*
 * Builds a default plugin configuration in memory and writes it to config.yml when run as a
 * standalone program. Dotted keys passed to set become nested YAML sections, so "general" holds
 * global settings and "worlds.world" holds the settings for the single world named "world". The
 * lists are filled first and then stored whole under their keys. A failed save is only printed,
 * and no file is produced.
 */
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigSaver {
	public static void main(String[] args){// only used to generate the config...
		// The file goes into a fixed absolute directory, not the working directory, so this path
		// must change before running on another machine.
		File file = new File("C:\\Users\\builder\\Desktop\\Workspace MC\\MegaCreeps", "config.yml");
		YamlConfiguration yaml = new YamlConfiguration();
		
		yaml.set("general.showAnyCustomNames", true);
		List<String> activeWorlds = new LinkedList<String>();
		activeWorlds.add("world");
		// The list is stored as a YAML sequence; "world" here matches the section name used under
		// "worlds" below.
		yaml.set("general.activeworlds", activeWorlds);
		List<String> additionalTypes = new LinkedList<String>();
		additionalTypes.add("armoredskeleton");
		yaml.set("general.additionalTypes", additionalTypes);
		
		yaml.set("worlds.world.replaceNormalMobs", true);
		yaml.set("worlds.world.replacePluginMobs", false);
		yaml.set("worlds.world.replaceSpawnerMobs", false);
		yaml.set("worlds.world.replaceReinforcementMobs", false);
		yaml.set("worlds.world.clearStandardDrops", false);
		yaml.set("worlds.world.showCustomNames", false);
		yaml.set("worlds.world.removeNonreplaceableMobs", false);
		yaml.set("worlds.world.hpDisplayType", "none");
		// The three level chances sum to 100 (60 + 30 + 10).
		yaml.set("worlds.world.chance.level1", 60);
		yaml.set("worlds.world.chance.level2", 30);
		yaml.set("worlds.world.chance.level3", 10);
		
		// These names are the type keywords enabled for this world; "armoredskeleton" also appears
		// in general.additionalTypes above.
		List<String> usedTypes = new LinkedList<String>();
		usedTypes.add("armoredskeleton");
		usedTypes.add("bitingspider");
		usedTypes.add("classiccreeper");
		usedTypes.add("speedcreeper");
		usedTypes.add("endercreeper");
		usedTypes.add("thundercreeper");
		usedTypes.add("classicskeleton");
		usedTypes.add("classicspider");
		usedTypes.add("classiczombie");
		usedTypes.add("evilspider");
		usedTypes.add("fatzombie");
		usedTypes.add("fireskeleton");
		usedTypes.add("healzombie");
		usedTypes.add("powerskeleton");
		usedTypes.add("speedyspider");
		usedTypes.add("tankzombie");
		usedTypes.add("classicenderman");
		usedTypes.add("confusionman");
		yaml.set("worlds.world.usedTypes", usedTypes);
		
		// On IOException the stack trace is printed and main returns normally, so a missing file
		// is the only sign of failure.
		try {
			yaml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
