/*
 * Stand-in (stubs/): the game server's player identity and push operations, part of the GameServer
 * stand-in. NgpRegisterPushConsent and NgpRevokePushConsent record the consent of the token they
 * carry.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayerOperations {

    // ---- state ----

    /** Push consent by device token: true once registered, false once revoked. */
    public final Map<String, Boolean> pushConsent = new ConcurrentHashMap<>();

    PlayerOperations(Map<String, GameServer.Operation> operations) {
        operations.put("NgpRegisterPushConsent", this::registerPushConsent);
        operations.put("NgpRevokePushConsent", this::revokePushConsent);
    }

    // ---- operations ----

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
