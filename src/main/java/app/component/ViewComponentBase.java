/*
 * Declares the view-level Hilt component type, which can inject the keyboard, metronome, beat
 * thumbnail, image and preset views.
 */
package app.component;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import mainwidget.BeatThumbnailInjector;
import mainwidget.KeyboardViewInjector;
import mainwidget.MetronomeViewInjector;
import mainwidget.MyImageViewInjector;

import presets.PresetViewInjector;

public abstract class ViewComponentBase implements GeneratedComponent, ViewComponent, KeyboardViewInjector, MetronomeViewInjector, BeatThumbnailInjector, MyImageViewInjector, PresetViewInjector {

}
