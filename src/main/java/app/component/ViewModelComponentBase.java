package app.component;

import hilt.GeneratedComponent;

import mainwidget.BeatThumbnailInjector;
import mainwidget.KeyboardViewInjector;
import mainwidget.MetronomeViewInjector;
import mainwidget.MyImageViewInjector;

import presets.PresetViewInjector;

/**
 * Combines the injectors for these custom views into one generated component type.
 */
public abstract class ViewModelComponentBase implements GeneratedComponent, KeyboardViewInjector, MetronomeViewInjector, BeatThumbnailInjector, MyImageViewInjector, PresetViewInjector {

}
