/*
 * Holds one news feed entry as Gson builds it from JSON: an id, two long timestamps, a
 * NewsBehaviour that says what the entry does, and a NewsView with the texts and category styling
 * to show. @SerializedName maps the snake-case JSON keys onto camel-case fields, and fields
 * without it use their own names as keys. Every class here implements Serializable, so a whole
 * entry, with its behaviour, view and answers, can be written with Java serialization.
 */
package si.rentatro.rheumahelper.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsItem implements Serializable {

    @Expose
    private NewsBehaviour behaviour;

    @Expose
    private int id;

    /**
     * Filled from the published_from key; there is no setter, so only deserialization sets it, and
     * updatedAt below works the same way.
     */
    @SerializedName("published_from")
    @Expose
    private long publishedFrom;

    @SerializedName("updated_at")
    @Expose
    private long updatedAt;

    @Expose
    private NewsView view;

    public NewsBehaviour getBehaviour() {
        return behaviour;
    }

    public int getId() {
        return id;
    }

    public long getPublishedFrom() {
        return publishedFrom;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public NewsView getView() {
        return view;
    }

    public void setBehaviour(NewsBehaviour behaviour) {
        this.behaviour = behaviour;
    }

    /**
     * The parameter is a boxed Integer that is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setId(Integer mId) {
        this.id = mId;
    }

    public void setView(NewsView view) {
        this.view = view;
    }

    /**
     * Describes what the entry does when used: an action string, content, a url, the story name
     * and version, layout and sponsorship flags, and a list of answers.
     */
    public static class NewsBehaviour implements Serializable {

        @Expose
        private String action;

        @Expose
        private String content;

        @SerializedName("has_vertical_buttons")
        @Expose
        private boolean hasVerticalButtons;

        @Expose
        private boolean sponsored;

        @SerializedName("story_name")
        @Expose
        private String storyName;

        @SerializedName("story_version")
        @Expose
        private String storyVersion;

        @Expose
        private String url;

        /**
         * Starts as an empty list, and there is no setter for it, so getAnswers gives an empty
         * list rather than null unless deserialization writes null here.
         */
        @Expose
        private List<Answer> answers = new ArrayList<>();

        public String getAction() {
            return action;
        }

        public List<Answer> getAnswers() {
            return answers;
        }

        public String getContent() {
            return content;
        }

        public boolean getHasVerticalButtons() {
            return hasVerticalButtons;
        }

        /**
         * Backed by the field read from the sponsored key, despite the Is in the accessor name.
         */
        public boolean getIsSponsored() {
            return sponsored;
        }

        public String getStoryName() {
            return storyName;
        }

        public String getStoryVersion() {
            return storyVersion;
        }

        public String getUrl() {
            return url;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHasVerticalButtons(boolean hasVerticalButtons) {
            this.hasVerticalButtons = hasVerticalButtons;
        }

        public void setIsSponsored(boolean sponsored) {
            this.sponsored = sponsored;
        }

        public void setStoryName(String storyName) {
            this.storyName = storyName;
        }

        public void setStoryVersion(String storyVersion) {
            this.storyVersion = storyVersion;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * One answer with its id, title, type, url and success message; as a non-static inner
         * class, each instance is tied to an enclosing NewsBehaviour.
         */
        public class Answer implements Serializable {

            @SerializedName("answer_id")
            @Expose
            private String answerId;

            @SerializedName("success_message")
            @Expose
            private String successMessage;

            @Expose
            private String title;

            @Expose
            private String type;

            @Expose
            private String url;

            public String getAnswerId() {
                return answerId;
            }

            public String getSuccessMessage() {
                return successMessage;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setAnswerId(String answerId) {
                this.answerId = answerId;
            }

            public void setSuccessMessage(String successMessage) {
                this.successMessage = successMessage;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Holds only display data: title, subtitle and the category's title, icon and colour.
     */
    public static class NewsView implements Serializable {

        /**
         * Read from the category_color key, so the JSON key and the Java name differ.
         */
        @SerializedName("category_color")
        @Expose
        private String categoryBackground;

        @SerializedName("category_icon")
        @Expose
        private String categoryIcon;

        @SerializedName("category_title")
        @Expose
        private String categoryTitle;

        @Expose
        private String subtitle;

        @Expose
        private String title;

        public String getCategoryBackground() {
            return categoryBackground;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setCategoryBackground(String categoryBackground) {
            this.categoryBackground = categoryBackground;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
