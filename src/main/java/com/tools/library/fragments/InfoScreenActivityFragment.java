/*
 * Shows an info screen for one tool in a data-bound layout, titles the action bar with the tool
 * name and shows its up arrow while the fragment is attached. createFragment puts the tool id and
 * title into the arguments. onCreateView builds the model from saved state, or else by parsing the
 * tool's info section from those arguments, then binds it through InfoScreenViewModel.
 * onSaveInstanceState writes the model, title and id back, so a recreated fragment can skip
 * parsing. A menu provider tied to the view lifecycle turns the home item into a back press.
 */
package com.tools.library.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.tools.library.R;
import com.tools.library.data.model.InfoScreenModel;
import com.tools.library.databinding.FragmentInfoScreenBinding;
import com.tools.library.utils.ToolJsonParser;
import com.tools.library.viewModel.InfoScreenViewModel;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.MenuProvider;

public class InfoScreenActivityFragment extends Fragment {

    /**
     * Keys used both in the arguments bundle and in the saved-state bundle.
     */
    public static final String TOOL_TITLE = "tool_title";
    public static final String TOOL_ID = "tool_id";
    private static final String MODEL = "model";

    private InfoScreenModel mModel;
    private String mToolTitle;
    private String mToolId;
    /**
     * Created in onCreateView and removed in onDestroyView; it stays null until a view has been
     * created.
     */
    private MenuProvider menuProvider = null;

    /**
     * Use this factory to build the fragment, because onCreateView reads the tool id and title
     * from these arguments when there is no saved state.
     */
    public static InfoScreenActivityFragment createFragment(String toolId, String toolTitle) {
        InfoScreenActivityFragment fragment = new InfoScreenActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TOOL_ID, toolId);
        bundle.putString(TOOL_TITLE, toolTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MenuProvider createMenuProvider() {
        return new MenuProvider() {
            @Override
            public void onCreateMenu(final Menu menu, final MenuInflater menuInflater) {
            }

            @Override
            public void onMenuClosed(final Menu menu) {
            }

            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                int itemId = item.getItemId();
                // Only the up (home) item is handled; returning false for any other item leaves it
                // to other providers or the activity.
                if (itemId == android.R.id.home) {
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    return true;
                }
                return false;
            }

            @Override
            public void onPrepareMenu(final Menu menu) {
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must be a AppCompatActivity, or this cast throws ClassCastException.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The up arrow is turned on here and turned off again in onDetach.
        if (supportActionBar != null)
            supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores only when both the model and the title were saved; otherwise the model is
        // rebuilt from the arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey(MODEL) && savedInstanceState.containsKey(TOOL_TITLE)) {
            mModel = (InfoScreenModel) savedInstanceState.getSerializable(MODEL);
            mToolTitle = savedInstanceState.getString(TOOL_TITLE);
            mToolId = savedInstanceState.getString(TOOL_ID);
        } else {
            Bundle bundle = getArguments();
            mToolTitle = bundle.getString(TOOL_TITLE);
            mToolId = bundle.getString(TOOL_ID);

            // ToolJsonParser builds the info section for mToolId, using the activity as context,
            // and the result is wrapped in a new model.
            mModel = new InfoScreenModel(ToolJsonParser.instantiateInfoScreenSection(getActivity(), mToolId));
        }

        menuProvider = createMenuProvider();
        // With the view lifecycle owner and RESUMED, the provider is active only while the view is
        // resumed and is dropped when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(mToolTitle);
        }

        InfoScreenViewModel viewModel = new InfoScreenViewModel((AppCompatActivity) getActivity(), mModel);
        final FragmentInfoScreenBinding binding =
                (FragmentInfoScreenBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_info_screen, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the model reference once the fragment itself is destroyed.
        mModel = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never ran, so no provider was ever
        // created.
        if (menuProvider != null)
            requireActivity().removeMenuProvider(menuProvider);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // InfoScreenModel is stored serialized and cast back from getSerializable in onCreateView.
        outState.putSerializable(MODEL, mModel);
        outState.putString(TOOL_TITLE, mToolTitle);
        outState.putString(TOOL_ID, mToolId);
    }
}
