package app.bradalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Drinking energy boost",
        priority = 20
)
public class DrinkEnergyBoostTask extends Task {
    private final Client client;
    private final SquireTitheConfig config;

    @Inject
    public DrinkEnergyBoostTask(Client client, SquireTitheConfig config) {
        this.client = client;
        this.config = config;
    }
    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        initIntConstants();
        initStringConstants();
    }
    private static void initIntConstants() {
        intConstants = new int[4 + 3];
        intConstants[0] = (0x8e ^ 0x89) & ~(0x6c ^ 0x6b);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x60 ^ 0x15 ^ (0x62 ^ 0x13);
        intConstants[5] = 0x83 ^ 0x86;
        intConstants[6] = 0x3c ^ 0x17 ^ (0x18 ^ 0x35);
    }
    private static void initStringConstants() {
        stringConstants = new String[intConstants[6]];
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[2]] = decryptAes("", "");
        stringConstants[intConstants[3]] = decryptAes("", "");
        stringConstants[intConstants[4]] = decryptAes("", "");
        stringConstants[intConstants[5]] = xorDecode("", "");
    }
    private static String decryptAes(String str, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            instance.init(intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String xorDecode(String a, String b) {
        a = new String(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] chars = b.toCharArray();
        int i = intConstants[0];
        char[] charArray = a.toCharArray();
        int length = charArray.length;
        int i2 = intConstants[0];
        while (isLessThan(i2, length)) {
            char c = charArray[i2];
            builder.append((char) (c ^ chars[i % chars.length]));
            "".length();
            i++;
            i2++;
            "".length();
            if (" ".length() != " ".length()) {
                return null;
            }
        }
        return String.valueOf(builder);
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    @Override
    public boolean run() {
        if (isZero((client.isInInstancedRegion() ? 1 : 0))) {
            return intConstants[0] != 0;
        }
        if (isNonZero(Inventory.contains(item -> item.getName().startsWith(stringConstants[intConstants[5]])) ? 1 : 0)
                && isZero(Movement.isStaminaBoosted() ? 1 : 0)
                && isLessThan(Movement.getRunEnergy(), config.energyBoostAt())) {
            Inventory.getFirst(item -> item.getName().startsWith(stringConstants[intConstants[4]]))
                    .interact(stringConstants[intConstants[0]]);
            return intConstants[1] != 0;
        } else if (
                isNonZero(Inventory.contains(item -> item.getName().toLowerCase().contains(stringConstants[intConstants[3]])) ? 1 : 0)
                && isLessThan(Movement.getRunEnergy(), config.energyBoostAt())) {
            Inventory.getFirst(item -> item.getName().toLowerCase().contains(stringConstants[intConstants[2]]))
                    .interact(stringConstants[intConstants[1]]);
            return intConstants[1] != 0;
        }

        return intConstants[0] != 0;
    }
    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }
}
