package si.rentatro.rheumahelper.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the v4/auth reply. Each field is read from its SerializedName key. Fields missing
 * from the JSON stay null, so userId is an Integer rather than an int.
 */
public class AuthResponse {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * Has no SerializedName, so the JSON key is the field name "user".
     */
    @Expose
    private User user;

    @SerializedName("expires_at")
    @Expose
    private String expiresAt;

    /**
     * The no-argument constructor lets Gson create the object before filling its fields.
     */
    public AuthResponse() {

    }

    /**
     *
     * @return
     *     The user that was successfully logged in
     */
    public User getUser() {
        return user;
    }

    /**
     *
     * @return
     *     The access_token for the application
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     *
     * @param accessToken
     *     The access_token for the application
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     *
     * @return
     *     The expiration date of the token
     */
    public String getExpiresAt() {
        return expiresAt;
    }

    /**
     *
     * @param expiration
     *     The expiration date of the token
     */
    public void setExpiresAt(String expiration) {
        this.expiresAt = expiration;
    }

    /**
     *
     * @return
     *      The id of the authenticated user, or null if not found.
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * Sets the user id of the authenticated user.
     *
     * @param userId the user id
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
