package si.rentatro.rheumahelper.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of POST v4/users: the new user's details (name, e-mail, password, title,
 * specialization, institution ...) under "user".
 */
public class CreateUserRequest {

    @SerializedName("user")
    @Expose
    private User user;

    public CreateUserRequest() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
