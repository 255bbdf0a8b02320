/*
 * Reuses SegmentedQuestion for its answers and state. It differs only in the view model that
 * newInstance builds and in how it is read from JSON. Its deserializer first parses the element as
 * a plain SegmentedQuestion and then copies that question's fields into a new
 * InlineSegmentedQuestion.
 */
package com.tools.library.data.model.question;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.tools.library.data.model.item.Answer;
import com.tools.library.data.model.item.ExplanationState;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;
import com.tools.library.viewModel.question.InlineSegmentedQuestionViewModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/** A segmented question shown with its answers in one line beside the title. */
public class InlineSegmentedQuestion extends SegmentedQuestion {
    public InlineSegmentedQuestion(String id, String title, String explanation, boolean isHidden,
                                   ExplanationState explanationState, List<Answer> answerArray,
                                   String defaultAnswer, List<HashMap<String, Object>> visibleOn,
                                   String groupId) {
        super(id, title, explanation, isHidden, explanationState, answerArray, defaultAnswer, visibleOn, groupId);
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener answerChangedListener) {
        // Picks the inline view model; all answer handling stays with SegmentedQuestion.
        return new InlineSegmentedQuestionViewModel(context, this, answerChangedListener);
    }

    public static class InlineSegmentedQuestionDeserializer implements JsonDeserializer<InlineSegmentedQuestion> {
        @Override
        public InlineSegmentedQuestion deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Delegates the parsing, so an inline question has the same JSON format as a segmented
            // one.
            SegmentedQuestion q = new SegmentedQuestionDeserializer().deserialize(json, typeOfT, context);
            // The parsed question's current answer id is passed as the default answer, so the new
            // question starts on the same answer.
            return new InlineSegmentedQuestion(q.getId(), q.getTitle(), q.getExplanation(), q.isHidden(),
                    q.getExplanationState(), q.getAnswerArray(),
                    q.getAnswerId(), q.getItemVisibleOn(), q.getGroupId());
        }
    }
}
