/*
 * Holds the state that every tool question shares and leaves the answer itself to subclasses. Each
 * subclass stores its answer in its own way and exposes it through getValue and setValue.
 * isAnswered, reset and the IItemModel and IExpandable accessors work on top of that. The item's
 * own visibility rules come in through the constructor, while the section id and the section
 * visibility rules start null and are set later through their setters. getAnswerIndex helps
 * subclasses that keep their answer as an index into a list of Answer objects.
 */
package com.tools.library.data.model.question;

import com.tools.library.data.model.item.Answer;
import com.tools.library.data.model.item.ExplanationState;
import com.tools.library.data.model.item.IExpandable;
import com.tools.library.data.model.item.IItemModel;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;

import java.util.HashMap;
import java.util.List;

/**
 * Base of every question of a tool: the fields the JSON spec gives each question (id, title,
 * explanation, hidden flag, visibleOn rules, group) and the numeric value the tool models read.
 */
public abstract class AbstractQuestionModel implements IItemModel, IExpandable {
    private final String id;
    private String title;
    private String explanation;
    private boolean isHidden;
    private ExplanationState explanationState;
    /**
     * The visibility rules of the item itself, taken from the constructor's visibleOn; those of
     * its enclosing section are kept apart in sectionVisibleOn.
     */
    private List<HashMap<String, Object>> itemVisibleOn;
    private List<HashMap<String, Object>> sectionVisibleOn;
    /**
     * No constructor sets this, so it stays null until setSectionId is called.
     */
    private String sectionId;
    private final String groupId;
    /**
     * Defaults to NONE, since no constructor takes a corner position.
     */
    private ItemRoundedCornerPosition roundedCornerPosition = ItemRoundedCornerPosition.NONE;
    /** The answer id that a JavaScript tool reports for the result bar. */
    private String resultBarAnswerID;

    public AbstractQuestionModel(String id, String title, String explanation, boolean isHidden,
                                 ExplanationState explanationState,
                                 List<HashMap<String, Object>> visibleOn, String groupId) {
        this.id = id;
        this.title = title;
        this.explanation = explanation;
        this.isHidden = isHidden;
        // A missing explanation state falls back to COLLAPSED, so getExplanationState only returns
        // null if setExplanationState is later given null.
        this.explanationState = explanationState == null ? ExplanationState.COLLAPSED : explanationState;
        this.itemVisibleOn = visibleOn;
        this.groupId = groupId;
    }

    /** The numeric answer (points, number or date value); null while unanswered. */
    public abstract Double getValue();

    public abstract void setValue(Double value);

    public boolean isAnswered() {
        // A question counts as answered as soon as it has a numeric value; subclasses whose answer
        // is not a number, such as the gallery questions, override this.
        return getValue() != null;
    }

    /** Puts the question back to its default answer. */
    public abstract void reset();

    /** Index of the answer with the given id; the first answer when the id is null or unknown. */
    protected int getAnswerIndex(List<Answer> answers, String answerId) {
        // Example: with answers a, b, c and the id b the loop returns 1; a null id, an id that is
        // not in the list, or an empty list all give 0.
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getId().equals(answerId)) return i;
        }
        return 0;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    @Override
    public ExplanationState getExplanationState() {
        return explanationState;
    }

    @Override
    public void setExplanationState(ExplanationState explanationState) {
        this.explanationState = explanationState;
    }

    public String getGroupId() {
        return groupId;
    }

    public ItemRoundedCornerPosition getRoundedCornerPosition() {
        return roundedCornerPosition;
    }

    public void setRoundedCornerPosition(ItemRoundedCornerPosition roundedCornerPosition) {
        this.roundedCornerPosition = roundedCornerPosition;
    }

    public String getResultBarAnswerID() {
        return resultBarAnswerID;
    }

    public void setResultBarAnswerID(String resultBarAnswerID) {
        this.resultBarAnswerID = resultBarAnswerID;
    }

    @Override
    public List<HashMap<String, Object>> getItemVisibleOn() {
        return itemVisibleOn;
    }

    @Override
    public void setItemVisibleOn(List<HashMap<String, Object>> itemVisibleOn) {
        this.itemVisibleOn = itemVisibleOn;
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

    @Override
    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public List<HashMap<String, Object>> getSectionVisibleOn() {
        return sectionVisibleOn;
    }

    @Override
    public void setSectionVisibleOn(List<HashMap<String, Object>> sectionVisibleOn) {
        this.sectionVisibleOn = sectionVisibleOn;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    @Override
    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
