package app.bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Leaving Tithe Instance", priority = Integer.MAX_VALUE, blocking = true)
public class LeaveTitheInstanceTask extends Task {
    private final SquireTitheConfig config;
    private final Client client;
    private static final int VARBIT_THRESHOLD = 900;
    private static String[] strings;

    static {
        initStrings();
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private boolean interactNearestFallback() {
        TileObject nearest = TileObjects.getNearest(strings[3]);
        if (nearest == null)
            return false;
        nearest.interact(strings[4]);
        return true;
    }

    // Encoded strings, decoded once when the class loads
    private static void initStrings() {
        strings = new String[8];
        strings[0] = desDecrypt("", "");
        strings[1] = desDecrypt("", "");
        strings[2] = xorDecode("", "");
        strings[3] = aesDecrypt("", "");
        strings[4] = desDecrypt("", "");
        strings[5] = desDecrypt("", "");
        strings[6] = aesDecrypt("", "");
        strings[7] = aesDecrypt("", "");
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] charArray = key.toCharArray();
        int n = 0;
        char[] charArray2 = encoded.toCharArray();
        int n2 = charArray2.length;
        int n3 = 0;
        while (n3 < n2) {
            char c = charArray2[n3];
            stringBuilder.append((char) (c ^ charArray[n % charArray.length]));
            n++;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    public boolean run() {
        if (!this.client.isInInstancedRegion())
            return false;
        Item up = Inventory.getFirst(item -> item.getName().endsWith(strings[7]));
        if (Vars.getBit(4893) < VARBIT_THRESHOLD && !this.config.fruit().matches(up))
            return false;
        if (Inventory.contains(item -> item.getName().toLowerCase().contains(strings[6]))) {
            List<Item> all = Inventory.getAll(item -> item.getName().contains(strings[5]));
            if (all.size() > 0) {
                Iterator<Item> iterator = all.iterator();
                while (iterator.hasNext()) {
                    iterator.next().interact(strings[0]);
                }
                return true;
            }
            TileObject nearest = TileObjects.getNearest(strings[1]);
            if (nearest == null)
                return false;
            nearest.interact(strings[2]);
            return true;
        }
        return interactNearestFallback();
    }

    @Inject
    public LeaveTitheInstanceTask(SquireTitheConfig config, Client client) {
        this.config = config;
        this.client = client;
    }

    private static String aesDecrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
