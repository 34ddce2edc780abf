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
import com.google.gson.JsonPrimitive;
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

    /** A GraphQL error: its message, its extensions.errorType and, when it has one, extensions.reason. */
    public static final class GraphQLError extends Exception {
        final String errorType;
        final String reason;

        public GraphQLError(String errorType, String message) {
            this(errorType, message, null);
        }

        public GraphQLError(String errorType, String message, String reason) {
            super(message);
            this.errorType = errorType;
            this.reason = reason;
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

    /** A profile of the account. */
    public static final class Profile {
        public final String guid;
        public final String name;
        public final boolean isAccountOwner;
        /** The profile's PIN, null when the profile is not locked. */
        public final String pin;
        /** An access check with this profile's token is denied with this action (FORCE_LOGOUT, ...). */
        public volatile String accessDenied;
        /** An access check with this profile's token reaches this limit (ONLINE_SLOTS_EXCEEDED, ...). */
        public volatile String limitReached;

        public Profile(String guid, String name, boolean isAccountOwner, String pin) {
            this.guid = guid;
            this.name = name;
            this.isAccountOwner = isAccountOwner;
            this.pin = pin;
        }
    }

    /**
     * The account (NgpLogin, NgpSSOLogin, RefreshAccount, ProfileSwitch, NgpCheckAccess, NgpLogout,
     * NgpCreateSSOToken, NgpRenewSSOToken): its login, password and profiles, its owner with
     * profile "owner", a profile "kid" locked with PIN 1234. The message-security layer, which
     * tells the server who sends a request, is not rebuilt: the server keeps one signed-in
     * session, opened by a login and closed by a logout.
     */
    public String userLoginId = "player@example.com";
    public String password = "secret";
    public final String ownerGuid = "account-1";
    public final List<Profile> profiles = new CopyOnWriteArrayList<>(List.of(
            new Profile("owner", "Owner", true, null),
            new Profile("kid", "Kid", false, "1234")));
    /** The login fails with this cause (INACTIVE_SUBSCRIPTION, INELIGIBLE, ...) when set. */
    public volatile String loginFailure;
    /** Wrong passwords in a row after which logins are throttled. */
    public int maxFailedLogins = 3;
    public volatile boolean signedIn;
    /** The profile the session switched to last (ProfileSwitch), null before one and after a logout. */
    public volatile String currentProfile;
    /** The auto-login tokens made (createAutoLoginToken), each with the profile it signs in. */
    public final Map<String, String> autoLoginTokens = new ConcurrentHashMap<>();
    /** The SSO tokens the server accepts (made by NgpCreateSSOToken, or given by a test). */
    public final List<String> ssoTokens = new CopyOnWriteArrayList<>();
    private final Map<String, String> gamerAccessTokens = new ConcurrentHashMap<>();
    private volatile int failedLogins;
    private volatile int tokenCount;
    /** Stats and leaderboards. */
    public final StatsOperations stats = new StatsOperations(this);

    /** Cloud save slots. */
    public final CloudSaveOperations cloudSave = new CloudSaveOperations(this);

    /** Player identities and push consent. */
    public final PlayerOperations players;

    /** The game's achievements and each profile's unlocks. */
    public final AchievementOperations achievements;

    // ---- frame ----

    private final Map<String, Operation> operations = new HashMap<>();
    private final Map<String, GraphQLError> failNext = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final ThreadLocal<Received> answering = new ThreadLocal<>();
    private final HttpServer http;

    public GameServer() throws IOException {
        operations.put("NgpSdkConfig", this::ngpSdkConfig);
        operations.put("AllocateSyntheticTests", this::allocateSyntheticTests);
        operations.put("NgpLogin", this::ngpLogin);
        operations.put("NgpSSOLogin", this::ngpSsoLogin);
        operations.put("NgpCreateSSOToken", this::ngpCreateSsoToken);
        operations.put("NgpRenewSSOToken", this::renewSsoToken);
        operations.put("NgpCheckAccess", this::ngpCheckAccess);
        operations.put("NgpLogout", this::ngpLogout);
        operations.put("NgpLoginConfiguration", this::ngpLoginConfiguration);
        operations.put("RefreshAccount", this::refreshAccount);
        operations.put("ProfileSwitch", this::profileSwitch);
        operations.put("createAutoLoginToken", this::createAutoLoginToken);
        stats.register(operations);
        cloudSave.register(operations);
        players = new PlayerOperations(this, operations);
        achievements = new AchievementOperations(this, operations);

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

    /** The profile the request being answered comes from (its profile header), or null. */
    String requestProfile() {
        Received request = answering.get();
        if (request != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                if (header.getKey().equalsIgnoreCase("X-Netflix-Internal-Profile-Guid")) {
                    return header.getValue();
                }
            }
        }
        return null;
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
            Received current = new Received(name, variables, headers);
            received.add(current);
            answering.set(current);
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
            if (e.reason != null) {
                extensions.addProperty("reason", e.reason);
            }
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

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    static JsonObject typed(String typename) {
        JsonObject object = new JsonObject();
        object.addProperty("__typename", typename);
        return object;
    }

    static String string(JsonObject variables, String name) {
        return variables.has(name) && !variables.get(name).isJsonNull() ? variables.get(name).getAsString() : null;
    }

    private JsonObject account() {
        JsonArray list = new JsonArray();
        for (Profile profile : profiles) {
            JsonObject fields = typed("Profile");
            fields.addProperty("guid", profile.guid);
            fields.addProperty("userId", "user-" + profile.guid);
            fields.addProperty("name", profile.name);
            fields.addProperty("isAccountOwner", profile.isAccountOwner);
            fields.addProperty("isKids", !profile.isAccountOwner);
            fields.addProperty("isPinLocked", profile.pin != null);
            fields.addProperty("primaryLanguage", "en-US");
            fields.add("avatar", JsonNull.INSTANCE);
            String handle = players.handles.get(profile.guid);
            fields.add("publicIdentity", handle == null ? JsonNull.INSTANCE : object("handle", object("fullHandle", new JsonPrimitive(handle))));
            fields.add("publicIdentityConfiguration", players.handleConfiguration());
            JsonObject player = new JsonObject();
            player.addProperty("id", "player-" + profile.guid);
            player.addProperty("languageSelectedForGame", "en-US");
            player.addProperty("languageSelectedForNetflixUI", "en-US");
            fields.add("ngpPlayer", player);
            list.add(fields);
        }
        JsonObject account = typed("Account");
        account.addProperty("ownerGuid", ownerGuid);
        account.add("profiles", list);
        return account;
    }

    private Profile profile(String guid) {
        for (Profile profile : profiles) {
            if (profile.guid.equals(guid)) {
                return profile;
            }
        }
        return null;
    }

    private JsonElement ngpLogin(JsonObject variables) throws GraphQLError {
        JsonObject credentials = require(variables, "credentials");
        String cause = loginFailure;
        if (cause == null && failedLogins >= maxFailedLogins) {
            cause = "THROTTLING";
        } else if (cause == null && !userLoginId.equals(string(credentials, "userLoginId"))) {
            cause = "INCORRECT_USER_LOGIN_ID";
        } else if (cause == null && !password.equals(string(credentials, "password"))) {
            failedLogins++;
            cause = "INCORRECT_PASSWORD";
        }
        JsonObject login;
        if (cause != null) {
            login = typed("LoginFailure");
            login.addProperty("cause", cause);
        } else {
            failedLogins = 0;
            signedIn = true;
            login = typed("LoginSuccess");
            login.add("account", account());
        }
        return object("ngpLogin", login);
    }

    private JsonElement ngpSsoLogin(JsonObject variables) {
        JsonObject login;
        if (ssoTokens.contains(string(variables, "ssoToken"))) {
            signedIn = true;
            login = typed("NGPSSOLoginSuccess");
            login.add("account", account());
        } else {
            login = typed("NGPSSOLoginFailure");
            login.addProperty("cause", "TOKEN_INVALID");
            login.add("localizedString", object("value", new JsonPrimitive("This sign-in link is no longer valid.")));
        }
        return object("ngpSSOLogin", login);
    }

    private JsonElement ngpCreateSsoToken(JsonObject variables) throws GraphQLError {
        if (!signedIn) {
            throw new GraphQLError("UNAUTHENTICATED", "No user is signed in");
        }
        String token = "sso-" + (++tokenCount);
        ssoTokens.add(token);
        return object("createSSOToken", new JsonPrimitive(token));
    }

    private JsonElement renewSsoToken(JsonObject variables) {
        JsonObject renewal;
        if (ssoTokens.remove(string(variables, "ssoToken"))) {
            String token = "sso-" + (++tokenCount);
            ssoTokens.add(token);
            renewal = typed("SSOTokenRenewed");
            renewal.addProperty("ssoToken", token);
        } else {
            renewal = typed("SSOTokenNotRenewed");
            renewal.addProperty("reason", "TOKEN_INVALID");
        }
        return object("renewSSOToken", renewal);
    }

    /**
     * Access for the profile whose gamer access token is sent, with a renewed token and the
     * offline (play) token, unless the profile is denied or has reached a limit.
     */
    private JsonElement ngpCheckAccess(JsonObject variables) {
        String guid = gamerAccessTokens.get(String.valueOf(string(variables, "gamerAccessToken")));
        Profile profile = signedIn && guid != null ? profile(guid) : null;
        JsonObject access;
        if (profile == null || profile.accessDenied != null) {
            access = typed("NGPAccessDeniedError");
            access.addProperty("action", profile == null ? "PROFILE_RESELECTION_REQUIRED" : profile.accessDenied);
            access.add("localizedString", object("value", new JsonPrimitive("Access denied")));
        } else {
            access = typed("NGPAccess");
            access.add("renewedAccessToken", object("token", new JsonPrimitive(gamerAccessToken(profile.guid))));
            JsonObject limits;
            if (profile.limitReached != null) {
                limits = typed("NGPLimitsExceededError");
                limits.addProperty("reason", profile.limitReached);
                limits.add("localizedString", object("value", new JsonPrimitive("Limit reached")));
            } else {
                limits = typed("NGPLimits");
                limits.addProperty("ngpToken", "ngp-" + profile.guid);
            }
            access.add("limits", limits);
        }
        return object("ngpCheckAccess", access);
    }

    private String gamerAccessToken(String guid) {
        String token = "gat-" + guid + "-" + (++tokenCount);
        gamerAccessTokens.put(token, guid);
        return token;
    }

    private JsonElement ngpLogout(JsonObject variables) {
        signedIn = false;
        currentProfile = null;
        gamerAccessTokens.clear();
        JsonObject logout = typed("NGPLogoutSuccess");
        logout.addProperty("message", "logged out");
        return object("ngpLogout", logout);
    }

    /** A token that signs the web pages in as the session's profile. */
    private JsonElement createAutoLoginToken(JsonObject variables) throws GraphQLError {
        if (!signedIn || currentProfile == null) {
            throw new GraphQLError("UNAUTHENTICATED", "No profile is signed in");
        }
        String token = "autologin-" + (++tokenCount);
        autoLoginTokens.put(token, currentProfile);
        return object("createAutoLoginToken", new JsonPrimitive(token));
    }

    private JsonElement ngpLoginConfiguration(JsonObject variables) {
        JsonObject configuration = new JsonObject();
        configuration.addProperty("flowKey", "flow-1");
        configuration.add("recaptchaConfiguration", JsonNull.INSTANCE);
        JsonObject loginId = new JsonObject();
        loginId.addProperty("minLength", 5);
        loginId.addProperty("maxLength", 50);
        loginId.addProperty("validationPattern", ".+@.+");
        configuration.add("userLoginId", loginId);
        JsonObject password = new JsonObject();
        password.addProperty("minLength", 4);
        password.addProperty("maxLength", 60);
        password.add("validationPattern", JsonNull.INSTANCE);
        configuration.add("password", password);
        configuration.add("customerSupport", object("phoneNumber", new JsonPrimitive("555-0100")));
        JsonArray countries = new JsonArray();
        JsonObject country = new JsonObject();
        country.addProperty("phoneCodePrefix", "+1");
        country.addProperty("code", "US");
        country.add("name", object("value", new JsonPrimitive("United States")));
        countries.add(country);
        JsonObject data = object("ngpLoginConfiguration", configuration);
        data.add("countries", countries);
        return data;
    }

    private JsonElement refreshAccount(JsonObject variables) {
        return object("account", signedIn ? account() : JsonNull.INSTANCE);
    }

    private JsonElement profileSwitch(JsonObject variables) {
        Profile profile = profile(string(variables, "profileGuid"));
        String pin = string(variables, "profileAccessPin");
        String reason = null;
        if (!signedIn) {
            reason = "AUTHORIZATION_FAILURE";
        } else if (profile == null) {
            reason = "PROFILE_DELETED";
        } else if (profile.pin != null && pin == null) {
            reason = "PROFILE_ACCESS_PIN_NOT_SUPPLIED";
        } else if (profile.pin != null && !profile.pin.equals(pin)) {
            reason = "PROFILE_ACCESS_PIN_INCORRECT";
        }
        JsonObject result;
        if (reason != null) {
            result = typed("NGPProfileSwitchFailure");
            result.addProperty("reason", reason);
            result.add("localizedString", object("value", new JsonPrimitive("Profile not switched: " + reason)));
        } else {
            currentProfile = profile.guid;
            result = typed("NGPProfileSwitchSuccess");
            result.add("accessToken", object("token", new JsonPrimitive(gamerAccessToken(profile.guid))));
            JsonObject ngpProfile = new JsonObject();
            ngpProfile.addProperty("id", "gamer-" + profile.guid);
            ngpProfile.addProperty("loggingId", "log-" + profile.guid);
            result.add("ngpProfile", ngpProfile);
            result.add("ngpAuthenticatedUser", object("id", new JsonPrimitive("user-" + profile.guid)));
        }
        return object("ngpProfileSwitch", result);
    }
}
