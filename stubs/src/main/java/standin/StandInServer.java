// Stand-in for the Minecraft server: loads the plug-ins in ./plugins and lets a person type, one line at a time, what players do.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("console <- " + message);
		}
	};

	public StandInServer() {
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		File[] jars = new File("plugins").listFiles();
		if (jars != null)
			for (File jar : jars)
				if (jar.getName().endsWith(".jar"))
					server.load(jar);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.run(line))
			;
	}

	/** Loads a plug-in jar (or classes folder) as a server does: plugin.yml, its commands, onEnable. */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
		if (cmds != null) {
			for (Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
				Map<String, Object> info = c.getValue() != null ? c.getValue() : new HashMap<String, Object>();
				PluginCommand cmd = new PluginCommand((String) info.get("usage"));
				commands.put(c.getKey().toLowerCase(), cmd);
				Object aliases = info.get("aliases");
				for (Object alias : aliases instanceof List ? (List<Object>) aliases : Arrays.asList(aliases))
					if (alias != null)
						commands.put(alias.toString().toLowerCase(), cmd);
			}
		}
		// Each plugin is enabled as soon as its jar loads, before later jars are read; a Bukkit
		// server calls onLoad on all plugins first and enables them afterwards.
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs one line of input; false after stop. An exception is printed, and the server goes on. */
	public boolean run(String line) {
		String[] w = line.trim().split(" +");
		try {
			Player p = players.get(w.length > 1 ? w[1] : "");
			if (w.length > 1 && w[1].startsWith("/") && players.containsKey(w[0]))
				command(players.get(w[0]), line.substring(line.indexOf('/') + 1).trim());
			else if (w[0].equals("join"))
				join(w);
			else if (w[0].equals("quit"))
				world.entities.remove(players.remove(w[1]));
			else if (w[0].equals("op"))
				p.op = true;
			else if (w[0].equals("perm"))
				p.permissions.add(w[2]);
			else if (w[0].equals("tab"))
				tab(p, line.substring(line.indexOf('/') + 1));
			else if (w[0].equals("give"))
				p.getInventory().addItem(new ItemStack(Material.valueOf(w[2])));
			else if (w[0].equals("hold"))
				p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			else if (w[0].equals("click"))
				pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
			else if (w[0].equals("craft"))
				craft(p, Arrays.copyOfRange(w, 2, 11));
			else if (w[0].equals("tick"))
				for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--)
					tick();
			else if (w[0].equals("inv")) {
				for (int i = 0; i < 36; i++)
					if (p.getInventory().getContents()[i] != null)
						System.out.println("slot " + i + ": " + p.getInventory().getContents()[i]);
			} else if (w[0].equals("look"))
				System.out.println(p + " at " + p.getLocation() + ", fire ticks " + p.getFireTicks() + ", effects " + p.effects);
			else if (w[0].equals("setblock"))
				world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).setType(Material.valueOf(w[4]));
			else if (w[0].equals("count"))
				System.out.println(count(Material.valueOf(w[1])) + " " + w[1]);
			else if (w[0].equals("stop")) {
				// Plugins are disabled in load order; Bukkit disables them in reverse order.
				for (JavaPlugin plugin : plugins)
					plugin.onDisable();
				return false;
			} else if (!w[0].isEmpty())
				command(console, line.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	private void join(String[] w) {
		Location at = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
				Float.parseFloat(w[5]), Float.parseFloat(w[6]));
		// Joining, and quitting in run, fire no events here, while Bukkit fires PlayerJoinEvent
		// and PlayerQuitEvent.
		Player p = new Player(w[1], at);
		players.put(w[1], p);
		world.entities.add(p);
	}

	/** A command whose executor returns false sends its sender the usage. */
	private void command(CommandSender sender, String text) {
		String[] parts = text.split(" +");
		PluginCommand cmd = commands.get(parts[0].toLowerCase());
		if (cmd == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		// No permission test runs before the executor, unlike Bukkit's PluginCommand, which checks
		// the command's permission first.
		if (!cmd.getExecutor().onCommand(sender, cmd, parts[0], Arrays.copyOfRange(parts, 1, parts.length)))
			sender.sendMessage(cmd.getUsage().replace("<command>", parts[0]));
	}

	/** Prints the completions; where the completer gives null, the online players' names that fit. */
	private void tab(CommandSender sender, String text) {
		String[] parts = text.split(" ", -1);
		PluginCommand cmd = commands.get(parts[0].toLowerCase());
		String[] args = Arrays.copyOfRange(parts, 1, parts.length);
		TabCompleter completer = cmd.getTabCompleter();
		List<String> list = completer == null ? null : completer.onTabComplete(sender, cmd, parts[0], args);
		if (list == null) {
			list = new ArrayList<String>();
			// Default completions keep join order; Bukkit sorts them ignoring case and leaves out
			// players the sender cannot see.
			for (String name : players.keySet())
				if (name.toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
					list.add(name);
		}
		System.out.println("completions: " + list);
	}

	private void craft(Player p, String[] grid) {
		for (Recipe recipe : recipes) {
			if (!matches((ShapedRecipe) recipe, grid))
				continue;
			CraftItemEvent e = new CraftItemEvent(recipe.getResult(), p);
			pluginManager.callEvent(e);
			if (e.isCancelled()) {
				System.out.println(p + "'s craft is cancelled");
			} else {
				p.getInventory().addItem(e.getCurrentItem());
				System.out.println(p + " crafts " + e.getCurrentItem());
			}
			return;
		}
		System.out.println("no recipe matches");
	}

	private static boolean matches(ShapedRecipe recipe, String[] grid) {
		for (int i = 0; i < 9; i++) {
			// Only a full three-row shape in a fixed position matches, with no shifted or mirrored
			// placement as in the game.
			Material m = recipe.getIngredientMap().get(recipe.getShape()[i / 3].charAt(i % 3));
			if ((m == null ? Material.AIR : m) != Material.valueOf(grid[i]))
				return false;
		}
		return true;
	}

	private int count(Material m) {
		int n = 0;
		for (Block b : world.blocks.values())
			if (b.getType() == m)
				n++;
		return n;
	}

	private void tick() {
		scheduler.tick();
		for (Entity e : new ArrayList<Entity>(world.entities)) {
			e.ticksLived++;
			if (e instanceof Projectile)
				fly((Projectile) e);
			else if (e instanceof Firework && e.ticksLived >= 10 * (((Firework) e).getFireworkMeta().getPower() + 1)) {
				System.out.println("firework " + ((Firework) e).getFireworkMeta().getEffects() + " at " + e.getLocation());
				e.remove();
			}
		}
	}

	/**
	 * Moves a projectile by its velocity, a fireball gaining 0.1 a tick along its launch; it hits in a
	 * non-AIR block or within 1.5 of a living entity other than its shooter, and is gone after 100 ticks.
	 */
	private void fly(Projectile p) {
		if (p.ticksLived > 100) {
			p.remove();
			return;
		}
		// No gravity or drag acts on any projectile here, unlike the game.
		if (p instanceof Fireball)
			p.velocity.add(p.direction.clone().multiply(0.1));
		int steps = Math.max(1, (int) Math.ceil(p.velocity.length() / 0.25));
		for (int i = 0; i < steps; i++) {
			p.location.add(p.velocity.clone().multiply(1.0 / steps));
			if (p.location.getBlock().getType() != Material.AIR || nearLiving(p)) {
				hit(p);
				return;
			}
		}
	}

	private boolean nearLiving(Projectile p) {
		for (Entity e : world.entities)
			if (e instanceof LivingEntity && e != p.shooter && ((LivingEntity) e).getEyeLocation().distance(p.location) <= 1.5)
				return true;
		return false;
	}

	private void hit(Projectile p) {
		System.out.println(p.getClass().getSimpleName() + " hits at " + p.location);
		pluginManager.callEvent(new ProjectileHitEvent(p));
		if (p instanceof Fireball) {
			EntityExplodeEvent e = new EntityExplodeEvent(p, p.location, world.getBlocksNear(p.location, 2));
			pluginManager.callEvent(e);
			if (!e.isCancelled())
				world.explode(p.location, 2, e.blockList());
		}
		p.remove();
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public Player getPlayer(UUID id) {
		for (Player p : players.values())
			if (p.getUniqueId().equals(id))
				return p;
		return null;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		// No lower-casing here, so a name with capitals finds nothing, while Bukkit's command map
		// lower-cases the name.
		return commands.get(name);
	}

	@Override
	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}
}
