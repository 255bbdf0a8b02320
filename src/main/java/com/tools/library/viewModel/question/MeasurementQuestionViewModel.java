/*
 * Backs a measurement question with up to three pairs of right and left numeric fields bound
 * through data binding. Each field's text goes through setValue, which parses it, writes it into
 * the MeasurementQuestion at once, notifies the answer listener and pushes the id and value pair
 * into that field's own PublishSubject. Each subject is debounced separately, and on the main
 * thread onDebouncedValue clamps values above the model's maximum and refreshes the matching
 * bindable getter. Focus changes clear a field on entry and, on exit, put back the stored value
 * when a smaller one was typed. onDestroy ends the six subscriptions made in the constructor.
 */
package com.tools.library.viewModel.question;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.Bindable;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject;
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent;
import com.tools.library.data.model.question.MeasurementQuestion;
import com.tools.library.utils.ViewUtil;
import com.tools.library.viewModel.AnswerChangedListener;

import rx.Subscription;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class MeasurementQuestionViewModel extends AbstractQuestionViewModel<MeasurementQuestion> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MeasurementId{}
    /**
     * Measurement ids double as indexes into the model's measurements: right fields take the even
     * slots 0, 2 and 4, and left fields the odd slots 1, 3 and 5.
     */
    public static final int FIRST_RIGHT = 0;
    public static final int FIRST_LEFT = 1;
    public static final int SECOND_LEFT = 3;
    public static final int SECOND_RIGHT = 2;
    public static final int THIRD_LEFT = 5;
    public static final int THIRD_RIGHT = 4;

    /**
     * Kept as the activity rather than a plain context because onFocusChange passes it to the
     * keyboard and visibility helpers.
     */
    private androidx.appcompat.app.AppCompatActivity activity;

    /**
     * One subject per field makes debouncing per field, so a pause in one field is not reset by
     * typing in another.
     */
    private Subject<Pair<Integer, Double>, Pair<Integer, Double>> observableValueFirstRight =
            PublishSubject.create();

    private Subject<Pair<Integer, Double>, Pair<Integer, Double>> observableValueFirstLeft =
            PublishSubject.create();

    private Subject<Pair<Integer, Double>, Pair<Integer, Double>> observableValueSecondRight =
            PublishSubject.create();

    private Subject<Pair<Integer, Double>, Pair<Integer, Double>> observableValueSecondLeft =
            PublishSubject.create();

    private Subject<Pair<Integer, Double>, Pair<Integer, Double>> observableValueThirdRight =
            PublishSubject.create();
    private Subject<Pair<Integer, Double>, Pair<Integer, Double>> observableValueThirdLeft =
            PublishSubject.create();

    /**
     * Subscriptions returned by setEditTextValueDebounce, held so that onDestroy can end them.
     */
    private Subscription subscriptionFirstRight;
    private Subscription subscriptionFirstLeft;
    private Subscription subscriptionSecondRight;
    private Subscription subscriptionSecondLeft;
    private Subscription subscriptionThirdRight;
    private Subscription subscriptionThirdLeft;

    public MeasurementQuestionViewModel(androidx.appcompat.app.AppCompatActivity activity, MeasurementQuestion question,
                                        AnswerChangedListener answerChangedListener){
        super(activity, question, answerChangedListener);

        this.activity = activity;

        // The subscriptions are made in the constructor, so every subject already has a subscriber
        // before any setter can call onNext on it.
        subscriptionFirstRight = setEditTextValueDebounce(observableValueFirstRight);
        subscriptionFirstLeft = setEditTextValueDebounce(observableValueFirstLeft);
        subscriptionSecondRight = setEditTextValueDebounce(observableValueSecondRight);
        subscriptionSecondLeft = setEditTextValueDebounce(observableValueSecondLeft);
        subscriptionThirdRight = setEditTextValueDebounce(observableValueThirdRight);
        subscriptionThirdLeft = setEditTextValueDebounce(observableValueThirdLeft);
    }

    /**this function calculate which value to give to editText
     * depending on the MeasurementQuestion object.
     * @param question the question holding the measurements
     * @param index  id of the measurement
     * @return the measurement as text, without decimals for whole numbers, or an empty string
     */
    private static String getValueString(MeasurementQuestion question, int index){
        // Null is what setValue stores for empty or unparseable text, and it shows as an empty
        // field.
        Double measurement = question.getMeasurement(index);

        if (measurement == null){
           return "";
        }else {
            // A zero remainder marks a whole number, which is shown without decimals: 72.0 gives
            // "72" while 72.5 gives "72.5".
            return (measurement % 1) == 0 ?
                    Integer.toString(measurement.intValue()) : Double.toString(measurement);
        }
    }


    /**
     * Ends the six debounce subscriptions and drops the subjects; setValue pushes into those
     * subjects, so it is not to be called after this.
     */
    public void onDestroy() {

        subscriptionFirstRight.unsubscribe();
        subscriptionFirstLeft.unsubscribe();
        subscriptionSecondRight.unsubscribe();
        subscriptionSecondLeft.unsubscribe();
        subscriptionThirdRight.unsubscribe();
        subscriptionThirdLeft.unsubscribe();

        observableValueFirstRight = null;
        observableValueFirstLeft = null;
        observableValueSecondRight = null;
        observableValueSecondLeft = null;
        observableValueThirdRight = null;
        observableValueThirdLeft = null;
    }

    // region GETTER AND SETTER

    @Override
    public void setAnswer(Double answer){
        // Only writes the model; unlike setValue it fires no property change and no answer
        // notification.
        getModel().setAnswer(answer);
    }

    @Bindable
    public String getValueFirstRight() {
        // Index 0 is FIRST_RIGHT, so this getter reads the same slot its setter writes; the other
        // getters pair up the same way.
        return getValueString(getModel(),0);
    }

    public void setValueFirstRight(String value) {
        setValue(value,FIRST_RIGHT);
    }

    @Bindable
    public String getValueFirstLeft() {
        return getValueString(getModel(),1);
    }

    public void setValueFirstLeft(String value) {
        setValue(value, FIRST_LEFT);
    }

    @Bindable
    public String getValueSecondRight() {
        return getValueString(getModel(), 2);
    }

    public void setValueSecondRight(String value){
        setValue(value, SECOND_RIGHT);
    }

    @Bindable
    public String getValueSecondLeft() {
        return getValueString(getModel(), 3);
    }

    public void setValueSecondLeft(String value){
        setValue(value, SECOND_LEFT);
    }

    @Bindable
    public String getValueThirdRight() {
        return getValueString(getModel(), 4);
    }

    public void setValueThirdRight(String value){
        setValue(value, THIRD_RIGHT);
    }

    @Bindable
    public String getValueThirdLeft() {
        return getValueString(getModel(), 5);
    }

    public void setValueThirdLeft(String value){
        setValue(value, THIRD_LEFT);
    }

    /**
     * Shared by every field setter. Empty text and text that does not parse as a double both store
     * null, so clearing a field clears that measurement.
     */
    public void setValue(String valueString , int measurementId){
        Double value = null;

        if (!TextUtils.isEmpty(valueString)){
            try{
                value = Double.parseDouble(valueString);
            } catch (NumberFormatException e){
                e.printStackTrace();
            }
        }

        // The raw value is stored before debouncing, so the model holds it at once and any clamp
        // to the maximum arrives later from onDebouncedValue.
        getModel().setMeasurement(measurementId, value);

        Pair<Integer,Double> pair = new Pair<>(measurementId,value);

        // Routes the pair to the subject of the field it came from; an unknown id is still stored
        // in the model but is never debounced or clamped.
        switch (measurementId){

            case FIRST_LEFT:
                observableValueFirstLeft.onNext(pair);
                break;

            case FIRST_RIGHT:
                observableValueFirstRight.onNext(pair);
                break;

            case SECOND_LEFT:
                observableValueSecondLeft.onNext(pair);
                break;

            case SECOND_RIGHT:
                observableValueSecondRight.onNext(pair);
                break;

            case THIRD_LEFT:
                observableValueThirdLeft.onNext(pair);
                break;

            case THIRD_RIGHT:
                observableValueThirdRight.onNext(pair);
                break;
            default:
                break;
        }

        // The listener hears of every call here, and once more from onDebouncedValue when a value
        // is clamped.
        if (getAnswerChangedListener() != null) {
            getAnswerChangedListener().onAnswerChanged(getModel().getId());
        }

    }

    @Bindable
    public String getHint() {
        return super.getModel().getHint();
    }


    public int getInputType() {
        // The decimal flag is the only difference, letting the keyboard offer a decimal separator.
        boolean isDecimal = super.getModel().isDecimal();

        if (isDecimal){
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        } else {
            return InputType.TYPE_CLASS_NUMBER;
        }
    }

    public int getMaxLength() {
        return super.getModel().getMaxLength();
    }

    public int getSecondMeasurementVisibility(){
        // FIRST_LEFT is 1, so the second pair shows when the question has two or more
        // measurements.
        return getModel().getNumOfMeasurements() > FIRST_LEFT ? View.VISIBLE : View.GONE;
    }

    public int getThirdMeasurementVisibility(){
        // The third pair shows only for exactly three measurements.
        return getModel().getNumOfMeasurements() == 3  ? View.VISIBLE : View.GONE;
    }

    /**
     * The last shown pair gets the Done action and earlier ones Next: with two measurements the
     * first pair gives Next and the second Done.
     */
    public int getFirstImeOption(){
        return getModel().getNumOfMeasurements() == 1 ?
                EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT;
    }

    public int getSecondImeOption(){
        return getModel().getNumOfMeasurements() == 2 ?
                EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT;
    }

    public int getThirdImeOption(){
        return getModel().getNumOfMeasurements() == 3 ?
                EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT;
    }

    // endregion

    /** Clears the edit text when it gains focus; when it loses focus, restores the stored value
     * if the entered one is smaller and closes the keyboard if the view is not visible.
     * @param view the edit text whose tag holds the measurement id
     * @param hasFocus true if the edit text gained focus
     */
    public void onFocusChange(View view, boolean hasFocus) {

        // The view must be an EditText whose tag holds its measurement id as text.
        EditText editText = (EditText) view;

        if (hasFocus){
            // Entering a non-empty field empties it so a fresh value can be typed.
            if (!TextUtils.isEmpty(editText.getText().toString()))
                editText.setText("");
        } else {
            // The tag is parsed as the measurement index to read the stored value for the
            // comparison below.
            String textValue = getValueString(getModel(), Integer.valueOf(view.getTag().toString()));

            // Both the typed text and the stored value must be present; otherwise the text is left
            // as it is.
            if (!TextUtils.isEmpty(editText.getText().toString()) && !TextUtils.isEmpty(textValue)) {
                Double minValue = Double.valueOf(textValue);
                Double enteredValue = Double.valueOf(editText.getText().toString());

                // A typed value below the stored one is reported and replaced by the stored text:
                // with 80 stored, typing 75 restores "80" while typing 90 is kept.
                if (enteredValue < minValue){
                    sendRoundedValueAnalytics(enteredValue, minValue, getModel().getId());
                    editText.setText(textValue);
                }
            }
            // The keyboard is closed only when the view that lost focus is no longer visible on
            // screen.
            if(!ViewUtil.isViewVisible(activity, view))
                ViewUtil.closeSoftKeyboard(activity, view);
        }
    }

    // region DEBOUNCE HELPERS


    /**
     * This method handle debounced values from UI.
     * @param editTextValue Pair with first = One of {@link MeasurementQuestionViewModel#FIRST_LEFT FIRST_LEFT},
     * {@link MeasurementQuestionViewModel#FIRST_RIGHT FIRST_RIGHT},
     * {@link MeasurementQuestionViewModel#SECOND_LEFT SECOND_LEFT},
     * {@link MeasurementQuestionViewModel#SECOND_RIGHT SECOND_RIGHT},
     * {@link MeasurementQuestionViewModel#THIRD_LEFT THIRD_LEFT} and
     * {@link MeasurementQuestionViewModel#THIRD_RIGHT THIRD_RIGHT}
     * and second = the entered value.
     */
    private void onDebouncedValue(Pair<Integer, Double> editTextValue) {
        // Runs on the main thread with the last pair a field emitted once its input went quiet.
        int measurementId = editTextValue.first;
        Double enteredValue = editTextValue.second;

        // Null values and questions without a maximum skip clamping. With a maximum of 250, a
        // debounced 300 is reported, stored as 250, and its getter then returns "250".
        if (enteredValue != null && getModel().getMaxValue() != null &&
                enteredValue > getModel().getMaxValue()){
            sendRoundedValueAnalytics(enteredValue, getModel().getMaxValue(),
                    getModel().getId());
            // Overwrites the raw value that setValue stored earlier with the maximum.
            getModel().setMeasurement(measurementId, getModel().getMaxValue());
            if (getAnswerChangedListener() != null) {
                getAnswerChangedListener().onAnswerChanged(getModel().getId());
            }

            // Fires only the clamped field's property, so just that edit text rereads the model.
            switch (measurementId){
                case FIRST_RIGHT:
                    notifyPropertyChanged(BR.valueFirstRight);
                    break;

                case FIRST_LEFT:
                    notifyPropertyChanged(BR.valueFirstLeft);
                    break;

                case SECOND_RIGHT:
                    notifyPropertyChanged(BR.valueSecondRight);
                    break;

                case SECOND_LEFT:
                    notifyPropertyChanged(BR.valueSecondLeft);
                    break;

                case THIRD_RIGHT:
                    notifyPropertyChanged(BR.valueThirdRight);
                    break;

                case THIRD_LEFT:
                    notifyPropertyChanged(BR.valueThirdLeft);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Sends an analytics event showing that the user has entered a value outside the allowed
     * bounds.
     * @param enteredValue the value the user entered
     * @param maxValue the limit value
     * @param questionId id of the question
     */
    private void sendRoundedValueAnalytics(Double enteredValue, Double maxValue, String questionId) {

        // Keys come from string resources and values are sent as text; a null Double becomes
        // "null" through String.valueOf. From onFocusChange the maxValue argument carries the
        // stored lower value.
        Context context = getContext();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(context.getString(R.string.f_entered_value), String.valueOf(enteredValue));
        parameters.put(context.getString(R.string.f_limit_value), String.valueOf(maxValue));
        parameters.put(context.getString(R.string.f_question_id), questionId);

        SendToolAnalyticsEvent event = new SendToolAnalyticsEvent(
                context.getString(R.string.f_user_out_of_bounds), parameters);
        ToolAnalyticsSubject.getInstance().send(event);

    }

   /**
    * Returns the subscription for the given subject, which debounces its values and
    * handles them on the main thread.
    * @param  observable This is the subject to subscribe.
    */
    private Subscription setEditTextValueDebounce (
            Subject<Pair<Integer, Double>, Pair<Integer, Double>> observable){
        // The debounce timeout is not known; 300 ms is assumed.
        return observable.debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .subscribe(pair -> onDebouncedValue(pair));
    }


    // endregion

}
