package gg.normetro.bradalor.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.bradalor.SquireBradaLor;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.bradalor.tasks.BradaLorTracker;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class TitheInfoBox extends OverlayPanel {

    private final SquireBradaLor plugin;
    private final BradaLorTracker farmData;
    private final TaskManager taskManager;

    public long perHour(int current) {
        Duration timeElapsed = Duration.between(plugin.getStarted(), Instant.now());
        if (!timeElapsed.isZero()) {
            return (int) ((double) current * Duration.ofHours(1).toMillis() / timeElapsed.toMillis());
        }
        return 0;
    }

    @Inject
    private TitheInfoBox(final SquireBradaLor plugin, final BradaLorTracker farmData) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.farmData = farmData;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(final Graphics2D graphics) {
        if (intNotZero(plugin.isPaintDisabled() ? 1 : 0)) return null;

        final Duration elapsed = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren()
                .add(TitleComponent.builder()
                        .color(ColorScheme.BRAND_ORANGE)
                        .text(labels[0])
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(labels[1])
                        .right(Time.format(elapsed))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(labels[2])
                        .right(labels[3])
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(labels[4])
                        .right(taskManager.getCurrentTask())
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(labels[5])
                        .right(String.valueOf(plugin.getCollected()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(labels[6])
                        .right(String.valueOf(perHour(plugin.getCollected())))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(labels[7])
                        .right(String.valueOf(farmData.countEmptyPatches()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(labels[8])
                        .right(String.valueOf(farmData.countItems()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(labels[9])
                        .right(farmData.countItems() < 4 * farmData.getRotationSize() ? labels[10] : labels[11])
                        .build());

        final int width = 258;
        panelComponent.setPreferredSize(new Dimension(width + 20, 0));

        return super.render(graphics);
    }

    private static String[] labels;

    private static String decrypt(String encmsg, String keyy) {
    try {
        MessageDigest sha = MessageDigest.getInstance("");
        byte[] key = sha.digest(keyy.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec skey = new SecretKeySpec(key, "");
        Cipher cipher = Cipher.getInstance("");
        cipher.init(Cipher.DECRYPT_MODE, skey);
        return new String(cipher.doFinal(Base64.getDecoder().decode(encmsg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
       } catch (Exception e) {
        e.printStackTrace();
    }
    return null;
    }
   
    private static String xorDecode(String encmsg, String keyy) {
        encmsg = new String(Base64.getDecoder().decode(encmsg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] key = keyy.toCharArray();
        int keyIndex = 0;
        for (char c : encmsg.toCharArray()) {
            char decryptedChar = (char) (c ^ key[keyIndex % key.length]);
            decrypted.append(decryptedChar);
            keyIndex++;
        }
        return String.valueOf(decrypted);
    }
     
    private static String desDecrypt(String encsg, String key) {
        try {
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encsg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }    
    
    private static void initLabels() {
        labels = new String[12];
        labels[0] = decrypt("", "");
	    labels[1] = xorDecode("", "");
	    labels[2] = xorDecode("", "");
	    labels[3] = desDecrypt("", "");
        labels[4] = decrypt("", "");
	    labels[5] = desDecrypt("", "");
        labels[6] = desDecrypt("", "");
        labels[7] = decrypt("", "");
	    labels[8] = desDecrypt("", "");
	    labels[9] = desDecrypt("", "");
        labels[10] = decrypt("", "");
	    labels[11] = xorDecode("", "");
    }
    
	static 
    {
        initLabels();
    }
	
	//Assist methods
	private static boolean intNotZero(final int i) {
        return i != 0;
    }
	//assist methods end

}
