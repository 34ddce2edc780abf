/*
 * Stand-in (stubs/): the game server's player identity and push operations, part of the GameServer
 * stand-in. NgpPublicUsers answers from the account's profiles (a profile's player id is
 * "player-" + its guid, as the account gives it) and the handles kept here; an id that is no
 * profile's is not found, and more than MAX_USER_IDS ids exceed the input limit.
 * NgpRegisterPushConsent and NgpRevokePushConsent record the consent of the token they carry.
 * upiHandleAvailability and upiSetHandle check a handle for the session's profile against the
 * handle rules (which the account also gives each profile), the handles other profiles hold or
 * that are reserved, and the words moderation rejects; upiSetHandle keeps an accepted handle.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers five named operations that the constructor puts into the server's operation map; each
 * takes the request variables and returns a data object keyed by that operation's result field.
 * The public fields hold the shared state: upiSetHandle is the only writer of handles, and the
 * checks read the lookup failures, reserved handles and rejected words. NgpPublicUsers walks the
 * ids in request order, so its answer list matches the request one for one, and a missing profile
 * is reported even when its id is also a listed lookup failure. upiSetHandle tests the pattern,
 * then moderated words, then whether the handle is taken, so a handle that fails several tests
 * reports only the first failure. The taken test ignores case and skips the signed-in profile's
 * own entry, so re-setting one's own handle in another case succeeds.
 */
public final class PlayerOperations {

    /** The most user ids one NgpPublicUsers request may ask for. */
    public static final int MAX_USER_IDS = 100;

    // ---- state ----

    /** Public handles by profile guid; a profile without one has no handle. */
    public final Map<String, String> handles = new ConcurrentHashMap<>();
    /** Player ids whose lookup fails (NGPPublicUserLookupError). */
    public final Set<String> lookupFailures = ConcurrentHashMap.newKeySet();
    /** Push consent by device token: true once registered, false once revoked. */
    public final Map<String, Boolean> pushConsent = new ConcurrentHashMap<>();
    /** The handle rules: lengths and pattern. */
    public int handleMinLength = 3;
    public int handleMaxLength = 16;
    public String handlePattern = "^[A-Za-z0-9]{3,16}$";
    /** Handles no profile may take, besides those other profiles hold. */
    public final Set<String> reservedHandles = ConcurrentHashMap.newKeySet();
    /** Words moderation rejects in a handle. */
    public final Set<String> rejectedWords = ConcurrentHashMap.newKeySet();

    private final GameServer server;

    PlayerOperations(GameServer server, Map<String, GameServer.Operation> operations) {
        this.server = server;
        operations.put("NgpPublicUsers", this::publicUsers);
        operations.put("NgpRegisterPushConsent", this::registerPushConsent);
        operations.put("NgpRevokePushConsent", this::revokePushConsent);
        operations.put("upiHandleAvailability", this::handleAvailability);
        operations.put("upiSetHandle", this::setHandle);
    }

    /** The publicIdentityConfiguration the account gives each profile. */
    JsonObject handleConfiguration() {
        JsonObject rules = new JsonObject();
        rules.addProperty("__typename", "UPIHandleConfiguration");
        rules.addProperty("handleMinLength", handleMinLength);
        rules.addProperty("handleMaxLength", handleMaxLength);
        rules.addProperty("handlePattern", handlePattern);
        rules.addProperty("isHandleRequired", false);
        JsonObject configuration = new JsonObject();
        configuration.addProperty("__typename", "UPIConfiguration");
        configuration.add("handleConfiguration", rules);
        return configuration;
    }

    // ---- operations ----

    private JsonElement publicUsers(JsonObject variables) throws GameServer.GraphQLError {
        if (!variables.has("userIds") || !variables.get("userIds").isJsonArray()) {
            throw new GameServer.GraphQLError("BAD_REQUEST", "Variable $userIds is required");
        }
        JsonArray userIds = variables.getAsJsonArray("userIds");
        if (userIds.size() > MAX_USER_IDS) {
            throw new GameServer.GraphQLError("BAD_REQUEST", "At most " + MAX_USER_IDS + " user ids", "INPUT_EXCEEDED_SIZE_LIMIT");
        }
        JsonArray users = new JsonArray();
        for (JsonElement element : userIds) {
            String userId = element.getAsString();
            GameServer.Profile profile = profileOf(userId);
            JsonObject user = new JsonObject();
            if (profile == null || lookupFailures.contains(userId)) {
                user.addProperty("__typename", profile == null ? "NGPPublicUserNotFoundError" : "NGPPublicUserLookupError");
                user.addProperty("userId", userId);
                JsonObject description = new JsonObject();
                description.addProperty("value", profile == null ? "No such user" : "Lookup failed");
                user.add("localizedDescription", description);
            } else {
                user.addProperty("__typename", "NGPPublicUser");
                user.addProperty("id", userId);
                JsonObject identity = new JsonObject();
                identity.addProperty("__typename", "UPIPublicIdentity");
                String handle = handles.get(profile.guid);
                if (handle != null) {
                    JsonObject fullHandle = new JsonObject();
                    fullHandle.addProperty("fullHandle", handle);
                    identity.add("handle", fullHandle);
                }
                user.add("publicIdentity", identity);
            }
            users.add(user);
        }
        JsonObject data = new JsonObject();
        data.add("ngpPublicUsers", users);
        return data;
    }

    private JsonElement handleAvailability(JsonObject variables) throws GameServer.GraphQLError {
        String handle = required(variables, "handle");
        JsonObject outcome = new JsonObject();
        if (!handle.matches(handlePattern) || isTaken(handle)) {
            outcome.addProperty("__typename", "UPIHandleUnavailableError");
            outcome.add("alert", alert(handle.matches(handlePattern) ? "HANDLE_UNAVAILABLE" : "HANDLE_INVALID", "This handle is not available."));
        } else {
            outcome.addProperty("__typename", "UPIHandleAvailable");
            outcome.add("localizedDescription", localized(handle + " is available."));
        }
        JsonObject data = new JsonObject();
        data.add("upiHandleAvailability", outcome);
        return data;
    }

    private JsonElement setHandle(JsonObject variables) throws GameServer.GraphQLError {
        String handle = required(variables, "handle");
        String profile = server.currentProfile;
        if (profile == null) {
            throw new GameServer.GraphQLError("UNAUTHENTICATED", "No profile is signed in");
        }
        JsonObject outcome = new JsonObject();
        if (!handle.matches(handlePattern)) {
            outcome.addProperty("__typename", "UPIHandleValidationError");
            outcome.add("alert", alert("HANDLE_INVALID", "This handle does not follow the rules."));
        } else if (isRejected(handle)) {
            outcome.addProperty("__typename", "UPIHandleModerationError");
            outcome.add("alert", alert("HANDLE_MODERATED", "This handle is not allowed."));
        } else if (isTaken(handle) && !handle.equalsIgnoreCase(handles.get(profile))) {
            outcome.addProperty("__typename", "UPIHandleUnavailableError");
            outcome.add("alert", alert("HANDLE_UNAVAILABLE", "This handle is taken."));
        } else {
            handles.put(profile, handle);
            outcome.addProperty("__typename", "UPISetHandleSuccess");
            JsonObject fullHandle = new JsonObject();
            fullHandle.addProperty("__typename", "UPIHandle");
            fullHandle.addProperty("fullHandle", handle);
            outcome.add("handle", fullHandle);
        }
        JsonObject data = new JsonObject();
        data.add("upiSetHandle", outcome);
        return data;
    }

    private boolean isTaken(String handle) {
        String profile = server.currentProfile;
        for (Map.Entry<String, String> held : handles.entrySet()) {
            if (!held.getKey().equals(profile) && held.getValue().equalsIgnoreCase(handle)) {
                return true;
            }
        }
        for (String reserved : reservedHandles) {
            if (reserved.equalsIgnoreCase(handle)) {
                return true;
            }
        }
        return false;
    }

    private boolean isRejected(String handle) {
        String lower = handle.toLowerCase(Locale.ROOT);
        for (String word : rejectedWords) {
            if (lower.contains(word.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** A variable the operation needs, as text. */
    private static String required(JsonObject variables, String name) throws GameServer.GraphQLError {
        if (!variables.has(name) || !variables.get(name).isJsonPrimitive()) {
            throw new GameServer.GraphQLError("BAD_REQUEST", "Variable $" + name + " is required");
        }
        return variables.get(name).getAsString();
    }

    private static JsonObject localized(String text) {
        JsonObject value = new JsonObject();
        value.addProperty("__typename", "LocalizedString");
        value.addProperty("value", text);
        return value;
    }

    /** An alert dialog with its error code, its message and an OK action. */
    private static JsonObject alert(String errorCode, String message) {
        JsonObject label = new JsonObject();
        label.add("label", localized("OK"));
        JsonObject alert = new JsonObject();
        alert.addProperty("__typename", "AlertDialog");
        alert.add("title", localized("Handle"));
        alert.add("message", localized(message));
        alert.addProperty("errorCode", errorCode);
        alert.add("dismissAction", label);
        alert.add("secondaryAction", null);
        return alert;
    }

    private JsonElement registerPushConsent(JsonObject variables) throws GameServer.GraphQLError {
        pushConsent.put(required(variables, "pushDeviceToken"), true);
        JsonObject data = new JsonObject();
        data.add("registerPushConsent", successInfos());
        return data;
    }

    private JsonElement revokePushConsent(JsonObject variables) throws GameServer.GraphQLError {
        pushConsent.put(required(variables, "pushDeviceToken"), false);
        JsonObject data = new JsonObject();
        data.add("revokePushConsent", successInfos());
        return data;
    }

    private GameServer.Profile profileOf(String playerId) {
        for (GameServer.Profile profile : server.profiles) {
            if (playerId.equals("player-" + profile.guid)) {
                return profile;
            }
        }
        return null;
    }

    private static JsonObject successInfos() {
        JsonObject info = new JsonObject();
        info.addProperty("success", true);
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject result = new JsonObject();
        result.add("infos", infos);
        return result;
    }
}
