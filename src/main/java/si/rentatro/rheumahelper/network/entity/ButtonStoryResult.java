/*
 * Request body for posting a user's answer to a button news story. The constructor copies the
 * answer id and the story id. It takes the story name and version from the item's behaviour, and
 * the user's title and specialization from the user.
 */
package si.rentatro.rheumahelper.network.entity;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import si.rentatro.rheumahelper.utils.UserUtil;

public class ButtonStoryResult {

    @SerializedName("story_id")
    @Expose
    private int storyId;

    @SerializedName("answer_id")
    @Expose
    private String answerId;

    @SerializedName("story_name")
    @Expose
    private String storyName;

    @SerializedName("story_version")
    @Expose
    private String storyVersion;

    @Expose
    private String title;

    @Expose
    private String specialization;

    public ButtonStoryResult(Context context, NewsItem.NewsBehaviour.Answer answer, NewsItem newsItem, User user) {
        answerId = answer.getAnswerId();
        storyId = newsItem.getId();

        NewsItem.NewsBehaviour behaviour = newsItem.getBehaviour();
        // Without a behaviour, the story name and version stay null.
        if (behaviour != null) {
            storyName = behaviour.getStoryName();
            storyVersion = behaviour.getStoryVersion();
        }

        // Title and specialization are filled only for registered users. Otherwise they stay null
        // and user is never read, so user may be null in that case.
        if (UserUtil.isRegistered(context)) {
            title = user.getInternationalTitle();
            specialization = user.getSpecialization();
        }
    }

    public String getAnswerId() {
        return answerId;
    }

    public int getId() {
        return storyId;
    }

    public String getSpecialization() {
        return specialization;
    }

    public String getStoryName() {
        return storyName;
    }

    public String getStoryVersion() {
        return storyVersion;
    }

    public String getTitle() {
        return title;
    }
}
