// Stand-in for a Paper server and its one player: reads standard input (see README.md), prints what is seen.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer implements Server, PluginManager, Player {
    private final File root;
    private final PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final CommandSender console = message -> print("[Console] " + message);
    private Chest open;

    public StandInServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.input(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void load(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        description.getCommands().forEach((name, values) -> commands.put(name, new PluginCommand(values.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(description, new File(root, "plugins/" + description.getName()));
        // Enables right after loading, with no onLoad call; Paper calls onLoad first.
        plugin.setEnabled(true);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> plugin.setEnabled(false)));
    }

    public void input(String line) throws ReflectiveOperationException {
        if (line.startsWith("click ")) {
            click(Integer.parseInt(line.substring(6)));
            return;
        }
        boolean tab = line.endsWith("\t");
        CommandSender sender = line.startsWith("/") ? this : console;
        String[] words = line.replaceFirst("^/", "").replace("\t", "").split(" ", tab ? -1 : 0);
        PluginCommand command = commands.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (tab) {
            print("[Tab] " + command.tabComplete(sender, words[0], args));
        } else {
            command.execute(sender, words[0], args);
        }
    }

    private void click(int slot) throws ReflectiveOperationException {
        InventoryClickEvent event = new InventoryClickEvent(open);
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in reflection order, with no priority or ignoreCancelled handling
                // as in Paper.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        if (!event.isCancelled()) {
            // An uncancelled click just empties the slot; Paper would move the item to the cursor.
            open.setItem(slot, null);
        }
        print("[Click] slot " + slot + (event.isCancelled() ? " cancelled, the item stays" : " taken"));
    }

    private void print(String line) { out.println(line); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public PluginManager getPluginManager() { return this; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public Collection<? extends Player> getOnlinePlayers() { return List.of(this); }
    /**
     * The holder is dropped; Paper's inventory keeps it for getHolder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Chest(title, new ItemStack[size]); }

    public void sendMessage(String message) { print("[Player] " + message); }

    public InventoryView openInventory(Inventory inventory) {
        open = (Chest) inventory;
        print("[Menu] " + open.title);
        for (int slot = 0; slot < open.items.length; slot++) {
            ItemStack item = open.items[slot];
            if (item != null) {
                print(slot + " " + item.getType() + " " + LegacyComponentSerializer.legacySection().serialize(item.getItemMeta().displayName()));
                item.getItemMeta().getLore().forEach(line -> print("    " + line));
            }
        }
        return open;
    }

    private record Chest(String title, ItemStack[] items) implements Inventory, InventoryView {
        public int getSize() { return items.length; }
        public void setItem(int index, ItemStack item) { items[index] = item; }
        public String getTitle() { return title; }
    }
}
