package database;

/**
 * The app's Hilt module of the Room database. SingletonComponentImpl builds the AppDatabase it
 * provides in its own SwitchingProvider (case 3), so the module itself holds nothing.
 */
public final class DatabaseModule {
}
