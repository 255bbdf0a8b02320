/*
 * Stores up to six raw measurement values in a fixed array alongside a single answer, and getValue
 * reports that answer. The answer is not computed here but set from outside, through setAnswer or
 * setValue. reset clears both the answer and every stored measurement.
 */
package com.tools.library.data.model.question;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.library.data.model.item.ExplanationState;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;
import com.tools.library.viewModel.question.MeasurementQuestionViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * Up to three measurements (each with a left and right value, ids 0 to 5) whose answer is the
 * value that the view model pushes (e.g. their mean).
 */
public class MeasurementQuestion extends AbstractQuestionModel {
    private final String hint;
    private final boolean isDecimal;
    private final Integer maxLength;
    private final Double maxValue;
    private final int numOfMeasurements;
    /**
     * Always six slots, whatever numOfMeasurements is; slot ids run from 0 to 5.
     */
    private final Double[] measurements = new Double[6];
    private Double answer;

    public MeasurementQuestion(String id, String title, String explanation, boolean isHidden,
                               ExplanationState explanationState, List<HashMap<String, Object>> visibleOn,
                               String groupId, String hint, boolean isDecimal, Integer maxLength,
                               Double maxValue, int numOfMeasurements) {
        super(id, title, explanation, isHidden, explanationState, visibleOn, groupId);
        this.hint = hint;
        this.isDecimal = isDecimal;
        this.maxLength = maxLength;
        this.maxValue = maxValue;
        this.numOfMeasurements = numOfMeasurements;
    }

    public String getHint() {
        return hint;
    }

    public boolean isDecimal() {
        return isDecimal;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public int getNumOfMeasurements() {
        return numOfMeasurements;
    }

    public Double getMeasurement(int measurementId) {
        // There is no range check here: an id outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        return measurements[measurementId];
    }

    public void setMeasurement(int measurementId, Double value) {
        // Ids outside 0 to 5 are ignored without error, so unlike getMeasurement this method
        // cannot throw on a stray id.
        if (measurementId >= 0 && measurementId < measurements.length) measurements[measurementId] = value;
    }

    public void setAnswer(Double answer) {
        this.answer = answer;
    }

    @Override
    public Double getValue() {
        return answer;
    }

    @Override
    public void setValue(Double value) {
        // Writes the same field as setAnswer, so the two setters have the same effect.
        answer = value;
    }

    @Override
    public void reset() {
        answer = null;
        // Clearing the stored measurements as well means nothing from the earlier input survives a
        // reset.
        java.util.Arrays.fill(measurements, null);
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener answerChangedListener) {
        return new MeasurementQuestionViewModel(context, this, answerChangedListener);
    }
}
