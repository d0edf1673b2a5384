/*
 * Runs the plugin end to end: a loopback HTTP server plays the dictionary API and puts its address
 * in the dictionary.api.url property, each test loads the plugin into a fresh StandInServer with
 * captured output, and type feeds in one input line and returns just what that line printed.
 */
package me.mivavio.dictionary;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// The dictionary API here answers "ice cream", 404 for "qwzxv", never "slow", and no JSON for other words.
class DictionaryPluginTest {

    /**
     * The noun has a synonym but no antonyms key, and the verb has no synonyms and one antonym, so
     * the menu test sees lore sections both shown and left out.
     */
    private static final String JSON = "[{'meanings': [{'partOfSpeech': 'noun', 'synonyms': ['gelato'], 'definitions': "
            + "[{'definition': 'a frozen dessert made from cream and sugar with added flavoring'}]}, {'partOfSpeech': "
            + "'verb', 'definitions': [{'definition': 'serve'}], 'synonyms': [], 'antonyms': ['melt']}]}]";

    @TempDir
    File root;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeAll
    static void startApi() throws IOException {
        System.setProperty("bstats.relocatecheck", "false"); // the tests run bStats unshaded
        HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        api.createContext("/", exchange -> {
            String word = exchange.getRequestURI().getPath();
            // No response and no close, so this request hangs until the client gives up.
            if (word.equals("/slow")) return;
            // getPath returns the decoded path, so an encoded space matches "/ice cream".
            byte[] body = (word.equals("/ice cream") ? JSON : "not json").getBytes();
            // Every other word gets a 200 with a body that is not JSON, which the plugin must
            // report as an unknown error.
            exchange.sendResponseHeaders(word.equals("/qwzxv") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        System.setProperty("dictionary.api.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
    }

    @BeforeEach
    void start() throws Exception {
        // A fresh server for each test; its constructor also swaps the server that Bukkit returns.
        server = new StandInServer(root, new PrintStream(out, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
    }

    /**
     * The assertions rely on each line, lookup included, being fully handled before input returns.
     */
    private String type(String line) throws Exception {
        out.reset();
        server.input(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enablesAndSendsCredits() throws Exception {
        assertTrue(new File(root, "plugins/bStats/config.yml").isFile());
        String credits = type("/dictionary credits");
        assertEquals(6, credits.lines().count());
        assertTrue(credits.contains("[Player] §7Version: §ev1.0.0.0\n"));
    }

    @Test
    void refusesConsoleAndShowsUsageForWrongInput() throws Exception {
        assertEquals("[Console] Only players can execute this command!\n", type("dictionary credits"));
        for (String line : new String[] {"/dictionary", "/dictionary foo", "/dictionary define"}) {
            assertEquals("[Player] Usage: /dictionary define <word> | /dictionary credits\n", type(line));
        }
    }

    @Test
    void tabCompletesSubcommands() throws Exception {
        // A trailing tab asks for completions, and the empty last word is kept: "/dictionary \t"
        // passes one empty argument, and "define \t" passes two.
        assertEquals("[Tab] [define, credits]\n", type("/dictionary \t"));
        assertEquals("[Tab] [credits]\n", type("/dictionary cr\t"));
        assertEquals("[Tab] []\n", type("/dictionary define \t"));
    }

    @Test
    void definesPhraseAndOpensMenu() throws Exception {
        String menu = type("/dictionary define ice cream");
        assertTrue(menu.startsWith("[Player] §aSuccessfully found word!\n[Menu] Dictionary: ice cream\n"));
        assertTrue(menu.contains("\n4 PAPER §fWord: §d§nice cream\n"));
        // Slot 4 holds the word, slots 19 and 20 hold one book per part of speech with the verb
        // first, and the long definition wraps onto an indented line.
        assertTrue(menu.contains("\n19 KNOWLEDGE_BOOK §eice cream\n    §6Part of Speech: §fverb\n"
                + "    §7Definitions:\n     §f- serve\n    §7Antonyms:\n     §f- melt\n20 KNOWLEDGE_BOOK §eice cream\n"
                + "    §6Part of Speech: §fnoun\n    §7Definitions:\n     §f- a frozen dessert made from cream and sugar with\n"
                + "     §f  added flavoring\n    §7Synonyms:\n     §f- gelato\n21 GRAY_STAINED_GLASS_PANE  \n"));
        assertTrue(menu.endsWith("\n44 GRAY_STAINED_GLASS_PANE  \n"));
    }

    @Test
    void reportsMissingWordAndBadReply() throws Exception {
        assertTrue(type("/dictionary define qwzxv").startsWith("[Player] §cWe have not found word, qwzxv\n"));
        assertTrue(type("/dictionary define broken").startsWith("[Player] §cAn unknown error has occurred!\n"));
        // assertTimeoutPreemptively fails after eight seconds, so the plugin must stop waiting on
        // the silent "/slow" request sooner and print only the error.
        assertEquals("[Player] §cAn unknown error has occurred!\n", assertTimeoutPreemptively(Duration.ofSeconds(8), () -> type("/dictionary define slow")));
    }

    @Test
    void cancelsClicksInTheMenuOnly() throws Exception {
        type("/dictionary define ice cream");
        // The open view is the "Dictionary: ice cream" menu, so InventoryListeners cancels the
        // click.
        assertEquals("[Click] slot 19 cancelled, the item stays\n", type("click 19"));
        server.openInventory(Bukkit.createInventory(null, 9, "Chest")); // the player opens a chest
        // The chest's title lacks the prefix, so the click is not cancelled and slot 0 is emptied.
        assertEquals("[Click] slot 0 taken\n", type("click 0"));
    }
}
