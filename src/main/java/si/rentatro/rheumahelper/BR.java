/*
 * Holds only compile-time int constants, one for each bindable property name, which data binding
 * uses to look up and notify properties; Java inlines such constants into the classes that read
 * them, so a changed value reaches those classes only when they are recompiled.
 */
package si.rentatro.rheumahelper;

/**
 * Binding ids for bindable properties of the app. The numbers are dense, start at zero and follow
 * the names in alphabetical order; each id equals the one com.tools.library.BR gives the same
 * name, because app and library bindings share one process and the app mapper merges the
 * library mapper (see DataBinderMapperImpl.InnerBrLookup).
 */
public class BR {
  /**
   * Data binding reserves id 0 for a change of every property at once; the leading underscore
   * sorts before any lowercase letter, which keeps _all first.
   */
  public static final int _all = 0;

  public static final int actionItemClickListener = 1;

  /**
   * A name that is a prefix of another sorts first, so actionTitle (2) comes before
   * actionTitleClickListener (3) and actionTitleVisible (4), since C precedes V.
   */
  public static final int actionTitle = 2;

  public static final int actionTitleClickListener = 3;

  public static final int actionTitleVisible = 4;

  public static final int activityAccentColor = 5;

  public static final int activityLevel = 6;

  public static final int activityLevelColor = 7;

  public static final int activityPrimaryColor = 8;

  public static final int answerChangedListener = 9;

  public static final int background = 10;

  public static final int backgroundColor = 11;

  public static final int buttonState = 12;

  public static final int currentUnit = 13;

  public static final int date = 14;

  public static final int decimal = 15;

  public static final int disclaimer = 16;

  public static final int disclaimerVisibility = 17;

  public static final int displayFormat = 18;

  public static final int doctorLicenseNumber = 19;

  public static final int doctorLicenseVisibility = 20;

  public static final int editorAction = 21;

  public static final int email = 22;

  public static final int emailProgressBarVisibility = 23;

  public static final int explanationText = 24;

  public static final int explanationVisibility = 25;

  public static final int hint = 26;

  public static final int icon = 27;

  public static final int institutionErrorMessage = 28;

  public static final int institutionProgressBarVisibility = 29;

  public static final int isChecked = 30;

  public static final int item = 31;

  public static final int items = 32;

  /**
   * Ids are positions in the sorted list, so adding a name shifts every later id: a new "label"
   * would take 33 and move leftArrowVisibility to 34 and workplaceVisibility to 90, here and in
   * the library's BR alike.
   */
  public static final int leftArrowVisibility = 33;

  public static final int linkedScore = 34;

  public static final int linkedTableItems = 35;

  public static final int medSpecPosition = 36;

  public static final int medSpecVisibility = 37;

  public static final int model = 38;

  public static final int name = 39;

  public static final int nameVisibility = 40;

  public static final int numberBackgroundColor = 41;

  public static final int numberErrorText = 42;

  public static final int numberScoreVisibility = 43;

  public static final int numberTextColor = 44;

  public static final int progressBarEmailVisiblility = 45;

  public static final int result = 46;

  public static final int resultBar = 47;

  public static final int resultImage = 48;

  public static final int roundedCornerPosition = 49;

  public static final int roundedCorners = 50;

  public static final int score = 51;

  public static final int scoreResultVisibility = 52;

  public static final int scoreSize = 53;

  public static final int scoreVisible = 54;

  public static final int shouldShowPoints = 55;

  public static final int shouldTruncate = 56;

  public static final int signed = 57;

  /**
   * Sorting is by character code, where uppercase letters come before lowercase ones: specEntries
   * (58) precedes specialty (59) because E sorts before i, and subspecEntries to subspecialty (64
   * to 67) follow the same rule.
   */
  public static final int specEntries = 58;

  public static final int specialty = 59;

  public static final int specialtyTitle = 60;

  public static final int studentSpecEntries = 61;

  public static final int studentSpecPosition = 62;

  public static final int studentSpecVisibility = 63;

  public static final int subspecEntries = 64;

  public static final int subspecPosition = 65;

  public static final int subspecVisibility = 66;

  public static final int subspecialty = 67;

  public static final int subtitle = 68;

  public static final int subtitleVisible = 69;

  public static final int textColor = 70;

  public static final int textScoreVisibility = 71;

  public static final int title = 72;

  public static final int titleColor = 73;

  public static final int titleEntries = 74;

  public static final int titlePosition = 75;

  public static final int toolbarVisibility = 76;

  public static final int unitBackgroundColor = 77;

  public static final int unitTextColor = 78;

  /**
   * value (79) precedes its longer forms, and valueFirst to valueThird fill 80 to 85 in the order
   * First, Second, Third, with each Left before Right.
   */
  public static final int value = 79;

  public static final int valueFirstLeft = 80;

  public static final int valueFirstRight = 81;

  public static final int valueSecondLeft = 82;

  public static final int valueSecondRight = 83;

  public static final int valueThirdLeft = 84;

  public static final int valueThirdRight = 85;

  public static final int viewModel = 86;

  public static final int viewOpacity = 87;

  public static final int workplace = 88;

  /**
   * As the last name in order, workplaceVisibility holds the highest id, 89, so ids 0 to 89 make
   * 90 in all.
   */
  public static final int workplaceVisibility = 89;
}
