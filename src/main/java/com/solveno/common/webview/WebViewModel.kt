/*
 * Describes pages a web view can open: the parcelable base holds a URL, an optional MIME type and
 * an optional title string resource. Each nested subtype can travel in a Bundle; HaircutAd and
 * FeedBack fix their own URL and title, while Simple takes them from the caller.
 */
package com.solveno.common.webview

import android.os.Parcelable
import androidx.annotation.StringRes
import com.solveno.common.R
import kotlinx.parcelize.Parcelize

abstract class WebViewModel(
    open val url: String,
    val mimeType: String? = "",
    @StringRes open val title: Int? = null
) : Parcelable {

    /**
     * The caller supplies the URL and title, and postData is held only here, so the base class
     * never sees it.
     */
    @Parcelize
    data class Simple(override val url: String, @StringRes override val title: Int, val postData: String?) :
        WebViewModel(url, title = title),
        Parcelable

    @Parcelize
    data class HaircutAd(val referer: String = "")
        : WebViewModel("https://haircut.example/html/index/home.html?secret=YOUR_SECRET", mimeType = "image/*", title = R.string.haircut_ad),
        Parcelable

    @Parcelize
    object FeedBack : WebViewModel("https://feedback.example/hybrid/scr/linqiaojiepaiqi_yijian.html", title = R.string.feedback),
        Parcelable
}
