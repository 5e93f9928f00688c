package app.component;

import common.FeedBackWebViewFragment_GeneratedInjector;

import dialog.DialogInjector;
import dialog.PresetNameDialogInjector;

import hilt.GeneratedComponent;

import home.HomeInjector;

import lifecycle.DefaultViewModelFactories;

import screen.ScreenInjector;

import setting.SettingInjector;

/**
 * Fragment-level base. Each injector listed lets generated fragment code cast the component and
 * inject itself.
 */
public abstract class FragmentComponentBase implements FeedBackWebViewFragment_GeneratedInjector, ScreenInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, HomeInjector, DialogInjector,
        PresetNameDialogInjector, SettingInjector {

}
