// Stands in for the backend's user accounts and access tokens (v4/auth, v4/users): users, passwords
// and tokens kept in memory, written from the app's User, AuthResponse and CreateUserResponse.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The users of the stand-in. E-mails are stored as given (trimmed) and compared ignoring case.
 * A user is kept as the JSON object the app's {@code User} reads
 * (id, name, title, email, international_title, specialization_key, email_consent, ...); the
 * password is kept apart, salted and hashed, and never answered.
 */
public final class UserStore {

    /** How long an access token stays valid. */
    public static final Duration TOKEN_LIFETIME = Duration.ofDays(30);

    /** Keys the server sets itself; a client's values for them are ignored. */
    private static final Set<String> SERVER_KEYS =
            Set.of("id", "created_at", "updated_at", "is_md_verified", "refresh_token", "password");

    /** The only User fields the app reads as nullable; a JSON null for any other key is ignored. */
    private static final Set<String> NULLABLE_KEYS = Set.of("email_consent", "md_license_number");

    /** A token and the user it belongs to. */
    public record Token(String accessToken, int userId, Instant expiresAt) {
    }

    /** Thrown when a user cannot be created or updated; the message says why. */
    public static final class UserException extends Exception {
        private final int status;
        private final String code;

        UserException(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        public int status() {
            return status;
        }

        public String code() {
            return code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, String> passwordHashes = new HashMap<>();
    private final Map<Integer, String> salts = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private int nextId = 1;

    /**
     * Creates a user from the fields of a CreateUserRequest's user. email and password are
     * required; the e-mail must not be taken.
     *
     * @return a copy of the stored user (without password)
     */
    public synchronized JsonObject create(JsonObject user) throws UserException {
        if (user == null) throw new UserException(422, "invalid_user", "The request has no user.");
        String email = trimmed(string(user, "email"));
        String password = string(user, "password");
        if (email.isEmpty() || !email.contains("@"))
            throw new UserException(422, "invalid_email", "A valid e-mail address is required.");
        if (password == null || password.isEmpty())
            throw new UserException(422, "invalid_password", "A password is required.");
        if (findIdByEmail(normalizeEmail(email)) != null)
            throw new UserException(422, "email_taken", "The e-mail address is already registered.");

        int id = nextId++;
        long now = Instant.now().getEpochSecond();
        JsonObject stored = new JsonObject();
        stored.addProperty("id", id);
        merge(stored, user);
        stored.addProperty("email", email);
        stored.addProperty("created_at", now);
        stored.addProperty("updated_at", now);
        stored.addProperty("is_md_verified", false);
        stored.addProperty("refresh_token", newSecret());
        users.put(id, stored);
        setPassword(id, password);
        return stored.deepCopy();
    }

    /** Checks an e-mail and password; returns a copy of the user, or null when they do not match. */
    public synchronized JsonObject authenticate(String email, String password) {
        Integer id = findIdByEmail(normalizeEmail(email));
        if (id == null || password == null) return null;
        String hash = hash(salts.get(id), password);
        if (!MessageDigest.isEqual(hash.getBytes(StandardCharsets.UTF_8),
                passwordHashes.get(id).getBytes(StandardCharsets.UTF_8))) return null;
        return users.get(id).deepCopy();
    }

    /** Issues a new access token for the user. */
    public synchronized Token issueToken(int userId) {
        if (!users.containsKey(userId)) throw new IllegalArgumentException("No user " + userId);
        Token token = new Token(newSecret(), userId, Instant.now().plus(TOKEN_LIFETIME).truncatedTo(ChronoUnit.SECONDS));
        tokens.put(token.accessToken(), token);
        return token;
    }

    /** The id of the token's user, or null for an unknown or expired token. */
    public synchronized Integer userIdForToken(String accessToken) {
        if (accessToken == null) return null;
        Token token = tokens.get(accessToken);
        if (token == null) return null;
        if (token.expiresAt().isBefore(Instant.now()) || !users.containsKey(token.userId())) {
            tokens.remove(accessToken);
            return null;
        }
        return token.userId();
    }

    /** A copy of the user, or null. */
    public synchronized JsonObject get(int userId) {
        JsonObject user = users.get(userId);
        return user == null ? null : user.deepCopy();
    }

    /**
     * Updates the user with the given fields: a full User from the profile screen, or just
     * {"email_consent": ...}. A non-empty password changes the password; an e-mail taken by
     * another user is refused.
     *
     * @return a copy of the updated user
     */
    public synchronized JsonObject update(int userId, JsonObject changes) throws UserException {
        JsonObject stored = users.get(userId);
        if (stored == null) throw new UserException(404, "not_found", "No such user.");
        if (changes == null) changes = new JsonObject();
        if (changes.has("email")) {
            String email = normalizeEmail(string(changes, "email"));
            if (!email.isEmpty()) {
                Integer owner = findIdByEmail(email);
                if (owner != null && owner != userId)
                    throw new UserException(422, "email_taken", "The e-mail address is already registered.");
            }
        }
        JsonObject copy = changes.deepCopy();
        String email = trimmed(string(copy, "email"));
        copy.remove("email");
        merge(stored, copy);
        if (!email.isEmpty()) stored.addProperty("email", email);
        String password = string(changes, "password");
        if (password != null && !password.isEmpty()) setPassword(userId, password);
        stored.addProperty("updated_at", Instant.now().getEpochSecond());
        return stored.deepCopy();
    }

    /** Deletes the user and its tokens; false when there was no such user. */
    public synchronized boolean delete(int userId) {
        if (users.remove(userId) == null) return false;
        passwordHashes.remove(userId);
        salts.remove(userId);
        tokens.values().removeIf(t -> t.userId() == userId);
        return true;
    }

    /** Whether a user with this e-mail (compared trimmed, ignoring case) exists. */
    public synchronized boolean isEmailTaken(String email) {
        return findIdByEmail(normalizeEmail(email)) != null;
    }

    /** A copy of the user with this e-mail, or null. */
    public synchronized JsonObject findByEmail(String email) {
        Integer id = findIdByEmail(normalizeEmail(email));
        return id == null ? null : users.get(id).deepCopy();
    }

    /** Copies of all users, in creation order. */
    public synchronized List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : users.values()) list.add(user.deepCopy());
        return list;
    }

    /** The valid tokens of a user. */
    public synchronized List<Token> tokensOf(int userId) {
        List<Token> list = new ArrayList<>();
        for (Token token : tokens.values())
            if (token.userId() == userId && token.expiresAt().isAfter(Instant.now())) list.add(token);
        return list;
    }

    /** Forgets all users and tokens. */
    public synchronized void clear() {
        users.clear();
        passwordHashes.clear();
        salts.clear();
        tokens.clear();
    }

    private Integer findIdByEmail(String normalizedEmail) {
        if (normalizedEmail.isEmpty()) return null;
        for (Map.Entry<Integer, JsonObject> entry : users.entrySet())
            if (normalizedEmail.equals(normalizeEmail(string(entry.getValue(), "email")))) return entry.getKey();
        return null;
    }

    private static void merge(JsonObject target, JsonObject source) {
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (SERVER_KEYS.contains(key)) continue;
            if (value == null || value.isJsonNull()) {
                if (NULLABLE_KEYS.contains(key)) target.add(key, com.google.gson.JsonNull.INSTANCE);
                continue;
            }
            target.add(key, value.deepCopy());
        }
    }

    private void setPassword(int userId, String password) {
        String salt = newSecret();
        salts.put(userId, salt);
        passwordHashes.put(userId, hash(salt, password));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newSecret() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    static String normalizeEmail(String email) {
        return trimmed(email).toLowerCase(Locale.ROOT);
    }

    private static String trimmed(String email) {
        return email == null ? "" : email.trim();
    }

    static String string(JsonObject object, String key) {
        if (object == null) return null;
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) return null;
        return value.getAsString();
    }
}
