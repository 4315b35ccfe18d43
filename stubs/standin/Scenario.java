// Stand-in for the game client's start: loads the plugin as the client does, then plays a scenario against the stand-in world.
package standin;

import com.google.inject.Injector;

import gg.normetro.bradalor.SquireBradaLor;
import gg.normetro.client.plugins.SquirePlugin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.events.InventoryChanged;

public class Scenario {
    private final World world = World.create();
    private final Class<? extends SquirePlugin> pluginType;
    private final PrintStream out;
    private final EventBus eventBus = new EventBus(this::report);
    private final ConfigManager configManager = new ConfigManager();
    private final OverlayManager overlayManager = new OverlayManager();
    private final PluginManager pluginManager = new PluginManager(eventBus);
    private Injector injector;
    private SquirePlugin plugin;
    private int ticks;

    public Scenario(Class<? extends SquirePlugin> pluginType, PrintStream out) {
        this.pluginType = pluginType;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        new Scenario(SquireBradaLor.class, System.out).play(Files.readString(Path.of(args[0])));
    }

    /**
     * What the plugin's injector holds of that type, once started.
     */
    public <T> T get(Class<T> type) {
        return injector.getInstance(type);
    }

    /**
     * Plays the scenario's lines in order; blank lines and lines from # on are skipped.
     */
    public void play(String script) throws Exception {
        for (String line : script.split("\n")) {
            line = line.strip();
            if (!line.isEmpty() && !line.startsWith("#")) {
                playLine(line);
            }
        }
    }

    private void playLine(String line) throws Exception {
        String[] parts = line.split("\\|", 2);
        String[] w = parts[0].trim().split("\\s+");
        List<String> actions = parts.length < 2 ? List.of()
            : Arrays.stream(parts[1].split(",")).map(String::trim).toList();
        switch (w[0]) {
            case "instance" -> world.instance = on(w[1]);
            case "player" -> world.local.setWorldLocation(point(w, 1));
            case "other" -> world.players.add(new Player(words(w, 1, w.length - 2), point(w, w.length - 2)));
            case "object" -> spawn(new GameObject(n(w[1]), words(w, 5, w.length), point(w, 2), n(w[4]), actions));
            case "npc" -> world.npcs.add(new NPC(words(w, 1, w.length - 2), point(w, w.length - 2)));
            case "item" -> {
                world.items.add(new Item(n(w[1]), n(w[2]), words(w, 3, w.length)));
                eventBus.post(new InventoryChanged(n(w[1])));
            }
            case "varbit" -> world.varbits.put(n(w[1]), n(w[2]));
            case "energy" -> world.energy = n(w[1]);
            case "stamina" -> world.stamina = on(w[1]);
            case "run" -> world.run = on(w[1]);
            case "spell" -> world.spells.add(w[1]);
            case "widget" -> world.widgets.add(n(w[1]));
            case "dialog" -> world.dialog = w[1];
            case "config" -> configManager.setConfiguration(w[1], words(w, 2, w.length));
            case "start" -> start();
            case "tick" -> tick(w.length > 1 ? n(w[1]) : 1);
            case "chat" -> eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, line.substring(4).strip()));
            case "animation" -> animate(words(w, 1, w.length - 1), n(w[w.length - 1]));
            case "gamestate" -> eventBus.post(new GameStateChanged(GameState.valueOf(w[1])));
            case "render" -> render(Path.of(w[1]));
            case "stop" -> {
                pluginManager.stopPlugin(plugin);
                out.println("stopped");
            }
            default -> throw new IllegalArgumentException("unknown scenario line: " + line);
        }
    }

    private void start() throws Exception {
        // The injector here holds only these four bindings; the client instead builds each
        // plugin's injector as a child of its own injector.
        injector = pluginManager.load(pluginType, binder -> {
            binder.bind(Client.class).toInstance(world.client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        plugin = injector.getInstance(pluginType);
        pluginManager.startPlugin(plugin);
        out.println("started " + pluginType.getAnnotation(PluginDescriptor.class).name());
    }

    /**
     * Each tick prints its number, the current task and what the plugin did in it.
     */
    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Ticks come only from the scenario's tick lines, one after another with no wait,
            // while the client posts one about every 0.6 seconds.
            eventBus.post(new GameTick());
            out.println(("tick " + ++ticks + " [" + plugin.getManager().getCurrentTask() + "] "
                + String.join("; ", world.actions)).strip());
            world.actions.clear();
        }
    }

    private void spawn(GameObject object) {
        // The object it replaces gets no GameObjectDespawned event, which the client posts when an
        // object leaves the scene.
        world.objects.removeIf(other -> other.getWorldLocation().equals(object.getWorldLocation()));
        world.objects.add(object);
        eventBus.post(new GameObjectSpawned(object));
    }

    private void animate(String who, int animation) {
        Actor actor = who.equals("local") ? world.local
            : world.players.stream().filter(p -> p.getName().equals(who)).findFirst().orElseThrow();
        actor.setAnimation(animation);
        eventBus.post(new AnimationChanged(actor));
    }

    /**
     * Draws the objects and players as outlines, then every overlay that the plugin added: a
     * corner overlay in its corner, the others at the scene's own screen places.
     */
    private void render(Path file) throws IOException {
        BufferedImage image = new BufferedImage(World.WIDTH, World.HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(60, 80, 40));
        graphics.fillRect(0, 0, World.WIDTH, World.HEIGHT);
        graphics.setColor(new Color(120, 100, 70));
        for (GameObject object : world.objects) {
            WorldArea area = object.getWorldArea();
            Point corner = world.toCanvas(area.x(), area.y() + area.height());
            graphics.drawRect(corner.getX(), corner.getY(), area.width() * World.TILE, area.height() * World.TILE);
        }
        graphics.setColor(Color.WHITE);
        for (Player player : world.players) {
            drawPlayer(graphics, player);
        }
        drawPlayer(graphics, world.local);
        // Overlays are drawn only when a render line asks for it, unlike the client, which draws
        // them on every frame.
        for (Overlay overlay : overlayManager.getOverlays()) {
            try {
                if (overlay.getPosition() == OverlayPosition.BOTTOM_LEFT) {
                    BufferedImage panel = new BufferedImage(World.WIDTH, World.HEIGHT, BufferedImage.TYPE_INT_ARGB);
                    Dimension size = overlay.render(panel.createGraphics());
                    if (size != null) {
                        graphics.drawImage(panel.getSubimage(0, 0, size.width, size.height),
                            8, World.HEIGHT - 8 - size.height, null);
                    }
                } else {
                    overlay.render(graphics);
                }
            } catch (RuntimeException e) {
                report(e);
            }
        }
        ImageIO.write(image, "png", file.toFile());
        out.println("rendered " + file);
    }

    private void drawPlayer(Graphics2D graphics, Player player) {
        WorldPoint tile = player.getWorldLocation();
        Point center = world.toCanvas(tile.x() + 0.5, tile.y() + 0.5);
        graphics.fillOval(center.getX() - 4, center.getY() - 4, 8, 8);
    }

    /**
     * Prints an error and the first frame of it that is not the JDK's or the stand-in's.
     */
    private void report(Throwable error) {
        StackTraceElement frame = Arrays.stream(error.getStackTrace())
            .filter(f -> !f.getClassName().matches("(java|jdk|sun|net\\.runelite|net\\.unethicalite|standin)\\..*"))
            .findFirst().orElse(null);
        out.println("error: " + error + " at " + frame);
    }

    private static boolean on(String value) {
        return value.equals("on");
    }

    private static int n(String value) {
        return Integer.parseInt(value);
    }

    private static WorldPoint point(String[] words, int at) {
        return new WorldPoint(n(words[at]), n(words[at + 1]));
    }

    private static String words(String[] words, int from, int to) {
        return String.join(" ", Arrays.copyOfRange(words, from, to));
    }
}
