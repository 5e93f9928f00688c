/*
 * Builds one of four service objects from four providers, chosen by kind. Each branch takes its
 * providers in order from first to fourth and casts the results to the constructor's types, so a
 * provider yielding the wrong type fails with ClassCastException. Kind 1 is the only branch that
 * wraps two providers, second and fourth, as LazyValues instead of calling their get.
 */
package app.assetpack;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStorage;
import com.google.android.play.core.assetpacks.ExtractionRunner;
import com.google.android.play.core.assetpacks.PackExtractor;
import com.google.android.play.core.assetpacks.PackSessionService;

import app.split.LazyProviders;
import app.split.LazyValue;
import app.split.Provider;
import common.ExtractionConfig;
import splitinstall.InstallListenerRegistry;
import splitinstall.InstallManager;
import splitinstall.InstallService;
import splitinstall.InstallSessionStore;
import splitinstall.InstallStorage;

public final class ServiceFactory implements Provider {

    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final int kind;


    public ServiceFactory(Provider first, Provider second, Provider third, Provider fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // first must be a PackContextSource here; its getContext is used instead of get.
                Context context = ((PackContextSource) first).getContext();
                Object packStorage = second.get();
                Object scanner = third.get();
                Object tracker = fourth.get();
                return new AssetPackCoordinator(context, (AssetPackStorage) packStorage,
                        (PackScanner) scanner, (PackProgressTracker) tracker);

            case 1:
                Object storage = first.get();
                // second and fourth are not called here; PackSessionService receives them as
                // LazyValue wrappers.
                LazyValue secondLazy = LazyProviders.lazy(second);
                Object statusCache = third.get();
                LazyValue fourthLazy = LazyProviders.lazy(fourth);
                return new PackSessionService((AssetPackStorage) storage, secondLazy,
                        (PackStatusCache) statusCache, fourthLazy);

            case 2:
                Object packService = first.get();
                Object packStorage2 = second.get();
                Object extractor = third.get();
                ExtractionConfig config = (ExtractionConfig) fourth.get();
                return new ExtractionRunner((PackSessionService) packService, (AssetPackStorage) packStorage2,
                        (PackExtractor) extractor, config);

            default:
                // The default branch serves every kind other than 0, 1 and 2 and builds an
                // InstallManager from all four providers' results.
                Object service = first.get();
                InstallListenerRegistry registry = (InstallListenerRegistry) second.get();
                InstallSessionStore sessionStore = (InstallSessionStore) third.get();
                InstallStorage installStorage = (InstallStorage) fourth.get();
                return new InstallManager((InstallService) service, registry,
                        sessionStore, installStorage);
        }
    }
}
