/*
 * Stand-in (stubs/): the game server's cloud save slots, a part of server/GameServer (see there).
 * Slots are kept per profile and slot name; each save makes a new current snapshot (an id the
 * server mints, a creation time and the Base64 data). A save or delete names the snapshot it was
 * based on (none for a slot it believes new): when the slot's current snapshot is another one, the
 * answer is a conflict carrying the current snapshot. The requests come from the session's
 * profile (the server's currentProfile, the one ProfileSwitch selected last). Errors answered as
 * the code maps them: slot not found, validation (an empty slot name), checksum (the crc is not the
 * CRC32 of the Base64 text), size limit (longer Base64 text than sizeLimit), slot limit (a new slot
 * beyond slotLimit).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

import static server.GameServer.typed;
import static server.GameServer.string;

public final class CloudSaveOperations {

    /** A slot's current snapshot. */
    public static final class Snapshot {
        public final String id;
        public final String createTimestamp;
        public final String base64Data;

        Snapshot(String id, String createTimestamp, String base64Data) {
            this.id = id;
            this.createTimestamp = createTimestamp;
            this.base64Data = base64Data;
        }
    }

    private final GameServer server;
    public volatile int slotLimit = 10;
    public volatile int sizeLimit = 1 << 20;

    /** Profile to slot name to current snapshot, slots in the order they were made. */
    private final Map<String, Map<String, Snapshot>> slots = new LinkedHashMap<>();
    private final AtomicInteger snapshotIds = new AtomicInteger();

    CloudSaveOperations(GameServer server) {
        this.server = server;
    }

    void register(Map<String, GameServer.Operation> operations) {
        operations.put("NgpProgressGetSlotIds", this::getSlotIds);
        operations.put("NgpProgressReadSlot", this::readSlot);
        operations.put("NgpProgressSaveSlot", this::saveSlot);
        operations.put("NgpProgressDeleteSlot", this::deleteSlot);
    }

    /** Saves a slot as another device of the profile would; returns the new snapshot. */
    public synchronized Snapshot put(String profile, String slotName, String base64Data) {
        Snapshot snapshot = new Snapshot("snapshot-" + snapshotIds.incrementAndGet(), Instant.now().toString(), base64Data);
        slots.computeIfAbsent(profile, p -> new LinkedHashMap<>()).put(slotName, snapshot);
        return snapshot;
    }

    /** The profile's current snapshot of the slot, or null. */
    public synchronized Snapshot get(String profile, String slotName) {
        Map<String, Snapshot> profileSlots = slots.get(profile);
        return profileSlots == null ? null : profileSlots.get(slotName);
    }

    private synchronized Map<String, Snapshot> profileSlots() {
        return slots.computeIfAbsent(String.valueOf(server.currentProfile), p -> new LinkedHashMap<>());
    }

    private synchronized JsonElement getSlotIds(JsonObject variables) {
        JsonArray list = new JsonArray();
        profileSlots().forEach((name, snapshot) -> {
            JsonObject current = new JsonObject();
            current.addProperty("id", snapshot.id);
            JsonObject slot = new JsonObject();
            slot.addProperty("slotClientId", name);
            slot.add("currentSnapshot", current);
            list.add(slot);
        });
        JsonObject data = new JsonObject();
        data.add("ngpProgress_slots", list);
        return data;
    }

    private synchronized JsonElement readSlot(JsonObject variables) {
        String name = string(variables, "slotName");
        Snapshot snapshot = profileSlots().get(name);
        JsonObject result;
        if (name == null || name.isEmpty()) {
            result = validationError("slotName is empty");
        } else if (snapshot == null) {
            result = typed("NGPProgress_SlotNotFoundError");
        } else {
            result = slot(name, snapshot);
        }
        JsonObject data = new JsonObject();
        data.add("ngpProgress_slot", result);
        return data;
    }

    private synchronized JsonElement saveSlot(JsonObject variables) {
        String name = string(variables, "slotName");
        String base64Data = string(variables, "base64Data");
        Map<String, Snapshot> profileSlots = profileSlots();
        Snapshot current = profileSlots.get(name);
        JsonObject result;
        if (name == null || name.isEmpty() || base64Data == null) {
            result = validationError("slotName and base64Data are required");
        } else if (!crc32(base64Data).equals(string(variables, "crc"))) {
            result = typed("NGPProgress_SnapshotChecksumError");
        } else if (base64Data.length() > sizeLimit) {
            result = typed("NGPProgress_SizeLimitExceededError");
        } else if (current == null && profileSlots.size() >= slotLimit) {
            result = typed("NGPProgress_SlotLimitExceededError");
        } else if (current != null && !current.id.equals(string(variables, "snapShotId"))) {
            result = conflict(current);
        } else {
            Snapshot saved = put(String.valueOf(server.currentProfile), name, base64Data);
            result = typed("NGPProgress_SaveSlotSuccess");
            result.add("slot", slot(name, saved));
        }
        JsonObject data = new JsonObject();
        data.add("ngpProgress_saveSlot", result);
        return data;
    }

    private synchronized JsonElement deleteSlot(JsonObject variables) {
        String name = string(variables, "slotName");
        Map<String, Snapshot> profileSlots = profileSlots();
        Snapshot current = profileSlots.get(name);
        JsonObject result;
        if (name == null || name.isEmpty()) {
            result = validationError("slotName is empty");
        } else if (current == null) {
            result = typed("NGPProgress_SlotNotFoundError");
        } else if (!current.id.equals(string(variables, "snapShotId"))) {
            result = conflict(current);
        } else {
            profileSlots.remove(name);
            result = typed("NGPProgress_DeleteSlotSuccess");
            result.addProperty("slotClientId", name);
            result.addProperty("lastSnapshotId", current.id);
        }
        JsonObject data = new JsonObject();
        data.add("ngpProgress_deleteSlot", result);
        return data;
    }

    private static JsonObject slot(String name, Snapshot snapshot) {
        JsonObject slot = typed("NGPProgress_Slot");
        slot.addProperty("slotClientId", name);
        slot.add("currentSnapshot", snapshot(snapshot));
        return slot;
    }

    private static JsonObject conflict(Snapshot current) {
        JsonObject conflict = typed("NGPProgress_SlotConflictError");
        conflict.add("currentSnapshot", snapshot(current));
        return conflict;
    }

    private static JsonObject snapshot(Snapshot snapshot) {
        JsonObject download = new JsonObject();
        download.addProperty("base64Data", snapshot.base64Data);
        JsonObject json = typed("NGPProgress_Snapshot");
        json.addProperty("id", snapshot.id);
        json.addProperty("createTimestamp", snapshot.createTimestamp);
        json.add("directDownload", download);
        return json;
    }

    private static JsonObject validationError(String description) {
        JsonObject error = typed("NGPProgress_ValidationError");
        error.addProperty("description", description);
        return error;
    }

    /** The unsigned decimal CRC32 of the Base64 text, as the client sends it. */
    private static String crc32(String base64Data) {
        CRC32 crc = new CRC32();
        crc.update(base64Data.getBytes(StandardCharsets.UTF_8));
        return Long.toString(crc.getValue());
    }
}
