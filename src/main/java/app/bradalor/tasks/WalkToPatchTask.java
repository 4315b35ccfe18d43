package app.bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking towards the next patch", priority = 50, blocking = true)
public class WalkToPatchTask extends BaseTitheTask {
    private final Client client;

    private static String[] lookupStrings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isFalse(int i) {
        return i == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isSame(Object loc1, Object loc2) {
        return loc1 == loc2;
    }

    private static String decryptAesString(String e, String k) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], skeySpec);

            byte[] original = cipher.doFinal(Base64.getDecoder().decode(e.getBytes(StandardCharsets.UTF_8)));

            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLessOrEqual(int y, int t) {
        return y <= t;
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }

    private static String decryptDesString(String c, String d) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(d.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], key);

            byte[] original = cipher.doFinal(Base64.getDecoder().decode(c.getBytes(StandardCharsets.UTF_8)));

            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String enc, String key) {
        enc = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        for (int i = constants[0], j = constants[0]; isLess(i, enc.toCharArray().length); i++, j++) {
            sb.append((char) (enc.toCharArray()[i] ^ key.toCharArray()[j % key.toCharArray().length]));
        }
        return String.valueOf(sb);
    }

    private static boolean isLess(int k, int i2) {
        return k < i2;
    }

    @Override
    public boolean run() {
        TileObject ambient = context.findNearest(e -> isTrue(constants[1]));
        if (isNull(ambient)) {
            return isTrue(constants[0]);
        }
        if (isFalse(ambient instanceof GameObject ? constants[1] : constants[0])) {
            return isTrue(constants[0]);
        }

        GameObject amb = ((GameObject) ambient);
        Player player = Players.getLocal();

        if (isTrue(amb.getWorldArea().isInMeleeDistance(player.getWorldArea()) ? constants[1] : constants[0])) {
            return isTrue(constants[0]);
        }

        if (isTrue(Inventory.contains(constants[2]) ? constants[1] : constants[0])) {
            Inventory.getFirst(constants[2]).interact(lookupStrings[constants[0]]);
            return isTrue(constants[1]);
        }

        if (isTrue(Inventory.contains(item -> isTrue((item).getName().toLowerCase().contains(lookupStrings[constants[4]]) ? constants[1] : constants[0])) ? constants[1] : constants[0])) {
            Inventory.getFirst(item -> isTrue((item).getName()
                    .toLowerCase().contains(lookupStrings[constants[3]]) ? constants[1] : constants[0]))
                    .interact(lookupStrings[constants[1]]);
            return isTrue(constants[1]);
        }

        if (isFalse(Movement.isRunEnabled() ? constants[1] : constants[0])) {
            Movement.toggleRun();
        }

        if (isTrue(Movement.isWalking() ? constants[1] : constants[0])) {
            WorldPoint dest = Movement.getDestination();
            if (isNotNull(dest) && isTrue(amb.getWorldArea().isInMeleeDistance(dest) ? constants[1] : constants[0])) {
                if (isLessOrEqual(dest.distanceToPath(client, player.getWorldLocation()), constants[1])) {
                    return isTrue(constants[0]);
                }
            }
        }

        GameObject plotObject = (GameObject) context.findNearestOffset((e) -> isTrue(constants[1]), constants[3]);
        GameObject patch = (GameObject) context.findNearestOffset((e) -> isTrue(constants[1]), constants[4]);

        if (isNull(plotObject) || isNull(patch)) {
            return isTrue(constants[0]);
        }

        // Free tiles next to the patch, preferring the one nearest to the following objects
        WorldPoint closest = amb.getWorldArea().toWorldPointList().stream()
                .flatMap(wp -> {
                    if (isSame(context.currentPlot(), FarmPatch.PATCH_13_SOUTH))
                        return Stream.of(wp.dy(constants[1]));

                    return Stream.of(wp.dx(constants[5]), wp.dx(constants[1]));
                })
                .filter(wp ->
                        isTrue(isFalse(amb.getWorldArea().contains(wp) ? constants[1] : constants[0]) && isFalse(plotObject.getWorldArea().contains(wp) ? constants[1] : constants[0]) && isFalse(patch.getWorldArea().contains(wp) ? constants[1]
                                : constants[0]) ? constants[1] : constants[0]))
                .filter(wp ->
                        amb.getWorldArea().isInMeleeDistance(wp))
                .min(Comparator.comparingDouble((WorldPoint wp) -> wp.distanceToPath(client, plotObject.getWorldArea().getCenter()))
                        .thenComparing(wp -> wp.distanceTo2DHypotenuse(patch.getWorldArea().getCenter())))
                .orElse(null);

        if (isNull(closest)) {
            return isTrue(constants[0]);
        }

        Movement.setDestination(closest);

        return isTrue(constants[1]);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initStrings() {
        lookupStrings = new String[constants[6]];
        lookupStrings[constants[0]] = xorDecode("", "");
        lookupStrings[constants[1]] = decryptDesString("", "");
        lookupStrings[constants[3]] = decryptAesString("", "");
        lookupStrings[constants[4]] = xorDecode("", "");
    }

    @Inject
    protected WalkToPatchTask(BradaLorTracker context, Client client) {
        super(context);
        this.client = client;
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0 & (2930 ^ 2930);
        constants[1] = 0 ^ 1;
        constants[2] = -(~0x121 & 0x41a5) & (~0x110 & 0x75ff);
        constants[3] = 0 ^ 2;
        constants[4] = 0 | 3;
        constants[5] = 0 | -1;
        constants[6] = 0x58 ^ 0x41 ^ (1 ^ 0x1c);
        constants[7] = 88 + 112 - 152 + 123 ^ 134 + 85 - 78 + 22;
    }
}
