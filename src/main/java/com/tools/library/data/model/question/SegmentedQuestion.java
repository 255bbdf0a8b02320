/*
 * Holds a single-choice question whose whole state is one index into a fixed answer list. Every
 * getter reads the answer, title, id or points through that index, and null means unanswered. The
 * index is set by position (setAnswerIndex), by answer id (setAnswerId, which reset also uses to
 * restore the spec's default) or by points (setValue), and each path stores null rather than a bad
 * index. The nested Gson deserializer reads the spec object and refuses one without answers.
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
import com.tools.library.data.model.question.interfaces.IAnswerable;
import com.tools.library.utils.DeserializeUtils;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;
import com.tools.library.viewModel.question.SegmentedQuestionViewModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * A question with one choice out of a row of answers; its value is the chosen answer's points.
 * Unanswered (value null) until a choice is made, unless the spec names a default answer.
 */
public class SegmentedQuestion extends AbstractQuestionModel implements IAnswerable {
    /**
     * The answer list is kept as given, not copied; every index stored in answerIndex points into
     * it.
     */
    private final List<Answer> answerArray;
    private final String defaultAnswer;
    /**
     * Null when unanswered; otherwise a valid position in answerArray, which the getters rely on
     * without a range check.
     */
    private Integer answerIndex;

    public SegmentedQuestion(String id, String title, String explanation, boolean isHidden,
                             ExplanationState explanationState, List<Answer> answerArray,
                             String defaultAnswer, List<HashMap<String, Object>> visibleOn,
                             String groupId) {
        super(id, title, explanation, isHidden, explanationState, visibleOn, groupId);
        this.answerArray = answerArray;
        this.defaultAnswer = defaultAnswer;
        // Runs after both fields are set, because setAnswerId walks answerArray and looks up
        // defaultAnswer, so calling it earlier would hit a null list. A null or unmatched default
        // leaves the question unanswered.
        reset();
    }

    @Override
    public Integer getAnswerIndex() {
        return answerIndex;
    }

    @Override
    public void setAnswerIndex(Integer answerIndex) {
        // Out-of-range input clears the answer instead of being stored: with three answers, 3 or
        // -1 both give null, while 2 selects the last.
        this.answerIndex = answerIndex == null || answerIndex < 0 || answerIndex >= answerArray.size()
                ? null : answerIndex;
    }

    /** Selects the answer with this id; null or an unknown id clears the answer. */
    public void setAnswerId(String answerId) {
        Integer index = null;
        for (int i = 0; i < answerArray.size(); i++) {
            // There is no break, so if two answers share an id the later one wins.
            if (answerArray.get(i).getId().equals(answerId)) index = i;
        }
        answerIndex = index;
    }

    @Override
    public Answer getCurrentAnswer() {
        return answerIndex == null ? null : answerArray.get(answerIndex);
    }

    @Override
    public String getAnswerTitle() {
        return answerIndex == null ? null : answerArray.get(answerIndex).getTitle();
    }

    @Override
    public String getAnswerId() {
        return answerIndex == null ? null : answerArray.get(answerIndex).getId();
    }

    @Override
    public List<Answer> getAnswerArray() {
        return answerArray;
    }

    @Override
    public Double getValue() {
        return answerIndex == null ? null : answerArray.get(answerIndex).getPoints();
    }

    /** Selects the first answer worth these points; null clears the answer. */
    @Override
    public void setValue(Double value) {
        // Cleared first so that a value matching no answer leaves the question unanswered rather
        // than on its old choice.
        answerIndex = null;
        if (value == null) return;
        for (int i = 0; i < answerArray.size(); i++) {
            if (answerArray.get(i).getPoints() == value) {
                answerIndex = i;
                return;
            }
        }
    }

    @Override
    public boolean isAnswered() {
        return answerIndex != null;
    }

    @Override
    public void reset() {
        setAnswerId(defaultAnswer);
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener answerChangedListener) {
        return new SegmentedQuestionViewModel(context, this, answerChangedListener);
    }

    public static class SegmentedQuestionDeserializer implements JsonDeserializer<SegmentedQuestion> {
        @Override
        public SegmentedQuestion deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject o = json.getAsJsonObject();
            List<Answer> answers = DeserializeUtils.Companion.getJsonAnswersArray(o);
            // A spec without answers is refused here, with the question's id in the message.
            if (answers == null) throw new JsonParseException("Segmented question '" + DeserializeUtils.Companion.getJsonString("id", o) + "' has no answers.");
            // The spec's group key is spelled "groupID"; the default answer is read as an answer
            // id and applied by the constructor's reset.
            return new SegmentedQuestion(DeserializeUtils.Companion.getJsonString("id", o),
                    DeserializeUtils.Companion.getJsonString("title", o),
                    DeserializeUtils.Companion.getExplanation(o),
                    DeserializeUtils.Companion.getJsonBoolean("isHidden", o),
                    DeserializeUtils.Companion.getExplanationState(o), answers,
                    DeserializeUtils.Companion.getJsonString("defaultAnswer", o),
                    DeserializeUtils.Companion.getJsonVisibleOn(o),
                    DeserializeUtils.Companion.getJsonString("groupID", o));
        }
    }
}
