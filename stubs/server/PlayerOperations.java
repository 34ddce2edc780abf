/*
 * Stand-in (stubs/): the game server's player identity and push operations, part of the GameServer
 * stand-in. NgpPublicUsers answers from the account's profiles (a profile's player id is
 * "player-" + its guid, as the account gives it) and the handles kept here; an id that is no
 * profile's is not found, and more than MAX_USER_IDS ids exceed the input limit.
 * NgpRegisterPushConsent and NgpRevokePushConsent record the consent of the token they carry.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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

    private final GameServer server;

    PlayerOperations(GameServer server, Map<String, GameServer.Operation> operations) {
        this.server = server;
        operations.put("NgpPublicUsers", this::publicUsers);
        operations.put("NgpRegisterPushConsent", this::registerPushConsent);
        operations.put("NgpRevokePushConsent", this::revokePushConsent);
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

    private JsonElement registerPushConsent(JsonObject variables) throws GameServer.GraphQLError {
        pushConsent.put(token(variables), true);
        JsonObject data = new JsonObject();
        data.add("registerPushConsent", successInfos());
        return data;
    }

    private JsonElement revokePushConsent(JsonObject variables) throws GameServer.GraphQLError {
        pushConsent.put(token(variables), false);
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

    private static String token(JsonObject variables) throws GameServer.GraphQLError {
        if (!variables.has("pushDeviceToken") || !variables.get("pushDeviceToken").isJsonPrimitive()) {
            throw new GameServer.GraphQLError("BAD_REQUEST", "Variable $pushDeviceToken is required");
        }
        return variables.get("pushDeviceToken").getAsString();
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
