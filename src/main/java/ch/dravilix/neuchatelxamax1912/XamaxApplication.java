package ch.dravilix.neuchatelxamax1912;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialise l'ImageLoader une fois pour toute l'application, avant tout écran.
 */
public class XamaxApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so every screen can call ImageLoader.getInstance()
        // without initialising it itself.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
