package app.bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Depositing fruit", priority = 1000, blocking = true)
public class DepositFruitTask extends BaseTitheTask {

    private static String[] strings;
    private final Client client;
    private final SquireTitheConfig config;
    private static int[] numbers;
    private boolean depositing;

    static {
        initNumbers();
        initStrings();
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    @Override
    public boolean run() {
        String fruit = config.fruit().getProduce().getName();
        int count = Inventory.getCount(numbers[0] != 0, fruit);
        if (greaterThan(count, config.depositFruitAt())) {
            this.depositing = numbers[0] != 0;
        } else if (lessThan(count, numbers[2])) {
            this.depositing = numbers[1] != 0;
        }

        if (isZero(depositing ? 1 : 0)) {
            var anyFruit = Inventory.getFirst(item -> item.getName().endsWith(strings[numbers[5]]));
            if (!nonNull(anyFruit) || !nonZero(config.fruit().matches(anyFruit) ? 1 : 0) || isZero(count))
                return numbers[1] != 0;
        }

        if (notEqual(context.countEmptyPatches(), context.getRotationSize()) && nonZero(client.isInInstancedRegion() ? 1 : 0))
            return numbers[1] != 0;

        var non = Inventory.getAll(item -> item.getName().contains(strings[numbers[4]]));

        if (positive(non.size())) {
            for (var item : non) {
                item.interact(strings[numbers[1]]);
            }
            return numbers[0] != 0;
        }

        String[] string2 = new String[numbers[0]];
        string2[numbers[1]] = strings[numbers[0]];
        TileObject pool = TileObjects.getNearest(string2);

        if (isNull(pool)) return numbers[1] != 0;
        pool.interact(strings[numbers[3]]);
        return numbers[0] != 0;
    }

    private static boolean notEqual(int i, int i2) {
        return i != i2;
    }

    @Inject
    protected DepositFruitTask(BradaLorTracker tracker, SquireTitheConfig config, Client client) {
        super(tracker);
        this.config = config;
        this.client = client;
    }

    private static boolean nonZero(int i) {
        return i != 0;
    }

    private static void initStrings() {
        strings = new String[numbers[6]];
        strings[numbers[1]] = decrypt("", "");
        strings[numbers[0]] = decryptDes("", "");
        strings[numbers[3]] = decryptDes("", "");
        strings[numbers[4]] = decryptDes("", "");
        strings[numbers[5]] = decryptDes("", "");
    }

    private static String decrypt(String str, String salt) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(salt.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean nonNull(Object o) {
        return o != null;
    }

    private static boolean greaterThan(int i, int i2) {
        return i > i2;
    }

    private static boolean positive(int i) {
        return i > 0;
    }

    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), numbers[7]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(numbers[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initNumbers() {
        numbers = new int[]{" ".length(), (0x55 ^ 0x6c ^ (0x2c ^ 0x24)) & (0x2b ^ 0x65 ^ 21 + 72 - 30 + 64 ^ -" ".length()), 0xd8 ^ 0xb3 ^ (0xa3 ^ 0xac), "  ".length(), "   ".length(), 0x25 ^ 0x21, 0x43 ^ 0x7f ^ (0x68 ^ 0x51), 0xcb ^ 0xc3};
    }

    private static boolean lessThan(int i, int i2) {
        return i < i2;
    }

}
