/*
 * Stand-in (stubs/): the game server's achievements, part of the GameServer stand-in. The game's
 * achievements are defined here (name, title, hidden or not, archived or not), in the order the
 * Achievements query lists them; unlocks and their read marks are kept per profile. A request
 * comes from the profile its X-Netflix-Internal-Profile-Guid header names. unlockAchievements and
 * markAchievementsAsRead answer one result per input, in input order: an unknown name is
 * NGPAchievement_UnknownAchievementError, an archived one NGPAchievement_ArchivedAchievementError,
 * marking a locked one read NGPAchievement_AchievementLockedError. Unlocking again keeps the
 * first unlock time, marking read again the first read time.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import static server.GameServer.typed;

public final class AchievementOperations {

    /** One of the game's achievements. */
    public static final class Definition {
        public final String name;
        public final String title;
        public final boolean hidden;
        public volatile boolean archived;

        Definition(String name, String title, boolean hidden) {
            this.name = name;
            this.title = title;
            this.hidden = hidden;
        }
    }

    /** A profile's unlock of an achievement: when, and when it was marked read (or null). */
    public static final class Unlock {
        public final long unlockedAt;
        public volatile Long readAt;

        public Unlock(long unlockedAt) {
            this.unlockedAt = unlockedAt;
        }
    }

    private final List<Definition> definitions = new CopyOnWriteArrayList<>();
    /** Profile guid to achievement name to its unlock. */
    private final Map<String, Map<String, Unlock>> unlocks = new ConcurrentHashMap<>();
    private final GameServer server;

    AchievementOperations(GameServer server, Map<String, GameServer.Operation> operations) {
        this.server = server;
        operations.put("Achievements", this::achievements);
        operations.put("unlockAchievements", this::unlock);
        operations.put("markAchievementsAsRead", this::markAsRead);
    }

    /** Adds an achievement to the game, listed after those defined before it. */
    public Definition define(String name, String title, boolean hidden) {
        Definition definition = new Definition(name, title, hidden);
        definitions.add(definition);
        return definition;
    }

    /** The profile's unlocks by achievement name. */
    public Map<String, Unlock> unlocks(String profileGuid) {
        return unlocks.computeIfAbsent(profileGuid, p -> new ConcurrentHashMap<>());
    }

    private Definition definition(String name) {
        for (Definition definition : definitions) {
            if (definition.name.equals(name)) {
                return definition;
            }
        }
        return null;
    }

    private Map<String, Unlock> requestUnlocks() throws GameServer.GraphQLError {
        String profile = server.requestProfile();
        if (profile == null) {
            throw new GameServer.GraphQLError("AUTHORIZATION_FAILURE", "No profile selected");
        }
        return unlocks(profile);
    }

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static JsonObject error(String typename, String message) {
        JsonObject error = typed(typename);
        error.addProperty("message", message);
        return error;
    }

    private JsonElement achievements(JsonObject variables) throws GameServer.GraphQLError {
        Map<String, Unlock> profileUnlocks = requestUnlocks();
        JsonArray list = new JsonArray();
        for (Definition definition : definitions) {
            if (definition.archived) {
                continue;
            }
            JsonObject achievement = typed("NGPAchievement");
            achievement.addProperty("name", definition.name);
            achievement.addProperty("title", definition.title);
            achievement.addProperty("lockedDescription", "Unlock " + definition.title);
            achievement.addProperty("lockedIconUrl", "https://example.com/" + definition.name + "-locked.png");
            achievement.addProperty("unlockedDescription", "Unlocked " + definition.title);
            achievement.addProperty("unlockedIconUrl", "https://example.com/" + definition.name + ".png");
            Unlock unlock = profileUnlocks.get(definition.name);
            JsonObject status;
            if (unlock != null) {
                status = typed("NGPAchievement_Unlocked");
                status.addProperty("unlockedAt", time(unlock.unlockedAt));
                Long readAt = unlock.readAt;
                status.add("markedReadAt", readAt == null ? JsonNull.INSTANCE : new JsonPrimitive(time(readAt)));
            } else {
                status = typed("NGPAchievement_Locked");
                status.addProperty("isHidden", definition.hidden);
            }
            achievement.add("status", status);
            list.add(achievement);
        }
        JsonObject data = new JsonObject();
        data.add("ngpAchievements", list);
        return data;
    }

    private JsonElement unlock(JsonObject variables) throws GameServer.GraphQLError {
        Map<String, Unlock> profileUnlocks = requestUnlocks();
        JsonArray results = new JsonArray();
        for (JsonElement element : variables.getAsJsonArray("input")) {
            JsonObject input = element.getAsJsonObject();
            String name = input.get("achievementName").getAsString();
            Definition definition = definition(name);
            if (definition == null) {
                results.add(error("NGPAchievement_UnknownAchievementError", "Unknown achievement " + name));
            } else if (definition.archived) {
                results.add(error("NGPAchievement_ArchivedAchievementError", "Archived achievement " + name));
            } else {
                Unlock unlock = profileUnlocks.computeIfAbsent(name, n -> new Unlock(System.currentTimeMillis()));
                JsonObject success = typed("NGPAchievement_UnlockSuccess");
                success.addProperty("achievementName", name);
                success.add("idempotentKey", input.get("idempotentKey"));
                success.addProperty("unlockedAt", time(unlock.unlockedAt));
                results.add(success);
            }
        }
        JsonObject data = new JsonObject();
        data.add("ngpAchievement_unlock", results);
        return data;
    }

    private JsonElement markAsRead(JsonObject variables) throws GameServer.GraphQLError {
        Map<String, Unlock> profileUnlocks = requestUnlocks();
        JsonArray results = new JsonArray();
        for (JsonElement element : variables.getAsJsonArray("input")) {
            JsonObject input = element.getAsJsonObject();
            String name = input.get("achievementName").getAsString();
            Unlock unlock = profileUnlocks.get(name);
            if (definition(name) == null) {
                results.add(error("NGPAchievement_UnknownAchievementError", "Unknown achievement " + name));
            } else if (unlock == null) {
                results.add(error("NGPAchievement_AchievementLockedError", "Achievement " + name + " is locked"));
            } else {
                if (unlock.readAt == null) {
                    unlock.readAt = System.currentTimeMillis();
                }
                JsonObject success = typed("NGPAchievement_MarkAsReadSuccess");
                success.addProperty("achievementName", name);
                success.add("idempotentKey", input.get("idempotentKey"));
                success.addProperty("readAt", time(unlock.readAt));
                results.add(success);
            }
        }
        JsonObject data = new JsonObject();
        data.add("ngpAchievement_unlockedMarkAsRead", results);
        return data;
    }
}
