/*
 * Sets up the application at startup. On Android P and later, any process whose name differs from
 * the package gets its own WebView data directory suffix. Next, UMeng is pre-initialised. Then
 * Logger is wired to logcat through AppLogAdapter with a pretty format strategy, and AppLogTree is
 * planted in Timber.
 */
package com.eldavik.jiepai

import android.app.Application
import android.os.Build
import android.webkit.WebView
import app.component.BaseApplication
import com.umeng.commonsdk.UMConfigure
import logging.AppLogAdapter
import logging.AppLogTree
import com.orhanobut.logger.LogcatLogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import timber.log.Timber

class MyApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName is only available from API 28, which is why the version
            // check comes first.
            val processName = Application.getProcessName()
            val packageName = this@MyApp.packageName

            // WebView data directories must not be shared between processes
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "oppo")

        val builder = PrettyFormatStrategy.newBuilder()
        builder.logStrategy(LogcatLogStrategy())
        val formatStrategy = builder.build()
        val logAdapter = AppLogAdapter(formatStrategy)
        Logger.addLogAdapter(logAdapter)
        // Timber
        Timber.plant(AppLogTree())
    }

}
