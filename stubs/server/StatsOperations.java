/*
 * Stand-in (stubs/): the game server's stats and leaderboards, a part of server/GameServer (see
 * there). Stats are kept per profile and stat name: each stat definition says how its submitted
 * values make the aggregated value. Each leaderboard ranks the profiles by one stat's aggregated
 * value, highest first (equal values share a rank); its pages carry opaque cursors (an entry's
 * position) for paging forward and back. The requests come from the session's profile (the
 * server's currentProfile, the one ProfileSwitch selected last). Errors answered as the code maps
 * them: unknown stat, stat value not found, unknown leaderboard, entry not found.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static server.GameServer.typed;

public final class StatsOperations {

    /** How a stat's submitted values make its aggregated value. */
    public enum Aggregation { SUM, MAX, MIN, LATEST }

    private final GameServer server;

    private final Map<String, Aggregation> stats = new ConcurrentHashMap<>();
    private final Map<String, String> leaderboards = new ConcurrentHashMap<>();
    private final Map<String, String[]> players = new ConcurrentHashMap<>();
    /** Profile to stat name to aggregated value, profiles in the order they first submitted. */
    private final Map<String, Map<String, Long>> values = new LinkedHashMap<>();
    private final Set<String> idempotentKeys = ConcurrentHashMap.newKeySet();

    StatsOperations(GameServer server) {
        this.server = server;
    }

    void register(Map<String, GameServer.Operation> operations) {
        operations.put("SubmitStatsBatch", this::submitStatsBatch);
        operations.put("GetAggregatedStatValue", this::aggregatedStatValue);
        operations.put("LeaderboardInfo", this::leaderboardInfo);
        operations.put("LeaderboardTopEntries", v -> leaderboard(v, "topEntries"));
        operations.put("LeaderboardPlayerCenteredEntries", v -> leaderboard(v, "playerCentricEntries"));
        operations.put("LeaderboardMoreEntriesForward", v -> leaderboard(v, "moreEntries"));
        operations.put("LeaderboardMoreEntriesBackward", v -> leaderboard(v, "moreEntriesBackward"));
        operations.put("LeaderboardCurrentPlayerEntry", v -> leaderboard(v, "currentPlayerEntry"));
    }

    public void defineStat(String name, Aggregation aggregation) {
        stats.put(name, aggregation);
    }

    /** A leaderboard that ranks the given stat. */
    public void defineLeaderboard(String name, String statName) {
        leaderboards.put(name, statName);
    }

    /** The player a profile shows as in leaderboards (without one: the profile guid, no handle). */
    public void player(String profileGuid, String playerId, String handle) {
        players.put(profileGuid, new String[] {playerId, handle});
    }

    /** A profile's aggregated value of a stat, or null. */
    public synchronized Long value(String profileGuid, String statName) {
        Map<String, Long> profile = values.get(profileGuid);
        return profile == null ? null : profile.get(statName);
    }

    // ---- stats ----

    private synchronized JsonElement submitStatsBatch(JsonObject variables) throws GameServer.GraphQLError {
        String profile = signedIn();
        JsonArray results = new JsonArray();
        for (JsonElement element : variables.getAsJsonArray("statsArray")) {
            JsonObject input = element.getAsJsonObject();
            String name = input.get("statDefinitionName").getAsString();
            long value = input.get("statValue").getAsLong();
            Aggregation aggregation = stats.get(name);
            if (aggregation == null) {
                results.add(typed("NGPStat_UnknownStatDefinitionError"));
                continue;
            }
            Map<String, Long> profileValues = values.computeIfAbsent(profile, p -> new LinkedHashMap<>());
            Long old = profileValues.get(name);
            // A stat sent again with the same key is counted once.
            if (idempotentKeys.add(input.get("idempotentKey").getAsString())) {
                profileValues.put(name, old == null ? value : aggregate(aggregation, old, value));
            }
            JsonObject success = typed("NGPStat_SubmitStatValueSuccess");
            success.addProperty("statDefinitionName", name);
            success.addProperty("statValue", value);
            success.addProperty("aggregatedStatValue", profileValues.get(name));
            results.add(success);
        }
        JsonObject data = new JsonObject();
        data.add("ngpStat_submitStatValues", results);
        return data;
    }

    private static long aggregate(Aggregation aggregation, long old, long value) {
        switch (aggregation) {
            case SUM:
                return old + value;
            case MAX:
                return Math.max(old, value);
            case MIN:
                return Math.min(old, value);
            default:
                return value;
        }
    }

    private JsonElement aggregatedStatValue(JsonObject variables) throws GameServer.GraphQLError {
        String name = variables.get("aggregatedStatName").getAsString();
        Long value = value(signedIn(), name);
        JsonObject outcome;
        if (!stats.containsKey(name)) {
            outcome = typed("NGPStat_UnknownStatDefinitionError");
        } else if (value == null) {
            outcome = typed("NGPStat_StatValueNotFoundError");
        } else {
            outcome = typed("NGPStat_StatValueSuccess");
            outcome.addProperty("statDefinitionName", name);
            outcome.addProperty("aggregatedStatValue", value);
        }
        JsonObject data = new JsonObject();
        data.add("ngpStat_aggregatedStatValue", outcome);
        return data;
    }

    private String signedIn() throws GameServer.GraphQLError {
        String profile = server.currentProfile;
        if (profile == null) {
            throw new GameServer.GraphQLError("UNAUTHENTICATED", "No profile is signed in");
        }
        return profile;
    }

    // ---- leaderboards ----

    /** The leaderboard's entries, highest value first: each is {profile, value}. */
    private synchronized List<Object[]> ranking(String statName) {
        List<Object[]> ranking = new ArrayList<>();
        values.forEach((profile, profileValues) -> {
            Long value = profileValues.get(statName);
            if (value != null) {
                ranking.add(new Object[] {profile, value});
            }
        });
        ranking.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        return ranking;
    }

    private JsonElement leaderboardInfo(JsonObject variables) {
        String name = variables.get("leaderboardName").getAsString();
        String statName = leaderboards.get(name);
        JsonObject leaderboard;
        if (statName == null) {
            leaderboard = typed("NGPLeaderboard_NotFoundError");
        } else {
            leaderboard = typed("NGPLeaderboard");
            leaderboard.addProperty("name", name);
            leaderboard.addProperty("totalPlayerEntries", ranking(statName).size());
        }
        JsonObject data = new JsonObject();
        data.add("ngpLeaderboard", leaderboard);
        return data;
    }

    private JsonElement leaderboard(JsonObject variables, String field) throws GameServer.GraphQLError {
        String name = variables.get("leaderboardName").getAsString();
        String statName = leaderboards.get(name);
        JsonObject data = new JsonObject();
        if (statName == null) {
            data.add("ngpLeaderboard", typed("NGPLeaderboard_NotFoundError"));
            return data;
        }
        List<Object[]> ranking = ranking(statName);
        int player = -1;
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i)[0].equals(server.currentProfile)) {
                player = i;
            }
        }
        JsonElement answer;
        switch (field) {
            case "topEntries":
                answer = page(ranking, 0, integer(variables, "maxEntries", ranking.size()));
                break;
            case "playerCentricEntries": {
                int count = integer(variables, "maxEntries", ranking.size());
                int from = Math.max(0, Math.min(player - count / 2, ranking.size() - count));
                answer = player < 0 ? typed("NGPLeaderboard_EntryNotFoundError") : page(ranking, from, count);
                break;
            }
            case "moreEntries": {
                int from = variables.has("after") && !variables.get("after").isJsonNull()
                        ? position(variables.get("after").getAsString()) : 0;
                answer = page(ranking, from, integer(variables, "first", ranking.size()));
                break;
            }
            case "moreEntriesBackward": {
                int before = variables.has("before") && !variables.get("before").isJsonNull()
                        ? position(variables.get("before").getAsString()) - 1 : ranking.size();
                int count = integer(variables, "last", ranking.size());
                int from = Math.max(0, before - count);
                answer = page(ranking, from, before - from);
                field = "moreEntries";
                break;
            }
            default:
                answer = player < 0 ? typed("NGPLeaderboard_EntryNotFoundError") : entry(ranking, player);
        }
        JsonObject leaderboard = typed("NGPLeaderboard");
        leaderboard.addProperty("name", name);
        leaderboard.add(field, answer);
        data.add("ngpLeaderboard", leaderboard);
        return data;
    }

    private static int integer(JsonObject variables, String name, int otherwise) {
        return variables.has(name) && !variables.get(name).isJsonNull() ? variables.get(name).getAsInt() : otherwise;
    }

    /** The page of the entries from index `from`, at most `count` of them. */
    private JsonObject page(List<Object[]> ranking, int from, int count) {
        int to = Math.min(ranking.size(), from + Math.max(0, count));
        from = Math.min(from, to);
        JsonObject pageInfo = typed("PageInfo");
        pageInfo.addProperty("hasNextPage", to < ranking.size());
        pageInfo.addProperty("hasPreviousPage", from > 0);
        pageInfo.add("startCursor", from < to ? cursor(from + 1) : JsonNull.INSTANCE);
        pageInfo.add("endCursor", from < to ? cursor(to) : JsonNull.INSTANCE);
        JsonArray edges = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject edge = new JsonObject();
            edge.add("node", entry(ranking, i));
            edges.add(edge);
        }
        JsonObject connection = typed("NGPLeaderboard_EntriesConnection");
        connection.add("pageInfo", pageInfo);
        connection.add("edges", edges);
        return connection;
    }

    private JsonObject entry(List<Object[]> ranking, int index) {
        long value = (Long) ranking.get(index)[1];
        int rank = 1;
        while (rank - 1 < index && (Long) ranking.get(rank - 1)[1] > value) {
            rank++;
        }
        String profile = (String) ranking.get(index)[0];
        String[] player = players.getOrDefault(profile, new String[] {profile, null});
        JsonObject user = typed("NGPPlayer");
        user.addProperty("id", player[0]);
        if (player[1] != null) {
            JsonObject handle = new JsonObject();
            handle.addProperty("fullHandle", player[1]);
            JsonObject identity = typed("PublicIdentity");
            identity.add("handle", handle);
            user.add("publicIdentity", identity);
        } else {
            user.add("publicIdentity", JsonNull.INSTANCE);
        }
        JsonObject entry = typed("NGPLeaderboard_Entry");
        entry.addProperty("position", index + 1);
        entry.addProperty("rank", rank);
        entry.addProperty("statValue", value);
        entry.add("player", user);
        return entry;
    }

    private static JsonElement cursor(int position) {
        return new JsonPrimitive(
                Base64.getEncoder().encodeToString(("entry:" + position).getBytes(StandardCharsets.UTF_8)));
    }

    /** The position a cursor stands for. */
    private static int position(String cursor) throws GameServer.GraphQLError {
        try {
            String text = new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8);
            return Integer.parseInt(text.substring(text.indexOf(':') + 1));
        } catch (IllegalArgumentException e) {
            throw new GameServer.GraphQLError("BAD_REQUEST", "Bad cursor " + cursor);
        }
    }
}
