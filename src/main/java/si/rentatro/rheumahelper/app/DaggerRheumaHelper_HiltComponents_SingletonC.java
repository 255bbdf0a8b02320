/*
 * Wires the app's object graph as a tree of nested components: an application-wide component built
 * from the application context, an activity-retained component under it, activity components under
 * that, and fragment, view and view-with-fragment components under those, plus view-model and
 * service components. Each child builder receives references to all its ancestors so the child can
 * read their providers. Application-wide objects (AppsFlyer, tools manager, analytics, shared
 * preferences, tools singleton, ad model) are created lazily once per application component, while
 * the registration model is created once per activity component. Inject methods copy these objects
 * into the application, activities and fragments through member injectors.
 */
package si.rentatro.rheumahelper.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.appsflyer.AppsFlyerLib;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.tools.library.activities.BaseActivity;
import com.tools.library.activities.BaseActivity_MembersInjector;
import com.tools.library.activities.PDFViewerActivity;
import com.tools.library.activities.PDFViewerActivity_MembersInjector;
import com.tools.library.activities.tools.ToolActivity;
import com.tools.library.data.model.ToolsSingleton;
import com.tools.library.di.ToolsModule;
import com.tools.library.di.ToolsModule_ProvidesToolsSingletonFactory;
import com.tools.library.fragments.tools.ToolActivityFragment;
import com.tools.library.fragments.tools.ToolActivityFragment_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import si.rentatro.rheumahelper.activities.DataCollectionActivity;
import si.rentatro.rheumahelper.activities.DataCollectionActivity_MembersInjector;
import si.rentatro.rheumahelper.activities.MainActivity;
import si.rentatro.rheumahelper.activities.MainActivity_MembersInjector;
import si.rentatro.rheumahelper.activities.RegistrationActivity;
import si.rentatro.rheumahelper.activities.RegistrationActivity_MembersInjector;
import si.rentatro.rheumahelper.data.model.RegistrationModel;
import si.rentatro.rheumahelper.data.model.ToolAdModelImpl;
import si.rentatro.rheumahelper.di.AdModule;
import si.rentatro.rheumahelper.di.AdModule_ProvidesToolAdModelInterfaceFactory;
import si.rentatro.rheumahelper.di.AnalyticsModule;
import si.rentatro.rheumahelper.di.AnalyticsModule_ProvidesAnalyticsUtilFactory;
import si.rentatro.rheumahelper.di.AnalyticsModule_ProvidesAppsflyerFactory;
import si.rentatro.rheumahelper.di.HiltWrapper_AdModule;
import si.rentatro.rheumahelper.di.HiltWrapper_AnalyticsModule;
import si.rentatro.rheumahelper.di.HiltWrapper_ToolManagerModule;
import si.rentatro.rheumahelper.di.RegistrationModule_ProvidesRegistrationModuleFactory;
import si.rentatro.rheumahelper.di.SingletonModule;
import si.rentatro.rheumahelper.di.SingletonModule_ProvideDefaultSharedPreferencesFactory;
import si.rentatro.rheumahelper.di.ToolManagerModule;
import si.rentatro.rheumahelper.di.ToolManagerModule_ProvidesToolsManagerFactory;
import si.rentatro.rheumahelper.fragments.NewsFragment;
import si.rentatro.rheumahelper.fragments.NewsFragment_MembersInjector;
import si.rentatro.rheumahelper.fragments.RegistrationFragment1;
import si.rentatro.rheumahelper.fragments.RegistrationFragment1_MembersInjector;
import si.rentatro.rheumahelper.fragments.RegistrationFragment2;
import si.rentatro.rheumahelper.fragments.RegistrationFragment2_MembersInjector;
import si.rentatro.rheumahelper.fragments.RegistrationFragment3;
import si.rentatro.rheumahelper.fragments.RegistrationFragment3_MembersInjector;
import si.rentatro.rheumahelper.fragments.RegistrationFragment4;
import si.rentatro.rheumahelper.fragments.RegistrationFragment4_MembersInjector;
import si.rentatro.rheumahelper.fragments.SettingsFragment;
import si.rentatro.rheumahelper.fragments.SettingsFragment_MembersInjector;
import si.rentatro.rheumahelper.fragments.ToolBaseFragment;
import si.rentatro.rheumahelper.fragments.ToolBaseFragment_MembersInjector;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;

/**
 * Entry point of the whole graph; the constructor is private, so outside code starts from
 * builder(), which returns a fresh Builder on each call.
 */
public final class DaggerRheumaHelper_HiltComponents_SingletonC {
  private DaggerRheumaHelper_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the one module instance that matters, the application context module; every other setter
   * here only null-checks its argument and returns this, so it changes nothing in the built
   * component beyond throwing NullPointerException on null.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule is called; build rejects a null value.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder adModule(AdModule adModule) {
      Objects.requireNonNull(adModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      Objects.requireNonNull(analyticsModule);
      return this;
    }

    /**
     * The one required setter; calling it twice keeps the last module, and a null argument throws
     * NullPointerException right away rather than at build time.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException when applicationContextModule was never set, so the required
     * order is applicationContextModule first, then build. Each build returns a new SingletonCImpl
     * with its own set of cached providers, so two builds never share singleton objects.
     */
    public RheumaHelper_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_AdModule(HiltWrapper_AdModule hiltWrapper_AdModule) {
      Objects.requireNonNull(hiltWrapper_AdModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_AnalyticsModule(HiltWrapper_AnalyticsModule hiltWrapper_AnalyticsModule) {
      Objects.requireNonNull(hiltWrapper_AnalyticsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Like the other module setters, it keeps nothing: a null argument throws, any other
      // argument is dropped.
      Objects.requireNonNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_ToolManagerModule(
        HiltWrapper_ToolManagerModule hiltWrapper_ToolManagerModule) {
      Objects.requireNonNull(hiltWrapper_ToolManagerModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder singletonModule(SingletonModule singletonModule) {
      Objects.requireNonNull(singletonModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder toolManagerModule(ToolManagerModule toolManagerModule) {
      Objects.requireNonNull(toolManagerModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder toolsModule(ToolsModule toolsModule) {
      Objects.requireNonNull(toolsModule);
      return this;
    }
  }

  /**
   * Builder for one activity's component, obtained from
   * ActivityRetainedCImpl.activityComponentBuilder with both ancestors already bound; the caller
   * must supply the Activity before build.
   */
  public static final class ActivityCBuilder implements RheumaHelper_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity() is called; build checks it before creating the component.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public RheumaHelper_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was not called, so a component is never created
      // for a missing activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component: owns the registration-model provider and performs member injection for
   * the app's and the library's activities, taking shared objects from SingletonCImpl. It also
   * hands out fragment and view builders that carry this component as their parent, which is how
   * fragments reach the same registration model as their activity.
   */
  public static final class ActivityCImpl extends RheumaHelper_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to the SwitchingProvider and to child builders so they can reach this
     * component's providers.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Scoped to this activity component: the DoubleCheck wrapper makes every get() return the same
     * RegistrationModel, so RegistrationActivity and RegistrationFragment1 to 4 injected under one
     * activity share one instance, while a second activity component gets a separate one.
     */
    private Provider<RegistrationModel> providesRegistrationModuleProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run before any inject method, because the RegistrationActivity and fragment injectors
      // dereference providesRegistrationModuleProvider; creating the provider does not yet create
      // the model.
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Id 0 selects the RegistrationModel branch of SwitchingProvider.get; the model is built
      // from the application context on the first get() only.
      this.providesRegistrationModuleProvider = DoubleCheck.provider(new SwitchingProvider<RegistrationModel>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    /**
     * Two overloads share this name: this one takes the library's BaseActivity and sets its tool
     * manager; which overload runs is chosen from the argument's static type at the call site.
     */
    @Override
    public void injectBaseActivity(BaseActivity arg0) {
      injectBaseActivity2(arg0);
    }

    /**
     * Overload for the app's own BaseActivity, which receives analytics rather than the tool
     * manager.
     */
    @Override
    public void injectBaseActivity(
        si.rentatro.rheumahelper.activities.BaseActivity arg0) {
      injectBaseActivity3(arg0);
    }

    @Override
    public void injectDataCollectionActivity(DataCollectionActivity arg0) {
      injectDataCollectionActivity2(arg0);
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectPDFViewerActivity(PDFViewerActivity arg0) {
      injectPDFViewerActivity2(arg0);
    }

    @Override
    public void injectRegistrationActivity(RegistrationActivity arg0) {
      injectRegistrationActivity2(arg0);
    }

    @Override
    public void injectToolActivity(ToolActivity arg0) {
      injectToolActivity2(arg0);
    }

    /**
     * Builds a view-model factory from an empty key map and a new ViewModelCBuilder on each call;
     * since getViewModelKeys and the maps in ViewModelCImpl are also empty, this graph binds no
     * view model classes.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableMap.<Class<?>, Boolean>of(), builder);
    }

    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of();
    }

    /**
     * New builder on each call, tied to the same singleton and retained components as this
     * activity.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Every fragment component built here gets this activity component as its parent, so fragment
     * injectors read providesRegistrationModuleProvider from this instance.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Library BaseActivity path: only the tool manager is set, taken from the singleton-scoped
     * provider, so every activity under one application component sees the same ToolsManager.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectToolManager(instance, singletonCImpl.providesToolsManagerProvider.get());
      return instance;
    }

    private si.rentatro.rheumahelper.activities.BaseActivity injectBaseActivity3(
        si.rentatro.rheumahelper.activities.BaseActivity instance) {
      si.rentatro.rheumahelper.activities.BaseActivity_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      return instance;
    }

    /**
     * Sets the analytics field declared by the app's BaseActivity before the activity's own
     * AppsFlyer field; both values come from singleton-scoped providers.
     */
    private DataCollectionActivity injectDataCollectionActivity2(DataCollectionActivity instance) {
      si.rentatro.rheumahelper.activities.BaseActivity_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      DataCollectionActivity_MembersInjector.injectAppsFlyer(instance, singletonCImpl.providesAppsflyerProvider.get());
      return instance;
    }

    /**
     * Superclass field first, then MainActivity's own tool manager and AppsFlyer fields. The
     * ToolsManager is the same object the fragments and the library BaseActivity path receive.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      si.rentatro.rheumahelper.activities.BaseActivity_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      MainActivity_MembersInjector.injectToolManager(instance, singletonCImpl.providesToolsManagerProvider.get());
      MainActivity_MembersInjector.injectAppsFlyer(instance, singletonCImpl.providesAppsflyerProvider.get());
      return instance;
    }

    /**
     * The library PDF viewer's analytics service field receives the app's AnalyticsUtil from the
     * singleton provider, the same instance the app's activities get.
     */
    private PDFViewerActivity injectPDFViewerActivity2(PDFViewerActivity instance) {
      PDFViewerActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      return instance;
    }

    /**
     * The one activity that draws from this component's own provider: it receives the per-activity
     * RegistrationModel, the same object later handed to the registration fragments built under
     * this activity.
     */
    private RegistrationActivity injectRegistrationActivity2(RegistrationActivity instance) {
      si.rentatro.rheumahelper.activities.BaseActivity_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      RegistrationActivity_MembersInjector.injectRegistrationModel(instance, providesRegistrationModuleProvider.get());
      RegistrationActivity_MembersInjector.injectAppsFlyerLib(instance, singletonCImpl.providesAppsflyerProvider.get());
      return instance;
    }

    /**
     * Same single injection as the library BaseActivity path: ToolActivity receives only the tool
     * manager here.
     */
    private ToolActivity injectToolActivity2(ToolActivity instance) {
      BaseActivity_MembersInjector.injectToolManager(instance, singletonCImpl.providesToolsManagerProvider.get());
      return instance;
    }

    /**
     * Maps an integer id to one factory call, so one class can serve several bindings; the id is
     * fixed at construction and any id other than 0 throws AssertionError from get().
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Selects the branch in get(); only 0 is handled in this component.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // si.rentatro.rheumahelper.data.model.RegistrationModel
          // Each call builds a new model from the application context; caching comes from the
          // DoubleCheck wrapper set up in initialize, not from this method.
          return (T) RegistrationModule_ProvidesRegistrationModuleFactory.providesRegistrationModule(singletonCImpl.getContext());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the activity-retained component; build needs only the singleton component, and the
   * holder set through savedStateHandleHolder stays in this builder and is not passed on.
   */
  public static final class ActivityRetainedCBuilder implements RheumaHelper_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here even though build does not read this field.
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public RheumaHelper_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Sits between the singleton component and each activity component; it creates ActivityCBuilders
   * carrying both references and exposes one retained lifecycle object.
   */
  public static final class ActivityRetainedCImpl extends RheumaHelper_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck: the first getActivityRetainedLifecycle call creates a
     * RetainedLifecycleImpl, and later calls on this component return that same object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New builder on each call; all activity components built from it share this retained
      // component and its lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Id 0 yields a new RetainedLifecycleImpl per call; the single instance per component
        // comes from the DoubleCheck wrapper in initialize.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) new RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Carries all three ancestors so the fragment component can read both singleton-scoped and
   * activity-scoped providers; fragment() must be called before build.
   */
  public static final class FragmentCBuilder implements RheumaHelper_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public RheumaHelper_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment() was not called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Performs member injection for the app's fragments and the library's ToolActivityFragment. It
   * owns no providers: every value comes from the singleton component, except the registration
   * model, which comes from the parent activity component.
   */
  public static final class FragmentCImpl extends RheumaHelper_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference handed to ViewWithFragmentCBuilder so views inside this fragment can reach
     * it.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectNewsFragment(NewsFragment arg0) {
      injectNewsFragment2(arg0);
    }

    @Override
    public void injectRegistrationFragment1(RegistrationFragment1 arg0) {
      injectRegistrationFragment12(arg0);
    }

    @Override
    public void injectRegistrationFragment2(RegistrationFragment2 arg0) {
      injectRegistrationFragment22(arg0);
    }

    @Override
    public void injectRegistrationFragment3(RegistrationFragment3 arg0) {
      injectRegistrationFragment32(arg0);
    }

    @Override
    public void injectRegistrationFragment4(RegistrationFragment4 arg0) {
      injectRegistrationFragment42(arg0);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment arg0) {
      injectSettingsFragment2(arg0);
    }

    @Override
    public void injectToolActivityFragment(ToolActivityFragment arg0) {
      injectToolActivityFragment2(arg0);
    }

    @Override
    public void injectToolBaseFragment(ToolBaseFragment arg0) {
      injectToolBaseFragment2(arg0);
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Views created inside a fragment get a builder bound to this fragment as well as its whole
      // activity chain.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the parent activity, so fragments get a factory built the same way as their
      // activity's, with a new ViewModelCBuilder on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * The news screen receives analytics and the tool manager; both are singleton-scoped, so it
     * shares them with the activities.
     */
    private NewsFragment injectNewsFragment2(NewsFragment instance) {
      NewsFragment_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      NewsFragment_MembersInjector.injectToolManager(instance, singletonCImpl.providesToolsManagerProvider.get());
      return instance;
    }

    /**
     * Under one activity component, fragments 1 to 4 each call
     * activityCImpl.providesRegistrationModuleProvider.get(); because that provider is wrapped in
     * DoubleCheck, all four and RegistrationActivity receive the same RegistrationModel object.
     */
    private RegistrationFragment1 injectRegistrationFragment12(RegistrationFragment1 instance) {
      RegistrationFragment1_MembersInjector.injectRegistrationModel(instance, activityCImpl.providesRegistrationModuleProvider.get());
      RegistrationFragment1_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      return instance;
    }

    /**
     * Same pair of injections as fragment 1, in the same order, drawing on the same
     * activity-scoped model.
     */
    private RegistrationFragment2 injectRegistrationFragment22(RegistrationFragment2 instance) {
      RegistrationFragment2_MembersInjector.injectRegistrationModel(instance, activityCImpl.providesRegistrationModuleProvider.get());
      RegistrationFragment2_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      return instance;
    }

    private RegistrationFragment3 injectRegistrationFragment32(RegistrationFragment3 instance) {
      RegistrationFragment3_MembersInjector.injectRegistrationModel(instance, activityCImpl.providesRegistrationModuleProvider.get());
      RegistrationFragment3_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      return instance;
    }

    private RegistrationFragment4 injectRegistrationFragment42(RegistrationFragment4 instance) {
      RegistrationFragment4_MembersInjector.injectRegistrationModel(instance, activityCImpl.providesRegistrationModuleProvider.get());
      RegistrationFragment4_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      return instance;
    }

    /**
     * Settings needs analytics only.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      return instance;
    }

    /**
     * Tool manager and analytics, both singleton-scoped and therefore the same objects the
     * activities hold.
     */
    private ToolBaseFragment injectToolBaseFragment2(ToolBaseFragment instance) {
      ToolBaseFragment_MembersInjector.injectToolManager(instance, singletonCImpl.providesToolsManagerProvider.get());
      ToolBaseFragment_MembersInjector.injectAnalyticsUtil(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      return instance;
    }

    /**
     * Receives the most dependencies of any fragment here: shared preferences, tool manager,
     * analytics, tools singleton and ad model, all from singleton-scoped providers, so each is
     * created at most once per application component.
     */
    private ToolActivityFragment injectToolActivityFragment2(ToolActivityFragment instance) {
      ToolActivityFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideDefaultSharedPreferencesProvider.get());
      ToolActivityFragment_MembersInjector.injectSetToolsManager$tools_lib_rheumaHelperRelease(instance, singletonCImpl.providesToolsManagerProvider.get());
      ToolActivityFragment_MembersInjector.injectSetAnalyticsService$tools_lib_rheumaHelperRelease(instance, singletonCImpl.providesAnalyticsUtilProvider.get());
      ToolActivityFragment_MembersInjector.injectSetToolsSingleton$tools_lib_rheumaHelperRelease(instance, singletonCImpl.providesToolsSingletonProvider.get());
      ToolActivityFragment_MembersInjector.injectSetAdModel$tools_lib_rheumaHelperRelease(instance, singletonCImpl.providesToolAdModelInterfaceProvider.get());
      return instance;
    }
  }

  /**
   * Builder for views attached directly to an activity; view() must be called before build, which
   * throws IllegalStateException otherwise.
   */
  public static final class ViewCBuilder implements RheumaHelper_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public RheumaHelper_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Adds no bindings or injection methods of its own; it only keeps references to its ancestors.
   */
  public static final class ViewCImpl extends RheumaHelper_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Like ViewCBuilder but also carries the fragment component, for views created inside a
   * fragment.
   */
  public static final class ViewWithFragmentCBuilder implements RheumaHelper_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public RheumaHelper_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds the full ancestor chain, fragment included, and adds no bindings or injection methods of
   * its own.
   */
  public static final class ViewWithFragmentCImpl extends RheumaHelper_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle; build checks them in that order, so a
   * missing handle is reported before a missing lifecycle.
   */
  public static final class ViewModelCBuilder implements RheumaHelper_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    @Override
    public RheumaHelper_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Both maps returned here are empty, so a factory built on this component finds no view model
   * class to construct.
   */
  public static final class ViewModelCImpl extends RheumaHelper_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<ViewModel>>of();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }
  }

  /**
   * Service components hang directly off the singleton component, skipping the retained and
   * activity levels; service() must be called before build.
   */
  public static final class ServiceCBuilder implements RheumaHelper_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public RheumaHelper_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Keeps only the singleton reference and declares no injection methods.
   */
  public static final class ServiceCImpl extends RheumaHelper_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Application-wide root: owns six lazily created, cached providers and the application context
   * module, injects the application object, and starts the retained and service branches of the
   * tree.
   */
  public static final class SingletonCImpl extends RheumaHelper_HiltComponents.SingletonC {
    /**
     * Source of the application context that getContext reads for every context-based factory
     * call.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is set once in initialize and holds a DoubleCheck wrapper, so the
     * object behind it is created on the first get() and reused for this component's lifetime.
     */
    private Provider<AppsFlyerLib> providesAppsflyerProvider;

    private Provider<ToolsManager> providesToolsManagerProvider;

    private Provider<AnalyticsUtil> providesAnalyticsUtilProvider;

    private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

    private Provider<ToolsSingleton> providesToolsSingletonProvider;

    private Provider<ToolAdModelImpl> providesToolAdModelInterfaceProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Providers must exist before the component is handed out, because child components read
      // these fields directly during every injection.
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The ids 0 to 5 must match the case labels in SwitchingProvider.get; for example, id 3
      // routes to the SharedPreferences factory, and a mismatched id would either return an object
      // of the wrong type, failing with ClassCastException where it is used, or hit the
      // AssertionError default.
      this.providesAppsflyerProvider = DoubleCheck.provider(new SwitchingProvider<AppsFlyerLib>(singletonCImpl, 0));
      this.providesToolsManagerProvider = DoubleCheck.provider(new SwitchingProvider<ToolsManager>(singletonCImpl, 1));
      this.providesAnalyticsUtilProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsUtil>(singletonCImpl, 2));
      this.provideDefaultSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 3));
      this.providesToolsSingletonProvider = DoubleCheck.provider(new SwitchingProvider<ToolsSingleton>(singletonCImpl, 4));
      this.providesToolAdModelInterfaceProvider = DoubleCheck.provider(new SwitchingProvider<ToolAdModelImpl>(singletonCImpl, 5));
    }

    @Override
    public void injectRheumaHelper(RheumaHelper arg0) {
      injectRheumaHelper2(arg0);
    }

    /**
     * Returns an empty set, so no value is contributed for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // New builder on each call; each retained component gets its own lifecycle object while
      // sharing this singleton's providers.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    // Reads the application context from the module and checks it is not null.
    private Context getContext() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      Preconditions.checkNotNullFromProvides(context);
      return context;
    }

    /**
     * The application object receives only the AppsFlyer instance, the same one activities get
     * from providesAppsflyerProvider.
     */
    private RheumaHelper injectRheumaHelper2(RheumaHelper instance) {
      RheumaHelper_MembersInjector.injectAppsFlyer(instance, providesAppsflyerProvider.get());
      return instance;
    }

    /**
     * One class backs all six application-wide bindings; which factory runs depends on the id
     * passed in initialize.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Cases 0 to 3 need the application context and fetch it through getContext on each call;
        // cases 4 and 5 take no arguments. For the instances created in initialize, the
        // DoubleCheck wrappers make each case run at most once per SingletonCImpl.
        switch (id) {
          case 0: // com.appsflyer.AppsFlyerLib
          return (T) AnalyticsModule_ProvidesAppsflyerFactory.providesAppsflyer(singletonCImpl.getContext());

          case 1: // si.rentatro.rheumahelper.app.ToolsManager
          return (T) ToolManagerModule_ProvidesToolsManagerFactory.providesToolsManager(singletonCImpl.getContext());

          case 2: // si.rentatro.rheumahelper.utils.AnalyticsUtil
          return (T) AnalyticsModule_ProvidesAnalyticsUtilFactory.providesAnalyticsUtil(singletonCImpl.getContext());

          case 3: // android.content.SharedPreferences
          return (T) SingletonModule_ProvideDefaultSharedPreferencesFactory.provideDefaultSharedPreferences(singletonCImpl.getContext());

          case 4: // com.tools.library.data.model.ToolsSingleton
          return (T) ToolsModule_ProvidesToolsSingletonFactory.providesToolsSingleton();

          case 5: // si.rentatro.rheumahelper.data.model.ToolAdModelImpl
          return (T) AdModule_ProvidesToolAdModelInterfaceFactory.providesToolAdModelInterface();

          // Reached only for an id outside 0 to 5.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
