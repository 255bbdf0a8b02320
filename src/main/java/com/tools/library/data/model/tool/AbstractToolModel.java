package com.tools.library.data.model.tool;

import com.tools.library.data.model.item.ActionItemModel;
import com.tools.library.data.model.item.IItemModel;
import com.tools.library.data.model.item.ResultItemModel;
import com.tools.library.data.model.item.Section;
import com.tools.library.data.model.item.Sections;
import com.tools.library.data.model.item.TableItemModel;
import com.tools.library.data.model.item.TextItemModel;
import com.tools.library.data.model.item.TimelineItemModel;
import com.tools.library.data.model.question.AbstractQuestionModel;
import com.tools.library.data.model.question.BooleanGalleryQuestionModel;
import com.tools.library.data.model.question.DateQuestion;
import com.tools.library.data.model.question.DropdownQuestion;
import com.tools.library.data.model.question.MeasurementQuestion;
import com.tools.library.data.model.question.NumberQuestion;
import com.tools.library.data.model.question.SegmentedQuestion;
import com.tools.library.data.model.question.ToolLinkQuestion;
import com.tools.library.data.model.question.YesNoQuestion;
import com.tools.library.data.model.question.interfaces.IAnswerable;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A calculator: the sections of items built from the tool's JSON spec, and the score or result id
 * that {@link #calculate()} works out from the answers. The typed getters find an item by its id
 * in any section (null when missing; another type throws, as a broken spec should).
 */
public abstract class AbstractToolModel implements Serializable {
    protected String toolId;
    protected LinkedHashMap<String, Section> sections;
    protected Double mScore;
    protected String resultID;
    private String subtoolCalledFrom;

    public AbstractToolModel(String toolID, Sections sections) {
        this.toolId = toolID;
        this.sections = sections.getSections();
    }

    /**
     * Works out the score (or result id) from the current answers. By default: applies the
     * visibility rules, then the score is the sum of the shown answers. Models override it, and
     * some (IPSS, Mavenclad, ToolFrameworkTest) call it as super.calculate(); models that do their
     * work in their own methods (BMI, Still, RecurrentFevers, VascularAge) keep it.
     */
    public void calculate() {
        updateQuestionVisibility();
        setScore(sumShownAnswers());
    }

    public String getToolId() {
        return toolId;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    public LinkedHashMap<String, Section> getSections() {
        return sections;
    }

    public Double getScore() {
        return mScore;
    }

    public void setScore(Double score) {
        mScore = score;
    }

    public String getResultID() {
        return resultID;
    }

    public void setResultID(String resultID) {
        this.resultID = resultID;
    }

    public String getSubtoolCalledFrom() {
        return subtoolCalledFrom;
    }

    public void setSubtoolCalledFrom(String subtoolCalledFrom) {
        this.subtoolCalledFrom = subtoolCalledFrom;
    }

    /** The section with this id; null when the tool has none. */
    public Section getSection(String id) {
        return sections.get(id);
    }

    /** The items of every section from the tool's spec (not the generated headers, dividers and footers), by id, in order. */
    public LinkedHashMap<String, IItemModel> getQuestionItems() {
        LinkedHashMap<String, IItemModel> items = new LinkedHashMap<>();
        for (Section section : sections.values()) items.putAll(section.getSectionQuestionsMap());
        return items;
    }

    /**
     * The shown, answered questions as "id:value" pairs joined by ";", for the tool-state analytics
     * event; empty when no question is answered.
     */
    public String getAnswersString() {
        StringBuilder answers = new StringBuilder();
        for (IItemModel item : getQuestionItems().values()) {
            if (item instanceof AbstractQuestionModel) {
                AbstractQuestionModel question = (AbstractQuestionModel) item;
                if (!question.isHidden() && question.isAnswered()) {
                    if (answers.length() > 0) answers.append(';');
                    answers.append(question.getId()).append(':').append(question.getValue());
                }
            }
        }
        return answers.toString();
    }

    /** The item with this id in any section; null when the tool has none. */
    public IItemModel getItem(String id) {
        for (Section section : sections.values()) {
            IItemModel item = section.getSectionObjectsMap().get(id);
            if (item != null) return item;
        }
        return null;
    }

    public AbstractQuestionModel getQuestion(String id) {
        return (AbstractQuestionModel) getItem(id);
    }

    public YesNoQuestion getBoolean(String id) {
        return (YesNoQuestion) getItem(id);
    }

    public SegmentedQuestion getSegmented(String id) {
        return (SegmentedQuestion) getItem(id);
    }

    public NumberQuestion getNumber(String id) {
        return (NumberQuestion) getItem(id);
    }

    public DropdownQuestion getDropdown(String id) {
        return (DropdownQuestion) getItem(id);
    }

    public DateQuestion getDate(String id) {
        return (DateQuestion) getItem(id);
    }

    public ToolLinkQuestion getLink(String id) {
        return (ToolLinkQuestion) getItem(id);
    }

    public MeasurementQuestion getMeasurement(String id) {
        return (MeasurementQuestion) getItem(id);
    }

    public BooleanGalleryQuestionModel getBooleanGallery(String id) {
        return (BooleanGalleryQuestionModel) getItem(id);
    }

    public TextItemModel getText(String id) {
        return (TextItemModel) getItem(id);
    }

    public ResultItemModel getResult(String id) {
        return (ResultItemModel) getItem(id);
    }

    public TimelineItemModel getTimeline(String id) {
        return (TimelineItemModel) getItem(id);
    }

    public TableItemModel getTable(String id) {
        return (TableItemModel) getItem(id);
    }

    public ActionItemModel getAction(String id) {
        return (ActionItemModel) getItem(id);
    }

    /** The result a model classifies its answers into (its own constants); -1 when it has none. */
    public int getResult() {
        return -1;
    }

    /** Sum of the values of these questions; unanswered ones count 0. */
    public double sumList(List<? extends AbstractQuestionModel> questions) {
        double sum = 0;
        for (AbstractQuestionModel question : questions) {
            Double value = question.getValue();
            if (value != null) sum += value;
        }
        return sum;
    }

    /** Sum of the values of the questions that are shown and answered. */
    public double sumShownAnswers() {
        double sum = 0;
        for (Section section : sections.values()) {
            for (IItemModel item : section.getSectionQuestionsMap().values()) {
                if (item instanceof AbstractQuestionModel && !item.isHidden()) {
                    Double value = ((AbstractQuestionModel) item).getValue();
                    if (value != null) sum += value;
                }
            }
        }
        return sum;
    }

    /**
     * Shows each item whose visibleOn rules (its own and its section's) hold, hides the others,
     * then hides the sections left with no shown question.
     */
    public void updateQuestionVisibility() {
        for (Section section : sections.values()) {
            boolean hasRules = section.getVisibleOn() != null;
            for (IItemModel item : section.getSectionQuestionsMap().values()) {
                if (item.getItemVisibleOn() != null || item.getSectionVisibleOn() != null) {
                    item.setIsHidden(!questionShouldBeVisible(item));
                    hasRules = true;
                }
            }
            if (hasRules) section.calculateSectionVisibility();
        }
    }

    /**
     * An item is visible when each of its rule lists (item and section) is absent or has at least
     * one rule that holds. A rule is {"id": question id, "answers": [answer ids]} and holds when
     * that question's current answer id is in the list; with {"id", "isAnswered": true|false}
     * it holds when the question's answered state matches.
     */
    public boolean questionShouldBeVisible(IItemModel question) {
        return rulesHold(question.getItemVisibleOn()) && rulesHold(question.getSectionVisibleOn());
    }

    private boolean rulesHold(List<HashMap<String, Object>> rules) {
        if (rules == null || rules.isEmpty()) return true;
        for (HashMap<String, Object> rule : rules) {
            if (ruleHolds(rule)) return true;
        }
        return false;
    }

    private boolean ruleHolds(HashMap<String, Object> rule) {
        IItemModel target = getItem(String.valueOf(rule.get("id")));
        if (!(target instanceof AbstractQuestionModel)) return false;
        AbstractQuestionModel question = (AbstractQuestionModel) target;
        if (rule.get("isAnswered") instanceof Boolean) {
            return question.isAnswered() == (Boolean) rule.get("isAnswered");
        }
        Object answers = rule.get("answers");
        if (answers instanceof Collection && question instanceof IAnswerable) {
            return ((Collection<?>) answers).contains(((IAnswerable) question).getAnswerId());
        }
        return false;
    }
}
