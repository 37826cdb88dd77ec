/*
 * Exercises the plugin's commands and its sign and join handlers through the Bukkit stubs, using
 * an operator player whose messages collect in out. Each test starts with the config file deleted
 * and a newly enabled plugin, and disables it afterwards. said asserts that a fragment was sent
 * and then clears out, so each check sees only later messages.
 */
package taltaria.templerunreloaded.common;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.junit.*;

import com.sun.net.httpserver.HttpServer;

public class TempleRunReloadedTest{
	Path config = Paths.get("plugins/TempleRunReloaded/config.yml");
	StringBuilder out = new StringBuilder();
	/**
	 * Its messages go to out rather than standard output, and its spot at 1, 2, 3 in world w
	 * becomes the spawn.
	 */
	Player op = new Player("p", new Location(Bukkit.getWorld("w"), 1, 2, 3, 0, 0), "trr.admin", "trr.default"){
		public void sendMessage(String message){ out.append(message); }
	};
	TempleRunReloaded plugin;

	boolean trr(Player p, String... args){ return plugin.onCommand(p, null, "trr", args); }
	void call(Object event){ Bukkit.getPluginManager().callEvent(event); }
	void said(String s){ assertTrue(out.toString().contains(s)); out.setLength(0); }

	@Before
	public void enable() throws Exception{ Files.deleteIfExists(config); start(); }

	void park(){ trr(op, "spawn"); trr(op, "create", "a"); }
	void start(){ plugin = new TempleRunReloaded(); plugin.onEnable(); }

	@After
	public void disable(){ Bukkit.getPluginManager().disablePlugin(plugin); }

	@Test
	public void spawnCreateJoinLeave(){
		trr(op, "create", "a"); said("first");
		assertTrue(trr(op, "spawn"));
		// After moving away, join still lands at y 2, so create uses the saved spawn rather than
		// where the player stands.
		op.teleport(new Location(null, 9, 9, 9, 0, 0));
		trr(op, "create"); said("precize");
		assertTrue(trr(op, "create", "a"));
		trr(op, "create", "a"); said("already exist");
		trr(op, "join", "b"); said("doesn't exist");
		assertTrue(trr(op, "join", "a"));
		assertEquals(2, op.getLocation().getY(), 0);
		trr(op, "join", "a"); said("already on");
		trr(op, "leave");
		assertFalse(op.hasMetadata("intrr"));
		trr(op, "leave"); said("in-game");
	}

	@Test
	public void removeKicksItsPlayers(){
		park(); trr(op, "create", "b"); trr(op, "join", "a");
		trr(op, "remove"); said("precize");
		assertTrue(trr(op, "remove", "a"));
		trr(op, "remove", "a"); said("doesn't exist");
		assertTrue(trr(op, "join", "b"));
	}

	@Test
	public void restartKeepsParkours() throws Exception{
		park(); trr(op, "join", "a");
		disable();
		// Disabling clears intrr on players still in a course.
		assertFalse(op.hasMetadata("intrr"));
		// The saved file must start with a Welcome comment and hold default-speed 3 and
		// update-checker true.
		assertTrue(new String(Files.readAllBytes(config)).matches("(?s)# Welcome.*default-speed: 3.*update-checker: true.*"));
		start();
		assertEquals("w,1.0,2.0,3.0,0.0,0.0", LocationUtil.LocationToString(plugin.getParkourByName("a").getSpawn()));
	}

	@Test
	public void refusals(){
		// A method reference gives a sender that is not a Player.
		plugin.onCommand(out::append, null, "trr", new String[]{"spawn"}); said("only players");
		trr(op); said("Unknown");
		trr(op, "fly"); said("Unknown");
		assertFalse(trr(new Player("g", null, "trr.default"), "spawn"));
	}

	@Test
	public void joinSign(){
		park();
		call(new SignChangeEvent(op, new String[]{"[trr j]", "b", "", ""})); said("Unknown");
		SignChangeEvent sign = new SignChangeEvent(op, new String[]{"[trr j]", "a", "", ""});
		call(sign);
		// The clicked block's state is a sign holding the lines the sign event ended with.
		call(new PlayerInteractEvent(op, Action.RIGHT_CLICK_BLOCK, new Block(new Sign(sign.getLines()))));
		assertEquals("a", op.getMetadata("intrr").get(0).asString());
	}

	@Test
	public void updateNotice() throws Exception{
		String[] title = {"v1.0.1"};
		HttpServer feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		feed.createContext("/", x -> {
			x.sendResponseHeaders(200, 0);
			x.getResponseBody().write(("<rss><item><title>" + title[0] + "</title></item></rss>").getBytes());
			x.close();
		});
		feed.start();
		// Set as the HTTP proxy, the local server receives the feed request whatever host the URL
		// names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + feed.getAddress().getPort());
		call(new PlayerJoinEvent(op)); said("1.0.1");
		title[0] = "v1.0";
		call(new PlayerJoinEvent(op));
		title[0] = "v2";
		plugin.getConfig().set("update-checker", false);
		call(new PlayerJoinEvent(op));
		// Neither v1.0 nor v2 with update-checker off may produce any message.
		assertEquals("", out.toString());
		feed.stop(0);
		System.clearProperty("http.proxyHost");
	}
}
