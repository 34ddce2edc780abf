/*
 * Stand-in (stubs/): the game's server. A small local HTTP server (JDK com.sun.net.httpserver) on
 * 127.0.0.1 and a free port that answers the GraphQL operations the code sends to /graphql. It
 * reads each request's operationName and variables and answers {"data": ...} from the state it
 * keeps in memory, or {"errors": [...]} where the code expects a GraphQL error (extensions.errorType
 * carries the kind the code reads). Point the code at it with the debug host preference:
 * PreferenceUtils.putString(context, "api_hostname_preference", server.baseUrl()).
 *
 * Adding an operation: write a method `JsonElement name(JsonObject variables) throws GraphQLError`
 * that answers from the state (add the state it needs as a field), and register it under the
 * operation's name in the constructor: operations.put("OperationName", this::name).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GameServer implements AutoCloseable {

    /** Answers one operation's variables with its data, or throws the GraphQL error to answer. */
    public interface Operation {
        JsonElement answer(JsonObject variables) throws GraphQLError;
    }

    /** A GraphQL error: its message and its extensions.errorType. */
    public static final class GraphQLError extends Exception {
        final String errorType;

        public GraphQLError(String errorType, String message) {
            super(message);
            this.errorType = errorType;
        }
    }

    /** A request as it arrived. */
    public static final class Received {
        public final String operationName;
        public final JsonObject variables;
        public final Map<String, String> headers;

        Received(String operationName, JsonObject variables, Map<String, String> headers) {
            this.operationName = operationName;
            this.variables = variables;
            this.headers = headers;
        }
    }

    // ---- state ----

    /** The remote configuration (NgpSdkConfig). */
    public boolean deviceIdTokenDisabled;
    public boolean sharedLogoutDisabled;
    public boolean ssoDisabled;
    public boolean remoteDebugLoggerEnabled;
    public final List<String> ssoRevokedAppPackages = new CopyOnWriteArrayList<>();

    /** The synthetic tests a device is allocated to (AllocateSyntheticTests): test id to cell. */
    public final Map<Integer, Integer> syntheticTests = Collections.synchronizedMap(new LinkedHashMap<>());

    /** Player identities and push consent. */
    public final PlayerOperations players;

    // ---- frame ----

    private final Map<String, Operation> operations = new HashMap<>();
    private final Map<String, GraphQLError> failNext = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    public GameServer() throws IOException {
        operations.put("NgpSdkConfig", this::ngpSdkConfig);
        operations.put("AllocateSyntheticTests", this::allocateSyntheticTests);
        players = new PlayerOperations(operations);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/graphql", this::handle);
        http.start();
    }

    /** The value for the debug host preference: scheme, host and port. */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** The next request of that operation is answered with this GraphQL error. */
    public void failNext(String operationName, String errorType, String message) {
        failNext.put(operationName, new GraphQLError(errorType, message));
    }

    /** The requests received so far, oldest first. */
    public List<Received> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String name = request.has("operationName") ? request.get("operationName").getAsString() : null;
            JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                    ? request.getAsJsonObject("variables") : new JsonObject();
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((key, values) -> headers.put(key, values.get(values.size() - 1)));
            received.add(new Received(name, variables, headers));
            Operation operation = operations.get(name);
            GraphQLError failure = name == null ? null : failNext.remove(name);
            if (failure != null) {
                throw failure;
            }
            if (operation == null) {
                throw new GraphQLError("BAD_REQUEST", "Unknown operation " + name);
            }
            answer.add("data", operation.answer(variables));
        } catch (GraphQLError e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            JsonObject extensions = new JsonObject();
            extensions.addProperty("errorType", e.errorType);
            error.add("extensions", extensions);
            JsonArray errors = new JsonArray();
            errors.add(error);
            answer.add("errors", errors);
            answer.add("data", JsonNull.INSTANCE);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject require(JsonObject variables, String name) throws GraphQLError {
        if (!variables.has(name) || !variables.get(name).isJsonObject()) {
            throw new GraphQLError("BAD_REQUEST", "Variable $" + name + " is required");
        }
        return variables.getAsJsonObject(name);
    }

    // ---- operations ----

    private JsonElement ngpSdkConfig(JsonObject variables) {
        JsonObject android = new JsonObject();
        android.addProperty("isDeviceIdTokenDisabled", deviceIdTokenDisabled);
        android.addProperty("isSharedLogoutDisabled", sharedLogoutDisabled);
        android.addProperty("isSsoDisabled", ssoDisabled);
        JsonArray revoked = new JsonArray();
        ssoRevokedAppPackages.forEach(revoked::add);
        android.add("ssoRevokedAppPackages", revoked);
        JsonObject config = new JsonObject();
        config.add("androidSdkConfig", android);
        config.addProperty("isRemoteDebugLoggerEnabled", remoteDebugLoggerEnabled);
        JsonObject data = new JsonObject();
        data.add("ngpSdkConfig", config);
        return data;
    }

    private JsonElement allocateSyntheticTests(JsonObject variables) throws GraphQLError {
        require(variables, "appData");
        JsonArray tests = new JsonArray();
        synchronized (syntheticTests) {
            syntheticTests.forEach((testId, cell) -> {
                JsonObject test = new JsonObject();
                test.addProperty("testId", testId);
                test.addProperty("cell", cell);
                tests.add(test);
            });
        }
        JsonObject data = new JsonObject();
        data.add("allocateSyntheticTests", tests);
        return data;
    }
}
