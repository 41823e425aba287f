/*
 * Runs the plug-in end to end through console lines and compares everything printed to standard
 * output. Each test starts a fresh Server on a temporary plugins folder, loads the plug-in and
 * logs in an op Builder and a non-op Miner. Player state changes, replies to senders and commands
 * no plug-in handles all come out as printed lines. Each assertion therefore checks both the
 * effect and the reply text, in their order. Edits to config.yml are only seen after a /trp
 * reload.
 */
package ml.Jan.TheRealPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, through the stand-in server that loads it from its plugin.yml as a run does. */
class TheRealPluginTest {

    /**
     * JUnit gives each test its own empty folder, so saveDefaultConfig copies a fresh config.yml
     * every time and one test's edits never reach another.
     */
    @TempDir
    Path plugins;

    /**
     * Kept so restore can put the real standard output back after each test.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Autoflush is on, so each println lands in printed at once.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        // A new Server also becomes the one that Bukkit's static methods use, replacing the
        // previous test's server.
        server = new Server(plugins.toFile());
        server.loadPlugin();
        // Builder is op, so it passes every permission check, because hasPermission returns the op
        // flag. Health 8 and food 5 leave room for heal and feed. The position at=10.5,70,-3.2
        // floors to block 10 70 -4. Miner keeps the defaults of 20 health and 20 food and is not
        // op.
        run("login Builder op whitelisted health=8 food=5 at=10.5,70,-3.2", "login Miner whitelisted");
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    /** Runs console lines and returns what they printed. */
    private String run(String... lines) {
        // Cleared first, so the result holds only what these lines printed, not the logins from
        // start or any earlier call.
        printed.reset();
        for (String line : lines) {
            server.run(line);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startSavesTheDefaultConfigAndSetsEveryExecutor() throws Exception {
        File config = plugins.resolve("TheRealPlugin/config.yml").toFile();
        // The copy must equal the jar's config.yml exactly, which holds because the folder starts
        // empty and a file is only copied when none exists.
        assertEquals(new String(Main.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8),
                Files.readString(config.toPath()));
        // gm, pos and trp are aliases, mapped to the same PluginCommand objects as their full
        // names, so a non-null executor proves the setExecutor calls reached them.
        for (String label : new String[] {"day", "night", "sun", "feed", "fly", "gm", "heal", "pos", "trp"}) {
            assertNotNull(server.getPluginCommand(label).getExecutor(), label);
        }
    }

    @Test
    void timeAndWeatherRunOnTheConsoleOnlyWithPermission() {
        // No plug-in registers time or weather, so the Server prints the dispatched console line
        // instead of running it.
        assertEquals("console dispatched to the server: time set day\nBuilder <- [TRP] Es ist jetzt Tag!\n",
                run("Builder /day"));
        assertEquals("console dispatched to the server: time set night\nBuilder <- [TRP] Es ist jetzt Nacht!\n",
                run("Builder /night"));
        assertEquals("console dispatched to the server: weather clear\nBuilder <- [TRP] Die Sonne scheint jetzt!\n",
                run("Builder /sun"));
        // No dispatch line appears for Miner, so the permission check comes before the command is
        // sent.
        assertEquals("Miner <- [TRP] Dazu hast du keine Rechte!\n"
                + "Miner <- [TRP] Dazu hast du keine Rechte!\n"
                + "Miner <- [TRP] Dazu hast du keine Rechte!\n", run("Miner /day", "Miner /night", "Miner /sun"));
        assertEquals("console dispatched to the server: time set day\nconsole <- [TRP] Es ist jetzt Tag!\n"
                + "console dispatched to the server: time set night\nconsole <- [TRP] Es ist jetzt Nacht!\n"
                + "console dispatched to the server: weather clear\nconsole <- [TRP] Die Sonne scheint jetzt!\n",
                run("console /day", "console /night", "console /sun"));
    }

    @Test
    void feedFillsTheFoodLevelOfSelfOrAnother() {
        // Food goes from 5 to 20. The second /feed finds 20 and answers without a change line.
        assertEquals("Builder: food level 5 -> 20\nBuilder <- [TRP] Du bist jetzt satt!\n", run("Builder /feed"));
        assertEquals("Builder <- [TRP] Du hast keinen Hunger!\n", run("Builder /feed"));
        run("login Digger whitelisted food=3");
        // Lower-case digger still finds Digger because players are kept under lower-cased names.
        assertEquals("Digger: food level 3 -> 20\nconsole <- [TRP] Digger ist jetzt satt!\n", run("console /feed digger"));
        assertEquals("Builder <- [TRP] Dieser Spieler hat keinen Hunger!\n", run("Builder /feed Miner"));
    }

    @Test
    void feedAndHealRefuseTheUnknownTheConsoleAloneAndTheUnpermitted() {
        assertEquals("Builder <- [TRP] Dieser Spieler wurde nicht gefunden!\n"
                + "Builder <- [TRP] Dieser Spieler wurde nicht gefunden!\n", run("Builder /feed Ghost", "Builder /heal Ghost"));
        // Without a name, the console gets the usage line, since it has no food or health of its
        // own.
        assertEquals("console <- [TRP] Benutze: /feed <Spieler>\nconsole <- [TRP] Benutze: /heal <Spieler>\n",
                run("console /feed", "console /heal"));
        assertEquals("Miner <- [TRP] Dazu hast du keine Rechte!\nMiner <- [TRP] Dazu hast du keine Rechte!\n",
                run("Miner /feed", "Miner /heal"));
    }

    @Test
    void flyTogglesForSelfOrAnother() {
        assertEquals("Builder: allow-flight false -> true\nBuilder <- [TRP] Du kannst jetzt fliegen!\n", run("Builder /fly"));
        assertEquals("Builder: allow-flight true -> false\nBuilder <- [TRP] Du kannst jetzt nicht mehr fliegen!\n",
                run("Builder /fly"));
        // One player may toggle another's flight. Each reply goes to the sender, while the change
        // line names the target.
        assertEquals("Miner: allow-flight false -> true\nBuilder <- [TRP] Miner kann jetzt fliegen!\n"
                + "Miner: allow-flight true -> false\nBuilder <- [TRP] Miner kann jetzt nicht mehr fliegen!\n",
                run("Builder /fly Miner", "Builder /fly Miner"));
        assertEquals("Builder <- [TRP] Dieser Spieler wurde nicht gefunden!\nMiner <- [TRP] Dazu hast du keine Rechte!\n",
                run("Builder /fly Ghost", "Miner /fly"));
    }

    @Test
    void gamemodeSetsTheModeByNameOrNumberForSelfOrAnother() {
        // 1 selects CREATIVE and spectator is taken by name. Each old mode printed is the one left
        // by the line before.
        assertEquals("Builder: game mode SURVIVAL -> CREATIVE\nBuilder <- [TRP] Du bist jetzt im Kreativmodus!\n"
                + "Builder: game mode CREATIVE -> SPECTATOR\nBuilder <- [TRP] Du bist jetzt im Zuschauermodus!\n",
                run("Builder /gm 1", "Builder /gamemode spectator"));
        // With two arguments the first names the player and the second the mode. The console with
        // only a mode gets the usage line.
        assertEquals("Miner: game mode SURVIVAL -> ADVENTURE\nBuilder <- [TRP] Miner ist jetzt im Abenteuermodus!\n"
                + "Miner: game mode ADVENTURE -> CREATIVE\nconsole <- [TRP] Miner ist jetzt im Kreativmodus!\n"
                + "console <- [TRP] Benutze: /gamemode <Modus> oder /gamemode <Spieler> <Modus>\n",
                run("Builder /gm miner adventure", "console /gm Miner creative", "console /gm creative"));
        // No argument gives usage. The mode 4, the mode hard and a lone player name taken as a
        // mode all get the unknown-mode reply.
        assertEquals("Builder <- [TRP] Benutze: /gamemode <Modus> oder /gamemode <Spieler> <Modus>\n"
                + "Builder <- [TRP] Diesen Spielmodus gibt es nicht!\n"
                + "Builder <- [TRP] Diesen Spielmodus gibt es nicht!\n"
                + "Builder <- [TRP] Diesen Spielmodus gibt es nicht!\n"
                + "Miner <- [TRP] Dazu hast du keine Rechte!\n",
                run("Builder /gm", "Builder /gm 4", "Builder /gm Miner hard", "Builder /gm Miner", "Miner /gm 1"));
    }

    @Test
    void healAddsTheHealAmountForSelfOrAnother() {
        // With the shipped heal amount of 20, 8 + 20 = 28 is capped at the maximum of 20.
        assertEquals("Builder: health 8.0 -> 20.0\nBuilder <- [TRP] Du wurdest geheilt!\n", run("Builder /heal"));
        assertEquals("Builder <- [TRP] Du hast schon volle Leben!\nBuilder <- [TRP] Miner hat schon volle Leben!\n",
                run("Builder /heal", "Builder /HEAL Miner"));
        run("login Digger whitelisted health=1");
        assertEquals("Digger: health 1.0 -> 20.0\nconsole <- [TRP] Digger wurde geheilt!\n", run("console /heal Digger"));
    }

    @Test
    void healBelowTwentyAddsTheAmountUpToTheMaximum() throws Exception {
        Path config = plugins.resolve("TheRealPlugin/config.yml");
        // The key is replaced as it is spelled in the shipped config.yml.
        Files.writeString(config, Files.readString(config).replace("heal-amout: 20", "heal-amout: 4"));
        run("console /trp reload", "login Medic op whitelisted health=18", "login Hurt whitelisted health=17");
        // With amount 4: Builder gets 8 + 4 = 12. Medic's 18 + 4 = 22 and Hurt's 17 + 4 = 21 are
        // both capped at 20.
        assertEquals("Builder: health 8.0 -> 12.0\nBuilder <- [TRP] Du wurdest geheilt!\n"
                + "Medic: health 18.0 -> 20.0\nMedic <- [TRP] Du wurdest geheilt!\n"
                + "Hurt: health 17.0 -> 20.0\nBuilder <- [TRP] Hurt wurde geheilt!\n",
                run("Builder /heal", "Medic /heal", "Builder /heal Hurt"));
    }

    @Test
    void positionShowsTheBlockCoordinatesOfSelfOrAnother() {
        // Each coordinate is floored, so -3.2 becomes -4, not the -3 a cast toward zero would
        // give.
        assertEquals("Builder <- [TRP] Deine Position: 10 70 -4\n", run("Builder /pos"));
        assertEquals("Miner <- [TRP] Position von Builder: 10 70 -4\n", run("Miner /position Builder"));
        // This not-found reply has no [TRP] prefix, unlike those of feed, heal and fly.
        assertEquals("Miner <- Dieser Spieler wurde nicht gefunden!\n", run("Miner /pos Ghost"));
        assertEquals("console <- [TRP] Position von Builder: 10 70 -4\n", run("console /pos Builder"));
    }

    @Test
    void reloadReadsTheEditedConfigOnlyWithPermission() throws Exception {
        Path config = plugins.resolve("TheRealPlugin/config.yml");
        // This /day makes the plug-in load its config before the edit, so the next /day shows the
        // old text is kept until a reload.
        run("Builder /day");
        Files.writeString(config, Files.readString(config).replace("Es ist jetzt Tag!", "Guten Morgen!"));
        // The refusal to Miner and the reload confirmations carry no [TRP] prefix. Only after
        // Builder's reload does /day show the edited message.
        assertEquals("Miner <- Du hast keine Rechte f\u00fcr diesen Command!\n"
                + "console dispatched to the server: time set day\nBuilder <- [TRP] Es ist jetzt Tag!\n"
                + "Builder <- Die Config wurde neugeladen!\n"
                + "console dispatched to the server: time set day\nBuilder <- [TRP] Guten Morgen!\n"
                + "console <- Die Config wurde neugeladen!\n",
                run("Miner /trp reload", "Builder /day", "Builder /therealplugin reload", "Builder /day", "console /trp reload"));
    }

    @Test
    void loginLetsInOnlyTheWhitelistedAndKicksTheBannedAndAFullServer() {
        // The kick texts come from the PlayerLogin listener, since the server's own kick message
        // starts empty. Outlaw is whitelisted but still kicked for the ban.
        assertEquals("Digger joined\nGuest was kicked: You're not whitelisted!\n"
                + "Outlaw was kicked: You're banned on the server!\n",
                run("login Digger whitelisted", "login Guest", "login Outlaw whitelisted banned"));
        // With the whitelist off, Guest gets in without the whitelisted flag.
        assertEquals("Whitelist off\nGuest joined\n", run("whitelist off", "login Guest"));
        // Builder, Miner, Digger and Guest are online. Player5 to Player20 add 16 more to reach
        // 20, the maximum, so Late gets KICK_FULL.
        for (int i = 5; i <= 20; i++) {
            run("login Player" + i + " whitelisted");
        }
        assertEquals("Late was kicked: The server is full!\n", run("login Late whitelisted"));
    }
}
