/*
 * Presents a question that links to another tool and shows what came back from it. Bindable
 * getters derive the score, explanation, icon, table items, colours and several visibilities from
 * the ToolLinkQuestion and its score presentation mode. setToolState and setAnswer write results
 * into the model and then fire the property changes that make those getters be reread;
 * setToolState also notifies the answer listener in every case. onLinkClick publishes an OpenTool
 * request carrying this view model on the shared OpenToolSubject.
 */
package com.tools.library.viewModel.question;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.tools.library.BR;
import com.tools.library.app.rx_subjects.OpenToolSubject;
import com.tools.library.app.rx_subjects.rx_objects.OpenTool;
import com.tools.library.data.model.ResultBarModel;
import com.tools.library.data.model.item.Result;
import com.tools.library.data.model.question.ToolLinkQuestion;
import com.tools.library.data.model.tool.AbstractToolModel;
import com.tools.library.utils.ColorUtil;
import com.tools.library.utils.StringUtil;
import com.tools.library.utils.ViewUtil;
import com.tools.library.viewModel.AnswerChangedListener;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Map;

public class ToolLinkQuestionViewModel extends AbstractQuestionViewModel<ToolLinkQuestion> {

    public ToolLinkQuestionViewModel(Context context, ToolLinkQuestion model,
                                     AnswerChangedListener answerChangedListener) {
        super(context, model, answerChangedListener);
    }

    // region GETTER AND SETTERS

    public boolean canPushResult() {return getModel().canPushResult(); }

    public boolean canReturnResult() {
        return getModel().canReturnResult();
    }

    public boolean hasSaveButton() {
        return getModel().hasSaveButton();
    }

    public ToolLinkQuestion.ScorePresentation getScorePresentationMode(){
        return getModel().getScorePresentationMode();
    }

    @Bindable
    public String getIcon() {
        return getModel().getIcon();
    }

    /**
     * This method returns a visibility constant from {@link android.view.View  View}
     */
    @SuppressWarnings("unused")
    @Bindable
    public int getScoreResultVisibility() {

        // && binds tighter than ||, so the block is hidden when both score and explanation are
        // empty or when the mode is NONE; a score of "12" in SCORE mode shows it.
        return TextUtils.isEmpty(getLinkedScore()) && TextUtils.isEmpty(getExplanationText())
                || getScorePresentationMode() == ToolLinkQuestion.ScorePresentation.NONE ? View.GONE : View.VISIBLE;
    }

    /**
     * This method returns a visibility constant from {@link android.view.View  View}
     */
    @SuppressWarnings("unused")
    @Bindable
    public int getNumberScoreVisibility() {

        // The number shows only in SCORE or SCORE_AND_TITLE mode and only with a non-empty score.
        return !TextUtils.isEmpty(getLinkedScore()) &&
                (getScorePresentationMode() == ToolLinkQuestion.ScorePresentation.SCORE
                        || getScorePresentationMode() == ToolLinkQuestion.ScorePresentation.SCORE_AND_TITLE)?
                View.VISIBLE : View.GONE;
    }

    /**
     * This method returns a visibility constant from {@link android.view.View  View}
     */
    @SuppressWarnings("unused")
    @Bindable
    public int getTextScoreVisibility() {

        // The explanation shows inside the score area in TITLE or SCORE_AND_TITLE mode when it is
        // not empty.
        return !TextUtils.isEmpty(getExplanationText()) &&
                (getScorePresentationMode() == ToolLinkQuestion.ScorePresentation.SCORE_AND_TITLE
                        || getScorePresentationMode() == ToolLinkQuestion.ScorePresentation.TITLE)?
                View.VISIBLE : View.GONE;
    }

    /**
     * This method returns a visibility constant from {@link android.view.View  View}
     */
    @SuppressWarnings("unused")
    @Bindable
    public int getExplanationVisibility() {
        // In NONE mode the score area is hidden, so a non-empty explanation appears here on its
        // own instead.
        return !TextUtils.isEmpty(getExplanationText()) &&
                getScorePresentationMode() == ToolLinkQuestion.ScorePresentation.NONE ?
                View.VISIBLE : View.GONE;
    }

    /**
     * This method returns a visibility constant from {@link android.view.View  View}
     */
    @SuppressWarnings("unused")
    @Bindable
    public int getLeftArrowVisibility() {

        // The arrow appears only with no score, no table items, and either NONE mode or no
        // explanation.
        return TextUtils.isEmpty(getLinkedScore()) &&
                (getScorePresentationMode() == ToolLinkQuestion.ScorePresentation.NONE
                        || TextUtils.isEmpty(getExplanationText()))
                && getLinkedTableItems() == null
                        ?
                        View.VISIBLE : View.GONE;
    }

    @Bindable
    public List<Result> getLinkedTableItems(){
        return ((ToolLinkQuestion) getModel()).getLinkedTableItems();
    }

    @Bindable
    public String getLinkedScore(){
        return getModel().getLinkedScore();
    }

    public String getSubtoolCalledFrom(){
        return getModel().getSubtoolCalledFrom();
    }

    public String getLinkedToolID(){ return getModel().getLinkedToolID(); }

    public Map<String,Double> getUpdateQuestions(){
        return ((ToolLinkQuestion) getModel()).getUpdateQuestions();
    }

    public AbstractToolModel getToolState(){
        return getModel().getToolState();
    }

    public void setToolState(AbstractToolModel subtool, ResultBarModel resultBarModel){


        // The model is updated first so the getters reread by the notifications below see the new
        // state.
        getModel().setToolState(subtool, resultBarModel);

        // With no result bar model the bindings are left as they are and only the listener is
        // notified.
        if (resultBarModel != null) {
            switch (getModel().getScorePresentationMode()) {

                case SCORE_AND_TITLE:

                    notifyPropertyChanged(BR.explanationText);
                    notifyPropertyChanged(BR.explanationVisibility);
                    notifyPropertyChanged(BR.activityPrimaryColor);
                    notifyPropertyChanged(BR.activityAccentColor);

                    updateAllVisibility();

                    break;

                // SCORE mode refreshes the score, explanation, colours and the visibility
                // bindings.
                case SCORE:

                    notifyPropertyChanged(BR.linkedScore);
                    notifyPropertyChanged(BR.activityPrimaryColor);
                    notifyPropertyChanged(BR.activityAccentColor);
                    notifyPropertyChanged(BR.explanationText);

                    updateAllVisibility();
                    break;

                // TABLE mode refreshes the table, title and icon but no colours or visibilities.
                case TABLE:

                    notifyPropertyChanged(BR.linkedTableItems);
                    notifyPropertyChanged(BR.title);
                    notifyPropertyChanged(BR.icon);

                    break;
                case NONE:

                    break;
                // Any other mode, such as TITLE, refreshes the explanation, the colours and every
                // visibility.
                default:

                    notifyPropertyChanged(BR.explanationText);
                    notifyPropertyChanged(BR.activityPrimaryColor);
                    notifyPropertyChanged(BR.activityAccentColor);

                    updateAllVisibility();
                    break;
            }
        }
        // Runs in every case, including a null result bar model.
        getAnswerChangedListener().onAnswerChanged(getId());
    }

    public void setSubtoolCalledFrom(String calledFrom){
        getModel().setSubtoolCalledFrom(calledFrom);
    }

    @Override
    public void setAnswer(Double answer){
        // answer is unboxed, so it must not be null; the score is stored as formatted text.
        getModel().setLinkedScore(StringUtil.formatDecimal(answer.doubleValue()));
        notifyPropertyChanged(BR.linkedScore);
        notifyPropertyChanged(BR.activityPrimaryColor);
        notifyPropertyChanged(BR.activityAccentColor);
    }

    @Bindable
    public int getActivityPrimaryColor() {


        String linkedActivityLevel = getModel().getLinkedActivityLevel();

        // No level, or the NONE level, falls back to the theme primary colour; otherwise the level
        // string is mapped to a colour.
        if (TextUtils.isEmpty(linkedActivityLevel)
                || linkedActivityLevel.equals(ColorUtil.NONE.getColorID())){

            return ContextCompat.getColor(getContext(), ViewUtil.getPrimaryColor(getContext()));
        }

        return ColorUtil.Companion.getColorFromString(getContext(), getModel().getLinkedActivityLevel());
    }

    @Bindable
    public int getActivityAccentColor() {

        String linkedActivityLevel =
                getModel().getLinkedActivityLevel();

        if (TextUtils.isEmpty(linkedActivityLevel)
                || linkedActivityLevel.equals(ColorUtil.NONE.getColorID())) {

            return ContextCompat.getColor(getContext(), ViewUtil.getAccentColor(getContext()));
        }

        // Each known level gives its own colour passed through addAlphaToColor with a factor of
        // 0.15.
        if (linkedActivityLevel.equals(ColorUtil.GREEN.getColorID())){
            return ColorUtil.addAlphaToColor(getContext(), ColorUtil.GREEN.getColor(), 0.15);
        } else if (linkedActivityLevel.equals(ColorUtil.YELLOW.getColorID())){
            return ColorUtil.addAlphaToColor(getContext(), ColorUtil.YELLOW.getColor(), 0.15);
        }else if (linkedActivityLevel.equals(ColorUtil.ORANGE.getColorID())){
            return ColorUtil.addAlphaToColor(getContext(), ColorUtil.ORANGE.getColor(), 0.15);
        }else if (linkedActivityLevel.equals(ColorUtil.RED.getColorID())){
            return ColorUtil.addAlphaToColor(getContext(), ColorUtil.RED.getColor(), 0.15);
        } else if (linkedActivityLevel.equals(ColorUtil.DEEP_RED.getColorID())){
            return ColorUtil.addAlphaToColor(getContext(), ColorUtil.DEEP_RED.getColor(), 0.15);
        }

        // An unrecognised level falls back to the theme accent colour, the same as an empty one.
        return ContextCompat.getColor(getContext(), ViewUtil.getAccentColor(getContext()));
    }

    /**
     * Also fires linkedScore, so callers get the score text refreshed along with the visibilities.
     */
    public void updateAllVisibility(){
        notifyPropertyChanged(BR.leftArrowVisibility);
        notifyPropertyChanged(BR.explanationVisibility);
        notifyPropertyChanged(BR.scoreResultVisibility);
        notifyPropertyChanged(BR.numberScoreVisibility);
        notifyPropertyChanged(BR.textScoreVisibility);
        notifyPropertyChanged(BR.linkedScore);
    }

    // endregion

    // region ONCLICK

    public void onLinkClick(View v){

        // Carries the calling subtool, the linked tool's id and short title, the explanation and
        // this view model, so the receiver holds a reference back to it.
        OpenTool openTool = new OpenTool(getModel().getSubtoolCalledFrom(),
                getModel().getLinkedToolID(), getModel().getLinkedToolAbbreviatedTitle(),
                getModel().getExplanation(), this);

        // Sent through the shared singleton subject; opening the tool is left to its subscribers.
        OpenToolSubject.getInstance().send(openTool);
    }

    // endregion
}
