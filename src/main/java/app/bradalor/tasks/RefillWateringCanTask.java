package app.bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireBradaLor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Refilling Watering Cans",
        priority = 100,
        blocking = true,
        register = true
)
public class RefillWateringCanTask extends BaseTitheTask {
    private final SquireBradaLor farm;
    private static String[] stringConstants;
    private boolean needsRefill = true;

    static {
        initStringConstants();
    }

    private static boolean lt(final int i, final int i1) {
        return i < i1;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean notSame(Object obj1, Object obj2) {
        return obj1 != obj2;
    }

    private static boolean equal(final int a, final int b) {
        return a == b;
    }

    private static String decryptBlowfish(String message, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] digestOfPassword = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static void initStringConstants() {
        stringConstants = new String[2];
        stringConstants[0] = decryptBlowfish("", "");
        stringConstants[1] = decryptBlowfish("", "");
    }

    @Inject
    protected RefillWateringCanTask(
        SquireBradaLor farm,
        BradaLorTracker tracker
    ) {
        super(tracker);
        this.farm = farm;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(stringConstants[1])) {
            needsRefill = true;
            farm.setCanCharges(1000);
        }
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        if (notSame(event.getActor(), Players.getLocal())) return;
        if (equal(event.getActor().getAnimation(), 832))
            {
            needsRefill = true;
            farm.setCanCharges(1000);
        }
    }

    @Override
    public boolean run() {
        // Not every patch of the rotation is empty: reset the flag and do nothing
        if (lt(context.countEmptyPatches(), context.getRotationSize()))
            {
            needsRefill = false;
            return false;
        }

        // Don't refill if the cans were already refilled
        if (Inventory.contains(13353) && needsRefill)
            {
            return false;
        }

        // If we don't have a watering can, don't attempt to refill
        if (!Inventory.contains(5331)
            && !Inventory.contains(13353))
        {
            return false;
        }

        if (Magic.canCast(SpellBook.Lunar.HUMIDIFY)) {
            Magic.cast(SpellBook.Lunar.HUMIDIFY, 1, true);
            needsRefill = true;
            return true;
        }

        final var refillTarget = TileObjects.getNearest(stringConstants[0]);

        if (isNull(refillTarget))
            return false;

        // Use a watering can on the refill target
        Inventory.getFirst(5331, 13353).useOn(refillTarget);

        return true;
    }
}
