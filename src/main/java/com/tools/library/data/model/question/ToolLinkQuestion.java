/*
 * Models a question whose answer comes from running another tool. It keeps fixed link settings
 * (target tool id, label, icon, presentation mode, push, return and save flags, table items and a
 * string-to-number map) plus the state handed back by that tool. setToolState stores the returned
 * tool, takes its score as the numeric value and copies the score text, result title and activity
 * level from the result bar; getExplanation then shows that title. reset drops all returned state
 * while the link settings stay.
 */
package com.tools.library.data.model.question;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.library.data.model.ResultBarModel;
import com.tools.library.data.model.item.ExplanationState;
import com.tools.library.data.model.item.Result;
import com.tools.library.data.model.tool.AbstractToolModel;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A question answered by another tool: a tap opens the linked tool, and its saved result (score,
 * result title and activity level) comes back as this question's answer.
 */
public class ToolLinkQuestion extends AbstractQuestionModel {
    /** How the linked tool's result shows on the question. */
    public enum ScorePresentation {
        /**
         * SCORE is what the constructor falls back to when no mode is given.
         */
        NONE, SCORE, TITLE, SCORE_AND_TITLE, TABLE
    }

    private final String linkedToolID;
    private final String linkedToolAbbreviatedTitle;
    private final String icon;
    private final ScorePresentation scorePresentationMode;
    private final boolean canPushResult;
    private final boolean canReturnResult;
    private final boolean hasSaveButton;
    private final List<Result> linkedTableItems;
    private final Map<String, Double> updateQuestions;
    /**
     * Set from outside and left unchanged by reset.
     */
    private String subtoolCalledFrom;
    /**
     * The returned tool's model; null until setToolState receives one, and again after reset.
     */
    private AbstractToolModel toolState;
    /**
     * Text form of the score as shown on the result bar, kept apart from the numeric value;
     * setValue changes only value, so the two can differ.
     */
    private String linkedScore;
    private String linkedResultTitle;
    private String linkedActivityLevel;
    /**
     * Numeric answer read by getValue; set from the linked tool's score or directly through
     * setValue.
     */
    private Double value;

    public ToolLinkQuestion(String id, String title, String explanation, boolean isHidden,
                            ExplanationState explanationState, List<HashMap<String, Object>> visibleOn,
                            String groupId, String linkedToolID, String linkedToolAbbreviatedTitle,
                            String icon, ScorePresentation scorePresentationMode, boolean canPushResult,
                            boolean canReturnResult, boolean hasSaveButton, List<Result> linkedTableItems,
                            Map<String, Double> updateQuestions) {
        super(id, title, explanation, isHidden, explanationState, visibleOn, groupId);
        this.linkedToolID = linkedToolID;
        this.linkedToolAbbreviatedTitle = linkedToolAbbreviatedTitle;
        this.icon = icon;
        // A null mode falls back to SCORE, so getScorePresentationMode never returns null.
        this.scorePresentationMode = scorePresentationMode == null ? ScorePresentation.SCORE : scorePresentationMode;
        this.canPushResult = canPushResult;
        this.canReturnResult = canReturnResult;
        this.hasSaveButton = hasSaveButton;
        this.linkedTableItems = linkedTableItems;
        this.updateQuestions = updateQuestions;
    }

    public String getLinkedToolID() {
        return linkedToolID;
    }

    public String getLinkedToolAbbreviatedTitle() {
        return linkedToolAbbreviatedTitle;
    }

    public String getIcon() {
        return icon;
    }

    public ScorePresentation getScorePresentationMode() {
        return scorePresentationMode;
    }

    public boolean canPushResult() {
        return canPushResult;
    }

    public boolean canReturnResult() {
        return canReturnResult;
    }

    public boolean hasSaveButton() {
        return hasSaveButton;
    }

    public List<Result> getLinkedTableItems() {
        return linkedTableItems;
    }

    public Map<String, Double> getUpdateQuestions() {
        return updateQuestions;
    }

    public String getSubtoolCalledFrom() {
        return subtoolCalledFrom;
    }

    public void setSubtoolCalledFrom(String subtoolCalledFrom) {
        this.subtoolCalledFrom = subtoolCalledFrom;
    }

    public AbstractToolModel getToolState() {
        return toolState;
    }

    /** Keeps the linked tool's state and takes its score and result as this question's answer. */
    public void setToolState(AbstractToolModel toolState, ResultBarModel resultBarModel) {
        this.toolState = toolState;
        // A null tool clears the value; otherwise the value is the tool's score, which is itself
        // null until that tool has set one.
        value = toolState == null ? null : toolState.getScore();
        // Without a result bar, the earlier score text, title and activity level stay as they
        // were; only the tool and the value change.
        if (resultBarModel != null) {
            linkedScore = resultBarModel.getScore();
            linkedResultTitle = resultBarModel.getTitle();
            linkedActivityLevel = resultBarModel.getActivityLevel();
        }
    }

    public String getLinkedScore() {
        return linkedScore;
    }

    public void setLinkedScore(String linkedScore) {
        this.linkedScore = linkedScore;
    }

    public String getLinkedResultTitle() {
        return linkedResultTitle;
    }

    /** Once the linked tool has returned, its result title stands in for the explanation. */
    @Override
    public String getExplanation() {
        // Takes over as soon as a result title is stored; once reset clears it, the spec's
        // explanation shows again.
        return linkedResultTitle != null ? linkedResultTitle : super.getExplanation();
    }

    public String getLinkedActivityLevel() {
        return linkedActivityLevel;
    }

    @Override
    public Double getValue() {
        return value;
    }

    @Override
    public void setValue(Double value) {
        this.value = value;
    }

    @Override
    public void reset() {
        // Clears every field that setToolState or setLinkedScore writes; the final link settings
        // and subtoolCalledFrom are kept.
        toolState = null;
        value = null;
        linkedScore = null;
        linkedResultTitle = null;
        linkedActivityLevel = null;
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener answerChangedListener) {
        return new ToolLinkQuestionViewModel(context, this, answerChangedListener);
    }
}
