/*
 * Declares the dependency-injection component tree as abstract classes and builder interfaces that
 * Dagger Hilt implements. The singleton component hands out the retained-activity and service
 * builders. The retained component builds activity components. Each activity component builds
 * fragment, view and ViewModel components, and each fragment component builds view-with-fragment
 * components. Each component class also implements the injector interfaces of the types it serves,
 * so one component instance injects all of them, and each builder needs its Android object before
 * build() is called.
 */
package si.rentatro.rheumahelper.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.tools.library.activities.BaseActivity_GeneratedInjector;
import com.tools.library.activities.PDFViewerActivity_GeneratedInjector;
import com.tools.library.activities.tools.ToolActivity_GeneratedInjector;
import com.tools.library.fragments.tools.ToolActivityFragment_GeneratedInjector;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponent;

import si.rentatro.rheumahelper.activities.DataCollectionActivity_GeneratedInjector;
import si.rentatro.rheumahelper.activities.MainActivity_GeneratedInjector;
import si.rentatro.rheumahelper.activities.RegistrationActivity_GeneratedInjector;
import si.rentatro.rheumahelper.fragments.NewsFragment_GeneratedInjector;
import si.rentatro.rheumahelper.fragments.RegistrationFragment1_GeneratedInjector;
import si.rentatro.rheumahelper.fragments.RegistrationFragment2_GeneratedInjector;
import si.rentatro.rheumahelper.fragments.RegistrationFragment3_GeneratedInjector;
import si.rentatro.rheumahelper.fragments.RegistrationFragment4_GeneratedInjector;
import si.rentatro.rheumahelper.fragments.SettingsFragment_GeneratedInjector;
import si.rentatro.rheumahelper.fragments.ToolBaseFragment_GeneratedInjector;

public final class RheumaHelper_HiltComponents {
  /**
   * Private so the class is never instantiated; it only groups the nested component types.
   */
  private RheumaHelper_HiltComponents() {
  }

  /**
   * Each of the seven ...BuilderModule interfaces maps one component's own Builder to the library
   * builder type, so code that asks for a ServiceComponentBuilder, for example, receives a
   * ServiceC.Builder.
   */
  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Component for a view that lives inside a fragment, created from
   * FragmentC.viewWithFragmentComponentBuilder(); view() must be called on its builder before
   * build().
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      @Override
      ViewWithFragmentComponent build();

      @Override
      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Fragment-level component; implementing every fragment injector interface lets one instance
   * inject ToolActivityFragment, NewsFragment, the four registration fragments, SettingsFragment
   * and ToolBaseFragment.
   */
  public abstract static class FragmentC implements ToolActivityFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent,
      NewsFragment_GeneratedInjector,
      RegistrationFragment1_GeneratedInjector,
      RegistrationFragment2_GeneratedInjector,
      RegistrationFragment3_GeneratedInjector,
      RegistrationFragment4_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      ToolBaseFragment_GeneratedInjector {
    /**
     * Supplies the factory that DefaultViewModelFactories uses when a fragment asks for a
     * ViewModel.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Child builder for views inside this fragment, so those views can use the fragment's
     * bindings.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * fragment() binds the Fragment instance and must be called before build().
     */
    public interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Component for views hosted directly by an activity, reached through
   * ActivityC.viewComponentBuilder(); view() must be set before build().
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      @Override
      ViewComponent build();

      @Override
      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Component for building ViewModels, reached through ActivityC.getViewModelComponentBuilder().
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Map from ViewModel key to its provider, read by HiltViewModelFactory to create the requested
     * ViewModel; it is declared with a raw Map type, so key and value types are not checked here.
     */
    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * Both savedStateHandle() and viewModelLifecycle() supply per-ViewModel objects and must be
     * called before build().
     */
    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * Activity-level component. It implements two BaseActivity_GeneratedInjector interfaces, one
   * from the tools library package and one from this app's activities package; they are distinct
   * types that share a simple name. It also implements the injectors for the PDF viewer, tool,
   * data collection, main and registration activities.
   */
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      PDFViewerActivity_GeneratedInjector,
      ToolActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      si.rentatro.rheumahelper.activities.BaseActivity_GeneratedInjector,
      DataCollectionActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      RegistrationActivity_GeneratedInjector {
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Together with getViewModelKeys(), lets the ViewModel factory decide whether a requested
     * ViewModel is one this component can build and, if so, build it in a new ViewModelC.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    public abstract Set<String> getViewModelKeys();

    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * activity() binds the Activity and must be called before build().
     */
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Component that outlives configuration changes of one activity; it builds the ActivityC for
   * each new Activity instance and exposes the ActivityRetainedLifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();
    }
  }

  /**
   * Service component reached through SingletonC.serviceComponentBuilder(); service() must be set
   * before build().
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
      @Override
      ServiceComponent build();

      @Override
      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Application-wide root component. It injects RheumaHelper, and every other component is reached
   * from it through its two builders.
   */
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent,
      RheumaHelper_GeneratedInjector {
    /**
     * Set of Boolean flags that FragmentGetContextFix reads to decide whether the fragment
     * getContext() fix is turned off.
     */
    @Override
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }
}
