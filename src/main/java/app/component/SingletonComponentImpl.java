/*
 * Builds the app's dependency graph for Hilt: a root component holding eight scoped singleton
 * providers, plus nested retained, activity, view-model, view, fragment and service components and
 * the builders that create them. Child components keep a reference to the root and read its
 * providers, so singleton objects are shared app-wide, while view models and some view helpers are
 * constructed anew on each request. Each SwitchingProvider picks what to construct from an integer
 * id fixed at creation, and a ScopedProvider around the singleton ones turns repeated get() calls
 * into one instance. The database binding assembles a Room configuration and loads the
 * implementation class by name.
 */
package app.component;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.SQLiteCopyOpenHelperFactory;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import animation.AnimatorPool;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import app.data.AudioListProviderImpl;
import database.DatabaseModule;
import app.inject.ScopedProvider;
import app.livedata.ResourceStringProvider;
import app.sampling.SampleDataBuilder;

import com.solveno.common.webview.FeedBackWebViewFragment;
import com.solveno.common.webview.WebViewActivity;
import com.solveno.common.widget.dialog.PrivacyDialog;
import com.solveno.common.widget.dialog.PrivacyDialogViewModel;
import com.eldavik.jiepai.MainActivity;
import com.eldavik.jiepai.MainViewModel;
import com.eldavik.jiepai.MyApp;
import com.eldavik.jiepai.data.AutomationDataSourceImpl;
import com.eldavik.jiepai.data.BeatPresetDataSourceImpl;
import com.eldavik.jiepai.data.BeatsDataFactory;
import com.eldavik.jiepai.data.database.AppDatabase;
import com.eldavik.jiepai.data.preference.AppPreferenceImpl;
import com.eldavik.jiepai.ui.main.MainFragment;
import com.eldavik.jiepai.ui.main.widget.BeatThumbnailView;
import com.eldavik.jiepai.ui.main.widget.BeatsDrawHelper;
import com.eldavik.jiepai.ui.main.widget.KeyboardView;
import com.eldavik.jiepai.ui.main.widget.MetronomeView;
import com.eldavik.jiepai.ui.main.widget.MyImageView;
import com.eldavik.jiepai.ui.main.widget.dialog.DeleteConfirmDialog;
import com.eldavik.jiepai.ui.main.widget.dialog.PresetNameDialog;
import com.eldavik.jiepai.ui.main.widget.presets.PresetsView;
import com.eldavik.jiepai.ui.privacy.PrivacyDialogFragment;
import com.eldavik.jiepai.ui.privacy.PrivacyViewModel;
import com.eldavik.jiepai.utils.VibratorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Root component. The constructor stores both modules and fills every provider field; nested
 * components receive this instance and read those fields, so whatever they fetch through them is
 * shared across the app.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
   /**
    * Supplies the application Context through ApplicationContextModule_ProvideContextFactory each
    * time a binding needs one.
    */
   public final ApplicationContextModule applicationContextModule;

   /**
    * This is checked for null only when the database binding (id 3) is built, not at construction.
    */
   public final DatabaseModule databaseModule;

   /**
    * The field initializer runs before the constructor body, so this self-reference is already
    * non-null when initialize() hands it to each SwitchingProvider.
    */
   public final SingletonComponentImpl singletonComponentImpl = this;

   /**
    * After initialize() each provider field holds a ScopedProvider: the first get() builds the
    * object and later calls return that same instance.
    */
   public Provider<VibratorManager> vibratorManagerProvider;

   public Provider<BeatsDataFactory> beatsDataFactoryProvider;

   /**
    * Read by the id 2 binding, so BeatPresetDataSourceImpl receives the single shared database.
    */
   public Provider<AppDatabase> appDatabaseProvider;

   public Provider<BeatPresetDataSourceImpl> beatPresetDataSourceProvider;

   public Provider<AudioListProviderImpl> audioListProviderProvider;

   public Provider<AppPreferenceImpl> appPreferenceProvider;

   public Provider<SampleDataBuilder> sampleDataBuilderProvider;

   public Provider<AutomationDataSourceImpl> automationDataSourceProvider;

   /**
    * Both modules are assigned before initialize() so the providers can reach them. Nothing is
    * built here, because each SwitchingProvider constructs only when get() is called.
    */
   public SingletonComponentImpl(DatabaseModule databaseModuleParam,
       ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.databaseModule = databaseModuleParam;
      initialize();

    }

   // Every singleton binding is wrapped once in a ScopedProvider so it is created only once.
   private void initialize() {
      Provider<VibratorManager> vibratorManager = new SwitchingProvider<>(singletonComponentImpl, 0);
      // A new SwitchingProvider is never a ScopedProvider, so this test always wraps; it only
      // guards against scoping an already scoped provider twice.
      this.vibratorManagerProvider = !(vibratorManager instanceof ScopedProvider) ? new ScopedProvider<>(vibratorManager) : vibratorManager;
      Provider<BeatsDataFactory> beatsDataFactory = new SwitchingProvider<>(singletonComponentImpl, 1);
      this.beatsDataFactoryProvider = !(beatsDataFactory instanceof ScopedProvider) ? new ScopedProvider<>(beatsDataFactory) : beatsDataFactory;

      // Ids need not follow field order: the database (id 3) is assigned before the data source
      // (id 2), and each id must match its case in SwitchingProvider.get().
      Provider<AppDatabase> appDatabase = new SwitchingProvider<>(singletonComponentImpl, 3);
      this.appDatabaseProvider = !(appDatabase instanceof ScopedProvider) ? new ScopedProvider<>(appDatabase) : appDatabase;
      // Id 2 reads appDatabaseProvider only when its get() runs, which comes after the constructor
      // has assigned every field.
      Provider<BeatPresetDataSourceImpl> beatPresetDataSource = new SwitchingProvider<>(singletonComponentImpl, 2);
      this.beatPresetDataSourceProvider = !(beatPresetDataSource instanceof ScopedProvider) ? new ScopedProvider<>(beatPresetDataSource) : beatPresetDataSource;
      Provider<AudioListProviderImpl> audioListProvider = new SwitchingProvider<>(singletonComponentImpl, 4);
      this.audioListProviderProvider = !(audioListProvider instanceof ScopedProvider) ? new ScopedProvider<>(audioListProvider) : audioListProvider;
      Provider<AppPreferenceImpl> appPreference = new SwitchingProvider<>(singletonComponentImpl, 5);
      this.appPreferenceProvider = !(appPreference instanceof ScopedProvider) ? new ScopedProvider<>(appPreference) : appPreference;
      Provider<SampleDataBuilder> sampleDataBuilder = new SwitchingProvider<>(singletonComponentImpl, 6);
      this.sampleDataBuilderProvider = !(sampleDataBuilder instanceof ScopedProvider) ? new ScopedProvider<>(sampleDataBuilder) : sampleDataBuilder;
      Provider<AutomationDataSourceImpl> automationDataSource = new SwitchingProvider<>(singletonComponentImpl, 7);
      this.automationDataSourceProvider = !(automationDataSource instanceof ScopedProvider) ? new ScopedProvider<>(automationDataSource) : automationDataSource;
    }

   /**
    * Returns an empty set on each call, binding no value for this flag.
    */
   @Override
   public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
   }

  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a fresh builder tied to this component.
    return new ServiceComponentBuilder(singletonComponentImpl);
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each build() on the returned builder creates a separate retained component with its own
    // lifecycle.
    return new ActivityRetainedComponentBuilder(singletonComponentImpl);
  }

   @Override
   public void injectMyApp(MyApp app) {
   }

    /**
     * Builds a singleton-scope object chosen by id. It caches nothing itself; the ScopedProvider
     * around it is what makes each binding a single instance.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
     public final SingletonComponentImpl singletonComponentImpl;

     public final int id;

     public SwitchingProvider(SingletonComponentImpl singletonComponentImplParam, int idParam) {
       this.singletonComponentImpl = singletonComponentImplParam;
       this.id = idParam;
     }

      @SuppressWarnings("unchecked")
     @Override
     public T get() {
       // Only ids 0 to 7 are created in initialize(). For example, id 5 yields an
       // AppPreferenceImpl built on the application context.
       switch (id) {
         case 0:
         // Every context-taking binding in this switch gets the application Context, never an
         // activity one.
         return (T) new VibratorManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         case 1:
         return (T) new BeatsDataFactory();

         case 2:
         // This goes through the scoped database provider, so the data source and any other user
         // share one database, and the first call here triggers building it.
         return (T) new BeatPresetDataSourceImpl(singletonComponentImpl.appDatabaseProvider.get());

         // Builds the Room database by hand in three steps: a configuration for the file
         // beat_presets, the implementation class found by name, and then init with that
         // configuration.
         case 3: {
           DatabaseModule databaseModule = singletonComponentImpl.databaseModule;
           Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule);
           // Throws NullPointerException if the component was built with a null DatabaseModule;
           // the module is not otherwise read here.
           Objects.requireNonNull(databaseModule);
           // The container is left empty, so no migrations are registered.
           RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
           RoomDatabase.JournalMode walMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
           // The same IO executor goes into both executor slots of the configuration, for queries
           // and for transactions.
           Executor executor = ArchTaskExecutor.getIOThreadExecutor();
           FrameworkSQLiteOpenHelperFactory frameworkFactory = new FrameworkSQLiteOpenHelperFactory();
           // Wraps the framework factory so that, when the database file does not exist yet, it is
           // first copied from the packaged asset default.db.
           SQLiteCopyOpenHelperFactory copyFactory = new SQLiteCopyOpenHelperFactory("default.db", null, null, frameworkFactory);
           // getSystemService may return null; that case falls through to TRUNCATE below.
           ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
           // Journal mode example: a normal device with an ActivityManager gets
           // WRITE_AHEAD_LOGGING, while a low-RAM device or a null manager gets TRUNCATE.
           DatabaseConfiguration configuration = new DatabaseConfiguration(context, "beat_presets", copyFactory,
               migrationContainer, null, false,
               activityManager != null && !activityManager.isLowRamDevice() ? walMode : RoomDatabase.JournalMode.TRUNCATE,
               executor, executor, null, true, false, null, "default.db", null, null, null, Collections.emptyList(), Collections.emptyList());

           // The Room implementation class is looked up by its generated name.
           String packageName = AppDatabase.class.getPackage().getName();
           String canonicalName = AppDatabase.class.getCanonicalName();
           // Example: canonical name com.eldavik.jiepai.data.database.AppDatabase with package
           // com.eldavik.jiepai.data.database leaves AppDatabase, giving AppDatabase_Impl; a
           // nested Outer.Inner would give Outer_Inner_Impl. With an empty package there is no
           // prefix to strip.
           String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
               .replace('.', '_') + "_Impl";
           // newInstance() requires the implementation class to have an accessible no-argument
           // constructor.
           Object implInstance;
           try {
             // With initialize set to true, the class's static initializers run. Using
             // AppDatabase's class loader makes the lookup see the same classes AppDatabase does.
             implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                 AppDatabase.class.getClassLoader()).newInstance();
           } catch (ClassNotFoundException e) {
             // Each reflective failure becomes an unchecked RuntimeException. ScopedProvider
             // stores a value only after get() returns, so the next request retries the whole
             // build.
             throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName()
                 + ". " + implName + " does not exist");
           } catch (IllegalAccessException e) {
             throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
           } catch (InstantiationException e) {
             throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
           }
           // Throws ClassCastException if the located class is not a RoomDatabase.
           RoomDatabase roomDatabase = (RoomDatabase) implInstance;
           // Room's own set-up: open helper, migrations, copy-from-asset, WAL, executors and
           // type converters, all from the configuration built above.
           roomDatabase.init(configuration);
           // Callers receive this through appDatabaseProvider, typed as AppDatabase.
           return (T) roomDatabase;
         }

         case 4:
         return (T) new AudioListProviderImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         case 5:
         return (T) new AppPreferenceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         case 6:
         return (T) new SampleDataBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         case 7:
         return (T) new AutomationDataSourceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         // Any id outside 0 to 7 is a wiring error and raises an AssertionError that carries the
         // id.
         default: throw new AssertionError(id);
       }
     }
   }

   /**
    * Retained-scope component that holds one ActivityRetainedLifecycle. It hands out activity
    * components that share that lifecycle and the singleton graph.
    */
   public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
     public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

     public final SingletonComponentImpl singletonComponentImpl;

     public Provider lifecycleProvider;

     public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImplParam) {
       this.singletonComponentImpl = singletonComponentImplParam;
       // Wrapped so that every getActivityRetainedLifecycle() call on this component returns the
       // same lifecycle object.
       Provider lifecycle = new SwitchingProvider<>(singletonComponentImplParam, activityRetainedComponentImpl, 0);
       this.lifecycleProvider = !(lifecycle instanceof ScopedProvider) ? new ScopedProvider<>(lifecycle) : lifecycle;
     }

     @Override
     public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
       // Each call yields a new builder, and every activity component built from it points back to
       // this retained component.
       return new ActivityComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
     }

     @Override
     public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
       return (ActivityRetainedLifecycle) lifecycleProvider.get();
     }

    /**
     * Creates a new lifecycle on every get(); only the ScopedProvider above limits this to one per
     * retained component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
     public SwitchingProvider(SingletonComponentImpl singletonComponentImplParam,
         ActivityRetainedComponentImpl activityRetainedComponentImplParam, int idParam) {
     }

      @SuppressWarnings("unchecked")
     @Override
     public T get() {
       return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
     }
   }
   }

      /**
       * View-model scope component, built once per request by ViewModelComponentBuilder. Its
       * providers are not scoped, so each get() constructs a new view model, while the view
       * model's dependencies come from the singleton providers.
       */
      public static final class ViewModelComponentImpl extends ViewModelComponentBase {
       public final ViewModelComponentImpl viewModelComponentImpl = this;

       public final SingletonComponentImpl singletonComponentImpl;

       public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

       public Provider<MainViewModel> mainViewModelProvider;

       public Provider<PrivacyDialogViewModel> privacyDialogViewModelProvider;

       public Provider<PrivacyViewModel> privacyViewModelProvider;


       public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam,
           SavedStateHandle savedStateHandleParam) {
         this.singletonComponentImpl = singletonComponentImplParam;
         this.activityRetainedComponentImpl = activityRetainedComponentImplParam;


         // Ids 0 to 2 line up with the cases in this class's SwitchingProvider.get() and with the
         // map keys below.
         this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
         this.privacyDialogViewModelProvider = new SwitchingProvider<PrivacyDialogViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
         this.privacyViewModelProvider = new SwitchingProvider<PrivacyViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
       }

       @Override
       public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
         // The initial capacity of 3 matches the three entries.
         Map<String, Provider<ViewModel>> providers = new HashMap<>(3);
         // The raw Provider casts are needed because Java generics are invariant: a
         // Provider<MainViewModel> is not a Provider<ViewModel>.
         providers.put("com.eldavik.jiepai.MainViewModel", (Provider) mainViewModelProvider);
         providers.put("com.solveno.common.widget.dialog.PrivacyDialogViewModel", (Provider) privacyDialogViewModelProvider);
         providers.put("com.eldavik.jiepai.ui.privacy.PrivacyViewModel", (Provider) privacyViewModelProvider);
         // Keys are fully qualified class names and must match the key set built in
         // ActivityComponentImpl.getHiltInternalFactoryFactory(); the returned map is unmodifiable.
         return providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers);
       }

        /**
         * This provider reads only singleton-scope providers and the application context, so it
         * keeps just the singleton component and the id.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
         public final SingletonComponentImpl singletonComponentImpl;

         public final int id;

         public SwitchingProvider(SingletonComponentImpl singletonComponentImplParam,
             ActivityRetainedComponentImpl activityRetainedComponentImplParam,
             ViewModelComponentImpl viewModelComponentImplParam, int idParam) {
           this.singletonComponentImpl = singletonComponentImplParam;
           this.id = idParam;
         }

          @SuppressWarnings("unchecked")
         @Override
         public T get() {
           switch (id) {
             case 0: // com.eldavik.jiepai.MainViewModel
             // All six arguments come from scoped singleton providers, so every MainViewModel
             // built here shares the same data sources, preferences and factories.
             return (T) new MainViewModel(singletonComponentImpl.beatsDataFactoryProvider.get(), singletonComponentImpl.beatPresetDataSourceProvider.get(), singletonComponentImpl.audioListProviderProvider.get(), singletonComponentImpl.appPreferenceProvider.get(), singletonComponentImpl.sampleDataBuilderProvider.get(), singletonComponentImpl.automationDataSourceProvider.get());

             case 1: // com.solveno.common.widget.dialog.PrivacyDialogViewModel
             // Each view model gets a new ResourceStringProvider over the application context.
             return (T) new PrivacyDialogViewModel(new ResourceStringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule)));

             case 2: // com.eldavik.jiepai.ui.privacy.PrivacyViewModel
             return (T) new PrivacyViewModel(new ResourceStringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule)));

             // Ids other than 0 to 2 raise an AssertionError.
             default: throw new AssertionError(id);
           }
         }
       }
     }

     /**
      * Activity-scope component. Besides injection, it supplies the factory data that decides
      * which view models go through the view-model component.
      */
     public static final class ActivityComponentImpl extends ActivityComponentBase {
       public final ActivityComponentImpl activityComponentImpl = this;

       public final SingletonComponentImpl singletonComponentImpl;

       public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

       public ActivityComponentImpl(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam,
           Activity activityParam) {
         this.singletonComponentImpl = singletonComponentImplParam;
         this.activityRetainedComponentImpl = activityRetainedComponentImplParam;


       }

       @Override
       public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
         // Contexts.getApplication looks for the Application behind the application context.
         // requireNonNull turns a null result into a NullPointerException with the given message.
         Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
         Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
         // These names must equal the keys of ViewModelComponentImpl.getHiltViewModelMap(); a view
         // model whose class name is in this set is built through the view-model component.
         List<String> keys = new ArrayList<>(3);
         keys.add("com.eldavik.jiepai.MainViewModel");
         keys.add("com.solveno.common.widget.dialog.PrivacyDialogViewModel");
         keys.add("com.eldavik.jiepai.ui.privacy.PrivacyViewModel");
         // With the three keys here the size is neither 0 nor 1, so the last branch copies them
         // into an unmodifiable HashSet.
         Set<String> keySet = keys.isEmpty() ? Collections.emptySet()
             : keys.size() == 1 ? Collections.singleton(keys.get(0))
             : Collections.unmodifiableSet(new HashSet<>(keys));
         // A new builder on each call, so each factory built here creates its own
         // ViewModelComponentImpl per view model request.
         ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
         return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelComponentBuilder);
       }

       @Override
       public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
         // Fresh builder per call; the components it builds share this activity component and its
         // parents.
         return new ViewComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
       }

       @Override
       public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
         // Fresh builder per call; each fragment component it builds points back to this activity
         // component.
         return new FragmentComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
       }

       @Override
       public void injectWebViewActivity(WebViewActivity activity) {
       }

        @Override
       public void injectMainActivity(MainActivity activity) {
      }

     }

      /**
       * View-scope component. It fills fields of custom views directly from singleton providers or
       * from newly built helpers.
       */
      public static final class ViewComponentImpl extends ViewComponentBase {
       public final SingletonComponentImpl singletonComponentImpl;

       public ViewComponentImpl(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam,
           ActivityComponentImpl activityComponentImplParam, View viewParam) {
         this.singletonComponentImpl = singletonComponentImplParam;


       }

       @Override
       public void injectMetronomeView(MetronomeView view) {
         // The BeatsDataFactory is shared, but each view gets its own new AnimatorPool.
         view.beatsDataFactory = singletonComponentImpl.beatsDataFactoryProvider.get();
         view.animatorPool = new AnimatorPool();
       }

       @Override
       public void injectKeyboardView(KeyboardView view) {
         // Every KeyboardView receives the single shared VibratorManager.
         view.vibratorManager = singletonComponentImpl.vibratorManagerProvider.get();
       }

       @Override
       public void injectBeatThumbnailView(BeatThumbnailView view) {
         // Each view gets a new BeatsDrawHelper built on the application context and the shared
         // BeatsDataFactory.
         view.beatsDrawHelper = new BeatsDrawHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), singletonComponentImpl.beatsDataFactoryProvider.get());
       }

       @Override
       public void injectPresetsView(PresetsView view) {
      }

       @Override
       public void injectMyImageView(MyImageView view) {
      }

     }

      /**
       * Fragment-scope component, created by FragmentComponentBuilder for each fragment it is
       * given.
       */
      public static final class FragmentComponentImpl extends FragmentComponentBase {
       public final FragmentComponentImpl fragmentComponentImpl = this;

       public final SingletonComponentImpl singletonComponentImpl;

       public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

       public final ActivityComponentImpl activityComponentImpl;

       public FragmentComponentImpl(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam,
           ActivityComponentImpl activityComponentImplParam, Fragment fragment) {
         this.singletonComponentImpl = singletonComponentImplParam;
         this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
         this.activityComponentImpl = activityComponentImplParam;


       }

       @Override
       public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
         // Delegates to the owning activity component, so fragment view models use the same key
         // set, with a new builder on each call.
         return activityComponentImpl.getHiltInternalFactoryFactory();
       }

        @Override
       public void injectMainFragment(MainFragment fragment) {
         // This is the same VibratorManager instance that views and other fragments receive.
         fragment.vibratorManager = singletonComponentImpl.vibratorManagerProvider.get();
      }

       @Override
       public void injectPrivacyDialogFragment(PrivacyDialogFragment fragment) {
       }

       @Override
       public void injectPrivacyDialog(PrivacyDialog dialog) {
       }

       @Override
       public void injectPresetNameDialog(PresetNameDialog dialog) {
       }

       @Override
       public void injectFeedBackWebViewFragment(FeedBackWebViewFragment fragment) {
       }

       @Override
       public void injectDeleteConfirmDialog(DeleteConfirmDialog dialog) {
       }

     }

     /**
      * Each builder collects one argument through a setter and passes it to the component's
      * constructor in build(). A setter that is skipped before build() leaves its field null.
      */
     public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
       public final SingletonComponentImpl singletonComponentImpl;

       public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

       public SavedStateHandle savedStateHandle;

       public ViewModelComponentBuilder(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
         this.singletonComponentImpl = singletonComponentImplParam;
         this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
       }

       @Override
       public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
         this.savedStateHandle = handle;
         return this;
       }

       @Override
       public ViewModelComponent build() {
         // savedStateHandle is null here unless savedStateHandle() was called first.
         return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, savedStateHandle);
       }
    }

     /**
      * Collects the view for a ViewComponentImpl that shares the parent components given at
      * construction.
      */
     public static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
       public final SingletonComponentImpl singletonComponentImpl;

       public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

       public final ActivityComponentImpl activityComponentImpl;

       public View view;

       public ViewComponentBuilder(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam,
           ActivityComponentImpl activityComponentImplParam) {
         this.singletonComponentImpl = singletonComponentImplParam;
         this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
         this.activityComponentImpl = activityComponentImplParam;
       }

       @Override
       public ViewComponentBuilder view(View viewParam) {
         this.view = viewParam;
         return this;
       }

       @Override
       public ViewComponent build() {
         // view is null unless view() was called before build().
         return new ViewComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
       }
    }

     /**
      * Collects the fragment for a FragmentComponentImpl that shares the parent components given
      * at construction.
      */
     public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
       public final SingletonComponentImpl singletonComponentImpl;

       public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

       public final ActivityComponentImpl activityComponentImpl;

       public Fragment fragment;

       public FragmentComponentBuilder(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam,
           ActivityComponentImpl activityComponentImplParam) {
         this.singletonComponentImpl = singletonComponentImplParam;
         this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
         this.activityComponentImpl = activityComponentImplParam;
       }

       @Override
       public FragmentComponentBuilder fragment(Fragment fragmentParam) {
         this.fragment = fragmentParam;
         return this;
       }

       @Override
       public FragmentComponent build() {
         // fragment is null unless fragment() was called before build().
         return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
       }
    }

     /**
      * Collects the activity for an ActivityComponentImpl under the given retained component.
      */
     public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
       public final SingletonComponentImpl singletonComponentImpl;

       public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

       public Activity activity;

       public ActivityComponentBuilder(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
         this.singletonComponentImpl = singletonComponentImplParam;
         this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
       }

       @Override
       public ActivityComponentBuilder activity(Activity activityParam) {
         this.activity = activityParam;
         return this;
       }

       @Override
       public ActivityComponent build() {
         // activity is null unless activity() was called before build().
         return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activity);
       }
    }

   /**
    * Takes no arguments; each build() makes a retained component with a new scoped lifecycle.
    */
   public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
      public final SingletonComponentImpl singletonComponentImpl;

      public ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponentImplParam) {
        this.singletonComponentImpl = singletonComponentImplParam;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ActivityRetainedComponentImpl(singletonComponentImpl);
      }
  }

   public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
      public final SingletonComponentImpl singletonComponentImpl;

      public Service service;

      public ServiceComponentBuilder(SingletonComponentImpl singletonComponentImplParam) {
        this.singletonComponentImpl = singletonComponentImplParam;
      }

      @Override
      public ServiceComponentBuilder service(Service serviceParam) {
        this.service = serviceParam;
        return this;
      }

      // The app declares no Hilt service, so its component has nothing to inject.
      @Override
      public ServiceComponent build() {
        return new ServiceComponentImpl();
      }
  }

   /**
    * Adds no members of its own and only satisfies ServiceComponent and GeneratedComponent.
    */
   public static final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent {
  }
}
