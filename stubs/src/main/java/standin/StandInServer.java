// Stand-in for a Paper server: loads the jars in plugins/ by their plugin.yml, reads chat, Tab, clicks and
// console commands from standard input (see README.md), and prints what the player sees.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public final class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File root;
    private final PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CommandSender console = message -> print("[Console] " + message);
    private final Player player = new OnlinePlayer();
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
        server.plugins.forEach(plugin -> plugin.setEnabled(false));
    }

    public void load(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        description.getCommands().forEach((name, values) -> commands.put(name, new PluginCommand((String) values.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description, new File(root, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        print("Enabled " + description.getName() + " v" + description.getVersion());
    }

    public void input(String line) throws ReflectiveOperationException {
        if (line.startsWith("click ")) {
            click(Integer.parseInt(line.substring(6).trim()));
            return;
        }
        boolean chat = line.startsWith("/");
        boolean tab = line.endsWith("\t");
        String[] words = line.substring(chat ? 1 : 0, line.length() - (tab ? 1 : 0)).split(" ", tab ? -1 : 0);
        CommandSender sender = chat ? player : console;
        PluginCommand command = commands.get(words[0].toLowerCase());
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else if (tab) {
            print("[Tab] " + command.tabComplete(sender, words[0], args));
        } else {
            command.execute(sender, words[0], args);
        }
    }

    private void click(int slot) throws ReflectiveOperationException {
        if (open == null) {
            print("[Click] no inventory is open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(open);
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
        if (event.isCancelled()) {
            print("[Click] slot " + slot + " cancelled, the item stays");
        } else {
            print("[Click] slot " + slot + " taken");
            open.setItem(slot, null);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        task.run();
        return new BukkitTask() { };
    }

    private void print(String line) { out.println(line); }
    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public Collection<? extends Player> getOnlinePlayers() { return List.of(player); }
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Chest(title, new ItemStack[size]); }

    private final class OnlinePlayer implements Player {
        public void sendMessage(String message) { print("[Player] " + message); }

        public InventoryView openInventory(Inventory inventory) {
            open = (Chest) inventory;
            print("[Menu] " + open.title);
            for (int slot = 0; slot < open.items.length; slot++) {
                ItemStack item = open.items[slot];
                if (item != null) {
                    Component name = item.getItemMeta().displayName();
                    print(slot + " " + item.getType() + " " + (name == null ? "" : LegacyComponentSerializer.legacySection().serialize(name)));
                    item.getItemMeta().getLore().forEach(line -> print("    " + line));
                }
            }
            return open;
        }
    }

    private record Chest(String title, ItemStack[] items) implements Inventory, InventoryView {
        public int getSize() { return items.length; }
        public void setItem(int index, ItemStack item) { items[index] = item; }
        public String getTitle() { return title; }
    }
}
