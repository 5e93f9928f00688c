package app.component;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import animation.AnimatorPool;
import appcontext.ApplicationContextFactory;
import builders.ActivityBuilder;
import builders.FragmentBuilder;
import builders.ServiceBuilder;
import builders.ViewBuilder;
import builders.ViewModelBuilder;
import compat.CollectionHolder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import app.data.AudioListProviderImpl;
import database.DatabaseModule;
import executors.TaskExecutors;
import factories.ViewModelFactories;
import app.inject.ScopedProvider;
import app.livedata.ResourceStringProvider;
import migration.DatabaseMigration;
import modules.ApplicationContextModule;
import provider.Provider;
import retained.RetainedLifecycle;
import roomdb.AutoClosingOpenHelper;
import roomdb.CopyOpenHelper;
import roomdb.CopyOpenHelperFactory;
import roomdb.TransactionExecutor;
import app.sampling.SampleDataBuilder;
import sqlite.FrameworkOpenHelperFactory;
import util.ContextUtils;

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

import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * Root component: holds one scoped provider per app-wide binding and creates the child component
 * builders.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
   public final ApplicationContextModule applicationContextModule;

   public final DatabaseModule databaseModule;

   public final SingletonComponentImpl singletonComponentImpl = this;

   public Provider<VibratorManager> vibratorManagerProvider;

   public Provider<BeatsDataFactory> beatsDataFactoryProvider;

   public Provider<AppDatabase> appDatabaseProvider;

   public Provider<BeatPresetDataSourceImpl> beatPresetDataSourceProvider;

   public Provider<AudioListProviderImpl> presetStoreProvider;

   public Provider<AppPreferenceImpl> appPreferenceProvider;

   public Provider<SampleDataBuilder> presetProvider;

   public Provider<AutomationDataSourceImpl> automationDataSourceProvider;

   public SingletonComponentImpl(DatabaseModule databaseModuleParam,
       ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.databaseModule = databaseModuleParam;
      initialize();

    }

   // Every singleton binding is wrapped once in a ScopedProvider so it is created only once.
   private void initialize() {
      Provider<VibratorManager> vibratorManager = new SwitchingProvider<>(singletonComponentImpl, 0);
      // The instanceof test keeps a provider from being wrapped twice; a SwitchingProvider is
      // never a ScopedProvider, so each one gets wrapped here.
      this.vibratorManagerProvider = !(vibratorManager instanceof ScopedProvider) ? new ScopedProvider<>(vibratorManager) : vibratorManager;
      Provider<BeatsDataFactory> beatsDataFactory = new SwitchingProvider<>(singletonComponentImpl, 1);
      this.beatsDataFactoryProvider = !(beatsDataFactory instanceof ScopedProvider) ? new ScopedProvider<>(beatsDataFactory) : beatsDataFactory;

      // Ids are bound by case number in SwitchingProvider.get(), not by order here; id 3 is the
      // database.
      Provider<AppDatabase> appDatabase = new SwitchingProvider<>(singletonComponentImpl, 3);
      this.appDatabaseProvider = !(appDatabase instanceof ScopedProvider) ? new ScopedProvider<>(appDatabase) : appDatabase;
      Provider<BeatPresetDataSourceImpl> beatPresetDataSource = new SwitchingProvider<>(singletonComponentImpl, 2);
      this.beatPresetDataSourceProvider = !(beatPresetDataSource instanceof ScopedProvider) ? new ScopedProvider<>(beatPresetDataSource) : beatPresetDataSource;
      Provider<AudioListProviderImpl> presetStore = new SwitchingProvider<>(singletonComponentImpl, 4);
      this.presetStoreProvider = !(presetStore instanceof ScopedProvider) ? new ScopedProvider<>(presetStore) : presetStore;
      Provider<AppPreferenceImpl> appPreference = new SwitchingProvider<>(singletonComponentImpl, 5);
      this.appPreferenceProvider = !(appPreference instanceof ScopedProvider) ? new ScopedProvider<>(appPreference) : appPreference;
      Provider<SampleDataBuilder> preset = new SwitchingProvider<>(singletonComponentImpl, 6);
      this.presetProvider = !(preset instanceof ScopedProvider) ? new ScopedProvider<>(preset) : preset;
      Provider<AutomationDataSourceImpl> automationDataSource = new SwitchingProvider<>(singletonComponentImpl, 7);
      this.automationDataSourceProvider = !(automationDataSource instanceof ScopedProvider) ? new ScopedProvider<>(automationDataSource) : automationDataSource;
    }

   @Override
   public Set<Boolean> getFlags() {
      return Collections.emptySet();
   }

  @Override
  public ServiceBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(singletonComponentImpl);
  }

   @Override
   public void injectMyApp(MyApp app) {
   }

    /**
     * A single provider class serves every singleton binding, selected by id. It builds a new
     * object on each get(); one shared instance per binding comes only from the ScopedProvider
     * wrapping in initialize(). An unknown id throws AssertionError.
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
       switch (id) {
         case 0:
         return (T) new VibratorManager(ApplicationContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         case 1:
         return (T) new BeatsDataFactory();

         case 2:
         // The database is read through the scoped provider, so every data source shares one
         // AppDatabase; appDatabaseProvider must be assigned before this case runs.
         return (T) new BeatPresetDataSourceImpl(singletonComponentImpl.appDatabaseProvider.get());

         case 3: {
           DatabaseModule databaseModule = singletonComponentImpl.databaseModule;
           Context context = ApplicationContextFactory.provideContext(singletonComponentImpl.applicationContextModule);
           // Fails at once if the component was built with a null DatabaseModule.
           Objects.requireNonNull(databaseModule);
           RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
           RoomDatabase.JournalMode walMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
           Executor executor = TaskExecutors.BACKGROUND_EXECUTOR;
           FrameworkOpenHelperFactory frameworkFactory = new FrameworkOpenHelperFactory();
           CopyOpenHelperFactory copyFactory = new CopyOpenHelperFactory("default.db", null, null, frameworkFactory);
           // "activity" is the ActivityManager system service name; a null result falls back to
           // TRUNCATE below.
           ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
           DatabaseConfiguration configuration = new DatabaseConfiguration(context, "beat_presets", copyFactory,
               migrationContainer, null, false,
               activityManager != null && !activityManager.isLowRamDevice() ? walMode : RoomDatabase.JournalMode.TRUNCATE,
               executor, executor, null, true, false, null, "default.db", null, null, null, null);

           // The Room implementation class is looked up by its generated name.
           String packageName = AppDatabase.class.getPackage().getName();
           String canonicalName = AppDatabase.class.getCanonicalName();
           // Example: canonical name com.eldavik.jiepai.data.database.AppDatabase with package
           // com.eldavik.jiepai.data.database leaves AppDatabase, giving AppDatabase_Impl; a
           // nested Outer.Inner would give Outer_Inner_Impl. With an empty package there is no
           // prefix to strip.
           String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
               .replace('.', '_') + "_Impl";
           Object implInstance;
           try {
             // The class is initialized and loaded through AppDatabase's own class loader;
             // newInstance needs an accessible no-arg constructor, and each checked failure
             // becomes a RuntimeException.
             implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                 AppDatabase.class.getClassLoader()).newInstance();
           } catch (ClassNotFoundException e) {
             throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName()
                 + ". " + implName + " does not exist");
           } catch (IllegalAccessException e) {
             throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
           } catch (InstantiationException e) {
             throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
           }
           RoomDatabase roomDatabase = (RoomDatabase) implInstance;
           // The open helper is built before the checks below, because unwrapOpenHelper looks
           // inside mOpenHelper.
           roomDatabase.mOpenHelper = roomDatabase.createOpenHelper(configuration);

           Set requiredSpecs = roomDatabase.getRequiredAutoMigrationSpecs();
           BitSet usedSpecs = new BitSet();
           Iterator iterator = requiredSpecs.iterator();
           while (iterator.hasNext()) {
             int foundIndex = -1;
             Class specClass = (Class) iterator.next();
             // Configured specs are searched from the end, so when several instances match a
             // required class, the last one wins and only that index is marked used.
             for (int i = configuration.autoMigrationSpecs.size() - 1; i >= 0; i--) {
               if (specClass.isAssignableFrom(configuration.autoMigrationSpecs.get(i).getClass())) {
                 usedSpecs.set(i);
                 foundIndex = i;
                 break;
               }
             }
             if (foundIndex < 0) {
               throw new IllegalArgumentException("A required auto migration spec (" + specClass.getCanonicalName()
                   + ") is missing in the database configuration.");
             }
             roomDatabase.mAutoMigrationSpecs.put(specClass, configuration.autoMigrationSpecs.get(foundIndex));
           }
           // Second pass: every configured spec must have been claimed by some required spec; an
           // unclaimed one throws. With no configured specs, any required spec fails in the first
           // pass instead.
           for (int i = configuration.autoMigrationSpecs.size() - 1; i >= 0; i--) {
             if (!usedSpecs.get(i)) {
               throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
             }
           }

           for (DatabaseMigration autoMigration : roomDatabase.getAutoMigrations(roomDatabase.mAutoMigrationSpecs)) {
             Map registered = Collections.unmodifiableMap(configuration.migrationContainer.mMigrations);
             Objects.requireNonNull(autoMigration);
             if (!registered.containsKey(0)) {
               RoomDatabase.MigrationContainer container = configuration.migrationContainer;
               DatabaseMigration[] added = {autoMigration};
               Objects.requireNonNull(container);
               for (int i = 0; i < 1; i++) {
                 DatabaseMigration addedMigration = added[i];
                 Objects.requireNonNull(addedMigration);
                 HashMap<Integer, TreeMap<Integer, DatabaseMigration>> allMigrations = container.mMigrations;
                 Integer version = 0;
                 TreeMap<Integer, DatabaseMigration> targetMap = allMigrations.get(version);
                 if (targetMap == null) {
                   targetMap = new TreeMap<>();
                   container.mMigrations.put(version, targetMap);
                 }
                 DatabaseMigration existing = targetMap.get(version);
                 if (existing != null) {
                   // A later migration under the same key replaces the earlier one; only this log
                   // line records the replacement.
                   Log.w("ROOM", "Overriding migration " + existing + " with " + addedMigration);
                 }
                 targetMap.put(version, addedMigration);
               }
             }
           }

           // If the helper chain contains a CopyOpenHelper, it receives the configuration built
           // above.
           CopyOpenHelper copyOpenHelper = roomDatabase.unwrapOpenHelper(CopyOpenHelper.class, roomDatabase.mOpenHelper);
           if (copyOpenHelper != null) {
             copyOpenHelper.configuration = configuration;
           }
           if (roomDatabase.unwrapOpenHelper(AutoClosingOpenHelper.class, roomDatabase.mOpenHelper) != null) {
             Objects.requireNonNull(roomDatabase.mAutoCloser);
             throw null;
           }
           // This is true only when the WAL branch was chosen above, so low-RAM devices run
           // without write-ahead logging.
           boolean walEnabled = configuration.journalMode == walMode;
           roomDatabase.mOpenHelper.setWriteAheadLoggingEnabled(walEnabled);
           roomDatabase.mCallbacks = null;
           roomDatabase.mQueryExecutor = configuration.queryExecutor;
           // Queries and transactions both run on the same background executor; transactions go
           // through the TransactionExecutor wrapper.
           roomDatabase.mTransactionExecutor = new TransactionExecutor(configuration.transactionExecutor);
           // Database access on the main thread is refused for this instance.
           roomDatabase.mAllowMainThreadQueries = false;

           Map requiredConverters = roomDatabase.getRequiredTypeConverters();
           BitSet usedConverters = new BitSet();
           for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
             Class daoClass = (Class) entry.getKey();
             for (Class converterClass : (List<Class>) entry.getValue()) {
               int foundIndex = -1;
               // Same matching rule as the auto migration specs: the last assignable configured
               // converter is used and marked.
               for (int i = configuration.typeConverters.size() - 1; i >= 0; i--) {
                 if (converterClass.isAssignableFrom(configuration.typeConverters.get(i).getClass())) {
                   usedConverters.set(i);
                   foundIndex = i;
                   break;
                 }
               }
               if (foundIndex < 0) {
                 throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                     + daoClass.getCanonicalName() + " is missing in the database configuration.");
               }
               roomDatabase.mTypeConverters.put(converterClass, configuration.typeConverters.get(foundIndex));
             }
           }
           // Any configured converter not required by some DAO is rejected here.
           for (int i = configuration.typeConverters.size() - 1; i >= 0; i--) {
             if (!usedConverters.get(i)) {
               Object converter = configuration.typeConverters.get(i);
               throw new IllegalArgumentException("Unexpected type converter " + converter
                   + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
             }
           }
           return (T) roomDatabase;
         }

         case 4:
         return (T) new AudioListProviderImpl(ApplicationContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         case 5:
         return (T) new AppPreferenceImpl(ApplicationContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         case 6:
         return (T) new SampleDataBuilder(ApplicationContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         case 7:
         return (T) new AutomationDataSourceImpl(ApplicationContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

         default: throw new AssertionError(id);
       }
     }
   }

   public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
     public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

     public final SingletonComponentImpl singletonComponentImpl;

     public Provider lifecycleProvider;

     public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImplParam) {
       this.singletonComponentImpl = singletonComponentImplParam;
       Provider lifecycle = new SwitchingProvider<>(singletonComponentImplParam, activityRetainedComponentImpl, 0);
       this.lifecycleProvider = !(lifecycle instanceof ScopedProvider) ? new ScopedProvider<>(lifecycle) : lifecycle;
     }

     @Override
     public ActivityBuilder activityComponentBuilder() {
       return new ActivityComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
     }

     @Override
     public RetainedLifecycle getRetainedLifecycle() {
       return (RetainedLifecycle) lifecycleProvider.get();
     }

    /**
     * The arguments are ignored; each get() returns a new Lifecycle, and the single instance per
     * retained component comes from the ScopedProvider above.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
     public SwitchingProvider(SingletonComponentImpl singletonComponentImplParam,
         ActivityRetainedComponentImpl activityRetainedComponentImplParam, int idParam) {
     }

      @SuppressWarnings("unchecked")
     @Override
     public T get() {
       return (T) new ActivityRetainedComponentManager.Lifecycle();
     }
   }
   }

      /**
       * These view model providers are not scoped, so each get() builds a new view model, while
       * the singletons passed in stay shared.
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


         this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
         this.privacyDialogViewModelProvider = new SwitchingProvider<PrivacyDialogViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
         this.privacyViewModelProvider = new SwitchingProvider<PrivacyViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
       }

       @Override
       public Map<String, Provider<ViewModel>> getViewModelProviders() {
         CollectionHolder providers = new CollectionHolder(3, 3);
         ((Map) providers.items).put("com.eldavik.jiepai.MainViewModel", mainViewModelProvider);
         ((Map) providers.items).put("com.solveno.common.widget.dialog.PrivacyDialogViewModel", privacyDialogViewModelProvider);
         ((Map) providers.items).put("com.eldavik.jiepai.ui.privacy.PrivacyViewModel", privacyViewModelProvider);
         // Keys are fully qualified class names and must match the key set built in
         // ActivityComponentImpl.getFactoryParams(); the returned map is unmodifiable.
         return ((Map) providers.items).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) providers.items);
       }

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
             // Each of the six arguments comes from a scoped singleton provider, so every
             // MainViewModel shares the same instances.
             return (T) new MainViewModel(singletonComponentImpl.beatsDataFactoryProvider.get(), singletonComponentImpl.beatPresetDataSourceProvider.get(), singletonComponentImpl.presetStoreProvider.get(), singletonComponentImpl.appPreferenceProvider.get(), singletonComponentImpl.presetProvider.get(), singletonComponentImpl.automationDataSourceProvider.get());

             case 1: // com.solveno.common.widget.dialog.PrivacyDialogViewModel
             // A new ResourceStringProvider is created for each view model.
             return (T) new PrivacyDialogViewModel(new ResourceStringProvider(ApplicationContextFactory.provideContext(singletonComponentImpl.applicationContextModule)));

             case 2: // com.eldavik.jiepai.ui.privacy.PrivacyViewModel
             return (T) new PrivacyViewModel(new ResourceStringProvider(ApplicationContextFactory.provideContext(singletonComponentImpl.applicationContextModule)));

             default: throw new AssertionError(id);
           }
         }
       }
     }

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
       public ViewModelFactories.FactoryParams getFactoryParams() {
         Application application = ContextUtils.getApplication(singletonComponentImpl.applicationContextModule.applicationContext);
         // Throws NullPointerException with this message if no Application can be obtained from
         // the stored context.
         Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
         CollectionHolder keys = new CollectionHolder(3, 4);
         ((List) keys.items).add("com.eldavik.jiepai.MainViewModel");
         ((List) keys.items).add("com.solveno.common.widget.dialog.PrivacyDialogViewModel");
         ((List) keys.items).add("com.eldavik.jiepai.ui.privacy.PrivacyViewModel");
         // Empty list gives an empty set, one key gives a singleton, and more keys give an
         // unmodifiable copy; with the three keys above the last branch always applies.
         Set keySet = ((List) keys.items).isEmpty() ? Collections.emptySet()
             : ((List) keys.items).size() == 1 ? Collections.singleton(((List) keys.items).get(0))
             : Collections.unmodifiableSet(new HashSet<>((List) keys.items));
         // A new builder is made on each call, tied to this activity's retained component.
         ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
         return new ViewModelFactories.FactoryParams(application, keySet, viewModelComponentBuilder);
       }

       @Override
       public ViewBuilder viewComponentBuilder() {
         return new ViewComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
       }

       @Override
       public FragmentBuilder fragmentComponentBuilder() {
         return new FragmentComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
       }

       @Override
       public void injectWebViewActivity(WebViewActivity activity) {
       }

        @Override
       public void injectMainActivity(MainActivity activity) {
      }

     }

      public static final class ViewComponentImpl extends ViewComponentBase {
       public final SingletonComponentImpl singletonComponentImpl;

       public ViewComponentImpl(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam,
           ActivityComponentImpl activityComponentImplParam, View viewParam) {
         this.singletonComponentImpl = singletonComponentImplParam;


       }

       @Override
       public void injectMetronomeView(MetronomeView view) {
         view.beatsDataFactory = singletonComponentImpl.beatsDataFactoryProvider.get();
         // AnimatorPool is new for each view, while beatsDataFactory is the shared singleton.
         view.animatorPool = new AnimatorPool();
       }

       @Override
       public void injectKeyboardView(KeyboardView view) {
         view.vibratorManager = singletonComponentImpl.vibratorManagerProvider.get();
       }

       @Override
       public void injectBeatThumbnailView(BeatThumbnailView view) {
         // Each view gets its own BeatsDrawHelper built around the shared BeatsDataFactory.
         view.beatsDrawHelper = new BeatsDrawHelper(ApplicationContextFactory.provideContext(singletonComponentImpl.applicationContextModule), singletonComponentImpl.beatsDataFactoryProvider.get());
       }

       @Override
       public void injectPresetsView(PresetsView view) {
      }

       @Override
       public void injectMyImageView(MyImageView view) {
      }

     }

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
       public ViewModelFactories.FactoryParams getFactoryParams() {
         // Fragments reuse the activity's factory parameters, so they see the same view model keys
         // and retained component.
         return activityComponentImpl.getFactoryParams();
       }

        @Override
       public void injectMainFragment(MainFragment fragment) {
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

     public static final class ViewModelComponentBuilder implements ViewModelBuilder {
       public final SingletonComponentImpl singletonComponentImpl;

       public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

       public SavedStateHandle savedStateHandle;

       public ViewModelComponentBuilder(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
         this.singletonComponentImpl = singletonComponentImplParam;
         this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
       }
    }

     public static final class ViewComponentBuilder implements ViewBuilder {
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
    }

     public static final class FragmentComponentBuilder implements FragmentBuilder {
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
    }

     public static final class ActivityComponentBuilder implements ActivityBuilder {
       public final SingletonComponentImpl singletonComponentImpl;

       public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

       public Activity activity;

       public ActivityComponentBuilder(SingletonComponentImpl singletonComponentImplParam,
           ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
         this.singletonComponentImpl = singletonComponentImplParam;
         this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
       }
    }

   public static final class ServiceComponentBuilder implements ServiceBuilder {
      public final SingletonComponentImpl singletonComponentImpl;

      public ServiceComponentBuilder(SingletonComponentImpl singletonComponentImplParam) {
        this.singletonComponentImpl = singletonComponentImplParam;
      }
  }
}
