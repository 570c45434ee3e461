/*
 * Reports changes of the display rotation by watching the orientation sensor through an
 * OrientationEventListener. Only a change of the display's rotation reaches the listener, not
 * every sensor reading.
 */
package com.cocos.game;

import android.app.Activity;
import android.view.OrientationEventListener;

/**
 * Follows the device's rotation and tells the listener the display's rotation (0 to 3) each time
 * it changes.
 */
public class ScreenOrientationHelper {
    public interface OrientationListener {
        void onOrientationChanged(int rotation);
    }

    /**
     * -1 matches no rotation value, so the first known reading is always reported.
     */
    private int rotation = -1;

    public void init(Activity activity, OrientationListener listener) {
        OrientationEventListener eventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                int current = activity.getWindowManager().getDefaultDisplay().getRotation();
                // Readings arrive as degrees many times per turn; comparing display rotations
                // means that readings of 10 and then 20 degrees report nothing new.
                if (orientation != ORIENTATION_UNKNOWN && current != rotation) {
                    rotation = current;
                    listener.onOrientationChanged(current);
                }
            }
        };
        eventListener.enable();
    }
}
