package app.component;

import hilt.GeneratedComponent;

import lifecycle.HiltViewModelFactory;

/**
 * Exposes the entry point Hilt reads to build its view model factories.
 */
public abstract class ViewComponentBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

}
