/*
 * Implemented by the generated component; injects one BeatThumbnailView's dependencies.
 */
package mainwidget;

import com.eldavik.jiepai.ui.main.widget.BeatThumbnailView;

public interface BeatThumbnailInjector {
    void injectBeatThumbnailView(BeatThumbnailView beatThumbnailView);
}
