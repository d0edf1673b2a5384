package me.mivavio.dictionary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Drives the plug-in, loaded from its plugin.yml, through the stand-in server.
 */
class DictionaryPluginTest {

    private static final String USAGE = "[Player] Usage: /dictionary define <word> | /dictionary credits\n";

    @TempDir
    File root;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        server = new StandInServer(root, new PrintStream(out, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
    }

    private String type(String line) throws ReflectiveOperationException {
        out.reset();
        server.input(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enablesAndSendsCredits() throws ReflectiveOperationException {
        assertTrue(new File(root, "plugins/bStats/config.yml").isFile());
        String credits = type("/dictionary credits");
        assertEquals(6, credits.lines().count());
        assertTrue(credits.startsWith("[Player] §8---"));
        assertTrue(credits.contains("[Player] §7Version: §ev1.0.0.0\n"));
    }

    @Test
    void refusesConsoleAndShowsUsageForWrongInput() throws ReflectiveOperationException {
        assertEquals("[Console] Only players can execute this command!\n", type("dictionary credits"));
        assertEquals(USAGE, type("/dictionary"));
        assertEquals(USAGE, type("/dictionary foo"));
        assertEquals(USAGE, type("/dictionary define"));
    }

    @Test
    void tabCompletesSubcommands() throws ReflectiveOperationException {
        assertEquals("[Tab] [define, credits]\n", type("/dictionary \t"));
        assertEquals("[Tab] [credits]\n", type("/dictionary cr\t"));
        assertEquals("[Tab] []\n", type("/dictionary define \t"));
    }
}
