/*
 * Builds the text of a registration prompt from two string resources and the number of remaining
 * tool usages. The number is read from UserUtil once, in the constructor, and is not refreshed
 * afterwards, so a changed count needs a new instance.
 */
package si.rentatro.rheumahelper.viewModel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.utils.UserUtil;

public class RegisterCtaViewModel extends BaseObservable {

    private Context mContext;

    private int remainingToolUsages;

    public RegisterCtaViewModel(Context context) {
        this.mContext = context;
        remainingToolUsages = UserUtil.getRemainingToolUsages(context);
    }

    /**
     * The count is formatted into the inner resource first, and that result is then substituted
     * into the outer resource.
     */
    public String getRegistrationCtaString() {
        String mToolUsages = String.format(
                mContext.getString(R.string.register_cta_text_part2_tools), remainingToolUsages);

        return String.format(
                mContext.getString(R.string.register_cta_text_part1), mToolUsages
        );
    }

    public int getToolUsagesRemaining() {
        return remainingToolUsages;
    }

}
