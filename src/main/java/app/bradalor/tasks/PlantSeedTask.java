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

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Planting Seed",
        priority = 10,
        blocking = true
)
public class PlantSeedTask extends BaseTitheTask {
    private final SquireTitheConfig config;
    private static String[] stringConstants;

    static {
        initStringConstants();
    }

    private static boolean neq(final int a, final int b) {
        return a != b;
    }

    private static boolean gt0(final int i) {
        return i > 0;
    }

    private static boolean le0(final int i) {
        return i <= 0;
    }

    private static boolean lt(final int i, final int i1) {
        return i < i1;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean same(Object obj1, Object obj2) {
        return obj1 == obj2;
    }

    private static String decryptDes(String message, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");

            byte[] digestOfPassword = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            // DES keys are 8 bytes long
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digestOfPassword, 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String message, String key) {

        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = 0;
        for(char c : message.toCharArray()){
            sb.append((char)(c^keyChars[j++%keyChars.length]));
        }
        return String.valueOf(sb);
    }


    private static void initStringConstants() {
        stringConstants = new String[3];
        stringConstants[0] = decryptDes("", "");
        stringConstants[1] = xorDecode("", "");
        stringConstants[2] = decryptDes("", "");
    }


    @Inject
    protected PlantSeedTask(BradaLorTracker tracker, SquireTitheConfig config) {
        super(tracker);
        this.config = config;
    }

    @Override
    public boolean run() {

        // Inventory must have seeds
        final var seedStackItem = Inventory.getFirst(i -> i.getName().endsWith(stringConstants[2]));


        if (isNull(seedStackItem)) {
            return false;
        }

        // Not enough seeds left for every empty patch
        if (lt(seedStackItem.getQuantity(), context.countEmptyPatches())){
            return false;
        }

        if (lt(context.countItems(), 4 * context.countEmptyPatches()))
            return false;

        // Before the first patch, wait for full run energy if configured
        if (le0(context.getNextIndex()) && neq(Movement.getRunEnergy(), 100) && config.waitForEnergy())
            return false;

        final var itemsToInteract = Inventory.getAll(i -> i.getName().contains(stringConstants[1]));
        if (gt0(itemsToInteract.size())){
             for (final var item : itemsToInteract) {
                item.interact(stringConstants[0]);
            }
            return true;
        }
        TileObject patch = context.findNearest(x -> same(PatchState.fromId(x.getId()), PatchState.EMPTY));

        if (isNull(patch))
            return false;

        seedStackItem.useOn(patch);
        return true;
    }
}
