/*
 * Narrows a segmented question to two answers, index 0 for yes and index 1 for no. It builds its
 * answer list from the spec, or failing that a default pair with ids "yes" and "no". All answer
 * state, default-answer handling and value lookup stay in SegmentedQuestion.
 */
package com.tools.library.data.model.question;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tools.library.data.model.item.Answer;
import com.tools.library.data.model.item.ExplanationState;
import com.tools.library.utils.DeserializeUtils;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;
import com.tools.library.viewModel.question.YesNoQuestionViewModel;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A yes/no question: the first answer is the positive one ("yes"), the second the negative ("no").
 * The spec may give both answers; otherwise yes is worth its "points" (1 when absent) and no 0.
 */
public class YesNoQuestion extends SegmentedQuestion {
    /**
     * Ids of the built answers; a spec defaultAnswer of "yes" or "no" selects them through reset.
     */
    public static final String YES = "yes";
    public static final String NO = "no";

    public YesNoQuestion(String id, String title, String explanation, boolean isHidden,
                         ExplanationState explanationState, List<Answer> answerArray,
                         String defaultAnswer, List<HashMap<String, Object>> visibleOn,
                         String groupId) {
        super(id, title, explanation, isHidden, explanationState, answerArray, defaultAnswer, visibleOn, groupId);
    }

    public boolean isPositive() {
        // Compares with a boxed 0 so that an unanswered (null) index gives false without unboxing;
        // "no" and unanswered both read as not positive.
        return Integer.valueOf(0).equals(getAnswerIndex());
    }

    public String getPositiveString() {
        return getAnswerArray().get(0).getTitle();
    }

    public String getNegativeString() {
        // Needs a second answer, which yesNoAnswers always supplies.
        return getAnswerArray().get(1).getTitle();
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener answerChangedListener) {
        return new YesNoQuestionViewModel(context, this, answerChangedListener);
    }

    public static List<Answer> yesNoAnswers(JsonObject o) {
        List<Answer> answers = DeserializeUtils.Companion.getJsonAnswersArray(o);
        // The spec's answers are used only when there are exactly two; a list of one or three is
        // dropped in favour of the built pair.
        if (answers != null && answers.size() == 2) return answers;
        Double points = DeserializeUtils.Companion.getJsonDouble("points", o);
        // For example, "points": 2.5 gives yes 2.5 and no 0.0, and no points gives yes 1.0.
        // Arrays.asList makes a fixed-size list.
        return Arrays.asList(new Answer(YES, "Yes", points == null ? 1.0 : points), new Answer(NO, "No", 0.0));
    }

    public static class YesNoQuestionDeserializer implements JsonDeserializer<YesNoQuestion> {
        @Override
        public YesNoQuestion deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject o = json.getAsJsonObject();
            // Unlike the segmented deserializer, this never refuses a spec for lacking answers,
            // since yesNoAnswers always returns two.
            return new YesNoQuestion(DeserializeUtils.Companion.getJsonString("id", o),
                    DeserializeUtils.Companion.getJsonString("title", o),
                    DeserializeUtils.Companion.getExplanation(o),
                    DeserializeUtils.Companion.getJsonBoolean("isHidden", o),
                    DeserializeUtils.Companion.getExplanationState(o), yesNoAnswers(o),
                    DeserializeUtils.Companion.getJsonString("defaultAnswer", o),
                    DeserializeUtils.Companion.getJsonVisibleOn(o),
                    DeserializeUtils.Companion.getJsonString("groupID", o));
        }
    }
}
