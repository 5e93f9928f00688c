/*
 * A provider whose get switches on kind to build one object from delegate: a PackExtractor, a
 * PackContextHolder, a PackVersionTracker, a LocalTestingConfig read from disk, an InstallStorage
 * or an InstallSessionStore. Kinds 1 and 4 cast delegate to a context source and call getContext;
 * kind 0 hands a LazyValue over delegate to PackExtractor; the rest call delegate.get.
 */
package app.assetpack;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStorage;
import com.google.android.play.core.assetpacks.PackExtractor;
import com.google.android.play.core.assetpacks.PackVersionTracker;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.split.LazyProviders;
import app.split.LazyValue;
import app.split.Provider;
import localtesting.ConfigElementHandler;
import localtesting.LocalTestingConfig;
import localtesting.LocalTestingConfigParser;
import splitinstall.InstallContextSource;
import splitinstall.InstallSessionStore;
import splitinstall.InstallStorage;

public final class ProviderFactory implements Provider {

    public final Provider delegate;
    public final int kind;


    public ProviderFactory(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }


    @Override
    public Object get() {
        switch (kind){
            case 0:
                LazyValue lazyDelegate = LazyProviders.lazy(delegate);
                return new PackExtractor(lazyDelegate);

            case 1:
                Context context = ((PackContextSource) delegate).getContext();
                return new PackContextHolder(context);

            case 2:
                return new PackVersionTracker((AssetPackStorage) delegate.get());

            case 3:
                File dir = (File) delegate.get();
                LocalTestingConfig config;
                // With no directory the result is null; with a directory but no config file it is
                // LocalTestingConfig.DEFAULT.
                if (dir == null) {
                    config = null;
                } else {
                    File configFile = new File(dir, "local_testing_config.xml");
                    if (!configFile.exists()) {
                        config = LocalTestingConfig.DEFAULT;
                    } else {
                        try {
                            FileReader reader = new FileReader(configFile);
                            // The reader is closed on both paths: after a successful build below,
                            // and in this catch before rethrowing.
                            try {
                                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                                parser.setInput(reader);
                                LocalTestingConfigParser configParser = new LocalTestingConfigParser(parser);
                                configParser.readElement("local-testing-config", new ConfigElementHandler(configParser, 0));
                                config = configParser.builder.build();
                            } catch (Throwable e) {
                                try {
                                    reader.close();
                                } catch (Throwable ignored) {}
                                throw e;
                            }
                            reader.close();
                        } catch (IOException | XmlPullParserException | RuntimeException e) {
                            LocalTestingConfigParser.LOGGER.warn("%s can not be parsed, using default. Error: %s",
                                    "local_testing_config.xml", e.getMessage());
                            config = LocalTestingConfig.DEFAULT;
                        }
                    }
                }
                return config;

            case 4:
                Context installContext = ((InstallContextSource) delegate).getContext();
                return new InstallStorage(installContext);

            default:
                // The default kind expects delegate.get to return a Context itself, not a context
                // source.
                Context appContext = (Context) delegate.get();
                return new InstallSessionStore(appContext);
        }
    }
}
