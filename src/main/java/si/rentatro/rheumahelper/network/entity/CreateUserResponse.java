package si.rentatro.rheumahelper.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same fields and JSON keys as AuthResponse, returned by createUser. Missing fields stay null.
 */
public class CreateUserResponse {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * Has no SerializedName, so the JSON key is "user".
     */
    @Expose
    private User user;

    @SerializedName("expires_at")
    @Expose
    private String expiresAt;

    /**
     * The no-argument constructor lets Gson create the object before filling its fields.
     */
    public CreateUserResponse() {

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
