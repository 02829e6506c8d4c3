// Stand-in for the Minecraft server: loads the plug-in by its plugin.yml, enables it,
// and reads from standard input what players and the console do.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = message -> System.out.println(message);

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Only the command names under commands in plugin.yml are registered here; the aliases that
	 * Bukkit would also register are ignored.
	 */
	public void load() throws ReflectiveOperationException {
		Map<String, Object> plugin = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) plugin.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand((String) name));
		}
		JavaPlugin main = (JavaPlugin) Class.forName((String) plugin.get("main")).getConstructor().newInstance();
		main.init(this, new PluginDescriptionFile((String) plugin.get("name")));
		main.onEnable();
	}

	// op NAME | NAME /COMMAND ARGS... | NAME click|break MATERIAL X Y Z | a console command
	public void handle(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words.length > 1 && words[1].startsWith("/")) {
			dispatch(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words.length == 2 && words[0].equals("op")) {
			player(words[1]).setOp(true);
		} else if (words.length == 6 && words[1].matches("click|break")) {
			Location location = new Location("world", Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			Block block = new Block(new Material(words[2]), location);
			Event event = words[1].equals("click")
					? new PlayerInteractEvent(player(words[0]), Action.RIGHT_CLICK_BLOCK, block)
					: new BlockBreakEvent(block, player(words[0]));
			pluginManager.callEvent(event);
			System.out.println(words[1] + (event.isCancelled() ? " cancelled" : " went through"));
		} else {
			dispatch(console, words[0].replaceFirst("^/", ""), Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			// The executor's boolean result is ignored, so a false return prints nothing, whereas
			// Bukkit then sends the command's usage message.
			command.getExecutor().onCommand(sender, command, label, args);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
	}
}
