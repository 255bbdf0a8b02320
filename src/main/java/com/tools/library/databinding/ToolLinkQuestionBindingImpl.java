package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;

public class ToolLinkQuestionBindingImpl extends ToolLinkQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots cover view indices 0 through 10; the last index in use here is 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Included layouts sit under the root at index 0; names, slots 8 and 9, and layout ids
        // pair up by position, so the three arrays must stay aligned.
        sIncludes.setIncludes(0, 
            new String[] {"question_title_view", "tool_link_table_view"},
            new int[] {8, 9},
            new int[] {R.layout.question_title_view,
                R.layout.tool_link_table_view});
        sViewsWithIds = new SparseIntArray();
        // Slot 10 is the last index, so another view means enlarging the size above.
        sViewsWithIds.put(R.id.space, 10);
    }
    // views
    @NonNull
    private final ConstraintLayoutHolder rootLayoutHolderPlaceholder = null;
}
