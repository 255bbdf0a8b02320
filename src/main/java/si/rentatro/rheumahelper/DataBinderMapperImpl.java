/*
 * Resolves this module's data-bound layouts to their binding classes, and answers the reverse and
 * name lookups that go with them. When getDataBinder gets an R.layout id,
 * INTERNAL_LAYOUT_ID_LOOKUP turns it into a local index from 1 to 31. A switch on that index then
 * checks the root view's tag against the expected tag strings and constructs the matching binding.
 * getLayoutId goes the other way, from a tag to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString turns a numeric variable id into its name through InnerBrLookup. The three
 * tables are static and are filled in static initializers when the class loads, so every instance
 * shares them.
 */
package si.rentatro.rheumahelper;


import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import si.rentatro.rheumahelper.databinding.ActivityAcknowledgementsBindingImpl;
import si.rentatro.rheumahelper.databinding.ActivityAdminSettingsBindingImpl;
import si.rentatro.rheumahelper.databinding.ActivityDataCollectionBindingImpl;
import si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl;
import si.rentatro.rheumahelper.databinding.ActivityProfilePageBindingImpl;
import si.rentatro.rheumahelper.databinding.ActivityProfilePageEditBindingImpl;
import si.rentatro.rheumahelper.databinding.AdAdditionalLinkNextViewBindingImpl;
import si.rentatro.rheumahelper.databinding.AdBannerBindingImpl;
import si.rentatro.rheumahelper.databinding.ButtonStoryBindingImpl;
import si.rentatro.rheumahelper.databinding.FooterNextViewBindingImpl;
import si.rentatro.rheumahelper.databinding.FragmentClassificationsBindingImpl;
import si.rentatro.rheumahelper.databinding.FragmentDiseaseActivitiesBindingImpl;
import si.rentatro.rheumahelper.databinding.FragmentNewsBindingImpl;
import si.rentatro.rheumahelper.databinding.FragmentRegistration1BindingImpl;
import si.rentatro.rheumahelper.databinding.FragmentRegistration1BindingH500dpImpl;
import si.rentatro.rheumahelper.databinding.FragmentRegistration2BindingImpl;
import si.rentatro.rheumahelper.databinding.FragmentRegistration3BindingImpl;
import si.rentatro.rheumahelper.databinding.FragmentRegistration4BindingImpl;
import si.rentatro.rheumahelper.databinding.FragmentSettingsBindingImpl;
import si.rentatro.rheumahelper.databinding.HeadlineNextViewBindingImpl;
import si.rentatro.rheumahelper.databinding.IconTextNextViewBindingImpl;
import si.rentatro.rheumahelper.databinding.ImmediateRegistrationScreen1BindingImpl;
import si.rentatro.rheumahelper.databinding.ImmediateRegistrationScreen2BindingImpl;
import si.rentatro.rheumahelper.databinding.ImmediateRegistrationScreen3BindingImpl;
import si.rentatro.rheumahelper.databinding.ItemRegisterCtaBindingImpl;
import si.rentatro.rheumahelper.databinding.NewsItemGeneralBindingImpl;
import si.rentatro.rheumahelper.databinding.OpenToolsTabNextViewBindingImpl;
import si.rentatro.rheumahelper.databinding.SpaceNextViewBindingImpl;
import si.rentatro.rheumahelper.databinding.TextNextViewBindingImpl;
import si.rentatro.rheumahelper.databinding.ToolNextViewBindingImpl;
import si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBindingImpl;
import si.rentatro.rheumahelper.databinding.ToolsUnsupportedOsVersionBindingImpl;

/**
 * Has no instance fields, so every method result depends only on its arguments and the static
 * tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts"; each value must stay positive and unique.
   */
  private static final int LAYOUT_ACTIVITYACKNOWLEDGEMENTS = 1;

  private static final int LAYOUT_ACTIVITYADMINSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYDATACOLLECTION = 3;

  private static final int LAYOUT_ACTIVITYIMMEDIATEREGISTRATION = 4;

  private static final int LAYOUT_ACTIVITYPROFILEPAGE = 5;

  private static final int LAYOUT_ACTIVITYPROFILEPAGEEDIT = 6;

  private static final int LAYOUT_ADADDITIONALLINKNEXTVIEW = 7;

  private static final int LAYOUT_ADBANNER = 8;

  private static final int LAYOUT_BUTTONSTORY = 9;

  private static final int LAYOUT_FOOTERNEXTVIEW = 10;

  private static final int LAYOUT_FRAGMENTCLASSIFICATIONS = 11;

  private static final int LAYOUT_FRAGMENTDISEASEACTIVITIES = 12;

  private static final int LAYOUT_FRAGMENTNEWS = 13;

  private static final int LAYOUT_FRAGMENTREGISTRATION1 = 14;

  private static final int LAYOUT_FRAGMENTREGISTRATION2 = 15;

  private static final int LAYOUT_FRAGMENTREGISTRATION3 = 16;

  private static final int LAYOUT_FRAGMENTREGISTRATION4 = 17;

  private static final int LAYOUT_FRAGMENTSETTINGS = 18;

  private static final int LAYOUT_HEADLINENEXTVIEW = 19;

  private static final int LAYOUT_ICONTEXTNEXTVIEW = 20;

  private static final int LAYOUT_IMMEDIATEREGISTRATIONSCREEN1 = 21;

  private static final int LAYOUT_IMMEDIATEREGISTRATIONSCREEN2 = 22;

  private static final int LAYOUT_IMMEDIATEREGISTRATIONSCREEN3 = 23;

  private static final int LAYOUT_ITEMREGISTERCTA = 24;

  private static final int LAYOUT_NEWSITEMGENERAL = 25;

  private static final int LAYOUT_OPENTOOLSTABNEXTVIEW = 26;

  private static final int LAYOUT_SPACENEXTVIEW = 27;

  private static final int LAYOUT_TEXTNEXTVIEW = 28;

  /**
   * Declared before LAYOUT_TOOLNEXTVIEW but numbered 30 against its 29; only uniqueness matters,
   * because the values serve as switch labels and map values and never as array positions.
   */
  private static final int LAYOUT_TOOLBARACTIONBARMAIN = 30;

  private static final int LAYOUT_TOOLNEXTVIEW = 29;

  /**
   * The highest index, 31, equals the number of layouts put into INTERNAL_LAYOUT_ID_LOOKUP and the
   * number of cases in getDataBinder.
   */
  private static final int LAYOUT_TOOLSUNSUPPORTEDOSVERSION = 31;

  /**
   * Maps an R.layout resource id to its local index; the capacity of 31 matches the 31 put calls
   * below, and an id that was never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // A layout added here needs its constant above, a case in getDataBinder and its tag in
    // InnerLayoutIdLookup; without the case, getDataBinder returns null for it, and without the
    // tag, getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acknowledgements, LAYOUT_ACTIVITYACKNOWLEDGEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_settings, LAYOUT_ACTIVITYADMINSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_collection, LAYOUT_ACTIVITYDATACOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_immediate_registration, LAYOUT_ACTIVITYIMMEDIATEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_page, LAYOUT_ACTIVITYPROFILEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_page_edit, LAYOUT_ACTIVITYPROFILEPAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_additional_link_next_view, LAYOUT_ADADDITIONALLINKNEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_banner, LAYOUT_ADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_story, LAYOUT_BUTTONSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_next_view, LAYOUT_FOOTERNEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classifications, LAYOUT_FRAGMENTCLASSIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disease_activities, LAYOUT_FRAGMENTDISEASEACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    // fragment_registration1 has a single entry although two tag variants exist, because both
    // variants share this one resource id; its switch case tells them apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration1, LAYOUT_FRAGMENTREGISTRATION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration2, LAYOUT_FRAGMENTREGISTRATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration3, LAYOUT_FRAGMENTREGISTRATION3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration4, LAYOUT_FRAGMENTREGISTRATION4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.headline_next_view, LAYOUT_HEADLINENEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_text_next_view, LAYOUT_ICONTEXTNEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.immediate_registration_screen_1, LAYOUT_IMMEDIATEREGISTRATIONSCREEN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.immediate_registration_screen_2, LAYOUT_IMMEDIATEREGISTRATIONSCREEN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.immediate_registration_screen_3, LAYOUT_IMMEDIATEREGISTRATIONSCREEN3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_register_cta, LAYOUT_ITEMREGISTERCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_item_general, LAYOUT_NEWSITEMGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_tools_tab_next_view, LAYOUT_OPENTOOLSTABNEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_next_view, LAYOUT_SPACENEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_next_view, LAYOUT_TEXTNEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_next_view, LAYOUT_TOOLNEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_actionbar_main, LAYOUT_TOOLBARACTIONBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tools_unsupported_os_version, LAYOUT_TOOLSUNSUPPORTEDOSVERSION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new two-element list on each call with the androidx base adapters mapper and the
    // com.tools.library mapper, so the combined mapping also covers layouts and variable ids from
    // those libraries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tools.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id that InnerBrLookup did not put, so ids outside 0 to
    // 89 give null rather than an exception; for example, 86 gives "viewModel".
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from fragment_registration1 with the root tag
    // "layout-h500dp/fragment_registration1_0" gets index 14 here, fails the first tag test and
    // returns FragmentRegistration1BindingH500dpImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any id missing from the table, including 0 itself, skips all tag checks and reaches the
    // final return null instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag check comes only after the id is known to be listed, so a view without a tag still
      // makes an unlisted layout return null instead of throwing.
      final Object tag = view.getTag();
      // Every listed layout picks its binding class by tag, so a missing tag here is treated as a
      // hard error and not as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag strings of its own layout, and calls equals on the
      // string literal so that a tag that is not a String fails the match instead of throwing
      // ClassCastException; any other tag throws an IllegalArgumentException that names the
      // expected layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACKNOWLEDGEMENTS: {
          if ("layout/activity_acknowledgements_0".equals(tag)) {
            return new ActivityAcknowledgementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_acknowledgements is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADMINSETTINGS: {
          if ("layout/activity_admin_settings_0".equals(tag)) {
            return new ActivityAdminSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATACOLLECTION: {
          if ("layout/activity_data_collection_0".equals(tag)) {
            return new ActivityDataCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMMEDIATEREGISTRATION: {
          if ("layout/activity_immediate_registration_0".equals(tag)) {
            return new ActivityImmediateRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_immediate_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPAGE: {
          if ("layout/activity_profile_page_0".equals(tag)) {
            return new ActivityProfilePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPAGEEDIT: {
          if ("layout/activity_profile_page_edit_0".equals(tag)) {
            return new ActivityProfilePageEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_page_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ADADDITIONALLINKNEXTVIEW: {
          if ("layout/ad_additional_link_next_view_0".equals(tag)) {
            return new AdAdditionalLinkNextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_additional_link_next_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADBANNER: {
          if ("layout/ad_banner_0".equals(tag)) {
            return new AdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONSTORY: {
          if ("layout/button_story_0".equals(tag)) {
            return new ButtonStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_story is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERNEXTVIEW: {
          if ("layout/footer_next_view_0".equals(tag)) {
            return new FooterNextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_next_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSIFICATIONS: {
          if ("layout/fragment_classifications_0".equals(tag)) {
            return new FragmentClassificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISEASEACTIVITIES: {
          if ("layout/fragment_disease_activities_0".equals(tag)) {
            return new FragmentDiseaseActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disease_activities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        // This is the only case with two accepted tags, the default layout folder and the
        // layout-h500dp qualifier, and each builds a different binding class; the two strings
        // cannot both match, so the order of the tests does not change the result.
        case  LAYOUT_FRAGMENTREGISTRATION1: {
          if ("layout/fragment_registration1_0".equals(tag)) {
            return new FragmentRegistration1BindingImpl(component, view);
          }
          if ("layout-h500dp/fragment_registration1_0".equals(tag)) {
            return new FragmentRegistration1BindingH500dpImpl(component, view);
          }
          // Reached when the tag matches neither the default nor the h500dp variant, for example a
          // tag belonging to fragment_registration2.
          throw new IllegalArgumentException("The tag for fragment_registration1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATION2: {
          if ("layout/fragment_registration2_0".equals(tag)) {
            return new FragmentRegistration2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATION3: {
          if ("layout/fragment_registration3_0".equals(tag)) {
            return new FragmentRegistration3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATION4: {
          if ("layout/fragment_registration4_0".equals(tag)) {
            return new FragmentRegistration4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADLINENEXTVIEW: {
          if ("layout/headline_next_view_0".equals(tag)) {
            return new HeadlineNextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headline_next_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONTEXTNEXTVIEW: {
          if ("layout/icon_text_next_view_0".equals(tag)) {
            return new IconTextNextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_text_next_view is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMEDIATEREGISTRATIONSCREEN1: {
          if ("layout/immediate_registration_screen_1_0".equals(tag)) {
            return new ImmediateRegistrationScreen1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immediate_registration_screen_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMEDIATEREGISTRATIONSCREEN2: {
          if ("layout/immediate_registration_screen_2_0".equals(tag)) {
            return new ImmediateRegistrationScreen2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immediate_registration_screen_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMEDIATEREGISTRATIONSCREEN3: {
          if ("layout/immediate_registration_screen_3_0".equals(tag)) {
            return new ImmediateRegistrationScreen3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immediate_registration_screen_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGISTERCTA: {
          if ("layout/item_register_cta_0".equals(tag)) {
            return new ItemRegisterCtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_register_cta is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMGENERAL: {
          if ("layout/news_item_general_0".equals(tag)) {
            return new NewsItemGeneralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_general is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENTOOLSTABNEXTVIEW: {
          if ("layout/open_tools_tab_next_view_0".equals(tag)) {
            return new OpenToolsTabNextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for open_tools_tab_next_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACENEXTVIEW: {
          if ("layout/space_next_view_0".equals(tag)) {
            return new SpaceNextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_next_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTNEXTVIEW: {
          if ("layout/text_next_view_0".equals(tag)) {
            return new TextNextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_next_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLNEXTVIEW: {
          if ("layout/tool_next_view_0".equals(tag)) {
            return new ToolNextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_next_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARACTIONBARMAIN: {
          if ("layout/toolbar_actionbar_main_0".equals(tag)) {
            return new ToolbarActionbarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_actionbar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLSUNSUPPORTEDOSVERSION: {
          if ("layout/tools_unsupported_os_version_0".equals(tag)) {
            return new ToolsUnsupportedOsVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tools_unsupported_os_version is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every index from 1 to 31
    // has a case that either returns or throws.
    return null;
  }

  /**
   * Reverses the tag test in getDataBinder: turns a root tag into its R.layout id, and both
   * fragment_registration1 tags give the same id.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null and so give 0; the early return only skips the
    // lookup.
    if (tag == null) {
      return 0;
    }
    // Keys must be the exact strings the switch in getDataBinder compares against, or the two
    // directions would disagree about a layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps an unknown tag from throwing a NullPointerException when the Integer is
    // unboxed; an unknown tag gives 0, the value also used for "no layout".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a binding that spans several root views; it rejects a null or empty array with
   * null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id-to-index table as the single-view overload, so an unlisted id
    // again skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is inspected; the other views in the array are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Throws only for a listed layout whose first view has no tag; otherwise every path leaves
        // this method with null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps binding-variable ids 0 to 89 to their names, with "_all" at 0 and the other names in
   * ascending string order, where uppercase sorts before lowercase, as in "subspecVisibility"
   * coming before "subspecialty".
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 90 equals the number of puts below, one for each id from 0 to 89 with no
     * gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(90);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionItemClickListener");
      sKeys.put(2, "actionTitle");
      sKeys.put(3, "actionTitleClickListener");
      sKeys.put(4, "actionTitleVisible");
      sKeys.put(5, "activityAccentColor");
      sKeys.put(6, "activityLevel");
      sKeys.put(7, "activityLevelColor");
      sKeys.put(8, "activityPrimaryColor");
      sKeys.put(9, "answerChangedListener");
      sKeys.put(10, "background");
      sKeys.put(11, "backgroundColor");
      sKeys.put(12, "buttonState");
      sKeys.put(13, "currentUnit");
      sKeys.put(14, "date");
      sKeys.put(15, "decimal");
      sKeys.put(16, "disclaimer");
      sKeys.put(17, "disclaimerVisibility");
      sKeys.put(18, "displayFormat");
      sKeys.put(19, "doctorLicenseNumber");
      sKeys.put(20, "doctorLicenseVisibility");
      sKeys.put(21, "editorAction");
      sKeys.put(22, "email");
      sKeys.put(23, "emailProgressBarVisibility");
      sKeys.put(24, "explanationText");
      sKeys.put(25, "explanationVisibility");
      sKeys.put(26, "hint");
      sKeys.put(27, "icon");
      sKeys.put(28, "institutionErrorMessage");
      sKeys.put(29, "institutionProgressBarVisibility");
      sKeys.put(30, "isChecked");
      sKeys.put(31, "item");
      sKeys.put(32, "items");
      sKeys.put(33, "leftArrowVisibility");
      sKeys.put(34, "linkedScore");
      sKeys.put(35, "linkedTableItems");
      sKeys.put(36, "medSpecPosition");
      sKeys.put(37, "medSpecVisibility");
      sKeys.put(38, "model");
      sKeys.put(39, "name");
      sKeys.put(40, "nameVisibility");
      sKeys.put(41, "numberBackgroundColor");
      sKeys.put(42, "numberErrorText");
      sKeys.put(43, "numberScoreVisibility");
      sKeys.put(44, "numberTextColor");
      sKeys.put(45, "progressBarEmailVisiblility");
      sKeys.put(46, "result");
      sKeys.put(47, "resultBar");
      sKeys.put(48, "resultImage");
      sKeys.put(49, "roundedCornerPosition");
      sKeys.put(50, "roundedCorners");
      sKeys.put(51, "score");
      sKeys.put(52, "scoreResultVisibility");
      sKeys.put(53, "scoreSize");
      sKeys.put(54, "scoreVisible");
      sKeys.put(55, "shouldShowPoints");
      sKeys.put(56, "shouldTruncate");
      sKeys.put(57, "signed");
      sKeys.put(58, "specEntries");
      sKeys.put(59, "specialty");
      sKeys.put(60, "specialtyTitle");
      sKeys.put(61, "studentSpecEntries");
      sKeys.put(62, "studentSpecPosition");
      sKeys.put(63, "studentSpecVisibility");
      sKeys.put(64, "subspecEntries");
      sKeys.put(65, "subspecPosition");
      sKeys.put(66, "subspecVisibility");
      sKeys.put(67, "subspecialty");
      sKeys.put(68, "subtitle");
      sKeys.put(69, "subtitleVisible");
      sKeys.put(70, "textColor");
      sKeys.put(71, "textScoreVisibility");
      sKeys.put(72, "title");
      sKeys.put(73, "titleColor");
      sKeys.put(74, "titleEntries");
      sKeys.put(75, "titlePosition");
      sKeys.put(76, "toolbarVisibility");
      sKeys.put(77, "unitBackgroundColor");
      sKeys.put(78, "unitTextColor");
      sKeys.put(79, "value");
      sKeys.put(80, "valueFirstLeft");
      sKeys.put(81, "valueFirstRight");
      sKeys.put(82, "valueSecondLeft");
      sKeys.put(83, "valueSecondRight");
      sKeys.put(84, "valueThirdLeft");
      sKeys.put(85, "valueThirdRight");
      sKeys.put(86, "viewModel");
      sKeys.put(87, "viewOpacity");
      sKeys.put(88, "workplace");
      sKeys.put(89, "workplaceVisibility");
    }

    /**
     * The private constructor blocks instantiation, because the class exists only to hold the
     * static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Tag-to-resource-id table read by getLayoutId; a tag renamed here must also change in the
   * matching case of getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 32 is the initial capacity and equals the number of layout tags: the 31 layouts of
     * INTERNAL_LAYOUT_ID_LOOKUP and the layout-h500dp variant of fragment_registration1.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      sKeys.put("layout/activity_acknowledgements_0", R.layout.activity_acknowledgements);
      sKeys.put("layout/activity_admin_settings_0", R.layout.activity_admin_settings);
      sKeys.put("layout/activity_data_collection_0", R.layout.activity_data_collection);
      sKeys.put("layout/activity_immediate_registration_0", R.layout.activity_immediate_registration);
      sKeys.put("layout/activity_profile_page_0", R.layout.activity_profile_page);
      sKeys.put("layout/activity_profile_page_edit_0", R.layout.activity_profile_page_edit);
      sKeys.put("layout/ad_additional_link_next_view_0", R.layout.ad_additional_link_next_view);
      sKeys.put("layout/ad_banner_0", R.layout.ad_banner);
      sKeys.put("layout/button_story_0", R.layout.button_story);
      sKeys.put("layout/footer_next_view_0", R.layout.footer_next_view);
      sKeys.put("layout/fragment_classifications_0", R.layout.fragment_classifications);
      sKeys.put("layout/fragment_disease_activities_0", R.layout.fragment_disease_activities);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_registration1_0", R.layout.fragment_registration1);
      // A second key for the same resource id as the line above; the keys differ, so the HashMap
      // keeps both entries and either tag resolves to fragment_registration1.
      sKeys.put("layout-h500dp/fragment_registration1_0", R.layout.fragment_registration1);
      sKeys.put("layout/fragment_registration2_0", R.layout.fragment_registration2);
      sKeys.put("layout/fragment_registration3_0", R.layout.fragment_registration3);
      sKeys.put("layout/fragment_registration4_0", R.layout.fragment_registration4);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/headline_next_view_0", R.layout.headline_next_view);
      sKeys.put("layout/icon_text_next_view_0", R.layout.icon_text_next_view);
      sKeys.put("layout/immediate_registration_screen_1_0", R.layout.immediate_registration_screen_1);
      sKeys.put("layout/immediate_registration_screen_2_0", R.layout.immediate_registration_screen_2);
      sKeys.put("layout/immediate_registration_screen_3_0", R.layout.immediate_registration_screen_3);
      sKeys.put("layout/item_register_cta_0", R.layout.item_register_cta);
      sKeys.put("layout/news_item_general_0", R.layout.news_item_general);
      sKeys.put("layout/open_tools_tab_next_view_0", R.layout.open_tools_tab_next_view);
      sKeys.put("layout/space_next_view_0", R.layout.space_next_view);
      sKeys.put("layout/text_next_view_0", R.layout.text_next_view);
      sKeys.put("layout/tool_next_view_0", R.layout.tool_next_view);
      sKeys.put("layout/toolbar_actionbar_main_0", R.layout.toolbar_actionbar_main);
      sKeys.put("layout/tools_unsupported_os_version_0", R.layout.tools_unsupported_os_version);
    }

    /**
     * Blocks instantiation for the same reason as InnerBrLookup, since only the static sKeys map
     * is used.
     */
    private InnerLayoutIdLookup() {}
  }
}
