package app.bradalor.tasks;

import gg.normetro.bradalor.SquireTitheConfig;
import gg.normetro.bradalor.SquireBradaLor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@Singleton
public class BradaLorTracker
{

	private final Map<FarmPatch, Player> playersByPatch = new HashMap<>();
	private final SquireBradaLor farm;
	private static String[] labels;
	private final SquireTitheConfig config;
	private static final int HARVEST_ANIMATION = 830, WATERING_ANIMATION = 2293, PLANTING_ANIMATION = 2291;
	/**
	 * Index of the last patch passed in the rotation, starting at -1 so the next index is 0;
	 * callers read the patch after it, wrapping at the rotation length.
	 */
	private int rotationIndex = -1;

	static {
		BradaLorTracker.initLabels();
	}

	/**
	 * Points the index at the last patch so the next index wraps to 0 (with 4 patches, (3 + 1) % 4
	 * = 0), and forgets every recorded player claim.
	 */
	public void resetRotation()
	{
		rotationIndex = rotation().getPatches().length - 1;
		playersByPatch.clear();
	}

	/**
	 * Same index as getNextIndex; the patch the rotation is about to work on.
	 */
	public FarmPatch currentPlot()
	{
		FarmPatch[] rotation = rotation().getPatches();
		return rotation[(rotationIndex + 1) % rotation.length];
	}

	/**
	 * Runs once from the static initializer; the single label is the item-name prefix that
	 * countItems matches, and is null if decryption throws.
	 */
	private static void initLabels() {
		BradaLorTracker.labels = new String[1];
		BradaLorTracker.labels[0] = decrypt("oLPkMWOuAXHd6heGLkVvzA==", "ASDjL");
	}

	/**
	 * Offset 1 searches the same patch that currentPlot returns.
	 */
	public TileObject findNearest(Predicate<TileObject> predicate)
	{
		return findNearestOffset(predicate, 1);
	}

	public int countItems() {
		// Holding item 13353 returns the plugin's count of that can's charges instead. Otherwise each
		// item whose name starts with the label adds its id minus 5332, never below zero, so id 5335
		// adds 3.
		if (Inventory.contains(13353)) {
			return farm.getCanCharges();
		} else {
			return Inventory.getAll(item ->
					item.getName().startsWith(BradaLorTracker.labels[0])).stream().mapToInt(item -> Math.max(
					0, item.getId() - 5331 - 1)).sum();
		}
	}

	/**
	 * Nearest object on the current plot whose id maps to the configured fruit's patch state and
	 * which offers the given action.
	 */
	public TileObject findByAction(String action)
	{
		return findNearest(o -> PatchState.fromId(o.getId()) == config.fruit().getPatchState()
				&& o.hasAction(action));
	}

	@Inject
	public BradaLorTracker(SquireBradaLor farm, SquireTitheConfig config)
	{
		this.farm = farm;
		this.config = config;
	}

	/**
	 * The MD5 digest of s becomes a Blowfish key, the Base64-decoded input is decrypted with it,
	 * and the bytes are read as UTF-8; any exception is printed and null returned.
	 */
	private static String decrypt(final String string, final String s) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher instance = Cipher.getInstance("Blowfish");
			instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getType() != ChatMessageType.GAMEMESSAGE)
		{
			return;
		}

		event.getMessage();
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged event)
	{
		// Every state other than LOGGED_IN restarts the rotation from patch 0 and clears all
		// claims.
		if (event.getGameState() != GameState.LOGGED_IN)
		{
			resetRotation();
		}
	}

	public Map<FarmPatch, Player> getPlayersByPatch() {
		return playersByPatch;
	}

	public Rotation rotation() {
		return config.rotation();
	}

	public int getRotationSize() {
		return rotation().getPatches().length;
	}

	public int getNextIndex() {
		FarmPatch[] patches = rotation().getPatches();
		return (rotationIndex + 1) % patches.length;
	}

	/**
	 * Offset is counted from rotationIndex, so 0 is the last patch passed and 2 is the one after
	 * the current plot, wrapping at the rotation length.
	 */
	public TileObject findNearestOffset(Predicate<TileObject> predicate, int offset)
	{
		FarmPatch[] patches = rotation().getPatches();
		int patchIndex = (rotationIndex + offset) % patches.length;
		return TileObjects.getNearest(o -> patches[patchIndex].matches(o) && predicate.test(o));
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged animationChanged)
	{

		Actor actor = animationChanged.getActor();

		// Any actor's planting is checked, not just the local player's, so patches other players
		// plant on are recorded too.
		if (actor.getAnimation() == PLANTING_ANIMATION) {

			// Remember which player planted next to which patch
			for (FarmPatch patch : FarmPatch.values()) {

				TileObject object = TileObjects.getNearest(
						o -> patch.matches(o)
								&& o instanceof GameObject
								&& ((GameObject) o).getWorldArea().isInMeleeDistance(actor.getWorldLocation())
				);

				if (object == null) {
					continue;
				}

				// The first patch in FarmPatch order with a GameObject in melee distance wins, and
				// an earlier claim on it is overwritten.
				this.playersByPatch.put(patch, (Player) actor);
				break;
			}
		}

		// Only the local player's watering or harvest animation advances the rotation, lowering the
		// can's charges by one each time.
		if (actor != Players.getLocal()) {
			return;
		}

		if (actor.getAnimation() == WATERING_ANIMATION || actor.getAnimation() == HARVEST_ANIMATION)
		{
			advanceRotation();
			this.farm.setCanCharges(this.farm.getCanCharges() - 1);
		}
	}

	@Subscribe
	public void onGameTick(GameTick gameTick)
	{
		// Tracking only persists inside an instanced region; anywhere else the rotation is reset
		// on every tick.
		if (!Static.getClient().isInInstancedRegion())
		{
			resetRotation();
			return;
		}

		// Release the first patch that has an empty object again
		for (FarmPatch patch : FarmPatch.values())
		{

			TileObject object = TileObjects.getNearest(o ->
					patch.matches(o) && PatchState.EMPTY == PatchState.fromId(o.getId())
			);
			if (object == null)
			{
				continue;
			}

			// Only one patch is released per tick; any others showing an EMPTY object are released
			// on later ticks.
			playersByPatch.remove(patch);
			break;
		}
	}

	/**
	 * Counts matching objects rather than distinct patches, across every patch in the configured
	 * rotation.
	 */
	public int countEmptyPatches() {
		return TileObjects.getAll(o ->
				Stream.of(rotation().getPatches()).anyMatch(patch -> patch.matches(o))
						&& PatchState.fromId(o.getId()) == PatchState.EMPTY).size();
	}

	/**
	 * Steps one patch forward, then repeats while the following patch is unclaimed and has no
	 * EMPTY object, so currentPlot lands on a claimed or EMPTY patch. With no claimed or EMPTY
	 * patch in the rotation it stops after the one step.
	 */
	public void advanceRotation()
	{
		rotationIndex = (rotationIndex + 1) % rotation().getPatches().length;
		FarmPatch[] patches = rotation().getPatches();
		int index = (rotationIndex + 1) % patches.length;
		FarmPatch patch = patches[index];
		// Skip the next patch while nobody claimed it and it has no empty object
		if (!playersByPatch.containsKey(patch) && TileObjects.getNearest(o ->
				patches[index].matches(o) && PatchState.fromId(o.getId()) == PatchState.EMPTY) == null
				&& (countEmptyPatches() > 0 || Stream.of(patches).anyMatch(playersByPatch::containsKey)))
		{
			// Each recursive call moves the index one step; the third clause stops the recursion
			// from looping forever when no claimed or EMPTY patch exists.
			advanceRotation();
		}
	}

}
