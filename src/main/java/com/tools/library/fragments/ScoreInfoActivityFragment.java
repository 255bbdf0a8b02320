/*
 * Shows score information for a tool by wrapping a Sections object in a ScoreInfoModel and binding
 * it to a data-bound layout through ScoreInfoViewModel. createFragment puts the tool id and the
 * score items into the arguments. onCreateView uses a saved model when one exists and otherwise
 * builds one from those arguments. onSaveInstanceState stores the model and id under the same keys
 * that onCreateView checks.
 */
package com.tools.library.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.tools.library.R;
import com.tools.library.data.model.ScoreInfoModel;
import com.tools.library.data.model.item.IItemModel;
import com.tools.library.data.model.item.Sections;
import com.tools.library.databinding.FragmentScoreInfoBinding;
import com.tools.library.viewModel.ScoreInfoViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScoreInfoActivityFragment extends Fragment {

    public static final String SCORE_INFO_ITEMS = "score_info_items";
    public static final String TOOL_ID = "tool_id";
    private static final String MODEL = "model";

    private ScoreInfoModel mModel;
    private String mToolId;
    private Map<String, IItemModel> mScoreItems = new LinkedHashMap<>();

    /**
     * scoreInfoItems must be a Sections instance, because onCreateView casts the stored value to
     * Sections.
     */
    public static ScoreInfoActivityFragment createFragment(String toolId, Serializable scoreInfoItems) {
        ScoreInfoActivityFragment fragment = new ScoreInfoActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TOOL_ID, toolId);
        bundle.putSerializable(SCORE_INFO_ITEMS, scoreInfoItems);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores only when both the model and the id were saved; otherwise the arguments from
        // createFragment are used.
        if (savedInstanceState != null && savedInstanceState.containsKey(MODEL) && savedInstanceState.containsKey(TOOL_ID)) {
            mModel = (ScoreInfoModel) savedInstanceState.getSerializable(MODEL);
            mToolId = savedInstanceState.getString(TOOL_ID);
        } else {
            Bundle bundle = getArguments();
            mToolId = bundle.getString(TOOL_ID);
            Sections scoreInfo = (Sections) bundle.getSerializable(SCORE_INFO_ITEMS);

            mModel = new ScoreInfoModel(scoreInfo);
        }

        ScoreInfoViewModel viewModel = new ScoreInfoViewModel((AppCompatActivity) getActivity(), mModel);
        final FragmentScoreInfoBinding binding =
                (FragmentScoreInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_score_info, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the model reference when the fragment is destroyed; a recreated fragment gets it
        // back from saved state if it was saved.
        mModel = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(MODEL, mModel);
        outState.putString(TOOL_ID, mToolId);
    }
}
