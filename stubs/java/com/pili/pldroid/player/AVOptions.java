// Stand-in for PLDroid's AVOptions: player options by name; the stand-in player decodes nothing, so it needs none.
package com.pili.pldroid.player;

public class AVOptions {
    public void setInteger(String key, int value) {
    }
}
