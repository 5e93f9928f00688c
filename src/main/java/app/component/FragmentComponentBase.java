/*
 * Declares the fragment-level Hilt component type. It combines each fragment and dialog injector
 * in the app (feedback web view, main screen, privacy, delete-confirm and preset-name dialogs)
 * with Hilt's fragment view model factory entry point.
 */
package app.component;

import common.FeedBackWebViewFragment_GeneratedInjector;

import common.PrivacyDialog_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;

import dialogs.DeleteConfirmDialogInjector;
import dialogs.PresetNameDialogInjector;

import dagger.hilt.internal.GeneratedComponent;

import mainscreen.MainFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import privacy.PrivacyDialogFragmentInjector;

public abstract class FragmentComponentBase implements FeedBackWebViewFragment_GeneratedInjector, MainFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, PrivacyDialogFragmentInjector, DeleteConfirmDialogInjector,
        PresetNameDialogInjector, PrivacyDialog_GeneratedInjector, FragmentComponent {

}
