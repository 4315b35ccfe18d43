package app.bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;

@TaskDesc(name = "Clearing blighted plants")
public class ClearBlightTask extends BaseTitheTask {
    private static int[] numbers;

    private static String[] strings;

    static {
        initNumbers();
        initStrings();
    }

    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), numbers[3]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(numbers[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    protected ClearBlightTask(BradaLorTracker tracker) {
        super(tracker);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initStrings() {
        strings = new String[numbers[2]];
        strings[numbers[0]] = decryptDes("", "");
        strings[numbers[1]] = decryptDes("", "");
    }

    private static void initNumbers() {
        numbers = new int[]{(0x97 ^ 0xbf) & ~(0x6d ^ 0x45), " ".length(), "  ".length(), 67 + 99 - 115 + 92 ^ 129 + 66 - 146 + 86};
    }

    @Override
    public boolean run() {
        TileObject target = context.findNearest(candidate -> {
            String[] string = new String[numbers[1]];
            string[numbers[0]] = strings[numbers[1]];
            return candidate.hasAction(string);
        });
        if (isNull(target)) return numbers[0] != 0;
        target.interact(strings[numbers[0]]);
        return numbers[1] != 0;
    }

}
