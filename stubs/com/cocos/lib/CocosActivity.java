package com.cocos.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's activity, which hosts the game's GL view and script engine.
 * Here it is a plain Activity: the engine and the game's scenes are not part of this project.
 */
public class CocosActivity extends Activity {
}
