/*
 * Resolves data binding lookups for this module's layouts: a layout resource id plus its inflated
 * root view becomes the matching binding object, a root tag string becomes a layout resource id,
 * and a numeric binding property id becomes its property name. getDataBinder maps the resource id
 * to a small local code through a sparse table, then requires the view's tag to equal that
 * layout's exact "layout/<name>_0" string before it constructs the binding. getLayoutId and
 * convertBrIdToString each read one of two nested tables. All three tables are filled once in
 * static initializers and only read afterwards, and collectDependencies supplies one further
 * mapper.
 */
package com.tools.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tools.library.databinding.ActionItemBindingImpl;
import com.tools.library.databinding.AdditionalBannerLinkItemBindingImpl;
import com.tools.library.databinding.AlertDialogLoadingBindingImpl;
import com.tools.library.databinding.BannerItemBindingImpl;
import com.tools.library.databinding.BooleanGalleryQuestionBindingImpl;
import com.tools.library.databinding.DatePickerQuestion2BindingImpl;
import com.tools.library.databinding.DisclaimerItemBindingImpl;
import com.tools.library.databinding.DividerItemBindingImpl;
import com.tools.library.databinding.DropdownQuestionBindingImpl;
import com.tools.library.databinding.EmphasisItemBindingImpl;
import com.tools.library.databinding.FinePrintItemBindingImpl;
import com.tools.library.databinding.FragmentInfoScreenBindingImpl;
import com.tools.library.databinding.FragmentScoreInfoBindingImpl;
import com.tools.library.databinding.FragmentToolsBindingImpl;
import com.tools.library.databinding.GalleryQuestionBindingImpl;
import com.tools.library.databinding.GalleryQuestionImageLayoutBindingImpl;
import com.tools.library.databinding.InfoItemBindingImpl;
import com.tools.library.databinding.InlineSegmentedQuestionBindingImpl;
import com.tools.library.databinding.MeasurementQuestionBindingImpl;
import com.tools.library.databinding.NumberQuestionBindingImpl;
import com.tools.library.databinding.QuestionExplanationViewBindingImpl;
import com.tools.library.databinding.QuestionTitleViewBindingImpl;
import com.tools.library.databinding.QuestionUnitSwitcherViewBindingImpl;
import com.tools.library.databinding.ResultBarItemBindingImpl;
import com.tools.library.databinding.ResultItemBindingImpl;
import com.tools.library.databinding.ScoreReferenceItemBindingImpl;
import com.tools.library.databinding.ScrollableFinePrintItemBindingImpl;
import com.tools.library.databinding.SectionHeaderItemBindingImpl;
import com.tools.library.databinding.SegmentedQuestion2BindingImpl;
import com.tools.library.databinding.SponsoredHeaderItemBindingImpl;
import com.tools.library.databinding.TableItemBindingImpl;
import com.tools.library.databinding.TextIconItemBindingImpl;
import com.tools.library.databinding.TextItemBindingImpl;
import com.tools.library.databinding.TimelineItemBindingImpl;
import com.tools.library.databinding.ToolLinkQuestionBindingImpl;
import com.tools.library.databinding.ToolLinkQuestionTableBindingImpl;
import com.tools.library.databinding.ToolLinkTableViewBindingImpl;
import com.tools.library.databinding.ToolbarActionbarToolsBindingImpl;
import com.tools.library.databinding.UrlReferenceItemBindingImpl;
import com.tools.library.databinding.YesNoQuestion2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup answers only for the layouts and ids listed here. A layout id it does not know
 * yields null from getDataBinder and 0 from getLayoutId, not an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes for the 40 layouts, used only as switch labels in getDataBinder and as values in
   * INTERNAL_LAYOUT_ID_LOOKUP. Each must be distinct and greater than zero, because a miss in the
   * sparse table returns 0 and getDataBinder treats a code of 0 or less as an unknown layout.
   */
  private static final int LAYOUT_ACTIONITEM = 1;

  private static final int LAYOUT_ADDITIONALBANNERLINKITEM = 2;

  private static final int LAYOUT_ALERTDIALOGLOADING = 3;

  private static final int LAYOUT_BANNERITEM = 4;

  private static final int LAYOUT_BOOLEANGALLERYQUESTION = 5;

  private static final int LAYOUT_DATEPICKERQUESTION2 = 6;

  private static final int LAYOUT_DISCLAIMERITEM = 7;

  private static final int LAYOUT_DIVIDERITEM = 8;

  private static final int LAYOUT_DROPDOWNQUESTION = 9;

  private static final int LAYOUT_EMPHASISITEM = 10;

  private static final int LAYOUT_FINEPRINTITEM = 11;

  private static final int LAYOUT_FRAGMENTINFOSCREEN = 12;

  private static final int LAYOUT_FRAGMENTSCOREINFO = 13;

  private static final int LAYOUT_FRAGMENTTOOLS = 14;

  private static final int LAYOUT_GALLERYQUESTION = 15;

  private static final int LAYOUT_GALLERYQUESTIONIMAGELAYOUT = 16;

  private static final int LAYOUT_INFOITEM = 17;

  private static final int LAYOUT_INLINESEGMENTEDQUESTION = 18;

  private static final int LAYOUT_MEASUREMENTQUESTION = 19;

  private static final int LAYOUT_NUMBERQUESTION = 20;

  private static final int LAYOUT_QUESTIONEXPLANATIONVIEW = 21;

  private static final int LAYOUT_QUESTIONTITLEVIEW = 22;

  private static final int LAYOUT_QUESTIONUNITSWITCHERVIEW = 23;

  private static final int LAYOUT_RESULTBARITEM = 24;

  private static final int LAYOUT_RESULTITEM = 25;

  private static final int LAYOUT_SCOREREFERENCEITEM = 26;

  private static final int LAYOUT_SCROLLABLEFINEPRINTITEM = 27;

  private static final int LAYOUT_SECTIONHEADERITEM = 28;

  private static final int LAYOUT_SEGMENTEDQUESTION2 = 29;

  private static final int LAYOUT_SPONSOREDHEADERITEM = 30;

  private static final int LAYOUT_TABLEITEM = 31;

  private static final int LAYOUT_TEXTICONITEM = 32;

  private static final int LAYOUT_TEXTITEM = 33;

  private static final int LAYOUT_TIMELINEITEM = 34;

  /**
   * Codes need not follow declaration order: this one is 38, while the three tool link codes
   * declared after it are 35 to 37. Only the switch case and the table entry for a layout have to
   * agree on the same value.
   */
  private static final int LAYOUT_TOOLBARACTIONBARTOOLS = 38;

  private static final int LAYOUT_TOOLLINKQUESTION = 35;

  private static final int LAYOUT_TOOLLINKQUESTIONTABLE = 36;

  private static final int LAYOUT_TOOLLINKTABLEVIEW = 37;

  private static final int LAYOUT_URLREFERENCEITEM = 39;

  private static final int LAYOUT_YESNOQUESTION2 = 40;

  /**
   * Maps a layout resource id (R.layout.*) to one of the local codes above. The capacity of 40
   * matches the 40 entries put in the static block. SparseIntArray.get returns 0 for a missing
   * key, and that 0 is how an unknown layout id is detected.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Runs once when the class is loaded, so the table is complete before any method reads it.
    // Adding a layout takes a new constant, an entry here, a case in getDataBinder and a tag entry
    // in InnerLayoutIdLookup, all built from the same layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_item, LAYOUT_ACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_banner_link_item, LAYOUT_ADDITIONALBANNERLINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_loading, LAYOUT_ALERTDIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item, LAYOUT_BANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boolean_gallery_question, LAYOUT_BOOLEANGALLERYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_picker_question2, LAYOUT_DATEPICKERQUESTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disclaimer_item, LAYOUT_DISCLAIMERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.divider_item, LAYOUT_DIVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropdown_question, LAYOUT_DROPDOWNQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emphasis_item, LAYOUT_EMPHASISITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fine_print_item, LAYOUT_FINEPRINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_screen, LAYOUT_FRAGMENTINFOSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_score_info, LAYOUT_FRAGMENTSCOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_question, LAYOUT_GALLERYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_question_image_layout, LAYOUT_GALLERYQUESTIONIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_item, LAYOUT_INFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inline_segmented_question, LAYOUT_INLINESEGMENTEDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measurement_question, LAYOUT_MEASUREMENTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_question, LAYOUT_NUMBERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_explanation_view, LAYOUT_QUESTIONEXPLANATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_title_view, LAYOUT_QUESTIONTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_unit_switcher_view, LAYOUT_QUESTIONUNITSWITCHERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_bar_item, LAYOUT_RESULTBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_item, LAYOUT_RESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_reference_item, LAYOUT_SCOREREFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scrollable_fine_print_item, LAYOUT_SCROLLABLEFINEPRINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header_item, LAYOUT_SECTIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.segmented_question2, LAYOUT_SEGMENTEDQUESTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsored_header_item, LAYOUT_SPONSOREDHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_item, LAYOUT_TABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_icon_item, LAYOUT_TEXTICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_item, LAYOUT_TEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_item, LAYOUT_TIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_link_question, LAYOUT_TOOLLINKQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_link_question_table, LAYOUT_TOOLLINKQUESTIONTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_link_table_view, LAYOUT_TOOLLINKTABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_actionbar_tools, LAYOUT_TOOLBARACTIONBARTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.url_reference_item, LAYOUT_URLREFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yes_no_question2, LAYOUT_YESNOQUESTION2);
  }

  /**
   * Hands back the base adapters mapper from the androidx data binding library, which a caller can
   * consult for layouts and binding ids that this class does not list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added below. Each call builds a new list
    // and a new mapper instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a numeric binding property id into its name through InnerBrLookup. For example, 47
   * gives "title" and 0 gives "_all". An id outside 0 to 60 is missing from the table, so
   * SparseArray.get returns null and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrId = null;
    tmpBrId = InnerBrLookup.sKeys.get(localId);
    return tmpBrId;
  }

  /**
   * Builds the binding for a single root view. Precondition: view is the inflated root of the
   * layout named by layoutId and carries that layout's tag string. Returns null for a layout id
   * that is not in INTERNAL_LAYOUT_ID_LOOKUP, and throws if a known layout's view has no tag or
   * the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource id to local code, with 0 on a miss. Example: R.layout.text_item gives 33, which
    // selects the LAYOUT_TEXTITEM case, and that case requires the tag "layout/text_item_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Codes start at 1, so this test separates layouts listed here from the 0 that a miss returns.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed here. Views of other layouts
      // are never inspected and fall through to the null return.
      final Object tag = view.getTag();
      // A missing tag on a known layout is a hard error, not a miss. For a layout listed here the
      // method therefore never returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code stored in INTERNAL_LAYOUT_ID_LOOKUP has a case below, and each case either
      // returns a binding or throws, so no known layout leaves the switch without a result.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONITEM: {
          // equals is called on the literal, so a tag of any type other than String fails the
          // match without an exception. The text must match exactly, including the layout/ prefix
          // and the _0 suffix. Every case below follows the same pattern.
          if ("layout/action_item_0".equals(tag)) {
            return new ActionItemBindingImpl(component, view);
          }
          // The received tag goes into the message, so a mismatch such as a root inflated from
          // another layout can be identified from the exception alone.
          throw new IllegalArgumentException("The tag for action_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDITIONALBANNERLINKITEM: {
          if ("layout/additional_banner_link_item_0".equals(tag)) {
            return new AdditionalBannerLinkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for additional_banner_link_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTDIALOGLOADING: {
          if ("layout/alert_dialog_loading_0".equals(tag)) {
            return new AlertDialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERITEM: {
          if ("layout/banner_item_0".equals(tag)) {
            return new BannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOLEANGALLERYQUESTION: {
          if ("layout/boolean_gallery_question_0".equals(tag)) {
            return new BooleanGalleryQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boolean_gallery_question is invalid. Received: " + tag);
        }
        case  LAYOUT_DATEPICKERQUESTION2: {
          if ("layout/date_picker_question2_0".equals(tag)) {
            return new DatePickerQuestion2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_picker_question2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCLAIMERITEM: {
          if ("layout/disclaimer_item_0".equals(tag)) {
            return new DisclaimerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for disclaimer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDERITEM: {
          if ("layout/divider_item_0".equals(tag)) {
            return new DividerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for divider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DROPDOWNQUESTION: {
          if ("layout/dropdown_question_0".equals(tag)) {
            return new DropdownQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dropdown_question is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPHASISITEM: {
          if ("layout/emphasis_item_0".equals(tag)) {
            return new EmphasisItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emphasis_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FINEPRINTITEM: {
          if ("layout/fine_print_item_0".equals(tag)) {
            return new FinePrintItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fine_print_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOSCREEN: {
          if ("layout/fragment_info_screen_0".equals(tag)) {
            return new FragmentInfoScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCOREINFO: {
          if ("layout/fragment_score_info_0".equals(tag)) {
            return new FragmentScoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_score_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYQUESTION: {
          if ("layout/gallery_question_0".equals(tag)) {
            return new GalleryQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_question is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYQUESTIONIMAGELAYOUT: {
          if ("layout/gallery_question_image_layout_0".equals(tag)) {
            return new GalleryQuestionImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_question_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOITEM: {
          if ("layout/info_item_0".equals(tag)) {
            return new InfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INLINESEGMENTEDQUESTION: {
          if ("layout/inline_segmented_question_0".equals(tag)) {
            return new InlineSegmentedQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inline_segmented_question is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASUREMENTQUESTION: {
          if ("layout/measurement_question_0".equals(tag)) {
            return new MeasurementQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measurement_question is invalid. Received: " + tag);
        }
        case  LAYOUT_NUMBERQUESTION: {
          if ("layout/number_question_0".equals(tag)) {
            return new NumberQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for number_question is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONEXPLANATIONVIEW: {
          if ("layout/question_explanation_view_0".equals(tag)) {
            return new QuestionExplanationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_explanation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONTITLEVIEW: {
          if ("layout/question_title_view_0".equals(tag)) {
            return new QuestionTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONUNITSWITCHERVIEW: {
          if ("layout/question_unit_switcher_view_0".equals(tag)) {
            return new QuestionUnitSwitcherViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_unit_switcher_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTBARITEM: {
          if ("layout/result_bar_item_0".equals(tag)) {
            return new ResultBarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for result_bar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTITEM: {
          if ("layout/result_item_0".equals(tag)) {
            return new ResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCOREREFERENCEITEM: {
          if ("layout/score_reference_item_0".equals(tag)) {
            return new ScoreReferenceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for score_reference_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCROLLABLEFINEPRINTITEM: {
          if ("layout/scrollable_fine_print_item_0".equals(tag)) {
            return new ScrollableFinePrintItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scrollable_fine_print_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONHEADERITEM: {
          if ("layout/section_header_item_0".equals(tag)) {
            return new SectionHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEGMENTEDQUESTION2: {
          if ("layout/segmented_question2_0".equals(tag)) {
            return new SegmentedQuestion2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for segmented_question2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SPONSOREDHEADERITEM: {
          if ("layout/sponsored_header_item_0".equals(tag)) {
            return new SponsoredHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sponsored_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLEITEM: {
          if ("layout/table_item_0".equals(tag)) {
            return new TableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for table_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTICONITEM: {
          if ("layout/text_icon_item_0".equals(tag)) {
            return new TextIconItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_icon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTITEM: {
          if ("layout/text_item_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMELINEITEM: {
          if ("layout/timeline_item_0".equals(tag)) {
            return new TimelineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timeline_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLLINKQUESTION: {
          if ("layout/tool_link_question_0".equals(tag)) {
            return new ToolLinkQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_link_question is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLLINKQUESTIONTABLE: {
          if ("layout/tool_link_question_table_0".equals(tag)) {
            return new ToolLinkQuestionTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_link_question_table is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLLINKTABLEVIEW: {
          if ("layout/tool_link_table_view_0".equals(tag)) {
            return new ToolLinkTableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_link_table_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARACTIONBARTOOLS: {
          if ("layout/toolbar_actionbar_tools_0".equals(tag)) {
            return new ToolbarActionbarToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_actionbar_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_URLREFERENCEITEM: {
          if ("layout/url_reference_item_0".equals(tag)) {
            return new UrlReferenceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for url_reference_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YESNOQUESTION2: {
          if ("layout/yes_no_question2_0".equals(tag)) {
            return new YesNoQuestion2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yes_no_question2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the layouts listed here. No tag check happens on
    // this path.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its layout resource id through InnerLayoutIdLookup. A
   * null tag and any tag not in the table both give 0, so 0 is the not-found result. Example:
   * "layout/banner_item_0" gives R.layout.banner_item, while "layout/banner_item_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is checked for null before it is unboxed. Returning tmpVal directly on a miss
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant that takes several views. Only the first element's tag is examined, and a null or
   * empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation from resource id to local code as the single-view overload. A miss gives 0
    // and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. A known layout whose first view has no tag throws the same
      // RuntimeException as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned on every path that does not throw, including a known layout whose first view
    // carries a tag.
    return null;
  }

  /**
   * Table from binding property ids to property names, read by convertBrIdToString. The ids run
   * without gaps from 0 to 60, with "_all" at 0 and the rest in alphabetical order of their names.
   * The capacity of 61 equals that count.
   */
  public static class InnerBrLookup {
    /**
     * Static and package-private, so one copy is shared by every mapper instance. It is filled
     * when InnerBrLookup is first initialized, which happens on the first access from
     * convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(61);

    static {
      // Id 0 is reserved for "_all". The other ids are matched by exact value, so renumbering any
      // entry changes which name convertBrIdToString returns for that id.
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
      sKeys.put(12, "currentUnit");
      sKeys.put(13, "date");
      sKeys.put(14, "decimal");
      sKeys.put(15, "displayFormat");
      sKeys.put(16, "editorAction");
      sKeys.put(17, "explanationText");
      sKeys.put(18, "explanationVisibility");
      sKeys.put(19, "hint");
      sKeys.put(20, "icon");
      sKeys.put(21, "isChecked");
      sKeys.put(22, "item");
      sKeys.put(23, "items");
      sKeys.put(24, "leftArrowVisibility");
      sKeys.put(25, "linkedScore");
      sKeys.put(26, "linkedTableItems");
      sKeys.put(27, "model");
      sKeys.put(28, "numberBackgroundColor");
      sKeys.put(29, "numberErrorText");
      sKeys.put(30, "numberScoreVisibility");
      sKeys.put(31, "numberTextColor");
      sKeys.put(32, "result");
      sKeys.put(33, "resultBar");
      sKeys.put(34, "resultImage");
      sKeys.put(35, "roundedCornerPosition");
      sKeys.put(36, "score");
      sKeys.put(37, "scoreResultVisibility");
      sKeys.put(38, "scoreSize");
      sKeys.put(39, "scoreVisible");
      sKeys.put(40, "shouldShowPoints");
      sKeys.put(41, "shouldTruncate");
      sKeys.put(42, "signed");
      sKeys.put(43, "subtitle");
      sKeys.put(44, "subtitleVisible");
      sKeys.put(45, "textColor");
      sKeys.put(46, "textScoreVisibility");
      sKeys.put(47, "title");
      sKeys.put(48, "titleColor");
      sKeys.put(49, "toolbarVisibility");
      sKeys.put(50, "unitBackgroundColor");
      sKeys.put(51, "unitTextColor");
      sKeys.put(52, "value");
      sKeys.put(53, "valueFirstLeft");
      sKeys.put(54, "valueFirstRight");
      sKeys.put(55, "valueSecondLeft");
      sKeys.put(56, "valueSecondRight");
      sKeys.put(57, "valueThirdLeft");
      sKeys.put(58, "valueThirdRight");
      sKeys.put(59, "viewModel");
      sKeys.put(60, "viewOpacity");
    }

    /**
     * The private constructor blocks instances from outside this class. Only the static table is
     * used.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps a tag string to a layout resource id. It is the inverse of the tag checks in
   * getDataBinder and the source for getLayoutId. Each key must be the same literal that the
   * matching switch case compares against, or the two methods will disagree about the same view.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds 40 entries, one per layout. Like InnerBrLookup, it is filled when first touched, here
     * by getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Keys follow the pattern "layout/<layout name>_0". The values are the same R.layout ids
      // used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a valid tag passed to getLayoutId returns an
      // id that getDataBinder accepts.
      sKeys.put("layout/action_item_0", R.layout.action_item);
      sKeys.put("layout/additional_banner_link_item_0", R.layout.additional_banner_link_item);
      sKeys.put("layout/alert_dialog_loading_0", R.layout.alert_dialog_loading);
      sKeys.put("layout/banner_item_0", R.layout.banner_item);
      sKeys.put("layout/boolean_gallery_question_0", R.layout.boolean_gallery_question);
      sKeys.put("layout/date_picker_question2_0", R.layout.date_picker_question2);
      sKeys.put("layout/disclaimer_item_0", R.layout.disclaimer_item);
      sKeys.put("layout/divider_item_0", R.layout.divider_item);
      sKeys.put("layout/dropdown_question_0", R.layout.dropdown_question);
      sKeys.put("layout/emphasis_item_0", R.layout.emphasis_item);
      sKeys.put("layout/fine_print_item_0", R.layout.fine_print_item);
      sKeys.put("layout/fragment_info_screen_0", R.layout.fragment_info_screen);
      sKeys.put("layout/fragment_score_info_0", R.layout.fragment_score_info);
      sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
      sKeys.put("layout/gallery_question_0", R.layout.gallery_question);
      sKeys.put("layout/gallery_question_image_layout_0", R.layout.gallery_question_image_layout);
      sKeys.put("layout/info_item_0", R.layout.info_item);
      sKeys.put("layout/inline_segmented_question_0", R.layout.inline_segmented_question);
      sKeys.put("layout/measurement_question_0", R.layout.measurement_question);
      sKeys.put("layout/number_question_0", R.layout.number_question);
      sKeys.put("layout/question_explanation_view_0", R.layout.question_explanation_view);
      sKeys.put("layout/question_title_view_0", R.layout.question_title_view);
      sKeys.put("layout/question_unit_switcher_view_0", R.layout.question_unit_switcher_view);
      sKeys.put("layout/result_bar_item_0", R.layout.result_bar_item);
      sKeys.put("layout/result_item_0", R.layout.result_item);
      sKeys.put("layout/score_reference_item_0", R.layout.score_reference_item);
      sKeys.put("layout/scrollable_fine_print_item_0", R.layout.scrollable_fine_print_item);
      sKeys.put("layout/section_header_item_0", R.layout.section_header_item);
      sKeys.put("layout/segmented_question2_0", R.layout.segmented_question2);
      sKeys.put("layout/sponsored_header_item_0", R.layout.sponsored_header_item);
      sKeys.put("layout/table_item_0", R.layout.table_item);
      sKeys.put("layout/text_icon_item_0", R.layout.text_icon_item);
      sKeys.put("layout/text_item_0", R.layout.text_item);
      sKeys.put("layout/timeline_item_0", R.layout.timeline_item);
      sKeys.put("layout/tool_link_question_0", R.layout.tool_link_question);
      sKeys.put("layout/tool_link_question_table_0", R.layout.tool_link_question_table);
      sKeys.put("layout/tool_link_table_view_0", R.layout.tool_link_table_view);
      sKeys.put("layout/toolbar_actionbar_tools_0", R.layout.toolbar_actionbar_tools);
      sKeys.put("layout/url_reference_item_0", R.layout.url_reference_item);
      sKeys.put("layout/yes_no_question2_0", R.layout.yes_no_question2);
    }

    /**
     * Private for the same reason as the constructor of InnerBrLookup: only the static map is
     * used.
     */
    private InnerLayoutIdLookup() {}
  }
}
