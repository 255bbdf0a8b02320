package si.rentatro.rheumahelper.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The card that holds the text entries of the registration screens: a CardView whose content is
 * set in the layout.
 */
public class SeparatedCardView extends CardView {

    public SeparatedCardView(Context context) {
        super(context);
    }

    public SeparatedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeparatedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
