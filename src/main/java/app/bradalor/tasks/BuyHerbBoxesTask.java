package app.bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Buying Herb Boxes", priority = Integer.MAX_VALUE, blocking = true)
public class BuyHerbBoxesTask extends Task {
    private final SquireTitheConfig config;
    private final Client client;
    private boolean waiting;

    private static final int BUY_WIDGET_ID;
    private static final int BIT_THRESHOLD;

    private static int[] numbers;
    private static String[] strings;

    static {
        initNumbers();
        initStrings();
        BUY_WIDGET_ID = numbers[4];
        BIT_THRESHOLD = numbers[3];
    }

    @Inject
    public BuyHerbBoxesTask(SquireTitheConfig config, Client client) {
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (nonZero(client.isInInstancedRegion() ? 1 : 0)) {
            waiting = numbers[0] != 0;
            return numbers[0] != 0;
        }
        if (nonZero(waiting ? 1 : 0)) return numbers[0] != 0;
        if (zero(config.buyHerbBoxes() ? 1 : 0)) return numbers[0] != 0;
        String[] action = new String[numbers[1]];
        action[numbers[0]] = strings[numbers[0]];
        Item half = Inventory.getFirst(action);
        if (nonNull(half)) {
            half.interact(strings[numbers[1]]);
            return numbers[1] != 0;
        }

        int bit = Vars.getBit(numbers[2]);
        if (lessThan(bit, numbers[3])) {
            waiting = numbers[1] != 0;
            return numbers[0] != 0;
        }
        Widget widget = client.getWidget(numbers[4]);
        if (zero(Widgets.isVisible(widget) ? 1 : 0)) {
            String[] name = new String[numbers[1]];
            name[numbers[0]] = strings[numbers[5]];
            NPC npc = NPCs.getNearest(name);
            if (isNull(npc)) return numbers[0] != 0;
            npc.interact(strings[numbers[6]]);
            return numbers[1] != 0;
        }

        widget.interact(numbers[7], numbers[8], numbers[7], numbers[4]);
        return numbers[1] != 0;
    }

    // Base64-decodes the input and XORs it with the key, repeating the key as needed.
    private static String xorDecode(String s, String s2) {
        byte[] s3 = s.getBytes(StandardCharsets.UTF_8);
        s3 = Base64.getDecoder().decode(s3);
        s = new String(s3, StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] charArray = s2.toCharArray();
        int n = numbers[0];
        char[] charArray2 = s.toCharArray();
        int length = charArray2.length;
        int n2 = numbers[0];
        while (lessThan(n2, length)) {
            char c = charArray2[n2];
            stringBuilder.append((char) (c ^ charArray[n % charArray.length]));
            ++n;
            ++n2;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decrypt(String s, String s2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            instance.init(numbers[5], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean nonNull(Object o) {
        return o != null;
    }

    private static boolean nonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean zero(int n) {
        return n == 0;
    }

    private static void initNumbers() {
        numbers = new int[9];
        numbers[0] = (0x80 ^ 0x97 ^ (0xea ^ 0xb0)) & (0x8a ^ 0x94 ^ (0x91 ^ 0xc2) ^ -" ".length());
        numbers[1] = " ".length();
        numbers[2] = -(~0xa10 & 0xe73) & (~0x880 & 0x1fff);
        numbers[3] = 0x38 ^ 0x63 ^ (0x46 ^ 3);
        numbers[4] = -(~0x42 & 0x72db) & (~0x940 & 0xec7bdf);
        numbers[5] = "  ".length();
        numbers[6] = "   ".length();
        numbers[7] = 0xb8 ^ 0xbc;
        numbers[8] = 0x2f ^ 0x16;
    }

    private static void initStrings() {
        strings = new String[numbers[7]];
        strings[numbers[0]] = decrypt("", "");
        strings[numbers[1]] = decrypt("", "");
        strings[numbers[5]] = xorDecode("", "");
        strings[numbers[6]] = decrypt("", "");
    }

}
