package app.bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Watering Plant", priority = 20, blocking = true)
public class WaterPlantTask extends BaseTitheTask {
    private static String[] lookupStrings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        lookupStrings = new String[constants[3]];
        lookupStrings[constants[1]] = decryptAesString("", "");
        lookupStrings[constants[0]] = decryptDesString("", "");
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 0 ^ 1;
        constants[1] = (0x63 ^ 0x4e) & ~(0xee ^ 0xc3);
        constants[2] = -(~0x490 & 0x4dd7) & (~0x200 & 0x7f6f);
        constants[3] = "  ".length();
        constants[4] = ~0x600c & 0x74df;
        constants[5] = ~0x4b02 & 0x5fde;
        constants[6] = 47 + 75 - 43 + 77 ^ 25 + 19 - -89 + 15;
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }

    private static boolean isGreater(int y, int b) {
        return y > b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isLessOrEqual(int y, int t) {
        return y <= t;
    }

    @Override
    public boolean run() {
        Item bucket = Inventory.getFirst(constants[2]);

        //Do not proceed if the wateringcan is not present in your inventory
        if (isFalse(Inventory.contains(item -> isTrue(isGreater(item.getId(), constants[4]) && isLessOrEqual(item.getId(), constants[5]) ? constants[0] : constants[1]))
                ? constants[0] : constants[1]) && isNull(bucket)) {
            return isTrue(constants[1]);
        }

        TileObject patch = context.findByAction(lookupStrings[constants[1]]);
        if (isNull(patch)) {
            return isTrue(constants[1]);
        }
        patch.interact(lookupStrings[constants[0]]);

        GameObject object = ((GameObject) patch);
        Player player = Players.getLocal();

        if (isTrue(object.getWorldArea().isInMeleeDistance(player.getWorldArea()) ? constants[0] : constants[1])) {
            sleep(constants[3]);
        }

        return isTrue(constants[0]);
    }

    private static String decryptDesString(String encoded, String key) {
        String key_p = "";
        try {
            SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(key_p).digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], k);
            byte[] original = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));

            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptAesString(String encoded, String key) {
        String key_p = "";
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(MessageDigest.getInstance(key_p).digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], skeySpec);

            byte[] original = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));

            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Inject
    protected WaterPlantTask(BradaLorTracker context) {
        super(context);
    }

    private static boolean isFalse(int i) {
        return i == 0;
    }
}
