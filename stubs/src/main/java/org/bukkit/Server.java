// Stand-in for a Minecraft server running Bukkit: it loads the plugin jars named on its command line and
// turns each console line into what a player or the console does; it prints what they would see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.bukkit.block.Biome;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

	public final File folder;
	public final PrintStream out;
	public final World world = new World();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Logger log = Logger.getLogger("Minecraft");

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new server overwrites the static one, whereas Bukkit's setServer refuses a second
		// server.
		Bukkit.server = this;
		log.setUseParentHandlers(false);
		for (Handler handler : log.getHandlers())
			log.removeHandler(handler);
		log.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("."), System.out).start(Arrays.stream(args).map(File::new).collect(Collectors.toList()),
				new BufferedReader(new InputStreamReader(System.in)).lines().iterator());
	}

	// Loads and enables the plugins, runs the console lines until "stop" or their end, then disables the plugins
	public void start(List<File> jars, Iterator<String> lines) throws Exception {
		for (File jar : jars)
			load(jar);
		for (JavaPlugin plugin : plugins)
			plugin.onEnable();
		while (lines.hasNext()) {
			String line = lines.next().trim();
			if (line.equals("stop"))
				break;
			try {
				console(line);
			} catch (RuntimeException e) {
				out.println("Could not run <" + line + ">: " + e);
			}
		}
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	// Runs the console lines (several to a string, one a line) on a new server with this plugin; returns what it printed
	public static String run(File folder, File plugin, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8)).start(List.of(plugin),
				Arrays.asList(String.join("\n", lines).split("\n")).iterator());
		return out.toString(StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	private void load(File jar) throws Exception {
		// Each server loads the plugin's own classes anew, before looking in its own class path
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.yaml.get("main")).getConstructor()
				.newInstance();
		plugin.description = description;
		// Only command names are registered; the aliases a plugin.yml declares, which Bukkit also
		// routes to the command, are ignored here.
		for (String name : ((Map<String, Object>) description.yaml.getOrDefault("commands", Map.of())).keySet())
			commands.put(name.toLowerCase(), new PluginCommand());
		plugins.add(plugin);
		plugin.onLoad();
	}

	public void console(String line) {
		String[] words = line.split(" +");
		String name = words[0], action = words.length > 1 ? words[1] : "";
		Player player = players.get(name);
		switch (name) {
		case "join":
			players.put(action, new Player(action, world, Arrays.asList(words).subList(2, words.length)));
			return;
		case "console":
			command(this, action, words);
			return;
		case "difficulty":
			world.difficulty = Difficulty.valueOf(action.toUpperCase());
			return;
		case "biome":
			world.biome = Biome.valueOf(action.toUpperCase());
			return;
		}
		if (action.startsWith("/")) {
			if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, line.substring(name.length() + 1)))
					.isCancelled())
				command(player, action, words);
			return;
		}
		switch (action) {
		case "say":
			// The event's format and recipients are ignored and every player gets <name> message,
			// while Bukkit formats and delivers the message by the event.
			PlayerChatEvent chat = pluginManager.callEvent(new PlayerChatEvent(player, line.split(" +", 3)[2]));
			if (!chat.isCancelled())
				for (Player receiver : players.values())
					receiver.sendMessage("<" + name + "> " + chat.getMessage());
			break;
		case "walk":
		case "sprint":
		case "sneak":
		case "fly":
			double x = Double.parseDouble(words[2]), z = Double.parseDouble(words[3]);
			player.sprinting = action.equals("sprint");
			player.sneaking = action.equals("sneak");
			player.flying = action.equals("fly");
			player.location.yaw = (float) Math.toDegrees(Math.atan2(-x, z));
			if (!pluginManager.callEvent(new PlayerMoveEvent(player)).isCancelled())
				player.location.add(x, 0, z);
			break;
		case "hold":
			player.hand = new ItemStack(Material.valueOf(words[2].toUpperCase()));
			break;
		case "hit":
			EntityDamageByEntityEvent hit = pluginManager.callEvent(new EntityDamageByEntityEvent(entity(name), entity(words[2]), 2));
			if (!hit.isCancelled())
				((LivingEntity) hit.getEntity()).damage(hit.getDamage());
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEntityEvent(player, entity(words[2])));
			break;
		case "hunger":
			FoodLevelChangeEvent hunger = pluginManager.callEvent(new FoodLevelChangeEvent(player, player.getFoodLevel() - 1));
			if (!hunger.isCancelled())
				player.setFoodLevel(hunger.getFoodLevel());
			break;
		case "regen":
			if (!pluginManager.callEvent(new EntityRegainHealthEvent(player, EntityRegainHealthEvent.RegainReason.SATIATED))
					.isCancelled())
				player.setHealth(Math.min(20, player.getHealth() + 1));
			break;
		default:
			out.println("Unknown console line: " + line);
		}
	}

	private Entity entity(String name) {
		return name.equals("zombie") ? new LivingEntity(EntityType.ZOMBIE, name) : players.get(name);
	}

	private void command(CommandSender sender, String typed, String[] words) {
		String label = typed.substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		// The executor's result is ignored; Bukkit shows the command's usage when it returns
		// false.
		if (command != null)
			command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
		else if (label.equals("pl") || label.equals("plugins"))
			sender.sendMessage("Plugins (" + plugins.size() + "): "
					+ plugins.stream().map(plugin -> plugin.getDescription().getName()).collect(Collectors.joining(", ")));
		else if (label.equals("ver") || label.equals("version"))
			sender.sendMessage("This server is running the stand-in Bukkit server of this project");
		else
			sender.sendMessage("Unknown command");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only players get the message and nothing is returned; Bukkit's broadcastMessage also reaches
	 * the console and returns the number of receivers.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values())
			player.sendMessage(message);
	}

	@Override
	public void sendMessage(String message) {
		out.println("[console] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
