package app.bradalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Getting new seeds",
        blocking = true,
        priority = 500
)
public class CollectSeedsTask extends BaseTitheTask {
    private static boolean isNull(Object o) {
        return o == null;
    }
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
        dialogAmount = intConstants[4];
        REFILL_THRESHOLD = intConstants[2];
    }


    private static void initIntConstants() {
        intConstants = new int[11];
        intConstants[0] = (5 ^ 0x65 ^ (0x73 ^ 0x46)) & (0x41 ^ 0x21 ^ (0xf ^ 0x3a) ^ -" ".length());
        intConstants[1] = ~0x6082 & 0x739f;
        intConstants[2] = ~0x487b & 0x4bff;
        intConstants[3] = " ".length();
        intConstants[4] = ~7 & 0x2717;
        intConstants[5] = "  ".length();
        intConstants[6] = "   ".length();
        intConstants[7] = 0x4b ^ 0x4f;
        intConstants[8] = 0x28 ^ 0x16 ^ (0x84 ^ 0xbf);
        intConstants[9] = 0xa3 ^ 0xa5;
        intConstants[10] = 109 + 126 - 144 + 62 ^ 119 + 78 - 150 + 98;
    }
    private static String decryptAes(String str, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            instance.init(intConstants[5], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptDes(String str, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(intConstants[5], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static boolean notEquals(int a, int b) {
        return a != b;
    }
    private final Client client;

    private static final int REFILL_THRESHOLD;

    private static final int dialogAmount;
    private static String xorDecode(String a, String b) {
        a = new String(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder res = new StringBuilder();
        char[] k = b.toCharArray();
        int j = intConstants[0];
        char[] aChars = a.toCharArray();
        int length = aChars.length;
        int index = intConstants[0];
        while (isLessThan(index, length)) {
            char c = aChars[index];
            res.append((char) (c ^ k[j % k.length]));
            "".length();
            j++;
            index++;
            "".length();
            if ("   ".length() < -" ".length()) {
                return null;
            }
        }
        return String.valueOf(res);
    }
    private final SquireTitheConfig config;

    @Inject
    protected CollectSeedsTask(BradaLorTracker bradaLorTracker, SquireTitheConfig config, Client client) {
        super(bradaLorTracker);
        this.config = config;
        this.client = client;
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }
    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }
    private static boolean isGreaterThan(int n, int n2) {
        return n > n2;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isNonNull(Object o) {
        return o != null;
    }
    @Override
    public boolean run() {
        if (notEquals(context.countEmptyPatches(), context.getRotationSize()) && isNonZero((client.isInInstancedRegion() ? 1 : 0))) {
            return intConstants[0] != 0;
        }
        if (isGreaterThan(Vars.getBit(intConstants[1]), REFILL_THRESHOLD)) {
            return intConstants[0] != 0;
        }

        final Item myFirst = Inventory.getFirst(item -> item.getName().endsWith(stringConstants[intConstants[8]]));
        if (isNonNull(myFirst) && isAtLeast(myFirst.getQuantity(), context.countEmptyPatches()) && isNonZero((client.isInInstancedRegion() ? 1 : 0))) {
            if (isZero((config.fruit().matchesSeed(myFirst) ? 1 : 0))) {
                return intConstants[0] != 0;
            }
            if (isNonZero(Inventory.contains(item -> item.getName().endsWith(stringConstants[intConstants[7]])) ? 1 : 0)) {
                return intConstants[0] != 0;
            }
        }

        // Outside the farm without seeds: fetch a new batch
        if (isZero((client.isInInstancedRegion() ? 1 : 0)) && !isNonNull(myFirst)) {
            if (isNonZero((Dialog.isEnterInputOpen() ? 1 : 0))) {
                Dialog.enterAmount(dialogAmount);
                return intConstants[3] != 0;
            }
            String[] names = new String[intConstants[3]];
            names[intConstants[0]] = stringConstants[intConstants[5]];
            TileObject tileObject = TileObjects.getNearest(names);
            if (isNonZero((Dialog.isViewingOptions() ? 1 : 0))) {
                Dialog.chooseOption(config.fruit().getSeedType().ordinal());
            } else {
                if (isNull(tileObject)) {
                    return intConstants[0] != 0;
                }
                tileObject.interact(stringConstants[intConstants[6]]);
            }
            return intConstants[3] != 0;
        }
        String[] names = new String[intConstants[3]];
        names[intConstants[0]] = stringConstants[intConstants[0]];
        final TileObject tileObject = TileObjects.getNearest(names);
        if (isNull(tileObject)) {
            return intConstants[0] != 0;
        }

        tileObject.interact(stringConstants[intConstants[3]]);
        return intConstants[3] != 0;

    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[9]];
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[3]] = decryptAes("", "");
        stringConstants[intConstants[5]] = xorDecode("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
        stringConstants[intConstants[7]] = xorDecode("", "");
        stringConstants[intConstants[8]] = decryptDes("", "");
    }
}
