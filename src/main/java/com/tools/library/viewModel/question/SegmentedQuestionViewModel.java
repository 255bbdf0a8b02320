/*
 * Shows a segmented question as a row of equal-width radio buttons styled as joined segments. The
 * binding adapter createRadioGroup rebuilds the group's buttons from the model's answer list each
 * time it runs, checks the one at the stored answer index, and on a new check writes that index
 * back to the model and tells the listener. Background and text styling are recomputed on every
 * check change, so colour follows the checked state and corner rounding follows the button's
 * position in the row.
 */
package com.tools.library.viewModel.question;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.BindingAdapter;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.item.Answer;
import com.tools.library.data.model.question.SegmentedQuestion;
import com.tools.library.utils.StringUtil;
import com.tools.library.utils.TextLocaleUtils;
import com.tools.library.utils.ViewUtil;
import com.tools.library.viewModel.AnswerChangedListener;

import androidx.core.content.ContextCompat;

import java.util.List;

public class SegmentedQuestionViewModel extends AbstractQuestionViewModel<SegmentedQuestion> {

    public SegmentedQuestionViewModel(Context context, SegmentedQuestion model,
                                      AnswerChangedListener answerChangedListener) {
        super(context, model, answerChangedListener);
    }

    // region UI METHODS

    public void setAnswer(String answer) {
        // Stores the answer by id and fires the model property so views bound to the model
        // refresh.
        super.getModel().setAnswerId(answer);
        notifyPropertyChanged(BR.model);
    }

    @Override
    public void setAnswer(Double answer) {

        // A double answer is truncated to an index, so 2.0 and 2.7 both select the third answer;
        // null clears the selection.
        if (answer != null){
            super.getModel().setAnswerIndex(answer.intValue());
        } else {
            super.getModel().setAnswerIndex(null);
        }

        notifyPropertyChanged(BR.model);
    }

    // endregion

    // region BINDING ADAPTERS

    @BindingAdapter({"radioGroupModel", "answerChangedListener"})
    public static void createRadioGroup(RadioGroup radioGroup, final SegmentedQuestion model,
                                        final AnswerChangedListener answerChangedListener) {

        Context context = radioGroup.getContext();

        // Old buttons are removed first so that binding again does not add a second set.
        radioGroup.removeAllViews();

        List<Answer> answerArray = model.getAnswerArray();
        final int size = answerArray.size();

        for (int i = 0; i < size; i++) {

            final RadioButton radioButton = new RadioButton(context);

            // Width 0 with weight 1 splits the group's width equally among the answers.
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(
                    0, RadioGroup.LayoutParams.MATCH_PARENT, 1));

            int padding = Math.round(ViewUtil.convertDpToPixel(2, context));

            radioButton.setPadding(padding, 0, padding, 0);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.question_elements));

            // Checked only when a stored index exists and equals this position; it is set before
            // the listener is attached, so it writes nothing back.
            radioButton.setChecked(!(model.getAnswerIndex() == null ||
                    i != model.getAnswerIndex()));

            String title = answerArray.get(i).getTitle();

            radioButton.setText(
                    StringUtil.fromHtml(TextLocaleUtils.Companion.formatNumbersForLocale(title)));

            setCompoundButtonTextColor(radioButton);

            radioButton.setButtonDrawable(android.R.color.transparent);// Remove button and allow to change background

            // Position decides rounding: the first segment rounds its left side and the last its
            // right side.
            setCompoundButtonBackground(radioButton, i == 0, i == size - 1);

            radioButton.setGravity(Gravity.CENTER);
            // A generated id lets the RadioGroup track which child is checked and uncheck the
            // others.
            radioButton.setId(View.generateViewId());

            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    RadioGroup parent = ((RadioGroup) compoundButton.getParent());
                    // Until the button is added to the group it has no parent, so checks made
                    // while building are ignored here.
                    if (parent == null)
                        return;

                    // The index is read from the group rather than the loop variable, giving the
                    // button's current position among the group's children.
                    int index = parent.indexOfChild(compoundButton);

                    setCompoundButtonTextColor(compoundButton);
                    setCompoundButtonBackground(radioButton, index == 0, index == size - 1);

                    // Unchecking only restyles; only the newly checked button stores its index and
                    // notifies the listener.
                    if (isChecked){

                        int answerIndex = parent.indexOfChild(compoundButton);
                        model.setAnswerIndex(answerIndex);
                        answerChangedListener.onAnswerChanged(model.getId());
                    }
                }
            });

            if (model.getAnswerIndex() != null && i == model.getAnswerIndex()){
                radioButton.setChecked(true);
            }

            radioGroup.addView(radioButton);
        }
    }

    public static void setCompoundButtonBackground(CompoundButton compoundButton, boolean first, boolean last) {

        Context context = compoundButton.getContext();

        // Unchecked segments use the theme accent colour and the checked one the primary colour;
        // both are resource ids resolved below.
        int colorResource = ViewUtil.getAccentColor(context);

        if (compoundButton.isChecked()){
            colorResource = ViewUtil.getPrimaryColor(context);
        }

        GradientDrawable background = new GradientDrawable();
        float cornerRadiusComponent = context.getResources().getDimension(R.dimen.rounded_corners_question_elements);

        background.setShape(GradientDrawable.RECTANGLE);

        // Each corner takes an x and a y radius. Middle segments match no branch and keep square
        // corners, while a single answer is both first and last and is rounded on all corners.
        if ( first && !last ){

            background.setCornerRadii(new float[] {
                    cornerRadiusComponent, cornerRadiusComponent, // Top left radius in px
                    0, 0, // Top right radius in px
                    0, 0, // Bottom right radius in px
                    cornerRadiusComponent, cornerRadiusComponent }); // Bottom left radius in px
        } else if ( last && !first ){

            background.setCornerRadii(new float[] {
                    0, 0, // Top left radius in px
                    cornerRadiusComponent, cornerRadiusComponent, // Top right radius in px
                    cornerRadiusComponent, cornerRadiusComponent, // Bottom right radius in px
                    0, 0 }); // Bottom left radius in px

        } else if ( last && first ){

            background.setCornerRadii(new float[] {
                    cornerRadiusComponent, cornerRadiusComponent, // Top left radius in px
                    cornerRadiusComponent, cornerRadiusComponent, // Top right radius in px
                    cornerRadiusComponent, cornerRadiusComponent, // Bottom right radius in px
                    cornerRadiusComponent, cornerRadiusComponent }); // Bottom left radius in px
        }

        background.setColor(ContextCompat.getColorStateList(context, colorResource));
        compoundButton.setBackground(background);
    }

    public static void setCompoundButtonTextColor(CompoundButton compoundButton) {

        Context context = compoundButton.getContext();

        // A colour state list lets the text colour follow the button's checked state.
        compoundButton.setTextColor(ContextCompat.getColorStateList(context, R.color.toggle_btn_text_color_selector));
    }

    // endregion
}
