/*
 * Exercises the plug-in end to end: each test drives a StandInServer with text command lines and
 * asserts on the text it prints. start deletes config.yml, sends standard output and error into
 * one buffer and builds a fresh server with both players joined. run clears that buffer before
 * each batch, so its result holds only that batch's output. set rewrites config.yml between steps,
 * and restart reloads the plug-in over the same file, which only start deletes.
 */
package de.priraLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * The jobs of the plug-in as the stand-in server loads it from target/classes: Steve stands at the
 * origin looking along +z, Alex 8 blocks ahead looking back.
 */
class MagicWandTest {

	/**
	 * Relative to the working directory; the tests expect the plug-in to write its defaults here
	 * when it loads.
	 */
	private static final File CONFIG = new File("plugins/MagicWand/config.yml");
	/**
	 * The nine ingredients of the fire wand recipe, in the order the craft command takes them;
	 * ICE_GRID does the same for the ice wand.
	 */
	private static final String FIRE_GRID = "DIAMOND FIREBALL DIAMOND BLAZE_POWDER BLAZE_ROD BLAZE_POWDER BLAZE_POWDER BLAZE_ROD BLAZE_POWDER";
	private static final String ICE_GRID = "DIAMOND SNOW_BALL DIAMOND ICE BLAZE_ROD ICE ICE BLAZE_ROD ICE";

	private final PrintStream console = System.out;
	private final PrintStream errors = System.err;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		CONFIG.delete();
		// Autoflush is on, so each println is in the buffer by the time run reads it; errors share
		// the buffer, so a stack trace shows up in a failure message.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setErr(new PrintStream(out, true, "UTF-8"));
		restart();
	}

	@AfterEach
	void restoreOut() {
		System.setOut(console);
		System.setErr(errors);
	}

	private void restart() throws Exception {
		if (server != null)
			server.run("stop");
		server = new StandInServer();
		server.load(new File("../classes"));
		// join takes a name, x, y, z, yaw and pitch: yaw 0 looks along +z and yaw 180 along -z, so
		// the two players face each other along the z axis.
		run("join Steve 0.5 64 0.5 0 0", "join Alex 0.5 64 8.5 180 0");
	}

	private String run(String... lines) throws IOException {
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString("UTF-8");
	}

	private void set(String path, Object value) throws IOException {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		cfg.set(path, value);
		cfg.save(CONFIG);
	}

	private int count(String material) throws IOException {
		// The count output must start with the number, as in "3 ..."; anything else makes parseInt
		// throw NumberFormatException.
		return Integer.parseInt(run("count " + material).split(" ")[0]);
	}

	@Test
	void enableWritesEveryDefaultAndAddsTheRecipes() throws Exception {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		assertEquals("§7Uses: [uses/$max]", cfg.getString("wand.uses"));
		assertEquals("[§7Wither II, §7Stun I, §7Explosion II, §7Reload I]", cfg.getString("wand.wither.lore"));
		assertEquals(3, cfg.getInt("wand.explosion.explosionradius"));
		assertEquals(60, cfg.getInt("wand.ice.stuntime"));
		assertEquals("gold_hoe", cfg.getString("wand.ice.material"));
		assertEquals(512, cfg.getInt("wand.wither.uses"));
		String o = run("op Steve", "craft Steve " + FIRE_GRID, "craft Steve " + ICE_GRID,
				"craft Steve DIAMOND TNT DIAMOND SULPHUR BLAZE_ROD SULPHUR SULPHUR BLAZE_ROD SULPHUR",
				"craft Steve DIAMOND NETHER_STAR DIAMOND AIR BLAZE_ROD AIR AIR BLAZE_ROD AIR");
		// Counts occurrences of "Steve crafts"; all four crafts succeed only if every recipe was
		// added when the plug-in loaded.
		assertEquals(4, o.split("Steve crafts").length - 1, o);
		assertFalse(server.run("stop"));
	}

	@Test
	void givesAReadyWandToTheSenderOrTheNamedPlayer() throws Exception {
		// The second command uses the alias magicwand and an upper-case wand name, and still gives
		// the ice wand to Alex.
		String o = run("op Steve", "Steve /magicwands firewand", "Steve /magicwand ICEWAND Alex", "inv Steve", "inv Alex");
		assertTrue(o.contains("slot 0: IRON_HOE durability 1 name §cFire Wand lore [§7Fire III, §7Explosion I, §7Reload II, §7Uses: [64/64]]"), o);
		assertTrue(o.contains("slot 0: GOLD_HOE durability 1 name §bIce Wand lore [§7Stun V, §7Reload IV, §7Uses: [64/64]]"), o);
	}

	@Test
	void refusesConsoleMissingWandUnknownPlayerUnknownWandAndMissingPermission() throws Exception {
		String o = run("magicwands firewand", "Steve /magicwands", "Steve /magicwands firewand Bob", "Steve /magicwands stick",
				"Steve /magicwands witherwand", "inv Steve");
		// The expected lines fix the order of checks: the unknown player Bob is reported before
		// the missing permission, and every refusal except that one is followed by the usage line.
		assertEquals("console <- [MagicWands]§c You must be a Player to execute this Command\n"
				+ "console <- /magicwands <wandname> [player]\n"
				+ "Steve <- [MagicWands]§c /magicwand <wandname> [player]\n"
				+ "Steve <- /magicwands <wandname> [player]\n"
				+ "Steve <- [MagicWands] §c Can't find that Player\n"
				+ "Steve <- [MagicWands] §cDon't know this wand\n"
				+ "Steve <- /magicwands <wandname> [player]\n"
				+ "Steve <- [MagicWands] §cYou don't have permisson\n"
				+ "Steve <- /magicwands <wandname> [player]\n", o);
	}

	@Test
	void completesWandNamesThenPlayers() throws Exception {
		// An empty argument matches every wand, "ICE" is lower-cased before matching, and a second
		// argument gets null from the completer, so the server offers the online players starting
		// with A.
		assertEquals("completions: [firewand]\ncompletions: [firewand, icewand, explosionwand, witherwand]\n"
				+ "completions: [icewand]\ncompletions: [Alex]\n",
				run("tab Steve /magicwands f", "tab Steve /magicwands ", "tab Steve /magicwands ICE", "tab Steve /magicwands icewand A"));
	}

	@Test
	void fireWandBurnsWhoIsNearTheHitAndBreaksBlocksOnlyWhenAllowed() throws Exception {
		// The stone at 0 65 7 is in front of Steve's eyes at y 65.62, so the fireball hits it next
		// to Alex at z 8.5.
		String o = run("op Steve", "Steve /magicwands firewand", "give Steve IRON_HOE", "setblock 0 65 7 STONE", "click Steve", "tick 25", "look Alex",
				"inv Steve");
		assertTrue(o.contains("Steve launches Fireball"), o);
		assertTrue(o.contains("fire ticks 100") && o.contains("firework [BURST [RED]]") && o.contains("§7Uses: [63/64]"), o);
		assertEquals(0, count("STONE"));
		set("wand.fire.canDestroy", false);
		// tick 100 lets the fire wand reload before the second shot; with canDestroy false, the
		// new stone survives.
		run("tick 100", "setblock 0 65 7 STONE", "click Steve", "tick 25");
		assertEquals(1, count("STONE"));
	}

	@Test
	void explosionWandTrailsTenBurstsAndExplodesWhereItEnds() throws Exception {
		String o = run("op Steve", "Steve /magicwands explosionwand", "give Steve WOOD_HOE", "setblock 0 65 12 STONE", "setblock 0 66 12 STONE",
				"click Steve", "tick 61");
		assertEquals(10, o.split("firework \\[BURST \\[ORANGE\\]\\]").length - 1, o);
		// Steve's eye height of 65.62 prints as 65.6; the first burst is three blocks ahead of
		// him, and the explosion is at the stones at z 12.
		assertTrue(o.contains("firework [BURST [ORANGE]] at 0.5 65.6 3.5") && o.contains("explosion of power 3.0 at 0.5 65.6 12.5"), o);
		assertEquals(0, count("STONE"));
		set("wand.explosion.canDestroy", false);
		run("tick 250", "setblock 0 65 12 STONE", "setblock 0 66 12 STONE", "click Steve", "tick 61");
		assertEquals(2, count("STONE"));
		// After Steve quits, only one more burst prints and there is no explosion, so the shot
		// stops once its shooter is gone.
		run("tick 250", "click Steve", "tick 8", "quit Steve");
		assertEquals("firework [BURST [ORANGE]] at 0.5 65.6 3.5\n", run("tick 100"));
	}

	@Test
	void iceWandFreezesTheAirAroundTheHitAndThawsItAfterTheStunTime() throws Exception {
		String o = run("op Steve", "Steve /magicwands icewand", "setblock 0 65 5 STONE", "click Steve", "tick 5");
		assertTrue(o.contains("sound GLASS"), o);
		int ice = count("ICE");
		assertTrue(ice > 100, o);
		// The ice fills the air around the hit but leaves the stone block itself in place.
		assertEquals(1, count("STONE"));
		// 60 is the default stuntime checked in the first test; after that time the ice thaws with
		// the same glass sound.
		assertTrue(run("tick 60").contains("sound GLASS"));
		assertEquals(0, count("ICE"));
		set("wand.ice.iceradius", 2);
		run("tick 200", "click Steve", "tick 5");
		assertTrue(count("ICE") > 0 && count("ICE") < ice);
	}

	@Test
	void witherWandWithersWhoIsNearTheHit() throws Exception {
		String o = run("op Steve", "Steve /magicwands witherwand", "setblock 0 65 7 STONE", "click Steve", "tick 30", "look Alex");
		assertTrue(o.contains("effects [WITHER 50 10, SLOW 20 5]") && o.contains("firework [BALL [GRAY]]"), o);
	}

	@Test
	void wandsFireOnlyWhenReadyAndBreakAfterTheLastUse() throws Exception {
		set("wand.fire.uses", 2);
		// With uses set to 2, Steve gets two wands and clicks twice at once; only the first click
		// launches, because the wand is not ready again yet.
		String o = run("op Steve", "Steve /magicwands firewand", "Steve /magicwands firewand", "click Steve", "click Steve", "inv Steve");
		assertEquals(1, o.split("launches").length - 1, o);
		assertTrue(o.contains("slot 0: IRON_HOE durability 250 name §cFire Wand lore [§7Fire III, §7Explosion I, §7Reload II, §7Uses: [1/2]]"), o);
		assertTrue(o.contains("slot 1: IRON_HOE durability 250 name §cFire Wand lore [§7Fire III, §7Explosion I, §7Reload II, §7Uses: [2/2]]"), o);
		// After the reload, the next click spends slot 0's last use: that wand breaks with a sound
		// and leaves the inventory, while slot 1 keeps both uses.
		o = run("tick 100", "click Steve", "inv Steve");
		assertTrue(o.contains("launches") && o.contains("sound ITEM_BREAK for Steve"), o);
		assertFalse(o.contains("slot 0"), o);
		assertTrue(o.contains("slot 1: IRON_HOE durability 250 name §cFire Wand lore [§7Fire III, §7Explosion I, §7Reload II, §7Uses: [2/2]]"), o);
	}

	@Test
	void shootingNeedsThePermissionOfTheWand() throws Exception {
		run("op Steve", "Steve /magicwands firewand Alex", "Steve /magicwands explosionwand Alex", "Steve /magicwands icewand Alex",
				"Steve /magicwands witherwand Alex");
		// Alex holds each of the four wands in slots 0 to 3 in turn, and every click is refused
		// because Alex is not op.
		String o = run("click Alex", "hold Alex 1", "click Alex", "hold Alex 2", "click Alex", "hold Alex 3", "click Alex", "tick 5");
		assertFalse(o.contains("launches"), o);
		assertEquals(4, o.split("Alex <- \\[MagicWands\\] §cYou don't have permisson").length - 1, o);
	}

	@Test
	void craftingNeedsThePermissionOfTheWand() throws Exception {
		// Alex has only the fire wand's craft permission: that craft succeeds, the ice craft is
		// cancelled, and no second slot is filled.
		String o = run("perm Alex mw.fire.craft", "craft Alex " + FIRE_GRID, "craft Alex " + ICE_GRID, "inv Alex");
		assertTrue(o.contains("Alex crafts IRON_HOE durability 1 name §cFire Wand"), o);
		assertTrue(o.contains("Alex <- [MagicWands] §cYou don't have permisson\nAlex's craft is cancelled"), o);
		assertFalse(o.contains("slot 1"), o);
	}

	@Test
	void editedSettingsTakeEffect() throws Exception {
		set("wand.fire.name", "§cHot Wand");
		set("wand.fire.cooldown", 5);
		set("wand.ice.craftable", false);
		String o = run("op Steve", "Steve /magicwands firewand", "click Steve", "tick 5", "inv Steve");
		assertTrue(o.contains("§aYou Recived your §cHot Wand") && o.contains("durability 1 name §cHot Wand"), o);
		// Turning craftable off does not remove the recipe while the server runs; only after
		// restart does no recipe match.
		assertTrue(run("craft Steve " + ICE_GRID).contains("Steve crafts GOLD_HOE"));
		restart();
		assertEquals("no recipe matches\n", run("op Steve", "craft Steve " + ICE_GRID));
	}
}
